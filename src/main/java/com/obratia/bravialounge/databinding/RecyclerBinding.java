/*
 * Binds a layout whose RelativeLayout root holds a RecyclerView with the searchList id, presented
 * as a ListScreenBinding2 whose other three view slots are null. It accepts a SearchBarViewModel
 * under variable id 859 but binds no view from it, and executeBindings only clears the dirty bits.
 * Bit 1 is set by a whole-object change from a view model registered in slot 0, and bit 2 by
 * invalidateAll.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;

public class RecyclerBinding extends ListScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Two slots in all: 0 is the root and 1 the RecyclerView found by this id.
        sViewsWithIds.put(R.id.searchList, 1);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the view model; the nulls stand for superclass
        // views that this layout does not contain.
        super(bindingComponent, root, 1
                , null
                , null
                , null
                , (RecyclerView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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

    /**
     * Stores the reference only: no registration, dirty bit, notification or rebind follows, and
     * executeBindings reads no view model.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SearchBarViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChange((com.obratia.bravialounge.viewmodels.SearchBarViewModel) object, fieldId);

        }
        return false;
    }

    private boolean onViewModelChange(com.obratia.bravialounge.viewmodels.SearchBarViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }

        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits is the whole pass, after which hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
