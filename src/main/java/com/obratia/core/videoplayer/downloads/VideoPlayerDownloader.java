/*
 * Manages offline video downloads on top of the media3 DownloadManager, DownloadService and
 * offline DRM license helpers, and keeps small encrypted report files in a folder next to the
 * download folder. A start request builds a media item, prepares a DownloadHelper and picks
 * tracks. It then fetches track files and, when a license URI is given, an offline license on a
 * worker thread, and hands the service a request that carries serialized DownloadDetails. Changes
 * reported by the manager become DownloadEntry objects that are passed to registered
 * DownloadListener instances, while a polling thread pushes progress for pending downloads. All
 * state is static and shared, and initialize must run before the getters return anything but null
 * or empty results.
 */
package com.obratia.core.videoplayer.downloads;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.ExoDatabaseProvider;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import com.draratro.exoplayer.drm.DrmKeyUtil;
import com.draratro.exoplayer.drm.DrmSessionFactory;
import com.draratro.exoplayer.drm.DrmSessionRequestHandler;
import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.DeviceDownload;
import com.obratia.core.data.ErrorDetails;
import com.obratia.core.data.LanguageOption;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.PlaybackEvent2;
import com.obratia.core.utility.FileIoUtils;
import com.obratia.core.videoplayer.MediaSourceFactory;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * There is no instance state: every field and method is static. The directory, user agent and
 * device id set by initialize are what the lazily built cache, database provider, HTTP factory and
 * download manager depend on.
 */
@OptIn(markerClass = UnstableApi.class)
public class VideoPlayerDownloader
{

    /**
     * Callbacks receive the download's request URI as a string, except onProgress, which gets the
     * content title, and cancellation, which passes an empty string. pendingRetry is true when an
     * HTTP response code error marked the content id for retry. Calls come from the manager
     * listener, the polling thread and cancelDownload, so they can arrive on more than one thread.
     */
    public interface DownloadListener
    {
        void onDownloadFinished(String url, DownloadEntry entry);

        void onDownloadFailed(String url, DownloadEntry entry, boolean pendingRetry);

        void onProgress(String url, DownloadEntry entry);

        void onDownloadRemoved(String url, DownloadEntry entry, boolean pendingRetry);

        void onDownloadStarted(String url, DownloadEntry entry);

        void onDownloadPaused(String url, DownloadEntry entry);
    }

    /**
     * A simplified view of media3 download states; DownloadEntry.getState holds the mapping, and
     * NOT_STARTED is also what getStateOf returns when no entry exists.
     */
    public enum DownloadState
    {
        NOT_STARTED, DOWNLOADING, PAUSED, SAVED, UNKNOWN
    }

    private static final String defaultTitle = "Download";
    private static final String logTag = "VideoPlayerDownloader";
    /**
     * Sleep between polling passes of runDownloadLoop; with the default of 3000 ms and
     * maxIdleCycles of 10, the thread exits after about 30 seconds without pending downloads.
     */
    public static int refreshIntervalMs = 3000;

    /**
     * Passed as the second argument of the server dismiss call in deleteAllDownloads, next to -1
     * as the first.
     */
    private static final int invalidId = -1;
    /**
     * Created once by getDownloadManager and then reused, so its listener is registered only once.
     */
    private static DownloadManager downloadManager;
    private static DatabaseProvider databaseProvider;
    private static HttpDataSource.Factory httpFactory;
    /**
     * Kept as a single static instance because media3 will not open a second SimpleCache on a
     * folder that is already in use.
     */
    private static Cache cache;
    private static String userAgent;
    /**
     * Stored without trailing slashes by initialize; the report folder is this path plus
     * "_extra_files".
     */
    private static String downloadDirectory;
    private static boolean drmEnabled = false;
    /**
     * Number of consecutive polls with nothing pending after which runDownloadLoop returns.
     */
    private static final int maxIdleCycles = 10;
    /**
     * The polling thread; a new one is started only when this is null or the previous one has
     * finished.
     */
    private static Thread downloadThread;
    /**
     * Copy-on-write, so a notification pass iterates over a stable snapshot even if another thread
     * adds or removes a listener; the synchronized blocks on this list also keep registration
     * changes from running during notification passes that hold the same lock.
     */
    private static CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Entries chosen by selectEntry; isSelected matches them by content id, not by object
     * identity.
     */
    private static CopyOnWriteArrayList<DownloadEntry> selectedEntries = new CopyOnWriteArrayList<>();
    /**
     * Used as both the minimum and the maximum video size when selectTracks builds its parameters.
     */
    private static int targetWidth = 1280;
    private static int targetHeight = 720;
    /**
     * Upper bound checked after selection when enforceMax is true; a selected format wider or
     * taller than this rejects the download.
     */
    private static int maxWidth = 1280;
    private static int maxHeight = 720;
    private static boolean initialized = false;
    private static String deviceId = null;
    private static ArrayList<String> preferredAudioLanguages = new ArrayList<>();
    /**
     * Content ids whose latest change came with an HTTP response code error. An id is cleared when
     * its download reports DOWNLOADING again, and onDownloadRemoved reads the list to set
     * pendingRetry.
     */
    private static final ArrayList<Integer> pendingRetryIds = new ArrayList<>();
    /**
     * Serializes offline license downloads, because each one clears and refills the shared request
     * list of DrmSessionRequestHandler.
     */
    private static Object drmLock = new Object();
    /**
     * Stop reasons sent to the service: 0 lets the manager run the download again, while a nonzero
     * value keeps it stopped until it is cleared.
     */
    private static int resumeStopReason = 0;
    private static int pauseStopReason = 1;
    /**
     * File name prefixes inside the extra files folder; each report file is a prefix followed by
     * an id, while the bandwidth file is named by its prefix alone.
     */
    private static String progressReportPrefix = "PlaybackProgressReportMovieId-";
    private static String deviceReportPrefix = "DeviceDownloadReportParentProductId-";
    private static String bandwidthPrefix = "Bandwidth-";
    private static final String extraFilesFolder = "extra_files";

    /** Return completed, downloading, queued and stopped download instances
    @return ArrayList<DownloadEntry> download instances
    */
    public static ArrayList<DownloadEntry> getAllDownloads(Context context)
    {
        // Removing and restarting downloads are left out, so an entry that is being deleted does
        // not show up here.
        ArrayList<Integer> allStates = new ArrayList<>();
        allStates.add(Download.STATE_COMPLETED);
        allStates.add(Download.STATE_DOWNLOADING);
        allStates.add(Download.STATE_QUEUED);
        allStates.add(Download.STATE_STOPPED);
        return getEntriesByState(context, allStates);
    }

    /**
     * Starts runDownloadLoop on a new thread unless initialization has not finished or the
     * previous loop thread is still alive, so repeated calls from listener events and new
     * downloads reuse the running poller.
     */
    private static void startDownloadThread(Context context)
    {
        if (!initialized)
        {
            return;
        }
        if (downloadThread != null && downloadThread.isAlive())
        {
            return;
        }

        // The thread keeps the context for as long as the loop runs.
        downloadThread = new Thread(() -> runDownloadLoop(context));
        downloadThread.start();
    }

    /** Get free space of device
     * @return long free space on device
     */
    public static long getFreeSpace()
    {
        // Usable space of the file system that holds the download folder; File.getUsableSpace
        // gives 0 when the path does not exist.
        File statFs = new File(downloadDirectory);
        return statFs.getUsableSpace();
    }

    /**
     * Every call writes to the same file name, the bare prefix inside the extra files folder, so
     * only one bandwidth value is kept.
     */
    public static void writeBandwidthReport(Context context, long bandwidth)
    {
        Logger2.logDebug(logTag, "Write Bandwidth Report file : " + getExtraFilesDir() + "/" + bandwidthPrefix +
            " with bandwidth: " + bandwidth);
        // The long is boxed to a Long before it is serialized, which readBandwidth relies on when
        // it casts back.
        NetworkHelper.writeEncryptedFile(context, getExtraFilesDir() + "/" + bandwidthPrefix,
                FileIoUtils.serializeObject(bandwidth));
    }

    /**
     * Returns -1 when the report folder cannot be listed, holds no file that starts with the
     * prefix, or the stored value cannot be read.
     */
    public static long getSavedBandwidth(Context context)
    {
        File saveDir = new File(getExtraFilesDir());
        long bandwidth = -1;
        if (saveDir.listFiles() != null)
        {
            //listing saved downloads
            File[] myFiles = saveDir.listFiles();
            for (File file : myFiles)
            {
                // The match ignores case, and each matching file triggers the same read of the
                // fixed bandwidth path.
                if (file.getName().toLowerCase().startsWith(bandwidthPrefix.toLowerCase()))
                {
                    bandwidth = readBandwidth(context);
                }
            }
        }
        return bandwidth;
    }

