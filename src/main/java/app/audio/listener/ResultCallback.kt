package app.audio.listener

import com.draratro.exoplayer.feature.audio.AudioFallbackResult

/**
 * Callback that receives an AudioFallbackResult.
 */
interface ResultCallback {

    /**
     * Implementations receive each result; no thread or call count is set here.
     */
    fun onResult(result: AudioFallbackResult)
}
