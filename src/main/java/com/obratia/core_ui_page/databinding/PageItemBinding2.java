/*
 * Public factories add DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads inflate page_item_vam_single by resource id through inflateInternal
 * or wrap an existing view through bind, and both paths return the subclass the runtime maps to
 * that layout. The two getters only return the protected fields, so they reflect whatever a
 * subclass setter last stored.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the page_item_vam_single layout. It exposes five views and two bindable view
 * models, and subclasses supply the setters.
 */
public abstract class PageItemBinding2 extends ViewDataBinding {

    /**
     * Null until a subclass implementation of setCarouselViewModel stores an item model.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel mCarouselViewModel;
    /**
     * Null until a subclass implementation of setPageItemViewModel stores a page-level model;
     * getPageItemViewModel reads it directly.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel mPageItemViewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView titleText;

    /**
     * The view arguments come from the subclass's mapping of the inflated layout and are assigned
     * once to final fields. localFieldCount goes to the base class to size its observer slots.
     */
    protected PageItemBinding2(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , ImageView thumbnailImage
        , ImageView logoImage
        , ImageView badgeImage
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
        this.logoImage = logoImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
    }
    public abstract void setCarouselViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel carouselViewModel);
    @Nullable
    public com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel getCarouselViewModel() {
        return mCarouselViewModel;
    }
    public abstract void setPageItemViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel pageItemViewModel);
    @Nullable
    public com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel getPageItemViewModel() {
        return mPageItemViewModel;
    }

    /**
     * Inflates with the given parent and attach flag, using the default component.
     */
    @NonNull
    public static PageItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attachment, so the caller adds the root view to a hierarchy. With a null
     * parent, LayoutInflater ignores the layout params of the XML root.
     */
    @NonNull
    public static PageItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated page_item_vam_single layout; bind does not inflate
     * anything.
     */
    public static PageItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static PageItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so this overload inflates only page_item_vam_single. The type
        // argument only fixes the return type.
        return ViewDataBinding.<PageItemBinding2>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item_vam_single, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static PageItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PageItemBinding2>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item_vam_single, null, false, component);
    }
    @Deprecated
    public static PageItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The result of bind is cast to this type; the mapping registered for the layout id
        // decides the runtime class.
        return (PageItemBinding2)bind(component, view, com.obratia.core_ui_page.R.layout.page_item_vam_single);
    }
}
