/*
 * Binds a layout whose list is a leanback VerticalGridView, along with a ProgressBar, a top
 * background and an included top_details_layout binding, to the screen and details view models.
 * Setters and change callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots the bits, calls only the getters whose bits are set, applies the results and then runs
 * the included binding. Its bit layout and field-id mapping match FragmentImaxTheaterBindingImpl,
 * but the top margin goes to the grid view.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;

@SuppressWarnings({"unchecked","deprecation"})
public class FragmentImaxTheaterBindingTelevisionImpl extends FragmentImaxTheaterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 4 receives the binding of the top_details_layout included under the root at index
        // 0, out of five slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {4},
            new int[] {R.layout.top_details_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentImaxTheaterBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentImaxTheaterBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the VerticalGridView here and the RecyclerView argument is null, so
        // imaxRecyclerView stays null for this layout. 3 is the count of local observable ids 0 to
        // 2.
        super(bindingComponent, root, 3
            , (androidx.leanback.widget.VerticalGridView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) null
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.imaxGridView.setTag(null);
        this.imaxLoading.setTag(null);
        this.imaxTopBg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x80 so the first pass applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every mask of executeBindings, including 0x81, so the details model
                // is re-passed as well.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty flags and must be invalidated separately.
        imaxTheaterMovieDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also true while the included details binding still has work, since this binding runs it.
        if (imaxTheaterMovieDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 295 matches the id passed to notifyPropertyChanged in setDetailsViewModel. An unknown id
        // returns false and sets nothing.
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
        // Registering under slot 0 routes the model's changes to onChangeDetailsViewModel. Bit 0x1
        // is tested only by 0x81, so only the included binding receives the new model.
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
        // Bit 0x2 is in 0xfa and in every value mask except 0x81, so a new model reruns all four
        // getters. If the new model is null, each value falls back to 0.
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
        // Keeps the included binding on the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        imaxTheaterMovieDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot. A false return means the change needs no rebind.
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
        // Field id 0 stands for a change to the whole object, so it marks the same bit as
        // replacing the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel ViewModel, int fieldId) {
        // Field ids 100, 275, 140 and 229 map to 0x8, 0x10, 0x20 and 0x40. These are tested by
        // masks 0x8a, 0x92, 0xa2 and 0xc2, which update background, details, grid margin and
        // loading respectively.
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
        // 0x4 matches no mask below. The included binding's changes are carried out by
        // executeBindingsOn.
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
        // Copying and clearing under the lock keeps any bits raised during the pass for a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel detailsViewModel = mDetailsViewModel;
        com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel viewModel = mViewModel;
        // Zero defaults equal View.VISIBLE. With no viewModel the views show and the margin is 0.
        int viewModelImaxLoadingViewVISIBLEViewVISIBLEViewGONE = 0;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        int viewModelMarginTop = 0;
        int viewModelImaxLoadingViewVISIBLEGONE = 0;

        // For example, field id 275 sets 0x10: 0x10 & 0x92 is non-zero, while 0xc2, 0x8a and 0xa2
        // each give 0. Only getIMAXTheaterDetailsVisible runs, and only the details root's
        // visibility changes.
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
        if ((dirtyFlags & 0xa2L) != 0) {

            // Unlike the RecyclerView layouts, the margin is applied to the grid view.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.imaxGridView, viewModelMarginTop);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.imaxLoading.setVisibility(viewModelImaxLoadingViewVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // Visibility applies to the included layout's root view.
            this.imaxTheaterMovieDetails.getRoot().setVisibility(viewModelImaxLoadingViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.imaxTheaterMovieDetails.setViewModel(detailsViewModel);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            this.imaxTopBg.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        // Run last so the included binding sees a details model passed above in the same pass.
        executeBindingsOn(imaxTheaterMovieDetails);
    }
    // All ones until invalidateAll in the constructor sets 0x80.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
