package com.draratro.exoplayer.debug

/**
 * textColour is a colour resource id, resolved with ContextCompat.getColor when bound.
 */
data class DebugItemStyle(
        val textColour: Int
)

/** The style of a debug value: its text colour. */
typealias ValueStyle = DebugItemStyle
