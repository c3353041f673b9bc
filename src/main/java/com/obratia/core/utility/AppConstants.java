/*
 * Holds shared constants: alignment keywords with integer lookups, image height query suffixes,
 * request, region and language tags, date patterns, paging, retry and timeout limits, and content
 * state enums. The two alignment maps are filled once, when the class loads, by anonymous HashMap
 * subclasses whose instance initializers call put. Transaction types carry numeric codes that can
 * be turned back into enum values by a static switch. Apart from deviceModel, which is read from
 * Build.MODEL at class load and left as a mutable static, every member is final or an enum.
 */
package com.obratia.core.utility;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class AppConstants {

    /**
     * Alignment values.
     *
     * @see {@link #ALIGNMENT_IDS}
     * @see {@link #ALT_ALIGNMENT_IDS}
     *
     */
    public static final String LEFT_ALIGN = "left";
    public static final String RIGHT_ALIGN = "right";
    public static final String CENTER_ALIGN = "center";
    public static final String MIDDLE_ALIGN = "middle";
    public static final String START_ALIGN = "start";
    public static final String END_ALIGN = "end";

    /**
     * Has the same -1 as TransactionType.UNKNOWN, but nothing in this file ties the two together.
     */
    public static final int NO_VALUE = -1;

    /**
     * Map of general alignment values to their respective relative layout rule
     */
    public static final Map<String, Integer> ALIGNMENT_IDS = new HashMap<String, Integer>() {{
        // Lookups use String.equals, so they are case sensitive and must match these spellings
        // exactly. A keyword missing from the map makes get return null, not a default.
        put(LEFT_ALIGN, 5);
        put(RIGHT_ALIGN, 7);
        put(START_ALIGN, 18);
        put(END_ALIGN, 19);

        // These keys are written as literals, while ALIGN_BOTTOM, ALIGN_TOP and the PARENT_* and
        // CENTER_* constants below hold the same text. Lookups with those constants only hit while
        // both spellings stay identical.
        put("bottom", 8);
        put("top", 6);
        put("parent bottom", 12);
        put("parent top", 10);
        put("parent start", 20);
        put("parent left", 9);
        put("parent end", 21);
        put("parent right", 11);
        put("parent center", 13);
        put("center horizontal", 14);
        put("center vertical", 15);
        // "center", "middle" and "center horizontal" all resolve to the same value 14, so a value
        // cannot be mapped back to a single keyword.
        put(CENTER_ALIGN, 14);
        put(MIDDLE_ALIGN, 14);

    }};

    /**
     * Vertical alignment values
     */
    public static final String ALIGN_BOTTOM = "bottom";
    public static final String ALIGN_TOP = "top";

    /**
     * ID alignment anchors
     */
    public static final String PARENT_BOTTOM = "parent bottom";
    public static final String PARENT_TOP = "parent top";
    public static final String PARENT_START = "parent start";
    public static final String PARENT_LEFT = "parent left";
    public static final String PARENT_END = "parent end";
    public static final String PARENT_RIGHT = "parent right";
    public static final String PARENT_CENTER = "parent center";
    public static final String CENTER_HORIZONTAL = "center horizontal";
    public static final String CENTER_VERTICAL = "center vertical";

    /**
     * Horizontal alignment values mapped to their gravity
     */
    public static final Map<String, Integer> ALT_ALIGNMENT_IDS = new HashMap<String, Integer>() {{
        // Only three keywords have entries here. For example, get("parent top") returns null
        // because that anchor is present only in ALIGNMENT_IDS.
        put(PARENT_LEFT, 3);
        put(PARENT_RIGHT, 5);
        put(CENTER_HORIZONTAL, 1);
    }};

    /**
     * Height queries for image urls
     */
    public static final String HEIGHT_1080_QUERY = "?height=1080";
    public static final String HEIGHT_128_QUERY = "?height=128";
    public static final String HEIGHT_612_QUERY = "?height=612";
    public static final String HEIGHT_357_QUERY = "?height=357";

    /**
     * General request keywords and constants
     */
    public static final String ERROR_CODE = "ERROR";
    public static final String NO_CODE = "NO";
    public static final String VAM_CODE = "VAM";
    public static final String ID_CODE = "ID";
    public static final String SDR_TAG = "sdr";
    public static final String HDR_TAG = "hdr";
    public static final String IMAX_TAG = "imax";
    public static final String H264_TAG = "h264";
    public static final String HD_TAG = "HD";
    public static final String UHD_SDR_TAG = "4K SDR";
    public static final String UHD_TAG = "4K";
    public static final String UHD_HDR_TAG = "4K HDR";
    public static final String LOG_BADGING_TAG = "LogBadging";
    public static final String HERO_PANEL_TAG = "HeroPanel";
    public static final String STUDIO_TAG = "Studio";
    public static final String GHOSTBUSTERS_PAGE = "ghostbusters-roblox";
    public static final String TERM_PAGE = "roblox-term-page";
    public static final String CLAIM_ITEM_PAGE = "roblox-claim-item";
    public static final String MY_LIBRARY_PAGE = "my library";
    public static final String CN_COUNTRY = "CN";
    public static final String IN_COUNTRY = "IN";
    public static final String NB_COUNTRY = "NB";
    public static final String ZH_LANGUAGE = "ZH";
    public static final String CMN_LANGUAGE = "CMN";
    /**
     * Has the same text as ZH_LANGUAGE, so a comparison against either constant matches the same
     * input.
     */
    public static final String ZH_LANGUAGE_ALT = "ZH";
    public static final String DATA_TYPE = "Data";

    /**
     * Airing phase values
     */
    public enum AiringPhase {
        PRE,
        LIVE,
        POST,
        IRRELEVANT,
        UNKNOWN
    }

    /**
     * Expiration warning enums
     */
    public enum ExpirationType {
        AIRED,
        EXPIRATION,
        NONE
    }

    /**
     * Model
     */
    public static String deviceModel = Build.MODEL;

    /**
     * General time keywords
     */
    public static final String UTC_ZONE = "UTC";
    public static final String DATE_FORMAT_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String DATE_FORMAT_UTC_Z = "yyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String DATE_FORMAT_SECONDS = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Holds the same pattern as DATE_FORMAT_SECONDS, so both constants format and parse
     * identically.
     */
    public static final String DATE_FORMAT_SECONDS_ALT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_FORMAT_SLASH = "yyyy/MM/dd";

    /**
     * Networking constants
     */
    public static final int DEFAULT_PAGE_SIZE = 15;
    public static final int MAX_RETRIES = 3;
    public static final int MIN_INDEX = 0;
    public static final int START_INDEX = 0;
    public static final int INITIAL_COUNT = 0;
    public static final int MIN_ITEM_COUNT = 2;
    /**
     * Both fields hold 5000 milliseconds, one typed for APIs that take an int and one for APIs
     * that take a long.
     */
    public static final int TIMEOUT_MS = 5000;
    public static final long TIMEOUT_MS_LONG = 5000;

    /**
     * Represents the different types of transactions available for content
     */
    public enum TransactionType {
        /**
         * Codes 1 to 5 are repeated by hand in the switch of getTransactionTypeFromInteger. A new
         * constant needs a matching case there, or its code will decode to UNKNOWN.
         */
        EST(1),
        SVOD(2),
        TVOD(3),
        FVOD(4),
        AVOD(5),
        UNKNOWN(-1);

        /**
         * Set only by the constructor and read through getValue, which gives the numeric code for
         * each constant.
         */
        private int value;

        TransactionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Function to get the matching enum transaction type with the given integer param
         * @param bundleId : integer matching a transaction type
         * @return : best matching transaction type, or default to unknown
         */
        public static TransactionType getTransactionTypeFromInteger(int bundleId) {
            // Maps a code back to its constant, for example 3 gives TVOD. Any code other than 1 to
            // 5, including 0 and UNKNOWN's own -1, falls to the default and gives UNKNOWN, so the
            // method never returns null.
            switch (bundleId) {
                case 1:
                    return EST;
                case 2:
                    return SVOD;
                case 3:
                    return TVOD;
                case 4:
                    return FVOD;
                case 5:
                    return AVOD;
                default:
                    return UNKNOWN;
            }
        }
    }
}
