/*
 * Request group that, when onAllRequestsFinished fires, keeps only the assets that have at least
 * one variant. It stamps each kept asset with the parent's id and reports the list paired with the
 * parent.
 */
package com.obratia.core.contentmanager;

import android.util.Pair;

import com.obratia.core.Core;
import com.obratia.core.data.Asset;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

class FilteredAssetsGroup extends Core.RequestGroup {
    final ContentManager manager;
    final ArrayList<Asset> assets;
    final Asset parent;
    final Core.Callback callback;
    final Core.RequestType requestType;

    FilteredAssetsGroup(ContentManager manager, ArrayList<Asset> assets, Asset parent, Core.Callback callback, Core.RequestType requestType){
        super();
        this.manager = manager;
        this.assets = assets;
        this.parent = parent;
        this.callback = callback;
        this.requestType = requestType;
    }

    @Override
    public void onAllRequestsFinished(){
        // only assets with variants are reported, each tagged with the parent's id
        List<Asset> withVariants = assets.stream().filter(asset -> asset.getVariants() != null && !asset.getVariants().isEmpty()).collect(Collectors.toList());
        ArrayList<Asset> result = new ArrayList<>();
        withVariants.forEach(asset -> {
            // setParentId changes the asset objects held in the given list itself.
            asset.setParentId(parent.getId());
            result.add(asset);
        });
        // The result list can be empty; the caller still receives the pair together with the
        // parent.
        callback.onSuccess(new Pair<>(parent, result), requestType);
    }
}
