/*
 * Command body listing the audio tracks and subtitles available on one device screen, with the
 * device and screen ids passed up to MqttCommandBody.
 */
package com.draratro.mqtt.mqtt

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/** AudioSubtitleLanguages command parameter body */
@Parcelize
data class MqttAudioSubtitleLanguagesCommandParameters(override val deviceId: String,
                                                       override val screenId: String,
                                                       @Suppress("ArrayInDataClass") val audio: Array<MqttAudio>,
                                                       @Suppress("ArrayInDataClass") val subtitles: Array<MqttSubtitle>
) : MqttCommandBody(deviceId, screenId) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so subclass instances never compare equal.
        if (javaClass != other?.javaClass) return false

        other as MqttAudioSubtitleLanguagesCommandParameters

        if (deviceId != other.deviceId) return false
        if (screenId != other.screenId) return false
        // Compares the arrays element by element, so the same items in another order are unequal.
        if (!audio.contentEquals(other.audio)) return false
        if (!subtitles.contentEquals(other.subtitles)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + screenId.hashCode()
        // Content-based hashes keep hashCode consistent with the content-based equals above.
        result = 31 * result + audio.contentHashCode()
        result = 31 * result + subtitles.contentHashCode()
        return result
    }
}
