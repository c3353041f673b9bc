/*
 * Binds a MyLibraryViewModel and a TopDetailsViewModel to a layout whose root RelativeLayout holds
 * a leanback VerticalGridView, a ProgressBar and an included top details layout. Setters and
 * property listeners set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears those bits, reads only the view model properties they cover and
 * writes them to the grid and progress bar. The included binding is fed the TopDetailsViewModel,
 * the lifecycle owner and invalidation, and it runs its own bindings at the end of each pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class FragmentMyLibraryBindingTelevisionImpl extends FragmentMyLibraryBinding  {

    /**
     * Four binding slots: the root in slot 0 includes top_details_layout into slot 3, and slots 1
     * and 2 hold the VerticalGridView and ProgressBar.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so only tagged views and the included layout reach the bindings array.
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

    public FragmentMyLibraryBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the four-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyLibraryBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields back the listener ids 0 to 2; the grid slot gets the VerticalGridView
        // and the last view slot gets null, so myLibraryGridView is the list view this class
        // drives.
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , (androidx.leanback.widget.VerticalGridView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , null
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.myLibraryGridView.setTag(null);
        this.myLibraryLoading.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x40 so the first pass writes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in each mask executeBindings tests (0x7c, 0x64, 0x4c, 0x54, 0x41), so a
                // full invalidation rewrites everything.
                mDirtyFlags = 0x40L;
        }
        // The included binding has its own dirty state and must be invalidated separately.
        myLibraryDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding also counts, since executeBindings finishes with
        // executeBindingsOn for it.
        if (myLibraryDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 248 or BR.viewModel returns false and changes nothing.
        if (248 == variableId) {
            setTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.MyLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel) {
        // Listener under local field 0, so this object's change notifications come back through
        // case 0 of onFieldChange.
        updateRegistration(0, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        synchronized(this) {
            // 0x1 only matches mask 0x41, so the next pass only passes the object on to the
            // included binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.MyLibraryViewModel ViewModel) {
        // Listener under local field 2, which onFieldChange sends to onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in masks 0x64, 0x4c and 0x54, so every property of the new view model is
            // read and applied on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes lifecycle-aware sources under the same owner as this one.
        myLibraryDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch keys on the local field id from updateRegistration; true means a bit was set
        // and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 1 :
                return onChangeMyLibraryDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.MyLibraryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel, int fieldId) {
        // Any fieldId other than 0 from this object is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyLibraryDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding MyLibraryDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.MyLibraryViewModel ViewModel, int fieldId) {
        // Field ids 79, 139 and 234 each set one bit (0x8, 0x10, 0x20); for example 234 sets 0x20,
        // which passes mask 0x64 only, so just the progress bar visibility is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 234) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets changes made during this pass queue a
        // new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.MyLibraryViewModel viewModel = mViewModel;
        int viewModelMyLibraryProgressBarVisible = 0;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        int viewModelMyLibraryGridViewVisible = 0;
        // With a null viewModel these zeros are used as they are: both views become View.VISIBLE
        // (0) and the grid gets a top margin of 0.
        int viewModelMyLibraryVerticalGridViewMarginTop = 0;

        // Skips all getter calls when only the top details bits (0x1 or 0x2) are set.
        if ((dirtyFlags & 0x7cL) != 0) {
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.myLibraryProgressBarVisible
                        viewModelMyLibraryProgressBarVisible = viewModel.getMyLibraryProgressBarVisible();
                    }
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.myLibraryVerticalGridViewMarginTop
                        viewModelMyLibraryVerticalGridViewMarginTop = viewModel.getMyLibraryVerticalGridViewMarginTop();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.myLibraryGridViewVisible
                        viewModelMyLibraryGridViewVisible = viewModel.getMyLibraryGridViewVisible();
                    }
            }
        }
        // Hands the top details object to the included binding.
        if ((dirtyFlags & 0x41L) != 0) {
            this.myLibraryDetails.setViewModel(topDetailsViewModel);
        }
        // The three writes depend on separate bits and values, so their order among themselves
        // does not matter.
        if ((dirtyFlags & 0x4cL) != 0) {
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.myLibraryGridView, viewModelMyLibraryVerticalGridViewMarginTop);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.myLibraryGridView.setVisibility(viewModelMyLibraryGridViewVisible);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.myLibraryLoading.setVisibility(viewModelMyLibraryProgressBarVisible);
        }
        // Runs after the setViewModel call above, so the included layout binds the object it was
        // just given within the same pass.
        executeBindingsOn(myLibraryDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topDetailsViewModel
        flag 1 (0x2L): myLibraryDetails
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.myLibraryVerticalGridViewMarginTop
        flag 4 (0x10L): viewModel.myLibraryGridViewVisible
        flag 5 (0x20L): viewModel.myLibraryProgressBarVisible
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
