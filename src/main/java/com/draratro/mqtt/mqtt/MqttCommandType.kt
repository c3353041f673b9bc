package com.draratro.mqtt.mqtt

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// The command type is used to encapsulate the command to perform with parameters in the body.
// It is also used to filter which screen they are delivered to.
@Parcelize
/**
 * Enum representing the various types of MQTT commands.
 */
enum class MqttCommandType : Parcelable {
    /**
     * These strings are the values on the wire; renaming a constant keeps the protocol, changing a
     * string breaks it.
     */
    @SerializedName("discover-account")
    DiscoverAccount,
    @SerializedName("discover-local")
    DiscoverLocal,
    @SerializedName("device-broadcast")
    DeviceBroadcast,
    @SerializedName("play-movie")
    PlayMovie,
    @SerializedName("play-vam")
    PlayVam,
    @SerializedName("media-seek")
    MediaSeek,
    @SerializedName("media-play")
    MediaPlay,
    @SerializedName("media-pause")
    MediaPause,
    @SerializedName("media-stop")
    MediaStop,
    @SerializedName("media-sync")
    MediaSync,
    @SerializedName("media-position")
    MediaPosition,
    @SerializedName("discover-audio-subtitle")
    DiscoverAudioSubtitle,
    @SerializedName("audio-subtitle")
    AudioSubtitle,
    @SerializedName("media-audio")
    MediaAudio,
    @SerializedName("media-subtitle")
    MediaSubtitle,
    @SerializedName("disconnect")
    Disconnect,
    @SerializedName("ping")
    Ping,
    @SerializedName("ping-back")
    PingBack;

    /**
     * Returns true if this command is sent to a single screen.
     */
    fun isSentToOneScreen(): Boolean {
        // The when has no else, so a new constant will not compile until it is given a routing
        // here.
        return when (this) {
            DiscoverAccount -> false

            DiscoverLocal -> false
            DeviceBroadcast -> false
            PlayMovie -> true
            PlayVam -> true
            MediaSeek -> true
            MediaPlay -> true
            MediaPause -> true
            MediaStop -> true
            MediaSync -> true
            // MediaPosition goes to every screen, though MediaSync, which parses the same body
            // class, goes to one.
            MediaPosition -> false
            DiscoverAudioSubtitle -> false
            AudioSubtitle -> true
            MediaAudio -> true
            MediaSubtitle -> true
            Disconnect -> false
            // PingBack goes to one screen, while Ping goes to all.
            PingBack -> true
            Ping -> false
        }
    }
}
