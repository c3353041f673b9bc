/*
 * Base for the settings_new_privacy_policy binding, which exposes no views of its own, only the
 * SettingsFragmentViewModel slot. The subclass implements setViewModel to store the model here,
 * and getViewModel reads it back.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/** Holds the views of the settings_new_privacy_policy layout that SettingsFragment looks up; a subclass supplies them. */
public abstract class SettingsNewPrivacyPolicyBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is first called.
   */
  @Bindable
  protected SettingsFragmentViewModel mViewModel;

  protected SettingsNewPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SettingsFragmentViewModel viewModel);

  @Nullable
  public SettingsFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
