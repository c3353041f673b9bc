/*
 * Receives the result of the settings reload that PasswordRequestCallback starts after a
 * successful password change. Success, progress and error all return without acting, so the
 * reload's outcome doesn't change the password screen.
 */
package com.obratia.bravialounge.fragments;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.networking.requests.v6.RefreshSessionRequest.RefreshSessionResponse;

class PasswordChangedCallback implements BaseSession.Callback<RefreshSessionResponse> {

    /**
     * The request callback that started the reload and passed itself in.
     */
    final PasswordRequestCallback requestCallback;

    PasswordChangedCallback(PasswordRequestCallback callback) {
        this.requestCallback = callback;
    }

    @Override
    public void onSuccess(RefreshSessionResponse result, RequestKind requestKind) {
    }

    @Override
    public void onProgress(RefreshSessionResponse progress, RequestKind requestKind) {
    }

    @Override
    public void onError(ErrorType errorType, String errorMessage, int errorCode, Exception error, RequestKind requestKind) {
    }

}
