/*
 * Backs a reset-password screen through data binding, holding the email, password, headings and
 * field states. It forwards clicks and focus changes to the listeners passed to its constructor.
 * Setting the password validates it with Utility.validatePassword, then brings the validated flag,
 * the field background state, the error text and the error's visibility into line with the result.
 * Most setters call notifyChange, so every bound property is read again after any of them.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.StringManager;

public class ResetPasswordActivityViewModel extends BaseObservable implements View.OnClickListener, View.OnFocusChangeListener {
    private String mHeader;
    private String mSubHeader;
    private String mBreadcrumbText;
    private String mEmailAddress;
    private String mPassword;
    private String mSubmitButtonText;
    private String mPasswordHint;
    private String mPasswordHeader;
    private String mPasswordErrorText;

    private boolean mIsPasswordTextMasked = true;
    private boolean mIsPasswordIconFocused = false;
    private boolean mIsPasswordFocused = false;
    private boolean mIsPasswordValidated = false;
    private boolean mIsPasswordErrorTextVisible = false;
    private boolean mIsResetPasswordButtonEnabled = true;
    /**
     * This field belongs to each instance, so setting it through one view model changes only
     * what that view model returns.
     */
    private boolean mResetPasswordVisibilityIconVisible = true;
    /**
     * Both entry fields start in the UNFOCUSED state.
     */
    private Utility.EntryFieldBackgroundState mEmailBackgroundState = Utility.EntryFieldBackgroundState.UNFOCUSED;
    private Utility.EntryFieldBackgroundState mPasswordBackgroundState = Utility.EntryFieldBackgroundState.UNFOCUSED;
    private View.OnClickListener mOnClickListener;
    private View.OnFocusChangeListener mOnFocusChangeListener;

    /**
     * Both listeners are called without a null check, so they must be non-null by the time events
     * arrive.
     */
    public ResetPasswordActivityViewModel(View.OnClickListener onClickListener, View.OnFocusChangeListener onFocusChangeListener) {
        mOnClickListener = onClickListener;
        mOnFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the click listener given to the constructor.
        mOnClickListener.onClick(view);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        mOnFocusChangeListener.onFocusChange(view, b);
    }

    @Bindable
    public String getBreadcrumbText() {
        return mBreadcrumbText;
    }

    public void setBreadcrumbText(String breadcrumbText) {
        mBreadcrumbText = breadcrumbText;
        notifyChange();
    }

    @Bindable
    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        mHeader = header;
        notifyChange();
    }

    @Bindable
    public String getSubHeader() {
        return mSubHeader;
    }

    public void setSubHeader(String subheader) {
        mSubHeader = subheader;
        notifyChange();
    }

    @Bindable
    public String getEmailAddress() {
        return mEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        mEmailAddress = emailAddress;
        // Notifies a single property id, unlike most setters here, which call notifyChange.
        notifyPropertyChanged(155);
    }

    @Bindable
    public Utility.EntryFieldBackgroundState getEmailBackgroundState() {
        return mEmailBackgroundState;
    }

    public void setEmailBackgroundState(Utility.EntryFieldBackgroundState state) {
        mEmailBackgroundState = state;
        notifyChange();
    }

    @Bindable
    public int getResetPasswordVisibilityIconVisibility() {
        return mResetPasswordVisibilityIconVisible ? View.VISIBLE : View.INVISIBLE;
    }

    public void setPasswordVisibilityIconVisible(boolean visible) {
        mResetPasswordVisibilityIconVisible = visible;
        notifyPropertyChanged(458);
    }

    @Bindable
    public boolean isPasswordIconFocused() {
        return mIsPasswordIconFocused;
    }

    public void setPasswordIconFocused(boolean passwordIconFocused) {
        mIsPasswordIconFocused = passwordIconFocused;
        notifyChange();
    }

    @Bindable
    public String getPassword() {
        return mPassword;
    }

    /**
     * An empty or null password sets the background to FOCUSED and hides the error, leaving
     * mIsPasswordValidated at its previous value. A non-empty password is validated. On failure
     * the error text is set first, because setPasswordErrorText sends no notification and relies
     * on the notifyChange inside setPasswordIsValidated to refresh it.
     */
    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
        if (Utility.isEmptyOrNull(mPassword)) {
            setPasswordBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
            setPasswordErrorTextVisible(false);
        }
        else {
            boolean isValidated = Utility.validatePassword(getPassword());
            if (!isValidated) {
                setPasswordErrorText(StringManager.getText(StringManager.StringKey.error_invalid_password_format));
            }
            setPasswordIsValidated(isValidated);
        }
    }

    @Bindable
    public String getPasswordHint() {
        return mPasswordHint;
    }

    public void setPasswordHint(String hint) {
        mPasswordHint = hint;
        notifyChange();
    }

    @Bindable
    public String getPasswordHeader() {
        return mPasswordHeader;
    }

    public void setPasswordHeader(String header) {
        mPasswordHeader = header;
        notifyChange();
    }

    @Bindable
    public Utility.EntryFieldBackgroundState getPasswordBackgroundState() {
        return mPasswordBackgroundState;
    }

    public void setPasswordBackgroundState(Utility.EntryFieldBackgroundState state) {
        mPasswordBackgroundState = state;
        notifyChange();
    }
    
    @Bindable
    public boolean isPasswordTextMasked() {
        return mIsPasswordTextMasked;
    }

    public void togglePasswordTextVisibility() {
        // Flips masking on each call, so two calls return it to masked.
        mIsPasswordTextMasked = !mIsPasswordTextMasked;
        notifyChange();
    }

    @Bindable
    public boolean getPasswordFocused() {
        return mIsPasswordFocused;
    }

    public void setPasswordFocused(boolean focused) {
        mIsPasswordFocused = focused;
        notifyChange();
    }

    @Bindable
    public boolean isPasswordValidated() {
        return mIsPasswordValidated;
    }

    /**
     * Invalid input gives INVALID_ENTRY and a visible error; valid input gives FOCUSED and hides
     * the error. Each nested setter also calls notifyChange, so one call sends three full change
     * notifications.
     */
    public void setPasswordIsValidated(boolean isValidated) {
        mIsPasswordValidated = isValidated;
        setPasswordBackgroundState(isValidated ? Utility.EntryFieldBackgroundState.FOCUSED : Utility.EntryFieldBackgroundState.INVALID_ENTRY);
        setPasswordErrorTextVisible(!mIsPasswordValidated);
        notifyChange();
    }

    @Bindable
    public String getPasswordErrorText() {
        return mPasswordErrorText;
    }

    /**
     * Sends no notification; the new text reaches the view only with a later change notification,
     * such as the one in setPasswordIsValidated.
     */
    public void setPasswordErrorText(String errorText) {
        mPasswordErrorText = errorText;
    }

    @Bindable
    public int getPasswordErrorTextVisibility() {
        // Uses GONE, so the error line takes no space while it is hidden.
        return mIsPasswordErrorTextVisible ? View.VISIBLE : View.GONE;
    }

    public void setPasswordErrorTextVisible(boolean visible) {
        mIsPasswordErrorTextVisible = visible;
        notifyChange();
    }

    @Bindable
    public boolean isResetPasswordButtonEnabled() {
        return mIsResetPasswordButtonEnabled;
    }

    public void setResetPasswordButtonEnabled(boolean enabled) {
        mIsResetPasswordButtonEnabled = enabled;
        notifyChange();
    }

    @Bindable
    public String getSubmitButtonText() {
        return mSubmitButtonText;
    }

    public void setSubmitButtonText(String submitButtonText) {
        mSubmitButtonText = submitButtonText;
        notifyChange();
    }
}
