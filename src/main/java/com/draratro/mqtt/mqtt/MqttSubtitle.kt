package com.draratro.mqtt.mqtt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents an MQTT subtitle.
 *
 * @property language The language code for the subtitles.
 * @property isForced Indicates if the subtitles are forced.
 */
@Parcelize
data class MqttSubtitle(val language: String, val isForced: Boolean) : Parcelable
