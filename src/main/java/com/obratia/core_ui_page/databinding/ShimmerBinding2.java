/*
 * Binds the shimmer_item layout, exposing a single ShimmerView reference and a bindable
 * PageItemViewModel. Static inflate and bind methods go through the data binding library with this
 * layout id and use the default component. A concrete subclass implements setViewModel and fills
 * the protected field that getViewModel returns.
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

public abstract class ShimmerBinding2 extends ViewDataBinding {
  @Bindable
  protected PageItemViewModel mViewModel;

  /**
   * The only view exposed; callers reach the shimmer widget through it.
   */
  @NonNull
  public final ShimmerView shimmerView;

  protected ShimmerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ShimmerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShimmerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShimmerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast is valid because inflateInternal builds the binding class registered for
    // R.layout.shimmer_item.
    return (ShimmerBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ShimmerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ShimmerBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_item, null, false, component);
  }

  public static ShimmerBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerBinding2 bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated shimmer_item layout for the cast to match.
    return (ShimmerBinding2)bind(component, view, R.layout.shimmer_item);
  }
}
