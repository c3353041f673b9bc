/*
 * Holds the state of a reset-password form for data binding: the entered email and password, label
 * texts, border states, hint visibility and an error line. Each focus change recomputes the email
 * border, revalidates the password and refreshes the secondary action flag. Setting the password
 * revalidates it at once. Password validity comes from LoungeUtils.isValidPin, and the error
 * message comes from StringManager.
 */
package com.obratia.bravialounge.viewmodels

import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.Bindable
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.R
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.bravialounge.managers.StringManager

class ResetPasswordViewModel : BindingAdapters() {


    /***********************************************************************************************
     * Public variables
     */

    @get:Bindable
    val rebrandEnabled: Boolean
        get() = BraviaAppManager.isRebranded()

    /**
     * These private-set flags have plain setters, so the methods that change them notify observers
     * explicitly afterwards.
     */
    @get:Bindable
    var emailBorderState = LoungeUtils.FocusState.UNFOCUSED
        private set

    @get:Bindable
    var passwordValid = false
        private set

    @get:Bindable
    var passwordFocused = false
        private set

    @get:Bindable
    var passwordBorderState = LoungeUtils.FocusState.UNFOCUSED
        private set

    /**
     * Starts true and is never changed inside this class; callers set it, and each set notifies
     * observers.
     */
    @get:Bindable
    var resetPasswordButtonEnabled = true
        set(value) {
            field = value
            notifyPropertyChanged(647)
        }

    /**
     * Starts true and is flipped only by togglePasswordVisible.
     */
    @get:Bindable
    var passwordVisible = true
        private set

    @get:Bindable
    var breadcrumbText = ""
        set(value) {
            field = value
            notifyPropertyChanged(83)
        }

    @get:Bindable
    var email = ""
        set(value) {
            field = value
            notifyPropertyChanged(233)
        }

    @get:Bindable
    var emailHeader = ""
        set(value) {
            field = value
            notifyPropertyChanged(241)
        }

    @get:Bindable
    var header = ""
        set(value) {
            field = value
            notifyPropertyChanged(304)
        }

    /**
     * Setting the password runs validatePassword immediately, so the border and error line follow
     * every change of the value, not only focus changes.
     */
    @get:Bindable
    var password = ""
        set(value) {
            field = value
            validatePassword()
        }

    @get:Bindable
    var subHeader = ""
        set(value) {
            field = value
            notifyPropertyChanged(724)
        }

    @get:Bindable
    var passwordHeader = ""
        set(value) {
            field = value
            notifyPropertyChanged(524)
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
            notifyPropertyChanged(754)
        }

    /**
     * INVISIBLE rather than GONE keeps the hint's space in the layout when it is hidden.
     */
    @get:Bindable
    val hintVisibility: Int
        get() = if (hintVisible) View.VISIBLE else View.INVISIBLE

    /**
     * True while the secondary action has focus
     */
    @get:Bindable
    var secondaryActionVisible: Boolean = false
        private set

    @get:Bindable
    var errorText: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(521)
        }

    /**
     * This flag is not bindable itself; views see it through errorTextVisibility, which maps false
     * to GONE so the error line takes no space.
     */
    private var errorTextVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(522)
        }

    @get:Bindable
    val errorTextVisibility: Int
        get() = if (errorTextVisible) View.VISIBLE else View.GONE


    /***********************************************************************************************
     * Private variables
     */
    private var hintVisible = true

    /**
     * The base handler runs first. Each of the three refreshes after it reads status to choose
     * between focused and unfocused states.
     */
    override fun onFocusChanged(@IdRes focusedViewId: Int) {
        super.onFocusChanged(focusedViewId)
        updateEmailBorderState()
        validatePassword()
        refreshFormState()
    }

    private fun updateEmailBorderState() {
        // An invalid non-empty email wins over focus, so a bad address keeps the invalid border
        // even while focused. An empty email is never marked invalid.
        emailBorderState = if (!LoungeUtils.isValidEmail(email) && email.isNotEmpty()) {
            LoungeUtils.FocusState.INVALID_ENTRY
        } else if (status == R.id.email) {
            LoungeUtils.FocusState.FOCUSED
        } else {
            LoungeUtils.FocusState.UNFOCUSED
        }
        notifyPropertyChanged(237)
    }

    private fun refreshFormState() {
        hintVisible = true
        // This is recomputed from status on each focus change. Its private setter does not notify,
        // hence the explicit notifications that follow.
        secondaryActionVisible = status == R.id.secondaryAction
        notifyPropertyChanged(655)
        notifyPropertyChanged(535)
    }

    fun togglePasswordVisible() {
        passwordVisible = !passwordVisible
        notifyPropertyChanged(529)
    }

    /**
     * Called both from the password setter and from onFocusChanged. An empty password is never
     * treated as invalid: it gets FOCUSED or UNFOCUSED by focus, and the error is hidden. A
     * non-empty value failing isValidPin gets INVALID_ENTRY and shows the error whatever the
     * focus.
     */
    fun validatePassword() {
        passwordValid = LoungeUtils.isValidPin(password)
        passwordFocused = status == R.id.newPasswordEditText

        if (!passwordValid && password.isNotEmpty()) {
            passwordBorderState = LoungeUtils.FocusState.INVALID_ENTRY
            // If StringManager returns null, the previous errorText is kept, yet the error line
            // still becomes visible.
            StringManager.getText(StringManager.StringKey.error_invalid_password_format)?.let { errorText = it }
            errorTextVisible = true
        } else {
            if (passwordFocused) {
                passwordBorderState = LoungeUtils.FocusState.FOCUSED
            } else {
                passwordBorderState = LoungeUtils.FocusState.UNFOCUSED
            }
            errorTextVisible = false
        }

        notifyPropertyChanged(523)
        notifyPropertyChanged(519)
    }
}
