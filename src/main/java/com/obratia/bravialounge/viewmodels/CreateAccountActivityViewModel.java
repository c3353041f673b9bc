/*
 * Holds the state of a multi-step account-creation screen for Android data binding: which page is
 * shown, the entered email, password, voucher and birth date, their validity flags, error and hint
 * strings, and visibility values. Two-way binding calls the setters, which store the input,
 * validate it through Utility, set error text from StringManager and entry background states, then
 * call notifyPropertyChanged for every derived BR property so bound views refresh. Submit
 * focusability and opacity are recomputed from four validity flags plus the submitted flag. Birth
 * dates arrive either as separate month and year fields or as one month/year string, and both
 * paths fill the same month and year integers and the same validated flag. Click and focus events
 * pass through this object to the listeners given at construction.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.StringManager;

import java.time.LocalDate;

/**
 * Derived getters read shared fields, so any setter that changes a field must also notify every BR
 * id computed from it; otherwise bound views keep showing stale values.
 */
public class CreateAccountActivityViewModel extends BaseViewModel implements View.OnFocusChangeListener {
    /**
     * Alpha values for the next button, chosen by updateSubmitButtonFocusability: 0.87 when every
     * validity flag is set and submit has not been clicked, 0.12 otherwise.
     */
    public static final float NEXT_BUTTON_SELECTED_OPACITY = 0.87f;
    public static final float NEXT_BUTTON_DESELECTED_OPACITY = 0.12f;
    /**
     * Alpha values and image resources for the two static checkbox helpers at the end of the
     * class: focused checkboxes draw at full alpha, unfocused ones at half.
     */
    private static final float CHECKBOX_ALPHA_HIGH = 1f;
    private static final float CHECKBOX_ALPHA_LOW = 0.5f;
    private static final int CHECKBOX_FOCUSED_SELECTED = R.mipmap.circular_checkbox_focused_selected;
    private static final int CHECKBOX_FOCUSED_DEFAULT = R.mipmap.circular_checkbox_focused_default;
    private static final int CHECKBOX_FOCUSED_ERROR = R.drawable.ic_checkbox_focused_red;
    private static final int CHECKBOX_UNFOCUSED_SELECTED = R.mipmap.circular_checkbox_selected;
    private static final int CHECKBOX_UNFOCUSED_DEFAULT = R.mipmap.circular_checkbox_default;
    /**
     * Held per instance, so each view model forwards focus events to the listener it was built with.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;
    /**
     * Starting value of mPrivacyPolicyAlpha until setPrivacyPolicyAlpha replaces it.
     */
    private final float INITIAL_ALPHA = 0.5f;
    /**
     * Inclusive month range that both birth date validators check before building a LocalDate.
     */
    private final int MIN_MONTH = 1;
    private final int MAX_MONTH = 12;
    /**
     * Length of a complete month/year entry such as 04/1990: two month digits, the slash and four
     * year digits. validateBirthDate ignores shorter or longer strings, and
     * getBirthDateErrorActivated only reports an error at this length.
     */
    private final int BIRTH_DATE_ENTRY_LENGTH = 7;
    /**
     * LEGACY makes getLegacyUIVisible true and the main, voucher, account info and birth date page
     * flags false until setPageState moves to another page.
     */
    private CreateAccountPageState mPageState = CreateAccountPageState.LEGACY;
    /**
     * The bound input strings start as empty strings rather than null, because
     * isGoogleRegistrationButtonEnabled and isVoucherLocallyValidated call methods on them
     * directly.
     */
    @Bindable
    private String mEmailAddress = "";
    @Bindable
    private String mPassword = "";
    @Bindable
    private String mVoucherCode = "";
    /**
     * Optional reference to the password field; when it is set, setPassword compares against its
     * live text.
     */
    private EditText mPasswordEditText;
    private String mCreateAccountTitle = "";
    private String mVoucherRequiredTitle = "";
    private String mBirthDateHint;
    private String mBirthMonthHint;
    private String mBirthYearHint;
    private String mReadAndAgreeText;
    private String mSubmitButtonText;
    private String mNextButtonText;
    private String mVoucherInfo;
    private String mEmailAddressInfo;
    private String mPasswordInfo;
    private String mBirthdateInfo;
    private String mBirthdateEntryFooter;
    private String mEmailEntryError;
    private String mEmailAddressHint;
    private String mPasswordHint;
    private String mVoucherCodeHint;
    private String mVoucherEntryError;
    private String mPasswordEntryError;
    private String mPromotionTermsAndConditionsText;
    private String mPrivacyPolicyText;
    private String mPrivacyPolicyHyperlinkText;
    private String mBirthdateEntryError;
    private String mBirthDateContentDescription;
    private boolean mPrivacyPolicyHyperlinkUnderline;
    private String mAppliedVoucherCode;
    private String mAppliedVoucherDisclaimer;
    private String mAppliedVoucherCreditAmount;
    private String mAppliedVoucherSubscriptionLength;
    private String mVoucherInfoApplied;
    private String mBreadCrumbText;
    private String mPromotionTermsAndConditionsHyperlinkText;
    private String mTermsOfUseText, mTermsOfUseHyperlinkText;
    private String mTermsOfServiceText, mTermsOfServiceHyperlinkText;
    private String mPrivacyPolicyButtonContentDescription;
    private String mPromoTermsButtonContentDescription;
    private String mTermsOfUseButtonContentDescription;
    private String mTermsOfServiceButtonContentDescription;
    private String mVoucherMarketingMessage;
    /**
     * Stays null until setBirthDate is called; validateBirthDate and getBirthDateErrorActivated
     * both check for null before reading its length.
     */
    @Bindable
    private String mBirthDate;
    private String mOrText;
    private String mGoogleSignInText;
    /**
     * Resource id of the view that currently has focus; the four is...IdFocused getters compare
     * against it instead of storing their own flags.
     */
    private int mFocusedViewId;
    /**
     * Minimum age passed to Utility.isUserAgeValid and formatted into the birth date error text;
     * it defaults to 18.
     */
    private int mAgeRestriction = 18;
    private int mBirthDateInfoVisibility = View.GONE;
    private int mEmailAddressInfoVisibility = View.GONE;
    private int mVoucherInfoVisibility = View.GONE;
    private int mVoucherInfoAppliedVisibility = View.GONE;
    private boolean mAppliedVoucherUnderlineIsVisible = false;
    private boolean mReadAndAgreeUnderlineIsVisible = false;
    private boolean mIsPasswordMasked = true;
    private boolean mIsPasswordVisibilityIconVisible = false;
    private boolean mIsPasswordVisibilityIconFocused = false;
    /**
     * These four flags together gate submit focusability; each is written only through its own
     * setter, which also recomputes focusability.
     */
    private boolean mVoucherIsValidated = false;
    private boolean mEmailIsValidated = false;
    private boolean mPasswordIsValidated = false;
    private boolean mBirthDateIsValidated = false;
    private boolean mBirthDateErrorActivated = false;
    private boolean mOriginalVoucherIsVisible = true;
    private boolean mAppliedVoucherIsVisible = false;
    private boolean mUIVisible = false;
    private boolean mLoadingVisible = false;
    private boolean mSubmitButtonFocusability = false;
    private boolean mCreateAccountVoucherCodeEnabled = true;
    private boolean mIsPrivacyPolicyVisible = true;
    /**
     * Set while a voucher check is in flight, so the voucher continue button stays disabled even
     * when the code has the right length.
     */
    private boolean mIsValidatingVoucher = false;
    /**
     * The API key refresh and login/registration flags both disable the Google and regular
     * registration buttons while they are true.
     */
    private boolean mRefreshingApiKey = false;
    private boolean mLoggingInOrRegistering = false;
    private boolean mReadAndAgreeFocused = false;
    private boolean mBirthDateFocused = false;
    private boolean mPasswordFocused = false;
    private boolean mEmailAddressFocused = false;
    private boolean mContinueButtonFocused = false;
    private boolean mTermsOfServiceFocused = false;
    private boolean mTermsOfUseFocused = false;
    private boolean mTermsAndConditionsFocused = false;
    private boolean mTermsOfServiceIsValid = false;
    private boolean mTermsOfUseIsValid = false;
    private boolean mTermsAndConditionsIsValid = false;
    private boolean mVoucherCodeGetFocus = false;
    private boolean mEmailAddressGetFocus = false;
    private boolean mBirthDateGetFocus = false;
    /**
     * Once true, updateSubmitButtonFocusability keeps submit unfocusable and dimmed whatever the
     * validity flags say.
     */
    private boolean mSubmitClicked = false;
    private GoogleSignInAccount mGoogleSignInAccount;
    private float mNextButtonOpacity = NEXT_BUTTON_DESELECTED_OPACITY;
    private float mPrivacyPolicyAlpha = INITIAL_ALPHA;
    /**
     * Background state of each entry field; the validators switch these between FOCUSED, UNFOCUSED
     * and INVALID_ENTRY.
     */
    private Utility.EntryFieldBackgroundState EmailBackgroundState = Utility.EntryFieldBackgroundState.UNFOCUSED;
    private Utility.EntryFieldBackgroundState PasswordBackgroundState = Utility.EntryFieldBackgroundState.UNFOCUSED;
    private Utility.EntryFieldBackgroundState BirthdateMonthBackgroundState = Utility.EntryFieldBackgroundState.UNFOCUSED;
    private Utility.EntryFieldBackgroundState BirthdateYearBackgroundState = Utility.EntryFieldBackgroundState.UNFOCUSED;
    private Utility.EntryFieldBackgroundState mVoucherBackgroundState = Utility.EntryFieldBackgroundState.UNFOCUSED;
    private View.OnClickListener mOnClickListener;
    private TextView.OnEditorActionListener mOnEditorActionListener;
    /**
     * Separator exposed to the birth date layout binding; it is the same character
     * validateBirthDate splits on.
     */
    private String mBirthdayCharacterToAdd = "/";
    private String mCharacterToAdd = "-";
    /**
     * Insertion positions for the two separators, exposed as bindable values with setters so the
     * layout can read and change them.
     */
    private int mPositionToAdd = 5;
    private int mBirthdayPositionToAdd = 3;

