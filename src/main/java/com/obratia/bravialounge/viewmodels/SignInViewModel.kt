/*
 * Backs a sign-in form for data binding: email and password fields, a mask toggle, a remember-me
 * choice, a device voucher flag and many label texts. Setting emailAddress or password validates
 * the value, updates the border and error visibility, and recomputes submitEnabled from
 * isFormValid. Focus changes go through onFocusChanged, which notifies focus-derived properties
 * and revalidates the password. Several setters call notifyChange, which refreshes every bound
 * property at once. The companion supplies binding adapters for the enabled and borderState
 * attributes.
 */
package com.obratia.bravialounge.viewmodels

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.R
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.bravialounge.managers.StringManager
import java.util.Locale

class SignInViewModel : BindingAdapters() {
    /***********************************************************************************************
     * Public variables
     */

    /**
     * Password mask state
     */
    @get:Bindable
    var passwordMasked = true
        private set

    /**
     * These focus flags have no backing field and are read from status on each access, so bound
     * views see new values only after a notification.
     */
    @get:Bindable
    val isLoginButtonFocused: Boolean
        get() = status == R.id.loginButton

    @get:Bindable
    val emailFocused: Boolean
        get() = status == R.id.emailEditText

    @get:Bindable
    val passwordFocused: Boolean
        get() = status == R.id.passwordEditText

    /**
     * True when either the password field or the login button has focus.
     */
    @get:Bindable
    val inputFocused: Boolean
        get() = status == R.id.passwordEditText || status == R.id.loginButton

    @get:Bindable
    var emailBorderState = LoungeUtils.FocusState.UNFOCUSED
        set(value) {
            field = value
            notifyPropertyChanged(237)
        }

    @get:Bindable
    var emailValid = false
        private set

    /**
     * The label names the opposite action, so while the password is masked it offers to unmask it.
     */
    @get:Bindable
    val unmaskButtonText: String?
        get() = StringManager.getText(if (passwordMasked) StringManager.StringKey.unmask_your_password else StringManager.StringKey.mask_your_password)

    /**
     * Each assignment, even of an unchanged value, reruns validatePassword and then refreshes all
     * bindings through notifyChange.
     */
    @get:Bindable
    var passwordValid = false
        private set(value) {
            field = value
            validatePassword()
            notifyChange()
        }

    /**
     * Enable status of the submit button
     */
    @get:Bindable
    var submitEnabled = false
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Setting this notifies three properties. isSubmitButtonEnabled and loggingInAlpha both read
     * it.
     */
    @get:Bindable
    var loggingIn = false
        set(value) {
            field = value
            notifyPropertyChanged(417)
            notifyPropertyChanged(399)
            notifyPropertyChanged(404)
        }

    @get:Bindable
    var voucherManualEnabled = false
        private set

    /**
     * Not bindable; views see these through emailErrorVisibility and passwordErrorVisibility,
     * which notifyChange refreshes.
     */
    var emailErrorVisible = false
        set(value) {
            field = value
            notifyChange()
        }
    var passwordErrorVisible = false
        set(value) {
            field = value
            notifyChange()
        }

    @get:Bindable
    var passwordBorderState = LoungeUtils.FocusState.UNFOCUSED
        set(value) {
            field = value
            notifyPropertyChanged(519)
        }

    /**
     * Unlike submitEnabled, this is also false while a login is in progress: a valid form with
     * loggingIn true gives false.
     */
    @Bindable
    fun isSubmitButtonEnabled(): Boolean {
        return isFormValid && !loggingIn
    }

    @field:Bindable
    var emailAddress = ""
        set(value) {
            field = value
            // A blank address clears the error without validating. It sets the border only when
            // the email field has focus; otherwise the border keeps its last state.
            if (LoungeUtils.isBlank(emailAddress)) {
                if (status == R.id.emailEditText) {
                    emailBorderState = LoungeUtils.FocusState.FOCUSED
                }
                emailErrorVisible = false
            } else {
                validateEmail(LoungeUtils.isValidEmail(emailAddress))
                // validateEmail has just set emailValid, so the error text is filled only for a
                // non-blank invalid address. A null text from StringManager keeps the old one.
                if(!emailValid){
                    StringManager.getText(StringManager.StringKey.error_invalid_email_format)?.let { emailErrorText = it }
                }
            }
            // Runs in both branches, so submitEnabled is recomputed after every change of the
            // address.
            updateSubmitEnabled()
        }

