/*
 * Samples eight bitrate and limit figures once a second into rolling lists of up to 30 points and
 * draws them as coloured lines on an MPAndroidChart LineChart. A coroutine in viewModelScope calls
 * updateGraphData, which appends one entry per series at a shared x position, trims each list and
 * sets updatedData. An observer then calls setupSelectedBitrateLine, which rebuilds the datasets,
 * axes and thermal-status description from the current lists. startStatCollection and stop control
 * the sampling job, and the lists survive a stop, so x keeps counting.
 */
package com.draratro.exoplayer.debug.graph

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.draratro.exoplayer.R
import com.draratro.exoplayer.debug.DebugDataProvider
import com.draratro.exoplayer.speedtest.DownloadSpeedTestResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class SonyBitrateGraphingViewModel : ViewModel() {

    companion object {
        /**
         * One sample per second; with DATA_SIZE this gives a visible window of about 30 seconds.
         */
        private const val REFRESH_INTERVAL_MS = 1000L
        /**
         * Maximum entries kept per series; trimData drops the oldest entry once a list grows past
         * this.
         */
        private const val DATA_SIZE = 30
        private val PURPLE = Color.rgb(0x77, 0x34, 0xEB)
    }

    /**
     * The sampling coroutine; null until the first start, and left cancelled rather than cleared
     * by stop.
     */
    private var currentJob: Job? = null
    /**
     * Set to true after each sample. LiveData notifies observers on every set, even when the value
     * is unchanged, so this works as a redraw tick.
     */
    val updatedData = MutableLiveData<Boolean>()

    /**
     * The series are appended together with the same x, so index i in every list refers to the
     * same tick.
     */
    private val downloadingBitrateData = mutableListOf<Entry>()
    private val playingBitrateData = mutableListOf<Entry>()
    private val advancedBlockedBitrateData = mutableListOf<Entry>()
    private val availableBitrateData = mutableListOf<Entry>()
    private val fractionedBitrateData = mutableListOf<Entry>()
    private val speedTestBitrateData = mutableListOf<Entry>()
    private val averageBitrateData = mutableListOf<Entry>()
    private val thermalBitrateLimitData = mutableListOf<Entry>()

    /**
     * Each setup method wraps one list in a LineDataSet with a localized label and gives the line
     * and its value text the same colour.
     */
    private fun setupAverageBitrate(context: Context): LineDataSet {
        val averageBitrateDataSet = LineDataSet(averageBitrateData, context.getString(R.string.graphing_average_bitrate_title))
        averageBitrateDataSet.run {
            color = Color.DKGRAY
            valueTextColor = Color.DKGRAY
        }
        return averageBitrateDataSet
    }

    private fun setupSpeedTestBitrate(context: Context): LineDataSet {
        val speedTestBitrateDataSet = LineDataSet(speedTestBitrateData, context.getString(R.string.graphing_download_speed_test_bitrate_title))
        speedTestBitrateDataSet.run {
            color = Color.WHITE
            valueTextColor = Color.WHITE
        }
        return speedTestBitrateDataSet
    }

    private fun setupDownloadingBitrate(context: Context): LineDataSet {
        val downloadingBitrateDataSet = LineDataSet(downloadingBitrateData, context.getString(R.string.graphing_downloading_bitrate_title))
        downloadingBitrateDataSet.run {
            color = Color.YELLOW
            valueTextColor = Color.YELLOW
        }
        return downloadingBitrateDataSet
    }

    private fun setupPlayingBitrate(context: Context): LineDataSet {
        val playingBitrateDataSet = LineDataSet(playingBitrateData, context.getString(R.string.graphing_playing_bitrate_title))
        playingBitrateDataSet.run {
            color = Color.BLUE
            valueTextColor = Color.BLUE
        }
        return playingBitrateDataSet
    }

    private fun setupAvailableBitrate(context: Context): LineDataSet {
        val availableBitrateDataSet = LineDataSet(availableBitrateData, context.getString(R.string.graphing_available_bitrate_title))
        availableBitrateDataSet.run {
            color = Color.rgb(0x99, 0xEA, 0x99)
            valueTextColor = Color.rgb(0x99, 0xEA, 0x99)
        }
        return availableBitrateDataSet
    }

    private fun setupFractionedBitrate(context: Context): LineDataSet {
        val fractionedBitrateDataSet = LineDataSet(fractionedBitrateData, context.getString(R.string.graphing_fractioned_bitrate_title))
        fractionedBitrateDataSet.run {
            color = Color.rgb(0x44, 0xBB, 0x44)
            valueTextColor = Color.rgb(0x44, 0xBB, 0x44)
        }
        return fractionedBitrateDataSet
    }

    private fun setupAdvancedBlockedBitrate(context: Context): LineDataSet {
        val advancedBlockedBitrateDataSet = LineDataSet(advancedBlockedBitrateData, context.getString(R.string.graphing_adv_blocked_bitrate_title))
        advancedBlockedBitrateDataSet.run {
            color = Color.RED
            valueTextColor = Color.RED
        }
        return advancedBlockedBitrateDataSet
    }

    private fun setupThermalLimitBitrate(context: Context): LineDataSet {
        val advancedBlockedBitrateDataSet = LineDataSet(thermalBitrateLimitData, context.getString(R.string.graphing_thermal_bitrate_title))
        advancedBlockedBitrateDataSet.run {
            color = PURPLE
            valueTextColor = PURPLE
        }
        return advancedBlockedBitrateDataSet
    }

    /**
     * Reads the thermal status afresh, so the text is current as of each redraw; yOffset shifts it
     * vertically from its default spot.
     */
    private fun setupThermalStatus(context: Context): Description {
        val description = Description().apply {
            text = context.getString(R.string.graphing_thermal_status) + " " + getThermalStatusString(context)
            textColor = Color.WHITE
            yOffset = 20f
        }
        return description
    }

    /**
     * Rebuilds all eight datasets from the current lists, reapplies axis and legend styling, then
     * invalidate redraws. This must run only once every series has at least one entry, because
     * calculateMaximumBitrate uses maxOf, which throws on an empty list. That holds from the first
     * updatedData signal onward.
     */
    fun setupSelectedBitrateLine(context: Context, lineChart: LineChart) {

        // List order sets the order of entries in the legend.
        val lineData = mutableListOf<LineDataSet>().apply {
            add(setupAvailableBitrate(context))
            add(setupFractionedBitrate(context))
            add(setupPlayingBitrate(context))
            add(setupAdvancedBlockedBitrate(context))
            add(setupDownloadingBitrate(context))
            add(setupSpeedTestBitrate(context))
            add(setupAverageBitrate(context))
            add(setupThermalLimitBitrate(context))
        }

        lineChart.data = LineData(lineData)

        lineChart.xAxis.run {
            granularity = 1f
            isEnabled = true
            textColor = Color.WHITE
            // Starts the x axis at the oldest retained tick. For example, after 35 samples with x
            // 0..34, trimming leaves 5..34 and the axis begins at 5.
            axisMinimum = if (playingBitrateData.isEmpty()) 0f else playingBitrateData[0].x
            position = XAxis.XAxisPosition.BOTTOM
        }

        lineChart.axisLeft.run {
            axisMinimum = 0f
            // The y range is recomputed on each redraw, so the scale follows the values currently
            // in the window.
            axisMaximum = calculateMaximumBitrate()
            textColor = Color.WHITE
        }

        lineChart.xAxis.setDrawGridLines(false)
        lineChart.axisLeft.setDrawGridLines(false)

        lineChart.axisRight.run {
            isEnabled = false
        }

        lineChart.description.run {
            isEnabled = false
        }

        lineChart.legend.run {
            textColor = Color.WHITE
        }

        lineChart.description = setupThermalStatus(context)

        lineChart.invalidate()
    }

    /**
     * Maps PowerManager's thermal status to a localized label. currentThermalStatus exists only
     * from API 29 (Q), so older devices and any unlisted status get the same availability string.
     */
    private fun getThermalStatusString(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val powerManager =
                context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            when (powerManager.currentThermalStatus) {
                PowerManager.THERMAL_STATUS_NONE -> return context.getString(R.string.thermal_status_none)
                PowerManager.THERMAL_STATUS_LIGHT -> return context.getString(R.string.thermal_status_light)
                PowerManager.THERMAL_STATUS_MODERATE -> return context.getString(R.string.thermal_status_moderate)
                PowerManager.THERMAL_STATUS_SEVERE -> return context.getString(R.string.thermal_status_severe)
                PowerManager.THERMAL_STATUS_CRITICAL -> return context.getString(R.string.thermal_status_critical)
                PowerManager.THERMAL_STATUS_EMERGENCY -> return context.getString(R.string.thermal_status_emergency)
                PowerManager.THERMAL_STATUS_SHUTDOWN -> return context.getString(R.string.thermal_status_shutdown)
                else -> return context.getString(R.string.thermal_api_availability)
            }
        } else {
            return context.getString(R.string.thermal_api_availability)
        }
    }

    /**
     * When a live job exists, start has no effect on it, because launch already started it;
     * repeated calls therefore never create two loops.
     */
    fun startStatCollection() {
        // A cancelled job cannot be restarted, so a new one is launched instead
        if (currentJob == null || currentJob?.isCancelled == true) {
            currentJob = updateGraph()
        } else {
            currentJob?.start()
        }
    }

    /**
     * Cancels the loop but keeps the collected entries, so a later start continues the x sequence
     * from the last tick rather than from zero.
     */
    fun stop() {
        currentJob?.cancel()
    }

    /**
     * Tied to viewModelScope, so the loop also ends when the view model is cleared. The first
     * sample is taken immediately, then one per interval. viewModelScope runs on the main
     * dispatcher, which lets updateGraphData set the LiveData value directly.
     */
    private fun updateGraph() = viewModelScope.launch {
        while (isActive) {
            updateGraphData()
            delay(REFRESH_INTERVAL_MS)
        }
    }

    /**
     * The highest y across the series plus 5. For example, values peaking at 12.0 give an axis
     * maximum of 17.0. The fractioned series is not part of this maximum.
     */
    private fun calculateMaximumBitrate(): Float {
        val maximumAvailableBitrate = availableBitrateData.maxOf { it.y }
        val maximumBitrates = floatArrayOf(
            playingBitrateData.maxOf { it.y },
            advancedBlockedBitrateData.maxOf { it.y },
            averageBitrateData.maxOf { it.y },
            speedTestBitrateData.maxOf { it.y },
            downloadingBitrateData.maxOf { it.y },
            thermalBitrateLimitData.maxOf { it.y },
        )
        // Leave some headroom above the highest value
        return maxOf(maximumAvailableBitrate, *maximumBitrates) + 5
    }

    /**
     * Takes one snapshot from DebugDataProvider and DownloadSpeedTestResult and appends it to
     * every series at the same x.
     */
    private fun updateGraphData() {
        // The next x is one past the newest playing entry, starting at 0; the playing list serves
        // as the clock for all series.
        val xAxis = if (playingBitrateData.isEmpty()) {
            0f
        } else {
            playingBitrateData[playingBitrateData.size - 1].x + 1
        }

        // A missing video bitrate is recorded as 0, so every series still gains an entry this
        // tick.
        val playingBitrate = DebugDataProvider.instance.videoBitrate ?: 0

        val playingBitrateEntry = Entry(xAxis, playingBitrate.toFloat())
        val advBitrateEntry = Entry(xAxis, DebugDataProvider.instance.advancedBlockBitrate.toFloat())
        val fractionedBitrateEntry = Entry(xAxis, DebugDataProvider.instance.fractionedBitrate)
        val availableBitrateEntry = Entry(xAxis, DebugDataProvider.instance.availableBitrate.toFloat())
        val downloadingBitrateEntry = Entry(xAxis, DebugDataProvider.instance.downloadingBitrate.toFloat())
        val downloadSpeedBitrateEntry = Entry(xAxis, DownloadSpeedTestResult.latestResultAsMegabits().toFloat())
        val avgBitrateEntry = Entry(xAxis, DebugDataProvider.instance.averageBitrate.toFloat())
        val thermalBitrateEntry = Entry(xAxis, DebugDataProvider.instance.thermalLimit.toFloat())

        playingBitrateData.add(playingBitrateEntry)
        advancedBlockedBitrateData.add(advBitrateEntry)
        downloadingBitrateData.add(downloadingBitrateEntry)
        availableBitrateData.add(availableBitrateEntry)
        fractionedBitrateData.add(fractionedBitrateEntry)
        speedTestBitrateData.add(downloadSpeedBitrateEntry)
        averageBitrateData.add(avgBitrateEntry)
        thermalBitrateLimitData.add(thermalBitrateEntry)

        // Trimming after appending keeps each list at no more than DATA_SIZE entries.
        trimData()

        updatedData.value = true
    }

    /**
     * Removing at most one entry per list is enough because each call follows exactly one append.
     * All lists grow and shrink together, so they stay aligned.
     */
    private fun trimData() {
        if (playingBitrateData.size > DATA_SIZE) {
            playingBitrateData.removeAt(0)
        }

        if (availableBitrateData.size > DATA_SIZE) {
            availableBitrateData.removeAt(0)
        }

        if (advancedBlockedBitrateData.size > DATA_SIZE) {
            advancedBlockedBitrateData.removeAt(0)
        }

        if (fractionedBitrateData.size > DATA_SIZE) {
            fractionedBitrateData.removeAt(0)
        }

        if (downloadingBitrateData.size > DATA_SIZE) {
            downloadingBitrateData.removeAt(0)
        }

        if (speedTestBitrateData.size > DATA_SIZE) {
            speedTestBitrateData.removeAt(0)
        }

        if (averageBitrateData.size > DATA_SIZE) {
            averageBitrateData.removeAt(0)
        }

        if (thermalBitrateLimitData.size > DATA_SIZE) {
            thermalBitrateLimitData.removeAt(0)
        }
    }
}
