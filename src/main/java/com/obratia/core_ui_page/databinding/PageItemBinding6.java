/*
 * Declares the binding shape for R.layout.page_item: a title TextView that is always present, a
 * RecyclerView and a HorizontalGridView that may be absent, and one CarouselItemsViewModel slot.
 * Static factories inflate or bind that layout and cast the result to this type. The abstract
 * setter leaves storing the model and rebinding to the concrete binding.
 */
package com.obratia.core_ui_page.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselItemsViewModel;

public abstract class PageItemBinding6 extends ViewDataBinding {
  @Bindable
  protected CarouselItemsViewModel mPageViewModel;

  /**
   * Both list views are Nullable, so callers must check which one the inflated layout provides
   * before using it.
   */
  @Nullable
  public final RecyclerView recyclerView;

  @Nullable
  public final HorizontalGridView gridView;

  @NonNull
  public final TextView titleView;

  protected PageItemBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, HorizontalGridView gridView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.gridView = gridView;
    this.titleView = titleView;
  }

  public abstract void setPageViewModel(@Nullable CarouselItemsViewModel pageViewModel);

  @Nullable
  public CarouselItemsViewModel getPageViewModel() {
    return mPageViewModel;
  }

  @NonNull
  public static PageItemBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is not attached and receives no LayoutParams from a container.
    return (PageItemBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.page_item, null, false, component);
  }

  @NonNull
  public static PageItemBinding6 inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttached(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageItemBinding6 inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (PageItemBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.page_item, parent, attachToParent, component);
  }

  /**
   * Binds a root already inflated from R.layout.page_item, using the default DataBindingComponent,
   * which may be null.
   */
  public static PageItemBinding6 bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageItemBinding6 bind(@NonNull View root, @Nullable Object component) {
    // If the binding for this root is of another type, the cast fails with ClassCastException.
    return (PageItemBinding6) ViewDataBinding.bind(component, root, R.layout.page_item);
  }
}
