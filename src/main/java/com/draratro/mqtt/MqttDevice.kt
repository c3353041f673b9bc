/*
 * Holds a device id and screen id, parcelable so Android components can pass it between them.
 */
package com.draratro.mqtt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MqttDevice(
    val deviceId: String,
    val screenId: String,
) : Parcelable
