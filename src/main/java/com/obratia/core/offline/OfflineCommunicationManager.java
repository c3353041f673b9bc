/*
 * Extends the MQTT playback controller so a watch keeps working without a connection. While
 * disconnected it reports the watch itself as the only media device and excludes only that device;
 * while connected it defers to the parent. It creates its own MqttManager for the given URI. On
 * connect it configures that manager with a hash of the identifier and a random session time, then
 * turns on reconnect.
 */
package com.obratia.core.offline;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.WatchGroupManager;
import com.obratia.core.data.MediaSession2;
import com.obratia.core.legal.communicationmanager.MqttPlaybackController;
import com.obratia.core.utility.AppConstants;
import com.obratia.mqtt.mqttmanager.MqttClientBase;

import java.util.ArrayList;
import java.util.Random;
import java.util.logging.Level;

public class OfflineCommunicationManager extends MqttPlaybackController {

    private OfflineSessionProvider config2;

    public OfflineCommunicationManager(Context context, OfflineSessionProvider sessionConfig,
                                       String uri, String appId, WatchGroupManager.Listener eventListener,
                                       @Nullable String proxyHost) {

        super(context, appId, null, eventListener, proxyHost);

        // The manager is created from the uri argument with every log level enabled.
        mqttManager = new com.obratia.mqtt.mqttmanager.MqttManager(uri);
        mqttManager.setLogLevel(Level.ALL);
        config2 = sessionConfig;
    }

    @Override
    public boolean isExcluded(MediaSession2 session) {
        if (isConnected()) {
            return super.isExcluded(session);
        }

        // While disconnected, only the local watch device is excluded.
        return session.getCode().equals(AppConstants.deviceModel);
    }

    @Override
    public void scanDevices(BaseSession.Callback<ArrayList<MediaSession2>> callback) {
        if (isConnected()) {
            super.scanDevices(callback);
            return;
        }

        // Return watch device as media device during disconnect MQTT.
        final MediaSession2 mediaSession2 = new MediaSession2();
        mediaSession2.setSessionId(AppConstants.deviceModel);
        mediaSession2.setCode(AppConstants.deviceModel);
        ArrayList<MediaSession2> mediaSessions2 = new ArrayList<>();
        mediaSessions2.add(mediaSession2);
        callback.onSuccess(mediaSessions2, BaseSession.RequestKind.WATCH_DEVICES);
    }

    @Override
    public void connect() {
        mqttListener2 = new MqttEventListener2();
        mqttManager.addListener(mqttListener2);

        final MqttClientBase.Environment environment = MqttClientBase.Environment.production;
        // Any int, negative values included, can become the session time.
        int sessionTime = new Random().nextInt();
        // The hash is the sum of the identifier's character codes, so "ab" gives 97 + 98 = 195.
        // Anagrams get equal values, and a very long identifier can overflow int.
        int hash = 0;
        for (char character: config2.getIdentifier().toCharArray()) {
            hash += character;
        }

        // username, clientId and context come from the parent controller, as this class does not
        // declare them.
        String watchId = username;
        mqttManager.configure(context, environment, clientId, null, sessionTime, hash, watchId);
        mqttManager.enableReconnect();
    }
}
