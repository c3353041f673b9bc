package com.obratia.networking.requests.v6;

import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Carrier Check Request
 */
public class CarrierCheckRequest extends BaseRequest {

    private String phoneNumber;
    private String carrierId;

    /**
     * Instantiates a new Carrier Check Request
     * @param apiKey the API key
     * @param appLanguage The language code
     * @param phoneNumber the phone number
     * @param carrierId the carrier id
     */
    public CarrierCheckRequest(String apiKey, String appLanguage, String phoneNumber, String carrierId) {
        // Nothing is checked here; both values go into the URL as given.
        super(apiKey, appLanguage);
        this.phoneNumber = phoneNumber;
        this.carrierId = carrierId;
    }

    @Override
    public String buildUrl(String data) {
        StringBuilder requestBuilder = new StringBuilder(BaseRequest.baseUrlV6);
        String urlFormat = BaseRequest.appContext.getString(R.string.carrierCheckUrl);
        // The resource format takes the phone number first and the carrier id second. The values
        // are not URL-encoded here.
        requestBuilder.append(String.format(Locale.ENGLISH, urlFormat, phoneNumber, carrierId));
        return(requestBuilder.toString());
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CARRIER_CHECK.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CarrierCheckResponse();
    }

    /**
     * Carrier Check Get Request
     * Gets the carrier information of a <em>phoneNumber</em> data from Carrier Check Request
     */
    public static class CarrierCheckResponse extends BaseRequest.Response {

        private static final String IS_APPROVED_KEY = "isApproved";

        public CarrierCheckResponse() {
            super();
        }

        private boolean approved;

        @Override
        protected void onJsonParsed(JSONObject responseJson) {
            // optBoolean returns false when isApproved is absent or unreadable, so a missing field
            // reads as not approved.
            approved = responseJson.optBoolean(IS_APPROVED_KEY);
        }

        /**
         * Returns approval settings
         * @return False if is not approved, otherwise true if is approved
         */
        public boolean isApproved(){
            return approved;
        }
    }
}
