/*
 * Binds a ConstraintLayout holding a horizontal and a vertical leanback grid to a
 * TabbedCarouselPageItemViewModel, handing both grids to GridListBinding and leaving its spinner
 * and recyclerView null. The view model is only stored, and executeBindings just clears the dirty
 * bits, so callers drive the grids through the public fields rather than through binding
 * expressions.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel;

public class ConstraintGridBinding extends GridListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // There are three slots: 0 is the root, 1 the horizontal grid and 2 the vertical grid, and
        // both grids are found by id.
        viewsWithIds.put(R.id.horizontal_list, 1);
        viewsWithIds.put(R.id.vertical_list, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // control flags
    private long dirtyFlags = -1;

    public ConstraintGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private ConstraintGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows GridListBinding: horizontal grid, spinner, recyclerView,
        // vertical grid. This layout has no spinner or recycler view, so both are passed as null.
        super(bindingComponent, root, 1
                , (androidx.leanback.widget.HorizontalGridView) bindings[1]
                , null
                , null
                , (androidx.leanback.widget.VerticalGridView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x2 and requests a rebind, so hasPendingBindings reports true
        // until the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count, because it contains no included bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id but BR.viewModel returns false, and a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((TabbedCarouselPageItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(TabbedCarouselPageItemViewModel ViewModel, int fieldId) {
        // Only BR.viewModelChanged sets bit 0x1 here. BR._all and every other property return
        // false.
        if (fieldId == BR.viewModelChanged) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TabbedCarouselPageItemViewModel ViewModel) {
        // This only stores the reference: it registers no observer, sets no dirty bit and requests
        // no rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // the layout binds nothing from the view model, so only the flags are cleared
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
