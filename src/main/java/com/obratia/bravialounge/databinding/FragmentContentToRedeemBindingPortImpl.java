/*
 * Binds the portrait content-to-redeem layout to a ContentToRedeemFragmentViewModel and a
 * TopDetailsViewModel, keeping an included top details binding, a progress bar, a RecyclerView and
 * a background image in step with them. Setters and observable change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, reads only the
 * view-model properties whose bits are set, and writes them into the views. Bit 0x80 forces a full
 * refresh, 0x2 and 0x4 mark a replaced view model, and 0x8 to 0x40 each mark one property of the
 * fragment view model.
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

public class FragmentContentToRedeemBindingPortImpl extends FragmentContentToRedeemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included top_details_layout sits at binding index 3 inside the root at index 0; 5 is
        // the size of the bindings array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {3},
            new int[] {R.layout.top_details_layout});
        // Lets mapBindings put the view with id content_to_redeem_portrait_background at index 4,
        // which the constructor casts to the ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_to_redeem_portrait_background, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentContentToRedeemBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots after mapping: 0 root RelativeLayout, 1 RecyclerView, 2 ProgressBar, 3 included
        // details binding, 4 background image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContentToRedeemBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields are reserved, matching ids 0 to 2 in onFieldChange; the
        // null is the slot the television variant fills with a VerticalGridView.
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , null
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.contentToRedeemLoading.setTag(null);
        this.contentToRedeemRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Once the views are mapped, the root is tied to this binding; invalidateAll then
        // schedules the first full bind.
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
        // Only field id 0, a change to the whole object, sets a bit; any other id returns false.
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
        // Each property id gets its own bit so executeBindings rereads just that property: 223
        // sets 0x8 (details visibility), 177 sets 0x10 (details-visible flag and grid margin), 136
        // sets 0x20 (grid visibility), 78 sets 0x40 (progress bar). Id 0 marks the whole model.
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
        // Flags are copied and cleared under the lock before any view work, so a change that
        // arrives mid-pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults survive when viewModel is null: visibilities stay 0, which is
        // View.VISIBLE, and the details flag stays false.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelContentToRedeemProgressBarVisible = 0;
        float contentToRedeemGridTopMargin = 0f;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelContentToRedeemTopDetailsVisibility = 0;
        com.obratia.bravialounge.viewmodels.ContentToRedeemFragmentViewModel viewModel = mViewModel;
        boolean viewModelContentToRedeemTopDetailsVisible = false;
        int viewModelContentToRedeemGridViewVisible = 0;

        // 0xfc is 0x80 plus every fragment view-model bit; with only 0x2 dirty, for example, no
        // property is read and only the top details model is reapplied.
        if ((dirtyFlags & 0xfcL) != 0) {


            // Mask 0xc4 fires on a full refresh, a new view model, or bit 0x40.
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
            // Mask 0x94 fires on 0x80, 0x4 or 0x10. Example: a visible flag of true picks the
            // details_visible dimension; a null view model leaves it false, so the details_gone
            // dimension is used.
            if ((dirtyFlags & 0x94L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.contentToRedeemTopDetailsVisible
                        viewModelContentToRedeemTopDetailsVisible = viewModel.isContentToRedeemTopDetailsVisible();
                    }
                    // The chosen branch is recorded only in the local copy; mDirtyFlags is not
                    // changed.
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
                            ? contentToRedeemRecyclerView.getResources().getDimension(R.dimen.content_to_redeem_grid_top_margin_details_visible)
                            : contentToRedeemRecyclerView.getResources().getDimension(R.dimen.content_to_redeem_grid_top_margin_details_gone);
            }
            // Mask 0x8c fires on a full refresh, a new view model, or bit 0x8.
            if ((dirtyFlags & 0x8cL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.contentToRedeemTopDetailsVisibility
                        androidxDatabindingViewDataBindingSafeUnboxViewModelContentToRedeemTopDetailsVisibility = viewModel.getContentToRedeemTopDetailsVisibility();
                    }
            }
        }
        // Each view write uses the same mask as the read that feeds it, so a view is touched only
        // when its source value may have changed.
        if ((dirtyFlags & 0x8cL) != 0) {

            this.contentToRedeemDetails.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelContentToRedeemTopDetailsVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.contentToRedeemDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.contentToRedeemLoading.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelContentToRedeemProgressBarVisible);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // The margin in pixels from getDimension is handed to a static helper on
            // SearchFragmentViewModel with the RecyclerView.
            SearchFragmentViewModel.setTopMargin(this.contentToRedeemRecyclerView, contentToRedeemGridTopMargin);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.contentToRedeemRecyclerView.setVisibility(viewModelContentToRedeemGridViewVisible);
        }
        // Runs the included binding's pending work in this same pass, after its view model was set
        // above.
        executeBindingsOn(contentToRedeemDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
