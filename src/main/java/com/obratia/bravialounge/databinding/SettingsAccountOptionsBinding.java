/*
 * Declares the six views of the account options layout that carry ids (three lists, a switch and
 * two text inputs), together with the SettingsFragmentViewModel that drives the panel. The
 * constructor fixes all six as final non-null fields. The subclass's setViewModel stores the view
 * model, and getViewModel returns it.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/** Holds the views of the settings_account_options layout that SettingsFragment looks up; a subclass supplies them. */
public abstract class SettingsAccountOptionsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView settingsCreditExpirationRecyclerView;

  /**
   * An android.widget.Switch whose label and checked state SettingsAccountOptionsBindingImpl takes
   * from the view model.
   */
  @NonNull
  public final android.widget.Switch settingsPushNotificationsSwitch;

  /**
   * Both inputs are EditTexts, but only the password one has its transformation method switched by
   * SettingsAccountOptionsBindingImpl.
   */
  @NonNull
  public final android.widget.EditText settingsRedeemLayoutEdittext;

  @NonNull
  public final android.widget.EditText settingsResetPasswordEdittext;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView settingsSubscriptionExpirationRecyclerview;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView settingsTransactionHistoryRecyclerView;

  @Bindable
  protected SettingsFragmentViewModel mViewModel;

  /**
   * With three RecyclerView and two EditText parameters, a swap compiles unnoticed;
   * SettingsAccountOptionsBindingImpl passes bindings[19] through [24] in exactly this order.
   */
  protected SettingsAccountOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView settingsCreditExpirationRecyclerView, android.widget.Switch settingsPushNotificationsSwitch, android.widget.EditText settingsRedeemLayoutEdittext, android.widget.EditText settingsResetPasswordEdittext, androidx.recyclerview.widget.RecyclerView settingsSubscriptionExpirationRecyclerview, androidx.recyclerview.widget.RecyclerView settingsTransactionHistoryRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsCreditExpirationRecyclerView = settingsCreditExpirationRecyclerView;
    this.settingsPushNotificationsSwitch = settingsPushNotificationsSwitch;
    this.settingsRedeemLayoutEdittext = settingsRedeemLayoutEdittext;
    this.settingsResetPasswordEdittext = settingsResetPasswordEdittext;
    this.settingsSubscriptionExpirationRecyclerview = settingsSubscriptionExpirationRecyclerview;
    this.settingsTransactionHistoryRecyclerView = settingsTransactionHistoryRecyclerView;
  }

  public abstract void setViewModel(@Nullable SettingsFragmentViewModel viewModel);

  @Nullable
  public SettingsFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
