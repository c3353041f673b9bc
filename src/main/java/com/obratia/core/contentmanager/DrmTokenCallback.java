/*
 * First step of a DRM lookup chain. It holds the content id, format id, video and license URLs,
 * download flag and final callback. When a token arrives, it asks the manager for DRM info for the
 * content id and hands itself and the token to a DrmInfoCallback. Errors go to the final callback
 * as DRM_INFO_TOKEN_REQUEST.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;
import com.obratia.core.DrmSession;

class DrmTokenCallback implements Core.Callback<DrmSession.Token> {
    final ContentManager manager;
    final int contentId;
    final int formatId;
    final String videoUrl;
    final String licenseUrl;
    final boolean forDownload;
    final Core.Callback callback;

    DrmTokenCallback(ContentManager manager, int contentId, int formatId, String videoUrl, String licenseUrl, boolean forDownload, Core.Callback callback){
        this.manager = manager;
        this.contentId = contentId;
        this.formatId = formatId;
        this.videoUrl = videoUrl;
        this.licenseUrl = licenseUrl;
        this.forDownload = forDownload;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DrmSession.Token token, Core.RequestType requestType){
        // Only contentId goes with the info request; DrmInfoCallback reads the other fields later
        // through its parent reference.
        manager.requestDrmInfo(contentId, new DrmInfoCallback(this, token));
    }

    @Override
    public void onUpdate(DrmSession.Token token, Core.RequestType requestType){}

    @Override
    public void onError(Core.ErrorType error, String message, int code, Exception exception, Core.RequestType requestType){
        callback.onError(error, message, code, exception, Core.RequestType.DRM_INFO_TOKEN_REQUEST);
    }
}
