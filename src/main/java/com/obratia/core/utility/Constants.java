/*
 * Holds the core module's shared constants: limits and defaults, alignment keywords with their
 * Android layout equivalents, image-height query suffixes, language and quality-profile codes with
 * display texts, and a network timeout. Callers look up an alignment keyword in one of the two
 * maps to get the framework constant to apply. CoreUtility reads JSON_DOWNLOAD_TIMEOUT for its
 * JSON download.
 */
package com.obratia.core.utility;

import android.view.Gravity;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class Constants {
    public static final int EPISODE_LIMIT = 3;
    public static final int CAROUSEL_PAGE_LIMIT = 15;

    public static final String CATEGORY_TYPE_STUDIO = "Studio";
    public static final String CATEGORY_TYPE_HERO_PANEL = "HeroPanel";
    public static final String ALIGN_LEFT = "left";

    public static final String ALIGN_RIGHT = "right";

    public static final String ALIGN_START = "start";
    public static final String ALIGN_END = "end";
    public static final String ALIGN_TOP = "top";
    public static final String ALIGN_BOTTOM = "bottom";
    public static final String ALIGN_CENTER = "center";
    public static final String ALIGN_MIDDLE = "middle";
    public static final String ALIGN_CENTER_HORIZONTAL = "center horizontal";

    public static final String ALIGN_CENTER_VERTICAL = "center vertical";
    public static final String ALIGN_PARENT_START = "parent start";

    public static final String ALIGN_PARENT_END = "parent end";
    public static final String ALIGN_PARENT_TOP = "parent top";
    public static final String ALIGN_PARENT_BOTTOM = "parent bottom";
    public static final String ALIGN_PARENT_LEFT = "parent left";
    public static final String ALIGN_PARENT_RIGHT = "parent right";
    public static final String ALIGN_PARENT_CENTER = "parent center";


    /**
     * Maps alignment keywords to RelativeLayout rule verbs. Keys are the exact lowercase strings
     * above, so "Left" or an unlisted keyword gets null from a lookup. "center" and "middle" both
     * map to CENTER_HORIZONTAL, and only "parent center" gives CENTER_IN_PARENT. The double-brace
     * initializer makes the map an anonymous HashMap subclass, and it stays mutable.
     */
    public static final Map<String, Integer> RELATIVE_LAYOUT_MAP = new HashMap<String, Integer>() {{
        put(ALIGN_LEFT, RelativeLayout.ALIGN_LEFT);
        put(ALIGN_RIGHT, RelativeLayout.ALIGN_RIGHT);
        put(ALIGN_START, RelativeLayout.ALIGN_START);
        put(ALIGN_END, RelativeLayout.ALIGN_END);
        put(ALIGN_BOTTOM, RelativeLayout.ALIGN_BOTTOM);
        put(ALIGN_TOP, RelativeLayout.ALIGN_TOP);
        put(ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_BOTTOM);
        put(ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_TOP);
        put(ALIGN_PARENT_START, RelativeLayout.ALIGN_PARENT_START);
        put(ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_LEFT);
        put(ALIGN_PARENT_END, RelativeLayout.ALIGN_PARENT_END);
        put(ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_RIGHT);
        put(ALIGN_PARENT_CENTER, RelativeLayout.CENTER_IN_PARENT);
        put(ALIGN_CENTER_HORIZONTAL, RelativeLayout.CENTER_HORIZONTAL);
        put(ALIGN_CENTER_VERTICAL, RelativeLayout.CENTER_VERTICAL);
        put(ALIGN_CENTER, RelativeLayout.CENTER_HORIZONTAL);
        put(ALIGN_MIDDLE, RelativeLayout.CENTER_HORIZONTAL);
    }};

    /**
     * Has only three keys, so every other keyword, including "center" and "left", gets null here,
     * and callers must handle a missing gravity.
     */
    public static final Map<String, Integer> LINEAR_LAYOUT_MAP = new HashMap<String, Integer>() {{
        put(ALIGN_PARENT_LEFT, Gravity.LEFT);
        put(ALIGN_PARENT_RIGHT, Gravity.RIGHT);
        put(ALIGN_CENTER_HORIZONTAL, Gravity.CENTER_HORIZONTAL);
    }};

    //Image Constants
    public static final String TITLE_IMG_HEIGHT_PX_SUFFIX = "?height=128";

    /**
     * Each suffix starts with '?', so it becomes the whole query string of the image URL it is
     * appended to, and it carries the height to request, such as 357 for landscape carousel
     * images.
     */
    public static final String LANDSCAPE_CAROUSEL_IMG_HEIGHT_PX_SUFFIX = "?height=357";
    public static final String TOP_DETAILS_IMG_HEIGHT_PX_SUFFIX = "?height=612";
    public static final String BACKGROUND_IMG_HEIGHT_PX_SUFFIX = "?height=1080";

    //Languages
    public static final String EXPECTED_NORSK_BOKMAL_LANGUAGE_CODE = "NO";
    public static final String ALTERNATIVE_NORSK_BOKMAL_LANGUAGE_CODE = "NB";
    public static final String EXPECTED_INDONESIAN_LANGUAGE_CODE = "ID";

    public static final String ALTERNATIVE_INDONESIAN_LANGUAGE_CODE = "IN";
    /**
     * LANGUAGE_CHINESE_TRADITIONAL and LOCALE_LANGUAGE_CODE_CHINESE both hold "ZH", so a
     * comparison against either matches the same input. All codes are uppercase, so lowercase
     * input must be converted before an equals check.
     */
    public static final String LANGUAGE_CHINESE_TRADITIONAL = "ZH";
    public static final String LANGUAGE_CHINESE_SIMPLIFIED = "CMN";
    public static final String LOCALE_LANGUAGE_CODE_CHINESE = "ZH";
    public static final String LOCALE_TERRITORY_CODE_CHINA = "CN";

    // Log level constants
    public static final String LOG_TAG_ERROR = "ERROR";

    public static final int V6_COUNTRY_ID_DEFAULT = 0;
    public static final int V6_SVOD_COUNTRY_ID_DEFAULT = 0;
    public static final int V6_STREAM_TYPE_DEFAULT = 2;
    public static final int V6_WIDTH_DEFAULT = 0;

    //Quality Profiles
    public static final String QUALITY_PROFILE_HDR = "hdr";
    public static final String QUALITY_PROFILE_SDR = "sdr";
    public static final String QUALITY_PROFILE_H264 = "h264";
    public static final String QUALITY_PROFILE_IMAX = "imax";

    //Quality Profile Text
    public static final String QUALITY_TEXT_4K_HDR = "4K HDR";
    public static final String QUALITY_TEXT_4K_SDR = "4K SDR";
    public static final String QUALITY_TEXT_HD = "HD";
    public static final String QUALITY_TEXT_4K_IMAX = "4K";

    //Custom list types
    public static final String CUSTOM_LIST_TYPE_VAM = "VAM";

    /**
     * The value is in milliseconds and is passed to both setConnectTimeout and setReadTimeout. The
     * read timeout applies to each read, so a slow transfer can take longer than 5 seconds
     * overall.
     */
    public static final int JSON_DOWNLOAD_TIMEOUT = 5000;

}
