/*
 * Builds the POST body for a card checkout once, in the constructor. Billing details come from a
 * padded JSON payload decoded through NetworkHelper.unshiftBytes, the card token goes into
 * paymentData, and fields from an earlier PayerAuthCheckResponse are added when present. The
 * session travels in a Session header, and the reference number is put into the checkout path. The
 * server reply is read by CyberSourceCheckoutResponse, which keeps only the merchant reference
 * number.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.AuthResponse;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CyberSourceCheckoutRequest extends BaseRequest {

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
    private static String TRANSIENT_TOKEN_KEY = "transientToken";
    private static String VIDEO_TYPE_KEY = "videoType";
    private static String BILLING_ADDRESS_KEY = "billingAddress";
    private static String PAYMENT_DATA_KEY = "paymentData";
    /**
     * Set by the constructor and formatted into the checkout path by buildUrl.
     */
    String referenceNumber;

    /**
     * Fills body at once. Each payload.get throws JSONException for a missing key, and the catch
     * only prints it. The body then keeps whatever was put before the failure: for example, if
     * lastName is absent, body ends up with no billingAddress and no paymentData.
     */
    public CyberSourceCheckoutRequest(String apiKey, String appLanguage, String session, String token,
                                      int tz, int zoom, String referenceNumber, byte[] paddedJsonPayload,
                                      @Nullable String email, PayerAuthCheckRequest.PayerAuthCheckResponse payerAuthCheckResponse) {
        super(apiKey, appLanguage);
        httpMethod = "POST";

        headers.add(new Pair<>("Session", session));
        this.referenceNumber = referenceNumber;
        body = new JSONObject();
        try {
            JSONObject billingAddressObject = new JSONObject();
            JSONObject payload = new JSONObject(new String(NetworkHelper.unshiftBytes(paddedJsonPayload)));
            billingAddressObject.put(FIRST_NAME_KEY, payload.get(FIRST_NAME_KEY));
            billingAddressObject.put(LAST_NAME_KEY, payload.get(LAST_NAME_KEY));
            // Any non-null email, even an empty string, replaces the payload's email; only null
            // falls back to the payload.
            if (email != null) {
                billingAddressObject.put(EMAIL_KEY, email);
            } else {
                billingAddressObject.put(EMAIL_KEY, payload.get(EMAIL_KEY));
            }
            // Payload keys are renamed on the way: address becomes line1, address2 becomes line2
            // and province becomes region.
            billingAddressObject.put(LINE1_KEY, payload.get(ADDRESS_KEY));
            billingAddressObject.put(LINE2_KEY, payload.get(ADDRESS2_KEY));
            billingAddressObject.put(CITY_KEY, payload.get(CITY_KEY));
            billingAddressObject.put(REGION_KEY, payload.get(PROVINCE_KEY));
            billingAddressObject.put(POSTAL_CODE_KEY, payload.get(POSTAL_CODE_KEY));
            billingAddressObject.put(COUNTRY_KEY, payload.get(COUNTRY_KEY));
            body.put(BILLING_ADDRESS_KEY, billingAddressObject);
            JSONObject paymentDataObject = new JSONObject();
            paymentDataObject.put("token", token);
            paymentDataObject.put("paymentMethod", 1);
            // Cards are always sent with saveCard false.
            paymentDataObject.put("saveCard", false);
            body.put(PAYMENT_DATA_KEY, paymentDataObject);

            // A null payerAuthCheckResponse leaves body with only billingAddress and paymentData.
            if (payerAuthCheckResponse != null) {
                if (!NetworkHelper.isNullOrEmptyString(payerAuthCheckResponse.getAuthTransactionId())) {
                    // authTransactionId is sent only when it is non-empty and the check returned
                    // PENDING_AUTHENTICATION; veresEnrolled and specificationVersion below need
                    // only be non-empty.
                    if (payerAuthCheckResponse.getStatus() == AuthResponse.AuthStatus.PENDING_AUTHENTICATION) {
                        putOrNull(body, "authTransactionId", payerAuthCheckResponse.getAuthTransactionId());
                    }
                }
                if (!NetworkHelper.isNullOrEmptyString(payerAuthCheckResponse.getVeresEnrolled())) {
                    putOrNull(body, "veresEnrolled", payerAuthCheckResponse.getVeresEnrolled());
                }
                if (!NetworkHelper.isNullOrEmptyString(payerAuthCheckResponse.getSpecificationVersion())) {
                    putOrNull(body, "specificationVersion", payerAuthCheckResponse.getSpecificationVersion());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores JSONObject.NULL for a null value so the key is written as an explicit JSON null;
     * org.json's put with a plain null would instead remove the key.
     */
    static void putOrNull(JSONObject jsonObject, String key, Object value) throws JSONException {
        if (value == null) {
            jsonObject.put(key, JSONObject.NULL);
        } else {
            jsonObject.put(key, value);
        }
    }

    @Override
    public String buildUrl(String apiUrl) {
        // The URL is baseUrlV6 plus CHECKOUT_PATH with referenceNumber substituted; Locale.ENGLISH
        // keeps the formatting independent of the device locale.
        StringBuilder resource = new StringBuilder(baseUrlV6);
        resource.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CHECKOUT_PATH), referenceNumber));
        return resource.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CYBERSOURCE_CHECKOUT_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CyberSourceCheckoutResponse();
    }

    public static class CyberSourceCheckoutResponse extends BaseRequest.Response {
        private String merchantReferenceNumber;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            // optString yields an empty string when merchantReferenceNumber is absent, so after
            // parsing the getter does not return null for a missing key.
            merchantReferenceNumber = jsonObject.optString("merchantReferenceNumber");
        }

        public String getMerchantReferenceNumber() {
            return merchantReferenceNumber;
        }
    }
}
