/*
 * Adds up buffering, playing and paused durations for one ExoPlayer from the playback-state
 * changes reported to a listener that init registers. Buffering uses wall-clock
 * System.currentTimeMillis, while play and pause use SystemClock.elapsedRealtime. A start time of
 * 0 means no play or pause interval is open, and a total grows when a later state change closes an
 * interval.
 */
package com.draratro.exoplayer.debug

import android.os.SystemClock
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

@UnstableApi
class PlaybackTimeTracker(private val player: ExoPlayer) {

    private var bufferingTime = 0
    private var bufferStartTime = 0L
    private var isBuffering = false
    private var playTime = 0L
    private var playStartTime = 0L
    private var pausedTime = 0L
    private var pauseStartTime = 0L

    private val listener = object : Player.Listener{
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState){
                Player.STATE_BUFFERING -> {
                    bufferStartTime = System.currentTimeMillis()
                    isBuffering = true
                }
                else -> {
                    if (isBuffering) {
                        val bufferEndTime = System.currentTimeMillis()
                        // Adds the finished buffering interval, kept as an Int; for example, a
                        // start of 1000 and an end of 1600 adds 600 ms.
                        bufferingTime = (bufferingTime + (bufferEndTime - bufferStartTime)).toInt()
                        isBuffering = false
                    }
                }
            }
            when (playbackState){
                Player.STATE_BUFFERING -> {}
                Player.STATE_ENDED ->{
                    val endTime = SystemClock.elapsedRealtime() - playStartTime
                    playTime += endTime
                    // Reset to 0 so that a later READY does not count this interval again.
                    playStartTime = 0L
                }
                Player.STATE_IDLE ->{}
                Player.STATE_READY ->{
                    if(player.playWhenReady) {
                        // Playing again with no pause in between, as after buffering, closes the
                        // running play interval before the next line opens a new one.
                        if (pauseStartTime == 0L && playStartTime != 0L) {
                            playTime += SystemClock.elapsedRealtime() - playStartTime
                        }
                        playStartTime = SystemClock.elapsedRealtime()
                        // Leaving a pause adds its length; for example, a pause from 5000 to 8000
                        // adds 3000 ms.
                        if (pauseStartTime != 0L) {
                            val pauseEndTime = SystemClock.elapsedRealtime() - pauseStartTime
                            pausedTime += pauseEndTime
                            pauseStartTime = 0L
                        }
                    } else if (pauseStartTime == 0L) {
                        pauseStartTime = SystemClock.elapsedRealtime()
                        // playStartTime stays set here, but on resume the pauseStartTime check
                        // above skips it, so this interval is counted once.
                        if (playStartTime != 0L) {
                            val endTime = SystemClock.elapsedRealtime() - playStartTime
                            playTime += endTime
                        }
                    }
                }
            }
        }
    }

    init {
        player.addListener(listener)
    }

    companion object{
        lateinit var instance: PlaybackTimeTracker
    }

    fun getBufferingTime(): Int {
        return bufferingTime
    }

    fun getPausedTime(): Long {
        return pausedTime
    }

    fun getPlayTime():Long {
        return playTime
    }
}
