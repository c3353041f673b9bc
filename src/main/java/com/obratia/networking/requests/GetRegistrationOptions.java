/*
 * Asks the server which registration options exist for a device and app language, and turns the
 * reply into a list of Option records. The Builder requires an API key, a device model and a
 * language before it creates the request. generateHttpRequestUrl formats those three values and
 * the Android release into a template appended to BASE_URL. The Response starts with an empty
 * list, and parseResponse fills it by passing each array element to Option.parseItem, which reads
 * the option name, a status flag and detail text.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRegistrationOptions extends ApiRequest {

    private String mAppLang;
    private String mApiKey;
    private String mDeviceModel;

    public static class Builder {

        private String mApiKey;
        private String mDeviceModel;
        private String mAppLang;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            mDeviceModel = deviceModel;
            return this;
        }

        public Builder setAppLang(String appLang) {
            mAppLang = appLang;
            return this;
        }

        /**
         * All three strings are required. They are checked in this order, and the first null one
         * is the one reported in the exception.
         */
        public GetRegistrationOptions createGetRegistrationOptions() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }
            if (mAppLang == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }
            return new GetRegistrationOptions(mApiKey, mDeviceModel, mAppLang);
        }

    }

    private GetRegistrationOptions(String apiKey, String deviceModel, String appLang) {
        mAppLang = appLang;
        mApiKey = apiKey;
        mDeviceModel = deviceModel;
    }

    @Override
    public String generateHttpRequestUrl(String appLang) {
        // The appLang argument is not used; the language stored by the builder is the one placed
        // in the URL.
        final StringBuilder requestUrl = new StringBuilder(BASE_URL);

        // Template arguments, in order: API key, language, device model, Android release.
        requestUrl.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.get_registration_options_request_string), mApiKey, mAppLang, mDeviceModel, Build.VERSION.RELEASE));

        return requestUrl.toString();
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.GET_REGISTRATION_OPTIONS.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    public static class Response extends ApiResponse {

        private static final String REGISTRATION_OPTIONS_KEY = "RegistrationOptions";
        private static final String OPTION_KEY = "Option";
        private static final String STATUS_KEY = "Status";
        private static final String DETAIL_KEY = "Detail";

        /**
         * The list is created in the constructor, so getOptions returns an empty list rather than
         * null when the reply has no options array.
         */
        private ArrayList<Option> mOptions;

        public Response() {
            mOptions = new ArrayList<>();
        }

        @Override
        protected void parseResponse(JSONObject data) throws JSONException {

            // optJSONArray gives null when the key is missing or is not an array, which leaves the
            // list empty. getJSONObject below throws if an element is not an object; that ends the
            // parse, and the options added before it stay in the list.
            JSONArray arr = data.optJSONArray(REGISTRATION_OPTIONS_KEY);
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    Option option = new Option();
                    option.parseItem(item);
                    mOptions.add(option);
                }
            }

        }

        public ArrayList<Option> getOptions() {
            return mOptions;
        }

        public static class Option implements Serializable {

            /**
             * A fixed serialVersionUID lets stored Option instances be read back for as long as
             * this value stays the same.
             */
            private static final long serialVersionUID = -6579557681697070861L;
            private String mOption;
            private boolean mStatus;
            private String mDetails;

            /**
             * Parses the given option data
             *
             * @param optionData the option data
             */
            public void parseItem(final JSONObject optionData) throws JSONException {
                mOption = NetworkHelper.optNullableString(optionData, OPTION_KEY);
                // optBoolean gives false when Status is missing or cannot be read as a boolean.
                mStatus = optionData.optBoolean(STATUS_KEY);
                mDetails = NetworkHelper.optNullableString(optionData, DETAIL_KEY);
            }

            public String getOption() {
                return mOption;
            }

            public String getDetails() {
                return mDetails;
            }

            public boolean isStatus() {
                return mStatus;
            }
        }
    }
}
