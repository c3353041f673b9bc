/*
 * Listens to VideoPlayerDownloader events for MainActivity and reacts only to failures and
 * removals. A temporary failure detaches the listener and turns DRM off. A removal that did not
 * come from starting playback also turns DRM off, refreshes the first refreshable page on the back
 * stack and clears the download flags in the view model.
 */
package com.obratia.bravialounge;

import androidx.fragment.app.Fragment;

import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui_page.fragments.RefreshPageFragment;

class DownloadStateListener implements VideoPlayerDownloader.DownloadListener {
    final MainActivity mainActivity;

    DownloadStateListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onProgress(String entryId, VideoPlayerDownloader.DownloadEntry entry) {

    }

    @Override
    public void onDownloadStarted(String entryId, VideoPlayerDownloader.DownloadEntry entry) {

    }

    @Override
    public void onDownloadPaused(String entryId, VideoPlayerDownloader.DownloadEntry entry) {

    }

    @Override
    public void onDownloadFinished(String entryId, VideoPlayerDownloader.DownloadEntry entry) {

    }

    @Override
    public void onDownloadFailed(String entryId, VideoPlayerDownloader.DownloadEntry entry, boolean permanent) {
        // Only non-permanent failures detach this listener and disable DRM; permanent ones leave
        // it registered.
        if (!permanent) {
            VideoPlayerDownloader.removeListener(DownloadStateListener.this);
            VideoPlayerDownloader.setDrmEnabled(false);
        }
    }

    @Override
    public void onDownloadRemoved(String entryId, VideoPlayerDownloader.DownloadEntry entry, boolean playbackStarted) {
        // Removals caused by playback starting are ignored entirely.
        if (playbackStarted) {
            return;
        }
        VideoPlayerDownloader.setDrmEnabled(false);

        // Scans the activity's back stack for the first RefreshPageFragment and skips other
        // fragment types.
        for (Fragment fragment : mainActivity.getBackStackFragments()) {
            if (!(fragment instanceof RefreshPageFragment)) {
                continue;
            }
            RefreshPageFragment page = (RefreshPageFragment) fragment;
            // The refresh, the clearing of both download flags and the listener removal all happen
            // only when such a page exists. With none, the listener stays registered and the flags
            // keep their values.
            page.onRefresh();
            MainActivity.requireViewModel().setDownloadInProgress(false);
            MainActivity.requireViewModel().setDownloadPending(false);
            VideoPlayerDownloader.removeListener(DownloadStateListener.this);
            // Stops after the first matching page, so later refreshable pages are not refreshed.
            break;

        }
    }
}
