/*
 * Handles the network outcome of a get-user-options request and reports it to a ContentResponse
 * tagged GET_USER_OPTIONS_REQUEST. When the code is successful and the body is a
 * GetUserOptionsRequestV6.Response, it delivers that response's user-option list. A wrong type or
 * a failing code reports failure, and exceptions and session errors go to CoreUtility helpers.
 * EETUserDataManager$20$1 and EETUserDataManager$20$1$1 reach the manager and response fields
 * through their outer references.
 */
package com.obratia.core.eet;

import com.obratia.core.SessionManager;
import com.obratia.core.SessionManager.ErrorType;
import com.obratia.core.SessionManager.RequestType;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.data.v6.UserOption;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.ApiRequest.ApiResponse;
import com.obratia.networking.requests.v6.GetUserOptionsRequestV6;

import java.util.ArrayList;

class EETUserDataManager$20 implements NetworkResponseListener {

    final EETUserDataManager manager;

    /**
     * Raw callback type; on success it is handed the ArrayList of UserOption taken from the
     * response.
     */
    final SessionManager.ContentResponse response;

    EETUserDataManager$20(EETUserDataManager manager, SessionManager.ContentResponse contentresponse) {
        super();
        this.manager = manager;
        this.response = contentresponse;
    }

    public void failedWithException(
            ApiRequest request,
            Exception exception) {
        CoreUtility.handleFailedWithException(request,
                exception,
                this.response,
                RequestType.GET_USER_OPTIONS_REQUEST);
    }

    public void receivedResponse(
            ApiRequest request,
            ApiResponse response) {
        if (this.manager.isResponseCodeSuccessful(response.getResponseCode())) {
            // Guards the cast below. A mismatch is reported with -1 as the code and no exception.
            if (!(response instanceof GetUserOptionsRequestV6.Response)) {
                ErrorType errorType = ErrorType.UNEXPECTED_RESPONSE_TYPE;
                this.response.onFailure(errorType,
                        "Response type received does not match with expected response type",
                        -1,
                        null,
                        RequestType.GET_USER_OPTIONS_REQUEST);
                return;
            }

            ArrayList<UserOption> userOptionslist = ((GetUserOptionsRequestV6.Response) response).getUserOptions();
            this.response.onSuccess(userOptionslist, RequestType.GET_USER_OPTIONS_REQUEST);
        } else {
            // This failure carries the server's actual code rather than -1.
            ErrorType errorType = ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
            this.response.onFailure(errorType,
                    "Response code error",
                    response.getResponseCode(),
                    null,
                    RequestType.GET_USER_OPTIONS_REQUEST);
        }
    }

    public void sessionError(
            ApiRequest apirequest,
            ApiResponse apiresponse) {
        // The helper gets the manager's session manager as well as the callback.
        CoreUtility.handleSessionFailed(
                apirequest,
                RequestType.GET_USER_OPTIONS_REQUEST,
                apiresponse,
                this.manager.mSessionManager,
                this.response);
    }
}
