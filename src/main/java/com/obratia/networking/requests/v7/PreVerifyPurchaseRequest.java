/*
 * Sends a POST that pre-verifies a purchase. The constructor fixes the method, adds the Session
 * header and fills a JSON body with the parent product id, SKU, transaction type and video type.
 * buildUrl adds only a fixed path. The response keeps the transaction id returned by the server.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the PreVerifyPurchase Request for the v7 API.
 */

public class PreVerifyPurchaseRequest extends BaseRequest {
    private final String productSkuKey = "productSku";
    private final String transactionTypeIdKey = "transactionTypeId";
    private final String videoTypeKey = "videoType";

    public PreVerifyPurchaseRequest(String apiKey, String appLang, String sessionId, int productParentId, String productSku, int transactionType, int videoType) {
        super(apiKey, appLang);
        this.httpMethod = "POST";
        this.headers.add(new Pair<String, String>("Session", sessionId));

        // The body is built once, here. A JSONException is printed and swallowed, so construction
        // still succeeds and the body keeps whatever keys were put before the error.
        this.body = new JSONObject();
        try {
            body.put("parentProductId", productParentId);
            body.put(productSkuKey, productSku);
            body.put(transactionTypeIdKey, transactionType);
            body.put(videoTypeKey, videoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String extension) {
        // Build query string using ordered params
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        // The path template gets no arguments; all request data travels in the body.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.PRE_VERIFY_PURCHASE_PATH)));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PRE_VERIFY_PURCHASE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PreVerifyPurchaseResponse();
    }

    public static class PreVerifyPurchaseResponse extends BaseRequest.Response {
        private static final String TRANSACTION_ID_KEY = "transactionId";
        private String transactionId;

        @Override
        protected void onJsonParsed(JSONObject json) {
            // optString returns an empty string when transactionId is absent, so callers see ""
            // rather than null.
            this.transactionId = json.optString(TRANSACTION_ID_KEY);
        }

        public String getTransactionId() {
            return transactionId;
        }

    }
}
