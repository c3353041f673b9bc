/*
 * Declares the typed handle over the page_view_pager layout, exposing its LinearLayout container
 * and CustomDurationViewPager as fields and holding an AutoScrollPageViewModel in a protected
 * slot. A concrete subclass passes the two views to the constructor and implements setViewModel.
 * The inflate and bind overloads all resolve to page_view_pager.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.views.CustomDurationViewPager;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.AutoScrollPageViewModel;

public abstract class PageViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomDurationViewPager viewPager;

  /**
   * Only the subclass's setViewModel sets this. getViewModel returns it, or null before any model
   * is set.
   */
  @Bindable
  protected AutoScrollPageViewModel viewModel;

  protected PageViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, CustomDurationViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable AutoScrollPageViewModel viewModel);

  @Nullable
  public AutoScrollPageViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageViewPagerBinding>inflateInternal(inflater, R.layout.page_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static PageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is detached.
    return ViewDataBinding.<PageViewPagerBinding>inflateInternal(inflater, R.layout.page_view_pager, null, false, component);
  }

  public static PageViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated page_view_pager view and casts the library's result to this type.
    return (PageViewPagerBinding)bind(component, view, R.layout.page_view_pager);
  }
}
