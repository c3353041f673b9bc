/*
 * Declares the base view holder for the quick-link carousel card: an image, a background view, a
 * CardView and a title inside a ConstraintLayout, bound to a CarouselQuickLinkItemViewModel. The
 * two inflateAttached methods create a binding by inflating new_carousel_item_quicklink. The
 * shorter overload only supplies the default binding component.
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

/** Holds the views that CarouselCardBindingImpl binds as public final fields, in the order its constructor passes them; a subclass supplies them. */
public abstract class CarouselItemBinding6 extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

  @NonNull
  public final android.view.View backgroundView;

  @NonNull
  public final androidx.cardview.widget.CardView card;

  @NonNull
  public final android.widget.TextView titleView;

  @Bindable
  protected com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselQuickLinkItemViewModel mViewModel;

  /**
   * The subclass must pass the five views in this order, because a subclass that casts them from
   * an untyped array compiles even when two are swapped.
   */
  protected CarouselItemBinding6(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, androidx.constraintlayout.widget.ConstraintLayout containerLayout, android.view.View backgroundView, androidx.cardview.widget.CardView card, android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.containerLayout = containerLayout;
    this.backgroundView = backgroundView;
    this.card = card;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselQuickLinkItemViewModel viewModel);

  @Nullable
  public com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselQuickLinkItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CarouselItemBinding6 inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one, to the
    // four-argument overload.
    return inflateAttached(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding6 inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that data binding maps to it,
    // cast to this type. With attachToParent true, the inflated root is also added to parent.
    return ViewDataBinding.<CarouselItemBinding6>inflateInternal(inflater, R.layout.new_carousel_item_quicklink, parent, attachToParent, component);
  }
}
