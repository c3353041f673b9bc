/*
 * On success, uses the first string of the pair as a presign token, sends it as the nonce of a
 * PreSignUuidRequest along with device values from the session manager, and passes the token to
 * PresignLoginResponseHandler for the follow-up login. Errors are relabelled PRESIGN_LOGIN.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository.StringPair;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.PreSignUuidRequest;

class PresignLoginCallback implements BaseSession.Callback<StringPair> {

    final SessionManager sessionManager;
    final BaseSession.Callback callback;

    PresignLoginCallback(SessionManager sessionManager, BaseSession.Callback callback) {
        this.sessionManager = sessionManager;
        this.callback = callback;
    }

    @Override public void onSuccess(StringPair result, RequestKind requestKind) {
        // Only the first element of the pair is read; the second is ignored.
        final String presignToken = result.getFirst();
        try {
            BaseRequest preSignRequest = new PreSignUuidRequest.PreSignUuidRequestBuilder().setDeviceModel(sessionManager.getSessionToken()).setDeviceIdentifier(sessionManager.getCountryCode()).setHardwareId(sessionManager.getDeviceToken()).setNonce(presignToken).build();
            preSignRequest.setCallback(new PresignLoginResponseHandler(this, presignToken));
            NetworkManager.getInstance().enqueue(preSignRequest);
        } catch (BaseRequest.RequestException e) {
            Logger2.logException(e);
            // A build failure is reported as UNEXPECTED_RESPONSE_TYPE with the exception message
            // and code -1, and nothing is enqueued.
            callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE, e.getMessage(), -1, e, RequestKind.PRESIGN_LOGIN);
        }
    }

    @Override public void onError(ErrorType errorType, String responseString, int responseCode, Exception exception, RequestKind requestKind) {
        callback.onError(errorType, responseString, responseCode, exception, RequestKind.PRESIGN_LOGIN);
    }
}
