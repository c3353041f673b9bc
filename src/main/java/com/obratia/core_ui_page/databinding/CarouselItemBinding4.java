/*
 * Declares the abstract binding for the new_carousel_item_partner_logo layout. It holds three
 * final view references and a bindable partner view model that subclasses set. The public
 * factories add DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads either inflate the layout by its resource id through inflateInternal or wrap an
 * existing view through bind.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the new_carousel_item_partner_logo layout: a root layout, an image and a title, bound to
 * a partner view model.
 */
public abstract class CarouselItemBinding4 extends ViewDataBinding {

    /**
     * Null until a subclass implementation of setCarouselViewModel stores a model; the getter
     * returns this field directly.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel mCarouselViewModel;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;

    /**
     * localFieldCount goes to the base class to size its observer slots. The three views arrive
     * already resolved from the inflated hierarchy and are stored once in final fields.
     */
    protected CarouselItemBinding4(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , ImageView imageView
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
    }
    public abstract void setCarouselViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel carouselViewModel);
    @Nullable
    public com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel getCarouselViewModel() {
        return mCarouselViewModel;
    }

    /**
     * Inflates with the caller's parent and attach flag, using the default component.
     */
    @NonNull
    public static CarouselItemBinding4 inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static CarouselItemBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing new_carousel_item_partner_logo view rather than inflating a new one.
     */
    public static CarouselItemBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static CarouselItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CarouselItemBinding4>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_carousel_item_partner_logo, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CarouselItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CarouselItemBinding4>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_carousel_item_partner_logo, null, false, component);
    }
    @Deprecated
    public static CarouselItemBinding4 bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for this layout id to this type.
        return (CarouselItemBinding4)bind(component, view, com.obratia.core_ui_page.R.layout.new_carousel_item_partner_logo);
    }
}
