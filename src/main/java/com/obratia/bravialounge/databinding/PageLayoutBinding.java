/*
 * Holds typed references to the views of the login_ui_main layout together with a bindable
 * SignInViewModel2, while a concrete subclass implements setViewModel and the work of pushing
 * values into the views. Callers get an instance through the static inflate or bind methods. All
 * of them route into ViewDataBinding with R.layout.login_ui_main and cast the result to this type.
 * The overloads without a component argument supply DataBindingUtil's default component. Fields
 * marked @Nullable may hold null, so code that touches them must check first.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SignInViewModel2;

/**
 * Abstract: this class only stores the view references and the current view model, and a subclass
 * supplies setViewModel and the binding logic.
 */
public abstract class PageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputField;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final TextView captionText;

  /**
   * Stays null until a subclass's setViewModel assigns it, and is protected so that subclass can
   * read it while binding.
   */
  @Bindable
  protected SignInViewModel2 viewModel;

  @Nullable
  public final TextView titleText;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final TextView valueText;

  @Nullable
  public final ConstraintLayout headerLayout;

  @Nullable
  public final FrameLayout iconContainer;

  @Nullable
  public final TextView labelText;

  @Nullable
  public final ImageView leftIcon;

  @Nullable
  public final RelativeLayout leftPanel;

  @Nullable
  public final ImageView rightIcon;

  @Nullable
  public final RelativeLayout rightPanel;

  @Nullable
  public final TextView descriptionText;

  @Nullable
  public final ConstraintLayout actionLayout;

  @Nullable
  public final RelativeLayout bottomPanel;

  @Nullable
  public final TextView statusText;

  @Nullable
  public final LinearLayout listLayout;

  @Nullable
  public final LinearLayout buttonRow;

  @Nullable
  public final RelativeLayout overlayPanel;

  @Nullable
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @Nullable
  public final ImageView badgeIcon;

  @Nullable
  public final TextView summaryText;

  @Nullable
  public final LinearLayout chipRow;

  @Nullable
  public final TextView detailText;

  @Nullable
  public final LinearLayout extraRow;

  @Nullable
  public final ConstraintLayout progressLayout;

  @Nullable
  public final TextView timeText;

  @Nullable
  public final TextView dateText;

  @Nullable
  public final RelativeLayout menuPanel;

  @Nullable
  public final ImageView menuIcon;

  @Nullable
  public final ScrollView contentScroll;

  @Nullable
  public final TextView titleSecondaryText;

  @Nullable
  public final TextView footnoteText;

  @Nullable
  public final TextView tagText;

  @Nullable
  public final TextView countText;

  @Nullable
  public final ConstraintLayout bottomLayout;

  /**
   * Takes every view positionally, in an order that differs from the field declarations. With
   * seventeen TextView parameters, a subclass that passes them in the wrong order still compiles
   * but wires the wrong views. _localFieldCount is forwarded to ViewDataBinding as the number of
   * observable slots the subclass may register with updateRegistration.
   */
  protected PageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView valueText,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      TextView captionText, FrameLayout iconContainer, RelativeLayout topBar, TextView labelText,
      ImageView leftIcon, RelativeLayout leftPanel, ImageView rightIcon, RelativeLayout rightPanel,
      TextView descriptionText, ConstraintLayout actionLayout, EditText inputField,
      RelativeLayout bottomPanel, TextView statusText, LinearLayout listLayout,
      LinearLayout buttonRow, RelativeLayout overlayPanel, TextView hintText, TextView errorText,
      ImageView badgeIcon, TextView summaryText, EditText searchField, LinearLayout chipRow,
      TextView detailText, LinearLayout extraRow, ConstraintLayout progressLayout,
      TextView timeText, TextView dateText, RelativeLayout menuPanel, ImageView menuIcon,
      ScrollView contentScroll, TextView titleSecondaryText, TextView footnoteText,
      TextView tagText, ImageView thumbnailIcon, TextView countText,
      ConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.searchField = searchField;
    this.topBar = topBar;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.thumbnailIcon = thumbnailIcon;
    this.captionText = captionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.headerLayout = headerLayout;
    this.iconContainer = iconContainer;
    this.labelText = labelText;
    this.leftIcon = leftIcon;
    this.leftPanel = leftPanel;
    this.rightIcon = rightIcon;
    this.rightPanel = rightPanel;
    this.descriptionText = descriptionText;
    this.actionLayout = actionLayout;
    this.bottomPanel = bottomPanel;
    this.statusText = statusText;
    this.listLayout = listLayout;
    this.buttonRow = buttonRow;
    this.overlayPanel = overlayPanel;
    this.hintText = hintText;
    this.errorText = errorText;
    this.badgeIcon = badgeIcon;
    this.summaryText = summaryText;
    this.chipRow = chipRow;
    this.detailText = detailText;
    this.extraRow = extraRow;
    this.progressLayout = progressLayout;
    this.timeText = timeText;
    this.dateText = dateText;
    this.menuPanel = menuPanel;
    this.menuIcon = menuIcon;
    this.contentScroll = contentScroll;
    this.titleSecondaryText = titleSecondaryText;
    this.footnoteText = footnoteText;
    this.tagText = tagText;
    this.countText = countText;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Returns whatever a subclass last stored in viewModel, or null before that.
   */
  @Nullable
  public SignInViewModel2 getViewModel() {
    return viewModel;
  }

  /**
   * Each subclass decides how a new view model is observed and bound, and null is allowed by the
   * annotation.
   */
  public abstract void setViewModel(@Nullable SignInViewModel2 viewModel);

  /**
   * Goes through the component overload, which inflates with a null root and attachToRoot false,
   * so the returned root is detached and gets no layout params from a container.
   */
  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given it supplies layout params, and with attachToRoot true the inflated layout
   * is also added to it.
   */
  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding that ViewDataBinding creates for login_ui_main is a
    // PageLayoutBinding. Otherwise a ClassCastException is thrown here.
    return (PageLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_ui_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PageLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_ui_main, null, false, component);
  }

  /**
   * view must be the root of an inflated login_ui_main layout, because the binding is looked up by
   * that layout id.
   */
  public static PageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PageLayoutBinding) ViewDataBinding.bind(component, view, R.layout.login_ui_main);
  }
}
