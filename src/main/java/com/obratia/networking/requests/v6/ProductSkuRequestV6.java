/*
 * Builds a request with no parameters for the list of product SKUs and parses the reply's "skus"
 * array into strings. Builder.createRequest rejects a missing key or language. The URL is the v6
 * base plus a fixed string resource, and getResponse supplies a new Response for each reply.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSkuRequestV6 extends ApiRequest {
    private ProductSkuRequestV6(String apiKey, String appLanguage) {
        super(apiKey, appLanguage);
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.GET_PRODUCT_SKUS_V6.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new ProductSkuRequestV6.Response();
    }

    @Override
    public String generateHttpRequestUrl(String apiKey) {
        StringBuilder httpUrl = new StringBuilder(BASE_V6_URL);
        // No arguments are passed, yet String.format still interprets percent sequences in the
        // resource text, so a literal percent sign there would need escaping.
        httpUrl.append(String.format(
                Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(R.string.v6_product_sku_request_string)));
        return httpUrl.toString();
    }

    public static class Builder {
        private String mApiKey;

        private String mAppLanguage;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setAppLanguage(String appLanguage) {
            mAppLanguage = appLanguage;
            return this;
        }

        /**
         * The key is checked before the language, so with both unset the key message is the one
         * thrown.
         */
        public ProductSkuRequestV6 createRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mAppLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }

            return new ProductSkuRequestV6(mApiKey, mAppLanguage);
        }
    }

    public static class Response extends ApiResponse {
        private final static String SKUS_KEY = "skus";

        private ArrayList<String> mSkus;

        /**
         * Without a "skus" array mSkus stays null; with an empty array it becomes an empty list.
         */
        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            JSONArray jsonSkus = response.optJSONArray(SKUS_KEY);

            if (jsonSkus != null) {
                mSkus = new ArrayList<>();
                for (int i = 0; i < jsonSkus.length(); i++) {
                    mSkus.add(jsonSkus.getString(i));
                }
            }
        }

        /**
         * Returns null when the reply lacked the array, so callers must check before iterating.
         */
        public ArrayList<String> getSkus() {
            return mSkus;
        }
    }
}
