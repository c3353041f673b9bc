/*
 * Fetches studio content for one parent product from a v6 endpoint and splits it into a name plus
 * image, text and other entries. StudioRequestBuilder checks the api key, language and id before
 * calling the public constructor. StudioResponse walks three optional arrays and wraps each
 * element in a StudioImageItem, StudioTextItem or StudioOtherItem. The item classes read their
 * keys from the outer NAME_KEY and VALUE_KEY constants, so every entry type uses the same key
 * names.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudioRequest extends BaseRequest {
    /**
     * Shared with the nested item classes, which read the same keys from each array element.
     */
    private static final String NAME_KEY = "name";
    private static final String VALUE_KEY = "value";

    int parentProductId;

    public StudioRequest(String apiKey, String language, int parentProductId) {
        super(apiKey, language);
        this.parentProductId = parentProductId;
    }

    @Override
    public String buildUrl(String deviceId) {
        // The id arrives as text already, because String.valueOf has produced ASCII digits, so
        // Locale.ENGLISH does not affect it here.
        return BaseRequest.baseUrlV6
                + String.format(Locale.ENGLISH, appContext.getString(R.string.STUDIO_PATH),
                String.valueOf(parentProductId));
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.STUDIO_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new StudioResponse();
    }

    public static class StudioResponse extends BaseRequest.Response {
        private static final String IMAGES_KEY = "images";
        private static final String TEXT_KEY = "text";
        private static final String OTHERS_KEY = "others";

        private ArrayList<StudioImageItem> images;
        private ArrayList<StudioTextItem> texts;
        private ArrayList<StudioOtherItem> others;
        private String name;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // The lists are created before the null check. Even a null input therefore leaves all
            // three list getters returning empty lists, with name still null, and each parse
            // starts from fresh lists.
            images = new ArrayList<>();
            texts = new ArrayList<>();
            others = new ArrayList<>();

            if (jsonObject == null) return;

            name = NetworkHelper.optNullableString(jsonObject, NAME_KEY);

            JSONArray imagesJsonArray = jsonObject.optJSONArray(IMAGES_KEY);
            JSONArray textJsonArray = jsonObject.optJSONArray(TEXT_KEY);
            JSONArray othersJsonArray = jsonObject.optJSONArray(OTHERS_KEY);

            // Each array is optional, and a missing one leaves its list empty. Within an array,
            // getJSONObject throws on an element that is not an object and stops the parse, so
            // arrays later in the order images, text, others are not read.
            if (imagesJsonArray != null) {
                int imagesCount = imagesJsonArray.length();
                for (int i = 0; i < imagesCount; i++) {
                    StudioImageItem studioImageItem = new StudioImageItem(imagesJsonArray.getJSONObject(i));
                    images.add(studioImageItem);
                }
            }

            if (textJsonArray != null) {
                int imagesCount = textJsonArray.length();
                for (int i = 0; i < imagesCount; i++) {
                    StudioTextItem studioTextItem = new StudioTextItem(textJsonArray.getJSONObject(i));
                    texts.add(studioTextItem);
                }
            }

            if (othersJsonArray != null) {
                int imagesCount = othersJsonArray.length();
                for (int i = 0; i < imagesCount; i++) {
                    StudioOtherItem studioOtherItem = new StudioOtherItem(othersJsonArray.getJSONObject(i));
                    others.add(studioOtherItem);
                }
            }
        }

        public ArrayList<StudioImageItem> getImages() {
            return images;
        }

        public String getName() {
            return name;
        }

        public ArrayList<StudioOtherItem> getOthers() {
            return others;
        }

        public ArrayList<StudioTextItem> getTexts() {
            return texts;
        }
    }

    public static class StudioRequestBuilder {

        private String apiKey;
        private String language;
        private int parentProductId;

        public StudioRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (language == null)
                throw new RequestException("Language cannot be null");

            // An id that was never set stays 0, because the field is a plain int, and 0 passes
            // this check. Only negative ids are rejected: -1 throws, while 0 builds.
            if (parentProductId < 0) {
                throw new RequestException("Parent Product ID cannot be null");
            }

            return new StudioRequest(apiKey, language, parentProductId);
        }

        public StudioRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public StudioRequestBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public StudioRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }
    }

    public static class StudioImageItem {
        private static final String URL_KEY = "url";
        private String url;
        private String name;

        /**
         * A null object leaves both fields null instead of throwing.
         */
        public StudioImageItem(JSONObject jsonObject) {
            if (jsonObject == null) return;
            name = NetworkHelper.optNullableString(jsonObject, NAME_KEY);
            url = NetworkHelper.optNullableString(jsonObject, URL_KEY);
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }

    public static class StudioTextItem {
        private String name;
        private String value;

        /**
         * A null object leaves name and value null instead of throwing.
         */
        public StudioTextItem(JSONObject jsonObject) {
            if (jsonObject == null) return;
            name = NetworkHelper.optNullableString(jsonObject, NAME_KEY);
            value = NetworkHelper.optNullableString(jsonObject, VALUE_KEY);
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Parsed exactly like StudioTextItem; the only difference is the list it lands in, which is
     * others.
     */
    public static class StudioOtherItem {
        private String name;
        private String value;

        public StudioOtherItem(JSONObject jsonObject) {
            if (jsonObject == null) return;
            name = NetworkHelper.optNullableString(jsonObject, NAME_KEY);
            value = NetworkHelper.optNullableString(jsonObject, VALUE_KEY);
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
