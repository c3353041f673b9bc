/*
 * Binds the page_shimmer layout. It holds the layout's primary and secondary ShimmerView
 * references plus a PageItemViewModel, which a concrete subclass writes into views. The short
 * inflate overloads add DataBindingUtil's default component and route into inflateInternal with
 * R.layout.page_shimmer. bind attaches to a view already inflated from that layout.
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

public abstract class PageShimmerBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerView primaryShimmer;

  @NonNull
  public final ShimmerView secondaryShimmer;

  /**
   * Set only by subclass implementations of setPageItem, so getPageItem returns null until an item
   * has been set.
   */
  @Bindable
  protected PageItemViewModel pageItem;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate for this layout's
   * variables.
   */
  protected PageShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerView primaryShimmer, ShimmerView secondaryShimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryShimmer = primaryShimmer;
    this.secondaryShimmer = secondaryShimmer;
  }

  @Nullable
  public PageItemViewModel getPageItem() {
    return pageItem;
  }

  public abstract void setPageItem(@Nullable PageItemViewModel pageItem);

  @NonNull
  public static PageShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent, and the binding, not the parent, is
    // still what gets returned.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PageShimmerBinding>inflateInternal(inflater, R.layout.page_shimmer, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static PageShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PageShimmerBinding>inflateInternal(inflater, R.layout.page_shimmer, null, false, bindingComponent);
  }

  public static PageShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageShimmerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes page_shimmer as the layout id so the mapper picks the concrete binding that matches
    // that layout.
    return (PageShimmerBinding)bind(bindingComponent, view, R.layout.page_shimmer);
  }
}
