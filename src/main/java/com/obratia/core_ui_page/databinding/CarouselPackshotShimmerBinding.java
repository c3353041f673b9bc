/*
 * Binds a shimmer placeholder layout: a root ConstraintLayout, a LinearLayout holding five
 * included copies of the same landscape packshot shimmer item layout, and a ShimmerView handed to
 * the superclass. The view model is the only variable. Setting it, or a whole-object change
 * notification, raises a dirty bit and schedules a rebind. executeBindings then passes
 * viewModel.createPlaceholderView() to ViewHelpers.setNextFocusLeft for the container, and runs
 * the five child bindings after that. Invalidation, pending-binding checks and lifecycle owner
 * changes are all forwarded to the five children, so they refresh together with this binding.
 */
package com.obratia.core_ui_page.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui_page.R;

public class CarouselPackshotShimmerBinding extends ShimmerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight slots are used: 0 is the root container, 1 the content layout, 2 to 6 the included
        // items and 7 the shimmer view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // five placeholder items included into the content layout (binding slots 2..6)
        int len = 5;
        int[] indexes = new int[len];
        indexes[0] = 2;
        indexes[1] = 3;
        indexes[2] = 4;
        indexes[3] = 5;
        indexes[4] = 6;
        int[] layoutIds = new int[len];
        layoutIds[0] = R.layout.new_carousel_item_landscape_packshot_shimmer;
        layoutIds[1] = R.layout.new_carousel_item_landscape_packshot_shimmer;
        layoutIds[2] = R.layout.new_carousel_item_landscape_packshot_shimmer;
        layoutIds[3] = R.layout.new_carousel_item_landscape_packshot_shimmer;
        layoutIds[4] = R.layout.new_carousel_item_landscape_packshot_shimmer;
        String[] layouts = new String[len];
        layouts[0] = "new_carousel_item_landscape_packshot_shimmer";
        layouts[1] = "new_carousel_item_landscape_packshot_shimmer";
        layouts[2] = "new_carousel_item_landscape_packshot_shimmer";
        layouts[3] = "new_carousel_item_landscape_packshot_shimmer";
        layouts[4] = "new_carousel_item_landscape_packshot_shimmer";
        // The first argument 1 makes binding slot 1, the content layout, the parent of all five
        // includes. The three arrays must stay the same length and in matching order.
        sIncludes.setIncludes(1,
            layouts,
            indexes,
            layoutIds);
        // The shimmer view is located by its id rather than by a binding tag and lands in slot 7,
        // which the private constructor casts to ShimmerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.carousel_shimmer_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselItemBinding2 shimmerItemOne;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselItemBinding2 shimmerItemTwo;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselItemBinding2 shimmerItemThree;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselItemBinding2 shimmerItemFour;
    @Nullable
    private final com.obratia.core_ui_page.databinding.CarouselItemBinding2 shimmerItemFive;

    /**
     * Every bit is set at first; the constructor's invalidateAll then replaces this with 0x2, so
     * the first executeBindings always runs the focus step.
     */
    private long mDirtyFlags = -1L;

    public CarouselPackshotShimmerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the inflated tree once and returns the eight slot objects in the order
        // set up in the static block.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CarouselPackshotShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.obratia.core_ui.views.ShimmerView) bindings[7]
            );

        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag drops the marker that mapBindings used to find this view.
        this.container.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.shimmerItemOne = (com.obratia.core_ui_page.databinding.CarouselItemBinding2) bindings[2];
        // setContainedBinding ties each child binding to this one, so the child is bound as part
        // of this binding's pass.
        setContainedBinding(this.shimmerItemOne);
        this.shimmerItemTwo = (com.obratia.core_ui_page.databinding.CarouselItemBinding2) bindings[3];
        setContainedBinding(this.shimmerItemTwo);
        this.shimmerItemThree = (com.obratia.core_ui_page.databinding.CarouselItemBinding2) bindings[4];
        setContainedBinding(this.shimmerItemThree);
        this.shimmerItemFour = (com.obratia.core_ui_page.databinding.CarouselItemBinding2) bindings[5];
        setContainedBinding(this.shimmerItemFour);
        this.shimmerItemFive = (com.obratia.core_ui_page.databinding.CarouselItemBinding2) bindings[6];
        setContainedBinding(this.shimmerItemFive);
        // Tagging the root lets the library find this binding again from the view. invalidateAll
        // has to come after every field is assigned, because it calls into the five children.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending viewModel bit is replaced by the
                // invalidateAll bit; the 0x3 mask in executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        shimmerItemOne.invalidateAll();
        shimmerItemTwo.invalidateAll();
        shimmerItemThree.invalidateAll();
        shimmerItemFour.invalidateAll();
        shimmerItemFive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or any of the five children still has work. Its own flags
        // are checked first, under the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerItemOne.hasPendingBindings()) {
            return true;
        }
        if (shimmerItemTwo.hasPendingBindings()) {
            return true;
        }
        if (shimmerItemThree.hasPendingBindings()) {
            return true;
        }
        if (shimmerItemFour.hasPendingBindings()) {
            return true;
        }
        if (shimmerItemFive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing. A
        // value of the wrong type fails on the cast.
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel ViewModel) {
        // Registering in local field 0 routes the model's property callbacks to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each child so their observers follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        shimmerItemOne.setLifecycleOwner(lifecycleOwner);
        shimmerItemTwo.setLifecycleOwner(lifecycleOwner);
        shimmerItemThree.setLifecycleOwner(lifecycleOwner);
        shimmerItemFour.setLifecycleOwner(lifecycleOwner);
        shimmerItemFive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel ViewModel, int fieldId) {
        // Only a whole-object change marks the model dirty. Single-property notifications return
        // false and cause no rebind, because no view here reads a single property.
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
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a change that arrives
        // during this pass sets a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View viewModelCreatePlaceholderView = null;
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel viewModel = this.mViewModel;
        // Mask 0x3 covers the viewModel bit and the invalidateAll bit. For example, after
        // setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the placeholder view is
        // created again. With a null model, null is passed on.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.createPlaceholderView()
            viewModelCreatePlaceholderView = (((dirtyFlags & 0x3L) != 0) && viewModel != null) ? viewModel.createPlaceholderView() : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            com.obratia.core_ui.utility.ViewHelpers.setNextFocusLeft(this.container, viewModelCreatePlaceholderView);
        }
        // Each child's pending bindings run after the container's own update, inside this same
        // pass.
        executeBindingsOn(shimmerItemOne);
        executeBindingsOn(shimmerItemTwo);
        executeBindingsOn(shimmerItemThree);
        executeBindingsOn(shimmerItemFour);
        executeBindingsOn(shimmerItemFive);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
