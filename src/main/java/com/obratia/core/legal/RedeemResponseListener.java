/*
 * Handles the reply to a voucher redemption sent by RedeemVoucherCallback. A successful
 * RedeemVoucherResponse reports its additional credits to the account provider, adds them to the
 * service position and delivers a SimpleInfo. A first-attempt reply with error code 30004 runs the
 * owner's retry instead of failing. Every other outcome becomes a REDEEM_VOUCHER_REQUEST error.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.SimpleInfo;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v9.RedeemVoucherRequest.RedeemVoucherResponse;

class RedeemResponseListener implements RequestCallback {
    final RedeemVoucherCallback owner;

    RedeemResponseListener(RedeemVoucherCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseRequest request, BaseRequest.Response response) {
        ErrorType.OTHER.setCodes(response);
        if (UserDataService.isSuccessCode(owner.service, response.getResponseCode())) {
            if (response instanceof RedeemVoucherResponse) {
                RedeemVoucherResponse redeem = (RedeemVoucherResponse) response;
                int credits = redeem.getAdditionalCredits();
                this.owner.service.accountProvider.reportProgress(credits);
                // The position grows by the returned credits: a position of 10 and 5 additional
                // credits gives 15.
                owner.service.setPosition(owner.service.getPosition() + credits);
                owner.callback.onSuccess(new SimpleInfo(redeem),
                        RequestKind.REDEEM_VOUCHER_REQUEST);
            } else {
                owner.callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE,
                        "Response type received does not match with expected response type", -1, null,
                        RequestKind.REDEEM_VOUCHER_REQUEST);
            }
        } else if (owner.attempt < 1 && response.getErrorCode() == 30004) {
            owner.retry.run();
        } else {
            owner.callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error",
                    response.getResponseCode(), null, RequestKind.REDEEM_VOUCHER_REQUEST);
        }
    }

    @Override
    public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
        UserDataService service = owner.service;
        CoreUtils.handleSessionFailure(request, RequestKind.REDEEM_VOUCHER_REQUEST,
                response, service.accountProvider, owner.callback);
    }

    @Override
    public void onException(BaseRequest request, Exception exception) {
        CoreUtils.handleFailure(request, exception, owner.callback,
                RequestKind.REDEEM_VOUCHER_REQUEST);
    }
}
