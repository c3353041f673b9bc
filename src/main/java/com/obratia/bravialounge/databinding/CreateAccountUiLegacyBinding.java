/*
 * Holds the views of a single-screen sign-up form that combines birth-date, email, password and
 * voucher entry, each with its own title, info or error text, checkbox and background. It also
 * holds a privacy-policy row, a breadcrumb, and next and submit buttons. All 57 views are final,
 * non-null fields that a subclass supplies once through the constructor, so callers reach any of
 * them from this base type without a null check. The CreateAccountActivityViewModel is kept in
 * mViewModel; a subclass implements setViewModel to take it, and getViewModel returns the field as
 * is.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Holds the views that CreateAccountUiLegacyBindingImpl, CreateAccountUiLegacyBindingPortImpl binds as public final fields; a subclass supplies them. */
public abstract class CreateAccountUiLegacyBinding extends ViewDataBinding {
  /**
   * Fields mix short type names such as TextView with full names such as android.widget.TextView.
   * The imports make both refer to the same class, so the spelling has no effect on type or
   * behaviour.
   */
  @NonNull
  public final TextView createAccountAppliedVoucher;

  /**
   * Declared as plain View, so only View methods such as visibility changes are available on it
   * without a cast.
   */
  @NonNull
  public final View createAccountAppliedVoucherUnderline;

  /**
   * The birth date has three EditText fields: this whole-date field and the separate month and
   * year entries further down.
   */
  @NonNull
  public final EditText createAccountBirthDate;

  @NonNull
  public final ImageView createAccountBirthDateCheckbox;

  @NonNull
  public final android.widget.TextView createAccountBirthDateErrorText;

  @NonNull
  public final TextView createAccountBirthDateInfo;

  @NonNull
  public final android.widget.LinearLayout createAccountBirthDateLayout;

  @NonNull
  public final android.widget.LinearLayout createAccountBirthDateMonthBackground;

  @NonNull
  public final android.widget.EditText createAccountBirthDateMonthEntry;

  @NonNull
  public final android.widget.TextView createAccountBirthDateTitle;

  @NonNull
  public final android.widget.LinearLayout createAccountBirthDateYearBackground;

  @NonNull
  public final android.widget.EditText createAccountBirthDateYearEntry;

  /**
   * createAccountBottomLayout, createAccountEntryLayout and createAccountEntryCheckboxesLayout are
   * LinearLayout containers, so their children can be reached through ViewGroup methods.
   */
  @NonNull
  public final android.widget.LinearLayout createAccountBottomLayout;

  @NonNull
  public final android.widget.RelativeLayout createAccountBreadcrumb;

  @NonNull
  public final android.widget.TextView createAccountBreadcrumbText;

  /**
   * Email entry is split into separate fields: the text field, its checkbox, info text,
   * background, error text and title. Each one can be changed on its own.
   */
  @NonNull
  public final android.widget.EditText createAccountEmailAddress;

  @NonNull
  public final ImageView createAccountEmailAddressCheckbox;

  @NonNull
  public final TextView createAccountEmailAddressInfo;

  @NonNull
  public final android.widget.LinearLayout createAccountEmailBackground;

  @NonNull
  public final android.widget.TextView createAccountEmailErrorText;

  @NonNull
  public final android.widget.TextView createAccountEmailTitle;

  @NonNull
  public final RelativeLayout createAccountEntryBirthDate;

  @NonNull
  public final LinearLayout createAccountEntryCheckboxesLayout;

  @NonNull
  public final RelativeLayout createAccountEntryEmail;

  @NonNull
  public final android.widget.LinearLayout createAccountEntryLayout;

  @NonNull
  public final RelativeLayout createAccountEntryPassword;

  /**
   * Two button pairs exist. One is this RelativeLayout with createAccountNextButtonText; the other
   * is submitButton with submitButtonText further down. Each pair is held separately.
   */
  @NonNull
  public final android.widget.RelativeLayout createAccountNextButtonBg;

  @NonNull
  public final android.widget.TextView createAccountNextButtonText;

  /**
   * Password entry mirrors email: the text field, background, checkbox, error text, info text and
   * title are each their own field.
   */
  @NonNull
  public final android.widget.EditText createAccountPassword;

  @NonNull
  public final android.widget.LinearLayout createAccountPasswordBackground;

  @NonNull
  public final ImageView createAccountPasswordCheckbox;

  @NonNull
  public final android.widget.TextView createAccountPasswordErrorText;

  @NonNull
  public final TextView createAccountPasswordInfo;

  @NonNull
  public final android.widget.TextView createAccountPasswordTitle;

  /**
   * Password visibility involves three fields: this ImageView, its RelativeLayout holder below and
   * passwordVisibilityIcon near the end. Two of them are ImageView, so code must pick the right
   * one by name, since the type will not tell them apart.
   */
  @NonNull
  public final ImageView createAccountPasswordVisibilityToggle;

  @NonNull
  public final RelativeLayout createAccountPasswordVisibilityToggleLayout;

  @NonNull
  public final TextView createAccountPrivacyPolicy;

