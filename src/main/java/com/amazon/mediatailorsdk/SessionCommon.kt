package com.amazon.mediatailorsdk

import kotlinx.coroutines.launch

/**
 * Represents a stream session, from which playable content and ad information may be acquired.
 *
 * Instances of `Session` should be obtained from an instance of [MediaTailor].
 */
public abstract class SessionCommon internal constructor(
    /** Returns the ad-injecting HLS playback URL for the stream session. */
    val playbackUrl: String?,
    /**
     * The tracking URL of the stream session.
     */
    private val trackingUrl: String,
    private val palNonce: String?,
    internal val tracker: SessionTracker,
) {

    /**
     * Adds an ad-data observer to the session's tracker.
     */
    fun addAdObserver(adObserver: AdObserver) {
        tracker.addAdObserver(adObserver)
    }

    /**
     * Registers a UI event listener for the given event with the tracker.
     */
    fun addUiEventListener(
        event: SessionUiEvent,
        listener: (event: SessionUiEvent, message: String) -> Unit
    ) {
        // Registration happens directly on the caller's thread, unlike the methods below, which go
        // through the SDK scope.
        tracker.addUiEventListener(event) { uiEvent, data -> listener(uiEvent as SessionUiEvent, data.toString()) }
    }

    /**
     * Retrieves all the ads known to the tracker and passes them to [receiver].
     */
    fun getAllAds(receiver: (List<AdData>?) -> Unit) {
        // receiver is called inside the launched coroutine, after this method has returned;
        // nothing here moves it to Dispatchers.Main.
        getThreadingScope().scope().launch {
            val allAds = tracker.getAllAds()
            receiver(allAds)
        }
    }

    /**
     * Propagates playback event from a player or other source to the tracker for the stream.
     */
    fun onPlaybackEvent(playbackEvent: PlaybackEvent) {
        // Each event gets its own coroutine, so this returns at once, and the order between
        // separate calls depends on the scope's dispatcher.
        getThreadingScope().scope().launch { tracker.onPlaybackEvent(playbackEvent) }
    }

    /**
     * Propagates playback playhead update from a player or other source to the tracker for the
     * stream.
     */
    fun onPlayheadUpdate(playhead: Double, duration: Double? = null) {
        // A null duration means it was not supplied; it is passed to the tracker unchanged.
        getThreadingScope().scope().launch { tracker.onPlayheadUpdate(playhead, duration) }
    }

    /** Requests updated ad tracking information through the session's tracker. */
    fun updateAdTrackingInfo() {
        getThreadingScope().scope().launch { tracker.updateAdTrackingInfo() }
    }
}
