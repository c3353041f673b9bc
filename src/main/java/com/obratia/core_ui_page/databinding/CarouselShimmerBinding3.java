/*
 * Binds a PageItemViewModel to a carousel placeholder layout: a container holding seven included
 * child bindings, plus a shimmer view passed to the superclass. Inflation maps ten views into a
 * bindings array, and the constructor unpacks the root, the container and the seven children from
 * it before invalidating everything. Invalidation, the lifecycle owner and pending-binding checks
 * are pushed down to all seven children. Each executeBindings pass sets the layout's
 * next-focus-left view from the view model, then flushes every child in order. setViewModel,
 * onItemChanged and executeBindings share the bits in mDirtyFlags and change them under the
 * instance lock.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui_page.BR;

public class CarouselShimmerBinding3 extends ShimmerItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots in all. The seven layouts included inside slot 1, the
        // container, fill slots 2 through 8, one per child binding, and all use the same layout
        // resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[] {"new_carousel_item_vam_shimmer_wide", "new_carousel_item_vam_shimmer_wide", "new_carousel_item_vam_shimmer_wide", "new_carousel_item_vam_shimmer_wide", "new_carousel_item_vam_shimmer_wide", "new_carousel_item_vam_shimmer_wide", "new_carousel_item_vam_shimmer_wide"},
                new int[] {2, 3, 4, 5, 6, 7, 8},
                new int[] {com.obratia.core_ui_page.R.layout.new_carousel_item_vam_shimmer_wide,
                        com.obratia.core_ui_page.R.layout.new_carousel_item_vam_shimmer_wide,
                        com.obratia.core_ui_page.R.layout.new_carousel_item_vam_shimmer_wide,
                        com.obratia.core_ui_page.R.layout.new_carousel_item_vam_shimmer_wide,
                        com.obratia.core_ui_page.R.layout.new_carousel_item_vam_shimmer_wide,
                        com.obratia.core_ui_page.R.layout.new_carousel_item_vam_shimmer_wide,
                        com.obratia.core_ui_page.R.layout.new_carousel_item_vam_shimmer_wide});
        // Slot 9 is found by view id rather than by binding tag, and it becomes the ShimmerView
        // passed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.shimmer_view, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout carouselLayout;
    @NonNull
    private final android.widget.LinearLayout shimmerContainer;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselBinding shimmerItem0;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselBinding shimmerItem1;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselBinding shimmerItem2;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselBinding shimmerItem3;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselBinding shimmerItem4;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselBinding shimmerItem5;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselBinding shimmerItem6;
    /**
     * Bit 0x1 marks a new view model, or a nextFocusLeftView or all-properties change, and bit 0x2
     * marks an invalidate-all. The starting value of -1 sets every bit until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Registers the owner on this binding first, then hands the same owner to each of the seven
     * child bindings.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem0.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem1.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem2.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem3.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem4.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem5.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem6.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * mapBindings walks the inflated root and fills a ten-element array using sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public CarouselShimmerBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CarouselShimmerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only field 0, the view model registered in
        // setViewModel, uses it.
        super(bindingComponent, root, 1
                , (com.obratia.core_ui.views.ShimmerView) bindings[9]
        );
        this.carouselLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, which leaves the tags free
        // for other code.
        this.carouselLayout.setTag(null);
        this.shimmerContainer = (android.widget.LinearLayout) bindings[1];
        this.shimmerContainer.setTag(null);
        this.shimmerItem0 = (com.obratia.core_ui_page.databinding.CarouselBinding) bindings[2];
        // setContainedBinding links each child to this binding, so a rebind request from a child
        // is passed up here, and this binding flushes the child in executeBindings.
        setContainedBinding(this.shimmerItem0);
        this.shimmerItem1 = (com.obratia.core_ui_page.databinding.CarouselBinding) bindings[3];
        setContainedBinding(this.shimmerItem1);
        this.shimmerItem2 = (com.obratia.core_ui_page.databinding.CarouselBinding) bindings[4];
        setContainedBinding(this.shimmerItem2);
        this.shimmerItem3 = (com.obratia.core_ui_page.databinding.CarouselBinding) bindings[5];
        setContainedBinding(this.shimmerItem3);
        this.shimmerItem4 = (com.obratia.core_ui_page.databinding.CarouselBinding) bindings[6];
        setContainedBinding(this.shimmerItem4);
        this.shimmerItem5 = (com.obratia.core_ui_page.databinding.CarouselBinding) bindings[7];
        setContainedBinding(this.shimmerItem5);
        this.shimmerItem6 = (com.obratia.core_ui_page.databinding.CarouselBinding) bindings[8];
        setContainedBinding(this.shimmerItem6);
        setRootTag(root);
        // Schedules the first full bind. It must come after every child field is assigned, because
        // invalidateAll calls into each child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs. 0x2 alone is enough, because executeBindings tests the mask
        // 0x3, which includes it.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        shimmerItem0.invalidateAll();
        shimmerItem1.invalidateAll();
        shimmerItem2.invalidateAll();
        shimmerItem3.invalidateAll();
        shimmerItem4.invalidateAll();
        shimmerItem5.invalidateAll();
        shimmerItem6.invalidateAll();
        // Schedules a later executeBindings pass rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding or any child has pending work. Children are checked
        // in order from 0 to 6, and the rest are skipped once one reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        if (shimmerItem5.hasPendingBindings()) {
            return true;
        }
        if (shimmerItem6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false, telling the
        // caller this layout does not use it. A non-null value of another type fails the cast with
        // a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel ViewModel) {
        // Registers a property listener on the new view model at local field 0, so its changes
        // come back through case 0 of onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying BR.viewModel lets observers of this binding see the new value. The rebind is
        // then scheduled with bit 0x1 set.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only registered field, so every other id falls through to false.
                return onItemChanged((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only nextFocusLeftView, or a change of all properties, marks the binding dirty. Every other
     * property change returns false and is ignored.
     */
    private boolean onItemChanged(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all || fieldId == BR.nextFocusLeftView) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel viewModel = mViewModel;
        android.view.View viewModelCreatePlaceholderView = null;

        // 0x3 matches both a new view model or nextFocusLeftView change and an invalidate-all.
        // With no view model the placeholder stays null, and the layout receives null as its
        // next-focus-left view.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                viewModelCreatePlaceholderView = viewModel.createPlaceholderView();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.obratia.core_ui.utility.ViewHelpers.setNextFocusLeft(this.carouselLayout, viewModelCreatePlaceholderView);
        }
        // Children are flushed after this binding's own view on every pass, whatever the dirty
        // bits say.
        executeBindingsOn(shimmerItem0);
        executeBindingsOn(shimmerItem1);
        executeBindingsOn(shimmerItem2);
        executeBindingsOn(shimmerItem3);
        executeBindingsOn(shimmerItem4);
        executeBindingsOn(shimmerItem5);
        executeBindingsOn(shimmerItem6);
    }
}
