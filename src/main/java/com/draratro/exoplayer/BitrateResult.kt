/*
 * Holds a bitrate and a flag, false by default, that forces a change.
 */
package com.draratro.exoplayer

data class BitrateResult(
    val bitrate: Int,
    val forceChange: Boolean = false
)
