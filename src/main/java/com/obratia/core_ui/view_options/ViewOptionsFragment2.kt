/*
 * Binds the fragment_font_options layout to the activity-scoped ViewingOptionsViewModel. It
 * registers itself both as the view model's font click listener and as its restoreDefaultListener.
 * Tapping one of the five font option views puts that option's adapter into the list and posts the
 * choice to selectedFontOption. refresh and onCreateView read that LiveData to choose the adapter
 * again, which keeps the list in step after defaults are restored or the view is recreated.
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

/* Shows the font options list and switches its adapter by the selected font option. */

class ViewOptionsFragment2 : BaseFragment(), View.OnClickListener,ViewOptionsRefresher {

    /**
     * Scoped to the activity, so the adapters and selected option are shared with
     * ViewOptionsListFragment and outlive this fragment's view.
     */
    private val viewModel: ViewingOptionsViewModel by activityViewModels()
    private lateinit var recyclerView: RecyclerView



    private fun initAppBar() {
        // The title and frame state are taken from the registry's current entry and then applied
        // to the hosting activity.
        frameState = ViewOptionsRegistry.Instance.current?.state
        frameState.player.setTitleText(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.viewing_options))
        ServiceLocator.getInstance().applyFrameState(activity, frameState)
    }

    /**
     * Called through ViewOptionsRefresher when defaults are restored. A null option value matches
     * no branch and leaves the current adapter in place.
     */
    override fun refresh() {
        when (viewModel.selectedFontOption.value) {
            ViewingOptionsViewModel.FontOption.SIZE -> recyclerView.adapter =  viewModel.fontSizesAdapter
            ViewingOptionsViewModel.FontOption.FAMILY -> recyclerView.adapter = viewModel.fontFamiliesAdapter
            ViewingOptionsViewModel.FontOption.COLOR -> recyclerView.adapter = viewModel.fontColorAdapter
            ViewingOptionsViewModel.FontOption.OPACITY -> recyclerView.adapter =  viewModel.fontOpacitiesAdapter
            ViewingOptionsViewModel.FontOption.EFFECT -> recyclerView.adapter =  viewModel.fontEdgeStylesAdapter
            else -> {}
        }
    }

    /**
     * The adapter is set here directly because postValue only updates selectedFontOption once the
     * main thread runs the posted task. Reading the value right after posting would still give the
     * previous option. The scroll bar is shown for color, size and family and hidden for effect
     * and opacity.
     */
    override fun onClick(view: View?) {

        if (view != null) {
            when(view.id){
                R.id.font_color_option->{
                    recyclerView.adapter = viewModel.fontColorAdapter
                    viewModel.selectedFontOption.postValue(ViewingOptionsViewModel.FontOption.COLOR)
                    recyclerView.isVerticalScrollBarEnabled = true
                }
                R.id.font_size_option -> {
                    recyclerView.adapter = viewModel.fontSizesAdapter
                    viewModel.selectedFontOption.postValue(ViewingOptionsViewModel.FontOption.SIZE)
                    recyclerView.isVerticalScrollBarEnabled = true
                }

                R.id.font_effect_option -> {
                    recyclerView.adapter = viewModel.fontEdgeStylesAdapter
                    viewModel.selectedFontOption.postValue(ViewingOptionsViewModel.FontOption.EFFECT)
                    recyclerView.isVerticalScrollBarEnabled = false
                }
                R.id.font_opacity_option -> {
                    recyclerView.adapter = viewModel.fontOpacitiesAdapter
                    viewModel.selectedFontOption.postValue(ViewingOptionsViewModel.FontOption.OPACITY)
                    recyclerView.isVerticalScrollBarEnabled = false
                }
                R.id.font_family_option -> {
                    recyclerView.adapter = viewModel.fontFamiliesAdapter
                    viewModel.selectedFontOption.postValue(ViewingOptionsViewModel.FontOption.FAMILY)
                    recyclerView.isVerticalScrollBarEnabled = true
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        //inflating the layout and setting click listener
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_font_options, container, false
        )
        binding.setVariable(BindingIds.viewModel, viewModel)
        binding.executePendingBindings()
        // A lifecycle owner is needed for LiveData used in the layout's binding expressions to
        // keep updating the views.
        binding.lifecycleOwner = this

        // The view model keeps references to this fragment from here on. Whichever fragment
        // registers last as restoreDefaultListener receives refresh calls.
        viewModel.setFontOnClickListener(this)
        viewModel.restoreDefaultListener = this

        recyclerView = binding.root.findViewById(R.id.font_options_list)

        recyclerView.layoutManager = LinearLayoutManager(context)

        // Uses the same mapping as refresh. If no option has been chosen yet, the list starts with
        // no adapter and shows no rows.
        when (viewModel.selectedFontOption.value) {
            ViewingOptionsViewModel.FontOption.SIZE -> recyclerView.adapter =  viewModel.fontSizesAdapter
            ViewingOptionsViewModel.FontOption.FAMILY -> recyclerView.adapter = viewModel.fontFamiliesAdapter
            ViewingOptionsViewModel.FontOption.COLOR -> recyclerView.adapter = viewModel.fontColorAdapter
            ViewingOptionsViewModel.FontOption.OPACITY -> recyclerView.adapter =  viewModel.fontOpacitiesAdapter
            ViewingOptionsViewModel.FontOption.EFFECT ->  recyclerView.adapter =  viewModel.fontEdgeStylesAdapter
            else -> {}
        }

        // With no item animator, the notifyItemChanged calls from selectItem redraw rows at once
        // instead of running change animations.
        recyclerView.itemAnimator = null

        //app bar
        initAppBar()

        return binding.root
    }
}
