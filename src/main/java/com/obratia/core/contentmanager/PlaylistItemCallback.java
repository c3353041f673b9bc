/*
 * Records the outcome of loading one playlist item. On success, each of the item's assets becomes
 * a new PlaylistItem appended to the shared expanded list. On both success and error, the item is
 * added to the shared completed list and the group is told whether the request succeeded.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;
import com.obratia.core.data.PlaylistItem;
import com.obratia.core.utility.RequestUtils;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

class PlaylistItemCallback implements Core.Callback<PlaylistItem> {
    final ContentManager manager;
    final PlaylistItem item;
    final ArrayList<PlaylistItem> expandedItems;
    final ArrayList<PlaylistItem> completedItems;
    final Core.RequestGroup group;

    PlaylistItemCallback(ContentManager manager, PlaylistItem item, ArrayList<PlaylistItem> expandedItems, ArrayList<PlaylistItem> completedItems, Core.RequestGroup group){
        this.manager = manager;
        this.item = item;
        this.expandedItems = expandedItems;
        this.completedItems = completedItems;
        this.group = group;
    }

    @Override
    public void onSuccess(PlaylistItem loadedItem, Core.RequestType requestType){
        // Assets are read from the stored item, not from the loaded item passed in.
        if (!item.getAssets().isEmpty()) {
            item.getAssets().forEach(asset -> expandedItems.add(new PlaylistItem(asset)));
        }
        completedItems.add(item);
        // Both lists are updated before the group is notified.
        group.onRequestFinished(true);
    }

    @Override
    public void onError(Core.ErrorType error, String message, int code, Exception exception, Core.RequestType requestType){
        // The error is logged rather than passed up, and the item is still recorded as completed.
        Logger2.error(ContentManager.getTag(), RequestUtils.describeError(error, message, code, exception, requestType));
        completedItems.add(item);
        group.onRequestFinished(false);
    }
}
