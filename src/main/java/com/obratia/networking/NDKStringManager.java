/*
 * Exposes strings supplied by native code: every static method here is declared native, takes no
 * arguments and returns a String implemented in the library loaded by the static initializer.
 * Callers get the values only through these getters, with no Java-side caching or fallback.
 */
package com.obratia.networking;

public class NDKStringManager {

    static {
        // Runs once when the class is initialized, before any getter; if the library cannot be
        // found, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("netkeys");
    }

    /**
     * Each native method needs a matching exported function in the library, else its first call
     * throws UnsatisfiedLinkError.
     */
    public static native String getBaseUrl();

    public static native String getBaseUrlV6();

    public static native String getBaseUrlV6ContentQA();

    public static native String getBasePrivacyPolicyUrl1();

    public static native String getBasePrivacyPolicyUrl2();

    public static native String getNonceManifestUrl();

    public static native String getBaseLocationUrl();

    public static native String getLocationRequestUsername();

    public static native String getLocationRequestPassword();

    public static native String getCookieUrl();

    public static native String getCookieRedirectUrl();

    public static native String getUSPrivacyPolicyUrl();

    public static native String getRemoteConfigBaseUrl();

    public static native String getDefaultContinueWatchingHkaUrl();

    public static native String getAudioProfileBadgeBaseUrl();

    public static native String getVideoProfileBadgeBaseUrl();

    public static native String getProtoCommunicationManagerMQTTConnectUrl();

    public static native String getDatazoomConfigId();

    public static native String getUATBaseUrl();

    public static native String getUATBaseUrlV6();

    public static native String getUATBaseUrlV6ContentQA();

    public static native String getSTAGINGBaseUrlV6ContentQA();

    public static native String getSTAGINGBaseUrlV6();

    public static native String getSTAGINGBaseUrl();

    public static native String getQABaseUrlV6();

    public static native String getQABaseUrl();

    public static native String getTempProdBaseUrlV6();

    public static native String getStagingCookieUrl();

    public static native String getStagingCookieRedirectUrl();

    public static native String getUatCookieUrl();

    public static native String getUatCookieRedirectUrl();

    public static native String getMaintenanceModeTranslationBaseUrl();

}
