/*
 * Abstract data-binding class for the screen_layout layout. It holds final references to its three
 * buttons, six text views, two constraint layouts and a guideline, plus one bindable
 * StatusViewModel. The static factories are the way in: inflateView inflates
 * R.layout.screen_layout, and bindView wraps a view already inflated from it. The overloads
 * without a component fill in DataBindingUtil's default one. The concrete subclass supplies
 * setViewModel and passes the located views to the protected constructor.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.StatusViewModel;

public abstract class ScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  /**
   * A Guideline is a ConstraintLayout positioning helper that is not drawn; it is held here like
   * the other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatButton tertiaryButton;

  @NonNull
  public final TextView titleText;

  /**
   * Uses the same StatusViewModel type as FragmentScreenBinding, so one model instance can be
   * passed to either binding's setter.
   */
  @Bindable
  protected StatusViewModel viewModel;

  /**
   * The twelve views arrive in an order that differs from the field declarations; each is assigned
   * to the field of the same name, so the subclass's call must follow this parameter order.
   */
  protected ScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatButton actionButton, TextView titleText,
      TextView subtitleText, ConstraintLayout headerLayout, TextView labelText,
      AppCompatButton secondaryButton, AppCompatButton tertiaryButton, TextView infoText,
      TextView detailText, TextView footerText, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.labelText = labelText;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.infoText = infoText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.guideline = guideline;
  }

  public abstract void setViewModel(@Nullable StatusViewModel viewModel);

  @Nullable
  public StatusViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ScreenLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates without a parent.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScreenLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenLayoutBinding>inflateInternal(inflater, R.layout.screen_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ScreenLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree, and the root's layout
    // parameters from XML are not applied.
    return ViewDataBinding.<ScreenLayoutBinding>inflateInternal(inflater, R.layout.screen_layout, null, false, component);
  }

  public static ScreenLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to produce for the view, and the result is cast
    // to this type.
    return (ScreenLayoutBinding)bind(component, view, R.layout.screen_layout);
  }
}