    /**
     * The file name is the prefix plus the parent product id, so a later report for the same
     * product goes to the same file name.
     */
    public static void writeDeviceDownloadReport(Context context, DeviceDownload deviceDownload)
    {
        Logger2.logDebug(logTag, "Write Device Download Report file : " + getExtraFilesDir() + "/" +
                deviceReportPrefix + deviceDownload.getParentProductId());
        NetworkHelper.writeEncryptedFile(context, getExtraFilesDir() + "/" +
                        deviceReportPrefix + deviceDownload.getParentProductId(),
                FileIoUtils.serializeObject(deviceDownload));
    }

    /**
     * Reads back and casts what writeDeviceDownloadReport serialized for that id.
     */
    private static DeviceDownload readDeviceDownloadReport(Context context, String productId)
    {
        Logger2.logDebug(logTag, "Read device download file : " + getExtraFilesDir() + "/" +
                deviceReportPrefix + productId);
        return (DeviceDownload)
                FileIoUtils.deserializeObject(readFileBytes(
                        context,
                        getExtraFilesDir() + "/" + deviceReportPrefix + productId));
    }

    /**
     * Each matching file name has the prefix cut out to recover the product id, and the report is
     * read for that id. The order follows File.listFiles, which is not sorted.
     */
    public static ArrayList<DeviceDownload> readDeviceDownloadReports(Context context)
    {
        File saveDir = new File(getExtraFilesDir());
        ArrayList<String> movieIds = new ArrayList<>();
        ArrayList<DeviceDownload> deviceDownloads = new ArrayList<>();
        if (saveDir.listFiles() != null)
        {
            //listing saved deviceDownloads
            File[] myFiles = saveDir.listFiles();
            for (File file : myFiles)
            {
                if (file.getName().toLowerCase().startsWith(deviceReportPrefix.toLowerCase()))
                {
                    movieIds.add(file.getName().replace(deviceReportPrefix, ""));
                    deviceDownloads.add(
                            VideoPlayerDownloader.readDeviceDownloadReport(
                                    context,
                                    file.getName().replace(deviceReportPrefix, "")));
                }
            }
        }
        return deviceDownloads;
    }

    /**
     * The file name is the prefix plus the event's product id, one file per id.
     */
    public static void writeProgressReport(Context context, PlaybackEvent2 event2)
    {
        Logger2.logDebug(logTag, "Write Progress Report file : " + getExtraFilesDir() + "/" +
                progressReportPrefix + event2.getProductId());
        NetworkHelper.writeEncryptedFile(context, getExtraFilesDir() + "/" +
                        progressReportPrefix + event2.getProductId(),
                FileIoUtils.serializeObject(event2));
    }

    private static PlaybackEvent2 readProgressReport(Context context, String movieId)
    {
        Logger2.logDebug(logTag, "Read Progress Report file : " + getExtraFilesDir() + "/" +
                progressReportPrefix + movieId);
        return (PlaybackEvent2)
                FileIoUtils.deserializeObject(readFileBytes(
                        context,
                        getExtraFilesDir() + "/" + progressReportPrefix + movieId
                ));
    }

    /**
     * Works like readDeviceDownloadReports: the movie id comes from the file name with the prefix
     * removed, and the order follows File.listFiles.
     */
    public static ArrayList<PlaybackEvent2> readProgressReports(Context context)
    {
        File saveDir = new File(getExtraFilesDir());
        ArrayList<String> movieIds = new ArrayList<>();
        ArrayList<PlaybackEvent2> events = new ArrayList<>();
        if (saveDir.listFiles() != null)
        {
            //listing saved progress reports
            File[] myFiles = saveDir.listFiles();
            for (File file : myFiles)
            {
                if (file.getName().toLowerCase().startsWith(progressReportPrefix.toLowerCase()))
                {
                    movieIds.add(file.getName().replace(progressReportPrefix, ""));
                    events.add(
                            VideoPlayerDownloader.readProgressReport(
                                    context,
                                    file.getName().replace(progressReportPrefix, "")));
                }
            }
        }
        return events;
    }

    /**
     * Lazily creates one ExoDatabaseProvider. A null context returns whatever exists already,
     * which is null before the first call with a context.
     */
    public static DatabaseProvider getDatabaseProvider(Context context)
    {
        if (!initialized)
        {
            return null;
        }
        if (context == null)
        {
            Logger2.logError(logTag, "getDatabaseProvider - Context is null");
            return databaseProvider;
        }
        else if (databaseProvider == null)
        {
            databaseProvider = new ExoDatabaseProvider(context);
            return databaseProvider;
        }
        else
        {
            return databaseProvider;
        }
    }

    /** Get download request directly from download manager
     * @param context Context
     * @param id product id as string
     * @return DownloadRequest
     */
    public static DownloadRequest getDownloadRequest(Context context, String id){
        if (!initialized)
        {
            return null;
        }
        try
        {
            DownloadManager manager = getDownloadManager(context);
            if (manager == null){
                Logger2.logError(logTag, "Null download manager when retrieving id:" + id);
                return null;
            }
            DownloadIndex index = manager.getDownloadIndex();
            if (index == null){
                Logger2.logError(logTag, "Null download index when retrieving id:" + id);
                return null;
            }
            // The id is looked up as the download id in the index; a null at any step, or an
            // exception during the lookup, gives null.
            Download download = index.getDownload(id);
            if (download == null){
                Logger2.logError(logTag, "Null download when retrieving id:" + id);
                return null;
            }
            return download.request;
        }
        catch (Exception ex)
        {
            Logger2.logDebug(logTag,"Error finding downloaded content for: " + id);
            Logger2.logError(logTag,ex.toString());
        }
        return null;
    }

    public static String[] getPreferredAudioLanguages()
    {
        // A new array on each call; selectTracks passes it to the track selector.
        return preferredAudioLanguages.toArray(new String[0]);
    }

    public static Cache getCache(Context context)
    {
        if (!initialized)
        {
            return null;
        }
        // With NoOpCacheEvictor nothing leaves the download folder until a download is removed,
        // and the same database provider backs both this cache index and the download index.
        if (cache == null)
        {
            cache = new SimpleCache(new File(downloadDirectory), new NoOpCacheEvictor(),
                    getDatabaseProvider(context));
        }
        return cache;
    }

