/*
 * Requests a media license URL for a license code within a session and parses the reply. The
 * builder rejects any missing value before the private constructor stores them. buildUrl formats
 * them with the caller's nonce into the mediaLicenseUrl resource after baseUrl. createResponse
 * supplies a LicenseUrlResponse, whose inherited final onJsonParsed in NoncedResponse first
 * requires a Nonce key and only then calls parseBody to read the three license fields.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LicenseUrlRequest is an implementation of {@link NoncedRequest}.
 * 
 *
 */
public class LicenseUrlRequest extends NoncedRequest {
    private final String licenseCode;
    private String apiKey;
    private String session;
    private String deviceModel;

    private LicenseUrlRequest (String apiKey, String session, String deviceModel, String licenseCode) {
        this.licenseCode = licenseCode;
        this.apiKey = apiKey;
        this.session = session;
        this.deviceModel = deviceModel;
    }

    @Override
    public String buildUrl(String nonce) {
        StringBuilder builder = new StringBuilder(baseUrl);
        // Placeholder order here differs from the other requests: apiKey, session, licenseCode,
        // nonce, deviceModel, then the Android release string. The resource must list them the
        // same way.
        builder.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.mediaLicenseUrl), this.apiKey, this.session, this.licenseCode, nonce, this.deviceModel, Build.VERSION.RELEASE));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        // Ordinal of REQUEST_LICENSE_URL, so the number follows the constant's position in
        // RequestType.
        return NetworkConstants.RequestType.REQUEST_LICENSE_URL.ordinal();
    }
    
    /**
     * Inherits the Nonce check from NoncedResponse, so a reply without Nonce throws before any
     * license field is read.
     */
    public static class LicenseUrlResponse extends NoncedResponse {
        private static final String URL_KEY = "Url";
        private static final String CUSTOM_DATA_KEY = "CustomData";
        private static final String WIDEVINE_URL_KEY = "WidevineUrl";

        private String url;
        private String customData;
        private String widevineUrl;

        @Override
        protected void parseBody(JSONObject resultObject) throws JSONException {
            // getString throws JSONException when a key is absent, so all three keys are required.
            // If CustomData is missing, url has already been set, but the exception still ends
            // parsing.
            url = resultObject.getString(URL_KEY);
            customData = resultObject.getString(CUSTOM_DATA_KEY);
            widevineUrl = resultObject.getString(WIDEVINE_URL_KEY);
        }

        public String getCustomData() {
            return customData;
        }

        public String getUrl() {
            return url;
        }

        public String getWidevineUrl() {
            return widevineUrl;
        }
    }

    /**
     * Overrides the NoncedRequest default, which returns a plain NoncedResponse whose empty
     * parseBody reads nothing.
     */
    @Override
    public BaseRequest.Response createResponse() {
        return new LicenseUrlResponse();
    }

    /**
     * The LicenseUrlRequestBuilder builds a structured {@link LicenseUrlRequest}
     */
    public static class LicenseUrlRequestBuilder {
        private String apiKey;
        private String session;
        private String deviceModel;
        private String licenseCode;

        /**
         * Builds the request
         * @return {@link LicenseUrlRequest}
         * @throws RequestException
         */
        public LicenseUrlRequest build() throws RequestException {
            // All four values are required; the checks stop at the first null, in the order shown.
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (this.deviceModel == null) {
                throw new RequestException("DeviceModel cannot be null");
            }
            if (this.licenseCode == null) {
              throw new RequestException("LicenseCode cannot be null");
            }
            return new LicenseUrlRequest(this.apiKey, this.session, this.deviceModel, this.licenseCode);
        }

        /**
         * Sets the apiKey
         * @param apiKey
         * @return {@link LicenseUrlRequestBuilder}
         */
        public LicenseUrlRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Sets the deviceModel
         * @param deviceModel
         * @return {@link LicenseUrlRequestBuilder}
         */
        public LicenseUrlRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        /**
         * Sets the licenseCode
         * @param licenseCode
         * @return {@link LicenseUrlRequestBuilder}
         */
        public LicenseUrlRequestBuilder setLicenseCode(String licenseCode) {
            this.licenseCode = licenseCode;
            return this;
        }

        /**
         * Sets the session
         * @param session
         * @return {@link LicenseUrlRequestBuilder}
         */
        public LicenseUrlRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
