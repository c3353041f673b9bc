/*
 * Posts Android notifications for video downloads on one notification channel named after the
 * app's label. The constructor calls setContext before anything else so the
 * NotificationManagerCompat exists when the channel is looked up and created. Both show methods
 * use the download's content id as the notification id, so progress and completion notices for one
 * download replace each other. Tapping a notification opens DeepLinkActivity with a deep link to
 * that content.
 */
package com.obratia.bravialounge.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obratia.bravialounge.DeepLinkActivity;
import com.obratia.bravialounge.R;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader.DownloadEntry;

public class DownloadNotificationManager {
    /**
     * Every notification built here is posted on this single channel id.
     */
    protected static final String CHANNEL_ID = "download_channel";
    /**
     * A determinate progress bar runs from 0 to this value, so a getPercent() of 45 fills 45% of
     * the bar.
     */
    protected static final int PROGRESS_MAX = 100;
    /**
     * Static, so it is shared by all instances and is overwritten by each constructor call.
     */
    protected static String appLabel = "";
    private Context context;
    private NotificationManagerCompat notificationManager;

    public DownloadNotificationManager(Context context) {
        setContext(context);
        // Resolves the label through its string resource id, so the channel name follows the
        // current locale.
        appLabel = context.getString(context.getApplicationInfo().labelRes);
        NotificationChannel oldChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
        if (oldChannel == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appLabel, NotificationManagerCompat.IMPORTANCE_DEFAULT));
        } else if (!oldChannel.getName().equals(appLabel)) {
            notificationManager.deleteNotificationChannel(CHANNEL_ID);
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appLabel, NotificationManagerCompat.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Builds the tap action for a download's notification. The content id is used as the
     * PendingIntent request code, so each content item gets its own PendingIntent.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same code.
     */
    private PendingIntent createContentIntent(DownloadEntry downloadEntry) {
        Intent intent = new Intent(context, DeepLinkActivity.class);
        // The first argument is false and the last two are null. Only the content id varies
        // between downloads.
        intent.putExtra("EXTRA_DEEPLINK_URI", DeepLinkActivity.buildDeepLink(false, downloadEntry.getDetails().getContentId(), null, null).toString());
        // Pressing back from the opened screen leaves the app running.
        intent.putExtra("EXTRA_EXIT_APP_ON_BACK_PRESS", false);
        // The intent goes through a TaskStackBuilder, so the PendingIntent launches it as a task
        // stack.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.context);
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(downloadEntry.getDetails().getContentId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void cancelAll() {
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

    public void cancelNotification(int i) {
        try {
            // Any exception from cancel is caught and printed, so this method never throws to its
            // caller.
            notificationManager.cancel(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the entry has details, the title is the content title followed by the "complete" text,
     * a tap opens the content, and the notification id is the content id. This replaces the
     * ongoing progress notification for the same download. Without details, a fixed text is used,
     * there is no tap action, and the id falls back to the entry's hashCode.
     */
    public void showCompleteNotification(DownloadEntry downloadEntry) {
        String str;
        if (notificationManager != null) {
            if (downloadEntry.getDetails() != null) {
                String title = downloadEntry.getDetails().getTitle();
                str = title + " " + StringManager.getText(StringManager.StringKey.download_notification_complete);
            } else {
                str = StringManager.getText(StringManager.StringKey.download_notification_complete_null_title);
            }
            NotificationCompat.Builder developerNoti = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setOnlyAlertOnce(true)
                    .setSmallIcon(R.drawable.bravia_quick_settings_icon_black)
                    .setColor(context.getColor(R.color.white1))
                    .setContentTitle(str)
                    .setPriority(Notification.PRIORITY_LOW);
            if (downloadEntry.getDetails() != null)
                developerNoti.setContentIntent(createContentIntent(downloadEntry));
            int notificationId = downloadEntry.getDetails() != null ? downloadEntry.getDetails().getContentId() : downloadEntry.hashCode();
            notificationManager.notify(notificationId, developerNoti.build());
        } else if (downloadEntry.getDetails() != null) {
            cancelNotification(downloadEntry.getDetails().getContentId());
        }
    }

    /**
     * Unlike showCompleteNotification, this dereferences getDetails() without checking it, so
     * callers must pass an entry that has details. setOngoing keeps the notification from being
     * swiped away. Each call reposts under the content id, which updates the bar in place.
     */
    public void showProgressNotification(DownloadEntry downloadEntry) {
        if (notificationManager != null) {
            NotificationCompat.Builder developerNoti = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setProgress(PROGRESS_MAX, downloadEntry.getPercent(), false)
                    .setSmallIcon(R.drawable.bravia_quick_settings_icon_black)
                    .setColor(context.getColor(R.color.white1))
                    .setContentTitle(downloadEntry.getDetails().getTitle())
                    .setContentIntent(createContentIntent(downloadEntry))
                    .setPriority(Notification.PRIORITY_LOW);
            notificationManager.notify(downloadEntry.getDetails().getContentId(), developerNoti.build());
        } else {
            cancelNotification(downloadEntry.getDetails().getContentId());
        }
    }

    /**
     * The first non-null context passed in is kept for good. Later calls only rebuild the
     * NotificationManagerCompat from that stored context and ignore the argument. For example,
     * setContext(A) followed by setContext(B) keeps A. The manager becomes null only while no
     * context has ever been set and the argument is null.
     */
    public void setContext(Context t) {
        if (context != null)
            notificationManager = NotificationManagerCompat.from(context);
        else if (t != null) {
            notificationManager = NotificationManagerCompat.from(t);
            context = t;
        } else
            notificationManager = null;
    }
}
