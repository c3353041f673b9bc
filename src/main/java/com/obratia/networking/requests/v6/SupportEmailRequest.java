/*
 * Looks up the support email address for a country code from a v6 endpoint that carries the code
 * in its URL path. SupportEmailRequestBuilder requires an api key, language and country code
 * before calling the private constructor, and no session header is sent. SupportEmailResponse
 * extracts the supportEmail string after the base class has handled the JSON.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportEmailRequest extends BaseRequest {

    private String countryCode;

    private SupportEmailRequest(String apiKey, String appLanguage, String countryCode) {
        super(apiKey, appLanguage);
        this.countryCode = countryCode;
    }

    @Override
    public String buildUrl(String deviceId) {
        // The country code is inserted as given, with no case change and no validation beyond the
        // builder's null check.
        return baseUrlV6 + String.format(Locale.ENGLISH, appContext.getString(R.string.SUPPORT_EMAIL_PATH), countryCode);
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.SUPPORT_EMAIL_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SupportEmailResponse();
    }

    public static class SupportEmailResponse extends BaseRequest.Response {

        private static final String SUPPORT_EMAIL_KEY = "supportEmail";

        private String supportEmail;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // Runs the base class parse first, so whatever it sets up is in place before
            // supportEmail is read.
            super.onJsonParsed(jsonObject);
            supportEmail = NetworkHelper.optNullableString(jsonObject, SUPPORT_EMAIL_KEY);
        }

        public String getSupportEmail() {
            return supportEmail;
        }
    }

    public static class SupportEmailRequestBuilder {

        private String apiKey;
        private String appLanguage;
        private String countryCode;

        public SupportEmailRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLanguage == null)
                throw new RequestException("AppLang cannot be null");
            // Only null is rejected. An empty country code still builds and produces a path with
            // an empty segment where the code would go.
            if (countryCode == null)
                throw new RequestException("CountryCode cannot be null");

            return new SupportEmailRequest(apiKey, appLanguage, countryCode);
        }

        public SupportEmailRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public SupportEmailRequestBuilder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public SupportEmailRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }
    }
}
