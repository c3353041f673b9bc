/*
 * Connects a layout with a root RelativeLayout, a top background, a RecyclerView, a ProgressBar
 * and an included top_details_layout binding to a screen view model and a details view model.
 * Setters and property-change callbacks do not touch views. They only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, calls only the getters
 * whose bits are set and pushes the results onto the views. The included details binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;

@SuppressWarnings({"unchecked","deprecation"})
public class FragmentImaxTheaterBindingImpl extends FragmentImaxTheaterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in all. The included details layout sits under the root view at index
        // 0, and its binding fills slot 4, which the constructor casts to TopDetailsLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {4},
            new int[] {R.layout.top_details_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentImaxTheaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a five-element array that the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentImaxTheaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable ids, matching cases 0 to 2 in onFieldChange.
        // Null is passed for the grid view because this layout binds a RecyclerView at slot 2
        // instead.
        super(bindingComponent, root, 3
            , null
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.imaxLoading.setTag(null);
        this.imaxRecyclerView.setTag(null);
        this.imaxTopBg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value. It overwrites
        // the all-ones initial value of mDirtyFlags with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings (0xfa, 0xc2, 0x8a, 0xa2,
                // 0x92, 0x81). A full invalidation therefore refreshes every view and re-passes
                // detailsViewModel.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately,
        // or its views would keep stale values after a full refresh.
        imaxTheaterMovieDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included one counts, since
            // executeBindings also runs the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imaxTheaterMovieDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 295 is the same id that setDetailsViewModel announces through notifyPropertyChanged. An
        // unknown id sets nothing and returns false.
        if (295 == variableId) {
            setDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel) {
        // Registers the new model under local field id 0, so its property changes come back
        // through onFieldChange case 0. Bit 0x1 is tested only by the 0x81 mask, which re-passes
        // the model to the included binding.
        updateRegistration(0, DetailsViewModel);
        this.mDetailsViewModel = DetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(295);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel ViewModel) {
        // Registered under local field id 1. Bit 0x2 is in 0xfa and in all four value masks but
        // not in 0x81. Replacing the model therefore reruns all four getters and updates loading,
        // background, margin and details visibility, while leaving the details model alone.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding keeps the included binding on the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        imaxTheaterMovieDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the ones used by updateRegistration in the setters. A true return
        // means a bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel) object, fieldId);
            case 2 :
                return onChangeImaxTheaterMovieDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel, int fieldId) {
        // Field id 0 stands for a change to the whole object, so it sets the same bit as replacing
        // the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel ViewModel, int fieldId) {
        // Each field id maps to one bit that only its matching mask tests. 100 sets 0x8
        // (background, 0x8a), 275 sets 0x10 (details visibility, 0x92), 140 sets 0x20 (margin,
        // 0xa2) and 229 sets 0x40 (loading, 0xc2). Any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 275) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImaxTheaterMovieDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding ImaxTheaterMovieDetails, int fieldId) {
        // Bit 0x4 is in none of the masks in executeBindings. The included binding's own changes
        // are applied by executeBindingsOn at the end.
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
        // Reading and clearing under the same lock means a change that arrives while views are
        // being updated sets a fresh bit. That change is handled in the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel detailsViewModel = mDetailsViewModel;
        com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel viewModel = mViewModel;
        // All four values default to 0, which is View.VISIBLE. With a null viewModel the views are
        // shown and the top margin is 0.
        int viewModelImaxLoadingViewVISIBLEViewVISIBLEViewGONE = 0;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        int viewModelMarginTop = 0;
        int viewModelImaxLoadingViewVISIBLEGONE = 0;

        // 0xfa is exactly the union of the four value masks below. For example, field id 140 sets
        // only 0x20: 0x20 & 0xa2 is non-zero, but 0xc2, 0x8a and 0x92 each give 0. Only
        // getIMAXTheaterVerticalGridViewMarginTop is read and applied.
        if ((dirtyFlags & 0xfaL) != 0) {


            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        viewModelImaxLoadingViewVISIBLEViewVISIBLEViewGONE = viewModel.getIMAXLoadingIsVisible();
                    }
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                    if (viewModel != null) {
                        viewModelVisibleViewVISIBLEViewGONE = viewModel.getBackgroundVisible();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewModel != null) {
                        viewModelMarginTop = viewModel.getIMAXTheaterVerticalGridViewMarginTop();
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                    if (viewModel != null) {
                        viewModelImaxLoadingViewVISIBLEGONE = viewModel.getIMAXTheaterDetailsVisible();
                    }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.imaxLoading.setVisibility(viewModelImaxLoadingViewVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The margin is applied to the RecyclerView through the static setTopMargin of
            // SearchFragmentViewModel.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.imaxRecyclerView, viewModelMarginTop);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // Visibility is set on the included layout's root view, not on a view of this layout.
            this.imaxTheaterMovieDetails.getRoot().setVisibility(viewModelImaxLoadingViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.imaxTheaterMovieDetails.setViewModel(detailsViewModel);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            this.imaxTopBg.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        // Runs last so the included binding applies a details model passed above in the same pass,
        // along with its own pending changes.
        executeBindingsOn(imaxTheaterMovieDetails);
    }
    // Starts with every bit set. The constructor's invalidateAll replaces that with 0x80.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
