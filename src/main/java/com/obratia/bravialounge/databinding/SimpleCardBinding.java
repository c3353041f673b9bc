/*
 * A concrete SimpleLayoutBinding that shows a BadgeViewModel2 in a RelativeLayout with an image
 * view and a label. setViewModel, model property changes and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings takes the bits under the lock and reads only the model
 * values whose bits are set. It then updates the icon background, the label text, and the label's
 * visibility and selected state.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public class SimpleCardBinding extends SimpleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public SimpleCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three views; the private constructor maps bindings[0] to the root, [1] to the
        // icon view and [2] to the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimpleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit 0x10, so the first pass applies defaults. With no model,
        // that means a null background, a null label and visibility GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every view mask (0x13, 0x15, 0x19) contains 0x10, so this one bit refreshes all
                // the views.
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
        // Same id that setViewModel passes to notifyPropertyChanged; any other id returns false.
        if (859 == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.BadgeViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.BadgeViewModel2 ViewModel) {
        // Registers the new model in slot 0 so its property changes reach onFieldChange through
        // onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onViewModelChanged((com.obratia.core_ui.viewmodels.BadgeViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.obratia.core_ui.viewmodels.BadgeViewModel2 ViewModel, int fieldId) {
        // Id 0 marks the whole model. Id 228 sets the background bit, 800 the label bit and 283
        // the visibility bit, as the masks in executeBindings show. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 228) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 800) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 283) {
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
        // Copying and clearing under the lock keeps any change made during the pass for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsVisible = false;
        int viewModelIsVisibleViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelBackground = null;
        java.lang.String viewModelLabel = null;
        com.obratia.core_ui.viewmodels.BadgeViewModel2 viewModel = this.mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Visibility is recomputed when the model, its visible flag or everything is invalid.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isVisible()
                        viewModelIsVisible = viewModel.isVisible();
                    }
                // Records the branch taken in the local copy of the flags only; mDirtyFlags is not
                // touched.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

            // read viewModel.isVisible() ? View.VISIBLE : View.GONE
            viewModelIsVisibleViewVISIBLEViewGONE = ((viewModelIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x15L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getLabel()
                        viewModelLabel = viewModel.getLabel();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getBackground()
                        viewModelBackground = viewModel.getBackground();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Runs when the model is replaced, everything is invalidated, or id 228 is notified;
            // with a null model the background passed is null.
            ViewBindingAdapter.setBackground(this.iconView, viewModelBackground);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // bindSelected receives the same boolean that chose the visibility, so the two always
            // change in the same pass.
            this.labelText.setVisibility(viewModelIsVisibleViewVISIBLEViewGONE);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindSelected(this.labelText, viewModelIsVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getBackground()
        flag 2 (0x4L): viewModel.getLabel()
        flag 3 (0x8L): viewModel.isVisible()
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.isVisible() is false
        flag 6 (0x40L): viewModel.isVisible() is true
    flag mapping end*/
}
