/*
 * Writes to Logcat only when the configured level's number reaches the message's level. Warnings
 * and errors go through SentryLogcatAdapter, while debug and verbose go straight to Log.
 */
package app.logging

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter

internal object LogcatLogger : Logger {
  /**
   * Stays OFF until setLevel is called.
   */
  private var level: LogLevel = LogLevel.OFF

  override fun warn(w: String) {
    if (level.level >= LogLevel.WARNING.level) {
      SentryLogcatAdapter.w(Logger.tag(), w)
    }
  }

  override fun error(e: String) {
    if (level.level >= LogLevel.ERROR.level) {
      SentryLogcatAdapter.e(Logger.tag(), e)
    }
  }

  override fun debug(d: String) {
    if (level.level >= LogLevel.DEBUG.level) {
      Log.d(Logger.tag(), d)
    }
  }

  override fun verbose(v: String) {
    if (level.level >= LogLevel.VERBOSE.level) {
      Log.v(Logger.tag(), v)
    }
  }

  override fun setLevel(logLevel: LogLevel) {
    level = logLevel
  }
}
