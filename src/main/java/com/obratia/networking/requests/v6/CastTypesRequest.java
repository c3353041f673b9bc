/*
 * Fetches the list of cast types from the v6 API with a GET request and turns the reply into
 * CastType objects. A caller creates the request through CastTypesRequestBuilder, which checks the
 * API key and language first. The overridden buildUrl, getRequestType and createResponse supply
 * the URL, the request-type code and the parser that BaseRequest works with. CastTypesParser fills
 * its list when onJsonParsed runs, and getCastTypes then returns it.
 */
package com.obratia.networking.requests.v6;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.R;
import com.obratia.networking.NetworkConstants.RequestType;

public class CastTypesRequest extends BaseRequest {
    public CastTypesRequest(String apiKey, String language) {
        super(apiKey, language);
        httpMethod = "GET";
    }

    @Override
    public String buildUrl(String str) {
        // The URL is the v6 base URL with the cast-types path resource appended; no query
        // parameters are added.
        StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);
        urlBuilder.append(appContext.getString(R.string.CAST_TYPES_PATH));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        // The value is the ordinal of CASTING_V6, so reordering the RequestType enum changes what
        // this returns.
        return RequestType.CASTING_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CastTypesParser();
    }

    public static class CastTypesParser extends BaseRequest.Response {
        private static final String CAST_TYPES_KEY = "castTypes";

        /**
         * Starts empty and is filled in place by onJsonParsed; getCastTypes returns this same
         * list, not a copy.
         */
        private ArrayList<CastType> castTypes = new ArrayList<>();

        public CastTypesParser() {
        }

        @Override
        protected void onJsonParsed(JSONObject obj) throws JSONException {
            // A missing castTypes key leaves the list empty rather than failing. For example,
            // {"castTypes":[{"id":1,"name":"x"}]} yields one CastType with id 1, while an element
            // that is not an object makes getJSONObject throw and stops parsing partway.
            JSONArray castTypesArray = obj.optJSONArray(CAST_TYPES_KEY);
            if (castTypesArray != null) {
                for (int i = 0; i < castTypesArray.length(); i++) {
                    CastType castType = new CastType(castTypesArray.getJSONObject(i));
                    castTypes.add(castType);
                }
            }
        }

        public ArrayList<CastType> getCastTypes() {
            return castTypes;
        }

        public static class CastType implements Serializable {
            private static final String ID_KEY = "id";
            private static final String NAME_KEY = "name";

            int id;
            String name;

            /**
             * Both keys are required: getInt throws JSONException if id is absent or not numeric,
             * and getString throws if name is absent.
             */
            public CastType(JSONObject obj) throws JSONException {
                this.id = obj.getInt(ID_KEY);
                this.name = obj.getString(NAME_KEY);
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class CastTypesRequestBuilder {
        private String apiKey;
        private String appLang;

        public CastTypesRequestBuilder() {

        }

        public CastTypesRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public CastTypesRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        /**
         * Both values must be set before build, and the API key is checked before the language;
         * the first null one decides the RequestException message.
         */
        public CastTypesRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            return new CastTypesRequest(apiKey, appLang);
        }
    }

}
