/*
 * Binds a layout whose root is a RelativeLayout holding one tagged VideoView, passing that view to
 * the MediaViewBinding base and null for its two image-view slots. It has no variables to bind, so
 * its dirty flag only records whether a rebind is pending: the constructor marks it dirty and the
 * next executeBindings clears it.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class ActivitySplashBindingImpl extends MediaViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This is slot 1 of the array that mapBindings fills. Slot 0 is the root layout, so the
        // constructor asks for two slots.
        sViewsWithIds.put(R.id.media_view, 1);
    }

    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingFields) {
        super(bindingComponent, root, 0, null, null, (android.widget.VideoView) bindingFields[1]);
        this.mRootLayout = (android.widget.RelativeLayout) bindingFields[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing reads a variable, so a binding pass only clears the pending flag.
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
        // Reports every variable id as handled but keeps no value, because nothing here reads one.
        return true;
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int id) {
        return false;
    }
}
