/*
 * Holds shared constants for the UI layer: screen identifiers, security-level keys and values,
 * video profile, codec and display-label strings, pieces for building time and duration text, date
 * patterns, colors, a query format and a shared sentinel value. TimeFormatUtils reads the date
 * patterns, UTC zone id and hour and minute suffixes.
 */
package com.obratia.core_ui.utility;

public class AppConstants {
    public static final String MY_LIBRARY_SCREEN = "my-library";
    public static final String STUDIO_TWO_SCREEN = "studio-two";
    public static final String SETTINGS_SCREEN = "settings";
    public static final String PREVIEW_SCREEN = "preview";
    public static final String ASSIGN_TO_SCREENS = "assign-to-screens";
    public static final String SCREEN_MANAGER_SCREEN = "screen-manager";
    public static final String ERROR_CODE_MESSAGE_PREFIX = "error_code_message_";
    public static final String SEARCH_RESULTS_TAG = "SearchResults";
    public static final String SECURITY_LEVEL_KEY = "securityLevel";
    public static final String WIDEVINE_L1 = "L1";
    public static final String WIDEVINE_L2 = "L2";
    public static final String WIDEVINE_L3 = "L3";
    public static final String SDR_PROFILE = "sdr";
    public static final String H264_CODEC = "h264";
    public static final String HDR_PROFILE = "hdr";
    public static final String IMAX_PROFILE = "imax";
    public static final String IMAX_DTS_PROFILE = "imax-dts";
    public static final String HD_LABEL = "HD";
    public static final String HDR_4K_LABEL = "4K HDR";
    public static final String SDR_4K_LABEL = "4K SDR";
    public static final String UHD_LABEL = "4K";
    /**
     * The leading space lets this label be appended straight onto another, so "4K HDR" plus this
     * gives "4K HDR IMAX DTS".
     */
    public static final String IMAX_DTS_LABEL = " IMAX DTS";
    public static final String TIME_SEPARATOR = ":";
    public static final String HOUR_SUFFIX = "h";
    public static final String MINUTE_SUFFIX = "m";
    /**
     * The pattern has no zone part, so formatIsoDate sets UTC on the parser itself. The ".SSS"
     * part must be present: a string without milliseconds fails to parse and formatIsoDate returns
     * "".
     */
    public static final String ISO_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String ISO_DATE_TIME_SECONDS_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy/MM/dd";
    public static final String UTC_ZONE_ID = "UTC";
    public static final String DARK_TEXT_COLOR = "#262626";
    public static final String LIGHT_BACKGROUND_COLOR = "#f4faff";
    /**
     * A String.format pattern whose %d needs an integer, so 720 gives "?height=720".
     */
    public static final String HEIGHT_QUERY_FORMAT = "?height=%d";
    public static final String AUDIO_PROFILES_KEY = "AudioProfiles";
    /**
     * The same -1 that InAppNotificationDisplayer's isValidResId rejects, since that check needs a
     * value above -1.
     */
    public static final int NO_VALUE = -1;

    public static final String HOME_SCREEN = "home";
    public static final String SEARCH_SCREEN = "search";
}
