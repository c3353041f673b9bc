/*
 * Builds a request for the purchase history tied to a session and parses the reply as a
 * TransactionListResponse. The builder checks that apiKey, appLang and session are non-null and
 * then calls the constructor, which adds the Session header. buildUrl appends the
 * PURCHASE_HISTORY_URL template to baseUrlV6.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.TransactionListResponse;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

public class PurchaseHistoryRequest extends BaseRequest {

    public static class PurchaseHistoryRequestBuilder {

        private String apiKey;
        private String appLang;
        private String session;

        /**
         * The constructor is public and can also be called directly, which skips these null
         * checks.
         */
        public PurchaseHistoryRequest build() throws RequestException {

            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (this.appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }

            return new PurchaseHistoryRequest(apiKey, appLang, session);
        }

        public PurchaseHistoryRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public PurchaseHistoryRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public PurchaseHistoryRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }

    public static String purchasesPath = "purchases";

    /**
     * httpMethod is not set here, so the request keeps whatever default BaseRequest gives it.
     */
    public PurchaseHistoryRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String httpMethod) {
        // String.format gets no arguments, so the template is used as it stands apart from format
        // escapes such as %%.
        StringBuilder bld = new StringBuilder(baseUrlV6).append(String.format(
                Locale.ENGLISH, appContext.getString(R.string.PURCHASE_HISTORY_URL)));
        return bld.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_PAYMENTS_PURCHASE_HISTORY_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new TransactionListResponse();
    }
}
