/*
 * Turns the reply to the user capability request into the session manager's list of access types
 * and reports the outcome to a completion gate. Each allowed capability is mapped through
 * sessionManager.findAccessType and kept only if that returns an access type. Every path through
 * the three callback methods ends with gate.recordResult, so the gate hears exactly once per
 * reply. True is recorded only for a success code carrying a UserCapabilityResponse.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.AccessType;
import com.obratia.core.BaseSession.CompletionGate;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.v6.UserCapabilityRequest2.UserCapability;
import com.obratia.networking.requests.v6.UserCapabilityRequest2.UserCapabilityResponse;

import java.util.ArrayList;

class CapabilityResponseHandler implements RequestCallback {

    final SessionManager sessionManager;
    final BaseSession.Callback callback;
    final CompletionGate gate;

    CapabilityResponseHandler(SessionManager sessionManager, BaseSession.Callback callback, CompletionGate gate) {
        this.sessionManager = sessionManager;
        this.callback = callback;
        this.gate = gate;
    }

    @Override public void onResponse(BaseRequest request, Response response) {
        if (SessionManager.isSuccessResponse(sessionManager, response.getResponseCode()) && response instanceof UserCapabilityResponse) {
            // A fresh list replaces the previous one, so access types from an earlier reply never
            // survive a new successful one.
            sessionManager.accessTypes = new ArrayList<>();
            for (UserCapability capability : ((UserCapabilityResponse) response).getCapabilities())
                if (capability.isAllowed()) {
                    // An id with no matching access type is logged and skipped, so an unknown
                    // capability does not fail the request.
                    AccessType accessType = sessionManager.findAccessType(capability.getCapabilityId());
                    if (accessType == null)
                        Logger2.logError(SessionManager.getTag(), "Error: Unrecognized capability id - " + capability.getCapabilityId());
                    else
                        sessionManager.accessTypes.add(accessType);
                }
            // Success is recorded even if every capability was skipped, leaving accessTypes empty.
            gate.recordResult(true);
        } else {
            // A non-success code or a different response type both land here and pass on the
            // response's own code and exception.
            callback.onError(ErrorType.NO_CONTENT, "No content returned", response.getResponseCode(), response.getException(), RequestKind.CONSUMER_CAPABILITY_REQUEST);
            gate.recordResult(false);
        }
    }

    @Override public void onErrorResponse(BaseRequest request, Response response) {
        CoreUtils.handleSessionFailure(request, RequestKind.CONSUMER_CAPABILITY_REQUEST, response, sessionManager, callback);
        gate.recordResult(false);
    }

    @Override public void onException(BaseRequest  request, Exception exception) {
        CoreUtils.handleFailure(request, exception, callback, RequestKind.CONSUMER_CAPABILITY_REQUEST);
        gate.recordResult(false);
    }
}
