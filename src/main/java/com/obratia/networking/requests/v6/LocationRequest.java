/*
 * Requests location data and reads back a country id and a mismatch flag. The value passed as
 * parentProductId is sent as the Session header, and the URL is the base plus a fixed path with no
 * arguments. The builder rejects a null apiKey, language or parentProductId before calling the
 * public constructor.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class LocationRequest extends BaseRequest {
    public LocationRequest(String apiKey, String appLang, String parentProductId) {
        super(apiKey, appLang);
        // Whatever string is given as parentProductId becomes the Session header value.
        headers.add(new Pair<>("Session", parentProductId));
    }

    @Override
    public String buildUrl(String base) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.LOCATION_PATH)));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.LOCATION_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new LocationResponse();
    }

    public static class LocationRequestBuilder {
        private String apiKey, appLanguage, parentProductId;

        /**
         * The first null value, checked in the order apiKey, language, parentProductId, names the
         * exception; empty strings pass.
         */
        public LocationRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLanguage == null) {
                throw new RequestException("Language cannot be null");
            }

            if (parentProductId == null) {
                throw new RequestException("Parent Product ID cannot be null");
            }

            return new LocationRequest(apiKey, appLanguage, parentProductId);
        }

        public LocationRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public LocationRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public LocationRequestBuilder setParentProductId(String parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

    }

    public static class LocationResponse extends BaseRequest.Response {
        private static final String API_KEY_COUNTRY_MISMATCH_KEY = "apiKeyCountryMismatch";
        private static final String SVOD_COUNTRY_ID_KEY = "svodCountryId";
        private boolean apiKeyCountryMismatch;
        private int svodCountryId;

        @Override
        protected void onJsonParsed(JSONObject json) {
            // Missing keys read as 0 and false. A reply without svodCountryId therefore gives 0,
            // which looks the same as a real id of 0.
            svodCountryId = json.optInt(SVOD_COUNTRY_ID_KEY);
            apiKeyCountryMismatch = json.optBoolean(API_KEY_COUNTRY_MISMATCH_KEY);
        }

        public int getSvodCountryId() {
            return svodCountryId;
        }

        public boolean isApiKeyCountryMismatch() {
            return apiKeyCountryMismatch;
        }

    }

}
