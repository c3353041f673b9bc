/*
 * Hands a newly connected playback service to the player activity, gives it the activity's media
 * session controller when one exists, then calls releaseSessions(false); disconnection is ignored.
 */
package com.obratia.core_ui_player;

import com.obratia.core.videoplayer.MediaPlaybackService;
import com.obratia.core.videoplayer.PlayerMediaSessionController;

class PlayerReadyCallback implements MediaPlaybackService.ServiceCallback {
    final PlayerActivity playerActivity;
    PlayerReadyCallback(PlayerActivity playerActivity)
    {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onConnected(MediaPlaybackService service) {
        playerActivity.playbackService = service;
        PlayerMediaSessionController sessionController = playerActivity.mediaSessionController;
        if(sessionController!= null) {
            service.setSession(sessionController);
        }

        playerActivity.playbackService.releaseSessions(false);
    }
}
