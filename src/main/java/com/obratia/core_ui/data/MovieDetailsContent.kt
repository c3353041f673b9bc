package com.obratia.core_ui.data

class MovieDetailsContent(
        val synopsisTitle : String,
        val synopsis : String,
        val directedByTitle : String,
        val directedBy : String,
        val starringTitle : String,
        val starring : String,
        val audioLanguagesTitle : String,
        val audioLanguages : String,
        val closedCaptionsTitle : String,
        val closedCaptions : String,
        val copyright : String
) : PopupContent() {
    /**
     * Runs after the PopupContent constructor has set its STYLE_1 default, so every instance ends
     * up with SYNOPSIS.
     */
    init {
        popupStyle = PopupStyle.SYNOPSIS
    }
}
