package com.obratia.networking;

import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Utility class to log base on loggers not being enabled.
 * Calling the methods of this class instead of logger will protect
 * logging leaking in the application when not required.
 * <p>
 */
public final class Logger2 {

    /**
     * This defaults to false, so nothing is logged until setEnabled(true) is called.
     */
    private static boolean enabled;

    private Logger2() {
    }

    /**
     * Method that only logs msg as an error if the logger is enabled, for the specified tag
     *
     * @param tag to be logged
     * @param msg to be logged
     */
    public static void logError(String tag, String msg) {
        // Errors go to Logcat through Sentry's adapter only when enabled.
        if (enabled)
            SentryLogcatAdapter.e(tag, msg);
    }

    /**
     * Method that only logs msg as an debug if the logger is enabled, for the specified tag
     *
     * @param tag to be logged
     * @param msg to be logged
     */
    public static void logDebug(String tag, String msg) {
        if (enabled)
            Log.d(tag, msg);
    }

    /**
     * Method that only prints stack trace if the logger is enabled
     *
     * @param exception to be logged
     */

    public static void logException(Exception exception) {
        // The stack trace is printed only when enabled; otherwise the exception is dropped.
        if (enabled)
            exception.printStackTrace();
    }

    /**
     * Method that only logs msg as an warning if the logger is enabled, for the specified tag
     *
     * @param tag to be logged
     * @param msg to be logged
     */
    public static void logWarning(String tag, String msg) {
        if (enabled)
            SentryLogcatAdapter.w(tag, msg);
    }

    /**
     * Method to enable logging using the logger. Calling this method as false
     * will protect logging leaking when not required.
     *
     * @param enabled true, if logging is required. False, if logging is not required.
     */
    public static void setEnabled(boolean enabled) {
        // This is a single process-wide switch shared by all callers.
        Logger2.enabled = enabled;
    }

    public static void protectedLog(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void protectedError(String tag, String msg) {
        logError(tag, msg);
    }

    public static void protectedWarning(String tag, String msg) {
        logWarning(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void error(String tag, String msg) {
        logError(tag, msg);
    }

    public static void setLogsAllowed(boolean allowed) {
        setEnabled(allowed);
    }

}
