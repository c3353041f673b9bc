/*
 * Ties the views of R.layout.sign_in_00ac to three view-model variables through Android data
 * binding: an AccountHelpViewModel, an InputViewModel and a TextFieldViewModel. A subclass
 * implements the three setters and writes the protected fields that the public getters return. The
 * static inflate methods build the hierarchy from that layout, and the bind methods wrap a view
 * already inflated from it. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel;

public abstract class SignInBinding3 extends ViewDataBinding {
  /**
   * Receives the fifteen layout members in a fixed order and stores each in the final field of the
   * same name. An implementing class must pass them in exactly this order, because each argument
   * is assigned by position.
   */
  protected SignInBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View divider, ConstraintLayout container, TextView label,
      EditText emailInput, ConstraintLayout headerContainer, ImageView icon, TextView errorText,
      EditText passwordInput, ConstraintLayout footerContainer, TextView forgotPasswordText,
      TextView signUpText, ImageView closeIcon, ImageView logoImage, ButtonStateObservable privacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.container = container;
    this.label = label;
    this.emailInput = emailInput;
    this.headerContainer = headerContainer;
    this.icon = icon;
    this.errorText = errorText;
    this.passwordInput = passwordInput;
    this.footerContainer = footerContainer;
    this.forgotPasswordText = forgotPasswordText;
    this.signUpText = signUpText;
    this.closeIcon = closeIcon;
    this.logoImage = logoImage;
    this.privacyPolicy = privacyPolicy;
  }

  /**
   * The three variables below stay null until their setters run. The getters return the stored
   * references without copying them.
   */
  @Bindable
  protected AccountHelpViewModel signInViewModel;

  @Bindable
  protected InputViewModel loginStatusViewModel;

  @Bindable
  protected TextFieldViewModel registerViewModel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  @Nullable
  public final EditText emailInput;

  @NonNull
  public final ConstraintLayout headerContainer;

  @Nullable
  public final ImageView icon;

  @Nullable
  public final TextView errorText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ConstraintLayout footerContainer;

  @Nullable
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView signUpText;

  @Nullable
  public final ImageView closeIcon;

  @NonNull
  public final ImageView logoImage;

  @Nullable
  public final ButtonStateObservable privacyPolicy;

  /**
   * Each setter is abstract, so how a new variable is stored and when the views refresh depends on
   * the implementing class.
   */
  public abstract void setSignInViewModel(@Nullable AccountHelpViewModel signInViewModel);

  public abstract void setLoginStatusViewModel(@Nullable InputViewModel loginStatusViewModel);

  public abstract void setRegisterViewModel(@Nullable TextFieldViewModel registerViewModel);

  @Nullable
  public AccountHelpViewModel getSignInViewModel() {
    return signInViewModel;
  }

  @Nullable
  public InputViewModel getLoginStatusViewModel() {
    return loginStatusViewModel;
  }

  @Nullable
  public TextFieldViewModel getRegisterViewModel() {
    return registerViewModel;
  }

  @NonNull
  public static SignInBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the caller must add getRoot() to its hierarchy.
    return ViewDataBinding.<SignInBinding3>inflateInternal(inflater, R.layout.sign_in_00ac, null, false, bindingComponent);
  }

  @NonNull
  public static SignInBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Hands root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SignInBinding3>inflateInternal(inflater, R.layout.sign_in_00ac, root, attachToRoot, bindingComponent);
  }

  public static SignInBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInBinding3 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from R.layout.sign_in_00ac; the result is cast to this type.
    return (SignInBinding3)bind(bindingComponent, view, R.layout.sign_in_00ac);
  }
}
