/*
 * Declares the subscription row's two TextViews and its ExpirationViewModel slot for a concrete
 * subclass. That subclass supplies the views to the constructor and implements setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import com.obratia.bravialounge.viewmodels.ExpirationViewModel;

/** Holds the views that SettingsSubscriptionItemBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class SettingsSubscriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingsSubscriptionExpirationTextview;

  @NonNull
  public final TextView settingsSubscriptionTextview;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until a model is
   * set.
   */
  @Bindable
  protected ExpirationViewModel mViewModel;

  /**
   * Both view parameters are TextViews, so only their order decides which field each fills: the
   * expiration view first, then the subscription view.
   */
  protected SettingsSubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView settingsSubscriptionExpirationTextview, TextView settingsSubscriptionTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsSubscriptionExpirationTextview = settingsSubscriptionExpirationTextview;
    this.settingsSubscriptionTextview = settingsSubscriptionTextview;
  }

  public abstract void setViewModel(@Nullable ExpirationViewModel viewModel);

  @Nullable
  public ExpirationViewModel getViewModel() {
    return mViewModel;
  }
}
