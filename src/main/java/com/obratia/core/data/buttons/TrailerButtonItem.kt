package com.obratia.core.data.buttons

import android.graphics.Color
import com.google.gson.Gson
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.MediaTitle

/**
 * Button that plays the trailer associated with a [MediaTitle]; the trailer is serialized to JSON as
 * the button link.
 */
class TrailerButtonItem(index: Int, baseItem: MediaTitle, trailer: ContentDetails.Warning) : Button2(index) {

    /** Media title whose trailer will play when the button is clicked. */
    var baseItem: MediaTitle

    /** Selection state of the button. */
    var selected = false

    init {
        navType = NavType.TRAILER
        textColor = Color.BLACK
        backgroundColor = Color.WHITE
        // The link holds the whole trailer as Gson JSON, so readers must parse it back into
        // ContentDetails.Warning, and renaming its fields changes the JSON.
        link = Gson().toJson(trailer)
        this.baseItem = baseItem
    }
}
