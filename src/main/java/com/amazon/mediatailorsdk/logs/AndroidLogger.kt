/*
 * An Android Logger over logcat under the tag "MediaTailorSDK". Each method writes only when the
 * current level's number is at least that of the message's level. Warnings and errors go through
 * SentryLogcatAdapter, while info and debug go through android.util.Log.
 */
package com.amazon.mediatailorsdk.logs

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter

internal object AndroidLogger : Logger {

    /**
     * Defaults to WARNING, so info and debug output stays silent until setLevel raises the level.
     * OFF (0) silences all four methods.
     */
    private var currentLevel = LogLevel.WARNING

    override fun warn(message: String) {
        if (currentLevel.level >= LogLevel.WARNING.level) {
            SentryLogcatAdapter.w("MediaTailorSDK", message)
        }
    }

    override fun error(message: String) {
        if (currentLevel.level >= LogLevel.ERROR.level) {
            SentryLogcatAdapter.e("MediaTailorSDK", message)
        }
    }

    override fun info(message: String) {
        if (currentLevel.level >= LogLevel.INFO.level) {
            Log.i("MediaTailorSDK", message)
        }
    }

    override fun debug(message: String) {
        if (currentLevel.level >= LogLevel.DEBUG.level) {
            Log.d("MediaTailorSDK", message)
        }
    }

    override fun setLevel(logLevel: LogLevel) {
        currentLevel = logLevel
    }
}
