/*
 * Request group that, when its onAllRequestsFinished hook fires, reports the asset and request
 * type it was built with to the stored callback as a success.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;
import com.obratia.core.data.Asset;

class AssetGroup extends Core.RequestGroup {
    final ContentManager manager;
    final Core.Callback callback;
    final Asset asset;
    final Core.RequestType requestType;

    AssetGroup(ContentManager manager, Core.Callback callback, Asset asset, Core.RequestType requestType){
        super();
        this.manager = manager;
        this.callback = callback;
        this.asset = asset;
        this.requestType = requestType;
    }

    @Override
    public void onAllRequestsFinished(){
        callback.onSuccess(asset, requestType);
    }
}
