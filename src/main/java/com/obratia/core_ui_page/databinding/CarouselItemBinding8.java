/*
 * Abstract data-binding base for the see_more_carousel_item layout, exposing four image views, two
 * text views and a bindable SeeMoreCarouselItemViewModel. Every static inflate and bind overload
 * delegates to the library with R.layout.see_more_carousel_item, so the data-binding mapper
 * supplies the concrete class. That subclass stores the view model and rebinds the views from it.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel;

public abstract class CarouselItemBinding8 extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected SeeMoreCarouselItemViewModel carouselItemViewModel;

  /**
   * Parameter order differs from field order: icon, thumbnail, badge and arrow come first, then
   * title and subtitle. Subclasses must pass the views in this order.
   */
  protected CarouselItemBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageView thumbnailView, ImageView badgeView, ImageView arrowView,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.thumbnailView = thumbnailView;
    this.badgeView = badgeView;
    this.arrowView = arrowView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The implementation registers the model for change callbacks, stores it, marks it dirty and
   * requests a rebind.
   */
  public abstract void setCarouselItemViewModel(
      @Nullable SeeMoreCarouselItemViewModel carouselItemViewModel);

  @Nullable
  public SeeMoreCarouselItemViewModel getCarouselItemViewModel() {
    return carouselItemViewModel;
  }

  @NonNull
  public static CarouselItemBinding8 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to root, following LayoutInflater rules.
   */
  @NonNull
  public static CarouselItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.see_more_carousel_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CarouselItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.see_more_carousel_item, null, false, component);
  }

  public static CarouselItemBinding8 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view is expected to be the root of a see_more_carousel_item layout, and the library's result
   * is cast to this type.
   */
  @Deprecated
  public static CarouselItemBinding8 bind(@NonNull View view, @Nullable Object component) {
    return (CarouselItemBinding8)bind(component, view, R.layout.see_more_carousel_item);
  }
}
