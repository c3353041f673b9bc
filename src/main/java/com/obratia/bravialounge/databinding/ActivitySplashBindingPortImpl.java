/*
 * Binds a portrait layout rooted in a ConstraintLayout with two tagged ImageViews, passing them to
 * the MediaViewBinding base and null for its VideoView slot. That is the reverse of the
 * RelativeLayout variant, so code that works through the shared base must check which of those
 * views is non-null. As there are no variables, the dirty flag only tracks a pending rebind:
 * invalidateAll sets it in the constructor and executeBindings clears it.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class ActivitySplashBindingPortImpl extends MediaViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_image, 1);
        // These ids map to slots 1 and 2. Slot 0 is the root, so mapBindings is asked for three
        // slots.
        sViewsWithIds.put(R.id.second_image, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public ActivitySplashBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingFields) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindingFields[1], (android.widget.ImageView) bindingFields[2], null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingFields[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any id and keeps nothing, since no binding reads a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int id) {
        return false;
    }
}
