/*
 * Fetches the age restriction from a fixed v6 endpoint. The builder checks that the API key and
 * app language are set, and it is the only way to construct the request, since the constructor is
 * private. The request builds its URL from the v6 base and a string resource, and its response
 * reads a single integer field from the parsed JSON.
 */
package com.obratia.networking.requests.v6;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class AgeRestrictionRequest extends BaseRequest {

    private AgeRestrictionRequest(String apiKey, String appLang) {
        super(apiKey, appLang);
    }

    @Override
    public String buildUrl(String path) {
        // The path argument is ignored, so the URL is always the v6 base plus the resource path.
        return baseUrlV6 + appContext.getString(R.string.ageRestrictionPath);
    }

    @Override
    public int getRequestType() {
        // The type id is the enum constant's ordinal, so reordering RequestType changes the value
        // returned here.
        return RequestType.AGE_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AgeRestrictionResponse();
    }

    public static class AgeRestrictionResponse extends BaseRequest.Response {
        private static final String ageRestrictionKey = "ageRestriction";
        private int ageRestriction;

        @Override
        protected void onJsonParsed(JSONObject json) {
            // Integer.MIN_VALUE marks a missing restriction
            ageRestriction = json.optInt(ageRestrictionKey, Integer.MIN_VALUE);
        }

        public int getAgeRestriction() {
            return ageRestriction;
        }
    }


    public static class AgeRestrictionRequestBuilder {
        private String apiKey;
        private String appLang;

        /**
         * apiKey is checked before appLang, so when both are missing the exception names the API
         * key.
         */
        public AgeRestrictionRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            return new AgeRestrictionRequest(apiKey, appLang);
        }

        public AgeRestrictionRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public AgeRestrictionRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }
    }
}
