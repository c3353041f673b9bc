/*
 * Bundles optional ad state values; each one defaults to null, so a caller passes only the
 * relevant ones, and all of them are private.
 */
package com.amazon.mediatailorsdk

class SessionUiEventData(
    private val adObject: AdObject? = null,
    private val nonLinearAdsObject: NonLinearAdsObject? = null,
    private val adElapsedTime: Double? = null,
    private val adCountdown: AdCountdown? = null,
    private val adClickthroughUrl: String? = null,
    private val timeToNextAd: Double? = null,
    private val failedAdTrackingInfoRequest: Boolean? = null,
)
