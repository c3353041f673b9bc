/*
 * Sends this device's broadcast through the shared MQTT sender, then calls the manager's play with
 * a null item and PlaybackState.none. If the broadcast throws, the error is logged and play is
 * skipped. A throwing play is only logged.
 */
package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.MqttClientLibrary
import com.obratia.core.WatchGroupManager
import com.obratia.networking.Logger2

@Suppress("ObsoleteCoroutinesApi", "unused")
class DeviceBroadcastCoroutine constructor(private val manager: ProtoCommunicationManager) {


    suspend operator fun invoke() {

        // Device Broadcast der eigenen Maschine
        try {
            MqttClientLibrary.Companion.getInstance().getSender().deviceBroadcast()
        }
        catch (e: Exception) {
            Logger2.logError(manager.getLogTag(), e.message)
            return
        }

        try {
            manager.play(null, 0, -1, -1, -1, WatchGroupManager.PlaybackState.none)
        }
        catch (e: Exception) {
            Logger2.logError(manager.getLogTag(), e.message)
        }
    }
}
