/*
 * Declares the quick link carousel binding: a grid view and a carousel model, plus static helpers
 * that inflate new_page_item_quick_link_carousel or bind a view already inflated from it. The
 * two-argument bind and the three-argument inflateWithParent pass DataBindingUtil's default
 * component to the deprecated overloads, which return the binding ViewDataBinding creates for that
 * layout.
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
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselPageItemViewModel;

/**
 * Base binding for the new_page_item_quick_link_carousel layout: the quick link grid and its
 * carousel page item model.
 */
public abstract class PageItemGridBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalGridView gridView;

  /**
   * Written by the subclass's setViewModel, which also marks the binding dirty; getViewModel
   * returns null until then.
   */
  @Bindable
  protected CarouselPageItemViewModel mViewModel;

  protected PageItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }

  public abstract void setViewModel(@Nullable CarouselPageItemViewModel viewModel);

  @Nullable
  public CarouselPageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PageItemGridBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageItemGridBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout params for the
    // inflated view.
    return ViewDataBinding.<PageItemGridBinding>inflateInternal(inflater, R.layout.new_page_item_quick_link_carousel, root, attachToRoot, component);
  }

  public static PageItemGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageItemGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a new_page_item_quick_link_carousel layout, or this cast fails.
    return (PageItemGridBinding)bind(component, view, R.layout.new_page_item_quick_link_carousel);
  }
}
