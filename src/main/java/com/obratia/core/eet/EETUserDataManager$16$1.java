/*
 * Turns the outcome of a redeem-voucher request into a call on the callback that
 * EETUserDataManager$16 holds as val$response, and every call is tagged REDEEM_VOUCHER_REQUEST.
 * When the code is successful and the body is a RedeemVoucherRequestV7.Response, it first adds the
 * returned credits to mSessionManager on this$0 and then reports success. A wrong response type or
 * a failing code reports failure. Exceptions and session errors go to CoreUtility helpers.
 */
package com.obratia.core.eet;

import com.obratia.core.SessionManager.ErrorType;
import com.obratia.core.SessionManager.RequestType;
import com.obratia.core.data.RedeemVoucherResponse;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.ApiRequest.ApiResponse;
import com.obratia.networking.requests.v7.RedeemVoucherRequestV7;

class EETUserDataManager$16$1 implements NetworkResponseListener {

    final EETUserDataManager$16 outer;

    EETUserDataManager$16$1(EETUserDataManager$16 outer) {
        super();
        this.outer = outer;
    }

    public void failedWithException(
            ApiRequest request,
            Exception exception) {
        CoreUtility.handleFailedWithException(request,
                exception,
                this.outer.val$response,
                RequestType.REDEEM_VOUCHER_REQUEST);
    }

    public void receivedResponse(
            ApiRequest request,
            ApiResponse response) {
        // Runs on every response, successful or not, before the response code is checked.
        ErrorType.OTHER.setCodes(response);
        if (this.outer.this$0.isResponseCodeSuccessful(response.getResponseCode())) {
            // A good code alone is not enough, because the casts below would throw
            // ClassCastException on any other type. On a mismatch the callback gets -1 in place of
            // a code and no exception.
            if (!(response instanceof RedeemVoucherRequestV7.Response)) {
                ErrorType errorType = ErrorType.UNEXPECTED_RESPONSE_TYPE;
                this.outer.val$response.onFailure(errorType,
                        "Response type received does not match with expected response type",
                        -1,
                        null,
                        RequestType.REDEEM_VOUCHER_REQUEST);
                return;
            }

            // Credit is added before onSuccess fires, so the session already holds it when the
            // callback runs.
            this.outer.this$0.mSessionManager.addCredit(((RedeemVoucherRequestV7.Response) response)
                    .getAdditionalCredits());

            this.outer.val$response.onSuccess(new RedeemVoucherResponse((RedeemVoucherRequestV7.Response) response),
                    RequestType.REDEEM_VOUCHER_REQUEST);
        } else {
            ErrorType errorType = ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
            // Passes the server's own response code, so the caller can see which code failed.
            this.outer.val$response.onFailure(errorType,
                    "Response code error",
                    response.getResponseCode(),
                    null,
                    RequestType.REDEEM_VOUCHER_REQUEST);
        }
    }

    public void sessionError(
            ApiRequest apirequest,
            ApiResponse apiresponse) {
        CoreUtility.handleSessionFailed(
                apirequest,
                RequestType.REDEEM_VOUCHER_REQUEST,
                apiresponse,
                this.outer.this$0.mSessionManager,
                this.outer.val$response);
    }
}
