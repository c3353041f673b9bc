/*
 * Maps a linear layout root, holding a spinner and a recycler view found by id, into the grid-list
 * base binding, and tracks one tabbed carousel view model. Dirty bits are kept as in the other
 * bindings. However, executeBindings only clears them and writes no view, and setViewModel only
 * stores the field. This class itself writes no values to the spinner or the list.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SpinnerListPageItemBindingImpl extends GridListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The spinner and recycler view carry ids rather than binding tags, so mapBindings places
        // them at indices 1 and 2 by id; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.spinner, 1);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.recyclerView, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    // dirty flags of the pending bindings
    private long pendingTouchRunnableFlag = -1L;

    public SpinnerListPageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpinnerListPageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two nulls fill base-class view slots that this layout does not map; the spinner and
        // recycler view go to the base class's fields.
        super(bindingComponent, root, 1
            , null
            , (Spinner) bindings[1]
            , (RecyclerView) bindings[2]
            , null
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's binding tag is cleared; no tag is set on the id-mapped views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation. Since executeBindings ignores which bits are set,
                // any nonzero value just keeps hasPendingBindings true until the next pass.
                pendingTouchRunnableFlag = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingTouchRunnableFlag != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel ViewModel) {
        // Stores the field only; it registers no listener, sets no bit and requests no rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel ItemViewModel, int fieldId) {
        // A whole-object change on slot 0 sets 0x1 and returns true, so the base class schedules a
        // pass. Other property ids return false.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings returns false afterwards and
        // no view is updated.
        synchronized(this) {
            pendingTouchRunnableFlag = 0;
        }
    }
}