    /**
     * Builds the manager on first use from the shared database provider, cache and HTTP factory,
     * with a pool of three threads for downloading, and attaches the listener below; later calls
     * return the same instance.
     */
    public static DownloadManager getDownloadManager(Context context)
    {
        if (!initialized)
        {
            return null;
        }
        if (downloadManager == null)
        {
            downloadManager = new DownloadManager(
                    context,
                    getDatabaseProvider(context),
                    getCache(context),
                    getHttpFactory(),
                    Executors.newFixedThreadPool(3));
            // Turns manager events for main content into DownloadListener calls. Side downloads
            // stop at the content type check, and events whose entry is missing from the index or
            // has no known size are dropped.
            downloadManager.addListener(new DownloadManager.Listener() {
                @Override
                public void onDownloadChanged(
                        DownloadManager downloadManager,
                        Download download,
                        @Nullable Exception finalException) {
                    DownloadManager.Listener.super.onDownloadChanged(
                            downloadManager,
                            download,
                            finalException);

                    String url = download.request.uri.toString();
                    // Any change, including a restart by the service, starts the progress poller
                    // again if it has exited.
                    ensureDownloadThread(context);
                    // The request data holds the DownloadDetails serialized in
                    // startDownloadInternal; null means they could not be read.
                    DownloadDetails downloadDetails = DownloadDetails.parseDetails(download);
                    if(downloadDetails == null){
                        Logger2.logError(logTag,"onDownloadChanged() - Failed to find download details");
                        return;
                    }
                    if(downloadDetails.getContentType() != DownloadDetails.ContentType.MAIN_CONTENT){
                        return;
                    }
                    // The entry is rebuilt from the download index by content id, so its sizes are
                    // the stored values rather than those of the event object.
                    DownloadEntry entry = findEntry(context, downloadDetails.getContentId());
                    if(entry == null){
                        Logger2.logError(logTag,"onDownloadChanged() - Failed to find download entry");
                        return;
                    }
                    // contentLength is C.LENGTH_UNSET (-1) until the total is known, so events
                    // from before that point, and cancellation events with empty progress, end
                    // here. Example: 0 bytes downloaded with a total of -1 returns without
                    // notifying anyone.
                    if(entry.getDownloadedBytes() < 0 || entry.getTotalBytes() <= 0){
                        //cancellations fired with invalid entry progress
                        Logger2.logError(logTag, "Invalid entry size, Cancelled event: "+download.state);
                        Logger2.logError(logTag, "entry download size: "+entry.getDownloadedBytes());
                        Logger2.logError(logTag, "entry total size: "+entry.getTotalBytes());
                        return;
                    }
                    // An HTTP status error marks the content id for retry and reports a failure
                    // with pendingRetry true; the state switch below is skipped for that event.
                    if(finalException instanceof HttpDataSource.InvalidResponseCodeException &&
                            downloadDetails.contentType == DownloadDetails.ContentType.MAIN_CONTENT) {
                        // Keeps each id in the list at most once.
                        if(!getPendingRetryIds().contains(entry.getDetails().contentId)){
                            getPendingRetryIds().add(entry.getDetails().contentId);
                        }
                        for(DownloadListener listener : (CopyOnWriteArrayList<DownloadListener>) getListeners()){
                            if(listener != null){
                                synchronized (getListeners()){
                                    listener.onDownloadFailed(download.request.uri.toString(), entry, true);
                                }
                            }
                        }
                        return;
                    }
                    switch (download.state)
                    {
                        case Download.STATE_DOWNLOADING:
                            Logger2.logDebug(logTag, "Download state changed: Downloading");
                            synchronized (getListeners())
                            {
                                int entryId = entry.getDetails().contentId;
                                // Boxing to Integer makes remove delete the value; remove with a
                                // plain int would treat it as a list index.
                                getPendingRetryIds().remove(Integer.valueOf(entryId));
                                for (DownloadListener listener : (CopyOnWriteArrayList<DownloadListener>) getListeners())
                                {
                                    if (listener != null)
                                    {
                                        listener.onDownloadStarted(url, entry);
                                    }
                                }
                            }
                            break;
                        case Download.STATE_COMPLETED:
                            Logger2.logDebug(logTag, "Download state changed: Completed");
                            break;
                        case Download.STATE_QUEUED:
                            Logger2.logDebug(logTag, "Download state changed: Queued");
                            break;
                        case Download.STATE_REMOVING:
                            Logger2.logDebug(logTag, "Download state changed: Removing");
                            break;
                        // STOPPED follows a nonzero stop reason, such as the one pauseDownload
                        // sends, so listeners hear it as a pause.
                        case Download.STATE_STOPPED:
                            Logger2.logDebug(logTag, "Download state changed: Stopped");
                            synchronized (getListeners())
                            {
                                for (DownloadListener listener : (CopyOnWriteArrayList<DownloadListener>) getListeners())
                                {
                                    if (listener != null)
                                    {
                                        listener.onDownloadPaused(url, entry);
                                    }
                                }
                            }
                            break;
                        case Download.STATE_FAILED:
                            Logger2.logDebug(logTag, "Download state changed: Failed");
                            break;
                        case Download.STATE_RESTARTING:
                            Logger2.logDebug(logTag, "Download state changed: Restarting");
                            break;
                        default:
                            Logger2.logDebug(logTag, "Download state changed: " + "Unknown state:" + download.state);
                    }

                    // Only COMPLETED and FAILED are terminal. A failed download is reported with
                    // pendingRetry false and a completed one as finished, while STOPPED is not
                    // terminal and reports only the pause above.
                    if (download.isTerminalState())
                    {
                        synchronized (getListeners())
                        {
                            for (DownloadListener listener : (CopyOnWriteArrayList<DownloadListener>) getListeners())
                            {
                                if (listener != null)
                                {
                                    if(download.state == Download.STATE_FAILED)
                                    {
                                        listener.onDownloadFailed(download.request.uri.toString(), entry, false);
                                    }
                                    else
                                    {
                                        listener.onDownloadFinished(download.request.uri.toString(), entry);
                                    }
                                }
                            }
                        }
                    }
                    Logger2.logDebug(logTag, "on download changed:" + download.request.uri +
                            "; downloaded:" + download.getPercentDownloaded());
                }

                @Override
                public void onDownloadRemoved(
                        DownloadManager downloadManager,
                        Download download)
                {
                    DownloadManager.Listener.super.onDownloadRemoved(
                            downloadManager,
                            download);
                    // Unlike onDownloadChanged, there is no content type check here, so the entry
                    // is looked up by the content id stored in the details.
                    DownloadDetails downloadDetails = DownloadDetails.parseDetails(download);
                    Logger2.logDebug(logTag,"on download deleted:" + download.request.uri);
                    if(downloadDetails == null){
                        Logger2.logError(logTag,"onDownloadRemoved() - Failed to find download details");
                        return;
                    }
                    // When the index no longer holds the content id, the entry is built directly
                    // from the removed download.
                    DownloadEntry entry = findEntry(context, downloadDetails.getContentId());
                    if(entry == null){
                        entry = new DownloadEntry(download);
                    }
                    synchronized (getListeners()){
                        for(DownloadListener listener : (CopyOnWriteArrayList<DownloadListener>) getListeners()){
                            if(listener != null){
                                // pendingRetry tells listeners whether the removal came after an
                                // HTTP error that marked this content id.
                                listener.onDownloadRemoved(download.request.uri.toString(),
                                        entry,
                                        getPendingRetryIds().contains(entry.getDetails().getContentId()));
                            }
                        }
                    }
                }

                @Override
                public void onDownloadsPausedChanged(DownloadManager downloadManager, boolean pause) {
                    Logger2.logDebug(logTag,"on download paused");
                    DownloadManager.Listener.super.onDownloadsPausedChanged(downloadManager, pause);
                }

                @Override
                public void onIdle(DownloadManager downloadManager) {
                    DownloadManager.Listener.super.onIdle(downloadManager);
                }

                @Override
                public void onInitialized(DownloadManager downloadManager) {
                    DownloadManager.Listener.super.onInitialized(downloadManager);
                }

                @Override
                public void onRequirementsStateChanged(
                        DownloadManager downloadManager,
                        Requirements requirements,
                        int notMetRequirements) {
                    Logger2.logDebug(logTag,"on req state change");
                    DownloadManager.Listener.super.onRequirementsStateChanged(downloadManager, requirements, notMetRequirements);
                }

                @Override
                public void onWaitingForRequirementsChanged(
                        DownloadManager downloadManager,
                        boolean waitingForRequirements) {
                    Logger2.logDebug(logTag,"on waiting req state change");
                    DownloadManager.Listener.super.onWaitingForRequirementsChanged(downloadManager, waitingForRequirements);
                }
            });
        }
        return downloadManager;
    }

    /** Get all known downloads
     * @param context Context
     * @return ArrayList<DownloadEntry> download instances
     */
    public static ArrayList<DownloadEntry> getEntries(Context context){
        // An empty state list makes getEntriesByState return every download in the index.
        return getEntriesByState(context, new ArrayList<>());
    }

    /** Get downloads by state
     * @param context Context
     * @param states States to filter download entries
     * @return ArrayList<DownloadEntry> download instances
     */
    public static ArrayList<DownloadEntry> getEntriesByState(
            Context context,
            ArrayList<Integer> states)
    {
        // Before initialize, and when there is no manager or index, the result is an empty list
        // rather than null.
        if (!initialized)
        {
            return new ArrayList<>();
        }
        ArrayList<DownloadEntry> downloadEntries = new ArrayList<>();
        DownloadManager manager = getDownloadManager(context);
        if(manager == null || manager.getDownloadIndex() == null){
            return downloadEntries;
        }
        ArrayList<Download> foundDownloads = new ArrayList<>();
        // Each state gets its own cursor, and results keep the order of the states list; for
        // example [COMPLETED, STOPPED] lists completed downloads first. A failure on one state is
        // logged and the other states still run.
        if (states != null && !states.isEmpty())
        {

            for (Integer state : states)
            {
                try
                {
                    DownloadCursor cursor = manager.getDownloadIndex().getDownloads(state);
                    while (cursor.moveToNext())
                    {
                        Download download = cursor.getDownload();
                        foundDownloads.add(download);
                    }
                }
                catch (Exception ex)
                {
                    Logger2.logDebug(logTag, "Get downloads progress error:" + ex.getMessage());
                    Logger2.logError(logTag, ex.toString());
                }
            }
        }
        else
        {
            try
            {
                DownloadCursor cursor = manager.getDownloadIndex().getDownloads();
                while (cursor.moveToNext())
                {
                    Download download = cursor.getDownload();
                    foundDownloads.add(download);
                }

            }
            catch (Exception ex)
            {
                Logger2.logDebug(logTag, "Get downloads progress error:" + ex.getMessage());
                Logger2.logError(logTag, ex.toString());
            }
        }
        // Only downloads whose details parse as MAIN_CONTENT become entries, so dubcard downloads
        // never appear in these lists.
        foundDownloads.forEach(download -> addDownloadEntry(downloadEntries, download));
        return downloadEntries;
    }

    public static int getRefreshIntervalMs(){return refreshIntervalMs;}

    /** Return download state of a content id
     * @param contentId Content id of download instance
     * @return DownloadState of download instance
     */
    public static DownloadState getDownloadState(Context context, int contentId)
    {
        // Reads the whole index through findEntry, so an unknown id gives NOT_STARTED.
        return getStateOf(findEntry(context, contentId));
    }

