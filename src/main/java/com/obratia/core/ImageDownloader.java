/*
 * Keeps a local file cache of images under one shared directory and decides whether each entry is
 * stale. downloadImageWithCallback builds the target path from the cache type and the entry path,
 * and checks needsDownload. It then hands the URL to NetworkHelper for a background download. When
 * that finishes, it records the download time in SharedPreferences, keyed by the entry path. Both
 * cacheDir and prefsName are static, so setDirectories must run before any other call, and its
 * values apply to every caller.
 */
package com.obratia.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class ImageDownloader {
    private static final String TAG = "ImageDownloader";
    /**
     * 24 hours in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000.
     */
    private static final long CACHE_DURATION_MS = 1000 * 60 * 60 * 24;
    private static String prefsName;
    private static String cacheDir;

    /**
     * Same as downloadImageWithCallback with no completion callback.
     */
    public static void downloadImage(
            Context context,
            String fileUrl,
            String path,
            CacheType kind) {
        downloadImageWithCallback(context, fileUrl, path, kind, null);
    }

    public static void downloadImageWithCallback(
            @Nullable Context context,
            String fileUrl,
            String path,
            CacheType kind,
            Runnable callback) {
        // isMissingImage is computed before the download starts, and onDownloadFinished only saves
        // a timestamp when it was true at request time.
        String badgeDestination = getImagePath(path, kind, false);
        boolean isMissingImage = needsDownload(context, path, badgeDestination);

        NetworkHelper.downloadFileInBackground(
                fileUrl,
                badgeDestination,
                isMissingImage,
                (status) ->
                        onDownloadFinished(context, fileUrl, isMissingImage, path, callback, status));
    }

    public static String getImagePath(String entryPath, CacheType kind, boolean usePrefix) {
        String imagePath = cacheDir + kind.getPath() + "_" + entryPath;
        return usePrefix ? "file://" + imagePath : imagePath;
    }

    public static void setDirectories(String cacheDir, String prefsName) {
        ImageDownloader.cacheDir = cacheDir;
        ImageDownloader.prefsName = prefsName;

        File cacheDirectory = new File(ImageDownloader.cacheDir);

        // mkdirs also creates missing parent directories; its boolean result is not checked.
        cacheDirectory.mkdirs();
    }

    private static void onDownloadFinished(
            Context context,
            String fileUrl,
            boolean isMissingImage,
            String path,
            Runnable callback,
            boolean isSuccess) {
        // The stored time is updated only when the download succeeded, a context exists and the
        // entry was missing or stale. The callback runs in every case, including failure.
        if (!isSuccess) {
            Logger2.logError(TAG, "Failed to download image for: " + fileUrl);
        } else if (context == null) {
            Logger2.logError(TAG, "Failed to set timestamp for: " + fileUrl);
        } else if (isMissingImage) {
            saveDownloadTime(context, Calendar.getInstance().getTime(), path);
        }

        if (callback != null) {
            callback.run();
        }
    }

    private static void saveDownloadTime(
            @NonNull Context context, Date cal, String imagePath) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        if (editor == null) {
            return;
        }

        // Stored as epoch milliseconds under the entry path, the same key needsDownload reads
        // back.
        editor.putLong(imagePath, cal.getTime());
        editor.apply();

        Logger2.logDebug(TAG, "Downloaded image for " + imagePath + " key on " + cal);
    }

    /**
     * Whether the image is missing or its stored download time is unknown or older than a day
     */
    private static boolean needsDownload(
            @Nullable Context context, String imagePath, String output) {

        // The file check runs first, so a missing file forces a download even without a context.
        if (!new File(output).exists()) {
            return true;
        }

        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            if (preferences != null) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                long imageDate = preferences.getLong(imagePath, Long.MIN_VALUE);

                // Long.MIN_VALUE is the default for a key with no recorded time, so such an entry
                // is fetched again.
                if (imageDate == Long.MIN_VALUE) {
                    return true;
                }

                long imageDiff = currentTime - imageDate;
                // For example, a time stored 25 hours ago gives a difference of 90,000,000 ms,
                // which is above 86,400,000, so the image is fetched again. With a null context or
                // preferences, an existing file counts as fresh.
                if (imageDiff > CACHE_DURATION_MS) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Each constant's path becomes the file-name prefix in getImagePath.
     */
    public enum CacheType {
        Badge("badge"),
        OfflineCache("offlineCache");
        private String mPath;

        CacheType(String path) {
            this.mPath = path;
        }

        public String getPath() {
            return mPath;
        }
    }
}
