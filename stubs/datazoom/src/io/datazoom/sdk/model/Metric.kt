/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): a measured value, and the names of the
 * measurements (MetricName, Key), each with its name on the wire.
 */
package io.datazoom.sdk.model

data class Metric(val type: Type, val value: Any?) {
    interface Type {
        val value: String
    }

    enum class MetricName(override val value: String) : Type {
        BUFFER_DURATION_ADS_MS("buffer_duration_ads_ms"), BUFFER_DURATION_CONTENT_MS("buffer_duration_content_ms"),
        BUFFER_DURATION_MS("buffer_duration_ms"), CONTENT_SESSION_START_TS_MS("content_session_start_ts_ms"),
        NUMBER_OF_ADS_BREAK_PLAYED("num_ad_breaks_played"), NUMBER_OF_ADS_PLAYED("num_ads_played"),
        NUMBER_OF_ERRORS("num_errors"), NUMBER_OF_ERRORS_AD("num_errors_ads"),
        NUMBER_OF_ERRORS_CONTENT("num_errors_content"), NUMBER_OF_VIDEOS_PLAYED("num_content_plays"),
        NUM_REQUESTS_CONTENT("num_requests_content"), PAUSE_DURATION_ADS_MS("pause_duration_ads_ms"),
        PAUSE_DURATION_CONTENT_MS("pause_duration_content_ms"), PAUSE_DURATION_MS("pause_duration_ms"),
        PLAY_HEAD_POSITION("playhead_position_ms"), STALL_COUNT_ADS("stall_count_ads"),
        STALL_COUNT_CONTENT("stall_count_content"), STALL_DURATION_ADS_MS("stall_duration_ads_ms"),
        STALL_DURATION_CONTENT_MS("stall_duration_content_ms"), STALL_DURATION_MS("stall_duration_ms"),
    }

    enum class Key(override val value: String) : Type {
        EVENT_COUNT("event_count"),
    }
}
