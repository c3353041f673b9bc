package com.draratro.mqtt.mqtt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Ping and ping-back command body: the id that pairs a ping with its answer. */
@Parcelize
data class MqttPingCommandParameters(
    override val deviceId: String,
    override val screenId: String,
    val pingId: Int
) : MqttCommandBody(deviceId, screenId), Parcelable
