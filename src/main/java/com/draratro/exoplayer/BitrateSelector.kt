package com.draratro.exoplayer

import android.os.SystemClock
import android.util.Log
import com.draratro.exoplayer.feature.thermal.ThermalRecorder
import com.draratro.exoplayer.speedtest.SpeedTestSettings
import kotlin.math.min

/**
 * Dynamically selects a bitrate based on estimated bandwidth, buffer occupancy, and additional heuristics.
 *
 * Features include:
 * - Application of a bitrate reduction logic:
 *   - Selection of the average of estimate and current bitrate when the buffer is medium full
 *   - Selection of lower bitrate when the buffer is low to fill it fast or lower bitrate in case we need to reduce
 *     the bitrate from active bitrate
 *   - Selection of the higher of estimate and current bitrate when buffer is high enough
 * - Thermal bitrate limitations during selection
 * - Blocked bitrate enforcement from VFPO
 *
 * @property allowedSteps The maximum number of bitrate steps that may be climbed at once, once
 * [minDurationToPlay] has passed since the last increase
 * @property minBitrateForIncreaseLimits Minimum bitrate to trigger increase limitations
 * @property minDurationToPlay Minimum playback duration before allowing upward steps
 * @property qualityDecreaseUpperBoundaryPercentage A multiplier that is applied to current bitrate in the low buffer
 * logic. If the estimated bandwidth is higher than the multiplied current bitrate, the bitrate closest to the
 * lowered estimated bandwidth is selected
 * @property buildMultiplierBuffer Multiplier applied to the estimated bandwidth when the buffer is small
 * @property lowBufferMinRequired Threshold for a small buffer
 * @property mediumBufferMinRequired Threshold for a medium-sized buffer
 * @property bitrateAveragingEnabled Enables more moderate switches in bitrate levels using an average between the
 * estimated bitrate and the latest speed test bitrate
 * @property thermalBitrateLimits Mapping of PowerManager thermal status to maximum allowed bitrates
 * @property bufferRequiredForMostAggressiveEstimateOfAverage The buffer duration required before the most aggressive estimate of average bitrate is permitted.
 */
