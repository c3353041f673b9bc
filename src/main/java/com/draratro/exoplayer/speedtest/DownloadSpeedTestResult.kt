/*
 * Holds the latest download bandwidth in a companion field and persists it in private
 * SharedPreferences. Constructing an instance publishes it as the companion instance,
 * loadLatestResult copies the stored value into the field, and saveLatestResult updates both. The
 * -1 default means no result yet.
 */
package com.draratro.exoplayer.speedtest

import android.content.Context

internal class DownloadSpeedTestResult(context: Context) {
    private val sharedPreferences = context.getSharedPreferences(
        "sony-library-settings", Context.MODE_PRIVATE
    )

    init {
        instance = this
    }

    companion object {
        var latestBandwidthResult: Int = DEFAULT_LATEST_RESULT
            internal set

        const val DEFAULT_LATEST_RESULT = -1

        private const val KEY_LATEST_RESULT = "KEY_LATEST_RESULT"

        var instance: DownloadSpeedTestResult? = null

        fun latestResultAsMegabits(): Int {
            // Integer division truncates: 5,500,000 gives 5, while 0 or -1 gives -1.
            return if (latestBandwidthResult > 0) latestBandwidthResult / 1_000_000 else -1
        }

        const val OVERRIDE_BITRATE_THRESHOLD = 4_000_000
    }

    fun overrideLatestResult(estimatedBitrate: Int) {
        // With 2,000,000 stored, 6,000,000 is saved but 5,999,999 is not.
        if (estimatedBitrate >= (latestBandwidthResult + OVERRIDE_BITRATE_THRESHOLD)) {
            saveLatestResult(estimatedBitrate)
        }
    }

    fun saveLatestResult(latestResult: Int) {
        latestBandwidthResult = latestResult
        sharedPreferences.edit().putInt(KEY_LATEST_RESULT, latestResult).commit()
    }

    fun loadLatestResult() {
        latestBandwidthResult = sharedPreferences.getInt(KEY_LATEST_RESULT, DEFAULT_LATEST_RESULT)
    }
}
