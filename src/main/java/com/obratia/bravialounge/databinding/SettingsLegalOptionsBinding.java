/*
 * Declares the view fields and the view-model slot of the settings_legal_options binding. A
 * concrete subclass maps the inflated layout, passes each view into the constructor, and
 * implements setViewModel. The constructor stores each view in a final field. Callers read the
 * views through these fields and attach a SettingsFragmentViewModel through setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/** Holds the views of the settings_legal_options layout that SettingsFragment looks up; a subclass supplies them. */
public abstract class SettingsLegalOptionsBinding extends ViewDataBinding {
  /**
   * Every view field is set once by the constructor, so a binding keeps referring to the views of
   * the one layout it was made from.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView settingsOptionalDataRecyclerView;

  @NonNull
  public final android.widget.LinearLayout settingsPromoTermsLayout;

  @NonNull
  public final android.widget.LinearLayout settingsSambatvLayout;

  @NonNull
  public final android.widget.LinearLayout settingsTermsOfServiceLayout;

  @NonNull
  public final android.widget.LinearLayout settingsTermsOfUseLayout;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  protected SettingsFragmentViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments fill the fields by
   * position, so two swapped LinearLayout arguments would compile and silently bind the wrong
   * views.
   */
  protected SettingsLegalOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView settingsOptionalDataRecyclerView, android.widget.LinearLayout settingsPromoTermsLayout, android.widget.LinearLayout settingsSambatvLayout, android.widget.LinearLayout settingsTermsOfServiceLayout, android.widget.LinearLayout settingsTermsOfUseLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsOptionalDataRecyclerView = settingsOptionalDataRecyclerView;
    this.settingsPromoTermsLayout = settingsPromoTermsLayout;
    this.settingsSambatvLayout = settingsSambatvLayout;
    this.settingsTermsOfServiceLayout = settingsTermsOfServiceLayout;
    this.settingsTermsOfUseLayout = settingsTermsOfUseLayout;
  }

  public abstract void setViewModel(@Nullable SettingsFragmentViewModel viewModel);

  @Nullable
  public SettingsFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
