/*
 * Builds a PATCH request that marks one notification as read by formatting its numeric id into the
 * URL path, with the session sent as a header. The Builder starts the id at a sentinel of -1 and
 * will not build until the id is 0 or more and the key, language and session are set. The class
 * does not override createResponse, so its response comes from BaseRequest's version.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

public class MarkNotificationReadRequest extends BaseRequest {

    private int notificationMessageId;

    private MarkNotificationReadRequest(String apiKey, String appLang, String session, int notificationMessageId) {
        super(apiKey, appLang);

        // The HTTP method is fixed here, so every instance is sent as PATCH.
        this.httpMethod = "PATCH";
        this.notificationMessageId = notificationMessageId;

        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String diameHost) {
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        // Locale.ENGLISH fixes how numbers are formatted, so an id such as 42 is not written with
        // locale-specific digits.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.notificationReceivedPath), notificationMessageId));
        return urlBuilder.toString();
    }


    @Override
    public int getRequestType() {
        return RequestType.NOTIFICATION_RECEIVED_V6.ordinal();
    }

    public static class Builder {

        /**
         * Sentinel meaning no id has been given; a valid id is 0 or higher.
         */
        private static final int UNSET_ID = -1;

        private String apiKey;
        private String appLang;
        private String session;
        private int notificationMessageId = UNSET_ID;

        public MarkNotificationReadRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            // Example: a builder whose id was never set still holds -1 and throws here, while
            // setNotificationMessageId(0) passes; any value below -1 is also rejected.
            if (notificationMessageId <= UNSET_ID) {
                throw new RequestException("NotificationMessageId must be greater than or equal to 0");
            }

            return new MarkNotificationReadRequest(apiKey, appLang, session, notificationMessageId);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setNotificationMessageId(int notificationMessageId) {
            this.notificationMessageId = notificationMessageId;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
