/*
 * Binds a playlist screen, made of a root RelativeLayout, a VerticalGridView, a ProgressBar and an
 * included top_details_layout, to a PlaylistFragmentViewModel and a TopDetailsViewModel. Setters
 * and observable callbacks do not touch views. They only record what changed as bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes those bits, calls
 * only the view-model getters they select and pushes the values to the views. The included binding
 * is kept in step: invalidation, the lifecycle owner, pending checks and binding execution all
 * reach it too.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SearchFragmentViewModel;

/**
 * Slots in the bindings array are 0 for the root layout, 1 for the grid, 2 for the progress bar
 * and 3 for the included details binding. Local field ids 0, 1 and 2 route observable changes to
 * the three onChange handlers.
 */
public class FragmentPlaylistBindingTelevisionImpl extends FragmentPlaylistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares four binding slots and records that the view in slot 0 hosts one include of
        // top_details_layout, whose binding goes into slot 3. sViewsWithIds is null, so no view
        // here is looked up by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {3},
            new int[] {com.obratia.bravialounge.R.layout.top_details_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPlaylistBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree under root and fills a four-element array using
        // sIncludes. The private constructor then reads views from fixed slots, so the slot
        // numbers in both places must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPlaylistBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , null
            , (androidx.leanback.widget.VerticalGridView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags by which mapBindings found these views. setRootTag then stores this
        // binding on root so it can be found from the view later.
        this.mboundView0.setTag(null);
        this.playlistLoading.setTag(null);
        this.playlistVerticalGridView.setTag(null);
        setRootTag(root);
        // Starts with every binding stale, so the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing. 0x80 is in every mask in executeBindings, so this
                // one bit forces every value to be re-read and applied, and finer bits already set
                // add nothing.
                mDirtyFlags = 0x80L;
        }
        // The included layout is invalidated as well, so it also refreshes fully on the next pass.
        playlistDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or the included binding has its own.
        // The lock keeps the read consistent with setters running on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playlistDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each accepted value is cast to the matching view-model type, so a value of another type
        // throws ClassCastException. Any id other than 248 or BR.viewModel returns false and
        // nothing is set.
        boolean variableSet = true;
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

    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel) {
        // updateRegistration moves the local field 0 listener onto the new object, and null drops
        // it, so later changes from that object come back through onFieldChange with id 0. Then
        // bit 0x1 is marked, listeners of id 248 are notified and a rebind is requested.
        updateRegistration(0, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PlaylistFragmentViewModel ViewModel) {
        // Same pattern on local field 1 with bit 0x2. Because 0x2 is in every view-model mask, a
        // new or null view model re-reads all of its values on the next pass.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner as this one.
        playlistDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the changed object was registered under. A true result means
        // the change affects this layout and needs a rebind; an unknown slot returns false.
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
        // Field id 0 stands for a change to the whole object. Any other property change of the top
        // details view model is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PlaylistFragmentViewModel ViewModel, int fieldId) {
        // Each field id sets one bit, so only its views get updated. For example, id 169 sets 0x8,
        // which only the 0x8a mask (plus the outer 0xfa) tests. The next pass then re-reads
        // getPlaylistTopDetailsVisibility and sets the included root's visibility, leaving the
        // grid, the progress bar and the margin untouched. Unlisted ids return false.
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
        // Only a whole-object change (id 0) of the included binding is marked, as bit 0x4.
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
        // Bits are copied and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        // Defaults apply when viewModel is null. Visibilities stay 0, which is View.VISIBLE, and
        // the visible flag stays false, which picks the gone margin.
        int viewModelPlaylistTopDetailsVisibility = 0;
        int viewModelPlaylistProgressBarVisibility = 0;
        int viewModelPlaylistVerticalGridViewVisibility = 0;
        boolean viewModelPlayListTopDetailsVisible = false;
        com.obratia.bravialounge.viewmodels.PlaylistFragmentViewModel viewModel = mViewModel;
        float viewModelTopMarginFloat = 0f;

        // 0xfa holds bit 0x2, the property bits 0x8 to 0x40 and 0x80 from invalidateAll. When only
        // 0x1 or 0x4 is set, no getter is called.
        if ((dirtyFlags & 0xfaL) != 0) {


                if ((dirtyFlags & 0xa2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.playlistVerticalGridViewVisibility
                            viewModelPlaylistVerticalGridViewVisibility = viewModel.getPlaylistVerticalGridViewVisibility();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.playlistProgressBarVisibility
                            viewModelPlaylistProgressBarVisibility = viewModel.getPlaylistProgressBarVisibility();
                        }
                }
                if ((dirtyFlags & 0x8aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.playlistTopDetailsVisibility
                            viewModelPlaylistTopDetailsVisibility = viewModel.getPlaylistTopDetailsVisibility();
                        }
                }
                // The grid margin follows the same flag. True reads
                // playlist_grid_top_margin_details_visible from the grid's resources; false, or a
                // null view model, reads playlist_grid_top_margin_details_gone.
                if ((dirtyFlags & 0x92L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.playListTopDetailsVisible
                            viewModelPlayListTopDetailsVisible = viewModel.getPlayListTopDetailsVisible();
                        }
                    if((dirtyFlags & 0x92L) != 0) {
                        if(viewModelPlayListTopDetailsVisible) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read viewModel.playListTopDetailsVisible ? @dimen/playlist_grid_top_margin_details_visible : @dimen/playlist_grid_top_margin_details_gone
                        viewModelTopMarginFloat = viewModelPlayListTopDetailsVisible ? (playlistVerticalGridView.getResources().getDimension(R.dimen.playlist_grid_top_margin_details_visible)) : (playlistVerticalGridView.getResources().getDimension(R.dimen.playlist_grid_top_margin_details_gone));
                }
        }
        // Each write below uses the same mask as the read of its value above, so a view is set
        // only in passes where that value was just read.
        if ((dirtyFlags & 0x8aL) != 0) {

            this.playlistDetails.getRoot().setVisibility(viewModelPlaylistTopDetailsVisibility);
        }
        // Bit 0x1 or 0x80 hands the current top details view model, possibly null, to the included
        // binding.
        if ((dirtyFlags & 0x81L) != 0) {

            this.playlistDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.playlistLoading.setVisibility(viewModelPlaylistProgressBarVisibility);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The chosen dimension is applied through the static
            // SearchFragmentViewModel.setTopMargin helper.
            SearchFragmentViewModel.setTopMargin(this.playlistVerticalGridView, viewModelTopMarginFloat);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.playlistVerticalGridView.setVisibility(viewModelPlaylistVerticalGridViewVisibility);
        }
        // Runs the included binding's own pending work now, so it updates in the same pass as this
        // layout.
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
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.playListTopDetailsVisible ? @dimen/playlist_grid_top_margin_details_visible : @dimen/playlist_grid_top_margin_details_gone
        flag 9 (0x200L): viewModel.playListTopDetailsVisible ? @dimen/playlist_grid_top_margin_details_visible : @dimen/playlist_grid_top_margin_details_gone
    flag mapping end*/
}
