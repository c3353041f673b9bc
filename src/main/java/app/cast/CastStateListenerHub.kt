package app.cast

import android.util.Log
import model.CastEvent
import com.google.android.gms.cast.framework.CastStateListener as CastStateCallback
import com.draratro.exoplayer.cast.CastState
import com.draratro.exoplayer.cast.CastStateListener
import io.sentry.android.core.SentryLogcatAdapter

// This class handles listening for when a cast does not have any devices,
// is not connected to any devices, and is connected to devices!
class CastStateListenerHub : CastStateCallback {

  /**
   * A listener added twice is notified twice, and this class cannot remove one.
   */
  private val listeners: MutableList<CastStateListener> = mutableListOf()

  // Shares common logic for all the callback event state types
  private fun dispatchCastState(castState: CastState) {
    for (listener in listeners) {
      // Every state is sent with the CHROMECAST event, whatever its source.
      listener.onStateChanged(castState, CastEvent.CHROMECAST)
    }
  }

  override fun onCastStateChanged(state: Int) {
    when (state) {
        1 -> {
          Log.d("CAST","onCastStateChanged - NO_DEVICES_AVAILABLE($state)")
          dispatchCastState(CastState.NO_DEVICES_AVAILABLE)
        }
        2 -> {
          Log.d("CAST","onCastStateChanged - NOT_CONNECTED($state)")
          dispatchCastState(CastState.NOT_CONNECTED)
        }
        3 -> {
          Log.d("CAST","onCastStateChanged - CONNECTING($state)")
          dispatchCastState(CastState.CONNECTING)
        }
        4 -> {
          Log.d("CAST","onCastStateChanged - CONNECTED($state)")
          dispatchCastState(CastState.CONNECTED)
        }
        else -> {
          // Any code other than 1 to 4 is still passed on as UNKNOWN, so listeners always hear of
          // a change.
          SentryLogcatAdapter.w("CAST","Unknown cast state received - $state")
          dispatchCastState(CastState.UNKNOWN)
        }
    }
  }

  // Adds a listener
  fun addCastStateListener(castStateListener: CastStateListener) {
    listeners.add(castStateListener)
  }

}
