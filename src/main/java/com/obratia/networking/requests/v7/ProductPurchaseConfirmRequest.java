/*
 * Sends a PATCH that confirms a purchase. The SKU goes into the URL path, while the purchase
 * token, parent product id, transaction type and video type go into a JSON body built in the
 * constructor along with the Session header. PurchaseConfirmResponse decides confirmation from the
 * response code alone.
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
 * Represents the ProductPurchaseConfirm Request for the v7 API.
 */

public class ProductPurchaseConfirmRequest extends BaseRequest {
    private String productSku;

    public ProductPurchaseConfirmRequest(String apiKey, String appLang, String sessionId, String productToken,
                                         String productSku, int productParentId, int transactionType,
                                         int videoType) {
        super(apiKey, appLang);
        this.httpMethod = "PATCH";
        // Kept only for buildUrl, which puts it in the path; the SKU is not added to the body.
        this.productSku = productSku;

        this.headers.add(new Pair<String, String>("Session", sessionId));

        this.body = new JSONObject();
        // A JSONException here is printed and swallowed, so construction never fails and the body
        // keeps the keys put before the error.
        try {
            body.put("purchaseToken", productToken);
            body.put("parentProductId", productParentId);
            body.put("transactionTypeId", transactionType);
            body.put("videoType", videoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String extension) {
        // Build query string using ordered params
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.PRODUCT_PURCHASE_CONFIRM_PATH), productSku));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PATCH_PURCHASE_CONFIRM_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PurchaseConfirmResponse();
    }


    public static class PurchaseConfirmResponse extends BaseRequest.Response {
        private boolean confirmed = false;

        /**
         * The JSON content is not read. confirmed starts false and is only ever set to true, never
         * reset.
         */
        @Override
        protected void onJsonParsed(JSONObject json) {
            // 10000 is the response code that marks a confirmed purchase
            if(this.getResponseCode() == 10000)
                confirmed = true;
        }

        public boolean isConfirmed() {
            return confirmed;
        }

    }
}
