/*
 * Feeds the result of a session check into a completion gate. A success stores the Boolean as
 * sessionManager.offline and records true. An error is passed to the callback as OTHER with the
 * message "Session error", keeping the code, exception and request kind, and records false.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.CompletionGate;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;

class SessionCallback implements BaseSession.Callback<Boolean> {

    final SessionManager sessionManager;
    final CompletionGate gate;
    final BaseSession.Callback callback;

    SessionCallback(SessionManager sessionManager, CompletionGate gate, BaseSession.Callback callback) {
        this.sessionManager = sessionManager;
        this.gate = gate;
        this.callback = callback;
    }

    @Override public void onSuccess(Boolean offline, RequestKind requestKind) {
        sessionManager.offline = offline;
        gate.recordResult(true);
    }

    @Override public void onProgress(Boolean result1, RequestKind result) {}

    @Override public void onError(ErrorType errorType, String responseString, int responseCode, Exception exception, RequestKind requestKind) {
        // The incoming error type and message are dropped.
        callback.onError(ErrorType.OTHER, "Session error", responseCode, exception, requestKind);
        gate.recordResult(false);
    }
}
