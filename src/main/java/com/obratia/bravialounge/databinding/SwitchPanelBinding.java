/*
 * Declares the view fields and the inflate and bind entry points for the switch_panel layout,
 * leaving setViewModel to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.switch_panel. The short forms supply
 * DataBindingUtil.getDefaultComponent(). The constructor stores the views it receives; checkBox
 * and infoIcon are second references to toggleSwitch and statusImage, so both names reach the same
 * objects.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingItemViewModel;

public abstract class SwitchPanelBinding extends ViewDataBinding {
  /** The same views under the names the options adapter uses. */
  @NonNull
  public final Switch checkBox;

  @Nullable
  public final ImageView infoIcon;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel only returns it.
   */
  @Bindable
  protected SettingItemViewModel mViewModel;

  @Nullable
  public final ConstraintLayout rootLayout;

  @Nullable
  public final ImageView iconImage;

  @Nullable
  public final ImageView statusImage;

  @Nullable
  public final RelativeLayout headerLayout;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @Nullable
  public final LinearLayout extraLayout;

  @Nullable
  public final RelativeLayout footerLayout;

  protected SwitchPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImage, ImageView statusImage,
      RelativeLayout headerLayout, Switch toggleSwitch, TextView titleText, TextView subtitleText,
      TextView detailText, LinearLayout extraLayout, RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.statusImage = statusImage;
    this.headerLayout = headerLayout;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.extraLayout = extraLayout;
    this.footerLayout = footerLayout;
    // These aliases are assigned from the same arguments, so checkBox is toggleSwitch and infoIcon
    // is statusImage.
    this.checkBox = toggleSwitch;
    this.infoIcon = statusImage;
  }

  public abstract void setViewModel(@Nullable SettingItemViewModel viewModel);

  @Nullable
  public SettingItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SwitchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into the given parent and attaches to it only when attachToRoot is true.
   */
  @NonNull
  public static SwitchPanelBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SwitchPanelBinding>inflateInternal(inflater, R.layout.switch_panel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SwitchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SwitchPanelBinding>inflateInternal(inflater, R.layout.switch_panel, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component and this class's layout id.
   */
  public static SwitchPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (SwitchPanelBinding)bind(component, view, R.layout.switch_panel);
  }

  /**
   * Only forwards to setViewModel, so it stores and rebinds exactly as that method does.
   */
  public void setItem(@Nullable SettingItemViewModel item) {
    setViewModel(item);
  }
}
