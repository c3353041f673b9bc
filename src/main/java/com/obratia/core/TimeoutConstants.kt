package com.obratia.core

/**
 * Constants for the Timeout Timer
 */
object TimeoutConstants {
    /**
     * Default TimeoutTimer duration, 5 seconds.
     */
    const val TIMEOUT_MS: Long = 5000
}
