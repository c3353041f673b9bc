/*
 * Maps ad SDK data onto the viewability layer's types. sendAdVerification starts an OM session
 * from an ad's first verification entry, and toOmEvent gives each tracking event its
 * OmAdTrackingEvent. LOADED gains media properties and START gains duration and volume.
 * AdSessionUtils calls toOmEvent when dispatching and passes sendAdVerification as the dispatch
 * callback.
 */
package app.cylalix

import android.view.View
import app.viewability.OmAdTrackingEvent
import app.viewability.OmAdVerification
import app.viewability.OmManager
import app.viewability.OmPartner
import app.viewability.OmSessionPayload
import app.viewability.OmVastProperties
import app.viewability.OmVendor
import com.amazon.mediatailorsdk.AdData
import com.amazon.mediatailorsdk.AdTrackingEvent
import ads.AdInfo

fun OmManager.sendAdVerification(ad: AdData, adView: View, contentUrl: String, vendor: OmVendor) {
    // No session starts when h() is null or empty; only the first entry is used, and the partner
    // name falls back to an empty string.
    ad.h()?.firstOrNull()?.let { verification ->
        startSession(
            OmSessionPayload(
                OmPartner(
                    name = ad.e() ?: "",
                    verification = verification.buildVerificationScript(vendorName = vendor.name),
                ),
                adView = adView,
                contentUrl = contentUrl,
                vendor = vendor,
            ),
        )
    }
}

/**
 * Only LOADED and START carry data: LOADED gets properties for the given position, START gets a()
 * as a float with volume fixed at 1.
 */
fun AdTrackingEvent.toOmEvent(ad: AdData, position: AdInfo.AdPosition): OmAdTrackingEvent =
    when (this) {
        AdTrackingEvent.IMPRESSION -> OmAdTrackingEvent.Impression
        AdTrackingEvent.LOADED ->
            OmAdTrackingEvent.Loaded(
                properties = ad.buildMediaProperties(position),
            )

        AdTrackingEvent.START -> OmAdTrackingEvent.Start(
            duration = ad.a().toFloat(),
            volume = 1f,
        )

        AdTrackingEvent.FIRST_QUARTILE -> OmAdTrackingEvent.FirstQuartile
        AdTrackingEvent.MID_POINT -> OmAdTrackingEvent.MidPoint
        AdTrackingEvent.THIRD_QUARTILE -> OmAdTrackingEvent.ThirdQuartile
        AdTrackingEvent.COMPLETE -> OmAdTrackingEvent.Complete
        AdTrackingEvent.MUTE -> OmAdTrackingEvent.Mute
        AdTrackingEvent.UNMUTE -> OmAdTrackingEvent.Unmute
        AdTrackingEvent.PAUSE -> OmAdTrackingEvent.Pause
        AdTrackingEvent.RESUME -> OmAdTrackingEvent.Resume
        AdTrackingEvent.FULLSCREEN -> OmAdTrackingEvent.Fullscreen
        AdTrackingEvent.EXIT_FULLSCREEN -> OmAdTrackingEvent.ExitFullscreen
        AdTrackingEvent.CLICK_THROUGH -> OmAdTrackingEvent.ClickThrough
        AdTrackingEvent.SKIP -> OmAdTrackingEvent.Skip
    }

/**
 * autoPlay is true whenever s() is zero or above, so -1 gives false; videoMuted is always false.
 */
private fun AdData.buildMediaProperties(position: AdInfo.AdPosition) = OmVastProperties(
    autoPlay = s() >= 0.0,
    skipOffset = s().toFloat(),
    videoMuted = false,
    position = position.value,
)

/**
 * script is a() of the first element of b(), or null when b() is null or empty; c() passes through
 * unchanged.
 */
private fun AdData.AdVerification.buildVerificationScript(vendorName: String): OmAdVerification {
    val script = b()?.getOrNull(0)?.a()
    val parameters = c()

    return OmAdVerification(
        vendorKey = vendorName,
        script = script,
        params = parameters,
    )
}
