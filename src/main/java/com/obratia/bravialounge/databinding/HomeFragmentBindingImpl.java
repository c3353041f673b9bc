/*
 * Implements the home fragment binding: it forwards TopDetailsViewModel to the included details
 * binding and copies the loading indicator visibility, list visibility and list top margin from
 * HomeFragmentViewModel. Setters and property changes from either observed view model OR bits into
 * mDirtyFlags and request a rebind; executeBindings takes and clears the bits, updates only the
 * matching views, then runs the included binding's pending work. invalidateAll, hasPendingBindings
 * and setLifecycleOwner are passed down to homeDetails, so the parent and included layouts stay in
 * step.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots; the include inside the root view is bound into slot 7 as the
        // top_details_layout binding rather than a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {7},
            new int[] {R.layout.top_details_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are the four views located by id; slots 0 to 2 come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.home_imax_theater, 3);
        sViewsWithIds.put(R.id.home_backstage_pass, 4);
        sViewsWithIds.put(R.id.home_super_people, 5);
        sViewsWithIds.put(R.id.home_discover_tv, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 topDetailsViewModel, 1 viewModel, 2 the included homeDetails
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[4]
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[7]
            , (android.view.View) bindings[6]
            , (androidx.leanback.widget.VerticalGridView) null
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Clears the binding markers on the tagged views now that mapping has read them.
        this.homeLoading.setTag(null);
        this.homeRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 alone matches every mask in executeBindings; the included binding is
                // invalidated too so both layouts refresh.
                mDirtyFlags = 0x40L;
        }
        homeDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since it runs at the end of
        // this binding's executeBindings.
        if (homeDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.topDetailsViewModel sets topDetailsViewModel and BR.viewModel sets viewModel. Other ids return false.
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

    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel) {
        // Slot 0 follows topDetailsViewModel; 0x1 appears only in mask 0x41, so this setter just
        // re-pushes the value into homeDetails.
        updateRegistration(0, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.topDetailsViewModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.HomeFragmentViewModel ViewModel) {
        // Slot 1 follows viewModel; 0x2 appears in masks 0x52, 0x4a and 0x62, so a new view model
        // refreshes the progress bar, the list visibility and the list margin.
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
        // The included binding gets the same lifecycle owner, so anything it observes follows that
        // owner's lifecycle too.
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
    private boolean onChangeTopDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.HomeFragmentViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole view model changed and sets 0x2; ids 71, 22 and 115 each set
        // one property bit from the flag mapping below, and other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding HomeDetails, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        com.obratia.bravialounge.viewmodels.HomeFragmentViewModel viewModel = mViewModel;
        int viewModelHomeGridViewVisibility = 0;
        int viewModelHomeVerticalGridViewMarginTop = 0;
        int viewModelHomeProgressBarVisibility = 0;

        // 0x7a is the union of the three HomeFragmentViewModel masks, so getters run only when one
        // of them matches; 0x41 is tested separately below because topDetailsViewModel needs no
        // getter.
        if ((dirtyFlags & 0x7aL) != 0) {


            // Example: a progress bar change sets 0x20; 0x20 & 0x62 is nonzero so only
            // getHomeProgressBarVisibility runs, while 0x20 & 0x52 and 0x20 & 0x4a are zero.
            if ((dirtyFlags & 0x52L) != 0) {
                    // A null view model leaves 0, which is View.VISIBLE for both visibilities and
                    // a zero top margin.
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
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.homeProgressBarVisibility
                        viewModelHomeProgressBarVisibility = viewModel.getHomeProgressBarVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.homeDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.homeLoading.setVisibility(viewModelHomeProgressBarVisibility);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // The margin goes to the recycler view through a static helper declared on
            // SearchFragmentViewModel.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.homeRecyclerView, viewModelHomeVerticalGridViewMarginTop);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.homeRecyclerView.setVisibility(viewModelHomeGridViewVisibility);
        }
        // Runs the included binding's pending bindings after its view model may have been set just
        // above, within the same pass.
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
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
