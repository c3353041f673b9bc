/*
 * Shows a bottom menu for one downloaded or downloading title, letting the user play, pause or
 * resume, remove or cancel, view all downloads, or close the menu. onCreateView reads the item and
 * flags from the arguments, asks VideoPlayerDownloader for the current state to decide which
 * buttons show, and registers a download listener whose callbacks feed progress and state into the
 * view model. Clicks are turned into calls on the host's DownloadMenuEventListener, which does the
 * actual download and navigation work. The listener is re-registered on resume and dropped on
 * pause and destroy, and the menu's DynamicMenuConfig is pushed to the host on each resume.
 */
package com.obratia.core_ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core.data.BaseItem;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.BR;
import com.obratia.core_ui.HostBridge;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.R;
import com.obratia.core_ui.data.DynamicMenuConfig;
import com.obratia.core_ui.utility.StringManager;
import com.obratia.core_ui.viewmodels.DownloadMenuViewModel;
import com.obratia.networking.Logger2;
import java.util.ArrayList;

public class DownloadMenuFragment extends SubFragment implements View.OnClickListener {

    /**
     * key to add a BaseItem to the params of a DownloadMenuFragment
     */
    public static final String DOWNLOAD_BASE_ITEM = "DOWNLOAD_BASE_ITEM";

    /**
     * key to add a DownloadInProgress to the params of a DownloadMenuFragment
     */
    public static final String DOWNLOAD_IN_PROGRESS = "DOWNLOAD_IN_PROGRESS";

    /**
     * Argument key for a boolean; when true, the resume/pause button is hidden whatever the
     * download state is.
     */
    public static final String IN_OFFLINE_MODE = "IN_OFFLINE_MODE";

    /**
     * Log tag used when the play click has nothing to pass on.
     */
    private final String TAG = "DownloadMenuFragment";

    /**
     * Defaults to true and is copied into the view model in onCreateView; setOpenedFromDetails
     * also uses it to show or hide the play button.
     */
    private boolean mIsOpenedFromDetails = true;

    /**
     * The BaseItem for this Download Menu Fragment
     */
    private BaseItem mBaseItem;

    /**
     * The Parent Product Id for this Download Menu Fragment
     */
    private Integer mParentProductId;

    /**
     * The PlaybackItem for this Download Menu Fragment
     */
    private PlaybackItem mPlaybackItem;

    /**
     * Created only when null in onCreateView, so it outlives view recreation for as long as this
     * fragment instance lives; setters called before the first view creation skip it.
     */
    private DownloadMenuViewModel mViewModel;

    /**
     * onClick and the failure callback call this directly; only removeSelfFromBackStack checks it
     * for null.
     */
    private HostBridge.DownloadMenuEventListener mDownloadMenuEventListener;

