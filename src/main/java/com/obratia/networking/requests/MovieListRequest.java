/*
 * Fetches a list of products with title, description and theme URLs for a session and language,
 * and turns each entry of the reply into a product object chosen by its content type.
 * MovieListRequestBuilder checks the string values and passes them, with a request time, to the
 * private constructor; buildUrl formats them after baseUrl. Although the class extends
 * NoncedRequest, createResponse returns a MovieListResponse, whose onJsonParsed reads the header
 * fields and the Content array.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.BonusProduct;
import com.obratia.networking.data.Product;
import com.obratia.networking.data.SeriesProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MovieListRequest is an implementation of {@link NoncedRequest}.
 * 
 *
 */
public class MovieListRequest extends NoncedRequest {

    /**
     * Formatted into the URL; it stays 0 when the builder's setRequestTime is never called.
     */
    private long requestTime;
    private String appLang;
    private String apiKey;
    private String session;
    private String deviceModel;

    private MovieListRequest(String apiKey, String session, String deviceModel, long requestTime, String appLang) {
        this.requestTime = requestTime;
        this.appLang = appLang;
        this.apiKey = apiKey;
        this.session = session;
        this.deviceModel = deviceModel;
    }

    /**
     * The nonce is not placed in the URL. Placeholder order is apiKey, appLang, session,
     * requestTime, deviceModel, then the Android release string. Locale.ENGLISH fixes any
     * locale-sensitive formatting of these values.
     */
    @Override
    public String buildUrl(String nonce) {
        StringBuilder builder = new StringBuilder(baseUrl);
        builder.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.movieListUrl), this.apiKey, this.appLang, this.session, this.requestTime, this.deviceModel, Build.VERSION.RELEASE));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REQUEST_MOVIE_LIST.ordinal();
    }

    /**
     * MovieListResponse extends BaseRequest.Response rather than NoncedResponse, so this response is parsed
     * without the Nonce check.
     */
    @Override
    public BaseRequest.Response createResponse() {
        return new MovieListResponse();
    }
    
    /**
     * MovieListResponse is an implementation of {@link BaseRequest.Response}.
     * 
     *
     */
    public static class MovieListResponse extends BaseRequest.Response {
        private static final String THEME_BANNER_URL_KEY = "ThemeBannerUrl";
        private static final String THEME_BACKGROUND_URL_KEY = "ThemeBackgroundUrl";
        private static final String TITLE_KEY = "Title";
        private static final String CONTENT_TYPE_KEY = "ContentType";
        private static final String NONCE_KEY = "Nonce";
        private static final String CONTENT_KEY = "Content";
        private static final String DESCRIPTION_KEY = "Description";
        
        private String title;
        private String description;
        private String themeBannerUrl;
        private String themeBackgroundUrl;
        private List<Product> contents;
        
        @Override
        protected void onJsonParsed(JSONObject resultObject) throws JSONException {
            // Header fields are read before the Content array, so they are set even when the loop
            // below stops early.
            title = NetworkHelper.optNullableString(resultObject, TITLE_KEY);
            description = NetworkHelper.optNullableString(resultObject, DESCRIPTION_KEY);

            themeBannerUrl = NetworkHelper.optNullableString(resultObject,THEME_BANNER_URL_KEY);

            themeBackgroundUrl = NetworkHelper.optNullableString(resultObject,THEME_BACKGROUND_URL_KEY);

            // When Content is absent, contents is never assigned and getContents returns null. An
            // empty array gives an empty list.
            JSONArray contentArray = resultObject.optJSONArray(CONTENT_KEY);

            if (contentArray != null) {
                int length = contentArray.length();
                // Capacity is sized to the array length, so the list does not resize while entries
                // are added.
                contents = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    // An entry that is not a JSON object ends parsing of the whole array. For
                    // three entries where the second is a string, contents keeps only the first.
                    JSONObject item =  contentArray.optJSONObject(i);
                    if (item == null) {
                        return;
                    }

                    // ContentType is required on each entry. getInt throws JSONException when it
                    // is missing or cannot be read as an int, which abandons the remaining
                    // entries.
                    int type = item.getInt(CONTENT_TYPE_KEY);
                    Product p;
                    // SERIES maps to SeriesProduct and MOVIE to Product; every other value,
                    // including unknown ones, becomes a BonusProduct.
                    if (type == Product.ItemType.SERIES.getNetworkingValue()) {
                        p = new SeriesProduct();
                    } else if (type == Product.ItemType.MOVIE.getNetworkingValue()) {
                        p = new Product();
                    } else {
                        p = new BonusProduct();
                    }
                    p.parseJson(item);
                    contents.add(p);
                }
            }
        }

        public String getDescription() {
            return description;
        }

        /**
         * May return null; see the Content handling in onJsonParsed.
         */
        public List<Product> getContents() {
            return contents;
        }

        public String getThemeBackgroundUrl() {
            return themeBackgroundUrl;
        }

        public String getThemeBannerUrl() {
            return themeBannerUrl;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The MovieListRequestBuilder builds a structured {@link MovieListRequest}
     */
    public static class MovieListRequestBuilder {
        private String apiKey;
        private String session;
        private String deviceModel;
        private long requestTime;
        private String appLang;

        /**
         * Builds the request
         * @return {@link MovieListRequest}
         * @throws RequestException
         */
        public MovieListRequest build() throws RequestException {
            // Only the string values are checked; requestTime is accepted as is, including 0.
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (this.deviceModel == null) {
                throw new RequestException("DeviceModel cannot be null");
            }
            if (this.appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            return new MovieListRequest(this.apiKey, this.session, this.deviceModel, this.requestTime, this.appLang);
        }
        
        /**
         * Sets the apiKey
         * @param apiKey
         * @return {@link MovieListRequestBuilder}
         */
        public MovieListRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }
        
        /**
         * Sets the appLang
         * @param appLang
         * @return {@link MovieListRequestBuilder}
         */
        public MovieListRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }
        
        /**
         * Sets the deviceModel
         * @param deviceModel
         * @return {@link MovieListRequestBuilder}
         */
        public MovieListRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }
        
        /**
         * Sets the session
         * @param session
         * @return {@link MovieListRequestBuilder}
         */
        public MovieListRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
        
        /**
         * Sets the request time
         * @param requestTime
         * @return {@link MovieListRequestBuilder}
         */
        public MovieListRequestBuilder setRequestTime(long requestTime) {
            this.requestTime = requestTime;
            return this;
        }
    }
}
