/*
 * Receives the current playback position, given as a Long.
 */
package com.draratro.exoplayer.cast

interface PlaybackPositionListener {
  fun onPositionChanged(currentPlaybackPosition: Long)
}
