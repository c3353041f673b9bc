package com.draratro.dtv.uilibrary.utils

/**
 * Default values for the inactivity timer.
 */
public object InactivityDefaults {
    /**
     * The default timeout duration in milliseconds (30 seconds).
     */
    public const val DEFAULT_TIMEOUT_DURATION: Long = 30_000L
}
