/*
 * Mirrors StatusBarBindingImpl: the same five slots, dirty bits, property ids and view writes,
 * binding a LabelViewModel to a root ConstraintLayout, three icons and a label. Property callbacks
 * and setViewModel set bits in mDirtyFlags and request a rebind. executeBindings snapshots and
 * zeroes those bits under the lock, then updates the left and right icons' visibility from enabled
 * and highlighted, the center icon's alpha and the label's text from detail, touching only views
 * whose bits are set.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StatusBarSecondaryBindingImpl extends OverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both are null, so mapBindings relies on binding tags alone to locate each view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 is the model or a whole-object change, 0x2 is id 591, 0x4 is id 542, 0x8 is id 401
     * and 0x10 is invalidateAll. The initial -1 makes hasPendingBindings true before any pass.
     */
    private long mDirtyFlags = -1L;

    public StatusBarSecondaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root and 1 to 4 are the icons and label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StatusBarSecondaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field. The superclass takes slot 0 as root, then slots 4, 1, 3 and 2.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears each view's mapping tag once the superclass has stored it.
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.centerIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Schedules a full first pass with every field in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 on its own; every mask below includes it, so all four views are
                // rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any outstanding bit, full or per-property, means a pass is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unmatched ids yield false; a wrong-type object under 859 makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        // 859 is the id of the viewModel variable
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
        // Switches the local-id-0 listener to the new model, or removes it when null.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners of the viewModel change before scheduling
        // executeBindings.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is registered; anything else returns false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.LabelViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the dirty bit belonging to the changed property of the view model
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.LabelViewModel ViewModel, int fieldId) {
        // Example: property 591 sets 0x2. Of the masks, only 0x13 contains 0x2, so the next pass
        // re-reads detail and sets only the label's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 591) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 542) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 401) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown property ids leave the flags as they were and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and reset happen together under the lock, so concurrent bits are not
            // cleared unseen.
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: GONE for both icons, alpha 0.0f, label text
        // null.
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        com.obratia.bravialounge.viewmodels.LabelViewModel viewModel = this.viewModel;
        float viewModelAlpha = 0.0f;
        java.lang.String viewModelDetail = null;
        boolean viewModelEnabled = false;
        int viewModelHighlightedViewVISIBLEViewGONE = 0;
        boolean viewModelHighlighted = false;

        // 0x1f is the union of the five stored bits; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // alpha depends only on bits 0x1 and 0x10, since no property id maps to it here.
            if ((dirtyFlags & 0x11L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.alpha
                        viewModelAlpha = viewModel.getAlpha();
                    }
            }
            // enabled (bit 0x8, id 401) is read under 0x19 for the left icon.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.isEnabled();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.enabled ? View.VISIBLE : View.GONE
                    viewModelEnabledViewVISIBLEViewGONE = ((viewModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // highlighted (bit 0x4, id 542) is read under 0x15 for the right icon.
            if ((dirtyFlags & 0x15L) != 0) {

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
                    viewModelHighlightedViewVISIBLEViewGONE = ((viewModelHighlighted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // detail (bit 0x2, id 591) is read under 0x13 for the label.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail = viewModel.getDetail();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.leftIcon.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
        }
        // Alpha is applied only when the build SDK int is 11 or higher.
        if ((dirtyFlags & 0x11L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {

            this.centerIcon.setAlpha(viewModelAlpha);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.rightIcon.setVisibility(viewModelHighlightedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelDetail);
        }
    }
}
