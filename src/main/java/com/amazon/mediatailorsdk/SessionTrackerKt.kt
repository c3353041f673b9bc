/*
 * Builds a SessionTracker for a tracking URL and, when its poll interval is non-negative, sends an
 * immediate first ad tracking info request. trackingEvents lists the quartile and completion
 * events.
 */
@file:JvmName("SessionTrackerKt")

package com.amazon.mediatailorsdk

val trackingEvents: Array<AdTrackingEvent> = arrayOf(
    AdTrackingEvent.FIRST_QUARTILE,
    AdTrackingEvent.MID_POINT,
    AdTrackingEvent.THIRD_QUARTILE,
    AdTrackingEvent.COMPLETE,
)

suspend fun createSessionTracker(
    trackingUrl: String,
    palNonceManager: PalNonceManagerWrapper?,
    config: SessionConfiguration
): SessionTracker {
    val sessionTracker = SessionTracker(
        trackingUrl,
        palNonceManager,
        config
    )


    // Start polling
    if (sessionTracker.getPollIntervalSeconds() >= 0) {
        sessionTracker.requestAdTrackingInfo(0.0)
    }

    return sessionTracker
}
