/*
 * Disconnects the shared MQTT conductor, then, under the manager's lock, removes the receiver
 * listener and clears the connected flag. Each stage catches MqttException and other exceptions
 * separately and logs them at verbose level, so nothing reaches the caller. A failure in the first
 * stage returns early and leaves the listener in place.
 */
package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttException

@Suppress("ObsoleteCoroutinesApi", "unused")
class DisconnectCoroutine constructor(private val manager: ProtoCommunicationManager) {

    suspend operator fun invoke() {

        try {

            // When the manager is not connected, the early return also skips the listener cleanup
            // below.
            if (!manager.isConnected()) {
                return
            }

            MqttClientLibrary.Companion.getInstance().getConductor().disconnect()
        }
        catch (e: MqttException) {
            android.util.Log.v(
                manager.getLogTag(),
                "MQTT Exception on `disconnect()`:" + e.message
            )
            return
        }
        catch (e: Exception) {
            android.util.Log.v(
                manager.getLogTag(), "Exception on `disconnect()`:" + e.message

            )
            return
        }

        try {
            synchronized(manager.lock) {
                // This check runs under the same lock ConnectResultHandler holds while connecting,
                // so it cannot interleave with a connect in progress.
                if (!manager.isConnected())
                {
                    MqttClientLibrary.Companion.getInstance().getReceiver().removeListener()
                    manager.setConnected(false)
                }
            }
        }
        catch (e: MqttException) {
            android.util.Log.v(
                manager.getLogTag(),
                "MQTT Exception on `disconnect()`:" + e.message
            )
        }
        catch (e: Exception) {
            android.util.Log.v(
                manager.getLogTag(), "Exception on `disconnect()`:" + e.message
            )
        }
    }
}
