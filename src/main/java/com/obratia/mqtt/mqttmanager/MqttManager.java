/*
 * Connects an Android client to an MQTT server through a client wrapper, and publishes and
 * subscribes on its behalf. configure must run first: it fills the inherited identity and topic
 * fields and creates the wrapper with a callback that forwards lost connections and arrived
 * messages to inherited handlers. enableReconnect then connects with a persistent session, a
 * ten-second keep-alive and a retained last-will message, and reports the connected state only
 * once the connect succeeds. publish needs both a wrapper and the inherited connected flag, while
 * disableReconnect disconnects, drops the wrapper and clears the inherited subscription list.
 */
package com.obratia.mqtt.mqttmanager;

import android.content.Context;
import android.util.Log;

import java.util.logging.Level;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * MqttManager of MQTT
 */
public class MqttManager extends MqttClientBase {

    /**
     * The connection wrapper object
     */
    MqttClientWrapper client;
    /**
     * Standard Exception mesage when exception occurs
     */
    private final String EXCEPTION_MESSAGE = "Mqtt Exception has occurred. Functionality not executed.";
    /**
     * Exception when publish message occurs
     */
    private final String PUBLISH_EXCEPTION_MESSAGE = "Mqtt Exception has occurred. Functionality not executed for publishing message to topic: ";
    /**
     * Success message when publishing to a topic
     */
    private final String PUBLISH_SUCCESS_MESSAGE = "Publish message success! Asynctoken id: ";
    /**
     * Failure message when publishing message to topic
     */
    private final String PUBLISH_FAILURE_MESSAGE = "Publish message failure! Asynctoken id: ";
    /**
     * keep alive interval seconds
     */
    private final int KEEP_ALIVE_SECONDS = 10;
    /**
     * The endpoint: server uri
     */
    private String serverUri;

    /**
     * MQTT delivery levels: 0 at most once, 1 at least once, 2 exactly once; publishes and
     * subscriptions here use MID, and the last-will message uses LOW.
     */
    private enum QoS {
        LOW(0),
        MID(1),
        HIGH(2);

        private int value;

        QoS(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Constructor
     *
     * @param serverUri the server uri
     */
    public MqttManager(String serverUri) {
        // Only stored here and handed to the wrapper in configure; nothing connects in the
        // constructor.
        this.serverUri = serverUri;
        // logTag is inherited and prefixes every Log.d call in this class.
        logTag = MqttManager.class.getSimpleName();
    }

    // MqttClientBase methods

    @Override
    protected boolean isConnected() {
        // Only tests that configure has created a wrapper and disableReconnect has not dropped it;
        // whether a session is live is the separate inherited connected flag.
        return client != null;
    }

    @Override
    protected void publish(String topic, String message) {
        // Both checks must pass, otherwise the message is dropped without any log.
        if (isConnected() && connected) {
            // A null topic hands the message to the inherited sendToOwnTopic instead of building a
            // message here.
            if (topic == null) {
                sendToOwnTopic(message);
            } else {
                MqttMessage mqttMessage = new MqttMessage();
                // String.getBytes uses the platform default charset, UTF-8 on Android; a null
                // message throws NullPointerException here, outside the try.
                mqttMessage.setPayload(message.getBytes());
                mqttMessage.setQos(QoS.MID.value());
                // Not retained, so the broker does not keep this message for clients that
                // subscribe later.
                mqttMessage.setRetained(false);
                Log.d(logTag, "Attempting to publish message to " + getTopicDisplayName(topic) + " - " + message);
                try {
                    // The same converted topic name is used for the log, the publish and the
                    // failure log; the listener only logs the message id of the outcome.
                    client.publish(getTopicDisplayName(topic), mqttMessage, context, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            Log.d(logTag, PUBLISH_SUCCESS_MESSAGE + asyncActionToken.getMessageId());
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            Log.d(logTag, PUBLISH_FAILURE_MESSAGE + asyncActionToken.getMessageId(), exception);
                        }
                    });
                } catch (MqttException exception) {
                    // A synchronous failure is only logged; the caller gets no signal.
                    Log.d(logTag, PUBLISH_EXCEPTION_MESSAGE + getTopicDisplayName(topic), exception);
                }
            }
        }
    }

    /**
     * Disconnects the current client, if any, and connects again
     */
    @Override
    public void reconnect() {
        // With no wrapper there is nothing to disconnect; connected is cleared even when
        // disconnect throws, so the call below still tries to connect.
        if (client != null) {
            try {
                client.disconnect();
            } catch (MqttException exception) {
                Log.d(logTag, "Mqtt Exception has occurred. Failed to disconnect", exception);
            }
            connected = false;
        }
        // Cleared above, as enableReconnect returns without connecting while the connected flag is true.
        enableReconnect();
    }

    @Override
    public void setLogLevel(Level logLevel) {
    }

    @Override
    public void subscribe(String topicString, MqttApi.ActionCallback actionCallback) {
        // The name is converted with getTopicDisplayName before subscribing, whereas
        // subscribeToTopic uses its argument unchanged.
        subscribeToTopic(getTopicDisplayName(topicString), actionCallback);
    }

    // Api methods

