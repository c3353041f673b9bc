/*
 * Asks the v6 API, with a PATCH request, to refund one order for a logged-in session. The order is
 * identified by package name and order id. RefundRequestBuilder requires all five inputs and
 * passes them to the private constructor, which sets the Session header. buildUrl formats the
 * package name and order id into the refund path resource. RefundParser reports success from the
 * response code alone, not from any field of the JSON body.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import org.json.JSONObject;

import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.R;
import com.obratia.networking.NetworkConstants.RequestType;

public class RefundRequest extends BaseRequest {

    private String packageName;
    private String orderId;

    /**
     * Private, so instances come only from RefundRequestBuilder, which has already rejected null
     * values for every argument.
     */
    private RefundRequest(String apiKey, String language, String session, String packageName, String orderId) {
        super(apiKey, language);
        httpMethod = "PATCH";
        this.packageName = packageName;
        this.orderId = orderId;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String str) {
        StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);
        // The path template takes packageName and then orderId as its two format arguments, in
        // that order.
        urlBuilder.append(String.format(appContext.getString(R.string.REFUND_PATH), packageName, orderId));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.PATCH_REFUND_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new RefundParser();
    }

    public static class RefundRequestBuilder {
        private String apiKey;
        private String appLang;
        private String packageName;
        private String orderId;
        private String session;

        public RefundRequestBuilder() {

        }

        public RefundRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public RefundRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public RefundRequestBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public RefundRequestBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public RefundRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        /**
         * Checks run in the order API key, language, session, package name, order id; the first
         * null one decides the RequestException message.
         */
        public RefundRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (packageName == null) {
                throw new RequestException("Package Name cannot be null");
            }
            if (orderId == null) {
                throw new RequestException("Order ID cannot be null");
            }
            return new RefundRequest(apiKey, appLang, session, packageName, orderId);
        }
    }

    public static class RefundParser extends BaseRequest.Response {
        /**
         * Starts false and is set only inside onJsonParsed, so isRefunded stays false unless that
         * method runs with a matching code.
         */
        private boolean refunded = false;

        @Override
        protected void onJsonParsed(JSONObject obj) {
            // Only the exact response code 10000 counts as refunded; any other code leaves
            // refunded false, and the contents of obj are not read.
            if (getResponseCode() == 10000) {
                refunded = true;
            }
        }

        public boolean isRefunded() {
            return refunded;
        }
    }

}
