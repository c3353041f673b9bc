/*
 * Fetches the user's notifications and turns the reply into Notification objects holding an id,
 * message, subtype and read flag. The Builder requires key, session and device model. The URL also
 * embeds the play token passed to generateHttpRequestUrl. The Response's parseApiResponse fills a
 * list read through getNotifications, and each Notification offers only getters, because the
 * enclosing Response writes its fields directly.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNotificationsRequest extends ApiDownloadRequest {

    private String mApiKey;
    private String mSession;
    private String mDeviceModel;

    private GetNotificationsRequest(String apiKey, String session, String deviceModel) {
        mApiKey = apiKey;
        mSession = session;
        mDeviceModel = deviceModel;
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public int getRequestType() {
        // Positional enum value; reordering ApiRequestCode changes it.
        return ServiceConstants.ApiRequestCode.GET_NOTIFICATIONS.ordinal();
    }

    @Override
    public String generateHttpRequestUrl(String playToken) {
        // The play token goes third, between session and device model, followed by the OS release,
        // so the template's placeholders must follow this order.
        return new StringBuilder(BASE_URL).append(String.format(Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(R.string.get_notifications_request_string),
                mApiKey, mSession, playToken, mDeviceModel, Build.VERSION.RELEASE)).toString();
    }

    public static class Builder {

        private String mApiKey;
        private String mSession;
        private String mDeviceModel;

        public Builder() {

        }

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setSession(String session) {
            mSession = session;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            mDeviceModel = deviceModel;
            return this;
        }

        /**
         * Validation stops at the first null field in the order key, session, device model; empty
         * strings pass.
         */
        public GetNotificationsRequest createGetNotificationsRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }

            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }

            return new GetNotificationsRequest(mApiKey, mSession, mDeviceModel);
        }
    }

    public static class Response extends ApiDownloadResponse {

        private static final String NOTIFICATIONS_KEY = "Notifications";
        private static final String ID_KEY = "NotificationMessageId";
        private static final String READ_KEY = "Read";
        private static final String MESSAGE_KEY = "Message";
        private static final String NOTIFICATION_SUB_TYPE_KEY = "NotificationSubTypeId";

        /**
         * Never null; a reply without notifications leaves it empty, and repeated parses append to
         * it.
         */
        private ArrayList<Notification> mNotifications = new ArrayList<>();

        @Override
        protected void parseApiResponse(JSONObject response) throws JSONException {
            // An absent or non-array Notifications key skips the loop rather than failing.
            JSONArray notifications = response.optJSONArray(NOTIFICATIONS_KEY);
            if (notifications != null) {
                for (int i = 0; i < notifications.length(); i++) {
                    // A non-object element throws JSONException and ends parsing with only earlier
                    // items added.
                    JSONObject object = notifications.getJSONObject(i);
                    Notification notification = new Notification();
                    // An absent id or subtype reads as 0, and Read falls back to false when absent
                    // or not a boolean.
                    notification.mNotificationId = object.optLong(ID_KEY);
                    notification.mMessage = NetworkHelper.optNullableString(object, MESSAGE_KEY);
                    notification.mNotificationType = object.optInt(NOTIFICATION_SUB_TYPE_KEY);
                    notification.mRead = object.optBoolean(READ_KEY, false);
                    mNotifications.add(notification);
                }
            }
        }

        public ArrayList<Notification> getNotifications() {
            return mNotifications;
        }

        /**
         * Its private fields are set from Response.parseApiResponse, which Java allows because
         * both classes sit in the same top-level class. Callers get read-only access, and the
         * fixed serialVersionUID must stay unchanged for stored instances to deserialize.
         */
        public static class Notification implements Serializable {
            private static final long serialVersionUID = -7782424882903803537L;
            private long mNotificationId;
            private boolean mRead = false;
            private String mMessage;
            private int mNotificationType;

            public long getNotificationId() {
                return mNotificationId;
            }

            public boolean isRead() {
                return mRead;
            }

            public String getMessage() {
                return mMessage;
            }

            public int getNotificationType() {
                return mNotificationType;
            }
        }

    }
}
