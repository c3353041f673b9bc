/*
 * Binds a CarouselItemsViewModel to a list layout that also embeds a shimmer placeholder through
 * an included layout. The included layout's own binding is kept as a child. Invalidation,
 * pending-binding checks and the lifecycle owner are passed down to it, and every executeBindings
 * pass ends by running the child's bindings. Dirty state is a bitmask guarded by a lock on this
 * instance: bit 0x1 means the item or its contentField changed, and bit 0x2 means a full rebind.
 * Both bits lead to the same refresh of focus, title text and visibilities.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselItemsViewModel;

public class RecyclerShimmerBinding extends PageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexMap;

    static {
        // Four slots match the four-entry bindings array. Index 0, the root ConstraintLayout,
        // holds one include, and that include's binding is stored at index 3.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[] {"new_page_item_vam_carousel_shimmer_wide"}, new int[] {3}, new int[] {com.obratia.core_ui_page.R.layout.new_page_item_vam_carousel_shimmer_wide});
        viewIdIndexMap = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @Nullable
    private final com.obratia.core_ui_page.databinding.ShimmerItemBinding2 shimmerBinding;
    /**
     * All bits are set at construction. The constructor's invalidateAll then replaces them with
     * 0x2.
     */
    private long dirtyFlags = -1L;

    public RecyclerShimmerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdIndexMap));
    }

    private RecyclerShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the RecyclerView and index 1 the TextView passed up. The 1 is the number of
        // observed objects: the item on local field 0.
        super(bindingComponent, root, 1, (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]);
        this.recyclerView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        // The included layout's binding, created by mapBindings rather than located as a plain
        // view.
        this.shimmerBinding = (com.obratia.core_ui_page.databinding.ShimmerItemBinding2) bindings[3];
        // Registers the include as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.shimmerBinding);
        this.titleText.setTag(null);
        setRootTag(root);
        // A full rebind ensures the first pass sets focus, title and visibilities even without an
        // item.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the shimmer child also counts, because executeBindings runs the
        // child as part of this binding's pass.
        if (shimmerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed. The 0x3 mask covers this bit, so the whole refresh runs.
            dirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so the shimmer views are rebound on the same pass.
        shimmerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is handled; other ids return false.
        if (com.obratia.core_ui_page.PageResourceIds.itemVariable == variableId) {
            setItem((CarouselItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CarouselItemsViewModel Item) {
        // Moves the property observer on local field 0 to the new item; null only removes it.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.itemVariable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item, so its property changes are routed here.
                return onChangeViewModel((CarouselItemsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CarouselItemsViewModel ViewModel, int fieldId) {
        // Only contentField marks the item dirty. Any other property returns false and triggers no
        // rebind.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.contentField) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the shimmer child uses the same lifecycle owner as this binding.
        shimmerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. Changes that arrive during the pass set
        // new bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemGetDisplayTitle = null;
        boolean itemIsFeatureEnabled = false;
        boolean itemCanPlayInline = false;
        boolean itemHasDescription = false;
        CarouselItemsViewModel item = this.mItem;
        int itemHasDescriptionViewVISIBLEViewGONE = 0;
        boolean itemIsFeatureEnabledBoolean = false;
        int itemCanPlayInlineViewVISIBLEViewGONE = 0;


        // 0x3 is both low bits, so the item, its contentField and a full rebind all reach the same
        // read block.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                    // With a null item every flag stays false and the title stays null.
                    if (item != null) {
                        // read item.isFeatureEnabled
                        itemIsFeatureEnabled = item.isFeatureEnabled();
                        // read item.hasDescription
                        itemHasDescription = item.hasDescription();
                        // read item.getDisplayTitle()
                        itemGetDisplayTitle = item.getDisplayTitle();
                        // read item.canPlayInline
                        itemCanPlayInline = item.canPlayInline();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemHasDescription) {
                            dirtyFlags |= 0x8L;


                    } else {
                            dirtyFlags |= 0x4L;


                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemCanPlayInline) {
                            dirtyFlags |= 0x20L;


                    } else {
                            dirtyFlags |= 0x10L;


                    }
                }
                    // read !item.isFeatureEnabled
                    itemIsFeatureEnabledBoolean = !itemIsFeatureEnabled;
                        // hasDescription picks the title's visibility and canPlayInline picks the
                        // shimmer root's. Both map true to VISIBLE and false to GONE.
                        if(itemHasDescription) {
                            itemHasDescriptionViewVISIBLEViewGONE = android.view.View.VISIBLE;
                        } else {
                            itemHasDescriptionViewVISIBLEViewGONE = android.view.View.GONE;
                        }
                        if(itemCanPlayInline) {
                            itemCanPlayInlineViewVISIBLEViewGONE = android.view.View.VISIBLE;
                        } else {
                            itemCanPlayInlineViewVISIBLEViewGONE = android.view.View.GONE;
                        }
            }

        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Focus is split: the RecyclerView and title are focusable when the feature is
            // enabled, and contentLayout takes the opposite value. With a null item, only
            // contentLayout is focusable.
            this.recyclerView.setFocusable(itemIsFeatureEnabled);
            this.contentLayout.setFocusable(itemIsFeatureEnabledBoolean);
            // The shimmer placeholder is shown only when canPlayInline is true.
            this.shimmerBinding.getRoot().setVisibility(itemCanPlayInlineViewVISIBLEViewGONE);
            this.titleText.setFocusable(itemIsFeatureEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemGetDisplayTitle);
            // The title's visibility follows hasDescription, not whether the display title is
            // empty.
            this.titleText.setVisibility(itemHasDescriptionViewVISIBLEViewGONE);
        }
        // Runs outside the mask check, so the child binds on every pass even when this binding had
        // no dirty bits.
        executeBindingsOn(shimmerBinding);
    }
}
