/*
 * Binding for a layout with no variables or expressions. It only gathers thirteen views (a root
 * ConstraintLayout, four card ConstraintLayouts and eight TextViews) and hands twelve of them to
 * ProfileLayoutBinding. Nothing is observed, so the dirty state is a single bit that invalidateAll
 * sets and executeBindings clears.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSummaryBinding extends ProfileLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1 until the constructor's invalidateAll sets 1, the only bit used.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root, and indices 1 to 12 come from the id map in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable slots. Views are passed in the superclass's
        // parameter order, not in index order: index 3 (name_view) comes first, then indices 1 and
        // 2.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (ConstraintLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[9], (ConstraintLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[12], (ConstraintLayout) bindings[10], (TextView) bindings[11]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root is tag-cleared here; the other twelve views are located by id through
        // sViewsWithIds.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there are never changes to report.
        return false;
    }

    protected void executeBindings() {
        // The layout has no bound variables; only the dirty state is cleared.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array returned by mapBindings, and the
        // constructor's casts rely on these indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui.R.id.first_card, 1);
        sViewsWithIds.put(com.obratia.core_ui.R.id.first_value, 2);
        sViewsWithIds.put(com.obratia.core_ui.R.id.name_view, 3);
        sViewsWithIds.put(com.obratia.core_ui.R.id.second_card, 4);
        sViewsWithIds.put(com.obratia.core_ui.R.id.second_value, 5);
        sViewsWithIds.put(com.obratia.core_ui.R.id.first_caption, 6);
        sViewsWithIds.put(com.obratia.core_ui.R.id.third_card, 7);
        sViewsWithIds.put(com.obratia.core_ui.R.id.third_value, 8);
        sViewsWithIds.put(com.obratia.core_ui.R.id.second_caption, 9);
        sViewsWithIds.put(com.obratia.core_ui.R.id.fourth_card, 10);
        sViewsWithIds.put(com.obratia.core_ui.R.id.fourth_value, 11);
        sViewsWithIds.put(com.obratia.core_ui.R.id.fourth_caption, 12);
    }
}
