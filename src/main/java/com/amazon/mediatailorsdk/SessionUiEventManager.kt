/*
 * Turns ad-tracking callbacks from AdObserver into UI events and delivers them to listeners
 * registered per event key. onAdPlayheadUpdated stores the current ad and its skip offset, resets
 * the skip flag and sends AD_START. onAdProgress reads that stored state to build countdowns and
 * to fire AD_CAN_SKIP once per ad. onAdEnded sends AD_END with the stored ad and then clears it.
 * Registering and dispatching are both launched as coroutines on the Main dispatcher, and the
 * listener map is read and written only inside those launches.
 */
package com.amazon.mediatailorsdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

class SessionUiEventManager : AdObserver() {

    /**
     * Keyed by event.key; addEventListener's indexOf check keeps each listener at most once per
     * list.
     */
    private val listeners = HashMap<String, ArrayList<SessionUiEventListener>>()
    private var currentAd: AdObject? = null
    private var currentNonLinearAd: NonLinearAdsObject? = null
    /**
     * Set once AD_CAN_SKIP has fired, and cleared on each playhead update, so the event fires only
     * once per ad.
     */
    private var skipShown: Boolean = false
    /**
     * A negative value means the ad is not skippable, and both createCountdown and onAdProgress
     * test for >= 0.
     */
    private var skipOffset: Double = -1.0

    /**
     * Example: duration 30, elapsed 12 gives 18 s left in the ad; availDuration 90, availOffset 30
     * gives 90-30-12 = 48 s left in the pod; skipOffset 5 gives max(0, 5-12) = 0. The pod time is
     * null if either avail field is null, and the skip time is null if skipOffset is negative.
     */
    private fun createCountdown(adData: AdData, adElapsedTime: Double): AdCountdown {
        val remainingAdDuration = adData.duration - adElapsedTime
        val remainingPodDuration = if (adData.availDuration != null && adData.availOffset != null) {
            (adData.availDuration!! - adData.availOffset!!) - adElapsedTime
        } else {
            null
        }
        val remainingAdSkippable = if (skipOffset >= 0) {
            max(0.0, skipOffset - adElapsedTime)
        } else {
            null
        }
        return AdCountdown(remainingAdDuration, remainingPodDuration, remainingAdSkippable)
    }

    // The last argument is the playhead position at which the ad ends
    private fun createAdObject(adData: AdData, adElapsedTime: Double, playhead: Double): AdObject {
        // Example: playhead 100, duration 30, elapsed 12 gives an end at 118.
        return AdObject(adData, adData.clickThrough, playhead + adData.duration - adElapsedTime)
    }

    override fun onAdEnded(adData: AdData) {
        // Sends AD_END for the stored ad, then clears it.
        dispatchEvent(SessionUiEvent.AD_END, SessionUiEventData(adObject = this.currentAd))
        // The event data was built with the stored ad before this line, so AD_END still carries it
        // after the field is cleared.
        this.currentAd = null
    }

    override fun onAdProgress(adData: AdData, adElapsedTime: Double, playhead: Double) {
        dispatchEvent(
            SessionUiEvent.AD_PROGRESS,
            SessionUiEventData(
                adObject = this.currentAd,
                adElapsedTime = adElapsedTime,
                adCountdown = this.createCountdown(adData, adElapsedTime),
            ),
        )
        // Example: with skipOffset 5, the first progress call at elapsed 5 or later fires
        // AD_CAN_SKIP, and later calls are skipped by the flag.
        if (!this.skipShown) {
            if (this.skipOffset >= 0 && adElapsedTime >= this.skipOffset) {
                this.skipShown = true
                dispatchEvent(SessionUiEvent.AD_CAN_SKIP, SessionUiEventData(adObject = this.currentAd))
            }
        }
    }

    override fun onAdPlayheadUpdated(adData: AdData, adElapsedTime: Double, playhead: Double) {
        // A new AdObject and skip state are stored and AD_START is sent on every playhead update,
        // not only on the first one.
        this.currentAd = this.createAdObject(adData, adElapsedTime, playhead)
        this.skipOffset = adData.skipOffset
        this.skipShown = false
        dispatchEvent(
            SessionUiEvent.AD_START,
            SessionUiEventData(
                adObject = this.currentAd,
                adElapsedTime = adElapsedTime,
                adCountdown = this.createCountdown(adData, adElapsedTime),
            ),
        )
    }

    override fun onNonLinearAdEnded(adData: NonLinearAdsData) {
        dispatchEvent(
            SessionUiEvent.NONLINEAR_AD_END,
            SessionUiEventData(nonLinearAdsObject = this.currentNonLinearAd),
        )
        this.currentNonLinearAd = null
    }

    override fun onNonLinearAdProgress(adData: NonLinearAdsData, adElapsedTime: Double, playhead: Double) {
        // Each progress callback builds a fresh object and re-sends NONLINEAR_AD_START.
        val nonLinearAd = NonLinearAdsObject(adData)
        this.currentNonLinearAd = nonLinearAd
        dispatchEvent(
            SessionUiEvent.NONLINEAR_AD_START,
            SessionUiEventData(
                nonLinearAdsObject = nonLinearAd,
                adElapsedTime = adElapsedTime,
            ),
        )
    }

    override fun onAdsFailed(failed: Boolean) {
        dispatchEvent(
            SessionUiEvent.AD_TRACKING_INFO_RESPONSE,
            SessionUiEventData(failedAdTrackingInfoRequest = failed),
        )
    }

    fun addEventListener(event: SessionUiEvent, listener: SessionUiEventListener) {
        // Plain Main, not immediate, so the registration is always posted and runs later, even
        // when called on the main thread.
        getThreadingScope().scope().launch(Dispatchers.Main) {
            if (listeners.containsKey(event.key)) {
                listeners[event.key]!!.let {
                    if (it.indexOf(listener) < 0) {
                        it.add(listener)
                    }
                }
            } else {
                listeners[event.key] = arrayListOf(listener)
            }
        }
    }

    fun dispatchEvent(event: SessionUiEvent, data: SessionUiEventData) {
        // Main.immediate runs listeners inline when already on the main thread, and posts them
        // otherwise.
        getThreadingScope().scope().launch(Dispatchers.Main.immediate) {
            if (listeners.containsKey(event.key)) {
                listeners[event.key]?.forEach {
                    it(event, data)
                }
            }
        }
    }
}
