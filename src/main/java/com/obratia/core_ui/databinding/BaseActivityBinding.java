/*
 * Binds an activity layout to three view models: the root holds an image view, an overlay frame
 * and three included sub-layouts. Setters and change callbacks only record work as bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those bits, reads
 * the view models once, and writes only the views and child bindings whose bits are set. The
 * toolbar view model goes to all three child bindings, the menu model to the toolbar binding and
 * the dynamic menu model to the footer binding. Invalidation, pending checks, the lifecycle owner
 * and the final bind pass are all forwarded to the three children.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.MenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public class BaseActivityBinding extends MultiViewBinding  {

    /**
     * The layout root (index 0) pulls in three included layouts, whose bindings land at slots 3, 4
     * and 5 of the mapped array. The capacity 6 matches the six slots the private constructor
     * reads.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"activity_base_activity_container", "top_menu_layout", "side_menu"},
            new int[] {3, 4, 5},
            new int[] {R.layout.activity_base_activity_container, R.layout.top_menu_layout, R.layout.side_menu});
        // Null because no view is looked up by id alone; every slot comes from the root, a tagged
        // view or an include.
        sViewsWithIds = null;
    }

    /**
     * Bits of pending work: 0x1 to 0x4 for the child bindings, 0x8, 0x10 and 0x20 for the three
     * view models, 0x40 to 0x800 for single toolbar-model properties and 0x1000 for a full
     * invalidation. Starting at -1 marks every bit dirty, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    /**
     * Creates the binding for the given root view.
     *
     * @param bindingComponent The binding component for handling {@code @BindingAdapter},
     *          {@code @InverseBindingAdapter}, and {@code @BindingConversion}s.
     * @param root The view hierarchy root for this binding.
     */
    public BaseActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns six objects indexed as in sIncludes, which
        // the private constructor then casts to their view or binding types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BaseActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed up is 3 container include, 0 root ConstraintLayout, 2 FrameLayout, 1
        // ImageView, 5 side menu, 4 top menu; if a layout change shifts these indices, the casts
        // throw ClassCastException.
        super(bindingComponent, root, 6
            , (SingleViewBinding) bindings[3]
            , (ConstraintLayout) bindings[0], (FrameLayout) bindings[2], (ImageView) bindings[1]
            , (IconListBinding) bindings[5], (TopMenuLayoutBinding) bindings[4]
            );
        // Attaches the three child bindings to this one; invalidateAll below dereferences all
        // three, so they must already be set here.
        setContainedBinding(this.includedBinding);
        // Clears the tags that mapBindings read to locate these views.
        this.container.setTag(null);
        this.overlayFrame.setTag(null);
        this.imageView.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        // Sets only bit 0x1000, which every mask in executeBindings includes, and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs; any bits dropped here are covered, because every later mask
        // contains 0x1000.
        synchronized(this) {
                mDirtyFlags = 4096L;
        }
        // Children are invalidated too, so a full refresh also rebinds the included layouts in the
        // next pass.
        includedBinding.invalidateAll();
        footerBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then each child in turn; any single pending
        // binding answers true.
        synchronized(this) {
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
        // Dispatches by BR id. A value of the wrong type throws ClassCastException from the cast,
        // and null clears the model. Any other id returns false, so the caller can tell the
        // variable is not part of this layout.
        boolean variableSet = true;
        if (BR.stateViewModel == variableId) {
            setStateViewModel((MenuViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setItemViewModel((ToolbarViewModel) variable);
        }
        else if (BR.listViewModel == variableId) {
            setListViewModel((DynamicMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateViewModel(@Nullable MenuViewModel StateViewModel) {
        // Slot 3 must match case 3 in onFieldChange, so that later BR._all notifications from this
        // model set bit 0x8 again.
        updateRegistration(3, StateViewModel);
        this.stateViewModel = StateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.stateViewModel);
        super.requestRebind();
    }
    @Override
    public void setItemViewModel(@Nullable ToolbarViewModel ItemViewModel) {
        // Slot 4 routes property changes of the toolbar model to onChangeMenuViewModel, which maps
        // each property id to its own bit.
        updateRegistration(4, ItemViewModel);
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies under BR.viewModel, the same id that setVariable maps to this setter.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(@Nullable DynamicMenuViewModel ListViewModel) {
        // Slot 5 routes whole-object changes of the dynamic menu model to
        // onChangeSideMenuViewModel, which sets bit 0x20.
        updateRegistration(5, ListViewModel);
        this.listViewModel = ListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down, so LiveData bound inside the included layouts follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration. An unknown slot returns false, meaning
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityContainerBinding((SingleViewBinding) object, fieldId);
            case 1 :
                return onChangeTopMenuBinding((TopMenuLayoutBinding) object, fieldId);
            case 2 :
                return onChangeSideMenuBinding((IconListBinding) object, fieldId);
            case 3 :
                return onChangeMainViewModel((MenuViewModel) object, fieldId);
            case 4 :
                return onChangeMenuViewModel((ToolbarViewModel) object, fieldId);
            case 5 :
                return onChangeSideMenuViewModel((DynamicMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityContainerBinding(SingleViewBinding ActivityContainerBinding, int fieldId) {
        // Only a whole-object change (BR._all) of the container binding marks bit 0x1; any other
        // field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopMenuBinding(TopMenuLayoutBinding TopMenuBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideMenuBinding(IconListBinding SideMenuBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModel(MenuViewModel MainViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModel(ToolbarViewModel MenuViewModel, int fieldId) {
        // Each listed property gets its own bit, so executeBindings can refresh only the views
        // tied to it. Example: BR.settingEnabledChanged sets 0x400, which passes the 0x1fd0 outer
        // check and then only the 0x1410 blocks, so only the image resource is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.implementingViewModelChanged) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showLoaderChanged) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.frameHeightChanged) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.expandedChanged) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.settingEnabledChanged) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.highlightedChanged) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Property ids not listed above leave the flags untouched and report no change.
        return false;
    }
    private boolean onChangeSideMenuViewModel(DynamicMenuViewModel SideMenuViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears under the lock. A change arriving mid-pass then sets fresh bits and a
        // new request instead of being wiped by this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works against one set of models
        // even if a setter runs meanwhile.
        MenuViewModel stateViewModel = this.stateViewModel;
        ToolbarViewModel itemViewModel = this.itemViewModel;
        DynamicMenuViewModel listViewModel = this.listViewModel;
        // These defaults remain when the toolbar model is null; the int defaults equal
        // View.VISIBLE, which is 0.
        int itemViewModelFrameHeight = 0;
        int itemViewModelExpandedViewVISIBLEViewGONE = 0;
        int itemViewModelHighlightedViewVISIBLEViewGONE = 0;
        int itemViewModelShowLoaderViewVISIBLEViewINVISIBLE = 0;
        boolean itemViewModelSettingEnabled = false;
        boolean itemViewModelActionEnabled = false;

        // 0x1fd0 covers every toolbar-related bit (0x10, 0x40 to 0x800 and 0x1000). A change to
        // only the menu or dynamic model (0x8 or 0x20) skips all of these reads.
        if ((dirtyFlags & 0x1fd0L) != 0) {
            // Runs for bits 0x10, 0x40 or 0x1000; with a null model the height stays 0.
            if ((dirtyFlags & 0x1050L) != 0 && itemViewModel != null) {
                // read itemViewModel.frameHeight
                itemViewModelFrameHeight = itemViewModel.getFrameHeight();
            }

            if ((dirtyFlags & 0x1090L) != 0) {
                boolean itemViewModelExpanded = false;
                if (itemViewModel != null) {
                    // read itemViewModel.expanded
                    itemViewModelExpanded = itemViewModel.isExpanded();
                }
                // Bits 0x20000 and 0x40000 record the branch taken in the local copy only; they
                // are never written back to mDirtyFlags.
                if (itemViewModelExpanded) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
                // Example: expanded false, or a null model, gives View.GONE, which hides the
                // toolbar root further down.
                itemViewModelExpandedViewVISIBLEViewGONE = ((itemViewModelExpanded) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x1210L) != 0) {
                boolean itemViewModelHighlighted = false;
                if (itemViewModel != null) {
                    // read itemViewModel.highlighted
                    itemViewModelHighlighted = itemViewModel.isHighlighted();
                }
                if (itemViewModelHighlighted) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
                itemViewModelHighlightedViewVISIBLEViewGONE = ((itemViewModelHighlighted) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x1810L) != 0) {
                boolean itemViewModelShowLoader = false;
                if (itemViewModel != null) {
                    // read itemViewModel.showLoader
                    itemViewModelShowLoader = itemViewModel.isLoading();
                }
                if (itemViewModelShowLoader) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
                // A false loader flag gives INVISIBLE rather than GONE, so the overlay keeps its
                // space in the layout while hidden.
                itemViewModelShowLoaderViewVISIBLEViewINVISIBLE = ((itemViewModelShowLoader) ? (View.VISIBLE) : (View.INVISIBLE));
            }

            if ((dirtyFlags & 0x1410L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.settingEnabled
                    itemViewModelSettingEnabled = itemViewModel.isSettingEnabled();
                }
                // these bits select the switch drawable below
                if (itemViewModelSettingEnabled) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }

            if ((dirtyFlags & 0x1110L) != 0 && itemViewModel != null) {
                // read itemViewModel.actionEnabled
                itemViewModelActionEnabled = itemViewModel.isActionEnabled();
            }
        }

        // Example: settingEnabled true sets 0x4000, so the enabled dot is picked and
        // switchDisabledDrawable stays 0. If the 0x1410 block did not run, the result is 0, but
        // setImageResource is skipped under the same mask.
        int switchDisabledDrawable = ((dirtyFlags & 0x2000L) != 0) ? R.drawable.switch_disable_dot : 0;
        int switchEnabledDrawable = ((dirtyFlags & 0x4000L) != 0) ? R.drawable.switch_enable_dot : 0;
        int itemViewModelSettingEnabledDrawable = ((dirtyFlags & 0x1410L) != 0)
                ? ((itemViewModelSettingEnabled) ? (switchEnabledDrawable) : (switchDisabledDrawable))
                : 0;

        // The child bindings get the toolbar model only when the model object itself changed or on
        // full invalidation, not on single-property bits.
        if ((dirtyFlags & 0x1010L) != 0) {
            this.includedBinding.setViewModel(itemViewModel);
            this.toolbarBinding.setViewModel(itemViewModel);
            this.footerBinding.setMenuViewModel(itemViewModel);
        }

        if ((dirtyFlags & 0x1810L) != 0) {
            this.overlayFrame.setVisibility(itemViewModelShowLoaderViewVISIBLEViewINVISIBLE);
        }

        if ((dirtyFlags & 0x1110L) != 0) {
            // Focusability follows actionEnabled, which stays false when the model is null.
            this.imageView.setFocusable(itemViewModelActionEnabled);
        }

        if ((dirtyFlags & 0x1210L) != 0) {
            this.imageView.setVisibility(itemViewModelHighlightedViewVISIBLEViewGONE);
        }

        if ((dirtyFlags & 0x1410L) != 0) {
            this.imageView.setImageResource(itemViewModelSettingEnabledDrawable);
        }

        if ((dirtyFlags & 0x1090L) != 0) {
            this.toolbarBinding.getRoot().setVisibility(itemViewModelExpandedViewVISIBLEViewGONE);
        }

        // The menu view model reaches only the toolbar binding, on bit 0x8 or a full invalidation.
        if ((dirtyFlags & 0x1008L) != 0) {
            this.toolbarBinding.setFooterViewModel(stateViewModel);
        }

        if ((dirtyFlags & 0x1050L) != 0) {
            this.footerBinding.getRoot().setVisibility(itemViewModelFrameHeight);
        }

        if ((dirtyFlags & 0x1020L) != 0) {
            // Bit 0x20 or a full invalidation hands the dynamic menu model to the footer binding.
            this.footerBinding.setUtilViewModel(listViewModel);
        }
        // The children run their own pending bindings after receiving new models above, so they
        // bind with those values in this same pass.
        executeBindingsOn(includedBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(toolbarBinding);
    }

}
