/*
 * Holds typed references to the views of the sign_in_2 layout and two bindable view models, and
 * creates instances either by inflating that layout or by binding a view already inflated from it.
 * Each static factory ends in ViewDataBinding's inflateInternal or bind with a binding component,
 * and the overloads without a component pass DataBindingUtil's default one. The class is abstract,
 * so a subclass must implement both setters, while the getters only return the protected fields
 * those setters are expected to fill.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.viewmodels.ResetPasswordViewModel;

public abstract class SignInBinding5 extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @Nullable
  public final ButtonStateObservable toolbar;

  @Nullable
  public final ImageView logoImage;

  @Nullable
  public final RelativeLayout headerContainer;

  @Nullable
  public final TextView titleText;

  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final TextView subtitleText;

  @Nullable
  public final LinearLayout emailRow;

  @Nullable
  public final LinearLayout passwordRow;

  @NonNull
  public final View divider;

  @Nullable
  public final RelativeLayout buttonContainer;

  @Nullable
  public final ImageView showPasswordIcon;

  @Nullable
  public final TextView forgotPasswordText;

  @Nullable
  public final LinearLayout rememberMeRow;

  @Nullable
  public final LinearLayout socialLoginRow;

  @NonNull
  public final TextView signUpText;

  @Nullable
  public final ImageView clearEmailIcon;

  @Nullable
  public final LinearLayout errorRow;

  @Nullable
  public final LinearLayout helpRow;

  @NonNull
  public final EditText passwordInput;

  @Nullable
  public final RelativeLayout footerContainer;

  @Nullable
  public final ImageView googleIcon;

  @Nullable
  public final TextView versionText;

  @Nullable
  public final TextView errorText;

  @Nullable
  public final LinearLayout progressRow;

  @Nullable
  public final ImageView facebookIcon;

  @Nullable
  public final LinearLayout termsRow;

  @Nullable
  public final TextView termsText;

  /**
   * Model for the sign-in inputs; it is null until a setter implementation assigns it, and being
   * protected it is read from outside only through getSignInViewModel.
   */
  @Bindable
  protected InputViewModel signInViewModel;

  /**
   * Reset-password model, null until setViewModel's implementation stores it.
   */
  @Bindable
  protected ResetPasswordViewModel viewModel;

  /**
   * The parameter order differs from the field order: backIcon and toolbar come last, after
   * termsText, so any caller must pass them in those final positions or views will land in the
   * wrong fields.
   */
  protected SignInBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage,
      RelativeLayout headerContainer, TextView titleText, RelativeLayout formContainer,
      TextView subtitleText, LinearLayout emailRow, LinearLayout passwordRow, View divider,
      RelativeLayout buttonContainer, ImageView showPasswordIcon, TextView forgotPasswordText,
      LinearLayout rememberMeRow, LinearLayout socialLoginRow, TextView signUpText,
      ImageView clearEmailIcon, LinearLayout errorRow, LinearLayout helpRow,
      EditText passwordInput, RelativeLayout footerContainer, ImageView googleIcon,
      TextView versionText, TextView errorText, LinearLayout progressRow, ImageView facebookIcon,
      LinearLayout termsRow, TextView termsText, ImageView backIcon, ButtonStateObservable toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.formContainer = formContainer;
    this.subtitleText = subtitleText;
    this.emailRow = emailRow;
    this.passwordRow = passwordRow;
    this.divider = divider;
    this.buttonContainer = buttonContainer;
    this.showPasswordIcon = showPasswordIcon;
    this.forgotPasswordText = forgotPasswordText;
    this.rememberMeRow = rememberMeRow;
    this.socialLoginRow = socialLoginRow;
    this.signUpText = signUpText;
    this.clearEmailIcon = clearEmailIcon;
    this.errorRow = errorRow;
    this.helpRow = helpRow;
    this.passwordInput = passwordInput;
    this.footerContainer = footerContainer;
    this.googleIcon = googleIcon;
    this.versionText = versionText;
    this.errorText = errorText;
    this.progressRow = progressRow;
    this.facebookIcon = facebookIcon;
    this.termsRow = termsRow;
    this.termsText = termsText;
  }

  @Deprecated
  @NonNull
  public static SignInBinding5 inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view is not added to any
    // container and gets no layout params from one; the caller must attach it.
    return (SignInBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_2, null, false, component);
  }

  @NonNull
  public static SignInBinding5 inflateView(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, which makes this the non-deprecated replacement
    // for the overload above.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInBinding5 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params, and a null root means neither happens.
    return (SignInBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_2, root, attachToRoot, component);
  }

  @NonNull
  public static SignInBinding5 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form but with the default binding component.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInBinding5 bindView(@NonNull View view, @Nullable Object component) {
    // The view must already come from sign_in_2; the layout id tells bind which binding to build,
    // and the result is cast to this type.
    return (SignInBinding5)bind(component, view, R.layout.sign_in_2);
  }

  public static SignInBinding5 bindView(@NonNull View view) {
    // Uses the default component, so it is the form to call instead of the deprecated one above.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so a subclass decides how the value is stored and how the bound views react to it.
   */
  public abstract void setSignInViewModel(@Nullable InputViewModel signInViewModel);

  @Nullable
  public InputViewModel getSignInViewModel() {
    // Returns whatever the last setter call stored, or null if none has run.
    return signInViewModel;
  }

  /**
   * Same contract as setSignInViewModel, applied to the reset-password model.
   */
  public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

  @Nullable
  public ResetPasswordViewModel getViewModel() {
    return viewModel;
  }
}
