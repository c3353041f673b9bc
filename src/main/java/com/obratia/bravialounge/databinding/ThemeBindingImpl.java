/*
 * Sets the height of a single root RelativeLayout from an ItemViewModel's isFlagged value. A new
 * model, a change to isFlagged, or invalidateAll sets a bit in mDirtyFlags. executeBindings then
 * chooses between two dimension resources and applies the chosen height through
 * ViewHelpers.setLayoutHeight.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ItemViewModel;
import com.obratia.core_ui.utility.ViewHelpers;

public class ThemeBindingImpl extends PlaceholderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, and mapBindings is sized 1 because the root is the only
        // bound view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No child views are passed to the base class; only slot 0, the root, is used.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh and, like every other bit here, falls inside the
                // 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 859 is the id of the viewModel variable
        if (859 == variableId) {
            setViewModel((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemViewModel ViewModel) {
        // Moves the slot-0 change listener to the new model so isFlagged changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ItemViewModel) object, fieldId);
    }

    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onChangeViewModel(ItemViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as a new model.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 359 maps to 0x2, the only property bit this layout watches.
        if (fieldId == 359) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelIsFlagged = false;
        float viewModelIsFlaggedViewGetResourcesGetDimensionRootLayoutR00FViewGetResourcesGetDimensionRootLayoutR00F1 = 0f;
        ItemViewModel viewModel = this.viewModel;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers the model, isFlagged and refresh bits, so any pending change recomputes the
        // height. A null model leaves isFlagged false.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isFlagged()
                        viewModelIsFlagged = viewModel.isFlagged();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsFlagged) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.isFlagged() ? flagged height : default height
                    viewModelIsFlaggedViewGetResourcesGetDimensionRootLayoutR00FViewGetResourcesGetDimensionRootLayoutR00F1 = ((viewModelIsFlagged) ? (this.mboundView0.getResources().getDimension(R.dimen.theme)) : (this.mboundView0.getResources().getDimension(R.dimen.theme_binding_impl_dimen_05b0)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The height is rewritten on every pass that reaches here, even if the chosen value
            // has not changed.
            ViewHelpers.setLayoutHeight(this.mboundView0, viewModelIsFlaggedViewGetResourcesGetDimensionRootLayoutR00FViewGetResourcesGetDimensionRootLayoutR00F1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
