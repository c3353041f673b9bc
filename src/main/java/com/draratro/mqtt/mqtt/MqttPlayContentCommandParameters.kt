package com.draratro.mqtt.mqtt

import android.os.Parcelable
import com.draratro.mqtt.MqttDevice
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Play-movie and play-vam command body: the content, where to start, and the screens that play it. */
@Parcelize
data class MqttPlayContentCommandParameters(
    override val deviceId: String,
    override val screenId: String,
    val contentId: Int,
    val vamId: Int,
    val position: Int,
    val playSessionId: String,
    @SerializedName("all_devices") val allDevices: Boolean,
    @Suppress("ArrayInDataClass") val devices: Array<MqttDevice>,
    val masterDevice: MqttDevice
) : MqttCommandBody(deviceId, screenId), Parcelable
