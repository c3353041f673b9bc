/*
 * Shows a SearchBarViewModel's error text in the title TextView of a layout whose RelativeLayout
 * root also holds a leanback HorizontalGridView. Setting the view model registers it for change
 * events, sets a dirty bit and schedules a rebind. Change callbacks from the view model also set
 * bits, and executeBindings reads and clears all bits at once before rewriting the title. Bit 1
 * marks the view model reference or a whole-object change, bit 2 its field 677, and bit 4 a full
 * invalidation; every access to the bits holds the binding's own monitor.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;

public class HorizontalGridBinding3 extends ListScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Only the grid is looked up by resource id, into slot 2 of the three slots mapBindings fills;
     * the constructor takes slot 0 as the root and slot 1 as the TextView passed to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.horizontalGrid, 2);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to the
     * full-invalidation bit 4.
     */
    private long mDirtyFlags = -1L;

    public HorizontalGridBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    /**
     * Local field count 1 reserves registration slot 0 for the view model; the two null arguments
     * fill superclass view slots that this layout does not contain.
     */
    private HorizontalGridBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (HorizontalGridView) bindings[2]
                , null
                , null);

        this.title.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Forces a first pass so the title is written even before any view model is set; with none
        // set, null text is written.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than OR-ing; bit 4 alone is enough to reread everything, because the
            // mask 0x7 in executeBindings covers every bit.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 859 is accepted; any other id returns false so the caller can tell that this binding
     * has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SearchBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SearchBarViewModel ViewModel) {
        // Registers the new view model in slot 0 in place of any earlier one, so its property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Uses the same id 859 that setVariable accepts.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChange((com.obratia.bravialounge.viewmodels.SearchBarViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only when it set a bit, which makes ViewDataBinding schedule a rebind; any
     * field id other than BR._all and 677 is ignored.
     */
    private boolean onViewModelChange(com.obratia.bravialounge.viewmodels.SearchBarViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
            case 677: {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }

        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and resets the bits in one locked step, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorText = null;
        com.obratia.bravialounge.viewmodels.SearchBarViewModel viewModel = this.viewModel;

        // Example: only field 677 changed, so dirtyFlags is 2; 2 & 0x7 is 2, the error text is
        // read again and written. With a null view model the text stays null and null is written
        // to the title.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.errorText
                viewModelErrorText = viewModel.getErrorText();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelErrorText);
        }
    }
}
