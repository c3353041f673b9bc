/*
 * Backs a month/year birth date entry for data binding and supplies the icon binding adapters for
 * it. Setting monthText or yearText parses the text into month or year (0 when it is not a
 * number), refreshes that field's state, then rebuilds dateText as month, separator and year. The
 * dateText setter runs validateDate. When requiredAge is set and dateText reaches seven
 * characters, validateDate checks the month range and the age through
 * LoungeUtils.isOlderThanYears, then sets dateErrorShown, errorText, helperText and both field
 * states. Changing selectedOption re-derives the month and year states from the selected mode.
 * requiredAge has to be set before the text arrives, because validation reads it on every change.
 */
package com.obratia.bravialounge.sign_in.viewmodels

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.R
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.bravialounge.managers.StringManager
import com.obratia.core_ui.viewmodels.ViewBindingAdapters
import com.obratia.networking.Logger2
import java.time.LocalDate

class BirthDateViewModel: ViewBindingAdapters() {

    companion object {
        // Icon resource ids; the "Rebrand" variants are used while the rebrand is enabled
        private val focusedValidIcon = R.mipmap.focused_valid_icon
        private val focusedValidIconRebrand = R.drawable.focused_valid_icon_rebrand
        private val invalidIcon = R.mipmap.invalid_icon
        private val invalidIconRebrand = R.drawable.invalid_icon_rebrand
        private val focusedErrorIcon = R.drawable.focused_error_icon
        private val focusedErrorIconRebrand = R.drawable.focused_error_icon_rebrand
        private val unfocusedErrorIcon = R.drawable.unfocused_error_icon
        private val unfocusedErrorIconRebrand = R.drawable.unfocused_error_icon_rebrand
        private val unfocusedValidIcon = R.mipmap.unfocused_valid_icon
        private val unfocusedInvalidIcon = R.mipmap.unfocused_invalid_icon
        /**
         * Both adapters draw focused icons fully opaque and unfocused icons at half opacity.
         */
        private val focusedAlpha = 1f
        private val unfocusedAlpha = 0.5f

        /**
         * Data binding uses this adapter on views that set all three attributes. When focused, a
         * valid date shows the focused valid icon. An invalid one shows the focused error icon
         * once errorActivated is true, and the plain invalid icon before that. When unfocused, the
         * same split applies with the unfocused error icons, but a valid date always gets
         * unfocusedValidIcon whatever the rebrand setting. For example, unfocused, invalid, error
         * on and rebranded gives unfocusedErrorIconRebrand at alpha 0.5.
         */
        @JvmStatic
        @BindingAdapter("focused", "isValid", "birthDateErrorActivated")
        fun applyBirthDateIcon(imageView: ImageView, focused: Boolean, isValid: Boolean, errorActivated: Boolean) {
            // Queried on each call rather than kept in a field.
            val isRebrandEnabled: Boolean = BraviaAppManager.isRebranded()
            if (focused) {
                if (isValid)
                    imageView.setImageResource(if (isRebrandEnabled) focusedValidIconRebrand else focusedValidIcon)
                else
                    imageView.setImageResource(if (isRebrandEnabled) {
                        if (errorActivated) focusedErrorIconRebrand else invalidIconRebrand
                    } else {
                        if (errorActivated) focusedErrorIcon else invalidIcon
                    })
                imageView.alpha = focusedAlpha
            } else {
                if (isValid)
                    imageView.setImageResource(unfocusedValidIcon)
                else
                    imageView.setImageResource(if (isRebrandEnabled) {
                        if (errorActivated) unfocusedErrorIconRebrand else invalidIconRebrand
                    } else {
                        if (errorActivated) unfocusedErrorIcon else invalidIcon
                    })
                imageView.alpha = unfocusedAlpha
            }
        }

        /**
         * Matches views that bind only focused and isValid. Unlike applyBirthDateIcon it has no
         * error stage: an invalid focused field always shows the invalid icon. Unfocused fields
         * use the non-rebrand unfocused icons whether valid or not.
         */
        @JvmStatic
        @BindingAdapter("focused", "isValid")
        fun applyFieldIcon(imageView: ImageView, focused: Boolean, isValid: Boolean) {
            val isRebrandEnabled: Boolean = BraviaAppManager.isRebranded()
            if (focused) {
                if (isValid)
                    imageView.setImageResource(if (isRebrandEnabled) focusedValidIconRebrand else focusedValidIcon)
                else
                    imageView.setImageResource(if (isRebrandEnabled) invalidIconRebrand else invalidIcon)
                imageView.alpha = focusedAlpha
            } else {
                if (isValid)
                    imageView.setImageResource(unfocusedValidIcon)
                else
                    imageView.setImageResource(unfocusedInvalidIcon)
                imageView.alpha = unfocusedAlpha
            }
        }
    }

