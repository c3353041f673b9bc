/*
 * Fetches the caller's IP address. A builder that requires an API key and a language creates the
 * request, and buildUrl appends a fixed path to the v6 base URL. The response keeps the reply's
 * "ipAddress" string. No headers, body or HTTP method are set here beyond what BaseRequest
 * provides.
 */
package com.obratia.networking.requests.v7;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Represents the get IP Address info request
 */
public class IpAddressInfoRequest extends BaseRequest {

    private IpAddressInfoRequest(String apiKey, String appLanguage) {
        super(apiKey, appLanguage);
    }

    @Override
    public String buildUrl(String asyncId) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(appContext.getString(R.string.IP_ADDRESS_PATH));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        // Reports the V7 request type, while the URL is built from baseUrlV6.
        return RequestType.IP_ADDRESS_INFO_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new IpAddressInfoResponse();
    }

    public static class IpAddressInfoResponse extends BaseRequest.Response implements Serializable {

        private static final String IP_ADDRESS_KEY = "ipAddress";

        private String ipAddress;

        public String getIpAddress() {
            return ipAddress;
        }

        @Override
        protected void onJsonParsed(JSONObject json) {
            // optString gives an empty string when the key is missing, so a reply without
            // ipAddress leaves "" rather than null.
            this.ipAddress = json.optString(IP_ADDRESS_KEY);
        }
    }

    public static class IpAddressInfoRequestBuilder {
        private String apiKey;
        private String appLanguage;

        /**
         * The first null value throws, with apiKey checked before appLanguage; empty strings pass.
         */
        public IpAddressInfoRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }

            return new IpAddressInfoRequest(apiKey, appLanguage);
        }

        public IpAddressInfoRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public IpAddressInfoRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }
    }
}
