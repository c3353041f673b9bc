/*
 * Runs the settings screen's password change as a three-step flow, one step per editor action. The
 * step is held in SettingsFragment's password stage: current password, then new password, then
 * confirmation. Each step reads the text from the fragment's password input, stores it through a
 * SettingsFragment accessor, clears the field and prompts for the next entry. After a matching
 * confirmation it builds a ChangePasswordRequest and enqueues it. PasswordRequestCallback handles
 * the reply and calls back into showFieldErrors and showFocusedField, and into the fragment's
 * stage.
 */
package com.obratia.bravialounge.fragments;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.databinding.HomeScreenBinding3;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.managers.StringManager.StringKey;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.ChangePasswordRequest;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * The fragment whose view model, password input and stage every step reads and writes;
     * PasswordRequestCallback reaches it through this field.
     */
    final SettingsFragment settingsFragment;
    /**
     * Used only to find the reset button that takes focus after an empty or prompt-only entry.
     */
    final HomeScreenBinding3 binding;

    PasswordEditorActionListener(SettingsFragment settingsFragment, HomeScreenBinding3 binding) {
        this.settingsFragment = settingsFragment;
        this.binding = binding;
    }

    /**
     * Portrait shows two lines: warningText as the error, errorText as the message, with the field
     * marked INVALID_ENTRY. Landscape shows only errorText, in the error slot, and leaves the
     * field state unchanged.
     */
    void showFieldErrors(String warningText, String errorText) {
        int orientation = settingsFragment.getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            SettingsFragment.getSettingsViewModel(settingsFragment).setPasswordError(warningText);
            SettingsFragment.getSettingsViewModel(settingsFragment).setPasswordMessage(errorText);
            SettingsFragment.getSettingsViewModel(settingsFragment).setPasswordFieldState(LoungeUtils.FocusState.INVALID_ENTRY);
        } else {
            SettingsFragment.getSettingsViewModel(settingsFragment).setPasswordError(errorText);
        }

    }

    /**
     * Puts the prompt for the next entry in the error slot, marks the field FOCUSED and asks the
     * view model to focus it.
     */
    void showFocusedField(String warningText) {
        SettingsFragment.getSettingsViewModel(settingsFragment).setPasswordError(warningText);
        SettingsFragment.getSettingsViewModel(settingsFragment).setPasswordFieldState(LoungeUtils.FocusState.FOCUSED);
        SettingsFragment.getSettingsViewModel(settingsFragment).focusPasswordField();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // When the view model's text is blank or still equals the confirmation prompt, the
        // keyboard is hidden and focus moves to the reset button. This branch doesn't return, so
        // the stage handling below still runs on the same action.
        String initialText = SettingsFragment.getSettingsViewModel(settingsFragment).getPasswordText();
        if (LoungeUtils.isBlank(initialText) || initialText.equals(StringManager.getText(StringKey.settings_reset_enter_new_password_again))) {
            LoungeUtils.hideKeyboard(v, (InputMethodManager)settingsFragment.getActivity().getSystemService("input_method"));
            // findViewById can return null when the button isn't in the current layout, hence the
            // check.
            View focusTarget = binding.getRoot().findViewById(R.id.settings_menu_button_password_reset);
            if (focusTarget != null) {
                focusTarget.requestFocus();
            }
        }

        if (SettingsFragment.getPasswordStage(settingsFragment) == SettingsFragment.RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD) {
            // The current password is kept through setAccountId until the request is built.
            SettingsFragment.setAccountId(settingsFragment, SettingsFragment.getPasswordInput(settingsFragment).getText().toString());
            // Current passwords shorter than 6 characters are rejected here: "abc12" has length 5,
            // so the stage stays on current password, both error texts show and the field is
            // cleared.
            if (SettingsFragment.getAccountId(settingsFragment).length() < 6) {
                SettingsFragment.setPasswordStage(settingsFragment, SettingsFragment.RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD);
                showFieldErrors(StringManager.getText(StringKey.settings_reset_enter_current_password), StringManager.getText(StringKey.error_invalid_password));
                SettingsFragment.getPasswordInput(settingsFragment).setText("");
                return true;
            } else {
                showFocusedField(StringManager.getText(StringKey.settings_reset_enter_new_password));
                SettingsFragment.setPasswordStage(settingsFragment, SettingsFragment.RESET_PASSWORD_STATE.ENTER_NEW_PASSWORD);
                SettingsFragment.getPasswordInput(settingsFragment).setText("");
                return true;
            }
        } else if (SettingsFragment.getPasswordStage(settingsFragment) == SettingsFragment.RESET_PASSWORD_STATE.ENTER_NEW_PASSWORD) {
            // The new password is stored through setSessionId with no length or format check here.
            // A format rejection comes back through PasswordRequestCallback as
            // INVALID_PASSWORD_FORMAT.
            SettingsFragment.setSessionId(settingsFragment, SettingsFragment.getPasswordInput(settingsFragment).getText().toString());
            showFocusedField(StringManager.getText(StringKey.settings_reset_enter_new_password_again));
            SettingsFragment.setPasswordStage(settingsFragment, SettingsFragment.RESET_PASSWORD_STATE.CONFIRM_NEW_PASSWORD);
            SettingsFragment.getPasswordInput(settingsFragment).setText("");
            return true;
        } else if (SettingsFragment.getPasswordStage(settingsFragment) == SettingsFragment.RESET_PASSWORD_STATE.CONFIRM_NEW_PASSWORD) {
            SettingsFragment.setPendingToken(settingsFragment, SettingsFragment.getPasswordInput(settingsFragment).getText().toString());
            // A mismatch sends the flow back to the new-password step, so both new entries must be
            // typed again. The stored current password is kept.
            if (!SettingsFragment.getSessionId(settingsFragment).equals(SettingsFragment.getPendingToken(settingsFragment))) {
                showFieldErrors(StringManager.getText(StringKey.settings_reset_enter_new_password), StringManager.getText(StringKey.settings_reset_password_does_not_match));
                SettingsFragment.setPasswordStage(settingsFragment, SettingsFragment.RESET_PASSWORD_STATE.ENTER_NEW_PASSWORD);
                SettingsFragment.getPasswordInput(settingsFragment).setText("");
                return true;
            } else {
                BaseRequest changePassword = null;

                // When the builder throws, the stack trace is printed and the action is consumed
                // without sending anything. The stage stays on confirmation.
                try {
                    changePassword = new ChangePasswordRequest.ChangePasswordRequestBuilder().apiKey(BraviaAppManager.getLocalApiKeyString(settingsFragment.getContext())).language(BraviaAppManager.getUserLanguage(settingsFragment.getContext())).currentPassword(SettingsFragment.getAccountId(settingsFragment)).newPassword(SettingsFragment.getSessionId(settingsFragment)).confirmPassword(SettingsFragment.getPendingToken(settingsFragment)).userId(BraviaAppManager.getSessionManager().getUserId()).build();
                } catch (BaseRequest.RequestException error) {
                    error.printStackTrace();
                    return true;
                }

                // The callback keeps this listener so it can reuse showFieldErrors and
                // showFocusedField and reach the fragment's stage.
                changePassword.setCallback(new PasswordRequestCallback(this));
                NetworkManager.getInstance().enqueue(changePassword);
                return true;
            }
        } else {
            // Any other stage, such as PASSWORD_CHANGED, returns false, so the editor action is
            // left to the default handling.
            return false;
        }
    }

}
