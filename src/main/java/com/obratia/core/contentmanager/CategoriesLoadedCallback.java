/*
 * Handles the item list that a CategoryLoader produces for a category page. The items are stored
 * on the page, and an empty list finishes at once. When the settings allow it, a single category
 * item is opened directly. Otherwise the page is published as an update and each non-null item is
 * loaded through a CategoryItemsGroup, which reports the final success.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;
import com.obratia.core.data.PageItems.CategoryItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.Pages.CategoryPage;

import java.util.ArrayList;

class CategoriesLoadedCallback implements Core.Callback<ArrayList<PageItem>> {
    final CategoriesRequestListener listener;
    final CategoryPage page;
    final CategoryLoader loader;

    CategoriesLoadedCallback(CategoriesRequestListener listener, CategoryPage page, CategoryLoader loader){
        this.listener = listener;
        this.page = page;
        this.loader = loader;
    }

    @Override
    public void onSuccess(ArrayList<PageItem> items, Core.RequestType requestType){
        // The items are set before any branch, so every path, including the empty one, reports a
        // page that holds them.
        page.setItems(items);
        if (items.size() == 0) {
            listener.callback.onSuccess(page, Core.RequestType.CATEGORIES_REQUEST);
            return;
        }
        // a single category is opened directly instead of showing a page with one entry
        if (listener.manager.getSettings().skipSingleCategoryPage() && items.size() == 1 && items.get(0) instanceof CategoryItem) {
            CategoryItem categoryItem = (CategoryItem) items.get(0);
            // This reuses the original listener's offset and callback, so the caller receives the
            // result of the nested category load instead of this page.
            listener.manager.loadCategory(categoryItem, listener.offset, true, listener.callback);
            return;
        }
        // The update goes out before any item load starts, so the caller gets the page with its
        // top-level items before any sub items arrive.
        listener.callback.onUpdate(page, Core.RequestType.CATEGORIES_REQUEST);
        Core.RequestGroup group = new CategoryItemsGroup(this);
        for (PageItem item : items) {
            // Null entries start no request, so the group never counts them.
            if (item == null) {
                continue;
            }
            // The request is counted before loadItem runs, so a load that answers synchronously
            // finishes a request that has already been counted.
            group.onRequestStarted();
            loader.loadItem(item, Core.RequestType.CATEGORIES_REQUEST, new CategoryItemCallback(this, group));
        }
        // Marks the end of request registration once every non-null item has been started.
        group.onAllRequestsStarted();
    }

    @Override
    public void onUpdate(ArrayList<PageItem> items, Core.RequestType requestType){}

    @Override
    public void onError(Core.ErrorType error, String message, int code, Exception exception, Core.RequestType requestType){
        // Errors are tagged PAGE_REQUEST, which is the same type CategoryItemsGroup uses for the
        // final success.
        listener.callback.onError(error, message, code, exception, Core.RequestType.PAGE_REQUEST);
    }
}