class BitrateSelector private constructor(
    val allowedSteps: Int,
    val minBitrateForIncreaseLimits: Int,
    val minDurationToPlay: Int,
    val qualityDecreaseUpperBoundaryPercentage: Double,
    val buildMultiplierBuffer: Double,
    val lowBufferMinRequired: Int,
    val mediumBufferMinRequired: Int,
    val bitrateAveragingEnabled: Boolean,
    val thermalBitrateLimits: Map<Int, Int>,
    val bufferRequiredForMostAggressiveEstimateOfAverage: Long,
) {

    /**
     * Per-instance state. lastIncreaseTimestamp is in SystemClock.elapsedRealtime() milliseconds
     * and stays 0 until the first increase is seen.
     */
    var lastIncreaseTimestamp: Long = 0L
    /**
     * Starts at 0, so the first call with a positive currentBitrate counts as an increase and
     * starts the hold-off window.
     */
    var lastBitrate = 0

    /**
     * Limits bitrate increase aggressiveness.
     *
     * If the proposed bitrate increase is large or frequent, and the minimum played duration
     * is not reached, this function will limit the jump to [allowedSteps] level.
     *
     * Where possible, selects the next level upwards or clips an aggressive jump.
     *
     * @param currentBitrate Current playing bitrate in bps
     * @param currentIndex Index of the current bitrate in the bitrates list
     * @param desiredBitrate Bitrate to be used in bps
     * @param desiredBitrateIndex Index of the desired bitrate in the bitrates list
     *
     * @return Index of the actual bitrate to be used
     */
    fun limitBitrateIncrease(
        currentBitrate: Int,
        currentIndex: Int,
        desiredBitrate: Int,
        desiredBitrateIndex: Int,
    ): Int {
        // This runs before any early return, so lastBitrate follows every call. Only a rise
        // restarts the timer; a drop just updates lastBitrate.
        if (lastBitrate != currentBitrate) {
            when {
                lastBitrate < currentBitrate -> {
                    Log.i(LOG_TAG, "Bitrate increase detected, resetting up timer.")
                    lastIncreaseTimestamp = SystemClock.elapsedRealtime()
                }
            }
            Log.i(LOG_TAG, "Bitrate has changed from $lastBitrate to $currentBitrate")
            lastBitrate = currentBitrate
        }

        // The threshold is compared with the desired bitrate, not the current one. Any target
        // below it passes at once, whatever the jump size. The default threshold is 20 000 000
        // bps.
        if (desiredBitrate < minBitrateForIncreaseLimits) {
            // below this bitrate increases are not limited
            Log.i(LOG_TAG, "Bitrate is under the min limit for the increase restrictions.")
            return desiredBitrateIndex
        }

        // don't try to move up, if the desired bitrate is lower than the current bitrate.
        if (desiredBitrate < currentBitrate) return desiredBitrateIndex

        // check in this part if we should do an upward move or limited move or no move at all.
        val timeSinceLastIncrease = SystemClock.elapsedRealtime() - lastIncreaseTimestamp
        // Until more than minDurationToPlay ms have passed since the last increase, the index
        // stays at currentIndex. The comparison is strict.
        if (timeSinceLastIncrease > this.minDurationToPlay) {
            // minimum time we need to play player has reached.
            if (currentIndex - desiredBitrateIndex <= this.allowedSteps) {
                Log.i(LOG_TAG, "Increase Limit has been allowed from $currentBitrate to $desiredBitrate.")
                return desiredBitrateIndex
            } else {
                if (currentIndex > 0) {
                    Log.i(LOG_TAG, "Increase Limit has been allowed from $currentBitrate to index ${currentIndex + allowedSteps}")
                    // Lower indices are higher bitrates here: the climb is measured as
                    // currentIndex - desiredBitrateIndex, and stepping up subtracts. Example:
                    // allowedSteps 1, currentIndex 5, desired index 2 returns 4.
                    return currentIndex - allowedSteps
                }
            }
        }
        // Reached inside the hold-off window, or at index 0 when the jump is too large. An equal
        // desired bitrate inside the window also lands here.
        return currentIndex
    }

    /**
     * Determines the maximum allowed bitrate based on the current thermal state.
     *
     * Performs hierarchical fallback: if the exact thermal status is not mapped,
     * progressively checks lower statuses until it finds a limit or reaches zero.
     *
     * @return The bitrate ceiling in bps, or null if no limit is applicable or
     *         thermal status is 0 (THERMAL_STATUS_NONE).
     */
    fun getThermalBitrateLimit(): Int? {
        // No thermal limits configured
        if (thermalBitrateLimits.isEmpty()) {
            Log.d(THERMAL_LOG_TAG, "Result Null - thermalBitrateLimits is empty")
            return null
        }

        // A negative status is treated as unavailable and 0 as no throttling. Both give no limit.
        var currentThermalRecording = ThermalRecorder.instance.currentStatus
        if (currentThermalRecording < 0) {
            // The current thermal status is unavailable
            Log.d(THERMAL_LOG_TAG, "Result Null - currentThermalRecording is less than 0 - ($currentThermalRecording)")
            return null
        } else if(currentThermalRecording == 0) {
            // If device is running with no thermal limit, we're done.
            Log.d(THERMAL_LOG_TAG, "Result Null - currentThermalRecording is 0 (THERMAL_STATUS_NONE) - ($currentThermalRecording)")
            return null
        }

        // An exact key wins. Otherwise the loop walks down to the nearest lower status that has an
        // entry, including key 0. Example with limits {2: 8 000 000, 4: 3 000 000}: status 3 gives
        // 8 000 000, status 5 gives 3 000 000, and status 1 gives null.
        var desiredBitrate = thermalBitrateLimits[currentThermalRecording]

        if (desiredBitrate != null) {
            Log.d(THERMAL_LOG_TAG, "Result $desiredBitrate - Using supplied thermal bitrate for thermal recording")
            return desiredBitrate
        } else {

            // If there was no entry for the current thermal level, progressively decrease the level until we find one
            // that has a thermal limit
            currentThermalRecording--
            while (currentThermalRecording >= 0) {
                val previousThermalRecording = currentThermalRecording - 1
                desiredBitrate = thermalBitrateLimits[currentThermalRecording]
                if (desiredBitrate != null) {
                    Log.d(THERMAL_LOG_TAG, "Result $desiredBitrate - Using next lowest thermal bitrate for thermal recording")
                    return desiredBitrate
                }
                currentThermalRecording = previousThermalRecording
            }
        }
        // Reached only when no key from the status down to 0 is mapped.
        Log.d(THERMAL_LOG_TAG, "Result null - default case")
        return null
    }

    /**
     * Estimates the most appropriate bitrate based on bandwidth and buffer.
     *
     * For large buffers, selects the highest bitrate whether it is the current or estimated.
     * For medium buffering, selects the bitrate between estimated and current
     * For low buffer, it will try to lower the bitrate to build the buffer.
     * It has different approaches based on:
     * - Bandwidth significantly higher than current bitrate
     * - Current bitrate higher than the lowered estimated bandwidth
     * - Current bitrate not higher than the lowered estimated bandwidth
     *
     * Enforces thermal cap for the decided bitrate if necessary, otherwise a bitrate blocked by VFPO.
     *
     * @param availableBitrates List of available bitrates in bps
     * @param estimatedBandwidth Estimated bandwidth in bps
     * @param currentBitrate Currently streamed bitrate in bps
     * @param currentBufferDurationMs Current buffered video duration in ms
     *
     * @return [BitrateResult] containing the selected bitrate and whether the bitrate has been enforced by
     * thermal or VFPO constraints
     */
    fun selectBitrate(availableBitrates: List<Int>, estimatedBandwidth: Int, currentBitrate: Int, currentBufferDurationMs: Int): BitrateResult {
        // ESTABLISH NEEDS FOR DECISION
        var desiredBitrate = when {
            // At the boundaries, a buffer exactly at lowBufferMinRequired counts as small and one
            // exactly at mediumBufferMinRequired counts as large. With the defaults: up to 8 000
            // ms is small, above that and below 15 000 ms is medium, and 15 000 ms and up is
            // large.
            currentBufferDurationMs <= lowBufferMinRequired -> {
                // Small Buffer - Moving to current bitrate (or close to it) is a reasonable risk
                // This should ensure that if the estimate is really really bad, the buffer is built back without
                // stalling the video.
                if (currentBitrate * qualityDecreaseUpperBoundaryPercentage < estimatedBandwidth) {
                    // estimated bandwidth is well above the current bitrate,
                    // so use the bitrate closest to the lowered estimated bandwidth.
                    val selectedBitrate = (estimatedBandwidth * buildMultiplierBuffer).toInt()
                    // Example with the defaults 1.5 and 0.8: current 4 000 000 and estimate 10 000
                    // 000 give 6 000 000 < 10 000 000. The target is then the closest listed
                    // bitrate at or below 8 000 000.
                    val estimatedBitrate = availableBitrates.findClosestBitrate(selectedBitrate).also {
                        Log.d(
                            "SonyPerformance",
                            "[SMALL BUFFER] Starting bandwidth:: " +
                                    "Returning closest bitrate to lowered estimated bandwidth ($selectedBitrate). Result is $it"
                        )
                    }
                    estimatedBitrate
                } else {
                    // The bandwidth is not well above the current bitrate and the buffer is small.
                    val selectedBitrate = (estimatedBandwidth * buildMultiplierBuffer).toInt()
                    // This is the same lowered target as above, but here it only replaces
                    // currentBitrate when it is below it. Example: current 5 000 000 and estimate
                    // 6 000 000 give a target of 4 800 000, so playback steps down. With current 4
                    // 000 000 the current bitrate is kept, since 6 000 000 is not strictly above
                    // 1.5 × 4 000 000.
                    if (currentBitrate > selectedBitrate) {
                        // Don't overshoot a playback situation that is not yet optimal
                        val estimatedBitrate = availableBitrates.findClosestBitrate(selectedBitrate).also {
                            Log.d(
                                "SonyPerformance",
                                "[SMALL BUFFER] not enough buffer ($currentBufferDurationMs) and currentBitrate ($currentBitrate) too high " +
                                        "for estimatedBandwidth ($estimatedBandwidth). Use bitrate closest to lowered estimated " +
                                        "bandwidth ($selectedBitrate). Result is $it "
                            )
                        }
                        estimatedBitrate
                    } else {
                        // Current bitrate is not above the lowered estimated bandwidth, so keep it to build buffer
                        Log.d(
                            "SonyPerformance",
                            "[SMALL BUFFER] Returning currentBitrate - need to build buffer " +
                                    "currentBitrate $currentBitrate is <= estimated build buffer $selectedBitrate"
                        )
                        // Returned as is, not snapped to availableBitrates. The thermal and VFPO
                        // checks below still apply.
                        currentBitrate
                    }
                }
            }
            // The lower bound is inclusive, but the equal case is already taken by the branch
            // above. When mediumBufferMinRequired <= lowBufferMinRequired the range is empty, so
            // such buffers go to the large branch.
            currentBufferDurationMs in lowBufferMinRequired..<mediumBufferMinRequired -> {
                // Middle Buffer - use the average of estimated bandwidth and current bitrate.
                Log.d(
                    "SonyPerformance",
                    "currentBufferDurationMs $currentBufferDurationMs greater than $lowBufferMinRequired " +
                            "(LOW_BUFFER_MIN_REQUIRED)"
                )
                Log.d(
                    "SonyPerformance",
                    "AND currentBufferDurationMs $currentBufferDurationMs less than $mediumBufferMinRequired " +
                            "(MEDIUM_BUFFER_MIN_REQUIRED)"
                )
                // Example: estimate 10 000 000 and current 4 000 000 give 7 000 000, which is then
                // snapped down to a listed bitrate.
                val averageBitrate = (estimatedBandwidth + currentBitrate) / 2
                availableBitrates.findClosestBitrate(averageBitrate).also {
                    Log.d(
                        "SonyPerformance",
                        "[MEDIUM BUFFER] Returning closest bitrate to averageBitrate $averageBitrate which is $it"
                    )
                }
            }
            else -> {
                // Large buffer - use the higher of current bitrate and estimated bandwidth
                val desiredBandwidth = if (currentBitrate > estimatedBandwidth) currentBitrate else estimatedBandwidth
                // Snapping rounds down, so the result can sit below currentBitrate when
                // currentBitrate itself is not listed.
                val estimatedBitrate = availableBitrates.findClosestBitrate(desiredBandwidth)
                Log.d(
                    "SonyPerformance",
                    "[LARGE BUFFER] Returning closest bitrate to highestBitrate ($desiredBandwidth) between " +
                            "currentBitrate ($currentBitrate) and estimatedBandwidth ($estimatedBandwidth) = $estimatedBitrate"
                )
                estimatedBitrate
            }
        }

        // NOW PERFORM THE THERMAL CHECK

        // Get the current thermal limit, null if there is no thermal limitation.
        val thermalLimit = getThermalBitrateLimit()
        // Applies only when the cap is at or below the desired bitrate. The cap is snapped down to
        // a listed bitrate, and returning here skips the VFPO check, so thermal takes precedence.
        if (thermalLimit != null && thermalLimit <= desiredBitrate) {
            // The thermal limit calculated is lower (or equal) to the desired bitrate,
            // so replace the desired bitrate with it.
            // Find the closest bitrate that is not above the enforced thermal limit
            val enforcedThermalLimitBitrate = availableBitrates.findClosestBitrate(thermalLimit)
            // Return the enforced
            Log.d(
                "SonyPerformance", "Thermal Limit Check failed - " +
                        "Thermal Limit = $thermalLimit, " +
                        "desiredBitrate = $desiredBitrate, " +
                        "enforcedThermalLimitBitrate = $enforcedThermalLimitBitrate"
            )

            return BitrateResult(enforcedThermalLimitBitrate, true)
        } else {
            Log.d(
                "SonyPerformance", "Thermal Limit Check passed - " +
                        "Thermal Limit = $thermalLimit, " +
                        "desiredBitrate = $desiredBitrate"
            )
        }

        // Check for a blocked bitrate recommendation from VFPO

        val vfpoRecommendedBitrate = DroppedBufferCounter.instance.blockedBitrate

        // A VFPO value replaces the selection whether it is above or below desiredBitrate. It is
        // capped at any thermal limit and snapped down to a listed bitrate first.
        if(null != vfpoRecommendedBitrate){
            // Not null so a blocked bitrate was recommended by VFPO
            val enforcedVfpoBitrate = availableBitrates.findClosestBitrate(min(vfpoRecommendedBitrate, thermalLimit ?: vfpoRecommendedBitrate))

            Log.d("SonyPerformance", "VFPO Blocked bitrate $vfpoRecommendedBitrate - forcing to use vfpo recommended bitrate of $enforcedVfpoBitrate")


            // The true flag marks enforcement by either thermal or VFPO; the result does not say
            // which.
            return BitrateResult(enforcedVfpoBitrate, true)
        }

        // reached here, so just return the desired bitrate that we selected as it is not modified by thermal limitation
        // and that's why this is set <to false> in the BitrateResult.
        return BitrateResult(desiredBitrate, false)
    }

    /**
     * Applies average-based bitrate switching logic.
     *
     * If [bitrateAveragingEnabled] is true and the estimate is below [SpeedTestSettings.latestBitrate], moves the
     * estimate towards the average of both, weighted by the buffer duration relative to
     * [bufferRequiredForMostAggressiveEstimateOfAverage]. Otherwise the estimate is offered to the speed test settings.
     *
     * @param estimatedBitrate Estimated bitrate from network
     * @param bufferDurationMs Current buffer duration in ms
     *
     * @return Either the original or averaged bitrate
     */
    fun applyBitrateAveraging(estimatedBitrate: Int, bufferDurationMs: Long): Int {
        return if (bitrateAveragingEnabled) {
            val currentBitrate = SpeedTestSettings.latestBitrate
            // Only a lower estimate is lifted. An equal or higher one is offered to
            // SpeedTestSettings, and nothing is saved when instance is null.
            if (estimatedBitrate < currentBitrate) {
                val averageBitrate = (estimatedBitrate + currentBitrate) / 2
                val diff = averageBitrate - estimatedBitrate
                // The weight is the buffer's share of the required duration, capped at 100%.
                // Example: estimate 2 000 000, latest 6 000 000, buffer 20 000 ms and required 40
                // 000 ms give average 4 000 000, diff 2 000 000, weight 50%, and result 3 000 000.
                // A buffer at or above the required duration yields the full average; an empty
                // buffer leaves the estimate unchanged. The setter keeps the divisor at 10 000 ms
                // or more.
                val increase = diff / 100.0 * min(100.0, 100.0 / bufferRequiredForMostAggressiveEstimateOfAverage.toDouble() * bufferDurationMs)
                estimatedBitrate + increase.toInt()
            } else {
                SpeedTestSettings.instance?.saveIfImproved(estimatedBitrate)
                estimatedBitrate
            }
        } else {
            estimatedBitrate
        }
    }

    /**
     * qualityDecreaseUpperBoundaryPercentage defaults to 1.5 here, which equals passing 0.5 to its
     * setter, since the setter adds 1. Values passed straight to this constructor skip the
     * setters' adjustments, including the 10 000 ms floor and the map sorting.
     */
    data class Builder(
        private var allowedSteps: Int = 1,
        private var minBitrateForIncreaseLimits: Int = 20000000,
        private var minDurationToPlay: Int = 5000,
        private var qualityDecreaseUpperBoundaryPercentage: Double = 1.5,
        private var buildMultiplierBuffer: Double = 0.8,
        private var LOW_BUFFER_MIN_REQUIRED: Int = 8_000,
        private var MEDIUM_BUFFER_MIN_REQUIRED: Int = 15_000,
        private var enableBitrateAveraging: Boolean = false,
        private var thermalBitrateLimits: Map<Int, Int> = emptyMap(),
        private var bufferRequiredForMostAggressiveEstimateOfAverage: Long = DEFAULT_BUFFER_DURATION_MS,
    ) {
        /**
         * Sets the maximum allowed quality steps.
         */
        fun setAllowedSteps(allowedSteps: Int) = apply { this.allowedSteps = allowedSteps }

        /**
         * Defines the buffer duration required before the most aggressive bitrate average is permitted.
         * Values less than 10 seconds are clipped to 10 seconds.
         */
        fun setBufferRequiredForMostAggressiveEstimateOfAverage(bufferRequiredForMostAggressiveEstimateOfAverage: Long): Builder {
            // Example: 5 000 is stored as 10 000, while 40 000 is kept.
            this.bufferRequiredForMostAggressiveEstimateOfAverage = bufferRequiredForMostAggressiveEstimateOfAverage
                .takeIf { it >= 10_000L } ?: 10_000L
            return this
        }

        /**
         * Builds the [BitrateSelector] instance.
         */
        fun build() = BitrateSelector(
            allowedSteps,
            minBitrateForIncreaseLimits,
            minDurationToPlay,
            qualityDecreaseUpperBoundaryPercentage,
            buildMultiplierBuffer,
            LOW_BUFFER_MIN_REQUIRED,
            MEDIUM_BUFFER_MIN_REQUIRED,
            enableBitrateAveraging,
            thermalBitrateLimits,
            bufferRequiredForMostAggressiveEstimateOfAverage,
        )

        /**
         * Sets whether average-based bitrate smoothing is enabled.
         */
        fun setEnableBitrateAveraging(enableBitrateAveraging: Boolean) = apply { this.enableBitrateAveraging = enableBitrateAveraging }

        /**
         * Sets the minimum bitrate that will trigger increase limitation logic.
         */
        fun setMinBitrateForIncreaseLimits(minBitrateForIncreaseLimits: Int) = apply { this.minBitrateForIncreaseLimits = minBitrateForIncreaseLimits }

        /**
         * Sets the minimum playback duration required before a quality increase is applied.
         */
        fun setMinDurationToPlay(minDurationToPlay: Int) = apply { this.minDurationToPlay = minDurationToPlay }

        /**
         * Sets the upper boundary as a percentage; the stored multiplier is 1 plus the given value.
         */
        fun setQualityDecreaseUpperBoundaryPercentage(qualityDecreaseUpperBoundaryPercentage: Double) = apply { this.qualityDecreaseUpperBoundaryPercentage = 1 + qualityDecreaseUpperBoundaryPercentage }

        /**
         * Sets the thermal-bitrate limit mapping.
         */
        fun setThermalBitrateLimits(thermalBitrateLimits: Map<Int, Int>) = apply { this.thermalBitrateLimits = thermalBitrateLimits.toSortedMap() }
    }

    companion object {
        const val LOG_TAG = "SonyBitrateSelector"
        const val THERMAL_LOG_TAG = "Thermal"
    }
}
