/*
 * Reports whether an audio fallback succeeded, with its language and codecs.
 */
package com.draratro.exoplayer.feature.audio

data class AudioFallbackResult(
    val successful: Boolean,
    val language: String?,
    val fallBackFrom: String?,
    val fallBackTo: String?,
)
