/*
 * Holds app-wide constants: sentinel ids, permission and sign-in request codes, timestamp
 * patterns, territory codes, video quality labels and profiles, and image height query strings.
 */
package com.obratia.bravialounge;

public final class Constants {


    /**
     * Negative sentinel for a missing id, unlike the zero that EMPTY_PARENT_PRODUCT_ID uses below.
     */
    public static final int INVALID_ID = -1;
    /**
     * Zero marks a product with no parent and stays distinct from INVALID_ID.
     */
    public static final int EMPTY_PARENT_PRODUCT_ID = 0;
    /**
     * The two permission request codes, 2 here and 1 below, differ so each permission result can
     * be matched to the request that made it.
     */
    public static final int REQUEST_POST_NOTIFICATION_PERMISSION = 2;
    /**
     * Kept apart from the permission request codes 1 and 2.
     */
    public static final int RC_SIGN_IN = 1001;

    public static final String NA = "N/A";
    public static final int AGE_ALLOWED_MIN = 18;
    public static final int BIRTH_DAY_MIN = 1;
    public static final int REQUEST_READ_PHONE_STATE_PERMISSION = 1;
    public static String CONTENT_RANKING_TAG = "CONTENT_RANKING_TAG";



    /**
     * The pattern has milliseconds but no zone field, so the zone has to be supplied separately
     * when parsing.
     */
    public static final String INCOMING_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String UTC_TIMESTAMP_LABEL = "UTC";
    public static final String DATE_FORMAT = "yyyy/MM/dd";

    public static final String US_TERRITORY = "US";
    public static final String PUERTO_RICO_TERRITORY = "PR";
    public static final String GUAM_TERRITORY = "GU";
    public static final String JAPAN_TERRITORY_CODE = "JP";
    public static final String SONY_GROUP_COMPANIES = "Sony group companies";

    public static final String FILENAME_PROGRESS_MAP = "progressMap";//key for ProgressMap serialization to a file. Allows the ProgressMap to persist across sessions
    public static final String SESSION_TAG = "DebugSessionId";
    public static final String SESSION_REFRESH_TAG = "DebugSessionIdRefresh";

    public static final int OPTION_ID_GOOGLE_ANALYTICS = 1;
    public static final int OPTION_ID_VIDEO_ANALYTICS = 3;

    public static final String PARTNER_DEFAULT_BACKGROUND = "#262626";

    public static final int VOUCHER_LENGTH = 9;

    /**
     * Used to indicate that the first launch prompt for Notifications should be displayed
     */
    public static final int MIN_LAUNCHES_TO_ASK_FOR_NOTIFICATION_PERMISSION = 3;

    /**
     * Partner descriptions get six rows instead of the default four.
     */
    public static final int DESCRIPTION_ROWS_DEFAULT = 4;
    public static final int DESCRIPTION_ROWS_PARTNER = 6;
    /**
     * The two directions have opposite signs, so one is the negation of the other.
     */
    public static final int SCROLL_DIRECTION_DOWN = 1;
    public static final int SCROLL_DIRECTION_UP = -1;

    public static final String QUALITY_TEXT_HD = "HD";
    public static final String QUALITY_TEXT_4K_SDR = "4K SDR";
    public static final String QUALITY_TEXT_4K_HDR = "4K HDR";
    /**
     * The IMAX label is just "4K", without the SDR or HDR suffix of the other 4K labels.
     */
    public static final String QUALITY_TEXT_4K_IMAX = "4K";
    /**
     * Lower-case profile keys, kept separate from the display labels above.
     */
    public static final String QUALITY_PROFILE_SDR = "sdr";
    public static final String QUALITY_PROFILE_HDR = "hdr";
    public static final String QUALITY_PROFILE_IMAX = "imax";
    public static final String QUALITY_PROFILE_H264 = "h264";

    /**
     * securityLevel is the Widevine property name, and L1 is its highest level.
     */
    public static final String WIDEVINE_SECURITY_LEVEL = "securityLevel";
    public static final String WIDEVINE_LEVEL_ONE = "L1";

    /**
     * Each query string starts with "?" and asks for a height in pixels: 128 for titles, 612 for
     * top details and 1080 for backgrounds.
     */
    public static final String TITLE_IMG_HEIGHT_PX_SUFFIX="?height=128";
    public static final String TOP_DETAILS_IMG_HEIGHT_PX_SUFFIX="?height=612";
    public static final String BACKGROUND_IMG_HEIGHT_PX_SUFFIX="?height=1080";
}
