/*
 * Fills the four view fields of the card base from a bound layout, finding the icon, title and
 * badge by id. The binding declares no variables and observes no objects, so a rebind only clears
 * its single dirty flag. The constructor marks the binding dirty once. hasPendingBindings
 * therefore reports true until the first executeBindings runs, and after that it reports false
 * until invalidateAll is called again.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderBinding extends CardItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills. Slot 0 holds the
        // root container, which is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui.R.id.headerIcon, 1);
        sViewsWithIds.put(com.obratia.core_ui.R.id.header_title, 2);
        sViewsWithIds.put(com.obratia.core_ui.R.id.header_badge, 3);
    }

    // DataBinding Fields
    private long mDirtyFlags = -1;

    public HeaderBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Uses four slots: 0 is the container, 1 the icon, 2 the title and 3 the badge, matching
        // the indices put in sViewsWithIds.
        this(bindingComponent,
            view,
            mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private HeaderBinding(
        final DataBindingComponent bindingComponent,
        final View view, final Object[] bindings) {
        // A local field count of 0 means no observable objects are ever registered for this
        // layout.
        super(
            bindingComponent,
            view,
            0,
            (ImageView) bindings[3],
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[1],
            (TextView) bindings[2]
        );
        // Clears the layout tag on the container now that the view has been mapped to its slot.
        container.setTag(null);
        // Records this binding on the root view before invalidateAll requests the first pass.
        setRootTag(view);
        // runs after bindings (one-time initialization)
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only flag value this binding uses, and any nonzero value makes
            // hasPendingBindings return true.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(
        int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any id and any value, stores nothing, and reports true to the caller.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to apply, so resetting the flag to 0 simply ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
