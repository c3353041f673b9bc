/*
 * Backs a data-bound download menu for one item. Download state is read lazily from
 * VideoPlayerDownloader using the item's parent product id and then cached. updateDownloadState
 * stores a new state, re-notifies the texts derived from it, and recomputes the button flags and
 * percent text. Set the context and base item before anything reads the state; otherwise
 * NOT_STARTED is cached and kept. All labels come from the host bridge's StringManager.
 */
package com.obratia.core_ui.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;

import com.obratia.core.data.BaseItem;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.BR;
import com.obratia.core_ui.HostBridge;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.utility.StringManager;
import com.obratia.networking.Logger2;
import java.util.Locale;

public class DownloadMenuViewModel extends BaseViewModel {
    private Context mContext;
    private BaseItem mBaseItem;
    private String mDownloadMenuTitle;
    private String mDownloadPercentText;
    private String mPlayButtonText;
    private boolean mIsPlayButtonVisible;
    /**
     * Starts true, so the remove/cancel button shows until updateDownloadState recomputes it.
     */
    private boolean mIsRemoveCancelDownloadButtonVisible = true;
    private boolean mIsViewAllDownloadsButtonVisible;
    private boolean mIsOpenedFromDetails;
    /**
     * Boxed so that null can mean "not yet set"; isResumePauseButtonVisible fills it in on first
     * read.
     */
    private Boolean mIsResumePauseButtonVisible;
    /**
     * Log tag for unexpected-state errors; it is the simple name of
     * HostBridge.DownloadMenuEventListener, not of this class.
     */
    private final String TAG = HostBridge.DownloadMenuEventListener.class.getSimpleName();
    /**
     * Null until the first getDownloadState call, then cached.
     */
    private VideoPlayerDownloader.DownloadState mDownloadState;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setBaseItem(BaseItem baseItem) {
        mBaseItem = baseItem;
        // Also sets the title from the item, so the item must not be null.
        setDownloadMenuTitle(baseItem.getTitle());
    }

    public BaseItem getBaseItem() {
        return mBaseItem;
    }

    public VideoPlayerDownloader.DownloadState getDownloadState() {
        // The downloader is queried only once. Later calls return the cached value even if the
        // real download has moved on, until setDownloadState or updateDownloadState(state)
        // replaces it.
        if (mDownloadState == null) {
            if (mContext != null && mBaseItem != null) {
                mDownloadState = VideoPlayerDownloader.getDownloadState(mContext, mBaseItem.getParentProductId());
            } else {
                // Reached when the state is read before the context or item is set; this
                // NOT_STARTED then sticks.
                mDownloadState = VideoPlayerDownloader.DownloadState.NOT_STARTED;
            }
        }
        return mDownloadState;
    }

    public void setDownloadState(VideoPlayerDownloader.DownloadState downloadState) {
        mDownloadState = downloadState;
    }

    public void updateDownloadState() {
        // With null, the cached state is kept and every binding is refreshed from it.
        updateDownloadState(null);
    }

    public void updateDownloadState(VideoPlayerDownloader.DownloadState downloadState) {
        if (downloadState != null) {
            // An unchanged state returns early and skips all notifications; the no-argument form
            // always refreshes.
            if (downloadState == getDownloadState()) {
                return;
            }
            setDownloadState(downloadState);
        }
        // These getters derive their values from the download state, so they must be re-read by
        // the bindings.
        notifyPropertyChanged(BR.saved);
        notifyPropertyChanged(BR.paused);
        notifyPropertyChanged(BR.downloadMenuResumePauseText);
        notifyPropertyChanged(BR.downloadMenuRemoveCancelText);
        notifyPropertyChanged(BR.resumePauseButtonVisible);
        // For example, SAVED and not opened from details shows Play; the same state opened from
        // details hides it.
        setPlayButtonVisible(!mIsOpenedFromDetails && getDownloadState() == VideoPlayerDownloader.DownloadState.SAVED);
        // Hidden for UNKNOWN and NOT_STARTED, and also while the downloader reports any deletion
        // in progress.
        setRemoveCancelDownloadButtonVisible(getDownloadState() != VideoPlayerDownloader.DownloadState.UNKNOWN && getDownloadState() != VideoPlayerDownloader.DownloadState.NOT_STARTED && !VideoPlayerDownloader.isDownloadDeletionInProgress(mContext));
        // Replaces the lazy default in isResumePauseButtonVisible with a fresh value for the
        // current state.
        setResumePauseButtonVisible(getDownloadState() == VideoPlayerDownloader.DownloadState.DOWNLOADING || getDownloadState() == VideoPlayerDownloader.DownloadState.PAUSED);
        // May look up the download entry itself, because no entry is passed.
        updateDownloadMenuPercentText();
    }

