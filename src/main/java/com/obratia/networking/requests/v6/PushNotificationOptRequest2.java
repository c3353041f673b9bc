/*
 * Builds a request whose URL carries a push device id; it sends the session as a header and passes
 * a null language to BaseRequest. PushNotificationOptResponse reads the reply's "registered" flag.
 * PushNotificationOptRequestBuilder rejects null arguments before calling the constructor, but the
 * constructor is public and can also be called directly without those checks.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class PushNotificationOptRequest2 extends BaseRequest
{
    private String pushDeviceId;

    /**
     * Push notification opt request for a device.
     *
     * @param pushDeviceId The push device id placed in the request URL
     */
    public PushNotificationOptRequest2(String apiKey, String session, String pushDeviceId)
    {
        // Passes null for the language, the only request in this package to do so.
        super(apiKey, null);
        this.pushDeviceId = pushDeviceId;
        this.headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl)
    {
        // The device id fills the resource template, formatted with Locale.ENGLISH, and is
        // appended after the v6 base URL.
        return baseUrlV6 + String.format(Locale.ENGLISH, appContext.getString(R.string.push_notification_opt_url), pushDeviceId);
    }

    @Override
    public int getRequestType()
    {
        return RequestType.PUSH_NOTIFICATION_OPT_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new PushNotificationOptResponse();
    }

    public static class PushNotificationOptResponse extends BaseRequest.Response
    {
        private final String registeredKey = "registered";
        private boolean registered;

        @Override
        protected void onJsonParsed(JSONObject jsonObject)
        {
            // optBoolean gives false when "registered" is missing or cannot be converted to a
            // boolean, so an incomplete reply reads as not registered.
            this.setRegistered(jsonObject.optBoolean(registeredKey));
        }

        public boolean isRegistered()
        {
            return registered;
        }

        /**
         * Public, so a caller can overwrite the parsed value.
         */
        public void setRegistered(boolean registered)
        {
            this.registered = registered;
        }
    }

    public static class PushNotificationOptRequestBuilder
    {
        private String apiKey;
        private String session;
        private String pushDeviceId;

        /**
         * Checks apiKey, then session, then pushDeviceId, and throws for the first one still null.
         */
        public PushNotificationOptRequest2 build() throws RequestException
        {
            if(apiKey == null)
            {
                throw new RequestException("ApiKey cannot be null");
            }

            if(session == null)
            {
                throw new RequestException("Session cannot be null");
            }

            if(pushDeviceId == null)
            {
                throw new RequestException("Push device Id cannot be null");
            }

            return new PushNotificationOptRequest2(apiKey, session, pushDeviceId);
        }

        public PushNotificationOptRequestBuilder setApiKey(String apikey)
        {
            this.apiKey = apikey;
            return this;
        }

        public PushNotificationOptRequestBuilder setPushDeviceId(String pushDeviceId)
        {
            this.pushDeviceId = pushDeviceId;
            return this;
        }

        public PushNotificationOptRequestBuilder setSession(String session)
        {
            this.session = session;
            return this;
        }
    }
}
