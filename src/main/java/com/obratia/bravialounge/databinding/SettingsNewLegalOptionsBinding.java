/*
 * Declares the settings_new_legal_options binding's one public view, the optional-data
 * RecyclerView, and its SettingsFragmentViewModel slot. The subclass supplies the view to the
 * constructor and implements setViewModel, while the subclass keeps every other view to itself.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/** Holds the views of the settings_new_legal_options layout that SettingsFragment looks up; a subclass supplies them. */
public abstract class SettingsNewLegalOptionsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView settingsOptionalDataRecyclerView;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; null until a model is set.
   */
  @Bindable
  protected SettingsFragmentViewModel mViewModel;

  protected SettingsNewLegalOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView settingsOptionalDataRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsOptionalDataRecyclerView = settingsOptionalDataRecyclerView;
  }

  public abstract void setViewModel(@Nullable SettingsFragmentViewModel viewModel);

  @Nullable
  public SettingsFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
