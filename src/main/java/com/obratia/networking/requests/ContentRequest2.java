/*
 * Builds the content listing request and parses the reply into Product objects. The request has a
 * full form, or an update form when a last-updated stamp is given. Builder requires API key,
 * session, device model and language, and leaves last-updated, content type and unique id
 * optional. buildUrl picks one of two URL format resources and adds the current time, and
 * getRequestType derives the request id from the content type. Response2 always reads the change
 * flag and two timestamps; only when content changed does it read the hash and build the product
 * list, choosing the Product subclass from each entry's ContentType.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.BonusProduct;
import com.obratia.networking.data.Product;
import com.obratia.networking.data.SeriesProduct;

public class ContentRequest2 extends NoncedRequest {

    public static final int TYPE_MOVIES = 0;
    public static final int TYPE_SERIES = 1;
    public static final int TYPE_ALL = 2;

    private ContentRequest2(String apiKey, String session, String deviceModel, String appLang,
            int contentType, String lastUpdated, String uniqueId) {
        this.appLang = appLang;
        this.lastUpdated = lastUpdated;
        this.contentType = contentType;
        this.uniqueId = uniqueId;
        this.apiKey = apiKey;
        this.session = session;
        this.deviceModel = deviceModel;
    }

    private String apiKey;
    private String session;
    private String deviceModel;
    private String lastUpdated;
    private int contentType;
    private String uniqueId;
    private String appLang;

    @Override
    public String buildUrl(String relativeUrl) {

        // The current time in milliseconds is sent with every URL, so URLs built at different
        // milliseconds differ even when all other fields match.
        String currentTimeMillis = System.currentTimeMillis() + "";

        String constructedUrl;

        // A known last-update stamp selects the update URL format
        if(lastUpdated == null) {
            constructedUrl = BaseRequest.baseUrl + String.format(Locale.ENGLISH,
                    BaseRequest.appContext.getString(R.string.CONTENT_URL_FORMAT), apiKey, appLang, session,
                    contentType, uniqueId, currentTimeMillis, deviceModel, Build.VERSION.RELEASE);
        } else {
            // The update format takes lastUpdated right after session, so its argument list is one
            // longer than the full format's. Each list must stay in step with its own string
            // resource.
            constructedUrl = BaseRequest.baseUrl + String.format(Locale.ENGLISH,
                    BaseRequest.appContext.getString(R.string.CONTENT_UPDATE_URL_FORMAT), apiKey, appLang, session, lastUpdated,
                    contentType, uniqueId, currentTimeMillis, deviceModel, Build.VERSION.RELEASE);
        }

        return constructedUrl;

    }

    @Override
    public int getRequestType() {
        // Only 0 and 1 are matched; TYPE_ALL (2) and any other value fall through to
        // GET_BONUS_CONTENT. Example: contentType 1 gives GET_USER_CONTENT's ordinal.
        if(contentType == TYPE_MOVIES) {
            return NetworkConstants.RequestType.GET_REDEEMABLE_CONTENT.ordinal();
        } else if ( contentType == TYPE_SERIES) {
            return NetworkConstants.RequestType.GET_USER_CONTENT.ordinal();
        } else {
            return NetworkConstants.RequestType.GET_BONUS_CONTENT.ordinal();
        }
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new Response2();
    }

    public static class Response2 extends BaseRequest.Response {

        private static final String CONTENT_CHANGED_KEY = "ContentChanged";
        private static final String LAST_UPDATED_BRICKS_KEY = "LastUpdatedBricks";
        private static final String LAST_UPDATED_FEATURES_KEY = "LastUpdatedFeatures";
        private static final String CONTENT_LIST_KEY = "ContentList";
        private static final String CONTENT_TYPE_KEY = "ContentType";
        private static final String CONTENT_HASH_KEY = "ContentHash";

        private String lastUpdatedBricks;
        /**
         * Stays null unless ContentChanged is true, and contentHash does the same, so callers get
         * null here rather than an empty list.
         */
        private List<Product> contents = null;
        private String lastUpdatedFeatures;
        private String contentHash = null;

        @Override
        protected void onJsonParsed(JSONObject jsonBody) throws JSONException {

            // getBoolean and the two getString calls throw JSONException when their key is
            // missing, so these three keys are required in every reply, whether or not content
            // changed.
            boolean hasContent = jsonBody.getBoolean(CONTENT_CHANGED_KEY);
            lastUpdatedBricks = jsonBody.getString(LAST_UPDATED_BRICKS_KEY);
            lastUpdatedFeatures = jsonBody.getString(LAST_UPDATED_FEATURES_KEY);

            if (hasContent) {

                // When content changed, ContentHash and ContentList become required as well.
                contentHash = jsonBody.getString(CONTENT_HASH_KEY);

                JSONArray contentList = jsonBody.getJSONArray(CONTENT_LIST_KEY);

                if (contentList != null) {
                    int count = contentList.length();
                    contents = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        JSONObject currentJsonProduct = contentList.getJSONObject(i);
                        // optInt gives 0 for a missing or non-numeric ContentType, and that 0 is
                        // compared like any other code. Example: a value equal to SERIES'
                        // networking value yields a SeriesProduct, and a value matching neither
                        // MOVIE nor SERIES yields a BonusProduct.
                        int contentType = currentJsonProduct.optInt(CONTENT_TYPE_KEY);
                        Product currentProduct;
                        if (contentType == Product.ItemType.MOVIE.getNetworkingValue()) {
                            currentProduct = new Product();
                        } else if (contentType == Product.ItemType.SERIES.getNetworkingValue()) {
                            currentProduct = new SeriesProduct();
                        } else {
                            currentProduct = new BonusProduct();
                        }
                        // Each product fills itself from its own entry. A JSONException here stops
                        // the loop and leaves contents partly filled.
                        currentProduct.parseJson(currentJsonProduct);
                        contents.add(currentProduct);
                    }
                }
            }

        }

        public String getLastUpdatedBricks() {
            return lastUpdatedBricks;
        }

        public List<Product> getContents() {
            return contents;
        }

        public String getLastUpdatedFeatures() {
            return lastUpdatedFeatures;
        }

        public String getContentHash() {
            return contentHash;
        }

    }

    public static class Builder {

        private String apiKey;
        private String session;
        private String deviceModel;
        private String appLang;
        private String lastUpdated;
        /**
         * Defaults to 0, which is TYPE_MOVIES, when setContentType is never called.
         */
        private int contentType;
        private String uniqueId;

        public ContentRequest2.Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public ContentRequest2.Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public ContentRequest2.Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public ContentRequest2.Builder setSession(String session) {
            this.session = session;
            return this;
        }

        public ContentRequest2.Builder setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
            return this;
        }

        public ContentRequest2.Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public ContentRequest2.Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * lastUpdated and uniqueId are not checked and may reach buildUrl as null; a null
         * lastUpdated selects the full URL format.
         */
        public ContentRequest2 build() throws BaseRequest.RequestException {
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

            return new ContentRequest2(this.apiKey,
                    this.session,
                    this.deviceModel,
                    this.appLang,
                    this.contentType,
                    this.lastUpdated,
                    this.uniqueId);
        }

    }
}
