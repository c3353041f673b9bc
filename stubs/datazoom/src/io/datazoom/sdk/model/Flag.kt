/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): the switches that hold back the SDK's work
 * (Default, active from the start; Key.HOLD_EVENTS, which holds events back), each with an optional
 * timeout after which it turns itself off, and the kinds of work whose completion is remembered (Kind).
 */
package io.datazoom.sdk.model

sealed interface Flag {
    fun timeoutMillis(): Long

    fun hasTimeout(): Boolean = timeoutMillis() > 0

    object Default : Flag {
        override fun timeoutMillis(): Long = 0
    }

    enum class Key(private val timeoutMs: Long) : Flag {
        HOLD_EVENTS(0);

        override fun timeoutMillis(): Long = timeoutMs
    }

    enum class Kind(val value: String) {
        CONFIG_FETCH("config_fetch"),
    }
}
