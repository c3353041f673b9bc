/*
 * Bridges a watch-group controller to an MQTT client. Outbound methods turn group actions into
 * control, playback or status messages, sent to one device's topic or to the shared base topic.
 * The inner listener turns incoming MQTT messages back into callbacks on the registered listeners,
 * offering each event newest-first until one returns true. connect() must run before anything
 * arrives: it registers the listener, configures the client from the session config and enables
 * reconnect, and stopTicker() reverses the reconnect and listener registration.
 */
package com.obratia.core.legal.communicationmanager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.obratia.core.WatchGroupManager;
import com.obratia.core.data.MediaSession2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.legal.SessionManager;
import com.obratia.core.utility.AppConstants;
import com.obratia.mqtt.mqttmanager.AwsIotMqttClient;
import com.obratia.mqtt.mqttmanager.BaseMqttManager;
import com.obratia.mqtt.mqttmanager.MqttClientBase;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

import listener.ManagerListener;
import message.ActionMessage;
import message.ControlMessage;
import message.JoinMessage;
import message.LanguageMessage;
import message.LoginMessage;
import message.Message2;
import message.PlaybackMessage;
import message.PlaybackStateMessage;
import message.SyncMessage;

public class MqttPlaybackController extends WatchGroupManager {
    /**
     * Log text reached through the static getters below; LOG_TAG is the tag for every Log call in
     * this class.
     */
    private static String
            CONNECTING_MESSAGE = "com connecting...",
            CONNECTED_MESSAGE = "com connected!",
            DISCONNECTED_MESSAGE = "com disconnected",
            PLAYBACK_MESSAGE = "playback message received!",
            INVALID_CONTENT_ID_MESSAGE = "ContentId is not an integer!",
            LOG_TAG = "a",
            STATUS_PREFIX = "Status Changed: ";
    /**
     * NONE_VALUE is the title reported by play() when no media is given.
     */
    private static final String NONE_VALUE = "NA";
    /**
     * NO_ID, as "-1", fills the playback id and numeric argument of pause, resume and stop
     * controls.
     */
    private static final int NO_ID = -1;
    /**
     * NO_INDEX replaces a sync control's playback id when it is not an integer.
     */
    private static final int NO_INDEX = -1;

    protected Context context;
    /**
     * Stays null when the constructor gets no config, and connect() also does nothing in that
     * case.
     */
    protected MqttClientBase mqttManager;
    /**
     * Created and registered in connect(), unregistered in stopTicker().
     */
    protected MqttEventListener2 mqttListener;
    protected String clientId;
    /**
     * Set to true on the first connected state and never cleared in this class, so duplicate-name
     * resolution runs once per controller.
     */
    private boolean started = false;
    private com.obratia.core.legal.SessionManager config;

    /**
     * A null nickname falls back to the device model as username, and the inherited listeners list
     * is replaced by a new list holding only the given listener.
     */
    public MqttPlaybackController(Context context, String clientId, com.obratia.core.legal.SessionManager config, Listener listener, @Nullable String nickname) {
        this.context = context;
        Logger2.setEnabled(true);

        if (config != null) {
            this.mqttManager = new AwsIotMqttClient();
        }

        this.config = config;
        this.clientId = clientId;
        this.username = nickname != null ? nickname : AppConstants.deviceModel;
        listeners = new ArrayList<>();
        listeners.add(listener);
    }

    @Override
    public boolean isExcluded(MediaSession2 device) {
        // A session is excluded when its code equals this client's own MQTT client id.
        return device.getCode().equals(getCurrentDeviceName());
    }

    @Override
    public void connectDevice(MediaSession2 device) {
        // A null device means the pause goes to the shared base topic; otherwise it goes to the
        // topic built from the device code.
        final String baseTopic = mqttManager.getBaseTopic();
        String desiredTopic = baseTopic;
        if (device != null) {
            desiredTopic = mqttManager.buildTopic(device.getCode());
        }

        mqttManager.sendControlTo(desiredTopic, BaseMqttManager.ControlType.pause, "" + NO_ID, NO_ID);
    }

    @Override
    public void addToGroup(MediaSession2 device, int size, int position, long seekPosition, String groupName, ArrayList<MediaSession2> currentGroup) {
        // The size argument travels as the movie playback id string, so a size of 3 is sent as "3"
        // with the given seek position.
        if (device != null) {
            mqttManager.sendPlaybackTo(mqttManager.buildTopic(device.getCode()), BaseMqttManager.PlaybackType.movie, "" + size, seekPosition);
        } else {
            mqttManager.sendPlaybackTo(mqttManager.getBaseTopic(), BaseMqttManager.PlaybackType.movie, "" + size, seekPosition);
        }
    }

