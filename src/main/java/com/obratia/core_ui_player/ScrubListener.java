/*
 * Keeps the player activity's scrubPosition and scrubbing flag current during time-bar scrubs and
 * seeks the video player. With seekWhileScrubbing on, every move seeks live; otherwise only a stop
 * that was not canceled seeks. A loading indicator appears when the loaded position is behind the
 * seek target.
 */
package com.obratia.core_ui_player;

import androidx.media3.ui.TimeBar;

class ScrubListener implements TimeBar.OnScrubListener
{
    final PlayerActivity playerActivity;
    ScrubListener(PlayerActivity playerActivity)
    {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        playerActivity.scrubPosition = position;
        if (playerActivity.getSeekPreview().seekWhileScrubbing) {
            playerActivity.videoPlayer.seekTo(position);
            if (playerActivity.videoPlayer.getLoadedPosition() < playerActivity.videoPlayer.getTargetPosition()) {
                playerActivity.getSeekPreview().getLoadingIndicator().show();
            }
        }
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        playerActivity.scrubPosition = position;
        playerActivity.scrubbing = true;
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        // A canceled scrub still seeks to the stop position when live seeking is on.
        if (!canceled || playerActivity.getSeekPreview().seekWhileScrubbing) {
            playerActivity.videoPlayer.seekTo(position);
            if (playerActivity.videoPlayer.getLoadedPosition() < playerActivity.videoPlayer.getTargetPosition()) {
                playerActivity.getSeekPreview().getLoadingIndicator().show();
            }
        }
        // Cleared even when the scrub was canceled, after any seek to the stop position.
        playerActivity.scrubbing = false;
    }
}