    /**
     * Maps a null entry to NOT_STARTED and passes DOWNLOADING, PAUSED and SAVED through; anything
     * else, including the UNKNOWN of a placeholder without a download, becomes UNKNOWN.
     */
    public static DownloadState getStateOf(DownloadEntry entry)
    {
        if(entry == null){
            return DownloadState.NOT_STARTED;
        }
        if(entry.getState() == DownloadState.DOWNLOADING){
            return DownloadState.DOWNLOADING;
        }
        else if(entry.getState() == DownloadState.PAUSED){
            return DownloadState.PAUSED;
        }
        else if(entry.getState() == DownloadState.SAVED){
            return DownloadState.SAVED;
        }
        return DownloadState.UNKNOWN;
    }

    /**
     * Only completed downloads are searched, so an id that is still downloading gives null.
     */
    public static DownloadEntry findCompletedEntry(Context context, int contentId)
    {
        for(DownloadEntry entry : getCompletedDownloads(context)){
            if(entry.getDetails().getContentId() == contentId){
                return entry;
            }
        }
        return null;
    }

    private static String getExtraFilesDir(){
        // Example: a download directory of /data/dl gives /data/dl_extra_files, a sibling folder
        // rather than a subfolder, so report and track files stay outside the cache folder.
        return downloadDirectory + "_" + extraFilesFolder;
    }

