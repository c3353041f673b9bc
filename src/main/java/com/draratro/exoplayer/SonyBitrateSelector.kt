/*
 * Chooses a playback bitrate from a list of available bitrates using the bandwidth estimate, how
 * much media is buffered and the device thermal status, and separately limits how quickly the
 * chosen index may climb. determineBitrate maps the buffer level to a target bitrate and then caps
 * it with checkThermalLimit, returning a BitrateResult that says whether the thermal cap was
 * applied. canIncreaseToBitrate keeps state across calls in lastSeenBitrate and
 * lastBitrateIncrease, so it only notices bitrate changes that happen between its own calls.
 * getAverageBitrate can pull a low bandwidth estimate toward the latest speed-test result before
 * it is used. The constructor is private, so instances come from Builder.build.
 */
package com.draratro.exoplayer

import android.os.SystemClock
import android.util.Log
import com.draratro.exoplayer.feature.thermal.ThermalRecorder
import com.draratro.exoplayer.speedtest.DownloadSpeedTestResult
import kotlin.math.min

/**
 * This bitrate selector allows build up / buffering of the player until a certain limit (decided by the builder methods)
 * has been reached. Up to that limit the bitrate can increase upwards as normal, but after it, you will only be allowed at most
 * [allowedSteps] indexes upwards steps in the available bitrates list, followed by a waiting period decided by [minDurationToPlay].
 *
 * A Thermal Bitrate Limit is also allowed to be imposed by setting the [thermalBitrateLimits].
 *
 * For example, [allowedSteps] of 1 allows only 1 increase step at a time. [minDurationToPlay] of 3000 allows you to play for 3000ms (or 3 seconds)
 * in between each allowed bitrate increase.
 *
 * In addition to the above, this bitrate selector will NOT build up the buffer slower than the ([qualityDecreaseUpperBoundaryPercentage] * currentBitrate).
 *
 * A default build function is provided.
 * Defaults:
 * [allowedSteps] = 1
 * [minBitrateForIncreaseLimits] = 20000000
 * [minDurationToPlay] = 5000 //ms
 * [qualityDecreaseUpperBoundaryPercentage] = 1.5
 * [thermalBitrateLimits] = empty map
 */
