/*
 * Treats overlapping network transfers as one busy period. onTransferStart opens the period at the
 * first active transfer, onBytesTransferred adds bytes to it, and onTransferEnd closes it when the
 * count returns to zero, turning it into a sample. Those three and getBitrateEstimate are
 * synchronized on the meter, because data sources report from loader threads. Listeners are
 * registered through media3's EventDispatcher, which posts each bandwidthSample to the handler
 * given with that listener.
 */
package com.draratro.exoplayer.bandwidth

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.upstream.BandwidthMeter
import java.util.ArrayDeque

/**
 * Estimates bandwidth from the network transfers of the last window: each time transfers go idle,
 * the bytes and time since they began are kept as a sample, samples older than the window are
 * dropped, and the estimate is the kept bits over the kept time. Listeners get every sample.
 */
@UnstableApi
class SonyBandwidthMeter private constructor(private val windowDurationUs: Long, initialBitrateEstimate: Long) : BandwidthMeter, TransferListener {

    /** Builds a meter; the window defaults to 30 seconds, the estimate before any sample to 1 Mbps. */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        /**
         * 30,000,000 µs is 30 s. The window is kept in µs, while sample times are in ms, so
         * comparisons multiply by 1000.
         */
        private var windowDurationUs = 30_000_000L
        private var initialBitrateEstimate = INITIAL_BITRATE_ESTIMATE

        fun setWindowDurationUs(windowDurationUs: Long) = apply { this.windowDurationUs = windowDurationUs }

        fun setInitialBitrateEstimate(initialBitrateEstimate: Long) = apply { this.initialBitrateEstimate = initialBitrateEstimate }

        fun build() = SonyBandwidthMeter(windowDurationUs, initialBitrateEstimate)
    }

    /**
     * timeMs is when the busy period ended, bytes is how much it moved, and elapsedMs is how long
     * it lasted, all taken from elapsedRealtime.
     */
    private class Sample(val timeMs: Long, val bytes: Long, val elapsedMs: Long)

    private val eventDispatcher = BandwidthMeter.EventListener.EventDispatcher()
    private val samples = ArrayDeque<Sample>()
    private var activeTransfers = 0
    private var transferStartMs = 0L
    private var bytesSinceStart = 0L
    private var bitrateEstimate = initialBitrateEstimate

    @Synchronized
    override fun getBitrateEstimate(): Long = bitrateEstimate

    override fun getTransferListener(): TransferListener = this

    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) {
        eventDispatcher.addListener(eventHandler, eventListener)
    }

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {
        eventDispatcher.removeListener(eventListener)
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    @Synchronized
    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (!isNetwork) return
        // Only the step from 0 to 1 active transfers starts a new period, so bytes of parallel
        // transfers add up into one sample instead of each transfer being timed alone.
        if (activeTransfers++ == 0) {
            transferStartMs = SystemClock.elapsedRealtime()
            bytesSinceStart = 0
        }
    }

    @Synchronized
    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        if (isNetwork) bytesSinceStart += bytesTransferred
    }

    @Synchronized
    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // Non-network ends, and ends with no active transfer counted, are ignored. Otherwise the
        // count drops, and a sample is taken only when the last active transfer ends.
        if (!isNetwork || activeTransfers == 0 || --activeTransfers > 0) return
        val nowMs = SystemClock.elapsedRealtime()
        val elapsedMs = nowMs - transferStartMs
        // A period under 1 ms gives no sample, which also keeps the divisor below from being 0.
        if (elapsedMs <= 0) return
        samples.addLast(Sample(nowMs, bytesSinceStart, elapsedMs))
        // Drops the oldest samples that ended more than a window before now, but keeps the newest.
        // With a 30 s window at now = 100,000 ms, a sample ending at 69,000 ms is 31,000,000 µs
        // old and is dropped, while one ending at 71,000 ms stays.
        while (samples.size > 1 && (nowMs - samples.first.timeMs) * 1000 > windowDurationUs) {
            samples.removeFirst()
        }
        // Bytes × 8 gives bits, and dividing by ms then multiplying by 1000 gives bits per second.
        // Samples of 500,000 bytes in 2,000 ms and 250,000 bytes in 1,000 ms give 750,000 × 8000 ÷
        // 3,000 = 2,000,000 bps.
        bitrateEstimate = samples.sumOf { it.bytes } * 8000 / samples.sumOf { it.elapsedMs }
        // Listeners get the latest period's own duration and bytes together with the windowed
        // estimate, not the window totals.
        eventDispatcher.bandwidthSample(elapsedMs.toInt(), bytesSinceStart, bitrateEstimate)
    }

    private companion object {
        const val INITIAL_BITRATE_ESTIMATE = 1_000_000L
    }
}
