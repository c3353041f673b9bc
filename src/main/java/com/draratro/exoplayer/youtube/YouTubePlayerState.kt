/*
 * Maps the integer player states reported by the page's script to named constants; any code
 * without its own constant, such as 4, and UNKNOWN's own 6, falls through to UNKNOWN.
 */
package com.draratro.exoplayer.youtube

enum class YouTubePlayerState(val value: Int) {
    UNSTARTED(-1),
    ENDED(0),
    PLAYING(1),
    PAUSED(2),
    BUFFERING(3),
    VIDEO_CUED(5),
    UNKNOWN(6);

    companion object {
        fun from(value: Int): YouTubePlayerState {
            return when (value) {
                UNSTARTED.value -> UNSTARTED
                ENDED.value -> ENDED
                PLAYING.value -> PLAYING
                PAUSED.value -> PAUSED
                BUFFERING.value -> BUFFERING
                VIDEO_CUED.value -> VIDEO_CUED
                else -> UNKNOWN
            }
        }
    }
}
