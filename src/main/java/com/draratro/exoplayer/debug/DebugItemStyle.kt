package com.draratro.exoplayer.debug

/**
 * textColour is a colour resource id, resolved with ContextCompat.getColor when bound.
 */
data class DebugItemStyle(
        val textColour: Int
)
