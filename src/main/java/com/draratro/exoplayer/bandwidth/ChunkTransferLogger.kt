/*
 * Times media chunk downloads and logs how long each one took. onTransferStart stores a
 * ChunkTransfer in a map keyed by URI plus position, and onTransferEnd finds it by the same key,
 * stamps its end time, logs it and removes it. Start must come before end for the same DataSpec,
 * and an end with no matching start is logged as an error.
 */
package com.draratro.exoplayer.bandwidth

import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import android.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import com.draratro.exoplayer.debug.DebugDataProvider
import io.sentry.android.core.SentryLogcatAdapter

@UnstableApi
class ChunkTransferLogger(private val context:Context) {

    companion object {
        private const val TAG = "VideoAnalytics-Chunk"
    }

    private val activeTransfers = LinkedHashMap<String, ChunkTransfer>()

    private fun logTransfer(chunkTransfer: ChunkTransfer) {
        val elapsed = chunkTransfer.durationMs
        val requestSpec = chunkTransfer.dataSpec
        val prettySize = Formatter.formatShortFileSize(context, requestSpec.length);

        // Each logged transfer overwrites the shared debug label with the request host, or with an
        // empty string when the URI has none.
        DebugDataProvider.instance.trackLabel = chunkTransfer.dataSpec.uri.host ?: ""

        val requestUriFile = lastPathSegment(requestSpec.uri)

        // The log level depends on elapsed time: negative values are errors, under 500 ms is
        // verbose, under 2000 ms is debug, under 5000 ms is a warning and anything longer is an
        // error. For example, 1200 ms logs at debug.
        when {
            elapsed < 0 -> SentryLogcatAdapter.e(TAG, "Error calculating transfer time ${elapsed}ms for $$requestUriFile")
            elapsed < 500 -> Log.v(TAG, "[ChunkTransfer] $requestUriFile - $prettySize -> ${elapsed}ms")
            elapsed < 2000 -> Log.d(TAG, "[ChunkTransfer] $requestUriFile - $prettySize -> ${elapsed}ms")
            elapsed < 5000 -> SentryLogcatAdapter.w(TAG, "[ChunkTransfer] $requestUriFile - $prettySize -> ${elapsed}ms")
            else -> SentryLogcatAdapter.e(TAG, "[ChunkTransfer] $requestUriFile - $prettySize -> ${elapsed}ms")
        }
    }

    private fun lastPathSegment(uri:Uri):String {
        val raw = uri.toString()
        val idx = raw.lastIndexOf('/')

        return if (idx > -1 && raw.length >= (idx+1)) {
            raw.substring(idx+1)
        } else {
            raw
        }
    }

    fun onTransferEnd(dataSpec: DataSpec) {
        val key = ChunkTransfer.keyFor(dataSpec)
        val chunkTransfer = activeTransfers[key]

        if (chunkTransfer != null) {
            chunkTransfer.markCompleted()
            logTransfer(chunkTransfer)
            // The entry is removed only after logging, so an unmatched end leaves the map
            // unchanged.
            activeTransfers.remove(key)
        } else {
            SentryLogcatAdapter.e(TAG, "Unable to find chunk transfer for key $key")
        }
    }

    fun onTransferStart(
            source: DataSource,
            dataSpec: DataSpec) {
        val chunkTransfer = ChunkTransfer(source, dataSpec)

        // A second start with the same key replaces the earlier entry, so only the latest start
        // time is kept.
        activeTransfers[chunkTransfer.buildKey()] = chunkTransfer
    }

}
