/*
 * Abstract binding for a shimmer placeholder: it keeps the ShimmerView a subclass passes to the
 * constructor and a page item model that the subclass's setViewModel writes and getViewModel reads
 * back.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that CarouselPackshotShimmerBinding2 binds as public final fields; a subclass supplies them. */
public abstract class ShimmerItemBindingBase extends ViewDataBinding {
  @NonNull
  public final com.obratia.core_ui.views.ShimmerView shimmerView;

  /**
   * Null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel mViewModel;

  protected ShimmerItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.obratia.core_ui.views.ShimmerView shimmerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final, so the view cannot be replaced after construction.
    this.shimmerView = shimmerView;
  }

  public abstract void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel viewModel);

  @Nullable
  public com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel getViewModel() {
    return mViewModel;
  }
}
