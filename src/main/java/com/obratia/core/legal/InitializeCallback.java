/*
 * Forwards a UserSession result to the outer callback, relabelling both success and error as
 * RequestKind.INITIALIZE whatever kind arrived, so callers always see one request kind. Progress
 * updates are dropped.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.UserSession;

class InitializeCallback implements BaseSession.Callback<UserSession> {

    final SessionManager sessionManager;
    final BaseSession.Callback callback;

    InitializeCallback(SessionManager sessionManager, BaseSession.Callback callback) {
        this.sessionManager = sessionManager;
        this.callback = callback;
    }

    @Override public void onSuccess(UserSession result, RequestKind result2) {
        callback.onSuccess(result, RequestKind.INITIALIZE);
    }

    @Override public void onProgress(UserSession result, RequestKind result2) {}

    @Override public void onError(ErrorType errorType, String responseString, int responseCode, Exception exception, RequestKind requestKind) {
        callback.onError(errorType, responseString, responseCode, exception, RequestKind.INITIALIZE);
    }
}
