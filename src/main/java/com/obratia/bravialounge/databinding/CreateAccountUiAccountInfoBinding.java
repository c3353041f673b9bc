/*
 * Collects the views of an account-info sign-up screen into final fields that a subclass sets once
 * through the constructor: email and password entry, checkboxes, the privacy-policy row, the
 * Google sign-in block and the continue button. Every view field is nullable, so code holding this
 * binding must null-check a view before touching it. The CreateAccountActivityViewModel lives in
 * the protected mViewModel field. A subclass implements setViewModel to accept it, and
 * getViewModel hands back whatever that field holds.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that CreateAccountUiAccountInfoBindingImpl binds as public fields (null where the TV layout has no such view); a subclass supplies them. */
public abstract class CreateAccountUiAccountInfoBinding extends ViewDataBinding {
  @Nullable
  public final android.widget.RelativeLayout continueButton;

  @Nullable
  public final android.widget.TextView continueButtonText;

  @Nullable
  public final android.widget.ImageView createAccountBreadcrumb;

  @Nullable
  public final android.widget.TextView createAccountBreadcrumbText;

  /**
   * Email and password are the only two EditText fields in this binding.
   */
  @Nullable
  public final android.widget.EditText createAccountEmailAddress;

  @Nullable
  public final android.widget.ImageView createAccountEmailAddressCheckbox;

  @Nullable
  public final android.widget.TextView createAccountEmailAddressInfo;

  @Nullable
  public final android.widget.ImageView createAccountEmailTitle;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout createAccountEntryContainer;

  @Nullable
  public final android.widget.RelativeLayout createAccountNextButtonText;

  @Nullable
  public final android.widget.TextView createAccountOr;

  @Nullable
  public final android.widget.EditText createAccountPassword;

  @Nullable
  public final android.widget.ImageView createAccountPasswordCheckbox;

  @Nullable
  public final android.widget.TextView createAccountPasswordInfo;

  @Nullable
  public final android.widget.ImageView createAccountPasswordTitle;

  @Nullable
  public final android.widget.TextView createAccountPrivacyPolicy;

  @Nullable
  public final android.widget.LinearLayout createAccountPrivacyPolicyHyperlink;

  @Nullable
  public final android.widget.RelativeLayout createAccountPrivacyPolicyLayout;

  @Nullable
  public final android.widget.ImageView createAccountPrivacyPolicyReadButton;

  /**
   * Declared as TextView, so code gets TextView methods on it without a cast.
   */
  @Nullable
  public final android.widget.TextView createAccountScrollView;

  @Nullable
  public final android.widget.TextView createAccountTitle;

  @Nullable
  public final android.widget.TextView createAccountVoucherMarketingMessage;

  @Nullable
  public final android.widget.TextView emailEntryBackground;

  /**
   * The sign-in button and its icon are both ConstraintLayout, so each can be handled as a view
   * group holding children.
   */
  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout googleSignInButton;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout googleSignInIcon;

  @Nullable
  public final android.widget.TextView googleSignInText;

  @Nullable
  public final android.widget.TextView passwordEntryBackground;

  @Nullable
  public final android.widget.ImageView passwordVisibilityIcon;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout signUpContainer;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel mViewModel;

  /**
   * Takes 29 views after the three ViewDataBinding arguments and stores each in the field of the
   * same name, in declaration order. Twelve of them are TextView and seven are ImageView. A
   * subclass that passes two same-typed views in the wrong slots still compiles, yet wires
   * createAccountTitle, say, to the view meant for createAccountOr. Null is accepted in any view
   * slot.
   */
  protected CreateAccountUiAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout continueButton, android.widget.TextView continueButtonText, android.widget.ImageView createAccountBreadcrumb, android.widget.TextView createAccountBreadcrumbText, android.widget.EditText createAccountEmailAddress, android.widget.ImageView createAccountEmailAddressCheckbox, android.widget.TextView createAccountEmailAddressInfo, android.widget.ImageView createAccountEmailTitle, androidx.constraintlayout.widget.ConstraintLayout createAccountEntryContainer, android.widget.RelativeLayout createAccountNextButtonText, android.widget.TextView createAccountOr, android.widget.EditText createAccountPassword, android.widget.ImageView createAccountPasswordCheckbox, android.widget.TextView createAccountPasswordInfo, android.widget.ImageView createAccountPasswordTitle, android.widget.TextView createAccountPrivacyPolicy, android.widget.LinearLayout createAccountPrivacyPolicyHyperlink, android.widget.RelativeLayout createAccountPrivacyPolicyLayout, android.widget.ImageView createAccountPrivacyPolicyReadButton, android.widget.TextView createAccountScrollView, android.widget.TextView createAccountTitle, android.widget.TextView createAccountVoucherMarketingMessage, android.widget.TextView emailEntryBackground, androidx.constraintlayout.widget.ConstraintLayout googleSignInButton, androidx.constraintlayout.widget.ConstraintLayout googleSignInIcon, android.widget.TextView googleSignInText, android.widget.TextView passwordEntryBackground, android.widget.ImageView passwordVisibilityIcon, androidx.constraintlayout.widget.ConstraintLayout signUpContainer) {
    // Hands the binding component, root view and local field count unchanged to ViewDataBinding
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.continueButtonText = continueButtonText;
    this.createAccountBreadcrumb = createAccountBreadcrumb;
    this.createAccountBreadcrumbText = createAccountBreadcrumbText;
    this.createAccountEmailAddress = createAccountEmailAddress;
    this.createAccountEmailAddressCheckbox = createAccountEmailAddressCheckbox;
    this.createAccountEmailAddressInfo = createAccountEmailAddressInfo;
    this.createAccountEmailTitle = createAccountEmailTitle;
    this.createAccountEntryContainer = createAccountEntryContainer;
    this.createAccountNextButtonText = createAccountNextButtonText;
    this.createAccountOr = createAccountOr;
    this.createAccountPassword = createAccountPassword;
    this.createAccountPasswordCheckbox = createAccountPasswordCheckbox;
    this.createAccountPasswordInfo = createAccountPasswordInfo;
    this.createAccountPasswordTitle = createAccountPasswordTitle;
    this.createAccountPrivacyPolicy = createAccountPrivacyPolicy;
    this.createAccountPrivacyPolicyHyperlink = createAccountPrivacyPolicyHyperlink;
    this.createAccountPrivacyPolicyLayout = createAccountPrivacyPolicyLayout;
    this.createAccountPrivacyPolicyReadButton = createAccountPrivacyPolicyReadButton;
    this.createAccountScrollView = createAccountScrollView;
    this.createAccountTitle = createAccountTitle;
    this.createAccountVoucherMarketingMessage = createAccountVoucherMarketingMessage;
    this.emailEntryBackground = emailEntryBackground;
    this.googleSignInButton = googleSignInButton;
    this.googleSignInIcon = googleSignInIcon;
    this.googleSignInText = googleSignInText;
    this.passwordEntryBackground = passwordEntryBackground;
    this.passwordVisibilityIcon = passwordVisibilityIcon;
    this.signUpContainer = signUpContainer;
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel);

  /**
   * Reads mViewModel directly with no side effects, so it returns null until a subclass has stored
   * a view model there.
   */
  @Nullable
  public com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel getViewModel() {
    return mViewModel;
  }
}
