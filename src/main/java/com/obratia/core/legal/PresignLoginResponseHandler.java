/*
 * Reads the presign reply. Only a PreSignUuidResponse with a success code moves on, calling
 * SessionManager.loginWithPresign with the stored token and the outer callback, so the real login
 * starts only after the presign step is accepted. Each other outcome ends in an error on that
 * callback under PRESIGN_LOGIN.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.v6.PreSignUuidRequest.PreSignUuidResponse;
import com.obratia.core.utility.CoreUtils;

class PresignLoginResponseHandler implements RequestCallback {

    final PresignLoginCallback parent;
    /**
     * The same presign token that was sent as the nonce, reused here for the login step.
     */
    final String token;

    PresignLoginResponseHandler(PresignLoginCallback parent, String token) {
        this.parent = parent;
        this.token = token;
    }

    @Override public void onResponse(BaseRequest request, Response response) {
        // The type is checked before the code, so a reply of the wrong type is reported as
        // UNEXPECTED_RESPONSE_TYPE without setCodes and whatever its code.
        if (response instanceof PreSignUuidResponse) {
            PreSignUuidResponse presignResponse = (PreSignUuidResponse) response;
            if (SessionManager.isSuccessResponse(parent.sessionManager, presignResponse.getResponseCode()))
                SessionManager.loginWithPresign(parent.sessionManager, token, parent.callback);
            else {
                ErrorType.UNSUCCESSFUL_RESPONSE_CODE.setCodes(response);
                // A failing code is reported with an empty message and no exception, after the
                // shared enum constant takes the response's codes.
                parent.callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "", presignResponse.getResponseCode(), null, RequestKind.PRESIGN_LOGIN);
            }
        } else
            parent.callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE, "", response.getResponseCode(), null, RequestKind.PRESIGN_LOGIN);
    }

    /**
     * Transport-level failures skip the checks above and go through the shared session-failure
     * handling.
     */
    @Override public void onErrorResponse(BaseRequest request, Response response) {
        CoreUtils.handleSessionFailure(request, RequestKind.PRESIGN_LOGIN, response, parent.sessionManager, parent.callback);
    }

    @Override public void onException(BaseRequest request, Exception exception) {
        CoreUtils.handleFailure(request, exception, parent.callback, RequestKind.PRESIGN_LOGIN);
    }
}
