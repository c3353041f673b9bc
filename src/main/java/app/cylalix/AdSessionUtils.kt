/*
 * Connects an ad SDK Session to this playback tracker in both directions. startAdSession first
 * stores the session in SessionBridge, then attaches an AdObserver and a PlaybackListener. The
 * observer turns the SDK's AdData and tracking callbacks into AdInfo and AdEvent values and hands
 * them to onAdEvent. The listener sends player progress and state changes back into the session
 * through SessionBridge. When ad support is on and q() equals 1, tracking events also go to
 * OmManager, with verification passed as the dispatch callback. The end callback closes the OM
 * session.
 */
package app.cylalix

import android.view.View
import app.logging.Logger4
import app.viewability.OmManager
import app.viewability.OmVendor
import com.amazon.mediatailorsdk.AdData
import com.amazon.mediatailorsdk.AdObserver
import com.amazon.mediatailorsdk.AdTrackingEvent
import com.amazon.mediatailorsdk.PlaybackEvent
import com.amazon.mediatailorsdk.Session
import ads.AdEvent
import ads.AdEventType
import ads.AdInfo
import playback.PlaybackListener
import playback.PlaybackState
import sdk.init.BasePlaybackTracker

/**
 * One vendor value shared by every verification started here; its name also becomes the
 * verification's vendor key.
 */
private val vendor = OmVendor("amazon2", "1.0.0")

/**
 * Treats playheadPosition as milliseconds and truncates to whole seconds through Double, so 12,999
 * becomes 12.
 */
private fun BasePlaybackTracker.getPlayheadSeconds(): Long =
    (playheadPosition.toDouble() / 1000).toLong()

/**
 * The when is an expression, so adding a PlaybackState value requires a branch here; PLAYING is
 * reported as START.
 */
private fun PlaybackState.toPlaybackEvent(): PlaybackEvent =
    when (this) {
        PlaybackState.PLAYING -> PlaybackEvent.START
        PlaybackState.RESUME -> PlaybackEvent.RESUME
        PlaybackState.PAUSE -> PlaybackEvent.PAUSE
        PlaybackState.END -> PlaybackEvent.END
    }

/**
 * Position tests l() (0 when null) in order: 0 gives PreRoll even if it also ends at timeMs;
 * otherwise l() plus k() equal to timeMs gives PostRoll, so start 30, k 15, timeMs 45 is PostRoll
 * and timeMs 40 is MidRoll. Duration and startTime are multiplied by 1000, adPodPosition is j()
 * plus one so 0 becomes 1, and all three URL and tracking lists are always empty.
 */
private fun AdData.toAdInfo(timeMs: Long): AdInfo = AdInfo(
    id = e() ?: "",
    position = (l()?.toLong() ?: 0L).let { start ->
        when {
            start == 0L -> AdInfo.AdPosition.PreRoll
            start + (k()?.toLong() ?: 0L) == timeMs -> AdInfo.AdPosition.PostRoll
            else -> AdInfo.AdPosition.MidRoll
        }
    },
    duration = a().toLong() * 1000L,
    startTime = (timeMs - b().toLong()) * 1000L,
    title = g() ?: "",
    advertiser = f() ?: "",
    clickUrl = m() ?: "",
    skipOffset = s().toLong(),
    trackingEvents = emptyList(),
    impressionUrls = emptyList(),
    clickTrackingUrls = emptyList(),
    creativeId = u(),
    adPodPosition = j() + 1,
    adPodSize = i(),
)

/**
 * One branch per tracking event; a few names differ, such as CLICK_THROUGH to CLICKED and COMPLETE
 * to COMPLETED.
 */
