/*
 * Holds the timing and response details of one DataSource read, keyed by its request URI joined
 * with its start position. Timing starts when the object is built and ends when markCompleted is
 * called, so the caller must call markCompleted before reading durationMs.
 */
package com.draratro.exoplayer.bandwidth

import android.os.SystemClock
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource

@UnstableApi
internal data class ChunkTransfer(
    private val source:DataSource,
    val dataSpec: DataSpec
) {

    private val responseHeaders:Map<String, List<String>> = source.getResponseHeaders()

    var endTimeMs:Long = -1
    private val startTimeMs = SystemClock.elapsedRealtime()

    /**
     * Stays negative until markCompleted runs, because endTimeMs starts at -1.
     */
    val durationMs:Long
        get() = endTimeMs - startTimeMs

    fun buildKey() = keyFor(dataSpec)

    fun getResponseCode():Int {
        return if (source is HttpDataSource) {
            source.getResponseCode()
        } else {
            -1
        }
    }

    fun getResponseHeaders() = responseHeaders

    fun markCompleted() {
        endTimeMs = SystemClock.elapsedRealtime()
    }

    companion object {
        fun keyFor(dataSpec:DataSpec):String = dataSpec.uri.toString()+dataSpec.position
    }
}
