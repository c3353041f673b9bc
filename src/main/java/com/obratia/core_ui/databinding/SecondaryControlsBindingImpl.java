/*
 * Drives the focus state of a five-button menu row from a MenuViewModel, using the same dirty-bit
 * scheme as PrimaryControlsBindingImpl but with no icon and no toolbar-driven focus.
 * setFooterViewModel and the model's property callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings snapshots those bits, re-reads only the flagged getters and calls
 * MenuViewModel.bindFocus on the matching buttons. The ToolbarViewModel is only stored by
 * setViewModel, and no binding in executeBindings reads it. Bit positions differ from the primary
 * class, so masks cannot be copied between the two.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.MenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public class SecondaryControlsBindingImpl extends IconListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no icon slot, the menu groups take slots 6 to 10, and mapBindings is sized 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_menu_group, 6);
        sViewsWithIds.put(R.id.second_menu_group, 7);
        sViewsWithIds.put(R.id.third_menu_group, 8);
        sViewsWithIds.put(R.id.fourth_menu_group, 9);
        sViewsWithIds.put(R.id.fifth_menu_group, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    @NonNull
    private final android.widget.ImageButton mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    @NonNull
    private final android.widget.ImageButton mboundView5;

    public SecondaryControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the root, the five buttons and the five groups in one pass. The size 11 covers the
        // highest slot index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SecondaryControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageView argument is null, so this binding never sets a tag, image or listener on
        // an icon.
        super(bindingComponent, root, 2
            , null
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Each bound view is cast from its slot, and its tag is cleared once the view has been
        // located.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first full bind with the refresh bit 0x80, replacing the all-ones starting
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit here, contained in every button mask; it plays the
                // role that 0x200 plays in the primary binding.
                mDirtyFlags = 0x80L;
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
        // Unknown ids return false so the caller knows the variable is not part of this layout.
        boolean variableSet = true;
        if (BindingIds.footerViewModel == variableId) {
            setFooterViewModel((MenuViewModel) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolbarViewModel ViewModel) {
        // Only stores the reference. With no registration, dirty bit or rebind request, calling
        // this alone changes no view.
        this.viewModel = ViewModel;
    }
    @Override
    public void setFooterViewModel(@Nullable MenuViewModel FooterViewModel) {
        // This model uses local field id 0 here, the reverse of the primary binding, and it must
        // match case 0 in onFieldChange.
        updateRegistration(0, FooterViewModel);
        this.footerViewModel = FooterViewModel;
        synchronized(this) {
            // 0x1 is in all five button masks, so a new model refreshes every button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.footerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the menu model registered by setFooterViewModel. Slot 1 is handled as a
        // ToolbarViewModel. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeControlsViewModel((MenuViewModel) object, fieldId);
            case 1 :
                return onChangeMainViewModel((ToolbarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeControlsViewModel(MenuViewModel ControlsViewModel, int fieldId) {
        // _all marks the whole model with 0x1. Each named property sets one bit found in only one
        // button mask: homeEnabled sets 0x4, which appears only in 0xfd and 0x85, so only the
        // first button is rebound.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.homeEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingIds.screenManagerEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingIds.myLibraryEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.shortClipsEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingIds.settingsMenuEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Property ids without a case here return false, so no rebind is requested for them.
        return false;
    }
    private boolean onChangeMainViewModel(ToolbarViewModel MainViewModel, int fieldId) {
        // Sets bit 0x2, which no mask in executeBindings tests, so this by itself rewrites no
        // view.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes arriving during the pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean footerViewModelScreenManagerEnabled = false;
        boolean footerViewModelMyLibraryEnabled = false;
        boolean footerViewModelShortClipsEnabled = false;
        boolean footerViewModelSettingsEnabled = false;
        boolean footerViewModelHomeEnabled = false;
        // A null model leaves all five booleans false, so every button gets bindFocus with false.
        MenuViewModel footerViewModel = this.footerViewModel;

        // 0xfd is the union of the five button masks. Bit 0x2 is outside it because no value below
        // depends on the toolbar model.
        if ((dirtyFlags & 0xfdL) != 0) {

                if ((dirtyFlags & 0x85L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isHomeEnabled
                            footerViewModelHomeEnabled = footerViewModel.isHome();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isScreenManagerEnabled
                            footerViewModelScreenManagerEnabled = footerViewModel.isScreenManager();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isShortClipsEnabled
                            footerViewModelShortClipsEnabled = footerViewModel.isShortClips();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isSettingsMenuEnabled
                            footerViewModelSettingsEnabled = footerViewModel.isSettings();
                        }
                }
                // The my-library read comes last here, but its button is still written under the
                // same 0x91 mask below, so the order of reads does not matter.
                if ((dirtyFlags & 0x91L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isMyLibraryEnabled
                            footerViewModelMyLibraryEnabled = footerViewModel.isMyLibrary();
                        }
                }
        }
        // Each button is written only under the mask of the value it shows, so an untouched
        // property leaves its button alone.
        if ((dirtyFlags & 0x85L) != 0) {

                com.obratia.core_ui.viewmodels.MenuViewModel.bindFocus(this.mboundView1, footerViewModelHomeEnabled);
        }
        if ((dirtyFlags & 0x89L) != 0) {

                com.obratia.core_ui.viewmodels.MenuViewModel.bindFocus(this.mboundView2, footerViewModelScreenManagerEnabled);
        }
        if ((dirtyFlags & 0x91L) != 0) {

                com.obratia.core_ui.viewmodels.MenuViewModel.bindFocus(this.mboundView3, footerViewModelMyLibraryEnabled);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                com.obratia.core_ui.viewmodels.MenuViewModel.bindFocus(this.mboundView4, footerViewModelShortClipsEnabled);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                com.obratia.core_ui.viewmodels.MenuViewModel.bindFocus(this.mboundView5, footerViewModelSettingsEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footerViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): footerViewModel.homeEnabled
        flag 3 (0x8L): footerViewModel.screenManagerEnabled
        flag 4 (0x10L): footerViewModel.myLibraryEnabled
        flag 5 (0x20L): footerViewModel.shortClipsEnabled
        flag 6 (0x40L): footerViewModel.settingsMenuEnabled
        flag 7 (0x80L): null
    flag mapping end*/
}
