/*
 * Builds a POST tax request whose JSON body holds six address fields taken from a signed byte
 * payload, and parses the reply's price and tax figures. The constructor sets the Session header
 * and fills the body straight away. buildUrl later formats the stored country code into the path
 * string. createResponse hands the caller an AvalaraTaxResponse, whose onJsonParsed fills the
 * numeric fields.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a tax request
 */

public class AvalaraTaxRequest extends BaseRequest {
    /**
     * Field names copied into the body, in this order; the same array drives every put in the
     * constructor.
     */
    static String[] ADDRESS_FIELDS = new String[]{"country", "address", "address2", "postalCode", "city", "province"};
    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    /**
     * Used only by buildUrl as the path argument; it is never put into the body.
     */
    String countryCode;

    public AvalaraTaxRequest(String apiKey, String appLanguage, String session, String countryCode, byte[] signedRequestBody) {
        super(apiKey, appLanguage);
        httpMethod = "POST";
        headers.add(new Pair<>("Session", session));
        this.countryCode = countryCode;
        // The body starts empty, so if the decoded bytes are not valid JSON the catch leaves an
        // empty object as the body.
        this.body = new JSONObject();

        try {
            // The body only takes the address fields from the decoded payload, missing ones as empty strings.
            JSONObject prevAddressHolder = new JSONObject(new String(NetworkHelper.unshiftBytes(signedRequestBody)));
            for (String tFieldName : ADDRESS_FIELDS) {
                body.put(tFieldName, prevAddressHolder.optString(tFieldName, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String asyncId) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.AVALARA_TAX_PATH), countryCode));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.AVALARA_TAX_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AvalaraTaxResponse();
    }

    public static class AvalaraTaxResponse extends BaseRequest.Response {
        /**
         * Each amount falls back to -1 when the reply lacks the key or holds a non-numeric value,
         * so -1 marks an absent figure. For example, a reply holding only price 10.0 gives
         * totalAmount -1.
         */
        double price, totalAmount, taxAmount, taxRate, taxExemptAmount, taxableAmount;
        int taxType;
        String currencyCode;

        public double getTaxableAmount() {
            return taxableAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        @Override
        protected void onJsonParsed(JSONObject json) {
            try {
                price = json.optDouble("price", -1);
                totalAmount = json.optDouble("totalAmount", -1);
                taxAmount = json.optDouble("taxAmount", -1);
                taxRate = json.optDouble("taxRate", -1);
                taxExemptAmount = json.optDouble("taxExemptAmount", -1);
                taxableAmount = json.optDouble("taxableAmount", -1);
                // A missing taxType reads as CODE_ONE, that is 1, and a missing currencyCode reads
                // as an empty string.
                taxType = json.optInt("taxType", CODE_ONE);
                currencyCode = json.optString("currencyCode", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public double getPrice() {
            return price;
        }

        public double getTaxAmount() {
            return taxAmount;
        }

        public double getTaxExemptAmount() {
            return taxExemptAmount;
        }

        public double getTaxRate() {
            return taxRate;
        }

        public int getTaxType() {
            return taxType;
        }
    }
}
