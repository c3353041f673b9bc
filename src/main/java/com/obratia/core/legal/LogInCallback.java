/*
 * Takes a String produced by an earlier step and uses it as the DRM token of an MdcimLoginRequest,
 * which is enqueued with a LogInResponseHandler to read the reply. Errors from the earlier step
 * pass straight through with their original request kind. The fields are kept so the response
 * handler can read the session manager, callback and location key.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v8.MdcimLoginRequest;

class LogInCallback implements BaseSession.Callback<String> {

    final SessionManager sessionManager;
    final String email;
    final BaseSession.Callback callback;
    /**
     * Not sent in the request; the response handler stores it on the session manager only after a
     * successful login.
     */
    final String locationKey;

    LogInCallback(SessionManager sessionManager, String email, BaseSession.Callback callback, String locationKey) {
        this.sessionManager = sessionManager;
        this.email = email;
        this.callback = callback;
        this.locationKey = locationKey;
    }

    @Override public void onSuccess(String result, RequestKind result2) {
        try {
            // The email is sent as the nonce, and every other value comes from session manager
            // getters, so they must be set before this runs.
            BaseRequest loginRequest = new MdcimLoginRequest.MdcimLoginRequestBuilder().withApiKey(sessionManager.getContentId()).withDrmToken(result).withDeviceIdentifier(sessionManager.getCountryCode()).withDeviceModel(sessionManager.getSessionToken()).withHardwareId(sessionManager.getDeviceToken()).withNonce(email).build();
            // The handler is attached before enqueueing, so it is in place when the reply arrives.
            loginRequest.setCallback(new LogInResponseHandler(this));
            NetworkManager.getInstance().enqueue(loginRequest);
        } catch (BaseRequest.RequestException e) {
            Logger2.logException(e);
            // A build failure is reported with code -1 and a null message, and no request is
            // enqueued.
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, null, -1, e, RequestKind.LOG_IN_REQUEST);
        }
    }

    @Override public void onError(ErrorType errorType, String responseString, int responseCode, Exception exception, RequestKind requestKind) {
        callback.onError(errorType, responseString, responseCode, exception, requestKind);
    }
}
