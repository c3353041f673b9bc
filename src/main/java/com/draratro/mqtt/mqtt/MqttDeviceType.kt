package com.draratro.mqtt.mqtt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Seat position of the device that a screen belongs to, carried in every command.
 */
@Parcelize
enum class MqttDeviceType : Parcelable {
    NotSet,
    Front,
    FrontPassenger,
    RearLeft,
    RearRight,
    Companion
}
