/*
 * Binds the same two view models as FragmentUnlimitedStreamingBindingImpl, but to a layout that
 * also holds a background ImageView found by id, next to the RecyclerView, ProgressBar and
 * included top-details layout. Setters and change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings reads and clears those bits and updates only the visibilities that they
 * select, and it computes no top margin. Without the margin bit the layout is one bit shorter, and
 * 0x40 serves as the invalidate-all bit in every mask.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class FragmentUnlimitedStreamingBindingPortImpl extends FragmentUnlimitedStreamingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, RecyclerView 1, ProgressBar 2, included binding 3 and background
        // ImageView 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {3},
            new int[] {com.obratia.bravialounge.R.layout.top_details_layout});
        sViewsWithIds = new SparseIntArray();
        // The background has no binding expression, so mapBindings finds it by its id and stores
        // it in slot 4.
        sViewsWithIds.put(R.id.unlimited_streaming_portrait_background, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentUnlimitedStreamingBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUnlimitedStreamingBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageView from slot 4 fills the image slot, and the grid-view slot stays null.
        super(bindingComponent, root, 3
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[3]
            , null
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unlimitedStreamingLoading.setTag(null);
        this.unlimitedStreamingRecyclerView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value with the invalidate-all bit, so the
        // first pass updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is in every mask in executeBindings, so it alone forces a full rebind;
                // the included binding is invalidated along with it.
                mDirtyFlags = 0x40L;
        }
        unlimitedStreamingDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit here is set, or while the included binding reports pending
            // changes.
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
            // An unknown id leaves everything unchanged and returns false; a wrong object type for
            // a known id throws ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel TopDetailsViewModel) {
        // Local field id 0 routes later change callbacks to onChangeTopDetailsViewModel; bit 0x1
        // is read only by mask 0x41.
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
        // Local field id 1 routes changes to onChangeViewModel; bit 0x2 is in all three view-model
        // masks, so a new model refreshes every visibility.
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
        // The included layout gets the same lifecycle owner as this binding.
        unlimitedStreamingDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observed object, 0 top-details model, 1 view model and 2 included binding;
        // true tells ViewDataBinding to schedule a rebind.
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
        // A whole-object change of the view model marks all of its values dirty through bit 0x2.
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
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnlimitedStreamingDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding UnlimitedStreamingDetails, int fieldId) {
        // Bit 0x4 is in no update mask, so it only keeps hasPendingBindings true until the next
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
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared under the lock, so bits set during the pass survive
            // for the following pass.
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        com.obratia.bravialounge.viewmodels.UnlimitedStreamingFragmentViewModel viewModel = mViewModel;
        // The defaults are 0, View.VISIBLE, which are used when viewModel is null.
        int viewModelUnlimitedTopDetailsVisibility = 0;
        int viewModelUnlimitedProgressBarVisibility = 0;
        int viewModelUnlimitedGridViewVisibility = 0;

        // 0x7a joins the three view-model masks; for example, property 21 alone gives 0x20, which
        // passes 0x7a and 0x62 only, so only the progress bar's visibility is read and set.
        if ((dirtyFlags & 0x7aL) != 0) {
            if ((dirtyFlags & 0x4aL) != 0) {
                if (viewModel != null) {
                    viewModelUnlimitedTopDetailsVisibility = viewModel.getUnlimitedTopDetailsVisibility();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelUnlimitedProgressBarVisibility = viewModel.getUnlimitedProgressBarVisibility();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    viewModelUnlimitedGridViewVisibility = viewModel.getUnlimitedGridViewVisibility();
                }
            }
        }
        // Each view is written only when its own mask matches, so views whose inputs did not
        // change keep their current state.
        if ((dirtyFlags & 0x4aL) != 0) {
            this.unlimitedStreamingDetails.getRoot().setVisibility(viewModelUnlimitedTopDetailsVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Bit 0x1 or a full invalidate hands the current, possibly null, top-details model to
            // the included binding.
            this.unlimitedStreamingDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.unlimitedStreamingLoading.setVisibility(viewModelUnlimitedProgressBarVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.unlimitedStreamingRecyclerView.setVisibility(viewModelUnlimitedGridViewVisibility);
        }
        // The included layout is bound last, so it sees the model assigned just above.
        executeBindingsOn(unlimitedStreamingDetails);
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
