package com.obratia.bravialounge.viewmodels;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratia.bravialounge.Utility;
import com.obratia.core_ui.utility.ViewUtility;

/**
 * Base of the app's view models: core_ui's BaseViewModel, with the id of the focused view that
 * the app's screens compare against and its binding adapters under the names and types that the
 * app's layouts use.
 */
public class BaseViewModel extends com.obratia.core_ui.viewmodels.BaseViewModel {

    protected int mFocusedViewId;

    public void setFocusedViewId(int focusedViewId) {
        mFocusedViewId = focusedViewId;
    }

    public static void onFocusChange(View view, View.OnFocusChangeListener focusChangeListener) {
        callOnFocusChange(view, focusChangeListener);
    }

    /**
     * Utility.OPTION_OPACITY_STATE has the constants of ViewUtility.OPTION_OPACITY_STATE; a null
     * state leaves the image unchanged.
     */
    public static void setCheckBox(ImageView checkBox, Utility.OPTION_OPACITY_STATE state) {
        setCheckBox(checkBox, state == null ? null : ViewUtility.OPTION_OPACITY_STATE.valueOf(state.name()));
    }

    /** A continue button takes clicks only while its form is complete; a disabled one is dimmed. */
    public static void enableContinueButton(View button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public static void onEditorAction(TextView view, TextView.OnEditorActionListener listener) {
        view.setOnEditorActionListener(listener);
    }

    /** An entry with an invalid value shows its activated (error) state. */
    public static void activateErrorBackground(EditText entry, boolean activated) {
        entry.setActivated(activated);
    }

    /** An entry's background: selected while focused, activated while its value is invalid. */
    public static void setCreateAccountBackground(View background, Utility.EntryFieldBackgroundState state) {
        background.setSelected(state == Utility.EntryFieldBackgroundState.FOCUSED);
        background.setActivated(state == Utility.EntryFieldBackgroundState.INVALID_ENTRY);
    }
}
