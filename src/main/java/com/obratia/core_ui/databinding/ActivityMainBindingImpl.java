/*
 * Binds the main screen layout: a root constraint layout, a menu icon, an overlay view and two
 * included layouts, with a toolbar view model and a side menu view model. Setters and observer
 * callbacks set bits in dirtyFlags, each followed by a rebind request. executeBindings later takes
 * and clears those bits and updates only the views whose bits are set. Bit 0x80 forces a full
 * refresh: the constructor sets it through invalidateAll, so the first pass writes every view.
 * Each pass ends by running both included bindings.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityMainBindingImpl extends SideMenuBinding  {

    /**
     * Both include slots sit under the root view (slot 0). Slot 2 holds the right-aligned top menu
     * layout and slot 3 the base activity container layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array so mapBindings can find views that have no
     * binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to the full-refresh bit.
     */
    private  long dirtyFlags = -1L;

    static {
        sIncludes =  new ViewDataBinding.IncludedLayouts(5);
        // The first argument 5 given to IncludedLayouts, the 5 passed to mapBindings and the
        // highest slot used (4) must stay in step, or a slot would fall outside the array.
        sIncludes.setIncludes(0, new String []
                        {"top_menu_layout_right_alignment", "activity_base_activity_container"},
                new int[] {2, 3},
                new int[] {com.obratia.core_ui.R.layout.top_menu_layout_right_alignment,
                        com.obratia.core_ui.R.layout.activity_base_activity_container});
        sViewsWithIds =  new SparseIntArray();
        // The overlay view gets slot 4 only because of this entry, and the constructor casts
        // bindings[4] to View.
        sViewsWithIds.put(com.obratia.core_ui.R.id.menu_frame_overlay, 4);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 5-slot array from the tags, the
        // includes and the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 4 observable local fields (ids 0 to 3), which match the cases in onFieldChange.
        // The casts rely on the slot numbers set in the static block.
        super(bindingComponent, root, 4
                , (com.obratia.core_ui.databinding.SingleViewBinding) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (View) bindings[4]
                , (com.obratia.core_ui.databinding.ContentPanelBinding2) bindings[2]
        );
        // Registers each included binding as a child, so the framework handles its rebinds and
        // lifecycle together with this one.
        setContainedBinding(this.topMenuInclude);
        // Clears the tag that data binding placed in the layout, so the view no longer looks like
        // an unbound view.
        this.rootLayout.setTag(null);
        this.menuIcon.setTag(null);
        setContainedBinding(this.menuTopLayoutInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits rather than OR-ing them in. Every mask tested in
            // executeBindings includes 0x80, so every update branch runs on the next pass.
            dirtyFlags = 0x80L;
        }
        // The included bindings are invalidated as well; otherwise they would keep their old
        // values after a full refresh.
        menuTopLayoutInclude.invalidateAll();
        topMenuInclude.invalidateAll();
        requestRebind();
    }

    private boolean onChangeContainerBinding(com.obratia.core_ui.databinding.SingleViewBinding containerBinding, int fieldId) {
        // Only a whole-object change (_all) is recorded. Any other field id returns false, which
        // tells the framework that no rebind is needed.
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopMenuBinding(com.obratia.core_ui.databinding.ContentPanelBinding2 topMenuBinding, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each observed property has its own bit, so a change to one of them redraws only the views
     * that depend on it. For example, a highlighted change sets 0x20, which is caught by mask 0xa4
     * (visibility) but not by 0xc4 (icon image).
     */
    private boolean onChangeDrawerViewModel(com.obratia.core_ui.viewmodels.ToolbarViewModel drawerViewModel, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui.BindingIds.frameHeight) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui.BindingIds.highlighted) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui.BindingIds.settingEnabled) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideMenuViewModel(com.obratia.core_ui.viewmodels.DynamicMenuViewModel sideMenuViewModel, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContainerBinding((com.obratia.core_ui.databinding.SingleViewBinding) object, fieldId);
            case 1 :
                return onChangeTopMenuBinding((com.obratia.core_ui.databinding.ContentPanelBinding2) object, fieldId);
            case 2 :
                return onChangeDrawerViewModel((com.obratia.core_ui.viewmodels.ToolbarViewModel) object, fieldId);
            case 3 :
                return onChangeSideMenuViewModel((com.obratia.core_ui.viewmodels.DynamicMenuViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelFrameHeight = 0;
        boolean viewModelSettingEnabled = false;
        boolean viewModelHighlighted = false;
        com.obratia.core_ui.viewmodels.ToolbarViewModel viewModel = this.drawerViewModel;
        int viewModelHighlightedViewVISIBLEViewGONE = 0;
        int menuIconResource = 0;
        com.obratia.core_ui.viewmodels.DynamicMenuViewModel sideMenuViewModel = this.sideMenuViewModel;

        // 0xf4 combines the full-refresh bit, the view model bit and its three property bits. If
        // none of them is set, no value is read from the view model.
        if ((dirtyFlags & 0xf4L) != 0) {


                if ((dirtyFlags & 0x94L) != 0) {
                    if (viewModel != null) {
                        viewModelFrameHeight = viewModel.getFrameHeight();
                    }
                }
                // Mask 0xc4 is full refresh, view model or settingEnabled. With no view model, the
                // value stays false and the disabled icon is chosen.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            viewModelSettingEnabled = viewModel.isEnabled();
                        }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelSettingEnabled) {
                                // The branch bits 0x200 and 0x100 are set only in the local copy.
                                // They pick the drawable just below and do not survive past this
                                // pass.
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                // Mask 0xa4 is full refresh, view model or highlighted. A null view model leaves
                // the value false, which hides the icon.
                if ((dirtyFlags & 0xa4L) != 0) {

                        if (viewModel != null) {
                            viewModelHighlighted = viewModel.isHighlighted();
                        }
                    if((dirtyFlags & 0xa4L) != 0) {
                        if(viewModelHighlighted) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // 0 is View.VISIBLE, 8 is View.GONE
                    viewModelHighlightedViewVISIBLEViewGONE = (viewModelHighlighted) ? 0 : 8;
                }
        }
        // Example: settingEnabled is true, so 0x200 is set and 0x100 is not. menuIconEnabled
        // becomes the enabled drawable, menuIconDisabled stays 0, and menuIconResource takes the
        // enabled one.
        int menuIconDisabled = (dirtyFlags & 0x100L) != 0 ? com.obratia.core_ui.R.drawable.menu_icon_disabled : 0;
        int menuIconEnabled = (dirtyFlags & 0x200L) != 0 ? com.obratia.core_ui.R.drawable.menu_icon_enabled : 0;
        if ((dirtyFlags & 0xc4L) != 0) {
                menuIconResource = viewModelSettingEnabled ? menuIconEnabled : menuIconDisabled;
        }


        if ((dirtyFlags & 0xa4L) != 0) {
                this.menuIcon.setVisibility(viewModelHighlightedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                this.menuIcon.setImageResource(menuIconResource);
        }
        if ((dirtyFlags & 0x94L) != 0) {
                // The int read from getFrameHeight() is handed straight to setVisibility. With no
                // view model it stays 0, the value of View.VISIBLE.
                this.menuTopLayoutInclude.getRoot().setVisibility(viewModelFrameHeight);
        }
        // The toolbar view model is passed down only when its reference changes or on a full
        // refresh. Changes to its properties alone do not pass it down again.
        if ((dirtyFlags & 0x84L) != 0) {
                this.menuTopLayoutInclude.setItemViewModel(viewModel);
        }
        if ((dirtyFlags & 0x88L) != 0) {
                this.menuTopLayoutInclude.setPageViewModel(sideMenuViewModel);
        }
        // Runs unconditionally; each included binding does work only if it has pending changes of
        // its own.
        executeBindingsOn(menuTopLayoutInclude);
        executeBindingsOn(topMenuInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if its own bits or either included binding still has work, which
        // keeps parent and children in step.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (menuTopLayoutInclude.hasPendingBindings()) {
            return true;
        }
        if (topMenuInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare, so a caller looping over
        // ids can tell which ones were accepted.
        if (com.obratia.core_ui.BindingIds.viewModel == variableId) {
            setDrawerViewModel((com.obratia.core_ui.viewmodels.ToolbarViewModel) variable);
        }
        else if (com.obratia.core_ui.BindingIds.sideMenuViewModel == variableId) {
            setSideMenuViewModel((com.obratia.core_ui.viewmodels.DynamicMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded to both included bindings so they can observe
        // lifecycle-aware data themselves.
        this.menuTopLayoutInclude.setLifecycleOwner(lifecycleOwner);
        this.topMenuInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setDrawerViewModel(@Nullable com.obratia.core_ui.viewmodels.ToolbarViewModel drawerViewModel) {
        // Watches the new model on slot 2, replacing any earlier one, so its property changes
        // reach onChangeDrawerViewModel.
        updateRegistration(2, drawerViewModel);
        this.drawerViewModel = drawerViewModel;
        synchronized(this) {
            // Bit 0x4 is part of every drawer mask, so a new model refreshes visibility, the icon,
            // frame visibility and the included binding.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.obratia.core_ui.BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setSideMenuViewModel(@Nullable com.obratia.core_ui.viewmodels.DynamicMenuViewModel sideMenuViewModel) {
        // Watches the new model on slot 3. Only bit 0x8 is set, so the next pass only passes the
        // model to the included layout.
        updateRegistration(3, sideMenuViewModel);
        this.sideMenuViewModel = sideMenuViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.obratia.core_ui.BindingIds.sideMenuViewModel);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): topMenuInclude
        flag 1 (0x2L): menuTopLayoutInclude
        flag 2 (0x4L): drawerViewModel
        flag 3 (0x8L): sideMenuViewModel
        flag 4 (0x10L): drawerViewModel.frameHeight
        flag 5 (0x20L): drawerViewModel.highlighted
        flag 6 (0x40L): drawerViewModel.settingEnabled
        flag 7 (0x80L): null
        flag 8 (0x100L): settingEnabled is false
        flag 9 (0x200L): settingEnabled is true
        flag 10 (0x400L): highlighted is false
        flag 11 (0x800L): highlighted is true
    flag mapping end*/
}
