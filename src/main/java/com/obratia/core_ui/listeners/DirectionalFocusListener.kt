/*
 * Contract for handling a D-pad key as a focus direction; implementers return a Boolean from
 * onDirectionalKey.
 */
package com.obratia.core_ui.listeners

import android.app.Activity
import android.view.KeyEvent

interface DirectionalFocusListener {

  fun onDirectionalKey(activity: Activity?, direction: FocusDirection): Boolean

  enum class FocusDirection {
    UP,
    DOWN,
    START,
    END,
    UNKNOWN;

    companion object {
      /**
       * Left maps to START and right maps to END. Any key other than the four D-pad arrows yields
       * UNKNOWN.
       */
      fun fromKeyCode(keyCode: Int): FocusDirection {
        return when (keyCode) {
          KeyEvent.KEYCODE_DPAD_UP -> UP
          KeyEvent.KEYCODE_DPAD_DOWN -> DOWN
          KeyEvent.KEYCODE_DPAD_LEFT -> START
          KeyEvent.KEYCODE_DPAD_RIGHT -> END
          else -> UNKNOWN
        }
      }
    }
  }

}
