/*
 * Backs a download menu for one media title. It resolves the title's download state from
 * VideoPlayerDownloader and turns that state into menu labels, flags and a progress line, then
 * tells data binding which properties changed. The state is looked up lazily on first read and
 * cached in downloadState. So setContext and setDownload must run before any getter, or
 * NOT_STARTED is latched. updateState and refreshState are the entry points after a state change:
 * in one pass they re-notify every state-derived property and recompute visibility, enabled, the
 * saved flag and the progress text.
 */
package com.obratia.core_ui.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;

import com.obratia.core.data.MediaTitle;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.networking.Logger2;

import java.util.Locale;

public class DownloadViewModel extends ViewBindingAdapters {
    private String statusText;
    private String progressText;
    private String subtitle;
    private final String tag = BaseScreenHandler.MenuActionListener.class.getSimpleName();
    /**
     * Cached state. Null means not yet resolved, and the next getDownloadState call looks it up
     * again.
     */
    private VideoPlayerDownloader.DownloadState downloadState;
    private boolean active = false;
    private boolean enabled = true;
    /**
     * Set through setDismissed. While true, savedVisible stays false and resumable is true.
     */
    private boolean dismissed;
    private boolean savedVisible;
    private Boolean saved;
    private boolean resumable;
    private MediaTitle download;
    private Context context;

