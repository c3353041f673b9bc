/*
 * Builds a V6 request that asks for the SVOD country of the current session, sending the session
 * as a header. The URL is a fixed path from resources with no parameters. The Builder checks that
 * the API key, language and session are set before constructing. Response reads the svodCountryId
 * value and the apiKeyCountryMismatch flag.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SvodLocationRequestV6 extends ApiRequest {

    /**
     * This constructor is public, so the request can be built without the Builder's null checks,
     * and the session header is added here either way.
     */
    public SvodLocationRequestV6(String apiKey, String appLanguage, String session) {
        super(apiKey, appLanguage);
        mHeaders.add(new Pair<>("Session",session));
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.LOCATION_REQUEST_V6.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String hostname) throws ApiRequestException {
        StringBuilder urlBuilder = new StringBuilder(BASE_V6_URL);
        // No arguments are passed, so the resource text serves as its own format pattern.
        urlBuilder.append(String.format(
                Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(R.string.v6_location_request_string)));
        return urlBuilder.toString();
    }


    static public class Builder {
        private String mApiKey;
        private String mLanguage;
        private String mSession;

        public Builder() {
        }

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setLanguage(String language) {
            mLanguage = language;
            return this;
        }

        public Builder setSession(String session) {
            mSession = session;
            return this;
        }


        public SvodLocationRequestV6 createLocationRequestV6() throws ApiRequestException {
            if (mApiKey == null)
                throw new ApiRequestException("ApiKey cannot be null");
            if (mLanguage == null)
                throw new ApiRequestException("Language cannot be null");
            // A null session throws here, so every request built through the Builder carries a
            // Session header value.
            if (mSession == null)
                throw new ApiRequestException("Parent Product ID cannot be null");

            return new SvodLocationRequestV6(mApiKey, mLanguage, mSession);
        }

    }

    static public class Response extends ApiResponse {

        private static final String COUNTRY_ID_KEY = "svodCountryId";
        private static final String MISMATCH_KEY = "apiKeyCountryMismatch";

        private int mSvodCountryId;
        private boolean mApiKeyCountryMismatch;

        @Override
        protected void parseResponse(JSONObject jsonObject) throws JSONException {
            // optInt and optBoolean fall back to 0 and false, so a missing key reads as id 0 and
            // no mismatch rather than throwing.
            mSvodCountryId = jsonObject.optInt(COUNTRY_ID_KEY);
            mApiKeyCountryMismatch = jsonObject.optBoolean(MISMATCH_KEY);
        }

        public int getSvodCountryId() {
            return mSvodCountryId;
        }

        public boolean isApiKeyCountryMismatch() {
            return mApiKeyCountryMismatch;
        }
    }

}
