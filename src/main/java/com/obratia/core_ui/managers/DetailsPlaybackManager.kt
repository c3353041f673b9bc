/*
 * Timed state machine on a main-looper Handler that moves a details screen from INITIAL to
 * DETAILS_FULL, then DETAILS_TRANSPARENT, then PLAYER_FULL. Every timed step reposts the single
 * stateRunnable after removing it, so at most one transition is pending. pause, resume,
 * pauseReset, returnToDetails and cancel change the state and that pending runnable. The Runnable
 * callbacks notify the UI, and player.onStateChanged reports transitions.
 */
package com.obratia.core_ui.managers

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui_player.AutoplayController

class DetailsPlaybackManager {

  enum class PlaybackState {
    INITIAL,
    DETAILS_FULL,
    DETAILS_TRANSPARENT,
    PLAYER_FULL,
    CANCELED,
    PAUSED,
  }

  var detailsFullDelay = 3000L
  var detailsTransparentDelay = 3000L
  var debounceDelay = 250L
  var playerStartDelay = 0L

  var handler = Handler(Looper.getMainLooper())
  var state = PlaybackState.INITIAL
  var previousState = state
  var stateRunnable = Runnable { advanceState() }
  var currentFragment: Fragment? = null
    set(value) {
      field = value
      // player becomes null when the fragment is not an AutoplayController.
      player = value as? AutoplayController
    }
  var detailsOnly = false
  var player: AutoplayController? = null
  var resetCallback: Runnable? = null
  var playerFullCallback: Runnable? = null
  var hideControlsCallback: Runnable? = null
  var detailsTransparentCallback: Runnable? = null

  private fun advanceState() {
    // Without a fragment, nothing advances and no new step is posted.
    if (currentFragment == null) return

    previousState = state
    when (state) {
      PlaybackState.INITIAL -> {
        /**
         * Show details
         */
        state = PlaybackState.DETAILS_FULL

        scheduleState()
      }
      PlaybackState.DETAILS_FULL -> {

        // Unless detailsOnly is set, the transition waits while the player is null or its content
        // is visible, re-checking every debounceDelay (250 ms by default). Returning here skips
        // onStateChanged.
        if(!detailsOnly && (player == null || player!!.isContentVisible())){
          /**
           * Wait to transition while the player is missing or in view
           */
          handler.removeCallbacks(stateRunnable)
          handler.postDelayed(stateRunnable, debounceDelay)
          return
        }else{
          /**
           * Show details transparent
           */
          detailsTransparentCallback?.run()
          state = PlaybackState.DETAILS_TRANSPARENT

          scheduleState()
        }
      }
      PlaybackState.DETAILS_TRANSPARENT -> {
        /**
         * Show player
         */
        state = PlaybackState.PLAYER_FULL

        playerFullCallback?.run()
      }
      else -> {
      }
    }

    // In PAUSED, CANCELED or PLAYER_FULL the state does not change, yet the player still gets a
    // call with equal previous and current states.
    player?.onStateChanged(previousState, state)
  }

  /**
   * The optional toState overrides the state before the delay is chosen. By default DETAILS_FULL
   * and DETAILS_TRANSPARENT each wait 3000 ms, and any other state runs advanceState after 0 ms.
   * hideControlsCallback is posted only while it is null and stays set afterwards, so later
   * entries into DETAILS_FULL do not post it again.
   */
  fun scheduleState(toState: PlaybackState? = null) {
    if(toState != null){
      state = toState
    }

    val delay = when (state) {
      PlaybackState.DETAILS_FULL -> {

        if (hideControlsCallback == null) {
          hideControlsCallback = Runnable { hideControls() }
          handler.postDelayed(hideControlsCallback!!, playerStartDelay)
        }

        detailsFullDelay
      }
      PlaybackState.DETAILS_TRANSPARENT -> detailsTransparentDelay
      else -> {
        0L
      }
    }

    handler.removeCallbacks(stateRunnable)
    handler.postDelayed(stateRunnable, delay)
  }

  /**
   * Only the two details states can pause. previousState keeps the paused state so resume can
   * restore it, and resume restarts the full delay rather than the remaining time.
   */
  fun pause() {
    when (state) {
      PlaybackState.DETAILS_FULL,
      PlaybackState.DETAILS_TRANSPARENT
      -> {
        handler.removeCallbacks(stateRunnable)
        previousState = state
        state = PlaybackState.PAUSED
      }
      else -> {

      }
    }
  }

  fun resume() {
    if (state == PlaybackState.PAUSED) {
      state = previousState
      scheduleState()
    }
  }

  /**
   * In a details state the current delay restarts from zero; in other states the pending step is
   * only dropped.
   */
  fun pauseReset() {
    handler.removeCallbacks(stateRunnable)

    when (state) {
      PlaybackState.DETAILS_FULL, PlaybackState.DETAILS_TRANSPARENT -> {
        scheduleState()
      }
      else -> {
      }
    }
  }

  fun hidePlayer() {
    returnToDetails(false)
  }

  /**
   * Applies in any state except PLAYER_FULL, or in any state when alwaysAllow is true. Setting
   * DETAILS_TRANSPARENT and then advancing at once ends in PLAYER_FULL and runs
   * playerFullCallback, provided a fragment is set.
   */
  fun returnToDetails(alwaysAllow: Boolean) {
    /**
     * Ignore if we are already in player, unless always allowed
     */
    if (state != PlaybackState.PLAYER_FULL || alwaysAllow) {
      handler.removeCallbacks(stateRunnable)
      hideControlsCallback?.let { handler.removeCallbacks(it) }

      state = PlaybackState.DETAILS_TRANSPARENT
      advanceState()
    }
  }

  private fun hideControls() {
    player?.stop()
  }

  /**
   * The configured delays are read only while still INITIAL; the advance that follows moves
   * INITIAL to DETAILS_FULL.
   */
  fun initialize(){
    if (state == PlaybackState.INITIAL) {
      detailsFullDelay = ServiceLocator.getInstance().sdkConfig.timing.detailsFullDelay
      detailsTransparentDelay = ServiceLocator.getInstance().sdkConfig.timing.detailsTransparentDelay
    }

    advanceState()
  }

  /**
   * Does nothing in CANCELED or PLAYER_FULL. Otherwise it drops both pending runnables, runs
   * resetCallback unless resetPlayer is false, and notifies the player.
   */
  fun cancel(resetPlayer: Boolean = true) {
    if (state == PlaybackState.CANCELED || state == PlaybackState.PLAYER_FULL)
      return

    previousState = state
    state = PlaybackState.CANCELED

    handler.removeCallbacks(stateRunnable)
    hideControlsCallback?.let { handler.removeCallbacks(it) }

    if (resetPlayer) {
      resetCallback?.run()
    }

    player?.onStateChanged(previousState, state)
  }
}
