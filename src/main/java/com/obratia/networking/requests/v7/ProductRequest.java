/*
 * Fetches one product's tier details with a GET carrying the Session header. The builder requires
 * the key, language, product id and session, and the URL puts the product id into the path.
 * ProductResponse turns the productTierDetails array into TierDetail objects. Each TierDetail
 * reads country, SKU, transaction type, video type, profile, price and currency from one JSON
 * entry.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the Product Request for the v7 API.
 */

public class ProductRequest extends BaseRequest {

    private int productId;
    /**
     * Stored alongside the header; nothing else in this class reads it.
     */
    private String session;

    private ProductRequest(String apiKey, String appLang, int productId, String session){
        super(apiKey, appLang);
        this.productId = productId;
        this.session = session;
        this.httpMethod = "GET";
        this.headers.add(new Pair<String, String>("Session", session));
    }


    @Override
    public String buildUrl(String extension) {
        // Build query string using ordered params
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.PRODUCT_PATH), productId));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_PRODUCT_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ProductResponse();
    }


    public static class ProductRequestBuilder {
        private String apiKey;
        /**
         * A boxed Integer, so null means not set. build() rejects null but accepts any int,
         * including 0 and negatives.
         */
        private Integer parentProductId;
        private String appLang;
        private String session;

        public ProductRequestBuilder() {

        }

        public ProductRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;

            return this;
        }


        public ProductRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;

            return this;
        }


        public ProductRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;

            return this;
        }


        public ProductRequestBuilder setSession(String session) {
            this.session = session;

            return this;
        }


        public ProductRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLang cannot be null");
            if (parentProductId == null)
                throw new RequestException("ParentProductId cannot be null");
            if (session == null)
                throw new RequestException("Session cannot be null");

            // parentProductId is unboxed here, and it cannot throw NullPointerException because
            // the null check above has already passed.
            return new ProductRequest(apiKey, appLang, parentProductId, session);
        }
    }


    public static class ProductResponse  extends BaseRequest.Response {
        private static final String PRODUCT_TIER_DETAILS_KEY = "productTierDetails";

        /**
         * Null until a reply containing a productTierDetails array has been parsed.
         */
        private ArrayList<TierDetail> tierDetails;

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {

            // optJSONArray returns null when the key is missing or not an array, so tierDetails
            // stays null instead of becoming an empty list; an empty array gives an empty list.
            JSONArray productArray = json.optJSONArray(PRODUCT_TIER_DETAILS_KEY);

            if(productArray != null) {
                tierDetails = new ArrayList<TierDetail>();
                for(int i = 0; i < productArray.length(); i++) {
                    // getJSONObject throws JSONException if an entry is not an object, which
                    // abandons the rest of the list.
                    JSONObject detailJson = productArray.getJSONObject(i);
                    TierDetail detail = new TierDetail(detailJson);
                    tierDetails.add(detail);
                }
            }
        }

        public ArrayList<TierDetail> getTierDetails() {
            return tierDetails;
        }
    }


    /**
     * Read-only value built from one productTierDetails entry; it has getters and no setters.
     */
    public static class TierDetail {
        private static final String COUNTRY_CODE_KEY = "countryCode";
        private static final String SKU_KEY = "sku";
        private static final String TRANSACTION_TYPE_ID_KEY = "transactionTypeId";
        private static final String VIDEO_TYPE_KEY = "videoType";
        private static final String PROFILE_KEY = "profile";
        private static final String PRICE_KEY = "price";
        private static final String CURRENCY_KEY = "currency";



        private String countryCode;

        private String sku;

        private int transactionTypeId;

        private int videoType;

        private String profile;

        private double price;

        private String currency;

        public TierDetail(JSONObject json) {
            // String fields go through NetworkHelper.optNullableString, while the numbers use
            // org.json defaults: optInt gives 0 for a missing transactionTypeId or videoType.
            countryCode = NetworkHelper.optNullableString(json, COUNTRY_CODE_KEY);
            sku = NetworkHelper.optNullableString(json, SKU_KEY);
            transactionTypeId = json.optInt(TRANSACTION_TYPE_ID_KEY);
            videoType = json.optInt(VIDEO_TYPE_KEY);
            profile = NetworkHelper.optNullableString(json, PROFILE_KEY);
            currency = NetworkHelper.optNullableString(json, CURRENCY_KEY);
            // optDouble gives NaN when price is missing or not numeric. A missing price therefore
            // reads as NaN, not 0, and every ordered comparison with it is false.
            price = json.optDouble(PRICE_KEY);
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCurrency() {
            return currency;
        }

        public double getPrice() {
            return price;
        }

        public String getProfile() {
            return profile;
        }

        public String getSku() {
            return sku;
        }

        public int getTransactionTypeId() {
            return transactionTypeId;
        }

        public int getVideoType() {
            return videoType;
        }
    }
}
