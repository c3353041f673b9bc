/*
 * Holds the views of a voucher-code sign-up step as final nullable fields set once by a subclass.
 * These are the code entry, its background, title and info text, a checkbox, a privacy-policy row
 * and a continue button. Seven of the thirteen are typed as plain View, so only View methods reach
 * them without a cast. The CreateAccountActivityViewModel sits in mViewModel, written through a
 * subclass's setViewModel and read by getViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that CreateAccountUiVoucherBindingPortImpl binds as public fields (null where its layout has no such view); a subclass supplies them. */
public abstract class CreateAccountUiVoucherBinding extends ViewDataBinding {
  @Nullable
  public final android.widget.RelativeLayout continueButton;

  /**
   * Plain View, like the other View-typed fields here, so it must be null-checked and cast before
   * a narrower type's methods can be used.
   */
  @Nullable
  public final View continueButtonText;

  @Nullable
  public final android.widget.TextView createAccountNextButtonText;

  @Nullable
  public final View createAccountPrivacyPolicy;

  @Nullable
  public final View createAccountPrivacyPolicyLayout;

  @Nullable
  public final View createAccountPrivacyPolicyReadButton;

  @Nullable
  public final View createAccountTitle;

  @Nullable
  public final View createAccountVoucherCode;

  @Nullable
  public final View createAccountVoucherCodeCheckbox;

  /**
   * The only EditText field in this binding; it may be null like every other view here.
   */
  @Nullable
  public final android.widget.EditText createAccountVoucherCodeEntry;

  @Nullable
  public final android.widget.TextView createAccountVoucherEntryTitle;

  @Nullable
  public final android.widget.TextView createAccountVoucherInfo;

  @Nullable
  public final android.widget.LinearLayout voucherEntryBackground;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel mViewModel;

  /**
   * Assigns the 13 views in declaration order after passing the first three arguments to
   * ViewDataBinding. Seven slots take any View, so a misordered argument there still compiles and
   * binds the wrong view.
   */
  protected CreateAccountUiVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout continueButton, View continueButtonText, android.widget.TextView createAccountNextButtonText, View createAccountPrivacyPolicy, View createAccountPrivacyPolicyLayout, View createAccountPrivacyPolicyReadButton, View createAccountTitle, View createAccountVoucherCode, View createAccountVoucherCodeCheckbox, android.widget.EditText createAccountVoucherCodeEntry, android.widget.TextView createAccountVoucherEntryTitle, android.widget.TextView createAccountVoucherInfo, android.widget.LinearLayout voucherEntryBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.continueButtonText = continueButtonText;
    this.createAccountNextButtonText = createAccountNextButtonText;
    this.createAccountPrivacyPolicy = createAccountPrivacyPolicy;
    this.createAccountPrivacyPolicyLayout = createAccountPrivacyPolicyLayout;
    this.createAccountPrivacyPolicyReadButton = createAccountPrivacyPolicyReadButton;
    this.createAccountTitle = createAccountTitle;
    this.createAccountVoucherCode = createAccountVoucherCode;
    this.createAccountVoucherCodeCheckbox = createAccountVoucherCodeCheckbox;
    this.createAccountVoucherCodeEntry = createAccountVoucherCodeEntry;
    this.createAccountVoucherEntryTitle = createAccountVoucherEntryTitle;
    this.createAccountVoucherInfo = createAccountVoucherInfo;
    this.voucherEntryBackground = voucherEntryBackground;
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel);

  /**
   * Returns mViewModel unchanged; it is null until a subclass writes a view model into it.
   */
  @Nullable
  public com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel getViewModel() {
    return mViewModel;
  }
}
