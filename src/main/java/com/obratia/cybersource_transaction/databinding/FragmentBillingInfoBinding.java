/*
 * Abstract binding that keeps one BillingViewModel variable; subclasses implement the setter, and
 * the getter returns whatever the setter last stored, or null before any call.
 */
package com.obratia.cybersource_transaction.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel.BillingViewModel;

public abstract class FragmentBillingInfoBinding extends ViewDataBinding {
  @Bindable
  protected BillingViewModel mViewModel;

  protected FragmentBillingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each implementation decides whether storing the model also refreshes views.
   */
  public abstract void setViewModel(@Nullable BillingViewModel viewModel);

  @Nullable
  public BillingViewModel getViewModel() {
    return mViewModel;
  }
}
