/*
 * Binds the content-to-redeem layout to a ContentToRedeemFragmentViewModel and a
 * TopDetailsViewModel. The ContentToRedeemFragmentViewModel sets the visibility of the loading
 * bar, the recycler view and the included details layout, and picks the recycler's top margin. The
 * TopDetailsViewModel is passed on to the included details binding. Setters and change callbacks
 * record what changed as bits in mDirtyFlags under a lock and request a rebind; executeBindings
 * takes and clears the bits and applies just the affected values. The included details binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class FragmentContentToRedeemBindingImpl extends FragmentContentToRedeemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root (0), recycler view (1), progress bar (2), and the included details
        // layout, which sits in the root and lands in slot 3. No views are looked up by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {3},
            new int[] {R.layout.top_details_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentContentToRedeemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentContentToRedeemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observable slots match local field ids 0 to 2 in onFieldChange. This layout has no
        // grid view or portrait background, so those superclass fields receive null.
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , (androidx.leanback.widget.VerticalGridView) null
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) null
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.contentToRedeemLoading.setTag(null);
        this.contentToRedeemRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone forces a full refresh, because every mask in executeBindings
                // includes it.
                mDirtyFlags = 0x80L;
        }
        contentToRedeemDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first, then the included details binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentToRedeemDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 248 and BR.viewModel return false.
        if (248 == variableId) {
            setTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.ContentToRedeemFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel) {
        // Slot 1 observes the details view model. Bit 0x2 is tested only by the 0x82 mask, so
        // replacing the model just re-hands it to the included binding.
        updateRegistration(1, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ContentToRedeemFragmentViewModel ViewModel) {
        // Slot 2 observes the fragment view model. Bit 0x4 is in every visibility and margin mask,
        // so replacing the model rereads all four of its properties.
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
        contentToRedeemDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentToRedeemDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.ContentToRedeemFragmentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is not tested by any update step below. It keeps hasPendingBindings true until the
     * next pass.
     */
    private boolean onChangeContentToRedeemDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding ContentToRedeemDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.ContentToRedeemFragmentViewModel ViewModel, int fieldId) {
        // Id 0 means the whole model changed and sets 0x4. Ids 223, 177, 136 and 78 set single
        // bits named by the flag mapping; for example, 177 sets 0x10
        // (contentToRedeemTopDetailsVisible), which reruns only the margin step, and 78 sets 0x40,
        // which updates only the loading bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 223) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model, the ints stay 0, which is View.VISIBLE, and the boolean stays
        // false. The views are then shown, and the details-gone margin is chosen.
        boolean viewModelContentToRedeemTopDetailsVisible = false;
        int viewModelContentToRedeemProgressBarVisible = 0;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        int viewModelContentToRedeemGridViewVisible = 0;
        float contentToRedeemRecyclerViewAndroidDimenContentToRedeemGridTopMarginDetailsVisibleContentToRedeemRecyclerViewAndroidDimenContentToRedeemGridTopMarginDetailsGone = 0;
        com.obratia.bravialounge.viewmodels.ContentToRedeemFragmentViewModel viewModel = mViewModel;
        int viewModelContentToRedeemTopDetailsVisibility = 0;

        // 0xfc covers bits 0x4 to 0x80, the ones that can need a fragment-view-model read. The
        // details model bit 0x2 needs no read here.
        if ((dirtyFlags & 0xfcL) != 0) {


            if (((dirtyFlags & 0xc4L) != 0) && (viewModel != null)) {
                // read viewModel.contentToRedeemProgressBarVisible
                viewModelContentToRedeemProgressBarVisible = viewModel.getContentToRedeemProgressBarVisible();
            }
            if (((dirtyFlags & 0xa4L) != 0) && (viewModel != null)) {
                // read viewModel.contentToRedeemGridViewVisible
                viewModelContentToRedeemGridViewVisible = viewModel.getContentToRedeemGridViewVisible();
            }
            if (((dirtyFlags & 0x94L) != 0) && (viewModel != null)) {
                // read viewModel.contentToRedeemTopDetailsVisible
                viewModelContentToRedeemTopDetailsVisible = viewModel.isContentToRedeemTopDetailsVisible();
            }
            // The margin is recomputed whenever the visible flag may have changed, even with a
            // null model. It picks one of two dimension resources through the recycler view's own
            // Resources, and getDimension returns the value in pixels.
            if (((dirtyFlags & 0x94L) != 0)) {
                dirtyFlags |= viewModelContentToRedeemTopDetailsVisible ? 0x200L : 0x100L;
                // read viewModel.contentToRedeemTopDetailsVisible ? @dimen/content_to_redeem_grid_top_margin_details_visible : @dimen/content_to_redeem_grid_top_margin_details_gone
                contentToRedeemRecyclerViewAndroidDimenContentToRedeemGridTopMarginDetailsVisibleContentToRedeemRecyclerViewAndroidDimenContentToRedeemGridTopMarginDetailsGone = ((viewModelContentToRedeemTopDetailsVisible) ? (contentToRedeemRecyclerView.getResources().getDimension(R.dimen.content_to_redeem_grid_top_margin_details_visible)) : (contentToRedeemRecyclerView.getResources().getDimension(R.dimen.content_to_redeem_grid_top_margin_details_gone)));
            }
            if (((dirtyFlags & 0x8cL) != 0) && (viewModel != null)) {
                // read viewModel.contentToRedeemTopDetailsVisibility
                viewModelContentToRedeemTopDetailsVisibility = viewModel.getContentToRedeemTopDetailsVisibility();
            }
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // The included binding is not a View, so its visibility is set on the root of the
            // included layout.
            this.contentToRedeemDetails.getRoot().setVisibility(viewModelContentToRedeemTopDetailsVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.contentToRedeemDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.contentToRedeemLoading.setVisibility(viewModelContentToRedeemProgressBarVisible);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // The pixel margin chosen above is passed with the recycler view to
            // SearchFragmentViewModel.setTopMargin.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.contentToRedeemRecyclerView, contentToRedeemRecyclerViewAndroidDimenContentToRedeemGridTopMarginDetailsVisibleContentToRedeemRecyclerViewAndroidDimenContentToRedeemGridTopMarginDetailsGone);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.contentToRedeemRecyclerView.setVisibility(viewModelContentToRedeemGridViewVisible);
        }
        // Runs the included binding after it has been given its view model in this pass.
        executeBindingsOn(contentToRedeemDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentToRedeemDetails
        flag 1 (0x2L): topDetailsViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.contentToRedeemTopDetailsVisibility
        flag 4 (0x10L): viewModel.contentToRedeemTopDetailsVisible
        flag 5 (0x20L): viewModel.contentToRedeemGridViewVisible
        flag 6 (0x40L): viewModel.contentToRedeemProgressBarVisible
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.contentToRedeemTopDetailsVisible == false
        flag 9 (0x200L): viewModel.contentToRedeemTopDetailsVisible == true
    flag mapping end*/
}
