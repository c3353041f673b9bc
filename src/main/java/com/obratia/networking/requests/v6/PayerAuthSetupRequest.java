/*
 * Builds a POST request that starts payer authentication. The id passed as paymentType goes into
 * the URL path, the session token goes in a header, and optional payment details go in a JSON body
 * built once in the constructor. PayerAuthSetupResponse reads the status, access token,
 * device-data collection URL and reference id from the reply. There is no builder: the public
 * constructor checks none of its arguments.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class PayerAuthSetupRequest extends BaseRequest{

    private String payerAuthId;

    public PayerAuthSetupRequest(String apiKey, String appLanguage, String sessionToken, String paymentType,
                                 String fluidData, int productId, String transient_Token, String accessToken){
        super(apiKey, appLanguage);
        this.httpMethod = "POST";
        this.headers.add(new Pair("Session", sessionToken));

        // The paymentType argument is stored as the path id that buildUrl inserts.
        this.payerAuthId = paymentType;

        // The body is a field filled once here, not rebuilt for each send.
        this.body = new JSONObject();
        try {
            // Each entry is added only when present: strings must be non-null and non-empty, and
            // productId must be positive, so 0 or -1 leaves out "transactionTypeId". For example,
            // with only fluidData given, the body holds just "fluidData".
            if(!NetworkHelper.isNullOrEmptyString(fluidData)){
                this.body.put("fluidData", fluidData);
            }
            if(productId > 0){
                this.body.put("transactionTypeId", productId);
            }
            if(!NetworkHelper.isNullOrEmptyString(transient_Token)){
                this.body.put("transientToken", transient_Token);
            }
            if(!NetworkHelper.isNullOrEmptyString(accessToken)){
                // The accessToken argument is sent under the "consumerTokenId" key.
                this.body.put("consumerTokenId", accessToken);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String apiKey) {
        return new StringBuilder(baseUrlV6)
                .append(String.format(Locale.ENGLISH, appContext.getString(R.string.payerAuthSetupPath), payerAuthId))
                .toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CYBERSOURCE_PAYER_AUTH_SETUP_V6.ordinal();
    }

    public static class PayerAuthSetupResponse extends BaseRequest.Response{
        private static final String STATUS_KEY = "status";
        private static final String ACCESS_TOKEN_KEY = "accessToken";
        private static final String DEVICE_DATA_COLLECTION_URL_KEY = "deviceDataCollectionUrl";
        private static final String REFERENCE_ID_KEY = "referenceId";

        private String status;
        private String accessToken;
        private String deviceDataCollectionUrl;
        private String referenceId;

        @Override
        protected void onJsonParsed(JSONObject data) {
            // optString returns an empty string for a missing key, so each getter yields "" rather
            // than null when the server leaves out a field.
            status = data.optString(STATUS_KEY);
            accessToken = data.optString(ACCESS_TOKEN_KEY);
            deviceDataCollectionUrl = data.optString(DEVICE_DATA_COLLECTION_URL_KEY);
            referenceId = data.optString(REFERENCE_ID_KEY);
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getDeviceDataCollectionUrl() {
            return deviceDataCollectionUrl;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public String getStatus() {
            return status;
        }
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PayerAuthSetupResponse();
    }

}
