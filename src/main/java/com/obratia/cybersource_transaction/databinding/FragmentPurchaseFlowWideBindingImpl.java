package com.obratia.cybersource_transaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The wide layout holds the same views as the narrow one.
 */
public class FragmentPurchaseFlowWideBindingImpl extends FragmentPurchaseFlowBindingImpl {
  public FragmentPurchaseFlowWideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
