/*
 * Builds a v6 POST request that queries the ownership status of a batch of products and parses one
 * PurchaseStatus per product returned. The builder requires key, language, session and a non-null
 * list of ProductRequestBody, and passes through an optional stream type. The constructor clamps
 * the stream type, sets POST and appends the Session header. buildUrl adds the owned-products path
 * plus a stream type query parameter. getBody serializes each product with its own stream and
 * transaction type.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.PurchaseStatus;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostProductsRequest extends BaseRequest {
    private static final String STREAM_TYPE_KEY = "streamType";

    private ArrayList<ProductRequestBody> productRequests;
    private int streamType;

    public PostProductsRequest(String apiKey, String language, String session, ArrayList<ProductRequestBody> productRequests, int streamType) {
        super(apiKey, language);
        // Negative stream types are clamped to 0, so -3 becomes 0 while 2 stays 2. This clamp
        // affects only the query parameter, not the streamType values inside the body.
        this.streamType = Math.max(streamType, 0);
        this.httpMethod = "POST";

        this.headers.add(new Pair<>("Session", session));

        this.productRequests = productRequests;
    }

    /**
     * Each entry becomes an object with parentProductId, streamType and transactionType; for
     * example (5, 1, 3) gives 5, 1 and 3 under those keys. A JSONException skips only that entry.
     */
    private JSONArray buildProductsArray(ArrayList<ProductRequestBody> productRequests) {
        JSONArray result = new JSONArray();
        for (ProductRequestBody request : productRequests) {
            try {
                JSONObject productObj = new JSONObject();
                productObj.put("parentProductId", request.getParentProductId());
                productObj.put(STREAM_TYPE_KEY, request.getStreamType());
                productObj.put("transactionType", request.getTransactionType());

                result.put(productObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public String buildUrl(String host) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(appContext.getString(R.string.ownedProductsPath));

        // The query name comes from a string resource, and its value is the clamped request-level
        // stream type, so a stream type of 2 adds that parameter with the value 2.
        NetworkHelper.QueryUrlBuilder queryBuilder = new NetworkHelper.QueryUrlBuilder(builder.toString());
        queryBuilder.addParam(appContext.getString(R.string.streamTypeQueryParam), this.streamType);

        return queryBuilder.build();
    }

    @Override
    public String getBody() {
        // The body is sent as a bare JSON array, for example [] for an empty list, and it is
        // rebuilt on every call.
        JSONArray productsArray = buildProductsArray(this.productRequests);
        return productsArray.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.POST_OWNED_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ProductsResponse();
    }

    public static class ProductsResponse extends BaseRequest.Response {
        private static final String PRODUCTS_KEY = "products";

        private ArrayList<PurchaseStatus> products = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonResult) throws JSONException {
            // The base parse runs before products are read, so its results stay alongside the
            // product list.
            super.onJsonParsed(jsonResult);
            JSONArray productsArray = jsonResult.optJSONArray(PRODUCTS_KEY);
            if (productsArray != null) {
                for (int i = 0; i < productsArray.length(); i++) {
                    // optJSONObject yields null for a non-object element, and that null is passed
                    // straight to the PurchaseStatus constructor.
                    PurchaseStatus status = new PurchaseStatus(productsArray.optJSONObject(i));
                    this.products.add(status);
                }
            }
        }

        public ArrayList<PurchaseStatus> getProducts() {
            return products;
        }
    }

    public static class ProductRequestBody {
        private int parentProductId;
        private int streamType;
        private int transactionType;

        /**
         * The productId argument fills parentProductId. The argument order is product, stream
         * type, then transaction type.
         */
        public ProductRequestBody(int productId, int streamType, int transactionType) {
            this.parentProductId = productId;
            this.streamType = streamType;
            this.transactionType = transactionType;
        }

        public int getParentProductId() {
            return parentProductId;
        }

        public int getStreamType() {
            return streamType;
        }

        public int getTransactionType() {
            return transactionType;
        }
    }

    public static class PostProductsRequestBuilder {
        private String apiKey;
        private String appLanguage;
        private String session;
        /**
         * The default of 0 means an unset stream type sends the same query value as any negative
         * one after clamping.
         */
        private int streamType = 0;

        private ArrayList<PostProductsRequest.ProductRequestBody> productRequests;

        public PostProductsRequest build() throws RequestException {
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (this.appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }

            // Only null is rejected, so an empty list builds and posts [].
            if (this.productRequests == null) {
                throw new RequestException("ProductRequestBodies cannot be null");
            }

            return new PostProductsRequest(this.apiKey,
                    this.appLanguage,
                    this.session,
                    this.productRequests,
                    this.streamType
            );
        }

        public PostProductsRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public PostProductsRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public PostProductsRequestBuilder setProductRequests(ArrayList<PostProductsRequest.ProductRequestBody> productRequests) {
            this.productRequests = productRequests;
            return this;
        }

        public PostProductsRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public PostProductsRequestBuilder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }
    }
}
