/*
 * Parcelable command body holding only a device id and a screen id.
 */
package com.draratro.mqtt.mqtt

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class MqttCommandParameters(
    override val deviceId: String,
    override val screenId: String,
) : MqttCommandBody(deviceId, screenId), Parcelable
