/*
 * Overlay menu for one title's download. It builds a DownloadViewModel from the arguments and from
 * the downloader's stored state for the title, binds it to the download layout, and sends clicks
 * to a BaseScreenHandler.MenuActionListener set by the caller. A DownloadListener registered with
 * VideoPlayerDownloader pushes progress and state changes for the shown title into the view model.
 * It is removed on pause and destroy and added back on resume. setListener should be called before
 * clicks or download failures arrive, since the click handlers and the failure path call the
 * listener without a null check.
 */
package com.obratia.core_ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.BR;
import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.R;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.OptionItem;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.viewmodels.DownloadViewModel;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

/**
 * Overlay menu for a title's download: playback, download, pause/resume, cancel and library actions.
 */
public class DownloadFragment extends BaseOverlayFragment implements View.OnClickListener {
    public static final String EXTRA_BASE_ITEM = "DOWNLOAD_BASE_ITEM";
    public static final String EXTRA_IN_OFFLINE_MODE = "IN_OFFLINE_MODE";
    public static final String EXTRA_DOWNLOAD_IN_PROGRESS = "DOWNLOAD_IN_PROGRESS";
    //-----------------Optional Base Item------------------
    private MediaTitle baseItem;
    private MediaItem2 playbackItem;
    /**
     * Boxed so that null means no parent product. Only a non-null value goes into the playback
     * queue.
     */
    private Integer parentProductId;
    /**
     * Controls both the saved-indicator visibility in setPlayEnabled and the dismissed flag set on
     * the view model in onCreateView.
     */
    private boolean playEnabled = true;
    private BaseScreenHandler.MenuActionListener listener;
    private DownloadViewModel viewModel;
    private VideoPlayerDownloader.DownloadListener downloadCallback;
    private final String logTag = DownloadFragment.class.getSimpleName();


    /**
     * Uses the given menu item as it is and sets no action on it.
     */
    public DownloadFragment(OptionItem data) {
        this.data = data;
    }

    /**
     * Builds its own menu item with the icon from the shared download menu data and handleBack as
     * its action. The ServiceLocator must exist at construction.
     */
    public DownloadFragment() {
        data = new OptionItem();
        OptionItem bindData = ServiceLocator.getInstance().getDownloadMenuData();
        if (bindData != null) {
            data.setIcon(bindData.getIcon());
        }
        data.setAction(this::handleBack);
    }

    @Override
    public boolean handleBack() {
        // Without a listener, the base flag decides. Otherwise the listener is told and the back
        // press is reported as handled.
        if (listener == null) {
            return super.handleBack();
        }
        listener.onDismissed();
        return true;
    }

    public MediaTitle getBaseItem() {
        return baseItem;
    }

    public Integer getParentProductId() {
        return parentProductId;
    }

    public MediaItem2 getPlaybackItem() {
        return playbackItem;
    }

    public boolean isPlayEnabled() {
        return playEnabled;
    }

    public void setBaseItem(MediaTitle mediaTitle) {
        // Forwards the title to the view model only once the view model exists.
        baseItem = mediaTitle;
        if (viewModel != null) {
            viewModel.setDownload(mediaTitle);
        }
    }

    public void setListener(BaseScreenHandler.MenuActionListener onCancelListener) {
        this.listener = onCancelListener;
    }

    public void setPlayEnabled(boolean playEnabled) {
        this.playEnabled = playEnabled;
        if (viewModel != null){
            DownloadFragment.this.viewModel.setSavedVisible(playEnabled);
        }
    }

    public void setParentProductId(Integer parentProductId) {
        this.parentProductId = parentProductId;
    }

    public void setPlaybackItem(MediaItem2 playbackItem) {
        this.playbackItem = playbackItem;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.start_playback) {
            // Queue order is base item, then playback item, then parent product id, each only when
            // present. For example, only a parent id of 42 gives [42].
            ArrayList<Object> playbackQueue = new ArrayList<>();
            if (baseItem != null) {
                playbackQueue.add(baseItem);
            }
            if (playbackItem != null) {
                playbackQueue.add(playbackItem);
            }
            if (parentProductId != null){
                playbackQueue.add(parentProductId);
            }
            if (playbackQueue.isEmpty()) {
                Logger2.logError(logTag, "Cannot start playback. Neither a base item, playback item, or parent product id exist.");
            } else {
                listener.onConfirmed(playbackQueue);
            }
        } else if (view.getId() == R.id.download_action) {
            // The remove callback fires only when a download exists, so never for NOT_STARTED.
            if (viewModel.getDownloadState() != VideoPlayerDownloader.DownloadState.NOT_STARTED) {
                listener.onRemoveDownload();
            }
        } else if (view.getId() == R.id.pause_action) {
            VideoPlayerDownloader.DownloadState state = viewModel.getDownloadState();
            // Pause works as a toggle, and any state other than paused or downloading is ignored.
            if (state == VideoPlayerDownloader.DownloadState.PAUSED) {
                listener.onResumeDownload();
            } else if (state == VideoPlayerDownloader.DownloadState.DOWNLOADING) {
                listener.onPauseDownload();
            }
        } else if (view.getId() == R.id.cancel_action) {
            listener.onCancelDownload();
        } else if (view.getId() == R.id.video_library_action) {
            listener.onOpenLibrary();
        } else if (view.getId() == R.id.dismiss_download_menu) {
            listener.onDismissed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_download, container, false);
        if (viewModel == null){
            viewModel = new DownloadViewModel();
        }

