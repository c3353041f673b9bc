/*
 * Keeps the latest bitrate in a companion field and persists it to private shared preferences. The
 * field starts at -1 (unset) until loadLatestResult copies the stored value into it. Each
 * construction replaces the static instance.
 */
package com.draratro.exoplayer.speedtest

import android.content.Context

class SpeedTestSettings(context: Context) {
    private val prefs = context.getSharedPreferences("sony-library-settings", Context.MODE_PRIVATE)

    init {
        instance = this
    }

    fun loadLatestResult() {
        latestBitrate = prefs.getInt(LATEST_RESULT_KEY, UNSET_BITRATE)
    }

    fun saveIfImproved(estimatedBitrate: Int) {
        // Saves only a gain of at least 4,000,000. From 10,000,000, a value of 13,999,999 is
        // ignored and 14,000,000 is saved; from the unset -1, any value of 3,999,999 or more is
        // saved.
        if (estimatedBitrate >= (latestBitrate + IMPROVEMENT_THRESHOLD)) {
            saveLatestResult(estimatedBitrate)
        }
    }

    fun saveLatestResult(latestResult: Int) {
        latestBitrate = latestResult
        // commit writes synchronously on the calling thread.
        prefs.edit().putInt(LATEST_RESULT_KEY, latestResult).commit()
    }

    companion object {
        private const val LATEST_RESULT_KEY = "KEY_LATEST_RESULT"
        const val IMPROVEMENT_THRESHOLD = 1_000_000 * 4
        const val UNSET_BITRATE = -1

        var latestBitrate = UNSET_BITRATE

        val latestMbps: Int
            get() {
                // Integer division: 7,900,000 gives 7.
                return if (latestBitrate > 0) latestBitrate / 1_000_000 else -1
            }
        var instance: SpeedTestSettings? = null
    }
}