    /**
     * Parsed birth month and year; 0 stands for empty or unparsable input. setBirthMonth,
     * setBirthYear and validateBirthDate all write them, so the two-field and single-string inputs
     * share one value.
     */
    private int mBirthMonth, mBirthYear;

    /**
     * The click and focus listeners are installed on views lazily by onClick and onFocusChange.
     * The focus listener is kept in an instance field.
     */
    public CreateAccountActivityViewModel(View.OnClickListener onClickListener, View.OnFocusChangeListener onFocusChangeListener, TextView.OnEditorActionListener onEditorActionListener) {
        mOnClickListener = onClickListener;
        mOnFocusChangeListener = onFocusChangeListener;
        mOnEditorActionListener = onEditorActionListener;
    }

    /**
     * Moving to VOUCHER or BIRTHDATE asks the matching field to take focus. Moving to ACCOUNT_INFO
     * clears the Google sign-in client and drops any stored account, so a Google account chosen
     * earlier does not carry into manual entry.
     */
    public void setPageState(Context context, CreateAccountPageState pageState) {
        mPageState = pageState;
        if (pageState == CreateAccountPageState.VOUCHER) {
            setVoucherCodeGetFocus(true);
        } else if (pageState == CreateAccountPageState.ACCOUNT_INFO) {
            Utility.clearGoogleSignInClient(context);
            mGoogleSignInAccount = null;
        } else if (pageState == CreateAccountPageState.BIRTHDATE) {
            setBirthDateGetFocus(true);
        }
        // Every page visibility getter and the title read mPageState, so all of them are notified
        // after each page change, including for branches that did nothing above.
        notifyPropertyChanged(BR.legacyUIVisible);
        notifyPropertyChanged(BR.mainUIVisible);
        notifyPropertyChanged(BR.voucherUIVisible);
        notifyPropertyChanged(BR.voucherMarketingMessageVisible);
        notifyPropertyChanged(BR.accountInfoUIVisible);
        notifyPropertyChanged(BR.birthDateUIVisible);
        notifyPropertyChanged(BR.createAccountTitle);
    }

    public CreateAccountPageState getPageState() {
        return mPageState;
    }

    /**
     * Only the raw id is stored; the four group-focus flags are derived from it and notified here
     * so their bound views update together.
     */
    @Override
    public void setFocusedViewId(int id) {
        mFocusedViewId = id;
        notifyPropertyChanged(BR.focusedViewId);
        notifyPropertyChanged(BR.voucherIdFocused);
        notifyPropertyChanged(BR.emailIdFocused);
        notifyPropertyChanged(BR.passwordIdFocused);
        notifyPropertyChanged(BR.birthDateIdFocused);
    }

    public void setGoogleSignInAccount(GoogleSignInAccount googleSignInAccount) {
        mGoogleSignInAccount = googleSignInAccount;
    }

    public GoogleSignInAccount getGoogleSignInAccount() {
        return mGoogleSignInAccount;
    }

    // BINDABLE FIELDS ---------------------------------------------------------------------------------------

    @Bindable
    public int getFocusedViewId() {
        return mFocusedViewId;
    }

    @Bindable
    public boolean isEmailIdFocused() {
        return mFocusedViewId == R.id.create_account_email_address;
    }

    @Bindable
    public boolean isPasswordIdFocused() {
        // Includes the visibility icon, so moving focus from the password field to its eye icon
        // still counts as the password group being focused.
        return mFocusedViewId == R.id.create_account_password || mFocusedViewId == R.id.password_visibility_icon;
    }

    @Bindable
    public boolean isVoucherIdFocused() {
        // Three view ids count as voucher focus: the code field, its entry view and the applied
        // voucher view.
        return mFocusedViewId == R.id.create_account_voucher_code || mFocusedViewId == R.id.create_account_voucher_code_entry || mFocusedViewId == R.id.create_account_applied_voucher;
    }

    @Bindable
    public boolean isBirthDateIdFocused() {
        return mFocusedViewId == R.id.create_account_birth_date;
    }

    @Bindable
    public boolean getLegacyUIVisible() {
        return mPageState == CreateAccountPageState.LEGACY;
    }

    @Bindable
    public boolean getMainUIVisible() {
        // Any page other than LEGACY shows the main UI; the page-specific getters below then
        // select which section inside it is shown.
        return mPageState != CreateAccountPageState.LEGACY;
    }

    @Bindable
    public boolean getVoucherUIVisible() {
        return mPageState == CreateAccountPageState.VOUCHER;
    }

    @Bindable
    public boolean getAccountInfoUIVisible() {
        return mPageState == CreateAccountPageState.ACCOUNT_INFO;
    }

    @Bindable
    public boolean getBirthDateUIVisible() {
        return mPageState == CreateAccountPageState.BIRTHDATE;
    }

    @Bindable
    public int getPositionToAdd() {
        return mPositionToAdd;
    }

