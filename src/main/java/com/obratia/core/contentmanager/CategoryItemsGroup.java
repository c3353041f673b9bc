/*
 * Request group for a category page's item loads. When its onAllRequestsFinished hook fires, it
 * reports the finished page to the original caller as a success of type PAGE_REQUEST.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;

class CategoryItemsGroup extends Core.RequestGroup {
    final CategoriesLoadedCallback parent;

    CategoryItemsGroup(CategoriesLoadedCallback parent){
        super();
        this.parent = parent;
    }

    @Override
    public void onAllRequestsFinished(){
        CategoriesLoadedCallback loadedCallback = parent;
        loadedCallback.listener.callback.onSuccess(loadedCallback.page, Core.RequestType.PAGE_REQUEST);
    }
}
