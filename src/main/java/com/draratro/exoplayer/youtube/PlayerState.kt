/*
 * Maps the integer playback states reported by the player page to enum constants, and fromValue
 * turns a raw number back into a state.
 */
package com.draratro.exoplayer.youtube

enum class PlayerState constructor(val value: Int) {
    UNSTARTED(-1),
    ENDED(0),
    PLAYING(1),
    PAUSED(2),
    BUFFERING(3),
    VIDEO_CUED(5),
    UNKNOWN(6);

    companion object {
        /**
         * Compares against each known value in turn, and anything unmatched falls through to
         * UNKNOWN: fromValue(3) gives BUFFERING, while fromValue(4) or fromValue(42) gives
         * UNKNOWN.
         */
        fun fromValue(value: Int): PlayerState {
            return if (value == UNSTARTED.value) UNSTARTED
                    else
                if (value == ENDED.value) ENDED
                    else
                        if (value == PLAYING.value) PLAYING
                            else
                                if (value == PAUSED.value) PAUSED
                                    else
                                        if (value == BUFFERING.value) BUFFERING
                                            else
                                                if (value == VIDEO_CUED.value) VIDEO_CUED
                                                    else
                                                        UNKNOWN
        }
    }
}
