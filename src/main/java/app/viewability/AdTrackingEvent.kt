/*
 * Sealed set of ad playback and interaction events that OmManager.dispatchEvent turns into Open
 * Measurement session calls; Start and Loaded carry the values those calls need.
 */
package app.viewability

internal sealed class AdTrackingEvent {
    data object Impression : AdTrackingEvent()
    data object FirstQuartile : AdTrackingEvent()
    data object MidPoint : AdTrackingEvent()
    data object ThirdQuartile : AdTrackingEvent()
    data object Complete : AdTrackingEvent()
    data object Mute : AdTrackingEvent()
    data object Unmute : AdTrackingEvent()
    data object Pause : AdTrackingEvent()
    data object Resume : AdTrackingEvent()
    data object Fullscreen : AdTrackingEvent()
    data object ExitFullscreen : AdTrackingEvent()
    data object ClickThrough : AdTrackingEvent()
    data object Skip : AdTrackingEvent()
    /**
     * Duration and volume are passed unchanged to MediaEvents.start when this event is dispatched.
     */
    data class Start(val duration: Float, val volume: Float) : AdTrackingEvent()
    data class Loaded(val vastProperties: OMVastProperties) : AdTrackingEvent()
}
