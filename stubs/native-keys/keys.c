/*
 * Stand-in for the native key libraries netkeys, braviaKeys and braviaOobeKeys (JNI): it implements
 * every native getter of com.obratia.networking.NDKStringManager,
 * com.obratia.bravialounge.managers.NDKStringManager and
 * com.obratia.oobe.bravialounge.OobeNDKStringManager. It holds none of the real values; each getter
 * answers from settings, read through JNI with System.getProperty:
 *   1. the system property named like the getter (e.g. -DgetBaseUrl=http://127.0.0.1:9000/), if set;
 *   2. else, for a getter whose name holds "Url", "Uri", "Endpoint" or "Link":
 *      "http://127.0.0.1:<stub.server.port>/" (stub.server.port defaults to 8080), without the final "/"
 *      for a base URL that request paths (which begin with "/") follow: a name holding "BaseUrl", but not
 *      the remote-config and maintenance-translation bases, which file names follow;
 *   3. else, for a getter whose name ends in "Url2" (the tail of the URL that its "Url1" begins): "";
 *   4. else, for a getter whose name ends in "Number": "0";
 *   5. else the placeholder "local-<getter>".
 * build.sh compiles this one file into each of the three libraries.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jstring system_property(JNIEnv *env, const char *name, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring def = fallback ? (*env)->NewStringUTF(env, fallback) : NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, key, def);
}

static int ends_with(const char *text, const char *end) {
    size_t n = strlen(text), m = strlen(end);
    return n >= m && strcmp(text + n - m, end) == 0;
}

static jstring value(JNIEnv *env, const char *getter) {
    jstring set = system_property(env, getter, NULL);
    if (set != NULL) {
        return set;
    }
    char fallback[256];
    if (ends_with(getter, "Url2")) {
        fallback[0] = '\0';
    } else if (strstr(getter, "Url") || strstr(getter, "Uri") || strstr(getter, "Endpoint") || strstr(getter, "Link")) {
        jstring port = system_property(env, "stub.server.port", "8080");
        const char *text = (*env)->GetStringUTFChars(env, port, NULL);
        int path_base = strstr(getter, "BaseUrl") && !strstr(getter, "RemoteConfig") && !strstr(getter, "Translation");
        snprintf(fallback, sizeof fallback, "http://127.0.0.1:%s%s", text, path_base ? "" : "/");
        (*env)->ReleaseStringUTFChars(env, port, text);
    } else if (ends_with(getter, "Number")) {
        snprintf(fallback, sizeof fallback, "0");
    } else {
        snprintf(fallback, sizeof fallback, "local-%s", getter);
    }
    return (*env)->NewStringUTF(env, fallback);
}

#define KEY(cls, name) \
    JNIEXPORT jstring JNICALL Java_##cls##_##name(JNIEnv *env, jclass type) { return value(env, #name); }

/* com/obratia/networking/NDKStringManager.java */
KEY(com_obratia_networking_NDKStringManager, getBaseUrl)
KEY(com_obratia_networking_NDKStringManager, getBaseUrlV6)
KEY(com_obratia_networking_NDKStringManager, getBaseUrlV6ContentQA)
KEY(com_obratia_networking_NDKStringManager, getBasePrivacyPolicyUrl1)
KEY(com_obratia_networking_NDKStringManager, getBasePrivacyPolicyUrl2)
KEY(com_obratia_networking_NDKStringManager, getNonceManifestUrl)
KEY(com_obratia_networking_NDKStringManager, getBaseLocationUrl)
KEY(com_obratia_networking_NDKStringManager, getLocationRequestUsername)
KEY(com_obratia_networking_NDKStringManager, getLocationRequestPassword)
KEY(com_obratia_networking_NDKStringManager, getCookieUrl)
KEY(com_obratia_networking_NDKStringManager, getCookieRedirectUrl)
KEY(com_obratia_networking_NDKStringManager, getUSPrivacyPolicyUrl)
KEY(com_obratia_networking_NDKStringManager, getRemoteConfigBaseUrl)
KEY(com_obratia_networking_NDKStringManager, getDefaultContinueWatchingHkaUrl)
KEY(com_obratia_networking_NDKStringManager, getAudioProfileBadgeBaseUrl)
KEY(com_obratia_networking_NDKStringManager, getVideoProfileBadgeBaseUrl)
KEY(com_obratia_networking_NDKStringManager, getProtoCommunicationManagerMQTTConnectUrl)
KEY(com_obratia_networking_NDKStringManager, getDatazoomConfigId)
KEY(com_obratia_networking_NDKStringManager, getUATBaseUrl)
KEY(com_obratia_networking_NDKStringManager, getUATBaseUrlV6)
KEY(com_obratia_networking_NDKStringManager, getUATBaseUrlV6ContentQA)
KEY(com_obratia_networking_NDKStringManager, getSTAGINGBaseUrlV6ContentQA)
KEY(com_obratia_networking_NDKStringManager, getSTAGINGBaseUrlV6)
KEY(com_obratia_networking_NDKStringManager, getSTAGINGBaseUrl)
KEY(com_obratia_networking_NDKStringManager, getQABaseUrlV6)
KEY(com_obratia_networking_NDKStringManager, getQABaseUrl)
KEY(com_obratia_networking_NDKStringManager, getTempProdBaseUrlV6)
KEY(com_obratia_networking_NDKStringManager, getStagingCookieUrl)
KEY(com_obratia_networking_NDKStringManager, getStagingCookieRedirectUrl)
KEY(com_obratia_networking_NDKStringManager, getUatCookieUrl)
KEY(com_obratia_networking_NDKStringManager, getUatCookieRedirectUrl)
KEY(com_obratia_networking_NDKStringManager, getMaintenanceModeTranslationBaseUrl)
/* com/obratia/bravialounge/managers/NDKStringManager.java */
KEY(com_obratia_bravialounge_managers_NDKStringManager, getAPNorthEast1)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getAPSouth1)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getAPSouthEast2)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getBraviaGoogleSignInRequestIdToken)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getBraviaLandingDefaultUrl)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getBraviaMasterApiKey)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getCloudNumber)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getConvivaDebugEndpoint)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getConvivaDebugKey)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getConvivaReleaseKey)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getEUWest1)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getIMAXSizzleReelUrl)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getQAProcessorAPI)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getQAProcessorURL)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getSAEast1)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getSambaAuthToken)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getSecretKeyFilename)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getSentryDnsKey)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getSpeedTestUrl)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getStandardBackgroundUrl)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getStandardSubDomain)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getUSEast2PrefixOriginDisabled)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getUSEast2PrefixOriginEnabled)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getUnleashProxyEndpointProd)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getUnleashProxyEndpointStaging)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getUnleashProxyEndpointUAT)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getUnleashProxyTokenProd)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getUnleashProxyTokenStaging)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getUnleashProxyTokenUAT)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getXperiaLandingDefaultUrl)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getXperiaMasterApiKey)
KEY(com_obratia_bravialounge_managers_NDKStringManager, getGhostBustersVideoLink)
KEY(com_obratia_bravialounge_managers_NDKStringManager, get21by9BlumhouseFantasyIslandTestUri)
KEY(com_obratia_bravialounge_managers_NDKStringManager, get21by9TopGunTestUri)
KEY(com_obratia_bravialounge_managers_NDKStringManager, get21by9GoosebumpsTestUri)
KEY(com_obratia_bravialounge_managers_NDKStringManager, get21by9SpidermanFarFromHomeTestUri)
/* com/obratia/oobe/bravialounge/OobeNDKStringManager.java */
KEY(com_obratia_oobe_bravialounge_OobeNDKStringManager, getBraviaMasterApiKey)
