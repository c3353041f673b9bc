/*
 * Shows one list that switches among four adapters held by the activity-scoped
 * ViewingOptionsViewModel: background colors, background opacity, border colors and border
 * opacity. The view model's selectedBackgroundTarget records which one is chosen, and because the
 * view model outlives this fragment's view, onCreateView uses it to reopen the last choice.
 * onClick swaps the adapter at once and posts the new target. refresh reattaches the adapter that
 * matches the stored target. bindToActivity finally sets the title and applies the registry's
 * current frame state.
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

class ViewOptionsFragment : BaseFragment(), View.OnClickListener, ViewOptionsRefresher {
    private lateinit var recyclerView: RecyclerView


    private fun bindToActivity() {
        // The !! on the next line throws if the registry has no current entry or its state is
        // null.
        frameState = ViewOptionsRegistry.Instance.current?.state
        frameState!!.let {
            it.player.setTitleText(ServiceLocator.getInstance().stringResources.get(StringResources.StringKey.viewing_options))
            ServiceLocator.getInstance().applyFrameState(activity, it)
        }
    }

    /**
     * Picks the adapter from the stored target, not from the adapter already shown, so it shows
     * whatever selectedBackgroundTarget holds when it runs.
     */
    override fun refresh() {
        when (viewModel.selectedBackgroundTarget.value) {
            ViewingOptionsViewModel.BackgroundTarget.BACKGROUND_COLOR -> recyclerView.setAdapter(viewModel.backgroundColorsAdapter)
            ViewingOptionsViewModel.BackgroundTarget.BACKGROUND_OPACITY -> recyclerView.setAdapter(viewModel.backgroundOpacityAdapter)
            ViewingOptionsViewModel.BackgroundTarget.BORDER_COLOR -> recyclerView.setAdapter(viewModel.borderColorsAdapter)
            ViewingOptionsViewModel.BackgroundTarget.BORDER_OPACITY -> recyclerView.setAdapter(viewModel.borderOpacityAdapter)
            // No target chosen yet: the list keeps its current adapter, or none.
            null -> {}
        }
    }

    override fun onClick(view: View?) {
        // A null view is ignored, and ids other than the four buttons fall through with no change.
        view?.let { v ->
            when (v.id) {
                R.id.background_color_button -> {
                    // The adapter is set here directly because postValue updates
                    // selectedBackgroundTarget only later, on the main thread.
                    recyclerView.setAdapter(viewModel.backgroundColorsAdapter)
                    viewModel.selectedBackgroundTarget.postValue(ViewingOptionsViewModel.BackgroundTarget.BACKGROUND_COLOR)
                    // Color lists show a vertical scroll bar, and opacity lists hide it.
                    recyclerView.setVerticalScrollBarEnabled(true)
                }
                R.id.background_opacity_button -> {
                    recyclerView.setAdapter(viewModel.backgroundOpacityAdapter)
                    viewModel.selectedBackgroundTarget.postValue(ViewingOptionsViewModel.BackgroundTarget.BACKGROUND_OPACITY)
                    recyclerView.setVerticalScrollBarEnabled(false)
                }
                R.id.border_color_button -> {
                    recyclerView.setAdapter(viewModel.borderColorsAdapter)
                    viewModel.selectedBackgroundTarget.postValue(ViewingOptionsViewModel.BackgroundTarget.BORDER_COLOR)
                    recyclerView.setVerticalScrollBarEnabled(true)
                }
                R.id.border_opacity_button -> {
                    recyclerView.setAdapter(viewModel.borderOpacityAdapter)
                    viewModel.selectedBackgroundTarget.postValue(ViewingOptionsViewModel.BackgroundTarget.BORDER_OPACITY)
                    recyclerView.setVerticalScrollBarEnabled(false)
                }
            }
        }
    }


    private val viewModel: ViewingOptionsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.view_options, container, false)
        dataBinding.setVariable(BindingIds.viewModel, viewModel)
        dataBinding.executePendingBindings()
        dataBinding.lifecycleOwner = this

        // Hands this fragment, whose onClick handles the four background and border button ids, to
        // the view model.
        viewModel.setBackgroundBorderOnClickListener(this)
        // The last fragment to assign this is the one the view model refreshes.
        viewModel.restoreDefaultListener = this

        recyclerView = dataBinding.root.findViewById(R.id.background_border_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Example: the user picked BORDER_OPACITY and the view is then recreated. The
        // activity-scoped value is still BORDER_OPACITY, so borderOpacityAdapter comes back. The
        // scroll-bar setting from onClick is not reapplied here.
        when (viewModel.selectedBackgroundTarget.value) {
            ViewingOptionsViewModel.BackgroundTarget.BACKGROUND_COLOR -> recyclerView.setAdapter(viewModel.backgroundColorsAdapter)
            ViewingOptionsViewModel.BackgroundTarget.BACKGROUND_OPACITY -> recyclerView.setAdapter(viewModel.backgroundOpacityAdapter)
            ViewingOptionsViewModel.BackgroundTarget.BORDER_COLOR -> recyclerView.setAdapter(viewModel.borderColorsAdapter)
            ViewingOptionsViewModel.BackgroundTarget.BORDER_OPACITY -> recyclerView.setAdapter(viewModel.borderOpacityAdapter)
            null -> {}
        }

        // Without an item animator, rebinding items redraws them without change animations.
        recyclerView.itemAnimator = null

        bindToActivity()

        return dataBinding.root
    }
}
