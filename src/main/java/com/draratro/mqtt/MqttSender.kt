/*
 * Builds MQTT command objects for pings, playback control, audio and subtitle selection, and
 * discovery, and publishes each one through a shared retry routine. Each command method wraps its
 * arguments in an MqttCommand with a command type and optional parameters, then hands it to
 * sendCommandWithRetry. That routine reads the topic, retry limit and retry delay from the
 * library's conductor at send time and publishes through the repository. Between failed attempts
 * it waits and, if the conductor reports no connection, tries to reconnect. The two playback
 * methods first pick a default master device and adjust the all-devices flag through two internal
 * helpers.
 */
package com.draratro.mqtt

import android.util.Log

import com.draratro.mqtt.mqtt.MqttAudio
import com.draratro.mqtt.mqtt.MqttAudioSubtitleLanguagesCommandParameters
import com.draratro.mqtt.mqtt.MqttCommand
import com.draratro.mqtt.mqtt.MqttCommandParameters
import com.draratro.mqtt.mqtt.MqttCommandType
import com.draratro.mqtt.mqtt.MqttContentPlayingState
import com.draratro.mqtt.mqtt.MqttContentStatusCommandParameters
import com.draratro.mqtt.mqtt.MqttPingCommandParameters
import com.draratro.mqtt.mqtt.MqttPlayAudioLanguageCommandParameters
import com.draratro.mqtt.mqtt.MqttPlayContentCommandParameters
import com.draratro.mqtt.mqtt.MqttPlaySubtitleLanguageCommandParameters
import com.draratro.mqtt.mqtt.MqttRepository
import com.draratro.mqtt.mqtt.MqttSeekCommandParameters
import com.draratro.mqtt.mqtt.MqttSubtitle

import io.sentry.android.core.SentryLogcatAdapter

import kotlinx.coroutines.delay

/**
 * Holds only the repository used for publishing, while connection state and retry settings are
 * looked up from the library singleton on every send.
 */
class MqttSender(private val mqttRepository: MqttRepository) {

    /**
     * Delegates with blank device and screen ids, so the ping carries only pingId.
     */
    suspend fun ping(pingId: Int = 0) {
        ping("", "", pingId)
    }

    suspend fun ping(deviceId: String, screenId: String, pingId: Int = 0) {
        val mqttCommand = MqttCommand(
            MqttCommandType.Ping,
            parameters = MqttPingCommandParameters(deviceId, screenId, pingId)
        )
        sendCommandWithRetry(mqttCommand)
    }

    /**
     * Builds the same parameter type as ping and differs from it only in the command type.
     */
    suspend fun pingBack(deviceId: String, screenId: String, pingId: Int = 0) {
        val mqttCommand = MqttCommand(
            MqttCommandType.PingBack,
            parameters = MqttPingCommandParameters(deviceId, screenId, pingId)
        )
        sendCommandWithRetry(mqttCommand)
    }

