package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.mqtt.MqttContentPlayingState
import com.obratia.core.WatchGroupManager.PlaybackState
import kotlin.jvm.JvmStatic

/**
 * This class is a simple utility created to perform conversion between MQTT playback states and app
 * specific playback states.
 */
object PlaybackStateMapper {

    /**
     * Convert the app specific playback state to mqtt playback state.
     *
     * @param playbackState playback state.
     * @return mqtt playback state.
     */
    @JvmStatic
    fun toMqttState(playbackState: PlaybackState?): MqttContentPlayingState {
        // Any state other than playing or paused, including null, maps to Stopped.
        var state: MqttContentPlayingState = MqttContentPlayingState.Stopped
        when (playbackState) {
            PlaybackState.playing -> state = MqttContentPlayingState.Playing
            PlaybackState.paused -> state = MqttContentPlayingState.Paused
            else -> {}
        }

        return state
    }

    /**
     * Convert the mqtt playback state to app specific playback state.
     *
     * @param mqttPlayingState mqtt playback state.
     * @return app specific playback state.
     */
    @JvmStatic
    fun fromMqttState(mqttPlayingState: MqttContentPlayingState?): PlaybackState {
        // A null or unmatched MQTT state maps to none. Stopped maps to stopped, so none converted
        // to MQTT and back comes out as stopped, not none.
        var state: PlaybackState = PlaybackState.none
        when (mqttPlayingState) {
            MqttContentPlayingState.Playing -> state = PlaybackState.playing
            MqttContentPlayingState.Paused -> state = PlaybackState.paused
            MqttContentPlayingState.Stopped -> state = PlaybackState.stopped
            else -> {}
        }

        return state
    }
}
