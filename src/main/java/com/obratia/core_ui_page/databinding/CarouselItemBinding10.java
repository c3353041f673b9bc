/*
 * Abstract binding for the carousel_item layout, holding a VamCarouselItemViewModel for a subclass
 * to bind. Every static inflate and bind overload ends in inflateInternal or bind with that layout
 * id, and the shorter overloads fill in DataBindingUtil's default component.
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

import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;

public abstract class CarouselItemBinding10 extends ViewDataBinding {
  protected CarouselItemBinding10(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Written only by a subclass's setViewModel; getViewModel returns this field without touching
   * the views.
   */
  @Bindable
  protected VamCarouselItemViewModel mViewModel;

  public abstract void setViewModel(@Nullable VamCarouselItemViewModel viewModel);

  @Nullable
  public VamCarouselItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CarouselItemBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload, so both inflate paths produce the same binding
    // type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarouselItemBinding10 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CarouselItemBinding10 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that the data binding library maps to carousel_item; the generic type
    // argument only fixes the static return type.
    return ViewDataBinding.<CarouselItemBinding10>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.carousel_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<CarouselItemBinding10>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.carousel_item, null, false, component);
  }

  @Deprecated
  public static CarouselItemBinding10 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from carousel_item.
    return (CarouselItemBinding10)bind(component, view, com.obratia.core_ui_page.R.layout.carousel_item);
  }
}
