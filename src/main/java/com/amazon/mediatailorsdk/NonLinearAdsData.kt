package com.amazon.mediatailorsdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nonlinear (overlay) ads of an avail, built by createNonLinearAdsData; duration is that of the
 * longest ad in the list.
 */
class NonLinearAdsData internal constructor(
    start: Double,
    startDate: Double,
    duration: Double,
    val nonLinearAvail: Boolean,
    val nonLinearAdList: Array<NonLinearAd>?,
    val extensions: Array<Extension>?,
    val trackingEvents: Array<TrackingEvent>?,
) : AdDataCommon(start, startDate, duration) {

    /** One nonlinear ad and how long it shows, in seconds. */
    @Serializable
    class NonLinearAd(@SerialName("durationInSeconds") val duration: Double? = null)

    /** An extension of the nonlinear ads: its type and content. */
    @Serializable
    class Extension(
        @SerialName("type") val name: String? = null,
        @SerialName("content") val value: String? = null,
    )

    /** A tracking event of the nonlinear ads: its name and beacon URLs. */
    @Serializable
    class TrackingEvent(
        @SerialName("eventType") val name: String? = null,
        @SerialName("beaconUrls") val urls: List<String>? = null,
    )
}
