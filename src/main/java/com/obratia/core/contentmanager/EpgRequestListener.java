/*
 * Turns the response to an EPG request into an Epg for the caller. An EPG response that passes the
 * manager's success check has each of its channels converted with Epg.Channel::from, and the
 * result is delivered as a success. Any other response is reported as an error carrying the
 * response's status code. Transport failures and exceptions go to RequestUtils with the EPG
 * request type.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.Core;
import com.obratia.core.data.Epg;
import com.obratia.core.utility.RequestUtils;
import com.obratia.networking.RequestListener;
import com.obratia.networking.requests.EpgRequest;
import com.obratia.networking.requests.Request;

import java.util.ArrayList;
import java.util.stream.Collectors;

class EpgRequestListener implements RequestListener {
    final ContentManager manager;
    final Core.Callback callback;

    EpgRequestListener(ContentManager manager, Core.Callback callback){
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Request.Response response){
        if (response instanceof EpgRequest.Response) {
            if (ContentManager.isSuccessResponse(manager, response)) {
                Epg epg = new Epg();
                // Channels are collected into a new ArrayList in the order the response gives
                // them.
                epg.setChannels(((EpgRequest.Response) response).getChannels().stream().map(Epg.Channel::from).collect(Collectors.toCollection(ArrayList::new)));
                callback.onSuccess(epg, Core.RequestType.EPG_REQUEST);
            } else {
                Core.ErrorType error = Core.ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
                // The response's codes are attached to the error before it is handed on. Message
                // and exception are null because a well-formed but unsuccessful response has
                // neither.
                error.setCodes(response);
                callback.onError(error, null, response.getStatusCode(), null, Core.RequestType.EPG_REQUEST);
            }
        } else {
            // This branch is reached whenever the response is not an EpgRequest.Response, whatever
            // its status.
            Core.ErrorType error = Core.ErrorType.UNEXPECTED_RESPONSE_TYPE;
            error.setCodes(response);
            callback.onError(error, null, response.getStatusCode(), null, Core.RequestType.EPG_REQUEST);
        }
    }

    @Override
    public void onFailedResponse(Request request, Request.Response response){
        // Only the failure path receives the manager's error handler.
        RequestUtils.handleFailure(request, Core.RequestType.EPG_REQUEST, response, ContentManager.getErrorHandler(manager), callback);
    }

    @Override
    public void onRequestException(Request request, Exception exception){
        RequestUtils.handleException(request, exception, callback, Core.RequestType.EPG_REQUEST);
    }
}
