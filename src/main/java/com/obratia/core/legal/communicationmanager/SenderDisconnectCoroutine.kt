/*
 * Disconnects the shared MQTT sender and logs any exception instead of throwing. Unlike
 * DisconnectCoroutine, it leaves the manager's connected flag and listener untouched.
 */
package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.MqttClientLibrary
import com.obratia.networking.Logger2

class SenderDisconnectCoroutine constructor(private val manager: ProtoCommunicationManager) {

    suspend operator fun invoke() {
        try {
            MqttClientLibrary.Companion.getInstance().getSender().disconnect()
        }
        catch (e: Exception) {
            Logger2.logError(manager.getLogTag(), e.message)
        }
    }
}
