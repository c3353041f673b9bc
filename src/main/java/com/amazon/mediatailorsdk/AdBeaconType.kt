/*
 * Lists the tracking event kinds; each constant pairs the event name matched against tracking data
 * with a flag marking it noninteractive, which defaults to false.
 */
package com.amazon.mediatailorsdk

/**
 * createAdData compares type with the raw event name, so each string must match the tracking
 * data's spelling exactly.
 */
enum class AdBeaconType(
    val type: String,
    val noninteractive: Boolean = false,
) {
    /**
     * Only IMPRESSION, LOADED, START, the three quartiles, COMPLETE and CREATIVE_VIEW set
     * noninteractive to true.
     */
    IMPRESSION("impression", true),
    CLICK_THROUGH("clickThrough"),
    CLICK_TRACKING("clickTracking"),
    ERROR("error"),
    MUTE("mute"),
    UNMUTE("unmute"),
    PAUSE("pause"),
    RESUME("resume"),
    REWIND("rewind"),
    SKIP("skip"),
    PLAYER_EXPAND("playerExpand"),
    PLAYER_COLLAPSE("playerCollapse"),
    FULLSCREEN("fullscreen"),
    EXIT_FULLSCREEN("exitFullscreen"),
    NOT_USED("notUsed"),
    LOADED("loaded", true),
    START("start", true),
    FIRST_QUARTILE("firstQuartile", true),
    /**
     * The key is "midpoint", all lowercase, unlike the constant's name.
     */
    MID_POINT("midpoint", true),
    THIRD_QUARTILE("thirdQuartile", true),
    COMPLETE("complete", true),
    OTHER_AD_INTERACTION("otherAdInteraction"),
    PROGRESS("progress"),
    CLOSE_LINEAR("closeLinear"),
    CREATIVE_VIEW("creativeView", true),
    ACCEPT_INVITATION("acceptInvitation"),
    AD_EXPAND("adExpand"),
    AD_COLLAPSE("adCollapse"),
    MINIMIZE("minimize"),
    CLOSE("close"),
    OVERLAY_VIEW_DURATION("overlayViewDuration"),
}
