/*
 * Exposes ten views of a sub-option row and the SubOptionItemViewModel a subclass binds to them.
 * The views are assigned once, in the constructor. The model arrives later through the abstract
 * setViewModel, may be replaced, and reads as null until then.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

/** Holds the views that DataManagementSubOptionItemBindingImpl, DataManagementSubOptionItemBindingPortImpl binds as public final fields; a subclass supplies them. */
public abstract class DataManagementSubOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout dataManagementOptionSwitchLayout;

  @NonNull
  public final ImageView dataManagementReadMoreButton;

  @NonNull
  public final ImageView dataManagementSubOptionCheckbox;

  /**
   * Typed as a plain View, so callers must cast it before using any layout-specific method.
   */
  @NonNull
  public final android.view.View dataManagementSubOptionItem;

  @NonNull
  public final android.widget.Switch dataManagementSubOptionSwitch;

  @NonNull
  public final TextView dataManagementSubOptionSwitchOff;

  @NonNull
  public final TextView dataManagementSubOptionSwitchOn;

  @NonNull
  public final android.widget.TextView dataManagementSubOptionSwitchOnOffText;

  @NonNull
  public final android.widget.TextView dataManagementSubOptionTitle;

  /**
   * Also a plain View, for the same reason as the item field above.
   */
  @NonNull
  public final android.view.View dataManagementSubOptionTitleLayout;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.SubOptionItemViewModel mViewModel;

  protected DataManagementSubOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout dataManagementOptionSwitchLayout, ImageView dataManagementReadMoreButton, ImageView dataManagementSubOptionCheckbox, android.view.View dataManagementSubOptionItem, android.widget.Switch dataManagementSubOptionSwitch, TextView dataManagementSubOptionSwitchOff, TextView dataManagementSubOptionSwitchOn, android.widget.TextView dataManagementSubOptionSwitchOnOffText, android.widget.TextView dataManagementSubOptionTitle, android.view.View dataManagementSubOptionTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataManagementOptionSwitchLayout = dataManagementOptionSwitchLayout;
    this.dataManagementReadMoreButton = dataManagementReadMoreButton;
    this.dataManagementSubOptionCheckbox = dataManagementSubOptionCheckbox;
    this.dataManagementSubOptionItem = dataManagementSubOptionItem;
    this.dataManagementSubOptionSwitch = dataManagementSubOptionSwitch;
    this.dataManagementSubOptionSwitchOff = dataManagementSubOptionSwitchOff;
    this.dataManagementSubOptionSwitchOn = dataManagementSubOptionSwitchOn;
    this.dataManagementSubOptionSwitchOnOffText = dataManagementSubOptionSwitchOnOffText;
    this.dataManagementSubOptionTitle = dataManagementSubOptionTitle;
    this.dataManagementSubOptionTitleLayout = dataManagementSubOptionTitleLayout;
  }

  /**
   * Each subclass decides how the model is applied; this class only declares the setter.
   */
  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SubOptionItemViewModel viewModel);

  @Nullable
  public com.obratia.bravialounge.viewmodels.SubOptionItemViewModel getViewModel() {
    // Null until a subclass has stored a model.
    return mViewModel;
  }
}
