/*
 * Fetches a list of bricks for a device model and parses them from a JSON response. The Builder
 * requires an API key, a language and a session, but not a device model. The private constructor
 * stores the model and adds the session as a header. generateHttpRequestUrl formats the model into
 * a string resource that is appended to the v6 base URL. Response reads the "brickList" array into
 * Brick objects, each filled from fixed JSON keys, and both classes are Serializable so a parsed
 * result can be stored or passed on.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BricksRequest extends ApiRequest {

    private String mDeviceModel;

    /**
     * Private so that instances come only from Builder.createBricksRequest.
     */
    private BricksRequest(String mApiKey, String mAppLanguage, String mSession, String mDeviceModel) {
        super(mApiKey, mAppLanguage);

        this.mDeviceModel = mDeviceModel;

        // The session travels as a "Session" header.
        mHeaders.add(new Pair<>("Session", mSession));
    }

    public static class Builder {

        private String mApiKey;

        private String mAppLanguage;

        private String mSession;

        private String mDeviceModel;

        public Builder setApiKey(String mApiKey) {
            this.mApiKey = mApiKey;
            return this;
        }

        public Builder setAppLanguage(String mAppLanguage) {
            this.mAppLanguage = mAppLanguage;
            return this;
        }

        public Builder setSession(String mSession) {
            this.mSession = mSession;
            return this;
        }

        public Builder setDeviceModel(String mDeviceModel) {
            this.mDeviceModel = mDeviceModel;
            return this;
        }

        /**
         * mDeviceModel is not checked here, so it reaches generateHttpRequestUrl as given,
         * including null.
         */
        public BricksRequest createBricksRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            } else if (mAppLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            } else if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }

            return new BricksRequest(
                    mApiKey,
                    mAppLanguage,
                    mSession,
                    mDeviceModel
            );
        }

    }

    public static class Response extends ApiResponse implements Serializable {

        /**
         * An explicit serialVersionUID keeps the serialized form's identity fixed. Changing it
         * makes earlier serialized instances fail to deserialize.
         */
        private static final long serialVersionUID = 8669436475773227671L;

        private static final String BRICK_LIST_KEY = "brickList";

        /**
         * Created up front, so getBrickList never returns null and gives an empty list when the
         * response has no bricks.
         */
        private ArrayList<Brick> mBrickList = new ArrayList<>();

        public static class Brick implements Serializable {

            private static final String BRICK_ID_KEY = "brickId";

            private static final String THEME_ID_KEY = "themeId";

            private static final String EXTERNAL_URL_KEY = "externalUrl";

            private static final String TITLE_KEY = "title";

            private static final String IMAGE_URL_KEY = "imageUrl";

            private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";

            private static final String ORDER_KEY = "order";

            private static final String DISPLAY_TYPE_KEY = "displayType";

            private static final String IS_VR_CONTENT_KEY = "isVRContent";

            private static final long serialVersionUID = 2834388152757953778L;

            private int mBrickId;

            private int mThemeId;

            private String mExternalUrl;

            private String mTitle;

            private String mImageUrl;

            private int mParentProductId;

            private int mOrder;

            private int mDisplayType;

            private boolean mIsVRContent;

            /**
             * Every key is required. Each get call throws JSONException when its key is missing or
             * cannot be converted, so one malformed brick stops the whole parse.
             */
            public Brick(JSONObject jsonResponse) throws JSONException {
                mBrickId = jsonResponse.getInt(BRICK_ID_KEY);
                mThemeId = jsonResponse.getInt(THEME_ID_KEY);
                mExternalUrl = jsonResponse.getString(EXTERNAL_URL_KEY);
                mTitle = jsonResponse.getString(TITLE_KEY);
                mImageUrl = jsonResponse.getString(IMAGE_URL_KEY);
                mParentProductId = jsonResponse.getInt(PARENT_PRODUCT_ID_KEY);
                mOrder = jsonResponse.getInt(ORDER_KEY);
                mDisplayType = jsonResponse.getInt(DISPLAY_TYPE_KEY);
                mIsVRContent = jsonResponse.getBoolean(IS_VR_CONTENT_KEY);
            }

            public int getBrickId() {
                return mBrickId;
            }

            public int getThemeId() {
                return mThemeId;
            }

            public String getExternalUrl() {
                return mExternalUrl;
            }

            public String getTitle() {
                return mTitle;
            }

            public String getImageUrl() {
                return mImageUrl;
            }

            public int getParentProductId() {
                return mParentProductId;
            }

            public int getOrder() {
                return mOrder;
            }

            public int getDisplayType() {
                return mDisplayType;
            }

            public boolean isVRContent() {
                return mIsVRContent;
            }
        }

        @Override
        protected void parseResponse(JSONObject jsonResponse) throws JSONException {
            // getJSONArray throws JSONException when "brickList" is absent or is not an array. An
            // empty array leaves mBrickList empty.
            JSONArray brickList = jsonResponse.getJSONArray(BRICK_LIST_KEY);

            if (brickList != null && brickList.length() > 0) {
                // Bricks keep the order of the JSON array. Their order field is stored but not
                // used for sorting.
                for (int i = 0; i < brickList.length(); i++) {
                    // If this constructor throws, the bricks already added stay in mBrickList and
                    // the exception goes on to the caller.
                    Brick brick = new Brick(brickList.getJSONObject(i));
                    mBrickList.add(brick);
                }
            }
        }

        /**
         * Returns the list itself, not a copy, so changes made by callers show up in this
         * response.
         */
        public ArrayList<Brick> getBrickList() {
            return mBrickList;
        }
    }

    @Override
    public ApiResponse getResponse() {
        // Each call returns a new, empty Response, which is filled only when parseResponse runs.
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String mAppLanguage) {
        StringBuilder baseUrl = new StringBuilder();

        baseUrl.append(BASE_V6_URL);

        // The string resource is used as a format pattern, with mDeviceModel as its only argument.
        // Locale.ENGLISH keeps the formatted result the same whatever the device locale is.
        baseUrl.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.v6_bricks_request_string), mDeviceModel));

        return baseUrl.toString();
    }

    @Override
    public int getRequestType() {
        // Uses the enum ordinal, so the value depends on the order in which ApiRequestCode
        // constants are declared.
        return ServiceConstants.ApiRequestCode.BRICKS_V6.ordinal();
    }

}
