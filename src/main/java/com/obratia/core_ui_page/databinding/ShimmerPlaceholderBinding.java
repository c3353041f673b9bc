/*
 * Abstract binding for the shimmer_placeholder layout, exposing its two ShimmerView children and a
 * PageItemViewModel variable. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.shimmer_placeholder.
 * DataBindingUtil's default component is used unless one is passed, and setViewModel is left to a
 * subclass.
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

import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public abstract class ShimmerPlaceholderBinding extends ViewDataBinding {
  /**
   * Both shimmer views are final and non-null, and each is assigned once in the constructor from
   * the inflated layout.
   */
  @NonNull
  public final ShimmerView firstShimmer;

  @NonNull
  public final ShimmerView secondShimmer;

  /**
   * Returned as-is by getViewModel and null until it is assigned.
   */
  @Bindable
  protected PageItemViewModel viewModel;

  /**
   * Stores the views in first-then-second order and forwards the component, root and local field
   * count to ViewDataBinding.
   */
  protected ShimmerPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerView firstShimmer, ShimmerView secondShimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstShimmer = firstShimmer;
    this.secondShimmer = secondShimmer;
  }

  public abstract void setViewModel(@Nullable PageItemViewModel viewModel);

  @Nullable
  public PageItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast depends on the binding class registered for shimmer_placeholder being this type or
    // a subclass of it.
    return (ShimmerPlaceholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_placeholder, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is detached.
    return (ShimmerPlaceholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_placeholder, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from shimmer_placeholder instead of creating a
   * new one.
   */
  public static ShimmerPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShimmerPlaceholderBinding)ViewDataBinding.bind(component, view, R.layout.shimmer_placeholder);
  }
}
