package com.amazon.mediatailorsdk

/**
 * String value of the event type.
 *
 * @property AD_START is emitted immediately prior to a video or audio advertisement appearing.
 * @property AD_END is emitted immediately after a video or audio advertisement disappears.
 * @property AD_PROGRESS is emitted when currentAdElapsed in Ad Override Info updates.
 * @property AD_CLICK is emitted when an ad's clickthrough URL is loaded/refreshed.
 * @property AD_CAN_SKIP is emitted when the current ad becomes skippable.
 * @property AD_INCOMING is emitted when an ad is within a preset time frame before the next ad
 * or content break.
 * @property NONLINEAR_AD_START is emitted prior to an overlay appearing for non linear ads.
 * @property NONLINEAR_AD_END is emitted after an overlay disappears for non linear ads.
 * @property AD_TRACKING_INFO_RESPONSE is emitted after a request for updated Ad tracking info occurs,
 * allowing users to access the current availList.
 */
enum class SessionUiEvent(val key: String, val debugName: String = key) {
    /**
     * key is the event's string name. debugName defaults to key, and no constant here gives a
     * different one, so the two are always equal. Each key is the constant name in lower case.
     */
    AD_START("ad_start"),
    AD_END("ad_end"),
    AD_PROGRESS("ad_progress"),
    AD_CLICK("ad_click"),
    AD_CAN_SKIP("ad_can_skip"),
    AD_INCOMING("ad_incoming"),
    NONLINEAR_AD_START("nonlinear_ad_start"),
    NONLINEAR_AD_END("nonlinear_ad_end"),
    AD_TRACKING_INFO_RESPONSE("ad_tracking_info_response"),
}
