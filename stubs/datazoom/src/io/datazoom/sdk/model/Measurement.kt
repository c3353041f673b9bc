/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): the player measurements that the player event
 * tracker sends, each with its name on the wire.
 */
package io.datazoom.sdk.model

object Measurement {
    enum class Metric(override val value: String) : io.datazoom.sdk.model.Metric.Type {
        CURRENT_SUBTITLES("current_subtitles"), PLAYBACK_RATE("playback_rate"), PLAYER_STATE("player_state"),
    }
}
