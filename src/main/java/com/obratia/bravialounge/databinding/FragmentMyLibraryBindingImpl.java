/*
 * Binds a MyLibraryViewModel and a TopDetailsViewModel to a layout whose root RelativeLayout holds
 * a RecyclerView, a ProgressBar and an included top details layout. Setters and property listeners
 * only set bits in the shared mDirtyFlags mask under the object lock and then request a rebind.
 * executeBindings later takes and clears that mask and writes to the views only the values whose
 * bits are set. The included binding gets the TopDetailsViewModel, the lifecycle owner and
 * invalidation from this one, and its own bindings run at the end of each pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class FragmentMyLibraryBindingImpl extends FragmentMyLibraryBinding  {

    /**
     * Four binding slots: slot 0 is the root, which includes top_details_layout into slot 3, while
     * slots 1 and 2 are cast to the RecyclerView and ProgressBar in the private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings fills the array only with the tagged views and the included layout.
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

    public FragmentMyLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the four-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 covers the listener ids 0 to 2 used by updateRegistration and
        // onFieldChange; the second view slot gets null, so this class drives
        // myLibraryRecyclerView and leaves that slot empty.
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , null
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.myLibraryLoading.setTag(null);
        this.myLibraryRecyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40, so the first
        // executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 falls inside every mask executeBindings tests (0x7c, 0x64, 0x4c, 0x54,
                // 0x41), so the next pass re-reads all view model properties and re-sets the top
                // details view model.
                mDirtyFlags = 0x40L;
        }
        // The included layout keeps its own dirty flags, so it has to be invalidated separately
        // for it to redraw too.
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
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it through executeBindingsOn.
        if (myLibraryDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 248 goes to the top details setter and BR.viewModel to the library view model setter;
        // any other id leaves the binding untouched.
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
        // Registers a change listener under local field 0, so this object's notifications arrive
        // at case 0 of onFieldChange; calling again with another object or null swaps the
        // registration.
        updateRegistration(0, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        synchronized(this) {
            // Flag 0x1 matches only mask 0x41, so the next pass just hands the new object to the
            // included binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.MyLibraryViewModel ViewModel) {
        // Local field 2 matches case 2 in onFieldChange, which routes to onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 is in masks 0x64, 0x4c and 0x54, so a new view model has all three of its
            // properties re-read and applied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes lifecycle-aware sources under the
        // same owner.
        myLibraryDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a listener callback by the local field id given to updateRegistration; a true
        // result marks the binding dirty, and an unknown id returns false.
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
        // Only fieldId 0 dirties the binding; other property ids from this object return false and
        // cause no rebind.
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
        // Each known field id sets one bit, so only the views that depend on that property are
        // rewritten; for example fieldId 139 sets 0x10, which passes mask 0x54 but not 0x64 or
        // 0x4c, so only the RecyclerView visibility changes.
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
        // Reading and clearing under the lock means a change that arrives while views are being
        // written sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults stay when viewModel is null, which makes both views View.VISIBLE (0)
        // and applies a top margin of 0.
        int viewModelMyLibraryProgressBarVisible = 0;
        int viewModelMyLibraryVerticalGridViewMarginTop = 0;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        com.obratia.bravialounge.viewmodels.MyLibraryViewModel viewModel = mViewModel;
        int viewModelMyLibraryGridViewVisible = 0;

        // 0x7c is the union of the three property masks, so the getters are skipped when only 0x1
        // or 0x2 is set.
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
        // The included binding receives the object and binds it within its own layout.
        if ((dirtyFlags & 0x41L) != 0) {
            this.myLibraryDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.myLibraryLoading.setVisibility(viewModelMyLibraryProgressBarVisible);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.myLibraryRecyclerView, viewModelMyLibraryVerticalGridViewMarginTop);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.myLibraryRecyclerView.setVisibility(viewModelMyLibraryGridViewVisible);
        }
        // Runs the included binding's pending work after setViewModel above, so it binds the
        // object it was just given in this same pass.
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
