/*
 * Binds a shimmer layout made of a ConstraintLayout root, a LinearLayout holding five copies of
 * the same included packshot shimmer layout, and a ShimmerView that is passed to the base class. A
 * PageItemViewModel set through setViewModel or setVariable is observed at local field slot 0. A
 * change to its data property marks the binding dirty, and executeBindings then asks the view
 * model for a placeholder view and hands it, with the root layout, to
 * ViewHelpers.setNextFocusLeft. Invalidation, lifecycle owners, pending checks and binding
 * execution are each forwarded to all five included child bindings.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui_page.BR;

public class CarouselPackshotShimmerBinding2 extends ShimmerItemBindingBase {

    /**
     * Tells mapBindings which of the 8 binding slots hold included layouts. It is filled once in
     * the static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps the shimmer_view id to slot 7, so mapBindings can place that view in the array the
     * private constructor unpacks.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * The constructor's invalidateAll call dereferences all five includes, so mapping must yield a
     * binding in each of slots 2 to 6.
     */
    @Nullable
    private final com.obratia.core_ui_page.databinding.ShimmerItemBinding shimmerItem0;
    @Nullable
    private final com.obratia.core_ui_page.databinding.ShimmerItemBinding shimmerItem1;
    @Nullable
    private final com.obratia.core_ui_page.databinding.ShimmerItemBinding shimmerItem2;
    @Nullable
    private final com.obratia.core_ui_page.databinding.ShimmerItemBinding shimmerItem3;
    @Nullable
    private final com.obratia.core_ui_page.databinding.ShimmerItemBinding shimmerItem4;
    /**
     * Bit 0x1 marks a view-model change and bit 0x2 a full invalidation. The initial -1 is
     * replaced with 2 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // Five copies of the same layout name, one for each slot in _innerIncludeIds, so the three
        // arrays line up by index.
        String[] _innerIncludeLayouts = {"new_carousel_item_packshot_shimmer", "new_carousel_item_packshot_shimmer", "new_carousel_item_packshot_shimmer", "new_carousel_item_packshot_shimmer", "new_carousel_item_packshot_shimmer"};
        int[] _innerIncludeIds = {2, 3, 4, 5, 6};
        int[] _innerLayoutIds = {
                com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer,
                com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer,
                com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer,
                com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer,
                com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_shimmer
        };
        includes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1 (contentLayout) is the parent of the five includes at slots 2 to 6.
        includes.setIncludes(1, _innerIncludeLayouts, _innerIncludeIds, _innerLayoutIds);
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.obratia.core_ui_page.R.id.shimmer_view, 7);
    }

    public CarouselPackshotShimmerBinding2(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 8-element array that the
        // private constructor reads by index.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 8, includes, viewIds));
    }

    private CarouselPackshotShimmerBinding2(androidx.databinding.DataBindingComponent bindings, android.view.View root, Object[] bindingComponents) {
        // The 1 is the number of observed local fields, matching the single view-model slot used
        // by updateRegistration(0, ...).
        super(bindings, root, 1
                , (com.obratia.core_ui.views.ShimmerView) bindingComponents[7]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        // Clears the tag the layout used to locate this view during mapping.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindingComponents[1];
        this.contentLayout.setTag(null);
        this.shimmerItem0 = (com.obratia.core_ui_page.databinding.ShimmerItemBinding) bindingComponents[2];
        // setContainedBinding attaches each child binding to this parent. Each child is still
        // invalidated and executed explicitly by the methods below.
        setContainedBinding(this.shimmerItem0);
        this.shimmerItem1 = (com.obratia.core_ui_page.databinding.ShimmerItemBinding) bindingComponents[3];
        setContainedBinding(this.shimmerItem1);
        this.shimmerItem2 = (com.obratia.core_ui_page.databinding.ShimmerItemBinding) bindingComponents[4];
        setContainedBinding(this.shimmerItem2);
        this.shimmerItem3 = (com.obratia.core_ui_page.databinding.ShimmerItemBinding) bindingComponents[5];
        setContainedBinding(this.shimmerItem3);
        this.shimmerItem4 = (com.obratia.core_ui_page.databinding.ShimmerItemBinding) bindingComponents[6];
        setContainedBinding(this.shimmerItem4);
        setRootTag(root);
        // Schedules the first bind, so the focus link is applied even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit, which the 0x3 mask in executeBindings picks up.
            dirtyFlags = 2;
        }
        shimmerItem0.invalidateAll();
        shimmerItem1.invalidateAll();
        shimmerItem2.invalidateAll();
        shimmerItem3.invalidateAll();
        shimmerItem4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked under the lock, then each child in turn. The
            // first child that reports pending work ends the search.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerItem0.hasPendingBindings()) {
            return true;
        }
        if (shimmerItem1.hasPendingBindings()) {
            return true;
        }
        if (shimmerItem2.hasPendingBindings()) {
            return true;
        }
        if (shimmerItem3.hasPendingBindings()) {
            return true;
        }
        if (shimmerItem4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this binding.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel ViewModel) {
        // Registering at slot 0 makes later property notifications from this view model arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The parent receives the owner first, then each of the five includes, so all of them
        // share the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        shimmerItem0.setLifecycleOwner(lifecycleOwner);
        shimmerItem1.setLifecycleOwner(lifecycleOwner);
        shimmerItem2.setLifecycleOwner(lifecycleOwner);
        shimmerItem3.setLifecycleOwner(lifecycleOwner);
        shimmerItem4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onViewModelChange((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChange(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel ViewModel, int fieldId) {
        // Only the data property, or a change of all properties, schedules a rebind; other
        // property changes return false and are ignored.
        if (fieldId == BR._all || fieldId == BR.data) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers a later pass, rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel viewModel = this.mViewModel;
        android.view.View viewModelPlaceholderView = null;
        // 0x3 covers both a view-model change (0x1) and a full invalidation (0x2). For example,
        // after invalidateAll the flags are 2, and 2 & 3 is nonzero, so the placeholder is
        // requested again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the placeholder stays null, and that null is still passed to
                // setNextFocusLeft below.
                if (viewModel != null) {
                    viewModelPlaceholderView = viewModel.createPlaceholderView();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.obratia.core_ui.utility.ViewHelpers.setNextFocusLeft(this.rootLayout, viewModelPlaceholderView);
        }
        // The children run after this binding's own work, each through executeBindingsOn, so their
        // pending changes apply in the same pass.
        executeBindingsOn(shimmerItem0);
        executeBindingsOn(shimmerItem1);
        executeBindingsOn(shimmerItem2);
        executeBindingsOn(shimmerItem3);
        executeBindingsOn(shimmerItem4);
    }
}
