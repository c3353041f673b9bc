/*
 * Fetches the list of registration options and parses each one into a name, a boolean status and a
 * detail string. It needs only an api key and an app language, and the URL is the v6 base plus a
 * fixed path. createResponse returns the response whose onJsonParsed fills the option list.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationOptionsRequest extends BaseRequest {

    /**
     * Unlike the session-based requests in this package, this constructor adds no Session header.
     */
    private RegistrationOptionsRequest(String apiKey, String appLang) {
        super(apiKey, appLang);
    }

    @Override
    public String buildUrl(String apiKey) {
        return baseUrlV6 + appContext.getString(R.string.registration_options_v6_path);
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REGISTRATION_OPTIONS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new RegistrationOptionsResponse();
    }

    public static class RegistrationOptionsResponse extends BaseRequest.Response implements Serializable {

        private static final long SERIAL_VERSION = -5171385075506813561L;
        private static final String REGISTRATION_OPTIONS_KEY = "registrationOptions";
        private static final String OPTION_KEY = "option";
        private static final String STATUS_KEY = "status";
        private static final String DETAIL_KEY = "detail";
        private ArrayList<RegistrationOption> registrationOptions = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonRoot) throws JSONException {
            // getJSONArray throws when "registrationOptions" is missing; an empty array leaves the
            // list empty because the length check skips the loop.
            final JSONArray jsonArray = jsonRoot.getJSONArray(REGISTRATION_OPTIONS_KEY);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int k = 0; k < jsonArray.length(); k++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(k);
                    // Each element must be an object with all three keys; a missing key stops
                    // parsing with a JSONException after the earlier options were added.
                    RegistrationOption option = new RegistrationOption(jsonObject);
                    registrationOptions.add(option);
                }
            }
        }

        public ArrayList<RegistrationOption> getRegistrationOptions() {
            return registrationOptions;
        }

        public static class RegistrationOption implements Serializable {

            private static final long serialVersionSuffix = -6247912921995944303L;
            private String option;
            private boolean status;
            private String detail;

            public RegistrationOption(JSONObject jsonObject) throws JSONException {
                option = jsonObject.getString(OPTION_KEY);
                // Under org.json coercion, getBoolean also accepts the strings "true" and "false"
                // in any case.
                status = jsonObject.getBoolean(STATUS_KEY);
                detail = jsonObject.getString(DETAIL_KEY);
            }

            public String getDetail() {
                return detail;
            }

            public String getOption() {
                return option;
            }

            public boolean isStatus() {
                return status;
            }
        }
    }


    public static class Builder {

        private String apiKey;
        private String appLang;

        /**
         * Only the first missing value is reported, with the api key checked before the app
         * language.
         */
        public RegistrationOptionsRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            return new RegistrationOptionsRequest(apiKey, appLang);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }
    }

}
