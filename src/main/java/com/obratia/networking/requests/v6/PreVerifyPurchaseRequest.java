/*
 * Builds a POST request that checks a purchase before it is made. It sends the parent product id,
 * product SKU, transaction type and video type as a JSON body, with the session token in a header.
 * The public constructor builds the body once and validates nothing. PreVerifyPurchaseResponse
 * reads a transaction id and a key back from the reply.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class PreVerifyPurchaseRequest extends BaseRequest{

    private final String parentProductIdKey = "parentProductId";
    private final String productSkuKey = "productSku";
    private final String transactionTypeIdKey = "transactionTypeId";
    private final String videoTypeKey = "videoType";

    public PreVerifyPurchaseRequest(String apiKey, String appLanguage, String sessionToken, int parentProductId, String productSku,
                                 int transactionTypeId, int videoType) {
        super(apiKey, appLanguage);

        this.httpMethod = "POST";
        this.headers.add(new Pair("Session", sessionToken));

        this.body = new JSONObject();
        try {
            // All four puts always run, but with org.json a null productSku removes its key, so
            // the body then holds three keys.
            this.body.put(parentProductIdKey, parentProductId);
            this.body.put(productSkuKey, productSku);
            this.body.put(transactionTypeIdKey, transactionTypeId);
            this.body.put(videoTypeKey, videoType);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String apiKey) {
        // The path pattern is formatted with no arguments, and every value travels in the body.
        return new StringBuilder(baseUrlV6)
                .append(String.format(Locale.ENGLISH, appContext.getString(R.string.preVerifyPurchasePath)))
                .toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CYBERSOURCE_PRE_VERIFY_PURCHASE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {return new PreVerifyPurchaseResponse();}

    public static class PreVerifyPurchaseResponse extends BaseRequest.Response{

        private static final String TRANSACTION_ID_KEY = "transactionId";
        private static final String TOTP_KEY_NAME = "totpKey";

        private String transactionId;
        private String totpKey;

        @Override
        protected void onJsonParsed(JSONObject data) {
            // A missing key gives an empty string from optString rather than null or an exception.
            transactionId = data.optString(TRANSACTION_ID_KEY);
            totpKey = data.optString(TOTP_KEY_NAME);
        }

        public String getTotpKey() {
            return totpKey;
        }

        public String getTransactionId() {
            return transactionId;
        }
    }
}
