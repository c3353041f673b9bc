package com.amazon.mediatailorsdk

/**
 * Each event lists one or more beacon types. START also lists CREATIVE_VIEW, FULLSCREEN adds
 * PLAYER_EXPAND, and EXIT_FULLSCREEN adds PLAYER_COLLAPSE. debugName repeats the constant name as
 * a separate string, so renaming a constant leaves debugName unchanged unless it is edited too.
 */
enum class AdTrackingEvent(val debugName: String, val beacons: Array<AdBeaconType>) {
    /**
     * Ad impression
     */
    IMPRESSION("IMPRESSION", arrayOf(AdBeaconType.IMPRESSION)),

    /**
     * Use this to track when the ad is clicked
     */
    CLICK_THROUGH("CLICK_THROUGH", arrayOf(AdBeaconType.CLICK_TRACKING)),

    /**
     * Use this to track when an ad is sent to the player and ready for playback
     */
    LOADED("LOADED", arrayOf(AdBeaconType.LOADED)),

    /**
     * Use this to track the start of ad playback
     */
    START("START", arrayOf(AdBeaconType.START, AdBeaconType.CREATIVE_VIEW)),

    /**
     * Use this to track when the first quartile of the ad is reached (e.g. your player should continuously check if the % of the ad that has been played == 1st quartile)
     */
    FIRST_QUARTILE("FIRST_QUARTILE", arrayOf(AdBeaconType.FIRST_QUARTILE)),

    /**
     * Use this to track when the mid point of the ad is reached (e.g. your player should continuously check if the % of the ad that has been played == mid point)
     */
    MID_POINT("MID_POINT", arrayOf(AdBeaconType.MID_POINT)),

    /**
     * Use this to track when the third quartile of the ad is reached (e.g. your player should continuously check if the % of the ad that has been played == 3rd quartile)
     */
    THIRD_QUARTILE("THIRD_QUARTILE", arrayOf(AdBeaconType.THIRD_QUARTILE)),

    /**
     * Use this to track when the ad has reached completion (e.g. your player should fire with this event when the ad finishes playing)
     */
    COMPLETE("COMPLETE", arrayOf(AdBeaconType.COMPLETE)),

    /**
     * Use this to track when the ad is skipped
     */
    SKIP("SKIP", arrayOf(AdBeaconType.SKIP)),

    /**
     * Use this to track when the ad is paused
     */
    PAUSE("PAUSE", arrayOf(AdBeaconType.PAUSE)),

    /**
     * * Use this to track when the ad is resumed
     */
    RESUME("RESUME", arrayOf(AdBeaconType.RESUME)),

    /**
     * Use this to track when the ad is muted
     */
    MUTE("MUTE", arrayOf(AdBeaconType.MUTE)),

    /**
     * Use this to track when the ad is unmuted
     */
    UNMUTE("UNMUTE", arrayOf(AdBeaconType.UNMUTE)),

    /**
     * Use this to track when the ad is fullscreen
     */
    FULLSCREEN("FULLSCREEN", arrayOf(AdBeaconType.FULLSCREEN, AdBeaconType.PLAYER_EXPAND)),

    /**
     * Use this to track when the ad exits fullscreen
     */
    EXIT_FULLSCREEN("EXIT_FULLSCREEN", arrayOf(AdBeaconType.EXIT_FULLSCREEN, AdBeaconType.PLAYER_COLLAPSE)),
}
