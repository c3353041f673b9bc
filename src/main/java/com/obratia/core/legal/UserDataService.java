package com.obratia.core.legal;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository;
import com.obratia.core.data.CreditBalance;
import com.obratia.core.data.SimpleInfo;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.DrmInfoTokenRequest;

/**
 * The network DataRepository: the user's data is read and written through the account's
 * requests, built from the session held in accountProvider.
 */
public class UserDataService extends DataRepository {

    final SessionManager accountProvider;

    public UserDataService(SessionManager accountProvider) {
        this.accountProvider = accountProvider;
    }

    /**
     * Success means a code from 10000 to 19999 inclusive.
     */
    static boolean isSuccessCode(UserDataService service, int code) {
        return 10000 <= code && code <= 19999;
    }

    /**
     * Fetches the DRM info token and its expiry date.
     */
    @Override
    public void loadForKey(@Nullable String code, boolean packageName, final Callback<StringPair> callback) {
        DrmInfoTokenRequest request = new DrmInfoTokenRequest(accountProvider.getContentId());
        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                ErrorType.OTHER.setCodes(response);
                if (!isSuccessCode(UserDataService.this, response.getResponseCode())) {
                    callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error",
                            response.getResponseCode(), null, RequestKind.DRM_INFO_TOKEN_REQUEST);
                } else if (response instanceof DrmInfoTokenRequest.DrmInfoTokenResponse) {
                    callback.onSuccess(new StringPair((DrmInfoTokenRequest.DrmInfoTokenResponse) response),
                            RequestKind.DRM_INFO_TOKEN_REQUEST);
                } else {
                    callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE,
                            "Response type received does not match with expected response type", -1, null,
                            RequestKind.DRM_INFO_TOKEN_REQUEST);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                CoreUtils.handleSessionFailure(request, RequestKind.DRM_INFO_TOKEN_REQUEST, response, accountProvider, callback);
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                CoreUtils.handleFailure(request, exception, callback, RequestKind.DRM_INFO_TOKEN_REQUEST);
            }
        });
        NetworkManager.getInstance().enqueue(request);
    }

    /**
     * Fetches the credits count once the DRM info token is fetched (GetCreditsCallback).
     */
    @Override
    public void loadConfig(Callback<CreditBalance> callback) {
        loadForKey(null, false, new GetCreditsCallback(this, callback));
    }

    /**
     * Redeems the voucher key once the DRM info token is fetched (RedeemVoucherCallback); the
     * first failure is tried once more.
     */
    @Override
    public void loadByName(String key, Callback<SimpleInfo> callback) {
        redeem(key, callback, 0);
    }

    private void redeem(String key, Callback<SimpleInfo> callback, int attempt) {
        loadForKey(null, false, new RedeemVoucherCallback(this, key, callback, attempt,
                () -> redeem(key, callback, attempt + 1)));
    }
}
