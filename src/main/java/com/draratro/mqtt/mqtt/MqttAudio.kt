/*
 * Parcelable value describing one audio track: codec, language and channel count.
 */
package com.draratro.mqtt.mqtt

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize 
data class MqttAudio(
        val codec: String,
        val language: String,
        val channelCount: Int
) : Parcelable
