/*
 * Callbacks that DebugDataProvider.onRender sends to each added listener.
 */
package com.draratro.exoplayer.debug

interface RenderListener{
    fun onVideoRender(timeMs: Long, renderCount:Long, averageTimeMs: Int)
    fun onAudioRender(timeMs: Long)

}
