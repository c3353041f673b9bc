/*
 * Keeps a menu item layout in step with two view models. The item view model (a ToolbarViewModel)
 * sets an image view's picture and visibility and a linear layout's visibility. The page view
 * model (a DynamicMenuViewModel) is handed to an included icon layout binding. Setters and change
 * callbacks only set bits in a shared dirtyFlags mask under the object lock and ask for a rebind.
 * executeBindings later takes and clears that mask, touches only the views whose bits are set, and
 * finally runs the included binding's own pending work.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

public class DynamicMenuItemBinding extends TopMenuUtilButtonsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Pending-work bits: 0x1 included icon binding changed, 0x2 item view model replaced, 0x4 page
     * view model replaced, 0x8, 0x10 and 0x20 one item view model property changed, 0x40 full
     * invalidation. The -1 start value is overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout menuLayout;
    // Static block
    static {
        // Four binding slots in total; the root at slot 0 holds one include, the dynamic_menu_icon
        // layout, whose binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"dynamic_menu_icon"},
            new int[] {3},
            new int[] {R.layout.dynamic_menu_icon});
        sViewIds = null;
    }

    public DynamicMenuItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the four slots: 0 the root ConstraintLayout, 1 the image view, 2 the
        // linear layout, 3 the included icon binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private DynamicMenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved, matching local field ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.obratia.core_ui.databinding.DynamicMenuIconBinding) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to find bound views are cleared once each view is captured.
        this.rootLayout.setTag(null);
        this.mboundView1 = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.menuLayout = (android.widget.LinearLayout) bindings[2];
        this.menuLayout.setTag(null);
        // Marks the included binding as contained in this one; its bindings are then run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.bodyBinding);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending bits are replaced by 0x40. Nothing is
                // lost, because every mask tested in executeBindings includes 0x40.
                dirtyFlags = 0x40L;
        }
        // The included binding is invalidated as well, so it also rebinds fully on the next pass.
        bodyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work means a dirty bit here, or pending work reported by the included
            // binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bodyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.viewModel selects the item view model and BR.pageViewModel the page view model. Any
        // other id returns false, so the caller can tell the variable was not handled here.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItemViewModel((com.obratia.core_ui.viewmodels.ToolbarViewModel) variable);
        }
        else if (BR.pageViewModel == variableId) {
            setPageViewModel((com.obratia.core_ui.viewmodels.DynamicMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageViewModel(@Nullable com.obratia.core_ui.viewmodels.DynamicMenuViewModel PageViewModel) {
        // Observes the new page view model under local field 2, replacing the old registration.
        // Its whole-object changes then come back through onFieldChange case 2 as bit 0x4.
        updateRegistration(2, PageViewModel);
        this.pageViewModel = PageViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageViewModel);
        // Only schedules the pass; no view changes until executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setItemViewModel(@Nullable com.obratia.core_ui.viewmodels.ToolbarViewModel ItemViewModel) {
        // Same pattern with local field 1 and bit 0x2; per-property changes on this model arrive
        // through onChangeMenuViewModel.
        updateRegistration(1, ItemViewModel);
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so both bindings observe over the
        // same lifetime.
        bodyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIconBinding((com.obratia.core_ui.databinding.DynamicMenuIconBinding) object, fieldId);
            case 1 :
                return onChangeMenuViewModel((com.obratia.core_ui.viewmodels.ToolbarViewModel) object, fieldId);
            case 2 :
                return onChangeOptionsViewModel((com.obratia.core_ui.viewmodels.DynamicMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionsViewModel(com.obratia.core_ui.viewmodels.DynamicMenuViewModel OptionsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconBinding(com.obratia.core_ui.databinding.DynamicMenuIconBinding IconBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModel(com.obratia.core_ui.viewmodels.ToolbarViewModel MenuViewModel, int fieldId) {
        // Each recognised property sets only its own bit, so only one view is refreshed. For
        // example, an imageVisible change sets 0x10: the 0x52 block recomputes hasText() and
        // reapplies the image view's visibility, while the 0x4a and 0x62 blocks are skipped. Other
        // property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.imageVisible) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.menuVisible) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the mask under the lock. Changes that arrive while views are being
        // updated then set fresh bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies give the whole pass one consistent pair of view models.
        ToolbarViewModel menuViewModel = itemViewModel;
        DynamicMenuViewModel optionsViewModel = pageViewModel;
        java.lang.String menuViewModelImageUrl = null;
        boolean menuViewModelIsImageVisible = false;
        boolean menuViewModelIsMenuVisible = false;
        // Starts at 0, but reaches a view only when the matching mask below has recomputed it.
        int mboundView1Visibility = 0;
        int menuLayoutVisibility = 0;

        // 0x7a covers every bit that feeds a value read from the item view model. Bits 0x1 or 0x4
        // alone skip all of these reads.
        if ((dirtyFlags & 0x7aL) != 0) {


            // 0x62 means full invalidation, item view model replaced, or property bit 0x20.
            // isToolbarVisible() decides the linear layout's visibility.
            if ((dirtyFlags & 0x62L) != 0) {

                // With no item view model, the values keep their defaults: a null image URL, and
                // GONE for both views.
                if (menuViewModel != null) {
                    // read menuViewModel.isToolbarVisible()
                    menuViewModelIsMenuVisible = menuViewModel.isToolbarVisible();
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(menuViewModelIsMenuVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read menuViewModel.isToolbarVisible() ? View.VISIBLE : View.GONE
                menuLayoutVisibility = ((menuViewModelIsMenuVisible) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x52 means full invalidation, item view model replaced, or property bit 0x10.
            // hasText() decides the image view's visibility.
            if ((dirtyFlags & 0x52L) != 0) {

                if (menuViewModel != null) {
                    // read menuViewModel.hasText()
                    menuViewModelIsImageVisible = menuViewModel.hasText();
                }
                if((dirtyFlags & 0x52L) != 0) {
                    if(menuViewModelIsImageVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read menuViewModel.hasText() ? View.VISIBLE : View.GONE
                mboundView1Visibility = ((menuViewModelIsImageVisible) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x4a means full invalidation, item view model replaced, or property bit 0x8.
            // getText() becomes the URL handed to bindImageUrl.
            if ((dirtyFlags & 0x4aL) != 0 && menuViewModel != null) {
                // read menuViewModel.getText()
                menuViewModelImageUrl = menuViewModel.getText();
            }
        }
        // batch finished

        if ((dirtyFlags & 0x4aL) != 0) {

            // Receives null when no item view model is set.
            ViewBindingAdapters.bindImageUrl(this.mboundView1, menuViewModelImageUrl);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.menuLayout.setVisibility(menuLayoutVisibility);
        }
        // 0x44 means full invalidation or page view model replaced; the included binding then
        // receives the page view model. Its own pending bindings run right after this block on
        // every pass.
        if ((dirtyFlags & 0x44L) != 0) {

            this.bodyBinding.setViewModel(optionsViewModel);
        }
        // batch finished
        executeBindingsOn(bodyBinding);
    }
}
