/*
 * Drives the top menu from a ToolbarViewModel and a DynamicMenuViewModel. It maps the root, the
 * util button container, two spacers and two included layouts, and records changes as bits in
 * mDirtyFlags. executeBindings reads the toolbar model to set focusability, the background colour
 * and visibilities, then passes the models to the included bindings and runs them in the same
 * pass. Invalidation, pending checks and the lifecycle owner are all forwarded to the two included
 * bindings, so the menu updates as one unit.
 */
package com.obratia.core_ui.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public class TopMenuLayoutBindingImpl extends TopMenuLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six mapped slots. setIncludes(0, ...) places the two included layouts inside
        // the view at slot 0 and puts their bindings at slots 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"top_menu_body", "top_menu_util_buttons"},
            new int[] {4, 5},
            new int[] {com.obratia.core_ui.R.layout.top_menu_body, R.layout.top_menu_util_buttons});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // pending change bits; 0x400 marks a full rebind
    private long mDirtyFlags = -1L;

    public TopMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array order is: 0 the root layout, 1 the util buttons container, 2 the top spacer, 3
        // the bottom spacer, and 4 and 5 the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TopMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed slots: the three included-binding slots and the two view
        // models, matching onFieldChange. Views this layout lacks are passed as null.
        super(bindingComponent, root, 5
            , null
            , null
            , null
            , null
            , (com.obratia.core_ui.databinding.SearchShimmerBinding) bindings[4]
            , null
            , null
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , null
            , null
            , null
            , null
            , null
            , (com.obratia.core_ui.databinding.TopMenuUtilButtonsBinding) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as contained by this one, so its rebinds are handled
        // through this binding.
        setContainedBinding(this.topMenuBody);
        this.topSpacer.setTag(null);
        this.bottomSpacer.setTag(null);
        this.utilButtonsContainer.setTag(null);
        setContainedBinding(this.utilButtons);
        setRootTag(root);
        // A full invalidation makes the first pass set every view and update both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 lies inside every mask in executeBindings, so it alone refreshes all
                // views. The children keep their own flags, so they are invalidated separately.
                mDirtyFlags = 0x400L;
        }
        // There is no null check here, which relies on the constructor having mapped both included
        // bindings.
        topMenuBody.invalidateAll();
        utilButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either child has any, because executeBindings
        // also runs the children.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topMenuBody.hasPendingBindings()) {
            return true;
        }
        if (utilButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The toolbar model is set through the BR.viewModel id. Any other id returns false.
        if (BR.utilViewModel == variableId) {
            setUtilViewModel((com.obratia.core_ui.viewmodels.DynamicMenuViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setMenuViewModel((com.obratia.core_ui.viewmodels.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUtilViewModel(@Nullable com.obratia.core_ui.viewmodels.DynamicMenuViewModel UtilViewModel) {
        // Slot 4 now follows the new model, so events from the previous model stop reaching
        // onChangeUtilViewModel.
        updateRegistration(4, UtilViewModel);
        this.mUtilViewModel = UtilViewModel;
        synchronized(this) {
            // 0x10 passes only the 0x410 mask, so a new util model only triggers
            // utilButtons.setPageViewModel.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.utilViewModel);
        super.requestRebind();
    }
    @Override
    public void setMenuViewModel(@Nullable com.obratia.core_ui.viewmodels.ToolbarViewModel MenuViewModel) {
        updateRegistration(3, MenuViewModel);
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            // 0x8 is in every mask except 0x410. A new toolbar model therefore redoes
            // focusability, the background, both spacers, the container visibility and the child
            // models.
            mDirtyFlags |= 0x8L;
        }
        // Notifies under BR.viewModel, the same id setVariable uses for this model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the included bindings and slots 3 and 4 the view models. An unknown
        // slot returns false, so no rebind happens.
        switch (localFieldId) {
            case 0 :
                return onChangeUtilButtons((com.obratia.core_ui.databinding.TopMenuUtilButtonsBinding) object, fieldId);
            case 1 :
                return onChangeExtraBinding((com.obratia.core_ui.databinding.DynamicMenuIconBinding) object, fieldId);
            case 2 :
                return onChangeTopMenuBody((com.obratia.core_ui.databinding.SearchShimmerBinding) object, fieldId);
            case 3 :
                return onChangeMenuViewModel((com.obratia.core_ui.viewmodels.ToolbarViewModel) object, fieldId);
            case 4 :
                return onChangeUtilViewModel((com.obratia.core_ui.viewmodels.DynamicMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUtilButtons(com.obratia.core_ui.databinding.TopMenuUtilButtonsBinding UtilButtons, int fieldId) {
        // 0x1, 0x2 and 0x4 from the included-binding handlers fall outside every mask in
        // executeBindings. Such a change triggers a rebind but does not rewrite this binding's own
        // views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraBinding(com.obratia.core_ui.databinding.DynamicMenuIconBinding ExtraBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopMenuBody(com.obratia.core_ui.databinding.SearchShimmerBinding TopMenuBody, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModel(com.obratia.core_ui.viewmodels.ToolbarViewModel MenuViewModel, int fieldId) {
        // Each toolbar property has its own bit. For example, a backgroundColor change sets 0x40,
        // which passes only the 0x448 mask, so only the root background is set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.hasMenu) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isFrameEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.topSpacerVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSpacerVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUtilViewModel(com.obratia.core_ui.viewmodels.DynamicMenuViewModel UtilViewModel, int fieldId) {
        // Only BR._all is handled, so other property events from the util model return false and
        // cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the bits in one locked step, so changes made during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals, so every branch sees the same pair.
        ToolbarViewModel menuViewModel = mMenuViewModel;
        DynamicMenuViewModel utilViewModel = mUtilViewModel;
        int menuViewModelTopSpacerVisibleViewVISIBLEViewGONE = 0;
        int menuViewModelBackgroundColor = 0;
        int menuViewModelIsFrameEnabledViewVISIBLEViewGONE = 0;
        int menuViewModelBottomSpacerVisibleViewVISIBLEViewGONE = 0;
        int menuViewModelHasMenuDescendantFocusability = 0;

        // 0x7e8 gathers every bit that needs the toolbar model; if none is set, no toolbar value
        // is read.
        if ((dirtyFlags & 0x7e8L) != 0) {
            if ((dirtyFlags & 0x448L) != 0 && menuViewModel != null) {
                // read menuViewModel.backgroundColor
                menuViewModelBackgroundColor = menuViewModel.getFrameWidth();
            }
            if ((dirtyFlags & 0x488L) != 0) {
                boolean menuViewModelIsFrameEnabled = false;
                if (menuViewModel != null) {
                    // read menuViewModel.isFrameEnabled
                    menuViewModelIsFrameEnabled = menuViewModel.isFrameEnabled();
                }
                if ((dirtyFlags & 0x488L) != 0) {
                    if (menuViewModelIsFrameEnabled) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // isFrameEnabled sets the util button container visibility here, and the same
                // getter feeds the top spacer further down.
                menuViewModelIsFrameEnabledViewVISIBLEViewGONE = ((menuViewModelIsFrameEnabled) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x608L) != 0) {
                boolean menuViewModelBottomSpacerVisible = false;
                if (menuViewModel != null) {
                    // read menuViewModel.bottomSpacerVisible
                    menuViewModelBottomSpacerVisible = menuViewModel.isFrameHidden();
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    if (menuViewModelBottomSpacerVisible) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // A true result from isFrameHidden shows the bottom spacer; false or a null model
                // hides it.
                menuViewModelBottomSpacerVisibleViewVISIBLEViewGONE = ((menuViewModelBottomSpacerVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x428L) != 0) {
                boolean menuViewModelHasMenu = false;
                if (menuViewModel != null) {
                    // read menuViewModel.hasMenu
                    menuViewModelHasMenu = menuViewModel.isFrameFocused();
                }
                if ((dirtyFlags & 0x428L) != 0) {
                    if (menuViewModelHasMenu) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // FOCUS_AFTER_DESCENDANTS when a menu is present, FOCUS_BLOCK_DESCENDANTS otherwise
                menuViewModelHasMenuDescendantFocusability = ((menuViewModelHasMenu) ? (262144) : (393216));
            }
            if ((dirtyFlags & 0x508L) != 0) {
                boolean menuViewModelTopSpacerVisible = false;
                if (menuViewModel != null) {
                    // read menuViewModel.topSpacerVisible
                    menuViewModelTopSpacerVisible = menuViewModel.isFrameEnabled();
                }
                if ((dirtyFlags & 0x508L) != 0) {
                    if (menuViewModelTopSpacerVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                menuViewModelTopSpacerVisibleViewVISIBLEViewGONE = ((menuViewModelTopSpacerVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }

        if ((dirtyFlags & 0x428L) != 0) {
            // Views are written only after every value is computed, each behind the mask that
            // produced its value.
            this.rootLayout.setDescendantFocusability(menuViewModelHasMenuDescendantFocusability);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            this.rootLayout.setBackgroundColor(menuViewModelBackgroundColor);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // Both children receive the toolbar model only when the model itself changed or a full
            // rebind is pending. Single property bits do not send it again.
            this.topMenuBody.setViewModel(menuViewModel);
            this.utilButtons.setItemViewModel(menuViewModel);
        }
        // The casts require both spacer views to be RelativeLayout instances at runtime.
        if ((dirtyFlags & 0x508L) != 0) {
            ((RelativeLayout) this.topSpacer).setVisibility(menuViewModelTopSpacerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ((RelativeLayout) this.bottomSpacer).setVisibility(menuViewModelBottomSpacerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            this.utilButtonsContainer.setVisibility(menuViewModelIsFrameEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // Only a util model change or a full rebind reaches this call.
            this.utilButtons.setPageViewModel(utilViewModel);
        }
        // Runs the children after their models were set above, so they show the new values in this
        // same pass.
        ViewDataBinding.executeBindingsOn(topMenuBody);
        ViewDataBinding.executeBindingsOn(utilButtons);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so any LiveData they observe follows this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topMenuBody.setLifecycleOwner(lifecycleOwner);
        utilButtons.setLifecycleOwner(lifecycleOwner);
    }
}
