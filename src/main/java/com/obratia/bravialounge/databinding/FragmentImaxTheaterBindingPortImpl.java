/*
 * Binds a smaller layout to the screen view model: a root RelativeLayout, a RecyclerView and a
 * ProgressBar, with no top background and no included details layout. setViewModel and the model's
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then applies
 * loading visibility and the list's top margin. setDetailsViewModel only stores the reference.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unchecked","deprecation"})
public class FragmentImaxTheaterBindingPortImpl extends FragmentImaxTheaterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts here, so mapBindings needs only three slots: root at 0,
        // RecyclerView at 1, ProgressBar at 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentImaxTheaterBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentImaxTheaterBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null is passed for the grid view, the included details binding and the top background,
        // so those fields stay null in this configuration and nothing here touches them.
        super(bindingComponent, root, 3
            , null
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , null
            , null
            );
        this.imaxLoading.setTag(null);
        this.imaxRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside 0x3a, 0x32 and 0x2a, so a full invalidation reruns both getters
                // and updates both views. There is no included binding to invalidate here.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, as there is no included binding to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Both variable ids are accepted, so setVariable returns true for the details model even
        // though setDetailsViewModel here only stores it.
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
        // Unlike setViewModel, this neither registers for changes, sets a dirty bit nor requests a
        // rebind.
        this.mDetailsViewModel = DetailsViewModel;
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel ViewModel) {
        // Registered under local field id 1. Bit 0x2 is in both 0x32 and 0x2a, so replacing the
        // model refreshes loading visibility and margin.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bits 0x1 and 0x4, set by cases 0 and 2, are tested by no mask in executeBindings. They
        // only keep hasPendingBindings true until the next pass clears them.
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
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel ViewModel, int fieldId) {
        // The bit numbering differs from the larger layouts: 140 sets 0x8 (margin, mask 0x2a) and
        // 229 sets 0x10 (loading, mask 0x32). Ids 100 and 275 are not handled and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImaxTheaterMovieDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding ImaxTheaterMovieDetails, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel viewModel = mViewModel;
        // Both values start at 0 (View.VISIBLE and no margin) and keep that value when viewModel
        // is null.
        int viewModelImaxLoadingViewVISIBLEViewVISIBLEGONE = 0;
        int viewModelMarginTop = 0;

        // 0x3a is the union of 0x32 and 0x2a. For example, field id 229 sets 0x10: 0x10 & 0x32 is
        // non-zero while 0x10 & 0x2a is 0. Only getIMAXLoadingIsVisible is read, and only
        // imaxLoading changes.
        if ((dirtyFlags & 0x3aL) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        viewModelImaxLoadingViewVISIBLEViewVISIBLEGONE = viewModel.getIMAXLoadingIsVisible();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) {
                        viewModelMarginTop = viewModel.getIMAXTheaterVerticalGridViewMarginTop();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.imaxLoading.setVisibility(viewModelImaxLoadingViewVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Uses the same static setTopMargin as the other layouts, applied to the RecyclerView.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.imaxRecyclerView, viewModelMarginTop);
        }
    }
    // All ones until the constructor's invalidateAll sets 0x20.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
