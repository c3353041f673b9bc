package com.obratia.core_ui.data

import android.view.View

/**
 * FocusTargets contains targets for focus to navigate upon direction input from D-pad or other
 * input source
 */
class FocusTargets {
    var focusUp: View? = null
    var focusDown: View? = null
    var focusLeft: View? = null
    var focusRight: View? = null

    /**
     * Default Constructor
     */
    constructor()

    /**
     * Constructor to init with targets
     */
    constructor (
        nextFocusUp: View?,
        nextFocusDown: View?,
        nextFocusLeft: View?,
        nextFocusRight: View?
    ) :
        this() {
        // A null argument leaves that direction without a target.
        this.setFocusTargets(nextFocusUp, nextFocusDown, nextFocusLeft, nextFocusRight)
    }

    /**
     * Shallow copy: a new holder that points at the same View objects.
     */
    fun copy(): FocusTargets {
        return FocusTargets(focusUp, focusDown, focusLeft, focusRight)
    }

    fun setFocusTargets(nextFocusUp: View?, nextFocusDown: View?, nextFocusLeft: View?, nextFocusRight: View?) {
        focusUp = nextFocusUp
        focusDown = nextFocusDown
        focusLeft = nextFocusLeft
        focusRight = nextFocusRight
    }
}
