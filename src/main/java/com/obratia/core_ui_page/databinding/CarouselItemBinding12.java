/*
 * Declares the abstract binding for the carousel_item_12 layout: it holds final references to the
 * layout's two constraint layouts, three image views and title view, plus a bindable view model
 * that subclasses store through setViewModel. The static inflate and bind overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the overloads that take one,
 * and those create the binding through ViewDataBinding for that layout id.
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

import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;

public abstract class CarouselItemBinding12 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleView;

  /**
   * Set by the subclass's setViewModel and returned as is by getViewModel, so it is null until a
   * model is set.
   */
  @Bindable
  protected VamCarouselItemViewModel mViewModel;

  /**
   * The views come already mapped from the subclass; _localFieldCount is how many observable
   * fields the subclass tracks.
   */
  protected CarouselItemBinding12(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout contentLayout, ImageView primaryImage,
      ImageView secondaryImage, ImageView badgeImage, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentLayout = contentLayout;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.badgeImage = badgeImage;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable VamCarouselItemViewModel viewModel);

  @Nullable
  public VamCarouselItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CarouselItemBinding12 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarouselItemBinding12 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselItemBinding12 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates carousel_item_12 under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<CarouselItemBinding12>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.carousel_item_12, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CarouselItemBinding12 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<CarouselItemBinding12>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.carousel_item_12, null, false, component);
  }

  public static CarouselItemBinding12 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselItemBinding12 bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout and casts it to this
    // type.
    return (CarouselItemBinding12)ViewDataBinding.bind(component, view, com.obratia.core_ui_page.R.layout.carousel_item_12);
  }
}
