/*
 * Declares the typed handle over the carousel_item_3 layout. Public final fields expose its image,
 * text, progress and filter views, plus two nested bindings, and a protected viewModel slot holds
 * a CarouselPackshotItemViewModel. Callers get an instance from one of the inflate overloads,
 * which all end in inflateInternal with that layout, or from bind on an existing view. A concrete
 * subclass supplies setViewModel and fills the fields through the protected constructor.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.databinding.ImageCardBinding;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;

public abstract class CarouselItemBinding3 extends ViewDataBinding {
  /**
   * Holds a nested ImageCardBinding rather than a view, so the views inside it are reached through
   * that binding; productInfoBanner works the same way.
   */
  @NonNull
  public final ImageCardBinding progressCircle;

  @NonNull
  public final ThumbnailItemBinding productInfoBanner;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View topFilter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  /**
   * Only the subclass's setViewModel writes this. getViewModel returns it unchanged, and returns
   * null before a model is set.
   */
  @Bindable
  protected CarouselPackshotItemViewModel viewModel;

  protected CarouselItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageCardBinding progressCircle, ProgressBar progressBar, ConstraintLayout root,
      ImageView thumbnail, TextView titleView, View topFilter, ThumbnailItemBinding productInfoBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressCircle = progressCircle;
    this.progressBar = progressBar;
    this.root = root;
    this.thumbnail = thumbnail;
    this.titleView = titleView;
    this.topFilter = topFilter;
    this.productInfoBanner = productInfoBanner;
  }

  public abstract void setViewModel(@Nullable CarouselPackshotItemViewModel viewModel);

  @Nullable
  public CarouselPackshotItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CarouselItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselItemBinding3>inflateInternal(inflater, R.layout.carousel_item_3, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<CarouselItemBinding3>inflateInternal(inflater, R.layout.carousel_item_3, null, false, component);
  }

  public static CarouselItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from carousel_item_3; the cast expects the binding type the
    // library pairs with that layout.
    return (CarouselItemBinding3)bind(component, view, R.layout.carousel_item_3);
  }
}
