package com.draratro.mqtt.mqtt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Media-sync and media-position command body: what a screen plays, where, and in which state. */
@Parcelize
data class MqttContentStatusCommandParameters(
    override val deviceId: String,
    override val screenId: String,
    val contentId: Int,
    val vamId: Int,
    val position: Int,
    val duration: Int,
    val state: MqttContentPlayingState,
    val playSessionId: String,
    val timestamp: Long
) : MqttCommandBody(deviceId, screenId), Parcelable
