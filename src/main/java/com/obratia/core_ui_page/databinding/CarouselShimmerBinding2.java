/*
 * Binds a layout whose root holds a container of five included shimmer item layouts and a shimmer
 * view, observing a PageItemViewModel. The view model sits in observer slot 0, so its property
 * changes arrive through onFieldChange and set dirty bits; setViewModel and invalidateAll set bits
 * too and request a rebind. executeBindings copies and clears the bits, asks the view model for a
 * placeholder view to use as the root's next-focus-left target, then runs the pending bindings of
 * all five included items. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to
 * the five included bindings as well.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class CarouselShimmerBinding2 extends PageItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // There are eight binding slots in all: 0 is the root, 1 the container, 2 to 6 the
        // included items and 7 the view with an id. The first argument of setIncludes, 1, makes
        // the container in slot 1 the parent of the five includes, and slots 2 to 6 line up with
        // the five layout names and resource ids.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(
                1,
                new String[]{
                        "new_carousel_item_landscape_packshot_shimmer_wide",
                        "new_carousel_item_landscape_packshot_shimmer_wide",
                        "new_carousel_item_landscape_packshot_shimmer_wide",
                        "new_carousel_item_landscape_packshot_shimmer_wide",
                        "new_carousel_item_landscape_packshot_shimmer_wide"
                },
                new int[]{2, 3, 4, 5, 6},
                new int[]{
                        R.layout.new_carousel_item_landscape_packshot_shimmer_wide,
                        R.layout.new_carousel_item_landscape_packshot_shimmer_wide,
                        R.layout.new_carousel_item_landscape_packshot_shimmer_wide,
                        R.layout.new_carousel_item_landscape_packshot_shimmer_wide,
                        R.layout.new_carousel_item_landscape_packshot_shimmer_wide
                });
        viewsWithIds = new SparseIntArray();
        // The shimmer view is found by its id and placed in slot 7, which the private constructor
        // hands to the superclass.
        viewsWithIds.put(R.id.carousel_shimmer, 7);
    }

    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final LinearLayout container;
    /**
     * The five included item bindings fill slots 2 to 6 in include order, and every override below
     * visits them in that same order.
     */
    @Nullable
    private final CarouselShimmerBinding shimmerItem0;
    @Nullable
    private final CarouselShimmerBinding shimmerItem1;
    @Nullable
    private final CarouselShimmerBinding shimmerItem2;
    @Nullable
    private final CarouselShimmerBinding shimmerItem3;
    @Nullable
    private final CarouselShimmerBinding shimmerItem4;
    // control flags
    private long dirtyFlags = -1;

    public CarouselShimmerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the eight-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private CarouselShimmerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single registration slot 0 used
        // for the view model.
        super(bindingComponent, root, 1
                , (com.obratia.core_ui.views.ShimmerView) bindings[7]
        );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        // Binding tags are cleared from the mapped views once they have been captured.
        this.constraintRoot.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.shimmerItem0 = (CarouselShimmerBinding) bindings[2];
        // setContainedBinding marks each include as contained in this binding, so the child's
        // rebind requests go through this one.
        setContainedBinding(this.shimmerItem0);
        this.shimmerItem1 = (CarouselShimmerBinding) bindings[3];
        setContainedBinding(this.shimmerItem1);
        this.shimmerItem2 = (CarouselShimmerBinding) bindings[4];
        setContainedBinding(this.shimmerItem2);
        this.shimmerItem3 = (CarouselShimmerBinding) bindings[5];
        setContainedBinding(this.shimmerItem3);
        this.shimmerItem4 = (CarouselShimmerBinding) bindings[6];
        setContainedBinding(this.shimmerItem4);
        setRootTag(root);
        // Setting the full-rebind bit here makes the first executeBindings bind everything, even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full rebind. It replaces any pending bits rather than ORing them,
            // since a full rebind covers them, and the includes are invalidated too so their own
            // views are rebound.
            dirtyFlags = 0x2L;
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
            // This binding's own bits are checked first. The includes are then asked in order, and
            // the first one with pending work ends the search.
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
        // Only BR.viewModel is accepted, and any other id returns false. A value of another type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the view model from setViewModel, so any other
        // slot reports no change.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((PageItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(PageItemViewModel ViewModel, int fieldId) {
        // Only the viewModelChanged property, or a change of all properties, marks the binding
        // dirty. Other property changes return false and cause no rebind.
        if (fieldId == BR._all || fieldId == BR.viewModelChanged) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable PageItemViewModel ViewModel) {
        // updateRegistration moves observer slot 0 from the old view model to the new one, or
        // clears it for null, so later property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks a view model change. It is ORed in so that a pending full-rebind bit
            // 0x2 survives.
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that viewModel changed, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is pushed to each include so that they observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem0.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem1.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem2.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem3.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a change that lands while views are
        // being bound sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View nativeAdView = null;
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel viewModel = this.mViewModel;

        // Mask 0x3 covers both bits, so either a full invalidate or a view model change recomputes
        // the placeholder. For example, flags are 0x2 after construction and 0x1 after
        // setViewModel, and both pass. With a null view model the placeholder stays null, and null
        // is what setNextFocusLeft receives.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                nativeAdView = viewModel.createPlaceholderView();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            com.obratia.core_ui.utility.ViewHelpers.setNextFocusLeft(this.constraintRoot, nativeAdView);
        }
        // childs execute
        ViewDataBinding.executeBindingsOn(shimmerItem0);
        ViewDataBinding.executeBindingsOn(shimmerItem1);
        ViewDataBinding.executeBindingsOn(shimmerItem2);
        ViewDataBinding.executeBindingsOn(shimmerItem3);
        ViewDataBinding.executeBindingsOn(shimmerItem4);
    }
}
