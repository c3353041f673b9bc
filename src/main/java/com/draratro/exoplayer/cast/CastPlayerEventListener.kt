/*
 * Callbacks for play, pause, stop and error events from casting.
 */
package com.draratro.exoplayer.cast

interface CastPlayerEventListener {
  fun onPlay()
  fun onPause()
  fun onStop()
  fun onError()
}
