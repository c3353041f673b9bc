/*
 * Samples eight metrics from DebugDataProvider and SpeedTestSettings once a second and draws them
 * as a line chart. A coroutine launched by start() appends one entry to each of eight rolling
 * lists, all at the same x, trims each list to the last 30 and sets updateSignal. The observer of
 * that signal calls bindChart, which wraps the lists in colored data sets, sizes both axes from
 * them and adds a thermal-status caption. stop() cancels the loop but keeps the lists, so a later
 * start() carries on from the last x.
 */
package com.draratro.exoplayer.debug.graph

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.draratro.exoplayer.R
import com.draratro.exoplayer.debug.DebugDataProvider
import com.draratro.exoplayer.speedtest.SpeedTestSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@UnstableApi
class PerformanceGraphViewModel : ViewModel() {

    /**
     * One sample per 1000 ms and a 30-entry window keep about the last 30 seconds on the chart.
     */
    companion object {
        private const val SAMPLE_INTERVAL_MS: Long = 1000L
        private const val MAX_SAMPLES: Int = 30
        private val PURPLE_SERIES_COLOR: Int = Color.rgb(119, 52, 235)
    }

    /**
     * Every sample adds exactly one entry to each list, all with the same x, so the lists stay
     * equal in length and aligned; redSamples also supplies the x sequence and the x-axis minimum.
     */
    private val redSamples = ArrayList<Entry>()
    private val greenSamples = ArrayList<Entry>()
    private val redErrorSamples = ArrayList<Entry>()
    private val darkGreenSamples = ArrayList<Entry>()
    private val yellowSamples = ArrayList<Entry>()
    private val blueSamples = ArrayList<Entry>()
    private val graySamples = ArrayList<Entry>()
    private val purpleSamples = ArrayList<Entry>()

    /**
     * Null before the first start(); after stop() it holds a cancelled job, which start()
     * replaces.
     */
    private var samplingJob: Job? = null

    /**
     * Only ever set to true; observers react to each assignment, not to the value.
     */
    val updateSignal = MutableLiveData<Boolean>()

    /**
     * Every sample list must be non-empty, because maxOf throws on an empty list. bindChart runs
     * only after sample() has added to all eight lists, so this holds. The result is the largest
     * y across the lists plus 5 as headroom: a peak of 12 gives a top of 17.
     */
    private fun computeMaxY(): Float {
        val greenCoT = greenSamples.maxOf { it.y }
        val redCoT = redSamples.maxOf { it.y }
        val redErrorCot = redErrorSamples.maxOf { it.y }
        val grayCot = graySamples.maxOf { it.y }
        val blueCot = blueSamples.maxOf { it.y }
        val yellowCot = yellowSamples.maxOf { it.y }
        val purpleCot = purpleSamples.maxOf { it.y }

        return maxOf(
            greenCoT,
            redCoT,
            redErrorCot,
            grayCot,
            blueCot,
            yellowCot,
            purpleCot
        ) + 5
    }

