/*
 * Binds a DestinationFragmentViewModel and a TopDetailsViewModel to the destination_fragment
 * variant that lists results in a leanback VerticalGridView. Model setters and change callbacks
 * set bits in mDirtyFlags under the object lock and request a rebind. executeBindings then takes
 * the bits, reads only the values whose bits are set, and applies the grid's top margin and
 * visibility, the loading bar's visibility and the top details model. The included top details
 * binding follows this one for invalidation, pending checks, lifecycle owner and execution.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

@SuppressWarnings("unchecked")
public class DestinationFragmentBindingTelevisionImpl extends DestinationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // One include, top_details_layout, sits under the root at index 0, and its binding is
        // stored in slot 3 of the 4 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {3},
            new int[] {R.layout.top_details_layout});
        // No slot comes from a plain id lookup.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DestinationFragmentBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are filled as follows: 0 is the root RelativeLayout, 1 the VerticalGridView, 2 the
        // ProgressBar and 3 the top details binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DestinationFragmentBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local slots 0 to 2 match the three cases handled in onFieldChange. The recycler view is
        // passed as null, so destinationRecyclerView stays null in this variant.
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , (androidx.leanback.widget.VerticalGridView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) null
            );
        this.destinationGridView.setTag(null);
        this.destinationLoading.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the grid, the loading bar and the included binding are all set on
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask used by executeBindings, so setting only this bit
                // forces every value to be re-read and re-applied.
                mDirtyFlags = 0x40L;
        }
        // Resets the included binding too, because its dirty state is held apart from this one.
        destinationDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a wait on this binding
        // covers the top details section.
        if (destinationDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 248 goes to setTopDetailsViewModel; ids matching neither branch return
        // false.
        if (248 == variableId) {
            setTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.DestinationFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel) {
        // Registers in local slot 0 and sets bit 0x1, which lies only in the 0x41 mask, so the
        // next pass hands the model to the included binding and re-reads nothing from the view
        // model.
        updateRegistration(0, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.DestinationFragmentViewModel ViewModel) {
        // Registers in local slot 2. Bit 0x4 is in 0x54, 0x4c and 0x64, so replacing the model
        // re-reads all three values.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner.
        destinationDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 1 :
                return onChangeDestinationDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.DestinationFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel, int fieldId) {
        // Only field id 0 marks the top details model dirty; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDestinationDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding DestinationDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.DestinationFragmentViewModel ViewModel, int fieldId) {
        // Each field id sets one bit: 0 sets 0x4, 111 sets 0x8, 189 sets 0x10 and 149 sets 0x20.
        // Example: id 149 sets 0x20, which only 0x64 contains, so the next pass reads and applies
        // just the loading bar's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 149) {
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
        synchronized(this) {
            // Swapping the flags out under the lock lets a change made mid-pass set a new bit and
            // get its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay at 0 while the view model is null, so the grid and loading bar
        // become View.VISIBLE and the top margin becomes 0.
        int ViewModelDestinationGridViewVisible = 0;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        int ViewModelDestinationVerticalGridViewMarginTop = 0;
        int ViewModelDestinationProgressBarVisible = 0;
        com.obratia.bravialounge.viewmodels.DestinationFragmentViewModel viewModel = mViewModel;

        // Skips all model reads unless a bit of 0x7c is set, 0x7c being 0x54, 0x4c and 0x64
        // combined.
        if ((dirtyFlags & 0x7cL) != 0) {


                if (viewModel != null) {
                    if ((dirtyFlags & 0x54L) != 0) {
                        // read viewModel.destinationGridViewVisible
                        ViewModelDestinationGridViewVisible = viewModel.getDestinationGridViewVisible();
                    }
                    if ((dirtyFlags & 0x4cL) != 0) {
                        // read viewModel.destinationVerticalGridViewMarginTop
                        ViewModelDestinationVerticalGridViewMarginTop = viewModel.getDestinationVerticalGridViewMarginTop();
                    }
                    if ((dirtyFlags & 0x64L) != 0) {
                        // read viewModel.destinationProgressBarVisible
                        ViewModelDestinationProgressBarVisible = viewModel.getDestinationProgressBarVisible();
                    }
                }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The included binding also receives null when no top details model is set.
            this.destinationDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // Uses the shared static helper on SearchFragmentViewModel to set the grid's top
            // margin from the model's value.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.destinationGridView, ViewModelDestinationVerticalGridViewMarginTop);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.destinationGridView.setVisibility(ViewModelDestinationGridViewVisible);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.destinationLoading.setVisibility(ViewModelDestinationProgressBarVisible);
        }
        // Finishes the included binding's pending work in this pass, after the model has been
        // handed to it above.
        executeBindingsOn(destinationDetails);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topDetailsViewModel
        flag 1 (0x2L): destinationDetails
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.destinationVerticalGridViewMarginTop
        flag 4 (0x10L): viewModel.destinationGridViewVisible
        flag 5 (0x20L): viewModel.destinationProgressBarVisible
        flag 6 (0x40L): null
    flag mapping end*/
}
