/*
 * Builds a location request URL signed with a SHA-512 hash and reads a short country code from the
 * reply. buildUrl takes the current time in milliseconds as a string, appends it to a base URL
 * from NDKStringManager, and adds a hash computed over that same string placed between two other
 * NDKStringManager values. The caller's nonce is not used.
 */
package com.obratia.networking.requests;

import com.obratia.networking.NDKStringManager;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

import org.json.JSONObject;

/**
 * LocationRequest is an implementation of {@link BaseRequest}
 * 
 *
 */
public class LocationRequest extends BaseRequest {

    private LocationRequest() {

    }

    /**
     * Returns the digest as lowercase hex. BigInteger drops leading zero bytes, so the width
     * padding restores them: a digest starting with byte 0x00 would print 126 digits without
     * padding and 128 with it. Locale.US keeps the lowercasing independent of the device locale.
     * Any exception is printed, and the method returns the empty string it started with.
     */
    private String computeHash(String is) {
        // 64-byte SHA-512 digest written as 128 hex digits
        String hexString = "%0128X";
        String second = "";
        try {
            String joined = NDKStringManager.getLocationRequestUsername() + is + NDKStringManager.getLocationRequestPassword();
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] data = md.digest(joined.getBytes("UTF-8"));

            if (data.length != 64) {
                hexString = "%0" + (2 * data.length) + "X";
            }

            second = String.format(hexString, new BigInteger(1,
                    data));
            second = second.toLowerCase(Locale.US);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return second;
    }

    @Override
    public String buildUrl(String nonce) {
        // The same string goes into both the URL and the hash, so both must come from a single
        // reading of the clock. For example, a reading of 12345 yields a URL ending in 12345&hash=
        // followed by the digest of the three joined values.
        String joined = "" + System.currentTimeMillis();
        String locationRequestUrl = NDKStringManager.getBaseLocationUrl() + joined;
        String hash = computeHash(joined);
        return locationRequestUrl + "&hash=" + hash;
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REQUEST_LOCATION.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new LocationResponse();
    }

    /**
     * The LocationRequestBuilder builds a structured {@link LocationRequest}
     */
    public static class LocationRequestBuilder {

        /**
         * Builds the request
         * @return {@link LocationRequest}
         */
        public LocationRequest build() {
            // Takes no parameters, because everything in the URL comes from the clock and
            // NDKStringManager.
            return new LocationRequest();
        }
    }
    
    /**
     * LocationResponse is an implementation of {@link BaseRequest.Response}.
     * 
     *
     */
    public static class LocationResponse extends BaseRequest.Response implements Serializable {

        private static final long serialVersionUID = -7799895821703283573L;
        private static final String COUNTRY_SHORT_KEY = "countryShort";
        
        private String countryShort;
        
        @Override
        protected void onJsonParsed(JSONObject resultObject) {
            // countryShort is the only key this response reads.
            this.countryShort = NetworkHelper.optNullableString(resultObject, COUNTRY_SHORT_KEY);
        }

        public String getCountryShort() {
            return this.countryShort;
        }
    }
}
