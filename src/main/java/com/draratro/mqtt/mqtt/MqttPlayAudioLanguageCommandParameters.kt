package com.draratro.mqtt.mqtt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Media-audio command body: the audio track to play. */
@Parcelize
data class MqttPlayAudioLanguageCommandParameters(
    override val deviceId: String,
    override val screenId: String,
    val audio: MqttAudio
) : MqttCommandBody(deviceId, screenId), Parcelable
