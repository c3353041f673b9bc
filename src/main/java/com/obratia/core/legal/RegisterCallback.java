/*
 * Holds every registration input until an earlier step delivers a StringPair. It then builds the
 * request through SessionManager.buildRegisterRequest, using the pair's first value and the
 * current session token, and enqueues it with a RegisterResponseHandler. Errors from the earlier
 * step are relabelled REGISTER_REQUEST.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository.StringPair;
import com.obratia.networking.NetworkConstants.UserType;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.requests.BaseRequest;

class RegisterCallback implements BaseSession.Callback<StringPair> {

    final SessionManager sessionManager;
    final UserType socialLoginType;
    final String email;
    /**
     * Not read here except as a builder argument; RegisterResponseHandler also saves it on the
     * session manager after success.
     */
    final String locationKey;
    final String password;
    final String confirmPassword;
    /**
     * Passed unchanged to buildRegisterRequest together with variant.
     */
    final int modeFlag;
    final int variant;
    final BaseSession.Callback callback;

    RegisterCallback(SessionManager sessionManager, UserType socialLoginType, String email, String locationKey, String password, String confirmPassword, int modeFlag, int variant, BaseSession.Callback callback) {
        this.sessionManager = sessionManager;
        this.socialLoginType = socialLoginType;
        this.email = email;
        this.locationKey = locationKey;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.modeFlag = modeFlag;
        this.variant = variant;
        this.callback = callback;
    }

    @Override public void onSuccess(StringPair result, RequestKind result2) {
        try {
            // Only the pair's first value is used. The session token is read at this moment, not
            // when the callback was created.
            BaseRequest registerRequest = SessionManager.buildRegisterRequest(sessionManager, socialLoginType, result.getFirst(), email, sessionManager.getSessionToken(), locationKey, password, confirmPassword, modeFlag, variant);
            registerRequest.setCallback(new RegisterResponseHandler(this));
            NetworkManager.getInstance().enqueue(registerRequest);
        } catch (BaseRequest.RequestException e) {
            // A failure to build the request is reported with code -1, and nothing is enqueued.
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, RequestKind.REGISTER_REQUEST);
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override public void onProgress(StringPair result, RequestKind result2) {}

    @Override public void onError(ErrorType errorType, String responseString, int responseCode, Exception exception, RequestKind requestKind) {
        callback.onError(errorType, responseString, responseCode, exception, RequestKind.REGISTER_REQUEST);
    }
}
