/*
 * Builds a POST checkout request for one target. The constructor fills a JSON body once, from the
 * decoded billing details, an optional email override, the transient token, the video and
 * transaction types and, when present, fields of a payer-authentication check result. The target
 * id is kept for buildUrl, which formats it into the v6 checkout path, and a Session header
 * carries the session id. The response keeps only the merchant reference number.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.AuthResponse;
import com.obratia.networking.requests.BaseRequest;

import static com.obratia.networking.NetworkHelper.isNullOrEmptyString;
import static com.obratia.networking.NetworkHelper.unshiftBytes;

public class CyberSourceCheckoutRequest extends BaseRequest {

    /**
     * These key names are shared by the decoded billing details and the request body, so each
     * billing field is copied under the same key.
     */
    private static String countryKey = "country";
    private static String firstNameKey = "firstName";
    private static String lastNameKey = "lastName";
    private static String addressKey = "address";
    private static String address2Key = "address2";
    private static String postalCodeKey = "postalCode";
    private static String cityKey = "city";
    private static String provinceKey = "province";
    private static String emailKey = "email";
    private static String transientTokenKey = "transientToken";
    private static String videoTypeKey = "videoType";
    /**
     * Package-private, and read only by buildUrl to fill the path placeholder.
     */
    String targetId;
    public CyberSourceCheckoutRequest(String apiKey,
                                      String appLang,
                                      String ssid,
                                      String transientToken,
                                      int transactionId,
                                      int videoType,
                                      String targetId,
                                      byte[] checkoutInfoBytes,
                                      @Nullable String email,
                                      CyberSourcePayerAuthCheckRequest.CyberSourcePayerAuthCheckResponse authInfo) {
        super(apiKey, appLang);
        httpMethod = "POST";
        headers.add(new Pair<>("Session", ssid));
        this.targetId = targetId;
        // Unlike the requests that override getBody, this one assigns the inherited body field
        // once, in the constructor, so later changes to the arguments do not reach it.
        body = new JSONObject();
        try {
            // Billing details come in encoded form and are decoded before the fields are copied.
            JSONObject checkoutInfo = new JSONObject(new String(unshiftBytes(checkoutInfoBytes)));
            // get throws JSONException when a key is absent, which ends the copy at that field:
            // fields already put stay in body, and the rest, including the token and auth fields,
            // are not added.
            body.put(countryKey, checkoutInfo.get(countryKey));
            body.put(firstNameKey, checkoutInfo.get(firstNameKey));
            body.put(lastNameKey, checkoutInfo.get(lastNameKey));
            body.put(addressKey, checkoutInfo.get(addressKey));
            body.put(address2Key, checkoutInfo.get(address2Key));
            body.put(postalCodeKey, checkoutInfo.get(postalCodeKey));
            body.put(cityKey, checkoutInfo.get(cityKey));
            body.put(provinceKey, checkoutInfo.get(provinceKey));
            // A non-null email argument takes precedence over the email in the billing details; an
            // empty string still counts as given.
            if (email != null) {
                body.put(emailKey, email);
            } else
                body.put(emailKey, checkoutInfo.get(emailKey));
            // The int arguments are autoboxed and are never null, so only transientToken can
            // produce a JSON null here.
            putNullable(body, transientTokenKey, transientToken);
            putNullable(body, videoTypeKey, videoType);
            putNullable(body, "transactionTypeId", transactionId);
            // Each auth field is sent only when it is non-empty, and the auth transaction id only
            // while the status is PENDING_AUTHENTICATION; with authInfo null, no auth keys appear
            // at all.
            if (authInfo != null) {
                if (!isNullOrEmptyString(authInfo.getAuthTransactionId()) && authInfo.getStatus() == AuthResponse.AuthStatus.PENDING_AUTHENTICATION)
                    putNullable(body, "authTransactionId", authInfo.getAuthTransactionId());
                if (!isNullOrEmptyString(authInfo.getEcIndicator()))
                    putNullable(body, "commerceIndicator", authInfo.getEcIndicator());
                if (!isNullOrEmptyString(authInfo.getUcafCollectionIndicator()))
                    putNullable(body, "ucafCollectionIndicator", authInfo.getUcafCollectionIndicator());
                if (!isNullOrEmptyString(authInfo.getCavv()))
                    putNullable(body, "cavv", authInfo.getCavv());
                if (!isNullOrEmptyString(authInfo.getUcafAuthData()))
                    putNullable(body, "ucafAuthData", authInfo.getUcafAuthData());
                if (!isNullOrEmptyString(authInfo.getXid()))
                    putNullable(body, "xid", authInfo.getXid());
                if (!isNullOrEmptyString(authInfo.getVeresEnrolled()))
                    putNullable(body, "veresEnrolled", authInfo.getVeresEnrolled());
                if (!isNullOrEmptyString(authInfo.getSpecificationVersion()))
                    putNullable(body, "specificationVersion", authInfo.getSpecificationVersion());
                if (!isNullOrEmptyString(authInfo.getDirectoryServerTransactionId()))
                    putNullable(body, "directoryServerTransactionId", authInfo.getDirectoryServerTransactionId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes JSONObject.NULL for a null value so that the key stays present as an explicit JSON
     * null, because put with a null value removes the key instead.
     */
    static void putNullable(JSONObject json, String key, Object value) throws JSONException {
        if (value == null) {
            json.put(key, JSONObject.NULL);
        } else {
            json.put(key, value);
        }
    }

    @Override
    public String buildUrl(String path) {
        // Locale.ENGLISH keeps the formatted path independent of the device locale; targetId fills
        // the placeholder in the path resource.
        return baseUrlV6 + String.format(Locale.ENGLISH, appContext.getString(R.string.cybersourceCheckoutPath), targetId);
    }

    @Override
    public int getRequestType() {
        return RequestType.CYBERSOURCE_CHECKOUT_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CyberSourceCheckoutResponse();
    }

    public static class CyberSourceCheckoutResponse extends BaseRequest.Response {
        private String merchantReferenceNumber;

        @Override
        protected void onJsonParsed(JSONObject json) {
            // optString yields an empty string, not null, when the field is absent.
            merchantReferenceNumber = json.optString("merchantReferenceNumber");
        }

        public String getMerchantReferenceNumber() {
            return merchantReferenceNumber;
        }
    }
}
