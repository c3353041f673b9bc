/*
 * Wraps a single string key and offers a set of shared predefined instances as static constants.
 */
package com.obratia.core.data;

import androidx.annotation.NonNull;

public class Channel2 {
    private String key;
    /**
     * These constants are shared mutable objects: calling setKey on any of them changes the key
     * seen by every other holder of that reference.
     */
    public static final Channel2 servicePreview = new Channel2("service-preview");
    public static final Channel2 sentryCore = new Channel2("sony-pictures-core-sentry");
    public static final Channel2 sentrySessionReplay = new Channel2("sony-pictures-core-sentry-session-replay");
    public static final Channel2 sentryAppLogs = new Channel2("sony-pictures-core-sentry-application-logs");
    public static final Channel2 autoplay = new Channel2("sony-pictures-core-autoplay");
    public static final Channel2 autoplayTdp = new Channel2("sony-pictures-core-autoplay-tdp");
    public static final Channel2 autoplaySound = new Channel2("sony-pictures-core-autoplay-sound");
    public static final Channel2 tdp2 = new Channel2("sony-pictures-core-tdp2");
    public static final Channel2 fast = new Channel2("sony-pictures-core-fast");
    public static final Channel2 rebrand = new Channel2("sony-pictures-core-rebrand");
    public static final Channel2 shortLanguageNames = new Channel2("sony-pictures-core-short-language-names");

    public Channel2(@NonNull String key) {
        setKey(key);
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }
}
