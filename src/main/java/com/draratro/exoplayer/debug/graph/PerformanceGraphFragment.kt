/*
 * Shows the live performance chart: the view model's sampling runs from attach to detach, but the
 * chart view exists only between view creation and destruction. Each update signal from the view
 * model redraws the chart into the current binding.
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
import com.draratro.exoplayer.SonyPlayerLibrary
import app.binding.ChartBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@UnstableApi
class PerformanceGraphFragment : Fragment(R.layout.chart), KoinComponent {

    private val viewModel: PerformanceGraphViewModel by viewModel()

    /**
     * All Koin lookups, including the viewModel delegate, go to the library's holder; the !!
     * throws if its Koin application has not been set by then.
     */
    override fun getKoin(): Koin = SonyPlayerLibrary.KoinHolder.koinApplication!!.koin

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.start()
    }

    private var binding: ChartBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChartBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so this runs only while binding is non-null.
        viewModel.updateSignal.observe(viewLifecycleOwner) {
            viewModel.bindChart(requireContext(), binding!!.chart)
        }
    }
}
