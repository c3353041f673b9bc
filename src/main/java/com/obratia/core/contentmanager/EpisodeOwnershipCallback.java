/*
 * Attaches ownership data to a batch of episodes and then fetches their playback windows. Each
 * ownership is matched to its episode through the id map and added to that episode. Every
 * ownership the episodes now hold becomes a playback window item. If there are any items, the
 * playback service is asked for windows, and PlaybackWindowCallback completes the chain. With null
 * ownerships or no window items, the episodes are reported at once. Errors are passed through
 * unchanged.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;
import com.obratia.core.data.Episode;
import com.obratia.core.data.Ownership;
import com.obratia.networking.Logger2;
import com.obratia.networking.requests.v6.PlaybackWindowRequest;

import java.util.ArrayList;
import java.util.HashMap;

class EpisodeOwnershipCallback implements Core.Callback<ArrayList<Ownership>> {
    final ContentManager manager;
    final Core.Callback callback;
    final ArrayList<Episode> episodes;
    /**
     * Values are cast to Episode on every lookup, so the map must hold only episodes, keyed by
     * content id.
     */
    final HashMap episodesById;

    EpisodeOwnershipCallback(ContentManager manager, Core.Callback callback, ArrayList<Episode> episodes, HashMap episodesById){
        this.manager = manager;
        this.callback = callback;
        this.episodes = episodes;
        this.episodesById = episodesById;
    }

    @Override
    public void onSuccess(ArrayList<Ownership> ownerships, Core.RequestType requestType){
        ArrayList<PlaybackWindowRequest.Item> windowItems = new ArrayList<>();
        // Null means there is no ownership data, so the episodes are returned as they are.
        if (ownerships == null) {
            Logger2.debug(ContentManager.getTag(),
                    "requestEpisodeData() - Content owned request made for episodes but no ownerships were returned");
            callback.onSuccess(episodes, requestType);
        } else {
            for (Ownership ownership : ownerships) {
                // The lookup uses the ownership's content id; an ownership whose id is not in the
                // map is logged and skipped.
                Episode episode = (Episode) episodesById.get(ownership.getContentId());
                if (episode == null) {
                    Logger2.error(ContentManager.getTag(), "requestEpisodeData() - Ownership was found but no associated episode was found");
                    continue;
                }
                episode.addOwnership(ownership);
            }
            // Windows are requested for every ownership the episodes hold, including any they had
            // before this response. Example: two episodes, one with two ownerships and one with
            // none, give two window items.
            for (Episode episode : episodes) {
                episode.getOwnerships().forEach(ownership -> windowItems.add(new PlaybackWindowRequest.Item(ownership.getContentId(), ownership.getProductId(), ownership.getEntitlementId())));
            }
            // An empty list means no playback request is made.
            if (windowItems.isEmpty()) {
                callback.onSuccess(episodes, requestType);
            } else {
                ContentManager.getPlaybackService(manager).requestPlaybackWindows(windowItems, new PlaybackWindowCallback(this));
            }
        }
    }

    @Override
    public void onUpdate(ArrayList<Ownership> ownerships, Core.RequestType requestType){}

    @Override
    public void onError(Core.ErrorType error, String message, int code, Exception exception, Core.RequestType requestType){
        callback.onError(error, message, code, exception, requestType);
    }
}
