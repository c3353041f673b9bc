/*
 * Backs a data-bound password or PIN entry field: it holds the field's texts and flags, and
 * derives validity, focus look and error visibility from the entered value. Typing flows through
 * setInputValue, which checks the value, then setValid, which moves the field's focus state to
 * FOCUSED or INVALID_ENTRY and shows or hides the error. Most setters call notifyChange so every
 * binding is refreshed, while setDividerVisible and setPlaceholder notify only a single property
 * id. Clicks and focus changes from the view are passed straight to the listeners given at
 * construction.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.StringManager;

public class PasswordFieldViewModel extends BaseObservable implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Static, so every instance shares one value: setDividerVisible on any field changes
     * getDividerVisibility for all of them.
     */
    private static boolean dividerVisible = true;
    private String text, placeholder, inputValue, hint, errorMessage, helperText, suffix, trailingText, label;
    private boolean showHint = false;
    private boolean showClear = false;
    private boolean passwordHidden = true;
    private boolean valid = false;
    private boolean errorVisible = false;
    private boolean enabled = true;
    private LoungeUtils.FocusState focusState = null;
    /**
     * The chained assignment also overwrites the null given to focusState on the line above, so
     * both focus fields start as UNFOCUSED. They stay separate: setFocusState and getFocusState
     * use focusState, while the validation path only updates focus.
     */
    private LoungeUtils.FocusState focus = focusState = LoungeUtils.FocusState.UNFOCUSED;
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusListener;

    /**
     * Both listeners are used without null checks by onClick and onFocusChange, so they must be
     * non-null before the view dispatches events.
     */
    public PasswordFieldViewModel(View.OnClickListener onClickListener, View.OnFocusChangeListener listener) {
        clickListener = onClickListener;
        focusListener = listener;
    }

    @Bindable
    public String getText() {
        return text;
    }

    @Bindable
    public String getPlaceholder() {
        return placeholder;
    }

    @Bindable
    public LoungeUtils.FocusState getFocusState() {
        return focusState;
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    public void setFocusState(LoungeUtils.FocusState state) {
        focusState = state;
        notifyChange();
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyChange();
    }

    @Bindable
    public String getInputValue() {
        return inputValue;
    }

    /**
     * A non-blank value is checked with isValidPin and, if it fails, gets the invalid-format
     * message; a blank value, such as after the field is cleared, keeps the previous valid flag
     * but resets focus to FOCUSED and hides the error.
     */
    public void setInputValue(String inputValue) {

        this.inputValue = inputValue;
        if (!LoungeUtils.isBlank(inputValue)) {
            setValid(LoungeUtils.isValidPin(getInputValue()));
            if (!valid) {
                setErrorMessage(StringManager.getText(StringManager.StringKey.error_invalid_password_format));
            }
        } else {
            // a blank field is shown as focused without an error
            setFocus(LoungeUtils.FocusState.FOCUSED);
            setErrorVisible(false);
        }


    }

    @Bindable
    public LoungeUtils.FocusState getFocus() {
        return focus;
    }

    public void setFocus(LoungeUtils.FocusState focusState) {
        focus = focusState;
        notifyChange();
    }

    @Bindable
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Stores the message only; it does not notify observers itself.
     */
    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    @Bindable
    public int getErrorVisibility() {
        return errorVisible ? View.VISIBLE : View.GONE;
    }

    public void setErrorVisible(boolean visible) {
        errorVisible = visible;
        notifyChange();
    }

    @Bindable
    public boolean isShowHint() {
        return showHint;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
        notifyChange();
    }

    @Bindable
    public String getHelperText() {
        return helperText;
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
        notifyChange();
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(view);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        focusListener.onFocusChange(view, b);
    }

    @Bindable
    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        notifyChange();
    }

    @Bindable
    public int getDividerVisibility() {
        // Hidden means INVISIBLE rather than GONE, so the divider keeps its space in the layout.
        return dividerVisible ? View.VISIBLE : View.INVISIBLE;
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
        notifyPropertyChanged(655);
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        notifyChange();
    }

    @Bindable
    public String getTrailingText() {
        return trailingText;
    }

    public void setTrailingText(String trailingText) {
        this.trailingText = trailingText;
        notifyChange();
    }

    @Bindable
    public boolean isShowClear() {
        return showClear;
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
        notifyChange();
    }

    @Bindable
    public boolean isPasswordHidden() {
        return passwordHidden;
    }

    /**
     * passwordHidden starts true, so the first call reveals the entered text and the second hides
     * it again.
     */
    public void togglePasswordHidden() {
        passwordHidden = !passwordHidden;
        notifyChange();
    }

    @Bindable
    public boolean isValid() {
        return valid;
    }

    /**
     * For example, setValid(false) sets focus to INVALID_ENTRY and makes getErrorVisibility return
     * VISIBLE; setValid(true) gives FOCUSED and GONE.
     */
    public void setValid(boolean valid) {
        this.valid = valid;
        setFocus(valid ? LoungeUtils.FocusState.FOCUSED : LoungeUtils.FocusState.INVALID_ENTRY);
        setErrorVisible(!this.valid);
        notifyChange();
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChange();
    }

    public void setText(String text) {
        this.text = text;
        notifyChange();
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        notifyPropertyChanged(233);
    }
}
