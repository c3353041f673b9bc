/*
 * Shows one list backed by the activity-scoped ViewingOptionsViewModel's audioAdapter, and lets
 * that view model call back into it through restoreDefaultListener. onCreateView binds the view
 * model to the layout, attaches the adapter, then calls bindToActivity to set the title and apply
 * the current frame state from ViewOptionsRegistry.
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

class ViewOptionsBasicFragment : BaseFragment(), ViewOptionsRefresher {
    private lateinit var recyclerView: RecyclerView


    private fun bindToActivity() {
        // frameState is taken from the registry's current entry, and the !! below throws if there
        // is no current entry or its state is null.
        frameState = ViewOptionsRegistry.Instance.current?.state
        frameState!!.let {
            it.player.setTitleText(ServiceLocator.getInstance().stringResources.get(StringResources.StringKey.viewing_options))
            ServiceLocator.getInstance().applyFrameState(activity, it)
        }
    }

    /**
     * Reached through restoreDefaultListener; setting the adapter again makes the list drop its
     * item views and rebuild them from the adapter.
     */
    override fun refresh() {
        recyclerView.setAdapter(viewModel.audioAdapter)
    }


    private val viewModel: ViewingOptionsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.view_options_basic, container, false)
        dataBinding.setVariable(BindingIds.viewModel, viewModel)
        dataBinding.executePendingBindings()
        dataBinding.lifecycleOwner = this

        // Plain assignment, so whichever fragment sets this last becomes the one refreshed.
        viewModel.restoreDefaultListener = this

        recyclerView = dataBinding.root.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setAdapter(viewModel.audioAdapter)
        // With no item animator, item updates redraw in place without change animations.
        recyclerView.itemAnimator = null

        bindToActivity()

        return dataBinding.root
    }
}
