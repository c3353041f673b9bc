/*
 * Binds a SettingsViewModel to a row with four panels (chip, menu, extra, bottom) plus badge,
 * chip, menu, toggle and extra texts. Each of nine property ids maps to one dirty bit, and each
 * bit reaches one getter and one view. A single change therefore refetches one value and updates
 * one view, while a new model (0x1) or invalidateAll (0x400) refreshes all nine. Panel
 * visibilities are read as plain ints and passed straight to setVisibility.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.viewmodels.SettingsViewModel;

public class TextRowBindingImpl extends PlaybackInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every mapped view here carries a binding expression and is found by its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TextRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All 10 slots, indices 0 to 9, are filled with tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TextRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observer slot used by updateRegistration(0, ...); nulls fill the
        // superclass positions this binding leaves unset.
        super(bindingComponent, root, 1
            , null, null, null, null, null, null, null, null, null
            , null, null, null, null, null, null, null, null, null
            , null, null, null, null, null, null, null, null, null
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , null
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , null
            , null
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each view's tag is reset once mapBindings has located it.
        this.mboundView0.setTag(null);
        this.badgeText.setTag(null);
        this.chipPanel.setTag(null);
        this.chipText.setTag(null);
        this.menuPanel.setTag(null);
        this.menuText.setTag(null);
        this.toggleText.setTag(null);
        this.extraPanel.setTag(null);
        this.extraText.setTag(null);
        this.bottomPanel.setTag(null);
        setRootTag(root);
        // Must follow the view assignments, since the rebind it schedules writes to every one of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the invalidate bit, present in every mask below.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is accepted; other ids return false, and a wrong type fails at the
        // cast.
        if (859 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        // Moves the slot 0 listener onto this model so that only its changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, or null, refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SettingsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Ids map as follows: 791 to 0x2 (extra panel visibility), 387 to 0x4 (toggle text), 659 to
     * 0x8 (menu panel visibility), 385 to 0x10 (chip text), 386 to 0x20 (menu text), 790 to 0x40
     * (bottom panel visibility), 388 to 0x80 (extra text), 604 to 0x100 (chip panel visibility),
     * 384 to 0x200 (badge text).
     */
    private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 791) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 387) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 659) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 385) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 386) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 790) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 388) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 604) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 384) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unlisted field ids set no bit and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock means a change during this pass sets bits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every getter in the pass uses the same model.
        SettingsViewModel viewModel = this.mViewModel;
        String viewModelMenuText = null;
        String viewModelBadgeText = null;
        String viewModelChipText = null;
        // With a null model these ints stay 0, which equals View.VISIBLE, so all four panels show
        // while every text is set to null.
        int viewModelChipPanelVisibility = 0;
        String viewModelToggleText = null;
        int viewModelBottomPanelVisibility = 0;
        String viewModelExtraText = null;
        int viewModelExtraPanelVisibility = 0;
        int viewModelMenuPanelVisibility = 0;

        // 0x7ff covers the nine field bits, the model bit and the invalidate bit.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is 0x400 | 0x1 | one property bit; for example field id 386 sets 0x20,
            // which only 0x421 contains, so only getMenuText is called and only menuText is
            // updated.
            if ((dirtyFlags & 0x421L) != 0 && viewModel != null) {
                viewModelMenuText = viewModel.getMenuText();
            }
            if ((dirtyFlags & 0x601L) != 0 && viewModel != null) {
                viewModelBadgeText = viewModel.getBadgeText();
            }
            if ((dirtyFlags & 0x411L) != 0 && viewModel != null) {
                viewModelChipText = viewModel.getChipText();
            }
            if ((dirtyFlags & 0x501L) != 0 && viewModel != null) {
                // Passed to setVisibility unchanged, so the model must return one of the View
                // visibility constants.
                viewModelChipPanelVisibility = viewModel.getChipPanelVisibility();
            }
            if ((dirtyFlags & 0x405L) != 0 && viewModel != null) {
                viewModelToggleText = viewModel.getToggleText();
            }
            if ((dirtyFlags & 0x441L) != 0 && viewModel != null) {
                viewModelBottomPanelVisibility = viewModel.getBottomPanelVisibility();
            }
            if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
                viewModelExtraText = viewModel.getExtraText();
            }
            if ((dirtyFlags & 0x403L) != 0 && viewModel != null) {
                // Field id 791 sets 0x2, which reaches only this getter and the extra panel's
                // visibility.
                viewModelExtraPanelVisibility = viewModel.getExtraPanelVisibility();
            }
            if ((dirtyFlags & 0x409L) != 0 && viewModel != null) {
                viewModelMenuPanelVisibility = viewModel.getMenuPanelVisibility();
            }
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Badge text follows bit 0x200 (field id 384).
            TextViewBindingAdapter.setText(this.badgeText, viewModelBadgeText);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Chip panel visibility follows bit 0x100 (field id 604).
            this.chipPanel.setVisibility(viewModelChipPanelVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.chipText, viewModelChipText);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // Menu panel visibility follows bit 0x8 (field id 659).
            this.menuPanel.setVisibility(viewModelMenuPanelVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.menuText, viewModelMenuText);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // Toggle text follows bit 0x4 (field id 387).
            TextViewBindingAdapter.setText(this.toggleText, viewModelToggleText);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            this.extraPanel.setVisibility(viewModelExtraPanelVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // Extra text follows bit 0x80 (field id 388).
            TextViewBindingAdapter.setText(this.extraText, viewModelExtraText);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // Bottom panel visibility follows bit 0x40 (field id 790).
            this.bottomPanel.setVisibility(viewModelBottomPanelVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.extraPanelVisibility
        flag 2 (0x4L): viewModel.toggleText
        flag 3 (0x8L): viewModel.menuPanelVisibility
        flag 4 (0x10L): viewModel.chipText
        flag 5 (0x20L): viewModel.menuText
        flag 6 (0x40L): viewModel.bottomPanelVisibility
        flag 7 (0x80L): viewModel.extraText
        flag 8 (0x100L): viewModel.chipPanelVisibility
        flag 9 (0x200L): viewModel.badgeText
        flag 10 (0x400L): null
    flag mapping end*/
}
