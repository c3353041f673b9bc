/*
 * Declares the sub-option row's views as final fields, each set once through the constructor, plus
 * a SubOptionItemViewModel slot. A concrete subclass maps the inflated layout, passes the views in
 * the constructor's parameter order, and implements setViewModel. Callers reach the views only
 * through these fields. The row holds two layout containers, a Switch with two labels, two
 * ImageViews, a title TextView and two inner layouts.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obratia.bravialounge.viewmodels.SubOptionItemViewModel;

/** Holds the views that SettingsOptionalDataSubOptionBindingImpl, SettingsOptionalDataSubOptionBindingPortImpl binds as public final fields; a subclass supplies them. */
public abstract class SettingsOptionalDataSubOptionBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout, distinct from the RelativeLayout settingsOptionalDataSubOptionItem below;
   * both are required, like every view field here.
   */
  @NonNull
  public final ConstraintLayout dataManagementSubOptionItem;

  /**
   * Two ImageView fields follow, so their constructor arguments are told apart only by position.
   */
  @NonNull
  public final ImageView settingOptionalDataSubOptionButton;

  @NonNull
  public final ImageView settingsOptionalDataSubOptionCheckbox;

  @NonNull
  public final RelativeLayout settingsOptionalDataSubOptionItem;

  /**
   * The one Switch in the row. The two TextViews after it are separate final fields, not parts of
   * the Switch.
   */
  @NonNull
  public final Switch settingsOptionalDataSubOptionSwitch;

  @NonNull
  public final TextView settingsOptionalDataSubOptionSwitchTextOff;

  @NonNull
  public final TextView settingsOptionalDataSubOptionSwitchTextOn;

  /**
   * The title TextView, inside the declared LinearLayout title layout.
   */
  @NonNull
  public final TextView settingsOptionalDataSubOptionTitle;

  @NonNull
  public final LinearLayout settingsOptionalDataSubOptionTitleLayout;

  @NonNull
  public final RelativeLayout settingsOptionalDataSubOptionToggleLayout;

  /**
   * Set by the subclass's setViewModel and read by getViewModel; null before the first set.
   */
  @Bindable
  protected SubOptionItemViewModel mViewModel;

  /**
   * Each argument fills the field of the same name. Swapping two same-typed parameters, such as
   * the two ImageViews, the three TextViews or the two RelativeLayouts, would compile and bind the
   * wrong views.
   */
  protected SettingsOptionalDataSubOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout dataManagementSubOptionItem, ImageView settingOptionalDataSubOptionButton, ImageView settingsOptionalDataSubOptionCheckbox, RelativeLayout settingsOptionalDataSubOptionItem, Switch settingsOptionalDataSubOptionSwitch, TextView settingsOptionalDataSubOptionSwitchTextOff, TextView settingsOptionalDataSubOptionSwitchTextOn, TextView settingsOptionalDataSubOptionTitle, LinearLayout settingsOptionalDataSubOptionTitleLayout, RelativeLayout settingsOptionalDataSubOptionToggleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataManagementSubOptionItem = dataManagementSubOptionItem;
    this.settingOptionalDataSubOptionButton = settingOptionalDataSubOptionButton;
    this.settingsOptionalDataSubOptionCheckbox = settingsOptionalDataSubOptionCheckbox;
    this.settingsOptionalDataSubOptionItem = settingsOptionalDataSubOptionItem;
    this.settingsOptionalDataSubOptionSwitch = settingsOptionalDataSubOptionSwitch;
    this.settingsOptionalDataSubOptionSwitchTextOff = settingsOptionalDataSubOptionSwitchTextOff;
    this.settingsOptionalDataSubOptionSwitchTextOn = settingsOptionalDataSubOptionSwitchTextOn;
    this.settingsOptionalDataSubOptionTitle = settingsOptionalDataSubOptionTitle;
    this.settingsOptionalDataSubOptionTitleLayout = settingsOptionalDataSubOptionTitleLayout;
    this.settingsOptionalDataSubOptionToggleLayout = settingsOptionalDataSubOptionToggleLayout;
  }

  /**
   * Abstract here; the subclass decides how the model reaches mViewModel and the views.
   */
  public abstract void setViewModel(@Nullable SubOptionItemViewModel viewModel);

  @Nullable
  public SubOptionItemViewModel getViewModel() {
    return mViewModel;
  }
}
