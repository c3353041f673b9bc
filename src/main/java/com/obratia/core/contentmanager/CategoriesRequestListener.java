/*
 * Receives the network response to a categories request and turns it into a CategoryPage. For a
 * successful categories response it converts the sections onto a new page. It then builds page
 * options from this listener's offset and limit and the manager's filter. A CategoryLoader loads
 * the categories and passes its result to CategoriesLoadedCallback. Failures and exceptions go to
 * RequestUtils with the categories request type.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.ContentRequests;
import com.obratia.core.Core;
import com.obratia.core.data.Pages.CategoryPage;
import com.obratia.core.utility.RequestUtils;
import com.obratia.networking.RequestListener;
import com.obratia.networking.data.CategoryData;
import com.obratia.networking.data.SectionData;
import com.obratia.networking.requests.Request;
import com.obratia.networking.requests.v9.CategoriesRequest;

import java.util.ArrayList;

class CategoriesRequestListener implements RequestListener {
    final ContentManager manager;
    final int offset;
    final int limit;
    final Core.Callback callback;

    CategoriesRequestListener(ContentManager manager, int offset, int limit, Core.Callback callback){
        this.manager = manager;
        this.offset = offset;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Request.Response response){
        if (ContentManager.isSuccessResponse(manager, response) && response instanceof CategoriesRequest.Response) {
            CategoriesRequest.Response categoriesResponse = (CategoriesRequest.Response) response;
            ArrayList<CategoryData> categories = categoriesResponse.getCategories();
            ArrayList<SectionData> sections = categoriesResponse.getSections();
            CategoryPage page = new CategoryPage();
            // Sections are converted before category loading starts, so they are already on the
            // page when the first update is sent.
            page.setSections(ContentManager.toPageSections(manager, sections));
            ContentRequests.PageOptions options = new ContentRequests.PageOptions();
            options.setOffset(offset);
            options.setLimit(limit);
            options.setFilter(manager.filter);
            // A new loader is created for each response, using these options and the manager's
            // settings.
            CategoryLoader loader = new CategoryLoader(manager, manager.getSettings(), options);
            // The listener passes itself, so the loaded callback can reach the manager, the offset
            // and the caller's callback through it.
            loader.loadCategories(categories, new CategoriesLoadedCallback(this, page, loader));
        }
    }

    @Override
    public void onFailedResponse(Request request, Request.Response response){
        // Only the failure path receives the manager's error handler; the exception path below
        // does not.
        RequestUtils.handleFailure(request, Core.RequestType.CATEGORIES_REQUEST, response, ContentManager.getErrorHandler(manager), callback);
    }

    @Override
    public void onRequestException(Request request, Exception exception){
        RequestUtils.handleException(request, exception, callback, Core.RequestType.CATEGORIES_REQUEST);
    }
}
