/*
 * Reduces an asset details load to bookkeeping for a request group. A success or an update marks
 * one request as finished with true, and an error marks it as finished with false. The details
 * object itself is never kept or passed on.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;
import com.obratia.core.data.Asset;

class AssetRequestCallback implements Core.Callback<Asset.Details> {
    final ContentManager manager;
    final Core.RequestGroup group;

    AssetRequestCallback(ContentManager manager, Core.RequestGroup group){
        this.manager = manager;
        this.group = group;
    }

    @Override
    public void onSuccess(Asset.Details details, Core.RequestType requestType){
        group.onRequestFinished(true);
    }

    @Override
    public void onUpdate(Asset.Details details, Core.RequestType requestType){
        group.onRequestFinished(true);
    }

    @Override
    public void onError(Core.ErrorType error, String message, int code, Exception exception, Core.RequestType requestType){
        group.onRequestFinished(false);
    }
}
