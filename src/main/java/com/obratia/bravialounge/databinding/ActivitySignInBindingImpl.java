/*
 * Binds activity_sign_in: it maps the root FrameLayout, the two icons and the navigation host
 * container from their ids to binding slots and hands the three tagged views to
 * ActivitySignInBinding. There are no variables or observed fields, so the dirty flag only records
 * whether a bind pass is still due; invalidateAll sets it and executeBindings clears it.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.obratia.bravialounge.R;

/**
 * Binding for layout/activity_sign_in. It has no variables, so executeBindings writes nothing.
 */
public class ActivitySignInBindingImpl extends ActivitySignInBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot index; index 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blIcon, 1);
        sViewsWithIds.put(R.id.brandIcon, 2);
        sViewsWithIds.put(R.id.nav_host_fragment, 3);
    }
    /**
     * Cast from slot 0, so a root that is not a FrameLayout fails in the constructor.
     */
    @NonNull
    private final FrameLayout mboundView0;

    // 0x1: invalidate all
    private long mDirtyFlags = -1L;

    public ActivitySignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the root plus the three ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots; slots 1 to 3 become the base class's icon and fragment container
        // fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (FragmentContainerView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // This clears the root's layout tag, and setRootTag then stores this binding on the root
        // so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // false tells the caller that no variable of any id exists here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A bind pass only resets the flag, after which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
