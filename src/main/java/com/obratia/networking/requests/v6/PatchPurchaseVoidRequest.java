/*
 * Sends a PATCH request with a Session header to a URL formed from a transaction id and a purchase
 * token. The response reports whether the purchase was voided, judged only by the response code.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Patch Purchase Void Request
 */
public class PatchPurchaseVoidRequest extends BaseRequest {

    private String transactionId;
    private String purchaseToken;

    public PatchPurchaseVoidRequest(String apiKey,
                                    String appLanguage,
                                    String session,
                                    String transactionId,
                                    String purchaseToken)
    {
        super(apiKey, appLanguage);

        // The inherited method and headers are set in the constructor, so every instance is a
        // PATCH that carries this session value, even a null one.
        this.httpMethod = "PATCH";
        this.headers.add(new Pair<>("Session", session));
        this.transactionId = transactionId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String buildUrl(String request) {
        StringBuilder requestBuilder = new StringBuilder(BaseRequest.baseUrlV6);

        String urlFormat = BaseRequest.appContext.getString(R.string.purchaseVoidUrl);

        // The transaction id and the token fill the format's specifiers in this order.
        requestBuilder.append(String.format(Locale.ENGLISH, urlFormat, transactionId, purchaseToken));

        return(requestBuilder.toString());
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PATCH_PURCHASE_VOID_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PatchPurchaseVoidResponse();
    }

    public static class PatchPurchaseVoidResponse extends BaseRequest.Response
    {
        private boolean voided = false;

        // default constructor
        public PatchPurchaseVoidResponse() {
            super();
        }

        /**
         * No JSON field is read; only code 10000 sets voided, and any other code leaves it false.
         */
        @Override
        protected void onJsonParsed(JSONObject responseJson) {
            // is success code or not
            if (this.getResponseCode() == 10000) {
                voided = true;
            }

        }

        public boolean isVoided() {
            return voided;
        }

    }

}
