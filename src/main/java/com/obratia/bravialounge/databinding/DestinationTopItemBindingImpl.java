/*
 * Copies four values from a PageItemViewModel onto the layout: the title text, the description
 * text, the description's visibility and the inner LinearLayout's visibility. The model is
 * observed at local field 0, and each property change sets its own bit in mDirtyFlags.
 * executeBindings takes and clears the bits under the lock and re-reads only the values whose
 * masks they hit. Bits 0x1 (new model or field id 0) and 0x20 (invalidateAll) are in every mask,
 * so either one refreshes all four views.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/**
 * Binds destination_top_item to a PageItemViewModel: the title, the description and its visibility,
 * and the visibility of the inner layout.
 */
public class DestinationTopItemBindingImpl extends DestinationTopItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The underline has no binding tag, so the mapper finds it by id and stores it at index 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.destination_underline, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DestinationTopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0, inner layout at 1, the two text views at 2 and 3, underline at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DestinationTopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the observed view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.destinationDescription.setTag(null);
        this.destinationTitle.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20, which lies in every mask, so the next pass re-reads all four
                // values.
                mDirtyFlags = 0x20L;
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
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.PageItemViewModel) variable);
        }
        else {
            // Any other id is refused, so the caller learns this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PageItemViewModel ViewModel) {
        // Moves the listener from the old model to the new one before storing it, so later changes
        // reach onFieldChange with local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.PageItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PageItemViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1 just as a new model does, so every value is re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    // Example: id 166 sets 0x8, which only the 0x29 mask contains. The next pass
                    // then reads getDescriptionVisibility and updates that visibility alone.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        int visible = 0;
        com.obratia.bravialounge.viewmodels.PageItemViewModel viewModel = mViewModel;
        int descriptionVisible = 0;
        java.lang.String description = null;

        // With a null model the defaults stay: texts null and visibilities 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    title = viewModel.getTitle();
                }
                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    description = viewModel.getDescription();
                }
                if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                    visible = viewModel.getVisible();
                }
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    descriptionVisible = viewModel.getDescriptionVisibility();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.mboundView1.setVisibility(visible);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.destinationDescription.setVisibility(descriptionVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationDescription, description);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationTitle, title);
        }
    }
    /**
     * Field initialisers run right after the super call, and the constructor's invalidateAll then
     * replaces this value with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
