/*
 * Builds and shows PopupFragment dialogs for app-level situations: troubleshooting details, driver
 * distraction, unverified email, lost connection and plain messages. Every path ends in
 * showFragment. Each builder fills a PopupContent and an OverlayDialogController, and the
 * controller's callbacks decide the outcome: dismissing, running a caller action, finishing the
 * activity or ending the process. The content reaches the fragment as a serialized Bundle argument
 * under POPUP_CONTENT_TAG. Two static fields hold a pending popup. While one is set, showFragment
 * shows it in place of whatever it was given, reshowPendingPopup shows it again, and
 * clearPendingPopup removes it only when passed the same instance.
 */
package com.obratia.core_ui.utility;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obratia.core.BaseSession;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.PopupContent;
import com.obratia.core_ui.data.SnackbarConfig;
import com.obratia.core_ui.fragments.PopupFragment;
import com.obratia.core_ui.listeners.OverlayDialogController;
import com.obratia.networking.Logger2;

/**
 * Class for popup-related helpers. Includes default popups for connection lost/driver distraction/etc.
 */
public class PopupHelper {

    /**
     * Set and cleared together with currentPopupModel. showFragment uses it whenever
     * currentPopupModel is non-null.
     */
    private static OverlayDialogController currentPopupListener;
    private static PopupContent currentPopupModel;
    public static String POPUP_CONTENT_TAG = "PopupContent";
    public static String POPUP_FRAGMENT_TAG = "PopupFragment";

    public enum PopupDismissMode {
        DISMISS,
        GO_BACK,
        FINISH_ACTIVITY,
        EXIT_APP
    }

    /**
     * IP Address popup
     * @param view - the view this was requested from
     * @param activity - the activity in which we will show the popup
     */
    public static void showIpAddressPopup(View view, AppCompatActivity activity) {
        // Both outcomes show the popup and then give long-press haptic feedback on the view. A
        // failed lookup shows an empty IP address.
        ServiceLocator.getInstance().getSettingsStore().loadIpAddress(new BaseSession.Callback<String>(){
            @Override
            public void onSuccess(String ip, BaseSession.RequestKind requestKind) {
                showTroubleshootPopup(activity, ip);
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
            @Override
            public void onError(BaseSession.ErrorType errorType, String message, int aStatusCode, Exception exception, BaseSession.RequestKind requestKind) {
                showTroubleshootPopup(activity, "");
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        });
    }

    /**
     * constructs the UI for the troubleshoot popup
     * @param activity - activity on which the popup will be shown
     * @param ip - the ip address. Can be empty if we couldn't retrieve it
     */
    private static void buildTroubleshootPopup(AppCompatActivity activity, String ip) {
        BaseSession session = ServiceLocator.getInstance().getRequestManager();
        final StringResources stringResources = ServiceLocator.getInstance().getStringResources();
        StringBuilder sb = new StringBuilder();
        String aVersionName = "";
        // If the package lookup fails, the stack trace is printed and the version line keeps its
        // empty value.
        try {
            aVersionName = activity.getBaseContext().getPackageManager().getPackageInfo(session.getLanguage(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Builds one "label: value" line per field, each ended by a newline except the last.
        sb.append(stringResources.get(StringResources.StringKey.troubleshoot_territory) + ": " + session.getLastError() + "\n")
                .append(stringResources.get(StringResources.StringKey.troubleshoot_language) + ": " + session.getPlatform() + "\n")
                .append(stringResources.get(StringResources.StringKey.troubleshoot_hardware_id) + ": " + session.getDeviceToken() + "\n")
                .append(stringResources.get(StringResources.StringKey.troubleshoot_ip_address) + ": " + ip + "\n")
                .append(stringResources.get(StringResources.StringKey.troubleshoot_model_name) + ": " + Build.MODEL + "\n")
                .append(stringResources.get(StringResources.StringKey.troubleshoot_os_version) + ": " + Build.VERSION.RELEASE + "\n")
                .append(stringResources.get(StringResources.StringKey.troubleshoot_app_version) + ": " +  aVersionName);
        PopupContent popupModel = new PopupContent(PopupContent.PopupStyle.STYLE_1, "", sb.toString(), ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ok));
        PopupHelper.showPopup(activity.getSupportFragmentManager(), popupModel, new OverlayDialogController() {
            @Override
            public void onDismissed() {
                fragment.dismiss();
            }
        });
    }

    /**
     * Used as the Runnable for showDriverDistractionPopup, so closing that popup has no effect
     * beyond the dismissal.
     */
    private static void noOp() {
    }

    /**
     * The caller supplies both the fragment and the listener, so the caller alone decides what
     * happens when the popup closes.
     */
    public static void showDriverDistractionDialog(AppCompatActivity activity, PopupFragment popup, OverlayDialogController listener) {
        PopupContent content = new PopupContent();
        content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.popup_feature_disabled_driver_distraction));
        content.setPositiveMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ok));
        content.setPopupStyle(PopupContent.PopupStyle.STYLE_1);
        showFragment(popup, activity.getSupportFragmentManager(), content, listener);
    }

