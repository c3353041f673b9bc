/*
 * Defines the callbacks a player uses to report seeks, state changes, errors, and rendition, rate
 * and track changes. Four of these callbacks have empty default bodies, so implementers must
 * override only the rest.
 */
package player.events

interface PlayerListener {

    fun getBufferedPercentage():Int
    fun onSeek(currentPosition: Long, newPosition: Long)
    fun onStateChanged(state: PlayerState)
    fun onError(errorCode: Int, errorMsg: String?)
    fun onBitrateChanged(bitrate: Int, adaptive: Boolean)
    fun onResolutionChanged(width: Int, height: Int)
    fun onSourceChanged() {}
    fun onRenditionChanged(width: Int, height: Int) {}
    fun onLoopChanged(loop: Boolean)
    fun onLiveChanged(isLive: Boolean)
    fun onTracksChanged(tracks: List<Any>) {}
    fun onPlaybackRateChanged(rate: Float)
    fun onIsLoadingChanged(isLoading: Boolean) {}
    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)
}
