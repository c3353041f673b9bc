/*
 * Keeps the state of a password field for data binding and turns its validity into a focus state.
 * Assigning password recomputes valid through LoungeUtils.isValidEmail. The valid setter clears
 * showError when the input is valid or blank. The showError setter, like onFocusChanged, calls
 * updateValidationState, which maps showError to INVALID_ENTRY and otherwise clears errorText and
 * picks FOCUSED or UNFOCUSED from isModeTwoSelected.
 */
package com.obratia.bravialounge.sign_in.viewmodels

import android.widget.TextView
import androidx.databinding.Bindable
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.R
import com.obratia.bravialounge.viewmodels.BindingAdapters

class PasswordFieldViewModel: BindingAdapters() {

    @Bindable
    var editorActionListener: TextView.OnEditorActionListener? = null
        set(value) {
            field = value
            notifyPropertyChanged(340)
        }

    /**
     * Not bindable itself. Setting it to true surfaces an error, which lasts until valid becomes
     * true or the password is blank.
     */
    var showError: Boolean = false
        set(showError) {
            field = showError
            updateValidationState()
        }

    @Bindable
    var valid = false
        set(valid) {
            field = valid
            notifyPropertyChanged(244)
            // The password field is already assigned when its setter sets valid, so the blank
            // check sees the new text; clearing the field therefore resets showError to false.
            if (this.valid || this.password.isBlank()) {
                showError = false
            }
        }

    @Bindable
    var state: LoungeUtils.FocusState = LoungeUtils.FocusState.UNFOCUSED
        set(value) {
            field = value
            notifyPropertyChanged(237)
        }

    @Bindable
    var errorText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(238)
        }

    @Bindable
    var helperText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(800)
        }

    @Bindable
    var text: String = ""
        set(text) {
            field = text
            notifyPropertyChanged(162)
        }

    @Bindable
    var label: String = ""
        set(label) {
            field = label
            notifyPropertyChanged(242)
        }

    @Bindable
    var hint: String = ""
        set(hint) {
            field = hint
            notifyPropertyChanged(133)
        }

    @Bindable
    var placeholder: String = ""
        set(placeholder) {
            field = placeholder
            notifyPropertyChanged(326)
        }

    @Bindable
    var password: String = ""
        set(value) {
            field = value
            this.valid = LoungeUtils.isValidEmail(value)
            notifyPropertyChanged(233)
        }

    @Bindable
    var confirmation: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(84)
        }

    @Bindable
    var errorMessage: String = ""
        set(message) {
            field = message
            notifyPropertyChanged(297)
        }

    @get:Bindable
    val isFocusable: Boolean
        get() = true

    @get:Bindable
    val isModeOneSelected: Boolean
        get() = status == R.id.field_mode_1

    @get:Bindable
    val isModeTwoSelected: Boolean
        get() = status == R.id.password_field_view_model_id_02a8

    /**
     * Re-evaluates the state after the base handling on each focus change.
     */
    override fun onFocusChanged(focusedViewId: Int) {
        super.onFocusChanged(focusedViewId)
        notifyPropertyChanged(240)
        updateValidationState()
        notifyPropertyChanged(325)
    }

    private fun updateValidationState() {
        // errorText is cleared only in the no-error branch, so a message set while showError is
        // true stays until the error is dropped.
        state = if (showError) {
            LoungeUtils.FocusState.INVALID_ENTRY
        } else {
            errorText = null
            if (isModeTwoSelected) {
                LoungeUtils.FocusState.FOCUSED
            } else {
                LoungeUtils.FocusState.UNFOCUSED
            }
        }
    }
}