    /**
     * Sends vamId as a fixed 0, so a movie command differs from playVam only in that field and its
     * type. The masterDevice default is computed from this call's own deviceId, screenId and
     * devices, because Kotlin evaluates defaults after the earlier parameters.
     */
    suspend fun playMovie(
        deviceId: String,
        screenId: String,
        contentId: Int,
        position: Int,
        playSessionId: String,
        allDevices: Boolean = true,
        devices: Array<MqttDevice> = arrayOf(),
        masterDevice: MqttDevice = getDefaultMasterDevice(deviceId, screenId, devices)
    ) {
        // Computed before the command is built so the adjusted flag, not the raw argument, goes
        // out. For example, allDevices=false with an empty devices array and a blank screenId
        // becomes true.
        val mqttValidAllDevices = getValidAllDevices(deviceId, screenId, allDevices, devices)
        val mqttCommand = MqttCommand(
            MqttCommandType.PlayMovie,
            parameters = MqttPlayContentCommandParameters(
                deviceId,
                screenId,
                contentId,
                0,
                position,
                playSessionId,
                mqttValidAllDevices,
                devices,
                masterDevice
            )
        )
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun playVam(
        deviceId: String,
        screenId: String,
        contentId: Int,
        vamId: Int,
        position: Int,
        playSessionId: String,
        allDevices: Boolean = true,
        devices: Array<MqttDevice> = arrayOf(),
        masterDevice: MqttDevice = getDefaultMasterDevice(deviceId, screenId, devices)
    ) {
        // Same flag adjustment as playMovie, applied to the caller's arguments.
        val mqttValidAllDevices = getValidAllDevices(deviceId, screenId, allDevices, devices)
        val mqttCommand = MqttCommand(
            MqttCommandType.PlayVam,
            parameters = MqttPlayContentCommandParameters(
                deviceId,
                screenId,
                contentId,
                vamId,
                position,
                playSessionId,
                mqttValidAllDevices,
                devices,
                masterDevice
            )
        )
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun audioSubtitle(deviceId: String, screenId: String, audio: Array<MqttAudio>, subtitles: Array<MqttSubtitle>) {
        val mqttCommand = MqttCommand(
            MqttCommandType.AudioSubtitle,
            parameters = MqttAudioSubtitleLanguagesCommandParameters(
                deviceId,
                screenId,
                audio,
                subtitles
            )
        )
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun deviceBroadcast() {
        val mqttCommand = MqttCommand(MqttCommandType.DeviceBroadcast)
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun disconnect() {
        val mqttCommand = MqttCommand(MqttCommandType.Disconnect)
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun discoverAccount() {
        val mqttCommand = MqttCommand(MqttCommandType.DiscoverAccount)
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun discoverAudioSubtitle() {
        val mqttCommand = MqttCommand(MqttCommandType.DiscoverAudioSubtitle)
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun discoverLocal() {
        val mqttCommand = MqttCommand(MqttCommandType.DiscoverLocal)
        sendCommandWithRetry(mqttCommand)
    }

    /**
     * Chooses the master in order of precedence: explicit ids when both are non-blank, then the
     * library's own screen when the list is empty, otherwise the first listed device.
     */
    internal fun getDefaultMasterDevice(
        deviceId: String,
        screenId: String,
        devices: Array<MqttDevice>
    ): MqttDevice {
        return when {
            deviceId.isNotBlank() && screenId.isNotBlank() -> MqttDevice(deviceId, screenId)
            // Two getInstance() calls read the singleton's screen, so the library must be
            // initialised before a play command is built without ids or devices.
            devices.isEmpty() -> MqttDevice(MqttClientLibrary.getInstance().screen.deviceId, MqttClientLibrary.getInstance().screen.screenId)
            else -> devices[0]
        }
    }

    internal fun getValidAllDevices(
        deviceId: String,
        screenId: String,
        allDevices: Boolean,
        devices: Array<MqttDevice>
    ): Boolean {
        // Forces true only when the caller names no target at all: allDevices=false, no devices,
        // and a blank id. Any other combination returns allDevices unchanged, so deviceId "a",
        // screenId "b", allDevices=false stays false.
        return if (!allDevices && devices.isEmpty() && (deviceId.isBlank() || screenId.isBlank())) true else allDevices
    }

    suspend fun mediaAudio(
        deviceId: String,
        screenId: String,
        audio: MqttAudio
    ) {
        val mqttCommand = MqttCommand(
            MqttCommandType.MediaAudio,
            parameters = MqttPlayAudioLanguageCommandParameters(
                deviceId,
                screenId,
                audio
            )
        )
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun mediaPause(deviceId: String, screenId: String) {
        val mqttCommand = MqttCommand(
            MqttCommandType.MediaPause,
            parameters = MqttCommandParameters(deviceId, screenId)
        )
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun mediaPlay(deviceId: String, screenId: String) {
        val mqttCommand = MqttCommand(
            MqttCommandType.MediaPlay,
            parameters = MqttCommandParameters(deviceId, screenId)
        )
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun mediaPosition(
        contentId: Int,
        vamId: Int,
        position: Int,
        duration: Int,
        state: MqttContentPlayingState,
        playSessionId: String
    ) {
        // Sends blank device and screen ids and stamps the wall-clock time in milliseconds when
        // the command is built, not when it is finally published after any retries.
        val mqttCommand = MqttCommand(
            MqttCommandType.MediaPosition,
            parameters = MqttContentStatusCommandParameters(
                "",
                "",
                contentId,
                vamId,
                position,
                duration,
                state,
                playSessionId,
                System.currentTimeMillis()
            )
        )
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun mediaSeek(
        deviceId: String,
        screenId: String,
        position: Int
    ) {
        val mqttCommand = MqttCommand(
            MqttCommandType.MediaSeek,
            parameters = MqttSeekCommandParameters(deviceId, screenId, position)
        )
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun mediaStop(
        deviceId: String,
        screenId: String
    ) {
        val mqttCommand = MqttCommand(
            MqttCommandType.MediaStop,
            parameters = MqttCommandParameters(deviceId, screenId)
        )
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun mediaSubtitle(
        deviceId: String,
        screenId: String,
        subtitle: MqttSubtitle
    ) {
        val mqttCommand = MqttCommand(
            MqttCommandType.MediaSubtitle,
            parameters = MqttPlaySubtitleLanguageCommandParameters(
                deviceId,
                screenId,
                subtitle
            )
        )
        sendCommandWithRetry(mqttCommand)
    }

    suspend fun mediaSync(
        deviceId: String,
        screenId: String,
        contentId: Int,
        vamId: Int,
        position: Int,
        duration: Int,
        state: MqttContentPlayingState,
        playSessionId: String
    ) {
        // Carries the same status fields as mediaPosition but addressed to a specific device and
        // screen, with the timestamp taken at build time.
        val mqttCommand = MqttCommand(
            MqttCommandType.MediaSync,
            parameters = MqttContentStatusCommandParameters(
                deviceId,
                screenId,
                contentId,
                vamId,
                position,
                duration,
                state,
                playSessionId,
                System.currentTimeMillis()
            )
        )
        sendCommandWithRetry(mqttCommand)
    }

    /**
     * Never rethrows publish or reconnect errors: failures are logged and the method returns
     * normally, so callers cannot tell success from giving up.
     */
    suspend fun sendCommandWithRetry(
        mqttCommand: MqttCommand
    ) {
        val conductor = MqttClientLibrary.getInstance().conductor
        val maxRetries = conductor.mqttConnectionDetails.maxRetries
        // Retry as needed, in case of errors sending the command.
        var retryCount = 0u
        // Allows up to maxRetries + 1 publish attempts. With maxRetries = 2, attempts run at
        // retryCount 0, 1 and 2, and the third failure stops the loop. With maxRetries = 0 there
        // is exactly one attempt.
        while (retryCount <= maxRetries) {
            try {
                // The topic is read from the conductor again on every attempt.
                mqttRepository.publish(conductor.topic, mqttCommand)
                // If command was sent successfully, stop retrying and continue executing the app.
                return
            } catch (exception: Exception) {
                val errorMessage =
                    "Error sending ${mqttCommand.commandType} command (after $retryCount retries): $exception"
                SentryLogcatAdapter.e(this::class.java.simpleName, errorMessage)
                // Stops on the last allowed failure before the delay, so the caller is not held
                // for a wait that leads nowhere.
                if (retryCount >= maxRetries) {
                    // No more retries left. Do not try to resend the command or reconnect to the MQTT Broker.
                    break
                }
                SentryLogcatAdapter.e(
                    MqttSender::class.java.simpleName,
                    "Retrying in ${conductor.mqttConnectionDetails.retryDelayMillis}ms."
                )
                // This suspending wait sits inside the catch block, so cancelling the coroutine
                // here throws out of the loop rather than being caught by the surrounding try.
                delay(conductor.mqttConnectionDetails.retryDelayMillis.toLong())
                // A reconnect is tried only when the conductor reports it is disconnected. If it
                // is still connected, the next attempt simply republishes.
                if (!conductor.isConnected()) {
                    try {
                        Log.v(this::class.java.simpleName, "Trying to reconnect to MQTT broker.")
                        conductor.connect()
                    } catch (exception: Exception) {
                        val errorMessage =
                            "Error reconnecting to MQTT broker before trying to resend ${mqttCommand.commandType} command: $exception"
                        SentryLogcatAdapter.e(
                            this::class.java.simpleName,
                            errorMessage,
                            exception
                        )
                        // A failed reconnect ends all retrying at once, even if attempts remain,
                        // because publishing without a connection is not tried again.
                        break
                    }
                }
            }
            // Reached only after a failed attempt that did not break. A successful publish has
            // already returned.
            retryCount++
        }
    }
}
