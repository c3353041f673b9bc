/*
 * Binds the carousel_shimmer layout. It exposes the layout's ShimmerView and holds a
 * LandscapePackshotViewModel as the bindable carouselItem, which a concrete subclass pushes into
 * views. The shorter inflate overloads add DataBindingUtil's default component, and where needed a
 * null parent and false, before reaching inflateInternal with R.layout.carousel_shimmer. bind
 * wraps an existing view of this layout.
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

public abstract class CarouselShimmerBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerView shimmerView;

  /**
   * Protected, so only subclasses set it, from setCarouselItem; getCarouselItem returns it
   * unchanged, null included.
   */
  @Bindable
  protected LandscapePackshotViewModel carouselItem;

  protected CarouselShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerView shimmerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerView = shimmerView;
  }

  @Nullable
  public LandscapePackshotViewModel getCarouselItem() {
    return carouselItem;
  }

  /**
   * Abstract so the concrete subclass can record its dirty bits, register the item for change
   * callbacks and request a rebind when the item is replaced.
   */
  public abstract void setCarouselItem(@Nullable LandscapePackshotViewModel carouselItem);

  @NonNull
  public static CarouselShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarouselShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<CarouselShimmerBinding>inflateInternal(inflater, R.layout.carousel_shimmer, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static CarouselShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToParent false returns a root that is attached to nothing, so the
    // caller must add it to a view hierarchy itself.
    return ViewDataBinding.<CarouselShimmerBinding>inflateInternal(inflater, R.layout.carousel_shimmer, null, false, bindingComponent);
  }

  public static CarouselShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselShimmerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (CarouselShimmerBinding)bind(bindingComponent, view, R.layout.carousel_shimmer);
  }
}
