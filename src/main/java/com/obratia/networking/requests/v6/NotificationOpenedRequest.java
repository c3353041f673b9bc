/*
 * Marks a notification message as opened by sending a PATCH request for its id under the caller's
 * session. The Builder checks the key, language, session and id. The private constructor sets the
 * method and the "Session" header, and buildUrl formats the id into a resource template after the
 * v6 base URL. No response type is overridden here.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class NotificationOpenedRequest extends BaseRequest {

    private int notificationMessageId;

    private NotificationOpenedRequest(final String apiKey, final String appLang, final String session, int notificationMessageId) {
        super(apiKey, appLang);
        // Replaces the inherited HTTP method for this request.
        httpMethod = "PATCH";

        this.notificationMessageId = notificationMessageId;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String jsonBody) {
        final StringBuilder requestUrlBuilder = new StringBuilder(baseUrlV6);
        // Locale.ENGLISH writes the id with ASCII digits regardless of the device locale.
        requestUrlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.l3), notificationMessageId));
        return requestUrlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.NOTIFICATION_OPENED_V6.ordinal();
    }

    public static class Builder {

        private static final int UNSET_ID = -1;

        private String apiKey;
        private String appLang;
        private String session;
        /**
         * Starts at -1, so build() fails unless setNotificationMessageId is called with 0 or more.
         */
        private int notificationMessageId = UNSET_ID;

        public NotificationOpenedRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            // -1 and any lower value fail here; 0 is accepted.
            if (notificationMessageId <= UNSET_ID) {
                throw new RequestException("NotificationMessageId must be greater than or equal to 0");
            }

            return new NotificationOpenedRequest(apiKey, appLang, session, notificationMessageId);
        }

        public Builder setApiKey(final String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(final String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setSession(final String session) {
            this.session = session;
            return this;
        }

        public Builder setNotificationMessageId(int notificationMessageId) {
            this.notificationMessageId = notificationMessageId;
            return this;
        }
    }
}
