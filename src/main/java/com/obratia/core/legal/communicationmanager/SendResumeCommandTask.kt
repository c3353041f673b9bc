/*
 * Sends an MQTT play command to each session in the list, passing the session's deviceId as both
 * target arguments.
 */
package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttException
import com.obratia.core.data.MediaSession2
import com.obratia.networking.Logger2
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendResumeCommandTask(
    list: ArrayList<MediaSession2?>,
    manager: ProtoCommunicationManager
) {
    // Null entries are skipped. A failure on one session is logged and the loop moves on, so later
    // sessions still get their command.
    for (device in list) {
        try {
            if (device != null) {
                MqttClientLibrary.getInstance()
                    .sender
                    .mediaPlay(device.deviceId,device.deviceId)
            }
        } catch (ex: Exception) {
            try {
                Logger2.logError(manager.getLogTag(), ex.message)
            } catch (e: MqttException) {
                Logger2.logError(this::class.java.simpleName, "sendResumeCommand() - " + e.message)
            }
        }
    }
}
