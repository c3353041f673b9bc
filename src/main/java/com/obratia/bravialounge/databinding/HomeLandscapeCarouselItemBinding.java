/*
 * Declares the binding for the landscape carousel item layout: it exposes the title text view and
 * the HorizontalGridView, keeps the @Bindable HomeItemViewModel, and inflates or binds
 * R.layout.home_landscape_carousel_item. Subclasses implement setViewModel. The factories without
 * a component argument pass DataBindingUtil's default component to the deprecated overloads.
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

public abstract class HomeLandscapeCarouselItemBinding extends ViewDataBinding {
  @Nullable
  public final TextView carouselTitle;

  @NonNull
  public final HorizontalGridView horizontalGridView;

  /**
   * Stored by the subclass setter and returned by getViewModel; it is null until a model is set.
   */
  @Bindable
  protected HomeItemViewModel mViewModel;

  /**
   * The local field count goes to ViewDataBinding, and both views are kept exactly as passed,
   * including a null title.
   */
  protected HomeLandscapeCarouselItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView carouselTitle, HorizontalGridView horizontalGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselTitle = carouselTitle;
    this.horizontalGridView = horizontalGridView;
  }

  public abstract void setViewModel(@Nullable HomeItemViewModel viewModel);

  @Nullable
  public HomeItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root; either way the binding for
   * that tree is returned.
   */
  @NonNull
  public static HomeLandscapeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeLandscapeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeLandscapeCarouselItemBinding>inflateInternal(inflater, R.layout.home_landscape_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeLandscapeCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeLandscapeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<HomeLandscapeCarouselItemBinding>inflateInternal(inflater, R.layout.home_landscape_carousel_item, null, false, component);
  }

  @NonNull
  public static HomeLandscapeCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeLandscapeCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (HomeLandscapeCarouselItemBinding)bind(component, view, R.layout.home_landscape_carousel_item);
  }
}
