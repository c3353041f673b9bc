/*
 * Final step of the episode ownership chain. Each playback window returned is set on the episode
 * found by its content id in the parent's map. Windows with no matching episode are logged and
 * skipped. The parent's episode list is then reported as a success of type
 * POST_PLAYBACK_WINDOW_REQUEST. Errors go to the parent's callback with the incoming request type.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;
import com.obratia.core.data.Episode;
import com.obratia.core.data.PlaybackWindow;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

class PlaybackWindowCallback implements Core.Callback<ArrayList<PlaybackWindow>> {
    final EpisodeOwnershipCallback parent;

    PlaybackWindowCallback(EpisodeOwnershipCallback parent){
        this.parent = parent;
    }

    @Override
    public void onSuccess(ArrayList<PlaybackWindow> windows, Core.RequestType requestType){
        for (PlaybackWindow window : windows) {
            Episode episode = (Episode) parent.episodesById.get(window.getContentId());
            if (episode == null) {
                Logger2.error(ContentManager.getTag(), "requestEpisodeData() - Playback was received but no associated episode was found");
                continue;
            }
            episode.setPlaybackWindow(window);
        }
        EpisodeOwnershipCallback ownershipCallback = parent;
        // Success reports the full episode list, including episodes that received no window.
        ownershipCallback.callback.onSuccess(ownershipCallback.episodes, Core.RequestType.POST_PLAYBACK_WINDOW_REQUEST);
    }

    @Override
    public void onUpdate(ArrayList<PlaybackWindow> windows, Core.RequestType requestType){}

    @Override
    public void onError(Core.ErrorType error, String message, int code, Exception exception, Core.RequestType requestType){
        parent.callback.onError(error, message, code, exception, requestType);
    }
}
