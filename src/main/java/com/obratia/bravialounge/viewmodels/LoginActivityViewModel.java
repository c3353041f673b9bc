/*
 * Holds the state of a login screen for Android data binding: email and password text, their
 * validation results, field background states, error texts and their visibility, display texts,
 * focus-dependent flags and a logging-in flag. Setters store a value and then raise either one
 * generated property id or a full notifyChange, so bound views re-read the getters. Typing into
 * either field runs validation. Validation sets that field's border and error text, then
 * recomputes the stored login-button flag from both validations and the read-and-agree selection.
 * Clicks go to the listener given at construction, and the focus-derived getters read the focused
 * view id kept by the base class.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.Utility.EntryFieldBackgroundState;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;

import static com.obratia.bravialounge.Utility.EntryFieldBackgroundState.FOCUSED;
import static com.obratia.bravialounge.Utility.EntryFieldBackgroundState.INVALID_ENTRY;
import static com.obratia.bravialounge.Utility.EntryFieldBackgroundState.UNFOCUSED;
import static com.obratia.bravialounge.Utility.isEmptyOrNull;
import static com.obratia.bravialounge.Utility.validateEmailAddress;
import static com.obratia.bravialounge.Utility.validatePassword;

/**
 * Implements OnClickListener only to relay clicks to the listener passed in, so this object can
 * itself be set as a click handler.
 */
public class LoginActivityViewModel extends BaseViewModel implements View.OnClickListener {

    /**
     * Starts empty rather than null, so isGoogleLoginButtonEnabled can call isEmpty before any
     * text is entered.
     */
    @Bindable
    private String mEmailAddress = "";

    @Bindable
    private String mPassword = "";

    /**
     * Results of the last validation, and an empty entry resets them to false. Both must be true
     * for either login-button flag to be true.
     */
    private boolean mIsEmailValidated = false;
    private boolean mIsPasswordValidated = false;
    private boolean mIsPasswordTextMasked = true;
    /**
     * Holds the result of updateLoginButtonState. Unlike getMainUiLoginButtonEnabled, it also
     * depends on mReadAndAgreeIsSelected and ignores mLoggingIn.
     */
    private boolean mIsLogInButtonEnabled = false;
    /**
     * Starts true, so until it is cleared the stored button flag depends on the two validations
     * alone.
     */
    private boolean mReadAndAgreeIsSelected = true;
    private String mHeaderText;
    private String mMarketingMessageText;
    private String mEmailHeader;
    private String mEmailRequirementText;
    private String mPasswordHeader;
    private String mPasswordRequirementText;
    private String mEmailHint;
    private String mPasswordHint;
    private String mLoginBreadcrumbText;
    private String mForgotPasswordButtonText;
    private String mLoginButtonText;
    private String mEmailErrorText;
    private String mPasswordErrorText;
    private String mPrivacyPolicyHtmlContent;
    private String mPrivacyPolicyText;
    private String mBufferText;
    private String mGoogleSignInText;
    private GoogleSignInAccount mGoogleSignInAccount;
    /**
     * While true, the main login and Google buttons report disabled and the spinner alpha drops to
     * 0.4.
     */
    private boolean mLoggingIn = false;

    private boolean mIsVoucherMarketingMessageVisible = false;
    private boolean mIsEmailErrorTextVisible = false;
    private boolean mIsPasswordErrorTextVisible = false;

    /**
     * Both fields start UNFOCUSED, and the setters move them to FOCUSED or INVALID_ENTRY as input
     * is validated.
     */
    private EntryFieldBackgroundState EmailBackgroundState = UNFOCUSED;
    private EntryFieldBackgroundState PasswordBackgroundState = UNFOCUSED;

    private View.OnClickListener mOnClickListener;

    /**
     * The focus listener goes into a field inherited from BaseViewModel. The click listener is the
     * target that onClick forwards to.
     */
    public LoginActivityViewModel(View.OnClickListener listener, View.OnFocusChangeListener focusChangeListener) {
        mOnClickListener = listener;
        mOnFocusChangeListener = focusChangeListener;
    }

    @Override
    public void setFocusedViewId(int focusedViewId) {
        // The base call must come first so the focus-derived getters read the new id when the four
        // properties below are refreshed.
        super.setFocusedViewId(focusedViewId);

        // Numeric arguments are generated data-binding property ids
        notifyPropertyChanged(156);
        notifyPropertyChanged(354);
        notifyPropertyChanged(367);
        notifyPropertyChanged(368);
    }

    @Bindable
    public boolean getVoucherMarketingMessageVisible() {
        return mIsVoucherMarketingMessageVisible;
    }

