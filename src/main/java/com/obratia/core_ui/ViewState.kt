/*
 * Holds display state for a screen, and copy() builds a new instance carrying the same player
 * options, visibility and title.
 */
package com.obratia.core_ui

import com.obratia.core_ui.fragments.BaseFragment

class ViewState {
    var player:ViewOptions = ViewOptions().apply {
        columnCount = 0
        isCompact = true
    }

    fun copy():ViewState{
        return ViewState().apply {
            // The same options object is assigned, so changing its properties through either
            // instance shows in both.
            player = this@ViewState.player
            visibility = this@ViewState.visibility
            title = this@ViewState.title
        }
    }
    var visibility = BaseFragment.VisibilityState.GONE
    var title = ""

}
