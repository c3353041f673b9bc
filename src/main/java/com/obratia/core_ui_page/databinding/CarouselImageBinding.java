/*
 * Abstract binding for the carousel_image layout that exposes its ImageView and a
 * LandscapePackshotViewModel variable. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.carousel_image, and uses
 * DataBindingUtil's default component when none is passed. A subclass supplies setViewModel and
 * the binding logic.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel;

public abstract class CarouselImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Returned unchanged by getViewModel and null until it is assigned.
   */
  @Bindable
  protected LandscapePackshotViewModel viewModel;

  /**
   * Stores the ImageView found in the inflated hierarchy and forwards the component, root and
   * local field count to ViewDataBinding unchanged.
   */
  protected CarouselImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setViewModel(@Nullable LandscapePackshotViewModel viewModel);

  @Nullable
  public LandscapePackshotViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CarouselImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast depends on the binding class registered for carousel_image being this type or a
    // subclass of it.
    return (CarouselImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carousel_image, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is detached.
    return (CarouselImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carousel_image, null, false, component);
  }

  /**
   * Wraps a view already inflated from carousel_image instead of inflating a new one.
   */
  public static CarouselImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (CarouselImageBinding)ViewDataBinding.bind(component, view, R.layout.carousel_image);
  }
}