    @Override
    public void play(MediaTitle mediaTitle, int playlistIndex, long seekPosition, long duration, long timestamp, PlaybackState state) {
        if (mediaTitle != null) {
            // The title's legacy number becomes the content id string, e.g. 17 is sent as "17",
            // with player state playing.
            mqttManager.sendPlaybackStatus(mediaTitle.getName(), BaseMqttManager.PlayerState.playing, mediaTitle.getLegacyNumber() + "", seekPosition, timestamp, "", "", "");
        } else {
            // With no title, status reports NONE_VALUE, player state none and id "-1", keeping the
            // caller's seek position and timestamp.
            mqttManager.sendPlaybackStatus(NONE_VALUE, BaseMqttManager.PlayerState.none, "" + NO_ID, seekPosition, timestamp, "", "", "");
        }
    }

    @Override
    public void startScan() {
        // Scanning is a single ping on the client.
        mqttManager.sendPing();
    }

    @Override
    public void onDeviceAdded(MediaSession2 device) {
        final String baseTopic = mqttManager.getBaseTopic();
        String desiredTopic = baseTopic;

        if (device != null) {
            desiredTopic = mqttManager.buildTopic(device.getCode());
        }

        // Same topic choice as connectDevice, but sends a resume control.
        mqttManager.sendControlTo(desiredTopic, BaseMqttManager.ControlType.resume, "" + NO_ID, NO_ID);
    }

    @Override
    public void onDeviceUpdated(MediaSession2 device) {
        final String baseTopic = mqttManager.getBaseTopic();
        String desiredTopic = baseTopic;

        if (device != null) {
            desiredTopic = mqttManager.buildTopic(device.getCode());
        }

        // Same topic choice again, sending a stop control.
        mqttManager.sendControlTo(desiredTopic, BaseMqttManager.ControlType.stop, "" + NO_ID, NO_ID);
    }

    @Override
    public void sendCommandTo(MediaSession2 device, int seekPosition, int playlistPosition, long playlistLength, PlaybackState state, String currentTitle, boolean live) {
        if (device != null) {
            // The seek position goes as the sync id string and the playlist length as the numeric
            // argument, so seek 42 with length 5 sends "42" and 5.
            mqttManager.sendControlTo(mqttManager.buildTopic(device.getCode()), BaseMqttManager.ControlType.sync, "" + seekPosition, playlistLength);
        } else {
            mqttManager.sendControlTo(mqttManager.getBaseTopic(), BaseMqttManager.ControlType.sync, "" + seekPosition, playlistLength);
        }
    }

    @Override
    public void setSelectedDeviceName(String deviceName) {
        // The given name is stored as the local device's session id.
        localDevice.setSessionId(deviceName);
    }

    @Override
    public void setUsername(@Nullable String username) {
        super.setUsername(username);
        // The base class always gets the name, but the client only gets it when it exists and the
        // name is non-null.
        if (mqttManager != null && username != null) {
            mqttManager.setUsername(username);
        }
    }

    @Override
    public void connect() {
        // Both a config and its user data are required; otherwise nothing is registered or
        // configured.
        if (config != null && config.hasUserData()) {
            mqttListener = new MqttEventListener2();
            // The listener is added before configure, so it is in place for any events the client
            // raises from then on.
            mqttManager.addListener(mqttListener);
            mqttManager.configure(context, MqttClientBase.Environment.production, clientId, config.getMqttEndpoint(), config.getMqttIdentity(), config.getMqttToken(), username);
            mqttManager.enableReconnect();
        }
    }

    @Override
    public void stopTicker() {
        // Reconnect is turned off before the listener is removed.
        mqttManager.disableReconnect();
        mqttManager.removeListener(mqttListener);
    }

    @Override
    public String getCurrentDeviceName() {
        // The current device name is the MQTT client id, which isExcluded compares against.
        return mqttManager.getClientId();
    }


    /**
     * Non-static inner class, so its handlers read and write the outer controller's listeners and
     * connected state.
     */
    public class MqttEventListener2 implements ManagerListener {
        private final String unrecognizedMessage;

        public MqttEventListener2() {
            unrecognizedMessage = "Unrecognized mqtt message: ";
        }

        @Override
        public void onStopWatching(Message2 message) {
            // Listeners are notified from last to first until one handles the event
            int i = listeners.size() - 1;
            // The message content is ignored; listeners are told watching is now false. With an
            // empty list the loop does not run.
            while (i >= 0 && !listeners.get(i).onWatchingChanged(false)) {
                i--;
            }
        }

        @Override
        public void onLanguageMessage(LanguageMessage message) {
        }

        @Override
        public void onConnectionStateChanged(BaseMqttManager.ConnectionState state) {
            // Every state is logged with the prefix, e.g. "Status Changed: connected", before any
            // state-specific handling.
            Log.v(getTag(), getStatusPrefix() + state.name());
            if (state == BaseMqttManager.ConnectionState.connecting) {
                Log.v(getTag(), getConnectingMessage());
            } else if (state == BaseMqttManager.ConnectionState.connected) {
                connected = true;
                Log.v(getTag(), getConnectedMessage());

                // Only the first connected state triggers resolveDuplicateNames; later reconnects
                // just set connected to true.
                if (!isStarted(MqttPlaybackController.this)) {
                    setStarted(MqttPlaybackController.this, true);

                    resolveDuplicateNames();
                }
            } else if (state == BaseMqttManager.ConnectionState.disconnected) {
                connected = false;
                Log.v(getTag(), getDisconnectedMessage());
            }
        }

