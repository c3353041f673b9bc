/*
 * Requests the list of language packs for a device and parses each pack's download URL and
 * language, plus one last-updated value for the whole list. The Builder requires only an API key
 * and a device model; no session or language goes into the request. generateHttpRequestUrl appends
 * a template filled with the key, the model and the Android release to BASE_URL. The Response
 * fills TranslationInfo records directly through their public fields.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguagePackRequest extends ApiRequest {
    private String mApiKey;
    private String mDeviceModel;

    public static class Builder {

        private String mApiKey;
        private String mDeviceModel;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            mDeviceModel = deviceModel;
            return this;
        }

        public LanguagePackRequest createLanguagePackRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }
            return new LanguagePackRequest(mApiKey, mDeviceModel);
        }
    }

    private LanguagePackRequest(String apiKey, String deviceModel) {
        mApiKey = apiKey;
        mDeviceModel = deviceModel;
    }

    @Override
    public String generateHttpRequestUrl(String appLang) {
        final StringBuilder requestUrl = new StringBuilder(BASE_URL);

        requestUrl.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.language_pack_request_string), mApiKey, mDeviceModel, Build.VERSION.RELEASE));

        return requestUrl.toString();
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.REQUEST_PURCHASE_LOCATIONS.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    public static class Response extends ApiResponse {

        private static final String URL_KEY = "Url";
        private static final String LANGUAGE_KEY = "Language";
        private static final String URL_LIST_KEY = "UrlList";
        private static final String LAST_UPDATED_KEY = "LastUpdated";

        /**
         * The list starts empty, so getLangInfo returns an empty list rather than null when the
         * reply has no UrlList.
         */
        private ArrayList<TranslationInfo> mLangInfo;
        private String mLastUpdated;

        public Response() {
            mLangInfo = new ArrayList<>();
            // This stays null until parseResponse reaches the LastUpdated read.
            mLastUpdated = null;
        }

        @Override
        protected void parseResponse(JSONObject data) throws JSONException {
            JSONArray arr = data.optJSONArray(URL_LIST_KEY);

            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    // getJSONObject throws for an element that is not an object. The exception
                    // leaves before LastUpdated is read, so mLastUpdated stays null while the
                    // entries parsed before that element stay in the list.
                    JSONObject itemData = arr.getJSONObject(i);
                    TranslationInfo info = new TranslationInfo();
                    info.mUrl = NetworkHelper.optNullableString(itemData, URL_KEY);
                    info.mLanguage = NetworkHelper.optNullableString(itemData, LANGUAGE_KEY);
                    mLangInfo.add(info);
                }
            }

            // This is read after the array but does not depend on it, so a reply with LastUpdated
            // and no UrlList gives an empty list and a value.
            mLastUpdated = NetworkHelper.optNullableString(data, LAST_UPDATED_KEY);
        }

        public ArrayList<TranslationInfo> getLangInfo() {
            return mLangInfo;
        }

        public String getLastUpdated() {
            return mLastUpdated;
        }
    }

    /**
     * A plain holder whose public fields Response.parseResponse sets as it reads each entry, with
     * no checks on their values.
     */
    public static class TranslationInfo {
        public String mUrl;
        public String mLanguage;
    }
}
