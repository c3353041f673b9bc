/*
 * Keeps the state of a text field for data binding, with one of three modes chosen by selectedId.
 * Both selectedId and value call updateValidationState after notifying, and that method sets
 * focusState. In mode two, an empty value or one LoungeUtils.isValidPin accepts gives FOCUSED and
 * any other value gives INVALID_ENTRY, while the other modes give UNFOCUSED. The remaining
 * properties are bindable texts and flags that notify on each assignment.
 */
package com.obratia.bravialounge.sign_in.viewmodels

import android.widget.TextView
import androidx.databinding.Bindable
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.R
import com.obratia.core_ui.viewmodels.ViewBindingAdapters

class TextFieldViewModel: ViewBindingAdapters() {

    @Bindable
    var editorActionListener: TextView.OnEditorActionListener? = null
        set(value) {
            field = value
            notifyPropertyChanged(340)
        }

    /**
     * -1 matches none of the three mode ids, so every mode getter is false until an id is
     * assigned.
     */
    @Bindable
    var selectedId = -1
        set(value) {
            field = value
            notifyPropertyChanged(285)
            notifyPropertyChanged(523)
            notifyPropertyChanged(526)
            notifyPropertyChanged(520)
            notifyPropertyChanged(325)
            updateValidationState()
        }

    @Bindable
    var validationState: LoungeUtils.FocusState = LoungeUtils.FocusState.UNFOCUSED
        set(value) {
            field = value
            notifyPropertyChanged(237)
        }

    /**
     * Starts as FOCUSED and keeps that value until selectedId or value is first assigned.
     */
    @Bindable
    var focusState: LoungeUtils.FocusState = LoungeUtils.FocusState.FOCUSED
        set(value) {
            field = value
            notifyPropertyChanged(519)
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
            notifyPropertyChanged(133)
        }

    @Bindable
    var placeholder: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(326)
        }

    @Bindable
    var errorMessage: String = ""
        set(errorMessage) {
            field = errorMessage
            notifyPropertyChanged(233)
        }

    @Bindable
    var hint: String = ""
        set(hint) {
            field = hint
            notifyPropertyChanged(235)
        }

    @Bindable
    var value: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(518)
            notifyPropertyChanged(530)
            updateValidationState()
        }

    @Bindable
    var supportText: String = ""
        set(supportText) {
            field = supportText
            notifyPropertyChanged(525)
        }

    @Bindable
    var enabled = true
        set(value) {
            field = value
            notifyPropertyChanged(527)
        }

    @get:Bindable
    val isFocusable: Boolean
        get() = true

    @get:Bindable
    val isModeOneSelected: Boolean
        get() = selectedId == R.id.field_mode_1

    @get:Bindable
    val isModeTwoSelected: Boolean
        get() = selectedId == R.id.field_mode_2

    @get:Bindable
    val isModeThreeSelected: Boolean
        get() = selectedId == R.id.field_mode_3

    /**
     * Recomputed from the current value on every read; nothing is cached.
     */
    @get:Bindable
    val isValueValid: Boolean
        get() = LoungeUtils.isValidPin(value)

    /**
     * In mode two, an empty value stays FOCUSED so a field not yet typed in shows no error, and a
     * value rejected by isValidPin becomes INVALID_ENTRY. Switching to mode one makes it UNFOCUSED
     * whatever the value.
     */
    private fun updateValidationState() {
        focusState = if (isModeTwoSelected) {
            if (isValueValid || (value.isEmpty())) {
                LoungeUtils.FocusState.FOCUSED
            } else {
                LoungeUtils.FocusState.INVALID_ENTRY
            }
        } else {
            LoungeUtils.FocusState.UNFOCUSED
        }
    }

    /**
     * Flips enabled, which notifies its binding through the setter.
     */
    fun toggleEnabled() {
        enabled = !enabled
    }
}
