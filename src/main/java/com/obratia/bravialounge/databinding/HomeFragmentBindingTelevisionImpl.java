/*
 * Binds the television home layout variant, whose content sits in a leanback VerticalGridView, to
 * a HomeFragmentViewModel and a TopDetailsViewModel, and drives the included top-details layout.
 * Observer callbacks and setters record what changed as bits in mDirtyFlags. executeBindings
 * consumes those bits, reapplies only the affected progress-bar and grid values, and then lets the
 * include bind. Construction ends in a full invalidation, and after that each setter or change
 * schedules a rebind rather than touching views directly.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class HomeFragmentBindingTelevisionImpl extends HomeFragmentBinding {

    /**
     * The top_details_layout include belongs to the root (index 0), and its binding is stored in
     * slot 7.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {7},
            new int[] {R.layout.top_details_layout});
        // Views found by id take slots 3 to 6, beside the tagged root (0), grid view (1) and
        // progress bar (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_imax_theater, 3);
        sViewsWithIds.put(R.id.home_backstage_pass, 4);
        sViewsWithIds.put(R.id.home_super_people, 5);
        sViewsWithIds.put(R.id.home_discover_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings scans the inflated tree once into 8 slots using the two tables above, and the
     * private constructor then reads those slots by index.
     */
    public HomeFragmentBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as the VerticalGridView and the RecyclerView argument is null, so this
        // variant binds homeGridView while homeRecyclerView stays null. Count 3 gives observer
        // slots for the two models and the include.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[4]
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[7]
            , (android.view.View) bindings[6]
            , (androidx.leanback.widget.VerticalGridView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , null
            , (android.view.View) bindings[5]
            );
        // Binding tags on these views are cleared once mapping has found them.
        this.homeGridView.setTag(null);
        this.homeLoading.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x40, so the first pass binds every value.
        invalidateAll();
    }

    /**
     * 0x40 is contained in each of the masks 0x7a, 0x62, 0x52, 0x4a and 0x41, so writing it alone
     * forces a complete rebind. The include gets its own invalidateAll.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        homeDetails.invalidateAll();
        requestRebind();
    }

    /**
     * Also true while only the include has pending work, even when no local bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A model of the wrong type for BR.topDetailsViewModel or 110 throws
        // ClassCastException.
        if (com.obratia.bravialounge.BR.topDetailsViewModel == variableId) {
            setTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model on observer slot 0 before assigning the field, then marks 0x1 and
     * schedules a pass.
     */
    @Override
    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel) {
        updateRegistration(0, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.topDetailsViewModel);
        super.requestRebind();
    }
    /**
     * Marks 0x2, which every getter mask in executeBindings contains, so a replaced model re-reads
     * progress visibility, grid visibility and top margin.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.HomeFragmentViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Keeps the include's lifecycle owner the same as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homeDetails.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0 and 1 match the registrations in setTopDetailsViewModel and setViewModel, and slot 2
     * handles the include. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.HomeFragmentViewModel) object, fieldId);
            case 2 :
                return onChangeHomeDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Ids 71, 22 and 115 set 0x8, 0x10 and 0x20, which the flag map names as margin top, grid
     * visibility and progress visibility. Example: id 115 sets 0x20, and 0x20 & 0x62 is nonzero
     * while 0x20 & 0x52 and 0x20 & 0x4a are 0, so only homeLoading changes.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.HomeFragmentViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 71: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 115: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A whole change in the include sets 0x4, which no view mask here tests.
     */
    private boolean onChangeHomeDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding HomeDetails, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; bits set after this point wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the model reads in this pass consistent with each other.
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        com.obratia.bravialounge.viewmodels.HomeFragmentViewModel viewModel = mViewModel;
        // Each value defaults to 0 for a null model, which means View.VISIBLE and a top margin of
        // 0.
        int viewModelHomeProgressBarVisibility = 0;
        int viewModelHomeVerticalGridViewMarginTop = 0;
        int viewModelHomeGridViewVisibility = 0;

        // Skip all getters unless some bit in 0x7a, the three getter masks combined, is set.
        if ((dirtyFlags & 0x7aL) != 0) {


                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.homeProgressBarVisibility
                            viewModelHomeProgressBarVisibility = viewModel.getHomeProgressBarVisibility();
                        }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.homeGridViewVisibility
                            viewModelHomeGridViewVisibility = viewModel.getHomeGridViewVisibility();
                        }
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.homeVerticalGridViewMarginTop
                            viewModelHomeVerticalGridViewMarginTop = viewModel.getHomeVerticalGridViewMarginTop();
                        }
                }
        }
        // Re-send the TopDetailsViewModel on bit 0x1 or a full invalidation.
        if ((dirtyFlags & 0x41L) != 0) {

            this.homeDetails.setViewModel(topDetailsViewModel);
        }
        // The margin uses the static setTopMargin helper on SearchFragmentViewModel, here applied
        // to the grid view.
        if ((dirtyFlags & 0x4aL) != 0) {

            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.homeGridView, viewModelHomeVerticalGridViewMarginTop);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.homeGridView.setVisibility(viewModelHomeGridViewVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.homeLoading.setVisibility(viewModelHomeProgressBarVisibility);
        }
        // Bind the include after its model was set above.
        executeBindingsOn(homeDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topDetailsViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): homeDetails
        flag 3 (0x8L): viewModel.homeVerticalGridViewMarginTop
        flag 4 (0x10L): viewModel.homeGridViewVisibility
        flag 5 (0x20L): viewModel.homeProgressBarVisibility
        flag 6 (0x40L): null
    flag mapping end*/
}
