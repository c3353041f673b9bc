package com.amazon.mediatailorsdk

/**
 * Timing shared by ad data types; only startDate can change after creation.
 */
internal abstract class AdDataCommon(
    val start: Double,
    var startDate: Double,
    val duration: Double,
)