    /**
     * Null until onCreateView builds it, which is why onResume checks it before re-registering.
     */
    private VideoPlayerDownloader.DownloadListener mDownloadListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached here because the fragment manager adds the returned root to the container.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.download_menu, container, false);

        if (mViewModel == null) {
            mViewModel = new DownloadMenuViewModel();
        }
        // Prefers the application context so the view model does not hold this activity's context;
        // falls back to the fragment's context, which is null when detached.
        Context context = getContext();
        if (context != null) {
            Context cleanContext = context.getApplicationContext();
            if (cleanContext != null) {
                context = cleanContext;
            }
        }
        mViewModel.setContext(context);
        // While a deletion is running, the remove/cancel button is hidden.
        mViewModel.setRemoveCancelDownloadButtonVisible(!VideoPlayerDownloader.isDownloadDeletionInProgress(context));

        if (getArguments() != null) {
            BaseItem baseItem;
            // The argument item goes through setBaseItem so the view model receives it too.
            if ((baseItem = (BaseItem) getArguments().getSerializable(DOWNLOAD_BASE_ITEM)) != null) {
                setBaseItem(baseItem);
                VideoPlayerDownloader.DownloadState downloadState = VideoPlayerDownloader.getDownloadState(getContext(), mBaseItem.getParentProductId());

                // Example: DOWNLOADING or PAUSED shows resume/pause; NOT_STARTED hides it and also
                // hides play and remove/cancel; any other state leaves play and remove/cancel as
                // set earlier.
                mViewModel.setResumePauseButtonVisible(downloadState == VideoPlayerDownloader.DownloadState.DOWNLOADING || downloadState == VideoPlayerDownloader.DownloadState.PAUSED);
                if (downloadState == VideoPlayerDownloader.DownloadState.NOT_STARTED) {
                    this.mViewModel.setPlayButtonVisible(false);
                    this.mViewModel.setRemoveCancelDownloadButtonVisible(false);
                }
            }
            // Checked after the state, so it wins: a paused download opened offline shows no
            // resume/pause button.
            if (getArguments().getBoolean(IN_OFFLINE_MODE, false)) {
                this.mViewModel.setResumePauseButtonVisible(false);
            }
        }
        this.mViewModel.setOnClickListener(this);
        this.mViewModel.setOpenedFromDetails(mIsOpenedFromDetails);
        this.mViewModel.setPlayButtonText(ModuleManager.getHostBridge().getStringManager().getString(StringManager.ID.download_menu_play));
        // Every callback passes its entry to updateViewModelForDownloadListener, which ignores
        // entries for other titles.
        mDownloadListener = new VideoPlayerDownloader.DownloadListener() {
            @Override
            public void onDownloadStarted(String message, VideoPlayerDownloader.DownloadEntry playbackDownloadEntry) {
                updateViewModelForDownloadListener(playbackDownloadEntry);
            }

            @Override
            public void onProgress(String message, VideoPlayerDownloader.DownloadEntry playbackDownloadEntry) {
                updateViewModelForDownloadListener(playbackDownloadEntry);
            }

            @Override
            public void onDownloadPaused(String message, VideoPlayerDownloader.DownloadEntry playbackDownloadEntry) {
                updateViewModelForDownloadListener(playbackDownloadEntry);
            }

            @Override
            public void onDownloadFinished(String message, VideoPlayerDownloader.DownloadEntry playbackDownloadEntry) {
                updateViewModelForDownloadListener(playbackDownloadEntry);
            }

            @Override
            public void onDownloadRemoved(String s, VideoPlayerDownloader.DownloadEntry playbackDownloadEntry, boolean pendingRetry) {
                updateViewModelForDownloadListener(playbackDownloadEntry);
            }

            @Override
            public void onDownloadFailed(String message, VideoPlayerDownloader.DownloadEntry playbackDownloadEntry, boolean pendingRetry) {
                updateViewModelForDownloadListener(playbackDownloadEntry);
                Activity activity = getActivity();
                // Only a failure of this menu's title closes it: the base item's id, else the
                // parent product id DownloadDialog sets. A menu with neither closes on any failure.
                Integer id = mBaseItem != null ? Integer.valueOf(mBaseItem.getParentProductId()) : mParentProductId;
                if (activity != null && (id == null || id == playbackDownloadEntry.getDetails().getContentId())) {
                    // runOnUiThread runs the close on the main thread, at once if the callback is
                    // already on it.
                    activity.runOnUiThread(() -> mDownloadMenuEventListener.onCloseMenu());
                }
            }
        };
        // Registered on each view creation and on resume, and removed in both onPause and onDestroy.
        VideoPlayerDownloader.addListener(mDownloadListener);
        binding.setVariable(BR.viewModel, mViewModel);
        // These three containers also get this fragment directly as their click listener, besides
        // the one given to the view model.
        binding.getRoot().findViewById(R.id.download_menu_resume_pause_container).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.download_menu_remove_cancel_container).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.download_menu_view_all_container).setOnClickListener(this);
        return binding.getRoot();
    }

    /**
     * Builds its own menu config, copying only the nav icon from the host's config, and makes its
     * click close this menu. The host bridge must already be available when the fragment is
     * instantiated.
     */
    public DownloadMenuFragment() {
        mDynamicMenuConfig = new DynamicMenuConfig();
        DynamicMenuConfig mainActivityDMC = ModuleManager.getHostBridge().getDynamicMenuConfig();
        if (mainActivityDMC != null) {
            mDynamicMenuConfig.setNavIcon(mainActivityDMC.getNavIcon());
        }
        mDynamicMenuConfig.setOnClick(this::removeSelfFromBackStack);
    }

    @Override
    public void onResume() {
        super.onResume();
        HostBridge hostBridge = ModuleManager.getHostBridge();
        // Each resume makes this menu's config the one the host shows.
        hostBridge.updateDynamicMenuConfig(mDynamicMenuConfig);
        if (mDownloadListener != null) {
            // Removing first keeps the listener that onCreateView already added from being
            // registered a second time on the first resume.
            VideoPlayerDownloader.removeListener(mDownloadListener);
            VideoPlayerDownloader.addListener(mDownloadListener);
        }
    }

    /**
     * Updates only when the entry's content id equals the base item's parent product id: with
     * parent product 42, an entry for 42 updates state and percent, and an entry for 7 is ignored.
     * Without a base item, nothing is updated even if a parent product id is set.
     */
    private void updateViewModelForDownloadListener(VideoPlayerDownloader.DownloadEntry playbackDownloadEntry) {
        VideoPlayerDownloader.DownloadDetails entryDetails = playbackDownloadEntry.getDetails();
        if (mBaseItem != null && mBaseItem.getParentProductId() == entryDetails.getContentId()) {
            mViewModel.updateDownloadState(playbackDownloadEntry.getState());
            mViewModel.updateDownloadMenuPercentText(playbackDownloadEntry);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.download_menu_play_container) {
            // Filled in a fixed order (base item, playback item, parent product id), skipping
            // nulls; with only parent product id 42 set, the list is [42].
            ArrayList parameters = new ArrayList();
            if (mBaseItem != null) {
                parameters.add(mBaseItem);
            }
            if (mPlaybackItem != null) {
                parameters.add(mPlaybackItem);
            }
            if (mParentProductId != null) {
                parameters.add(mParentProductId);
            }

            // An empty list is logged instead of being sent to the listener.
            if (parameters.isEmpty()) {
                Logger2.protectedError(TAG, "Cannot start playback. Neither a base item, playback item, or parent product id exist.");
            } else {
                mDownloadMenuEventListener.onStartPlayback(parameters);
            }
        } else if (v.getId() == R.id.download_menu_resume_pause_container) {
            // Uses the state last pushed to the view model; any state other than PAUSED or
            // DOWNLOADING makes this click do nothing.
            VideoPlayerDownloader.DownloadState state = mViewModel.getDownloadState();
            if (state == VideoPlayerDownloader.DownloadState.PAUSED) {
                mDownloadMenuEventListener.onResumeDownload();
            } else if (state == VideoPlayerDownloader.DownloadState.DOWNLOADING) {
                mDownloadMenuEventListener.onPauseDownload();
            }
        } else if (v.getId() == R.id.download_menu_remove_cancel_container) {
            mDownloadMenuEventListener.onRemoveDownload();
        } else if (v.getId() == R.id.download_menu_view_all_container) {
            mDownloadMenuEventListener.onViewAllDownloads();
        } else if (v.getId() == R.id.download_menu_layout) {
            mDownloadMenuEventListener.onCloseMenu();
        }
    }

    public void setDownloadMenuEventListener(HostBridge.DownloadMenuEventListener downloadMenuEventListener) {
        mDownloadMenuEventListener = downloadMenuEventListener;
    }


    public boolean isOpenedFromDetails() {
        return mIsOpenedFromDetails;
    }

    /**
     * Before the view model exists only the field changes; the play button is then set from it
     * only through this setter.
     */
    public void setOpenedFromDetails(boolean openedFromDetails) {
        mIsOpenedFromDetails = openedFromDetails;
        if (mViewModel != null) {
            mViewModel.setPlayButtonVisible(openedFromDetails);
        }
    }

    public BaseItem getBaseItem() {
        return mBaseItem;
    }

    public void setBaseItem(BaseItem baseItem) {
        mBaseItem = baseItem;
        if (mViewModel != null) {
            mViewModel.setBaseItem(baseItem);
        }
    }

    public Integer getParentProductId() {
        return mParentProductId;
    }

    /**
     * Used as the fallback id in the failure callback and as a playback parameter, but not for
     * progress updates.
     */
    public void setParentProductId(Integer parentProductId) {
        mParentProductId = parentProductId;
    }

    public PlaybackItem getPlaybackItem() {
        return mPlaybackItem;
    }

    public void setPlaybackItem(PlaybackItem playbackItem) {
        mPlaybackItem = playbackItem;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops callbacks while the menu is not in the foreground; onResume registers the listener
        // again.
        VideoPlayerDownloader.removeListener(mDownloadListener);
    }

    @Override
    public boolean removeSelfFromBackStack() {
        // without an event listener the fragment removes itself directly
        if (mDownloadMenuEventListener == null) {
            // The base version removes the fragment with commitNow and returns false when there is
            // no activity or the transaction throws IllegalStateException.
            return super.removeSelfFromBackStack();
        }
        // With a listener, closing is left to it, and true is returned without checking that the
        // menu actually closed.
        mDownloadMenuEventListener.onCloseMenu();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after SubFragment's onDestroy, which first runs any after-destroyed runnable.
        VideoPlayerDownloader.removeListener(mDownloadListener);
    }
}
