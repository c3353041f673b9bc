/*
 * Sends one MQTT stop command to a single session, passing its deviceId as both arguments. A null
 * session makes it return without sending, and send errors are only logged.
 */
package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttException
import com.obratia.core.data.MediaSession2
import com.obratia.networking.Logger2
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendStopCommandTask(
    device: MediaSession2?,
    manager: ProtoCommunicationManager
) {
    try {
        if (device == null) return
        try {
            MqttClientLibrary.getInstance().sender.mediaStop(device.deviceId,device.deviceId)
        } catch (ex: Exception) {
            Logger2.logError(manager.getLogTag(), ex.message)
        }
    } catch (e: MqttException) {
        Logger2.logError(this::class.java.simpleName, "sendStopCommand() - " + e.message)
    }
}
