/*
 * Exception base that sends itself to Sentry as an error log when it is constructed, from both
 * constructors. Every instance is therefore logged even if it is never thrown.
 */
package com.draratro.mqtt

import io.sentry.android.core.SentryLogcatAdapter

open class MqttException : Exception {
    constructor(message: String) : super(message) {
        log()
    }

    constructor(message: String, cause: Throwable) : super(message, cause) {
        log()
    }

    private fun log() {
        // Prefer the class at the top of the stack trace as the log tag.
        var logTag: String = MqttClientLibrary::class.java.simpleName
        val stackTrace = getStackTrace()
        // Falls back to the library class name when the trace is empty or its top class name is
        // blank.
        if (!stackTrace.isNullOrEmpty()) {
            val topElement = stackTrace[0]
            val className = topElement.className
            if (!className.isNullOrBlank()) {
                logTag = stackTrace[0].className
            }
        }
        SentryLogcatAdapter.e(logTag, toString())
    }
}
