package com.obratia.bravialounge;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.HostBridge;
import com.obratia.core_ui.fragments.DownloadMenuFragment;

/**
 * The download menu of one title, shown over MainActivity's sections: play the download, pause or
 * resume it, remove it, or see all downloads in My Library. The listener hears what was chosen.
 */
public class DownloadDialog implements HostBridge.DownloadMenuEventListener {

    /** What the user chose; each caller overrides the events it follows. */
    public interface Listener {
        /** The download is played. */
        default void onPositive() {
        }

        /** The download is removed. */
        default void onNegative() {
        }

        /** The menu is closed without a choice, or left for all downloads. */
        default void onDismissed() {
        }

        /** A removed download can be started again. */
        default void onRestarted() {
        }

        default void onPaused() {
        }

        default void onResumed() {
        }
    }

    private static final String TAG = "DownloadDialog";

    private final MainActivity mainActivity;
    private final MediaTitle title;
    private final boolean fromDetails;
    private final Listener listener;

    public DownloadDialog(MainActivity mainActivity, MediaTitle title, boolean fromDetails, Listener listener) {
        this.mainActivity = mainActivity;
        this.title = title;
        this.fromDetails = fromDetails;
        this.listener = listener;
    }

    public void show() {
        DownloadMenuFragment menu = new DownloadMenuFragment();
        menu.setParentProductId(title.getProductId());
        menu.setOpenedFromDetails(fromDetails);
        menu.setDownloadMenuEventListener(this);
        mainActivity.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_overlay, menu, TAG)
                .addToBackStack(TAG)
                .commitAllowingStateLoss();
    }

    private void close() {
        mainActivity.getSupportFragmentManager().popBackStack(TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onStartPlayback(Object parameters) {
        close();
        Utility.playDownloadedContent(mainActivity, null, title.getProductId());
        listener.onPositive();
    }

    @Override
    public void onViewAllDownloads() {
        close();
        mainActivity.navigateToMenu("my-library");
        listener.onDismissed();
    }

    @Override
    public void onPauseDownload() {
        VideoPlayerDownloader.pauseDownload(mainActivity, title.getProductId());
        listener.onPaused();
    }

    @Override
    public void onResumeDownload() {
        VideoPlayerDownloader.deselectEntry(mainActivity, title.getProductId());
        listener.onResumed();
    }

    @Override
    public void onRemoveDownload() {
        close();
        VideoPlayerDownloader.deleteDownload(BraviaAppManager.getSessionManager(), mainActivity, title.getProductId());
        listener.onNegative();
        listener.onRestarted();
    }

    @Override
    public void onCloseMenu() {
        close();
        listener.onDismissed();
    }
}
