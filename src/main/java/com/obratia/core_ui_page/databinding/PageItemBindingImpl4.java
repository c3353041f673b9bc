/*
 * Binds a CarouselItemsViewModel to the page item: the display title and its visibility, the
 * focusability of the title, list and container, and the visibility of an included shimmer
 * placeholder. The included layout has its own ShimmerPageItemBinding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to that child, so the two
 * stay in step. Setting the model, or a BR._all notification, marks bit 0x1, and invalidateAll
 * marks 0x2; executeBindings rewrites every bound property when either bit is set. No
 * HorizontalGridView is mapped, so gridView stays null.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselItemsViewModel;

public class PageItemBindingImpl4 extends PageItemBinding6  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the four binding slots. The include sits in the root (index 0) and fills slot
        // 3 with a binding for R.layout.new_page_item_vam_carousel_shimmer.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"new_page_item_vam_carousel_shimmer"},
            new int[] {3},
            new int[] { R.layout.new_page_item_vam_carousel_shimmer});
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout containerLayout;
    @Nullable
    private final ShimmerPageItemBinding shimmerBinding;

    private long mDirtyFlags = -1L;
    public PageItemBindingImpl4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0 containerLayout, 1 titleView, 2 recyclerView and 3 the shimmer
        // binding; the null argument goes to gridView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PageItemBindingImpl4(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , null
            , (TextView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.shimmerBinding = (ShimmerPageItemBinding) bindings[3];
        // Registers the shimmer binding as a child of this one, so its rebinds are scheduled
        // through this binding.
        setContainedBinding(this.shimmerBinding);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the shimmer binding as well means one full pass also rebinds the included
        // layout.
        shimmerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding.
        if (shimmerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPageViewModel((CarouselItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so LiveData in the included layout follows the same lifecycle as
        // this binding.
        shimmerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPageViewModel(@Nullable CarouselItemsViewModel PageViewModel) {
        // Moves the change listener to the new model, so only its notifications reach
        // onPageFieldChanged.
        updateRegistration(0, PageViewModel);
        this.mPageViewModel = PageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPageFieldChanged((CarouselItemsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPageFieldChanged(CarouselItemsViewModel PageViewModel, int fieldId) {
        // Only a whole-object notification marks the model dirty. A single property id returns
        // false and rebinds nothing, so a change to the title, description or flags appears only
        // after a BR._all notification, setPageViewModel or invalidateAll.
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        java.lang.String pageViewModelDisplayTitle = null;
        boolean pageViewModelCanPlayInline = false;
        boolean pageViewModelFeatureEnabledAndroidxLeanbackWidgetViewGone = false;
        int pageViewModelCanPlayInlineShimmerUiVisibleGone = 0;
        int pageViewModelHasDescriptionTitleUiVisibleGone = 0;
        boolean pageViewModelFeatureEnabled = false;
        boolean pageViewModelHasDescription = false;
        CarouselItemsViewModel pageViewModel = mPageViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all four locals keep their defaults. The title is empty, both
                // the title and the shimmer are GONE, the list and title are not focusable, and
                // the container is focusable.
                if (pageViewModel != null) {
                    // read pageViewModel.displayTitle
                    pageViewModelDisplayTitle = pageViewModel.getDisplayTitle();
                    // read pageViewModel.canPlayInline
                    pageViewModelCanPlayInline = pageViewModel.canPlayInline();
                    // read pageViewModel.featureEnabled
                    pageViewModelFeatureEnabled = pageViewModel.isFeatureEnabled();
                    // read pageViewModel.hasDescription
                    pageViewModelHasDescription = pageViewModel.hasDescription();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(pageViewModelCanPlayInline) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(pageViewModelHasDescription) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read pageViewModel.canPlayInline ? View.VISIBLE : View.GONE
                pageViewModelCanPlayInlineShimmerUiVisibleGone = ((pageViewModelCanPlayInline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read pageViewModel.hasDescription ? View.VISIBLE : View.GONE
                pageViewModelHasDescriptionTitleUiVisibleGone = ((pageViewModelHasDescription) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !pageViewModel.featureEnabled
                pageViewModelFeatureEnabledAndroidxLeanbackWidgetViewGone = !pageViewModelFeatureEnabled;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Focus goes to one side only: featureEnabled true makes the list and title focusable
            // and the container not, and false gives the reverse.
            this.recyclerView.setFocusable(pageViewModelFeatureEnabled);
            this.containerLayout.setFocusable(pageViewModelFeatureEnabledAndroidxLeanbackWidgetViewGone);
            // Visibility is set on the shimmer's root view: VISIBLE only when canPlayInline is
            // true, otherwise GONE, so it takes no space.
            this.shimmerBinding.getRoot().setVisibility(pageViewModelCanPlayInlineShimmerUiVisibleGone);
            this.titleView.setFocusable(pageViewModelFeatureEnabled);
            TextViewBindingAdapter.setText(this.titleView, pageViewModelDisplayTitle);
            this.titleView.setVisibility(pageViewModelHasDescriptionTitleUiVisibleGone);
        }
        // Runs after this binding's own writes, and on every pass, so pending bindings in the
        // shimmer layout execute even when none of this binding's bits was set.
        executeBindingsOn(shimmerBinding);
    }
}
