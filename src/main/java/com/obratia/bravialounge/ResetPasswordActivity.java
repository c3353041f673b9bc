/*
 * Lets a user set a new password with the temporary passcode taken from the launching intent,
 * sending the typed value as both the password and the confirmation in a TemporaryPasswordRequest.
 * The activity is its own request callback. onResponse treats codes above 19999 as failures mapped
 * to popups, and treats anything else as success, which opens a success popup for result.
 * onActivityResult then finishes with RESULT_OK after that popup, or with RESULT_CANCELED when the
 * back-press warning popup returns RESULT_OK. Focus changes drive the view model's focus, divider
 * and clear-button state, and the input's selection menu drops cut, copy and share.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obratia.bravialounge.databinding.MainScreenBinding;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.PasswordFieldViewModel;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.TemporaryPasswordRequest;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, RequestCallback {

    public static int RESET_MODE = 1;
    /**
     * Intent extra holding the temporary passcode. onCreate reads it once; if it is absent,
     * tempPasscode stays null and is passed to the builder as is.
     */
    public static String EXTRA_KEY_TEMP_PASSCODE = "EXTRA_TEMP_PASSCODE";

    private PasswordFieldViewModel viewModel;
    private String tempPasscode;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Goes through the overridden onBackPressed, so this button opens the warning popup
            // rather than closing the screen.
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.clear_button:
                viewModel.setInputValue("");
                break;
            case R.id.action_button:
                // The input stays disabled while the request is in flight. It is re-enabled in
                // onResponse, onErrorResponse or onException for a TemporaryPasswordRequest, or in
                // the catch below if building the request fails.
                viewModel.setEnabled(false);
                try {
                    // Language and API key come from local app state and the session from the
                    // session manager's user id. The same input value fills both password and
                    // confirm password.
                    BaseRequest request = new TemporaryPasswordRequest.TemporaryPasswordRequestBuilder()
                            .setAppLang(BraviaAppManager.getUserLanguage(this))
                            .setApiKey(BraviaAppManager.getLocalApiKeyString(this))
                            .setSession(BraviaAppManager.getSessionManager().getUserId())
                            .setTemporaryPasswordCode(tempPasscode)
                            .setPassword(viewModel.getInputValue()).setConfirmPassword(viewModel.getInputValue())
                            .build();
                    request.setCallback(this);
                    NetworkManager.getInstance().enqueue(request);
                } catch (BaseRequest.RequestException exception) {
                    viewModel.setEnabled(true);
                    exception.printStackTrace();
                    LoungeUtils.showPopup(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        tempPasscode = intent.getStringExtra(EXTRA_KEY_TEMP_PASSCODE);
        viewModel = new PasswordFieldViewModel(this, this);
        // The placeholder is the stored value that getEncryptedString returns for this key.
        viewModel.setPlaceholder(BraviaAppManager.getEncryptedString(this, "bc.USER_EMAIL"));
        MainScreenBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.main_screen);
        viewBinding.setViewModel(viewModel);
        viewBinding.executePendingBindings();
        // Creating returns true so text selection still starts. Preparing removes cut, copy and
        // share so the typed password can't leave through the selection menu. Clicking returns
        // true, which consumes any remaining item without acting on it.
        viewBinding.searchInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                menu.removeItem(android.R.id.cut);
                menu.removeItem(android.R.id.copy);
                menu.removeItem(android.R.id.shareText);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        viewModel.setText(LoungeUtils.getBackBreadcrumb());
        viewModel.setHelperText(StringManager.getText(StringManager.StringKey.reset_password_hint));
        viewModel.setLabel(StringManager.getText(StringManager.StringKey.login_header));
        viewModel.setSuffix(StringManager.getText(StringManager.StringKey.reset_password_hint));
        viewModel.setHint(StringManager.getText(StringManager.StringKey.reset_password_header));
        // The button text is upper-cased after lookup, whatever case the localized string uses.
        viewModel.setTrailingText(StringManager.getText(StringManager.StringKey.reset_password_button_text).toUpperCase());
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Both focus fields reset to UNFOCUSED on every change, so only the view that is gaining
        // focus can set FOCUSED, and only the field container does so. On focus loss, only the
        // clear button matters: it is hidden.
        viewModel.setFocusState(LoungeUtils.FocusState.UNFOCUSED);
        viewModel.setFocus(LoungeUtils.FocusState.UNFOCUSED);

        if (b) {
            switch (view.getId()) {
                case R.id.action_button:
                    viewModel.setDividerVisible(false);
                    break;
                case R.id.clear_button:
                    viewModel.setShowClear(true);
                    break;
                case R.id.field_container:
                    viewModel.setFocus(LoungeUtils.FocusState.FOCUSED);
                    viewModel.setDividerVisible(true);
                    break;
            }
        } else {
            if (view.getId() == R.id.clear_button) {
                viewModel.setShowClear(false);
            }
        }
    }

    @Override
    public void onResponse(BaseRequest request, BaseRequest.Response response) {
        // This callback can fire for any request type, but only a TemporaryPasswordRequest
        // re-enables the input.
        boolean isTemporaryPasswordRequest = request instanceof TemporaryPasswordRequest;

        if (isTemporaryPasswordRequest) {
            viewModel.setEnabled(true);
        }

        // Codes of 20000 and up are service errors. Two of them have their own popups, and the
        // rest fall to the generic popup. Codes of 19999 or below count as success, but only a
        // temporary-password request acts on it.
        if (response.getResponseCode() > 19999) {
            switch (response.getResponseCode()) {
                case ServiceConstants.CallbackConstants.INVALID_PASSWORD_FORMAT:
                    Intent intent = new Intent(getBaseContext(), PopupActivity.class);
                    intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_INVALID_PASSWORD_FORMAT);
                    startActivity(intent);
                    break;
                case ServiceConstants.CallbackConstants.PASSWORDS_DO_NOT_MATCH:
                    Intent badPassIntent = new Intent(getBaseContext(), PopupActivity.class);
                    badPassIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_PASSWORD_MISMATCH);
                    startActivity(badPassIntent);
                    break;
                default:
                    LoungeUtils.showPopup(this);
            }
        } else {
            if (isTemporaryPasswordRequest) {
                Intent intent = new Intent(getBaseContext(), PopupActivity.class);
                intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_RESET_PASSWORD_SUCCESS);
                // Started for result so that its return reaches onActivityResult, which closes
                // this screen with RESULT_OK.
                startActivityForResult(intent, PopupActivity.REQUEST_RESET_PASSWORD_SUCCESS);
            }
        }
    }

    @Override
    public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
        if (request instanceof TemporaryPasswordRequest) {
            viewModel.setEnabled(true);
        }
        // After unlocking, an error response is handed to the expired-session check; no popup is
        // shown here directly.
        LoungeUtils.checkExpiredSession(this, getSupportFragmentManager(), false);
    }

    @Override
    public void onException(BaseRequest request, Exception exception) {
        if (request instanceof TemporaryPasswordRequest) {
            viewModel.setEnabled(true);
        }
        LoungeUtils.showPopup(this);
        exception.printStackTrace();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the success popup finishes with RESULT_OK, whatever its resultCode. The
        // warning popup closes the screen only when it returns PopupActivity.RESULT_OK; otherwise
        // the user stays here.
        if (requestCode == PopupActivity.REQUEST_RESET_PASSWORD_SUCCESS) {
            finishWithResult(true);
        } else if (requestCode == PopupActivity.REQUEST_RESET_PASSWORD_WARNING && resultCode == PopupActivity.RESULT_OK) {
            finishWithResult(false);
        }
    }

    /**
     * true maps to RESULT_OK and false to RESULT_CANCELED. The returned intent carries no extras.
     */
    private void finishWithResult(boolean returnResult) {
        Intent intent = new Intent();

        if (returnResult) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It opens the warning popup for result, and
        // onActivityResult decides whether to leave.
        Intent intent = new Intent(this, PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_RESET_PASSWORD_WARNING);
        startActivityForResult(intent, PopupActivity.REQUEST_RESET_PASSWORD_WARNING);
    }
}
