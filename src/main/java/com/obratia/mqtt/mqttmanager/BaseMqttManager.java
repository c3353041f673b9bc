/*
 * Core of an MQTT messaging client that passes JSON messages between devices about playback,
 * presence, remote control and language. Subclasses supply connecting, subscribing, publishing and
 * logging setup. Incoming bytes enter through onMessageArrived and are parsed by message_type into
 * a typed message. Where relevant they update the in-memory list of peer clients before being
 * fanned out to registered listeners. Send methods build JSON with the shared keys and publish it
 * to this client's base topic or a caller-given topic, doing nothing while isConnected() is false.
 * A connected event subscribes to the base topic, then the host topic once that succeeds, retrying
 * each on failure.
 */
package com.obratia.mqtt.mqttmanager;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import message.ActionMessage;
import message.ControlMessage;
import message.JoinMessage;
import message.LanguageMessage;
import message.LoginMessage;
import message.Message2;
import message.PlaybackMessage;
import message.PlaybackStateMessage;
import message.SyncMessage;
import model.ManagerListener;
import model.Subscription;

public abstract class BaseMqttManager {

    /**
     * Caches the enum values once, since values() returns a new array on every call.
     */
    public static final ManagerType[] MANAGER_TYPES = ManagerType.values();

    /**
     * Field names of the JSON wire format; the send methods below write them and the message
     * classes receive the whole JSONObject, so changing a value changes what peers see and read.
     */
    public static final String KEY_MESSAGE_TYPE = "message_type";
    public static final String KEY_USERNAME = "message_username";
    public static final String KEY_STATUS = "message_status";
    public static final String KEY_TITLE = "message_title";
    public static final String KEY_PLAYBACK_TYPE = "message_playback_type";
    public static final String KEY_PLAYBACK_ID = "message_playback_id";
    public static final String KEY_GROUP_ID = "message_group_id";
    public static final String KEY_DEVICE = "message_device";
    public static final String KEY_CLIENT_ID = "message_client_id";
    public static final String KEY_SYNC_STATE = "message_sync_state";
    public static final String KEY_PLAYBACK_STATE = "message_playback_state";
    public static final String KEY_CONTROL_TYPE = "message_control_type";
    public static final String KEY_SESSION_TIME = "message_playback_session_time";
    public static final String KEY_PLAYBACK_POSITION = "message_playback_position";
    public static final String KEY_SEEK_POSITION = "message_control_seek_position";
    public static final String KEY_JOIN_CLIENT_ID = "message_join_client_id";
    public static final String KEY_HOST_ID = "message_host_id";
    public static final String KEY_FORMAT = "message_format";
    public static final String KEY_LANGUAGE = "message_language";
    public static final String KEY_ACTION = "message_action";

    public enum ManagerType {
        AWSMQTTManager, MosquitoMQTTManager
    }

    /**
     * Constant names double as wire values: send methods write name() and parseMessage reads them
     * back with valueOf, so renaming a constant breaks interoperability with peers; miscellaneous
     * also serves as the fallback for absent or unknown types.
     */
    public enum MessageType {
        playback, status, ping, playback_sync, playback_control, playback_status, join_playback, remote_control, language, miscellaneous
    }

    public enum RemoteAction {
        up, down, left, right, select, wake, sleep
    }

    /**
     * Sent as name(); seek, and for targeted messages also sync, carries a seek position
     * alongside.
     */
    public enum ControlType {
        resume, pause, stop, sync, step_forward, step_backward, seek, next, previous, volume_up, volume_down
    }

    public enum PlayerState
    {
        none, playing, paused, stopped
    }

    public enum LanguageFormat
    {
        subtitle, audio
    }

    public enum PlaybackType
    {
        trailer, movie, show, youtube
    }
    public enum ConnectionState
    {
        connected, connecting, disconnected;
    }
    public enum SyncState
    {
        buffering, ready, error
    }

    /**
     * Written as the playback id by sendControl, which broadcasts without naming a specific
     * playback.
     */
    public static final int NO_PLAYBACK_ID = -1;
    public static final int MAX_RETRIES = 10;

    /**
     * Passed to subscribe(); the retry listeners below pass themselves again from onFailure, so
     * their attempt count survives across retries.
     */
    public interface ActionCallback {
        void onSuccess();
        void onFailure();
    }