private fun AdTrackingEvent.toAdEventType(): AdEventType =
    when (this) {
        AdTrackingEvent.LOADED -> AdEventType.LOADED
        AdTrackingEvent.CLICK_THROUGH -> AdEventType.CLICKED
        AdTrackingEvent.START -> AdEventType.STARTED
        AdTrackingEvent.FIRST_QUARTILE -> AdEventType.FIRST_QUARTILE
        AdTrackingEvent.MID_POINT -> AdEventType.MIDPOINT
        AdTrackingEvent.THIRD_QUARTILE -> AdEventType.THIRD_QUARTILE
        AdTrackingEvent.COMPLETE -> AdEventType.COMPLETED
        AdTrackingEvent.SKIP -> AdEventType.SKIPPED
        AdTrackingEvent.PAUSE -> AdEventType.PAUSED
        AdTrackingEvent.RESUME -> AdEventType.RESUMED
        AdTrackingEvent.IMPRESSION -> AdEventType.IMPRESSION
        AdTrackingEvent.MUTE -> AdEventType.MUTED
        AdTrackingEvent.UNMUTE -> AdEventType.UNMUTED
        AdTrackingEvent.FULLSCREEN -> AdEventType.FULLSCREEN
        AdTrackingEvent.EXIT_FULLSCREEN -> AdEventType.EXIT_FULLSCREEN
    }

fun BasePlaybackTracker.startAdSession(session: Session, adView: View, contentUrl: String) {
    // Set before the listener is added so the progress and state calls below reach this session.
    SessionBridge.setSession(session)

    session.a(object : AdObserver() {
        // The override logs the end and closes the OM session, without emitting an AdEvent.
        override fun b(adData: AdData) {
            super.b(adData)
            Logger4.getInstance().d("MT AD session ended")
            OmManager.endSession()
        }

        // Every call emits AD_PROGRESS with AdInfo rebuilt from the tracker's current playhead in
        // seconds.
        override fun d(adData: AdData, playhead: Double, duration: Double) {
            super.d(adData, playhead, duration)
            Logger4.getInstance().d("MT AD progress")
            this@startAdSession.onAdEvent(AdEvent(AdEventType.AD_PROGRESS, adData.toAdInfo(this@startAdSession.getPlayheadSeconds())))
        }

        override fun f(adData: AdData, adTrackingEvent: AdTrackingEvent) {
            super.f(adData, adTrackingEvent)
            val adEvent = createTrackingEvent(adTrackingEvent, adData)
            this@startAdSession.onAdEvent(adEvent)
        }

        // OM dispatch runs only when isAdSupported() is true and q() equals 1. Any exception from
        // it is caught, so the AdEvent is still built and returned.
        private fun createTrackingEvent(event: AdTrackingEvent, data: AdData): AdEvent {
            Logger4.getInstance().d("MT adEvent ${event.getDebugName()}")
            val adInfo = data.toAdInfo(this@startAdSession.getPlayheadSeconds())
            if (this@startAdSession.isAdSupported()) {
                if (data.q() == 1) {
                    try {
                        OmManager.dispatchEvent(
                            event.toOmEvent(
                                ad = data,
                                position = adInfo.position,
                            ),
                        ) {
                            // Handed to dispatchEvent as a callback, so verification uses this
                            // call's view, content URL and shared vendor.
                            OmManager.sendAdVerification(
                                ad = data,
                                adView = adView,
                                contentUrl = contentUrl,
                                vendor = vendor,
                            )
                        }
                    } catch (ex: Exception) {
                        // OM tracking failures do not stop the ad event from being reported
                    }
                }
            }

            // Reads isAdSupported() again, only for the log.
            Logger4.getInstance().d("OM enabled= ${this@startAdSession.isAdSupported()}")
            return AdEvent(event.toAdEventType(), adInfo)
        }
    })

    // Position goes to the bridge as milliseconds, and it divides by 1000, so 2,500 becomes 2.5
    // seconds.
    addListener(
        object : PlaybackListener {
            override fun onProgress(
                playbackPosition: Long,
                adDurationRemaining: Double?,
            ) {
                SessionBridge.reportProgress(
                    playbackPosition.toDouble(),
                    adDurationRemaining,
                )
            }

            override fun onPlaybackEvent(event: PlaybackState) {
                SessionBridge.sendPlaybackEvent(event.toPlaybackEvent())
            }
        },
    )
}
