/*
 * Shows the bitrate chart. It inflates the chart layout, resolves PerformanceGraphViewModel
 * through the library's own Koin instance, and on each updateSignal emission has it bind data into
 * binding.chart. Collection starts in onAttach and stops in onDetach, so it spans attachment
 * rather than the view's life.
 */
package com.draratro.exoplayer.debug.graph

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.util.UnstableApi
import com.draratro.exoplayer.R
import com.draratro.exoplayer.SonyLibrary
import app.binding.ChartBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@UnstableApi
internal class SonyGraphing : Fragment(R.layout.chart), KoinComponent {

    /**
     * checkNotNull throws IllegalStateException if the library's Koin application has not been
     * set.
     */
    override fun getKoin(): Koin {
        return checkNotNull(SonyLibrary.SonyKoinContext.koinApp).koin
    }

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that span.
     */
    private var _binding: ChartBinding? = null
    private val binding get() = checkNotNull(_binding)

    private val sonyBitrateGraphingViewModel: PerformanceGraphViewModel by lazy {
        getViewModel<PerformanceGraphViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ChartBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ends callbacks when the view is destroyed, so binding
        // is never read after it is cleared.
        sonyBitrateGraphingViewModel.updateSignal.observe(viewLifecycleOwner) {
            sonyBitrateGraphingViewModel.bindChart(
                requireContext(),
                binding.chart,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        sonyBitrateGraphingViewModel.start()
    }

    override fun onDetach() {
        super.onDetach()

        sonyBitrateGraphingViewModel.stop()
    }
}
