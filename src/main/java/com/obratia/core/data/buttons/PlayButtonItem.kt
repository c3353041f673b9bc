package com.obratia.core.data.buttons

import android.graphics.Color
import com.obratia.core.data.MediaTitle

/**
 * Button that launches playback for a specific [MediaTitle], exposing styling and selection state.
 */
class PlayButtonItem(index: Int, baseItem: MediaTitle) : Button2(index) {

    /** Media title that will be launched when the button is pressed. */
    var baseItem: MediaTitle

    /** Selection state of the button. */
    var selected = false

    init {
        navType = NavType.PLAY
        // The button always starts as black text on a white background.
        textColor = Color.BLACK
        backgroundColor = Color.WHITE
        // The link is the title number as decimal text, so number 42 becomes "42".
        link = baseItem.productId.toString()
        this.baseItem = baseItem
    }
}
