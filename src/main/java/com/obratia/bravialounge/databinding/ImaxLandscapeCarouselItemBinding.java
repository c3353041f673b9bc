/*
 * Declares the binding for imax_landscape_carousel_item. It holds a title TextView and a leanback
 * HorizontalGridView as final public fields, plus a bindable IMAXTheaterItemViewModel set through
 * the abstract setViewModel. The static inflate and bind overloads wrap ViewDataBinding, and the
 * forms lacking a component pass DataBindingUtil's default.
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
import com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel;

public abstract class ImaxLandscapeCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final HorizontalGridView horizontalGridView;

  @Bindable
  protected IMAXTheaterItemViewModel mViewModel;

  /**
   * The argument order must match the casts made by the implementing subclass.
   */
  protected ImaxLandscapeCarouselItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView carouselTitle, HorizontalGridView horizontalGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselTitle = carouselTitle;
    this.horizontalGridView = horizontalGridView;
  }

  public abstract void setViewModel(@Nullable IMAXTheaterItemViewModel viewModel);

  @Nullable
  public IMAXTheaterItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ImaxLandscapeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImaxLandscapeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the landscape item layout, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<ImaxLandscapeCarouselItemBinding>inflateInternal(inflater, R.layout.imax_landscape_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImaxLandscapeCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImaxLandscapeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the view itself.
    return ViewDataBinding.<ImaxLandscapeCarouselItemBinding>inflateInternal(inflater, R.layout.imax_landscape_carousel_item, null, false, component);
  }

  public static ImaxLandscapeCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImaxLandscapeCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the landscape item layout for the cast to hold.
    return (ImaxLandscapeCarouselItemBinding)bind(component, view, R.layout.imax_landscape_carousel_item);
  }
}
