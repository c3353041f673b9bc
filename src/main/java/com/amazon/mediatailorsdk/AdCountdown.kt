/*
 * Holds three private Doubles, the last two nullable, that only code in this module can construct.
 */
package com.amazon.mediatailorsdk

class AdCountdown internal constructor(
    private val toAdEnd: Double,
    private val toAvailEnd: Double?,
    private val toSkipThreshold: Double?,
)