        @Override
        public void onPlaybackMessage(PlaybackMessage message) {
            Log.v(getTag(), getPlaybackMessage());
            // A playback id such as "12" yields 12, while "abc" yields null, so the message is
            // only logged and no listener is called.
            Integer contentId = parseIntOrNull(message.getPlaybackId());
            if (contentId != null) {
                int i = listeners.size() - 1;
                // Listeners get a null device, the content id, a zero argument, the message's
                // position and timestamp, an empty string and an empty list.
                while (i >= 0 && !listeners.get(i).onCommandSent(null, contentId, 0, message.getPlaybackPosition(), message.getTimestamp(), "", new ArrayList<>())) {
                    i--;
                }
            } else {
                Log.v(getTag(), getInvalidContentIdMessage());
            }
        }

        @Override
        public void onJoinMessage(JoinMessage message) {
        }

        @Override
        public void onUnrecognizedMessage(Message2 message) {
            Log.d(getTag(), unrecognizedMessage + message.getRawJson());
        }

        @Override
        public void onPlaybackStateMessage(PlaybackStateMessage message) {
            // Only a playing player state maps to playing; every other state becomes none.
            PlaybackState state = PlaybackState.none;
            if (message.getPlaybackState() == BaseMqttManager.PlayerState.playing) {
                state = PlaybackState.playing;
            }

            MediaSession2 device = new MediaSession2();
            device.setCode(message.getClientId());
            device.setRowNumber(Integer.valueOf(message.getPlaybackId()));
            device.setSessionId(message.getUsername());
            // The reported position is paired with the local receipt time, not with a time taken
            // from the message.
            device.setPlayback(message.getPlaybackPosition(), System.currentTimeMillis());
            device.setState(state);
            device.setEndTime(message.getSessionTime());

            int i = listeners.size() - 1;
            // The session built from the status message is offered to listeners newest-first until
            // one accepts it.
            while (i >= 0 && !listeners.get(i).onDeviceFound(device)) {
                i--;
            }
        }

        @Override
        public void onSyncMessage(SyncMessage message) {
        }

        @Override
        public void onControlMessage(ControlMessage message) {
            // Pause, resume and stop controls call onStart, onConnected and onDisconnected in
            // turn, each newest-first until one returns true.
            if (message.getControlType() == BaseMqttManager.ControlType.pause) {
                int i = listeners.size() - 1;
                while (i >= 0 && !listeners.get(i).onStart()) {
                    i--;
                }
            } else if (message.getControlType() == BaseMqttManager.ControlType.resume) {
                int i = listeners.size() - 1;
                while (i >= 0 && !listeners.get(i).onConnected()) {
                    i--;
                }
            } else if (message.getControlType() == BaseMqttManager.ControlType.stop) {
                int i = listeners.size() - 1;
                while (i >= 0 && !listeners.get(i).onDisconnected()) {
                    i--;
                }
            } else if (message.getControlType() == BaseMqttManager.ControlType.sync) {
                Integer value = parseIntOrNull(message.getPlaybackId());
                if (value == null) {
                    // A non-integer sync id becomes -1, and listeners are always told the state is
                    // playing.
                    value = NO_INDEX;
                }

                int i = listeners.size() - 1;
                while (i >= 0 && !listeners.get(i).onPlaybackChanged(null, value, message.getSeekPosition(), message.getTimestamp(), PlaybackState.playing)) {
                    i--;
                }
            }
        }

        @Override
        public void onLoginMessage(LoginMessage message) {
        }

        @Override
        public void onActionMessage(ActionMessage message) {
        }
    }

    /**
     * Static accessors let the inner listener reach the log text and the started flag of a given
     * controller.
     */
    static String getTag() {
        return LOG_TAG;
    }

    static boolean isStarted(MqttPlaybackController controller) {
        return controller.started;
    }

    static void setStarted(MqttPlaybackController controller, boolean started) {
        controller.started = started;
    }

    static String getStatusPrefix() {
        return STATUS_PREFIX;
    }

    static String getConnectedMessage() {
        return CONNECTED_MESSAGE;
    }

    static String getConnectingMessage() {
        return CONNECTING_MESSAGE;
    }

    static String getDisconnectedMessage() {
        return DISCONNECTED_MESSAGE;
    }

    static String getPlaybackMessage() {
        return PLAYBACK_MESSAGE;
    }

    static String getInvalidContentIdMessage() {
        return INVALID_CONTENT_ID_MESSAGE;
    }

    /**
     * Returns null instead of throwing for any text Integer.valueOf rejects, including null input
     * and values out of int range such as "3000000000".
     */
    private static Integer parseIntOrNull(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
