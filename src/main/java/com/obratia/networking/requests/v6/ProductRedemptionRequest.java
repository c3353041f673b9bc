/*
 * Posts a redemption of one or more parent products to a v6 endpoint and reports the remaining
 * credits along with a result code for each product. ProductRedemptionRequestBuilder validates its
 * inputs and hands the id list and an optional forced id to the private constructor. getBody
 * serializes them into a JSON object. ProductRedemptionResponse parses the reply into
 * creditsAvailable and a list of ProductResponseCode entries. The session is sent as a Session
 * header.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductRedemptionRequest extends BaseRequest {

    /**
     * Holds the builder's list by reference. Changes the caller makes to that list before getBody
     * runs therefore show up in the body.
     */
    private ArrayList<String> parentProductIds;
    private int forcedId;

    private ProductRedemptionRequest(String apiKey, String appLang, String session, ArrayList<String> parentProductIds, int forcedId) {
        super(apiKey, appLang);
        httpMethod = "POST";
        this.parentProductIds = parentProductIds;
        this.forcedId = forcedId;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String deviceId) {
        return baseUrlV6 +
                appContext.getString(R.string.PRODUCT_REDEMPTION_PATH);
    }

    @Override
    public String getBody() {
        JSONObject body = new JSONObject();
        try {
            // Joins the ids into one string with a comma after every id, including the last. For
            // example, ["7", "9"] becomes "7,9,".
            String parentProductIdsValue = "";
            for (String id : parentProductIds) {
                parentProductIdsValue += id + ",";
            }
            body.put("parentProductIds", parentProductIdsValue);
            // -1 means no forced id is sent
            if (forcedId != -1) {
                body.put("forcedId", forcedId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PRODUCT_REDEMPTION_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ProductRedemptionResponse();
    }

    public static class ProductRedemptionResponse extends BaseRequest.Response implements Serializable {

        private static final String CREDITS_AVAILABLE_KEY = "creditsAvailable";
        private static final String PRODUCT_RESPONSE_CODES_KEY = "productResponseCodes";
        private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";
        private static final String DEFINITION_KEY = "definition";
        private static final String RESPONSE_CODE_KEY = "responseCode";
        private static final long SERIAL_VERSION_UID = -3324732510581648463L;

        private int creditsAvailable;
        private ArrayList<ProductResponseCode> productResponseCodes = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {

            // getInt throws JSONException when creditsAvailable is missing or not numeric, so a
            // reply without it fails the parse.
            creditsAvailable = jsonObject.getInt(CREDITS_AVAILABLE_KEY);
            // getJSONArray makes productResponseCodes required as well. An empty array simply
            // leaves the list empty.
            JSONArray productResponseCodeJsonArray = jsonObject.getJSONArray(PRODUCT_RESPONSE_CODES_KEY);
            if (productResponseCodeJsonArray != null && productResponseCodeJsonArray.length() > 0) {
                for (int i = 0; i < productResponseCodeJsonArray.length(); i++) {
                    // Each element must be an object with integer parentProductId, definition and
                    // responseCode fields. Otherwise the ProductResponseCode constructor throws
                    // and the parse stops with the list partly filled.
                    ProductResponseCode productResponseCode = new ProductResponseCode(productResponseCodeJsonArray.getJSONObject(i));
                    productResponseCodes.add(productResponseCode);
                }
            }

        }

        public int getCreditsAvailable() {
            return creditsAvailable;
        }

        public ArrayList<ProductResponseCode> getProductResponseCodes() {
            return productResponseCodes;
        }


        /**
         * Holds one product's outcome. It reads the key constants of the enclosing response, which
         * a nested static class may do even though they are private.
         */
        public static class ProductResponseCode implements Serializable {

            private static final long SERIAL_VERSION_UID = 3126929881047520036L;

            private int parentProductId;
            private int definition;
            private  int responseCode;

            public ProductResponseCode(JSONObject jsonObject) throws JSONException {

                parentProductId = jsonObject.getInt(PARENT_PRODUCT_ID_KEY);
                definition = jsonObject.getInt(DEFINITION_KEY);
                responseCode = jsonObject.getInt(RESPONSE_CODE_KEY);

            }

            public int getDefinition() {
                return definition;
            }

            public int getParentProductId() {
                return parentProductId;
            }

            public int getResponseCode() {
                return responseCode;
            }
        }
    }



    public static class ProductRedemptionRequestBuilder {

        private String apiKey;
        private String appLanguage;
        private String session;
        private ArrayList<String> productIds;
        /**
         * Defaults to -1, the value getBody treats as absent, so leaving it unset omits forcedId
         * from the body.
         */
        private int forcedId = -1;

        public ProductRedemptionRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLanguage == null)
                throw new RequestException("AppLang cannot be null");
            if (session == null)
                throw new RequestException("Session cannot be null");

            // An empty or unset list is rejected here. This guarantees that getBody always has at
            // least one id to join.
            if (productIds == null || productIds.size() == 0) {
                throw new RequestException("ProductIds must have at least one value");
            }
            return new ProductRedemptionRequest(apiKey, appLanguage, session, productIds, forcedId);
        }

        public ProductRedemptionRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public ProductRedemptionRequestBuilder setForcedId(int forcedId) {
            this.forcedId = forcedId;
            return this;
        }

        public ProductRedemptionRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public ProductRedemptionRequestBuilder setProductIds(ArrayList<String> productIds) {
            this.productIds = productIds;
            return this;
        }

        public ProductRedemptionRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

    }
}