    public void setPositionToAdd(int positionToAdd) {
        mPositionToAdd = positionToAdd;
        notifyPropertyChanged(BR.positionToAdd);
    }

    @Bindable
    public String getCharacterToAdd() {
        return mCharacterToAdd;
    }

    public void setCharacterToAdd(String characterToAdd) {
        mCharacterToAdd = characterToAdd;
        notifyPropertyChanged(BR.characterToAdd);
    }

    @Bindable
    public int getBirthdayPositionToAdd() {
        return mBirthdayPositionToAdd;
    }

    public void setBirthdayPositionToAdd(int positionToAdd) {
        mBirthdayPositionToAdd = positionToAdd;
        notifyPropertyChanged(BR.birthdayPositionToAdd);
    }

    @Bindable
    public String getBirthdayCharacterToAdd() {
        return mBirthdayCharacterToAdd;
    }

    public void setBirthdayCharacterToAdd(String cPositionToAdd) {
        mBirthdayCharacterToAdd = cPositionToAdd;
        notifyPropertyChanged(BR.birthdayCharacterToAdd);
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    /**
     * Validation runs before the focusability update, so updateSubmitButtonFocusability sees the
     * new email flag. Both registration button states are notified because the Google button is
     * enabled only while email and password are empty.
     */
    public void setEmailAddress(String emailAddress) {
        mEmailAddress = emailAddress;
        setEmailAddressIsValidated(Utility.validateEmailAddress(getEmailAddress()));
        updateSubmitButtonFocusability();
        notifyPropertyChanged(BR.registrationSubmitButtonEnabled);
        notifyPropertyChanged(BR.googleRegistrationButtonEnabled);
    }

    public EditText getPasswordEditText() {
        return mPasswordEditText;
    }

    public void setPasswordEditText(EditText editText) {
        mPasswordEditText = editText;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * If a password EditText is attached and its text length differs from the bound value, the
     * EditText content wins. For example, a bound "abc" with the field showing "abcd" stores
     * "abcd". The value must be non-null whenever an EditText is attached, because its length is
     * read.
     */
    public void setPassword(String password) {

        mPassword = password;
        if (mPasswordEditText != null && mPassword.length() != mPasswordEditText.getText().length()) {
            mPassword = mPasswordEditText.getText().toString();
        }
        setPasswordIsValidated(Utility.validatePassword(mPassword));
        updateSubmitButtonFocusability();
        notifyPropertyChanged(BR.registrationSubmitButtonEnabled);
        notifyPropertyChanged(BR.googleRegistrationButtonEnabled);
    }

    /**
     * Returns the same stored password as getPassword; there is no separate confirmation value.
     */
    public String getConfirmPassword() {
        return mPassword;
    }

    public String getVoucherCode() {
        return mVoucherCode;
    }

    /**
     * Trims before storing, so a null argument throws here. A code whose length is not 9 clears
     * the validated flag, and a 9-character code leaves the flag as it was.
     */
    public void setVoucherCode(String voucherCode) {
        mVoucherCode = voucherCode.trim();
        if (voucherCode.length() != 9)
            setVoucherIsValidated(false);
        notifyPropertyChanged(BR.voucherLocallyValidated);
        notifyPropertyChanged(BR.voucherContinueButtonEnabled);
    }

    /**
     * Returns an empty string for 0 or negative values, so an unparsed or cleared month shows an
     * empty field instead of "0"; validateBirthDatePortrait relies on this to detect missing
     * input.
     */
    @Bindable
    public String getBirthMonth() {
        return mBirthMonth > 0 ? mBirthMonth + "" : "";
    }

    /**
     * Input that does not parse, such as an empty string or "ab", becomes 0. A negative value such
     * as "-3" parses but still reads back as empty. Passing true tells validateBirthDatePortrait
     * that the month field was the one edited.
     */
    public void setBirthMonth(String birthMonth) {
        try {
            mBirthMonth = Integer.parseInt(birthMonth);
        } catch (NumberFormatException e) {
            mBirthMonth = 0;
        }
        notifyPropertyChanged(BR.birthMonth);
        validateBirthDatePortrait(true);
    }

    @Bindable
    public String getBirthYear() {
        return mBirthYear > 0 ? mBirthYear + "" : "";
    }

    /**
     * Same parsing rules as setBirthMonth; passing false to validateBirthDatePortrait marks the
     * year field as the one edited.
     */
    public void setBirthYear(String birthYear) {
        try {
            mBirthYear = Integer.parseInt(birthYear);
        } catch (NumberFormatException e) {
            mBirthYear = 0;
        }
        notifyPropertyChanged(BR.birthYear);
        validateBirthDatePortrait(false);
    }

    /**
     * Raw integer accessors that can return 0 or a negative number, unlike the string getters,
     * which hide such values.
     */
    public int getDateOfBirthMonth() {
        return mBirthMonth;
    }

    public int getDateOfBirthYear() {
        return mBirthYear;
    }

    public String getBirthDate() {
        return mBirthDate;
    }

    /**
     * Storing the string immediately triggers parsing and validation, which also overwrites the
     * separate month and year values.
     */
    public void setBirthDate(String birthDate) {
        mBirthDate = birthDate;
        validateBirthDate();
    }

    /**
     * Converts the flag into a View visibility constant so the layout can bind it directly.
     */
    @Bindable
    public int getAppliedVoucherUnderlineIsVisible() {
        return mAppliedVoucherUnderlineIsVisible ? View.VISIBLE : View.GONE;
    }

    public void setAppliedVoucherUnderlineIsVisible(boolean voucherUnderlineIsVisible) {
        mAppliedVoucherUnderlineIsVisible = voucherUnderlineIsVisible;
        notifyPropertyChanged(BR.appliedVoucherUnderlineIsVisible);
    }

    @Bindable
    public int getReadAndAgreeUnderlineIsVisible() {
        return mReadAndAgreeUnderlineIsVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * Flips the mask on each call; callers that need a specific state must check isPasswordMasked
     * first.
     */
    public void togglePasswordIsMasked() {
        mIsPasswordMasked = !mIsPasswordMasked;
        notifyPropertyChanged(BR.passwordMasked);
    }

    @Bindable
    public boolean isPasswordMasked() {
        return mIsPasswordMasked;
    }

    /**
     * A true value clears any voucher error; a false value leaves the current error text in place.
     * Submit focusability is recomputed because this is one of its four gating flags.
     */
    public void setVoucherIsValidated(boolean voucherIsValidated) {
        mVoucherIsValidated = voucherIsValidated;
        if (voucherIsValidated)
            clearVoucherEntryError();
        notifyPropertyChanged(BR.voucherValidated);
        notifyPropertyChanged(BR.voucherLocallyValidated);
        updateSubmitButtonFocusability();
    }

    @Bindable
    public boolean isVoucherValidated() {
        return mVoucherIsValidated;
    }

    /**
     * A purely local check on the length of the trimmed code, exactly 9 characters, separate from
     * the server-side validated flag.
     */
    @Bindable
    public boolean isVoucherLocallyValidated() {
        return mVoucherCode.length() == 9;
    }

    /**
     * Both the INVISIBLE-based and GONE-based variants read this flag, so both are notified.
     */
    public void setOriginalVoucherIsVisible(boolean originalVoucherIsVisible) {
        mOriginalVoucherIsVisible = originalVoucherIsVisible;
        notifyPropertyChanged(BR.originalVoucherIsVisible);
        notifyPropertyChanged(BR.originalVoucherIsVisiblePortrait);
    }

    /**
     * Hidden state is INVISIBLE here, which keeps the view's layout space, and GONE in the
     * portrait variant, which removes it.
     */
    @Bindable
    public int getOriginalVoucherIsVisible() {
        return mOriginalVoucherIsVisible ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public int getOriginalVoucherIsVisiblePortrait() {
        return mOriginalVoucherIsVisible ? View.VISIBLE : View.GONE;
    }

    public boolean isOriginalVoucherVisible() {
        return mOriginalVoucherIsVisible;
    }

    public void setAppliedVoucherIsVisible(boolean appliedVoucherIsVisible) {
        mAppliedVoucherIsVisible = appliedVoucherIsVisible;
        notifyPropertyChanged(BR.appliedVoucherIsVisible);
        notifyPropertyChanged(BR.appliedVoucherIsVisiblePortrait);
    }

    /**
     * The reverse of the original voucher pair: GONE in this variant, INVISIBLE in the portrait
     * one.
     */
    @Bindable
    public int getAppliedVoucherIsVisible() {
        return mAppliedVoucherIsVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getAppliedVoucherIsVisiblePortrait() {
        return mAppliedVoucherIsVisible ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public String getVoucherEntryError() {
        return mVoucherEntryError;
    }

    public void setVoucherEntryError(String error) {
        mVoucherEntryError = error;
        notifyPropertyChanged(BR.voucherEntryError);
    }

    /**
     * Clearing sets an empty string rather than null, so bound error views receive a value they
     * can render as no text.
     */
    public void clearVoucherEntryError() {
        setVoucherEntryError("");
    }

    @Bindable
    public String getEmailEntryError() {
        return mEmailEntryError;
    }

    public void setEmailEntryError(String error) {
        mEmailEntryError = error;
        notifyPropertyChanged(BR.emailEntryError);
    }

    public void clearEmailEntryError() {
        setEmailEntryError("");
    }

    @Bindable
    public String getPasswordEntryError() {
        return mPasswordEntryError;
    }

    public void setPasswordEntryError(String error) {
        mPasswordEntryError = error;
        notifyPropertyChanged(BR.passwordEntryError);
    }

    public void clearPasswordEntryError() {
        setPasswordEntryError("");
    }

    @Bindable
    public String getBirthdateEntryError() {
        return mBirthdateEntryError;
    }

    public void setBirthdateEntryError(String error) {
        mBirthdateEntryError = error;
        notifyPropertyChanged(BR.birthdateEntryError);
    }

    public void clearBirthdateEntryError() {
        setBirthdateEntryError("");
    }

    /**
     * Computed on demand rather than taken from a stored flag: true only for a complete
     * seven-character entry that failed validation. Partial input therefore never shows an error.
     */
    @Bindable
    public boolean getBirthDateErrorActivated() {
        return mBirthDate != null && mBirthDate.length() == BIRTH_DATE_ENTRY_LENGTH && !mBirthDateIsValidated;
    }

    /**
     * An error is shown only for non-empty, invalid input. An empty field counts as no error, and
     * its background becomes FOCUSED only if the email view currently has focus.
     */
    public void setEmailAddressIsValidated(boolean emailIsValidated) {
        mEmailIsValidated = emailIsValidated;
        if (!Utility.isEmptyOrNull(mEmailAddress) && !emailIsValidated) {
            // The flag was just set to false, so this ternary resolves to INVALID_ENTRY.
            setEmailBackgroundState(isEmailAddressValidated() ? Utility.EntryFieldBackgroundState.FOCUSED : Utility.EntryFieldBackgroundState.INVALID_ENTRY);
            setEmailEntryError(StringManager.getText(StringManager.StringKey.error_invalid_email_format));
        } else {
            clearEmailEntryError();
            if (isEmailIdFocused())
                setEmailBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
        }
        notifyPropertyChanged(BR.emailAddressValidated);
        // Notifies accountInfoValidated because getAccountInfoValidated combines the email and
        // password flags.
        notifyPropertyChanged(BR.accountInfoValidated);
    }

    @Bindable
    public boolean isEmailAddressValidated() {
        return mEmailIsValidated;
    }

    /**
     * Follows the same rules as the email version: error and INVALID_ENTRY only for non-empty
     * invalid input, and otherwise the error is cleared and the background refocused if the
     * password group has focus.
     */
    public void setPasswordIsValidated(boolean passwordIsValidated) {
        mPasswordIsValidated = passwordIsValidated;
        if (!Utility.isEmptyOrNull(mPassword) && !passwordIsValidated) {
            setPasswordBackgroundState(isPasswordValidated() ? Utility.EntryFieldBackgroundState.FOCUSED : Utility.EntryFieldBackgroundState.INVALID_ENTRY);
            setPasswordEntryError(StringManager.getText(StringManager.StringKey.error_invalid_password_format));
        } else {
            clearPasswordEntryError();
            if (isPasswordIdFocused())
                setPasswordBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
        }
        notifyPropertyChanged(BR.passwordValidated);
        notifyPropertyChanged(BR.accountInfoValidated);
    }

    @Bindable
    public boolean isPasswordValidated() {
        return mPasswordIsValidated;
    }

    /**
     * Also notifies registrationSubmitButtonEnabled, which depends directly on this flag, and
     * recomputes submit focusability.
     */
    public void setBirthDateIsValidated(boolean birthDateIsValidated) {
        mBirthDateIsValidated = birthDateIsValidated;
        if (birthDateIsValidated)
            clearBirthdateEntryError();
        notifyPropertyChanged(BR.birthDateValidated);
        notifyPropertyChanged(BR.registrationSubmitButtonEnabled);
        updateSubmitButtonFocusability();
    }

    @Bindable
    public boolean isBirthDateValidated() {
        return mBirthDateIsValidated;
    }

    /**
     * The argument says which field was edited: setBirthMonth passes true and setBirthYear passes
     * false. It chooses which field gets the FOCUSED background. The result is true only when both
     * fields parse, the month is in 1 to 12, and the age check passes for the first day of that
     * month.
     */
    public boolean validateBirthDatePortrait(boolean monthIsValid) {
        // Resets the flag first, so every early return below leaves the birth date invalid and
        // submit unfocusable.
        setBirthDateIsValidated(false);

        // A missing month returns before the year is looked at. An empty field sets no error text;
        // it only gives the edited field a focused background.
        if (Utility.isEmptyOrNull(getBirthMonth())) {
            if (monthIsValid)
                setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
            return false;
        } else if (Utility.isEmptyOrNull(getBirthYear())) {
            if (!monthIsValid)
                setBirthdateYearBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
            return false;
        }

        // Safe to parse: the string getters return only the digits of a positive stored integer at
        // this point.
        int month = Integer.parseInt(getBirthMonth());
        int year = Integer.parseInt(getBirthYear());

        // For example, 13 or 0 cannot reach here as 0, because an empty value returned above.
        // Month 13 sets the invalid-month error and marks only the month field invalid.
        if (month < MIN_MONTH || month > MAX_MONTH) {
            setBirthdateEntryError(StringManager.getText(StringManager.StringKey.error_invalid_birth_month));
            setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
            return false;
        } else {
            try {
                // Builds the first day of the entered month. For example, month 4 and year 1990
                // become 1990-04-01, which is then checked against mAgeRestriction.
                if (Utility.isUserAgeValid(LocalDate.of(year, month, 1), mAgeRestriction)) {
                    // Valid input leaves the edited field FOCUSED and the other UNFOCUSED, so
                    // focus styling follows the field the user is typing in.
                    if (monthIsValid) {
                        setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                        setBirthdateYearBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
                    } else {
                        setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState.UNFOCUSED);
                        setBirthdateYearBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
                    }
                    clearBirthdateEntryError();
                    setBirthDateIsValidated(true);
                    // Returns the flag that setBirthDateIsValidated(true) just set, which is true.
                    return isBirthDateValidated();
                } else {
                    setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                    setBirthdateYearBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                    setBirthdateEntryError(StringManager.format(StringManager.StringKey.error_invalid_birthdate_local, mAgeRestriction));
                }
            } catch (Exception e) {
                // Any exception from building the date or from the age check is treated like an
                // underage date: both fields are marked invalid and the age error is shown.
                e.printStackTrace();
                setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                setBirthdateYearBackgroundState(Utility.EntryFieldBackgroundState.INVALID_ENTRY);
                setBirthdateEntryError(StringManager.format(StringManager.StringKey.error_invalid_birthdate_local, mAgeRestriction));
                return false;
            }
        }
        // Reached only after the underage branch, which sets its error state but does not return.
        return false;
    }

    /**
     * Used by the single-string input: it splits a seven-character month/year entry on '/' and
     * validates it. Failures set the footer text rather than the entry error. Input of any other
     * length leaves the flags unchanged, and every path ends in a full refresh.
     */
    public void validateBirthDate() {
        String birthdate = getBirthDate();
        if (birthdate != null && birthdate.length() == BIRTH_DATE_ENTRY_LENGTH) {
            try {
                // For 04/1990 this yields {"04","1990"}. Input without a slash, such as 0419900,
                // yields one element, so reading split[1] throws and the outer catch reports the
                // age error.
                String[] split = birthdate.split("/");

                try {
                    // Writes the shared month and year fields directly, bypassing setBirthMonth
                    // and setBirthYear, so the two-field validator is not triggered from here.
                    mBirthMonth = Integer.parseInt(split[0]);
                } catch (NumberFormatException e) {
                    mBirthMonth = 0;
                }
                notifyPropertyChanged(BR.birthMonth);

                try {
                    mBirthYear = Integer.parseInt(split[1]);
                } catch (NumberFormatException e) {
                    mBirthYear = 0;
                }
                notifyPropertyChanged(BR.birthYear);

                // LocalDate.of throws for month 0 or 13 before the range check on the next line
                // runs; the outer catch handles that case.
                LocalDate birthDate = LocalDate.of(mBirthYear, mBirthMonth, 1);
                // The explicit range test and the age test share one error message: out-of-range
                // months and too-young users both see the age-restriction footer.
                if (mBirthMonth < MIN_MONTH || mBirthMonth > MAX_MONTH || !Utility.isUserAgeValid(birthDate, mAgeRestriction)) {
                    setBirthDateEntryFooter(StringManager.format(StringManager.StringKey.error_invalid_birthdate_local, mAgeRestriction));
                    setBirthDateIsValidated(false);
                } else {
                    setBirthDateIsValidated(true);
                }
            } catch (Exception e) {
                // Any failure while parsing or building the date, including a missing second part,
                // ends as invalid with the age error footer.
                e.printStackTrace();
                setBirthDateEntryFooter(StringManager.format(StringManager.StringKey.error_invalid_birthdate_local, mAgeRestriction));
                setBirthDateIsValidated(false);
            }
        }
        // notifyChange refreshes every binding, covering the month, year, error-activated and
        // submit states, whether or not validation ran.
        notifyChange();
    }

    /**
     * Covers only email and password; the voucher and birth date flags are not part of this value.
     */
    @Bindable
    public boolean getAccountInfoValidated() {
        return mEmailIsValidated && mPasswordIsValidated;
    }

    /**
     * Derives both the focusable flag and the next button alpha from the same condition, so the
     * two always agree after this runs.
     */
    public void updateSubmitButtonFocusability() {
        // All four validity flags must be true and submit not yet clicked. For example, valid
        // email, password and voucher with an unvalidated birth date give false and 0.12.
        if (mVoucherIsValidated && mEmailIsValidated && mPasswordIsValidated && mBirthDateIsValidated && !isSubmitClicked()) {
            mSubmitButtonFocusability = true;
            mNextButtonOpacity = NEXT_BUTTON_SELECTED_OPACITY;
        } else {
            mSubmitButtonFocusability = false;
            mNextButtonOpacity = NEXT_BUTTON_DESELECTED_OPACITY;
        }
        notifyPropertyChanged(BR.submitButtonFocusability);
        notifyPropertyChanged(BR.nextButtonOpacity);
    }

    @Bindable
    public boolean getSubmitButtonFocusability() {
        return mSubmitButtonFocusability;
    }

    public void setUIVisible(boolean uiVisible) {
        mUIVisible = uiVisible;
        notifyPropertyChanged(BR.uIVisible);
    }

    @Bindable
    public int getUIVisible() {
        return mUIVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * Loading and the main UI are kept mutually exclusive: showing the loader hides the UI, and
     * hiding it shows the UI.
     */
    public void setLoadingVisible(boolean loadingIsVisible) {
        if (loadingIsVisible) {
            mUIVisible = false;
        } else {
            mUIVisible = true;
        }
        mLoadingVisible = loadingIsVisible;
        notifyPropertyChanged(BR.uIVisible);
        notifyPropertyChanged(BR.loadingVisible);
    }

    @Bindable
    public int getLoadingVisible() {
        return mLoadingVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getCreateAccountTitle() {
        // The voucher page shows its own title; every other page, LEGACY included, shows the
        // create-account title. This is why setPageState notifies createAccountTitle.
        return mPageState == CreateAccountPageState.VOUCHER ? mVoucherRequiredTitle : mCreateAccountTitle;
    }

    public void setCreateAccountTitle(String CreateAccountTitle) {
        mCreateAccountTitle = CreateAccountTitle;
        notifyPropertyChanged(BR.createAccountTitle);
    }

    public void setVoucherRequiredTitle(String voucherRequiredTitle) {
        mVoucherRequiredTitle = voucherRequiredTitle;
        notifyPropertyChanged(BR.createAccountTitle);
    }

    @Bindable
    public String getEmailAddressHint() {
        return mEmailAddressHint;
    }

    public void setEmailAddressHint(String mEmailAddressHint) {
        this.mEmailAddressHint = mEmailAddressHint;
        notifyPropertyChanged(BR.emailAddressHint);
    }

    @Bindable
    public String getPasswordHint() {
        return mPasswordHint;
    }

    public void setPasswordHint(String mPasswordHint) {
        this.mPasswordHint = mPasswordHint;
        notifyPropertyChanged(BR.passwordHint);
    }

    @Bindable
    public String getVoucherCodeHint() {
        return mVoucherCodeHint;
    }

    public void setVoucherCodeHint(String mVoucherCodeHint) {
        this.mVoucherCodeHint = mVoucherCodeHint;
        notifyPropertyChanged(BR.voucherCodeHint);
    }

    @Bindable
    public String getBirthDateHint() {
        return mBirthDateHint;
    }

    public void setBirthDateHint(String hint) {
        mBirthDateHint = hint;
        notifyPropertyChanged(BR.birthDateHint);
    }

    @Bindable
    public String getReadAndAgreeText() {
        return mReadAndAgreeText;
    }

    public void setReadAndAgreeText(String str) {
        mReadAndAgreeText = str;
        notifyPropertyChanged(BR.readAndAgreeText);
    }

    @Bindable
    public String getSubmitButtonText() {
        return mSubmitButtonText;
    }

    public void setSubmitButtonText(String str) {
        mSubmitButtonText = str;
        notifyPropertyChanged(BR.submitButtonText);
    }

    @Bindable
    public String getVoucherInfo() {
        return mVoucherInfo;
    }

    public void setVoucherInfo(String str) {
        mVoucherInfo = str;
        notifyPropertyChanged(BR.voucherInfo);
    }

    @Bindable
    public String getEmailAddressInfo() {
        return mEmailAddressInfo;
    }

    public void setEmailAddressInfo(String str) {
        mEmailAddressInfo = str;
        notifyPropertyChanged(BR.emailAddressInfo);
    }

    @Bindable
    public String getPasswordInfo() {
        return mPasswordInfo;
    }

    public void setPasswordInfo(String str) {
        mPasswordInfo = str;
        notifyPropertyChanged(BR.passwordInfo);
    }

    @Bindable
    public String getBirthdateInfo() {
        return mBirthdateInfo;
    }

    public void setBirthdateInfo(String str) {
        mBirthdateInfo = str;
        notifyPropertyChanged(BR.birthdateInfo);
    }

    @Bindable
    public String getBirthdateEntryFooter() {
        return mBirthdateEntryFooter;
    }

    public void setBirthDateEntryFooter(String str) {
        mBirthdateEntryFooter = str;
        notifyPropertyChanged(BR.birthdateEntryFooter);
    }

    @Bindable
    public String getPromotionTermsAndConditionsText() {
        return mPromotionTermsAndConditionsText;
    }

    public void setPromotionTermsAndConditionsText(String termsAndConditions) {
        mPromotionTermsAndConditionsText = termsAndConditions;
        notifyPropertyChanged(BR.promotionTermsAndConditionsText);
    }

    @Bindable
    public String getPrivacyPolicyText() {
        return mPrivacyPolicyText;
    }

    public void setPrivacyPolicyText(String privacyPolicy) {
        mPrivacyPolicyText = privacyPolicy;
        notifyPropertyChanged(BR.privacyPolicyText);
    }

    @Bindable
    public String getPrivacyPolicyHyperlinkText() {
        return mPrivacyPolicyHyperlinkText;
    }

    public void setPrivacyPolicyHyperlinkText(String privacyPolicyHyperlinkText) {
        mPrivacyPolicyHyperlinkText = privacyPolicyHyperlinkText;
        notifyPropertyChanged(BR.privacyPolicyHyperlinkText);
    }

    @Bindable
    public boolean getPrivacyPolicyUnderLine() {
        return mPrivacyPolicyHyperlinkUnderline;
    }

    public void setPrivacyPolicyUnderline(boolean privacyPolicyHyperlinkUnderline) {
        mPrivacyPolicyHyperlinkUnderline = privacyPolicyHyperlinkUnderline;
        notifyPropertyChanged(BR.privacyPolicyUnderLine);
    }

    @Bindable
    public String getTermsOfUseText() {
        return mTermsOfUseText;
    }

    public void setTermsOfUseText(String termsOfUse) {
        mTermsOfUseText = termsOfUse;
        notifyPropertyChanged(BR.termsOfUseText);
    }

    @Bindable
    public String getTermsOfServiceText() {
        return mTermsOfServiceText;
    }

    public void setTermsOfServiceText(String termsOfService) {
        mTermsOfServiceText = termsOfService;
        notifyPropertyChanged(BR.termsOfServiceText);
    }

    @Bindable
    public String getVoucherInfoApplied() {
        return mVoucherInfoApplied;
    }

    public void setVoucherInfoApplied(String str) {
        mVoucherInfoApplied = str;
        notifyPropertyChanged(BR.voucherInfoApplied);
    }

    @Bindable
    public String getAppliedVoucherDisclaimer() {
        return mAppliedVoucherDisclaimer;
    }

    public void setAppliedVoucherDisclaimer(String str) {
        mAppliedVoucherDisclaimer = str;
        notifyPropertyChanged(BR.appliedVoucherDisclaimer);
    }

    @Bindable
    public String getAppliedVoucherCreditAmount() {
        return mAppliedVoucherCreditAmount;
    }

    public void setAppliedVoucherCreditAmount(String str) {
        mAppliedVoucherCreditAmount = str;
        notifyPropertyChanged(BR.appliedVoucherCreditAmount);
    }

    @Bindable
    public String getAppliedVoucherSubscriptionLength() {
        return mAppliedVoucherSubscriptionLength;
    }

    public void setAppliedVoucherSubscriptionLength(String str) {
        mAppliedVoucherSubscriptionLength = str;
        notifyPropertyChanged(BR.appliedVoucherSubscriptionLength);
    }

    @Bindable
    public String getBreadCrumbText() {
        return mBreadCrumbText;
    }

    public void setBreadCrumbText(String breadCrumbText) {
        mBreadCrumbText = breadCrumbText;
        notifyPropertyChanged(BR.breadCrumbText);
    }

    @Bindable
    public String getNextButtonText() {
        return mNextButtonText;
    }

    public void setNextButtonText(String str) {
        mNextButtonText = str;
        notifyPropertyChanged(BR.nextButtonText);
    }

    @Bindable
    public String getPromoTermsButtonContentDescription() {
        return mPromoTermsButtonContentDescription;
    }

    public void setPromoTermsButtonContentDescription(String str) {
        mPromoTermsButtonContentDescription = str;
        notifyPropertyChanged(BR.promoTermsButtonContentDescription);
    }

    @Bindable
    public String getPrivacyPolicyButtonContentDescription() {
        return mPrivacyPolicyButtonContentDescription;
    }

    public void setPrivacyPolicyButtonContentDescription(String str) {
        mPrivacyPolicyButtonContentDescription = str;
        notifyPropertyChanged(BR.privacyPolicyButtonContentDescription);
    }

    @Bindable
    public String getTermsOfUseButtonContentDescription() {
        return mTermsOfUseButtonContentDescription;
    }

    public void setTermsOfUseButtonContentDescription(String str) {
        mTermsOfUseButtonContentDescription = str;
        notifyPropertyChanged(BR.termsOfUseButtonContentDescription);
    }

    @Bindable
    public String getTermsOfServiceButtonContentDescription() {
        return mTermsOfServiceButtonContentDescription;
    }

    public void setTermsOfServiceButtonContentDescription(String str) {
        mTermsOfServiceButtonContentDescription = str;
        notifyPropertyChanged(BR.termsOfServiceButtonContentDescription);
    }

    @Bindable
    public String getBirthDateContentDescription() {
        return mBirthDateContentDescription;
    }

    public void setBirthDateContentDescription(String str) {
        mBirthDateContentDescription = str;
        notifyPropertyChanged(BR.birthDateContentDescription);
    }

    @Bindable
    public String getAppliedVoucherCode() {
        return mAppliedVoucherCode;
    }

    public void setAppliedVoucherCode(String voucherCode) {
        mAppliedVoucherCode = voucherCode;
        notifyPropertyChanged(BR.appliedVoucherCode);
    }

    @Bindable
    public String getVoucherMarketingMessage() {
        return mVoucherMarketingMessage;
    }

    public void setVoucherMarketingMessage(String voucherMarketingMessage) {
        mVoucherMarketingMessage = voucherMarketingMessage;
        notifyPropertyChanged(BR.voucherMarketingMessage);
        notifyPropertyChanged(BR.voucherMarketingMessageVisible);
    }

    @Bindable
    public boolean getVoucherMarketingMessageVisible() {
        // Hidden on the voucher page even when a message is set; setPageState and
        // setVoucherMarketingMessage both notify it because it reads both fields.
        return !Utility.isEmptyOrNull(mVoucherMarketingMessage) && mPageState != CreateAccountPageState.VOUCHER;
    }

    @Bindable
    public String getBirthMonthHint() {
        return mBirthMonthHint;
    }

    public void setBirthMonthHint(String birthMonthHint) {
        mBirthMonthHint = birthMonthHint;
        notifyPropertyChanged(BR.birthMonthHint);
    }

    @Bindable
    public String getBirthYearHint() {
        return mBirthYearHint;
    }

    public void setBirthYearHint(String birthYearHint) {
        mBirthYearHint = birthYearHint;
        notifyPropertyChanged(BR.birthYearHint);
    }

    @Bindable
    public boolean isPasswordVisibilityIconVisible() {
        return mIsPasswordVisibilityIconVisible;
    }

    /**
     * Same flag as isPasswordVisibilityIconVisible, converted to a View visibility constant; the
     * setter notifies both.
     */
    @Bindable
    public int getPasswordIconVisibility() {
        return mIsPasswordVisibilityIconVisible ? View.VISIBLE : View.GONE;
    }

    public void setPasswordVisibilityIconVisible(boolean passwordVisibilityIconVisible) {
        mIsPasswordVisibilityIconVisible = passwordVisibilityIconVisible;
        notifyPropertyChanged(BR.passwordVisibilityIconVisible);
        notifyPropertyChanged(BR.passwordIconVisibility);
    }

    @Bindable
    public boolean isPasswordVisibilityIconFocused() {
        return mIsPasswordVisibilityIconFocused;
    }

    public void setPasswordVisibilityIconFocused(boolean passwordVisibilityIconFocused) {
        mIsPasswordVisibilityIconFocused = passwordVisibilityIconFocused;
        notifyPropertyChanged(BR.passwordVisibilityIconFocused);
    }

    @Bindable
    public Utility.EntryFieldBackgroundState getEmailBackgroundState() {
        return EmailBackgroundState;
    }

    public void setEmailBackgroundState(Utility.EntryFieldBackgroundState EmailBackgroundState) {
        this.EmailBackgroundState = EmailBackgroundState;
        notifyPropertyChanged(BR.emailBackgroundState);
    }

    @Bindable
    public Utility.EntryFieldBackgroundState getPasswordBackgroundState() {
        return PasswordBackgroundState;
    }

    public void setPasswordBackgroundState(Utility.EntryFieldBackgroundState PasswordBackgroundState) {
        this.PasswordBackgroundState = PasswordBackgroundState;
        notifyPropertyChanged(BR.passwordBackgroundState);
    }

    @Bindable
    public Utility.EntryFieldBackgroundState getBirthdateMonthBackgroundState() {
        return BirthdateMonthBackgroundState;
    }

    public void setBirthdateMonthBackgroundState(Utility.EntryFieldBackgroundState BirthdateMonthBackgroundState) {
        this.BirthdateMonthBackgroundState = BirthdateMonthBackgroundState;
        notifyPropertyChanged(BR.birthdateMonthBackgroundState);
    }

    @Bindable
    public Utility.EntryFieldBackgroundState getBirthdateYearBackgroundState() {
        return BirthdateYearBackgroundState;
    }

    public void setBirthdateYearBackgroundState(Utility.EntryFieldBackgroundState BirthdateYearBackgroundState) {
        this.BirthdateYearBackgroundState = BirthdateYearBackgroundState;
        notifyPropertyChanged(BR.birthdateYearBackgroundState);
    }

    @Bindable
    public Utility.EntryFieldBackgroundState getVoucherBackgroundState() {
        return mVoucherBackgroundState;
    }

    public void setVoucherBackgroundState(Utility.EntryFieldBackgroundState VoucherBackgroundState) {
        this.mVoucherBackgroundState = VoucherBackgroundState;
        notifyPropertyChanged(BR.voucherBackgroundState);
    }

    @Bindable
    public float getNextButtonOpacity() {
        return mNextButtonOpacity;
    }

    public void setNextButtonOpacity(float nextButtonOpacity) {
        mNextButtonOpacity = nextButtonOpacity;
        notifyPropertyChanged(BR.nextButtonOpacity);
    }

    @Bindable
    public boolean isCreateAccountVoucherCodeEnabled() {
        return mCreateAccountVoucherCodeEnabled;
    }

    /**
     * Sends no change notification, so bound views see the new value only at a later full refresh
     * such as notifyChange.
     */
    public void setCreateAccountVoucherCodeEnabled(boolean createAccountVoucherCodeEnabled) {
        mCreateAccountVoucherCodeEnabled = createAccountVoucherCodeEnabled;
    }

    @Bindable
    public boolean isPrivacyPolicyVisible() {
        return mIsPrivacyPolicyVisible;
    }

    public void setPrivacyPolicyVisible(boolean b) {
        mIsPrivacyPolicyVisible = b;
        notifyPropertyChanged(BR.privacyPolicyVisible);
    }

    public void setPromotionTermsAndConditionsHyperlinkText(String text) {
        mPromotionTermsAndConditionsHyperlinkText = text;
    }

    public void setTermsOfUseHyperlinkText(String text) {
        mTermsOfUseHyperlinkText = text;
    }

    public void setTermsOfServiceHyperlinkText(String text) {
        mTermsOfServiceHyperlinkText = text;
    }

    @Bindable
    public boolean isBirthDateFocused() {
        return mBirthDateFocused;
    }

    public void setBirthDateFocused(boolean b) {
        mBirthDateFocused = b;

        notifyPropertyChanged(BR.birthDateFocused);
    }

    public void setEmailAddressFocused(boolean b) {
        mEmailAddressFocused = b;
        notifyPropertyChanged(BR.emailAddressFocused);
    }

    @Bindable
    public float getPrivacyPolicyAlpha() {
        return mPrivacyPolicyAlpha;
    }

    public void setPrivacyPolicyAlpha(float alpha) {
        mPrivacyPolicyAlpha = alpha;
        notifyPropertyChanged(BR.privacyPolicyAlpha);
    }

    @Bindable
    public int getBirthDateInfoVisibility() {
        return mBirthDateInfoVisibility;
    }

    /**
     * Visibility setters take raw View constants such as View.VISIBLE or View.GONE; all four start
     * as GONE.
     */
    public void setBirthDateInfoVisibility(int birthDateInfoVisibility) {
        mBirthDateInfoVisibility = birthDateInfoVisibility;
        notifyPropertyChanged(BR.birthDateInfoVisibility);
    }

    @Bindable
    public int getEmailAddressInfoVisibility() {
        return mEmailAddressInfoVisibility;
    }

    public void setEmailAddressInfoVisibility(int emailAddressInfoVisibility) {
        mEmailAddressInfoVisibility = emailAddressInfoVisibility;
        notifyPropertyChanged(BR.emailAddressInfoVisibility);
    }

    @Bindable
    public int getVoucherInfoVisibility() {
        return mVoucherInfoVisibility;
    }

    public void setVoucherInfoVisibility(int voucherInfoVisibility) {
        mVoucherInfoVisibility = voucherInfoVisibility;
        notifyPropertyChanged(BR.voucherInfoVisibility);
    }

    @Bindable
    public int getVoucherInfoAppliedVisibility() {
        return mVoucherInfoAppliedVisibility;
    }

    public void setVoucherInfoAppliedVisibility(int voucherInfoAppliedVisibility) {
        mVoucherInfoAppliedVisibility = voucherInfoAppliedVisibility;
        notifyPropertyChanged(BR.voucherInfoAppliedVisibility);
    }

    @Bindable
    public boolean isVoucherCodeGetFocus() {
        return mVoucherCodeGetFocus;
    }

    /**
     * Each get-focus flag asks the bound field to request focus. setPageState sets the voucher and
     * birth date ones to true, and nothing in this class resets them to false.
     */
    public void setVoucherCodeGetFocus(boolean b) {
        mVoucherCodeGetFocus = b;
        notifyPropertyChanged(BR.voucherCodeGetFocus);
    }

    @Bindable
    public boolean isBirthDateGetFocus() {
        return mBirthDateGetFocus;
    }

    public void setBirthDateGetFocus(boolean b) {
        mBirthDateGetFocus = b;
        notifyPropertyChanged(BR.birthDateGetFocus);
    }

    @Bindable
    public boolean isEmailAddressGetFocus() {
        return mEmailAddressGetFocus;
    }

    public void setEmailAddressGetFocus(boolean b) {
        mEmailAddressGetFocus = b;
        notifyPropertyChanged(BR.emailAddressGetFocus);
    }

    public int getAgeRestriction() {
        return mAgeRestriction;
    }

    /**
     * Sends a full refresh but does not revalidate a birth date already entered; the new limit
     * applies on the next month, year or birth date change.
     */
    public void setAgeRestriction(int ageRestriction) {
        this.mAgeRestriction = ageRestriction;
        notifyChange();
    }

    // BINDABLE FIELDS ---------------------------------------------------------------------------------------

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Installs the listener from the constructor on the view, so later events go straight to
        // it, then forwards this first event so it is not lost. A null listener throws here.
        v.setOnFocusChangeListener(mOnFocusChangeListener);
        mOnFocusChangeListener.onFocusChange(v, hasFocus);
    }

    public TextView.OnEditorActionListener getOnEditorActionListener() {
        return mOnEditorActionListener;
    }

    /**
     * Works the same way as onFocusChange: the first click swaps in the constructor's listener and
     * is forwarded to it, and later clicks bypass this method.
     */
    public void onClick(View v) {
        v.setOnClickListener(mOnClickListener);
        mOnClickListener.onClick(v);
    }

    @Bindable
    public boolean isSubmitClicked() {
        return mSubmitClicked;
    }

    /**
     * Recomputing focusability makes a submitted form unfocusable and dimmed at once; clearing the
     * flag restores it if all four flags still hold.
     */
    public void setSubmitClicked(boolean submitClicked) {
        mSubmitClicked = submitClicked;
        updateSubmitButtonFocusability();
        notifyPropertyChanged(BR.submitClicked);
        notifyPropertyChanged(BR.submitButtonFocusability);
    }

    public void setOrText(String orText) {
        mOrText = orText;
        notifyPropertyChanged(BR.orText);
    }

    @Bindable
    public String getOrText() {
        return mOrText;
    }

    public void setGoogleSignInText(String googleSignInText) {
        mGoogleSignInText = googleSignInText;
        notifyPropertyChanged(BR.googleSignInText);
    }

    @Bindable
    public String getGoogleSignInText() {
        return mGoogleSignInText;
    }

    /**
     * True for a 9-character code with no server check running, so the button cannot start a
     * second check while one is pending.
     */
    @Bindable
    public boolean isVoucherContinueButtonEnabled() {
        return isVoucherLocallyValidated() && !mIsValidatingVoucher;
    }

    public void setIsValidatingVoucher(boolean isValidatingVoucher) {
        mIsValidatingVoucher = isValidatingVoucher;
        notifyPropertyChanged(BR.voucherContinueButtonEnabled);
    }

    @Bindable
    public boolean isGoogleRegistrationButtonEnabled() {
        // Enabled only while both manual fields are empty and nothing is in flight; typing in
        // either field disables Google registration.
        return mEmailAddress.isEmpty() && mPassword.isEmpty() && !mLoggingInOrRegistering && !mRefreshingApiKey;
    }

    @Bindable
    public boolean isRegistrationSubmitButtonEnabled() {
        // Depends only on the birth date flag and the in-flight flags; email, password and voucher
        // validity do not affect this value.
        return mBirthDateIsValidated && !mLoggingInOrRegistering && !mRefreshingApiKey;
    }

    public boolean getRefreshingApiKey() {
        return mRefreshingApiKey;
    }

    public void setRefreshingApiKey(boolean refreshingApiKey) {
        // Notifies the enabled states that depend on it.
        mRefreshingApiKey = refreshingApiKey;
        notifyPropertyChanged(BR.googleRegistrationButtonEnabled);
        notifyPropertyChanged(BR.registrationSubmitButtonEnabled);
    }

    public boolean getLoggingInOrRegistering() {
        return mLoggingInOrRegistering;
    }

    /**
     * Notifies both registration button states because both read this flag.
     */
    public void setLoggingInOrRegistering(boolean loggingInOrRegistering) {
        mLoggingInOrRegistering = loggingInOrRegistering;
        notifyPropertyChanged(BR.googleRegistrationButtonEnabled);
        notifyPropertyChanged(BR.registrationSubmitButtonEnabled);
    }

    /**
     * Focused checkboxes use the focused images at full alpha, and unfocused ones use the plain
     * images at half alpha; selection only chooses between the selected and default image.
     */
    public static void updateCreateAccountCheckboxes(ImageView checkbox, boolean isFocused, boolean isSelected) {
        if (isFocused) {
            if (isSelected)
                checkbox.setImageResource(CHECKBOX_FOCUSED_SELECTED);
            else
                checkbox.setImageResource(CHECKBOX_FOCUSED_DEFAULT);
            checkbox.setAlpha(CHECKBOX_ALPHA_HIGH);
        } else {
            if (isSelected)
                checkbox.setImageResource(CHECKBOX_UNFOCUSED_SELECTED);
            else
                checkbox.setImageResource(CHECKBOX_UNFOCUSED_DEFAULT);
            checkbox.setAlpha(CHECKBOX_ALPHA_LOW);
        }
    }

    /**
     * Like updateCreateAccountCheckboxes, except that a focused, unselected checkbox with an error
     * shows the red error image. Selection takes precedence over the error, and an unfocused
     * checkbox never shows it.
     */
    public static void updateBirthDateCheckbox(ImageView checkbox, boolean isFocused, boolean isSelected, boolean hasError) {
        if (isFocused) {
            if (isSelected)
                checkbox.setImageResource(CHECKBOX_FOCUSED_SELECTED);
            else if (hasError)
                checkbox.setImageResource(CHECKBOX_FOCUSED_ERROR);
            else
                checkbox.setImageResource(CHECKBOX_FOCUSED_DEFAULT);
            checkbox.setAlpha(CHECKBOX_ALPHA_HIGH);
        } else {
            if (isSelected)
                checkbox.setImageResource(CHECKBOX_UNFOCUSED_SELECTED);
            else
                checkbox.setImageResource(CHECKBOX_UNFOCUSED_DEFAULT);
            checkbox.setAlpha(CHECKBOX_ALPHA_LOW);
        }
    }

    /**
     * LEGACY drives the legacy layout; each of the other three values shows the main UI with one
     * section: voucher entry, email and password, or birth date.
     */
    public enum CreateAccountPageState {
        LEGACY,
        VOUCHER,
        ACCOUNT_INFO,
        BIRTHDATE
    }
}
