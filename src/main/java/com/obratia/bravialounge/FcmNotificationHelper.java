/*
 * Sets up push notifications in two steps: a unique periodic WorkManager job that refreshes the
 * token every 30 days, then an FCM token fetch. When the fetch succeeds, the token is stored and
 * the user's notification preference is read from the server. That result decides whether to open
 * PopupActivity for permission (API 33+ without POST_NOTIFICATIONS, or a user who has never been
 * asked and has at least three login attempts) or to mark notifications as enabled. Builds with
 * push notifications disabled skip the fetch and only log why.
 */
package com.obratia.bravialounge;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.workers.FcmTokenWorker;
import com.obratia.core.BaseSession;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;

import java.util.concurrent.TimeUnit;

/**
 * Sets up FCM notifications
 */
public class FcmNotificationHelper {
    private static final String TOKEN_REFRESH_WORK_NAME = "refreshFcmTokenOnInterval";
    /**
     * Repeat interval, in days, for the periodic token refresh job.
     */
    private static final long REFRESH_INTERVAL_DAYS = 30L;
    private static final String TAG = "FCM-Notification";

    /*
    Static accessors
     */
    @Nullable
    public static Intent createPopupIntent(Context context) {
        // Returns null when push notifications are disabled for this build; startPopup checks for
        // null before starting anything.
        if (!Utility.isPushNotificationsEnabledForBuild()) {
            return null;
        }
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NOTIFICATION_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /*
    Private accessors
     */
    private boolean hasSessionManager() {
        return BraviaAppManager.getSessionManager() != null;
    }

    private void handleFcmTokenResult(Context context, MainActivity mainActivity, Task<String> task) {
        // Only a successful fetch stores the token and goes on to the permission check; a failure
        // is logged and the flow stops there.
        if (task.isSuccessful()) {
            BraviaAppManager.setFcmToken(context, task.getResult());
            Logger2.logDebug(TAG, "FCM token set");

            checkNotificationPermission(context, mainActivity);
        } else {
            Logger2.logError(TAG, "Fetching FCM registration failed. " + task.getException());
        }
    }

    private void checkNotificationPermission(Context context, @Nullable MainActivity mainActivity) {
        BraviaAppManager.getUserNotificationPreference(context, new BaseSession.Callback<Boolean>() {
            @Override
            public void onProgress(final Boolean value, final BaseSession.RequestKind requestKind) {
                // Do nothing
            }

            @Override
            public void onSuccess(final Boolean result, final BaseSession.RequestKind requestKind) {
                // If the user preference is on and the permission is missing on API 33+, the popup
                // opens when an activity is available; otherwise notifications are marked enabled.
                if (result.equals(true)) {
                    // Notify if permissions not granted. From Android 13 (API Level 33) we need a dedicated popup
                    boolean notificationPermissionNotGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !LoungeUtils.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS);
                    if (notificationPermissionNotGranted) {
                        if (mainActivity != null) {
                            launchPopupFor(FcmNotificationHelper.this, mainActivity);
                        }
                    } else {
                        BraviaAppManager.setNotificationStatus(context, true);
                    }
                } else {
                    boolean pushNotificationsPopupAsked = BraviaAppManager.getBooleanPreferenceOrDefault(context, "bc.PUSH_NOTIFICATIONS_PERMISSION_ASKED", false);
                    // Example: with bc.LOGIN_ATTEMPTS at 2 no popup opens; at 3 or more it opens
                    // only if bc.PUSH_NOTIFICATIONS_PERMISSION_ASKED is still false and an
                    // activity was given.
                    boolean canStartPopupFlow = BraviaAppManager.getIntPreferenceOrDefault(context, "bc.LOGIN_ATTEMPTS", 0) >= 3;
                    if (!pushNotificationsPopupAsked && canStartPopupFlow && mainActivity != null) {
                        launchPopupFor(FcmNotificationHelper.this, mainActivity);
                    }
                }
            }

            @Override
            public void onError(final BaseSession.ErrorType errorType, final String message, final int code, final Exception error, final BaseSession.RequestKind requestKind) {
                // Errors are only logged; no popup or status change follows.
                Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, message, code, error, requestKind));
            }
        });
    }

    private void reportInitBlockers() {
        // Each check logs separately, so both warnings can appear in one call.
        if (!Utility.isPushNotificationsEnabledForBuild()) {
            Logger2.logWarning(TAG, "Notification initialization is canceled: current build is not supported");
        }
        if (!hasSessionManager()) {
            Logger2.logWarning(TAG, "Notification initialization is canceled: Session manager is not available");
        }
    }

    private void initFcmNotifications(Context context, @Nullable MainActivity mainActivity) {
        // The token may have to be assigned to the Session Manager
        if (!BraviaAppManager.isFcmTokenAvailable() && hasSessionManager()) {
            String fcmToken = BraviaAppManager.getEncryptedString(context, "bc.FCM_TOKEN");
            BraviaAppManager.getSessionManager().setAuthToken(fcmToken);
        }

        // The fetch runs asynchronously, so handleFcmTokenResult, and any popup, run after this
        // method returns.
        if (Utility.isPushNotificationsEnabledForBuild()) FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> handleFcmTokenResult(context, mainActivity, task));
        else reportInitBlockers();
    }

    /**
     * Static entry point that the anonymous callback uses to start the popup on this helper.
     */
    static void launchPopupFor(FcmNotificationHelper helper, MainActivity mainActivity) {
        helper.startPopup(mainActivity);
    }

    private void startPopup(MainActivity mainActivity) {
        Intent intent = createPopupIntent(mainActivity);
        if (intent != null) {
            // Started for a result with a fixed request code; nothing happens when
            // createPopupIntent returned null.
            mainActivity.startActivityForResult(intent, 402);
        }
    }

    /*
    Public API
     */
    public synchronized void setupNotifications(@NonNull Context context, @Nullable MainActivity mainActivity) {
        // Create check work
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(
                FcmTokenWorker.class, REFRESH_INTERVAL_DAYS, TimeUnit.DAYS)
                .build();

        // KEEP leaves an already queued job with this name in place, so repeated calls do not
        // restart the 30-day schedule; the job is queued even on builds without push
        // notifications.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(TOKEN_REFRESH_WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest);

        // Actually setup FCM notifications
        initFcmNotifications(context, mainActivity);
    }
}
