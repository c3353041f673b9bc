/*
 * Binding type for the shimmer_item layout. It exposes the layout's ShimmerView and holds a
 * bindable PageItemViewModel that getViewModel returns. Every inflate overload ends in
 * inflateInternal with R.layout.shimmer_item, and bind wraps a view that is already inflated.
 * Overloads without a component argument use DataBindingUtil's default component.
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

public abstract class ShimmerItemBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerView shimmerView;

  /**
   * getViewModel reads this field; it stays null until something assigns it.
   */
  @Bindable
  protected PageItemViewModel mViewModel;

  protected ShimmerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerView shimmerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerView = shimmerView;
  }

  public abstract void setViewModel(@Nullable PageItemViewModel viewModel);

  @Nullable
  public PageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShimmerItemBinding>inflateInternal(inflater, R.layout.shimmer_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShimmerItemBinding>inflateInternal(inflater, R.layout.shimmer_item, null, false, component);
  }

  public static ShimmerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the shimmer_item layout; the binding returned for it is cast to this
    // type.
    return (ShimmerItemBinding)bind(component, view, R.layout.shimmer_item);
  }
}
