/*
 * Immutable holder for an ad's start time and optional duration string.
 */
package com.amazon.mediatailorsdk

internal class AdInfo internal constructor(private val start: Double, private val duration: String?) {
    fun getStart(): Double {
        return start
    }

    fun getDuration(): String? {
        return duration
    }
}
