/*
 * Measures download bandwidth by streaming a URL for a bounded time, repeats this for several
 * runs, and stores the best run through SpeedTestSettings. runTests clears the cancelled flag and
 * calls measureDownload for each run. It reports each result to the optional listener and saves
 * the maximum unless cancelled. cancel may come from another thread; the flag is checked after
 * every read and before every run, and a cancelled run returns -1.
 */
package com.draratro.exoplayer.speedtest

import android.content.Context
import android.os.SystemClock
import android.util.Log

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import io.sentry.android.core.SentryLogcatAdapter

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadSpeedTest(context: Context) {
    private val settings = SpeedTestSettings(context)
    /**
     * Volatile so that a cancel from another thread is seen by the read loop running on the IO
     * dispatcher.
     */
    @Volatile
    private var cancelled: Boolean = false

    fun cancel() {
        cancelled = true
    }

    private suspend fun measureDownload(downloadUrl: String, runTimeSeconds: Int = 10): Int = withContext(Dispatchers.IO) {
        val url = URL(downloadUrl)
        val urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        val responseCode = urlConnection.responseCode
        if (responseCode != HttpURLConnection.HTTP_OK) {
            SentryLogcatAdapter.e(LOG_TAG, "Unsuccessful HTTP Response: $responseCode")
        } else {
            Log.d(LOG_TAG, "Successful HTTP Response: ${responseCode}")
        }
        // For statuses of 400 and above, reads the error body when one exists, falling back to the
        // normal stream.
        val inputStream = (if (responseCode >= 400) urlConnection.errorStream else null) ?: urlConnection.inputStream

        val buffer = ByteArray(4 * 1024 * 1024) // 4MB Buffer
        var totalBytes = 0L
        var finished = false
        val maxRunMillis =
            SystemClock.elapsedRealtime() + (runTimeSeconds * 1000)
        try {
            do {
                // The read blocks, and the loop conditions are checked only after it returns, so
                // one slow read can run past the deadline or a cancel.
                val read = inputStream.read(buffer)
                if (read == -1) {
                    finished = true
                } else {
                    totalBytes += read
                }
            } while (
                !cancelled
                && !finished
                && SystemClock.elapsedRealtime() < maxRunMillis
            )
        } finally {
            inputStream.close()
            urlConnection.disconnect()
        }
        return@withContext if (cancelled) {
            -1
        } else {
            // Divides by the configured run time, not the elapsed time. For example, 5,000,000
            // bytes with runTimeSeconds 10 gives 4,000,000 bps even if the stream ended after 2
            // seconds.
            val bps = (totalBytes * 8L / runTimeSeconds).toInt()
            val mb = totalBytes / 1_000_000
            val mbps = SpeedTestSettings.latestMbps
            Log.d(LOG_TAG, "Read bandwidth as $bps")
            Log.d(LOG_TAG, "Read $totalBytes bytes in $runTimeSeconds seconds")
            Log.d(LOG_TAG, "Read $mb megabytes in $runTimeSeconds seconds")
            Log.d(LOG_TAG, "Read ${mb * 8} megabits in $runTimeSeconds seconds")
            Log.d(LOG_TAG, "Mbps = ${mbps}")
            Log.d(LOG_TAG, "=====================================================")
            bps
        }
    }

    suspend fun runTests(
        downloadUrl: String,
        downloadSpeedTestListener: SpeedTestListener? = null,
        runTimes: Int = 1,
        runTimeSeconds: Int = 10
    ): List<Int> {
        this.cancelled = false
        var run = 1
        val runResults = arrayListOf<Int>()
        while (!cancelled && run <= runTimes) {
            Log.d(LOG_TAG, "Starting download speed test run $run with URL $downloadUrl")
            val result = measureDownload(downloadUrl, runTimeSeconds)
            // Only a cancelled run returns -1; it doesn't advance run, and the loop then exits on
            // the cancelled flag.
            if (result >= 0) {
                runResults.add(result)
                downloadSpeedTestListener?.onRunCompleted(run, result)
                run++
            }
        }
        if (!cancelled) {
            // Elvis binds looser than division, so this is the largest run result, or 0 when there
            // is none.
            val maxBandwidth = runResults.maxOrNull() ?: 0 / runTimeSeconds
            settings.saveLatestResult(maxBandwidth)

            Log.d(LOG_TAG, "Final result ${SpeedTestSettings.latestBitrate}")
        }
        return runResults
    }

    companion object {
        private const val LOG_TAG = "DownloadSpeedTest"
    }
}
