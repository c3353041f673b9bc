/*
 * Samples per-core CPU usage and available memory once a second in viewModelScope, keeps the
 * latest 30 points of each, and posts to chartUpdates after every sample. The observer then calls
 * updateChart, which builds line data sets from that history and configures the axes, so a chart
 * is built only after sampling has run. monitoringEnabled hides or shows the core series and the
 * left axis, while sampling continues either way.
 */
package com.draratro.exoplayer.deviceusage

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.draratro.exoplayer.R
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CpuUsageViewModel(
    private val cpuDataProvider: CpuDataProvider,
    private val memoryDataProvider: MemoryDataProvider,
) : ViewModel() {
    // サンプリングジョブ
    private var pollJob: Job? = null

    companion object {
        private const val POLL_INTERVAL_MS = 1000L
        private const val MAX_HISTORY_SIZE = 30
    }

    /**
     * Blue component base for core colours: core n gets blue 20 + 10n, so core 0 is 20 and core 3
     * is 50.
     */
    private val colorBase = 20

    // サンプリング判定フラグ
    var monitoringEnabled: Boolean = true

    /**
     * One entry list per core, indexed by core number; every sample gives all cores and
     * memoryHistory the same x.
     */
    private val cpuHistory = mutableListOf<MutableList<Entry>>()
    private val memoryHistory = mutableListOf<Entry>()

    /**
     * Per-core first and second values from getCoreValueRange, refilled on each chart build and
     * read only for the left axis bounds.
     */
    private val xValues = mutableListOf<Long>()
    private val yValues = mutableListOf<Long>()

    // チャート更新通知
    val chartUpdates = MutableLiveData<Boolean>()

    // CPUコアごとのデータセットを作成
    private fun createCoreDataSet(
        coreNumber: Int,
        context: Context,
    ): LineDataSet =
        LineDataSet(
            cpuHistory[coreNumber],
            context.getString(R.string.debug_cpu_core_label, coreNumber + 1),
        ).apply {
            val coreColor = Color.rgb(153, 234, colorBase + coreNumber * 10)
            setColor(coreColor)
            setValueTextColor(coreColor)
            setAxisDependency(YAxis.AxisDependency.LEFT)
        }

    // メモリーのデータセットを作成
    private fun createMemoryDataSet(context: Context): LineDataSet =
        LineDataSet(
            memoryHistory,
            context.getString(R.string.debug_memory_label),
        ).apply {
            setColor(Color.RED)
            setValueTextColor(Color.RED)
            setAxisDependency(YAxis.AxisDependency.RIGHT)
        }

    // チャートデータを構築
    private fun buildChartData(context: Context): LineData {
        val dataSets = mutableListOf<LineDataSet>()

        // コアごとのデータセットリスト
        if (monitoringEnabled) {
            xValues.clear()
            yValues.clear()
            for (i in 0 until cpuDataProvider.getCoreCount()) {
                val data = cpuDataProvider.getCoreValueRange(i)

                // The lists were just cleared and i rises from 0, so add(i, ...) appends in core
                // order.
                xValues.add(i, data.first)
                yValues.add(i, data.second)

                // createCoreDataSet indexes cpuHistory by i, so each core reported here must
                // already have been sampled.
                dataSets.add(createCoreDataSet(i, context))
            }
        }

        // メモリのデータセットを追加
        dataSets.add(createMemoryDataSet(context))

        return LineData(dataSets)
    }

    // 最小X値を取得
    private fun getMinXValue(): Float = Collections.min(xValues).toFloat()

    private fun getMaxYValue(): Float = Collections.max(yValues).toFloat()

    // 定期的なサンプリング処理
    private fun startPollingJob() =
        viewModelScope.launch {
            // Samples first and then waits, so the first point appears at once; the loop ends when
            // viewModelScope is cancelled.
            while (isActive) {
                sampleUsage()
                delay(POLL_INTERVAL_MS)
            }
        }

    // 左Y軸の設定
    private fun configureLeftAxis(leftAxis: YAxis) {
        if (monitoringEnabled) {
            leftAxis.setEnabled(true)
            // For example, ranges (300, 1800) and (500, 2400) give an axis from 100 to 2600; min
            // and max need at least one core in the lists.
            leftAxis.setAxisMinimum(getMinXValue() - 200)
            leftAxis.setAxisMaximum(getMaxYValue() + 200)
            leftAxis.setTextColor(Color.WHITE)
        } else {
            leftAxis.setEnabled(false)
        }
    }

    // 右Y軸の設定
    private fun configureRightAxis(rightAxis: YAxis) {
        // The available-memory series is drawn against 0 up to total memory in MB.
        rightAxis.setAxisMaximum(memoryDataProvider.getTotalMemoryMb().toFloat())
        rightAxis.setAxisMinimum(0f)
        rightAxis.setTextColor(Color.WHITE)
    }

    // X軸の設定
    private fun configureXAxis(xAxis: XAxis) {
        xAxis.setGranularity(1f)
        xAxis.setTextColor(Color.WHITE)
        // Starts at the oldest remaining x of core 0, or 0 before any sample; after 31 samples
        // this is 1.
        xAxis.setAxisMinimum(cpuHistory.takeIf { it.isNotEmpty() && it[0].isNotEmpty() }?.get(0)?.get(0)?.x ?: 0f)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
    }

    // 履歴のサイズを制限
    private fun trimHistory() {
        // Each sample adds one entry per list, so dropping a single oldest entry keeps each list
        // at 30.
        cpuHistory.forEach { if (it.size > MAX_HISTORY_SIZE) it.removeAt(0) }
        if (memoryHistory.size > MAX_HISTORY_SIZE) memoryHistory.removeAt(0)
    }

    // CPU/メモリの値を取得して履歴に追加
    private fun sampleUsage() {
        val latestX =
            if (cpuHistory.isNotEmpty() && cpuHistory[0].isNotEmpty()) {
                // x advances by 1 per sample from core 0's last point: 0, 1, 2 and so on.
                cpuHistory[0].last().x + 1
            } else {
                0f
            }

        for (i in 0 until cpuDataProvider.getCoreCount()) {
            val newCpuUsage = cpuDataProvider.getCoreUsage(i)
            val newEntry = Entry(latestX, newCpuUsage)
            // コアのリストが無い場合は作成
            if (cpuHistory.size - 1 >= i) {
                cpuHistory[i].add(newEntry)
            } else {
                cpuHistory.add(mutableListOf(newEntry))
            }
        }

        val newMemoryUsage = memoryDataProvider.getAvailableMemoryMb().toFloat()
        val memoryEntry = Entry(latestX, newMemoryUsage)
        memoryHistory.add(memoryEntry)

        trimHistory()
        chartUpdates.value = true
    }

    fun updateChart(
        context: Context,
        lineChart: LineChart,
    ) = with(lineChart) {
        // Data is set first because buildChartData also refreshes the values the left axis reads.
        setData(buildChartData(context))
        configureXAxis(xAxis)
        configureLeftAxis(axisLeft)
        configureRightAxis(axisRight)
        xAxis.setDrawGridLines(false)
        axisLeft.setDrawGridLines(false)
        axisRight.setDrawGridLines(false)
        // 説明非表示
        description.setEnabled(false)
        // 凡例の色を白に設定
        legend.setTextColor(Color.WHITE)
        invalidate()
    }

    fun startPolling() {
        // launch starts the job at once, so start() on an existing job does nothing and repeated
        // calls never begin a second loop.
        pollJob?.let { job ->
            job.start()
        } ?: run {
            pollJob = startPollingJob()
        }
    }
}
