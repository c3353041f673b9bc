/*
 * Binds a DestinationFragmentViewModel and a TopDetailsViewModel to the destination_fragment
 * variant that shows results in a RecyclerView. Setters and change callbacks set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings then takes those bits,
 * reads only the model values whose bits changed, and applies the recycler view's top margin and
 * visibility, the progress bar's visibility and the top details model. The included top details
 * binding is kept in step: invalidation, pending checks, the lifecycle owner and execution are all
 * passed on to it.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

@SuppressWarnings("unchecked")
public class DestinationFragmentBindingImpl extends DestinationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root at index 0 holds one include, top_details_layout, whose binding goes into slot
        // 3 of the 4-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {3},
            new int[] {R.layout.top_details_layout});
        // No view is looked up by id alone; every slot is filled from binding tags or the include.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DestinationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are filled as follows: 0 is the root RelativeLayout, 1 the RecyclerView, 2 the
        // ProgressBar and 3 the top details binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DestinationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three cases of onFieldChange. The grid view is
        // passed as null, so destinationGridView stays null in this variant.
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , (androidx.leanback.widget.VerticalGridView) null
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.destinationLoading.setTag(null);
        this.destinationRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the first pass sets every bound view even when no model has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the catch-all bit and is part of every mask in executeBindings (0x7c,
                // 0x54, 0x4c, 0x64, 0x41), so one invalidate re-reads and re-applies every value.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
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
        // Reports pending work even when only the included binding is dirty, so callers waiting
        // for bindings also wait for the top details section.
        if (destinationDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 248 routes to setTopDetailsViewModel; any id other than the two handled
        // returns false.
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
        // Registers in local slot 0, so this model's notifications reach onFieldChange case 0. Bit
        // 0x1 then falls in the 0x41 mask, which makes executeBindings hand the model to the
        // included binding.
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
        // Registers in local slot 2. Bit 0x4 is in all three value masks, so a new model re-reads
        // every value.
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
        // The included binding gets the same lifecycle owner as this binding.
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
        // Only field id 0 is acted on; any other field returns false.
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
        // Example: id 189 sets 0x10, which is in 0x54 but not in 0x4c or 0x64, so only the
        // recycler view's visibility is re-read and re-applied.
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
            // Reading and clearing in one locked step means a change made during the pass sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0 remain when the view model is null, so both views get View.VISIBLE
        // and the top margin gets 0.
        int ViewModelDestinationGridViewVisible = 0;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        int ViewModelDestinationVerticalGridViewMarginTop = 0;
        int ViewModelDestinationProgressBarVisible = 0;
        com.obratia.bravialounge.viewmodels.DestinationFragmentViewModel viewModel = mViewModel;

        // 0x7c is the union of 0x54, 0x4c and 0x64, so the model is read only when at least one
        // value needs it.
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

            // Passes a null topDetailsViewModel down unchanged.
            this.destinationDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.destinationLoading.setVisibility(ViewModelDestinationProgressBarVisible);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // Calls the static margin helper on SearchFragmentViewModel, giving it the value
            // exactly as the model returned it.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.destinationRecyclerView, ViewModelDestinationVerticalGridViewMarginTop);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.destinationRecyclerView.setVisibility(ViewModelDestinationGridViewVisible);
        }
        // Runs the included binding's pending work in this same pass, after its model has been set
        // above.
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
