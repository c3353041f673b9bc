/*
 * Lays out a shimmer placeholder carousel: a root ConstraintLayout, a LinearLayout holding ten
 * included packshot shimmer layouts, and a ShimmerView. This binding keeps bit 0x1 for the item
 * view model and bit 0x2 for a full invalidation. Invalidation, pending-binding checks, the
 * lifecycle owner and executeBindings are each passed on to all ten included bindings, so the
 * placeholder row rebinds as one. The only value it binds itself is the root's next-focus-left
 * target, taken from the item view model's createPlaceholderView.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ShimmerCarouselBindingImpl extends com.obratia.core_ui_page.databinding.StandardShimmerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots match the binding array size. setIncludes(1, ...) means the ten layouts are
        // included inside the view at index 1, the LinearLayout, and their bindings land at
        // indices 2 to 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"new_carousel_item_packshot_shimmer_wide", "new_carousel_item_packshot_shimmer_wide", "new_carousel_item_packshot_shimmer_wide", "new_carousel_item_packshot_shimmer_wide", "new_carousel_item_packshot_shimmer_wide", "new_carousel_item_packshot_shimmer_wide", "new_carousel_item_packshot_shimmer_wide", "new_carousel_item_packshot_shimmer_wide", "new_carousel_item_packshot_shimmer_wide", "new_carousel_item_packshot_shimmer_wide"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer_wide, com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer_wide, com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer_wide, com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer_wide, com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer_wide, com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer_wide, com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer_wide, com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer_wide, com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer_wide, com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer_wide});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ShimmerView has an id but no bindings. Index 12 lets mapBindings store it for the
        // super call.
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.shimmer_view, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.obratia.core_ui_page.databinding.PackshotShimmerBinding mboundView10;
    @Nullable
    private final com.obratia.core_ui_page.databinding.PackshotShimmerBinding mboundView11;
    @Nullable
    private final com.obratia.core_ui_page.databinding.PackshotShimmerBinding mboundView2;
    @Nullable
    private final com.obratia.core_ui_page.databinding.PackshotShimmerBinding mboundView3;
    @Nullable
    private final com.obratia.core_ui_page.databinding.PackshotShimmerBinding mboundView4;
    @Nullable
    private final com.obratia.core_ui_page.databinding.PackshotShimmerBinding mboundView5;
    @Nullable
    private final com.obratia.core_ui_page.databinding.PackshotShimmerBinding mboundView6;
    @Nullable
    private final com.obratia.core_ui_page.databinding.PackshotShimmerBinding mboundView7;
    @Nullable
    private final com.obratia.core_ui_page.databinding.PackshotShimmerBinding mboundView8;
    @Nullable
    private final com.obratia.core_ui_page.databinding.PackshotShimmerBinding mboundView9;

    public ShimmerCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShimmerCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds the item view model. The ShimmerView at index 12 goes
        // to the parent class.
        super(bindingComponent, root, 1
            , (com.obratia.core_ui.views.ShimmerView) bindings[12]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Field names do not follow the indices: mboundView10 holds bindings[2], mboundView2 to
        // mboundView9 hold bindings[3] to bindings[10], and mboundView11 holds bindings[11].
        // setContainedBinding links each child to this binding so that the child's rebind requests
        // go through its parent.
        this.mboundView10 = (com.obratia.core_ui_page.databinding.PackshotShimmerBinding) bindings[2];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (com.obratia.core_ui_page.databinding.PackshotShimmerBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.obratia.core_ui_page.databinding.PackshotShimmerBinding) bindings[3];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.obratia.core_ui_page.databinding.PackshotShimmerBinding) bindings[4];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.obratia.core_ui_page.databinding.PackshotShimmerBinding) bindings[5];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (com.obratia.core_ui_page.databinding.PackshotShimmerBinding) bindings[6];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (com.obratia.core_ui_page.databinding.PackshotShimmerBinding) bindings[7];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.obratia.core_ui_page.databinding.PackshotShimmerBinding) bindings[8];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (com.obratia.core_ui_page.databinding.PackshotShimmerBinding) bindings[9];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.obratia.core_ui_page.databinding.PackshotShimmerBinding) bindings[10];
        setContainedBinding(this.mboundView9);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks this binding with 0x2 and then invalidates each included binding, so one
                // call refreshes the whole row.
                mDirtyFlags = 0x2L;
        }
        mboundView10.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has bits set or if any of the ten included bindings reports
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The item view model arrives under the viewModel id, the same id that setItemViewModel
        // notifies below.
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so any lifecycle-aware data in them is
        // observed over the same lifetime as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItemViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel ItemViewModel) {
        // Slot 0 routes this model's notifications to onPageItemChanged.
        updateRegistration(0, ItemViewModel);
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPageItemChanged((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the _all id sets a bit. Individual property ids are ignored because no view here
     * depends on one.
     */
    private boolean onPageItemChanged(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel PageItem, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps changes that arrive during this pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View oldValueItemViewModelCreatePlaceholderView = null;
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel itemViewModel = this.itemViewModel;

        // Either a new model (0x1) or a full invalidation (0x2) reruns createPlaceholderView.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model, null is passed to setNextFocusLeft.
                if (itemViewModel != null) {
                    // read itemViewModel.createPlaceholderView()
                    oldValueItemViewModelCreatePlaceholderView = (itemViewModel).createPlaceholderView();
                }
            if ((dirtyFlags & 0x3L) != 0) {

                // The view returned by createPlaceholderView becomes the root's next-focus-left
                // target.
                com.obratia.core_ui.utility.ViewHelpers.setNextFocusLeft(this.mboundView0, oldValueItemViewModelCreatePlaceholderView);
            }
        }
        // The included bindings run after this binding's own work, in the same order used by
        // invalidateAll.
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
