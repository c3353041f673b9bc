/*
 * Second step of a DRM lookup chain. After DrmTokenCallback gets a token and requests DRM info,
 * this callback receives the info list. It passes the list to ContentManager.onDrmInfoReceived,
 * together with the token value and the content id, format id, URLs, download flag and final
 * callback held by the parent. Errors reach the parent's callback tagged as
 * DRM_INFO_TOKEN_REQUEST.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;
import com.obratia.core.DrmSession;
import com.obratia.networking.requests.v6.DrmInfoRequest;

import java.util.ArrayList;

class DrmInfoCallback implements Core.Callback<ArrayList<DrmInfoRequest.Response.DrmInfo>> {
    final DrmTokenCallback parent;
    final DrmSession.Token token;

    DrmInfoCallback(DrmTokenCallback parent, DrmSession.Token token){
        this.parent = parent;
        this.token = token;
    }

    @Override
    public void onSuccess(ArrayList<DrmInfoRequest.Response.DrmInfo> drmInfos, Core.RequestType requestType){
        ContentManager manager = parent.manager;
        // Only the token's string value is passed on, not the token object.
        String tokenValue = token.getValue();
        DrmTokenCallback tokenCallback = parent;
        ContentManager.onDrmInfoReceived(manager, tokenValue, drmInfos, tokenCallback.contentId, tokenCallback.formatId, tokenCallback.videoUrl, tokenCallback.licenseUrl, tokenCallback.forDownload, tokenCallback.callback);
    }

    @Override
    public void onUpdate(ArrayList<DrmInfoRequest.Response.DrmInfo> drmInfos, Core.RequestType requestType){}

    @Override
    public void onError(Core.ErrorType error, String message, int code, Exception exception, Core.RequestType requestType){
        // This uses the same request type as the token errors in DrmTokenCallback.
        parent.callback.onError(error, message, code, exception, Core.RequestType.DRM_INFO_TOKEN_REQUEST);
    }
}
