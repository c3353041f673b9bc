/*
 * Declares the binding type for the page_list layout. It exposes the layout's RecyclerView and
 * title TextView plus a bindable CarouselItemsViewModel, and leaves setItem to a concrete
 * subclass. The inflate and bind overloads all go to the data binding library with the page_list
 * resource id, using the default component when none is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselItemsViewModel;

public abstract class PageListBinding extends ViewDataBinding {
  @Bindable
  protected CarouselItemsViewModel mItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  protected PageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable CarouselItemsViewModel item);

  @Nullable
  public CarouselItemsViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static PageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageListBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PageListBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_list, null, false, component);
  }

  public static PageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a ClassCastException if the binding found for the view is of another class.
    return (PageListBinding)bind(component, view, com.obratia.core_ui_page.R.layout.page_list);
  }
}
