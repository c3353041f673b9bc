/*
 * Binds a PageItemViewModel to a shimmer placeholder layout that includes
 * new_carousel_item_vam_shimmer five times inside a LinearLayout. This binding owns the five child
 * bindings: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to all five. The only value it binds itself is the view model's next-focus-left view, applied to
 * the root through ViewHelpers.setNextFocusLeft.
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

import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class PageItemShimmerBinding extends ShimmerPageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray idToIndex;
    static {
        // The 8 matches the size of the bindings array. setIncludes(1, ...) places the five
        // includes inside the view at index 1, the LinearLayout, and gives them indexes 2 to 6.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(1
            , new String[] {"new_carousel_item_vam_shimmer", "new_carousel_item_vam_shimmer", "new_carousel_item_vam_shimmer", "new_carousel_item_vam_shimmer", "new_carousel_item_vam_shimmer"}
            , new int[] {2, 3, 4, 5, 6}
            , new int[] {R.layout.new_carousel_item_vam_shimmer, R.layout.new_carousel_item_vam_shimmer, R.layout.new_carousel_item_vam_shimmer, R.layout.new_carousel_item_vam_shimmer, R.layout.new_carousel_item_vam_shimmer});
        idToIndex = new SparseIntArray();
        // shimmer_view goes to index 7, which the constructor passes to the superclass as its
        // ShimmerView.
        idToIndex.put(R.id.shimmer_view, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Despite its name, containerLayout is the first of the five child bindings of the same type.
     */
    @Nullable
    private final CarouselItemBinding10 containerLayout;
    @Nullable
    private final CarouselItemBinding10 shimmerItem2;
    @Nullable
    private final CarouselItemBinding10 shimmerItem3;
    @Nullable
    private final CarouselItemBinding10 shimmerItem4;
    @Nullable
    private final CarouselItemBinding10 shimmerItem5;

    public PageItemShimmerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, idToIndex));
    }
    private PageItemShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 covers only the view model registered at slot 0. Child bindings are tracked
        // separately through setContainedBinding.
        super(bindingComponent, root, 1
            , (ShimmerView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each setContainedBinding call links a child binding to this binding as its container.
        this.containerLayout = (CarouselItemBinding10) bindings[2];
        setContainedBinding(this.containerLayout);
        this.shimmerItem2 = (CarouselItemBinding10) bindings[3];
        setContainedBinding(this.shimmerItem2);
        this.shimmerItem3 = (CarouselItemBinding10) bindings[4];
        setContainedBinding(this.shimmerItem3);
        this.shimmerItem4 = (CarouselItemBinding10) bindings[5];
        setContainedBinding(this.shimmerItem4);
        this.shimmerItem5 = (CarouselItemBinding10) bindings[6];
        setContainedBinding(this.shimmerItem5);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so the focus link is reapplied. Each child is
                // invalidated too, so their views are rebound as well.
                mDirtyFlags = 0x2L;
        }
        containerLayout.invalidateAll();
        shimmerItem2.invalidateAll();
        shimmerItem3.invalidateAll();
        shimmerItem4.invalidateAll();
        shimmerItem5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here. The checks stop at the first true.
        if (containerLayout.hasPendingBindings()) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (PageResourceIds.viewModel == variableId) {
            setViewModel((PageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PageItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerLayout.setLifecycleOwner(lifecycleOwner);
        shimmerItem2.setLifecycleOwner(lifecycleOwner);
        shimmerItem3.setLifecycleOwner(lifecycleOwner);
        shimmerItem4.setLifecycleOwner(lifecycleOwner);
        shimmerItem5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((PageItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(PageItemViewModel ViewModel, int fieldId) {
        // Only the _all notification marks 0x1. Other PageItemViewModel property ids return false
        // and cause no rebind here.
        if (fieldId == PageResourceIds._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        PageItemViewModel viewModel = mViewModel;
        View nextFocusLeftView = null;

        // With a null view model, nextFocusLeftView stays null and is still passed to
        // setNextFocusLeft.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    nextFocusLeftView = viewModel.getNextFocusLeftView();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewHelpers.setNextFocusLeft(this.mboundView0, nextFocusLeftView);
        }

        // The children run after this binding's own work, one at a time, in declaration order.
        executeBindingsOn(containerLayout);
        executeBindingsOn(shimmerItem2);
        executeBindingsOn(shimmerItem3);
        executeBindingsOn(shimmerItem4);
        executeBindingsOn(shimmerItem5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
