/*
 * Maps the outcome of a delete-from-consumer-playlist request onto one Callback call of kind
 * DELETE_FROM_CONSUMER_PLAYLIST_REQUEST. Success with true needs both a passing success check and
 * a DeleteFromConsumerPlaylistResponse. Error responses and exceptions are handed to the CoreUtils
 * failure handlers with the service's account provider.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.v9.DeleteFromConsumerPlaylistRequest.DeleteFromConsumerPlaylistResponse;

class DeleteFromPlaylistListener implements RequestCallback {
    final UserDataService service;
    final Callback callback;

    DeleteFromPlaylistListener(UserDataService service, Callback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseRequest request, Response response) {
        // An HTTP 204 (No Content) reply is checked first and counts as a failure, so a 204 with a
        // passing response code still ends in onError.
        if (response.getHttpStatusCode() == 204) {
            this.callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response.getResponseCode(), (Exception) null, RequestKind.DELETE_FROM_CONSUMER_PLAYLIST_REQUEST);
        } else if (UserDataService.isSuccessCode(this.service, response.getResponseCode()) && response instanceof DeleteFromConsumerPlaylistResponse) {
            this.callback.onSuccess(true, RequestKind.DELETE_FROM_CONSUMER_PLAYLIST_REQUEST);
        } else {
            // Also reached when the code passes but the response has another type; that case is
            // reported as an unsuccessful code, not as an unexpected type.
            this.callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response.getResponseCode(), (Exception) null, RequestKind.DELETE_FROM_CONSUMER_PLAYLIST_REQUEST);
        }

    }

    @Override
    public void onErrorResponse(BaseRequest request, Response response) {
        CoreUtils.handleSessionFailure(request, RequestKind.DELETE_FROM_CONSUMER_PLAYLIST_REQUEST, response, this.service.accountProvider, this.callback);
    }

    @Override
    public void onException(BaseRequest request, Exception exception) {
        CoreUtils.handleFailure(request, exception, this.callback, RequestKind.DELETE_FROM_CONSUMER_PLAYLIST_REQUEST);
    }
}
