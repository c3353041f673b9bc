/*
 * Handles the reply to the account request enqueued by AutomaticVoucherCallback. A successful
 * AutomaticVoucherRedemptionResponse is wrapped in a ProductInfo and delivered to the owner's
 * callback, and every other outcome becomes an AUTOMATIC_VOUCHER_REQUEST error. Error responses
 * and exceptions are routed through the CoreUtils failure handlers with the service's account
 * provider.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository.ProductInfo;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v10.AutomaticVoucherRedemptionRequest;

class VoucherResponseListener implements RequestCallback {
    final AutomaticVoucherCallback owner;

    VoucherResponseListener(AutomaticVoucherCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseRequest request, BaseRequest.Response response) {
        // Updates the OTHER error type with this response's codes before any check, so it changes
        // on success as well as on failure.
        ErrorType.OTHER.setCodes(response);
        if (UserDataService.isSuccessCode(owner.service, response.getResponseCode())) {
            if (response instanceof AutomaticVoucherRedemptionRequest.AutomaticVoucherRedemptionResponse) {
                AutomaticVoucherRedemptionRequest.AutomaticVoucherRedemptionResponse redemption = (AutomaticVoucherRedemptionRequest.AutomaticVoucherRedemptionResponse) response;
                ProductInfo productInfo = new ProductInfo(redemption);
                owner.callback.onSuccess(productInfo, RequestKind.AUTOMATIC_VOUCHER_REQUEST);
            } else {
                // Unlike the credits and redeem listeners, both errors here carry an empty message
                // and the actual response code, including the wrong-type case.
                owner.callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE, "", response.getResponseCode(), null,
                        RequestKind.AUTOMATIC_VOUCHER_REQUEST);
            }
        } else {
            owner.callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "", response.getResponseCode(), null,
                    RequestKind.AUTOMATIC_VOUCHER_REQUEST);
        }
    }

    @Override
    public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
        UserDataService service = this.owner.service;
        CoreUtils.handleSessionFailure(request, RequestKind.AUTOMATIC_VOUCHER_REQUEST,
                response, service.accountProvider, this.owner.callback);
    }

    @Override
    public void onException(BaseRequest request, Exception exception) {
        CoreUtils.handleFailure(request, exception, this.owner.callback,
                RequestKind.AUTOMATIC_VOUCHER_REQUEST);
    }
}
