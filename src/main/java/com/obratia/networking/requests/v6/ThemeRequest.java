/*
 * Loads one theme over v6 without a session header. ThemeRequestBuilder requires the key, the
 * language and a themeId other than -1, and buildUrl places that id in the themes path.
 * ThemeResponse reads the title, description, banner and background URLs and display type. It then
 * reads each element under "products" as a ProductDetail.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeRequest extends BaseRequest {
    private int themeId;

    /**
     * Takes no session and adds no headers of its own, unlike the session-bound requests in this
     * package.
     */
    private ThemeRequest(String apiKey, String appLang, int themeId) {
        super(apiKey, appLang);
        this.themeId = themeId;
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrlV6);
        // The themeId is formatted with Locale.ENGLISH, so a value such as 305 is written with
        // ASCII digits on any device locale.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.themes_v6_path), themeId));

        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.THEMES_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ThemeResponse();
    }

    public static class ThemeRequestBuilder {
        private final static int UNSET = -1;

        private String apiKey;
        private String appLang;
        /**
         * Starts at the sentinel -1, so build fails if setThemeId was never called.
         */
        private int themeId = UNSET;

        /**
         * Nulls are checked before the id. Only the exact value -1 counts as missing, so an id of
         * -3 passes and is placed in the URL.
         */
        public ThemeRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (themeId == UNSET) {
                throw new RequestException("ThemeId must be greater than or equal to 0");
            }

            return new ThemeRequest(apiKey, appLang, themeId);
        }

        public ThemeRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public ThemeRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public ThemeRequestBuilder setThemeId(int themeId) {
            this.themeId = themeId;
            return this;
        }
    }

    public static class ThemeResponse extends BaseRequest.Response {
        private static final String TITLE_KEY = "title";
        private static final String DESCRIPTION_KEY = "description";
        private static final String THEME_BANNER_URL_KEY = "themeBannerUrl";
        private static final String THEME_BACKGROUND_URL_KEY = "themeBackgroundUrl";
        private static final String DISPLAY_TYPE_KEY = "displayType";
        private static final String PRODUCTS_KEY = "products";

        private String title;
        private String description;
        private String themeBannerUrl;
        private String themeBackgroundUrl;
        private int displayType;
        /**
         * Starts empty, so getProducts returns an empty list rather than null when the array has
         * no elements.
         */
        private ArrayList<ProductDetail> products = new ArrayList<>();

        public ThemeResponse() {

        }

        @Override
        protected void onJsonParsed(JSONObject rootJson) throws JSONException {
            title = rootJson.getString(TITLE_KEY);
            description = rootJson.getString(DESCRIPTION_KEY);
            themeBannerUrl = rootJson.getString(THEME_BANNER_URL_KEY);
            themeBackgroundUrl = rootJson.getString(THEME_BACKGROUND_URL_KEY);
            displayType = rootJson.getInt(DISPLAY_TYPE_KEY);

            JSONArray themeProductArray = rootJson.getJSONArray(PRODUCTS_KEY);
            if (themeProductArray != null) {
                for (int i = 0; i < themeProductArray.length(); i++) {
                    JSONObject jsonObject = themeProductArray.getJSONObject(i);
                    ProductDetail productDetail = new ProductDetail(jsonObject);
                    products.add(productDetail);
                }
            }
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getThemeBannerUrl() {
            return themeBannerUrl;
        }

        public String getThemeBackgroundUrl() {
            return themeBackgroundUrl;
        }

        public int getDisplayType() {
            return displayType;
        }

        /**
         * Returns the field itself, so changes a caller makes to the list show up in this
         * response.
         */
        public ArrayList<ProductDetail> getProducts() {
            return products;
        }
    }
}