    @Bindable
    var editorActionListener: TextView.OnEditorActionListener? = null
        set(value) {
            field = value
            notifyPropertyChanged(340)
        }

    /**
     * Valid month range used by isMonthInvalid; a month of 0 from text that is not a number falls
     * outside it.
     */
    private val minMonth = 1
    private val maxMonth = 12
    /**
     * Length of a two-digit month, the separator and a four-digit year, as in "03/1990". Shorter
     * text counts as still being typed, so "3/1990" (six characters) is never age-checked.
     */
    private val expectedLength = 7
    val separator = "/"
    val partCount = 3

    /**
     * While true, dateErrorVisible is false even if dateErrorShown is set.
     */
    @Bindable
    var inputPending = false
        set(value) {
            field = value
            notifyPropertyChanged(348)
            notifyPropertyChanged(132)
        }

    /**
     * Holds the id of the selected mode, or -1 for none, which the mode getters compare against.
     * Re-running validateMonth and validateYear moves the FOCUSED state to the field that matches
     * the new mode.
     */
    @Bindable
    var selectedOption: Int = -1
        set(selectedOption) {
            field = selectedOption
            notifyPropertyChanged(285)
            notifyPropertyChanged(63)
            notifyPropertyChanged(68)
            notifyPropertyChanged(73)
            validateMonth()
            validateYear()
        }

    @Bindable
    var placeholder: String = ""
    set(value) {
        field = value
        notifyPropertyChanged(800)
    }

