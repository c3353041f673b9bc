/*
 * Sends a voucher redemption once the preceding step yields a string pair, using its first value
 * as the DRM token. The request also carries the stored voucher code and the provider's content
 * id, platform and user id. attempt and retry form a retry policy: while attempt is below 1, a
 * build failure, an upstream error or error code 30004 in RedeemResponseListener runs retry
 * instead of reporting. attempt is final here; this class never changes it.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository.StringPair;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.RequestException;
import com.obratia.networking.requests.v9.RedeemVoucherRequest;

class RedeemVoucherCallback implements Callback<StringPair> {
    final UserDataService service;
    final String voucherCode;
    final Callback callback;
    /**
     * Compared against 1: 0 permits a retry, while 1 or more sends errors straight to the
     * callback.
     */
    final int attempt;
    final Runnable retry;

    RedeemVoucherCallback(UserDataService service, String voucherCode, Callback callback,
                          int attempt, Runnable retry) {
        this.service = service;
        this.voucherCode = voucherCode;
        this.callback = callback;
        this.attempt = attempt;
        this.retry = retry;
    }

    @Override
    public void onSuccess(StringPair result, RequestKind requestKind) {
        try {
            BaseRequest request = (new RedeemVoucherRequest.RedeemVoucherBuilder())
                    .setApiKey(service.accountProvider.getContentId())
                    .setAppLang(service.accountProvider.getPlatform())
                    .setSession(service.accountProvider.getUserId())
                    .setVoucherCode(voucherCode)
                    .setDrmToken(result.getFirst())
                    .build();
            request.setCallback(new RedeemResponseListener(this));
            NetworkManager.getInstance().enqueue(request);
        } catch (RequestException ex) {
            if (attempt < 1) {
                // On a first attempt, a build failure retries rather than reporting, so the caller
                // gets no error from this call.
                retry.run();
            } else {
                callback.onError(ErrorType.API_REQUEST_EXCEPTION,
                        "Failed with exception", -1, ex, RequestKind.REDEEM_VOUCHER_REQUEST);
            }
        }
    }

    @Override
    public void onProgress(StringPair progress, RequestKind requestKind) {
    }

    @Override
    public void onError(ErrorType type, String message, int code, Exception exception, RequestKind kind) {
        if (attempt < 1) {
            // Upstream errors follow the same rule: retried while attempt is below 1, otherwise
            // forwarded with kind REDEEM_VOUCHER_REQUEST.
            retry.run();
        } else {
            callback.onError(type, message, code, exception, RequestKind.REDEEM_VOUCHER_REQUEST);
        }
    }
}
