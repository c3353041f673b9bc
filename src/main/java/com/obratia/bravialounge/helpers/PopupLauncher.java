/*
 * Builds intents that open PopupActivity, choosing the popup through the POPUP_EXTRA_REQUEST_CODE
 * extra and, if given, attaching an ApiError as EXTRA_ERROR_DETAIL. handleErrorCode and
 * showPurchaseError turn service error codes and purchase errors into request codes and pass them
 * to showPopup or showClearTopPopup. launchWithDeviceInfo fills the device extras at once but
 * starts the activity only when the asynchronous IP lookup calls back. NEW_TASK lets startActivity
 * work from a context that is not an Activity, and CLEAR_TOP brings an existing PopupActivity in
 * the task forward, clearing what sits above it.
 */
package com.obratia.bravialounge.helpers;

import android.content.Context;
import android.content.Intent;

import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;
import com.obratia.core_ui.data.ApiError;
import com.obratia.networking.ServiceConstants;
import com.obratia.transactionlibrary.TransactionManager;

public class PopupLauncher {

    /**
     * Opens the troubleshooting popup with region, hardware id, country code and model extras,
     * then calls loadIpAddress. Both onSuccess and onError start the activity, onError with an
     * empty IP string, so the popup opens either way, while onProgress never starts it. The intent
     * is final so the callbacks can fill it in and launch it later.
     */
    public static void launchWithDeviceInfo(Context context) {
        final Intent intent = new Intent(context, PopupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_TROUBLESHOOTING);

        intent.putExtra("EXTRA_REGION", BraviaAppManager.getUserTerritory(context));
        intent.putExtra("EXTRA_HARDWARE_ID", BraviaAppManager.getHardwareId(context));
        intent.putExtra("EXTRA_UDID", BraviaAppManager.getSessionManager().getCountryCode());
        intent.putExtra("EXTRA_DEVICE_MODEL_NAME", BraviaAppManager.getModelType(context));

        BraviaAppManager.getUserDataManager().loadIpAddress(new BaseSession.Callback<String>() {
            @Override
            public void onSuccess(String response, BaseSession.RequestKind requestKind) {
                intent.putExtra("EXTRA_IP_ADDRESS", response);
                context.startActivity(intent);
            }

            @Override
            public void onProgress(String response, BaseSession.RequestKind requestKind) {
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int requestId, Exception exception, BaseSession.RequestKind requestKind) {
                intent.putExtra("EXTRA_IP_ADDRESS", "");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows a popup without error detail, with the same null-context rule and flags as
     * showPopupWithDetail.
     */
    public static void showPopup(Context context, int reason) {
        showPopupWithDetail(context, reason, null);
    }

    /**
     * A null context makes this do nothing. The detail extra is added only when apiError is
     * non-null, so otherwise PopupActivity gets no EXTRA_ERROR_DETAIL.
     */
    public static void showPopupWithDetail(Context context, int reason, ApiError apiError) {
        if ( context == null)
            return;
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", reason);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if ( apiError != null)
            intent.putExtra("EXTRA_ERROR_DETAIL", apiError);
        context.startActivity(intent);
    }

    /**
     * Unlike the other launchers this adds only CLEAR_TOP and not NEW_TASK, so the context must be
     * able to start activities without a new task. A null context is ignored.
     */
    public static void showClearTopPopup(Context context, int reason) {
        if ( context != null) {
            Intent intent = new Intent(context, PopupActivity.class);
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", reason);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Returns false when errorCode matched a case and a popup was shown, and true when no popup
     * was shown. ACCOUNT_EXISTS and EMAIL_ALREADY_IN_USE share the email-in-use popup.
     */
    public static boolean handleErrorCode(Context context, int errorCode) {
        switch (errorCode) {

            case ServiceConstants.CallbackConstants.INVALID_PASSWORD:
                showPopup(context, PopupActivity.REQUEST_LOGIN_FAILED);
                return false;

            case ServiceConstants.CallbackConstants.ACCOUNT_EXISTS:
            case ServiceConstants.CallbackConstants.EMAIL_ALREADY_IN_USE:
                showPopup(context, PopupActivity.REQUEST_EMAIL_IN_USE);
                return false;

            case ServiceConstants.CallbackConstants.INVALID_PASSWORD_FORMAT:
                showPopup(context, PopupActivity.REQUEST_INVALID_PASSWORD_FORMAT);
                return false;

            case ServiceConstants.CallbackConstants.INVALID_EMAIL_FORMAT:
                showPopup(context, PopupActivity.REQUEST_INVALID_EMAIL);
                return false;

            case ServiceConstants.CallbackConstants.AGE_NOT_CHECKED:
                showPopup(context, PopupActivity.REQUEST_INVALID_BIRTHDATE);
                return false;

            case 40018:
                showPopup(context, PopupActivity.REQUEST_ERROR_209);
                return false;

            case 40019:
                showPopup(context, PopupActivity.REQUEST_ERROR_212);
                return false;

            case 40020:
                showPopup(context, PopupActivity.REQUEST_ERROR_211);
                return false;

            case 40027:
                showPopup(context, PopupActivity.REQUEST_AUTO_REDEMPTION_UNAVAILABLE);
                return false;

            case ServiceConstants.CallbackConstants.PASSWORDS_DO_NOT_MATCH:
                showPopup(context, PopupActivity.REQUEST_PASSWORD_MISMATCH);
                return false;

            case 40034:
                showPopup(context, PopupActivity.REQUEST_VOUCHER_UNAVAILABLE);
                return false;

            case ServiceConstants.CallbackConstants.INVALID_USERNAME:
                showPopup(context, PopupActivity.REQUEST_LOGIN_INVALID_EMAIL);
                return false;

        }
            // Reached only by unmatched codes, because each matched case returns before the switch
            // ends.
            return true;
    }

    /**
     * Always clears the top, so an open PopupActivity is reused for the new detail.
     */
    public static void showErrorDetail(Context context, ApiError exception) {
            showError(context, exception, true);

    }

    /**
     * Uses NO_REQUEST_CODE, so the attached ApiError alone decides what the popup shows. clearTop
     * adds CLEAR_TOP on top of NEW_TASK, and a null context does nothing.
     */
    public static void showError(Context context, ApiError exception, boolean clearTop) {
        if (context != null) {
            Intent intent = new Intent(context, PopupActivity.class);
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.NO_REQUEST_CODE);
            intent.putExtra("EXTRA_ERROR_DETAIL", exception);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if ( clearTop )
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Maps each TransactionError to a request code shown through showClearTopPopup. NETWORK_ERROR
     * and CONNECTION_ERROR share 903, and any constant not listed falls to the default 908. A null
     * error throws NullPointerException at the switch.
     */
    public static void showPurchaseError(Context context, TransactionManager.TransactionError error) {
        switch (error) {
            case NOT_READY: showClearTopPopup(context, 901); break;
            case NETWORK_ERROR: showClearTopPopup(context, 903); break;
            case CONNECTION_ERROR: showClearTopPopup(context, 903); break;
            case ACCOUNT_ERROR: showClearTopPopup(context, 904); break;
            case ITEM_UNAVAILABLE: showClearTopPopup(context, 905); break;
            case CONSUME_ERROR: showClearTopPopup(context, 906); break;
            case SKU_NOT_FOUND: showClearTopPopup(context, 907); break;
            case TIME_OUT: showClearTopPopup(context, 909); break;
            case USER_CANCEL: showClearTopPopup(context, 910); break;
            case ALREADY_OWNED: showClearTopPopup(context, 911); break;
            case SERVICE_UNAVAILABLE: showClearTopPopup(context, 912); break;
            case NO_VALIDATOR: showClearTopPopup(context, 913); break;
            case VERIFY_ERROR: showClearTopPopup(context, 914); break;
            case CONFIRM_ERROR: showClearTopPopup(context, 915); break;
            case NOT_PURCHASED: showClearTopPopup(context, 916); break;
            case NOT_ALLOWED: showClearTopPopup(context, 917); break;
            case PURCHASE_COOLDOWN_ERROR: showClearTopPopup(context, 920); break;
            default: showClearTopPopup(context, 908);
        }
    }
}
