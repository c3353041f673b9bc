/*
 * Holds a seek command's target device and screen IDs together with an integer position.
 */
package com.draratro.mqtt.mqtt

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties.
 */
@Parcelize
data class MqttSeekCommandParameters(
    override val deviceId: String,
    override val screenId: String,

    val position: Int
) : MqttCommandBody(deviceId, screenId), Parcelable
