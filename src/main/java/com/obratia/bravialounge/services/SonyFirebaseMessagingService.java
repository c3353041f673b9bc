/*
 * Receives Firebase Cloud Messaging data messages and hands them to a background worker rather
 * than handling them in the callback. When push notifications are enabled for the build,
 * onMessageReceived wraps the message's string data map in MessageData and enqueues it, with the
 * session manager, through FirebaseNotificationWorker. MessageData decodes title, body, id, type,
 * subtype and deeplink once, at construction. MessageType and MessageSubType are decoded by
 * ordinal, so the order of their constants is part of the message format.
 */
package com.obratia.bravialounge.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.workers.FirebaseNotificationWorker;

import java.util.Map;

public class SonyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String CHANNEL_ID = "SonyCoreNotificationChannel";

    /**
     * Decoded by ordinal from the type field: 0 is NONE, 1 NOTIFICATION, 2 EMAIL and 3
     * PUSH_NOTIFICATION, so adding or reordering constants changes how incoming messages decode.
     */
    public enum MessageType {
        NONE,
        NOTIFICATION,
        EMAIL,
        PUSH_NOTIFICATION,
    }

    /**
     * Decoded by ordinal from the subType field in the same way, so 1 is WELCOME_MESSAGE and 2 is
     * IN_APP.
     */
    public enum MessageSubType {
        NONE,
        WELCOME_MESSAGE,
        IN_APP,
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Don't bother processing the message if push notifications are disabled for this build
        if (!Utility.isPushNotificationsEnabledForBuild()) {
            return;
        }

        // Enqueue a background task to process the notification
        FirebaseNotificationWorker.enqueueWorkRequest(this,
                BraviaAppManager.getSessionManager(),
                new MessageData(message.getData()));
    }

    /**
     * Holds a message payload converted to typed fields; every key is optional, and a missing key
     * yields a default instead of an error.
     */
    public static class MessageData {

        private String mTitle = "";         // Message Data Key: title
        private String mBody = "";          // Message Data Key: body
        private int mMessageId;             // Message Data Key: messageId
        private MessageType mType;          // Message Data Key: type
        private MessageSubType mSubType;    // Message Data Key: subType
        private int mDeeplink;              // Message Data Key: deeplink

        // Message Data Keys
        private static final String TITLE_KEY = "title";
        private static final String BODY_KEY = "body";
        private static final String MESSAGE_ID_KEY = "messageId";
        private static final String TYPE_KEY = "type";
        private static final String SUB_TYPE_KEY = "subType";
        private static final String DEEP_LINK = "deeplink";

        /**
         * Title and body default to empty strings. messageId and deeplink pass -1 to
         * Utility.parseInt as the fallback, while type and subtype pass 0, which maps to NONE.
         */
        public MessageData(Map<String, String> messageData) {
            mTitle = messageData.getOrDefault(TITLE_KEY, "");
            mBody = messageData.getOrDefault(BODY_KEY, "");

            String idStr = messageData.getOrDefault(MESSAGE_ID_KEY, "");
            mMessageId = Utility.parseInt(idStr, -1);

            String typeStr = messageData.getOrDefault(TYPE_KEY, "");
            int typeId = Utility.parseInt(typeStr, 0);
            MessageType[] types = MessageType.values();
            // The bounds check maps out-of-range numbers to NONE instead of throwing; for example
            // "2" gives EMAIL, while "7" or "-1" gives NONE.
            mType = (typeId >= 0 && typeId < types.length) ? types[typeId] : MessageType.NONE;

            String subTypeStr = messageData.getOrDefault(SUB_TYPE_KEY, "");
            int subTypeId = Utility.parseInt(subTypeStr, 0);
            MessageSubType[] subTypes = MessageSubType.values();
            mSubType = (subTypeId >= 0 && subTypeId < subTypes.length) ? subTypes[subTypeId] : MessageSubType.NONE;

            String deeplinkStr = messageData.getOrDefault(DEEP_LINK, "");
            mDeeplink = Utility.parseInt(deeplinkStr, -1);
        }

        public String getTitle() {
            return mTitle;
        }

        /**
         * The setters replace decoded values after construction and do no validation of their own.
         */
        public void setTitle(String title) {
            mTitle = title;
        }

        public String getBody() {
            return mBody;
        }

        public void setBody(String body) {
            mBody = body;
        }

        public int getMessageId() {
            return mMessageId;
        }

        public void setMessageId(int messageId) {
            mMessageId = messageId;
        }

        public MessageType getType() {
            return mType;
        }

        public void setType(MessageType type) {
            mType = type;
        }

        public MessageSubType getSubType() {
            return mSubType;
        }

        public void setSubType(MessageSubType subType) {
            mSubType = subType;
        }

        public int getDeeplink() {
            return mDeeplink;
        }

        public void setDeeplink(int deeplink) {
            mDeeplink = deeplink;
        }
    }

}
