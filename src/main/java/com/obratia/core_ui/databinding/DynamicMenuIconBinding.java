/*
 * Declares the binding for the dynamic_menu_icon layout. It holds the menuIcon view and a bindable
 * DynamicMenuViewModel whose setter is left to concrete subclasses. Static inflate and bind
 * factories hand the work to ViewDataBinding for that one layout resource.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;

public abstract class DynamicMenuIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuIcon;

  @Bindable
  protected DynamicMenuViewModel viewModel;

  protected DynamicMenuIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView menuIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
  }

  /**
   * ContentPanelBinding calls this in executeBindings to pass its util view model down to the
   * included layout.
   */
  public abstract void setViewModel(@Nullable DynamicMenuViewModel viewModel);

  @Nullable
  public DynamicMenuViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DynamicMenuIconBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component fall back to DataBindingUtil's default component and
    // forward to the deprecated overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicMenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // new root.
    return (DynamicMenuIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_menu_icon, null, false, component);
  }

  @NonNull
  public static DynamicMenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicMenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DynamicMenuIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_menu_icon, root, attachToRoot, component);
  }

  public static DynamicMenuIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicMenuIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from the dynamic_menu_icon layout instead of inflating
    // a new one.
    return (DynamicMenuIconBinding) ViewDataBinding.bind(component, view, R.layout.dynamic_menu_icon);
  }
}
