/*
 * Reads the login reply for a LogInCallback. A success code with an MdcimLoginResponse is wrapped
 * in a ContentDetails, whose fields are copied onto the session manager, and the ContentDetails is
 * handed to the callback. A success code with another type yields UNEXPECTED_RESPONSE_TYPE, and a
 * failing code yields UNSUCCESSFUL_RESPONSE_CODE. Transport errors and exceptions go to the
 * CoreUtils helpers under LOG_IN_REQUEST.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.ContentDetails;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.v8.MdcimLoginRequest.MdcimLoginResponse;
import com.obratia.core.utility.CoreUtils;

class LogInResponseHandler implements RequestCallback {

    /**
     * The source of the session manager, outer callback and location key used below.
     */
    final LogInCallback parent;

    LogInResponseHandler(LogInCallback parent) {
        this.parent = parent;
    }

    @Override public void onResponse(BaseRequest request, Response response) {
        if (SessionManager.isSuccessResponse(parent.sessionManager, response.getResponseCode())) {
            if (response instanceof MdcimLoginResponse) {
                ContentDetails ContentDetails = new ContentDetails((MdcimLoginResponse) response);
                parent.sessionManager.setUserId(ContentDetails.getTitle());
                parent.sessionManager.setSessionRefreshToken(ContentDetails.getDescription());
                parent.sessionManager.setUsername(ContentDetails.getSubtitle());
                parent.sessionManager.setRetryCount(ContentDetails.getPriority());
                parent.sessionManager.setPageIndex(ContentDetails.getCount());
                parent.sessionManager.setLocationKey(parent.locationKey);
                parent.sessionManager.setOffline(ContentDetails.isRestricted());
                // Called only after every setter, so the callback already sees the stored login
                // state.
                parent.callback.onSuccess(ContentDetails, RequestKind.LOG_IN_REQUEST);
            } else {
                // setCodes writes to an enum constant, a single shared instance, so these codes
                // stay visible to every other use of UNEXPECTED_RESPONSE_TYPE.
                ErrorType.UNEXPECTED_RESPONSE_TYPE.setCodes(response);
                parent.callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", response.getResponseCode(), null, RequestKind.LOG_IN_REQUEST);
            }
        } else {
            ErrorType.UNSUCCESSFUL_RESPONSE_CODE.setCodes(response);
            parent.callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response.getResponseCode(), null, RequestKind.LOG_IN_REQUEST);
        }
    }

    @Override public void onErrorResponse(BaseRequest request, Response response) {
        CoreUtils.handleSessionFailure(request, RequestKind.LOG_IN_REQUEST, response, parent.sessionManager, parent.callback);
    }

    @Override public void onException(BaseRequest request, Exception exception) {
        CoreUtils.handleFailure(request, exception, parent.callback, RequestKind.LOG_IN_REQUEST);
    }
}
