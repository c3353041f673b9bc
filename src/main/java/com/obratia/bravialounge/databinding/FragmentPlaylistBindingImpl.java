/*
 * Binds a PlaylistFragmentViewModel and a TopDetailsViewModel to the playlist layout, which holds
 * a RecyclerView, a ProgressBar and an included top details layout whose root visibility is also
 * driven. Setters and property listeners set bits in mDirtyFlags under the object lock and request
 * a rebind. executeBindings then takes and clears those bits, reads the matching view model
 * properties, picks a top margin dimension from a boolean property and writes visibilities and the
 * margin to the views. The included binding gets the top details model, the lifecycle owner and
 * invalidation from here, and its own bindings run last.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class FragmentPlaylistBindingImpl extends FragmentPlaylistBinding  {

    /**
     * Slot 0 is the root, which includes top_details_layout into slot 3; slots 1 and 2 are the
     * RecyclerView and ProgressBar.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so only tagged views and the included layout are collected.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {3},
            new int[] {R.layout.top_details_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and hands the four-slot array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 covers listener ids 0 to 2; the VerticalGridView slot gets null, so
        // playlistVerticalGridView stays null in this class and every list write goes to
        // playlistRecyclerView.
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , null
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.playlistLoading.setTag(null);
        this.playlistRecyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x80 so the first pass writes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the full-invalidate bit is 0x80, not 0x40, because this binding uses one
                // more property bit; 0x80 lies in every mask executeBindings tests.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty flags and must be invalidated too.
        playlistDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts, since executeBindings ends with
        // executeBindingsOn for it.
        if (playlistDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 248 and BR.viewModel are the variable ids. Any other id returns false.
        if (248 == variableId) {
            setTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.PlaylistFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel) {
        // Listener id 0 routes this object's notifications to onChangeTopDetailsViewModel.
        updateRegistration(0, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        synchronized(this) {
            // 0x1 matches only mask 0x81, so the next pass only re-sets the included binding's
            // view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PlaylistFragmentViewModel ViewModel) {
        // Unlike the library bindings, the view model uses local field 1 here, matching case 1 in
        // onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in masks 0xa2, 0xc2, 0x8a and 0x92, so a new view model re-reads all four
            // properties.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes lifecycle-aware sources under the same owner.
        playlistDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids here are 0 for the top details model, 1 for the view model and 2 for the
        // included binding; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.PlaylistFragmentViewModel) object, fieldId);
            case 2 :
                return onChangePlaylistDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel, int fieldId) {
        // Other property ids from this object return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PlaylistFragmentViewModel ViewModel, int fieldId) {
        // Each known id sets one property bit: 169 to 0x8, 92 to 0x10, 105 to 0x20 and 217 to
        // 0x40; for example 105 passes only mask 0xa2, so just the RecyclerView visibility is
        // rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 217) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaylistDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding PlaylistDetails, int fieldId) {
        // Only fieldId 0 dirties the binding; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means changes arriving during this pass set
        // fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        // Holds whichever top margin dimension the ternary below picks.
        float playlistRecyclerViewAndroidDimenPlaylistGridTopMarginDetailsGoneFloat = 0f;
        int viewModelPlaylistVerticalGridViewVisibility = 0;
        com.obratia.bravialounge.viewmodels.PlaylistFragmentViewModel viewModel = mViewModel;
        boolean viewModelPlayListTopDetailsVisible = false;
        int viewModelPlaylistProgressBarVisibility = 0;
        // With a null viewModel these defaults are kept: the three visibilities become
        // View.VISIBLE (0), and the boolean stays false, so the gone dimension is used for the
        // margin.
        int viewModelPlaylistTopDetailsVisibility = 0;

        // 0xfa is the union of the four property masks, so the getters are skipped when only 0x1
        // or 0x4 is set.
        if ((dirtyFlags & 0xfa) != 0) {


            if ((dirtyFlags & 0xa2) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playlistVerticalGridViewVisibility
                        viewModelPlaylistVerticalGridViewVisibility = viewModel.getPlaylistVerticalGridViewVisibility();
                    }
            }
            if ((dirtyFlags & 0xc2) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playlistProgressBarVisibility
                        viewModelPlaylistProgressBarVisibility = viewModel.getPlaylistProgressBarVisibility();
                    }
            }
            if ((dirtyFlags & 0x8a) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playlistTopDetailsVisibility
                        viewModelPlaylistTopDetailsVisibility = viewModel.getPlaylistTopDetailsVisibility();
                    }
            }
            // For example, if only fieldId 92 fired, dirtyFlags is 0x10, which passes 0xfa and
            // 0x92 but none of the other masks, so only this margin branch runs.
            if ((dirtyFlags & 0x92) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playListTopDetailsVisible
                        viewModelPlayListTopDetailsVisible = viewModel.getPlayListTopDetailsVisible();
                    }
                if((dirtyFlags & 0x92) != 0) {
                    // These bits only alter the local copy; the margin value itself comes from the
                    // ternary below.
                    if(viewModelPlayListTopDetailsVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.playListTopDetailsVisible ? @dimen/playlist_grid_top_margin_details_visible : @dimen/playlist_grid_top_margin_details_gone
                    playlistRecyclerViewAndroidDimenPlaylistGridTopMarginDetailsGoneFloat = viewModelPlayListTopDetailsVisible ? playlistRecyclerView.getResources().getDimension(R.dimen.playlist_grid_top_margin_details_visible) : playlistRecyclerView.getResources().getDimension(R.dimen.playlist_grid_top_margin_details_gone);
            }
        }
        if ((dirtyFlags & 0x8a) != 0) {
            // The included layout is shown or hidden through its root view, since the binding
            // object itself is not a view.
            this.playlistDetails.getRoot().setVisibility(viewModelPlaylistTopDetailsVisibility);
        }
        if ((dirtyFlags & 0x81) != 0) {
            // Hands the top details object to the included binding.
            this.playlistDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0xc2) != 0) {
            this.playlistLoading.setVisibility(viewModelPlaylistProgressBarVisibility);
        }
        if ((dirtyFlags & 0x92) != 0) {
            // Reached whenever 0x92 is set, so the margin is always the dimension picked above, in
            // pixels as Resources.getDimension returns it.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.playlistRecyclerView, playlistRecyclerViewAndroidDimenPlaylistGridTopMarginDetailsGoneFloat);
        }
        if ((dirtyFlags & 0xa2) != 0) {
            this.playlistRecyclerView.setVisibility(viewModelPlaylistVerticalGridViewVisibility);
        }
        // Runs after setViewModel above, so the included binding applies the object it was just
        // given within this pass.
        executeBindingsOn(playlistDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topDetailsViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): playlistDetails
        flag 3 (0x8L): viewModel.playlistTopDetailsVisibility
        flag 4 (0x10L): viewModel.playListTopDetailsVisible
        flag 5 (0x20L): viewModel.playlistVerticalGridViewVisibility
        flag 6 (0x40L): viewModel.playlistProgressBarVisibility
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): viewModel.playListTopDetailsVisible ? @dimen/playlist_grid_top_margin_details_visible : @dimen/playlist_grid_top_margin_details_gone
        flag 9 (0x200L): viewModel.playListTopDetailsVisible ? @dimen/playlist_grid_top_margin_details_visible : @dimen/playlist_grid_top_margin_details_gone
    flag mapping end*/
}
