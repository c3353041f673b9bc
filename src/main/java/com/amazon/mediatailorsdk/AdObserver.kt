package com.amazon.mediatailorsdk

/**
 * AdObserver provides a set of callbacks for MediaTailor ad playback events
 */
abstract class AdObserver {
    /**
     * onAdStarted is used to notify that ad playback started
     */
    open fun onAdStarted(adData: AdData) {}

    /**
     * onAdEnded is used to notify that ad playback ended
     */
    open fun onAdEnded(adData: AdData) {}

    /**
     * onAdProgress is used to notify on ad progress
     */
    open fun onAdProgress(adData: AdData, adElapsedTime: Double, playhead: Double) {}

    /**
     * onAdPlayheadUpdated is used to notify when the ad playhead is updated
     */
    open fun onAdPlayheadUpdated(adData: AdData, adElapsedTime: Double, playhead: Double) {}

    /**
     * onAdTrackingEvent is used to notify on ad tracking event
     */
    open fun onAdTrackingEvent(adData: AdData, adTrackingEvent: AdTrackingEvent) {}

    /**
     * onBeaconFired is used to notify when a beacon is fired
     * adData - Information about the current ad
     * beaconInfo - Information about the beacon that was fired
     * beaconUrl - The beacon URL that was hit
     * status - The status code returned from the request to the beacon URL
     */
    open fun onBeaconFired(adData: AdData, beaconInfo: AdData.TrackingEvent, beaconUrl: String, status: Int) {}

    /**
     * onAdReplacementChanged is used to notify if the ad is replacement or not
     */
    open fun onAdReplacementChanged(adData: AdData, isReplacement: Boolean) {}

    /**
     * onNonLinearAdStarted is used to notify that nonlinear ad has started
     */
    open fun onNonLinearAdStarted(adData: NonLinearAdsData) {}

    /**
     * onNonLinearAdEnded is used to notify that nonliear ad has ended
     */
    open fun onNonLinearAdEnded(adData: NonLinearAdsData) {}

    /**
     * onNonLinearAdProgress is used to notify on ad progress
     * adData - Information about the current nonlinear ad
     * adElapsedTime - the time elapsed since started the nonlinear ad
     * playhead - The playhead of the underlying player
     */
    open fun onNonLinearAdProgress(adData: NonLinearAdsData, adElapsedTime: Double, playhead: Double) {}

    /**
     * onAdsFailed is used to notify that the ad resolution failed
     */
    open fun onAdsFailed(failed: Boolean) {}
}
