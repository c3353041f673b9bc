/*
 * Sends an address to the v6 address validation endpoint with a POST and returns the validated
 * address in the same byte form it came in. The constructor turns the caller's bytes back into
 * JSON through NetworkHelper.unshiftBytes and copies the six ADDRESS_FIELDS keys into the request
 * body. The response reads the same keys from validatedAddress and packs them with
 * NetworkHelper.shiftBytes. Because both sides share ADDRESS_FIELDS, the request and the response
 * always carry the same key set.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressValidationRequest extends BaseRequest {

    /**
     * Both the request body and the response parser read this list, so adding a key here changes
     * both sides at once; a key that is absent from the input is sent as an empty string.
     */
    static String[] ADDRESS_FIELDS = {"country", "address", "address2", "postalCode", "city", "province"};

    public AddressValidationRequest(String apiKey, String appLanguage, String session, byte[] address) {
        super(apiKey, appLanguage);
        httpMethod = "POST";
        headers.add(new Pair<>("Session", session));

        body = new JSONObject();

        // The address is passed as encoded bytes; decode it and copy the known fields into the body.
        try {

            byte[] decrypted = NetworkHelper.unshiftBytes(address);
            // If the text is not valid JSON, this line throws before any field is copied. The body
            // then stays an empty object, and the request is still built with it.
            JSONObject addressJson = new JSONObject(new String(decrypted));
            for (String field : ADDRESS_FIELDS) {
                body.put(field, addressJson.optString(field, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String deviceId) {
        return BaseRequest.baseUrlV6
                + String.format(Locale.ENGLISH, appContext.getString(R.string.ADDRESS_VALIDATION_PATH));
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.AVALARA_RESOLVE_ADDRESS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AddressValidationResponse();
    }

    public static class AddressValidationResponse extends BaseRequest.Response {
        byte[] address;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            try {
                JSONObject addrObj = new JSONObject();
                // getJSONObject throws when validatedAddress is missing. That lands in the catch
                // below and leaves address null, so getAddress returns null.
                JSONObject validatedAddress = jsonObject.getJSONObject("validatedAddress");
                for (String field : ADDRESS_FIELDS) {
                    addrObj.put(field, validatedAddress.optString(field, ""));
                }
                address = NetworkHelper.shiftBytes(addrObj.toString().getBytes());
            } catch (Exception e) {

            }
        }

        public byte[] getAddress() {
            return address;
        }
    }
}
