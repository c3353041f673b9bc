/*
 * Reads the registration reply. A success code with an EmailRegisterResponse or a RegisterResponse
 * is wrapped in a PurchaseResult, whose values are stored on the session manager before the
 * PurchaseResult goes to the callback. A success code with any other type, or a failing code, ends
 * in an error under REGISTER_REQUEST.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.PurchaseResult;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.v8.EmailRegisterRequest.EmailRegisterResponse;
import com.obratia.networking.requests.v8.RegisterRequest.RegisterResponse;

class RegisterResponseHandler implements RequestCallback {

    final RegisterCallback parent;

    RegisterResponseHandler(RegisterCallback parent) {
        this.parent = parent;
    }

    @Override public void onResponse(BaseRequest request, Response response) {
        // The OTHER constant takes the response's codes on every reply, before any check.
        ErrorType.OTHER.setCodes(response);
        if (SessionManager.isSuccessResponse(parent.sessionManager, response.getResponseCode())) {
            PurchaseResult purchaseResult;
            if (response instanceof EmailRegisterResponse)
                purchaseResult = new PurchaseResult((EmailRegisterResponse) response);
            else if (response instanceof RegisterResponse)
                purchaseResult = new PurchaseResult((RegisterResponse) response);
            else {
                ErrorType errorType = ErrorType.UNEXPECTED_RESPONSE_TYPE;
                errorType.setCodes(response);
                parent.callback.onError(errorType, "", response.getResponseCode(), null, RequestKind.REGISTER_REQUEST);
                // Returning here leaves the session manager untouched when the reply type is
                // unknown.
                return;
            }
            // Each setter takes the PurchaseResult getter on the same line, in the same order as
            // written.
            parent.sessionManager.setUserId(purchaseResult.getSession());
            parent.sessionManager.setSessionRefreshToken(purchaseResult.getSessionExpiry());
            parent.sessionManager.setUsername(purchaseResult.getRefreshToken());
            parent.sessionManager.setPageIndex(purchaseResult.getConsumerId());
            parent.sessionManager.setTotalPages(purchaseResult.getConsumerDeviceId());
            parent.sessionManager.setLocationKey(parent.locationKey);
            // Long.MIN_VALUE is lower than any other long, so it sorts before any real update
            // time.
            parent.sessionManager.setLastLocationUpdate(Long.MIN_VALUE);
            // Reported only after all state is stored, so the callback sees the new session.
            parent.callback.onSuccess(purchaseResult, RequestKind.REGISTER_REQUEST);
        } else {
            ErrorType errorType = ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
            errorType.setCodes(response);
            parent.callback.onError(errorType, "", response.getResponseCode(), null, RequestKind.REGISTER_REQUEST);
        }
    }

    @Override public void onErrorResponse(BaseRequest request, Response response) {
        CoreUtils.handleSessionFailure(request, RequestKind.REGISTER_REQUEST, response, parent.sessionManager, parent.callback);
    }

    @Override public void onException(BaseRequest request, Exception exception) {
        CoreUtils.handleFailure(request, exception, parent.callback, RequestKind.REGISTER_REQUEST);
    }
}
