/*
 * Declares the abstract binding type for the placeholder_item layout, holding a bindable
 * PageItemViewModel plus static factories that either bind an existing view or inflate the layout,
 * with all of them resolving to the same layout resource.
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

import com.obratia.core_ui_page.R;

/**
 * Base for bindings of com.obratia.core_ui_page.R.layout.placeholder_item. Subclasses implement setViewModel and keep the model in
 * mViewModel.
 */
public abstract class PageItemBinding3 extends ViewDataBinding {

  // variables
  @Bindable
  protected com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel mViewModel;

  protected PageItemBinding3(Object bindingComponent, View root, int localFieldCount
      ) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Uses the default component from DataBindingUtil; the deprecated overload lets the caller pass
   * a component explicitly.
   */
  public static PageItemBinding3 bindView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageItemBinding3 bindView(@NonNull View root, @Nullable Object dataBindingComponent) {
    // The cast throws ClassCastException if the view's binding is not a PageItemBinding3.
    return (PageItemBinding3)bind(dataBindingComponent, root, com.obratia.core_ui_page.R.layout.placeholder_item);
  }

  @NonNull
  public static PageItemBinding3 inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageItemBinding3 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageItemBinding3 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return (PageItemBinding3)ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.placeholder_item,
                root, attachToRoot, dataBindingComponent);
  }

  @Deprecated
  @NonNull
  public static PageItemBinding3 inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view
    // somewhere itself.
    return (PageItemBinding3)ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.placeholder_item,
                null, false, dataBindingComponent);
  }

  public abstract void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel viewModel);

  @Nullable
  public com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel getViewModel() {
    // Returns whatever the subclass last stored, which is null until setViewModel runs.
    return mViewModel;
  }
}
