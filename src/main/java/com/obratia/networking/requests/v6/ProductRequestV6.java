/*
 * Builds a request for the tier details of one parent product and parses the reply into a list of
 * ProductV6 objects. Callers fill in the nested Builder, whose createRequest checks that the key,
 * language and parent id were all set before it calls the private constructor. The URL is the v6
 * base plus a string resource formatted with the parent id. getResponse hands out a fresh
 * Response, which turns the "productTierDetails" array into products.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.v6.ProductV6;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductRequestV6 extends ApiRequest {
    /**
     * Set once by the constructor and read only when the URL is built.
     */
    private int mParentProductId;

    private ProductRequestV6(String apiKey, String appLanguage, int parentProductId) {
        super(apiKey, appLanguage);
        mParentProductId = parentProductId;
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.GET_PRODUCT_V6.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String apiKey) {
        StringBuilder httpUrl = new StringBuilder(BASE_V6_URL);
        // Locale.ENGLISH keeps the formatted id in ASCII digits whatever the device locale, so the
        // path is the same on every phone.
        httpUrl.append(String.format(
                Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(R.string.v6_product_request_string),
                mParentProductId));
        return httpUrl.toString();
    }

    public static class Builder {
        private String mApiKey;

        private String mAppLanguage;

        /**
         * Boxed so that null can mean the setter was never called; createRequest relies on this to
         * reject an unset id.
         */
        private Integer mParentProductId;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setAppLanguage(String appLanguage) {
            mAppLanguage = appLanguage;
            return this;
        }

        public Builder setParentProductId(int parentProductId) {
            mParentProductId = parentProductId;
            return this;
        }

        /**
         * Checks run in field order, so with several values unset the message names the first
         * missing one, for example the key before the language.
         */
        public ProductRequestV6 createRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mAppLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }

            if (mParentProductId == null) {
                throw new ApiRequestException("ParentProductId cannot be null");
            }

            return new ProductRequestV6(mApiKey, mAppLanguage, mParentProductId);
        }
    }

    public static class Response extends ApiResponse {
        private final static String PRODUCT_DETAILS = "productTierDetails";

        private ArrayList<ProductV6> mProducts;

        /**
         * A missing or non-array key leaves mProducts null rather than empty, while an empty array
         * yields an empty list; getJSONObject throws JSONException when an element is not an
         * object.
         */
        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            JSONArray jsonProducts = response.optJSONArray(PRODUCT_DETAILS);

            if (jsonProducts != null) {
                mProducts = new ArrayList<>();
                for (int i = 0; i < jsonProducts.length(); i++) {
                    mProducts.add(new ProductV6(jsonProducts.getJSONObject(i)));
                }
            }
        }

        /**
         * Returns null when the reply carried no product array, so callers must check before
         * iterating.
         */
        public ArrayList<ProductV6> getProducts() {
            return mProducts;
        }
    }
}
