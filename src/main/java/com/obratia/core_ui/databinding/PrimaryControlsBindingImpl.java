/*
 * Keeps a five-button menu row, a settings icon and the row's focus behaviour in step with two
 * observable models. A ToolbarViewModel decides whether the row and its children can take focus. A
 * MenuViewModel supplies each button's focus state, the settings icon image and the icon's click
 * listener. Setters and property-change callbacks never touch views; they only OR bits into
 * mDirtyFlags and request a rebind. executeBindings then snapshots those bits, reads only the
 * model values whose bits are set and writes them into the matching views, using masks built from
 * the bits in the flag mapping at the end of the class.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.MenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public class PrimaryControlsBindingImpl extends IconListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the five menu-group ids to slots 7 to 11 of the bindings array. Slots 0 to 6 hold the
     * root, the five buttons and the icon, giving the 12 entries mapBindings is sized for.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_menu_group, 7);
        sViewsWithIds.put(R.id.second_menu_group, 8);
        sViewsWithIds.put(R.id.third_menu_group, 9);
        sViewsWithIds.put(R.id.fourth_menu_group, 10);
        sViewsWithIds.put(R.id.fifth_menu_group, 11);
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

    public PrimaryControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds every bound and id-bearing view under root in one pass. The size 12 must cover the
        // highest slot index used, which is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PrimaryControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 matches the two observable slots: id 0 registered in setViewModel and id
        // 1 in setFooterViewModel. Slot 6 is the ImageView and slots 7 to 11 are the menu groups,
        // passed positionally.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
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
        this.iconView.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full bind. Until this call mDirtyFlags holds all ones; invalidateAll
        // replaces that with 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit and is part of every mask in executeBindings, so
                // the next pass re-reads every model value and rewrites every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose scheduled pass
            // has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ToolbarViewModel) variable);
        }
        else if (BindingIds.footerViewModel == variableId) {
            setFooterViewModel((MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolbarViewModel ViewModel) {
        // Registers the model under local field id 0 first, so its later property changes reach
        // onFieldChange with that id.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0x205. Replacing the toolbar model therefore re-reads
            // isActionEnabled and refreshes only the root's focus settings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFooterViewModel(@Nullable MenuViewModel FooterViewModel) {
        // Local field id 1 must match case 1 in onFieldChange.
        updateRegistration(1, FooterViewModel);
        this.footerViewModel = FooterViewModel;
        synchronized(this) {
            // Bit 0x2 is in every footer mask (0x3fa, 0x20a, 0x212, 0x222, 0x242, 0x282, 0x302,
            // 0x202). A new MenuViewModel therefore refreshes all five buttons, the icon image and
            // the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.footerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so these cases must stay in step
        // with the two setters. Any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModel((ToolbarViewModel) object, fieldId);
            case 1 :
                return onChangeControlsViewModel((MenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModel(ToolbarViewModel MainViewModel, int fieldId) {
        // _all means any property may have changed, so the whole model is marked as if it had just
        // been assigned.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // actionEnabled gets its own bit 0x4, which also sits inside 0x205, so it triggers the
        // same focus refresh as a new model.
        if (fieldId == BindingIds.actionEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControlsViewModel(MenuViewModel ControlsViewModel, int fieldId) {
        // _all re-marks the whole model with 0x2. Each named property below sets one bit that only
        // its own view's mask contains.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingIds.homeEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingIds.screenManagerEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.myLibraryEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingIds.shortClipsEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingIds.settingsMenuEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BindingIds.settingEnabled) {
            // settingEnabled (0x100) drives the icon image through mask 0x302. It is separate from
            // settingsMenuEnabled (0x80), which drives the fifth button's focus.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Unrecognised property ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Changes that arrive while views are being
        // written set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read once into a local. A null model leaves every derived value at its
        // default of false, 0 or null.
        ToolbarViewModel viewModel = this.viewModel;
        MenuViewModel footerViewModel = this.footerViewModel;
        boolean viewModelIsActionEnabled = false;
        int viewModelIsActionEnableddialogNoIsActionEnableddialogYes = 0;
        android.view.View.OnClickListener footerViewModelClickListener = null;
        int footerViewModelIsSettingEnableddialogNoIsSettingEnableddialogYes = 0;
        boolean footerViewModelSettingsEnabled = false;
        boolean footerViewModelShortClipsEnabled = false;
        boolean footerViewModelMyLibraryEnabled = false;
        boolean footerViewModelHomeEnabled = false;
        boolean footerViewModelScreenManagerEnabled = false;
        boolean footerViewModelIsSettingEnabled = false;

        // With a null toolbar model the action flag stays false, so the root becomes unfocusable
        // and blocks focus to its children.
        if ((dirtyFlags & 0x205L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isActionEnabled
                    viewModelIsActionEnabled = viewModel.isActionEnabled();
                }
            if((dirtyFlags & 0x205L) != 0) {
                if(viewModelIsActionEnabled) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // children only take focus while actions are enabled
                if(viewModelIsActionEnabled) {
                    viewModelIsActionEnableddialogNoIsActionEnableddialogYes = android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS;
                }
                else {
                    viewModelIsActionEnableddialogNoIsActionEnableddialogYes = android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS;
                }
        }

        // 0x3fa is the union of every footer mask below, so one test skips all footer reads when
        // no footer bit is set.
        if ((dirtyFlags & 0x3faL) != 0) {

                if ((dirtyFlags & 0x20aL) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isHomeEnabled
                            footerViewModelHomeEnabled = footerViewModel.isHome();
                        }
                }
                if ((dirtyFlags & 0x242L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isShortClipsEnabled
                            footerViewModelShortClipsEnabled = footerViewModel.isShortClips();
                        }
                }
                if ((dirtyFlags & 0x222L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isMyLibraryEnabled
                            footerViewModelMyLibraryEnabled = footerViewModel.isMyLibrary();
                        }
                }
                if ((dirtyFlags & 0x212L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isScreenManagerEnabled
                            footerViewModelScreenManagerEnabled = footerViewModel.isScreenManager();
                        }
                }

                // With isSettingEnabled() true the icon becomes ic_setting_on. When it is false,
                // or when there is no footer model, the icon becomes ic_setting_off.
                if ((dirtyFlags & 0x302L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isSettingEnabled
                            footerViewModelIsSettingEnabled = footerViewModel.isSettingEnabled();
                        }
                    if((dirtyFlags & 0x302L) != 0) {
                        if(footerViewModelIsSettingEnabled) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        if(footerViewModelIsSettingEnabled) {
                            footerViewModelIsSettingEnableddialogNoIsSettingEnableddialogYes = R.drawable.ic_setting_on;
                        }
                        else {
                            footerViewModelIsSettingEnableddialogNoIsSettingEnableddialogYes = R.drawable.ic_setting_off;
                        }
                }

                if ((dirtyFlags & 0x282L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.isSettingsMenuEnabled
                            footerViewModelSettingsEnabled = footerViewModel.isSettings();
                        }
                }
                // No property bit covers the listener, so it is re-read only for a new footer
                // model or a full invalidate.
                if ((dirtyFlags & 0x202L) != 0) {

                        if (footerViewModel != null) {
                            // read footerViewModel.clickListener
                            footerViewModelClickListener = footerViewModel.getClickListener();
                        }
                }
        }
        // Views are written only after all reads are done, each under the same mask that guarded
        // its value, so a view is touched only when a value it shows was re-read.
        if ((dirtyFlags & 0x205L) != 0) {

                this.mboundView0.setFocusable(viewModelIsActionEnabled);
                // FOCUS_AFTER_DESCENDANTS lets the buttons take focus before the row itself.
                // FOCUS_BLOCK_DESCENDANTS keeps them from taking focus at all.
                this.mboundView0.setDescendantFocusability(viewModelIsActionEnableddialogNoIsActionEnableddialogYes);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

                // Each button gets its own boolean through the static MenuViewModel.bindFocus
                // helper.
                com.obratia.core_ui.viewmodels.MenuViewModel.bindFocus(this.mboundView1, footerViewModelHomeEnabled);
        }
        if ((dirtyFlags & 0x212L) != 0) {

                com.obratia.core_ui.viewmodels.MenuViewModel.bindFocus(this.mboundView2, footerViewModelScreenManagerEnabled);
        }
        if ((dirtyFlags & 0x222L) != 0) {

                com.obratia.core_ui.viewmodels.MenuViewModel.bindFocus(this.mboundView3, footerViewModelMyLibraryEnabled);
        }
        if ((dirtyFlags & 0x242L) != 0) {

                com.obratia.core_ui.viewmodels.MenuViewModel.bindFocus(this.mboundView4, footerViewModelShortClipsEnabled);
        }
        if ((dirtyFlags & 0x282L) != 0) {

                com.obratia.core_ui.viewmodels.MenuViewModel.bindFocus(this.mboundView5, footerViewModelSettingsEnabled);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                // Even with no footer model this sets an image, because the resource id was chosen
                // from the default false.
                this.iconView.setImageResource(footerViewModelIsSettingEnableddialogNoIsSettingEnableddialogYes);
        }
        if ((dirtyFlags & 0x202L) != 0) {

                // A null listener here removes any listener the icon had before.
                this.iconView.setOnClickListener(footerViewModelClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): footerViewModel
        flag 2 (0x4L): viewModel.actionEnabled
        flag 3 (0x8L): footerViewModel.homeEnabled
        flag 4 (0x10L): footerViewModel.screenManagerEnabled
        flag 5 (0x20L): footerViewModel.myLibraryEnabled
        flag 6 (0x40L): footerViewModel.shortClipsEnabled
        flag 7 (0x80L): footerViewModel.settingsMenuEnabled
        flag 8 (0x100L): footerViewModel.settingEnabled
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.isActionEnabled() false
        flag 11 (0x800L): viewModel.isActionEnabled() true
        flag 12 (0x1000L): footerViewModel.isSettingEnabled() false
        flag 13 (0x2000L): footerViewModel.isSettingEnabled() true
    flag mapping end*/
}
