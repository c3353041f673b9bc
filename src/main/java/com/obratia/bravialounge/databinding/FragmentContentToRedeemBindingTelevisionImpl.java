/*
 * Binds the television content-to-redeem layout to the same two view models as the portrait
 * variant, but the content sits in a leanback VerticalGridView and there is no background image.
 * Setters and property-change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, reads only the flagged properties and applies them
 * to the grid, the progress bar and the included top details binding. Bit 0x80 is a full refresh;
 * 0x2 and 0x4 are replaced models; 0x8 to 0x40 are single properties.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SearchFragmentViewModel;

public class FragmentContentToRedeemBindingTelevisionImpl extends FragmentContentToRedeemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots are mapped: 0 root, 1 grid, 2 progress bar, 3 the included
        // top_details_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {3},
            new int[] {R.layout.top_details_layout});
        // No view here is mapped by id alone, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentContentToRedeemBindingTelevisionImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentContentToRedeemBindingTelevisionImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields match ids 0 to 2 in onFieldChange; the two null arguments
        // are the image and RecyclerView slots that only the portrait layout uses.
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , (androidx.leanback.widget.VerticalGridView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , null
            , null
            );
        this.contentToRedeemGridView.setTag(null);
        this.contentToRedeemLoading.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root is tied to this binding, and invalidateAll queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        contentToRedeemDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    private boolean onChangeContentToRedeemDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding ContentToRedeemDetails, int fieldId) {
        // Only a whole-object change (id 0) marks bit 0x1.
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
        // Property ids map one-to-one onto bits: 223 to 0x8, 177 to 0x10, 136 to 0x20, 78 to 0x40;
        // a change to one property leaves the other views untouched on the next pass.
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
        // Snapshot and reset happen together under the lock, so a concurrent change is kept for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null viewModel these stay 0 (View.VISIBLE) and false, so the grid, loader and
        // header show and the details_gone margin applies.
        float contentToRedeemGridTopMargin = 0f;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelContentToRedeemProgressBarVisible = 0;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        com.obratia.bravialounge.viewmodels.ContentToRedeemFragmentViewModel viewModel = mViewModel;
        int viewModelContentToRedeemTopDetailsVisibility = 0;
        int viewModelContentToRedeemGridViewVisible = 0;
        boolean viewModelContentToRedeemTopDetailsVisible = false;

        // Nothing is read from viewModel unless 0x80 or one of its bits is set.
        if ((dirtyFlags & 0xfcL) != 0) {


            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.contentToRedeemProgressBarVisible
                        androidxDatabindingViewDataBindingSafeUnboxViewModelContentToRedeemProgressBarVisible = viewModel.getContentToRedeemProgressBarVisible();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.contentToRedeemGridViewVisible
                        viewModelContentToRedeemGridViewVisible = viewModel.getContentToRedeemGridViewVisible();
                    }
            }
            // Mask 0x94 covers 0x80, 0x4 and 0x10, the only bits that can change the flag that
            // picks the margin.
            if ((dirtyFlags & 0x94L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.contentToRedeemTopDetailsVisible
                        viewModelContentToRedeemTopDetailsVisible = viewModel.isContentToRedeemTopDetailsVisible();
                    }
                    // Only the local copy records which branch was taken.
                    if ((dirtyFlags & 0x94L) != 0) {
                        if (viewModelContentToRedeemTopDetailsVisible) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // grid top margin depends on whether the details header is shown
                    contentToRedeemGridTopMargin = viewModelContentToRedeemTopDetailsVisible
                            ? contentToRedeemGridView.getResources().getDimension(R.dimen.content_to_redeem_grid_top_margin_details_visible)
                            : contentToRedeemGridView.getResources().getDimension(R.dimen.content_to_redeem_grid_top_margin_details_gone);
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.contentToRedeemTopDetailsVisibility
                        viewModelContentToRedeemTopDetailsVisibility = viewModel.getContentToRedeemTopDetailsVisibility();
                    }
            }
        }
        // Header visibility follows mask 0x8c: a full refresh, a new view model, or property bit
        // 0x8.
        if ((dirtyFlags & 0x8cL) != 0) {

            this.contentToRedeemDetails.getRoot().setVisibility(viewModelContentToRedeemTopDetailsVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.contentToRedeemDetails.setViewModel(topDetailsViewModel);
        }
        // The static helper on SearchFragmentViewModel receives the grid view and the dimension in
        // pixels.
        if ((dirtyFlags & 0x94L) != 0) {

            SearchFragmentViewModel.setTopMargin(this.contentToRedeemGridView, contentToRedeemGridTopMargin);
        }
        // Grid visibility is rewritten only on 0x80, 0x4 or 0x20.
        if ((dirtyFlags & 0xa4L) != 0) {

            this.contentToRedeemGridView.setVisibility(viewModelContentToRedeemGridViewVisible);
        }
        // Progress bar visibility is rewritten only on 0x80, 0x4 or 0x40.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.contentToRedeemLoading.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelContentToRedeemProgressBarVisible);
        }
        // Flushes the included details binding in the same pass, after its view model has been
        // set.
        executeBindingsOn(contentToRedeemDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
