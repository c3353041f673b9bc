package com.draratro.mqtt.mqtt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Media-subtitle command body: the subtitle track to show. */
@Parcelize
data class MqttPlaySubtitleLanguageCommandParameters(
    override val deviceId: String,
    override val screenId: String,
    val subtitle: MqttSubtitle
) : MqttCommandBody(deviceId, screenId), Parcelable