  /**
   * Declared as TextView, so text can be set on it without a cast.
   */
  @NonNull
  public final android.widget.TextView createAccountPrivacyPolicyHyperlink;

  @NonNull
  public final RelativeLayout createAccountPrivacyPolicyLayout;

  @NonNull
  public final ImageView createAccountPrivacyPolicyReadButton;

  @NonNull
  public final TextView createAccountTitle;

  @NonNull
  public final android.widget.TextView createAccountVoucherAppliedTitle;

  /**
   * Voucher entry spans many fields. These are a checkbox, two EditText fields, an entry title,
   * error text, info text and applied info text, credit amount, subscription length, a disclaimer
   * and an applied-voucher title.
   */
  @NonNull
  public final ImageView createAccountVoucherCheckbox;

  /**
   * Both this field and createAccountVoucherCodeEntry are EditText, so the compiler cannot catch
   * code that reads one when it means the other.
   */
  @NonNull
  public final EditText createAccountVoucherCode;

  @NonNull
  public final android.widget.EditText createAccountVoucherCodeEntry;

  @NonNull
  public final android.widget.TextView createAccountVoucherCreditAmount;

  @NonNull
  public final android.widget.TextView createAccountVoucherDisclaimer;

  @NonNull
  public final android.widget.TextView createAccountVoucherEntryTitle;

  @NonNull
  public final android.widget.TextView createAccountVoucherErrorText;

  @NonNull
  public final TextView createAccountVoucherInfo;

  @NonNull
  public final TextView createAccountVoucherInfoApplied;

  @NonNull
  public final RelativeLayout createAccountVoucherLayout;

  @NonNull
  public final android.widget.TextView createAccountVoucherSubscriptionLength;

  @NonNull
  public final android.widget.ImageView passwordVisibilityIcon;

  /**
   * submitButton is a RelativeLayout and submitButtonText is a TextView, so the button container
   * and its label are separate fields.
   */
  @NonNull
  public final android.widget.RelativeLayout submitButton;

  @NonNull
  public final TextView submitButtonText;

  /**
   * One of four view fields without the createAccount prefix, along with passwordVisibilityIcon,
   * submitButton and submitButtonText. Searching by that prefix alone misses them.
   */
  @NonNull
  public final android.widget.LinearLayout voucherEntryBackground;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel mViewModel;

