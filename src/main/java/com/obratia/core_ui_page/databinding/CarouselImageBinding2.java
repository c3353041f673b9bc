/*
 * Abstract data-binding base for the list_carousel_image layout, holding its single image view and
 * a bindable ListCarouselItemViewModel. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.list_carousel_image, and every bind overload goes
 * through the library's bind lookup. The data-binding mapper therefore picks the concrete subclass
 * that callers receive. That subclass stores the view model and rebinds the image.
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
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.ListCarouselItemViewModel;

public abstract class CarouselImageBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Written by the subclass setter and returned as is by the getter, so it is null until a model
   * is set.
   */
  @Bindable
  protected ListCarouselItemViewModel carouselImageViewModel;

  protected CarouselImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setCarouselImageViewModel(
      @Nullable ListCarouselItemViewModel carouselImageViewModel);

  @Nullable
  public ListCarouselItemViewModel getCarouselImageViewModel() {
    return carouselImageViewModel;
  }

  /**
   * Delegates with the default binding component, no parent and no attachment to a parent.
   */
  @NonNull
  public static CarouselImageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarouselImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_carousel_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CarouselImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_carousel_image, null, false, component);
  }

  /**
   * view is expected to be the root of a list_carousel_image layout, and the library's result is
   * cast to this type.
   */
  public static CarouselImageBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselImageBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (CarouselImageBinding2)bind(component, view, R.layout.list_carousel_image);
  }
}
