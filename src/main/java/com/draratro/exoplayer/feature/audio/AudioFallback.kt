package com.draratro.exoplayer.feature.audio

/**
 * Class to define an audio fallback.
 */
data class AudioFallback(
    /**
     * The codec to fallback from.
     */
    val fallbackFrom: String,

    /**
     * The codec to fallback to
     */
    val fallbackTo: String
)
