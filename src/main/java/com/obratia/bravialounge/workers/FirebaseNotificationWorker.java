package com.obratia.bravialounge.workers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obratia.bravialounge.DeepLinkActivity;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.services.SonyMessagingService.NotificationPayload;
import com.obratia.bravialounge.services.SonyMessagingService.NotificationType;
import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;

/**
 * Worker to show push notifications received by the {@link com.obratia.bravialounge.services.SonyMessagingService} if they are enabled.*/

public class FirebaseNotificationWorker extends Worker {
    /**
     * WorkManager builds the worker from context and parameters only, so the session and payload
     * reach doWork through these static fields. Each enqueue overwrites them, and when they are
     * null doWork shows nothing.
     */
    protected static BaseSession sessionManager;
    protected static NotificationPayload pendingNotification;

    /**
     * Shared across runs; allows one token request per NO_FCM_TOKEN error. It is cleared when a
     * token request starts or fails, and set again by a successful check or by any error that does
     * not start a token request.
     */
    protected static boolean retryAllowed = true;
    public static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";

    /**
     * @param appContext The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public FirebaseNotificationWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Build the intent with the deeplink and notification id to be fired by the CTA once selected.
     * @param context Context being used.
     * @param notification Notification payload representation.
     * @return Intent with the deeplink as the main activity to be launched.
     */
    private PendingIntent buildContentIntent(Context context, NotificationPayload notification) {
        // Intent that opens the deeplink activity
        Intent intent = new Intent(context, DeepLinkActivity.class);

        // Build the deeplink URI (base launcher)
        Uri uri = DeepLinkActivity.buildDeepLink(false, -1, null, null);

        // Append the message id
        final int messageId = notification.getMessageId();
        intent.putExtra(EXTRA_NOTIFICATION_ID, messageId);

        if(notification.getType() == NotificationType.NONE) Logger2.logError("FCM-Notification", "Type is missing");
        // Only push notifications with a positive deeplink id replace the base link built with -1.
        // A missing type is logged, but the notification still opens the base link.
        if(notification.getType() == NotificationType.PUSH_NOTIFICATION && notification.getDeeplink() > 0) {
            uri = DeepLinkActivity.buildDeepLink(false, notification.getDeeplink(), null, null);
        }
        intent.putExtra("EXTRA_DEEPLINK_URI", uri.toString());

        // Check SDK version for mutability requirement
        final int mutability = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(context, messageId, intent, mutability | PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Request to enqueue the one-time worker responsible to handle push notifications.
     * @param context Context associated to the application lifecycle.
     * @param newSession Access to underlying networking requests and other API operations.
     * @param notification Notification payload representation.*/

    public static void enqueueNotificationWork(Context context, BaseSession newSession, NotificationPayload notification) {
        // Without a session the payload is dropped; nothing is cached or scheduled.
        if(newSession == null) {
            Logger2.logWarning("FCM-Notification", "Work request is skipped: Session Manager is null");
            return;
        }

        // Foreground state is only logged; the work is enqueued either way.
        if (LoungeUtils.isAppInForeground()) {
            Logger2.logWarning("FCM-Notification", "App is foregrounded, proceeding with notification status request");
        }

        // notification must be non-null, since its getters are read before anything is cached.
        Logger2.logDebug("FCM-Notification", "Message id: " + notification.getMessageId());
        Logger2.logDebug("FCM-Notification", "Title: " + notification.getTitle());
        Logger2.logDebug("FCM-Notification", "Body: " + notification.getBody());
        Logger2.logDebug("FCM-Notification", "Type: " + notification.getType());
        Logger2.logDebug("FCM-Notification", "SubType: " + notification.getSubType());
        Logger2.logDebug("FCM-Notification", "Deeplink: " + notification.getDeeplink());

        // Cache the ongoing session manager
        sessionManager = newSession;
        pendingNotification = notification;

        // Request network connectivity to enqueue the worker
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Build work request to generate worker scheduling request
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FirebaseNotificationWorker.class)
                .setConstraints(constraints);

        // REPLACE under one unique name cancels a still-pending request, so only the latest
        // payload is processed, matching the static fields, which hold only the latest values. The
        // network constraint delays the run until a connection exists.
        WorkManager.getInstance(context).enqueueUniqueWork(FirebaseNotificationWorker.class.getSimpleName(), ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) builder.build());
    }

    /**
     * Display system notification.
     * @param context Context being used.
     * @param notification Notification payload representation.*/

    private void showNotification(Context context, NotificationPayload notification) {
        // Reference string values
        final String notificationChannelId = "SonyCoreNotificationChannel";

        // Build the notification settings
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannelId)
                .setContentTitle(notification.getTitle())
                .setSmallIcon(R.mipmap.firebase_notification_worker_mipmap_0016)
                .setColor(context.getColor(R.color.firebase_notification_worker_color_0480))
                .setContentText(notification.getBody())
                .setAutoCancel(true)

