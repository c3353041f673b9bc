/*
 * Extends the content repository so that its fetch, search and lookup calls are served either by
 * the inherited network implementation or by an OfflineContentProvider, chosen per call by the
 * session's subscription state. Most overrides hand the caller's callback on unchanged, but
 * fetchAppWording and fetchProfile wrap it to copy online results into the offline provider, and
 * fetchPageItems sends both online outcomes through the provider's playlist download fill. Context
 * and page size are pushed to both sides so either one can serve the next call. initWithCallback
 * sets the context and initialises the offline provider, then, for an int array of at least two
 * ids, runs downloadVideo, which resolves the title through the routed fetchMediaItem and asks the
 * parent for a download stream before handing it to VideoPlayerDownloader.
 */
package com.obratia.core.eet.eetswitchermanagers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.DataSource2.SortOrder;
import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.contentmanager.ContentRepository;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.DelimitedFilter;
import com.obratia.core.data.Heading;
import com.obratia.core.data.LocaleConfig;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.ProductDetails;
import com.obratia.core.data.ProductItem;
import com.obratia.core.data.Progress;
import com.obratia.core.data.Rating;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.data.TransactionStore;
import com.obratia.core.offline.OfflineContentProvider;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.RecordingInfo;
import com.obratia.networking.data.catalog.TaggedJson;
import com.obratia.networking.requests.ContentRequest.ContentType;
import com.obratia.networking.requests.ListRequest.ListResponse;
import com.obratia.networking.requests.v6.DubCardsRequest;
import com.obratia.networking.requests.v6.SeriesRequest;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Routes each request either to the network-backed parent or to the offline provider. The choice
 * is made by session.isSubscriptionActive() on every call, so a change of mode affects the next call, and a
 * request already in flight finishes on the side it started on.
 */
public class EetSwitchingManager extends ContentRepository {

    /**
     * Log tag used by downloadVideo and its callbacks; it is an instance field, so each manager
     * computes its own copy of the same simple class name.
     */
    private final String TAG = EetSwitchingManager.class.getSimpleName();
    /**
     * Source of the online/offline decision, read afresh by every routed method, and also the
     * value getConfig returns and VideoPlayerDownloader receives when a download starts.
     */
    protected OfflineSwitcherManager session;
    /**
     * Kept for getOptions and setOptions only; no routing decision in this class reads it.
     */
    protected SwitchingDataSource options;
    /**
     * Offline side of every routed call; it also receives context, page size, wording and profile
     * from this class so it stays usable when the mode flips.
     */
    protected OfflineContentProvider offlineManager;

    /**
     * Both arguments go to the parent constructor first, and the offline provider is then built
     * from the session's offline key, so the session must already be able to supply that key at
     * construction time.
     */
    public EetSwitchingManager(OfflineSwitcherManager session, SwitchingDataSource switchingDataSource) {
        super(session, switchingDataSource);
        this.session = session;
        options = switchingDataSource;
        offlineManager = new OfflineContentProvider(this.session.getOfflineKey());
    }

