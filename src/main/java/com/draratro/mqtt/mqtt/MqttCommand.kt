/*
 * Describes one MQTT command whose type Gson writes under "command" and whose body under "body";
 * the sender fields default to the current screen of the MqttClientLibrary singleton, read each
 * time a command is built.
 */
package com.draratro.mqtt.mqtt

import com.google.gson.annotations.SerializedName
import com.draratro.mqtt.MqttClientLibrary
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * MQTT Command object
 */
@Parcelize
data class MqttCommand(@SerializedName("command") val commandType: MqttCommandType,
                       val deviceId: String = MqttClientLibrary.getInstance().screen.deviceId,
                       val deviceName: String = MqttClientLibrary.getInstance().screen.deviceName,
                       val deviceType: MqttDeviceType = MqttClientLibrary.getInstance().screen.deviceType,
                       val screenId: String = MqttClientLibrary.getInstance().screen.screenId,
                       val screenName: String = MqttClientLibrary.getInstance().screen.screenName,
                       val sendOnly: Boolean = false,
                       @SerializedName("body") var parameters: MqttCommandBody? = null) : Parcelable {
    /**
     * Leaves out sendOnly and parameters, giving a short label of the type, screen name and id,
     * device name and id.
     */
    override fun toString(): String {
        return "$commandType: screen $screenName ($screenId) of $deviceName ($deviceId)"
    }
}
