/*
 * Binds a VerticalSearchResultItemViewModel to a search-result row made of a container, movie-info
 * and title text views, and a packshot image. Setting the view model, or a change event from it,
 * ORs bits into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, reads only the getters whose bits are set, and pushes the values into the views. Each view
 * has a mask made of its own property bit, the whole-model bit 0x1 and the invalidate-all bit
 * 0x10. So replacing the model or invalidating redraws every view, while a single property change
 * touches one view.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VerticalSearchResultItemBindingImpl extends VerticalSearchResultItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public VerticalSearchResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four views into an array; indices 0 to 3 are the
        // container, packshot, title and info views that the private constructor receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VerticalSearchResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 holds the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.verticalSearchResultItemContainer.setTag(null);
        this.verticalSearchResultItemMovieInfo.setTag(null);
        this.verticalSearchResultItemMovieTitle.setTag(null);
        this.verticalSearchResultItemPackshot.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before a view model is
        // set, leaving the texts and the image URL null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x10 alone is in every view's mask, so it forces all
                // three views to rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted; any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        // BR.viewModel is the binding id of the viewModel variable
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.VerticalSearchResultItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.VerticalSearchResultItemViewModel ViewModel) {
        // Moves the slot-0 observer onto the new model, so change events from the old model stop
        // marking this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new model, or null, refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.VerticalSearchResultItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.VerticalSearchResultItemViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole model changed; each other recognised id sets the single
        // property bit named in the mapping below, and an unknown id returns false and marks
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 340) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 550) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 284) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while the
            // views are updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMovieInfo = null;
        com.obratia.bravialounge.viewmodels.VerticalSearchResultItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelPackshotUrl = null;

        // 0x1f covers every flag, and all three masks below lie inside it.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: only the title event (0x4) is pending; 0x4 & 0x15 is nonzero, but 0x4 &
            // 0x19 and 0x4 & 0x13 are zero, so only getTitleText is read and only the title view
            // is set.
            if ((dirtyFlags & 0x19L) != 0) {
                // With a null model the value stays null, so the view is cleared rather than left
                // stale.
                if (viewModel != null) {
                    // read viewModel.movieInfo
                    viewModelMovieInfo = viewModel.getMovieInfo();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.packshotUrl
                    viewModelPackshotUrl = viewModel.getPackshotUrl();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verticalSearchResultItemMovieInfo, viewModelMovieInfo);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verticalSearchResultItemMovieTitle, viewModelTitleText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The image goes through the view model's static loadBackground with the URL, which is
            // null when the model is null.
            com.obratia.bravialounge.viewmodels.VerticalSearchResultItemViewModel.loadBackground(this.verticalSearchResultItemPackshot, viewModelPackshotUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.packshotUrl
        flag 2 (0x4L): viewModel.titleText
        flag 3 (0x8L): viewModel.movieInfo
        flag 4 (0x10L): null
    flag mapping end*/
}
