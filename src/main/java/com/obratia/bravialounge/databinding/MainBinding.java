/*
 * Concrete binding for a layout whose root relative layout holds a toolbar, a toolbar line and an
 * included menu layout; the included layout is exposed as a SettingsItemBinding through the
 * inherited toolbarInclude. Setting a SideMenuViewModel marks a dirty bit and requests a rebind.
 * executeBindings then hands that model to the included binding as its settings view model and
 * runs the included binding's own pending work. dirtyFlags is shared by the setter, the change
 * callbacks and executeBindings, and after construction every read and write of it happens under
 * synchronized(this).
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SideMenuViewModel;

public class MainBinding extends PlaybackSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 is the root, the included layout lands at index 1 of the mapped array, and the
        // two id-only views sit at 2 and 3. That gives the count of 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"main_menu"}, new int[]{1}, new int[]{R.layout.main_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarLine, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public MainBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 2, 3 and 1 of the mapped array fill the superclass's toolbar, toolbar line and
        // included binding, and every other superclass view is passed as null. The 2 is the number
        // of observed local fields, matching cases 0 and 1 in onFieldChange.
        super(component, view, 2, null, null, (FrameLayout) bindings[2], (View) bindings[3], (SettingsItemBinding) bindings[1], null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null);

        setContainedBinding(this.toolbarInclude);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Starts dirty so the first pass pushes whatever model is present down to the included
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough for a full pass. executeBindings tests against mask 6, and 4 &
            // 6 = 4, so the included binding receives the current model even when it is null.
            this.dirtyFlags = 4L;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any local bit is set or if the included binding still has its
            // own.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 859 is handled. Any other id returns false, so the caller can tell that nothing
        // was set.
        if (859 == variableId) {
            setViewModel((SideMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SideMenuViewModel ViewModel) {
        // Registers the model as observed field 1, so its property changes arrive in onFieldChange
        // case 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 marks the model as changed; 2 & 6 is non-zero, so the next executeBindings
            // passes the new model down.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 takes change events from the included SettingsItemBinding and case 1 those from
        // the view model; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onMenuFieldChanged((SettingsItemBinding) object, fieldId);
            case 1:
                return onViewModelFieldChanged((SideMenuViewModel) object, fieldId);
        }
        return false;
    }


    private boolean onMenuFieldChanged(SettingsItemBinding Menu, int fieldId) {
        // Only field id 0 counts, and it sets bit 1. Bit 1 lies outside mask 6, so such a change
        // does not resend the model; the pass still runs executeBindingsOn on the included
        // binding.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onViewModelFieldChanged(SideMenuViewModel ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change made while the views update
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SideMenuViewModel ViewModel = this.viewModel;


        if ((dirtyFlags & 6L) != 0L) {
            this.toolbarInclude.setSettingsViewModel(ViewModel);
        }
        // Runs on every pass, so the included binding applies its own pending changes even when no
        // bit of mask 6 was set.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding gets the same owner, so any lifecycle-aware data it observes
        // follows the same lifecycle.
        this.toolbarInclude.setLifecycleOwner(owner);
    }
}
