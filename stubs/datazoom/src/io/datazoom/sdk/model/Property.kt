/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): the player properties that the player event
 * tracker sends, each with its name on the wire.
 */
package io.datazoom.sdk.model

object Property {
    enum class Metadata(override val value: String) : io.datazoom.sdk.model.Metadata.Type {
        ASSET_ID("asset_id"), DESCRIPTION("description"), ERROR_CODE("error_code"), ERROR_MSG("error_msg"),
        LOOP("loop"), PLAYBACK_RATE_DEFAULT("playback_rate_default"), SEEK_END_POINT("seek_end_point_ms"),
        SEEK_START_POINT("seek_start_point_ms"), SOURCE("source"), STREAMING_PROTOCOL("streaming_protocol"),
        SUBTITLES("subtitles"), TITLE("title"),
    }
}
