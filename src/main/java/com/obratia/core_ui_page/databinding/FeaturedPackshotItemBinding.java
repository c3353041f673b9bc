/*
 * The static factories all end in ViewDataBinding.bind or inflateInternal with the
 * carousel_item_featured_packshot layout, and cast the result to this abstract type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(); the overloads that take
 * one are marked deprecated. After obtaining a binding, callers attach data through setViewModel,
 * which a subclass implements.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.FeaturedPackshotCarouselItemViewModel;

/**
 * Abstract binding for the carousel_item_featured_packshot layout. It exposes the root ConstraintLayout and
 * its ImageView, and the view model type is FeaturedPackshotCarouselItemViewModel.
 */
public abstract class FeaturedPackshotItemBinding extends ViewDataBinding {
    @Bindable
    protected FeaturedPackshotCarouselItemViewModel mViewModel;

    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final ImageView imageView;

    /**
     * The views arrive already located by the subclass's mapBindings call, and these final fields
     * keep them for the binding's lifetime.
     */
    protected FeaturedPackshotItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintRoot, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.imageView = imageView;
    }
    /**
     * The cast in bindViewWithComponent assumes root was inflated from
     * carousel_item_featured_packshot.
     */
    public static FeaturedPackshotItemBinding bindView(@NonNull View root) {
        return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeaturedPackshotItemBinding bindViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        return (FeaturedPackshotItemBinding) ViewDataBinding.bind(bindingComponent, root, com.obratia.core_ui_page.R.layout.carousel_item_featured_packshot);
    }

    @NonNull
    public static FeaturedPackshotItemBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeaturedPackshotItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the inflated root is added to parent, and parent may be
        // null.
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeaturedPackshotItemBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (FeaturedPackshotItemBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.carousel_item_featured_packshot, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FeaturedPackshotItemBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false inflates the view detached, with no layout params taken from a
        // parent.
        return (FeaturedPackshotItemBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.carousel_item_featured_packshot, null, false, bindingComponent);
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable FeaturedPackshotCarouselItemViewModel ViewModel);

    @Nullable
    public FeaturedPackshotCarouselItemViewModel getViewModel() {
        return mViewModel;
    }

}
