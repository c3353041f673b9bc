/*
 * Writes an ExpiryDateViewModel's update text into the title view and its expire text into the
 * subtitle view. setViewModel observes the new object in local slot 0, marks it dirty and requests
 * a rebind. Property changes for slot 0 arrive in onFieldChange, which sets one bit per known
 * property. executeBindings takes and clears the flags under the instance lock, calls only the
 * getters whose bits are set and updates only the matching view.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TitleSubtitleBindingImpl extends TitleSubtitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no extra id map, mapBindings fills 3 slots. The constructor reads
        // the container from slot 0 and the two text views from slots 1 and 2.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TitleSubtitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleSubtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot used by updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.container.setTag(null);
        // Clears the three views' tags after they are mapped into fields, then tags the root with
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is reserved for a full invalidation. Both view masks, 0xd and 0xb,
                // include it, so both texts are rewritten.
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
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.ExpiryDateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ExpiryDateViewModel ViewModel) {
        // Stops observing the previous model and observes this one, so its later changes come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id that setVariable routes to this setter.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.ExpiryDateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.ExpiryDateViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed. It sets 0x1, which both masks include, so
        // both getters are read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 264) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 263) {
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
            // Reads and clears the flags in one locked step, so a change arriving while the views
            // are written leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.ExpiryDateViewModel viewModel = this.viewModel;
        // Both texts start as null, so with a null viewModel each view that is touched is set with
        // null.
        java.lang.String viewModelExpireText = null;
        java.lang.String viewModelUpdateText = null;

        // 0xf covers all four bits. For example, field 263 sets 0x4: 0x4 & 0xd is non-zero, so
        // getExpireText is read and subtitleView is updated, while 0x4 & 0xb is zero, so titleView
        // keeps its text.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.expireText
                            viewModelExpireText = viewModel.getExpireText();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.updateText
                            viewModelUpdateText = viewModel.getUpdateText();
                        }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelUpdateText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelExpireText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): updateText
        flag 2 (0x4L): expireText
        flag 3 (0x8L): null
    flag mapping end*/
}
