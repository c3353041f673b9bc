/*
 * Sends a PATCH that sets the state of one notification. The builder checks that the key, the
 * session, the id and the state were all set, and the constructor stores them with a Session
 * header. buildUrl puts the id into the v6 path, and getBody sends the state as a single JSON
 * field.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class NotificationStateRequest extends BaseRequest {
    private int notificationId;
    private int inAppNotificationState;

    public NotificationStateRequest(String apiKey,
                                    String ssid,
                                    int notificationId,
                                    int inAppNotificationState) {
        // No app language is taken, so null is passed to the superclass in its place.
        super(apiKey, null);
        httpMethod = "PATCH";
        this.notificationId = notificationId;
        this.inAppNotificationState = inAppNotificationState;
        headers.add(new Pair<>("Session", ssid));
    }

    @Override
    public String buildUrl(String path) {
        // Locale.ENGLISH keeps the id's digits ASCII whatever the device locale.
        return baseUrlV6 + String.format(Locale.ENGLISH, appContext.getString(R.string.notificationStatePath), notificationId);
    }

    @Override
    public String getBody() {
        // A state of 2 produces the body {"state":2}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("state", inAppNotificationState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.PATCH_NOTIFICATION_STATE_V6.ordinal();
    }

    public static class NotificationStateRequestBuilder {

        private String apiKey;
        private String session;
        /**
         * Boxed Integer fields let build tell an unset value (null) from any int, so ids and
         * states of 0 or below are accepted once set.
         */
        private Integer notificationId;
        private Integer inAppNotificationState;

        public NotificationStateRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (notificationId == null) {
                throw new RequestException("Notification Id must be set");
            }
            if (inAppNotificationState == null) {
                throw new RequestException("InAppNotificationState must be set");
            }

            // Unboxing here cannot throw, because both values were checked for null above.
            return new NotificationStateRequest(apiKey,
                    session,
                    notificationId,
                    inAppNotificationState);
        }

        public NotificationStateRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Passing null to this setter clears the value and makes build fail.
         */
        public NotificationStateRequestBuilder setInAppNotificationState(Integer inAppNotificationState) {
            this.inAppNotificationState = inAppNotificationState;
            return this;
        }

        public NotificationStateRequestBuilder setNotificationId(Integer notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public NotificationStateRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

    }
}
