/*
 * Builds the API key lookup URL from a master API key, choosing between coordinates, a country or
 * the key alone. The builder requires only the master key and passes session, device id, language
 * and optional coordinates to ApiKeyRequest's constructor. buildUrl checks coordinates first, then
 * the inherited country field, and getRequestType reports the version 7 API key type.
 */
package com.obratia.networking.requests.v7;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.ApiKeyRequest;

import java.util.Locale;

public class CoordinatesRequest extends ApiKeyRequest {

    /**
     * Boxed so null can mean that no coordinates were given.
     */
    private Double latitude;
    private Double longitude;

    protected CoordinatesRequest(String masterApiKey, String language, String session, String deviceId, Double latitude, Double longitude) {
        super(masterApiKey, language, session, deviceId);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Same test as the first branch of buildUrl, so true means the coordinates URL will be used.
     */
    public boolean hasCoordinates() {
        return latitude != null && longitude != null;
    }

    /**
     * Builds the request url from the coordinates, the country
     * or only the master api key.
     *
     * @return The request url.
     */
    @Override
    public String buildUrl(String x) {
        StringBuilder sb = new StringBuilder(BaseRequest.baseUrlV6);
        // Coordinates take precedence over country; the template receives longitude before
        // latitude.
        if (longitude != null && latitude != null) {
            sb.append(
                    String.format(Locale.ENGLISH,
                            BaseRequest.appContext.getString(R.string.API_KEY_COORDINATES_URL),
                            masterApiKey, longitude.toString(), latitude.toString()));
        } else if (country == null) {
            sb.append(
                    String.format(Locale.ENGLISH,
                            BaseRequest.appContext.getString(R.string.API_KEY_URL),
                            masterApiKey));
        } else {
            sb.append(
                    String.format(Locale.ENGLISH,
                            BaseRequest.appContext.getString(R.string.API_KEY_COUNTRY_URL),
                            masterApiKey, country));
        }
        return sb.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.API_KEY_V7.ordinal();
    }

    public static class CoordinatesRequestBuilder {
        private String masterApiKey;
        private String language;
        private String session;
        private String deviceId;

        private Double longitude = null, latitude = null;

        /**
         * Only the master key is checked; language, session and device id may stay null.
         */
        public CoordinatesRequest build() throws BaseRequest.RequestException {
            if (masterApiKey == null)
                throw new BaseRequest.RequestException("MasterApiKey cannot be null");

            return new CoordinatesRequest(masterApiKey, language, session, deviceId, latitude, longitude);
        }

        public CoordinatesRequestBuilder language(String entitledLanguage) {
            this.language = entitledLanguage;
            return this;
        }

        public CoordinatesRequestBuilder session(String session) {
            this.session = session;
            return this;
        }

        /**
         * Takes latitude first, the reverse of the order buildUrl passes them; the primitive
         * doubles are boxed, so both become set together.
         */
        public CoordinatesRequestBuilder coordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public CoordinatesRequestBuilder masterApiKey(String masterApiKey) {
            this.masterApiKey = masterApiKey;
            return this;
        }

        public CoordinatesRequestBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
    }

}
