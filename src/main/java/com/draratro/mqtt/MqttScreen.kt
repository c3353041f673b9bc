/*
 * Parcelable model of one screen on an MQTT device, created either with fresh random IDs or from
 * an MqttCommand. Heartbeat state is left out of the parcel, so an instance restored from a parcel
 * restarts its timeout window.
 */
package com.draratro.mqtt

import android.os.Parcelable
import com.draratro.mqtt.mqtt.MqttCommand
import com.draratro.mqtt.mqtt.MqttDeviceType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.UUID

@Parcelize
data class MqttScreen(
    val deviceId: String = UUID.randomUUID().toString(),
    var deviceName: String = "Default",
    var deviceType: MqttDeviceType = MqttDeviceType.NotSet,
    val screenId: String = UUID.randomUUID().toString(),
    var screenName: String = "Default",
    val sendOnly: Boolean = false
): Parcelable {

    /**
     * A null deviceType in the command falls back to NotSet; every other field is copied as given.
     */
    constructor(command: MqttCommand): this(
        command.deviceId,
        command.deviceName,
        command.deviceType ?: MqttDeviceType.NotSet,
        command.screenId,
        command.screenName,
        command.sendOnly,
    )

    val combinedDeviceAndScreenId: String
        get() = "$deviceId-$screenId"

    /**
     * Set once, when the instance is created or restored from a parcel.
     */
    @IgnoredOnParcel
    private val lastHeartbeatReceivedTime: Date = Date()

    // The getter is derived from the heartbeat time; the stored value is never read back.
    @IgnoredOnParcel
    private var notRespondingSet: Boolean = false
    /**
     * Reads true once more than heartbeatPeriodSeconds × 1000 ms have passed since that time; with
     * a 30-second period, that is after 30000 ms.
     */
    var notResponding: Boolean
        get() = Date().time > (lastHeartbeatReceivedTime.time + GlobalConstants.heartbeatPeriodSeconds * 1000)
        set(value) {
            notRespondingSet = value
        }

    override fun toString(): String {
        return "$screenName ($screenId) of $deviceName ($deviceId)"
    }
}
