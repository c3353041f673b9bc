/*
 * Backs a validated text field, email in particular, for data binding: setters store display text
 * and state and refresh all bindings, while a static binding adapter picks the check-box icon and
 * alpha from focus and validity. Entering an email runs validation, which in turn drives the focus
 * state, the error visibility and the error message. Click and focus events from bound views are
 * forwarded unchanged to the listeners supplied at construction.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.LoungeUtils.FocusState;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;

public class ValidatedInputViewModel extends BaseObservable implements View.OnClickListener, View.OnFocusChangeListener {

    @BindingAdapter({"hasFocus", "validated"})
    public static void applyFocusIcon(final ImageView view, boolean hasFocus, boolean valid) {
        // The layer variants of the focused icons are chosen whenever
        // BraviaAppManager.alwaysTrue() returns true; the unfocused icons have no layer variant.
        boolean useLayerIcons = BraviaAppManager.alwaysTrue();
        // Focused fields draw at full opacity and unfocused ones at half, each with a checked or
        // an empty box depending on validity.
        if (hasFocus) {
            view.setAlpha(1.0f);
            if (valid) {
                if (useLayerIcons) {
                    view.setImageResource(R.drawable.check_box_active_layer);
                } else {
                    view.setImageResource(R.drawable.check_box_active);
                }
            } else {
                if (useLayerIcons) {
                    view.setImageResource(R.drawable.check_box_empty_active_layer);
                } else {
                    view.setImageResource(R.drawable.check_box_empty_active);
                }
            }
        } else {
            view.setAlpha(0.5f);
            if (valid) {
                view.setImageResource(R.drawable.check_box_inactive);
            } else {
                view.setImageResource(R.drawable.check_box_empty_unselected);
            }
        }
    }

    private String label, title, helperText, hint, value, errorMessage, placeholder;
    @Bindable
    private String email;
    private boolean focused = false, valid = false, errorVisible = false, editable = true;
    /**
     * Starts unfocused; setEmail and setValid then move it between FOCUSED and INVALID_ENTRY.
     */
    private FocusState focusState = FocusState.UNFOCUSED;
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusListener;

    public ValidatedInputViewModel(View.OnClickListener clickListener, View.OnFocusChangeListener focusListener) {
        this.clickListener = clickListener;
        this.focusListener = focusListener;
    }

    public void setErrorVisible(boolean errorVisible) {
        this.errorVisible = errorVisible;
        notifyChange();
    }

    public void setLabel(String label) {
        this.label = label;
        notifyChange();
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
        notifyChange();
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyChange();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyChange();
    }

    public void setValue(String value) {
        this.value = value;
        notifyChange();
    }

    @Bindable
    public boolean isInputEnabled() {
        // Returns true unconditionally; the editable flag is exposed separately through
        // isEditable.
        return true;
    }

    @Bindable
    public String getPlaceholder() {
        return placeholder;
    }

    public String getEmail() {
        return email;
    }

    @Bindable
    public boolean isFocused() {
        return focused;
    }

    @Bindable
    public FocusState getFocusState() {
        return focusState;
    }

    @Bindable
    public String getErrorMessage() {
        return errorMessage;
    }

    @Bindable
    public int getErrorVisibility() {
        // Maps the flag to VISIBLE or GONE, so a hidden error takes no layout space.
        return errorVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getHelperText() {
        return helperText;
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    @Bindable
    public String getValue() {
        return value;
    }

    @Bindable
    public boolean isValid() {
        return valid;
    }

    @Bindable
    public boolean isEditable() {
        return editable;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        notifyChange();
    }

    public void setEmail(String email) {
        this.email = email;
        // A blank email shows the field as focused with the error hidden, but leaves valid
        // unchanged, so it keeps whatever an earlier entry set.
        if (LoungeUtils.isBlank(email)) {
            setFocusState(FocusState.FOCUSED);
            setErrorVisible(false);
        } else {
            // setValid updates focus state and error visibility first, and the message is set
            // afterwards only when invalid; an entry failing isValidEmail ends with valid false,
            // INVALID_ENTRY, the error shown and the invalid-format text, while a valid entry
            // hides any older message without clearing it.
            setValid(LoungeUtils.isValidEmail(getEmail()));
            if (!valid) {
                setErrorMessage(StringManager.getText(StringManager.StringKey.error_invalid_email_format));
            }
        }
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        notifyChange();
    }

    public void setValid(boolean valid) {
        this.valid = valid;
        // Valid maps to FOCUSED and invalid to INVALID_ENTRY with the error shown; each of the
        // three calls here refreshes every binding, so one setValid triggers three full refreshes.
        this.setFocusState(valid ? FocusState.FOCUSED : FocusState.INVALID_ENTRY);
        this.setErrorVisible(!valid);
        notifyChange();
    }

    public void setFocusState(FocusState focusState) {
        this.focusState = focusState;
        notifyChange();
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyChange();
    }

    @Override
    public void onClick(View v) {
        // Forwards to the constructor's click listener without a null check, so a listener passed
        // as null throws here when the view is clicked.
        clickListener.onClick(v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Forwards focus changes to the constructor's focus listener, which likewise must be
        // non-null.
        focusListener.onFocusChange(v, hasFocus);
    }

}
