/*
 * Declares the abstract binding for the vam_carousel_item layout: a ConstraintLayout container
 * holding three ImageViews and a title TextView, plus a bindable VamCarouselItemViewModel. A
 * subclass such as CarouselItemBindingImpl6 implements setViewModel and maps the model's values
 * onto these views. The static inflate overloads create instances and the bind overloads attach to
 * an existing view. The overloads without a component forward the default component from
 * DataBindingUtil.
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

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;

public abstract class CarouselItemBinding9 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView titleText;

  /**
   * getViewModel returns this field. CarouselItemBindingImpl6.setViewModel assigns it and
   * registers it for change callbacks under local field 0.
   */
  @Bindable
  protected VamCarouselItemViewModel viewModel;

  /**
   * Each view argument is stored once in a final field; the subclass constructor decides which
   * mapped view fills which slot.
   */
  protected CarouselItemBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable VamCarouselItemViewModel viewModel);

  @Nullable
  public VamCarouselItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CarouselItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here root is the parent used for layout params, and the inflated view is added to it only
    // when attachToRoot is true.
    return ViewDataBinding.<CarouselItemBinding9>inflateInternal(inflater, R.layout.vam_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselItemBinding9 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarouselItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the item view is created detached and without layout
    // params from a parent.
    return ViewDataBinding.<CarouselItemBinding9>inflateInternal(inflater, R.layout.vam_carousel_item, null, false, component);
  }

  public static CarouselItemBinding9 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselItemBinding9 bind(@NonNull View view, @Nullable Object component) {
    // The view must come from vam_carousel_item for the cast to this type to hold.
    return (CarouselItemBinding9)bind(component, view, R.layout.vam_carousel_item);
  }
}
