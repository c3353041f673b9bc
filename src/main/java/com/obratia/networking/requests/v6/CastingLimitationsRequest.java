/*
 * Asks the v6 API, with a GET request, for the limitations of one cast type and reads back a
 * single maxQuality string. CastingLimitationsRequestBuilder requires the API key, language and
 * cast type id. The id is kept in castTypeId and formatted into the path template when buildUrl
 * runs. CastingLimitationsParser stores the one field it reads from the reply.
 */
package com.obratia.networking.requests.v6;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.R;
import com.obratia.networking.NetworkConstants.RequestType;

public class CastingLimitationsRequest extends BaseRequest {

    private String castTypeId;

    public CastingLimitationsRequest(String apiKey, String language, String castTypeId) {
        super(apiKey, language);
        this.castTypeId = castTypeId;
        httpMethod = "GET";
    }

    @Override
    public String buildUrl(String str) {
        StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);
        // The path resource is a format template that receives castTypeId; Locale.ENGLISH keeps
        // the formatting independent of the device locale.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CASTING_LIMITATIONS_PATH), castTypeId));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.CASTING_LIMITATIONS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CastingLimitationsParser();
    }

    public static class CastingLimitationsParser extends BaseRequest.Response {
        private static final String MAX_QUALITY_KEY = "maxQuality";

        /**
         * Stays null until onJsonParsed runs. getString throws JSONException when maxQuality is
         * absent, so a reply without it fails parsing instead of leaving an empty value.
         */
        private String maxQuality;

        @Override
        protected void onJsonParsed(JSONObject obj) throws JSONException {
            this.maxQuality = obj.getString(MAX_QUALITY_KEY);
        }

        public String getMaxQuality() {
            return maxQuality;
        }
    }

    public static class CastingLimitationsRequestBuilder {
        private String apiKey;
        private String appLang;
        private String castTypeId;

        public CastingLimitationsRequestBuilder() {

        }

        public CastingLimitationsRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public CastingLimitationsRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public CastingLimitationsRequestBuilder setCastTypeId(String castTypeId) {
            this.castTypeId = castTypeId;
            return this;
        }

        /**
         * All three values are required and are checked in the order API key, language, cast type
         * id; the first null one decides the RequestException message.
         */
        public CastingLimitationsRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (castTypeId == null) {
                throw new RequestException("CastTypeId cannot be null");
            }
           return new CastingLimitationsRequest(apiKey, appLang, castTypeId);
        }
    }

}
