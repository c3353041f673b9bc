/*
 * Turns playback-state changes from a Media3 player into calls on registered
 * CastPlayerEventListener objects, and logs player errors without forwarding them. Buffering maps
 * to onPlay, ready to onPause, ended to onStop, and idle to either onStop or onError. The
 * hasBeenReady flag carries state between callbacks: READY sets it, and an IDLE that is reported
 * as an error clears it. Listeners only see events dispatched after addListener is called.
 */
package app.cast

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.draratro.exoplayer.cast.CastPlayerEventListener
import io.sentry.android.core.SentryLogcatAdapter

// The listening callbacks here let us know what event occurred with the Cast.
@UnstableApi
class CastPlayerListener : Player.Listener {
    /**
     * Called in the order added; a listener added twice is called twice.
     */
    private val listeners = mutableListOf<CastPlayerEventListener>()
    /**
     * Set only by READY and cleared only when an IDLE is reported as onError.
     */
    private var hasBeenReady = false

    // Add the listener to the internal listeners list
    fun addListener(castPlayerEventListener: CastPlayerEventListener) {
        listeners.add(castPlayerEventListener)
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Errors are only sent to the log; listeners get no callback for them.
        SentryLogcatAdapter.e("CAST", "Cast onPlayerError()", error)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                Log.d("CAST", "onPlayerStateChanged playWhenReady = $playWhenReady playbackState = STATE_IDLE")
                if (hasBeenReady) {
                    // Any null along this chain falls through to onStop below.
                    val context = CastContext.getSharedInstance()
                    if (context != null) {
                        val session = context.sessionManager
                        if (session != null) {
                            val client = session.currentCastSession
                            if (client != null) {
                                val remoteMediaClient = client.remoteMediaClient
                                // IDLE is reported as onError instead of onStop only after a READY
                                // and when the receiver's player is idle too.
                                if (remoteMediaClient != null && remoteMediaClient.playerState == MediaStatus.PLAYER_STATE_IDLE) {
                                    // Cleared so that READY, IDLE, IDLE yields onError and then
                                    // onStop.
                                    hasBeenReady = false
                                    listeners.onEach { listener -> listener.onError() }
                                    // Returning skips the onStop at the end of this branch, so
                                    // each listener gets onError alone.
                                    return
                                }
                            }
                        }
                    }
                }
                listeners.onEach { listener -> listener.onStop() }
            }
            Player.STATE_BUFFERING -> {
                Log.d("CAST", "onPlayerStateChanged playWhenReady = $playWhenReady playbackState = STATE_BUFFERING")
                listeners.onEach { listener -> listener.onPlay() }
            }
            Player.STATE_READY -> {
                Log.d("CAST", "onPlayerStateChanged playWhenReady = $playWhenReady playbackState = STATE_READY")
                hasBeenReady = true
                listeners.onEach { listener -> listener.onPause() }
            }
            Player.STATE_ENDED -> {
                Log.d("CAST", "onPlayerStateChanged playWhenReady = $playWhenReady playbackState = STATE_ENDED")
                listeners.onEach { listener -> listener.onStop() }
            }
            else -> {
                // Other states reach no listener.
                Log.d("CAST","onPlayerStateChanged playWhenReady = $playWhenReady playbackState = UNKNOWN")
            }
        }
    }
}