    @Override
    public void configure(Context context, Environment environment, String defaultLanguage, String userId,
                          int userHash, int appVersion, String deviceId) {
        this.context = context;
        username = userId;
        // Example: userHash 42 and appVersion 7 give clientId "device-42", baseTopic "7" and
        // hostTopic "7/device-42".
        clientId = "device-" + userHash;
        this.environment = environment;
        // environment must be non-null, else this line throws before the wrapper is created.
        environmentName = this.environment.name();
        appId = defaultLanguage;
        baseTopic = appVersion + "";
        hostTopic = baseTopic + "/" + clientId;
        // The device id is later sent as the connect user name in enableReconnect.
        tokenPayload = deviceId;
        // Each call builds a fresh wrapper and replaces the earlier reference held in client.
        client = new MqttClientWrapper(this.context, serverUri, clientId);
        client.setCallback(new MqttCallback() {

            @Override
            public void connectionLost(Throwable throwable) {
                // A null cause is not logged, but the disconnected state is still reported; the
                // false flag here differs from the true passed by disableReconnect.
                if (throwable != null) {
                    Log.d(logTag, "Mqtt Exception has occurred. Disconnected from mqtt.", throwable);
                }
                onConnectionStateChanged(MqttApi.ConnectionState.disconnected, false);
            }

            @Override
            public void messageArrived(final String topicString, final MqttMessage mqttMessage) {
                // The arrival time is taken in milliseconds on receipt and passed along with the
                // raw payload bytes.
                final long time = System.currentTimeMillis();
                onMessageArrived(topicString, mqttMessage.getPayload(), time);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                // Only logs; publish reports its own outcome through its action listener.
                Log.d(logTag, "Delivery of mqtt message complete." + iMqttDeliveryToken);
            }
        });
    }

    @Override
    public void enableReconnect() {
        // Skips a second connect while the inherited flag says a session is live; reconnect clears
        // the flag first.
        if (connected) {
            return;
        }
        // The inherited enableReconnect runs before the options are built and the connect starts.
        super.enableReconnect();
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        // The device id from configure, not the user id, becomes the MQTT user name.
        mqttConnectOptions.setUserName(tokenPayload);
        // A persistent session asks the broker to keep this client id's subscriptions and
        // undelivered messages across reconnects.
        mqttConnectOptions.setCleanSession(false);
        mqttConnectOptions.setKeepAliveInterval(KEEP_ALIVE_SECONDS);
        // Paho's automatic reconnect retries after a lost connection, once a first connect has
        // succeeded.
        mqttConnectOptions.setAutomaticReconnect(true);
        String payload = "Android client lost connection";
        // Will message: if the client drops without a clean disconnect, the broker publishes this
        // text, retained at QoS 0, on the converted base topic.
        mqttConnectOptions.setWill(getTopicDisplayName(baseTopic), payload.getBytes(), QoS.LOW.value(), true);
        try {
            client.connect(mqttConnectOptions, context, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Only this success path reports connected; a failure is just logged and
                    // leaves the state unchanged.
                    onConnectionStateChanged(MqttApi.ConnectionState.connected, true);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d(logTag, "Mqtt Exception has occurred. Failed to connect", exception);
                }
            });
        } catch (MqttException exception) {
            Log.d(logTag, EXCEPTION_MESSAGE, exception);
        }
    }

    @Override
    public void disableReconnect() {
        // Does nothing unless a wrapper exists and the connected flag is set.
        if (client != null && connected) {
            super.disableReconnect();
            try {
                // If disconnect throws, the wrapper, the subscriptions and the reported state are
                // all left as they were.
                client.disconnect();
                // Dropping the wrapper makes isConnected false, so publish stops until configure
                // builds a new one.
                client = null;
                // subscriptions is inherited; clearing it forgets the topics subscribed during
                // this session.
                subscriptions.clear();
                onConnectionStateChanged(MqttApi.ConnectionState.disconnected, true);
            } catch (MqttException exception) {
                Log.d(logTag, "Mqtt Exception has occurred. Failed to disconnect", exception);
            }
        }
    }

    /**
     * Subscribe a topic, with error logs
     *
     * @param topic String topic to subscribe
     */
    public void subscribeToTopic(final String topic, final MqttApi.ActionCallback callback) {
        // Requires configure to have run, since client is dereferenced inside this try.
        try {
            Log.d(logTag, "Attempting to subscribe to topic: " + topic);
            // Subscribes at QoS 1; a non-null callback gets onSuccess or onFailure from the
            // listener, and onFailure also when subscribe throws synchronously.
            client.subscribe(topic, QoS.MID.value(), context, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(logTag, "Subscribe onSuccess called for topic: " + topic);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d(logTag, "Subscribe onFailure called for topic: " + topic, exception);
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        } catch (final MqttException exception) {
            Log.d(logTag, "Mqtt Exception has occurred. onFailure called for topic: " + topic, exception);
            if (callback != null) {
                callback.onFailure();
            }
        }
    }


    /**
     * Declares the client operations this manager calls: callback registration, connect,
     * subscribe, publish and disconnect; the last four can throw MqttException, which each caller
     * above catches and logs.
     */
    public class MqttClientWrapper {
        public MqttClientWrapper(Context context, String serverUri, String clientId) {
        }

        public void setCallback(MqttCallback mqttCallback) {

        }

        public void disconnect() throws MqttException {

        }

        public void subscribe(String topic, int qos, Object o, IMqttActionListener iMqttActionListener) throws MqttException {

        }

        public void connect(MqttConnectOptions mqttConnectOptions, Object o, IMqttActionListener iMqttActionListener) throws MqttException {

        }

        public void publish(String topic, MqttMessage mqttMessage, Object o, IMqttActionListener iMqttActionListener) throws MqttException {

        }
    }
}