    @Bindable
    public String getDownloadMenuTitle() {
        return mDownloadMenuTitle;
    }

    public void setDownloadMenuTitle(String title) {
        mDownloadMenuTitle = title;
        notifyPropertyChanged(BR.downloadMenuTitle);
    }

    @Bindable
    public String getDownloadMenuPercentText() {
        return mDownloadPercentText;
    }

    public void setDownloadMenuPercentText(String title) {
        mDownloadPercentText = title;
        notifyPropertyChanged(BR.downloadMenuPercentText);
    }

    @Bindable
    public String getDownloadMenuPlayButtonText() {
        return mPlayButtonText;
    }

    public void setPlayButtonText(String text) {
        mPlayButtonText = text;
        notifyPropertyChanged(BR.downloadMenuPlayButtonText);
    }

    @Bindable
    public boolean isPlayButtonVisible() {
        return mIsPlayButtonVisible;
    }

    public void setPlayButtonVisible(boolean visible) {
        mIsPlayButtonVisible = visible;
        notifyPropertyChanged(BR.playButtonVisible);
    }

    @Bindable
    public boolean isRemoveCancelDownloadButtonVisible() {
        return mIsRemoveCancelDownloadButtonVisible;
    }

    public void setRemoveCancelDownloadButtonVisible(boolean visible) {
        mIsRemoveCancelDownloadButtonVisible = visible;
        notifyPropertyChanged(BR.removeCancelDownloadButtonVisible);
    }

    @Bindable
    public boolean isViewAllDownloadsButtonVisible() {
        return mIsViewAllDownloadsButtonVisible;
    }

    public void setViewAllDownloadsButtonVisible(boolean visible) {
        mIsViewAllDownloadsButtonVisible = visible;
        notifyPropertyChanged(BR.viewAllDownloadsButtonVisible);
    }

    @Bindable
    public boolean isOpenedFromDetails() {
        return mIsOpenedFromDetails;
    }

    public void setOpenedFromDetails(boolean openedFromDetails) {
        mIsOpenedFromDetails = openedFromDetails;
        // Uses the same rule as updateDownloadState. It reads the state, so calling this before
        // the context and item are set caches NOT_STARTED.
        setPlayButtonVisible(!mIsOpenedFromDetails && getDownloadState() == VideoPlayerDownloader.DownloadState.SAVED);
        // View-all is shown exactly when the menu was opened from details.
        setViewAllDownloadsButtonVisible(mIsOpenedFromDetails);
        notifyPropertyChanged(BR.openedFromDetails);
    }

    @Bindable
    public boolean isResumePauseButtonVisible() {
        // Until set, this defaults to whether the download is running or paused. That value is
        // then kept, not recomputed.
        if (mIsResumePauseButtonVisible == null) {
            mIsResumePauseButtonVisible = getDownloadState() == VideoPlayerDownloader.DownloadState.DOWNLOADING || getDownloadState() == VideoPlayerDownloader.DownloadState.PAUSED;
        }
        return mIsResumePauseButtonVisible;
    }

    public void setResumePauseButtonVisible(Boolean resumePauseButtonVisible) {
        mIsResumePauseButtonVisible = resumePauseButtonVisible;
        notifyPropertyChanged(BR.resumePauseButtonVisible);
    }

    @Bindable
    public boolean isSaved() {
        // Re-read by bindings when updateDownloadState notifies BR.saved.
        return getDownloadState() == VideoPlayerDownloader.DownloadState.SAVED;
    }

