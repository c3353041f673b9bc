/*
 * Reports the outcome of the request started by the popup's resend handler as a long toast,
 * showing a success text or a failure text, and also logs failures under the popup's tag. Both
 * toasts are posted with runOnUiThread, so they are shown on the UI thread whatever thread the
 * callback runs on.
 */
package com.obratia.bravialounge;

import android.widget.Toast;

import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.managers.StringManager.StringKey;
import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;

class ResendEmailCallback implements BaseSession.Callback<Void> {
    /**
     * Context for the toasts and the activity whose UI thread they are posted to.
     */
    final PopupActivity popupActivity;

    ResendEmailCallback(PopupActivity popupActivity) {
        this.popupActivity = popupActivity;
    }

    private void showResendFailureToast() {
        Toast.makeText(
                popupActivity,
                StringManager.getText(StringKey.unverified_email_resend_email_toast_failure),
                Toast.LENGTH_LONG).show();
    }

    private void showResendSuccessToast() {
        Toast.makeText(
                popupActivity,
                StringManager.getText(StringKey.unverified_email_resend_email_toast),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Void result, RequestKind requestKind) {
        popupActivity.runOnUiThread(this::showResendSuccessToast);
    }

    @Override
    public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind requestKind) {
        // The toast is queued first; the failure details are then formatted and logged under
        // PopupActivity's tag.
        popupActivity.runOnUiThread(this::showResendFailureToast);
        String logMessage = CoreUtils.formatFailureMessage(errorType, message, code, e, requestKind);
        Logger2.logError(PopupActivity.getTag(), logMessage);
    }
}
