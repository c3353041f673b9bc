/*
 * Builds a fixed-URL request for account details, sent with a "Session" header, and parses the
 * reply into a Subscription. The Builder requires the API key, language and session before it
 * calls the private constructor. The response takes the activeSubscription object from the reply
 * and hands it to the Subscription constructor.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.Subscription;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoRequest extends BaseRequest {

    private AccountInfoRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);

        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String diameHost) {
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        // The diameHost argument is not used; the URL is always baseUrlV6 followed by the
        // accountInfoPath string.
        urlBuilder.append(appContext.getString(R.string.accountInfoPath));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.ACCOUNT_INFO_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AccountInfoResponse();
    }

    public static class AccountInfoResponse extends BaseRequest.Response implements Serializable{

        private static final long serialVersionId = -4826044948518306607L;

        private static final String ACTIVE_SUBSCRIPTION_KEY = "activeSubscription";

        /**
         * Stays null until onJsonParsed succeeds.
         */
        private Subscription activeSubscription;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // getJSONObject throws JSONException when the key is absent or its value is not an
            // object, so a reply with no active subscription fails parsing before any Subscription
            // is made.
            JSONObject activeSubscriptionJson = jsonObject.getJSONObject(ACTIVE_SUBSCRIPTION_KEY);
            activeSubscription = new Subscription(activeSubscriptionJson);
        }

        //
        // Getters
        //------------------------------------------------------------------------------------------

        public Subscription getActiveSubscription() {
            return activeSubscription;
        }
    }

    public static class Builder {

        private String apiKey;
        private String appLang;
        private String session;

        /**
         * Each null check throws RequestException before any request is constructed, so a built
         * request always has a non-null key, language and session; the first missing field in this
         * order is the one reported.
         */
        public AccountInfoRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLanguage cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            return new AccountInfoRequest(apiKey, appLang, session);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
