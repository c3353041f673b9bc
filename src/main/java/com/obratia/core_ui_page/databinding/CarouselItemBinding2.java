/*
 * Binds the carousel_item layout to a LandscapePackshotViewModel. It keeps the ShimmerView found
 * in that layout and the current item, and a concrete subclass decides how the item is written
 * into views. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.carousel_item. The bind overloads wrap a view that was already inflated, so both paths
 * give the same binding type.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel;

public abstract class CarouselItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ShimmerView shimmerView;

  /**
   * Protected, so only subclasses assign it, from their setCarouselItem; getCarouselItem returns
   * whatever was last stored, null included.
   */
  @Bindable
  protected LandscapePackshotViewModel carouselItem;

  protected CarouselItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerView shimmerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerView = shimmerView;
  }

  @Nullable
  public LandscapePackshotViewModel getCarouselItem() {
    return carouselItem;
  }

  /**
   * Subclasses must store the item, register it for change notifications and request a rebind;
   * CarouselItemDescriptionBinding does all three.
   */
  public abstract void setCarouselItem(@Nullable LandscapePackshotViewModel carouselItem);

  @NonNull
  public static CarouselItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, which passes a null parent and false, so the
    // root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarouselItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<CarouselItemBinding2>inflateInternal(inflater, R.layout.carousel_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CarouselItemBinding2>inflateInternal(inflater, R.layout.carousel_item, null, false, bindingComponent);
  }

  public static CarouselItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselItemBinding2 bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes the carousel_item layout id to ViewDataBinding.bind so the mapper builds the concrete
    // subclass for that layout, then casts the result down to this type.
    return (CarouselItemBinding2)bind(bindingComponent, view, R.layout.carousel_item);
  }
}
