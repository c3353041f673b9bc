/*
 * Declares the binding for the detail_screen layout: fourteen non-null view references and a
 * bindable StatusViewModel, with static factories that inflate the layout or bind an existing
 * view. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.detail_screen, and the short forms supply the default binding component. Subclasses
 * fill the view fields through the constructor and must implement setViewModel.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.StatusViewModel;

public abstract class DetailScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final LinearLayout buttonsRow;

  @NonNull
  public final TextView captionText;

  /**
   * Backs getViewModel and stays null until a setViewModel implementation assigns it.
   */
  @Bindable
  protected StatusViewModel viewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
   * uses; each view reference is then stored once as a final field.
   */
  protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headerFrame, ConstraintLayout contentLayout, FrameLayout footerFrame,
      TextView titleText, ConstraintLayout bodyLayout, TextView subtitleText,
      LinearLayout actionsLayout, AppCompatButton primaryButton, TextView statusText,
      RelativeLayout toolbarLayout, View divider, AppCompatButton secondaryButton,
      LinearLayout buttonsRow, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerFrame = headerFrame;
    this.contentLayout = contentLayout;
    this.footerFrame = footerFrame;
    this.titleText = titleText;
    this.bodyLayout = bodyLayout;
    this.subtitleText = subtitleText;
    this.actionsLayout = actionsLayout;
    this.primaryButton = primaryButton;
    this.statusText = statusText;
    this.toolbarLayout = toolbarLayout;
    this.divider = divider;
    this.secondaryButton = secondaryButton;
    this.buttonsRow = buttonsRow;
    this.captionText = captionText;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the inflated tree to root, while with false
   * root only supplies layout parameters.
   */
  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DetailScreenBinding>inflateInternal(inflater, R.layout.detail_screen, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<DetailScreenBinding>inflateInternal(inflater, R.layout.detail_screen, null, false, bindingComponent);
  }

  public static DetailScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view tree already inflated from detail_screen rather than inflating a new one.
    return (DetailScreenBinding)bind(bindingComponent, view, R.layout.detail_screen);
  }

  @Nullable
  public StatusViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable StatusViewModel viewModel);
}
