/*
 * Stand-in for com.iab.omid.library.datazoomio.Omid (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * activation of the measurement SDK; no measurement service is reached.
 */
package com.iab.omid.library.datazoomio;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {
    }

    public static void activate(Context context) {
        active = true;
    }

    public static boolean isActive() {
        return active;
    }

    public static void updateLastActivity() {
    }
}
