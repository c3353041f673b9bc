/*
 * Asks whether a push device is registered for notifications and reads the answer as a boolean.
 * The Builder validates the key, session and device id. The constructor sends the session as a
 * header and leaves the base language null. The URL comes from a string resource formatted with
 * the device id, and Response.parseResponse stores the "registered" flag that isRegistered then
 * reports.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationsStatusRequestV6 extends ApiRequest {
    private String mPushDeviceId;

    public PushNotificationsStatusRequestV6(String apiKey, String session, String pushDeviceId) {
        // No app language goes to the base class, and unlike the opt request no language header is
        // added.
        super(apiKey, null);
        mPushDeviceId = pushDeviceId;

        mHeaders.add(new Pair<>("Session", session));
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.PUSH_NOTIFICATION_OPT_V6.ordinal();
    }

    @Override
    public String generateHttpRequestUrl(String apiKey) throws ApiRequestException {
        StringBuilder httpUrl = new StringBuilder(BASE_V6_URL);
        // Locale.ENGLISH fixes the formatting rules so the URL does not vary with device locale;
        // the device id fills the resource's placeholder.
        httpUrl.append(
                String.format(Locale.ENGLISH,
                        APPLICATION_CONTEXT.getString(
                                R.string.v6_push_notifications_status_request_string),
                                mPushDeviceId));
        return httpUrl.toString();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    public static class Builder {
        private String mApiKey;

        private String mSession;

        private String mPushDeviceId;

        public PushNotificationsStatusRequestV6.Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public PushNotificationsStatusRequestV6.Builder setSession(String session) {
            mSession = session;
            return this;
        }

        public PushNotificationsStatusRequestV6.Builder setPushDeviceId(String pushDeviceId) {
            mPushDeviceId = pushDeviceId;
            return this;
        }

        /**
         * Shares its name with the opt builder's method but builds the status request; checks run
         * key, session, then device id.
         */
        public PushNotificationsStatusRequestV6 createPushNotificationsOptInRequest() throws
                ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }

            if (mPushDeviceId == null) {
                throw new ApiRequestException("Push device Id cannot be null");
            }

            return new PushNotificationsStatusRequestV6(mApiKey, mSession, mPushDeviceId);
        }
    }

    public static class Response extends ApiResponse {
        private final String REGISTERED_KEY = "registered";

        private boolean mRegistered;

        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            // optBoolean yields false when the key is missing or its value cannot be read as a
            // boolean, so an absent flag reads as not registered.
            setRegistered(response.optBoolean(REGISTERED_KEY));
        }

        public boolean isRegistered() {
            return mRegistered;
        }

        /**
         * Public, so code other than parseResponse can overwrite the parsed value.
         */
        public void setRegistered(boolean registered) {
            mRegistered = registered;
        }
    }
}
