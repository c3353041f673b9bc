/*
 * Shows two texts from an ExpiryDateViewModel in two TextViews under a RelativeLayout root:
 * expireText goes into titleText and updateText into subtitleText. setViewModel and property
 * changes set bits in mDirtyFlags and request a rebind. executeBindings then reads and writes only
 * the texts whose bits are set, with bit 0x1 (new model) and bit 0x8 (full refresh) covering both.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.ExpiryDateViewModel;

public class TitleBindingImpl extends TwoTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: the root in 0 and the two text views in 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Forces a first full pass so both texts are written before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both text masks, so it alone refreshes both views.
                mDirtyFlags = 0x8L;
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
            setViewModel((ExpiryDateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExpiryDateViewModel ViewModel) {
        // Moves the slot-0 change listener to the new model so its text changes reach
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
        return onChangeViewModel((ExpiryDateViewModel) object, fieldId);
    }

    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onChangeViewModel(ExpiryDateViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as a new model and refreshes both texts.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 264 sets 0x2, which is tested only by the updateText mask 0xb; 263 sets 0x4, tested only
        // by the expireText mask 0xd.
        if (fieldId == 264) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 263) {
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
        java.lang.String viewModelUpdateText = null;
        java.lang.String viewModelExpireText = null;
        ExpiryDateViewModel viewModel = this.viewModel;

        // Copies and clears the bits under the lock; changes made during the reads set new bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8 (refresh), 0x2 (updateText) and 0x1 (new model); 0xd uses 0x4 for
            // expireText in the same way.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.updateText
                        viewModelUpdateText = viewModel.getUpdateText();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.expireText
                        viewModelExpireText = viewModel.getExpireText();
                    }
            }
        }
        // With a null model both locals stay null, so both text views are given null text.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelExpireText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelUpdateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
