/*
 * Base binding for a page item that exposes no views, only a PageItemViewModel: the subclass's
 * setViewModel stores it in mViewModel, and getViewModel reads it back.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that PageBlankItemBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class PageBlankItemBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel runs, so getViewModel can return null.
   */
  @Bindable
  protected com.obratia.bravialounge.viewmodels.PageItemViewModel mViewModel;

  protected PageBlankItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PageItemViewModel viewModel);

  @Nullable
  public com.obratia.bravialounge.viewmodels.PageItemViewModel getViewModel() {
    return mViewModel;
  }
}
