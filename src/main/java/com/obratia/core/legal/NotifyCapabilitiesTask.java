/*
 * A completion gate whose onComplete reports sessionManager.accessTypes, the list
 * CapabilityResponseHandler fills, to the callback as the result of CONSUMER_CAPABILITY_REQUEST.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.RequestKind;

class NotifyCapabilitiesTask extends BaseSession.CompletionGate {

    final SessionManager sessionManager;
    final BaseSession.Callback callback;

    NotifyCapabilitiesTask(SessionManager sessionManager, BaseSession.Callback callback) {
        this.sessionManager = sessionManager;
        this.callback = callback;
    }

    /** Reports the collected access types to the callback. */
    @Override public void onComplete() {
        callback.onSuccess(sessionManager.accessTypes, RequestKind.CONSUMER_CAPABILITY_REQUEST);
    }
}
