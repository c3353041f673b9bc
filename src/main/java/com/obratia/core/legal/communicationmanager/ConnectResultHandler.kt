/*
 * Handles the result of a connection-details lookup by creating, registering and connecting the
 * shared MQTT client. A host and topic configured on the manager take precedence over the received
 * details. All of this runs under the manager's lock inside runBlocking. A failed connect clears
 * the connected state and sets the shared retry flag. The handler then clears the reconnecting
 * state and asks the manager for the next attempt.
 */
package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttScreen
import com.draratro.mqtt.mqtt.MqttConnectionDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

class ConnectResultHandler(
    private val manager: ProtoCommunicationManager,
    private val retryNeeded: Ref.BooleanRef,
    private val attempt: Int
) : (Pair<MqttConnectionDetails, String>?) -> Unit {

    override fun invoke(result: Pair<MqttConnectionDetails, String>?) {
        handleConnectionDetails(result)
    }

    @Suppress("DeferredResultUnused")
    fun handleConnectionDetails(shortMessageDetails: Pair<MqttConnectionDetails, String>?) {
        if (shortMessageDetails != null) {
            // Holding manager.lock keeps this check-create-connect sequence from interleaving with
            // the listener cleanup in DisconnectCoroutine, which synchronizes on the same object.
            synchronized(manager.lock) {
                var connectionDetails = shortMessageDetails.first
                var mqttScreenName = shortMessageDetails.second    // Screen-Name
                // A configured broker replaces the received connection details
                if (manager.topic != null && manager.host != null) {
                    // Both URIs come from host with a tcp prefix. Topic becomes the screen name.
                    connectionDetails = MqttConnectionDetails(
                        "tcp://" + manager.host, "tcp://" + manager.host,
                        port = manager.port
                    )
                    mqttScreenName = manager.topic ?: ""
                }

                // runBlocking keeps this thread until the connect attempt ends, so the retry
                // decision below sees its result.
                runBlocking {
                    if (!(manager.isConnectedStatic() || manager.isConnected())) {
                        MqttClientLibrary.Companion.create(
                            manager.context, MqttScreen(
                                manager.thisDevice.deviceId,
                                manager.thisDevice.name,
                                manager.convertMqttDeviceType(manager.thisDevice.deviceType),
                                manager.thisDevice.deviceId,
                                manager.thisDevice.name

                            ), mqttScreenName, connectionDetails
                        )
                        manager.setConnected(true)
                        // Both the device name and the screen name of the new screen are set to
                        // this device's name.
                        MqttClientLibrary.Companion.getInstance().getScreen()
                            .setDeviceName(manager.thisDevice.name)
                        MqttClientLibrary.Companion.getInstance().getScreen()
                            .setScreenName(manager.thisDevice.name)
                    }
                    // The listener is added whenever details arrive, whether or not a client was
                    // just created.
                    MqttClientLibrary.Companion.getInstance().getReceiver()
                        .addListener(manager.eventListener)
                    // return@runBlocking leaves only the coroutine block, so the reconnecting
                    // reset and retry check below still run.
                    if (manager.isConnected()) {
                        return@runBlocking
                    }
                    try {
                        MqttClientLibrary.Companion.getInstance().getConductor().connect()
                        android.util.Log.v(manager.getLogTag(), "connected")
                    }
                    catch (e: Exception) {
                        android.util.Log.v(
                            manager.getLogTag(),
                            "mqtt error:" + e.message
                        )
                        manager.setConnected(false)
                        retryNeeded.element = true
                    }
                }
            }
        }

        // Also reached for null details, which skip the connect entirely. A retry then starts only
        // if the caller had already set the flag.
        manager.setReconnecting(false)
        if (retryNeeded.element) {
            // For example, a failure on attempt 2 starts attempt 3; no limit on attempts is
            // checked here.
            manager.startConnect(attempt + 1)
        }
    }
}