    public void setVoucherMarketingMessageVisible(Context context) {
        // True only when a device voucher code exists (neither null nor empty) and the manual
        // voucher preference is true. If either condition fails, the message stays hidden.
        mIsVoucherMarketingMessageVisible = !isEmptyOrNull(BraviaAppManager.getDeviceVoucherCode(context))
                && BraviaAppManager.getBooleanPreference(context, "bc.IS_DEVICE_VOUCHER_MANUAL");

        notifyPropertyChanged(603);
    }

    @Bindable
    public boolean getPasswordVisibilityIconVisibility() {
        // Stays true when focus moves from the password field to the icon itself, so the icon
        // remains shown while it is being pressed.
        return mFocusedViewId == R.id.login_password
                || mFocusedViewId == R.id.password_visibility_icon;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        mEmailAddress = emailAddress;

        // Clearing the field is not treated as an error: validation resets, the border returns to
        // FOCUSED and the error text is hidden.
        if (isEmptyOrNull(mEmailAddress)) {
            mIsEmailValidated = false;
            setEmailBackgroundState(FOCUSED);
            setEmailErrorTextVisible(false);
        }
        else {
            // The validation setter updates the border and error visibility first. The format
            // error text is then filled in only when the address was rejected.
            this.setEmailAddressIsValidated(validateEmailAddress(getEmailAddress()));

            if (!mIsEmailValidated) {
                setEmailErrorText(StringManager.getText(StringManager.StringKey.error_invalid_email_format));
            }
        }

        // Runs on every edit, so any change that leaves either field empty or invalid turns the
        // stored button flag off immediately.
        updateLoginButtonState();
        notifyPropertyChanged(203);
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;

        if (isEmptyOrNull(mPassword)) {
            mIsPasswordValidated = false;
            setPasswordBackgroundState(FOCUSED);
            setPasswordErrorTextVisible(false);
        }
        else {
            this.setPasswordIsValidated(validatePassword(getPassword()));

            if (!mIsPasswordValidated) {
                // setPasswordErrorText raises no notification of its own. The notifyChange inside
                // updateLoginButtonState, which follows, makes bound views pick up this text.
                setPasswordErrorText(StringManager.getText(StringManager.StringKey.error_invalid_password_format));
            }
        }

        updateLoginButtonState();
        notifyPropertyChanged(203);
    }

    @Override
    public void onClick(View view) {
        // Forwards every click, whatever the view, to the listener given at construction.
        mOnClickListener.onClick(view);
    }

    @Bindable
    public boolean isEmailAddressValidated() {
        return mIsEmailValidated;
    }

    public void setEmailAddressIsValidated(boolean isValid) {
        mIsEmailValidated = isValid;
        // A valid entry keeps the focused border. An invalid one shows the invalid-entry border
        // and the error text.
        setEmailBackgroundState(mIsEmailValidated ? FOCUSED : INVALID_ENTRY);
        setEmailErrorTextVisible(!mIsEmailValidated);
        // notifyChange refreshes every bound property, which covers the validated flags that have
        // no dedicated notification here.
        notifyChange();
    }

    public void setPasswordIsValidated(boolean isValid) {
        mIsPasswordValidated = isValid;
        setPasswordBackgroundState(mIsPasswordValidated ? FOCUSED : INVALID_ENTRY);
        setPasswordErrorTextVisible(!mIsPasswordValidated);
        notifyChange();
    }

    @Bindable
    public boolean getMainUiLoginButtonEnabled() {
        // Ignores the read-and-agree selection and is false during a login. For example, both
        // fields valid with mLoggingIn true gives false.
        return mIsEmailValidated && mIsPasswordValidated && !mLoggingIn;
    }

    @Bindable
    public boolean getEmailAddressFocused() {
        return (mFocusedViewId == R.id.login_email);
    }

    @Bindable
    public boolean getPasswordFocused() {
        return (mFocusedViewId == R.id.login_password);
    }

    @Bindable
    public boolean isPasswordValidated() {
        return mIsPasswordValidated;
    }

    /**
     * This setter and togglePasswordTextVisibility raise the same id, so both paths refresh the
     * same bound property.
     */
    public void setPasswordTextIsMasked(boolean mIsMasked) {
        this.mIsPasswordTextMasked = mIsMasked;
        notifyPropertyChanged(363);
    }

    @Bindable
    public boolean isPasswordTextMasked() {
        return mIsPasswordTextMasked;
    }

    public void togglePasswordTextVisibility() {
        mIsPasswordTextMasked = !mIsPasswordTextMasked;
        notifyPropertyChanged(363);

    }

