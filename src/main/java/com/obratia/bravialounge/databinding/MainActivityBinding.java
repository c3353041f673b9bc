/*
 * Binds the main screen: a ConstraintLayout root holding the included main_menu layout, a
 * RelativeLayout holding the included activity_player layout, and a FrameLayout container. It
 * passes a SideMenuViewModel to the menu binding as its settings view model and a
 * PlayerOverlayViewModel to the player binding as its view state. Both view models and both child
 * bindings are handled in four local field slots whose changes set dirty bits 1, 8, 2 and 4, while
 * bit 16 marks a full invalidation. executeBindings pushes each view model down when its bit or
 * bit 16 is set, then always runs both children's bindings, so one pass updates the whole tree.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;

public class MainActivityBinding extends PlayerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots in all: index 0 is the root and 1 the player root, each holding one include;
        // 2 and 3 receive the included player and menu bindings, and 4 is the container found by
        // id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // The menu include sits inside view 0 and lands in slot 3, the player include inside view
        // 1 in slot 2; the constructor's casts must follow these slot numbers.
        includedLayouts.setIncludes(0, new String[]{"main_menu"}, new int[]{3}, new int[]{R.layout.main_menu});
        includedLayouts.setIncludes(1, new String[]{"activity_player"}, new int[]{2}, new int[]{R.layout.activity_player});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
    }

    @NonNull
    private final RelativeLayout playerRoot;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 gives registration slots 0 main view model, 1 player binding, 2 menu
        // binding and 3 player view model, matching the onFieldChange switch.
        super(bindingComponent, root, 4
                , (FrameLayout) bindings[4]
                , (SettingsItemBinding) bindings[3]
                , (com.obratia.core_ui_player.databinding.PlayerControlsBinding) bindings[2]
        );

        // Attaches the child to this binding so rebind requests from the child are handled through
        // the parent.
        setContainedBinding(this.menuLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playerRoot = (RelativeLayout) bindings[1];
        this.playerRoot.setTag(null);
        setContainedBinding(this.playerLayout);
        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone makes executeBindings push both view models, because both masks, 0x11
            // and 0x18, include it.
            mDirtyFlags = 16L;
        }
        // The children are invalidated as well, so their next pass rewrites every view instead of
        // only what changed.
        this.playerLayout.invalidateAll();
        this.menuLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or either child has work pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playerLayout.hasPendingBindings()) {
            return true;
        }
        if (menuLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable 424 goes to the menu view model and BR.playerViewModel to the player view model.
        if (424 == variableId) {
            setMainViewModel((com.obratia.bravialounge.viewmodels.SideMenuViewModel) variable);
        } else if (BR.playerViewModel == variableId) {
            setPlayerViewModel((com.obratia.core_ui_player.PlayerOverlayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.obratia.bravialounge.viewmodels.SideMenuViewModel ViewModel) {
        // Slot 0 replaces any earlier main view model registration; the id 424 sent with the
        // notification is the one setVariable routes here.
        updateRegistration(0, ViewModel);
        this.mainViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(424);
        super.requestRebind();
    }

    @Override
    public void setPlayerViewModel(@Nullable com.obratia.core_ui_player.PlayerOverlayViewModel ViewModel) {
        // Uses slot 3 and bit 8, so changes from the player view model are kept apart from those
        // of the menu view model.
        updateRegistration(3, ViewModel);
        this.playerViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.playerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler reacts only to BR._all; any other field id returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onMainViewModelChange((com.obratia.bravialounge.viewmodels.SideMenuViewModel) object, fieldId);
            case 1:
                return onPlayerBindingChange((com.obratia.core_ui_player.databinding.PlayerControlsBinding) object, fieldId);
            case 2:
                return onMenuBindingChange((SettingsItemBinding) object, fieldId);
            case 3:
                return onPlayerViewModelChange((com.obratia.core_ui_player.PlayerOverlayViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onMainViewModelChange(com.obratia.bravialounge.viewmodels.SideMenuViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * No mask in executeBindings tests bits 2 and 4, but they still keep hasPendingBindings true
     * and trigger a pass that runs the children's bindings.
     */
    private boolean onPlayerBindingChange(com.obratia.core_ui_player.databinding.PlayerControlsBinding playerLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }

        }
        return false;
    }

    private boolean onMenuBindingChange(SettingsItemBinding menuLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                return true;
            }

        }
        return false;
    }

    private boolean onPlayerViewModelChange(com.obratia.core_ui_player.PlayerOverlayViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 8;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Passes the owner down so the included layouts observe LiveData with the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.playerLayout.setLifecycleOwner(lifecycleOwner);
        this.menuLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and resets the bits under the lock so that changes during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.SideMenuViewModel mainViewModel = this.mainViewModel;
        com.obratia.core_ui_player.PlayerOverlayViewModel playerViewModel = this.playerViewModel;
        // 0x10 is the "invalidate all" bit, set together with each view model's own bit
        if ((dirtyFlags & 0x11L) != 0) {
            this.menuLayout.setSettingsViewModel(mainViewModel);
        }
        // Example: only the player view model was replaced, so dirtyFlags is 8; 8 & 0x11 is 0 and
        // the menu is left alone, while 8 & 0x18 is 8 and the player gets the new view state.
        if ((dirtyFlags & 0x18L) != 0) {
            this.playerLayout.setViewState(playerViewModel);
        }
        // Runs the children at once, player first, so their views reflect the values just pushed
        // within the same pass.
        ViewDataBinding.executeBindingsOn(playerLayout);
        ViewDataBinding.executeBindingsOn(menuLayout);
    }

}
