/*
 * Asks whether a given device model is fast-capable and reads the answer as one boolean. The
 * builder requires an API key and a device model. The constructor sets its own headers, buildUrl
 * puts the model into the path, and FastCapabilityResponse holds the parsed flag.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class FastCapabilityRequest extends BaseRequest {
    private String deviceModel;

    /**
     * No key or language goes to a base constructor; headers is instead replaced with a new list
     * holding exactly the ApiKey, accept and Content-Type entries.
     */
    private FastCapabilityRequest(String apiKey, String deviceModel) {
        headers = new ArrayList<>();
        headers.add(new Pair<>("ApiKey", apiKey));
        headers.add(new Pair<>("accept", "application/json"));
        headers.add(new Pair<>("Content-Type", "application/json"));

        this.deviceModel = deviceModel;
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder buffer = new StringBuilder(baseUrlV6);
        // The device model fills the format's single placeholder as given.
        buffer.append(String.format(Locale.ENGLISH, appContext.getString(R.string.FAST_CAPABILITY_FORMAT), deviceModel));

        return buffer.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.FAST_CAPABILITY_V8.ordinal();
    }

    @Override
    public Response createResponse() {
        return new FastCapabilityResponse();
    }


    public static class FastCapabilityRequestBuilder {
        private String apiKey;
        private String deviceModel;

        public FastCapabilityRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public FastCapabilityRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        /**
         * apiKey is checked first, then deviceModel; the first null one is reported.
         */
        public FastCapabilityRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (deviceModel == null) {
                throw new RequestException("Device Model cannot be null");
            }

            return new FastCapabilityRequest(apiKey, deviceModel);
        }
    }

    /**
     * Serializable with a fixed serialVersionUID, so the id does not change when the class is
     * recompiled.
     */
    public static class FastCapabilityResponse extends Response implements Serializable {
        private static final long serialVersionUID = 7643520777768850328L;

        private static final String KEY_FAST_CAPABLE = "fastCapable";

        private boolean fastCapable;

        @Override
        protected void onJsonParsed(JSONObject response) {
            // A missing or unreadable fastCapable reads as false.
            fastCapable = response.optBoolean(KEY_FAST_CAPABLE, false);
        }

        public boolean isFastCapable() {
            return fastCapable;
        }
    }
}