    @Bindable
    public String getPasswordVisibilityIconContentDescription() {
        // Describes what a press would do: masked text yields the show-password text, and unmasked
        // text yields the hide-password text.
        return mIsPasswordTextMasked ? StringManager.getText(StringManager.StringKey.press_to_show_password)
                : StringManager.getText(StringManager.StringKey.press_to_hide_password);
    }

    @Bindable
    public String getPasswordVisibilityIconAction() {
        return mIsPasswordTextMasked ? StringManager.getText(StringManager.StringKey.unmask_your_password)
                : StringManager.getText(StringManager.StringKey.mask_your_password);
    }

    @Bindable
    public String getEmailHint() {
        return mEmailHint;
    }

    public void setEmailHint(String emailHint) {
        mEmailHint = emailHint;
        notifyPropertyChanged(167);
    }

    @Bindable
    public String getPasswordHint() {
        return mPasswordHint;
    }

    public void setPasswordHint(String passwordHint) {
        mPasswordHint = passwordHint;
        notifyPropertyChanged(356);
    }

    @Bindable
    public String getLoginButtonText() {
        return mLoginButtonText;
    }

    public void setLoginButtonText(String loginButtonText) {
        mLoginButtonText = loginButtonText;
        notifyPropertyChanged(265);
    }

    @Bindable
    public String getForgotPasswordButtonText() {
        return mForgotPasswordButtonText;
    }

    public void setForgotPasswordButtonText(String forgotPasswordButtonText) {
        mForgotPasswordButtonText = forgotPasswordButtonText;
        notifyPropertyChanged(201);
    }

    @Bindable
    public String getHeaderText() {
        return mHeaderText;
    }

    public void setHeaderText(String headerText) {
        mHeaderText = headerText;
        notifyPropertyChanged(209);
    }

    @Bindable
    public String getMarketingMessageText() {
        return mMarketingMessageText;
    }

    public void setMarketingMessageText(String marketingMessageText) {
        mMarketingMessageText = marketingMessageText;
        notifyPropertyChanged(276);
    }

    @Bindable
    public String getEmailRequirementText() {
        return mEmailRequirementText;
    }

    public void setEmailRequirementText(String emailRequirementText) {
        mEmailRequirementText = emailRequirementText;
        notifyPropertyChanged(169);
    }

    @Bindable
    public String getPasswordRequirementText() {
        return mPasswordRequirementText;
    }

    public void setPasswordRequirementText(String passwordRequirementText) {
        mPasswordRequirementText = passwordRequirementText;
        notifyPropertyChanged(362);
    }

    @Bindable
    public boolean isPasswordVisibilityIconFocused() {
        return (mFocusedViewId == R.id.password_visibility_icon);
    }

