/*
 * Describes a v6 request for a list of bricks and parses the reply into Brick objects. Callers
 * fill BrickListRequestBuilder, and its build checks the key, language and session before calling
 * the private constructor. That constructor stores the path parameter and adds the session header.
 * The three overrides supply the address, a type code and an empty BrickListResponse. That
 * response's onJsonParsed turns each element of the "brickList" array into a Brick.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrickListRequest extends BaseRequest {
    private String pathParam;

    /**
     * Private, so instances come only from the builder, which has already rejected a null key,
     * language or session. The session travels as a "Session" entry on the inherited header list.
     */
    private BrickListRequest(String apiKey, String appLang, String session, String pathParam) {
        super(apiKey, appLang);
        this.pathParam = pathParam;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl) {
        // Appends the bricks path resource, formatted with pathParam, to the inherited baseUrlV6.
        // Formatting with Locale.ENGLISH keeps the result independent of the device language.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrlV6);
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.bricks_v6_path), pathParam));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        // Returns the ordinal of BRICKS_V6, so the value depends on the declaration order of
        // RequestType; reordering that enum changes what this method returns.
        return RequestType.BRICKS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new BrickListResponse();
    }

    /**
     * All fields start null, and each setter returns the builder itself so calls can be chained.
     */
    public static class BrickListRequestBuilder {
        private String apiKey;
        private String appLang;
        private String session;
        private String pathParam;

        /**
         * Checks the key, language and session in that order, so with several unset the first one
         * decides the message. pathParam is passed through even when it is null or was never set.
         */
        public BrickListRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            return new BrickListRequest(apiKey, appLang, session, pathParam);
        }

        public BrickListRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public BrickListRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }


        public BrickListRequestBuilder setPathParam(String pathParam) {
            this.pathParam = pathParam;
            return this;
        }

        public BrickListRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }

    public static class BrickListResponse extends BaseRequest.Response implements Serializable {
        /**
         * Java serialization compares this UID on read; a stored instance written with a different
         * UID fails to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = 8669436475773227671L;
        private static final String BRICK_LIST_KEY = "brickList";

        private static final String BRICK_ID_KEY = "brickId";
        private static final String THEME_ID_KEY = "themeId";
        private static final String EXTERNAL_URL_KEY = "externalUrl";
        private static final String TITLE_KEY = "title";
        private static final String IMAGE_URL_KEY = "imageUrl";
        private static final String ORDER_KEY = "order";
        private static final String DISPLAY_TYPE_KEY = "displayType";
        private static final String IS_VR_CONTENT_KEY = "isVRContent";

        /**
         * Created empty with the instance and never reassigned, so getBricks returns an empty list
         * rather than null when parsing adds nothing.
         */
        private ArrayList<Brick> bricks = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject rootJson) throws JSONException {
            // getJSONArray throws JSONException when "brickList" is missing or not an array, so
            // that case propagates instead of giving an empty list. Bricks are added one at a
            // time: if element 2 fails, elements 0 and 1 stay in bricks and the exception still
            // propagates.
            JSONArray brickArray = rootJson.getJSONArray(BRICK_LIST_KEY);
            if (brickArray != null && brickArray.length() > 0) {
                for (int i = 0; i < brickArray.length(); i++) {
                    Brick brick = new Brick(brickArray.getJSONObject(i));
                    bricks.add(brick);
                }
            }
        }

        /**
         * Returns the field itself, so changes a caller makes to the list show up in this
         * response.
         */
        public ArrayList<Brick> getBricks() {
            return bricks;
        }

        public static class Brick implements Serializable {

            private static final long serialVersionUID = 2834388152757953778L;
            private int brickId;
            private int themeId;
            private String externalUrl;
            private String title;
            private String imageUrl;
            private int order;
            private int parentProductId;
            private int displayType;
            private boolean vrContent;

            /**
             * Every field is read with a strict getter, so a missing or mistyped key throws
             * JSONException and no Brick is built. "parentProductId" is read by its literal name
             * rather than through a key constant.
             */
            public Brick(JSONObject brickDetailsJSONObject) throws JSONException {
                brickId = brickDetailsJSONObject.getInt(BRICK_ID_KEY);
                themeId = brickDetailsJSONObject.getInt(THEME_ID_KEY);
                externalUrl = brickDetailsJSONObject.getString(EXTERNAL_URL_KEY);
                title = brickDetailsJSONObject.getString(TITLE_KEY);
                imageUrl = brickDetailsJSONObject.getString(IMAGE_URL_KEY);
                parentProductId = brickDetailsJSONObject.getInt("parentProductId");
                order = brickDetailsJSONObject.getInt(ORDER_KEY);
                displayType = brickDetailsJSONObject.getInt(DISPLAY_TYPE_KEY);
                vrContent = brickDetailsJSONObject.getBoolean(IS_VR_CONTENT_KEY);
            }

            public int getBrickId() {
                return brickId;
            }

            public int getThemeId() {
                return themeId;
            }

            public String getExternalUrl() {
                return externalUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getOrder() {
                return order;
            }

            public int getDisplayType() {
                return displayType;
            }

            public int getParentProductId() {
                return parentProductId;
            }

            public boolean isVrContent() {
                return vrContent;
            }
        }
    }
}
