/*
 * Handles the server's reply to the password change that PasswordEditorActionListener enqueued,
 * working on the same fragment through that listener. A rejected change shows errors and moves the
 * fragment's password stage back to the step that needs re-entry. A successful one stores the new
 * password, marks the stage PASSWORD_CHANGED and starts a settings reload. Error responses lead to
 * a session-expiry check, and exceptions lead to a popup and a return to the first step.
 */
package com.obratia.bravialounge.fragments;

import android.content.res.Configuration;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.managers.StringManager.StringKey;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.BaseRequest;

class PasswordRequestCallback implements RequestCallback {

    final PasswordEditorActionListener listener;

    PasswordRequestCallback(PasswordEditorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(BaseRequest Request, BaseRequest.Response Response) {
        // Response codes above 19999 report a failed password change.
        if (Response.getResponseCode() > 19999) {
            // Each known failure code is tested separately. A code above 19999 that matches none
            // of the three leaves the stage at confirmation and the field text as it was.
            if (Response.getResponseCode() == ServiceConstants.CallbackConstants.INVALID_PASSWORD) {
                listener.showFieldErrors(StringManager.getText(StringKey.settings_reset_enter_current_password), StringManager.getText(StringKey.error_invalid_password));
                // A wrong current password restarts the whole flow at the current-password step.
                SettingsFragment.setPasswordStage(listener.settingsFragment, SettingsFragment.RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD);
                SettingsFragment.getPasswordInput(listener.settingsFragment).setText("");
            }

            if (Response.getResponseCode() == ServiceConstants.CallbackConstants.PASSWORDS_DO_NOT_MATCH) {
                listener.showFieldErrors(StringManager.getText(StringKey.settings_reset_enter_new_password), StringManager.getText(StringKey.settings_reset_password_does_not_match));
                SettingsFragment.setPasswordStage(listener.settingsFragment, SettingsFragment.RESET_PASSWORD_STATE.ENTER_NEW_PASSWORD);
                SettingsFragment.getPasswordInput(listener.settingsFragment).setText("");
            }

            if (Response.getResponseCode() == ServiceConstants.CallbackConstants.INVALID_PASSWORD_FORMAT) {
                listener.showFieldErrors(StringManager.getText(StringKey.settings_reset_enter_new_password), StringManager.getText(StringKey.error_invalid_password));
                SettingsFragment.setPasswordStage(listener.settingsFragment, SettingsFragment.RESET_PASSWORD_STATE.ENTER_NEW_PASSWORD);
                SettingsFragment.getPasswordInput(listener.settingsFragment).setText("");
            }
        } else {
            // Any code of 19999 or below counts as success. The new password, held through
            // getSessionId, is saved encrypted under "bc.USER_PASSWORD".
            BraviaAppManager.putEncryptedString(listener.settingsFragment.getContext(), "bc.USER_PASSWORD", SettingsFragment.getSessionId(listener.settingsFragment));
            SettingsFragment.setPasswordStage(listener.settingsFragment, SettingsFragment.RESET_PASSWORD_STATE.PASSWORD_CHANGED);
            SettingsFragment.getSettingsViewModel(listener.settingsFragment).setPasswordInProgress(false);
            int orientation = listener.settingsFragment.getActivity().getResources().getConfiguration().orientation;
            // Portrait clears the prompt and opens the credit popup. Landscape shows the
            // password-changed message in the field's error slot instead.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                listener.showFocusedField("");
                SettingsFragment.showCreditPopup(listener.settingsFragment);
            } else {
                listener.showFocusedField(StringManager.getText(StringKey.settings_reset_password_changed));
            }

            // Reloads settings after the change. PasswordChangedCallback ignores the result.
            BraviaAppManager.getSessionManager().loadSettings(new PasswordChangedCallback(this));
        }

    }

    @Override
    public void onErrorResponse(BaseRequest Request, BaseRequest.Response Response) {
        // Error responses leave the stage and field untouched and only check whether the session
        // expired.
        LoungeUtils.checkExpiredSession(listener.settingsFragment.getContext(), listener.settingsFragment.getFragmentManager(), true);
    }

    @Override
    public void onException(BaseRequest Request, Exception Exception) {
        // The popup is shown first, and the flow then returns to the current-password step. The
        // field text isn't cleared here.
        LoungeUtils.showPopup(listener.settingsFragment.getActivity());
        Exception.printStackTrace();
        listener.showFieldErrors(StringManager.getText(StringKey.settings_reset_enter_current_password), StringManager.getText(StringKey.settings_reset_password_error_message));
        SettingsFragment.setPasswordStage(listener.settingsFragment, SettingsFragment.RESET_PASSWORD_STATE.ENTER_CURRENT_PASSWORD);
    }

}
