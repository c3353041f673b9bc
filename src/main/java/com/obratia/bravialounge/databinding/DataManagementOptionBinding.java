/*
 * Exposes the twelve views of an option layout and keeps the OptionItemViewModel a subclass binds
 * to them. The views are fixed once, in the constructor, while the model comes later through the
 * abstract setViewModel and can be replaced or left null. Callers read the views straight from the
 * fields and never look them up by id.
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
import com.obratia.bravialounge.viewmodels.OptionItemViewModel;

/** Holds the views that DataManagementOptionBindingImpl, DataManagementOptionBindingPortImpl binds as public final fields; a subclass supplies them. */
public abstract class DataManagementOptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dataManagementContainerReadMoreLayout;

  @NonNull
  public final ImageView dataManagementOptionCheckbox;

  @NonNull
  public final TextView dataManagementOptionDescription;

  @NonNull
  public final RelativeLayout dataManagementOptionFocusMagnet;

  @NonNull
  public final Switch dataManagementOptionSwitch;

  @NonNull
  public final RelativeLayout dataManagementOptionSwitchLayout;

  @NonNull
  public final TextView dataManagementOptionSwitchOff;

  @NonNull
  public final TextView dataManagementOptionSwitchOn;

  @NonNull
  public final TextView dataManagementOptionSwitchOnOffText;

  @NonNull
  public final TextView dataManagementOptionTitle;

  @NonNull
  public final RelativeLayout dataManagementOptionTitleLayout;

  @NonNull
  public final RelativeLayout dataManagementOptionWrapper;

  @Bindable
  protected OptionItemViewModel mViewModel;

  protected DataManagementOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dataManagementContainerReadMoreLayout, ImageView dataManagementOptionCheckbox, TextView dataManagementOptionDescription, RelativeLayout dataManagementOptionFocusMagnet, Switch dataManagementOptionSwitch, RelativeLayout dataManagementOptionSwitchLayout, TextView dataManagementOptionSwitchOff, TextView dataManagementOptionSwitchOn, TextView dataManagementOptionSwitchOnOffText, TextView dataManagementOptionTitle, RelativeLayout dataManagementOptionTitleLayout, RelativeLayout dataManagementOptionWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataManagementContainerReadMoreLayout = dataManagementContainerReadMoreLayout;
    this.dataManagementOptionCheckbox = dataManagementOptionCheckbox;
    this.dataManagementOptionDescription = dataManagementOptionDescription;
    this.dataManagementOptionFocusMagnet = dataManagementOptionFocusMagnet;
    this.dataManagementOptionSwitch = dataManagementOptionSwitch;
    this.dataManagementOptionSwitchLayout = dataManagementOptionSwitchLayout;
    this.dataManagementOptionSwitchOff = dataManagementOptionSwitchOff;
    this.dataManagementOptionSwitchOn = dataManagementOptionSwitchOn;
    this.dataManagementOptionSwitchOnOffText = dataManagementOptionSwitchOnOffText;
    this.dataManagementOptionTitle = dataManagementOptionTitle;
    this.dataManagementOptionTitleLayout = dataManagementOptionTitleLayout;
    this.dataManagementOptionWrapper = dataManagementOptionWrapper;
  }

  /**
   * Each subclass decides how the model reaches the views; this class only declares the setter.
   */
  public abstract void setViewModel(@Nullable OptionItemViewModel viewModel);

  @Nullable
  public OptionItemViewModel getViewModel() {
    // Returns null until a subclass has stored a model.
    return mViewModel;
  }
}
