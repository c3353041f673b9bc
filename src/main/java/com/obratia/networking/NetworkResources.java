package com.obratia.networking;

/**
 * The library's string resource ids under the names its requests use; each field hands on R's value.
 */
public final class NetworkResources {

    public static final class StringKeys {
        public static final int AVALARA_TAX_PATH = com.obratia.networking.R.string.AVALARA_TAX_PATH;
        public static final int DELETE_SESSION_PATH = com.obratia.networking.R.string.DELETE_SESSION_PATH;
        public static final int GET_PROFILE_PATH = com.obratia.networking.R.string.GET_PROFILE_PATH;
        public static final int GOOGLE_LOGIN_PATH = com.obratia.networking.R.string.GOOGLE_LOGIN_PATH;
        public static final int IP_ADDRESS_PATH = com.obratia.networking.R.string.IP_ADDRESS_PATH;
        public static final int LOCATION_PATH = com.obratia.networking.R.string.LOCATION_PATH;
        public static final int LOGIN_PATH = com.obratia.networking.R.string.LOGIN_PATH;
        public static final int OAUTH_LOGIN_PATH = com.obratia.networking.R.string.OAUTH_LOGIN_PATH;
        public static final int PROGRESS_PATH = com.obratia.networking.R.string.PROGRESS_PATH;
        public static final int ageRestrictionPath = com.obratia.networking.R.string.ageRestrictionPath;
        public static final int cybersourceCheckoutPath = com.obratia.networking.R.string.cybersourceCheckoutPath;
        public static final int dataUsagePath = com.obratia.networking.R.string.dataUsagePath;
        public static final int legalsResourcesPath = com.obratia.networking.R.string.legalsResourcesPath;
        public static final int licensePath = com.obratia.networking.R.string.licensePath;
        public static final int notificationStatePath = com.obratia.networking.R.string.notificationStatePath;
        public static final int playbackWindowPath = com.obratia.networking.R.string.playbackWindowVideoPath;
        public static final int purchaseHistoryPath = com.obratia.networking.R.string.purchaseHistoryPath;
        public static final int setPreferencePath = com.obratia.networking.R.string.setPreferencePath;
    }
}
