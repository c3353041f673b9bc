package com.obratia.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.data.Artwork;
import com.obratia.core.data.DelimitedFilter;
import com.obratia.core.data.Heading;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.LocaleConfig;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.MockGuide;
import com.obratia.core.data.Offering;
import com.obratia.core.data.Playlist;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.ProductDetails;
import com.obratia.core.data.Progress;
import com.obratia.core.data.ProductItem;
import com.obratia.core.data.Rating;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.data.TransactionStore;
import com.obratia.networking.data.RecordingInfo;
import com.obratia.networking.data.catalog.TaggedJson;
import com.obratia.networking.requests.ContentRequest;
import com.obratia.networking.requests.ListRequest;
import com.obratia.networking.requests.v6.DubCardsRequest;
import com.obratia.networking.requests.v6.SeriesRequest;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Base class for a data source. Subclasses supply the single fetch operations. The concrete
 * methods here combine them: batching titles by kind, loading metadata, chaining the page list and
 * its items, filling watch groups, and walking a list of stream options until one succeeds.
 * Results and errors are always delivered through a BaseSession.Callback rather than returned.
 */
public abstract class DataSource2 {
    /**
     * Page index values: FIRST_PAGE is the first valid index, and NO_PAGE, at -1, lies below it.
     */
    public static final int NO_PAGE = -1;
    public static final int FIRST_PAGE = 0;

    protected boolean offline = false;
    protected int pageSize = 15;
    /**
     * Copied from pageSize (15) once at construction. setPageSize does not change maxItems later,
     * so the two must be set separately.
     */
    protected int maxItems = pageSize;
    protected Context context;

    /**
     * Builds the callback for one attempt in a chain of stream options. Success is passed through
     * unchanged and progress is dropped. On error the head of opts is removed and fetched with a
     * new step over the same list, so options are tried strictly in list order. Example: with
     * [(1,"2160"), (1,"1080")] left, a failure tries 2160, the next failure tries 1080, and a
     * third failure reaches the caller. The chain consumes opts, so the list should not be shared
     * with another request.
     */
    private BaseSession.Callback<MediaItem2> fallbackStep(MediaTitle title, String key, BaseSession.Callback<MediaItem2> callback, boolean force, ArrayList<Pair<Integer, String>> opts) {
        // Create callback that handles fallback
        return new BaseSession.Callback<MediaItem2>() {
            @Override
            public void onSuccess(MediaItem2 mediaItem, BaseSession.RequestKind kind) {
                callback.onSuccess(mediaItem, kind);
            }

            @Override
            public void onProgress(MediaItem2 data, BaseSession.RequestKind kind) {
                // Do nothing
            }

            @Override
            public void onError(
                    BaseSession.ErrorType errorType,
                    String failure,
                    int code,
                    Exception error,
                    BaseSession.RequestKind kind) {
                if (opts.size() > 0) {
                    // The head is removed before the fetch starts so the nested step sees only the
                    // remaining options; removing it later would let the nested step pick the same
                    // option again.
                    Pair thisOpt = (Pair) opts.get(0);
                    opts.remove(0);

                    // Tries the next remaining stream option
                    fetchStream(
                            title.getLegacyNumber(),
                            (int) thisOpt.first,
                            (String) thisOpt.second,
                            key,
                            force,
                            false,
                            fallbackStep(title, key, callback, force, opts));
                } else {
                    // Only the error of the last attempt reaches the caller; earlier failures are
                    // discarded.
                    callback.onError(errorType, failure, code, error, kind);
                }
            }
        };
    }

