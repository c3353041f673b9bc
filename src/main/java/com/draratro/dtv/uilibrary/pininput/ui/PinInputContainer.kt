/*
 * Catches hardware keys before its children do. Digit keys become PIN number callbacks, and D-pad
 * keys can be claimed by a navigation listener. Any other key follows normal dispatch. Both
 * listeners stay null until their setters are called.
 */
package com.draratro.dtv.uilibrary.pininput.ui

import ui.numpad.holder.KeypadButtonData

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

internal class PinInputContainer : FrameLayout {

    private var pinNumberListener: ((KeypadButtonData, Int) -> Unit)? = null
    private var dpadNavigationListener: ((Int) -> Boolean)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every digit key is consumed, including key-up and repeats, so children never receive
        // them; only the first press reaches the listener, e.g. KEYCODE_7 minus KEYCODE_0 gives 7.
        return if (event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                val number: Int = event.keyCode - KeyEvent.KEYCODE_0
                pinNumberListener?.invoke(KeypadButtonData.NUMBER, number)
            }
            true
        } else {
            // The four direction keys and center have contiguous key codes, so this range covers
            // exactly those five keys.
            if (event.keyCode in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_CENTER) {
                dpadNavigationListener?.let {
                    // The event is consumed only when the listener handles the first key press
                    return if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0 && it(event.keyCode)) {
                        true
                    } else {
                        super.dispatchKeyEvent(event)
                    }
                }
            }
            // Reached for non-D-pad keys, or for D-pad keys when no navigation listener is set.
            super.dispatchKeyEvent(event)
        }
    }

    fun setDpadNavigationListener(onKeyPress: (Int) -> Boolean) {
        dpadNavigationListener = onKeyPress
    }

    fun setPinNumberListener(onPinNumberInput: (KeypadButtonData, Int) -> Unit) {
        pinNumberListener = onPinNumberInput
    }
}
