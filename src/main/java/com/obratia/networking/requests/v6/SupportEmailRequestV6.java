/*
 * Builds a V6 request that looks up a support email address for a country and reads it from the
 * answer. The country code is formatted into a path string taken from resources. The Builder
 * refuses to build while the API key, language or country code is null.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportEmailRequestV6 extends ApiRequest {

    /**
     * generateHttpRequestUrl places this value directly into the URL path, and the Builder rejects
     * only null.
     */
    private String mCountryCode;

    private SupportEmailRequestV6(String apiKey, String appLanguage, String countryCode) {
        super(apiKey, appLanguage);
        mCountryCode = countryCode;
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String hostname) throws ApiRequestException {
        StringBuilder urlBuilder = new StringBuilder(BASE_V6_URL);
        // The country code fills the resource format string under Locale.ENGLISH, so the path does
        // not change with the device locale.
        urlBuilder.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.v6_support_email_request_string), mCountryCode));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.SUPPORT_EMAIL_REQUEST_V6.ordinal();
    }

    static public class Builder {
        private String mApiKey;
        private String mAppLanguage;
        private String mCountryCode;

        public Builder() {
        }

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        /**
         * Despite its name, this sets the app language that is passed to the base request.
         */
        public Builder setLanguage(String appLanguage) {
            mAppLanguage = appLanguage;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            mCountryCode = countryCode;
            return this;
        }

        /**
         * The checks run in the order key, language, country, and the first null one sets the
         * message.
         */
        public SupportEmailRequestV6 createSupportEmailRequest() throws ApiRequestException {
            if (mApiKey == null)
                throw new ApiRequestException("ApiKey cannot be null");
            if (mAppLanguage == null)
                throw new ApiRequestException("AppLang cannot be null");
            if (mCountryCode == null)
                throw new ApiRequestException("CountryCode cannot be null");
            return new SupportEmailRequestV6(mApiKey, mAppLanguage, mCountryCode);
        }
    }

    static public class Response extends ApiResponse {
        private static final String SUPPORT_EMAIL_KEY = "supportEmail";

        private String mSupportEmail;

        @Override
        protected void parseResponse(JSONObject jsonObject) throws JSONException {
            // The base class parses its part first, and the email is then read through
            // NetworkHelper.optNullableString.
            super.parseResponse(jsonObject);
            mSupportEmail = NetworkHelper.optNullableString(jsonObject, SUPPORT_EMAIL_KEY);
        }

        public String getSupportEmail() {
            return mSupportEmail;
        }
    }
}
