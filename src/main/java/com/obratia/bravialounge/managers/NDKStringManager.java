/*
 * Exposes a fixed set of configuration strings that are implemented in the native library
 * "braviaKeys". The static initializer loads that library the first time the class is initialised.
 * After that, each static getter is a JNI call that returns a String from native code. The Java
 * side holds no state and does no caching, so every call crosses into native code again.
 */
package com.obratia.bravialounge.managers;

public class NDKStringManager {
    static {
        // If the library cannot be loaded, the UnsatisfiedLinkError propagates out of class
        // initialisation. Later uses of the class then fail with NoClassDefFoundError.
        System.loadLibrary("braviaKeys");
    }

    /**
     * None of these methods takes arguments. Each returns whatever String its native
     * implementation produces, and nothing here checks it for null.
     */
    public static native String getAPNorthEast1();
    public static native String getAPSouth1();
    public static native String getAPSouthEast2();
    public static native String getBraviaGoogleSignInRequestIdToken();
    public static native String getBraviaLandingDefaultUrl();
    public static native String getBraviaMasterApiKey();
    public static native String getCloudNumber();
    public static native String getConvivaDebugEndpoint();
    public static native String getConvivaDebugKey();
    public static native String getConvivaReleaseKey();
    public static native String getEUWest1();
    public static native String getIMAXSizzleReelUrl();
    public static native String getQAProcessorAPI();
    public static native String getQAProcessorURL();
    public static native String getSAEast1();
    public static native String getSambaAuthToken();
    public static native String getSecretKeyFilename();
    public static native String getSentryDnsKey();
    public static native String getSpeedTestUrl();
    public static native String getStandardBackgroundUrl();
    public static native String getStandardSubDomain();
    public static native String getUSEast2PrefixOriginDisabled();
    public static native String getUSEast2PrefixOriginEnabled();
    public static native String getUnleashProxyEndpointProd();
    public static native String getUnleashProxyEndpointStaging();
    public static native String getUnleashProxyEndpointUAT();
    public static native String getUnleashProxyTokenProd();
    public static native String getUnleashProxyTokenStaging();
    public static native String getUnleashProxyTokenUAT();
    public static native String getXperiaLandingDefaultUrl();
    public static native String getXperiaMasterApiKey();

    /**
     * Declared in the same way as the getters above, and resolved against the same loaded library.
     */
    public static native String getGhostBustersVideoLink();

    /**
     * Four more native getters of the same form. Their Java names begin with a digit sequence
     * after "get", which a JNI symbol allows.
     */
    public static native String get21by9BlumhouseFantasyIslandTestUri();
    public static native String get21by9TopGunTestUri();
    public static native String get21by9GoosebumpsTestUri();
    public static native String get21by9SpidermanFarFromHomeTestUri();

}
