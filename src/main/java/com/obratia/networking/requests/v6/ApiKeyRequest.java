/*
 * Builds a v6 request that obtains an API key from a master key, app language, session and
 * optional country, and parses the reply. The builder checks only that the master key is set. The
 * protected constructor then stores the four values and creates its own header list for JSON.
 * buildUrl picks one of two path templates depending on whether a country was given, and formats
 * the stored values into it after baseUrlV6. createResponse supplies an ApiKeyResponse whose
 * onJsonParsed fills in the key, the campaign number and the country.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiKeyRequest extends BaseRequest {
    protected String masterApiKey;
    protected String country;
    protected String appLanguage;
    protected String session;

    protected ApiKeyRequest(String masterApiKey,
                            String country,
                            String appLanguage,
                            String session
    ) {
        this.masterApiKey = masterApiKey;
        this.country = country;
        this.appLanguage = appLanguage;
        this.session = session;

        // This assigns a new list instead of appending, so only these two headers exist when the
        // constructor ends. Unlike the other v6 requests here, this constructor passes no key or
        // language to the base class.
        this.headers = new ArrayList<>();
        this.headers.add(new Pair<>("accept", "application/json"));
        this.headers.add(new Pair<>("Content-Type", "application/json"));
    }

    @Override
    public String buildUrl(String host) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        // A null country selects the template with three values: key, language, session. Any
        // non-null country selects the template with four values, filled in the order key,
        // country, language, session.
        if (this.country == null) {
            // Locale.ENGLISH keeps the formatted path the same whatever the device locale is.
            builder.append(String.format(Locale.ENGLISH,
                    appContext.getString(R.string.apiKeyPath),
                    this.masterApiKey,
                    this.appLanguage,
                    this.session)
            );
        } else {
            builder.append(String.format(Locale.ENGLISH,
                    appContext.getString(R.string.apiKeyWithCountryPath),
                    this.masterApiKey,
                    this.country,
                    this.appLanguage,
                    this.session)
            );
        }
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        // This returns the enum position, so reordering RequestType changes the number reported
        // here.
        return NetworkConstants.RequestType.API_KEY_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ApiKeyResponse();
    }

    public static class ApiKeyResponse extends BaseRequest.Response {
        private static final String API_KEY_KEY = "apiKey";
        private static final String WHITE_LABEL_CAMPAIGN_KEY = "whiteLabelCampaign";
        private static final String COUNTRY_KEY = "country";

        private String apiKey;
        private int whiteLabelCampaign;
        private String country;

        @Override
        protected void onJsonParsed(JSONObject jsonResult) throws JSONException {
            // getString and getInt throw JSONException when a key is absent, so all three fields
            // are required. A missing campaign or country aborts the parse, with apiKey possibly
            // already set.
            this.apiKey = jsonResult.getString(API_KEY_KEY);
            this.whiteLabelCampaign = jsonResult.getInt(WHITE_LABEL_CAMPAIGN_KEY);
            this.country = jsonResult.getString(COUNTRY_KEY);
        }

        public String getApiKey() {
            return apiKey;
        }

        public String getCountry() {
            return country;
        }

        public int getWhiteLabelCampaign() {
            return whiteLabelCampaign;
        }
    }

    public static class ApiKeyRequestBuilder {
        private String masterApiKey;
        private String country;
        private String appLanguage;
        private String session;

        /**
         * Only the master key is mandatory. A null country sends buildUrl to the shorter template,
         * and null language or session are passed through as they are.
         */
        public ApiKeyRequest build() throws RequestException {
            if (this.masterApiKey == null) {
                throw new RequestException("MasterApiKey cannot be null");
            }

            return new ApiKeyRequest(this.masterApiKey, this.country, this.appLanguage, this.session);
        }

        public ApiKeyRequestBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public ApiKeyRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public ApiKeyRequestBuilder setMasterApiKey(String masterApiKey) {
            this.masterApiKey = masterApiKey;
            return this;
        }

        public ApiKeyRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