        // Prefers the application context for the view model. getContext returns the base class's
        // stored context, which can be null.
        Context context = getContext();
        if (context != null){
            context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        viewModel.setContext(context);
        // Enabled only when DRM is off, then disabled again below if no download has started.
        viewModel.setEnabled(!VideoPlayerDownloader.isDrmEnabled());

        if (getArguments() != null) {
            MediaTitle baseItem = (MediaTitle) getArguments().getSerializable(EXTRA_BASE_ITEM);
            if (baseItem != null) {
                setBaseItem(baseItem);
                // Only downloading or paused states mark the title as saved.
                VideoPlayerDownloader.DownloadState state = VideoPlayerDownloader.getDownloadState(getContext(),this.baseItem.getProductId());
                viewModel.setDownloadState(state);
                viewModel.setSaved(state == VideoPlayerDownloader.DownloadState.DOWNLOADING || state == VideoPlayerDownloader.DownloadState.PAUSED);
                if (state == VideoPlayerDownloader.DownloadState.NOT_STARTED){
                    viewModel.setSavedVisible(false);
                    viewModel.setEnabled(false);
                }
            }
            // Offline mode clears the saved flag after the state check, so it overrides that
            // result.
            if (getArguments().getBoolean(EXTRA_IN_OFFLINE_MODE,false)){
                viewModel.setSaved(false);
            }
        }

        viewModel.setClickListener(this);
        // The dismissed flag takes the value of playEnabled.
        viewModel.setDismissed(playEnabled);
        viewModel.setSubtitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.download_menu_play));
        downloadCallback = new VideoPlayerDownloader.DownloadListener() {
            private void dismissFromUi(){
                DownloadFragment.this.listener.onDismissed();
            }
            // Updates the view model only for entries that belong to the shown title.
            private void onDownloadUpdate(VideoPlayerDownloader.DownloadEntry entry) {
                // Compares the shown title's product id with the entry's content id, and entries
                // for other titles are ignored. baseItem must be set, because it is read without a
                // check.
                if (baseItem.getProductId() == entry.getDetails().getContentId()) {
                    viewModel.updateState(entry.getState());
                    viewModel.updateProgressText(entry);
                }
            }
            @Override
            public void onDownloadFinished(String trackingId, VideoPlayerDownloader.DownloadEntry entry) {
                onDownloadUpdate(entry);
            }

            @Override
            public void onDownloadFailed(String trackingId, VideoPlayerDownloader.DownloadEntry entry, boolean cleanup) {
                // Cleanup failures are not shown. Other failures update the view and close the
                // menu, with the close posted to the UI thread.
                if (!cleanup){
                    onDownloadUpdate(entry);
                    Activity activity = getActivity();
                    if (activity != null){
                        activity.runOnUiThread(() -> dismissFromUi());
                    }
                }
            }

            @Override
            public void onProgress(String trackingId,VideoPlayerDownloader.DownloadEntry entry) {
                onDownloadUpdate(entry);
            }

            @Override
            public void onDownloadRemoved(String videoId, VideoPlayerDownloader.DownloadEntry entry, boolean isTmpFile) {
                // Removing a temporary file leaves the view unchanged.
                if (isTmpFile){
                    return;
                }
                onDownloadUpdate(entry);
            }

            @Override
            public void onDownloadStarted(String videoId, VideoPlayerDownloader.DownloadEntry entry) {
                onDownloadUpdate(entry);
            }

            @Override
            public void onDownloadPaused(String videoId, VideoPlayerDownloader.DownloadEntry entry) {
                onDownloadUpdate(entry);
            }
        };
        // Registered on each view creation and on resume, and removed in both onPause and onDestroy.
        VideoPlayerDownloader.addListener(downloadCallback);
        binding.setVariable(BR.viewModel, viewModel);
        // Only these four actions are wired directly, and the view model also holds this fragment
        // as its click listener.
        binding.getRoot().findViewById(R.id.download_action).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.pause_action).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.cancel_action).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.video_library_action).setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed in both onPause and onDestroy, so a view created without a later resume still
        // gets its callback removed.
        VideoPlayerDownloader.removeListener(downloadCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerDownloader.removeListener(downloadCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Publishes this menu item to the host on every resume.
        ServiceLocator.getInstance().bindDownloadMenuData(data);
        // Null until onCreateView has run.
        if (downloadCallback != null) {
            VideoPlayerDownloader.removeListener(downloadCallback);
            VideoPlayerDownloader.addListener(downloadCallback);
        }
    }
}
