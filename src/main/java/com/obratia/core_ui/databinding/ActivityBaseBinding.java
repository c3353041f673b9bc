/*
 * Binds an activity layout whose root holds three included layouts to three view models: a
 * MenuViewModel, a ToolbarViewModel and a DynamicMenuViewModel. Setters and observed property
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits, passes the matching view models and visibility values to the included
 * bindings, and then runs the includes' own pending bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also pass from this binding to the three includes, so the includes move
 * together with the parent.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.MenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public class ActivityBaseBinding extends MultiViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four mapped views. Index 0 is the root, and indexes 1 to 3 are the included layouts,
        // found by the tag names given and inflated from the matching layout resources;
        // mapBindings fills the bindings array in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"activity_base_activity_container", "top_menu_layout", "side_menu"},
                new int[]{1, 2, 3},
                new int[]{R.layout.activity_base_activity_container, R.layout.top_menu_layout, R.layout.side_menu});
        sViewsWithIds = null;
    }

    /**
     * Bits of pending work. 0x1, 0x2 and 0x4 mark an include change; 0x8, 0x10 and 0x20 mark a new
     * or fully changed state, toolbar or list view model; 0x40 and 0x80 mark frameHeight and
     * expanded; 0x100 means rebind everything. The constructor's invalidateAll replaces the
     * all-ones start value with 0x100.
     */
    private long mDirtyFlags = -1L;

    public ActivityBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots and matches ids 0 to 5 in onFieldChange. The
        // casts bind each mapped index to a superclass parameter, so they must follow the include
        // indexes set in the static block.
        super(bindingComponent, root,  6,
                (SingleViewBinding) bindings[1], (ConstraintLayout) bindings[0],
                null, null, (IconListBinding) bindings[3], (TopMenuLayoutBinding) bindings[2]);
        // Makes this binding the containing binding of each include, so a rebind request from an
        // include is passed up here rather than scheduled on its own.
        this.setContainedBinding(includedBinding);
        this.container.setTag(null);
        this.setContainedBinding(toolbarBinding);
        this.setContainedBinding(footerBinding);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x100 is kept, and every mask tested in executeBindings contains it, so the
            // next pass recomputes every value. The includes are invalidated separately because
            // their flags are their own.
            mDirtyFlags = 0x100L;
        }
        includedBinding.invalidateAll();
        footerBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller knows the value was not applied; a value of
        // the wrong type for a known id fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BindingIds.stateViewModel == variableId) {
            setStateViewModel((MenuViewModel) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setItemViewModel((ToolbarViewModel) variable);
        }
        else if (BindingIds.listViewModel == variableId) {
            setListViewModel((DynamicMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result tells the framework
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeContainer((SingleViewBinding) object, fieldId);
            case 1 :
                return onChangeHeader((IconListBinding) object, fieldId);
            case 2 :
                return onChangeMenuItem((TopMenuLayoutBinding) object, fieldId);
            case 3 :
                return onChangeMenuStateViewModel((MenuViewModel) object, fieldId);
            case 4 :
                return onChangeDrawerViewModel((ToolbarViewModel) object, fieldId);
            case 5 :
                return onChangeSideMenuViewModel((DynamicMenuViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContainer(SingleViewBinding object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(IconListBinding object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuItem(TopMenuLayoutBinding object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuStateViewModel(MenuViewModel object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only this view model's changes are split by property: frameHeight sets 0x40 and expanded
     * sets 0x80, so executeBindings can refresh just the value that changed. Any other single
     * property returns false and causes no rebind.
     */
    private boolean onChangeDrawerViewModel(ToolbarViewModel object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.frameHeight) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingIds.expanded) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSideMenuViewModel(DynamicMenuViewModel object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStateViewModel(@Nullable MenuViewModel stateViewModel) {
        // updateRegistration moves the slot-3 listener from the old model to the new one, so later
        // changes on the new model reach onChangeMenuStateViewModel.
        updateRegistration(3, stateViewModel);
        this.stateViewModel = stateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.stateViewModel);
        super.requestRebind();
    }

    @Override
    public void setItemViewModel(@Nullable ToolbarViewModel itemViewModel) {
        updateRegistration(4, itemViewModel);
        this.itemViewModel = itemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setListViewModel(@Nullable DynamicMenuViewModel listViewModel) {
        updateRegistration(5, listViewModel);
        this.listViewModel = listViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.listViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while the bindings
        // run sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int frameHeight = 0;
        MenuViewModel stateViewModelLocal = stateViewModel;
        ToolbarViewModel itemViewModelLocal = itemViewModel;
        boolean isExpanded = false;
        int topMenuVisibility = 0;
        DynamicMenuViewModel listViewModelLocal = listViewModel;

        // 0x1d0 covers full rebind, a new toolbar model, frameHeight and expanded. Example: an
        // expanded change alone sets 0x80, which passes 0x190 but not 0x150. isExpanded is read
        // and the top-menu visibility updated, while frameHeight stays unread and the footer root
        // is untouched. A null toolbar model leaves isExpanded false, which gives GONE.
        if ((dirtyFlags & 0x1d0L) != 0) {
            if (((dirtyFlags & 0x150L) != 0) && (itemViewModelLocal != null)) {
                frameHeight = itemViewModelLocal.getFrameHeight();
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (itemViewModelLocal != null) {
                    isExpanded = itemViewModelLocal.isExpanded();
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    if (isExpanded) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                topMenuVisibility = isExpanded ? View.VISIBLE : View.GONE;
            }
        }

        // Sends the toolbar model to two includes only when the model itself is new or all is
        // invalid (0x110); a frameHeight or expanded change alone does not resend it.
        if ((dirtyFlags & 0x110L) != 0) {
            includedBinding.setViewModel(itemViewModelLocal);
            footerBinding.setMenuViewModel(itemViewModelLocal);
        }

        if ((dirtyFlags & 0x190L) != 0) {
            this.toolbarBinding.getRoot().setVisibility(topMenuVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.toolbarBinding.setFooterViewModel(stateViewModelLocal);
        }

        if ((dirtyFlags & 0x150L) != 0) {
            this.footerBinding.getRoot().setVisibility(frameHeight);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.footerBinding.setUtilViewModel(listViewModelLocal);
        }
        // The includes run after the values above are set, so they apply them in this same pass.
        ViewDataBinding.executeBindingsOn(includedBinding);
        ViewDataBinding.executeBindingsOn(footerBinding);
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