    protected static String ARRIVED_LOG_MSG = "message arrived!";
    protected static final String CONNECTED_LOG_MSG = "Successfully connected to broker";
    protected static final String DISCONNECTED_LOG_MSG = "Disconnected.";

    /**
     * Protected and non-final so subclasses can reassign it; the subscribe listeners log under the
     * manager's tag too.
     */
    protected String logTag = BaseMqttManager.class.getSimpleName();

    protected final String jsonErrorMsg = "JSON Exception occurred on message arrival";
    protected final String subscribeAttemptMsg = "Attempting to subscribe to topic: ";
    protected final String subscribeSuccessMsg = "Subscribe onSuccess called for topic: ";
    protected final String subscribeFailureMsg = "Subscribe onFailure called for topic: ";
    protected final String resubscribeAttemptMsg = "Attempting to resubscribe, on attempt ";
    protected final String maxRetriesMsg = "Reached maximum amount of retries for subscribing to topic.";
    protected final String publishAttemptMsg = "Attempting to publish message to ";
    protected final String statusChangeErrorMsg = "Error occurred during status change.";


    protected final String subscribeMqttErrorMsg = "Mqtt Exception has occurred. onFailure called for topic: ";
    protected final String connectErrorMsg = "Mqtt Exception has occurred. Failed to connect";
    protected final String disconnectErrorMsg = "Mqtt Exception has occurred. Failed to disconnect";
    protected final String disconnectedErrorMsg = "Mqtt Exception has occurred. Disconnected from mqtt.";
    protected Context context;
    /**
     * Own id; status and playback_status messages carrying it are treated as this client's echoes
     * and skipped for presence tracking.
     */
    protected String clientId;
    protected String username;
    /**
     * Broadcast topic used by sendToOwnTopic, and the first topic subscribed after connecting;
     * hostTopic is subscribed only after that subscription succeeds.
     */
    protected String baseTopic;
    protected String hostTopic;

    /**
     * Known peer clients; every update method matches entries by getClientId and appends only when
     * unmatched, so these methods add at most one entry per client id. Not guarded by a lock,
     * unlike listeners.
     */
    protected ArrayList<Subscription> subscriptions = new ArrayList<>();
    /**
     * Last connection state seen by onConnectionStateChanged, used there to ignore repeated
     * connected events.
     */
    protected boolean connected = false;
    /**
     * Set by disableReconnect and cleared by enableReconnect; while set, a disconnect is not
     * counted as a retry.
     */
    private boolean manualDisconnect = false;
    /**
     * Disconnects counted since the last connected event, capped at maxRetries.
     */
    private int retryCount = 0;
    /**
     * Limit shared by reconnect counting and by each RetrySubscribeListener's attempt count.
     */
    private int maxRetries = 10;
    /**
     * Guarded by synchronizing on the list itself in add, remove, clear and every notify method.
     */
    protected List<ManagerListener> listeners = new ArrayList<ManagerListener>();

