package com.draratro.mqtt.mqtt

import android.content.Context
import android.util.Log
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.draratro.mqtt.MqttException
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * MQTT service used to connect to, disconnect from and send messages to MQTT brokers.
 */
class MqttService(private val context: Context) {

    /**
     * MQTT client.
     */
    private lateinit var client: MqttAsyncClient

    /**
     * MQTT connection options.
     */
    var options = MqttConnectOptions()

    private var isConnected = false

    /**
     * Sets maximum number of requests that can be sent before requiring a delivery receipt.
     */
    val MAX_IN_FLIGHT = 20

    /**
     * Connects to the MQTT broker using the provided MQTT connection details.
     *
     * @param mqttConnectionDetails The details used to connect to MQTT broker.
     */
    suspend fun connect(mqttConnectionDetails: MqttConnectionDetails): Unit = suspendCancellableCoroutine { continuation ->
        if (!isConnected()) {
            // Get URL to MQTT broker
            val url = "${mqttConnectionDetails.protocol}://${mqttConnectionDetails.host}:${mqttConnectionDetails.port}"

            // Create MQTT client
            client = MqttAsyncClient(url, UUID.randomUUID().toString(), MemoryPersistence())

            Log.v(javaClass.simpleName, "Created MQTT client using URL: $url")

            // Create MQTT connection options
            options = MqttConnectOptions().apply {
                // This value also sets the flush threshold in publish().
                maxInflight = MAX_IN_FLIGHT
                // Paho connects to serverURIs instead of the URI given to the client constructor,
                // so the presigned URL is the address actually used.
                serverURIs = arrayOf(mqttConnectionDetails.presignedUrl)
            }

            // Connect to MQTT broker
            client.connect(options, context, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    Log.v(javaClass.simpleName, "Connected to MQTT broker.")
                    continuation.resume(Unit)
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    Log.e(javaClass.simpleName, "Error connecting to MQTT broker: $exception")
                    // The suspended call ends as cancelled, with this MqttException as the cause.
                    continuation.cancel(MqttException("Error connecting to MQTT broker: $exception", exception))
                }
            })
        } else {
            // Connecting while already connected is reported as a failure, not ignored.
            continuation.cancel(MqttException("No need to connect to MQTT broker as already connected."))
        }
    }

    /**
     * Disconnects from the MQTT broker.
     */
    suspend fun disconnect(): Unit = suspendCancellableCoroutine { continuation ->
        if (isConnected()) {
            // Disconnect MQTT broker
            client.disconnect(context, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    Log.v(javaClass.simpleName, "Disconnected from MQTT broker.")
                    continuation.resume(Unit)
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    continuation.cancel(MqttException("Error disconnecting from MQTT broker: $exception", exception))
                }
            })
        } else {
            // Disconnecting while not connected is reported as a failure.
            continuation.cancel(MqttException("Cannot disconnect from MQTT broker as not connected."))
        }
    }

    /**
     * Returns `true` if connected to a MQTT broker; `false` otherwise.
     *
     * @return `true` if connected; `false` otherwise.
     */
    fun isConnected(): Boolean {
        // Checking isInitialized first avoids UninitializedPropertyAccessException before the
        // first connect() has created the client.
        return this::client.isInitialized && client.isConnected
    }

    /**
     * Publishes a message to a topic of a MQTT broker.
     *
     * @param topic The topic to publish the message on.
     * @param data The message to publish.
     */
    suspend fun publish(topic: String, data: String): Unit = suspendCancellableCoroutine { continuation ->
        // Reconnect MQTT client if no longer connected
        if (!client.isConnected) {
            // Relies on connect() having already created the client.
            client.reconnect()
        }

        // Publish to the topic if connected
        if (isConnected()) {
            Log.v(javaClass.simpleName, "Publishing message: $data")

            // Flush if free space in the queue has fallen below 50%
            if (client.pendingDeliveryTokens.size >= (options.maxInflight / 2)) {
                client.pendingDeliveryTokens.forEach { token ->
                    client.removeMessage(token)
                }
            }

            // Publish message to topic
            client.publish(topic, data.toByteArray(), AWSIotMqttQos.QOS0.asInt(), false, context, object : IMqttActionListener {
                // With QoS 0 the broker sends no acknowledgement, so success only means the
                // message was handed off for sending.
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    continuation.resume(Unit)
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    continuation.cancel(MqttException("Error publishing to topic \"$topic\" of MQTT broker: $exception", exception))
                }
            })
        } else {
            // Reached when the reconnect above has not restored the connection by this check.
            continuation.cancel(MqttException("Cannot publish to topic \"$topic\" of MQTT broker as not connected."))
        }
    }

    /**
     * Subscribes to a topic on a MQTT broker.
     *
     * @param topic The topic to subscribe to.
     * @param mqttMessageListener The listener notified of received messages.
     */
    fun subscribe(topic: String, mqttMessageListener: MqttMessageListener) {
        // When not connected, the subscription is skipped without any error.
        if (isConnected()) {
            client.subscribe(topic, AWSIotMqttQos.QOS0.asInt(), IMqttMessageListener { t, message ->
                val messageString = message.toString()

                Log.v(javaClass.simpleName, "Message received: $messageString")

                // The listener gets the topic the message arrived on, which can differ from a
                // wildcard filter passed to subscribe().
                mqttMessageListener.messageReceived(t, messageString)
            })
        }
    }

    /**
     * Unsubscribes from a topic on a MQTT broker.
     *
     * @param topic The topic to unsubscribe from.
     */
    fun unsubscribe(topic: String) {
        // When not connected, the unsubscribe is skipped without any error.
        if (isConnected()) {
            client.unsubscribe(topic)
        }
    }
}
