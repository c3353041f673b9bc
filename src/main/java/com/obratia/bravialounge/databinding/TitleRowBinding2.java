/*
 * Binds a layout whose RelativeLayout root holds a LinearLayout with the viewTitle id and a
 * TextView with the viewSubtitle id, exposing them through CardOverlayBinding with its first three
 * view slots null. It has no variables and no observed fields, so a binding pass only clears the
 * single invalidation bit.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class TitleRowBinding2 extends CardOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 is cast to LinearLayout and slot 2 to TextView in the constructor, so the layout
        // must keep those view types under these ids.
        sViewsWithIds.put(R.id.viewTitle, 1);
        sViewsWithIds.put(R.id.viewSubtitle, 2);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TitleRowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private TitleRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , null
                , null
                , null
                , (TextView) bindings[2]
                , (LinearLayout) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings stays true until executeBindings clears
            // it.
            mDirtyFlags = 1L;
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
     * Returns true for every id and stores nothing, so a setVariable call on this binding never
     * reports an unknown variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No registered fields exist, so no change can request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
