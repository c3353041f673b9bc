/*
 * Builds a PATCH request that confirms a purchase on the server. The constructor sets the Session
 * header and a JSON body holding the product type, transaction type, video type and payment
 * gateway. purchaseId is kept apart and formatted into the URL path. The response marks the
 * purchase confirmed only when the inherited response code equals 10000.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseConfirmRequest extends BaseRequest {

    private String purchaseId;

    public PurchaseConfirmRequest(String apiKey, String appLang, String session, String channelId, String purchaseId, int puchaseProductType, int transactionTypeId, int videoType, int paymentGateway){
        super(apiKey, appLang);
        // Uses PATCH, whereas the other purchase requests in this package use POST.
        this.httpMethod = "PATCH";

        this.purchaseId = purchaseId;

        headers.add(new Pair<>("Session", session));

        this.body = new JSONObject();
        try {
            this.body.put("purchaseProductType", puchaseProductType);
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
        // Substitutes purchaseId into the resource template with a fixed English locale.
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.purchase_confirm_v8), purchaseId));

        return sb.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PATCH_PURCHASE_CONFIRM_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PurchaseConfirmResponse();
    }

    public static class PurchaseConfirmResponse extends BaseRequest.Response{

        private boolean confirmed = false;

        @Override
        protected void onJsonParsed(JSONObject json) {
            int responseCode = getResponseCode();
            if (responseCode == 10000){
                confirmed = true;
            }
        }

        public boolean isConfirmed() {
            return confirmed;
        }
    }
}
