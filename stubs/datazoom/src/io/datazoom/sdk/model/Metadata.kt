/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): a metadata attribute and its value, and the
 * attribute names the SDK internals in the tree store and read (Key, MetadataKey), each with its
 * name on the wire.
 */
package io.datazoom.sdk.model

data class Metadata(val type: Type, val data: Any?) {
    interface Type {
        val value: String
    }

    enum class Key(override val value: String) : Type {
        ADVERTISING_ID("advertising_id"), AD_BREAK_ID("ad_break_id"), AD_CLICK_URL("ad_click_url"),
        AD_CREATIVE_ID("ad_creative_id"), AD_DURATION_SEC("ad_duration_sec"), AD_ID("ad_id"),
        AD_PARTNER("ad_partner"), AD_POSITION("ad_position"), AD_SESSION_ID("ad_session_id"),
        AD_SKIPPED("ad_skipped"), AD_SYSTEM("ad_system"), AD_TIME_OFFSET("ad_time_offset"),
        AD_TRACKING_OPT_OUT("ad_tracking_opt_out"), APP_SESSION_ID("app_session_id"),
        APP_SESSION_START_TS_MS("app_session_start_ts_ms"), ASN("asn"), ASN_ORGANIZATION("asn_organization"),
        ASSET_ID("asset_id"), AUTOSTART("autostart"), CASTING("casting"), CITY("city"), CLIENT_IP("client_ip"),
        CONTINENT("continent"), CONTINENT_CODE("continent_code"), CONTROLS("controls"), COUNTRY("country"),
        COUNTRY_CODE("country_code"), CUSTOM_EVENTS_ALL("custom_events_all"),
        CUSTOM_METADATA_ALL("custom_metadata_all"), DEFAULT_MUTED("default_muted"), DESCRIPTION("description"),
        DEVICE_ID("device_id"), DEVICE_MFG("device_mfg"), DEVICE_NAME("device_name"), DEVICE_TYPE("device_type"),
        DISTRICT("district"), DURATION("duration_sec"), DZ_SDK_VERSION("dz_sdk_version"), FRAME_RATE("frame_rate"),
        FULLSCREEN("fullscreen"), ISP("isp"), LATITUDE("latitude"), LONGITUDE("longitude"), LOOP("loop"),
        MEDIA_TYPE("media_type"), MOBILE_CONNECTION("mobile_connection"), MUTED("muted"),
        ORIENTATION("orientation"), OS_NAME("os_name"), OS_VERSION("os_version"),
        PLAYBACK_RATE_DEFAULT("playback_rate_default"), PLAYER_HEIGHT("player_height"),
        PLAYER_NAME("player_name"), PLAYER_VERSION("player_version"), PLAYER_WIDTH("player_width"),
        POSTAL_CODE("postal_code"), READY_STATE("ready_state"), REGION("region"), REGION_CODE("region_code"),
        SOURCE("source"), STREAMING_PROTOCOL("streaming_protocol"), STREAMING_TYPE("streaming_type"),
        SUBTITLES("subtitles"), TIMEZONE_NAME("timezone_name"), TIMEZONE_OFFSET("timezone_offset"),
        TITLE("title"), USER_AGENT("user_agent"),
    }

    enum class MetadataKey(override val value: String) : Type {
        CONTENT_SESSION_ID("content_session_id"),
        STARTUP_DURATION_CONTENT_MS("startup_duration_content_ms"),
        STARTUP_DURATION_TOTAL_MS("startup_duration_total_ms"),
    }
}
