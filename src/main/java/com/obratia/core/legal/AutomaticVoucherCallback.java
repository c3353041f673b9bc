/*
 * Second step of the automatic voucher flow. Once the preceding step yields a string pair, its
 * first value goes through UserDataService into an account request, which is enqueued with a
 * VoucherResponseListener that reports through this object's callback. Build failures and upstream
 * errors reach the same callback as AUTOMATIC_VOUCHER_REQUEST errors.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository.StringPair;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.RequestException;

class AutomaticVoucherCallback implements Callback<StringPair> {
    final UserDataService service;
    final Callback callback;

    AutomaticVoucherCallback(UserDataService service, Callback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(StringPair success, RequestKind kind) {
        try {
            BaseRequest request = UserDataService.buildAccountRequest(service, success.getFirst());
            request.setCallback(new VoucherResponseListener(this));
            NetworkManager.getInstance().enqueue(request);
        } catch (RequestException ex) {
            // A RequestException while building ends the flow with an empty message and code -1;
            // nothing is enqueued.
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "", -1, ex, RequestKind.AUTOMATIC_VOUCHER_REQUEST);
        }
    }

    @Override
    public void onProgress(StringPair progress, RequestKind kind) {
    }

    @Override
    public void onError(ErrorType type, String message, int code, Exception exception, RequestKind kind) {
        // Whatever kind the upstream step reported is replaced with AUTOMATIC_VOUCHER_REQUEST.
        callback.onError(type, message, code, exception, RequestKind.AUTOMATIC_VOUCHER_REQUEST);
    }
}
