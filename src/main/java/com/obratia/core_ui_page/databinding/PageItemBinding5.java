/*
 * Declares the abstract binding for the additional_info_box layout. The layout is a
 * ConstraintLayout root with a divider, title, subtitle and badge TextViews, an icon, and left and
 * right LinearLayout containers, plus a bindable InfoBoxItemViewModel held in viewModel6. A
 * subclass implements setViewModel. The static inflate overloads create the layout and the bind
 * overloads attach to an existing view, with the variants that take no component passing
 * DataBindingUtil's default component.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.InfoBoxItemViewModel;

/**
 * Abstract binding for additional_info_box: text, icon and badge views in left and right containers,
 * split by a divider.
 */
public abstract class PageItemBinding5 extends ViewDataBinding {
  @NonNull
  public final TextView badgeText;

  /**
   * This is a plain View, so only generic view properties can be set on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * This is the layout's ConstraintLayout, passed separately from the _root view that goes to the
   * superclass.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * getViewModel returns this field, so a setViewModel implementation must assign viewModel6 for
   * the getter to return the model.
   */
  @Bindable
  protected InfoBoxItemViewModel viewModel6;

  /**
   * The parameter order differs from the field declaration order; each argument is stored in the
   * field of the same name.
   */
  protected PageItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, View divider, TextView titleText, TextView subtitleText,
      ImageView iconImage, TextView badgeText, LinearLayout leftContainer,
      LinearLayout rightContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.badgeText = badgeText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }

  public abstract void setViewModel(@Nullable InfoBoxItemViewModel viewModel);

  @Nullable
  public InfoBoxItemViewModel getViewModel() {
    return viewModel6;
  }

  @NonNull
  public static PageItemBinding5 inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default component. root is used as the
    // parent, and the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageItemBinding5>inflateInternal(inflater, R.layout.additional_info_box, root, attachToRoot, component);
  }

  @NonNull
  public static PageItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PageItemBinding5>inflateInternal(inflater, R.layout.additional_info_box, null, false, component);
  }

  public static PageItemBinding5 bind(@NonNull View view) {
    // Forwards the default component; the overload below casts the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageItemBinding5 bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated additional_info_box layout.
    return (PageItemBinding5)bind(component, view, R.layout.additional_info_box);
  }
}
