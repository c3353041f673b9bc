/*
 * Drives one MQTT session over a repository. connect clears known screens, opens the connection,
 * subscribes the receiver to the topic and starts a heartbeat loop and a not-responding check
 * loop. disconnect clears screens, lets the sender disconnect, unsubscribes and closes. Topic and
 * details are lateinit, so setTopicAndConnectionDetails must run before connect or disconnect, or
 * access throws.
 */
package com.draratro.mqtt

import android.util.Log

import com.draratro.mqtt.mqtt.MqttConnectionDetails
import com.draratro.mqtt.mqtt.MqttRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MqttConductor(private val mqttRepository: MqttRepository, private val mqttDeviceManager: MqttDeviceManager, private val mqttReceiver: MqttReceiver, private val mqttSender: MqttSender) {
    internal lateinit var topic: String
    internal lateinit var mqttConnectionDetails: MqttConnectionDetails

    private var isConnected: Boolean = false

    private var heartbeatJob: Job? = null
    private var notRespondingCheckJob: Job? = null

    /**
     * Declares Paho's MqttException, a different type from this package's MqttException.
     */
    @Throws(org.eclipse.paho.client.mqttv3.MqttException::class)
    suspend fun connect() {
        mqttDeviceManager.clearScreens()
        mqttRepository.connect(mqttConnectionDetails)
        mqttRepository.subscribe(topic, mqttReceiver)
        // Both loops stop by themselves once the repository reports disconnected; each connect
        // replaces any running pair with a new one.
        startHeartbeat()
        startCheckingForNotRespondingScreens()
    }

    /**
     * Unsubscribing happens before the repository disconnects, while the connection is still open.
     */
    suspend fun disconnect() {
        mqttDeviceManager.clearScreens()
        mqttSender.disconnect()
        mqttRepository.unsubscribe(topic)
        mqttRepository.disconnect()
    }

    fun isConnected(): Boolean {
        return mqttRepository.isConnected()
    }

    /**
     * Blocking changes while connected keeps the topic that disconnect unsubscribes equal to the
     * one connect subscribed.
     */
    fun setTopicAndConnectionDetails(topic: String, mqttConnectionDetails: MqttConnectionDetails) {
        if (isConnected()) {
            throw MqttException("Connection details and topic must not be changed whilst connected.")
        }
        this.topic = topic
        this.mqttConnectionDetails = mqttConnectionDetails
        Log.v(this::class.java.simpleName, "Topic is: $topic")
    }

    private fun startHeartbeat() {
        // This scope is not cancelled by disconnect; the loop ends at its connection check or when
        // a later connect replaces it.
        heartbeatJob?.cancel()
        heartbeatJob = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                // The check comes before the broadcast, so nothing is sent once disconnected; with
                // a 10 second period a broadcast goes out every 10 seconds.
                if (!isConnected()) {
                    break
                }
                mqttSender.deviceBroadcast()
                delay(GlobalConstants.heartbeatPeriodSeconds * 1000L);
            }
        }
    }

    private fun startCheckingForNotRespondingScreens() {
        notRespondingCheckJob?.cancel()
        notRespondingCheckJob = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                if (!isConnected()) {
                    break
                }

                // This loop only logs each screen the device manager reports as not responding.
                for (screen in mqttDeviceManager.getNotRespondingScreens()) {
                    Log.v(this::class.java.simpleName, "Screen NOT responding: ${screen}.")
                }

                // Checks run at half the heartbeat period, so a 10 second period gives a check
                // every 5 seconds.
                delay((GlobalConstants.heartbeatPeriodSeconds * 1000L) / 2);
            }
        }
    }
}
