/*
 * Finishes one item load on a category page. A successful item is marked loaded and its sub items
 * are spliced into the page's item list directly after it. Items with the downloads playlist grid
 * layout skip the splicing. In both cases the page is republished as an update, and the shared
 * group is told that this request succeeded. An error only marks the request as failed.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;
import com.obratia.core.data.PageItems.PageItem;

import java.util.ArrayList;
import java.util.List;

class CategoryItemCallback implements Core.Callback<PageItem> {
    final CategoriesLoadedCallback parent;
    final Core.RequestGroup group;

    CategoryItemCallback(CategoriesLoadedCallback parent, Core.RequestGroup group){
        this.parent = parent;
        this.group = group;
    }

    @Override
    public void onSuccess(PageItem item, Core.RequestType requestType){
        if (item != null) {
            item.setLoaded(true);
            // Items with this layout keep their sub items off the page; only the update and the
            // group count happen.
            if (item.getLayoutType() == PageItem.LayoutType.VERTICAL_GRID_PLAYLIST_DOWNLOADS) {
                CategoriesLoadedCallback loadedCallback = parent;
                loadedCallback.listener.callback.onUpdate(loadedCallback.page, Core.RequestType.CATEGORIES_REQUEST);
                group.onRequestFinished(true);
                return;
            }
            ArrayList<PageItem> subItems = item.getSubItems();
            List<PageItem> pageItems;
            pageItems = parent.page.getItems();
            // sub items are inserted right after their parent, skipping ones already on the page
            synchronized (pageItems) {
                // Example: with the parent at index 2 and sub items A and B not yet on the page, A
                // goes to 3 and B to 4. If A is already present, B goes to 3. If the item is not
                // in the list, indexOf gives -1 and insertion starts at 0.
                int index = parent.page.getItems().indexOf(item) + 1;
                for (PageItem subItem : subItems) {
                    // Sub items are marked loaded even when they are skipped as duplicates.
                    subItem.setLoaded(true);
                    if (!parent.page.getItems().contains(subItem)) {
                        parent.page.getItems().add(index, subItem);
                        index++;
                    }
                }
            }
        }
        // This is also reached with a null item, which still counts as a successful request.
        CategoriesLoadedCallback loadedCallback = parent;
        loadedCallback.listener.callback.onUpdate(loadedCallback.page, Core.RequestType.CATEGORIES_REQUEST);
        group.onRequestFinished(true);
    }

    @Override
    public void onUpdate(PageItem item, Core.RequestType requestType){}

    @Override
    public void onError(Core.ErrorType error, String message, int code, Exception exception, Core.RequestType requestType){
        group.onRequestFinished(false);
    }
}