    @Bindable
    public boolean isPaused() {
        // Re-read by bindings when updateDownloadState notifies BR.paused.
        return getDownloadState() == VideoPlayerDownloader.DownloadState.PAUSED;
    }

    @Bindable
    public String getDownloadMenuResumePauseText() {
        //This only needs to be updated with observable changes to download state
        VideoPlayerDownloader.DownloadState downloadState = getDownloadState();
        // Only DOWNLOADING offers Pause; every other state offers Resume.
        switch (downloadState) {
            case DOWNLOADING:
                return ModuleManager.getHostBridge().getStringManager().getString(StringManager.ID.pause_download);
            case NOT_STARTED:
            case SAVED:
            case PAUSED:
            default:
                // Logs states outside the three listed cases, such as UNKNOWN, but still returns
                // the Resume label.
                if(downloadState != VideoPlayerDownloader.DownloadState.NOT_STARTED && downloadState != VideoPlayerDownloader.DownloadState.SAVED && downloadState != VideoPlayerDownloader.DownloadState.PAUSED) {
                    Logger2.protectedError(TAG, "Download menu opened with unexpected state of " + downloadState);
                }
                return ModuleManager.getHostBridge().getStringManager().getString(StringManager.ID.resume_download);
        }
    }


    @Bindable
    public String getDownloadMenuRemoveCancelText() {
        //This only needs to be updated with observable changes to download state
        VideoPlayerDownloader.DownloadState downloadState = getDownloadState();
        // DOWNLOADING, NOT_STARTED and PAUSED give Cancel, and SAVED gives Remove. Any other state
        // is logged and falls back to Cancel.
        switch (downloadState) {
            case DOWNLOADING:
            case NOT_STARTED:
            case PAUSED:
                return ModuleManager.getHostBridge().getStringManager().getString(StringManager.ID.cancel_download);
            case SAVED:
                return ModuleManager.getHostBridge().getStringManager().getString(StringManager.ID.remove_download);
            default:
                Logger2.protectedError(TAG, "Download menu opened with unexpected state of " + downloadState);
                return ModuleManager.getHostBridge().getStringManager().getString(StringManager.ID.cancel_download);
        }
    }



    public String getDownloadMenuViewAllDownloadsText() {
        return ModuleManager.getHostBridge().getStringManager().getString(StringManager.ID.view_all_downloads);
    }

    public void updateDownloadMenuPercentText() {
        updateDownloadMenuPercentText(null);
    }

    public void updateDownloadMenuPercentText(VideoPlayerDownloader.DownloadEntry entry) {
        // SAVED uses a fixed label. PAUSED and every other state format entry.getPercent() into a
        // label. Locale.ENGLISH keeps the number formatting the same on every device locale.
        switch (getDownloadState()) {
            case SAVED:
                mDownloadPercentText = ModuleManager.getHostBridge().getStringManager().
                        getString(StringManager.ID.saved_to_phone);
                break;
            case PAUSED:
                // Falls back to looking up the entry when the caller passes none.
                if (entry == null && mContext != null && mBaseItem != null) {
                    entry = VideoPlayerDownloader.findEntry(mContext, mBaseItem.getParentProductId());
                }
                if (entry == null) {
                    // With no entry, the previous percent text is kept, but bindings are still
                    // notified below.
                    break;
                }
                mDownloadPercentText = String.format(Locale.ENGLISH, ModuleManager.getHostBridge().getStringManager().
                                getString(StringManager.ID.downloading_percent_paused),
                        entry.getPercent());
                break;
            default:
                if (entry == null && mContext != null && mBaseItem != null) {
                    entry = VideoPlayerDownloader.findEntry(mContext, mBaseItem.getParentProductId());
                }
                if (entry == null) {
                    break;
                }
                // For example, an entry at 42 percent passes 42 as the format argument to the
                // downloading_percent string.
                mDownloadPercentText = String.format(Locale.ENGLISH,
                        ModuleManager.getHostBridge().getStringManager().
                                getString(StringManager.ID.downloading_percent),
                        entry.getPercent());
                break;
        }
        // Notifies on every call, even when the text did not change.
        notifyPropertyChanged(BR.downloadMenuPercentText);
    }
}
