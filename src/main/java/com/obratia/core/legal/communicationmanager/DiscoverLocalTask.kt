/*
 * Asks the shared MQTT client's sender to run a local discovery, and logs any MqttException at
 * verbose level instead of passing it on.
 */
package com.obratia.core.legal.communicationmanager

import android.util.Log
import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttException

internal suspend fun discoverLocalTask(manager: ProtoCommunicationManager) {
        try {
            MqttClientLibrary.getInstance().sender.discoverLocal()
        } catch (ex: MqttException) {
            Log.v(manager.getLogTag(), "mqtt playback status request error:" + ex.message)
        }
}
