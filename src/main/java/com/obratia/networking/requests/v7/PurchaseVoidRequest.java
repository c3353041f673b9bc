/*
 * Sets no body, so the PATCH carries only the session header and the path. PurchaseVoidResponse
 * turns its verified flag on only when the response code is exactly 10000.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * PurchaseVoid request class: sends the session header and patches the purchase void url
 * built from the purchase id and the void reason.
 */
public class PurchaseVoidRequest extends BaseRequest {

    private String purchaseId;
    private String voidReason;

    public PurchaseVoidRequest(String apiKey, String appLang, String session, String purchaseId, String voidReason) {
        super(apiKey, appLang);
        httpMethod = "PATCH";
        headers.add(new Pair<>("Session", session));
        this.purchaseId = purchaseId;
        this.voidReason = voidReason;
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // purchaseId fills the first placeholder and voidReason the second, formatted with
        // Locale.ENGLISH. Swapping the arguments swaps their positions in the path.
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.purchase_void_path), purchaseId, voidReason));
        return url.toString();
    }

    @Override
    public int getRequestType() {
        int request = NetworkConstants.RequestType.PATCH_PURCHASE_VOID_V7.ordinal();
        return request;
    }

    public static class PurchaseVoidResponse extends BaseRequest.Response {


        /**
         * Starts false and is never reset, so it reads true only after parsing a reply whose
         * response code is 10000.
         */
        private boolean verified = false;

        @Override
        protected void onJsonParsed(JSONObject json) {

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
        return new PurchaseVoidResponse();
    }
}
