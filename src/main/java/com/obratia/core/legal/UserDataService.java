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
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.requests.BaseRequest.RequestException;
import com.obratia.networking.requests.v6.DrmInfoTokenRequest;
import com.obratia.networking.requests.v6.GetUserOptionsRequest;

import java.util.ArrayList;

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
     * Turns a response of the expected type into the callback's result.
     */
    private interface Converter<R, T> {
        T convert(R response);
    }

    /**
     * Queues the request; a response of the expected type with a success code is converted and
     * passed on, every other outcome reaches the callback as an error of kind.
     */
    private <R extends BaseRequest.Response, T> void send(BaseRequest request, final Class<R> type,
            final RequestKind kind, final Callback<T> callback, final Converter<R, T> converter) {
        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                ErrorType.OTHER.setCodes(response);
                if (!isSuccessCode(UserDataService.this, response.getResponseCode())) {
                    callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error",
                            response.getResponseCode(), null, kind);
                } else if (!type.isInstance(response)) {
                    callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE,
                            "Response type received does not match with expected response type", -1, null, kind);
                } else {
                    callback.onSuccess(converter.convert(type.cast(response)), kind);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                CoreUtils.handleSessionFailure(request, kind, response, accountProvider, callback);
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                CoreUtils.handleFailure(request, exception, callback, kind);
            }
        });
        NetworkManager.getInstance().enqueue(request);
    }

    /**
     * Fetches the DRM info token and its expiry date (v6 DrmInfoTokenRequest).
     */
    @Override
    public void loadForKey(@Nullable String code, boolean packageName, Callback<StringPair> callback) {
        send(new DrmInfoTokenRequest(accountProvider.getContentId()), DrmInfoTokenRequest.DrmInfoTokenResponse.class,
                RequestKind.DRM_INFO_TOKEN_REQUEST, callback, StringPair::new);
    }

    /**
     * Fetches the user's options (v6 GetUserOptionsRequest).
     */
    @Override
    public void loadRecords(Callback<ArrayList<OptionResponse>> callback) {
        try {
            GetUserOptionsRequest request = new GetUserOptionsRequest.GetUserOptionsRequestBuilder()
                    .setApiKey(accountProvider.getContentId())
                    .setAppLang(accountProvider.getPlatform())
                    .setSession(accountProvider.getUserId())
                    .build();
            send(request, GetUserOptionsRequest.GetUserOptionsResponse.class, RequestKind.GET_USER_OPTIONS_REQUEST,
                    callback, GetUserOptionsRequest.GetUserOptionsResponse::getUserOptions);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.GET_USER_OPTIONS_REQUEST);
        }
    }

    /**
     * Saves options against the user's stored ones (SyncItemsCallback).
     */
    @Override
    public void saveBatch(ArrayList<OptionResponse> options, Callback<Boolean> callback) {
        loadRecords(new SyncItemsCallback(this, options, callback));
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
