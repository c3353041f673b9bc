/*
 * Binds the home layout variant that shows content in a RecyclerView to a HomeFragmentViewModel
 * and a TopDetailsViewModel, and drives an included top-details layout. Setters and observer
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits, calls just the getters whose bits are set, and applies the results to the
 * progress bar and recycler view. The included binding receives the TopDetailsViewModel, the
 * lifecycle owner, invalidation and its bindings pass from this class.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class HomeFragmentBindingPortImpl extends HomeFragmentBinding {

    /**
     * One include sits inside the root at index 0: top_details_layout, whose binding lands in slot
     * 7 of the 8-slot bindings array.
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
        // Views found by id fill slots 3 to 6, while slots 0 to 2 hold the tagged root, recycler
        // view and progress bar that the constructor casts by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_imax_theater, 3);
        sViewsWithIds.put(R.id.home_backstage_pass, 4);
        sViewsWithIds.put(R.id.home_super_people, 5);
        sViewsWithIds.put(R.id.home_discover_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HomeFragmentBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 3 reserves observer slots 0, 1 and 2 for the TopDetailsViewModel, the
        // HomeFragmentViewModel and the include, matching onFieldChange. The argument that takes a
        // VerticalGridView in the television binding is null here, and slot 1 goes to the
        // RecyclerView parameter, so this variant binds homeRecyclerView instead.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[4]
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[7]
            , (android.view.View) bindings[6]
            , null
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Clear the tags that marked these views for mapBindings, now that the views are held
        // directly.
        this.homeLoading.setTag(null);
        this.homeRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x40, which replaces the all-ones initial value. Because 0x40 is in
     * every mask executeBindings tests, the next pass reapplies all values, and the include is
     * invalidated too.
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
     * Pending work exists if a local bit is set or the include still has unbound changes.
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

    /**
     * Returns true after routing a value to its typed setter and false for any other BR id. A
     * value of the wrong class for a handled id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
     * Moves observer slot 0 to the new model before storing it, then sets bit 0x1. Mask 0x41 turns
     * that bit into handing the model, possibly null, to the include.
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
     * Same steps on slot 1 with bit 0x2, which is in masks 0x62, 0x52 and 0x4a, so a new model has
     * all three of its values re-read.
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

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homeDetails.setLifecycleOwner(lifecycleOwner);
    }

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
    /**
     * Only field id 0, a change of the whole model, sets a bit; other ids return false.
     */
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
     * Id 0 marks the whole model (0x2), and ids 71, 22 and 115 each mark one property with 0x8,
     * 0x10 and 0x20. Example: id 22 sets 0x10, which meets mask 0x52 but not 0x62 or 0x4a, so only
     * the recycler view's visibility is re-read and applied.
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
     * Bit 0x4 appears in no mask in executeBindings, so a pass it starts changes no view here and
     * only runs executeBindingsOn for the include.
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
        // Take and zero the bits in one locked step, so a change that arrives mid-pass sets fresh
        // bits for a later pass rather than being wiped unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        com.obratia.bravialounge.viewmodels.HomeFragmentViewModel viewModel = mViewModel;
        // With a null model these stay 0, giving visibility 0 (View.VISIBLE) and a top margin of
        // 0.
        int viewModelHomeProgressBarVisibility = 0;
        int viewModelHomeGridViewVisibility = 0;
        int viewModelHomeVerticalGridViewMarginTop = 0;

        // 0x7a is the union of masks 0x62, 0x52 and 0x4a, so no getter runs when only 0x1 or 0x4
        // is set.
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
        // Bit 0x1 or a full invalidation re-sends the TopDetailsViewModel to the include.
        if ((dirtyFlags & 0x41L) != 0) {

            this.homeDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.homeLoading.setVisibility(viewModelHomeProgressBarVisibility);
        }
        // The margin is applied through the static setTopMargin helper on SearchFragmentViewModel.
        if ((dirtyFlags & 0x4aL) != 0) {

            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.homeRecyclerView, viewModelHomeVerticalGridViewMarginTop);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.homeRecyclerView.setVisibility(viewModelHomeGridViewVisibility);
        }
        // The include binds last, so it sees the model handed to it above in the same pass.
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
