/*
 * First step of the credits lookup. When the preceding step succeeds, it fills a CreditsRequest's
 * API key, app language and session from the account provider's content id, platform and user id.
 * The request is enqueued with a CreditsResponseListener that reads this object's service and
 * callback. The incoming string pair is not used.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository.StringPair;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.RequestException;
import com.obratia.networking.requests.v6.CreditsRequest;

class GetCreditsCallback implements Callback<StringPair> {
    final UserDataService service;
    final Callback callback;

    GetCreditsCallback(UserDataService service, Callback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(StringPair result, RequestKind kind) {
        try {
            BaseRequest request = (new CreditsRequest.Builder())
                    .setApiKey(this.service.accountProvider.getContentId())
                    .setAppLang(this.service.accountProvider.getPlatform())
                    .setSession(this.service.accountProvider.getUserId())
                    .build();
            request.setCallback(new CreditsResponseListener(this));
            NetworkManager.getInstance().enqueue(request);
        } catch (RequestException ex) {
            // A build failure is reported as API_REQUEST_EXCEPTION with code -1, and nothing is
            // enqueued.
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, ex, RequestKind.GET_CREDITS_COUNT_REQUEST);
        }
    }

    @Override
    public void onProgress(StringPair progress, RequestKind kind) {
    }

    @Override
    public void onError(ErrorType type, String message, int code, Exception exception, RequestKind kind) {
        // Errors from the preceding step are forwarded with their kind replaced by
        // GET_CREDITS_COUNT_REQUEST.
        callback.onError(type, message, code, exception, RequestKind.GET_CREDITS_COUNT_REQUEST);
    }
}