    /**
     * Holds the listeners lock for the whole loop, so a listener added or removed on another
     * thread waits until every listener has been called; each notify method uses the same pattern.
     */
    protected void notifyPlaybackStatus(PlaybackStateMessage message)
    {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onPlaybackStatus(message);
                }
            }
        }
    }

    protected void notifyPlaybackSync(SyncMessage message)
    {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onPlaybackSync(message);
                }
            }
        }
    }

    protected void notifyRemoteControl(ActionMessage message)
    {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onRemoteControl(message);
                }
            }
        }
    }

    /**
     * optString yields an empty string when the key is missing, so missing and unrecognised types
     * both become miscellaneous; for example {"message_type":"foo"} and also
     * {"message_type":"ping"}, which has no case here, both reach the final return as a plain
     * Message2.
     */
    protected Message2 parseMessage(JSONObject jsonMessage) {
        String typeStr = jsonMessage.optString(KEY_MESSAGE_TYPE);
        MessageType type = MessageType.miscellaneous;
        if (typeStr.length() != 0) {
            try {
                type = MessageType.valueOf(typeStr);
            } catch (IllegalArgumentException e) {
                type = MessageType.miscellaneous;
            }
        }
        switch (type)
        {
            case playback:

                return new PlaybackMessage(jsonMessage);
            case status:

                return new LoginMessage(jsonMessage);
            case playback_sync:

                return new SyncMessage(jsonMessage);
            case playback_control:

                return new ControlMessage(jsonMessage);
            case playback_status:

                return new PlaybackStateMessage(jsonMessage);
            case join_playback:

                return new JoinMessage(jsonMessage);
            case remote_control:

                return new ActionMessage(jsonMessage);
            case language:

                return new LanguageMessage(jsonMessage);
        }
        return new Message2(jsonMessage);
    }

    /**
     * Decodes the payload with the platform default charset, then parses it and stamps the broker
     * timestamp and the arrival topic as reference id before dispatching. Malformed JSON is only
     * logged and dropped; other exceptions reach the caller.
     */
    public void onMessageArrived(String topic, byte [] encodedPayload, long timestamp) {
        try {
            String payload = new String(encodedPayload);
            JSONObject jsonMessage = new JSONObject(payload);

            Message2 message = parseMessage(jsonMessage);
            message.setTimestamp(timestamp);
            message.setReferenceId(topic);
            Log.d(logTag, BaseMqttManager.ARRIVED_LOG_MSG + message.getType());
            // The casts below rely on parseMessage having built the matching subclass for each
            // type.
            switch (message.getType())
            {
                case playback:
                    notifyPlayback((PlaybackMessage) message);
                    break;
                case status:
                    LoginMessage lmessage = (LoginMessage)message;
                    // Skips presence tracking for this client's own status echo, so it never
                    // appears in subscriptions; listeners are notified either way.
                    if (!lmessage.getClientId().equals(this.clientId))
                    {
                        Subscription subscription = new Subscription(lmessage.getUsername(), lmessage.getClientId());
                        // Any other status, such as connecting or disconnected, marks the peer
                        // offline; an unknown peer reporting offline is not added.
                        if (lmessage.getStatus() == ConnectionState.connected)
                            markSubscriptionOnline(subscription);
                        else
                            markSubscriptionOffline(subscription);
                    }
                    notifyStatus(lmessage);
                    break;
                case playback_sync:
                    notifyPlaybackSync((SyncMessage) message);
                    break;
                case playback_control:
                    notifyPlaybackControl((ControlMessage) message);
                    break;
                case playback_status:
                    PlaybackStateMessage psmessage = (PlaybackStateMessage)message;
                    // Builds a snapshot from the peer's report and merges it into the stored entry
                    // with the same client id, or appends it when the peer is new.
                    if (!psmessage.getClientId().equals(this.clientId))
                    {
                        Subscription subscription = new Subscription(psmessage.getUsername(), psmessage.getClientId());
                        subscription.setPlaybackState(psmessage.getPlaybackState());
                        subscription.setTitle(psmessage.getTitle());
                        subscription.setPlaybackId(psmessage.getPlaybackId());
                        // A stopped player has no current title, so the stored title is blanked.
                        if (psmessage.getPlaybackState() == PlayerState.stopped)
                            subscription.setTitle("");
                        updateSubscription(subscription);
                    }
                    notifyPlaybackStatus(psmessage);
                    break;
                case join_playback:
                    notifyJoinPlayback((JoinMessage) message);
                    break;
                case remote_control:
                    notifyRemoteControl((ActionMessage) message);
                    break;
                case language:
                    notifyLanguage((LanguageMessage) message);
                    break;
                case ping:
                    // Answers a ping by broadcasting a connected status, which lets the pinging
                    // client mark this one online again.
                    sendStatus(ConnectionState.connected);
                    notifyPing(message);
                    break;
                case miscellaneous:
                    notifyMiscellaneous(message);
                default:
                    break;
            }
        } catch (JSONException e) {
            Log.d(logTag, jsonErrorMsg, e);
        }
    }

    /**
     * Flips only the first entry with a matching client id; an unknown client is ignored rather
     * than added.
     */
    protected void markSubscriptionOffline(Subscription subscription) {
        for (Subscription mSub : subscriptions) {
            if (mSub.getClientId().equals(subscription.getClientId())) {
                mSub.setOnline(false);
                break;
            }
        }
    }

    // Resubscribes to the topic on failure until the retry limit is reached.
    abstract class RetrySubscribeListener implements ActionCallback {
        /**
         * Topic retried on failure; LogOnlySubscribeListener logs the manager's host topic on
         * success instead of this field.
         */
        String topic;

        public RetrySubscribeListener(String topic) {
            this.topic = topic;
        }

        /**
         * Failures seen by this listener instance; never reset, so createRetryCallback builds a
         * new listener to get a fresh budget.
         */
        int attempts = 0;

        /**
         * With maxRetries at 10, the first nine failures each resubscribe with this same listener,
         * and the tenth only logs, giving ten subscribe attempts in total.
         */
        @Override
        public void onFailure() {
            attempts++;
            if (attempts < maxRetries){
                Log.d(logTag, subscribeFailureMsg + getTopicDisplayName(topic) + resubscribeAttemptMsg + attempts );
                subscribe(topic, this);
            } else {
                Log.d(logTag, subscribeFailureMsg + getTopicDisplayName(topic) + maxRetriesMsg);

            }
        }

    }

    public void removeListener(ManagerListener listener)
    {
        synchronized(listeners)
        {
            listeners.remove(listener);
        }
    }

    /**
     * Publishes to the peer topic referenceId, naming the client to join and this client as
     * sender. Like every send method it drops the message when not connected rather than queuing
     * it; a JSONException is printed and the object is still published with the keys put before
     * it.
     */
    public void sendJoinPlayback(String referenceId, String clientId)
    {
        if (!isConnected())
            return;

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.join_playback.name());
            message.put(KEY_JOIN_CLIENT_ID, clientId);
            message.put(KEY_CLIENT_ID, this.clientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        publish(referenceId, message.toString());
    }

    /**
     * Broadcasts on this client's base topic; sendLanguageTo sends the same payload to one given
     * topic.
     */
    public void sendLanguage(LanguageFormat format, String language)
    {
        if (!isConnected())
            return;

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.language.name());
            message.put(KEY_FORMAT, format.name());
            message.put(KEY_LANGUAGE, language);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToOwnTopic(message.toString());
    }

    public void sendLanguageTo(String referenceId, LanguageFormat format, String language)
    {
        if (!isConnected())
            return;

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.language.name());
            message.put(KEY_FORMAT, format.name());
            message.put(KEY_LANGUAGE, language);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        publish(referenceId, message.toString());
    }

    /**
     * Marks every known peer offline first; only peers that answer with a connected status are
     * marked online again, so getConnectedSubscriptions afterwards lists responders.
     */
    public void sendPing()
    {
        if (!isConnected())
            return;

        for (Subscription sub : subscriptions)
        {
            sub.setOnline(false);
        }

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.ping.name());
            message.put(KEY_CLIENT_ID, clientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToOwnTopic(message.toString());
    }

    /**
     * Broadcast with playback id -1; the seek position is written only for seek, so for pause and
     * the others the argument is ignored.
     */
    public void sendControl(ControlType type, long seekPosition)
    {
        if (!isConnected())
            return;

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.playback_control.name());
            message.put(KEY_CONTROL_TYPE, type.name());
            message.put(KEY_PLAYBACK_ID, NO_PLAYBACK_ID);
            if (type == ControlType.seek)
                message.put(KEY_SEEK_POSITION, seekPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToOwnTopic(message.toString());
    }

    /**
     * Unlike sendControl, the playback id is a String and the seek position is also sent for sync;
     * for example, sync with 120000 writes 120000 under KEY_SEEK_POSITION.
     */
    public void sendControlTo(String clientId, ControlType type, String playbackId, long seekPosition)
    {
        if (!isConnected())
            return;

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.playback_control.name());
            message.put(KEY_CONTROL_TYPE, type.name());
            message.put(KEY_PLAYBACK_ID, playbackId);
            if (type == ControlType.seek || type == ControlType.sync)
                message.put(KEY_SEEK_POSITION, seekPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        publish(clientId, message.toString());
    }

    /**
     * Each call tags the message with a fresh random UUID group id, so two sends of the same
     * playback id carry different group ids.
     */
    public void sendPlayback(PlaybackType type, String playbackId)
    {
        if (!isConnected())
            return;

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.playback.name());
            message.put(KEY_PLAYBACK_TYPE, type.name());
            message.put(KEY_PLAYBACK_ID, playbackId);
            message.put(KEY_GROUP_ID, generateGroupId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToOwnTopic(message.toString());
    }

    public void sendPlaybackTo(String clientId, PlaybackType type, String playbackId, long startPosition)
    {
        if (!isConnected())
            return;

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.playback.name());
            message.put(KEY_PLAYBACK_TYPE, type.name());
            message.put(KEY_PLAYBACK_ID, playbackId);
            message.put(KEY_GROUP_ID, generateGroupId());
            message.put(KEY_PLAYBACK_POSITION, startPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        publish(clientId, message.toString());
    }

    /**
     * messageClientId is the destination topic; the payload's client id is always this client's
     * own, so the receiver knows who reported.
     */
    public void sendSyncState(String messageClientId, SyncState state)
    {
        if (!isConnected())
            return;

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.playback_sync.name());
            message.put(KEY_SYNC_STATE, state.name());
            message.put(KEY_CLIENT_ID, clientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        publish(messageClientId, message.toString());
    }

    /**
     * Payload carries only the type and action, no sender id.
     */
    public void sendRemoteAction(String clientId, RemoteAction action)
    {
        if (!isConnected())
            return;

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.remote_control.name());
            message.put(KEY_ACTION, action.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        publish(clientId, message.toString());
    }

    /**
     * Also triggered automatically when a ping arrives; includes the device model from
     * Build.MODEL.
     */
    public void sendStatus(ConnectionState state)
    {
        if (!isConnected())
            return;

        JSONObject message = new JSONObject();
        try {
            message.put(KEY_MESSAGE_TYPE, MessageType.status.name());
            message.put(KEY_STATUS, state.name());
            message.put(KEY_USERNAME, username);
            message.put(KEY_CLIENT_ID, clientId);
            message.put(KEY_DEVICE, Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendToOwnTopic(message.toString());
    }


    /**
     * Callback for the host-topic subscription started by SubscribeToHostListener; it retries on
     * failure but starts nothing further on success.
     */
    protected ActionCallback createMainSubscribeCallback() {
        return new LogOnlySubscribeListener(this, hostTopic);
    }

    /**
     * Copies online flag, title, playback state and id onto the first entry with the same client
     * id, leaving its username untouched; otherwise the given object itself is appended and
     * becomes the stored entry.
     */
    protected void updateSubscription(Subscription subscription)
    {
        for (Subscription mSub : subscriptions)
        {
            if (mSub.getClientId().equals(subscription.getClientId())) {
                mSub.setOnline(subscription.isOnline());
                mSub.setTitle(subscription.getTitle());
                mSub.setPlaybackState(subscription.getPlaybackState());
                mSub.setPlaybackId(subscription.getPlaybackId());
                return;
            }
        }
        subscriptions.add(subscription);
    }

    /**
     * An existing entry is only set online; otherwise the given object is appended with its fields
     * as they are.
     */
    protected void markSubscriptionOnline(Subscription subscription)
    {
        for (Subscription mSub : subscriptions)
        {
            if (mSub.getClientId().equals(subscription.getClientId()))
            {
                mSub.setOnline(true);
                return;
            }
        }
        subscription.setUsername(subscription.getUsername());
        subscriptions.add(subscription);
    }
    /**
     * A repeated connected event returns before notifying listeners, so they see connected once
     * per transition and the subscription chain is not restarted; connecting has no branch and is
     * only forwarded. Exceptions from subscribing or from listeners are printed and swallowed.
     */
    public void onConnectionStateChanged(ConnectionState newState, boolean reconnect) {
        try {
            switch (newState) {
                case connected:
                    // Reset before the early return, so every connected event restores the full
                    // reconnect budget.
                    retryCount = 0;
                    if (connected)
                        return;

                    connected = true;
                    Log.d(logTag, CONNECTED_LOG_MSG);
                    // Starts the chain: base topic first, then the host topic from
                    // SubscribeToHostListener.onSuccess.
                    subscribe(baseTopic, createRetryCallback(baseTopic));
                    break;
                case disconnected:
                    connected = false;
                    Log.d(logTag, DISCONNECTED_LOG_MSG);

                    // Counts at most maxRetries disconnects since the last connection; the
                    // eleventh consecutive disconnect finds retryCount at 10 and skips the
                    // increment and enableReconnect.
                    if (!manualDisconnect && retryCount < maxRetries) {
                        retryCount++;
                        enableReconnect();
                    }
                    break;
            }
            notifyConnectionState(newState);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The contains check makes registration idempotent, so a listener added twice is still called
     * once per event.
     */
    public void addListener(ManagerListener listener)
    {
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }
    public void clearListeners()
    {
        synchronized(listeners) {
            listeners.clear();
        }
    }


    /**
     * Clears the manual-disconnect flag so the next disconnect is counted toward retries again.
     */
    public void enableReconnect()
    {
        manualDisconnect = false;
    }

    /**
     * Returns a new listener per call, giving each subscription its own attempt budget.
     */
    protected ActionCallback createRetryCallback(String topic) {
        return new SubscribeToHostListener(this, topic);
    }

    /**
     * While set, the disconnect branch of onConnectionStateChanged leaves retryCount alone and
     * does not call enableReconnect.
     */
    public void disableReconnect()
    {
        manualDisconnect = true;
    }

    abstract public void setLogLevel(Level logLevel);

    abstract public void connect();

    /**
     * The callback must report the outcome through onSuccess or onFailure for the retry chain to
     * advance.
     */
    abstract public void subscribe(String topic, ActionCallback callback);


    public String getBaseTopic()
    {
        return baseTopic;
    }


    /**
     * Random UUID string, so group ids are not expected to repeat across sends.
     */
    protected String generateGroupId() {
        return UUID.randomUUID().toString();
    }


    /**
     * Returns the stored instance with the same client id, not the argument, or null when none
     * matches.
     */
    protected Subscription findSubscription(Subscription subscription) {
        for (Subscription sub : subscriptions) {
            if (sub.getClientId().equals(subscription.getClientId())) {
                return sub;
            }
        }
        return null;
    }

    public String getClientId()
    {
        return clientId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Case-insensitive substring match on usernames in insertion order, returning the first
     * match's client id for use as a topic, or null; for example "room" matches a username "Living
     * Room TV".
     */
    protected String findTopicByName(String deviceName) {

        for (Subscription sub : subscriptions) {
            if (sub.getUsername().toLowerCase().contains(deviceName.toLowerCase())) {
                return sub.getClientId();
            }
        }
        return null;
    }

    /**
     * Returns a new list holding the same Subscription objects whose online flag is set, so
     * changes to those objects show through.
     */
    public ArrayList<Subscription> getConnectedSubscriptions() {
        ArrayList<Subscription> list = new ArrayList<>();

        for (Subscription sub : subscriptions) {
            if (sub.isOnline())
                list.add(sub);
        }
        return list;
    }

    public String getHostTopic() {
        return hostTopic;
    }

    /**
     * Used here only to format log lines.
     */
    abstract protected String getTopicDisplayName(String topic);

    /**
     * Joins with a slash, e.g. base "home/abc" and "tv" give "home/abc/tv".
     */
    public String buildTopic(String subTopic)
    {
        return getBaseTopic() + "/" + subTopic;
    }

    /**
     * Broadcast path for sendLanguage, sendPing, sendControl, sendPlayback and sendStatus.
     */
    protected void sendToOwnTopic(String cleaned) {
        publish(getBaseTopic(), cleaned);
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    /**
     * Checked first by every send method, which returns without publishing when it is false.
     */
    abstract protected boolean isConnected();

    /**
     * The topic is either the base topic or a caller-supplied id used directly as the topic.
     */
    abstract protected void publish(String topic, String message);

    protected void notifyStatus(LoginMessage message)
    {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onStatus(message);
                }
            }
        }
    }

    protected void notifyConnectionState(ConnectionState state)
    {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onConnectionState(state);
                }
            }
        }
    }

    protected void notifyJoinPlayback(JoinMessage message)
    {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onJoinPlayback(message);
                }
            }
        }
    }

    protected void notifyLanguage(LanguageMessage message)
    {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onLanguage(message);
                }
            }
        }
    }
    protected void notifyMiscellaneous(Message2 message)
    {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onMiscellaneous(message);
                }
            }
        }
    }
    protected void notifyPing(Message2 message) {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onPing(message);
                }
            }
        }
    }

    protected void notifyPlaybackControl(ControlMessage message) {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onPlaybackControl(message);
                }
            }
        }
    }

    protected void notifyPlayback(PlaybackMessage message)
    {
        if (listeners != null)
        {
            synchronized (listeners) {
                for (ManagerListener mngr : listeners) {
                    mngr.onPlayback(message);
                }
            }
        }
    }
}
