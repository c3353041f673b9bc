/*
 * Builds a V6 request for a studio identified by a parent product id, and parses the answer into a
 * name plus three lists of image, text and other entries. The id is formatted into the path
 * string, so the URL carries no query parameters. Response creates its lists first and then fills
 * each one from its JSON array. Every array element goes to a small entry class that reads a name
 * and either a url or a value. NAME_KEY and VALUE_KEY are shared with the entry classes.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudioRequestV6 extends ApiRequest {
    private static final String NAME_KEY = "name";
    private static final String VALUE_KEY = "value";

    int mParentProductId;

    /**
     * This constructor is public, so callers can build a request without the Builder's checks.
     */
    public StudioRequestV6(String apiKey, String appLang, int parentProductId) {
        super(apiKey, appLang);
        mParentProductId = parentProductId;
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.STUDIO_REQUEST_V6.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String hostname) {
        StringBuilder urlBuilder = new StringBuilder(BASE_V6_URL);
        // The id is turned into a string and placed into the resource format string.
        // Locale.ENGLISH keeps the formatting the same whatever the device locale is.
        urlBuilder.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.v6_studio_request_string), String.valueOf(mParentProductId)));
        return urlBuilder.toString();
    }


    public static class Builder {
        private String mApiKey;
        private String mLanguage;
        /**
         * Defaults to 0 when never set, and 0 passes the check below.
         */
        private int mParentProductId;

        public Builder() {
        }

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setLanguage(String language) {
            mLanguage = language;
            return this;
        }

        public Builder setParentProductId(int parentProductId) {
            mParentProductId = parentProductId;
            return this;
        }

        public StudioRequestV6 createStudioRequestV6() throws ApiRequestException {
            if (mApiKey == null)
                throw new ApiRequestException("ApiKey cannot be null");
            if (mLanguage == null)
                throw new ApiRequestException("Language cannot be null");
            // Only negative ids are refused. For example, -1 throws, while 0 and 42 are accepted.
            if (mParentProductId < 0)
                throw new ApiRequestException("Parent Product ID cannot be null");

            return new StudioRequestV6(mApiKey, mLanguage, mParentProductId);
        }

    }

    static public class Response extends ApiResponse {

        private static final String IMAGES_KEY = "images";
        private static final String TEXT_KEY = "text";
        private static final String OTHERS_KEY = "others";

        private String mName;
        private ArrayList<StudioRequestV6Image> mImageList;
        private ArrayList<StudioRequestV6Text> mTextList;
        private ArrayList<StudioRequestV6Other> mOthersList;


        @Override
        protected void parseResponse(JSONObject jsonObject) throws JSONException {
            // The lists are created before the null check, so the getters return empty lists
            // rather than null even for a null payload.
            mImageList = new ArrayList<>();
            mTextList = new ArrayList<>();
            mOthersList = new ArrayList<>();

            if (jsonObject == null)
                return;

            mName = NetworkHelper.optNullableString(jsonObject, NAME_KEY);

            // optJSONArray returns null for a missing or non-array key, and that list then stays
            // empty.
            JSONArray imageListArray = jsonObject.optJSONArray(IMAGES_KEY);
            JSONArray textListArray = jsonObject.optJSONArray(TEXT_KEY);
            JSONArray othersListArray = jsonObject.optJSONArray(OTHERS_KEY);

            if (imageListArray != null) {
                for (int i = 0; i < imageListArray.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // ends parsing with the lists only partly filled.
                    mImageList.add(new StudioRequestV6Image(imageListArray.getJSONObject(i)));
                }
            }

            if (textListArray != null) {
                for (int i = 0; i < textListArray.length(); i++) {
                    mTextList.add(new StudioRequestV6Text(textListArray.getJSONObject(i)));
                }
            }
            if (othersListArray != null) {
                for (int i = 0; i < othersListArray.length(); i++) {
                    mOthersList.add(new StudioRequestV6Other(othersListArray.getJSONObject(i)));
                }
            }
        }

        public String getName() {
            return mName;
        }

        /**
         * Returns the list itself, so a caller's edits change this response.
         */
        public ArrayList<StudioRequestV6Image> getImageList() {
            return mImageList;
        }

        public ArrayList<StudioRequestV6Text> getTextList() {
            return mTextList;
        }

        public ArrayList<StudioRequestV6Other> getOthersList() {
            return mOthersList;
        }
    }

    public static class StudioRequestV6Text {
        private String mName;
        private String mValue;

        /**
         * A null object leaves both fields null instead of throwing.
         */
        public StudioRequestV6Text(JSONObject jsonObject) {

            if (jsonObject == null)
                return;

            mName = NetworkHelper.optNullableString(jsonObject, NAME_KEY);
            mValue = NetworkHelper.optNullableString(jsonObject, VALUE_KEY);
        }

        public String getName() {
            return mName;
        }

        public String getValue() {
            return mValue;
        }
    }

    public static class StudioRequestV6Image {
        /**
         * Image entries read a url key where the other entry types read a value key.
         */
        private static final String URL_KEY = "url";
        private String mName;
        private String mImageUrl;

        public StudioRequestV6Image(JSONObject jsonObject) {

            if (jsonObject == null)
                return;

            mName = NetworkHelper.optNullableString(jsonObject, NAME_KEY);
            mImageUrl = NetworkHelper.optNullableString(jsonObject, URL_KEY);
        }

        public String getName() {
            return mName;
        }

        public String getImageUrl() {
            return mImageUrl;
        }
    }

    public static class StudioRequestV6Other {
        private String mName;
        private String mValue;

        /**
         * Reads the same name and value keys as StudioRequestV6Text, and only the list it is added
         * to differs.
         */
        public StudioRequestV6Other(JSONObject jsonObject) {

            if (jsonObject == null)
                return;

            mName = NetworkHelper.optNullableString(jsonObject, NAME_KEY);
            mValue = NetworkHelper.optNullableString(jsonObject, VALUE_KEY);
        }

        public String getName() {
            return mName;
        }

        public String getValue() {
            return mValue;
        }
    }
}
