package com.amazon.mediatailorsdk

/**
 * Remaining times; the avail and skip values may be null.
 */
internal class AdCountdown(
    private val toAdEnd: Double,
    private val toAvailEnd: Double?,
    private val toSkipThreshold: Double?,
)
