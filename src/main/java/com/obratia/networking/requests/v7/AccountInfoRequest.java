/*
 * Builds a request to the account-info path with a Session header and parses the reply's
 * activeSubscriptions array into Subscription objects. The constructor is private, so instances
 * come only from the builder, which rejects a null api key, language or session.
 * AccountInfoResponse is Serializable and starts with an empty list, which stays empty when the
 * key is missing.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.content.Subscription;
import com.obratia.networking.requests.BaseRequest;

public class AccountInfoRequest extends BaseRequest {

    /**
     * No http method is set here, so whatever the base class holds is used.
     */
    private AccountInfoRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        url.append(appContext.getString(R.string.account_info_path));
        return url.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.ACCOUNT_INFO_V7.ordinal();
    }

    public static class AccountInfoResponse extends BaseRequest.Response implements Serializable {

        /**
         * Fixed id for Java serialization. Changing it makes responses serialised under the old id
         * fail to deserialise.
         */
        private static final long serialVersionUID = 3017421939923538745L;

        private static final String ACTIVE_SUBSCRIPTIONS_KEY = "activeSubscriptions";

        private ArrayList<Subscription> activeSubscriptions;

        public AccountInfoResponse() {
            activeSubscriptions = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject json) {
            // optJSONArray returns null instead of throwing when the value is missing or not an
            // array, which leaves activeSubscriptions empty.
            JSONArray subscriptionsJson = json.optJSONArray(ACTIVE_SUBSCRIPTIONS_KEY);
            if (subscriptionsJson != null) {
                for (int i = 0; i < subscriptionsJson.length(); i++) {
                    // optJSONObject gives null for an entry that is not an object, and that null
                    // is passed to the Subscription constructor as is.
                    JSONObject subscriptionJson = subscriptionsJson.optJSONObject(i);
                    Subscription subscription = new Subscription(subscriptionJson);
                    this.activeSubscriptions.add(subscription);
                }
            }
        }

        public ArrayList<Subscription> getActiveSubscriptions() {
            // Returns the live list, not a copy, so a caller's changes alter this response.
            return activeSubscriptions;
        }
    }

    public static class AccountInfoRequestBuilder {

        private String apiKey;
        private String appLang;
        private String session;

        public AccountInfoRequestBuilder() {
        }

        /**
         * The first null among api key, language and session aborts the build with a
         * RequestException naming that value.
         */
        public AccountInfoRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            return new AccountInfoRequest(apiKey, appLang, session);
        }

        public AccountInfoRequestBuilder withApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public AccountInfoRequestBuilder withAppLang(String lang) {
            this.appLang = lang;
            return this;
        }

        public AccountInfoRequestBuilder withSession(String session) {
            this.session = session;
            return this;
        }
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AccountInfoResponse();
    }
}