    /**
     * Created once with the user agent from initialize; applyRequestHeaders later sets default
     * headers on this same factory, and the manager, the download helper and the license helpers
     * all use it.
     */
    public static HttpDataSource.Factory getHttpFactory()
    {
        if (httpFactory == null)
        {
            httpFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent);
        }
        return httpFactory;
    }

    /**
     * Linear scan over all main-content entries; the first one with a matching content id wins.
     */
    public static DownloadEntry findEntry(Context context, int contentId)
    {
        for(DownloadEntry entry : getEntries(context)){
            if(entry.getDetails().getContentId() == contentId){
                return entry;
            }
        }
        return null;
    }

    /** Download entry details
     */
    public static class DownloadEntry
    {
        /**
         * True only for entries made by the content id constructor, which carry no download or
         * content.
         */
        private boolean placeholder;
        private DownloadDetails details;
        private MediaItem2 content;
        private long downloadedBytes;
        private long totalBytes;
        private Download download;

        /**
         * Placeholder used by cancelDownload so listeners still get an entry with the content id;
         * getState gives UNKNOWN, and there is no download or content behind it.
         */
        DownloadEntry(int contentId){
            this.placeholder = true;
            this.details = new DownloadDetails(contentId);
        }

        /**
         * Builds the view of a stored download. Track URLs from the details are rewritten to file
         * URIs under the extra files folder, the same locations downloadPosters writes to, and
         * removeDownload later turns them back into files.
         */
        private DownloadEntry(Download download)
        {
            this.placeholder = false;
            // The request URI string is passed to the MediaItem2 constructor, and the duration
            // field receives the downloaded byte count.
            MediaItem2 media = new MediaItem2(download.request.uri.toString());
            media.setComplete(true);
            media.setDuration(download.getBytesDownloaded());
            // Callers only get here after parseDetails has returned non-null details.
            DownloadDetails downloadDetails = DownloadDetails.parseDetails(download);
            for(ErrorDetails track : downloadDetails.getTracks()){
                String path = buildTrackPath(downloadDetails.contentId, track, true);
                track.setUrl(path);
            }
            for(ErrorDetails track : downloadDetails.getSecondaryTracks()){
                String path = buildTrackPath(downloadDetails.contentId, track, true);
                track.setUrl(path);
            }
            media.setSubtitleTracks(downloadDetails.getTracks());
            media.setExtraTracks(downloadDetails.getSecondaryTracks());
            media.setImages(downloadDetails.getDubcards());
            this.details = downloadDetails;
            this.content = media;
            this.downloadedBytes = download.getBytesDownloaded();
            this.totalBytes = download.contentLength;
            this.download = download;
        }

        /**
         * Static accessor used by isSelected.
         */
        static DownloadDetails getDetailsOf(DownloadEntry download){
            return download.details;
        }

        /**
         * Returns null for a null download, for unreadable details, or for content other than main
         * content, such as dubcards.
         */
        public static DownloadEntry fromDownload(Download download){
            if(download == null){
                return null;
            }
            DownloadDetails details = DownloadDetails.parseDetails(download);
            if(details != null && details.getContentType() == DownloadDetails.ContentType.MAIN_CONTENT){
                return new DownloadEntry(download);
            }
            return null;
        }

        public DownloadDetails getDetails()
        {
            return details;
        }

        /**
         * Float division keeps the fraction before scaling; for example 512 of 2048 bytes gives
         * 0.25 * 100 = 25, and an unknown total of 0 or -1 gives 0.
         */
        public int getPercent()
        {
            return getTotalBytes() > 0 ?
                    (int) (1f * getDownloadedBytes() / getTotalBytes() * 100) :
                    0;
        }

        /**
         * Stopped, failed and removing downloads all read as PAUSED; queued and restarting ones
         * read as DOWNLOADING.
         */
        public DownloadState getState(){
            if(this.download == null){
                return DownloadState.UNKNOWN;
            }
            switch (this.download.state)
            {
                case Download.STATE_REMOVING:
                case Download.STATE_STOPPED:
                case Download.STATE_FAILED:
                    return DownloadState.PAUSED;
                case Download.STATE_DOWNLOADING:
                case Download.STATE_QUEUED:
                case Download.STATE_RESTARTING:
                    return DownloadState.DOWNLOADING;
                case Download.STATE_COMPLETED:
                    return DownloadState.SAVED;
                default:
                    return DownloadState.NOT_STARTED;
            }
        }

        public byte[] getKeySetId(){
            // The offline license key set that startDownloadInternal stored on the request, or
            // null when no license was fetched.
            return this.download.request.keySetId;
        }

        public MediaItem2 getContent()
        {
            return content;
        }

        public long getDownloadedBytes()
        {
            return downloadedBytes;
        }

        public long getTotalBytes()
        {
            return totalBytes;
        }

        public boolean isCompleted()
        {
            return this.download.state == Download.STATE_COMPLETED;
        }

        public boolean isPlaceholder()
        {
            return placeholder;
        }

        public void setDetails(DownloadDetails details)
        {
            this.details = details;
        }
    }

    /** Download details to store within dash for downloading
     */
    public static class DownloadDetails implements Serializable
    {
        /**
         * Fixed so that stored request data keeps deserializing after compatible changes to this
         * class.
         */
        private static final long serialVersionUID = -9475018;
        int contentId;
        String title;
        int index;
        /**
         * Set to 2 by the full constructor; the content id constructor leaves it at 0.
         */
        int version;
        String productId;
        ArrayList<ErrorDetails> tracks;
        ArrayList<ErrorDetails> secondaryTracks;
        ArrayList<LanguageOption> dubcards;
        ContentType contentType;

        /**
         * Copies the media's track and image lists into new lists, its url into productId and its
         * position into index; these are serialized into the download request.
         */
        public DownloadDetails(
                int contentId,
                String title,
                MediaItem2 media,
                ContentType contentType)
        {
            this.contentId = contentId;
            this.title = title;
            this.version = 2;
            this.productId = media.getUrl();
            this.index = media.getPosition();
            this.tracks = new ArrayList<>(media.getSubtitleTracks());
            this.secondaryTracks = new ArrayList<>(media.getExtraTracks());
            this.dubcards = new ArrayList<>(media.getImages());
            this.contentType = contentType;
        }

        /**
         * Minimal details for placeholder entries; the track lists stay null.
         */
        public DownloadDetails(int contentId){
            this.contentId = contentId;
            this.contentType = ContentType.MAIN_CONTENT;
        }

        /**
         * Reverses the serialization done when the request was built; ensureDefaults fills in
         * fields that the stored form left null.
         */
        public static DownloadDetails parseDetails(Download download)
        {
            DownloadDetails details = (DownloadDetails) FileIoUtils.deserializeObject(download.request.data);
            if(details != null){
                details.ensureDefaults();
            }
            return details;
        }

        public ContentType getContentType()
        {
            return contentType;
        }

        public ArrayList<LanguageOption> getDubcards()
        {
            return dubcards;
        }

        public ArrayList<ErrorDetails> getSecondaryTracks()
        {
            return secondaryTracks;
        }

        public int getContentId()
        {
            return contentId;
        }

        public ArrayList<ErrorDetails> getTracks()
        {
            return tracks;
        }

        public String getTitle()
        {
            return title;
        }

        public String getProductId()
        {
            return productId;
        }

        public int getIndex()
        {
            return index;
        }

        public int getVersion()
        {
            return version;
        }

        /**
         * Only MAIN_CONTENT downloads become entries and reach listeners; DUBCARD marks the image
         * downloads started for each main download.
         */
        enum ContentType
        {
            MAIN_CONTENT, DUBCARD, PREROLL, POSTROLL
        }

        /**
         * A null contentType counts as main content, and a null dubcard list becomes empty.
         */
        public void ensureDefaults(){
            if(this.dubcards == null){
                this.dubcards = new ArrayList<>();
            }
            if(this.contentType == null){
                this.contentType = ContentType.MAIN_CONTENT;
            }
        }
    }

    /** Get file/directory path for track
     * @param contentId Content id of download
     * @param track track details
     * @param localAllowed Whether local file path allowed
     * @return File/directory path for track
     */
    private static String buildTrackUri(int contentId, ErrorDetails track, boolean localAllowed){
        String key = track.getUrl() + "_" + track.getLanguage();
        String filePath = getExtraFilesDir() + "/" + contentId + "_" + key.hashCode();
        return localAllowed ? "file://" + filePath : filePath;
    }

    private static byte[] readFileBytes(Context context, String path){
        // Reads through the encrypted file helper, matching the encrypted writes of the report
        // methods.
        return NetworkHelper.readEncryptedBytes(context, path);
    }

    /**
     * Fetches one offline license for the helper's selected formats and returns its key set id, or
     * null when the DRM session fails. The common PSSH key id of every selected format is
     * registered with DrmSessionRequestHandler first, and the license is requested for the first
     * selected format.
     */
    public static byte[] downloadOfflineLicense(DrmSessionManager provider, DownloadHelper helper) {
        byte[] keySetId = null;
        // The helper sets the offline mode and key set id on the DrmSessionFactory's own manager.
        OfflineLicenseHelper licenseHelper = new OfflineLicenseHelper(
                provider instanceof DrmSessionFactory ? ((DrmSessionFactory) provider).getManager() : (DefaultDrmSessionManager) provider,
                new DrmSessionEventListener.EventDispatcher());
        // Holding drmLock from clearing the request list until the license call ends keeps a
        // concurrent download from mixing its key ids into this request.
        synchronized (drmLock){
            // Starts from an empty list so key ids from an earlier download are not requested
            // again.
            DrmSessionRequestHandler.clearRequests();
            Format offlineLicenseFormat = null;
            for(int periodIndex = 0; periodIndex < helper.getPeriodCount(); periodIndex++)
            {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = helper.getMappedTrackInfo(periodIndex);
                for(int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++){
                    List<ExoTrackSelection> selections = helper.getTrackSelections(periodIndex, rendererIndex);
                    for(int index = 0; index < selections.size(); index++){
                        String keyId = DrmKeyUtil.KeyRequestHelper
                            .getCommonPsshHex(selections.get(index).getSelectedFormat().drmInitData);
                        Logger2.logDebug(logTag, "drm key added:" + keyId + " format:" +
                                selections.get(index).getSelectedFormat()
                        );
                        DrmSessionRequestHandler.addRequest(keyId);
                        // The first selection found across periods and renderers becomes the
                        // format the license is requested for.
                        if(offlineLicenseFormat == null){
                            offlineLicenseFormat = selections.get(index).getSelectedFormat();
                        }
                    }
                }
            }
            try
            {
                Logger2.logDebug(logTag, "downloading key for format:" + offlineLicenseFormat);
                keySetId = licenseHelper.downloadLicense(offlineLicenseFormat);
            }
            catch (DrmSession.DrmSessionException e)
            {
                Logger2.logDebug(logTag, "download widevine exception:" + e.getMessage());
            }
            finally
            {
                // Released whether or not the license call succeeded.
                licenseHelper.release();
            }

        }
        return keySetId;
    }

    /**
     * Runs once; later calls return at once. Trailing slashes are stripped, for example
     * "/data/dl//" becomes "/data/dl", so the folder and its "_extra_files" sibling are named
     * consistently, and both folders are created before the download service starts.
     */
    public static synchronized void initialize(
            Context context,
            String userAgent,
            String downloadDirectory,
            String deviceId)
    {
        if (initialized)
        {
            return;
        }
        VideoPlayerDownloader.userAgent = userAgent;
        VideoPlayerDownloader.downloadDirectory = downloadDirectory;
        VideoPlayerDownloader.deviceId = deviceId;
        while (VideoPlayerDownloader.downloadDirectory.length() > 0 &&
                VideoPlayerDownloader.downloadDirectory.endsWith("/"))
        {
            VideoPlayerDownloader.downloadDirectory = VideoPlayerDownloader.downloadDirectory
                .substring(0, (VideoPlayerDownloader.downloadDirectory.length() - 1));
        }
        File dest = new File(VideoPlayerDownloader.downloadDirectory);
        dest.mkdirs();
        dest = new File(getExtraFilesDir());
        dest.mkdirs();
        startDownloadThread(context);
        DownloadService.start(context, VideoPlayerDownloadService.class);
        // Set last, so the getters that check it see only a configured directory, user agent and
        // device id.
        initialized = true;
    }

    public static boolean isDrmEnabled()
    {
        return drmEnabled;
    }

    public static boolean isEntryLicenseExpired(Context context, int contentId){
        // A null context, or no completed entry for the id, counts as expired.
        if(context == null){
            return true;
        }
        return isLicenseExpired(context, findCompletedEntry(context, contentId));
    }

    /**
     * Any missing input, a missing key set id or a DRM error counts as expired. The license is
     * valid only when both remaining durations in the returned pair, in seconds, are above zero;
     * for example (3600, 0) is expired.
     */
    public static boolean isLicenseExpired(Context context, DownloadEntry entry){
        if(context == null){
            return true;
        }
        if(entry == null){
            return true;
        }
        boolean expired = true;
        OfflineLicenseHelper helper = createOfflineLicenseHelper(entry);
        byte[] keySetId = entry.getKeySetId();
        if(keySetId == null){
            return true;
        }
        try
        {
            Pair<Long, Long> availabilitySec = helper.getLicenseDurationRemainingSec(keySetId);
            if (availabilitySec.first > 0 && availabilitySec.second > 0)
            {
                expired = false;
            }
        }
        catch(DrmSession.DrmSessionException ex){
            return true;
        }
        finally
        {
            helper.release();
        }
        return expired;
    }

    /** Return whether the given download is selected
     @param entry Download instance to check
     @return boolean whether download is selected
     */
    public static boolean isSelected(DownloadEntry entry)
    {
        // Compares content ids so entries rebuilt from the index still match the stored
        // selections.
        int contentId = DownloadEntry.getDetailsOf(entry).contentId;
        for (DownloadEntry id : selectedEntries) {
            if(DownloadEntry.getDetailsOf(id).contentId == contentId){
                return true;
            }
        }
        return false;
    }

    private static void logSelectedFormats(DownloadHelper helper){
        for(int periodIndex = 0; periodIndex < helper.getPeriodCount(); periodIndex++)
        {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = helper.getMappedTrackInfo(periodIndex);
            for(int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++){
                List<ExoTrackSelection> selections = helper.getTrackSelections(periodIndex, rendererIndex);
                for(int index = 0; index < selections.size(); index++)
                {
                    Logger2.logDebug(logTag, "selected format: " + periodIndex + ":" + rendererIndex + ":" +
                            selections.get(index).getSelectedFormat());
                }
            }
        }
    }

    /**
     * Records one finished subtitle track download on the gate; notifyFileSuccess does the same
     * for extra tracks.
     */
    private static void notifyKeySuccess(
            BaseSession.CompletionGate gate,
            boolean success)
    {
        gate.recordResult(success);
    }

    private static void notifyFileSuccess(
            BaseSession.CompletionGate gate,
            boolean success)
    {
        gate.recordResult(success);
    }

    private static void addDownloadEntry(ArrayList<DownloadEntry> downloadEntries, Download download)
    {
        // Downloads that fromDownload rejects, such as dubcards, are skipped.
        DownloadEntry entry = DownloadEntry.fromDownload(download);
        if (entry != null)
        {
            downloadEntries.add(entry);
        }
    }

    /**
     * Get paused download instances
     *
     * @return ArrayList<DownloadEntry> of DownloadEntry objects
     */
    public static ArrayList<DownloadEntry> getPausedDownloads(Context context)
    {
        // Only STOPPED counts as paused here, although DownloadEntry.getState also maps FAILED and
        // REMOVING to PAUSED.
        ArrayList<Integer> states = new ArrayList<>();
        states.add(Download.STATE_STOPPED);
        return getEntriesByState(context, states);
    }

    /**
     * Get downloading and queued download instances
     *
     * @return ArrayList<DownloadEntry> of DownloadEntry objects
     */
    public static ArrayList<DownloadEntry> getPendingDownloads(Context context)
    {
        // Queued downloads count as pending, which keeps the polling loop alive while they wait.
        ArrayList<Integer> states = new ArrayList<>();
        states.add(Download.STATE_DOWNLOADING);
        states.add(Download.STATE_QUEUED);
        return getEntriesByState(context, states);
    }

    /** Remove all downloads, provide a session if you would like to perform server action
     * to dismiss the play button on cards and remove downloads from server responses
     *
     * @param session BaseSession session to remove downloads entitlements
     * @param context Context
     */
    public static void deleteAllDownloads(
            @Nullable BaseSession session,
            Context context)
    {
        // The server action is optional; the local removal at the end runs even without a session
        // or player.
        if (session == null)
        {
            Logger2.logError(
                    logTag,
                    "deleteAllDownloads() - SessionManager is null");
        }
        else
        {
            DataRepository userData = session.getPlayer();
            if (userData == null)
            {
                Logger2.logError(
                        logTag,
                        "deleteAllDownloads() - UserDataManager within SessionManager is null");
            }
            else
            {
                // Passes -1 and invalidId in place of a content id and index; the result callbacks
                // do nothing.
                userData.performAction(
                        -1,
                        invalidId,
                        DataRepository.DismissAction.REMOVE,
                        new BaseSession.Callback<Boolean>()
                        {
                            @Override
                            public void onSuccess(Boolean success, BaseSession.RequestKind kind)
                            {

                            }

                            @Override
                            public void onProgress(Boolean progress, BaseSession.RequestKind kind)
                            {

                            }

                            @Override
                            public void onError(
                                    BaseSession.ErrorType errorType,
                                    String error,
                                    int startIndex,
                                    Exception ex,
                                    BaseSession.RequestKind kind)
                            {

                            }
                        });
            }
        }
        // Each entry is sent to the service for removal; the removals run asynchronously, and
        // isDownloadDeletionInProgress reports when any are still under way.
        for (DownloadEntry entry : getEntries(context))
        {
            removeDownload(context, entry);
        }
    }

    public static void renewLicense(Context context, int contentId){
        // Only a completed download's license is renewed; other ids find no entry and nothing
        // happens.
        renewEntryLicense(context, findCompletedEntry(context, contentId));
    }

    /** Renew the offline license of a download entry
     * @param context Context
     * @param entry DownloadEntry instance to renew
     */
    public static void renewEntryLicense(Context context, DownloadEntry entry){
        if(context == null || entry == null){
            return;
        }
        Logger2.logError(logTag, "renewing download entry license");
        OfflineLicenseHelper helper = createOfflineLicenseHelper(entry);

        // Without a stored key set id there is no license to renew.
        byte[] keySetId = entry.getKeySetId();
        if(keySetId == null){
            return;
        }
        try{
         // A DRM error is only logged, and the helper is released in either case.
         helper.renewLicense(keySetId);
         Logger2.logError(logTag, "renew success");
        }
        catch(DrmSession.DrmSessionException ex){
            Logger2.logError(logTag, ex.toString());
        }
        finally {
            helper.release();
        }
    }

    /** Renew licenses of all known downloads whose license has expired
     * @param context Context
     */
    public static void renewExpiredLicenses(Context context)
    {
        if (context == null)
        {
            return;
        }
        // Checks every completed, downloading, queued or stopped entry; those without a key set id
        // count as expired, but renewEntryLicense returns early for them.
        for (DownloadEntry entry : getAllDownloads(context))
        {
            if (isLicenseExpired(context, entry))
            {
                renewEntryLicense(context, entry);
            }
        }
    }

    private static OfflineLicenseHelper createOfflineLicenseHelper(DownloadEntry entry){
        // Builds a media item only to turn the content's language string into a license URI, then
        // makes a Widevine license helper that uses the shared HTTP factory.
        MediaItem mediaItem = new MediaItem.Builder()
                .setTag("" + entry.getDetails().getContentId())
                .setUri(Uri.parse(entry.getContent().getTitle()))
                .setDrmLicenseUri(entry.getContent().getLanguage())
                .setDrmUuid(C.WIDEVINE_UUID)
                .build();
        return OfflineLicenseHelper.newWidevineInstance(mediaItem.playbackProperties.drmConfiguration.
                licenseUri.toString(),
                VideoPlayerDownloader.getHttpFactory(),
                new DrmSessionEventListener.EventDispatcher());
    }

    /** Start a new download without a content id
     * @param session BaseSession session to perform server dismiss action
     * @param context Context
     * @param item MediaItem2 media item to download
     */
    public static void startDownload(BaseSession session, Context context, MediaItem2 item){
        // Uses -1 as the content id and the default title.
        startDownloadInternal(session, context, item, -1, defaultTitle, DownloadDetails.ContentType.MAIN_CONTENT);
    }

    /** Start a new download
     * @param session BaseSession session to perform server dismiss action
     * @param context Context
     * @param item MediaItem2 media item to download
     * @param contentId Content id to download
     * @param title Display title
     */
    public static void startDownloadWithTag(
            BaseSession session,
            Context context,
            MediaItem2 item,
            int contentId,
            String title
    ){
        startDownloadInternal(session, context, item, contentId, title, DownloadDetails.ContentType.MAIN_CONTENT);
    }

    /**
     * Entry point for main content and, recursively, for each dubcard; before initialize it does
     * nothing. The helper is prepared, tracks are selected, track files are fetched, and on a
     * worker thread the license is fetched and the request sent before the helper is released.
     */
    public static void startDownloadInternal(
        BaseSession session,
        Context context,
        MediaItem2 item,
        int contentId,
        String title,
        DownloadDetails.ContentType contentType
    )
    {
        if (!initialized)
        {
            return;
        }
        Logger2.logDebug(logTag, "Starting download for: " + contentId);
        // The duplicate check compares content titles with the item's title, ignoring case; on a
        // match only the service is started, so a second request is never sent for that title.
        ArrayList<DownloadEntry> entries = getAllDownloads(context);
        for (DownloadEntry entry2 : entries)
        {
            if (entry2.getContent().getTitle().equalsIgnoreCase(item.getTitle()))
            {
                Logger2.logDebug(
                        logTag,
                        "Download already exists, attempting to start service in case of not running"
                );
                DownloadService.start(context, VideoPlayerDownloadService.class);
                return;
            }
        }

        // The item's title is parsed as the media URI and its language string as the license URI,
        // with the content id as the tag.
        MediaItem mediaItem = new MediaItem.Builder()
            .setTag("" + contentId)
            .setUri(Uri.parse(item.getTitle()))
            .setDrmLicenseUri(item.getLanguage())
            .setDrmUuid(C.WIDEVINE_UUID)
            .build();
        // Each get call builds a new DRM session manager; it is called once to prepare the helper
        // and again on the license thread, so the two steps never share a manager.
        DrmSessionManagerProvider provider = new DrmSessionManagerProvider()
        {
            @Override
            public DrmSessionManager get(MediaItem mediaItem)
            {
                return MediaSourceFactory.createDrmSessionManager(
                    context,
                    "",
                    item,
                        true,
                        session.getUserId(),
                        VideoPlayerDownloader.getDeviceId());
            }
        };
        DrmSessionManager drmSessionManager = provider.get(mediaItem);
        // Default parameters are only used for preparation; selectTracks replaces the selection
        // for the first period afterwards.
        DefaultTrackSelector.Parameters parameters = new DefaultTrackSelector.ParametersBuilder().build();
        // Cookie headers from the main item's metadata go onto the shared HTTP factory before
        // preparation; dubcard downloads keep whatever headers are set then.
        if (contentType == DownloadDetails.ContentType.MAIN_CONTENT)
        {
            applyRequestHeaders(item);
        }

        DownloadHelper.forMediaItem(
            mediaItem,
            parameters,
            new DefaultRenderersFactory(context),
            VideoPlayerDownloader.getHttpFactory(),
            drmSessionManager
            ).prepare(new DownloadHelper.Callback()
        {
            @Override
            public void onPrepared(DownloadHelper helper, boolean tracksInfoAvailable)
            {
                // Main content rejects selections above the maximum size, while dubcards skip that
                // check; on rejection no request is sent.
                if(!selectTracks(helper, contentType == DownloadDetails.ContentType.MAIN_CONTENT)){
                    Logger2.logDebug(logTag, "Download failed! No matching tracks available to download!");
                    return;
                }

                //start track file downloads
                downloadPosters(contentId, item, () -> {});

                // The license request blocks, so it runs on its own thread and not on the thread
                // that receives the prepare callback, where the helper is released.
                Handler preparedOn = new Handler(Looper.myLooper());
                new Thread(() -> {
                    byte[] keySetId = null;
                    // An empty language string means there is no license URI, so no offline
                    // license is fetched and the request carries no key set id.
                    if (!NetworkHelper.isNullOrEmptyString(item.getLanguage()))
                    {
                        keySetId = downloadOfflineLicense(provider.get(mediaItem), helper);
                        if (keySetId == null)
                        {
                            Logger2.logDebug(logTag, "could not get download drm key!");
                        }
                        else
                        {
                            Logger2.logDebug(logTag, "received download drm key, length:" + keySetId.length);
                        }
                    }
                    // The serialized DownloadDetails travel in the request data, which is how
                    // parseDetails later tells main content from dubcards and recovers the tracks
                    // and title.
                    DownloadRequest request = helper.getDownloadRequest(FileIoUtils.serializeObject(
                        new DownloadDetails(contentId, title, item, contentType)));
                    if (keySetId != null)
                    {
                        request = request.copyWithKeySetId(keySetId);
                    }
                    // Makes sure the progress poller runs before the service starts the new
                    // download.
                    ensureDownloadThread(context);
                    DownloadService.sendAddDownload(
                        context,
                        VideoPlayerDownloadService.class,
                        request,
                        false);
                    ArrayList<LanguageOption> dubcards = item.getImages();
                    // Each dubcard code becomes its own download with the same content id and
                    // title but the DUBCARD type; it goes through preparation again and never
                    // shows up as an entry.
                    for(LanguageOption dubcard : dubcards){
                        MediaItem2 newItem = new MediaItem2(dubcard.getCode());
                        startDownloadInternal(session, context, newItem,
                                contentId, title, DownloadDetails.ContentType.DUBCARD);
                    }
                    // Release is posted back to the thread that ran onPrepared, after the request
                    // and the dubcard downloads have been sent.
                    preparedOn.post(helper::release);
                }).start();
            }

            @Override
            public void onPrepareError(DownloadHelper helper, IOException e)
            {

            }
        });

    }

    /**
     * Each pass reports every pending entry to every listener through onProgress and then sleeps
     * refreshIntervalMs. idleCount grows by one per pass and drops to 0 whenever something is
     * pending, so the loop ends after maxIdleCycles passes in a row with nothing pending; an
     * interrupt only cuts one sleep short.
     */
    private static void runDownloadLoop(Context context)
    {
        Logger2.logDebug(logTag, "Download thread starting");
        int idleCount = 0;
        while (idleCount < maxIdleCycles)
        {
            idleCount += 1;
            ArrayList<DownloadEntry> downloadEntries = getPendingDownloads(context);
            if (downloadEntries.size() > 0)
            {
                idleCount = 0; // Reset idle count when something is downloading
            }
            synchronized (listeners)
            {
                for (DownloadListener listener : listeners)
                {
                    if (listener != null)
                    {
                        for (DownloadEntry entry : downloadEntries)
                        {
                            // The content title is passed as the url argument here.
                            listener.onProgress(entry.getContent().getTitle(), entry);
                        }
                    }
                }
            }
            try
            {
                Thread.sleep(refreshIntervalMs);
            }
            catch (InterruptedException ex)
            {
                Logger2.logError(logTag, ex.toString());
            }
        }
        Logger2.logDebug(logTag, "Download thread ending");
    }

    static String getDeviceId()
    {
        return deviceId;
    }

    /**
     * Selecting an entry also pauses it; deselectEntry resumes it.
     */
    public static void selectEntry(Context context, int contentId)
    {
        DownloadEntry entry = findEntry(context, contentId);
        if (entry != null && entry.getContent() != null)
        {
            selectedEntries.add(entry);
            pauseDownload(context, contentId);
        }
    }

    /**
     * Raw list of boxed content ids shared by the manager listener callbacks.
     */
    static ArrayList getPendingRetryIds(){return pendingRetryIds;}

    /** Pause an active download
     * @param context Context
     * @param contentId int content id
     */
    public static void pauseDownload(Context context, int contentId)
    {
        DownloadEntry entry = findEntry(context, contentId);
        // Check if already downloading
        if (entry != null && entry.getContent() != null &&
            getStateOf(entry) == DownloadState.DOWNLOADING)
        {
            // Passes the content title as the download id with the nonzero stop reason; the
            // manager then stops the download and the listener reports onDownloadPaused.
            DownloadService.sendSetStopReason(
                    context,
                    VideoPlayerDownloadService.class,
                    entry.getContent().getTitle(),
                    pauseStopReason,
                    false);
        }
    }

    /**
     * Returns the live list itself; notification code both iterates it and locks on it.
     */
    static CopyOnWriteArrayList getListeners(){
        return listeners;
    }

    /**
     * Debug logging of every track in every group, renderer and period.
     */
    private static void logTrackGroups(DownloadHelper helper){
        for (int i = 0; i < helper.getPeriodCount(); i++)
        {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = helper.getMappedTrackInfo(i);
            Logger2.logDebug(logTag, "mappedTrackInfo index:" + i);
            for (int j = 0; j < mappedTrackInfo.getRendererCount(); j++)
            {
                Logger2.logDebug(logTag, "renderer index:" + j);
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(j);
                for (int k = 0; k < trackGroups.length; k++)
                {
                    Logger2.logDebug(logTag, "track group:" + k);
                    TrackGroup trackGroup = trackGroups.get(k);
                    for (int l = 0; l < trackGroup.length; l++)
                    {
                        Logger2.logDebug(logTag, i + " " + j + " " + k + "track:" + trackGroup.getFormat(l));
                    }
                }
            }
        }
    }

    /**
     * Package-level access to buildTrackUri.
     */
    static String buildTrackPath(int contentId, ErrorDetails track, boolean localAllowed){
        return buildTrackUri(contentId, track, localAllowed);
    }

    static boolean hasMatchingTracks(DownloadHelper helper, boolean enforceMax){
        // Runs the same selection as a real download, so it also replaces the helper's selection
        // for the first period.
        return selectTracks(helper, enforceMax);
    }

    private static long readBandwidth(Context context){
        Logger2.logDebug(logTag, "Read bandwidth file : " + getExtraFilesDir() + "/" +
                bandwidthPrefix);
        // A missing file, a read failure or a failed cast all leave -1.
        long bandwidth = -1;
        try
        {
            bandwidth = (Long) FileIoUtils.deserializeObject(readFileBytes(
                    context,
                    getExtraFilesDir() + "/" + bandwidthPrefix));
        }
        catch(Exception ex)
        {
            Logger2.logDebug(logTag, "Bandwidth read error : " + ex.getMessage());
        }
        return bandwidth;
    }

    static void ensureDownloadThread(Context context){
        // Package-level access for callers outside this class, such as the download service.
        startDownloadThread(context);
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per event; removeListener
     * drops one occurrence.
     */
    public static void addListener(DownloadListener listener)
    {
        synchronized (listeners)
        {
            listeners.add(listener);
        }
    }

    public static void clearListeners()
    {
        synchronized (listeners)
        {
            listeners.clear();
        }
    }

    public static boolean hasListener(DownloadListener listener)
    {
        synchronized (listeners)
        {
            return listeners.contains(listener);
        }
    }

    public static void removeListener(DownloadListener listener)
    {
        synchronized (listeners)
        {
            listeners.remove(listener);
        }
    }

    /** Delete a download, provide a session if you would like to perform server action
     * to dismiss the play button on cards and remove downloads from server responses
     *
     * @param session BaseSession session to remove downloads entitlements
     * @param context Context
     * @param contentId int product id to remove download
     */
    public static void deleteDownload(BaseSession session, Context context, int contentId)
    {
        // Nothing happens when the content id has no entry.
        DownloadEntry entry = findEntry(context, contentId);
        if (entry != null && entry.getContent() != null)
        {
            if (session != null)
            {
                DataRepository userData = session.getPlayer();
                if (userData != null)
                {
                    // Sends the content id and the index stored in the details; the callbacks
                    // ignore the result, and the local removal below does not wait for it.
                    userData.performAction(
                        contentId,
                        entry.getDetails().getIndex(),
                        DataRepository.DismissAction.REMOVE,
                        new BaseSession.Callback<Boolean>()
                        {
                            @Override
                            public void onSuccess(Boolean l, BaseSession.RequestKind kind)
                            {

                            }

                            @Override
                            public void onProgress(Boolean p, BaseSession.RequestKind kind)
                            {

                            }

                            @Override
                            public void onError(
                                BaseSession.ErrorType errorType,
                                String msg,
                                int code,
                                Exception ex,
                                BaseSession.RequestKind kind)
                            {

                            }
                        });
                }
            }
            removeDownload(context, entry);
        }
    }

    /** Cancel active download
     * @param context Context
     * @param contentId int download id
     */
    public static void cancelDownload(Context context, int contentId)
    {
        DownloadEntry entry = findEntry(context, contentId);
        // When there is no entry, a placeholder with the content id is reported to listeners and
        // nothing is removed.
        boolean dontRemove = false;
        if (entry == null)
        {
            dontRemove = true;
            entry = new DownloadEntry(contentId);
        }
        synchronized (listeners)
        {
            for (DownloadListener listener : listeners)
            {
                if (listener != null)
                {
                    // Cancellation always reports pendingRetry false with an empty url.
                    listener.onDownloadFailed("", entry, false);
                }
            }
        }
        if (!dontRemove)
        {
            // Stop downloads in progress or download failed
            removeDownload(context, entry);
        }
    }


    /**
     * Builds a cookie header map from the item's metadata and sets it as default request
     * properties on the shared factory, so it goes with later requests made through that factory;
     * a null item changes nothing.
     */
    public static void applyRequestHeaders(MediaItem2 item2)
    {
        if (item2 != null)
        {
            //Use HashMap to store headers to be sent to server
            HashMap<String, String> headers = new HashMap<>();
            MediaSourceFactory.putCookieHeader(headers, item2.getMetadata());
            // Apply our headers
            getHttpFactory().setDefaultRequestProperties(headers);
        }
    }

    /** Delete given file from the extra files directory
     * @param fileName String file name to delete
     */
    private static void deleteExtraFile(String fileName){
        // Names are resolved inside the extra files folder, and a missing file is ignored.
        File saveFile = new File(getExtraFilesDir() , fileName);
        if(saveFile.exists()){
            saveFile.delete();
        }
    }

    public static void setPreferredAudioLanguages(ArrayList<String> preferredAudioLanguages)
    {
        // Keeps the caller's list itself, so later changes to it affect the next selectTracks
        // call.
        VideoPlayerDownloader.preferredAudioLanguages = preferredAudioLanguages;
        Logger2.logDebug(logTag, "Updated preferred download audio languages: " +
                VideoPlayerDownloader.preferredAudioLanguages);
    }

    public static void deleteBandwidthReport()
    {
        // The bandwidth file is named by its prefix alone.
        deleteExtraFile(bandwidthPrefix);
    }

    public static void deleteDeviceDownloadReport(int productId)
    {
        deleteExtraFile(deviceReportPrefix + productId);
    }

    public static void deleteProgressReport(int movieId)
    {
        deleteExtraFile(progressReportPrefix + movieId);
    }

    public static void setDrmEnabled(boolean drmEnabled)
    {
        VideoPlayerDownloader.drmEnabled = drmEnabled;
    }

    /** Download the track files of the given media, then run completion
     */
    public static void downloadPosters(int contentId, MediaItem2 selected, Runnable completion){
        // The gate's onComplete runs the caller's completion.
        BaseSession.CompletionGate gate = new BaseSession.CompletionGate()
        {
            @Override
            public void onComplete()
            {
                completion.run();
            }
        };

        for (ErrorDetails subTrack : selected.getSubtitleTracks())
        {
            // A plain path for the network helper to write to; DownloadEntry later reads the same
            // location as a file URI.
            String subTitlePath = buildTrackPath(contentId, subTrack, false);
            // The expected result is registered before the download starts, so a callback that
            // arrives immediately is already counted.
            gate.expectOne();
            NetworkHelper.downloadFileWithCallback(
                    subTrack.getUrl(),
                    subTitlePath,
                    success -> notifyKeySuccess(
                        gate,
                        success
                    ));
        }

        for (ErrorDetails subTrack : selected.getExtraTracks())
        {
            String subTitlePath = buildTrackPath(contentId, subTrack, false);
            gate.expectOne();
            NetworkHelper.downloadFileWithCallback(
                    subTrack.getUrl(),
                    subTitlePath,
                    success -> notifyFileSuccess(
                        gate,
                        success
                    ));
        }

        // Called once every expected result has been registered, marking that no more files will
        // follow.
        gate.markDone();
    }

    public static void setRefreshIntervalMs(int refreshIntervalMs)
    {
        VideoPlayerDownloader.refreshIntervalMs = refreshIntervalMs;
    }

    /**
     * The target width and height become both bounds of the video size in selectTracks, and the
     * max values are only checked for main content.
     */
    public static void setVideoSizes(
            int minHTargetWidth,
            int minHTargetHeight,
            int maxWidthTarget,
            int maxHeightTarget)
    {
        targetWidth = minHTargetWidth;
        targetHeight = minHTargetHeight;
        maxWidth = maxWidthTarget;
        maxHeight = maxHeightTarget;
    }

    /**
     * Get completed download instances
     *
     * @return ArrayList<DownloadEntry> of DownloadEntry objects
     */
    public static ArrayList<DownloadEntry> getCompletedDownloads(Context context)
    {
        ArrayList<Integer> states = new ArrayList<>();
        // Only STATE_COMPLETED downloads are returned.
        states.add(Download.STATE_COMPLETED);
        return getEntriesByState(context,states);
    }

    /** True while a removal sent to the download service has not finished
     * @param context Context, null gives false
     */
    public static boolean isDownloadDeletionInProgress(Context context)
    {
        ArrayList<Integer> states = new ArrayList<>();
        states.add(Download.STATE_REMOVING);
        // A null context is checked before the index is queried, so a null context gives false.
        return context != null && !getEntriesByState(context, states).isEmpty();
    }

    /** Remove given entry download, removes all associated files
     * @param context Context
     * @param entry Entry to remove
     */
    public static void removeDownload(Context context, DownloadEntry entry)
    {
        // Needs an entry with content; placeholders have none, so callers check getContent first.
        MediaItem2 media = entry.getContent();
        // The content title is passed as the download id, the same id pauseDownload and
        // deselectEntry use.
        DownloadService.sendRemoveDownload(
                context,
                VideoPlayerDownloadService.class,
                media.getTitle(),
                false);
        ArrayList<ErrorDetails> tracks = media.getSubtitleTracks();
        for(ErrorDetails track : tracks){
            // Track URLs are the file URIs DownloadEntry set, so URI.create and the File
            // constructor point at the files downloadPosters saved; a failed delete is ignored.
            File trackFile = new File(URI.create(track.getUrl()));
            trackFile.delete();
        }
        tracks = media.getExtraTracks();
        for(ErrorDetails track : tracks){
            File trackFile = new File(URI.create(track.getUrl()));
            trackFile.delete();
        }
        ArrayList<LanguageOption> images = media.getImages();
        // Each dubcard code is sent to the service as a download id to remove.
        for(LanguageOption images1 : images){
            DownloadService.sendRemoveDownload(
                    context,
                    VideoPlayerDownloadService.class,
                    images1.getCode(),
                    false);
        }
    }

    /**
     * Only the first period's selection is replaced: it is cleared, then chosen with the target
     * size as both bounds, the preferred audio languages and at most two audio channels. With
     * enforceMax, each selection for renderer 0 is checked against maxWidth and maxHeight; for
     * example a 1920x1080 pick with the default 1280x720 limit returns false. A helper with no
     * periods returns true.
     */
    private static boolean selectTracks(DownloadHelper helper, boolean enforceMax){
        logTrackGroups(helper);
        // Select the tracks for the first period
        int periodIndex = 0;
        if(helper.getPeriodCount() > 0)
        {
            // Clearing first means the selections made during preparation are not added to the
            // download.
            helper.clearTrackSelections(periodIndex);
            // Constrain video to the target size and prefer the configured audio languages
            DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder();
            builder.setMaxVideoSize(targetWidth, targetHeight);
            builder.setMinVideoSize(targetWidth, targetHeight);
            builder.setPreferredAudioLanguages(getPreferredAudioLanguages());
            builder.setMaxAudioChannelCount(2);
            helper.addTrackSelection(periodIndex, builder.build());

            List<ExoTrackSelection> selections = helper.getTrackSelections(periodIndex, 0);
            if(enforceMax){
                for (int index = 0; index < selections.size(); index++)
                {
                    Logger2.logDebug(logTag, "selected video format: " +
                            selections.get(index).getSelectedFormat());
                    if (selections.get(index).getSelectedFormat().width > maxWidth ||
                            selections.get(index).getSelectedFormat().height > maxHeight)
                    {
                        return false;
                    }
                }
            }

            logSelectedFormats(helper);
        }
        return true;
    }

    /** Deselect given entry and resume it if paused
     * @param context Context
     * @param contentId int content id
     */
    public static void deselectEntry(Context context, int contentId)
    {
        DownloadEntry entry = findEntry(context, contentId);
        if (entry != null && entry.getContent() != null)
        {
            selectedEntries.remove(entry);
            // Only an entry that reads as PAUSED (stopped, failed or removing) gets the resume
            // stop reason, sent with the content title as the download id.
            if (getStateOf(entry) == DownloadState.PAUSED)
            {
                DownloadService.sendSetStopReason(
                        context,
                        VideoPlayerDownloadService.class,
                        entry.getContent().getTitle(),
                        resumeStopReason,
                        false);
            }
        }
    }
}
