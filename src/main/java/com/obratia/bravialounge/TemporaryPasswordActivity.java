/*
 * Asks for an email and sends a ForgottenPasswordRequest to start password recovery. A click on
 * send checks the email locally first, and an invalid one gets a popup without any request. While
 * the request runs the field is not editable, and each callback for a ForgottenPasswordRequest
 * unlocks it again. A reply code above 19999 shows an invalid-email popup or a generic one. Any
 * other code opens a "recovery sent" popup for result, whose return closes the activity.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obratia.bravialounge.databinding.DetailPanelBinding2;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.ValidatedInputViewModel;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.ForgottenPasswordRequest;

public class TemporaryPasswordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, RequestCallback {

    private ValidatedInputViewModel viewModel;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.temporary_password_back_button:
                // The back button uses the inherited back handling, since this class does not
                // override onBackPressed.
                super.onBackPressed();
                break;
            case R.id.send_pin_button:
                // Only an email that passes this local check reaches the network; anything else
                // gets the invalid-email popup at once.
                if (LoungeUtils.isValidEmail(viewModel.getEmail())) {
                    // The field is locked during the request. It is unlocked in onResponse,
                    // onErrorResponse or onException for a ForgottenPasswordRequest, or in the catch below if building the request
                    // fails.
                    viewModel.setEditable(false);
                    try {
                        BaseRequest request = new ForgottenPasswordRequest.ForgottenPasswordRequestBuilder()
                                .setApiKey(BraviaAppManager.getLocalApiKeyString(this))
                                .setEmail(viewModel.getEmail())
                                .setAppLanguage(BraviaAppManager.getUserLanguage(this)).build();
                        request.setCallback(this);
                        NetworkManager.getInstance().enqueue(request);
                    } catch (BaseRequest.RequestException exception) {
                        // When building fails, the field is unlocked and the trace printed. Unlike
                        // the callback paths, no popup is shown.
                        viewModel.setEditable(true);
                        exception.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(this, PopupActivity.class);
                    intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_INVALID_EMAIL);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DetailPanelBinding2 viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_temporary_password);
        viewModel = new ValidatedInputViewModel(this, this);
        viewBinding.setViewModel(viewModel);
        viewBinding.executePendingBindings();
        viewModel.setHelperText(StringManager.getText(StringManager.StringKey.recover_password_title));
        viewModel.setValue(StringManager.getText(StringManager.StringKey.recover_password_button_text).toUpperCase());
        viewModel.setPlaceholder(LoungeUtils.getBackBreadcrumb());
        viewModel.setLabel(StringManager.getText(StringManager.StringKey.recover_password_hint_text));
        viewModel.setHint(StringManager.getText(StringManager.StringKey.login_header));
        viewModel.setTitle(StringManager.getText(StringManager.StringKey.recover_password_hint_text));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The state resets to UNFOCUSED on every change. Only the email field gaining focus sets
        // FOCUSED and the focused flag, and only its focus loss clears that flag.
        viewModel.setFocusState(LoungeUtils.FocusState.UNFOCUSED);

        if (hasFocus) {
            if (view.getId() == R.id.email_input_field) {
                viewModel.setFocused(true);
                viewModel.setFocusState(LoungeUtils.FocusState.FOCUSED);
            }
        } else {
            if (view.getId() == R.id.email_input_field) {
                viewModel.setFocused(false);
            }
        }
    }

    @Override
    public void onResponse(BaseRequest request, BaseRequest.Response response) {
        if (request instanceof ForgottenPasswordRequest) {
            viewModel.setEditable(true);
        }

        // Codes of 20000 and up are errors. INVALID_EMAIL_FORMAT reuses the popup from the local
        // check, and every other error code shows the generic popup.
        if (response.getResponseCode() > 19999) {
            switch (response.getResponseCode()) {
                case ServiceConstants.CallbackConstants.INVALID_EMAIL_FORMAT:
                    Intent intent = new Intent(this, PopupActivity.class);
                    intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_INVALID_EMAIL);
                    startActivity(intent);
                    break;
                default:
                    LoungeUtils.showPopup(this);
            }
        } else {
            // Any code of 19999 or below is taken as success here, whatever the request type.
            Intent intent = new Intent(this, PopupActivity.class);
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_PASSWORD_RECOVERY_SENT);
            startActivityForResult(intent, PopupActivity.REQUEST_PASSWORD_RECOVERY_SENT);
        }
    }

    /**
     * Unlike onException, an error response only unlocks the field and shows nothing to the user.
     */
    @Override
    public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
        if (request instanceof ForgottenPasswordRequest) {
            viewModel.setEditable(true);
        }
    }

    @Override
    public void onException(BaseRequest request, Exception exception) {
        if (request instanceof ForgottenPasswordRequest) {
            viewModel.setEditable(true);
        }
        LoungeUtils.showPopup(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result from the recovery-sent popup closes this screen, so the user returns to the
        // caller.
        if (requestCode == PopupActivity.REQUEST_PASSWORD_RECOVERY_SENT) {
            finish();
        }
    }
}
