/*
 * Listener for the PATCH batch of an option sync. A normal reply records a true result on the
 * shared gate without looking at its code or type. Error responses and exceptions go to the
 * CoreUtils handlers as SET_USER_OPTION_REQUEST with the owner's callback.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;

class SyncPatchListener implements RequestCallback {
    final SyncItemsCallback owner;
    final BaseSession.CompletionGate gate;

    SyncPatchListener(SyncItemsCallback owner, BaseSession.CompletionGate gate) {
        this.owner = owner;
        this.gate = gate;
    }

    @Override
    public void onResponse(BaseRequest request, BaseRequest.Response response) {
        // Error responses and exceptions never record a result on the gate, so only this path
        // counts toward the sync's completion.
        gate.recordResult(true);
    }

    @Override
    public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
        UserDataService service = owner.service;
        CoreUtils.handleSessionFailure(request, RequestKind.SET_USER_OPTION_REQUEST, response, service.accountProvider, owner.callback);
    }

    @Override
    public void onException(BaseRequest request, Exception exception) {
        CoreUtils.handleFailure(request, exception, owner.callback, RequestKind.SET_USER_OPTION_REQUEST);
    }
}
