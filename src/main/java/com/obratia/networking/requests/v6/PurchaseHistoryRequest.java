/*
 * Retrieves the purchase history for a product id over v6 and parses three lists from the reply.
 * The builder checks the key, language and session, and the private constructor adds the session
 * header. buildUrl places parentProductId in the history path. PurchaseHistoryResponse fills its
 * three lists from the "products", "consumerPurchases" and "creditBundles" arrays, using the
 * ProductDetail, CreditPurchase and CreditBundle constructors.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.CreditBundle;
import com.obratia.networking.data.catalog.CreditPurchase;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRequest extends BaseRequest{
    private int parentProductId;

    private PurchaseHistoryRequest(String apiKey, String appLang, String session, int parentProductId) {
        super(apiKey, appLang);

        this.parentProductId = parentProductId;

        //add headers here.
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrlV6);
        // Locale.ENGLISH keeps the id's digits ASCII in the path regardless of the device
        // language.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.purchase_history_v6_path), parentProductId));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.PURCHASE_HISTORY_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PurchaseHistoryResponse();
    }

    public static class PurchaseHistoryRequestBuilder {
        private String apiKey;
        private String appLang;
        private String session;

        /**
         * There is no sentinel here: left unset, this holds the int default 0, and build sends 0
         * in the URL because only the three strings are checked.
         */
        private int parentProductId;

        /**
         * Checks the key, then the language, then the session, so the first null in that order
         * names the exception.
         */
        public PurchaseHistoryRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            return new PurchaseHistoryRequest(apiKey, appLang, session, parentProductId);
        }

        public PurchaseHistoryRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public PurchaseHistoryRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public PurchaseHistoryRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public PurchaseHistoryRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }
    }

    public static class PurchaseHistoryResponse extends BaseRequest.Response{

        private static final String PRODUCTS_KEY = "products";
        private static final String CONSUMER_PURCHASES_KEY = "consumerPurchases";
        private static final String CREDIT_BUNDLES_KEY = "creditBundles";

        /**
         * The three lists start empty and are only appended to, so each getter returns an empty
         * list rather than null when an array has no elements.
         */
        private ArrayList<ProductDetail> products = new ArrayList<>();
        private ArrayList<CreditPurchase> consumerPurchases = new ArrayList<>();
        private ArrayList<CreditBundle> creditBundles = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject rootJson) throws JSONException {
            JSONArray productArray = rootJson.getJSONArray(PRODUCTS_KEY);
            if (productArray != null){
                for (int i=0; i<productArray.length(); i++){
                    JSONObject product = productArray.getJSONObject(i);
                    ProductDetail productDetail = new ProductDetail(product);

                    products.add(productDetail);
                }
            }

            JSONArray purchaseArray = rootJson.getJSONArray(CONSUMER_PURCHASES_KEY);
            if (purchaseArray != null){
                for (int i=0; i<purchaseArray.length(); i++){
                    JSONObject purchase = purchaseArray.getJSONObject(i);
                    CreditPurchase creditPurchase = new CreditPurchase(purchase);

                    consumerPurchases.add(creditPurchase);
                }
            }

            JSONArray creditArray = rootJson.getJSONArray(CREDIT_BUNDLES_KEY);
            if (creditArray != null){
                for (int i=0; i<creditArray.length(); i++){
                    JSONObject credit = creditArray.getJSONObject(i);
                    CreditBundle creditBundle = new CreditBundle(credit);

                    creditBundles.add(creditBundle);
                }
            }
        }

        /**
         * This and the next two getters return the fields themselves, so caller edits show up in
         * this response.
         */
        public ArrayList<CreditPurchase> getConsumerPurchases() {
            return consumerPurchases;
        }

        public ArrayList<CreditBundle> getCreditBundles() {
            return creditBundles;
        }

        public ArrayList<ProductDetail> getProducts() {
            return products;
        }
    }
}
