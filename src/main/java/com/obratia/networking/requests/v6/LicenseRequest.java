/*
 * Requests a license by name, with the session sent as a header. The builder requires the key, the
 * language, the session and the name, and buildUrl formats the name into the v6 license path.
 * LicenseResponse returns the raw response text instead of parsing JSON.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class LicenseRequest extends BaseRequest {

    /**
     * Formatted into the path as given, because String.format applies no URL encoding.
     */
    private String licenseName;

    private LicenseRequest(String apiKey,
                           String appLang,
                           String ssid,
                           String licenseName) {
        super(apiKey, appLang);
        this.licenseName = licenseName;
        // The session goes in a header, not in the URL.
        headers.add(new Pair<>("Session", ssid));
    }

    @Override
    public String buildUrl(String path) {
        // The path argument is ignored; licenseName fills the placeholder in the resource,
        // formatted under Locale.ENGLISH.
        return baseUrlV6 + String.format(Locale.ENGLISH,
                appContext.getString(R.string.licensePath),
                licenseName);
    }

    @Override
    public int getRequestType() {
        return RequestType.GET_LICENSE_REQUEST_V6.ordinal();
    }


    public static class LicenseResponse extends BaseRequest.Response {

        // The raw response text is passed through unchanged.
        @Override
        public String parseResponse(String response) {
            return response;
        }
    }

    public static class LicenseRequestBuilder {
        private String apiKey;
        private String appLang;
        private String session;
        private String licenseName;

        /**
         * The checks cover apiKey, appLang, session and licenseName, in that order. Only null is
         * rejected, so an empty license name passes and is formatted into the path as empty.
         */
        public LicenseRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            if (licenseName == null) {
                throw new RequestException("LicenseName cannot be null");
            }


            return new LicenseRequest(apiKey, appLang, session, licenseName);
        }

        public LicenseRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public LicenseRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public LicenseRequestBuilder setLicenseName(String licenseName) {
            this.licenseName = licenseName;
            return this;
        }

        public LicenseRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

    }
}
