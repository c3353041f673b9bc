/*
 * Declares the typed handle for the home_carousel_item layout: three public view fields, a
 * bindable HomeItemViewModel, and static factories that inflate the layout or bind an existing
 * view. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.home_carousel_item, so the object returned is whichever binding the data binding
 * runtime maps to that layout, and setViewModel is left abstract for that concrete class.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.HomeItemViewModel;

public abstract class HomeCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView carouselDescription;

  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final HorizontalGridView horizontalGridView;

  /**
   * Holds the last view model passed to setViewModel; getViewModel returns it as is, and it may be
   * null.
   */
  @Bindable
  protected HomeItemViewModel mViewModel;

  protected HomeCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carouselDescription, TextView carouselTitle, HorizontalGridView horizontalGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselDescription = carouselDescription;
    this.carouselTitle = carouselTitle;
    this.horizontalGridView = horizontalGridView;
  }

  public abstract void setViewModel(@Nullable HomeItemViewModel viewModel);

  @Nullable
  public HomeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent, on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeCarouselItemBinding>inflateInternal(inflater, R.layout.home_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<HomeCarouselItemBinding>inflateInternal(inflater, R.layout.home_carousel_item, null, false, component);
  }

  @NonNull
  public static HomeCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the home_carousel_item layout.
    return (HomeCarouselItemBinding)bind(component, view, R.layout.home_carousel_item);
  }
}