    @field:Bindable
    var password = ""
        set(value) {
            field = value
            // Assigning passwordValid triggers its setter, which runs validatePassword and
            // notifyChange, so the border and error state follow every password change.
            passwordValid = LoungeUtils.isValidPin(password)
            updateSubmitEnabled()
        }

    @get:Bindable
    var passwordRequirementText = ""
        set(value) {
            field = value
            notifyPropertyChanged(528)
        }

    var bufferText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(124)
            notifyChange()
        }


    /**
     * Re-evaluates both checks on every read instead of using emailValid or passwordValid, so it
     * does not depend on those flags having been set first.
     */
    val isFormValid: Boolean
        get() = LoungeUtils.isValidEmail(emailAddress) && LoungeUtils.isValidPin(password)

    /**
     * Lower-cases with the device's default locale, so the result can differ between locales for
     * the same input.
     */
    @get:Bindable
    val normalizedBufferText: String
        get() = if (bufferText != null) bufferText.lowercase(Locale.getDefault()) else ""

    /**
     * Defaults to true; each change reruns updateSubmitEnabled.
     */
    var rememberMeSelected = true
        set(value) {
            field = value
            updateSubmitEnabled()
        }


    /**
     * Text resources
     */

    @get:Bindable
    var emailHeader = ""
        set(value) {
            field = value
            notifyPropertyChanged(241)
        }

    @get:Bindable
    var passwordHeader = ""
        set(value) {
            field = value
            notifyPropertyChanged(524)
        }


    @get:Bindable
    var emailErrorText = ""
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * There is no notifying setter. validatePassword sets this just before passwordErrorVisible,
     * whose setter calls notifyChange and so refreshes it too.
     */
    @get:Bindable
    var passwordErrorText = ""

    @get:Bindable
    var emailHint = ""
        set(value) {
            field = value
            notifyPropertyChanged(242)
        }

    @get:Bindable
    var passwordHint = ""
        set(value) {
            field = value
            notifyPropertyChanged(525)
        }

    @get:Bindable
    var submitButtonText = ""
        set(value) {
            field = value
            notifyPropertyChanged(406)
        }

    @get:Bindable
    var forgotPasswordButtonText = ""
        set(value) {
            field = value
            notifyPropertyChanged(291)
        }

    @get:Bindable
    var headerText = ""
        set(value) {
            field = value
            notifyPropertyChanged(306)
        }

    @get:Bindable
    var breadcrumbText = ""
        set(value) {
            field = value
            notifyPropertyChanged(405)
        }

    @get:Bindable
    var privacyPolicyText = ""
        set(value) {
            field = value
            notifyPropertyChanged(587)
        }
    @get:Bindable
    var helpLinkText = ""
        set(value) {
            field = value
            notifyPropertyChanged(326)
        }

    @get:Bindable
    var marketingMessageText = ""
        set(value) {
            field = value
            notifyPropertyChanged(419)
        }

    @get:Bindable
    var emailRequirementText = ""
        set(value) {
            field = value
            notifyPropertyChanged(243)
        }

    @get:Bindable
    val emailErrorVisibility: Int
        get() = if (emailErrorVisible) View.VISIBLE else View.GONE
    @get:Bindable
    val passwordErrorVisibility: Int
        get() = if (passwordErrorVisible)  View.VISIBLE else View.GONE


    /**
     * Dims to 0.4 while loggingIn is true and is fully opaque otherwise.
     */
    @get:Bindable
    val loggingInAlpha: Float
        get() = if (loggingIn) 0.4f else 1.0f

    @get:Bindable
    var htmlContent = ""

    @get:Bindable
    val passwordToggleHint: String?
        get() = StringManager.getText(if (passwordMasked) StringManager.StringKey.press_to_show_password else StringManager.StringKey.press_to_hide_password)

    /**
     * Notifies four properties by id, then revalidates the password, which reads status to choose
     * the password border.
     */
    override fun onFocusChanged(@IdRes focusedViewId: Int) {
        super.onFocusChanged(focusedViewId)

        notifyPropertyChanged(234)
        notifyPropertyChanged(523)
        notifyPropertyChanged(533)
        notifyPropertyChanged(534)

        validatePassword()
    }

    /**
     * Toggles password masking
     */
    fun togglePasswordMasked() {
        passwordMasked = !passwordMasked
        notifyPropertyChanged(529)
    }

    /**
     * Called from the emailAddress setter with the result of isValidEmail. Invalid gives
     * INVALID_ENTRY whatever the focus; valid gives FOCUSED only while the email field has focus.
     * It ends with notifyChange, which refreshes every binding.
     */
    fun validateEmail(emailIsValid: Boolean) {
        emailValid = emailIsValid

        if (emailValid) {
            if (status == R.id.emailEditText) {
                emailBorderState = LoungeUtils.FocusState.FOCUSED
            } else {
                emailBorderState = LoungeUtils.FocusState.UNFOCUSED
            }
        } else {
            emailBorderState = LoungeUtils.FocusState.INVALID_ENTRY
        }
        emailErrorVisible = !emailValid
        notifyChange()
    }

    /**
     * When any field value changes we update the submit button enabled state
     */
    fun updateSubmitEnabled() {
        // Copies isFormValid only; loggingIn is considered in isSubmitButtonEnabled, not here.
        submitEnabled = isFormValid
    }

    /**
     * Refreshes whether a device voucher is present and marked for manual use
     */
    fun refreshVoucherManualState(context: Context) {
        // A blank stored voucher code gives false without reading the preference; otherwise the
        // stored boolean flag decides.
        voucherManualEnabled = if (LoungeUtils.isBlank(BraviaAppManager.getDeviceVoucherCode(context))) {
            false
        } else {
            BraviaAppManager.getBooleanPreference(context, "bc.IS_DEVICE_VOUCHER_MANUAL")
        }

        notifyPropertyChanged(861)
    }

    /**
     * Follows the same rule as the reset form: an empty password is never marked invalid. A
     * non-empty password failing isValidPin shows INVALID_ENTRY and the error whatever the focus.
     * Otherwise the border follows passwordEditText focus and the error is hidden.
     */
    private fun validatePassword() {
        if (!LoungeUtils.isValidPin(password) && password.isNotEmpty()) {
            passwordBorderState = LoungeUtils.FocusState.INVALID_ENTRY
            StringManager.getText(StringManager.StringKey.error_invalid_password_format)?.let { passwordErrorText = it }
            passwordErrorVisible = true
        } else {
            if (status == R.id.passwordEditText) {
                passwordBorderState = LoungeUtils.FocusState.FOCUSED
            } else {
                passwordBorderState = LoungeUtils.FocusState.UNFOCUSED
            }
            passwordErrorVisible = false
        }
    }

    companion object {
        /**
         * Lets layouts set View.isEnabled from a bound Boolean.
         */
        @BindingAdapter("enabled")
        @JvmStatic
        fun setEnabled(view: View, enabled: Boolean) {
            view.isEnabled = enabled
        }

        /**
         * Maps each border state to a background drawable. The else branch gives any value not
         * listed the unfocused box.
         */
        @BindingAdapter("borderState")
        @JvmStatic
        fun setBorderState(view: View, borderState: LoungeUtils.FocusState) {
            when (borderState) {
                LoungeUtils.FocusState.FOCUSED -> view.setBackgroundResource(R.drawable.border_box_focused)
                LoungeUtils.FocusState.UNFOCUSED -> view.setBackgroundResource(R.drawable.border_box_unfocused)
                LoungeUtils.FocusState.INVALID_ENTRY -> view.setBackgroundResource(R.drawable.border_box_invalid_entry)
                else -> view.setBackgroundResource(R.drawable.border_box_unfocused)
            }
        }
    }
}
