/*
 * Asks the server to check payer authentication for a pending payment, using an AuthResponse from
 * an earlier step. The constructor builds the whole body at once: authData with the transaction
 * id, paymentData with a token, and a billing address decoded from the AuthResponse payload in the
 * same way CyberSourceCheckoutRequest decodes its payload. The token from the AuthResponse becomes
 * part of the URL path. PayerAuthCheckResponse parses the verdict, and CyberSourceCheckoutRequest
 * later copies its status-dependent authTransactionId, veresEnrolled and specificationVersion into
 * its own body.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.AuthResponse;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PayerAuthCheckRequest extends BaseRequest {

    private static String COUNTRY_KEY = "country";
    private static String FIRST_NAME_KEY = "firstName";
    private static String LAST_NAME_KEY = "lastName";
    private static String ADDRESS_KEY = "address";
    private static String ADDRESS2_KEY = "address2";
    private static String LINE1_KEY = "line1";
    private static String LINE2_KEY = "line2";
    private static String POSTAL_CODE_KEY = "postalCode";
    private static String CITY_KEY = "city";
    private static String PROVINCE_KEY = "province";
    private static String REGION_KEY = "region";
    private static String EMAIL_KEY = "email";
    private static String BILLING_ADDRESS_KEY = "billingAddress";
    private static String AUTH_DATA_KEY = "authData";
    private static String PAYMENT_DATA_KEY = "paymentData";
    /**
     * Taken from authResponse.getToken() and formatted into PAYER_AUTH_CHECK_PATH by buildUrl.
     */
    private String transactionReference;

    /**
     * email must not be null: isEmpty is called on it, and the resulting NullPointerException is
     * not caught by the JSONException handler below.
     */
    public PayerAuthCheckRequest(String apiKey, String appLanguage, String session, String email, AuthResponse authResponse) {
        super(apiKey, appLanguage);
        httpMethod = "POST";

        headers.add(new Pair<>("Session", session));
        transactionReference = authResponse.getToken();

        body = new JSONObject();
        try {
            // authData and paymentData are put before the payload is parsed, so if decoding fails
            // or a payload key is missing, the body still holds both but lacks billingAddress.
            JSONObject authDataObject = new JSONObject();
            authDataObject.put("referenceId", authResponse.getTransactionId());
            authDataObject.put("transactionMode", "P");
            body.put(AUTH_DATA_KEY, authDataObject);

            JSONObject paymentDataObject = new JSONObject();
            // The payment token is taken from authResponse.getRedirectUrl(), not from the token
            // used in the URL.
            paymentDataObject.put("token", authResponse.getRedirectUrl());
            paymentDataObject.put("paymentMethod", 1);
            body.put(PAYMENT_DATA_KEY, paymentDataObject);


            JSONObject payload = new JSONObject(new String(NetworkHelper.unshiftBytes(authResponse.getPayload())));
            JSONObject billingAddressObject = new JSONObject();
            billingAddressObject.put(FIRST_NAME_KEY, payload.get(FIRST_NAME_KEY));
            billingAddressObject.put(LAST_NAME_KEY, payload.get(LAST_NAME_KEY));
            // An empty email falls back to the payload's email, whereas the checkout request falls
            // back only on null.
            if (email.isEmpty()) {
                billingAddressObject.put(EMAIL_KEY, payload.get(EMAIL_KEY));
            } else {
                billingAddressObject.put(EMAIL_KEY, email);
            }
            // Same renaming as in the checkout request: address to line1, address2 to line2,
            // province to region.
            billingAddressObject.put(LINE1_KEY, payload.get(ADDRESS_KEY));
            billingAddressObject.put(LINE2_KEY, payload.get(ADDRESS2_KEY));
            billingAddressObject.put(CITY_KEY, payload.get(CITY_KEY));
            billingAddressObject.put(REGION_KEY, payload.get(PROVINCE_KEY));
            billingAddressObject.put(POSTAL_CODE_KEY, payload.get(POSTAL_CODE_KEY));
            billingAddressObject.put(COUNTRY_KEY, payload.get(COUNTRY_KEY));
            body.put(BILLING_ADDRESS_KEY, billingAddressObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String apiUrl) {
        StringBuilder resource = new StringBuilder(baseUrlV6);
        resource.append(String.format(Locale.ENGLISH, appContext.getString(R.string.PAYER_AUTH_CHECK_PATH), transactionReference));
        return resource.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CYBERSOURCE_PAYER_AUTH_CHECK_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PayerAuthCheckResponse();
    }

    public static class PayerAuthCheckResponse extends BaseRequest.Response {
        private static final String STATUS_KEY = "status";
        private static final String AUTH_TRANSACTION_ID_KEY = "authTransactionId";
        private static final String STEP_UP_URL_KEY = "stepUpUrl";
        private static final String ACS_URL_KEY = "acsUrl";
        private static final String ACCESS_TOKEN_KEY = "accessToken";
        private static final String VERES_ENROLLED_KEY = "veresEnrolled";
        private static final String SPECIFICATION_VERSION_KEY = "specificationVersion";
        private static final String PARES_STATUS_KEY = "paresStatus";
        private static final String PAREQ_KEY = "pareq";

        private AuthResponse.AuthStatus status;
        private String authTransactionId;
        private String stepUpUrl;
        private String acsUrl;

        private String accessToken;
        private String veresEnrolled;
        private String specificationVersion;
        private String paresStatus;

        private String pareq;

        /**
         * isNull is true both for a missing key and for an explicit JSON null, so both give null.
         * Any other value is turned into a string by optString; for example, the number 2 becomes
         * "2".
         */
        static String optStringOrNull(JSONObject jsonObject, String key) {
            if (jsonObject.isNull(key)) {
                return null;
            } else {
                return jsonObject.optString(key);
            }
        }

        public AuthResponse.AuthStatus getStatus() {
            return status;
        }

        public String getStepUpUrl() {
            return stepUpUrl;
        }

        public String getVeresEnrolled() {
            return veresEnrolled;
        }

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            // status is required: a missing or null status makes valueOf throw
            // NullPointerException, and a name that matches no AuthStatus constant exactly, such
            // as a lower-case one, throws IllegalArgumentException.
            String authStatus = optStringOrNull(jsonObject, "status");
            status = AuthResponse.AuthStatus.valueOf(authStatus);
            // The remaining fields are optional and stay null when absent; the checkout request
            // tests authTransactionId, veresEnrolled and specificationVersion with
            // isNullOrEmptyString before sending them.
            authTransactionId = optStringOrNull(jsonObject, "authTransactionId");
            stepUpUrl = optStringOrNull(jsonObject, "stepUpUrl");
            acsUrl = optStringOrNull(jsonObject, "acsUrl");
            accessToken = optStringOrNull(jsonObject, "accessToken");
            veresEnrolled = optStringOrNull(jsonObject, "veresEnrolled");
            specificationVersion = optStringOrNull(jsonObject, "specificationVersion");
            paresStatus = optStringOrNull(jsonObject, "paresStatus");
            pareq = optStringOrNull(jsonObject, "pareq");
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getAcsUrl() {
            return acsUrl;
        }

        public String getAuthTransactionId() {
            return authTransactionId;
        }

        public String getPareq() {
            return pareq;
        }

        public String getParesStatus() {
            return paresStatus;
        }

        public String getSpecificationVersion() {
            return specificationVersion;
        }
    }
}