                // Show a larger message body
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()))
                .setContentIntent(buildContentIntent(context, notification));

        // Fetch notification manager to show the notification
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Assign the channel to the notification
        NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelId, NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel whose id already exists keeps its current importance, so repeating
        // this on every notification leaves the channel settings unchanged. The notify below uses
        // the message id, so a repeated id replaces the notification already shown.
        manager.createNotificationChannel(channel);

        // Enqueue notification exhibition onto the notification manager
        manager.notify(notification.getMessageId(), builder.build());

        // Report the state of the notification
        reportNotificationReceived(notification.getMessageId());
    }

    private void releaseResources() {}

    /**
     * Check whether notifications are enabled before showing this notification.
     * @param context Context being used.
     * @param manager Manager session to access both the client and session-based request.
     * @param notification Notification payload representation.
     * */

    private void checkNotificationStatus(Context context, BaseSession manager, NotificationPayload notification) {
        // Any null input ends the check silently, with no notification and nothing logged.
        if(context == null) return;
        if(manager == null) return;
        if(notification == null) return;

        // Request the notification status below
        manager.checkFeature(new BaseSession.Callback<Boolean>() {
            // On success the result is stored as the FCM token and the status check runs again; on
            // failure retryAllowed stays false.
            private void retryWithFcmToken(Context context, BaseSession manager, NotificationPayload notification, Task<String> task) {
                if(task.isSuccessful()) {
                    // Save the token in the embedded preferences
                    BraviaAppManager.setFcmToken(context, (String) task.getResult());
                    requestNotificationStatus(FirebaseNotificationWorker.this, context, manager, notification);
                } else retryAllowed = false;
            }

            @Override
            public void onProgress(Boolean data, RequestKind kind) {/* Nothing to do... */}

            @Override
            public void onSuccess(Boolean enabled, RequestKind kind) {
                // A successful check re-enables the token request for a later NO_FCM_TOKEN error.
                retryAllowed = true;

                if(enabled) showNotificationFor(FirebaseNotificationWorker.this, context, notification);
                else Logger2.logWarning("FCM-Notification", "[NotificationStatus] - Notification has not been enabled for the given FCM token.");
            }

            @Override
            public void onError(ErrorType errorCode, String errorMessage, int httpResponseCode, Exception throwable, RequestKind kind) {
                // Clearing the flag before the token request means a second NO_FCM_TOKEN from the
                // repeated check does not start another request. Every error is logged either way.
                if(errorCode == ErrorType.NO_FCM_TOKEN && retryAllowed) {
                    retryAllowed = false;
                    FirebaseMessaging.getInstance()
                            .getToken()
                            .addOnCompleteListener(token -> retryWithFcmToken(context, manager, notification, token));
                } else retryAllowed = true;
                Logger2.logError("FCM-Notification", CoreUtils.formatFailureMessage(errorCode, errorMessage, httpResponseCode, throwable, kind));
            }
        });
    }

    /**
     * Push the associated message id attached from the push notification when the user has interacted
     * with the displayed notification.
     * @param messageId Unique identifier used to identify a push notification on the backend.*/

    public static void reportNotificationOpened(final int messageId) {
        // Uses the session from BraviaAppManager, not the cached static one. The outcome is only
        // logged and never retried.
        BraviaAppManager.getSessionManager().fetchImageUrl(messageId, new BaseSession.Callback<String>() {
            @Override
            public void onProgress(String data, RequestKind kind) {/* Nothing to do... */}

            @Override
            public void onSuccess(String message, RequestKind kind) {
                Logger2.logDebug("FCM-Notification", "[Succeeded] SetNotificationOpened: " + messageId);
            }

            @Override
            public void onError(ErrorType errorCode, String errorMessage, int httpResponseCode, Exception throwable, RequestKind kind) {
                Logger2.logDebug("FCM-Notification", "[Failed] SetNotificationOpened: " + messageId);
            }
        });
    }

    /**
     * Push the associated message Id attached from the push notification in order to identify
     * the state of the pending push notification once it has been displayed.
     * @param messageId Unique identifier used to identify a push notification on the backend.*/

    private static void reportNotificationReceived(final int messageId) {
        // Called only after notify. A failed report is logged and the notification stays shown.
        BraviaAppManager.getSessionManager().fetchThumbnail(messageId, new BaseSession.Callback<String>() {
            @Override
            public void onProgress(String data, RequestKind kind) {/* Nothing to do... */}

            @Override
            public void onSuccess(String message, RequestKind kind) {
                Logger2.logDebug("FCM-Notification", "[Succeeded] SetNotificationReceived: " + messageId);
            }

            @Override
            public void onError(ErrorType errorCode, String errorMessage, int httpResponseCode, Exception throwable, RequestKind kind) {
                Logger2.logDebug("FCM-Notification", "[Failed] SetNotificationReceived: " + messageId);
            }
        });
    }

    // Triggered by the WorkManager Scheduler upon a notification request.
    @NonNull
    @Override
    public Result doWork() {
        // Copied to locals before the asynchronous check, so a later enqueue that overwrites the
        // static fields does not change this run's inputs.
        NotificationPayload notification = pendingNotification;
        BaseSession manager = sessionManager;
        Context context = getApplicationContext();

        // Check if notifications are enabled to proceed
        checkNotificationStatus(context, manager, notification);
        // Success is returned before the status request completes, so the result does not reflect
        // whether anything was shown.
        return Result.success();
    }

    // INTERNAL USE CASES

    static void requestNotificationStatus(FirebaseNotificationWorker worker, Context context, BaseSession manager, NotificationPayload notification) {
        worker.checkNotificationStatus(context, manager, notification);
    }

    static void showNotificationFor(FirebaseNotificationWorker worker, Context context, NotificationPayload notification) {
        worker.showNotification(context, notification);
    }
}
