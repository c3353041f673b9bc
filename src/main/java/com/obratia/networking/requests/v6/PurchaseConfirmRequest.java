/*
 * Confirms a purchase with a v6 PATCH whose JSON body carries the purchase token, product id,
 * transaction type and video type. The public constructor builds the body and session header
 * directly, with no builder checks. PurchaseConfirmResponse reports success only for one specific
 * response code.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseConfirmRequest extends BaseRequest {
    public PurchaseConfirmRequest(String apiKey, String appLang, String session,
                                  String purchaseToken, int parentProductId,
                                  int transactionTypeId, int videoType) {
        super(apiKey, appLang);
        httpMethod = "PATCH";

        //add headers here.
        headers.add(new Pair<>("Session", session));

        //Build the body
        body = new JSONObject();
        try {
            // If purchaseToken is null, put removes the key instead of storing a null, so the body
            // is sent without "purchaseToken".
            body.put("purchaseToken", purchaseToken);
            body.put("parentProductId", parentProductId);
            body.put("transactionTypeId", transactionTypeId);
            body.put("videoType", videoType);
        } catch (JSONException e) {
            // The exception is only printed: fields put before it stay in the body, and
            // construction continues.
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrlV6);
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.purchase_confirm_v6_path)));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.PATCH_PURCHASE_CONFIRM_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PurchaseConfirmResponse();
    }

    public static class PurchaseConfirmResponse extends BaseRequest.Response {
        private boolean purchaseConfirmed = false;

        public PurchaseConfirmResponse() {

        }

        @Override
        protected void onJsonParsed(JSONObject rootJson) {
            // Sets the flag only when getResponseCode() equals exactly 10000. Any other code
            // leaves it false, and the JSON content itself is not read.
            if (getResponseCode() == 10000) {
                purchaseConfirmed = true;
            }
        }

        public boolean isPurchaseConfirmed() {
            return purchaseConfirmed;
        }
    }
}
