/*
 * Receives decoded MQTT commands as an event listener and forwards each one to a single optional
 * downstream listener, handling a few locally first. A device broadcast registers or refreshes the
 * sending screen in the device manager, and a disconnect removes it. Both discovery commands make
 * this side announce itself through the sender on a background coroutine. Every other command
 * passes straight through, and with no listener set it is dropped after any local handling. Only
 * one listener is held, so adding another replaces the first.
 */
package com.draratro.mqtt

import com.draratro.mqtt.mqtt.MqttCommand
import com.draratro.mqtt.mqtt.MqttEventListener
import com.draratro.mqtt.mqtt.MqttRepository
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MqttReceiver(
    private val mqttRepository: MqttRepository,
    private val mqttDeviceManager: MqttDeviceManager,
    private val mqttSender: MqttSender
) : MqttEventListener {
    internal var listener: MqttEventListener? = null

    /**
     * Runs on GlobalScope so the incoming-command callback returns without waiting for the send;
     * failures are logged and not rethrown.
     */
    private fun respondToDiscoveryCommand() {
        GlobalScope.launch {
            try {
                mqttSender.deviceBroadcast()
            } catch (e: Exception) {
                SentryLogcatAdapter.e(javaClass.simpleName, "Error sending Broadcast Device command in response to discovery command: $e", e)
            }
        }
    }

    fun addListener(listener: MqttEventListener) {
        this.listener = listener
    }

    override fun audioSubtitle(mqttCommand: MqttCommand) {
        listener?.audioSubtitle(mqttCommand)
    }

    /**
     * Tries an insert first; a false result means the key already exists, so the fresh screen
     * replaces the stored one and keeps its latest fields.
     */
    override fun deviceBroadcast(mqttCommand: MqttCommand) {
        val screen = MqttScreen(mqttCommand)
        val added = mqttDeviceManager.addScreen(screen)
        if (!added) {
            mqttDeviceManager.updateScreen(screen)
        }
        listener?.deviceBroadcast(mqttCommand)
    }

    override fun disconnect(mqttCommand: MqttCommand) {
        // Builds a screen from the command only to derive its key; removal does nothing when the
        // key is unknown.
        val screen = MqttScreen(mqttCommand)
        mqttDeviceManager.removeScreen(screen)
        listener?.disconnect(mqttCommand)
    }

    override fun discoverAccount(mqttCommand: MqttCommand) {
        // The reply is launched before the listener is notified, but it may finish after it.
        respondToDiscoveryCommand()
        listener?.discoverAccount(mqttCommand)
    }

    override fun discoverAudioSubtitle(mqttCommand: MqttCommand) {
        listener?.discoverAudioSubtitle(mqttCommand)
    }

    override fun discoverLocal(mqttCommand: MqttCommand) {
        respondToDiscoveryCommand()
        listener?.discoverLocal(mqttCommand)
    }

    override fun mediaAudio(mqttCommand: MqttCommand) {
        listener?.mediaAudio(mqttCommand)
    }

    override fun mediaPause(mqttCommand: MqttCommand) {
        listener?.mediaPause(mqttCommand)
    }

    override fun mediaPlay(mqttCommand: MqttCommand) {
        listener?.mediaPlay(mqttCommand)
    }

    override fun mediaPosition(mqttCommand: MqttCommand) {
        listener?.mediaPosition(mqttCommand)
    }

    override fun mediaSeek(mqttCommand: MqttCommand) {
        listener?.mediaSeek(mqttCommand)
    }

    override fun mediaStop(mqttCommand: MqttCommand) {
        listener?.mediaStop(mqttCommand)
    }

    override fun mediaSubtitle(mqttCommand: MqttCommand) {
        listener?.mediaSubtitle(mqttCommand)
    }

    override fun mediaSync(mqttCommand: MqttCommand) {
        listener?.mediaSync(mqttCommand)
    }

    override fun ping(mqttCommand: MqttCommand) {
        listener?.ping(mqttCommand)
    }

    override fun pingBack(mqttCommand: MqttCommand) {
        listener?.pingBack(mqttCommand)
    }

    override fun playMovie(mqttCommand: MqttCommand) {
        listener?.playMovie(mqttCommand)
    }

    override fun playVam(mqttCommand: MqttCommand) {
        listener?.playVam(mqttCommand)
    }

    fun removeListener() {
        listener = null
    }
}
