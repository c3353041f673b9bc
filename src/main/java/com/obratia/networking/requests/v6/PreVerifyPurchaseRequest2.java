/*
 * Starts a purchase check by sending a POST request to the v6 API. The body is a JSON object with
 * the parent product id, product SKU, transaction type and video type, and the session goes in a
 * "Session" header. There is no builder: the public constructor takes every value and builds the
 * body at once. The response reads back one transaction id.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PreVerifyPurchaseRequest2 extends BaseRequest {
    /**
     * These key names are instance fields, not static ones.
     */
    private final String PRODUCT_SKU_KEY = "productSku";
    private final String TRANSACTION_TYPE_ID_KEY = "transactionTypeId";
    private final String VIDEO_TYPE_KEY = "videoType";

    /**
     * No argument is checked here. A null SKU is passed straight to put.
     */
    public PreVerifyPurchaseRequest2(String apiKey, String appLanguage, String session, int parentProductId,
                                     String productSku, int transactionTypeId, int videoType) {

        super(apiKey, appLanguage);
        httpMethod = "POST";
        headers.add(new Pair<>("Session", session));

        // body is inherited from BaseRequest and filled in here, before the request is sent.
        body = new JSONObject();
        try {
            body.put("parentProductId", parentProductId);
            body.put(PRODUCT_SKU_KEY, productSku);
            body.put(TRANSACTION_TYPE_ID_KEY, transactionTypeId);
            body.put(VIDEO_TYPE_KEY, videoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // String.format is given no arguments here, so the path is expected to need no values
        // filled in.
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.preVerifyPurchasePath)));
        return url.toString();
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
        protected void onJsonParsed(JSONObject jsonObject) {
            // optString gives an empty string, not null, when "transactionId" is absent.
            transactionId = jsonObject.optString(TRANSACTION_ID_KEY);
        }

        public String getTransactionId() {
            return transactionId;
        }
    }
}
