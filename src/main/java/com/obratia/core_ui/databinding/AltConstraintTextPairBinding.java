/*
 * Defines the binding for the alt_constraint_text_pair layout. It holds the root ConstraintLayout,
 * an action TextView and a label TextView, plus the MessageViewModel variable that a subclass
 * applies through setViewModel. The inflateView overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bindView overloads wrap an already inflated view
 * through bind. The shorter overloads pass DataBindingUtil's default component, and the
 * one-argument inflate uses no parent and does not attach.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.MessageViewModel;

public abstract class AltConstraintTextPairBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView labelText;

  @Bindable
  protected MessageViewModel viewModel;

  /**
   * The three views arrive already located in the inflated tree. _localFieldCount tells the base
   * class how many observed fields the subclass tracks.
   */
  protected AltConstraintTextPairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView actionText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionText = actionText;
    this.labelText = labelText;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AltConstraintTextPairBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AltConstraintTextPairBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AltConstraintTextPairBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets the parent supply layout params without adding the
    // view to it.
    return ViewDataBinding.<AltConstraintTextPairBinding>inflateInternal(inflater, R.layout.alt_constraint_text_pair, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AltConstraintTextPairBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AltConstraintTextPairBinding>inflateInternal(inflater, R.layout.alt_constraint_text_pair, null, false, component);
  }

  public static AltConstraintTextPairBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AltConstraintTextPairBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind resolves a binding for this layout id on the given view, and the result is cast to this
    // type.
    return (AltConstraintTextPairBinding)bind(component, view, R.layout.alt_constraint_text_pair);
  }
}
