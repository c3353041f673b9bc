/*
 * Base class for ad data, holding start and duration as read-only Doubles and startDate as a
 * mutable one.
 */
package com.amazon.mediatailorsdk

abstract class AdDataCommon internal constructor(
    val start: Double,
    var startDate: Double,
    val duration: Double,
)
