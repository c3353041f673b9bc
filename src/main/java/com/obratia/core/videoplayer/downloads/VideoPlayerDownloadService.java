/*
 * Runs Media3's DownloadService on the downloader's shared DownloadManager and shows progress on
 * the download channel. Progress notifications are rebuilt from the current download list and the
 * requirements not yet met.
 */
package com.obratia.core.videoplayer.downloads;

import android.app.Notification;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Scheduler;

import java.util.List;

import res.R;

@OptIn(markerClass = UnstableApi.class)
public class VideoPlayerDownloadService extends DownloadService {

    public static final String CHANNEL_ID = "download_channel";

    private static final int NOTIFICATION_ID = 1;
    private DownloadNotificationHelper notificationHelper;

    public VideoPlayerDownloadService() {
        // The arguments are the foreground notification id, a 1000 ms notification update
        // interval, the channel id, and the channel name resource. A description resource of 0
        // gives the channel no description.
        super(
                0,
                1000,
                CHANNEL_ID,
                R.string.download_channel_name,
                0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // The manager comes from VideoPlayerDownloader using the application context, so it does
        // not hold this service's context.
        return VideoPlayerDownloader.getDownloadManager(getApplicationContext());
    }

    @Override
    @Nullable
    protected Scheduler getScheduler() {
        // No Scheduler is supplied, so no scheduler restarts this service when download
        // requirements become met.
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        // The helper is created on the first call and reused afterwards.
        if (notificationHelper == null) {
            notificationHelper = new DownloadNotificationHelper(getBaseContext(), CHANNEL_ID);
        }
        // The notification has no content intent and no message, and shows progress for the
        // downloads passed in.
        return notificationHelper.buildProgressNotification(
                getBaseContext(),
                R.drawable.ic_download,
                /* contentIntent= */ null,
                /* message= */ null,
                downloads,
                notMetRequirements);
    }
}
