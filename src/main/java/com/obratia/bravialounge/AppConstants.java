package com.obratia.bravialounge;

/**
 * Keys and labels the app's screens share.
 */
public final class AppConstants {
    /** Boolean preference: sign in again with the stored account on start. */
    public static final String AUTO_LOGIN_KEY = "bc.AUTO_LOGIN";
    /** Fragment arguments handed from the e-mail entry to the QR sign-in screen. */
    public static final String BUNDLE_EMAIL_KEY = "BUNDLE_EMAIL";
    public static final String BUNDLE_GUID_KEY = "BUNDLE_GUID";
    public static final String BUNDLE_QR_URL_KEY = "BUNDLE_QR_URL";
    /** Subscription period units as the server names them, compared ignoring case. */
    public static final String DAY_LABEL = "Day";
    public static final String MONTH_LABEL = "Month";
    /** Deep-link source of the links the Watch Next row opens. */
    public static final String WATCH_NEXT_DEEP_LINK_SOURCE = "WATCH_NEXT";

    private AppConstants() {
    }
}
