/*
 * Builds the request tagged GET_BRICK_CONTENT and turns its JSON reply into a list of
 * PurchaseRecord objects. Builder gathers the API key, session, device model and app language, and
 * rejects any that is null before calling the private constructor. buildUrl fills those four
 * values and the OS release into a URL format string resource, then prefixes the shared base URL.
 * createResponse supplies a Response2, whose onJsonParsed reads the BrickList array and adds one
 * record per entry for getBricks.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.PurchaseRecord;

public class BrickContentRequest extends NoncedRequest {

    /**
     * Private, so instances come only from Builder.build, which has already rejected null values.
     */
    private BrickContentRequest(String apiKey, String session, String deviceModel, String appLang) {
        this.apiKey = apiKey;
        this.session = session;
        this.deviceModel = deviceModel;
        this.appLang = appLang;
    }

    private String apiKey;
    private String session;
    private String deviceModel;
    private String appLang;

    @Override
    public String buildUrl(String relativeUrl) {
        // Arguments fill the format's placeholders in this order: key, session, language, model,
        // OS release. Reordering them without changing the resource would put values in the wrong
        // places. Locale.ENGLISH keeps the result independent of the device locale.
        String constructedUrl = BaseRequest.baseUrl + String.format(Locale.ENGLISH,
                BaseRequest.appContext.getString(R.string.BRICK_CONTENT_URL_FORMAT), apiKey,
                session, appLang, deviceModel, Build.VERSION.RELEASE);

        return constructedUrl;
    }

    @Override
    public int getRequestType() {
        // The ordinal is its position in RequestType, so this int id shifts if constants there are
        // reordered.
        return NetworkConstants.RequestType.GET_BRICK_CONTENT.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        // Each call returns a fresh Response2 with an empty brick list.
        return new Response2();
    }

    public static class Response2 extends BaseRequest.Response {

        private static final String BRICK_LIST_KEY = "BrickList";

        private static final String BRICK_ID_KEY = "BrickId";
        private static final String ORDER_KEY = "Order";
        private static final String TITLE_KEY = "Title";
        private static final String DISPLAY_TYPE_KEY = "DisplayType";
        private static final String IS_VR_CONTENT_KEY = "IsVRContent";
        private static final String PARENT_PRODUCT_ID_KEY = "ParentProductId";
        private static final String THEME_ID_KEY = "ThemeId";
        private static final String IMAGE_URL_KEY = "ImageURL";
        private static final String EXTERNAL_URL_KEY = "ExternalUrl";

        /**
         * Filled only by onJsonParsed; stays empty when the reply has no BrickList.
         */
        private ArrayList<PurchaseRecord> bricks = new ArrayList<>();

        @Override
        protected final void onJsonParsed(JSONObject jsonObject) throws JSONException {

            // optJSONArray gives null for a missing or non-array BrickList, and the loop condition
            // turns that into zero iterations.
            JSONArray jsonArray = jsonObject.optJSONArray(BRICK_LIST_KEY);
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                // getJSONObject throws JSONException if an element is not an object, which ends
                // the parse and leaves the records read so far in bricks.
                JSONObject object = jsonArray.getJSONObject(i);
                PurchaseRecord purchaseRecord = new PurchaseRecord();
                // optLong yields 0 when BrickId is absent or not a number; ThemeId below behaves
                // the same.
                purchaseRecord.setPurchaseId(object.optLong(BRICK_ID_KEY));

                purchaseRecord.setCount(object.optInt(ORDER_KEY));
                purchaseRecord.setCode(NetworkHelper.optNullableString(object, IMAGE_URL_KEY));

                purchaseRecord.setLabel(NetworkHelper.optNullableString(object, EXTERNAL_URL_KEY));

                purchaseRecord.setExpiry(object.optLong(THEME_ID_KEY));

                purchaseRecord.setToken(NetworkHelper.optNullableString(object, TITLE_KEY));

                // A missing DisplayType becomes 1, a missing IsVRContent false and a missing
                // ParentProductId -1.
                purchaseRecord.setRank(object.optInt(DISPLAY_TYPE_KEY, 1));

                purchaseRecord.setEnabled(object.optBoolean(IS_VR_CONTENT_KEY, false));

                purchaseRecord.setKind(object.optInt(PARENT_PRODUCT_ID_KEY, -1));

                this.bricks.add(purchaseRecord);

            }

        }

        public ArrayList<PurchaseRecord> getBricks() {
            // Returns the list itself, not a copy, so a caller's edits change this response's
            // data.
            return bricks;
        }

    }

    /**
     * Collects the four values, and build requires every one of them.
     */
    public static class Builder {

        private String apiKey;
        private String session;
        private String deviceModel;
        private String appLang;

        public BrickContentRequest.Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public BrickContentRequest.Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public BrickContentRequest.Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public BrickContentRequest.Builder setSession(String session) {
            this.session = session;
            return this;
        }

        public BrickContentRequest build() throws BaseRequest.RequestException {
            // Checks run in this order and the first null throws, so the message names only that
            // field; empty strings are accepted.
            if (apiKey == null) {
                throw new BaseRequest.RequestException("ApiKey cannot be null");
            }

            if (session == null) {
                throw new BaseRequest.RequestException("Session cannot be null");
            }

            if (deviceModel == null) {
                throw new BaseRequest.RequestException("DeviceModel cannot be null");
            }

            if (appLang == null) {
                throw new BaseRequest.RequestException("AppLang cannot be null");
            }

            return new BrickContentRequest(this.apiKey, this.session, this.deviceModel, this.appLang);
        }

    }
}
