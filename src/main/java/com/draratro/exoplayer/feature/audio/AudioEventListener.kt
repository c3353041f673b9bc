/*
 * Declares a no-argument callback that a Kotlin lambda can implement.
 */
package com.draratro.exoplayer.feature.audio

fun interface AudioEventListener {
    fun onAudioEvent()
}
