/*
 * Builds a POST request that sends a product's type, item id, SKU, transaction type and video
 * type, with the Session header, and reads back a transaction id. The body is built once in the
 * constructor. The URL is a fixed resource path appended to the V6 base URL.
 * PurchaseVerifyPreResponse exposes the transactionId field of the reply.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseVerifyPreRequest extends BaseRequest {

    /**
     * Instance constants for three of the body keys; the other two keys are written as literals in
     * the constructor.
     */
    private final String productSkuKey = "productSku";
    private final String transactionTypeKey = "transactionTypeId";
    private final String videoTypeKey = "videoType";

    public PurchaseVerifyPreRequest(String apiKey, String appLang, String session, int purchaseProductType, int itemId, String productSku, int transactionTypeId, int videoType){
        super(apiKey, appLang);
        this.httpMethod = "POST";
        headers.add(new Pair<>("Session", session));

        this.body = new JSONObject();
        try {
            this.body.put("purchaseProductType", purchaseProductType);
            this.body.put("itemId", itemId);
            this.body.put(productSkuKey, productSku);
            this.body.put(transactionTypeKey, transactionTypeId);
            this.body.put(videoTypeKey, videoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String appending) {
        StringBuilder sb = new StringBuilder(baseUrlV6);
        // Called with no format arguments, so the resource text must hold no placeholders, or
        // String.format throws a MissingFormatArgumentException.
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.pre_verify_purchase_v8)));

        return sb.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PRE_VERIFY_PURCHASE_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PurchaseVerifyPreResponse();
    }

    public static class PurchaseVerifyPreResponse extends BaseRequest.Response{
        private static final String TRANSACTION_ID_KEY = "transactionId";
        private String transactionId;

        @Override
        protected void onJsonParsed(JSONObject json) {
            // optString gives an empty string when the key is absent, so getTransactionId returns
            // "" after such a parse. Before any parse it returns null.
            transactionId = json.optString(TRANSACTION_ID_KEY);
        }

        public String getTransactionId() {
            return transactionId;
        }
    }
}
