/*
 * Fetches the resource URL for a given legal document type. The builder insists on a positive
 * type, the request formats that type into the v6 legals path, and the response takes the url
 * string from the JSON.
 */
package com.obratia.networking.requests.v6;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class GetLegalsResourcesRequest extends BaseRequest {
    private int legalType;

    private GetLegalsResourcesRequest(String apiKey, String appLang, int legalType) {
        super(apiKey, appLang);
        this.legalType = legalType;
    }

    @Override
    public String buildUrl(String path) {
        // legalType is formatted with Locale.ENGLISH, so its digits stay ASCII whatever the device
        // locale.
        return baseUrlV6 + String.format(Locale.ENGLISH, appContext.getString(R.string.legalsResourcesPath), legalType);
    }

    @Override
    public int getRequestType() {
        return RequestType.GET_LEGALS_RESOURCES_V6.ordinal();
    }


    @Override
    public BaseRequest.Response createResponse() {
        return new LegalsResourcesResponse();
    }

    /**
     * Serializable so that the parsed URL can be carried through Java serialization; the fixed
     * serialVersionUID keeps serialized forms readable while the fields stay the same.
     */
    public static class LegalsResourcesResponse extends BaseRequest.Response implements Serializable {
        private static final long serialVersionUID = 3444689092873056107L;
        private static final String urlKey = "url";
        private String url;

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // getString, unlike optString, throws JSONException when url is absent, so the
            // exception propagates out of onJsonParsed instead of leaving url null.
            this.url = json.getString(urlKey);
        }

        public String getUrl() {
            return url;
        }
    }


    public static class GetLegalsResourcesRequestBuilder {
        private String apiKey;
        private String appLang;
        private int legalType;

        public GetLegalsResourcesRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            // legalType defaults to 0, so it must be set to a positive value; 0 or a negative type
            // is rejected.
            if (legalType <= 0) {
                throw new RequestException("Legal Type must be set");
            }
            return new GetLegalsResourcesRequest(apiKey, appLang, legalType);
        }

        public GetLegalsResourcesRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public GetLegalsResourcesRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public GetLegalsResourcesRequestBuilder setLegalType(int legalType) {
            this.legalType = legalType;
            return this;
        }
    }
}
