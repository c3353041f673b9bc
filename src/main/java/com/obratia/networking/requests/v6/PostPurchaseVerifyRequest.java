/*
 * Sends a POST with a Session header and a JSON body of purchase details to a fixed verify URL.
 * The response counts the purchase as verified only when its code is 10000. All request state is
 * built in the constructor; buildUrl ignores its argument.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Post Purchase Verify Request
 */
public class PostPurchaseVerifyRequest extends BaseRequest {
    public PostPurchaseVerifyRequest(String apiKey,
                                     String appLanguage,
                                     String session,
                                     String packageName,
                                     String purchaseToken,
                                     int parentProductId,
                                     String productSku,
                                     int transactionTypeId,
                                     int videoType)
    {
        super(apiKey, appLanguage);

        this.httpMethod = "POST";

        this.headers.add(new Pair<>("Session", session));
        // org.json treats a put with a null value as removing the key, so a null packageName,
        // purchaseToken or productSku is left out of the body rather than sent as null.
        this.body = new JSONObject();

        try {
            //necessary parameter to be attached on the request's body
            this.body.put("packageName", packageName);
            this.body.put("purchaseToken", purchaseToken);
            this.body.put("parentProductId", parentProductId);
            this.body.put("productSku", productSku);
            this.body.put("transactionTypeId", transactionTypeId);
            this.body.put("videoType", videoType);

        } catch (JSONException e) {
            // A failure is only printed; construction goes on and the body keeps whatever keys
            // were added before the error.
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String request) {
        StringBuilder requestBuilder = new StringBuilder(BaseRequest.baseUrlV6);

        // With no arguments, String.format returns the resource text as it is, as long as it holds
        // no format specifiers.
        requestBuilder.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.purchaseVerifyUrl)));

        return(requestBuilder.toString());
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.POST_PURCHASE_VERIFY_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PostPurchaseVerifyResponse();
    }

    public static class PostPurchaseVerifyResponse extends BaseRequest.Response
    {
        private boolean purchaseVerified = false;

        // default constructor
        public PostPurchaseVerifyResponse() {
            super();
        }

        /**
         * Verification depends only on the base response code; no body field is read.
         */
        @Override
        protected void onJsonParsed(JSONObject responseJson) {
            // 10000 is the success response code
            if (this.getResponseCode() == 10000) {
                purchaseVerified = true;
            }

        }

        public boolean isPurchaseVerified() {
            return purchaseVerified;
        }

    }
}
