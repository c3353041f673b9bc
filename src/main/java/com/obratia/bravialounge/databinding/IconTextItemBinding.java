/*
 * Binds a layout that has no variables. The constructor maps five slots, passes four child views
 * to CardOverlayBinding and keeps the root layout itself. The dirty mask has a single bit, so
 * executeBindings only clears it and writes nothing to the views.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class IconTextItemBinding extends CardOverlayBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four ids map to slots 1 to 4; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.optionImage, 1);
        sViewsWithIds.put(R.id.cardBackdrop, 2);
        sViewsWithIds.put(R.id.cardIcon, 3);
        sViewsWithIds.put(R.id.optionTitle, 4);
    }

    private long mDirtyFlags;

    public IconTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IconTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2],
                (View) bindings[1], (TextView) bindings[4], null);
        // Set to -1 first; invalidateAll then narrows it to 0x1 and schedules the pass that clears
        // it.
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value, so any variable is reported as
        // accepted yet has no effect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (localFieldCount 0), so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clearing the mask is needed for hasPendingBindings to report false afterwards.
            this.mDirtyFlags = 0;
        }
    }
}