  /**
   * Passes the first three arguments unchanged to ViewDataBinding, then stores the 57 views in
   * declaration order. The slots break down into 24 TextView, 9 LinearLayout, 9 RelativeLayout, 7
   * EditText and 7 ImageView, so same-typed neighbours can be swapped without a compile error. For
   * example, passing the year entry where the month entry goes would leave
   * createAccountBirthDateMonthEntry pointing at the year field. Each argument is stored as given.
   */
  protected CreateAccountUiLegacyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView createAccountAppliedVoucher, View createAccountAppliedVoucherUnderline, EditText createAccountBirthDate, ImageView createAccountBirthDateCheckbox, android.widget.TextView createAccountBirthDateErrorText, TextView createAccountBirthDateInfo, android.widget.LinearLayout createAccountBirthDateLayout, android.widget.LinearLayout createAccountBirthDateMonthBackground, android.widget.EditText createAccountBirthDateMonthEntry, android.widget.TextView createAccountBirthDateTitle, android.widget.LinearLayout createAccountBirthDateYearBackground, android.widget.EditText createAccountBirthDateYearEntry, android.widget.LinearLayout createAccountBottomLayout, android.widget.RelativeLayout createAccountBreadcrumb, android.widget.TextView createAccountBreadcrumbText, android.widget.EditText createAccountEmailAddress, ImageView createAccountEmailAddressCheckbox, TextView createAccountEmailAddressInfo, android.widget.LinearLayout createAccountEmailBackground, android.widget.TextView createAccountEmailErrorText, android.widget.TextView createAccountEmailTitle, RelativeLayout createAccountEntryBirthDate, LinearLayout createAccountEntryCheckboxesLayout, RelativeLayout createAccountEntryEmail, android.widget.LinearLayout createAccountEntryLayout, RelativeLayout createAccountEntryPassword, android.widget.RelativeLayout createAccountNextButtonBg, android.widget.TextView createAccountNextButtonText, android.widget.EditText createAccountPassword, android.widget.LinearLayout createAccountPasswordBackground, ImageView createAccountPasswordCheckbox, android.widget.TextView createAccountPasswordErrorText, TextView createAccountPasswordInfo, android.widget.TextView createAccountPasswordTitle, ImageView createAccountPasswordVisibilityToggle, RelativeLayout createAccountPasswordVisibilityToggleLayout, TextView createAccountPrivacyPolicy, android.widget.TextView createAccountPrivacyPolicyHyperlink, RelativeLayout createAccountPrivacyPolicyLayout, ImageView createAccountPrivacyPolicyReadButton, TextView createAccountTitle, android.widget.TextView createAccountVoucherAppliedTitle, ImageView createAccountVoucherCheckbox, EditText createAccountVoucherCode, android.widget.EditText createAccountVoucherCodeEntry, android.widget.TextView createAccountVoucherCreditAmount, android.widget.TextView createAccountVoucherDisclaimer, android.widget.TextView createAccountVoucherEntryTitle, android.widget.TextView createAccountVoucherErrorText, TextView createAccountVoucherInfo, TextView createAccountVoucherInfoApplied, RelativeLayout createAccountVoucherLayout, android.widget.TextView createAccountVoucherSubscriptionLength, android.widget.ImageView passwordVisibilityIcon, android.widget.RelativeLayout submitButton, TextView submitButtonText, android.widget.LinearLayout voucherEntryBackground) {
    // super must run first in a Java constructor. It sets up the ViewDataBinding state before the
    // final view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.createAccountAppliedVoucher = createAccountAppliedVoucher;
    this.createAccountAppliedVoucherUnderline = createAccountAppliedVoucherUnderline;
    this.createAccountBirthDate = createAccountBirthDate;
    this.createAccountBirthDateCheckbox = createAccountBirthDateCheckbox;
    this.createAccountBirthDateErrorText = createAccountBirthDateErrorText;
    this.createAccountBirthDateInfo = createAccountBirthDateInfo;
    this.createAccountBirthDateLayout = createAccountBirthDateLayout;
    this.createAccountBirthDateMonthBackground = createAccountBirthDateMonthBackground;
    this.createAccountBirthDateMonthEntry = createAccountBirthDateMonthEntry;
    this.createAccountBirthDateTitle = createAccountBirthDateTitle;
    this.createAccountBirthDateYearBackground = createAccountBirthDateYearBackground;
    this.createAccountBirthDateYearEntry = createAccountBirthDateYearEntry;
    this.createAccountBottomLayout = createAccountBottomLayout;
    this.createAccountBreadcrumb = createAccountBreadcrumb;
    this.createAccountBreadcrumbText = createAccountBreadcrumbText;
    this.createAccountEmailAddress = createAccountEmailAddress;
    this.createAccountEmailAddressCheckbox = createAccountEmailAddressCheckbox;
    this.createAccountEmailAddressInfo = createAccountEmailAddressInfo;
    this.createAccountEmailBackground = createAccountEmailBackground;
    this.createAccountEmailErrorText = createAccountEmailErrorText;
    this.createAccountEmailTitle = createAccountEmailTitle;
    this.createAccountEntryBirthDate = createAccountEntryBirthDate;
    this.createAccountEntryCheckboxesLayout = createAccountEntryCheckboxesLayout;
    this.createAccountEntryEmail = createAccountEntryEmail;
    this.createAccountEntryLayout = createAccountEntryLayout;
    this.createAccountEntryPassword = createAccountEntryPassword;
    this.createAccountNextButtonBg = createAccountNextButtonBg;
    this.createAccountNextButtonText = createAccountNextButtonText;
    this.createAccountPassword = createAccountPassword;
    this.createAccountPasswordBackground = createAccountPasswordBackground;
    this.createAccountPasswordCheckbox = createAccountPasswordCheckbox;
    this.createAccountPasswordErrorText = createAccountPasswordErrorText;
    this.createAccountPasswordInfo = createAccountPasswordInfo;
    this.createAccountPasswordTitle = createAccountPasswordTitle;
    this.createAccountPasswordVisibilityToggle = createAccountPasswordVisibilityToggle;
    this.createAccountPasswordVisibilityToggleLayout = createAccountPasswordVisibilityToggleLayout;
    this.createAccountPrivacyPolicy = createAccountPrivacyPolicy;
    this.createAccountPrivacyPolicyHyperlink = createAccountPrivacyPolicyHyperlink;
    this.createAccountPrivacyPolicyLayout = createAccountPrivacyPolicyLayout;
    this.createAccountPrivacyPolicyReadButton = createAccountPrivacyPolicyReadButton;
    this.createAccountTitle = createAccountTitle;
    this.createAccountVoucherAppliedTitle = createAccountVoucherAppliedTitle;
    this.createAccountVoucherCheckbox = createAccountVoucherCheckbox;
    this.createAccountVoucherCode = createAccountVoucherCode;
    this.createAccountVoucherCodeEntry = createAccountVoucherCodeEntry;
    this.createAccountVoucherCreditAmount = createAccountVoucherCreditAmount;
    this.createAccountVoucherDisclaimer = createAccountVoucherDisclaimer;
    this.createAccountVoucherEntryTitle = createAccountVoucherEntryTitle;
    this.createAccountVoucherErrorText = createAccountVoucherErrorText;
    this.createAccountVoucherInfo = createAccountVoucherInfo;
    this.createAccountVoucherInfoApplied = createAccountVoucherInfoApplied;
    this.createAccountVoucherLayout = createAccountVoucherLayout;
    this.createAccountVoucherSubscriptionLength = createAccountVoucherSubscriptionLength;
    this.passwordVisibilityIcon = passwordVisibilityIcon;
    this.submitButton = submitButton;
    this.submitButtonText = submitButtonText;
    this.voucherEntryBackground = voucherEntryBackground;
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel);

  /**
   * A plain read of mViewModel with no side effects; it returns null until a subclass has stored a
   * view model.
   */
  @Nullable
  public com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel getViewModel() {
    return mViewModel;
  }
}
