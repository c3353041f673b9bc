/*
 * Stand-in for com.launchdarkly.sdk.android.LDClient (the LaunchDarkly Android client is not served):
 * no flag service is reached, so every flag answers the default that the caller gives, and there
 * are no analytics events to flush.
 */
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDContext;

public final class LDClient {
    private LDClient() {
    }

    public static LDClient init(Application application, LDConfig config, LDContext context, int startWaitSeconds) {
        return new LDClient();
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        return defaultValue;
    }

    public void flush() {
    }
}
