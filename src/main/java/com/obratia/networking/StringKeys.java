package com.obratia.networking;

/**
 * The library's string resource ids under the names its requests use; each field hands on R's value.
 */
public final class StringKeys {
    public static final int CASTING_LIMITATIONS_PATH = com.obratia.networking.R.string.CASTING_LIMITATIONS_PATH;
    public static final int CAST_TYPES_PATH = com.obratia.networking.R.string.CAST_TYPES_PATH;
    public static final int FORGOT_PIN_HINT_PATH = com.obratia.networking.R.string.FORGOT_PIN_HINT_PATH;
    public static final int FORGOT_PIN_PATH = com.obratia.networking.R.string.FORGOT_PIN_PATH;
    public static final int GOOGLE_LOGIN_PATH = com.obratia.networking.R.string.GOOGLE_LOGIN_PATH;
    public static final int LOGIN_PATH = com.obratia.networking.R.string.LOGIN_PATH;
    public static final int OWNERSHIPS_PATH = com.obratia.networking.R.string.OWNERSHIPS_PATH;
    public static final int REFUND_PATH = com.obratia.networking.R.string.REFUND_PATH;
    public static final int UPDATES_PATH = com.obratia.networking.R.string.UPDATES_PATH;
}
