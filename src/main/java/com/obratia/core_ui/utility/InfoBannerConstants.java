/*
 * Defines one shared public static tag string for info banner content.
 */
package com.obratia.core_ui.utility;

public class InfoBannerConstants {
    public static String INFO_BANNER_TAG = "InfoBannerContent";
}
