/*
 * Declares the abstract view binding for the list_carousel_item_image layout. It exposes the
 * layout's single ImageView and a bindable ListCarouselItemViewModel slot, whose setter a subclass
 * implements. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent().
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

public abstract class CarouselImageBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * getViewModel returns this field; the abstract setViewModel, implemented in a subclass, is the
   * only setter declared for it.
   */
  @Bindable
  protected ListCarouselItemViewModel viewModel;

  protected CarouselImageBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    // The local field count goes straight to ViewDataBinding, which sizes its table of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setViewModel(@Nullable ListCarouselItemViewModel viewModel);

  @Nullable
  public ListCarouselItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CarouselImageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default binding component, so any component registered through DataBindingUtil
    // applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselImageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselImageBinding3>inflateInternal(inflater, R.layout.list_carousel_item_image, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselImageBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselImageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<CarouselImageBinding3>inflateInternal(inflater, R.layout.list_carousel_item_image, null, false, component);
  }

  public static CarouselImageBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselImageBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when the view was inflated from list_carousel_item_image.
    return (CarouselImageBinding3)bind(component, view, R.layout.list_carousel_item_image);
  }
}
