package com.draratro.exoplayer

import androidx.media3.common.Tracks

/** Told of the tracks each time the player's track groups change. */
fun interface TrackObserver {
    fun onTracksChanged(tracks: Tracks)
}
