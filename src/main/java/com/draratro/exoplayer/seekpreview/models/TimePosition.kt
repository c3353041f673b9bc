/*
 * Cue start and end, in whole seconds.
 */
package com.draratro.exoplayer.seekpreview.models

data class TimePosition(
    val startTime: Long,
    val endTime: Long
)