    /**
     * SAVED shows the remove label, and PAUSED, DOWNLOADING and NOT_STARTED show the cancel label.
     * Any other state, such as UNKNOWN, is logged as an error and falls back to the cancel label.
     */
    @Bindable
    public String getCancelText() {
        VideoPlayerDownloader.DownloadState downloadState = getDownloadState();
        switch (downloadState) {
            case PAUSED:
            case DOWNLOADING:
            case NOT_STARTED:
                return ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.cancel_download);
            case SAVED:
                return ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.remove_download);
        }
        Logger2.logError(tag, "Download menu opened with unexpected state of " + downloadState);
        return ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.cancel_download);
    }

    /**
     * Only DOWNLOADING offers pause. PAUSED, NOT_STARTED and SAVED offer resume, and any other
     * state is logged and also gets the resume label.
     */
    @Bindable
    public String getPauseResumeText() {
        VideoPlayerDownloader.DownloadState downloadState = getDownloadState();
        switch (downloadState) {
            case DOWNLOADING:
                return ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.pause_download);
            case PAUSED:
            case NOT_STARTED:
            case SAVED:
                return ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.resume_download);
        }
        Logger2.logError(tag, "Download menu opened with unexpected state of " + downloadState);
        return ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.resume_download);
    }

    @Bindable
    public String getDetailsText() {
        return ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.details_download);
    }

    @Bindable
    public String getStatusText() {

        return statusText;
    }

    public String getViewAllText() {
        return ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.view_all_downloads);
    }

    /**
     * Resolves once and caches. Later reads return the cached value until setDownloadState
     * replaces it, and setDownloadState(null) forces a new lookup. With no context or no download
     * the cached answer is NOT_STARTED, and it stays that way even after both are set.
     */
    public VideoPlayerDownloader.DownloadState getDownloadState() {
        if (downloadState == null) {
            if (context == null || download == null)
                downloadState = VideoPlayerDownloader.DownloadState.NOT_STARTED;
            else
                downloadState = VideoPlayerDownloader.getDownloadState(context, download.getProductId());
        }
        return downloadState;
    }

    @Bindable
    public boolean isDismissed() {
        return dismissed;
    }

    @Bindable
    public boolean isPaused() {
        return getDownloadState() == VideoPlayerDownloader.DownloadState.PAUSED;
    }

    @Bindable
    public boolean isSavedVisible() {
        return savedVisible;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    // Falls back to the current download state until a value has been set
    @Bindable
    public boolean isSavedCached() {
        // The first read latches whether the download is running or paused at that moment, as
        // updateState and DownloadFragment set it, and later state changes do not alter it. setSaved replaces the value, and setSaved(null) brings back the fallback on
        // the next read.
        if (saved == null)
            saved = getDownloadState() == VideoPlayerDownloader.DownloadState.DOWNLOADING || getDownloadState() == VideoPlayerDownloader.DownloadState.PAUSED;
        return saved;
    }

    @Bindable
    public boolean isSaved() {
        return getDownloadState() == VideoPlayerDownloader.DownloadState.SAVED;
    }


    /**
     * Reads the field without the lazy lookup, so it is false while the state has not yet been
     * resolved or set.
     */
    @Bindable
    public boolean isNotStarted() {
        return downloadState == VideoPlayerDownloader.DownloadState.NOT_STARTED;
    }

    @Bindable
    public boolean isResumable() {
        return resumable;
    }

    /**
     * The title's name becomes the status text, so download must not be null. The cached download
     * state is not cleared here.
     */
    public void setDownload(MediaTitle download) {
        this.download = download;
        setStatusText(download.getName());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Bindable
    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        notifyPropertyChanged(BindingIds.progressText);
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
        notifyPropertyChanged(BindingIds.statusText);
    }

    /**
     * Only the downloadState property is notified. Labels and flags derived from the state are
     * re-notified by updateState.
     */
    public void setDownloadState(VideoPlayerDownloader.DownloadState downloadState) {
        this.downloadState = downloadState;
        notifyPropertyChanged(BindingIds.downloadState);
    }

    /**
     * Dismissing hides the saved marker and marks the download resumable. Undismissing clears
     * resumable and shows the saved marker only when the state is SAVED.
     */
    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
        setSavedVisible(!this.dismissed && getDownloadState() == VideoPlayerDownloader.DownloadState.SAVED);
        setResumable(this.dismissed);
        notifyPropertyChanged(BindingIds.dismissed);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BindingIds.subtitle);
    }

    public void setSavedVisible(boolean savedVisible) {
        this.savedVisible = savedVisible;
        notifyPropertyChanged(BindingIds.savedVisible);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(BindingIds.enabled);
    }

    public void setSaved(Boolean saved) {
        this.saved = saved;
        notifyPropertyChanged(BindingIds.savedCached);
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
        notifyPropertyChanged(BindingIds.resumable);
    }

    /**
     * Passes no entry, which makes updateProgressText look the entry up itself.
     */
    public void updateProgress() {
       updateProgressText(null);
    }

    /**
     * SAVED gives the saved label, PAUSED the paused-percent string, and every other state the
     * downloading-percent string. The entry's percent is filled in under Locale.ENGLISH, so the
     * digits do not change with the device locale. When no entry is passed, it is looked up by
     * product id. If the context, download or entry is missing, progressText keeps its old value,
     * yet the notification at the end still fires.
     */
    public void updateProgressText(VideoPlayerDownloader.DownloadEntry downloadEntry) {
        switch (getDownloadState()) {
            case SAVED:
                progressText = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.saved_to_phone);
                break;
            case PAUSED:
                if( downloadEntry == null ){
                    if( context == null || download == null)
                        break;
                    downloadEntry = VideoPlayerDownloader.findEntry(context,download.getProductId());
                    if( downloadEntry == null)
                        break;
                }

                progressText = String.format(Locale.ENGLISH, ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.downloading_percent_paused), downloadEntry.getPercent());
                break;
            default:
                if( downloadEntry == null ){
                    if( context == null || download == null)
                        break;
                    downloadEntry = VideoPlayerDownloader.findEntry(context,download.getProductId());
                    if( downloadEntry == null)
                        break;
                }

                progressText = String.format(Locale.ENGLISH, ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.downloading_percent), downloadEntry.getPercent());
                break;
        }
        notifyPropertyChanged(BindingIds.progressText);
    }

    public void refreshState() {
        updateState(null);
    }

    /**
     * A non-null newState equal to the current state returns at once with no notifications, while
     * null re-notifies everything from the current state. The new state is stored first so every
     * derived getter below reads it.
     */
    public void updateState(VideoPlayerDownloader.DownloadState newState) {
        if( newState != null) {
            if( newState == getDownloadState())
                return;
            setDownloadState(newState);
        }
        notifyPropertyChanged(BindingIds.pauseResumeText);
        notifyPropertyChanged(BindingIds.paused);
        notifyPropertyChanged(BindingIds.cancelText);
        notifyPropertyChanged(BindingIds.notStarted);
        notifyPropertyChanged(BindingIds.savedCached);
        setSavedVisible(!dismissed && getDownloadState() == VideoPlayerDownloader.DownloadState.SAVED);
        // Disabled for UNKNOWN or NOT_STARTED, and whenever DRM is enabled, whatever the state.
        // Example: PAUSED with DRM off gives enabled true, savedVisible false and saved true.
        setEnabled(!(getDownloadState() == VideoPlayerDownloader.DownloadState.UNKNOWN || getDownloadState() == VideoPlayerDownloader.DownloadState.NOT_STARTED || VideoPlayerDownloader.isDrmEnabled()));
        // Overwrites the value latched by isSavedCached with the current DOWNLOADING-or-PAUSED
        // test.
        setSaved(getDownloadState() == VideoPlayerDownloader.DownloadState.DOWNLOADING || getDownloadState() == VideoPlayerDownloader.DownloadState.PAUSED);
        updateProgress();
    }

    public MediaTitle getDownload() {
        return this.download;
    }

    public Context getContext() {
        return this.context;
    }
}