    @Override
    public void fetchMediaItem(int mediaId, Callback<MediaTitle> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchMediaItem(mediaId, callback);
        } else {
            offlineManager.fetchMediaItem(mediaId, callback);
        }
    }

    /**
     * Synchronous variant of the routing: the transformed key comes straight from whichever side
     * the current subscription state selects, with no callback involved.
     */
    @Override
    public String transformKey(String key) {
        if (session.isSubscriptionActive()) {
            return super.transformKey(key);
        } else {
            return offlineManager.transformKey(key);
        }
    }

    /**
     * Returns the Artwork built by the selected side; online and offline results for the same
     * title may differ, since each side builds its own.
     */
    @Override
    public Artwork buildMediaInfo(MediaTitle mediaTitle, boolean includeTries) {
        if (session.isSubscriptionActive()) {
            return super.buildMediaInfo(mediaTitle, includeTries);
        } else {
            return offlineManager.buildMediaInfo(mediaTitle, includeTries);
        }
    }

    @Override
    public void fetchTitle(int id, Callback<ContentDetails> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchTitle(id, callback);
        } else {
            offlineManager.fetchTitle(id, callback);
        }
    }

    @Override
    public void fetchTitleByName(int map, String keyword, Callback<ContentDetails> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchTitleByName(map, keyword, callback);
        } else {
            offlineManager.fetchTitleByName(map, keyword, callback);
        }
    }

    /**
     * downloadVideo reaches the provider through this getter rather than the field, so a provider
     * swapped in with setOfflineManager is the one initialised with the downloaded title.
     */
    public OfflineContentProvider getOfflineManager() {
        return offlineManager;
    }

    /**
     * Replaces the provider without calling setContext, init or setPageSize on it, so a new
     * provider has none of the state the constructor path and initWithCallback gave the old one
     * unless the caller sets it again.
     */
    public void setOfflineManager(OfflineContentProvider offlineManager) {
        this.offlineManager = offlineManager;
    }

    /**
     * Returns this class's session field, which downloadVideo uses for the stream language and to
     * start the download.
     */
    @Override
    public OfflineSwitcherManager getConfig() {
        return session;
    }

    /**
     * Only this class's field changes; the object passed to the parent constructor is not updated
     * here, so routing checks and parent calls may then consult different sessions.
     */
    public void setSession(OfflineSwitcherManager session) {
        this.session = session;
    }

    public SwitchingDataSource getOptions() {
        return options;
    }

    /**
     * Assigns this class's field only; the data source handed to the parent in the constructor is
     * left as it was.
     */
    public void setOptions(SwitchingDataSource options) {
        this.options = options;
    }

    /**
     * All six identifying arguments, including the secret string, are passed to the chosen side
     * exactly as received.
     */
    @Override
    public void fetchBundle(int platform, int bundleId, String secret, int needsFilter, int producerId, int fileId, Callback<DelimitedFilter> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchBundle(platform, bundleId, secret, needsFilter, producerId, fileId, callback);
        } else {
            offlineManager.fetchBundle(platform, bundleId, secret, needsFilter, producerId, fileId, callback);
        }
    }

    @Override
    public void fetchSeasonList(int titleId, boolean includeProducers, Callback<ArrayList<ProductItem>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchSeasonList(titleId, includeProducers, callback);
        } else {
            offlineManager.fetchSeasonList(titleId, includeProducers, callback);
        }
    }

    @Override
    public void fetchDevices(Callback<ArrayList<TaggedJson>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchDevices(callback);
        } else {
            offlineManager.fetchDevices(callback);
        }
    }

    @Override
    public void fetchPageList(String pid, Callback<Page> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchPageList(pid, callback);
        } else {
            offlineManager.fetchPageList(pid, callback);
        }
    }

    @Override
    public void fetchRelated(int itemId, Callback<ArrayList<ProductDetails>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchRelated(itemId, callback);
        } else {
            offlineManager.fetchRelated(itemId, callback);
        }
    }

    @Override
    public void fetchImage(String type, @Nullable Integer limit, SortOrder sort, Callback<Artwork> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchImage(type, limit, sort, callback);
        } else {
            offlineManager.fetchImage(type, limit, sort, callback);
        }
    }

    /**
     * Example: with the subscription active, verify false and a completed download found for
     * mediaId, the request goes to the offline provider; with verify true the same case goes
     * online. With the subscription inactive the offline provider is always used.
     */
    @Override
    public void fetchStream(int mediaId, int profile, String container, String variation, boolean isDownload, boolean verify, Callback<MediaItem2> callback) {
        // Online requests are skipped when a finished download exists, unless verification is asked for
        if (session.isSubscriptionActive() && (verify || VideoPlayerDownloader.findCompletedEntry(getContext(), mediaId) == null)) {
            super.fetchStream(mediaId, profile, container, variation, isDownload, verify, callback);
        } else {
            offlineManager.fetchStream(mediaId, profile, container, variation, isDownload, verify, callback);
        }
    }

    /**
     * Applied to both sides rather than routed, so whichever side serves later paged requests
     * already uses the same page size.
     */
    @Override
    public void setPageSize(int size) {
        super.setPageSize(size);
        offlineManager.setPageSize(size);
    }

    @Override
    public void fetchItemsByQuery(String search, Callback<ArrayList<MediaTitle>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchItemsByQuery(search, callback);
        } else {
            offlineManager.fetchItemsByQuery(search, callback);
        }
    }

    @Override
    public void fetchPage(@NonNull ContentType source, @NonNull ContentDetails details, int index, Callback<ContentDetails.Availability2> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchPage(source, details, index, callback);
        } else {
            offlineManager.fetchPage(source, details, index, callback);
        }
    }

    @Override
    public void fetchItem(@NonNull ContentType source, @NonNull ContentDetails details, @NonNull Callback<ContentDetails.Availability2> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchItem(source, details, callback);
        } else {
            offlineManager.fetchItem(source, details, callback);
        }
    }

    @Override
    public void fetchTitleExtras(@NonNull ContentDetails details, @NonNull Callback<ContentDetails.Warning> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchTitleExtras(details, callback);
        } else {
            offlineManager.fetchTitleExtras(details, callback);
        }
    }

    @Override
    public void queryItemsPaged(ItemListPageItem pageItem, String searchTerm, int indexStart, int indexEnd, boolean withSubtitles, Callback<ArrayList<MediaTitle>> callback) {
        if (session.isSubscriptionActive()) {
            super.queryItemsPaged(pageItem, searchTerm, indexStart, indexEnd, withSubtitles, callback);
        } else {
            offlineManager.queryItemsPaged(pageItem, searchTerm, indexStart, indexEnd, withSubtitles, callback);
        }
    }

    @Override
    public void queryPageItems(ItemListPageItem itemListPageItem, int difficulty, boolean cacheFirst, Callback<Page> callback) {
        if (session.isSubscriptionActive()) {
            super.queryPageItems(itemListPageItem, difficulty, cacheFirst, callback);
        } else {
            offlineManager.queryPageItems(itemListPageItem, difficulty, cacheFirst, callback);
        }
    }

    @Override
    public void fetchEpisodes(int seriesId, Callback<ArrayList<DubCardsRequest.DubCardsResponse.DubCard>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchEpisodes(seriesId, callback);
        } else {
            offlineManager.fetchEpisodes(seriesId, callback);
        }
    }

    @Override
    public void fetchStreamInfo(int numericId, Callback<MediaItem2> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchStreamInfo(numericId, callback);
        } else {
            offlineManager.fetchStreamInfo(numericId, callback);
        }
    }

    @Override
    public void fetchCredits(String id, Callback<Heading> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchCredits(id, callback);
        } else {
            offlineManager.fetchCredits(id, callback);
        }
    }

    @Override
    public void fetchTitleData(int itemId, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchTitleData(itemId, callback);
        } else {
            offlineManager.fetchTitleData(itemId, callback);
        }
    }

    @Override
    public void fetchRangeItems(int start, int end, Callback<SeriesRequest.SeriesResponse> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchRangeItems(start, end, callback);
        } else {
            offlineManager.fetchRangeItems(start, end, callback);
        }
    }

    @Override
    public void fetchMultiItems(ContentType contentType, ArrayList<Integer> numbers, Callback<ArrayList<ContentDetails.Availability2>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchMultiItems(contentType, numbers, callback);
        } else {
            offlineManager.fetchMultiItems(contentType, numbers, callback);
        }
    }

    @Override
    public void searchSubtitles(String language, String encoding, Callback<Progress> callback) {
        if (session.isSubscriptionActive()) {
            super.searchSubtitles(language, encoding, callback);
        } else {
            offlineManager.searchSubtitles(language, encoding, callback);
        }
    }

    @Override
    public void fetchPageItems(Page parentPage, int index, int indexStart, Callback<Page> callback) {
        if (session.isSubscriptionActive()) {
            // The online path wraps the caller's callback, so the caller's onSuccess and onError
            // are reached only through fillPlaylistDownloads, never directly from the network
            // result.
            super.fetchPageItems(parentPage, index, indexStart, new Callback<Page>() {
                // The fill call works from parentPage and the original index and indexStart; the
                // page delivered to this method is not passed along.
                @Override
                public void onSuccess(Page page, RequestKind kind) {
                    // isSubscriptionActive() is read again when the response arrives, so it can differ from
                    // the value checked when the request was sent.
                    offlineManager.fillPlaylistDownloads(parentPage, session.isSubscriptionActive(), index, indexStart, callback);
                }

                // Online progress is forwarded straight away, so the caller can see progress pages
                // before the fill step reports its final result.
                @Override
                public void onProgress(Page progress, RequestKind kind) {
                    callback.onProgress(progress, kind);
                }

                // The network error details are not forwarded; a failed online fetch still hands
                // the caller's callback to the same fill call as a success.
                @Override
                public void onError(ErrorType type, String message, int code, Exception extra, RequestKind kind) {
                    offlineManager.fillPlaylistDownloads(parentPage, session.isSubscriptionActive(), index, indexStart, callback);
                }
            });
        } else {
            // Offline mode skips the fill step and lets the provider answer the page request
            // itself.
            offlineManager.fetchPageItems(parentPage, index, indexStart, callback);
        }
    }

    @Override
    public void fetchGenres(Callback<ArrayList<Rating>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchGenres(callback);
        } else {
            offlineManager.fetchGenres(callback);
        }
    }

    @Override
    public void fetchShowInfo(int id, Callback<StudioInfo> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchShowInfo(id, callback);
        } else {
            offlineManager.fetchShowInfo(id, callback);
        }
    }

    @Override
    public void fetchSeriesWithEpisodes(int seriesId, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchSeriesWithEpisodes(seriesId, callback);
        } else {
            offlineManager.fetchSeriesWithEpisodes(seriesId, callback);
        }
    }

    @Override
    public void fetchRangePairs(int start, int end, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchRangePairs(start, end, callback);
        } else {
            offlineManager.fetchRangePairs(start, end, callback);
        }
    }

    @Override
    public void searchAll(String query, Callback<ListResponse> callback) {
        if (session.isSubscriptionActive()) {
            super.searchAll(query, callback);
        } else {
            offlineManager.searchAll(query, callback);
        }
    }

    @Override
    public void fetchClip(int id, int clipNum, Callback<Offering> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchClip(id, clipNum, callback);
        } else {
            offlineManager.fetchClip(id, clipNum, callback);
        }
    }

    @Override
    public void fetchClips(int id, Callback<ArrayList<Offering>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchClips(id, callback);
        } else {
            offlineManager.fetchClips(id, callback);
        }
    }

    @Override
    public void fetchPageSearch(String type, int nd, int indexStart, Callback<Page> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchPageSearch(type, nd, indexStart, callback);
        } else {
            offlineManager.fetchPageSearch(type, nd, indexStart, callback);
        }
    }

    /**
     * Only the online path is wrapped; offline requests go straight to the provider's own
     * fetchAppWording.
     */
    @Override
    public void fetchAppWording(Callback<LocaleConfig> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchAppWording(new Callback<LocaleConfig>() {
                @Override
                public void onSuccess(LocaleConfig wording, RequestKind requestKind) {
                    // The wording is stored in the offline provider before the caller is notified,
                    // so code run inside the caller's onSuccess already sees the provider updated.
                    offlineManager.setWording(wording);
                    callback.onSuccess(wording, requestKind);
                }

                @Override
                public void onProgress(LocaleConfig wording, RequestKind requestKind) {
                    callback.onProgress(wording, requestKind);
                }

                // Errors and progress pass through without touching the offline provider, which
                // keeps whatever wording it held before.
                @Override
                public void onError(ErrorType errorType, String s, int i, Exception e, RequestKind requestKind) {
                    callback.onError(errorType, s, i, e, requestKind);
                }
            });
        } else {
            offlineManager.fetchAppWording(callback);
        }
    }

    @Override
    public void fetchJsonConfig(Callback<JSONObject> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchJsonConfig(callback);
        } else {
            offlineManager.fetchJsonConfig(callback);
        }
    }

    @Override
    public void fetchProfile(Callback<RecordingInfo> callback) {
        if (session.isSubscriptionActive()) {
            // On success the profile is stored in the offline provider before the caller is
            // notified, in the same order as fetchAppWording. Errors and progress are forwarded
            // untouched.
            super.fetchProfile(new Callback<RecordingInfo>() {
                @Override
                public void onSuccess(RecordingInfo recording, RequestKind requestKind) {
                    offlineManager.setConfig(recording);
                    callback.onSuccess(recording, requestKind);
                }

                @Override
                public void onProgress(RecordingInfo recording, RequestKind requestKind) {
                    callback.onProgress(recording, requestKind);
                }

                @Override
                public void onError(ErrorType type, String message, int code, Exception extra, RequestKind requestKind) {
                    callback.onError(type, message, code, extra, requestKind);
                }
            });
        } else {
            offlineManager.fetchProfile(callback);
        }
    }

    @Override
    public void fetchBinary(Callback<byte[]> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchBinary(callback);
        } else {
            offlineManager.fetchBinary(callback);
        }
    }

    @Override
    public void fetchTitleWithId(int clubId, int bundleId, Callback<ContentDetails> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchTitleWithId(clubId, bundleId, callback);
        } else {
            offlineManager.fetchTitleWithId(clubId, bundleId, callback);
        }
    }

    @Override
    public void fetchTitleDetails(ArrayList<ContentDetails> model, Callback<ArrayList<TransactionStore>> callback) {
        if (session.isSubscriptionActive()) {
            super.fetchTitleDetails(model, callback);
        } else {
            offlineManager.fetchTitleDetails(model, callback);
        }
    }

    /**
     * Sets the context on both sides and initialises the offline provider with downloadId before
     * any download starts. Example: downloadId = new int[]{42, 3} calls downloadVideo(context, 42,
     * 3, callback); a one-element array, an Integer or null skips the download, and this method
     * then never invokes the callback.
     */
    @Override
    public void initWithCallback(Context context, Object downloadId, Callback<Boolean> callback) {
        setContext(context);
        offlineManager.init(context, downloadId);
        // The opaque downloadId goes to offlineManager.init unchanged whatever its type; only an
        // int array is read here.
        if (downloadId instanceof int[]) {
            int[] ids = (int[]) downloadId;
            // Index 0 is used as the media id to download and index 1 as the ordinal passed on as
            // the stream profile; further elements are ignored.
            if (ids.length > 1) {
                downloadVideo(context, ids[0], ids[1], callback);
            }
        }
    }

    /**
     * Returns the bitmap synchronously from whichever side the current subscription state selects.
     */
    @Override
    public Bitmap loadPoster(Artwork source) {
        if (session.isSubscriptionActive()) {
            return super.loadPoster(source);
        } else {
            return offlineManager.loadPoster(source);
        }
    }

    /**
     * Pushed to both sides so the offline provider has a context even while requests are going
     * online, and fetchStream's getContext lookup of completed downloads works.
     */
    @Override
    public void setContext(Context context) {
        super.setContext(context);
        offlineManager.setContext(context);
    }

    /**
     * Two-step chain: resolve the title, then request a stream for it and start the download. The
     * callback may be null; each path checks before using it.
     */
    protected void downloadVideo(Context context, int downloadId, int ordinalIndex, Callback<Boolean> callback) {
        // Returns after logging, without calling the callback, so a caller passing a null context
        // gets no success or error.
        if (context == null) {
            Logger2.logError(TAG, "Cannot download a video with null context");
            return;
        }
        // Calls the overridden fetchMediaItem, so in offline mode the title is resolved by the
        // offline provider rather than the network.
        fetchMediaItem(downloadId, new Callback<MediaTitle>() {
            @Override
            public void onSuccess(MediaTitle mediaTitle, RequestKind requestKind) {
                // The provider is initialised with the resolved title before the stream request,
                // replacing the raw id object passed to init in initWithCallback.
                getOfflineManager().init(context, mediaTitle);
                // EetSwitchingManager.super skips this class's fetchStream override, so the stream
                // always comes from the parent whatever the subscription state or existing
                // downloads. The profile argument is ordinalIndex, the container is the literal
                // "720", the variation is the session language, isDownload is true and verify is
                // false.
                EetSwitchingManager.super.fetchStream(mediaTitle.getLegacyNumber(), ordinalIndex, "720", getConfig().getLanguage(), true, false, new VideoSaveCallback(mediaTitle));
            }

            @Override
            public void onProgress(MediaTitle mediaTitle, RequestKind requestKind) {
                // Progress updates are ignored
            }

            // A title lookup failure is forwarded to the caller first and then logged; no download
            // was started, so nothing is cancelled.
            @Override
            public void onError(ErrorType type, String message, int code, Exception exception, RequestKind requestKind) {
                if (callback != null) {
                    callback.onError(type, message, code, exception, requestKind);
                }
                Logger2.logError(TAG, CoreUtils.formatFailureMessage(type, message, code, exception, requestKind));
            }

            // Holds the resolved title so the download can be tagged with its name once the stream
            // info arrives.
            class VideoSaveCallback implements Callback<MediaItem2> {

                final MediaTitle mediaTitle;

                VideoSaveCallback(MediaTitle mediaTitle) {
                    this.mediaTitle = mediaTitle;
                }

                /**
                 * The download is started before the caller's onSuccess(true), so by the time the
                 * caller is notified, VideoPlayerDownloader has been handed the stream for
                 * downloadId.
                 */
                @Override
                public void onSuccess(MediaItem2 info, RequestKind requestKind) {
                    VideoPlayerDownloader.startDownloadWithTag(getConfig(), context, info, downloadId, mediaTitle.getName());
                    if (callback != null) {
                        callback.onSuccess(true, requestKind);
                    }
                }

                @Override
                public void onProgress(MediaItem2 info, RequestKind requestKind) {
                    // Progress updates are ignored
                }

                /**
                 * A stream failure is logged, any download registered under downloadId is
                 * cancelled, and only then is the error forwarded to the caller.
                 */
                @Override
                public void onError(ErrorType type, String message, int code, Exception extra, RequestKind requestKind) {
                    CoreUtils.formatFailureMessage(type, message, code, extra, requestKind);
                    Logger2.logError(TAG, CoreUtils.formatFailureMessage(type, message, code, extra, requestKind));
                    // Cancels by downloadId, the media id from the caller's array, which is also
                    // the id startDownloadWithTag receives on the success path.
                    VideoPlayerDownloader.cancelDownload(context, downloadId);
                    if (callback != null) {
                        callback.onError(type, message, code, extra, requestKind);
                    }
                }
            }
        });
    }
}
