/*
 * Shows the subtitles list from the activity-scoped ViewingOptionsViewModel, using that view
 * model's subtitlesAdapter. It registers itself as the view model's restoreDefaultListener, so
 * refresh can re-attach the adapter after defaults are restored. The app bar is set up the same
 * way as in the font options screen.
 */
package com.obratia.core_ui.view_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratia.core_ui.BindingIds
import com.obratia.core_ui.R
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.fragments.BaseFragment
import com.obratia.core_ui.utility.StringResources
import com.obratia.core_ui.view_options.bridges.ViewOptionsRegistry

class ViewOptionsListFragment : BaseFragment(),  ViewOptionsRefresher {

    private val viewModel: ViewingOptionsViewModel by activityViewModels()
    private lateinit var recyclerView: RecyclerView

    private fun initAppBar() {
        frameState = ViewOptionsRegistry.Instance.current?.state
        frameState.player.setTitleText(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.viewing_options))
        ServiceLocator.getInstance().applyFrameState(activity, frameState)
    }

    /**
     * Assigning the adapter again, even the same instance, makes the RecyclerView drop its rows
     * and bind all of them anew.
     */
    override fun refresh() {
        recyclerView.adapter = viewModel.subtitlesAdapter
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        //inflating the layout
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_subtitle_options,
            container,
            false
        )
        binding.setVariable(BindingIds.viewModel, viewModel)
        binding.executePendingBindings()
        binding.lifecycleOwner = this

        // This replaces any listener set by the font options fragment, because both write the same
        // field on the shared view model.
        viewModel.restoreDefaultListener = this

        //subtitles list
        recyclerView = binding.root.findViewById(R.id.subtitles_list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Without an item animator, selection changes redraw rows directly instead of
        // cross-fading.
        recyclerView.itemAnimator = null
        recyclerView.adapter = viewModel.subtitlesAdapter

        //app bar
        initAppBar()

        return binding.root
    }
}
