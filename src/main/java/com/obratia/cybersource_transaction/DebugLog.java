/*
 * Passes messages to Log.v only while the static enabled flag is true, which starts false.
 */
package com.obratia.cybersource_transaction;

import android.util.Log;

public class DebugLog {

    public static boolean enabled = false;

    public static void verbose(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }
}
