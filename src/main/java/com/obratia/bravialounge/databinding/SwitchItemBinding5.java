/*
 * Declares the view fields, the bindable SettingItemViewModel and the inflate and bind factories
 * for the switch_item layout, leaving setViewModel to a concrete subclass. Four extra fields hold
 * the same view objects under second names, and setItem is another way into setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingItemViewModel;

public abstract class SwitchItemBinding5 extends ViewDataBinding {
  /** The same views under the names the options adapter uses. */
  @NonNull
  public final RelativeLayout itemRow;

  @NonNull
  public final Switch checkBox;

  @Nullable
  public final ImageView infoIcon;

  @Nullable
  public final TextView titleLayout;

  @Nullable
  public final RelativeLayout rootLayout;

  @Nullable
  public final ImageView imageBack;

  @Nullable
  public final ImageView imageClose;

  @NonNull
  public final View divider;

  @NonNull
  public final Switch toggleSwitch;

  @Nullable
  public final TextView titleText;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View separator;

  /**
   * Read back by getViewModel; setViewModel is abstract, so only a subclass writes it.
   */
  @Bindable
  protected SettingItemViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register.
   */
  protected SwitchItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView imageBack, ImageView imageClose, View divider,
      Switch toggleSwitch, TextView titleText, TextView subtitleText, TextView valueText,
      TextView labelText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageBack = imageBack;
    this.imageClose = imageClose;
    this.divider = divider;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.separator = separator;
    // The aliases reference the very same objects as the fields above, so a change through either
    // name affects one view; each alias keeps the nullability annotation of its own declaration.
    this.itemRow = rootLayout;
    this.checkBox = toggleSwitch;
    this.infoIcon = imageClose;
    this.titleLayout = titleText;
  }

  public abstract void setViewModel(@Nullable SettingItemViewModel viewModel);

  @Nullable
  public SettingItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SwitchItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.switch_item is bound to a subclass of this class;
    // inflateInternal returns the binding created for that layout.
    return (SwitchItemBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.switch_item, null, false, bindingComponent);
  }

  @NonNull
  public static SwitchItemBinding5 inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (SwitchItemBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.switch_item, root, attachToRoot, bindingComponent);
  }

  public static SwitchItemBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchItemBinding5 bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for view as a switch_item layout and casts it to this type.
    return (SwitchItemBinding5)bind(bindingComponent, view, R.layout.switch_item);
  }

  /**
   * Passes item, including null, straight to setViewModel.
   */
  public void setItem(@Nullable SettingItemViewModel item) {
    setViewModel(item);
  }
}
