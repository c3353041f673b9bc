/*
 * Abstract base for bindings of R.layout.simple_layout: it holds the icon, root container and
 * label views plus the bound BadgeViewModel2, and leaves setViewModel to a subclass. The static
 * inflate and bind methods create instances through ViewDataBinding's inflateInternal or bind,
 * keyed on the simple_layout id, and use DataBindingUtil's default component unless one is given.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.core_ui.viewmodels.BadgeViewModel2;

public abstract class SimpleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView labelText;

  /**
   * Protected so a subclass's setViewModel can store the model; it stays null until one is set,
   * and getViewModel returns it as it is.
   */
  @Bindable
  protected BadgeViewModel2 mViewModel;

  protected SimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, RelativeLayout rootContainer, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootContainer = rootContainer;
    this.labelText = labelText;
  }

  public abstract void setViewModel(@Nullable BadgeViewModel2 viewModel);

  @Nullable
  public BadgeViewModel2 getViewModel() {
    return mViewModel;
  }

  /**
   * With no parent, the layout is inflated unattached by passing null and false.
   */
  @NonNull
  public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SimpleLayoutBinding>inflateInternal(inflater, R.layout.simple_layout, null, false, component);
  }

  @NonNull
  public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleLayoutBinding>inflateInternal(inflater, R.layout.simple_layout, root, attachToRoot, component);
  }

  public static SimpleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the generic bind is cast to this type, with the lookup keyed on the
    // simple_layout id.
    return (SimpleLayoutBinding)bind(component, view, R.layout.simple_layout);
  }
}
