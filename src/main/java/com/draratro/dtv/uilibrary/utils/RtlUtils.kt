package com.draratro.dtv.uilibrary.utils

import android.content.Context
import android.view.KeyEvent
import android.view.View

/**
 * Returns `true` if the layout direction of [context] is RTL.
 */
internal fun isRtl(context: Context): Boolean =
    context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Mirrors horizontal focus-search directions when RTL is active so focus moves visually right to left.
 */
internal fun mirrorFocusDirection(direction: Int, isRtl: Boolean): Int {
    // Only left and right swap. Up, down, forward and backward pass through unchanged.
    return when (direction) {
        View.FOCUS_LEFT -> if (isRtl) View.FOCUS_RIGHT else View.FOCUS_LEFT
        View.FOCUS_RIGHT -> if (isRtl) View.FOCUS_LEFT else View.FOCUS_RIGHT
        else -> direction
    }
}

/**
 * Mirrors DPAD_LEFT/RIGHT key codes when RTL is active.
 */
internal fun mirrorKeyCode(keyCode: Int, isRtl: Boolean): Int {
    // Other key codes, including up, down and center, are returned as given. Applying the function
    // twice with the same flag restores the original.
    return when (keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> if (isRtl) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
        KeyEvent.KEYCODE_DPAD_RIGHT -> if (isRtl) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
        else -> keyCode
    }
}
