/*
 * Holds the login_ui_main views as public final fields and also hands the same views to
 * PageLayoutBinding's constructor. The class has two model slots: mViewModel, a
 * LoginActivityViewModel that a subclass's abstract setter fills, and viewModel, a
 * SignInViewModel2 that the override below assigns. The constructor attaches a watcher to each of
 * the email and password fields. From then on, each text change is passed to whichever
 * SignInViewModel2 is set at that moment.
 */
package com.obratia.bravialounge.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.viewmodels.SignInViewModel2;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Holds the views that LoginUiMainBindingImpl, LoginUiMainBindingPortImpl binds as public final fields; a subclass supplies them. */
/**
 * It is also the PageLayoutBinding that the login screen's ContentBinding holds as its header: the
 * same 42 views in the same order, so the sign-in code reaches them under either name.
 */
public abstract class LoginUiMainBinding extends PageLayoutBinding {
  @NonNull
  public final android.widget.TextView bufferText;

  @NonNull
  public final android.widget.TextView emailErrorMessage;

  @NonNull
  public final TextView emailRequirementDetails;

  @NonNull
  public final ConstraintLayout emailSignInContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout googleSignInButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout googleSignInIcon;

  @NonNull
  public final android.widget.TextView googleSignInText;

  @NonNull
  public final FrameLayout loadingSpinnerContainer;

  @NonNull
  public final android.widget.RelativeLayout logInButton;

  @NonNull
  public final TextView logInButtonText;

  @NonNull
  public final ImageView logInEmailAddressCheckbox;

  @NonNull
  public final android.widget.RelativeLayout logInNextButtonBg;

  @NonNull
  public final ImageView logInPasswordCheckbox;

  @NonNull
  public final android.widget.RelativeLayout loginBreadcrumb;

  @NonNull
  public final android.widget.TextView loginBreadcrumbText;

  @NonNull
  public final ConstraintLayout loginContainer;

  /**
   * Watched by a TypedTextWatcher with email set to true.
   */
  @NonNull
  public final android.widget.EditText loginEmail;

  @NonNull
  public final android.widget.RelativeLayout loginEmailBackground;

  @NonNull
  public final android.widget.TextView loginEmailHeader;

  @NonNull
  public final android.widget.LinearLayout loginEmailLayout;

  @NonNull
  public final android.widget.LinearLayout loginEntryFieldLayout;

  @NonNull
  public final RelativeLayout loginForgotPasswordButton;

  @NonNull
  public final TextView loginForgotPasswordText;

  @NonNull
  public final android.widget.TextView loginHeader;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final android.widget.TextView loginNextButtonText;

  /**
   * Watched by a TypedTextWatcher with email set to false.
   */
  @NonNull
  public final android.widget.EditText loginPassword;

  @NonNull
  public final android.widget.LinearLayout loginPasswordBackground;

  @NonNull
  public final android.widget.TextView loginPasswordHeader;

  @NonNull
  public final android.widget.LinearLayout loginPasswordLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout loginPortraitMainLayout;

  @NonNull
  public final TextView loginPrivacyPolicy;

  @NonNull
  public final android.widget.TextView loginPrivacyPolicyHyperlink;

  @NonNull
  public final RelativeLayout loginPrivacyPolicyLayout;

  @NonNull
  public final ImageView loginPrivacyPolicyReadButton;

  @NonNull
  public final android.widget.ScrollView loginScrollView;

  @NonNull
  public final TextView orTextView;

  @NonNull
  public final android.widget.TextView passwordErrorMessage;

  @NonNull
  public final TextView passwordRequirementDetails;

  @NonNull
  public final android.widget.ImageView passwordVisibilityIcon;

  @NonNull
  public final android.widget.TextView recoverPasswordLink;

  @NonNull
  public final ConstraintLayout signInContainer;

  /**
   * Separate from the viewModel field that the watchers read; setting the sign-in model leaves
   * this slot as it was.
   */
  @Bindable
  protected com.obratia.bravialounge.viewmodels.LoginActivityViewModel mViewModel;

