/*
 * Abstract binding base for R.layout.header: holds five views and an ActionViewModel, and its
 * static methods inflate or bind that layout through ViewDataBinding. Subclasses supply
 * setViewModel; overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ActionViewModel;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Read back by getViewModel; setting it and requesting a rebind is left to the subclass's
   * setViewModel.
   */
  @Bindable
  protected ActionViewModel viewModel;

  /**
   * Arguments come as contentLayout, headerLayout, titleText, mainLayout, subtitleText, which
   * differs from the field order, so a subclass must pass views in this parameter order.
   */
  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, RelativeLayout headerLayout, TextView titleText,
      ConstraintLayout mainLayout, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.mainLayout = mainLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable ActionViewModel viewModel);

  @Nullable
  public ActionViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater; the inflated R.layout.header comes back as
    // the typed binding.
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, null, false, component);
  }

  public static HeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as R.layout.header and casts the result.
    return (HeaderBinding)bind(component, view, R.layout.header);
  }
}
