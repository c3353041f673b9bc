/*
 * Pushes a LabelViewModel's values onto the carousel item views. enabled shows or hides the left
 * icon, highlighted shows or hides the right icon, detail fills the label, and alpha fades the
 * center icon. setViewModel subscribes to the model, and onViewModelChanged turns each property
 * notification into its own dirty bit. executeBindings then uses masks so that each view is
 * updated only when its property, the model reference, or invalidateAll changed.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OverlayBindingImpl extends OverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public OverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-view order is 0 root, 1 center icon, 2 label, 3 right icon, 4 left icon. The
        // base constructor parameters are ordered differently.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        // After mapping, the binding tags on all five views are cleared.
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.centerIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. Every mask in executeBindings includes it, so
                // every view is refreshed.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.obratia.bravialounge.viewmodels.LabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.LabelViewModel ViewModel) {
        // updateRegistration switches the property listener to the new model, or drops it for
        // null. Bit 0x1 and requestRebind then refresh every view, because every mask contains
        // 0x1.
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
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.bravialounge.viewmodels.LabelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.obratia.bravialounge.viewmodels.LabelViewModel ViewModel, int fieldId) {
        // Each case sets its own bit. 0 is the whole model and sets 0x1, 591 is detail and sets
        // 0x2, 542 is highlighted and sets 0x4, 401 is enabled and sets 0x8. Returning true
        // schedules a rebind. Unknown ids return false and change nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // detail
            case 591: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // highlighted
            case 542: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // enabled
            case 401: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears all pending bits atomically. A change arriving after this is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.LabelViewModel viewModel = this.viewModel;
        boolean viewModelEnabled = false;
        java.lang.String viewModelDetail = null;
        float viewModelAlpha = 0.0f;
        int viewModelEnabledViewVisible = 0;
        int viewModelHighlightedViewVisible = 0;
        boolean viewModelHighlighted = false;

        // 0x1f covers all five property bits. Each block below checks its own mask. For example,
        // an enabled change sets only 0x8, which matches 0x19 alone, so only the left icon is
        // updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // A null model leaves enabled false, which makes the left icon GONE.
                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.isEnabled();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelEnabled) {
                            // Records the branch bits from the mapping in the local copy: 0x100
                            // when enabled, 0x80 when not.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.enabled ? View.VISIBLE : View.GONE
                    viewModelEnabledViewVisible = ((viewModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    // A null model leaves highlighted false, so the right icon is GONE and takes
                    // no space.
                    if (viewModel != null) {
                        // read viewModel.highlighted
                        viewModelHighlighted = viewModel.isHighlighted();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelHighlighted) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.highlighted ? View.VISIBLE : View.GONE
                    viewModelHighlightedViewVisible = ((viewModelHighlighted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x13 is the model, detail and invalidate bits. A null model leaves the text null.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail = viewModel.getDetail();
                    }
            }
            // Mask 0x11 has no bit of its own for alpha. Alpha is re-read only when the model is
            // replaced, when a whole-model change is notified, or on invalidateAll. A null model
            // gives 0.0f.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alpha
                        viewModelAlpha = viewModel.getAlpha();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.leftIcon.setVisibility(viewModelEnabledViewVisible);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.rightIcon.setVisibility(viewModelHighlightedViewVisible);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Sets the label through the library's TextView adapter rather than calling setText
            // directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelDetail);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // setAlpha needs API 11

            if(getBuildSdkInt() >= 11) {
                this.centerIcon.setAlpha(viewModelAlpha);
            }
        }
    }
    /**
     * The all-ones start value is overwritten by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.detail
        flag 2 (0x4L): viewModel.highlighted
        flag 3 (0x8L): viewModel.enabled
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): !viewModel.highlighted
        flag 6 (0x40L): viewModel.highlighted
        flag 7 (0x80L): !viewModel.enabled
        flag 8 (0x100L): viewModel.enabled
    flag mapping end*/
}