  protected LoginUiMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bufferText, android.widget.TextView emailErrorMessage, TextView emailRequirementDetails, ConstraintLayout emailSignInContainer, androidx.constraintlayout.widget.ConstraintLayout googleSignInButton, androidx.constraintlayout.widget.ConstraintLayout googleSignInIcon, android.widget.TextView googleSignInText, FrameLayout loadingSpinnerContainer, android.widget.RelativeLayout logInButton, TextView logInButtonText, ImageView logInEmailAddressCheckbox, android.widget.RelativeLayout logInNextButtonBg, ImageView logInPasswordCheckbox, android.widget.RelativeLayout loginBreadcrumb, android.widget.TextView loginBreadcrumbText, ConstraintLayout loginContainer, android.widget.EditText loginEmail, android.widget.RelativeLayout loginEmailBackground, android.widget.TextView loginEmailHeader, android.widget.LinearLayout loginEmailLayout, android.widget.LinearLayout loginEntryFieldLayout, RelativeLayout loginForgotPasswordButton, TextView loginForgotPasswordText, android.widget.TextView loginHeader, ImageView loginLogo, android.widget.TextView loginNextButtonText, android.widget.EditText loginPassword, android.widget.LinearLayout loginPasswordBackground, android.widget.TextView loginPasswordHeader, android.widget.LinearLayout loginPasswordLayout, androidx.constraintlayout.widget.ConstraintLayout loginPortraitMainLayout, TextView loginPrivacyPolicy, android.widget.TextView loginPrivacyPolicyHyperlink, RelativeLayout loginPrivacyPolicyLayout, ImageView loginPrivacyPolicyReadButton, android.widget.ScrollView loginScrollView, TextView orTextView, android.widget.TextView passwordErrorMessage, TextView passwordRequirementDetails, android.widget.ImageView passwordVisibilityIcon, android.widget.TextView recoverPasswordLink, ConstraintLayout signInContainer) {
    // The views are passed positionally, so adding or moving one means changing this call, this
    // constructor's parameters and the superclass constructor together. Where two neighbouring
    // views share a type, a mismatch compiles and swaps them without any error.
    super(_bindingComponent, _root, _localFieldCount, bufferText, emailErrorMessage, emailRequirementDetails, emailSignInContainer, googleSignInButton, googleSignInIcon, googleSignInText, loadingSpinnerContainer, logInButton, logInButtonText, logInEmailAddressCheckbox, logInNextButtonBg, logInPasswordCheckbox, loginBreadcrumb, loginBreadcrumbText, loginContainer, loginEmail, loginEmailBackground, loginEmailHeader, loginEmailLayout, loginEntryFieldLayout, loginForgotPasswordButton, loginForgotPasswordText, loginHeader, loginLogo, loginNextButtonText, loginPassword, loginPasswordBackground, loginPasswordHeader, loginPasswordLayout, loginPortraitMainLayout, loginPrivacyPolicy, loginPrivacyPolicyHyperlink, loginPrivacyPolicyLayout, loginPrivacyPolicyReadButton, loginScrollView, orTextView, passwordErrorMessage, passwordRequirementDetails, passwordVisibilityIcon, recoverPasswordLink, signInContainer);
    this.bufferText = bufferText;
    this.emailErrorMessage = emailErrorMessage;
    this.emailRequirementDetails = emailRequirementDetails;
    this.emailSignInContainer = emailSignInContainer;
    this.googleSignInButton = googleSignInButton;
    this.googleSignInIcon = googleSignInIcon;
    this.googleSignInText = googleSignInText;
    this.loadingSpinnerContainer = loadingSpinnerContainer;
    this.logInButton = logInButton;
    this.logInButtonText = logInButtonText;
    this.logInEmailAddressCheckbox = logInEmailAddressCheckbox;
    this.logInNextButtonBg = logInNextButtonBg;
    this.logInPasswordCheckbox = logInPasswordCheckbox;
    this.loginBreadcrumb = loginBreadcrumb;
    this.loginBreadcrumbText = loginBreadcrumbText;
    this.loginContainer = loginContainer;
    this.loginEmail = loginEmail;
    this.loginEmailBackground = loginEmailBackground;
    this.loginEmailHeader = loginEmailHeader;
    this.loginEmailLayout = loginEmailLayout;
    this.loginEntryFieldLayout = loginEntryFieldLayout;
    this.loginForgotPasswordButton = loginForgotPasswordButton;
    this.loginForgotPasswordText = loginForgotPasswordText;
    this.loginHeader = loginHeader;
    this.loginLogo = loginLogo;
    this.loginNextButtonText = loginNextButtonText;
    this.loginPassword = loginPassword;
    this.loginPasswordBackground = loginPasswordBackground;
    this.loginPasswordHeader = loginPasswordHeader;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginPortraitMainLayout = loginPortraitMainLayout;
    this.loginPrivacyPolicy = loginPrivacyPolicy;
    this.loginPrivacyPolicyHyperlink = loginPrivacyPolicyHyperlink;
    this.loginPrivacyPolicyLayout = loginPrivacyPolicyLayout;
    this.loginPrivacyPolicyReadButton = loginPrivacyPolicyReadButton;
    this.loginScrollView = loginScrollView;
    this.orTextView = orTextView;
    this.passwordErrorMessage = passwordErrorMessage;
    this.passwordRequirementDetails = passwordRequirementDetails;
    this.passwordVisibilityIcon = passwordVisibilityIcon;
    this.recoverPasswordLink = recoverPasswordLink;
    this.signInContainer = signInContainer;
    // Both watchers are attached during construction, before any model exists. They run on every
    // later change, including text that other code sets programmatically, and they discard changes
    // until setViewModel(SignInViewModel2) is called.
    loginEmail.addTextChangedListener(new TypedTextWatcher(true));
    loginPassword.addTextChangedListener(new TypedTextWatcher(false));
  }

  /**
   * Overloads the SignInViewModel2 setter below. Because the two parameter types are unrelated, a
   * call with a bare null does not compile; the caller must cast it to pick one.
   */
  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.LoginActivityViewModel viewModel);

  /**
   * The sign-in screen's model: what is typed in the email and password fields is handed to it
   * as it changes (see TypedTextWatcher).
   */
  @Override
  public void setViewModel(@Nullable SignInViewModel2 viewModel) {
    // Only the reference changes; no rebind is requested. From the next keystroke on, the watchers
    // send text to this model. Passing null stops forwarding, and earlier text is not replayed.
    this.viewModel = viewModel;
  }

  /** Hands what is typed in the email or password field to the sign-in model, when one is set. */
  private class TypedTextWatcher implements TextWatcher {
    /**
     * Fixed at construction; it chooses which of the two model setters receives the text.
     */
    private final boolean email;

    TypedTextWatcher(boolean email) {
      this.email = email;
    }

    /**
     * Left empty; only the finished text is forwarded.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * Runs after each edit, once the field's content is final, so the model receives the whole
     * current text rather than the changed range.
     */
    @Override
    public void afterTextChanged(Editable typed) {
      // The model is read on each call, not captured, so a model set later receives the following
      // edits.
      if (viewModel == null) return;
      // Example: typing "a" then "b" in the email field calls setTypedEmail with "a" and then with
      // "ab".
      if (email) viewModel.setTypedEmail(typed.toString());
      else viewModel.setTypedPassword(typed.toString());
    }
  }
}