    @Bindable
    var inputText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(162)
        }

    @Bindable
    var labelText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(133)
        }

    /**
     * Every assignment triggers validateDate, including the ones made by the monthText and
     * yearText setters.
     */
    @Bindable
    var dateText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(59)
            validateDate()
        }

    @Bindable
    var monthText: String = ""
        set(value) {
            field = value
            // Text that is not a number leaves month at 0, which isMonthInvalid reports as out of
            // range.
            this.month = try {
                value.toInt()
            } catch (e: NumberFormatException) {
                0
            }
            notifyPropertyChanged(67)
            // validateMonth runs before dateText is rebuilt, so when requiredAge is set, the
            // monthState chosen by validateDate replaces the one set here.
            validateMonth()
            // Uses the current yearText, so typing the month first gives "03/" until a year
            // arrives.
            dateText = "${monthText}${separator}${yearText}"
        }

    var month = 0

    @Bindable
    var monthState: LoungeUtils.FocusState = LoungeUtils.FocusState.UNFOCUSED
        set(value) {
            field = value
            notifyPropertyChanged(66)
        }

    @Bindable
    var fullDate: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(69)
        }

    @Bindable
    var yearText: String = ""
        set(value) {
            field = value
            this.year = try {
                value.toInt()
            } catch (e: NumberFormatException) {
                0
            }
            notifyPropertyChanged(72)
            // As with the month, the state validateYear sets can be replaced by validateDate right
            // after.
            validateYear()
            dateText = "${monthText}${separator}${yearText}"
        }

    var year = 0

    @Bindable
    var yearState: LoungeUtils.FocusState = LoungeUtils.FocusState.UNFOCUSED
        set(value) {
            field = value
            notifyPropertyChanged(71)
        }

    @Bindable
    var statusText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(74)
        }

    /**
     * Minimum age in years. While it is null, validateDate runs no check and only sends its final
     * notification.
     */
    var requiredAge: Int? = null

    /**
     * True only for a full seven-character date that has not raised dateErrorShown.
     */
    @get:Bindable
    val dateComplete: Boolean
        get() = dateText.length == expectedLength && !dateErrorShown

    @get:Bindable
    val modeOneSelected: Boolean
        get() = selectedOption == R.id.registration_field_birthdate_mode_1

    @get:Bindable
    val modeTwoSelected: Boolean
        get() = selectedOption == R.id.registration_field_birthdate_mode_2

    @get:Bindable
    val isMonthInvalid: Boolean
        get() = month !in minMonth..maxMonth

    @get:Bindable
    val modeThreeSelected: Boolean
        get() = selectedOption == R.id.registration_field_birthdate_mode_3

    @Bindable
    var dateErrorShown = false
        set(value) {
            field = value
            notifyPropertyChanged(65)
            notifyPropertyChanged(132)
        }

    @get:Bindable
    val dateErrorVisible: Boolean
        get() = dateErrorShown && !inputPending

    @Bindable
    var warningText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(64)
        }

    @Bindable
    var helperText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(60)
        }

    @Bindable
    var errorText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(61)
        }

    /**
     * For short text it clears the error, restores the month/year helper and sets yearState from
     * mode three. It sets monthState from the month range and mode two, so an empty month reads as
     * 0 and is marked INVALID_ENTRY here. For full text it splits on the separator, stores the
     * parsed numbers, and accepts the date only if the month is in range and
     * LoungeUtils.isOlderThanYears accepts the first day of that month for requiredAge.
     */
    private fun validateDate() {
        requiredAge?.let { requiredAge ->
            if (dateText.length < expectedLength) {
                dateErrorShown = false
                helperText = StringManager.getText(StringManager.StringKey.registration_birth_month_year)
                yearState = if (modeThreeSelected) {
                    LoungeUtils.FocusState.FOCUSED
                } else {
                    LoungeUtils.FocusState.UNFOCUSED
                }
                monthState = if (isMonthInvalid) {
                    LoungeUtils.FocusState.INVALID_ENTRY
                } else {
                    if (modeTwoSelected) {
                        LoungeUtils.FocusState.FOCUSED
                    } else {
                        LoungeUtils.FocusState.UNFOCUSED
                    }
                }
            } else {
                try {
                    // Destructuring needs at least two parts. Text without the separator, or parts
                    // that are not numbers such as "ab/1990", throws and lands in the catch block.
                    val (monthText, yearText) = dateText.split(separator)
                    val parsedMonth = monthText.toInt()
                    val parsedYear = yearText.toInt()
                    this.month = parsedMonth
                    this.year = parsedYear
                    // The month check comes first so LocalDate.of is never reached with a month
                    // outside 1..12. For "13/1990" the short-circuit skips it and the
                    // invalid-month error is shown.
                    if (!isMonthInvalid && LoungeUtils.isOlderThanYears(LocalDate.of(year, month, 1), requiredAge)) {
                        dateErrorShown = false
                        helperText = StringManager.getText(StringManager.StringKey.registration_birth_month_year)
                        errorText = ""
                    } else {
                        // On rejection the month is always marked invalid. The year is also marked
                        // only when the month was in range (the age check failed), and the error
                        // text then carries requiredAge.
                        dateErrorShown = true
                        monthState = LoungeUtils.FocusState.INVALID_ENTRY
                        if (isMonthInvalid) {
                            errorText = StringManager.format(StringManager.StringKey.error_invalid_birth_month)
                        } else {
                            yearState = LoungeUtils.FocusState.INVALID_ENTRY
                            val required = requiredAge
                            errorText = StringManager.format(StringManager.StringKey.error_invalid_birthdate_local, required)
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure logs the exception and marks both fields invalid, with the
                    // age message in both helper and error text, while dateErrorShown stays false.
                    Logger2.logException(e)
                    val required = requiredAge
                    helperText = StringManager.format(StringManager.StringKey.error_invalid_birthdate_local, required)
                    errorText = StringManager.format(StringManager.StringKey.error_invalid_birthdate_local, required)
                    dateErrorShown = false
                    monthState = LoungeUtils.FocusState.INVALID_ENTRY
                    yearState = LoungeUtils.FocusState.INVALID_ENTRY
                }
            }
        } ?: { dateErrorShown = false }

        notifyPropertyChanged(62)
    }

    /**
     * Flags the month only when text was typed and is out of range, so an empty month field is not
     * shown as an error here; otherwise the month is FOCUSED in mode two.
     */
    private fun validateMonth() {
        notifyPropertyChanged(70)
        monthState = if (monthText.isNotEmpty() && isMonthInvalid) {
            if (isMonthInvalid) {
                errorText = StringManager.format(StringManager.StringKey.error_invalid_birth_month)
            }
            LoungeUtils.FocusState.INVALID_ENTRY
        } else {
            if (modeTwoSelected) {
                LoungeUtils.FocusState.FOCUSED
            } else {
                LoungeUtils.FocusState.UNFOCUSED
            }
        }
    }

    /**
     * The year value itself is not checked here; its state only follows whether mode three is
     * selected.
     */
    private fun validateYear() {
        yearState = if (modeThreeSelected) {
            LoungeUtils.FocusState.FOCUSED
        } else {
            LoungeUtils.FocusState.UNFOCUSED
        }
    }
}
