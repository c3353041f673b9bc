/*
 * Shared string constants for duration suffixes, date and timestamp patterns, an image height
 * query, video quality profile keys with their display labels, and a default background color.
 */
package com.obratia.core_ui.utility;

public class Constants {

    public static final String HOUR_SUFFIX = "h";
    public static final String MINUTE_SUFFIX = "m";
    public static final String DURATION_PARSING_CHARACTER = ":";
    public static final String DATE_FORMAT = "yyyy/MM/dd";
    /**
     * The quoted T is literal and the pattern has no zone field, so parsed values carry no offset
     * of their own.
     */
    public static final String INCOMING_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String UTC_TIMESTAMP_LABEL = "UTC";
    /**
     * Format template: String.format(IMAGE_MAX_HEIGHT_SUFFIX, 300) yields "?height=300".
     */
    public static final String IMAGE_MAX_HEIGHT_SUFFIX = "?height=%d";
    public static final String QUALITY_PROFILE_HDR = "hdr";
    public static final String QUALITY_PROFILE_SDR = "sdr";
    public static final String QUALITY_PROFILE_IMAX = "imax";
    public static final String QUALITY_PROFILE_H264 = "h264";
    public static final String QUALITY_TEXT_4K_IMAX = "4K";
    /**
     * The leading space lets it be appended directly, so QUALITY_TEXT_4K_IMAX + IMAX_DTS gives "4K
     * IMAX DTS".
     */
    public static final String IMAX_DTS = " IMAX DTS";
    public static final String QUALITY_TEXT_4K_HDR = "4K HDR";
    public static final String QUALITY_TEXT_4K_SDR = "4K SDR";
    public static final String QUALITY_TEXT_HD = "HD";
    public static final String PARTNER_DEFAULT_BACKGROUND = "#262626";
}
