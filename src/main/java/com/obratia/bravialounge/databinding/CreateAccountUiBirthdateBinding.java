/*
 * Groups the views of a birth-date sign-up step into final, non-null fields set once by a
 * subclass. These are a full date field, separate month and year entries with their backgrounds,
 * error and info text, a checkbox, a privacy-policy row and a continue button. Code that holds
 * this base type can reach all 16 views without knowing which subclass built it. The
 * CreateAccountActivityViewModel sits in mViewModel, written by a subclass's setViewModel and read
 * back by getViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that CreateAccountUiBirthdateBindingImpl, CreateAccountUiBirthdateBindingPortImpl binds as public final fields; a subclass supplies them. */
public abstract class CreateAccountUiBirthdateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout continueButton;

  @NonNull
  public final android.widget.TextView continueButtonText;

  /**
   * Three EditText fields take birth-date input: this one, the month entry and the year entry.
   */
  @NonNull
  public final android.widget.EditText createAccountBirthDate;

  @NonNull
  public final android.widget.ImageView createAccountBirthDateCheckbox;

  @NonNull
  public final android.widget.TextView createAccountBirthDateErrorText;

  @NonNull
  public final android.widget.TextView createAccountBirthDateInfo;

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

  @NonNull
  public final android.widget.TextView createAccountNextButtonText;

  @NonNull
  public final android.widget.TextView createAccountPrivacyPolicy;

  @NonNull
  public final android.widget.RelativeLayout createAccountPrivacyPolicyLayout;

  @NonNull
  public final android.widget.ImageView createAccountPrivacyPolicyReadButton;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel mViewModel;

  /**
   * Passes the first three arguments unchanged to ViewDataBinding, then stores 16 views in
   * declaration order. Several slots share a type: three EditText, six TextView, three
   * LinearLayout, two RelativeLayout and two ImageView. A swapped pair therefore still compiles
   * but binds the wrong views; for example, the month and year entries could trade places.
   */
  protected CreateAccountUiBirthdateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout continueButton, android.widget.TextView continueButtonText, android.widget.EditText createAccountBirthDate, android.widget.ImageView createAccountBirthDateCheckbox, android.widget.TextView createAccountBirthDateErrorText, android.widget.TextView createAccountBirthDateInfo, android.widget.LinearLayout createAccountBirthDateLayout, android.widget.LinearLayout createAccountBirthDateMonthBackground, android.widget.EditText createAccountBirthDateMonthEntry, android.widget.TextView createAccountBirthDateTitle, android.widget.LinearLayout createAccountBirthDateYearBackground, android.widget.EditText createAccountBirthDateYearEntry, android.widget.TextView createAccountNextButtonText, android.widget.TextView createAccountPrivacyPolicy, android.widget.RelativeLayout createAccountPrivacyPolicyLayout, android.widget.ImageView createAccountPrivacyPolicyReadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.continueButtonText = continueButtonText;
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
    this.createAccountNextButtonText = createAccountNextButtonText;
    this.createAccountPrivacyPolicy = createAccountPrivacyPolicy;
    this.createAccountPrivacyPolicyLayout = createAccountPrivacyPolicyLayout;
    this.createAccountPrivacyPolicyReadButton = createAccountPrivacyPolicyReadButton;
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel);

  /**
   * Returns mViewModel as it stands, which is null until a subclass writes to it.
   */
  @Nullable
  public com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel getViewModel() {
    return mViewModel;
  }
}
