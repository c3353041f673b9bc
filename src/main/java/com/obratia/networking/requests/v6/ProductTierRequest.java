/*
 * Fetches the tier details of one parent product from a v6 endpoint whose path carries the product
 * id. The request needs only an api key and a language; no session header is added.
 * ProductTierRequestBuilder guards construction, and ProductTierResponse converts the
 * productTierDetails array into ProductSku objects.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.ProductSku;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductTierRequest extends BaseRequest {

    private int parentProductId;

    private ProductTierRequest(String apiKey, String appLang, int parentProductId) {
        super(apiKey, appLang);
        this.parentProductId = parentProductId;
    }

    @Override
    public String buildUrl(String deviceId) {
        // Locale.ENGLISH keeps the formatted id in ASCII digits whatever the device locale is.
        return baseUrlV6 +
                String.format(Locale.ENGLISH, appContext.getString(R.string.PRODUCT_TIER_PATH), parentProductId);
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_PRODUCT_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ProductTierResponse();
    }

    public static class ProductTierResponse extends BaseRequest.Response {

        private static final String PRODUCT_TIER_DETAILS_KEY = "productTierDetails";

        /**
         * Stays null until a response containing productTierDetails is parsed, so callers of the
         * getter can receive null.
         */
        private ArrayList<ProductSku> productTierDetails;


        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {

            JSONArray productTierDetailsArray = jsonObject.optJSONArray(PRODUCT_TIER_DETAILS_KEY);
            // A missing array leaves the field null, while an empty array yields an empty list, so
            // null and empty come from different replies.
            if (productTierDetailsArray != null) {
                productTierDetails = new ArrayList<>();
                for (int i = 0; i < productTierDetailsArray.length(); i++) {
                    // getJSONObject throws on an element that is not an object, which ends the
                    // parse with the list only partly filled.
                    ProductSku skuItem = new ProductSku(productTierDetailsArray.getJSONObject(i));
                    productTierDetails.add(skuItem);
                }
            }

        }

        public ArrayList<ProductSku> getProductTierDetails() {
            return productTierDetails;
        }
    }


    public static class ProductTierRequestBuilder {

        private String apiKey;
        private String appLanguage;
        /**
         * Boxed so that an id that was never set stays null and is caught in build. Once set, any
         * int passes, including 0 and negative values.
         */
        private Integer parentProductId;

        public ProductTierRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLanguage == null)
                throw new RequestException("AppLang cannot be null");
            if (parentProductId == null)
                throw new RequestException("ParentProductId cannot be null");

            return new ProductTierRequest(apiKey, appLanguage, parentProductId);
        }

        public ProductTierRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public ProductTierRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public ProductTierRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }
    }
}
