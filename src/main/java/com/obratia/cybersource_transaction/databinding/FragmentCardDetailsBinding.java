/*
 * Declares the binding base for the card details layout, which holds the bindable view model field
 * that only a subclass's setter writes and that getViewModel reads back.
 */
package com.obratia.cybersource_transaction.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel.CardDetailsViewModel;

public abstract class FragmentCardDetailsBinding extends ViewDataBinding {
  @Bindable
  protected CardDetailsViewModel mViewModel;

  /**
   * Passes the binding component, the root view and the count of observed local fields straight to
   * ViewDataBinding.
   */
  protected FragmentCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CardDetailsViewModel viewModel);

  @Nullable
  public CardDetailsViewModel getViewModel() {
    return mViewModel;
  }
}
