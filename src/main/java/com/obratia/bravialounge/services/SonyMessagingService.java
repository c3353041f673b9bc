/*
 * Receives Firebase Cloud Messaging events. Unless the build disables push notifications, a data
 * message is turned into a NotificationPayload and handed to FirebaseNotificationWorker along with
 * the current session. A new token is stored at once. When a session with an auth token exists,
 * the token is then registered by calling checkFeature and passing its boolean to refreshToken.
 */
package com.obratia.bravialounge.services;

import com.obratia.bravialounge.Utility;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.workers.FirebaseNotificationWorker;
import com.obratia.core.BaseSession;
import com.obratia.networking.Logger2;

import java.util.Map;

public class SonyMessagingService extends FirebaseMessagingService {
    /**
     * Constants
     */
    private static final String TAG = "SonyFirebaseMessagingService";
    public static final String CHANNEL_ID = "SonyCoreNotificationChannel";

    /**
     * Parsed by ordinal from the payload's type value, so the constant order must match the
     * numbers in messages: 0 is NONE and 3 is PUSH_NOTIFICATION.
     */
    public enum NotificationType {
        NONE, NOTIFICATION, EMAIL, PUSH_NOTIFICATION
    }

    /**
     * Also parsed by ordinal: 1 is WELCOME_MESSAGE and 2 is IN_APP.
     */
    public enum NotificationSubType {
        NONE, WELCOME_MESSAGE, IN_APP
    }

    /**
     * Custom notification payload for deserialization.
     */
    public static class NotificationPayload {
        private static final String KEY_TITLE = "title";
        private static final String KEY_BODY = "body";
        private static final String  KEY_MESSAGE_ID = "messageId";
        private static final String  KEY_TYPE = "type";
        private static final String  KEY_SUB_TYPE = "subType";
        private static final String  KEY_DEEPLINK = "deeplink";

        private String title = "";
        private String body = "";
        private int messageId;
        private NotificationType type;
        private NotificationSubType subType;
        private int deeplink;

        /**
         * An absent key passes an empty string to parseIntOrDefault together with the fallback
         * shown: -1 for messageId and deeplink, and 0, meaning NONE, for the two enum indexes.
         */
        public NotificationPayload(Map<String, String> payload) {
            title = payload.getOrDefault(KEY_TITLE, "");
            body = payload.getOrDefault(KEY_BODY, "");
            messageId = LoungeUtils.parseIntOrDefault(payload.getOrDefault(KEY_MESSAGE_ID, ""), -1);
            int typeIndex = LoungeUtils.parseIntOrDefault(payload.getOrDefault(KEY_TYPE, ""), 0);
            // The number is used directly as an index into values(): a type of 4 or more, or a
            // negative one, throws ArrayIndexOutOfBoundsException out of the constructor.
            type = NotificationType.values()[typeIndex];
            int subTypeIndex = LoungeUtils.parseIntOrDefault(payload.getOrDefault(KEY_SUB_TYPE, ""), 0);
            // The same holds for subType, where only 0 to 2 are valid.
            subType = NotificationSubType.values()[subTypeIndex];
            deeplink = LoungeUtils.parseIntOrDefault(payload.getOrDefault(KEY_DEEPLINK, ""), -1);
        }

        public String getBody() {
            return body;
        }

        public int getDeeplink() {
            return deeplink;
        }

        public int getMessageId() {
            return messageId;
        }

        public NotificationSubType getSubType() {
            return subType;
        }

        public String getTitle() {
            return title;
        }

        public NotificationType getType() {
            return type;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setDeeplink(int deeplink) {
            this.deeplink = deeplink;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public void setSubType(NotificationSubType subType) {
            this.subType = subType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(NotificationType type) {
            this.type = type;
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage msg) {
        // The superclass call runs before the build check, so it happens even when the message is
        // then dropped.
        super.onMessageReceived(msg);
        if (!Utility.isPushNotificationsEnabledForBuild()) return;

        NotificationPayload payload = new NotificationPayload(msg.getData());

        // The session is read when the message arrives and is passed to the worker as is.
        BaseSession session = BraviaAppManager.getSessionManager();
        FirebaseNotificationWorker.enqueueNotificationWork(this, session, payload);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        Logger2.logDebug(TAG,"On new FCM token: " + token);
        // The token is stored before the session checks, so it is kept even when it cannot be
        // registered yet.
        BraviaAppManager.setFcmToken(this,token);
        if (BraviaAppManager.getSessionManager() == null) return;
        // Without a session or an auth token, the token is only stored.
        if (BraviaAppManager.getSessionManager().getAuthToken() == null) return;

        // Two chained requests: checkFeature's boolean result is handed to refreshToken, whose
        // outcome is logged as the token registration; a failure of either request is only logged.
        BraviaAppManager.getSessionManager().checkFeature(new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, BaseSession.RequestKind requestKind) {
                Logger2.logDebug(TAG,"Registering new FCM token: " + token);
                // The session manager is read again inside the callback rather than reused from
                // before the first request.
                BraviaAppManager.getSessionManager().refreshToken(aBoolean, new BaseSession.Callback<String>() {
                    @Override
                    public void onProgress(String s, BaseSession.RequestKind requestKind) {
                    }

                    @Override
                    public void onSuccess(String s, BaseSession.RequestKind requestKind) {
                        Logger2.logDebug(TAG, "Successfully registered new FCM token");
                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType, String s, int i, Exception e, BaseSession.RequestKind requestKind) {
                        Logger2.logError(TAG, "Failed to register new FCM token");
                    }
                });
            }

            @Override
            public void onProgress(Boolean aBoolean, BaseSession.RequestKind requestKind) {
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String s, int i, Exception e, BaseSession.RequestKind requestKind) {
                Logger2.logError(TAG,"Failed to request notification status on new token");
            }
        });
    }
}