    public static void showDriverDistractionDialogWithAction(AppCompatActivity activity, Runnable onDismiss) {
        PopupFragment popup = new PopupFragment();
        PopupContent content = new PopupContent();
        content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.popup_feature_disabled_driver_distraction));
        content.setPositiveMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ok));
        content.setPopupStyle(PopupContent.PopupStyle.STYLE_1);

        OverlayDialogController listener = new OverlayDialogController() {
            @Override
            public void onTimeout() {
                // Each close path first checks that the activity still exists. If it has been
                // destroyed, neither the dismissal nor onDismiss runs. onDismiss must not be null.
                if (!activity.isDestroyed()) {
                    popup.dismiss();
                    onDismiss.run();
                }
            }

            @Override
            public void onCloseRequested() {
                if (!activity.isDestroyed()) {
                    popup.dismiss();
                    onDismiss.run();
                }
            }

            @Override
            public void onDismissed() {
                if (!activity.isDestroyed()) {
                    popup.dismiss();
                    onDismiss.run();
                }
            }
        };
        showFragment(popup, activity.getSupportFragmentManager(), content, listener);
    }

    public static void showDriverDistractionPopup(AppCompatActivity activity) {
        showDriverDistractionDialogWithAction(activity, PopupHelper::noOp);
    }

    public static void showUnverifiedEmailPopup(@NonNull String aEmail, @NonNull FragmentActivity activity, @Nullable Runnable onContinue) {
        PopupFragment popup = new PopupFragment();
        PopupContent content = new PopupContent();
        StringResources stringResources = ServiceLocator.getInstance().getStringResources();
        content.setTitle(stringResources.get(StringResources.StringKey.popup_unverified_email_title));
        content.setDescription(stringResources.format(StringResources.StringKey.popup_unverified_email_description, aEmail));
        content.setPositiveMessage(stringResources.get(StringResources.StringKey.popup_unverified_email_resend));
        content.setNegativeMessage(stringResources.get(StringResources.StringKey.popup_unverified_email_exit));
        content.setPopupStyle(PopupContent.PopupStyle.STYLE_1);
        content.setDescriptionCentered(true);

        // The eligibility check starts as the popup is shown. If it reports eligible, the session
        // is reset, the popup closes and onContinue runs without any user action. An ineligible
        // result leaves the popup open, and an error resets the session and sends the user to
        // login.
        ServiceLocator.getInstance().getRequestManager().checkEligibility(new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean eligible, BaseSession.RequestKind requestKind) {
                if (eligible) {
                    ServiceLocator.getInstance().getRequestManager().resetSession();
                    popup.dismiss();
                    if (onContinue != null) {
                        onContinue.run();
                    }
                }
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind requestKind)
            {
                ServiceLocator.getInstance().getRequestManager().resetSession();
                ServiceLocator.getInstance().navigateToLogin(activity);
                popup.dismiss();
            }
        });

        // User actions on the popup are handled by ResendEmailListener, separately from the
        // eligibility callback above.
        OverlayDialogController listener = new ResendEmailListener(stringResources, activity, popup);

        showFragment(popup, activity.getSupportFragmentManager(), content, listener);
    }

    public static void showConnectionLostExitPopup(AppCompatActivity activity) {
        PopupFragment popup = new PopupFragment();
        PopupContent content = new PopupContent();
        content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.error_connection_lost));
        content.setPositiveMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ok));
        content.setPopupStyle(PopupContent.PopupStyle.STYLE_1);

        OverlayDialogController listener = new OverlayDialogController() {
            @Override
            public void onTimeout() {
                // Each close path finishes the activity and then calls System.exit(0), which ends
                // the whole process.
                activity.finish();
                System.exit(0);
            }

            @Override
            public void onCloseRequested() {
                activity.finish();
                System.exit(0);
            }

            @Override
            public void onDismissed() {
                activity.finish();
                System.exit(0);
            }
        };
        showFragment(popup, activity.getSupportFragmentManager(), content, listener);
    }

    public static void showSimplePopup(AppCompatActivity activity, String title, String description, String okButtonText) {
        PopupFragment popup = new PopupFragment();
        PopupContent content = new PopupContent();
        content.setTitle(title);
        content.setDescription(description);
        content.setPositiveMessage(okButtonText);
        content.setPopupStyle(PopupContent.PopupStyle.STYLE_1);

        OverlayDialogController listener = new OverlayDialogController() {
            @Override
            public void onTimeout() {
                // Any close finishes the activity itself; the popup is not dismissed separately.
                activity.finish();
            }

            @Override
            public void onCloseRequested() {
                activity.finish();
            }

            @Override
            public void onDismissed() {
                activity.finish();
            }
        };

        showFragment(popup, activity.getSupportFragmentManager(), content, listener);
    }

    public static void showConnectionLostPopup(AppCompatActivity activity, @Nullable Runnable retryAction, @Nullable ApiError error) {
        // With no cancel action, a timeout of this popup finishes the activity and ends the
        // process.
        showConnectionLostPopupWithCancel(activity, retryAction, error, null);
    }

    public static void showConnectionLostPopupWithCancel(AppCompatActivity activity, @Nullable Runnable retryAction, @Nullable ApiError error, @Nullable Runnable cancelAction) {
        PopupFragment popup = new PopupFragment();
        PopupContent content = new PopupContent();
        content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.error_connection_lost));
        // The description is set only when an error is given; otherwise the popup shows just the
        // title and buttons.
        if (error != null) {
            content.setDescription(error.toLogString());
        }
        content.setPositiveMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.retry));
        content.setNegativeMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.cancel));
        content.setPopupStyle(PopupContent.PopupStyle.STYLE_1);

        OverlayDialogController listener = new OverlayDialogController() {
            @Override
            public void onTimeout() {
                // With a cancel action, a timeout closes the popup and runs that action. Without
                // one, it finishes the activity and ends the process.
                if (cancelAction != null) {
                    popup.dismiss();
                    cancelAction.run();
                } else {
                    activity.finish();
                    System.exit(0);
                }
            }

            // Close requests are ignored, so only a timeout or dismissal ends this popup.
            @Override
            public void onCloseRequested() {
            }

            @Override
            public void onDismissed() {
                // With a retry action, it runs before the popup is dismissed. Without one,
                // reconnect is called and the popup is not dismissed here.
                if (retryAction != null) {
                    retryAction.run();
                    popup.dismiss();
                } else {
                    ServiceLocator.getInstance().reconnect();
                }
            }
        };
        showFragment(popup, activity.getSupportFragmentManager(), content, listener);
    }

    static void showTroubleshootPopup(AppCompatActivity activity, String ip) {
        buildTroubleshootPopup(activity, ip);
    }

    /**
     * Each call creates a new fragment, but a pending popup, if set, still replaces the model and
     * listener in showFragment.
     */
    public static void showPopup(FragmentManager fragmentManager, PopupContent popupModel, OverlayDialogController listener) {
        PopupFragment fragment = new PopupFragment();
        showFragment(fragment, fragmentManager, popupModel, listener);
    }

    /**
     * Any overlay-back event, timeout or dismissal simply closes the popup, with no further
     * action.
     */
    public static void showPopupDismissOnAction(PopupFragment fragment, FragmentManager fragmentManager, PopupContent popupModel) {
        OverlayDialogController dialogController = new OverlayDialogController() {
            @Override
            public void onTimeout() {
                fragment.dismiss();
            }

            @Override
            public void onOverlayBack(@NonNull OverlaySide overlaySide) {
                fragment.dismiss();
            }

            @Override
            public void onDismissed() {
                fragment.dismiss();
            }
        };
        showFragment(fragment,fragmentManager,popupModel, dialogController);
    }

    public static void showFragment(PopupFragment fragment, FragmentManager fragmentManager, PopupContent popupModel, OverlayDialogController listener) {
        // A pending popup overrides the arguments. Example: after setPendingPopup(A, la), calling
        // showPopup(fm, B, lb) shows A with la. The listener that ends up used must not be null,
        // since it is called right away.
        if(currentPopupModel != null) {
            popupModel = currentPopupModel;
            listener = currentPopupListener;
        }

        Bundle args = new Bundle();
        args.putSerializable(POPUP_CONTENT_TAG, popupModel);
        fragment.setArguments(args);

        // The listener is attached and registered before show, so it is in place before the
        // fragment can report a timeout or dismissal. Every popup uses the same fragment tag.
        listener.attachFragment(fragment);
        fragment.setDismissListener(listener);
        fragment.show(fragmentManager, POPUP_FRAGMENT_TAG);
    }

    public static void reshowPendingPopup(FragmentManager fragmentManager) {
        // Does nothing when no popup is pending.
        if(currentPopupModel != null) {
            showPopup(fragmentManager, currentPopupModel, currentPopupListener);
        }
    }

    public static void clearPendingPopup(PopupContent popupContent) {
        // Uses identity comparison, so only the exact PopupContent instance that was set clears
        // the pending popup, and an equal copy does not.
        if(currentPopupModel == popupContent) {
            currentPopupModel = null;
            currentPopupListener = null;
        }
    }

    /**
     * A null model clears the pending state in effect, because showFragment checks only the model.
     * A non-null model needs a non-null listener.
     */
    public static void setPendingPopup(PopupContent popupModel, OverlayDialogController listener) {
        currentPopupModel = popupModel;
        currentPopupListener = listener;
    }
    /**
     * Handles the unverified-email popup. A timeout resets the session, goes to login and
     * dismisses the popup. Close requests are ignored. A dismissal triggers logout, whose result
     * is reported through ResendEmailCallback.
     */
    static class ResendEmailListener extends OverlayDialogController {
        final StringResources strings;
        final FragmentActivity activity;
        final PopupFragment popup;

        ResendEmailListener(StringResources stringResources, FragmentActivity fragmentActivity, PopupFragment popupFragment) {
            strings = stringResources;
            activity = fragmentActivity;
            popup = popupFragment;
        }

        @Override
        public void onTimeout() {
            ServiceLocator.getInstance().getRequestManager().resetSession();
            ServiceLocator.getInstance().navigateToLogin(activity);
            popup.dismiss();
        }

        @Override
        public void onCloseRequested() {
        }

        @Override
        public void onDismissed() {
            // The popup is not dismissed here. The outcome is shown only as a snackbar card from
            // the callback.
            ServiceLocator.getInstance().getRequestManager().logout(new ResendEmailCallback(this));
        }

        /**
         * Reports the logout result as a snackbar card: a resend message on success, and on error
         * a failure message plus a log entry.
         */
        static class ResendEmailCallback implements BaseSession.Callback<Void> {
            final ResendEmailListener listener;

            ResendEmailCallback(ResendEmailListener aListener) {
                listener = aListener;
            }

            @Override
            public void onSuccess(Void aData, BaseSession.RequestKind requestKind) {
                SnackbarConfig snackbarContent = new SnackbarConfig();
                snackbarContent.setTitle(listener.strings.get(StringResources.StringKey.unverified_email_resend_email_toast));
                ServiceLocator.getInstance().loadCard(snackbarContent,null);
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                // The failure path is moved onto the activity's UI thread before it shows the card
                // and logs; the success path loads its card on whatever thread calls it.
                listener.activity.runOnUiThread(() -> {
                    reportResendFailure(listener.strings, listener.activity, type, message, statusCode, exception, requestKind);
                });
            }

            private static void reportResendFailure(StringResources aStrings, FragmentActivity aActivity, BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                SnackbarConfig snackbarContent = new SnackbarConfig();
                snackbarContent.setTitle(aStrings.get(
                        StringResources.StringKey.unverified_email_resend_email_toast_failure));
                ServiceLocator.getInstance().loadCard(snackbarContent,null);

                // The log entry is tagged with the activity's simple class name and uses CoreUtils
                // to format the error details.
                Logger2.logError(aActivity.getClass().getSimpleName(), CoreUtils.formatFailureMessage(type, message, statusCode, exception, requestKind));
            }
        }
    }
}
