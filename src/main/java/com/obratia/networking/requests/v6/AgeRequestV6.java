/*
 * Builds a request whose URL is the v6 base URL plus a fixed resource string, with no parameters.
 * Its Response reads a single integer, ageRestriction, from the JSON reply. The Builder only
 * requires the api key and app language to be non-null.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AgeRequestV6 extends ApiRequest {

    private AgeRequestV6(String apiKey, String appLanguage) {
        super(apiKey, appLanguage);
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.AGE_REQUEST_V6.ordinal();
    }

    @Override
    public String generateHttpRequestUrl(String ignored) throws ApiRequestException {
        StringBuilder requestUrl = new StringBuilder(BASE_V6_URL);

        requestUrl.append(APPLICATION_CONTEXT.getString(R.string.v6_age_request_string));

        return requestUrl.toString();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    public static class Builder {
        private String mApiKey;
        private String mAppLanguage;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setAppLanguage(String appLanguage) {
            mAppLanguage = appLanguage;
            return this;
        }

        /**
         * Only null is checked; empty strings pass through to the constructor.
         */
        public AgeRequestV6 createAgeRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mAppLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }

            return new AgeRequestV6(mApiKey, mAppLanguage);
        }
    }

    public static class Response extends ApiResponse {
        private static final String AGE_RESTRICTION_KEY = "ageRestriction";

        private int mAgeRestriction;

        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            // optInt gives Integer.MIN_VALUE when the key is absent or can't be read as an int, so
            // a missing value isn't confused with a real restriction of 0.
            mAgeRestriction = response.optInt(AGE_RESTRICTION_KEY, Integer.MIN_VALUE);
        }

        /**
         * Returns 0 if parseResponse has not run yet, and Integer.MIN_VALUE if the reply lacked a
         * usable ageRestriction.
         */
        public int getAgeRestriction() {
            return mAgeRestriction;
        }
    }
}