    /**
     * Strips the scheme and replaces path and query separators of the given string
     *
     * @param batchMeta the string to convert
     * @return the converted string, or null on failure
     */
    protected static String toCacheKey(String batchMeta) {
        try {
            return batchMeta.replaceFirst("https?://", "").replace("/", "-").replace("?", "-");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A non-static content fetch method for the subclasses
     *
     * @param content  The content
     * @param pageKind The paging type
     * @param callback The callback to assign the content to
     */
    public void fetchStandardPage(@NonNull ContentDetails content, int pageKind, BaseSession.Callback<ContentDetails.Availability2> callback) {
        // Fixes the content type to STANDARD; only the page offset comes from the caller.
        fetchPage(ContentRequest.ContentType.STANDARD, content, pageKind, callback);
    }

    /**
     * A non-static content fetch method for the subclasses
     *
     * @param content  The content
     * @param callback The callback to assign the content to
     */
    public void fetchStandard(@NonNull ContentDetails content, BaseSession.Callback<ContentDetails.Availability2> callback) {
        fetchItem(ContentRequest.ContentType.STANDARD, content, callback);
    }

    /**
     * A non-static content fetch method for the subclasses
     *
     * @param listType   The content type
     * @param modNumbers The content ids
     * @param callback   The callback to assign the content to
     */
    public abstract void fetchMultiItems(
            ContentRequest.ContentType listType,
            ArrayList<Integer> modNumbers,
            BaseSession.Callback<ArrayList<ContentDetails.Availability2>> callback);

    public abstract void fetchPage(@NonNull ContentRequest.ContentType type, @NonNull ContentDetails modMeta, int modPOffset,
                                   BaseSession.Callback<ContentDetails.Availability2> callback);

    public abstract void fetchItem(@NonNull ContentRequest.ContentType type, @NonNull ContentDetails modMeta,
                                   BaseSession.Callback<ContentDetails.Availability2> callback);

    /**
     * A non-static grouped content fetch method for the subclasses
     *
     * @param contents The content set to fetch
     * @param callback The callback to assign the content to
     */
    public void fetchGrouped(@NonNull ArrayList<MediaTitle> contents, BaseSession.Callback<ArrayList<ContentDetails.Availability2>> callback) {
        // Groups the titles into one id list per kind and issues at most one batch request per
        // list, all joined into one callback. Null titles and kinds other than MOVIE, SEASON and
        // SERIES are skipped. A title with a parent contributes the parent's getProductId() value. One
        // without a parent contributes its own number only if that is above 0.
        ArrayList<ContentDetails.Availability2> result = new ArrayList<>();
        ArrayList<Integer> movies = new ArrayList<>();
        ArrayList<Integer> seasons = new ArrayList<>();
        ArrayList<Integer> series = new ArrayList<>();
        BaseSession.RequestKind reqKind = BaseSession.RequestKind.CONTENT_AVAILABILITY;

        for (MediaTitle content : contents) {
            if (content != null) {
                switch (content.getKind()) {
                    case MOVIE:
                        if (content.getMetadata() != null) {
                            movies.add(content.getMetadata().getProductId());
                        } else if (content.getProductId() > 0) {
                            movies.add(content.getProductId());
                        }
                        break;
                    case SEASON:
                        if (content.getMetadata() != null) {
                            seasons.add(content.getMetadata().getProductId());
                        } else if (content.getProductId() > 0) {
                            seasons.add(content.getProductId());
                        }
                        break;
                    case SERIES:
                        if (content.getMetadata() != null) {
                            series.add(content.getMetadata().getProductId());
                        } else if (content.getProductId() > 0) {
                            series.add(content.getProductId());
                        }
                        break;
                }
            }
        }

        // The gate reports everything collected through onSuccess. Failed batches are recorded as
        // false but never lead to onError here, so the caller can get a partial or empty list.
        // Entries appear in the order the responses arrive, not in the order of contents.
        BaseSession.CompletionGate gate =
                new BaseSession.CompletionGate() {
                    @Override
                    public void onComplete() {
                        callback.onSuccess(result, reqKind);
                    }
                };

        if (!movies.isEmpty()) {
            // The request is registered with the gate before it starts, in case it calls back
            // before fetchMultiItems returns.
            gate.expectOne();

            fetchMultiItems(
                    ContentRequest.ContentType.MULTI_STANDARD,
                    movies,
                    new BaseSession.Callback<ArrayList<ContentDetails.Availability2>>() {
                        @Override
                        public void onSuccess(ArrayList<ContentDetails.Availability2> data, BaseSession.RequestKind kind) {
                            result.addAll(data);
                            gate.recordResult(true);
                        }

                        @Override
                        public void onError(
                                BaseSession.ErrorType errorType,
                                String failure,
                                int code,
                                Exception error,
                                BaseSession.RequestKind kind) {
                            gate.recordResult(false);
                        }
                    });
        }

        if (!seasons.isEmpty()) {
            gate.expectOne();

            fetchMultiItems(
                    ContentRequest.ContentType.MULTI_SEASON,
                    seasons,
                    new BaseSession.Callback<ArrayList<ContentDetails.Availability2>>() {
                        @Override
                        public void onSuccess(ArrayList<ContentDetails.Availability2> data, BaseSession.RequestKind kind) {
                            result.addAll(data);
                            gate.recordResult(true);
                        }

                        @Override
                        public void onError(BaseSession.ErrorType errorType, String failure, int code, Exception error, BaseSession.RequestKind kind) {
                            gate.recordResult(false);
                        }
                    });
        }

        if (!series.isEmpty()) {
            gate.expectOne();

            fetchMultiItems(
                    ContentRequest.ContentType.MULTI_SERIES,
                    series,
                    new SeriesCallback(this, gate, result));
        }

        // Called only after every batch has been registered. With no usable ids, no request is
        // made and this is the only call on the gate.
        gate.markDone();
    }

    /**
     * A non-static content search method for the subclasses
     *
     * @param output   The search text
     * @param callback The callback to assign the content to
     */
    public abstract void searchItems(String output, int offset, int limit,
            BaseSession.Callback<ListRequest.ListResponse> callback);

    @Deprecated
    public void searchAll(String output,
            BaseSession.Callback<ListRequest.ListResponse> callback) {
        // Offset and limit are both 0; searchItems decides how a limit of 0 is read.
        searchItems(output, 0, 0, callback);
    }

    /**
     * Fetches the {@link RecordingInfo}
     *
     * @param callback the callback to assign the {@link RecordingInfo} to
     */
    public abstract void fetchProfile(BaseSession.Callback<RecordingInfo> callback);

    /**
     * Fetches binary data
     *
     * @param callback the callback to assign the data to
     */
    public abstract void fetchBinary(BaseSession.Callback<byte[]> callback);

    /**
     * Fetches the dub cards for the given id
     *
     * @param seasonId The id to fetch with
     * @param callback The callback to use when fetching
     */
    public abstract void fetchEpisodes(
            int seasonId, BaseSession.Callback<ArrayList<DubCardsRequest.DubCardsResponse.DubCard>> callback);

    /**
     * Fetches the settings from the service
     *
     * @param callback the callback to assign the {@link MockGuide} to
     */
    public abstract void fetchSettings(BaseSession.Callback<MockGuide> callback);

    /**
     * Fetches the contents, while also passing the data to the callback used
     *
     * @param modMets  The target content set
     * @param callback The callback used to pass the content
     */
    public abstract void fetchTitleDetails(
            ArrayList<ContentDetails> modMets, BaseSession.Callback<ArrayList<TransactionStore>> callback);

    /**
     * Fetches the content for the given number and name
     *
     * @param pType    The number to fetch with
     * @param modMeta  The name to fetch with
     * @param callback The callback to assign the content to
     */
    public abstract void fetchTitleByName(
            int pType, String modMeta, BaseSession.Callback<ContentDetails> callback);

    /**
     * A non-static content fetch method for the subclasses
     *
     * @param pId        The id to fetch with
     * @param completion The callback to assign the content to
     */
    public abstract void fetchRelated(int pId,
                                      BaseSession.Callback<ArrayList<ProductDetails>> completion);

    /**
     * Fetches the artwork of the given image type
     *
     * @param imageType       The image type to fetch
     * @param parentProductId An optional title whose image to fetch
     * @param order           Which of the images found to pick
     * @param callback        The callback to assign the artwork to
     */
    public abstract void fetchImage(String imageType,
                                    @Nullable Integer parentProductId, SortOrder order,
                                    BaseSession.Callback<Artwork> callback);

    /**
     * Fetches the content for the given numbers
     *
     * @param pType    The first number
     * @param modMet   The second number
     * @param callback The callback used to pass the content
     */
    public abstract void fetchTitleWithId(int pType, int modMet,
                                          BaseSession.Callback<ContentDetails> callback);

    /**
     * Fetches the contents, while also passing the data to the callback used
     *
     * @param modMeta  The target content number to fetch with
     * @param callback The callback used to pass the content
     */
    public abstract void fetchTitle(
            int modMeta, BaseSession.Callback<ContentDetails> callback);

    /**
     * Loads the media metadata for this title once the response is received
     *
     * @param modMet The target content to load the metadata for
     * @param callback The callback to pass the current content
     */
    public void loadMetadata(MediaTitle modMet, BaseSession.Callback<MediaTitle> callback) {
        // modMet is updated in place and passed back. The default branch is listed first, but a
        // switch matches by value, so default is taken only for kinds other than SEASON and
        // SERIES. Those two kinds also fetch their episodes.
        switch (modMet.getKind()) {
            default:
                fetchTitle(
                        modMet.getProductId(),
                        new BaseSession.Callback<ContentDetails>() {
                            @Override
                            public void onSuccess(ContentDetails item, BaseSession.RequestKind kind) {
                                modMet.setMetadata(item);
                                // The incoming request kind is replaced with a metadata kind that
                                // names which branch ran. Errors forward the incoming kind
                                // unchanged.
                                callback.onSuccess(modMet, BaseSession.RequestKind.METADATA_REQUEST);
                            }

                            @Override
                            public void onError(
                                    BaseSession.ErrorType errorType,
                                    String failure,
                                    int code,
                                    Exception error,
                                    BaseSession.RequestKind kind) {
                                callback.onError(errorType, failure, code, error, kind);
                            }
                        });
            // Needed because default is not the last case; without it, control would fall through
            // into SEASON and start a second request.
            break;
            case SEASON:
                fetchSeasonWithEpisodes(modMet.getProductId(), new BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>>() {
                    @Override
                    public void onSuccess(Pair<ContentDetails, ArrayList<ContentDetails>> item, BaseSession.RequestKind kind) {
                        modMet.setMetadata(item.first);
                        modMet.setItems(item.second);
                        callback.onSuccess(modMet, BaseSession.RequestKind.METADATA_SEASON_REQUEST);
                    }

                    @Override
                    public void onError(
                            BaseSession.ErrorType errorType,
                            String failure,
                            int code,
                            Exception error,
                            BaseSession.RequestKind kind) {
                        callback.onError(errorType, failure, code, error, kind);
                    }
                });
            break;
            case SERIES:
                fetchSeriesWithEpisodes(modMet.getProductId(), new BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>>() {
                    @Override
                    public void onSuccess(Pair<ContentDetails, ArrayList<ContentDetails>> item, BaseSession.RequestKind kind) {
                        modMet.setMetadata(item.first);
                        modMet.setItems(item.second);
                        callback.onSuccess(modMet, BaseSession.RequestKind.METADATA_SERIES_REQUEST);
                    }

                    @Override
                    public void onError(
                            BaseSession.ErrorType errorType,
                            String failure,
                            int code,
                            Exception error,
                            BaseSession.RequestKind kind) {
                        callback.onError(errorType, failure, code, error, kind);
                    }
                });
        }
    }

    /**
     * Passes a null callback, so initWithCallback implementations must accept null.
     */
    public void init(Context context, Object key) {
        initWithCallback(context, key, null);
    }

    /**
     * Initializes this datasource
     */
    public abstract void initWithCallback(Context context, Object extra, BaseSession.Callback<Boolean> callback);

    public abstract void clearCache();

    /**
     * Fetches the page list, for fetching the items using the pages
     *
     * @param batchMeta      The target key
     * @param callback Used to pass the page list
     */
    public abstract void fetchPageList(
            String batchMeta, BaseSession.Callback<Page> callback);

    /**
     * Fetches the page list, for fetching the items using the pages
     *
     * @param output        The target page list
     * @param modPOffsetMin The start index to fetch items from
     * @param modPOffsetMax The end index to fetch items from
     * @param callback      Used to pass the page list
     */
    public abstract void fetchPageItems(Page output, int modPOffsetMin,
                                        int modPOffsetMax, BaseSession.Callback<Page> callback);

    /**
     * Fetches the page list, for fetching the items using the pages and then the items from them
     *
     * @param output        The target key
     * @param modPOffsetMin The start index to fetch items from
     * @param modPOffsetMax The end index to fetch items from
     * @param callback      Used to pass the page list
     */
    public void fetchAllPages(String output,
                              int modPOffsetMin, int modPOffsetMax, BaseSession.Callback<Page> callback) {
        // Fetches the page list, then its items within the given index range. Progress of the list
        // step is forwarded, but its success is not reported. The callback receives the page from
        // fetchPageItems, or the error of whichever step fails.
        fetchPageList(
                output,
                new BaseSession.Callback<Page>() {
                    @Override
                    public void onSuccess(Page page, BaseSession.RequestKind kind) {
                        fetchPageItems(page, modPOffsetMin, modPOffsetMax, callback);
                    }

                    @Override
                    public void onProgress(Page data, BaseSession.RequestKind kind) {
                        callback.onProgress(data, kind);
                    }

                    @Override
                    public void onError(
                            BaseSession.ErrorType errorType,
                            String failure,
                            int code,
                            Exception error,
                            BaseSession.RequestKind kind) {
                        callback.onError(errorType, failure, code, error, kind);
                    }
                });
    }

    /**
     * Fetches the items of the given query
     *
     * @param query    the query to use to fetch the items
     * @param callback Used to pass the items
     */
    public void queryItems(ItemListPageItem query,
                           BaseSession.Callback<ArrayList<MediaTitle>> callback) {
        // Takes the link, offset, page size and special flag from the query itself.
        queryItemsPaged(
                query, query.getLinkUrl(), query.getOffset(), query.getPageSize(), query.isSpecial(), callback);
    }

    /**
     * Fetches the items of the given query
     *
     * @param query         The query to use to fetch the items
     * @param batchMeta       The target key
     * @param poffset       The starting offset of the items to fetch
     * @param pageSize      The size of the items per page to fetch
     * @param callback      Used to pass the items
     */
    public abstract void queryItemsPaged(ItemListPageItem query,
                                         String batchMeta, int poffset, int pageSize,
                                         boolean special,
                                         BaseSession.Callback<ArrayList<MediaTitle>> callback);

    /**
     * Fetches the items for the given key
     *
     * @param batchMeta        The target key
     * @param callback      Used to pass the items
     */
    public void queryItemsByKey(String batchMeta,
                                boolean special, BaseSession.Callback<ArrayList<MediaTitle>> callback) {
        // Passes a null query with offset and page size 0, so queryItemsPaged implementations must
        // accept a null query.
        queryItemsPaged(null, batchMeta, 0, 0, special, callback);
    }

    /**
     * Fetches the page for the given query
     *
     * @param query            The query to use to fetch the items
     * @param callback         Used to pass the page
     */
    public abstract void queryPageItems(ItemListPageItem query,
                                        int modPOffsetType, boolean special, BaseSession.Callback<Page> callback);


    /**
     * Fetches a list of product items
     *
     * @param modeEntryType The index of the list to get
     * @param callback      The callback to pass the items to
     */
    public abstract void fetchSeasonList(
            int modeEntryType,
            boolean legacyModeTrakt,
            BaseSession.Callback<ArrayList<ProductItem>> callback);

    public abstract void saveTimestamp(String output, long type);

    /**
     * A non-static content fetch method for the subclasses
     *
     * @param modMets    The target key
     * @param callback The callback to assign the content to
     */
    public abstract void fetchItemsByQuery(
            String modMets, BaseSession.Callback<ArrayList<MediaTitle>> callback);

    public abstract void release();

    /**
     * Fetches a pair of content
     *
     * @param modetype   The first number
     * @param modNumber  The second number
     * @param callback  The callback to pass the content to
     */
    public abstract void fetchEpisodePairs(
            int modetype, int modNumber, BaseSession.Callback<Pair<ContentDetails.Availability2, ArrayList<ContentDetails.Availability2>>> callback);

    /**
     * Fetches a pair of content
     *
     * @param modetype     The target number
     * @param callback   The callback to pass the contents to
     */
    public abstract void fetchSeriesPairs(
            int modetype, BaseSession.Callback<Pair<ContentDetails.Availability2, ArrayList<ContentDetails.Availability2>>> callback);

    /**
     * Fetches a pair of content
     *
     * @param completion   The callback to assign the content to
     * @param modNumberMin The first number
     * @param modNumberMax The second number
     */
    public abstract void fetchRangePairs(
            int modNumberMin, int modNumberMax, BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> completion);


    public abstract Artwork buildMediaInfo(MediaTitle completion, boolean output);

    /**
     * Fetches the season, while also using the callback to return the value
     *
     * @param seasonId     The season id
     * @param callback The season's episodes
     */
    public abstract void fetchSeasonWithEpisodes(
            int seasonId, BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback);

    /**
     * Fetches a pair of content
     *
     * @param completion   The callback to assign the content to
     * @param modNumberMin The first number
     * @param modNumberMax The second number
     */
    public abstract void fetchRangeData(
            int modNumberMin, int modNumberMax, BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> completion);

    public abstract void fetchJsonConfig(BaseSession.Callback<JSONObject> callback);

    public abstract Bitmap loadPoster(Artwork input);

    public abstract void fetchTitleData(
            int id, BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback);

    /**
     * Fetches the {@link StudioInfo} for the given id
     *
     * @param outIds    the id to fetch with
     * @param callback the callback to assign the data to
     */
    public abstract void fetchShowInfo(int outIds, BaseSession.Callback<StudioInfo> callback);

    public abstract void fetchTitleExtras(
            @NonNull ContentDetails modMets, BaseSession.Callback<ContentDetails.Warning> callback);

    public abstract void fetchClip(int modePlaylists, int modotherType,
                                   BaseSession.Callback<Offering> callback);

    public abstract void fetchRangeItems(
            int modeEntryType, int modNumberType, BaseSession.Callback<SeriesRequest.SeriesResponse> callback);

    public abstract void fetchClips(int modotherType,
                                    BaseSession.Callback<ArrayList<Offering>> callback);

    public abstract void fetchAppWording(
            BaseSession.Callback<LocaleConfig> callback);

    /**
     * Fetches the series response for the given id
     * @param modeEntryType the id to fetch with
     * @param callback the callback to pass the response to
     */
    public abstract void fetchItems(
            int modeEntryType, BaseSession.Callback<SeriesRequest.SeriesResponse> callback);

    public abstract void fetchStreamInfo(int modeEntryType,
                                         BaseSession.Callback<MediaItem2> callback);

    /**
     * Fetches the series, while also using the callback to return the value
     *
     * @param seasonId      The series id
     * @param callback The series' episodes
     */
    public abstract void fetchSeriesWithEpisodes(
            int seasonId, BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback);

    public abstract void fetchBundle(int batchMetaType,
                                     int height, String batchMetas, int width,
                                     int modType, int ratio,
                                     BaseSession.Callback<DelimitedFilter> callback);

    public abstract void searchSubtitles(String meta,
                                         String batchMetas, BaseSession.Callback<Progress> callback);

    public abstract void fetchDevices(
            BaseSession.Callback<ArrayList<TaggedJson>> callback);

    public abstract void fetchMediaItem(int outItems, BaseSession.Callback<MediaTitle> callback);

    public abstract void fetchCredits(String type, BaseSession.Callback<Heading> callback);

    public abstract void fetchStream(
            int modotherType,
            int height,
            String batchMetas,
            String modQuality,
            boolean outWidths, boolean flags,
            BaseSession.Callback<MediaItem2> callback);

    public abstract void fetchGenres(
            BaseSession.Callback<ArrayList<Rating>> callback);

    public int getMaxItems() {
        return maxItems;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract void fetchItemsByIds(ArrayList<Integer> output,
                                         BaseSession.Callback<ArrayList<MediaTitle>> callback);

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public abstract void fetchPageSearch(String completion,
                                         int modMeta, int outIds, BaseSession.Callback<Page> callback);

    /**
     * Identity by default; subclasses may override it to rewrite keys.
     */
    public String transformKey(String key) {
        return key;
    }

    /**
     * Identity by default; subclasses may override it to rewrite URLs.
     */
    public String transformUrl(String url) {
        return url;
    }

    /**
     * Fills each playlist's artwork and description from the title found by its index, changing
     * the given objects in place. The gate passes the same list to onSuccess. A failed lookup
     * leaves that playlist as it was and still counts toward completion, and onError is never
     * called. An empty list issues no requests.
     */
    public void loadWatchGroups(ArrayList<Playlist> playlists, BaseSession.Callback<ArrayList<Playlist>> callback) {
        BaseSession.CompletionGate gate =
                new BaseSession.CompletionGate() {
                    @Override
                    public void onComplete() {
                        callback.onSuccess(playlists, BaseSession.RequestKind.WATCH_GROUPS_CONTENT);
                    }
                };

        for(Playlist playlist : playlists) {
            gate.expectOne();

            fetchTitle(
                    playlist.getIndex(),
                    new BaseSession.Callback<ContentDetails>() {
                        @Override
                        public void onSuccess(ContentDetails item, BaseSession.RequestKind kind) {
                            playlist.setArtwork(new Artwork(item));
                            playlist.setDescription(item.getTitle());

                            gate.recordResult(true);
                        }

                        @Override
                        public void onProgress(ContentDetails data, BaseSession.RequestKind kind) {
                        }

                        @Override
                        public void onError(
                                BaseSession.ErrorType errorType,
                                String failure,
                                int code,
                                Exception error,
                                BaseSession.RequestKind kind) {
                            gate.recordResult(false);
                        }
                    });
        }

        gate.markDone();
    }

    public enum SortOrder {
        FIRST,
        NEWEST,
        SMALLEST,
        LARGEST
    }

    /**
     * Plain holder for a paging position. The fields are package-private and have no range checks.
     */
    public static class PageState {
        int pageIndex;
        int pageCount;
        int pageTotal;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageTotal(int pageTotal) {
            this.pageTotal = pageTotal;
        }
    }

    /**
     * Builds an ordered list of (id, quality) options and tries them one at a time through
     * fallbackStep. Ids 1, 2 and 5 are considered in that order, each only if the title has no
     * parent or the parent allows it. Within an id, qualities go from the preferred one down to
     * "1080". Example: preferred "2160" with ids 1 and 5 allowed gives (1,2160), (1,1080),
     * (5,2160), (5,1080). A preferred value other than "3000" or "2160" yields only "1080"
     * options.
     */
    @Deprecated
    public void fetchStreamForQuality(MediaTitle item, String modMeta, String preferredQuality, boolean forceRefresh, BaseSession.Callback<MediaItem2> callback) {
        ContentDetails media = item.getMetadata();
        ArrayList<Pair<Integer, String>> opts = new ArrayList<>();

        // Tries to fetch the desired stream, else it tries to fetch the stream in a smaller resolution
        if (media == null || media.hasTransactionType(1)) {
            if (preferredQuality.equalsIgnoreCase("3000")) {
                opts.add(new Pair<>(1, "3000"));
            }

            if (preferredQuality.equalsIgnoreCase("3000") || preferredQuality.equalsIgnoreCase("2160")) {
                opts.add(new Pair<>(1, "2160"));
            }

            opts.add(new Pair<>(1, "1080"));
        }

        if (media == null || media.hasTransactionType(2)) {
            if (preferredQuality.equalsIgnoreCase("3000")) {
                opts.add(new Pair<>(2, "3000"));
            }

            if (preferredQuality.equalsIgnoreCase("3000") || preferredQuality.equalsIgnoreCase("2160")) {
                opts.add(new Pair<>(2, "2160"));
            }

            opts.add(new Pair<>(2, "1080"));
        }

        if (media == null || media.hasTransactionType(5)) {
            if (preferredQuality.equalsIgnoreCase("3000")) {
                opts.add(new Pair<>(5, "3000"));
            }

            if (preferredQuality.equalsIgnoreCase("3000") || preferredQuality.equalsIgnoreCase("2160")) {
                opts.add(new Pair<>(5, "2160"));
            }

            opts.add(new Pair<>(5, "1080"));
        }

        // Every id was disallowed, so NO_CONTENT is reported with code -1 and no request is made.
        if (opts.isEmpty()) {
            callback.onError(BaseSession.ErrorType.NO_CONTENT, "No content returned", -1, null, BaseSession.RequestKind.VIDEO_REQUEST);
            return;
        }

        // The first option is taken off the list here so the fallback chain holds only the untried
        // ones.
        Pair<Integer, String> opt = opts.get(0);
        opts.remove(0);

        fetchStream(
            item.getLegacyNumber(),
            opt.first,
            opt.second,
            modMeta,
            forceRefresh,
            false,
            fallbackStep(item, modMeta, callback, forceRefresh, opts));
    }

    @Deprecated
    public void fetchStreamDefault(MediaTitle item, String modMeta, boolean forceRefresh, BaseSession.Callback<MediaItem2> callback) {
        // "3000" is the highest tier handled, so every allowed id tries 3000, then 2160, then
        // 1080.
        fetchStreamForQuality(item, modMeta, "3000", forceRefresh, callback);
    }
}
