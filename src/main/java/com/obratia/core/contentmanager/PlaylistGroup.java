/*
 * Request group that, when its onAllRequestsFinished hook fires, hands the playlist list it was
 * given to the callback as a PLAYLIST_REQUEST success. The list is passed as is, so it holds
 * whatever was added to it up to that point.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;

import java.util.ArrayList;

class PlaylistGroup extends Core.RequestGroup {
    final ContentManager manager;
    final Core.Callback callback;
    final ArrayList playlist;

    PlaylistGroup(ContentManager manager, Core.Callback callback, ArrayList playlist){
        super();
        this.manager = manager;
        this.callback = callback;
        this.playlist = playlist;
    }

    @Override
    public void onAllRequestsFinished(){
        callback.onSuccess(playlist, Core.RequestType.PLAYLIST_REQUEST);
    }
}
