/*
 * Posts a purchase-verification call. Its JSON body is assembled once in the constructor, and the
 * order id is formatted into the URL path. The response does not read the JSON content; it reports
 * success only when the response code equals 10000.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class PurchaseVerifyRequest extends BaseRequest {

    private String orderId;

    public PurchaseVerifyRequest(String apiKey, String appLang, String session, String packageName, String purchaseToken, String orderId, int parentId, String productSku, int transactionTypeId, int videoType) {
        super(apiKey, appLang);
        httpMethod = "POST";
        this.orderId = orderId;
        headers.add(new Pair<>("Session", session));
        // The body is fixed at construction, and parentId is sent under the key parentProductId.
        // All puts share one try block, so a failed put keeps only the fields added before it.
        body = new JSONObject();
        try {
            body.put("packageName", packageName);
            body.put("purchaseToken", purchaseToken);
            body.put("parentProductId", parentId);
            body.put("productSku", productSku);
            body.put("transactionTypeId", transactionTypeId);
            body.put("videoType", videoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // Locale.ENGLISH keeps the formatting independent of the device locale. orderId fills the
        // resource's placeholder.
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.purchase_verify_path), orderId));
        return url.toString();
    }

    @Override
    public int getRequestType() {
        int request = NetworkConstants.RequestType.POST_PURCHASE_VERIFY_V7.ordinal();
        return request;
    }

    public static class PurchaseVerifyResponse extends BaseRequest.Response {


        private boolean verified = false;

        @Override
        protected void onJsonParsed(JSONObject json) {

            // Any other code, for example 10001, leaves verified false. The json argument is not
            // read.
            if (this.getResponseCode() == 10000) {

                verified = true;

            }

        }

        public boolean isVerified() {
            return verified;
        }
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PurchaseVerifyResponse();
    }
}
