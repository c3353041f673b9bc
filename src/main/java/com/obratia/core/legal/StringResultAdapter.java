/*
 * Passes a String result to the callback under the OTHER request kind. The callback's onError is
 * never invoked: an error arrives there as a successful null result, and its type, code and
 * exception are lost.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;

/** Maps a successful String result to OTHER request kind; errors produce null + OTHER. */
class StringResultAdapter implements BaseSession.Callback<String> {

    final SessionManager sessionManager;
    final BaseSession.Callback callback;

    StringResultAdapter(SessionManager sessionManager, BaseSession.Callback callback) {
        this.sessionManager = sessionManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result, BaseSession.RequestKind requestKind) {
        callback.onSuccess(result, BaseSession.RequestKind.OTHER);
    }

    @Override
    public void onError(BaseSession.ErrorType errorType, String responseString, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
        callback.onSuccess(null, BaseSession.RequestKind.OTHER);
    }
}
