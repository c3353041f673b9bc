/*
 * Builds a POST request that asks the server to verify a store purchase identified by purchaseId.
 * The constructor adds the Session header and fills the inherited body field with the purchase
 * details. buildUrl places purchaseId into a string-resource path template. The response reports
 * verified only when the server's response code is 10000.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PostPurchaseVerifyRequest extends BaseRequest {

    /**
     * Kept only for building the URL; it is not put into the JSON body.
     */
    private String purchaseId;

    public PostPurchaseVerifyRequest(String apiKey, String appLang, String session, int purchaseProductType, int itemId,
                                     int transactionTypeId, int videoType, String packageName, String purchaseToken, String purchaseId, String productSku, int paymentGateway){
        super(apiKey, appLang);
        this.httpMethod = "POST";
        this.purchaseId = purchaseId;

        headers.add(new Pair<>("Session", session));

        // Built once here rather than in a getBody override, so the body is fixed at construction.
        this.body = new JSONObject();
        try {
            this.body.put("purchaseProductType", purchaseProductType);
            this.body.put("packageName", packageName);
            this.body.put("purchaseToken", purchaseToken);
            this.body.put("itemId", itemId);
            this.body.put("productSku", productSku);
            this.body.put("transactionTypeId", transactionTypeId);
            this.body.put("videoType", videoType);
            this.body.put("paymentGateway", paymentGateway);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String appending) {
        StringBuilder sb = new StringBuilder(baseUrlV6);
        // String.format with Locale.ENGLISH fills the template's placeholder with purchaseId,
        // independent of the device locale.
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.post_purchase_verify_v8), purchaseId));

        return sb.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.POST_PURCHASE_VERIFY_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PostPurchaseVerifyResponse();
    }

    public static class PostPurchaseVerifyResponse extends BaseRequest.Response{

        private boolean verified = false;

        @Override
        protected void onJsonParsed(JSONObject json) {
            int responseCode = getResponseCode();
            if (responseCode == 10000){
                verified = true;
            }
        }

        public boolean isVerified() {
            return verified;
        }
    }
}
