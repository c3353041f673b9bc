package com.draratro.dtv.uilibrary.utils

import android.util.Log

import io.sentry.android.core.SentryLogcatAdapter

/**
 * Centralized logging utility for DtvUiLibrary.
 *
 * This object provides a single entry point for all library logging, ensuring
 * consistent tag formatting and log level usage. All tags are automatically
 * prefixed with "UiLib_" via [tag].
 *
 */
internal object UiLog {

    /**
     * Logs an error message.
     *
     * Use for exceptions, failures, or unrecoverable state issues.
     *
     * @param tag Log tag indicating the source class or component
     * @param message Error message to log
     */
    fun error(tag: String, message: String?) {
        // The tag is built first, then a null message throws NullPointerException before anything
        // is logged.
        SentryLogcatAdapter.e(tag(tag), message!!)
    }

    /**
     * Logs a warning message.
     *
     * Use for unexpected but recoverable conditions.
     *
     * @param tag Log tag indicating the source class or component
     * @param message Warning message to log
     */
    fun warning(tag: String, message: String?) {
        // A null message throws NullPointerException here, just as it does for error.
        SentryLogcatAdapter.w(tag(tag), message!!)
    }

    /**
     * Logs an informational message.
     *
     * Use for significant lifecycle or state changes.
     *
     * @param tag Log tag indicating the source class or component
     * @param message Info message to log
     */
    fun info(tag: String, message: String?) {
        // Info is always logged, with no isLoggable check.
        Log.i(tag(tag), message!!)
    }

    /**
     * Logs a debug message.
     *
     * Use for debugging information and state tracking during development.
     *
     * @param tag Log tag indicating the source class or component
     * @param message Debug message to log
     */
    fun debug(tag: String, message: String?) {
        // The check uses the shared package tag rather than the prefixed one, so a single log
        // level setting enables debug output for every caller. A null message is only rejected
        // when logging is enabled.
        if (Log.isLoggable(UiLogConstants.LOG_PACKAGE, Log.DEBUG)) {
            Log.d(tag(tag), message!!)
        }
    }

    /**
     * Logs a verbose message.
     *
     * Use for detailed debugging information and execution flow tracing.
     *
     * @param tag Log tag indicating the source class or component
     * @param message Verbose message to log
     */
    fun verbose(tag: String, message: String?) {
        // Verbose output is gated the same way as debug, using the package tag.
        if (Log.isLoggable(UiLogConstants.LOG_PACKAGE, Log.VERBOSE)) {
            Log.v(tag(tag), message!!)
        }
    }

    /**
     * Formats log tag with the "UiLib_" prefix.
     *
     * @param tag The class or component name
     * @return Formatted log tag (e.g. "UiLib_TextView")
     */
    private fun tag(tag: String): String {
        // For "TextView" this returns "UiLib_TextView".
        return UiLogConstants.LOG_TAG_PREFIX + tag
    }
}
