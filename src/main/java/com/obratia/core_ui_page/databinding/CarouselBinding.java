/*
 * Declares the typed entry points for the carousel layout: a binding that holds one
 * VamCarouselItemViewModel slot. Its static factories either inflate R.layout.carousel or bind a
 * view that is already inflated, then cast the generic ViewDataBinding result to this type. The
 * setter is abstract, so the concrete binding decides what storing a model does. The getter only
 * returns the stored field.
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

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;

public abstract class CarouselBinding extends ViewDataBinding {
  @Bindable
  protected VamCarouselItemViewModel mCarouselViewModel;

  protected CarouselBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCarouselViewModel(@Nullable VamCarouselItemViewModel carouselViewModel);

  @Nullable
  public VamCarouselItemViewModel getCarouselViewModel() {
    return mCarouselViewModel;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the process-wide default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root is not added to any view and gets no
    // LayoutParams from one. Its layout_* attributes take effect only once the caller adds it to a
    // container.
    return (CarouselBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carousel, null, false, component);
  }

  @NonNull
  public static CarouselBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttached(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (CarouselBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carousel, parent, attachToParent, component);
  }

  public static CarouselBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselBinding bind(@NonNull View root, @Nullable Object component) {
    // If the binding created for this root is not a CarouselBinding, the cast fails with
    // ClassCastException.
    return (CarouselBinding) ViewDataBinding.bind(component, root, R.layout.carousel);
  }
}
