/*
 * Hosts a chart whose content comes from a CpuUsageViewModel built through Koin, using the Koin
 * instance held by SonyPlayerLibrary. The view binding exists only while the view does, and once
 * the view is created every value posted to the view model's chartUpdates redraws the chart.
 * Callers switch the per-core display with setShowCpuUsage and start sampling with
 * startUsagePolling.
 */
package com.draratro.exoplayer.deviceusage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.media3.common.util.UnstableApi
import com.draratro.exoplayer.R
import com.draratro.exoplayer.SonyPlayerLibrary
import app.binding.ChartDetailBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent

@UnstableApi
class CpuUsageFragment :
    Fragment(R.layout.debug_chart_detail),
    KoinComponent {
    /**
     * Set in onCreateView and cleared in onDestroyView so the destroyed view hierarchy is not
     * held.
     */
    private var binding: ChartDetailBinding? = null
    @OptIn(KoinInternalApi::class)
    private val koinScope = getKoinScope()
    private val viewModelLazy =
        createViewModelLazy(CpuUsageViewModel::class, { viewModelStore }, {
            KoinViewModelFactory(CpuUsageViewModel::class, koinScope)
        })

    /**
     * Throws if the library's Koin application has not been created yet, so the view model must
     * not be resolved before then.
     */
    override fun getKoin(): Koin = SonyPlayerLibrary.KoinHolder.koinApplication!!.koin

    private val requireBinding: ChartDetailBinding
        get() = binding!!

    private val requireViewModel: CpuUsageViewModel
        get() = viewModelLazy.value

    // サンプリング判定フラグに応じて表示を切り替え
    private fun updateChartVisibility() =
        if (requireViewModel.monitoringEnabled) {
            binding?.valueView?.visibility = View.VISIBLE
        } else {
            binding?.valueView?.visibility = View.GONE
        }

    // サンプリング判定フラグを設定出来るようにし、チャートの表示を更新
    fun setShowCpuUsage(showCpuUsage: Boolean) {
        requireViewModel.monitoringEnabled = showCpuUsage
        updateChartVisibility()
    }

    // 監視開始
    fun startUsagePolling() {
        requireViewModel.startPolling()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ChartDetailBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        updateChartVisibility()

        // The posted value is ignored; every emission rebuilds the chart from the view model's
        // current history.
        requireViewModel.chartUpdates.observe(viewLifecycleOwner) {
            requireViewModel.updateChart(requireContext(), requireBinding.chart)
        }
    }
}