    /**
     * Static helper that applies an enabled flag directly to the given view. It reads no
     * view-model state.
     */
    public static void updateLogInButtonEnableState(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    @Bindable
    public boolean getLogInButtonEnabled() {
        return mIsLogInButtonEnabled;
    }

    /**
     * Uses notifyChange, so every bound property is refreshed, not only this flag.
     */
    public void setLogInButtonEnabled(boolean isEnabled) {
        mIsLogInButtonEnabled = isEnabled;
        notifyChange();
    }

    @Bindable
    public String getLoginBreadcrumbText() {
        return mLoginBreadcrumbText;
    }

    public void setLoginBreadcrumbText(String loginBreadcrumbText) {
        mLoginBreadcrumbText = loginBreadcrumbText;
        notifyPropertyChanged(264);
    }

    @Bindable
    public String getEmailHeader() {
        return mEmailHeader;
    }

    public void setEmailHeader(String emailHeader) {
        mEmailHeader = emailHeader;
        notifyPropertyChanged(166);
    }

    @Bindable
    public String getPasswordHeader() {
        return mPasswordHeader;
    }

    public void setPasswordHeader(String passwordHeader) {
        mPasswordHeader = passwordHeader;
        notifyPropertyChanged(355);
    }

    @Bindable
    public String getEmailErrorText() {
        return mEmailErrorText;
    }

    public void setEmailErrorText(String emailErrorText) {
        mEmailErrorText = emailErrorText;
        notifyChange();
    }

    @Bindable
    public int getEmailErrorTextVisibility() {
        // Maps the flag to View.VISIBLE or View.GONE, so a hidden error takes no layout space.
        return mIsEmailErrorTextVisible ? View.VISIBLE : View.GONE;
    }

    public void setEmailErrorTextVisible(boolean isVisible) {
        mIsEmailErrorTextVisible = isVisible;
        notifyChange();
    }

    @Bindable
    public String getPasswordErrorText() {
        return mPasswordErrorText;
    }

    public void setPasswordErrorText(String passwordErrorText) {
        mPasswordErrorText = passwordErrorText;
    }

    @Bindable
    public int getPasswordErrorTextVisibility() {
        return mIsPasswordErrorTextVisible ? View.VISIBLE : View.GONE;
    }

    public void setPasswordErrorTextVisible(boolean isVisible) {
        mIsPasswordErrorTextVisible = isVisible;
        notifyChange();
    }


    @Bindable
    public EntryFieldBackgroundState getEmailBackgroundState() {
        return EmailBackgroundState;
    }

    public void setEmailBackgroundState(EntryFieldBackgroundState state) {
        EmailBackgroundState = state;
        notifyPropertyChanged(162);
    }

    @Bindable
    public EntryFieldBackgroundState getPasswordBackgroundState() {
        return PasswordBackgroundState;
    }

    public void setPasswordBackgroundState(EntryFieldBackgroundState state) {
        PasswordBackgroundState = state;
        notifyPropertyChanged(350);
    }

    public static void setBackground(View view, Utility.EntryFieldBackgroundState state) {
        // Picks one border drawable per state. A state outside the three cases leaves the
        // background unchanged.
        switch (state) {
            case FOCUSED:
                view.setBackgroundResource(R.drawable.portrait_edit_text_layout_bg_border_focused);
                break;

            case UNFOCUSED:
                view.setBackgroundResource(R.drawable.portrait_edit_text_layout_bg_border_unfocused);
                break;

            case INVALID_ENTRY:
                view.setBackgroundResource(R.drawable.portrait_edit_text_layout_bg_border_invalid_entry);
                break;
        }
    }

    @Bindable
    public String getPrivacyPolicyHtmlContent() {
        return mPrivacyPolicyHtmlContent;
    }

    public void setPrivacyPolicyHtmlContent(String html) {
        // Stored without any notification, so bound views see the new content only at their next
        // refresh.
        mPrivacyPolicyHtmlContent = html;
    }

    public boolean isReadAndAgreeIsSelected() {
        return mReadAndAgreeIsSelected;
    }

    public void setReadAndAgreeIsSelected(boolean selected) {
        // Changing the selection re-evaluates the stored button flag. For example, clearing it
        // disables the button even with both fields valid.
        mReadAndAgreeIsSelected = selected;
        updateLoginButtonState();
    }

    public void updateLoginButtonState() {
        // Enabled only when both the email and the password have passed validation and the
        // read-and-agree selection is ticked.
        setLogInButtonEnabled(mIsEmailValidated && mIsPasswordValidated && mReadAndAgreeIsSelected);
    }

    @Bindable
    public String getPrivacyPolicyText() {
        return mPrivacyPolicyText;
    }

    public void setPrivacyPolicyText(String text) {
        mPrivacyPolicyText = text;
        notifyPropertyChanged(412);
    }

    public String getBufferText() {
        return mBufferText;
    }

    public void setBufferText(String text) {
        mBufferText = text;
        notifyChange();
    }

    public void setGoogleSignInText(String text) {
        this.mGoogleSignInText = text;
        notifyPropertyChanged(205);
    }

    @Bindable
    public String getGoogleSignInText() {
        return mGoogleSignInText;
    }

    @Bindable
    public boolean isGoogleLoginButtonEnabled() {
        // True only while both fields are empty and no login is running. One character typed into
        // either field turns it false.
        return mEmailAddress.isEmpty() && mPassword.isEmpty() && !mLoggingIn;
    }

    public void setGoogleSignInAccount(GoogleSignInAccount account) {
        // Only stored; no property change is raised.
        mGoogleSignInAccount = account;
    }

    public GoogleSignInAccount getGoogleSignInAccount() {
        return mGoogleSignInAccount;
    }

    public void setLoggingIn(boolean loggingIn) {
        // Refreshes four generated ids instead of a full notifyChange, so only those bound
        // properties re-read their values.
        mLoggingIn = loggingIn;
        notifyPropertyChanged(203);
        notifyPropertyChanged(274);
        notifyPropertyChanged(258);
        notifyPropertyChanged(263);
    }

    @Bindable
    public boolean getLoggingIn() {
        return mLoggingIn;
    }

    @Bindable
    public float getLoadingSpinnerAlpha() {
        // Dims to 0.4 during a login and is fully opaque (1) otherwise.
        if (mLoggingIn) {
            return 0.4f;
        }

        return 1;
    }
}
