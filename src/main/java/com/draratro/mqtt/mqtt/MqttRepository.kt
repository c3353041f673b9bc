package com.draratro.mqtt.mqtt

import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttScreen

import io.sentry.android.core.SentryLogcatAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Class to coordinate the sending and receiving of messages with the MQTT service.
 */
class MqttRepository(
    private val screen: MqttScreen,
    private val mqttService: MqttService,
) {
    // GSON is used to deserialize the JSON in the command string into MQTTCommandBody objects.
    // It is capable of auto-deserializing for primitives/enums/etc, but requires a custom deserializer to process
    // the Parcelable MQTTCommandBody subclasses
    val gson: Gson = GsonBuilder().registerTypeAdapter(
        MqttCommand::class.java,
        MqttCommandDeserializer()
    ).create()

    private var isConnected: Boolean = false

    /**
     * Process message passed to a listener from the MqttService.
     *
     * @param data MqttCommand in JSON format sent to the MQTT topic.
     * @param listener Listener the message data must be converted into an event for.
     */
    private fun processMessage(data: String, listener: MqttEventListener) {
        // Malformed JSON throws here, and the catch in subscribe logs it. No listener is called.
        val command = gson.fromJson(data, MqttCommand::class.java)

        // Don't process messages properly if we're in test mode. In this mode we're feeding back messages and ignoring any device/screen IDs.
        if (!MqttClientLibrary.unitTesting) {
            // Ignore any messags received from our own screen.
            if ((command.deviceId == screen.deviceId) && (command.screenId == screen.screenId)) {
                // Verbose level as ignoring broadcast messages is a completely valid/expected part of the protocol.
                Log.v(this::class.java.simpleName, "Ignoring ${command.commandType} command received from own screen.")
                return
            }

            // Ignore any messages that aren't for our screen. If the message is intended for a different screen, simply ignore the command.
            if (!isIntendedForThisScreen(command)) {
                // Verbose level as ignoring messages for other screens is a completely valid part of the protocol.
                Log.v(this::class.java.simpleName, "Ignoring ${command.commandType} command received for another screen.")
                return
            }
        }

        // Listener callbacks run on the main thread. Anything thrown inside this block happens
        // after launch returns, so the try in subscribe never sees it; an unrecognised command is
        // logged instead.
        GlobalScope.launch(Dispatchers.Main) {
            // Trigger event on listener
            when (command.commandType) {
                MqttCommandType.DiscoverAccount -> listener.discoverAccount(command)
                MqttCommandType.DiscoverLocal -> listener.discoverLocal(command)
                MqttCommandType.DeviceBroadcast -> listener.deviceBroadcast(command)
                MqttCommandType.PlayMovie -> listener.playMovie(command)
                MqttCommandType.PlayVam -> listener.playVam(command)
                MqttCommandType.MediaSeek -> listener.mediaSeek(command)
                MqttCommandType.MediaPlay -> listener.mediaPlay(command)
                MqttCommandType.MediaPause -> listener.mediaPause(command)
                MqttCommandType.MediaStop -> listener.mediaStop(command)
                MqttCommandType.MediaSync -> listener.mediaSync(command)
                MqttCommandType.MediaPosition -> listener.mediaPosition(command)
                MqttCommandType.DiscoverAudioSubtitle -> listener.discoverAudioSubtitle(command)
                MqttCommandType.AudioSubtitle -> listener.audioSubtitle(command)
                MqttCommandType.MediaAudio -> listener.mediaAudio(command)
                MqttCommandType.MediaSubtitle -> listener.mediaSubtitle(command)
                MqttCommandType.Disconnect -> listener.disconnect(command)
                MqttCommandType.Ping -> listener.ping(command)
                MqttCommandType.PingBack -> listener.pingBack(command)
                else -> {
                    SentryLogcatAdapter.e(MqttRepository::class.java.simpleName, "Unrecognised MQTT command received in data of MQTT message: $data")
                }
            }
        }
    }

    @Throws(org.eclipse.paho.client.mqttv3.MqttException::class)
    suspend fun connect(mqttConnectionDetails: MqttConnectionDetails) {
        mqttService.connect(mqttConnectionDetails)
    }

    suspend fun disconnect() {
        mqttService.disconnect()
    }

    fun isConnected(): Boolean {
        return mqttService.isConnected()
    }

    /**
     * Checks whether the command is intended for the current screen, based on the device/screen
     * IDs in the body of the message.
     *
     * @param mqttCommand Command received from MQTT message.
     * @return whether the command is intended for the current screen.
     */
    internal fun isIntendedForThisScreen(mqttCommand: MqttCommand): Boolean {
        // If device ID + screen ID pair exactly match, then assume this is intended for this screen.
        if ((mqttCommand.parameters?.deviceId == screen.deviceId) && (mqttCommand.parameters?.screenId == screen.screenId)) {
            // An exact ID match accepts any command type, before the play-specific checks.
            return true
        }

        if ((mqttCommand.commandType == MqttCommandType.PlayMovie) || (mqttCommand.commandType == MqttCommandType.PlayVam)) {
            // For PlayMovie/PlayVAM commands, as well as checking for a pair, also check the list of device/screen ID pairs
            val parameters = mqttCommand.parameters as MqttPlayContentCommandParameters

            // A play command may name several targets, and matching any one entry is enough.
            parameters.devices.forEach { device ->
                if ((device.deviceId == screen.deviceId) && (device.screenId == screen.screenId)) {
                    return true
                }
            }

            // As well as targeted by context ID, PlayMovie commands can also be sent to all devices using all_devices flag.
            if (mqttCommand.parameters?.deviceId.isNullOrBlank() && mqttCommand.parameters?.screenId.isNullOrBlank() && parameters.devices.isEmpty()) {
                return true
            }

            // allDevices accepts the command even when other targets are listed.
            if (parameters.allDevices) {
                return true
            }

            return false
        } else {
            // If the present message isn't a PlayMovie/PlayVAM message, and both IDs are blank, then this is a broadcast. This client is required to process broadcasts.
            if (mqttCommand.parameters?.deviceId.isNullOrBlank() && mqttCommand.parameters?.screenId.isNullOrBlank()) {
                return true
            }
        }

        // If the message is not from this screen, has a defined screenID or deviceID which does not match this, and is not a broadcast, we can assume this message is for another screen.
        return false
    }

    /**
     * Publish message to MQTT topic.
     *
     * @param topic MQTT topic which message will be sent to.
     * @param command MqttCommand to serialize and send to MQTT broker.
     */
    @Throws(org.eclipse.paho.client.mqttv3.MqttException::class)
    suspend fun publish(topic: String, command: MqttCommand) {
        // The custom deserializer is registered only for reading. Writing uses the type's default
        // field mapping.
        val jsonString: String = gson.toJson(command)
        return mqttService.publish(topic, jsonString)
    }

    /**
     * Subscribe to specified MQTT topic with the specified listener registered against messages received on the listener.
     *
     * @param topic MQTT topic to subscribe to.
     * @param listener MqttEventListener which triggers events based on MQTT messages received based on the topic.
     */
    fun subscribe(topic: String, listener: MqttEventListener) {
        mqttService.subscribe(topic, object : MqttMessageListener {
            override fun messageReceived(topic: String, data: String) {
                try {
                    // Failures are only logged, so one bad message never stops later messages on
                    // this topic.
                    processMessage(data, listener)
                } catch (e: Exception) {
                    SentryLogcatAdapter.e(this.javaClass.simpleName, "Error processing MQTT message: $e")
                }
            }
        })
    }

    /**
     * Unsubscribe from specified MQTT topic.
     *
     * @param topic MQTT topic to unsubscribe from.
     */
    fun unsubscribe(topic: String) {
        mqttService.unsubscribe(topic)
    }
}
