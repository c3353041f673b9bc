/*
 * Backs a form that asks for an email address, likely for a temporary password. Clicks and focus
 * changes go straight to the two listeners passed in at construction. setEmailAddress runs
 * validation, which drives the field's background state, the error text and whether that error
 * text is shown. Almost every setter calls notifyChange, so one validation pass can trigger
 * several full refreshes. The static updateEmailCheckboxState sets a checkbox image's alpha and
 * drawable from its focus and selection.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.StringManager;

public class TemporaryPasswordActivityViewModel extends BaseObservable implements View.OnClickListener, View.OnFocusChangeListener {
    /*
    EmailErrorTextVisibility State
     */
    private static final int VISIBILITY_VISIBLE = 0;
    /**
     * These values match View.VISIBLE and View.GONE, so getEmailErrorTextVisibility can feed a
     * visibility binding directly.
     */
    private static final int VISIBILITY_GONE = 8;

    /*
    Drawables
     */
    private static final int CIRCULAR_CHECK_BOX_SELECTED = R.mipmap.circular_checkbox_selected;
    /**
     * updateEmailCheckboxState picks one of these four images from the combination of focus and
     * selection.
     */
    private static final int CIRCULAR_CHECK_BOX_DEFAULT = R.mipmap.circular_checkbox_default;
    private static final int CIRCULAR_CHECK_BOX_FOCUSED_SELECTED = R.mipmap.circular_checkbox_focused_selected;
    private static final int CIRCULAR_CHECK_BOX_FOCUSED_DEFAULT = R.mipmap.circular_checkbox_focused_default;

    @Bindable
    private String mEmailAddress;

    //UI Binding Variables
    private String mHeader;
    private String mSubHeader;
    private String mBreadcrumbText;
    private String mEmailHeader;
    private String mEmailHint;
    private String mEmailErrorText;
    private String mSubmitButtonText;
    private boolean mIsEmailAddressFocused = false;
    private boolean mIsEmailValidated = false;
    private boolean mIsEmailErrorTextVisible = false;
    /**
     * The submit button starts enabled and the field background starts UNFOCUSED until input or
     * focus changes them.
     */
    private boolean mIsSubmitButtonEnabled = true;
    private Utility.EntryFieldBackgroundState mEmailBackgroundState = Utility.EntryFieldBackgroundState.UNFOCUSED;
    private View.OnClickListener mOnClickListener;
    private View.OnFocusChangeListener mOnFocusChangeListener;

    /**
     * Both listeners are called without a null check, so the caller must pass non-null listeners.
     */
    public TemporaryPasswordActivityViewModel(View.OnClickListener onClickListener, View.OnFocusChangeListener onFocusChangeListener) {
        mOnClickListener = onClickListener;
        mOnFocusChangeListener = onFocusChangeListener;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        mEmailAddress = emailAddress;

        // With empty or null input, the field shows the focused background and no error, and
        // mIsEmailValidated keeps its previous value.
        if(Utility.isEmptyOrNull(emailAddress)) {
            setEmailBackgroundState(Utility.EntryFieldBackgroundState.FOCUSED);
            setEmailErrorTextVisible(false);
        }
        else {
            // setEmailAddressIsValidated sets the background and error visibility; the error text
            // is filled in afterwards only when validation fails. So an invalid address ends with
            // an INVALID_ENTRY background, a visible error and the invalid-format message.
            setEmailAddressIsValidated(Utility.validateEmailAddress(getEmailAddress()));
            if(!mIsEmailValidated) {
                setEmailErrorText(StringManager.getText(StringManager.StringKey.error_invalid_email_format));
            }
        }
    }
    @Override
    public void onClick(View view) {
        mOnClickListener.onClick(view);
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        mOnFocusChangeListener.onFocusChange(view, hasFocus);
    }

    /**********************
     * BINDABLE VARIABLES *
     **********************/
    @Bindable
    public String getBreadcrumbText() {
        return mBreadcrumbText;
    }
    public void setBreadcrumbText(String breadcrumbText) {
        this.mBreadcrumbText = breadcrumbText;
        notifyChange();
    }
    @Bindable
    public String getHeader() {
        return mHeader;
    }
    public void setHeader(String header) {
        this.mHeader = header;
        notifyChange();
    }
    @Bindable
    public String getSubHeader() {
        return mSubHeader;
    }

    public void setSubHeader(String subHeader) {
        mSubHeader = subHeader;
        notifyChange();
    }
    @Bindable
    public String getEmailHeader() {
        return mEmailHeader;
    }

    public void setEmailHeader(String emailHeader) {
        this.mEmailHeader = emailHeader;
        notifyChange();
    }
    @Bindable
    public String getEmailHint() {
        return mEmailHint;
    }

    public void setEmailHint(String emailHint) {
        this.mEmailHint = emailHint;
        notifyChange();
    }
    @Bindable
    public Utility.EntryFieldBackgroundState getEmailBackgroundState() {
        return mEmailBackgroundState;
    }

    public void setEmailBackgroundState(Utility.EntryFieldBackgroundState backgroundState) {
        mEmailBackgroundState = backgroundState;
        notifyChange();
    }
    @Bindable
    public int getEmailErrorTextVisibility() {
        // GONE, not INVISIBLE, removes the error text's space while there is no error.
        return (mIsEmailErrorTextVisible) ? VISIBILITY_VISIBLE : VISIBILITY_GONE;
    }

    /**
     * Sets the visibility of the email error text.
     */
    public void setEmailErrorTextVisible(boolean visible) {
        mIsEmailErrorTextVisible = visible;
        notifyChange();
    }
    @Bindable
    public boolean getEmailAddressFocused() {
        return mIsEmailAddressFocused;
    }
    /**
     * Lets the viewModel know whether the email entry field is in focus or not.
     */
    public void setEmailAddressFocused(boolean focused) {
        mIsEmailAddressFocused = focused;
        notifyChange();
    }

    /**
     * Sets the opacity level and image of a checkbox based on whether it has focus and is selected.
     *
     * @param view     Image view.
     * @param hasFocus Boolean reporting the current state of focus for the image view.
     * @param selected Whether the checkbox is shown as selected.
     */
    public static void updateEmailCheckboxState(ImageView view, boolean hasFocus, boolean selected) {
        // A focused checkbox is fully opaque and uses the focused images; an unfocused one is
        // dimmed to 0.5. For example, hasFocus false with selected true gives alpha 0.5 and
        // CIRCULAR_CHECK_BOX_SELECTED.
        if(hasFocus) {
            view.setAlpha(1.0F);
            if(selected) {
                view.setImageResource(CIRCULAR_CHECK_BOX_FOCUSED_SELECTED);
            }
            else {
                view.setImageResource(CIRCULAR_CHECK_BOX_FOCUSED_DEFAULT);
            }
        }
        else {
            view.setAlpha(0.5F);
            if(selected) {
                view.setImageResource(CIRCULAR_CHECK_BOX_SELECTED);
            }
            else {
                view.setImageResource(CIRCULAR_CHECK_BOX_DEFAULT);
            }
        }
    }

    @Bindable
    public boolean isEmailAddressValidated() {
        return mIsEmailValidated;
    }

    public void setEmailAddressIsValidated(boolean emailAddressIsValidated) {
        mIsEmailValidated = emailAddressIsValidated;
        // A valid address keeps the FOCUSED background and an invalid one switches to
        // INVALID_ENTRY, with the error text shown exactly when the address is invalid. This
        // method fires three notifyChange calls in total.
        setEmailBackgroundState((mIsEmailValidated) ? Utility.EntryFieldBackgroundState.FOCUSED : Utility.EntryFieldBackgroundState.INVALID_ENTRY);
        setEmailErrorTextVisible(!mIsEmailValidated);
        notifyChange();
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
    public String getSubmitButtonText() {
        return mSubmitButtonText;
    }

    public void setSubmitButtonText(String submitButtonText) {
        mSubmitButtonText = submitButtonText;
        notifyChange();
    }
    @Bindable
    public boolean isSubmitButtonEnabled() {
        return mIsSubmitButtonEnabled;
    }

    public void setSubmitButtonEnabled(boolean submitButtonEnabled) {
        // The submit button starts enabled; only this setter changes it.
        mIsSubmitButtonEnabled = submitButtonEnabled;
        notifyChange();
    }
}
