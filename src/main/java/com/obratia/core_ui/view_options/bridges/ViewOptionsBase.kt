/*
 * Holds a shared ViewState and seeds its player settings (position 0, enabled flag, autoplay) when
 * constructed; subclasses may override the font sizes and defaults.
 */
package com.obratia.core_ui.view_options.bridges

import com.obratia.core_ui.ViewState

abstract class ViewOptionsBase {

    var state = ViewState()

    protected var enabled = true

    /**
     * state and enabled are declared above this block, so they are already set when applyDefaults
     * runs.
     */
    init {
        applyDefaults()
    }

    open val fontSizes: FloatArray
        get() = floatArrayOf(10f, 14f, 16f, 28f, 36f, 40f, 48f, 56f, 64f, 72f, 80f)

    open fun applyDefaults() {
        state.player.position = 0
        state.player.isEnabled = enabled
        state.player.isAutoPlay = true
    }

}
