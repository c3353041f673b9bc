/*
 * Callbacks through which the player view reports playback events to its owner.
 */
package com.draratro.exoplayer.youtube

interface YouTubePlayerListener {
    fun onBuffering()
    fun onEnded()
    fun onError(errorCode: Int)
    fun onPaused()
    fun onPlaying()
}
