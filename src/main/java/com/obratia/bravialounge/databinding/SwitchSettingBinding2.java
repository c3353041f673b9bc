/*
 * Holds typed references to the views of the switch_setting2 layout and the SettingGroupViewModel
 * bound to them. The constructor stores each view once under its own name and five of them again
 * under second names, so both sets of fields point at the same objects. The static inflate,
 * inflateInGroup and bind methods pass the layout id to ViewDataBinding, which creates the
 * concrete subclass. setGroup forwards to the abstract setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingGroupViewModel;

public abstract class SwitchSettingBinding2 extends ViewDataBinding {
  /** The same views under the names the options adapter uses. */
  @NonNull
  public final RelativeLayout mainRow;

  @NonNull
  public final Switch mainSwitch;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * focusRedirect and hintFocusTarget are typed as plain View, though each holds a RelativeLayout
   * row.
   */
  @Nullable
  public final View focusRedirect;

  @NonNull
  public final View hintFocusTarget;

  @Nullable
  public final RelativeLayout extraRow;

  @Nullable
  public final RelativeLayout footerRow;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout rowContainer;

  @Nullable
  public final TextView detailView;

  @Nullable
  public final TextView summaryView;

  @Nullable
  public final RelativeLayout subtitleRow;

  @Nullable
  public final RelativeLayout switchRow;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView titleView;

  @Nullable
  public final TextView valueView;

  @Bindable
  protected SettingGroupViewModel viewModel;

  protected SwitchSettingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowContainer, ImageView iconView, TextView titleView,
      RelativeLayout switchRow, Switch toggleSwitch, RelativeLayout subtitleRow,
      TextView summaryView, TextView detailView, TextView valueView, TextView hintView,
      RelativeLayout footerRow, RelativeLayout extraRow) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter order must match what the concrete subclass passes. summaryView, detailView,
    // valueView and hintView are all TextViews, so a swapped pair still compiles.
    this.rowContainer = rowContainer;
    this.iconView = iconView;
    this.titleView = titleView;
    this.switchRow = switchRow;
    this.toggleSwitch = toggleSwitch;
    this.subtitleRow = subtitleRow;
    this.summaryView = summaryView;
    this.detailView = detailView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.footerRow = footerRow;
    this.extraRow = extraRow;
    // These are aliases, not copies: mainRow is subtitleRow, mainSwitch is toggleSwitch,
    // optionsContainer is rowContainer, focusRedirect is extraRow and hintFocusTarget is
    // footerRow. Checking mainSwitch, for example, changes toggleSwitch too.
    this.mainRow = subtitleRow;
    this.mainSwitch = toggleSwitch;
    this.optionsContainer = rowContainer;
    this.focusRedirect = extraRow;
    this.hintFocusTarget = footerRow;
  }

  @NonNull
  public static SwitchSettingBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Creates a fresh tree with no parent and not attached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchSettingBinding2 inflateInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument inflate with the default component, exposed under a different name
    // instead of the usual three-argument inflate.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchSettingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both deprecated inflate overloads name R.layout.switch_setting2, so a change of layout id
    // must be made in both.
    return ViewDataBinding.<SwitchSettingBinding2>inflateInternal(inflater,
        R.layout.switch_setting2, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static SwitchSettingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SwitchSettingBinding2>inflateInternal(inflater, R.layout.switch_setting2,
      null, false, component);
  }

  public static SwitchSettingBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchSettingBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build, and the cast narrows its base
    // result.
    return (SwitchSettingBinding2)bind(component, view, R.layout.switch_setting2);
  }

  @Nullable
  public SettingGroupViewModel getViewModel() {
    // Returns the last value stored in viewModel, or null.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable SettingGroupViewModel viewModel);

  public void setGroup(@Nullable SettingGroupViewModel group) {
    // Alias for setViewModel, so whatever the subclass does there happens here too.
    setViewModel(group);
  }
}
