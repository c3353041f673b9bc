/*
 * Supplies the player's renderers by extending media3's DefaultRenderersFactory. The video list
 * super builds is kept, except that its first renderer is swapped for a MediaCodecVideoRenderer
 * subclass. The text list is just one TextRenderer with legacy decoding on. The swapped renderer
 * adds one to the shared static SessionCounters.sessionCount each time a codec is initialized,
 * locking on the companion object. It also stamps elapsedRealtime whenever an output buffer is
 * processed, which getLastProcessedOutputBufferTime returns to callers on any thread.
 */
package com.draratro.exoplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import java.nio.ByteBuffer

/**
 * The player's renderers: media3's defaults, with a video renderer that counts its codec sessions
 * and records when it last processed an output buffer ([SessionCounters]), and a text renderer that
 * decodes the raw WebVTT and SubRip samples of the player's side-loaded subtitle sources.
 */
@UnstableApi
open class SonyRenderersFactory(context: Context) : DefaultRenderersFactory(context) {

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>,
    ) {
        // The list size is recorded before super runs, so out[first] is the first renderer super
        // adds. Renderers of other types already in out are left in place.
        val first = out.size
        super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback,
            eventHandler, eventListener, allowedVideoJoiningTimeMs, out)
        out[first] = CountingVideoRenderer(context, mediaCodecSelector, allowedVideoJoiningTimeMs,
            enableDecoderFallback, eventHandler, eventListener)
    }

    override fun buildTextRenderers(context: Context, output: TextOutput, outputLooper: Looper,
                                    extensionRendererMode: Int, out: ArrayList<Renderer>) {
        // Super is not called, so this single renderer is the whole text list. Legacy decoding
        // makes it decode subtitle samples itself instead of expecting cues parsed during
        // extraction.
        out.add(TextRenderer(output, outputLooper).apply { experimentalSetLegacyDecodingEnabled(true) })
    }

    private class CountingVideoRenderer(
        context: Context,
        mediaCodecSelector: MediaCodecSelector,
        allowedJoiningTimeMs: Long,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
    ) : MediaCodecVideoRenderer(context, mediaCodecSelector, allowedJoiningTimeMs, enableDecoderFallback,
        eventHandler, eventListener, MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY), SessionCounters {

        /**
         * Volatile, so a reader on another thread sees the playback thread's latest write without
         * locking.
         */
        @Volatile
        private var lastProcessedOutputBufferTime = 0L

        override fun getLastProcessedOutputBufferTime(): Long = lastProcessedOutputBufferTime

        override fun onCodecInitialized(name: String, configuration: MediaCodecAdapter.Configuration,
                                        initializedTimestampMs: Long, initializationDurationMs: Long) {
            super.onCodecInitialized(name, configuration, initializedTimestampMs, initializationDurationMs)
            // sessionCount is a plain static var shared by every instance, so the increment is
            // locked on the SessionCounters companion. Each codec initialization adds 1, in
            // whichever player's renderer it happens.
            synchronized(SessionCounters) { SessionCounters.sessionCount++ }
        }

        override fun processOutputBuffer(positionUs: Long, elapsedRealtimeUs: Long, codec: MediaCodecAdapter?,
                                         buffer: ByteBuffer?, bufferIndex: Int, bufferFlags: Int, sampleCount: Int,
                                         bufferPresentationTimeUs: Long, isDecodeOnlyBuffer: Boolean,
                                         isLastBuffer: Boolean, format: Format): Boolean {
            val processed = super.processOutputBuffer(positionUs, elapsedRealtimeUs, codec, buffer, bufferIndex,
                bufferFlags, sampleCount, bufferPresentationTimeUs, isDecodeOnlyBuffer, isLastBuffer, format)
            // Only a buffer that super reports as fully handled moves the time. A false return
            // leaves the buffer to be tried again, so a value that stops changing shows that no
            // buffer is leaving the codec.
            if (processed) lastProcessedOutputBufferTime = SystemClock.elapsedRealtime()
            return processed
        }
    }
}
