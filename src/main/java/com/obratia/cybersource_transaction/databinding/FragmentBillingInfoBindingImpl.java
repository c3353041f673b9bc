/*
 * Implements the billing binding with one variable and no expressions: setting the view model only
 * stores it, nothing is observed, and a requested rebind runs an empty executeBindings.
 */
package com.obratia.cybersource_transaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import viewmodel.BillingViewModel;

/**
 * Binds no expressions: its fragment looks its views up by id.
 */
public class FragmentBillingInfoBindingImpl extends FragmentBillingInfoBinding {
  public FragmentBillingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero local fields means nothing observable is watched, which is why onFieldChange can return
    // false.
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable BillingViewModel viewModel) {
    // No change notification or rebind follows, since no expression reads the view model.
    this.mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (1 == variableId) { // BR.viewModel
      setViewModel((BillingViewModel) variable);
      return true;
    }
    // Any other variable id is refused with false, so the caller knows the value was not applied.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since executeBindings has no work that could be pending.
    return false;
  }
}