class SonyBitrateSelector private constructor(
    val allowedSteps: Int,
    val minBitrateForIncreaseLimits: Int,
    val minDurationToPlay: Int,
    val qualityDecreaseUpperBoundaryPercentage: Double,
    val buildMultiplierBuffer: Double,
    val LOW_BUFFER_MIN_REQUIRED: Int,
    val MEDIUM_BUFFER_MIN_REQUIRED: Int,
    val bitrateAveragingEnabled: Boolean,
    val thermalBitrateLimits: Map<Int, Int>,
    val bufferRequiredForMostAggressiveEstimateOfAverage: Long,
) {

    companion object {
        const val TAG = "SonyBitrateSelector"
        const val THERMAL_TAG = "Thermal"
    }

    /**
     * elapsedRealtime value, in milliseconds, recorded when canIncreaseToBitrate last saw the
     * current bitrate rise; it starts the minDurationToPlay wait.
     */
    internal var lastBitrateIncrease: Long = 0L
    /**
     * Bitrate passed to canIncreaseToBitrate on its previous call, compared with the next call's
     * value to detect rises and drops.
     */
    internal var lastSeenBitrate: Int = 0

    /**
     * Returns the bitrate cap for the current thermal status, or null when no limits are
     * configured, the status is negative or 0, or no configured status at or below the current one
     * exists. 0 matches PowerManager's THERMAL_STATUS_NONE.
     */
    internal fun checkThermalLimit(): Int? {
        if (thermalBitrateLimits.isEmpty()) {
            Log.d(THERMAL_TAG, "Result Null - thermalBitrateLimits is empty")
            return null
        }

        // The status is read fresh on every call, so the cap follows the recorder without any
        // caching here.
        val currentThermalRecording = ThermalRecorder.instance.currentStatus

        if (currentThermalRecording < 0) {
            Log.d(
                THERMAL_TAG,
                "Result Null - currentThermalRecording is less than 0 - ($currentThermalRecording)"
            )
            return null
        }

        if (currentThermalRecording == 0) { //THERMAL_STATUS_NONE is 0
            Log.d(
                THERMAL_TAG,
                "Result Null - currentThermalRecording is 0 (THERMAL_STATUS_NONE) - ($currentThermalRecording)"
            )
            return null
        }

        // An exact key match wins before any fallback is tried.
        val bitrate = thermalBitrateLimits[currentThermalRecording]
        if (bitrate != null) {
            Log.d(
                THERMAL_TAG,
                "Result $bitrate - Using supplied thermal bitrate for thermal recording"
            )
            return bitrate
        }

        // fall back to the closest lower thermal status that has a limit
        for (i in currentThermalRecording - 1 downTo 0) {
            // Example: limits {2: 8000000, 4: 4000000} and status 3 finds no key 3, then finds key
            // 2 and returns 8000000; status 1 checks only key 0 and falls through to null.
            val lowerBitrate = thermalBitrateLimits[i]
            if (lowerBitrate != null) {
                Log.d(
                    THERMAL_TAG,
                    "Result $lowerBitrate - Using next lowest thermal bitrate for thermal recording"
                )
                return lowerBitrate
            }
        }

        Log.d(THERMAL_TAG, "Result null - default case")
        return null
    }

    /**
     * Indexes get smaller as bitrate gets higher, because desiredBitrateIndex below currentIndex
     * is treated as a step up. Returns the index to use: the desired one for drops or small
     * targets, the current one while the wait is running, or a capped step up.
     */
    fun canIncreaseToBitrate(currentBitrate: Int,currentIndex: Int, desiredBitrate: Int, desiredBitrateIndex: Int) : Int {
        // Change tracking runs before every early return, so the timer is reset even when the
        // result ignores the limits.
        if (lastSeenBitrate != currentBitrate) {
            if (lastSeenBitrate < currentBitrate) {
                Log.i(TAG, "Bitrate increase detected, resetting up timer.")
                lastBitrateIncrease = SystemClock.elapsedRealtime()
            }
            Log.i(TAG, "Bitrate has changed from ${lastSeenBitrate} to $currentBitrate")
            lastSeenBitrate = currentBitrate
        }

        // Below minBitrateForIncreaseLimits the desired index is returned as is, even for a rise,
        // with no step or time limit.
        if (desiredBitrate < minBitrateForIncreaseLimits) {
            Log.i(TAG, "Bitrate is under the min limit for the increase restrictions.")
            return desiredBitrateIndex
        }

        if (desiredBitrate < currentBitrate) { //we are allowing the decrease as is.
            return desiredBitrateIndex
        }

        // Because the comparison is <=, exactly minDurationToPlay milliseconds after the last rise
        // still blocks. Example: minDurationToPlay 5000, a rise seen at 100000 ms, a call at
        // 104000 ms keeps currentIndex.
        if (SystemClock.elapsedRealtime() - lastBitrateIncrease <= minDurationToPlay){ //we do not allow any increase here, keep the current index.
            return currentIndex
        }

        // Example: allowedSteps 1, currentIndex 5, desiredBitrateIndex 2 gives a gap of 3, so
        // index 4 is returned; a gap of 1 returns the desired index directly.
        if (currentIndex - desiredBitrateIndex > allowedSteps) { // desired is further than allowed, step up by at most allowedSteps indexes.
            if (currentIndex > 0) { //we can allow the increase.
                Log.i(
                    TAG,
                    "Increase Limit has been allowed from $currentBitrate to index ${currentIndex + allowedSteps}"
                )
                return currentIndex - allowedSteps
            } else {
                return currentIndex
            }
        } else {
            Log.i(
                TAG,
                "Increase Limit has been allowed from $currentBitrate to $desiredBitrate."
            )
            return desiredBitrateIndex
        }
    }

    /**
     * Picks a target from the buffer level, then applies the thermal cap. Every computed target
     * except the unchanged currentBitrate goes through findClosestBitrate on availableBitrates.
     */
    fun determineBitrate(
        availableBitrates: List<Int>,
        estimatedBandwidth: Int,
        currentBitrate: Int,
        currentBufferDurationMs: Int
    ): BitrateResult {

        val desiredBitrate = when {

            // Low buffer: aims below the estimate, scaled by buildMultiplierBuffer, so the buffer
            // can grow.
            currentBufferDurationMs <= LOW_BUFFER_MIN_REQUIRED -> {
                // Example with factor 1.5 and multiplier 0.8: current 5000000 gives 7500000; an
                // estimate of 10000000 exceeds it, so the target is the bitrate closest to
                // 8000000.
                if ((currentBitrate * qualityDecreaseUpperBoundaryPercentage) < estimatedBandwidth) {
                    val estimatedBuildBuffer = (estimatedBandwidth * buildMultiplierBuffer).toInt()
                    Log.d(
                        "SonyPerformance",
                        "[SMALL BUFFER] Starting bandwidth:: Returning closest bitrate to lowered estimated bandwidth (${estimatedBuildBuffer})"
                    )
                    availableBitrates.findClosestBitrate(estimatedBuildBuffer)
                } else {
                    val estimatedBuildBuffer = (estimatedBandwidth * buildMultiplierBuffer).toInt()
                    // Example: current 5000000 with estimate 6000000 gives 4800000, so the
                    // selector moves down; with estimate 7000000 it gives 5600000, so 5000000 is
                    // kept.
                    if (currentBitrate > estimatedBuildBuffer) {
                        Log.d(
                            "SonyPerformance",
                            "[SMALL BUFFER] not enough buffer (${currentBufferDurationMs}) and currentBitrate (${currentBitrate}) too high for estimatedBandwidth (${estimatedBandwidth}). Use bitrate closest to lowered estimated bandwidth (${estimatedBuildBuffer}) "
                        )
                        availableBitrates.findClosestBitrate(estimatedBuildBuffer)
                    } else {
                        Log.d(
                            "SonyPerformance",
                            "[SMALL BUFFER] Returning currentBitrate - need to build buffer currentBitrate ${currentBitrate} is <= estimated build buffer ${estimatedBuildBuffer}"
                        )

                        // Returned unchanged, not matched against availableBitrates.
                        currentBitrate
                    }
                }
            }

            (LOW_BUFFER_MIN_REQUIRED + 1) > currentBufferDurationMs || currentBufferDurationMs >= MEDIUM_BUFFER_MIN_REQUIRED -> {
                // Any buffer reaching this branch is above LOW_BUFFER_MIN_REQUIRED, so it applies
                // once the buffer is at least MEDIUM_BUFFER_MIN_REQUIRED and targets the larger of
                // the current bitrate and the estimate.
                val highestBitrate = if (currentBitrate > estimatedBandwidth) currentBitrate else estimatedBandwidth

                Log.d(
                    "SonyPerformance",
                    "[LARGE BUFFER] Returning closest bitrate to highestBitrate between currentBitrate $currentBitrate and estimatedBandwidth $estimatedBandwidth = $highestBitrate"
                )
                availableBitrates.findClosestBitrate(highestBitrate)
            }

            else -> {
                Log.d(
                    "SonyPerformance",
                    "currentBufferDurationMs ${currentBufferDurationMs} greater than $LOW_BUFFER_MIN_REQUIRED (LOW_BUFFER_MIN_REQUIRED)"
                )
                Log.d(
                    "SonyPerformance",
                    "AND currentBufferDurationMs ${currentBufferDurationMs} less than $MEDIUM_BUFFER_MIN_REQUIRED (MEDIUM_BUFFER_MIN_REQUIRED)"
                )
                // Medium buffer, between the two thresholds: integer midpoint, for example
                // estimate 6000000 and current 10000000 give 8000000.
                val averageBitrate = (estimatedBandwidth + currentBitrate) / 2 // get the average of the two
                Log.d(
                    "SonyPerformance",
                    "[MEDIUM BUFFER] Returning closest bitrate to averageBitrate $averageBitrate"
                )
                availableBitrates.findClosestBitrate(averageBitrate)
            }
        }

        // Checked after the target is chosen, so the cap applies in all three buffer cases.
        val thermalLimit = checkThermalLimit()

        // The cap replaces the target only when it is at or below it; a cap above the target
        // leaves the target and reports false.
        return if (thermalLimit != null && thermalLimit <= desiredBitrate) {
            val enforcedThermalLimitBitrate =
                availableBitrates.findClosestBitrate(thermalLimit)

            Log.d(
                "SonyPerformance",
                "Thermal Limit Check failed - Thermal Limit = $thermalLimit, desiredBitrate = $desiredBitrate, enforcedThermalLimitBitrate = $enforcedThermalLimitBitrate"
            )
            BitrateResult(enforcedThermalLimitBitrate, true)
        } else {
            Log.d("SonyPerformance", "Thermal Limit Check passed - Thermal Limit = $thermalLimit, desiredBitrate = $desiredBitrate")
            BitrateResult(desiredBitrate, false)
        }
    }

    /**
     * With averaging off, or when the estimate is not below the latest speed-test bandwidth, the
     * estimate is returned unchanged.
     */
    fun getAverageBitrate(estimatedBitrate: Int, bufferDurationMs: Long): Int {
        if (bitrateAveragingEnabled) {
            val latestResult =
                DownloadSpeedTestResult.latestBandwidthResult
            if (estimatedBitrate < latestResult) {
                //We only want to influence the bitrate if the bitrate is lower than the latest result as we do not want to override higher results with the average.
                val avg = (latestResult + estimatedBitrate) / 2 //get average of the two
                val diffFromAvg = avg - estimatedBitrate //get difference
                val onePercentOfDifferences = diffFromAvg / 100.0 //get 1% of the difference
                val aggressiveBufferDuration = bufferDurationMs.toDouble()
                val aggressiveStartingPoint = bufferRequiredForMostAggressiveEstimateOfAverage.toDouble() // earliest point to start heavily leaning towards average

                // Share of the gap to apply grows linearly with buffer and stops at 100. Example:
                // latest 10000000, estimate 6000000, midpoint 8000000, 1% of the gap 20000; a
                // buffer of 20000 against 40000 gives 50, so 7000000 is returned; 40000 or more
                // returns 8000000.
                val doWeWantAverage =    100.0 / aggressiveStartingPoint * aggressiveBufferDuration
                val percentageTowardsAverage = min(100.0,doWeWantAverage)

                val diff = onePercentOfDifferences * percentageTowardsAverage //get portion
                return estimatedBitrate + diff.toInt()
            } else {
                // When the estimate is at or above the latest result it is handed to
                // overrideLatestResult, skipped if instance is null.
                DownloadSpeedTestResult.instance?.overrideLatestResult(estimatedBitrate)
            }
        }

        return estimatedBitrate
    }

    /**
     * Fields start at the defaults listed on the class. buildMultiplierBuffer and both buffer
     * thresholds have no setter and can only be changed through this constructor's arguments.
     */
    data class Builder(
        private var allowedSteps: Int = 1,
        private var minBitrateForIncreaseLimits: Int = 20000000,
        private var minDurationToPlay: Int = 5000,
        private var qualityDecreaseUpperBoundaryPercentage: Double = 1.5,
        private var buildMultiplierBuffer: Double = 0.8,
        private var LOW_BUFFER_MIN_REQUIRED: Int = 8000,
        private var MEDIUM_BUFFER_MIN_REQUIRED: Int = 15000,
        private var enableBitrateAveraging: Boolean = false,
        private var thermalBitrateLimits: Map<Int, Int> = mapOf(),
        private var bufferRequiredForMostAggressiveEstimateOfAverage: Long = 40000,
    ) {
        fun allowedSteps(allowedSteps: Int) = apply { this.allowedSteps = allowedSteps }
        fun minBitrateForIncreaseLimits(minBitrateForIncreaseLimits: Int) =
            apply { this.minBitrateForIncreaseLimits = minBitrateForIncreaseLimits }

        fun minDurationToPlay(minDurationToPlay: Int) =
            apply { this.minDurationToPlay = minDurationToPlay }

        /**
         * Adds 1 to the argument, so passing 0.5 stores 1.5; the default 1.5 is stored without
         * this addition.
         */
        fun qualityDecreaseUpperBoundaryPercentage(qualityDecreaseUpperBoundaryPercentage: Double) =
            apply { this.qualityDecreaseUpperBoundaryPercentage = 1 + qualityDecreaseUpperBoundaryPercentage }

        /**
         * Stored as a sorted copy; checkThermalLimit only looks values up by key.
         */
        fun thermalApiLimits(thermalBitrateLimits: Map<Int, Int>) =
            apply { this.thermalBitrateLimits = thermalBitrateLimits.toSortedMap() }

        fun enableBitrateAveraging(enableBitrateAveraging: Boolean) =
            apply { this.enableBitrateAveraging = enableBitrateAveraging }

        fun bufferRequiredForMostAggressiveEstimateOfAverage(bufferRequiredForMostAggressiveEstimateOfAverage: Long) =
            apply {
                // Values below 10000 are raised to 10000, which also keeps the divisor in
                // getAverageBitrate away from zero.
                this.bufferRequiredForMostAggressiveEstimateOfAverage =
                    if (bufferRequiredForMostAggressiveEstimateOfAverage < 10000) 10000L else bufferRequiredForMostAggressiveEstimateOfAverage
            }

        /**
         * Copies the current settings, so later setter calls on this Builder do not change
         * selectors already built.
         */
        fun build() = SonyBitrateSelector(
            allowedSteps = allowedSteps,
            minBitrateForIncreaseLimits = minBitrateForIncreaseLimits,
            minDurationToPlay = minDurationToPlay,
            qualityDecreaseUpperBoundaryPercentage = qualityDecreaseUpperBoundaryPercentage,
            buildMultiplierBuffer = buildMultiplierBuffer,
            LOW_BUFFER_MIN_REQUIRED = LOW_BUFFER_MIN_REQUIRED,
            MEDIUM_BUFFER_MIN_REQUIRED = MEDIUM_BUFFER_MIN_REQUIRED,
            bitrateAveragingEnabled = enableBitrateAveraging,
            thermalBitrateLimits = thermalBitrateLimits,
            bufferRequiredForMostAggressiveEstimateOfAverage = bufferRequiredForMostAggressiveEstimateOfAverage,
        )
    }

}
