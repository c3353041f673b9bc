/*
 * Handles the reply to the credits request sent by GetCreditsCallback. On success with a
 * CreditsResponse, it stores the available credits as the position on both the service and the
 * account provider's player, then reports a CreditBalance. Any other outcome becomes a
 * GET_CREDITS_COUNT_REQUEST error, either directly or through the CoreUtils handlers.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.CreditBalance;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.CreditsRequest.CreditsResponse;

class CreditsResponseListener implements RequestCallback {
    final GetCreditsCallback owner;

    CreditsResponseListener(GetCreditsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseRequest request, BaseRequest.Response response) {
        // Runs before the success check, so the OTHER error type takes this response's codes on
        // every normal reply, success or not; because enum constants are single instances, every
        // user of OTHER sees the change.
        ErrorType.OTHER.setCodes(response);
        if (UserDataService.isSuccessCode(owner.service, response.getResponseCode())) {
            if (response instanceof CreditsResponse) {
                CreditsResponse credits = (CreditsResponse) response;
                UserDataService service = owner.service;
                // Both positions get the same value before the callback fires, so the callback can
                // already read the updated figures.
                service.setPosition(credits.getCreditsAvailable());
                owner.service.accountProvider.getPlayer().setPosition(credits.getCreditsAvailable());
                owner.callback.onSuccess(new CreditBalance(credits),
                        RequestKind.GET_CREDITS_COUNT_REQUEST);
            } else {
                owner.callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE,
                        "Response type received does not match with expected response type", -1, null,
                        RequestKind.GET_CREDITS_COUNT_REQUEST);
            }
        } else {
            owner.callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error",
                    response.getResponseCode(), null, RequestKind.GET_CREDITS_COUNT_REQUEST);
        }
    }

    @Override
    public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
        UserDataService service = this.owner.service;
        CoreUtils.handleSessionFailure(request, RequestKind.GET_CREDITS_COUNT_REQUEST,
                response, service.accountProvider, this.owner.callback);
    }

    @Override
    public void onException(BaseRequest request, Exception exception) {
        CoreUtils.handleFailure(request, exception, this.owner.callback,
                RequestKind.GET_CREDITS_COUNT_REQUEST);
    }
}
