/*
 * Times each data transfer and logs how long it took, for information only. onTransferStart
 * records a ChunkTransfer under a key built from its DataSpec. onTransferEnd removes the entry
 * under the key derived from the same DataSpec and logs the duration, size and file name. The log
 * level rises with the duration.
 */
package com.draratro.exoplayer.bandwidth

import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import android.util.Log
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec

/*
This class is going to grab the individual segment transfer times
It is for informational purposes only.
 */
class SonyBufferingMonitor(private val context: Context) {
	
	/**
	 * Entries are removed when their transfer ends.
	 */
	private val chunkTransfers = mutableMapOf<String, ChunkTransfer>()
	
	fun onTransferStart(source : DataSource, dataSpec : DataSpec)  {
		val chunkTransfer = ChunkTransfer(source, dataSpec)
		chunkTransfers[chunkTransfer.buildKey()] = chunkTransfer
	}
	
	/**
	 * An end with no matching start logs an error. Because the entry is removed, a second end for
	 * the same key logs an error as well.
	 */
	fun onTransferEnd(dataSpec : DataSpec)  {
		val key = ChunkTransfer.keyFor(dataSpec)
		val chunkTransfer = chunkTransfers.remove(key)
		chunkTransfer?.let {
			it.markCompleted()
			checkTransferTime(it)
		} ?: Log.e(TAG, "Unable to find chunk transfer for key $key")
	}
	
	private fun checkTransferTime(chunkTransfer: ChunkTransfer) {
		val transferTime = chunkTransfer.durationMs
		val size = chunkTransfer.dataSpec.length
		val sizeString = Formatter.formatShortFileSize(context, size)
		val fileName = getFileNameFromUri(chunkTransfer.dataSpec.uri)
		// The bounds are strict less-than checks, so 500 ms logs at debug level and 5000 ms at
		// error level.
		when {
			transferTime < 0 -> Log.e(TAG, "Error calculating transfer time ${transferTime}ms for $$fileName")
			transferTime < 500 -> Log.v(TAG, "[ChunkTransfer] $fileName - $sizeString -> ${transferTime}ms")
			transferTime < 2000 -> Log.d(TAG, "[ChunkTransfer] $fileName - $sizeString -> ${transferTime}ms")
			transferTime < 5000 -> Log.w(TAG, "[ChunkTransfer] $fileName - $sizeString -> ${transferTime}ms")
			else -> Log.e(TAG, "[ChunkTransfer] $fileName - $sizeString -> ${transferTime}ms")
		}
	}
	
	/**
	 * Returns the text after the last '/', for example "seg12.m4s" from ".../video/seg12.m4s", and
	 * keeps any query. A string with no slash comes back whole, and a trailing slash gives an
	 * empty string.
	 */
	private fun getFileNameFromUri(uri: Uri) : String {
		var path = uri.toString()
		var slashIndex = -1
		var i = path.length - 1
		while (i >= 0) {
			if (path[i] == '/') {
				slashIndex = i
				break
			}
			i--
		}
		if (slashIndex > -1 && path.length >= slashIndex + 1) {
			path = path.substring(slashIndex + 1)
		}
		return path
	}
	
	companion object {
		private const val TAG = "VideoAnalytics-Chunk"
	}
}
