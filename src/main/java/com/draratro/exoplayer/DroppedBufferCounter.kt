/*
 * Tracks playback trouble per bitrate and decides which bitrates to block. There are three kinds
 * of evidence: dropped buffers through recordDrop, slow renders through recordSlowRender, and a
 * sustained low video frame processing offset through checkVfpo. Each raises a per-bitrate count
 * in its own sorted map and stamps that bitrate's last drop time in dropTimes. isBitrateBlocked
 * first checks whether the recovery period has passed since that stamp and, if so, clears the
 * bitrate. Otherwise it blocks the bitrate when that bitrate or any lower one has reached the
 * map's threshold. countFor sits under nearly every path; it creates zero entries on demand and
 * collects each bitrate it sees into the sorted bitrates list that resetBitrate uses to find the
 * next higher rate.
 */
package com.draratro.exoplayer

import android.os.SystemClock
import android.util.Log
import androidx.media3.exoplayer.analytics.AnalyticsListener
import java.util.SortedMap
import java.util.concurrent.locks.ReentrantLock

/**
 * Configuration is fixed at construction through Builder. Periods are given in seconds and
 * converted to milliseconds below, and the counts are thresholds that isBlocked compares with >=.
 */
class DroppedBufferCounter private constructor(
    // Config
    val advancedDroppedBufferBlockCount: Int,
    val advancedRecoveryPeriod: Int,
    val advancedStutterDetection: Boolean,
    val blockGreaterThan: Boolean,
    val droppedBufferBlockCount: Int,
    val minBitrateBlock: Int,

    val recoveryEnabled: Boolean,
    val recoveryPeriod: Int,
    val slowRenderMs: Int,

    // VFPO
    val lowVideoFrameProcessingOffsetEnabled: Boolean,
    val lowVideoFrameProcessingThreshold: Long,
    val lowVideoFrameProcessingBlockCount: Int,
    val lowVideoFrameProcessingTimeSeconds: Int
) : AnalyticsListener {

    // --- State Variables ---
    var droppedFrames: Int = 0
        private set

    /**
     * Set by setBufferDurationUs through integer division, so fractions of a millisecond are
     * dropped.
     */
    var bufferDurationMs: Long = 0
        private set

    // Counted while the counter listens to the player's analytics (VideoPlayer registers it)
    var audioUnderrunCount: Int = 0
        private set

    // Variables to track internal state and timing
    private var vfpoStartTime: Long? = null
    /**
     * For this many seconds after construction, checkVfpo only logs. The delay is measured from
     * startTime, which is taken when the counter is built.
     */
    private val startupDelaySeconds = 15
    private val startTime = SystemClock.elapsedRealtime()

    /**
     * Seconds times 1000 in Int, so 120 gives 120000 ms; inputs above 2147483 seconds overflow
     * Int.
     */
    private val advancedRecoveryPeriodMs: Int = advancedRecoveryPeriod * 1000
    private val recoveryPeriodMs: Int = recoveryPeriod * 1000

    // Thread Safety
    private val lock: ReentrantLock = ReentrantLock()

    // All bitrates seen so far, returned sorted
    var bitrates: MutableList<Int> = ArrayList()
        get() {
            // Only this getter takes the lock, and only around the sort. The list returned is the
            // backing list itself, sorted in place, so bitrates that countFor adds later also show
            // up in it. resetBitrate relies on this ascending order to find the next higher rate.
            lock.lock()
            field.sort()
            lock.unlock()
            return field
        }

    // --- Internal Maps ---
    val vfpoBlockCounts: SortedMap<Int?, Int?> = java.util.TreeMap()
    /**
     * Each map is keyed by bitrate and holds a count, or in dropTimes the last drop stamp. TreeMap
     * keeps the keys ascending, so firstOrNull in the label getters finds the lowest matching
     * bitrate.
     */
    val advancedDropCounts: SortedMap<Int?, Int?> = java.util.TreeMap()
    val dropCounts: SortedMap<Int?, Int?> = java.util.TreeMap()
    val dropTimes: SortedMap<Int?, Long?> = java.util.TreeMap()

    // --- Core Methods ---

    // Returns whether the recovery period of this bitrate has passed since its last drop
    private fun hasRecovered(bitrate: Int): Boolean {
        // No stamp means the bitrate never dropped or was already reset, so it counts as not
        // recovered. With a 120 s period and a stamp at 1000000 ms, a check at 1121000 ms gives a
        // window start of 1001000, which is after the stamp, so the bitrate has recovered; at
        // 1119000 it has not.
        val dropTime = dropTimes[bitrate] ?: return false
        return getRecoveryWindowStart(bitrate) > dropTime
    }

    /**
     * Counts only bitrates at or above minBitrateBlock, and only while advanced detection is on.
     * The log shows the count before this increment.
     */
    private fun recordAdvancedDrop(bitrate: Int) {
        if (bitrate >= minBitrateBlock && advancedStutterDetection) {
            val currentDropCount = countFor(bitrate, advancedDropCounts)
            advancedDropCounts[bitrate] = currentDropCount + 1

            markDropTime(bitrate)

            Log.i(TAG, "Advanced Detection :: Bitrate: $bitrate - Dropped: $currentDropCount")
        }
    }

    /**
     * Unlike the other two recorders, this one has no minBitrateBlock check, so any bitrate can
     * gain a VFPO count.
     */
    private fun recordVfpoBlock(bitrate: Int) {
        if (lowVideoFrameProcessingOffsetEnabled) {
            val currentDropCount = countFor(bitrate, vfpoBlockCounts)
            vfpoBlockCounts[bitrate] = currentDropCount + 1

            markDropTime(bitrate)

            Log.i(TAG, "Low VFPO :: Bitrate: $bitrate - Count: $currentDropCount")
        }
    }

    /**
     * A bitrate is blocked when its own count reaches optionCount or when any lower key in the map
     * has. With threshold 1 and a drop at 23958000, every higher bitrate checked against that map
     * is blocked too. countFor runs first, so the checked bitrate already has an entry, and the
     * loop only reads existing keys.
     */
    private fun isBlocked(
        bitrate: Int,
        optionEnabled: Boolean,
        optionCount: Int,
        mapParam: MutableMap<Int?, Int?>
    ): Boolean {
        if (!optionEnabled) return false
        if (countFor(bitrate, mapParam) >= optionCount) return true

        // If this bitrate isn't blocked look for any in the map to block this one
        for (entry in mapParam) {
            if (entry.key!! < bitrate && countFor(entry.key!!, mapParam) >= optionCount) return true
        }
        return false
    }

    /**
     * Clears all three counts and the stamp so the bitrate starts clean, which also lifts the
     * lower-bitrate rule in isBlocked for the rates above it.
     */
    private fun resetBitrate(bitrate: Int) {
        dropCounts[bitrate] = 0
        advancedDropCounts[bitrate] = 0
        vfpoBlockCounts[bitrate] = 0
        dropTimes.remove(bitrate)

        // Carry the block over to the next higher bitrate
        if (this.blockGreaterThan) {
            // The current bitrate is already in the list because getRecoveryWindowStart ran
            // countFor on it. Adding each full threshold to the next rate's counts and stamping it
            // now blocks that rate at once and starts its own recovery period.
            val nextRate: Int? = bitrates.getOrNull(bitrates.indexOf(bitrate) + 1)
            if (nextRate != null) {
                dropTimes[nextRate] = SystemClock.elapsedRealtime()
                dropCounts[nextRate] = countFor(nextRate, dropCounts) + droppedBufferBlockCount
                advancedDropCounts[nextRate] =
                    countFor(nextRate, advancedDropCounts) + advancedDroppedBufferBlockCount
                vfpoBlockCounts[nextRate] =
                    countFor(nextRate, vfpoBlockCounts) + lowVideoFrameProcessingBlockCount
            }
        }
    }

    private fun markDropTime(bitrate: Int) {
        dropTimes[bitrate] = SystemClock.elapsedRealtime()
    }

    /**
     * A missing key gets a zero entry in the given map, and the bitrate joins the bitrates list.
     * So even read-only paths such as isBlocked, the labels and the recovery check grow these
     * collections.
     */
    private fun countFor(bitrate: Int, mapParam: MutableMap<Int?, Int?>): Int {
        if (!mapParam.containsKey(bitrate)) {
            mapParam[bitrate] = 0
        }

        if (!bitrates.contains(bitrate)) {
            bitrates.add(bitrate)
        }

        return mapParam[bitrate]!!
    }

    // --- Getters / Start Time Logic ---

    private fun getRecoveryWindowStart(bitrate: Int): Long {
        // Only strictly more advanced drops than the advanced threshold switch to the advanced
        // period. At exactly the threshold, isBlocked already blocks the bitrate, but the standard
        // period still applies. The result is "now minus period", so a stamp can be compared with
        // it directly.
        return if (countFor(bitrate, advancedDropCounts) > advancedDroppedBufferBlockCount) {
            SystemClock.elapsedRealtime() - advancedRecoveryPeriodMs
        } else {
            SystemClock.elapsedRealtime() - recoveryPeriodMs
        }
    }

    // --- Public/Helper Methods ---

    fun incrementDroppedFrames() {
        // Only changed here; none of the blocking rules in this class read droppedFrames.
        droppedFrames++
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        // Adds one per underrun callback; the buffer size and timing arguments are not used.
        audioUnderrunCount++
    }

    fun recordDrop(bitrate: Int) {
        // Bitrates below minBitrateBlock are never counted or stamped, so they can only be blocked
        // through a lower bitrate's count.
        if (bitrate >= minBitrateBlock) {
            val currentDropCount = countFor(bitrate, dropCounts)
            dropCounts[bitrate] = currentDropCount + 1

            markDropTime(bitrate)

            Log.i(TAG, "Bitrate: $bitrate - Dropped: $currentDropCount")
        }
    }

    fun isBitrateBlocked(bitrate: Int): Boolean {
        // Recovery is checked before any blocking rule, so a recovered bitrate is reset and
        // reported as unblocked even if its counts had reached a threshold. With blockGreaterThan
        // set, the reset may block the next higher bitrate instead.
        if (recoveryEnabled && this.hasRecovered(bitrate)) {
            Log.i(TAG, "A bitrate has recovered: $bitrate")
            resetBitrate(bitrate)
            return false
        }

        // The standard drop rule is always enabled. The advanced and VFPO rules run only while
        // nothing has blocked yet, and each returns false when its option is off.
        var blocked = isBlocked(bitrate, true, droppedBufferBlockCount, dropCounts)

        if (!blocked) {
            blocked = isBlocked(
                bitrate,
                advancedStutterDetection,
                advancedDroppedBufferBlockCount,
                advancedDropCounts
            )
        }
        if (!blocked) {
            blocked = isBlocked(
                bitrate,
                lowVideoFrameProcessingOffsetEnabled,
                lowVideoFrameProcessingBlockCount,
                vfpoBlockCounts
            )
        }
        return blocked
    }

    fun recordSlowRender(bitrate: Int, renderTime: Int) {
        // A render counts as an advanced drop only when renderTime is below slowRenderMs; with the
        // default of 10, a renderTime of 7 is recorded and 10 is not.
        if (renderTime < slowRenderMs) {
            recordAdvancedDrop(bitrate)
            Log.i(TAG, "Slow Render: $bitrate - $renderTime")
        }
    }

    fun setBufferDurationUs(currentBufferDurationUs: Long) {
        // Integer division: 1999999 µs becomes 1999 ms.
        bufferDurationMs = currentBufferDurationUs / 1000
    }

    fun checkVfpo(bitrate: Int, vfpo: Long) {
        if (!lowVideoFrameProcessingOffsetEnabled) return

        val secondsSinceCreation =
            (SystemClock.elapsedRealtime() - startTime) / 1000

        // Whole seconds make this true only from 16000 ms after construction.
        if (secondsSinceCreation > startupDelaySeconds) { // Don't check for the first few seconds of playback

            if (vfpo < this.lowVideoFrameProcessingThreshold) {
                Log.i(
                    TAG,
                    "Low VFPO. Current " + vfpo + ", VFPO limit " + this.lowVideoFrameProcessingThreshold
                )

                // The first low reading stamps vfpoStartTime, and later ones measure from it. With
                // a 5 s limit, each call from 6000 ms on adds a VFPO count, because the stamp is
                // not cleared after a block.
                val startTimeVfpo = this.vfpoStartTime

                if (startTimeVfpo == null) {
                    Log.i(TAG, "First time detecting VFPO issues. Setting start time")
                    this.vfpoStartTime = SystemClock.elapsedRealtime()
                } else {
                    val timeBeingLowSeconds =
                        (SystemClock.elapsedRealtime() - startTimeVfpo) / 1000

                    if (timeBeingLowSeconds > this.lowVideoFrameProcessingTimeSeconds) {
                        Log.i(
                            TAG,
                            "VFPO issue detected for " + timeBeingLowSeconds + " seconds. GREATER than our limit of " + this.lowVideoFrameProcessingTimeSeconds + " seconds. Blocking bitrate " + bitrate
                        )
                        recordVfpoBlock(bitrate)
                    } else {
                        Log.i(
                            TAG,
                            "VFPO issue detected for " + timeBeingLowSeconds + " seconds. Not greater than our limit of " + this.lowVideoFrameProcessingTimeSeconds + " seconds."
                        )
                    }
                }
            } else {
                // Any reading at or above the threshold clears the stamp, so a low stretch counts
                // only while it is unbroken.
                this.vfpoStartTime = null
            }
        } else {
            Log.i(
                TAG,
                secondsSinceCreation.toString() + " seconds since creation. No check for first " + startupDelaySeconds + " seconds"
            )
        }
    }

    // --- Labels (bitrates shown in Mbps) ---

    fun getBlockedLabel(): String {
        // Reads blockedBitrate, which scans the VFPO map. Integer division shows whole megabits,
        // so 23958000 becomes 23, or 23M+ when blockGreaterThan is set.
        val suffix = if (blockGreaterThan) "M+" else ""
        val bitrate =
            blockedBitrate

        return if (bitrate != null) {
            (bitrate / 1000 / 1000).toString() + suffix
        } else {
            "none"
        }
    }

    fun getAdvancedBlockedLabel(): String {
        val suffix = if (blockGreaterThan) "M+" else ""
        // Same format, from the lowest bitrate that the advanced rule blocks.
        val bitrate = this.advancedBlockedBitrate

        return if (bitrate != null) {
            (bitrate / 1000 / 1000).toString() + suffix
        } else {
            "none"
        }
    }

    fun getDroppedBlockLabel(): String {
        val suffix = if (blockGreaterThan) "M+" else ""

        // Keys ascend, and a key is blocked when it or a lower key met the threshold, so the first
        // match is the lowest bitrate whose own drop count met it.
        val droppedBitrate = dropCounts.keys.firstOrNull { key ->
            isBlocked(key!!, true, droppedBufferBlockCount, dropCounts)
        }

        return if (droppedBitrate != null) {
            (droppedBitrate / 1000 / 1000).toString() + suffix
        } else {
            "none"
        }
    }

    val recoveryRemainingLabel: String
        get() {
            if (!recoveryEnabled) {
                return "N/A"
            }

            // Uses the higher of the advanced and VFPO blocked rates; a block that comes only from
            // the standard drop map yields N/A.
            val maxBlocked = this.maxBlockedBitrate ?: return "N/A"
            val dropTime = dropTimes[maxBlocked] ?: return "N/A"

            // The difference is the period minus the time since the stamp. With 120 s and a stamp
            // 83500 ms ago, 36500 ms remain, which is floored and shown as 36.0s because a Double
            // is formatted.
            val recoverEndMs = dropTime - getRecoveryWindowStart(maxBlocked)

            val remaining: String
            if (recoverEndMs < 0) {
                remaining = "0s"
            } else {
                // Math.floor requires a Double, so we convert recoverEndMs to Double first
                val recoverEndSecs = Math.floor(recoverEndMs / 1000.0)
                remaining = recoverEndSecs.toString() + "s"
            }

            return remaining
        }

    private val maxBlockedBitrate: Int?
        // Private helper for the logic above
        get() {
            // -1 marks no blocked rate on that side, so any real bitrate wins the max, and null
            // comes back only when both sides are null.
            val adv = advancedBlockedBitrate ?: -1
            val std = blockedBitrate ?: -1
            val max = Math.max(adv, std)
            return if (max == -1) {
                null
            } else max
        }

    /**
     * The lowest key in the advanced map that isBlocked accepts; null when advanced detection is
     * off or no count has reached the threshold.
     */
    val advancedBlockedBitrate: Int?
        get() = advancedDropCounts.keys.firstOrNull { key ->
            this.isBlocked(
                key!!,
                advancedStutterDetection,
                advancedDroppedBufferBlockCount,
                advancedDropCounts
            )
        }

    /**
     * Scans vfpoBlockCounts with the VFPO settings, so it stays null while the VFPO option is off.
     */
    val blockedBitrate: Int?
        get() = vfpoBlockCounts.keys.firstOrNull { key ->
            this.isBlocked(
                key!!,
                lowVideoFrameProcessingOffsetEnabled,
                lowVideoFrameProcessingBlockCount,
                vfpoBlockCounts
            )
        }

    // --- Builder ---

    data class Builder(
        private var advancedDroppedBufferBlockCount: Int = 3,
        private var advancedRecoveryPeriod: Int = 45,
        private var advancedStutterDetection: Boolean = true,
        private var droppedBufferBlockCount: Int = 1,
        private var blockGreaterThan: Boolean = true,
        private var minBitrateBlock: Int = 20000000,
        private var recoveryEnabled: Boolean = true,
        private var recoveryPeriod: Int = 120,
        private var slowRenderMs: Int = 10,
        private var lowVideoFrameProcessingThreshold: Long = 0L,
        private var lowVideoFrameProcessingOffsetEnabled: Boolean = false,
        private var lowVideoFrameProcessingBlockCount: Int = 1,
        private var lowVideoFrameProcessingTimeSeconds: Int = 5
    ) {

        /**
         * Each setter stores its value and returns this Builder so calls can be chained before
         * build. Unset values keep the defaults, such as a 120 s recovery period and VFPO off.
         */
        fun advancedDroppedBufferBlockCount(advancedDroppedBufferBlockCount: Int): Builder {
            this.advancedDroppedBufferBlockCount = advancedDroppedBufferBlockCount
            return this
        }

        fun advancedRecoveryPeriod(advancedRecoveryPeriod: Int): Builder {
            this.advancedRecoveryPeriod = advancedRecoveryPeriod
            return this
        }

        fun advancedStutterDetection(advancedStutterDetection: Boolean): Builder {
            this.advancedStutterDetection = advancedStutterDetection
            return this
        }

        fun blockGreaterThan(blockGreaterThan: Boolean): Builder {
            this.blockGreaterThan = blockGreaterThan
            return this
        }

        fun build(): DroppedBufferCounter {
            // Arguments are positional and must follow the constructor's parameter order, where
            // several Int and Boolean slots sit side by side.
            return DroppedBufferCounter(
                advancedDroppedBufferBlockCount,
                advancedRecoveryPeriod,
                advancedStutterDetection,
                blockGreaterThan,
                droppedBufferBlockCount,
                minBitrateBlock,
                recoveryEnabled,
                recoveryPeriod,
                slowRenderMs,
                lowVideoFrameProcessingOffsetEnabled,
                lowVideoFrameProcessingThreshold,
                lowVideoFrameProcessingBlockCount,
                lowVideoFrameProcessingTimeSeconds
            )
        }

        fun droppedBufferBlockCount(droppedBufferBlockCount: Int): Builder {
            this.droppedBufferBlockCount = droppedBufferBlockCount
            return this
        }

        fun lowVideoFrameProcessing(
            lowVideoFrameProcessingOffsetEnabled: Boolean,
            lowVideoFrameProcessingThreshold: Long,
            lowVideoFrameProcessingBlockCount: Int,
            lowVideoFrameProcessingTimerSeconds: Int
        ): Builder {
            // Sets all four VFPO values together; the timer argument fills
            // lowVideoFrameProcessingTimeSeconds.
            this.lowVideoFrameProcessingThreshold = lowVideoFrameProcessingThreshold
            this.lowVideoFrameProcessingOffsetEnabled = lowVideoFrameProcessingOffsetEnabled
            this.lowVideoFrameProcessingBlockCount = lowVideoFrameProcessingBlockCount
            this.lowVideoFrameProcessingTimeSeconds = lowVideoFrameProcessingTimerSeconds
            return this
        }

        fun minBitrateBlock(minBitrateBlock: Int): Builder {
            this.minBitrateBlock = minBitrateBlock
            return this
        }

        fun recoveryEnabled(recoveryEnabled: Boolean): Builder {
            this.recoveryEnabled = recoveryEnabled
            return this
        }

        fun recoveryPeriod(recoveryPeriod: Int): Builder {
            this.recoveryPeriod = recoveryPeriod
            return this
        }

        fun slowRenderMs(slowRenderMs: Int): Builder {
            this.slowRenderMs = slowRenderMs
            return this
        }
    }

    companion object {
        /**
         * Log tag for every message here. The instance below is lateinit, so reading it before it
         * is assigned throws UninitializedPropertyAccessException.
         */
        const val TAG = "DroppedBufferCounter"

        // Primary Static Instance
        lateinit var instance: DroppedBufferCounter
    }
}
