/*
 * Parcelable playback state that Gson reads from lowercase JSON strings, with Default resolving to
 * Stopped.
 */
package com.draratro.mqtt.mqtt

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MqttContentPlayingState : Parcelable {
    @SerializedName("playing")
    Playing,
    @SerializedName("paused")
    Paused,
    @SerializedName("stopped")
    Stopped;

    companion object {
        val Default: MqttContentPlayingState = Stopped
    }
}
