/*
 * Sends a POST that redeems a product. The builder checks the key, language and session, then
 * passes the parent product id and definition to the constructor, which adds the Session header.
 * getBody writes those two numbers as JSON each time it is called, and buildUrl adds a fixed path.
 * The response type reads nothing from the reply.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the Product Redemption Request for the v7 API.
 */

public class ProductRedemptionRequest extends BaseRequest {
    private int parentProductId;
    private int definition;

    /**
     * Protected, so code outside this package and its subclasses gets instances through the
     * builder.
     */
    protected ProductRedemptionRequest(String apiKey, String appLang, String session, int parentProductId, int definition) {
        super(apiKey, appLang);
        this.httpMethod = "POST";
        this.parentProductId = parentProductId;
        this.definition = definition;

        this.headers.add(new Pair<String, String>("Session", session));
    }


    @Override
    public String buildUrl(String extension) {
        // Build query string using ordered params
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        urlBuilder.append(appContext.getString(R.string.PRODUCT_REDEMPTION_PATH));
        return urlBuilder.toString();
    }

    /**
     * Builds a fresh JSON string on every call instead of using a stored body, so it reflects the
     * fields at call time. For parentProductId 7 and definition 2 the string holds those two
     * numbers under their keys.
     */
    @Override
    public String getBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("parentProductId", parentProductId);
            jsonBody.put("definition", definition);
        } catch (JSONException e) {
            // On failure the exception is printed and the partly filled object is still serialized
            // and returned.
            e.printStackTrace();
        }

        return jsonBody.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PRODUCT_REDEMPTION_V7.ordinal();
    }



    @Override
    public BaseRequest.Response createResponse() {
        return new ProductRedemptionResponse();
    }


    /**
     * Fields start at 0 or null until a setter is called.
     */
    public static class ProductRedemptionRequestBuilder {
        protected String apiKey;
        protected int parentProductId;
        protected int definition;
        protected String appLang;
        protected String session;

        public ProductRedemptionRequestBuilder() {

        }

        public ProductRedemptionRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;

            return this;
        }

        public ProductRedemptionRequestBuilder setDefinition(int definition) {
            this.definition = definition;

            return this;
        }

        public ProductRedemptionRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;

            return this;
        }

        public ProductRedemptionRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;

            return this;
        }

        public ProductRedemptionRequestBuilder setSession(String session) {
            this.session = session;

            return this;
        }
        /**
         * parentProductId and definition are not checked, so a builder that never set them sends 0
         * for both.
         */
        public ProductRedemptionRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLang cannot be null");
            if (session == null)
                throw new RequestException("Session cannot be null");

            return new ProductRedemptionRequest(apiKey, appLang, session, parentProductId, definition);
        }
    }


    public static class ProductRedemptionResponse extends BaseRequest.Response implements Serializable {
        private static final long serialVersionUID = -3324732510581648463L;

        /**
         * Reads nothing from the reply.
         */
        @Override
        protected void onJsonParsed(JSONObject json) {

        }
    }
}
