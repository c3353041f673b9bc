/*
 * Binds a LabelViewModel to a five-view bar: a ConstraintLayout root, three ImageViews and a
 * TextView, all passed to the superclass. setViewModel and property callbacks record changes as
 * bits in mDirtyFlags and each requests a rebind. executeBindings snapshots and clears the bits
 * under the lock and reads only the properties behind the set bits. It then pushes enabled to the
 * left icon's visibility, alpha to the center icon, highlighted to the right icon's visibility and
 * detail to the label text.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StatusBarBindingImpl extends OverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No included layouts and no id map: every slot is found by its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit layout: 0x1 is the model or a whole-object change, 0x2 is property 591, 0x4 is 542, 0x8
     * is 401, and 0x10 is invalidateAll. It starts at -1, so a pass is pending before the first
     * run.
     */
    private long mDirtyFlags = -1L;

    public StatusBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots, with the root in slot 0 and the four child views in slots 1 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StatusBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field. The superclass receives the root from slot 0,
        // then slots 4, 1, 3 and 2 in that order, and owns the view fields used below.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only after the superclass has assigned every view field.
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
                // Assigns 0x10 alone, which is enough because every mask in executeBindings
                // contains 0x10.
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
        // Ids other than 859 return false; a value of another type under 859 throws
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
        // Moves the property listener at local id 0 from the old model to the new one; null only
        // removes it.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so setting a model, or null, rewrites all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; other ids return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.LabelViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the dirty bit belonging to the changed property of the view model
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.LabelViewModel ViewModel, int fieldId) {
        // fieldId 0 is the whole-object notification, sharing bit 0x1 with a new model. Example:
        // property 542 sets 0x4. Only mask 0x15 contains 0x4, so the next pass reads highlighted
        // and resets just the right icon's visibility.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by another thread afterwards survive
            // to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model the defaults apply: both icons GONE, alpha 0.0f, and label text null.
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        com.obratia.bravialounge.viewmodels.LabelViewModel viewModel = this.viewModel;
        float viewModelAlpha = 0.0f;
        java.lang.String viewModelDetail = null;
        boolean viewModelEnabled = false;
        int viewModelHighlightedViewVISIBLEViewGONE = 0;
        boolean viewModelHighlighted = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // alpha has no property bit of its own: it is re-read only under 0x1 or 0x10.
            if ((dirtyFlags & 0x11L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.alpha
                        viewModelAlpha = viewModel.getAlpha();
                    }
            }
            // enabled is read under 0x19 (bit 0x8, property 401) and drives the left icon's
            // visibility.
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
            // highlighted is read under 0x15 (bit 0x4, property 542) and drives the right icon's
            // visibility.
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
            // detail is read under 0x13 (bit 0x2, property 591) and becomes the label text.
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
        // setAlpha runs only when the build SDK int is at least 11; otherwise the alpha read is
        // not applied.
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