    /**
     * currentThermalStatus exists only from API 29 (Q); on older devices, or for a status not
     * listed below, the text falls through to thermalUnknown.
     */
    private fun thermalStatusText(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val powerManager =
                context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            when (powerManager.currentThermalStatus) {
                PowerManager.THERMAL_STATUS_NONE -> return context.getString(R.string.thermalNone)
                PowerManager.THERMAL_STATUS_LIGHT -> return context.getString(R.string.thermalLight)
                PowerManager.THERMAL_STATUS_MODERATE -> return context.getString(R.string.thermalModerate)
                PowerManager.THERMAL_STATUS_SEVERE -> return context.getString(R.string.thermalSevere)
                PowerManager.THERMAL_STATUS_CRITICAL -> return context.getString(R.string.thermalCritical)
                PowerManager.THERMAL_STATUS_EMERGENCY -> return context.getString(R.string.thermalEmergency)
                PowerManager.THERMAL_STATUS_SHUTDOWN -> return context.getString(R.string.thermalShutdown)
            }
        }
        return context.getString(R.string.thermalUnknown)
    }

    /**
     * The red line plots redErrorSamples, the values from getCurrentBitrateMbps.
     */
    private fun createRedSeries(context: Context): LineDataSet =
        LineDataSet(
            redErrorSamples,
            context.getString(R.string.redSeriesLabel)
        ).also {
            it.setColor(Color.RED)
            it.setValueTextColor(Color.RED)
        }

    /**
     * The green line plots greenSamples, from getBitrateCeilingMbps.
     */
    private fun createGreenSeries(context: Context): LineDataSet =
        LineDataSet(
            greenSamples,
            context.getString(R.string.greenSeriesLabel)
        ).also {
            it.setColor(Color.rgb(153, 234, 153))
            it.setValueTextColor(Color.rgb(153, 234, 153))
        }

    /**
     * The gray line plots graySamples, from getEstimatedBitrateMbps.
     */
    private fun createGraySeries(context: Context): LineDataSet =
        LineDataSet(
            graySamples,
            context.getString(R.string.graySeriesLabel)
        ).also {
            it.setColor(Color.DKGRAY)
            it.setValueTextColor(Color.DKGRAY)
        }

    /**
     * The yellow line plots yellowSamples, from getBitrateMbps.
     */
    private fun createYellowSeries(context: Context): LineDataSet =
        LineDataSet(
            yellowSamples,
            context.getString(R.string.yellowSeriesLabel)
        ).also {
            it.setColor(Color.YELLOW)
            it.setValueTextColor(Color.YELLOW)
        }

    /**
     * The dark green line plots darkGreenSamples, from getBitrateThreshold.
     */
    private fun createDarkGreenSeries(context: Context): LineDataSet =
        LineDataSet(
            darkGreenSamples,
            context.getString(R.string.darkGreenSeriesLabel)
        ).also {
            it.setColor(Color.rgb(68, 187, 68))
            it.setValueTextColor(Color.rgb(68, 187, 68))
        }

    /**
     * The blue line plots redSamples, from getVideoBitrateMbps with null taken as 0.
     */
    private fun createBlueSeries(context: Context): LineDataSet =
        LineDataSet(
            redSamples,
            context.getString(R.string.blueSeriesLabel)
        ).also {
            it.setColor(Color.BLUE)
            it.setValueTextColor(Color.BLUE)
        }

    /**
     * The white line plots blueSamples, which hold SpeedTestSettings.latestBitrate.
     */
    private fun createWhiteSeries(context: Context): LineDataSet =
        LineDataSet(
            blueSamples,
            context.getString(R.string.whiteSeriesLabel)
        ).also {
            it.setColor(Color.WHITE)
            it.setValueTextColor(Color.WHITE)
        }

    /**
     * The purple line plots purpleSamples, from getThermalRating.
     */
    private fun createPurpleSeries(context: Context): LineDataSet =
        LineDataSet(
            purpleSamples,
            context.getString(R.string.purpleSeriesLabel)
        ).also {
            it.setColor(PURPLE_SERIES_COLOR)
            it.setValueTextColor(PURPLE_SERIES_COLOR)
        }

    /**
     * Reads the thermal status again on each call, so the caption follows the device state once
     * per sample.
     */
    private fun createDescription(context: Context): Description {
        val description = Description()

        description.setText(buildString {
            append(context.getString(R.string.thermalDescription))
            append(" ")
            append(thermalStatusText(context))
        })
        description.setTextColor(Color.WHITE)
        description.setYOffset(20F)

        return description
    }

    // Keeps only the most recent MAX_SAMPLES entries of each series.
    private fun trimHistory() {
        // One removeAt(0) per list is enough because sample() adds exactly one entry before each
        // call: a list that reaches 31 drops its oldest entry and is back at 30.
        if (redSamples.size > MAX_SAMPLES) {
            redSamples.removeAt(0)
        }
        if (greenSamples.size > MAX_SAMPLES) {
            greenSamples.removeAt(0)
        }
        if (redErrorSamples.size > MAX_SAMPLES) {
            redErrorSamples.removeAt(0)
        }
        if (darkGreenSamples.size > MAX_SAMPLES) {
            darkGreenSamples.removeAt(0)
        }
        if (yellowSamples.size > MAX_SAMPLES) {
            yellowSamples.removeAt(0)
        }
        if (blueSamples.size > MAX_SAMPLES) {
            blueSamples.removeAt(0)
        }
        if (graySamples.size > MAX_SAMPLES) {
            graySamples.removeAt(0)
        }
        if (purpleSamples.size > MAX_SAMPLES) {
            purpleSamples.removeAt(0)
        }
    }

    private fun startSampling(): Job {
        // Runs in viewModelScope, so it ends when the view model is cleared and runs on the main
        // thread, where assigning updateSignal.value is allowed. The first sample is taken at
        // once, then one every SAMPLE_INTERVAL_MS, and cancellation takes effect at delay.
        return viewModelScope.launch {
            while (isActive) {
                sample()
                delay(SAMPLE_INTERVAL_MS)
            }
        }
    }

    private fun sample() {
        // x is one past the last red sample's x, starting at 0. It keeps growing after old
        // entries are trimmed, so the window slides. After 35 samples, the red list holds x values
        // 5 through 34.
        val x = if (redSamples.isEmpty()) {
            0f
        } else {
            redSamples.last().x + 1
        }

        val debugDataProvider = DebugDataProvider.instance

        // getVideoBitrateMbps may return null; it is recorded as 0 so this series still gets one
        // entry for each x.
        val redEntry = Entry(x, (debugDataProvider.getVideoBitrateMbps() ?: 0).toFloat())
        val redCotEntry = Entry(x, debugDataProvider.getCurrentBitrateMbps().toFloat())
        val thirdEntry = Entry(x, debugDataProvider.getBitrateThreshold())
        val fourthEntry = Entry(x, debugDataProvider.getBitrateCeilingMbps().toFloat())
        val fifthEntry = Entry(x, debugDataProvider.getBitrateMbps().toFloat())
        val sixthEntry = Entry(x, SpeedTestSettings.latestBitrate.toFloat())
        val seventhEntry = Entry(x, debugDataProvider.getEstimatedBitrateMbps().toFloat())
        val eighthEntry = Entry(x, debugDataProvider.getThermalRating().toFloat())

        // This block, not the entry names, decides which metric goes into which list: fourthEntry
        // (ceiling) goes to greenSamples and sixthEntry (speed test) goes to blueSamples.
        redSamples += redEntry
        redErrorSamples += redCotEntry
        yellowSamples += fifthEntry
        greenSamples += fourthEntry
        darkGreenSamples += thirdEntry
        blueSamples += sixthEntry
        graySamples += seventhEntry
        purpleSamples += eighthEntry

        trimHistory()
        updateSignal.value = true
    }

    /**
     * Runs for each update signal. It builds all eight data sets anew over the current lists, then
     * sets the axes and caption and redraws.
     */
    fun bindChart(context: Context, lineChart: LineChart) {
        val seriesList = ArrayList<LineDataSet>().apply {
            add(createGreenSeries(context))
            add(createDarkGreenSeries(context))
            add(createBlueSeries(context))
            add(createRedSeries(context))
            add(createYellowSeries(context))
            add(createWhiteSeries(context))
            add(createGraySeries(context))
            add(createPurpleSeries(context))
        }

        lineChart.data = LineData(seriesList)

        val xAxis = lineChart.xAxis
        xAxis.setGranularity(1F)
        xAxis.setEnabled(true)
        xAxis.setTextColor(Color.WHITE)
        // The x axis starts at the oldest sample still kept, so after 35 samples it begins at 5
        // and the chart scrolls as the window slides.
        val minX = if (redSamples.isEmpty()) {
            0F
        } else {
            redSamples.first().x
        }
        xAxis.setAxisMinimum(minX)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)

        val axisLeft = lineChart.axisLeft
        axisLeft.setAxisMinimum(0F)
        // The top is recomputed on each update, so the scale shrinks again once a high peak leaves
        // the 30-sample window.
        axisLeft.setAxisMaximum(computeMaxY())
        axisLeft.setTextColor(Color.WHITE)

        lineChart.xAxis.setDrawGridLines(false)
        lineChart.axisLeft.setDrawGridLines(false)
        lineChart.axisRight.setEnabled(false)
        lineChart.description.setEnabled(false)
        lineChart.legend.setTextColor(Color.WHITE)
        lineChart.description = createDescription(context)
        // invalidate() asks the chart to redraw with the new data and settings.
        lineChart.invalidate()
    }

    fun start() {
        // A new job is launched when there is none or stop() has cancelled the last one. Otherwise
        // launch has already started the existing job, so start() on it has no effect and no
        // second loop begins.
        if (samplingJob == null || samplingJob?.isCancelled == true) {
            samplingJob = startSampling()
        } else {
            samplingJob?.start()
        }
    }

    fun stop() {
        // Cancels only the loop. The sample lists and the last value of updateSignal remain, so a
        // restart continues from the last x.
        samplingJob?.cancel()
    }
}
