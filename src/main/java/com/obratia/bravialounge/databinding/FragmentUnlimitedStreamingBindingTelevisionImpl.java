/*
 * Binds the unlimited-streaming view model and the top-details view model to a layout whose item
 * list is a leanback VerticalGridView, shown with a ProgressBar and an included top-details
 * layout. Setters and change callbacks mark bits in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits, fetches only the matching view-model values
 * and applies visibilities plus a top margin chosen from two dimension resources. The included
 * binding receives the top-details model and is invalidated, checked for pending work, given the
 * lifecycle owner and bound alongside this one.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class FragmentUnlimitedStreamingBindingTelevisionImpl extends FragmentUnlimitedStreamingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, VerticalGridView 1, ProgressBar 2 and included binding 3, the
        // included one being declared under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {3},
            new int[] {com.obratia.bravialounge.R.layout.top_details_layout});
        // Every mapped view carries a binding tag, so no lookup by id is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentUnlimitedStreamingBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUnlimitedStreamingBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields are reserved, matching ids 0 to 2 in onFieldChange; the
        // RecyclerView and ImageView slots stay null in this layout.
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , (androidx.leanback.widget.VerticalGridView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , null
            , null
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unlimitedStreamingGridView.setTag(null);
        this.unlimitedStreamingLoading.setTag(null);
        setRootTag(root);
        // The first full bind is scheduled here once the views are mapped.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so setting it alone reapplies
                // every value; the included binding is invalidated with it.
                mDirtyFlags = 0x80L;
        }
        unlimitedStreamingDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding or its included binding has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (unlimitedStreamingDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable ids are the generated BR ids of topDetailsViewModel and viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (248 == variableId) {
            setTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.UnlimitedStreamingFragmentViewModel) variable);
        }
        else {
            // Unknown ids return false and change nothing; a wrong type for a known id throws
            // ClassCastException at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel) {
        // Local field id 0 links this model's change callbacks to onChangeTopDetailsViewModel; bit
        // 0x1 is tested only by mask 0x81.
        updateRegistration(0, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.UnlimitedStreamingFragmentViewModel ViewModel) {
        // Local field id 1 links changes to onChangeViewModel; bit 0x2 appears in every view-model
        // mask, so a new model recomputes all values.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner.
        unlimitedStreamingDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case value is the local field id given at registration; true means bits were set and
        // ViewDataBinding should rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.UnlimitedStreamingFragmentViewModel) object, fieldId);
            case 2 :
                return onChangeUnlimitedStreamingDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel, int fieldId) {
        // Single-property changes of the top-details model are ignored here; only a whole-object
        // change counts.
        if (fieldId == com.obratia.bravialounge.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // Field ids are generated BR property ids of the view model
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.UnlimitedStreamingFragmentViewModel ViewModel, int fieldId) {
        if (fieldId == com.obratia.bravialounge.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 246) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnlimitedStreamingDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding UnlimitedStreamingDetails, int fieldId) {
        // Bit 0x4 is outside every update mask, so it only marks work as pending until the next
        // pass clears it.
        if (fieldId == com.obratia.bravialounge.BR._all) {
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
        synchronized(this) {
            // Snapshot and clear under the lock, so that changes made during binding set new bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float unlimitedStreamingGridViewTopMargin = 0.0f;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        com.obratia.bravialounge.viewmodels.UnlimitedStreamingFragmentViewModel viewModel = mViewModel;
        // Defaults of 0, View.VISIBLE, stand when viewModel is null.
        int viewModelUnlimitedGridViewVisibility = 0;
        int viewModelUnlimitedTopDetailsVisibility = 0;
        int viewModelUnlimitedProgressBarVisibility = 0;

        // 0xfa gathers the four view-model masks, so passes caused only by bit 0x1 or 0x4 skip
        // every view-model read.
        if ((dirtyFlags & 0xfaL) != 0) {
            if ((dirtyFlags & 0xa2L) != 0) {
                if (viewModel != null) {
                    viewModelUnlimitedGridViewVisibility = viewModel.getUnlimitedGridViewVisibility();
                }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                boolean isUnlimitedTopDetailsVisible = false;
                if (viewModel != null) {
                    isUnlimitedTopDetailsVisible = viewModel.isUnlimitedTopDetailsVisible();
                }
                if((dirtyFlags & 0x92L) != 0) {
                    if(isUnlimitedTopDetailsVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // A null viewModel leaves the flag false and selects the dimension for hidden top
                // details. For example, property 246 alone sets 0x10, which matches 0xfa and 0x92
                // only, so just the grid margin is recomputed.
                unlimitedStreamingGridViewTopMargin = isUnlimitedTopDetailsVisible ? this.unlimitedStreamingGridView.getResources().getDimension(R.dimen.unlimited_streaming_grid_margin_top_details_visible) : this.unlimitedStreamingGridView.getResources().getDimension(R.dimen.unlimited_streaming_grid_margin_top_details_gone);
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                if (viewModel != null) {
                    viewModelUnlimitedTopDetailsVisibility = viewModel.getUnlimitedTopDetailsVisibility();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelUnlimitedProgressBarVisibility = viewModel.getUnlimitedProgressBarVisibility();
                }
            }
        }
        // Each update runs only for its own mask, and the margin uses the same mask, 0x92, that
        // computed it.
        if ((dirtyFlags & 0x8aL) != 0) {
            this.unlimitedStreamingDetails.getRoot().setVisibility(viewModelUnlimitedTopDetailsVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.unlimitedStreamingDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            // The margin reaches the grid view through the static
            // SearchFragmentViewModel.setTopMargin helper.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.unlimitedStreamingGridView, unlimitedStreamingGridViewTopMargin);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.unlimitedStreamingGridView.setVisibility(viewModelUnlimitedGridViewVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.unlimitedStreamingLoading.setVisibility(viewModelUnlimitedProgressBarVisibility);
        }
        // The included binding is bound after its view model is set above.
        executeBindingsOn(unlimitedStreamingDetails);
    }
    /**
     * Every bit starts set, and the constructor's invalidateAll narrows it to 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
