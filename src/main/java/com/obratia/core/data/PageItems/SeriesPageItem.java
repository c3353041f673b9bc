/*
 * Loads a series page item in stages and assembles its episode list. loadItems may fetch series
 * metadata first. fetchSeriesContent then starts a trailer request and a season request, both
 * registered on a SeasonLoader gate whose onComplete builds the episode list and fetches
 * per-episode playback stats. Season loading resolves the season ids, fetches metadata and
 * availability per season into index-aligned lists, and keeps only episodes whose id has an
 * availability entry with transaction types. The results are shared through episodeMetadata and
 * episodeAvailability, which are kept as parallel lists indexed by season.
 */
package com.obratia.core.data.PageItems;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.ScheduleEntry;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.utility.MostRecentWatchInfo;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.OptionalInt;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Series page item.
 */
public class SeriesPageItem extends PageItem {

    private static final long serialVersionUID = -7170435399818370127L;

    private final String tag = SeriesPageItem.class.getSimpleName();

    /**
     * When false, requestSeasons reports a null list at once and no season data is fetched, so
     * SeasonLoader works only from episode lists that were already stored.
     */
    protected boolean seasonsRequired;

    private boolean loading3;

    /**
     * When false, requestTrailer reports success with null, which clears currentEpisode, so the
     * final list has no trailer episode at its head.
     */
    protected boolean ready;

    public enum CardStyle {DISCOVER_TV_STYLE, GEN_VID_STYLE}

    /**
     * Chosen in the constructor from the page item type; setStyle can replace it.
     */
    protected CardStyle style;

    /**
     * Used by loadItems to create a series item of kind SERIES when metadata is needed and no
     * series item is set.
     */
    @Nullable
    protected Integer seriesId;

    /**
     * Whether the series metadata has to be requested before loading the episodes
     */
    protected boolean needsMetadata;

    @Nullable
    protected String title5;

    @Nullable
    protected String subtitle;

    /**
     * When null or empty, requestTrailer asks the data source for it through fetchTitleExtras
     * before building the trailer episode.
     */
    @Nullable
    protected String trailerUrl;

    /**
     * Overwritten by the trailer step of fetchSeriesContent, possibly with null, and placed first
     * in the episode list by SeasonLoader when non-null.
     */
    @Nullable
    protected MediaTitle currentEpisode;

    /**
     * Supplies the usage copied onto every built episode. When it is a season, setEpisodeMetadata
     * gives it the first metadata entry.
     */
    @Nullable
    protected MediaTitle firstEpisode;

    /**
     * When set, seasons are fetched with fetchRangePairs and fetchEpisodePairs narrowed to this
     * id. Otherwise fetchSeasonWithEpisodes and fetchSeriesPairs are used.
     */
    @Nullable
    protected Integer seasonId;

    /**
     * Its product id is the one requested for series metadata and is copied as season number and
     * index onto episodes. Its name is passed to setThumbnailUrl on seasons and episodes.
     */
    @Nullable
    protected MediaTitle seriesItem;

    /**
     * Entire episode list
     */
    @NonNull
    List<MediaTitle> episodes = new ArrayList<>();

    @NonNull
    protected AppConstants.ExpirationType sortOrder = AppConstants.ExpirationType.EXPIRATION;

    protected boolean expanded3 = false;

    protected boolean cached;

    /**
     * En masse season metadata queried from content manager
     */
    @Nullable
    private List<ContentDetails> episodeMetadata;

    /**
     * En masse episode availabilities queried from content manager
     */
    @Nullable
    private List<List<ContentDetails>> episodeAvailability;

    /**
     * Seasons with available episodes and collated season and episodes
     */
    @Nullable
    private List<ContentDetails.Availability2> seasonAvailability;

    /**
     * Matrices for internal availability
     */
    @Nullable
    private List<List<ContentDetails.Availability2>> seasonAvailabilityGroups;

    /**
     * Computed once by queueSeasonRequests and reused while non-null. Each id drives one metadata
     * request and one availability request, and the id's position fixes the slot its results are
     * stored in.
     */
    @Nullable
    private List<Integer> parentProductIds;

    /**
     * Set true by filterMetadataWithAvailability just before it reports success; only the setter
     * can change it back.
     */
    protected boolean filtered;

    /**
     * EPISODE_CAROUSEL items use GEN_VID_STYLE; every other page item type starts with
     * DISCOVER_TV_STYLE.
     */
    public SeriesPageItem(PageItemType pageItemType) {
        super(pageItemType);

        if (pageItemType == PageItemType.EPISODE_CAROUSEL) {
            setStyle(CardStyle.GEN_VID_STYLE);
        } else {
            setStyle(CardStyle.DISCOVER_TV_STYLE);
        }
    }

    public boolean isLoading3() {
        return loading3;
    }

    //region Page Item Request Functions - Step 2

    @Override
    public void loadItems(@Nullable DataRepository repository, @Nullable DataSource2 source,
                          @Nullable BaseSession.Callback<PageItem> callback) {
        // Wraps the caller's callback, which may be null. Success also enables this item, and
        // progress always reports this item rather than the one passed in. Every later step of the
        // load reports through this wrapper.
        BaseSession.Callback<PageItem> forwardingCallback = new BaseSession.Callback<>() {
            @Override
            public void onSuccess(PageItem item, BaseSession.RequestKind requestKind) {
                SeriesPageItem.this.setEnabled(true);

                if (callback != null) {
                    callback.onSuccess(item, requestKind);
                }
            }

            @Override
            public void onProgress(PageItem item, BaseSession.RequestKind requestKind) {
                if (callback != null) {
                    callback.onProgress(SeriesPageItem.this, requestKind);
                }
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int httpResponseCode,
                                Exception exception, BaseSession.RequestKind requestKind) {
                if (callback != null) {
                    callback.onError(errorType, errorMessage, httpResponseCode, exception, requestKind);
                }
            }
        };

        // Metadata path: make sure a series item exists, then fetch its metadata unless it is
        // already present. Every branch that does not fail continues to fetchSeriesContent.
        if (needsMetadata()) {
            if (getSeriesItem() == null) {
                if (getSeriesId() != null) {
                    setSeriesItem(new MediaTitle(getSeriesId()));
                    getSeriesItem().setKind(Product.ItemType.SERIES);
                } else {
                    // Neither a series item nor a series id is set, so there is nothing to request
                    // and the load ends with an error.
                    forwardingCallback.onError(BaseSession.ErrorType.INSUFFICIENT_PARAMETERS,
                            "requestData() - No series item set", -1,
                            null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
                    return;
                }
            }

            if (getSeriesItem().getMetadata() == null) {
                // Metadata has to be fetched, but there is no data source to fetch it from.
                if (source == null) {
                    forwardingCallback.onError(BaseSession.ErrorType.INSUFFICIENT_PARAMETERS,
                            "requestData() - No content manager and metadata is required",
                            -1, null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
                    return;
                }

                source.fetchSeriesWithEpisodes(getSeriesItem().getProductId(),
                        new BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>>() {
                            @Override
                            public void onSuccess(Pair<ContentDetails, ArrayList<ContentDetails>> metadata,
                                                  BaseSession.RequestKind requestKind) {
                                ContentDetails seriesMetadata = metadata.first;

                                if (seriesMetadata != null) {
                                    getSeriesItem().setMetadata(seriesMetadata);

                                    // An episodeMetadata list that is already set wins over the
                                    // one returned with the series, and a null second list changes
                                    // nothing.
                                    if (getEpisodeMetadata() == null) {
                                        if (metadata.second != null) {
                                            setEpisodeMetadata(metadata.second);
                                        }
                                    }

                                    // Reports progress with the series metadata attached before
                                    // the content fetch starts.
                                    forwardingCallback.onProgress(SeriesPageItem.this,
                                            BaseSession.RequestKind.PAGE_ITEM_REQUEST);

                                    fetchSeriesContent(repository, source, forwardingCallback);
                                } else {
                                    // A response without series metadata ends the load here, and
                                    // fetchSeriesContent is not called.
                                    forwardingCallback.onError(BaseSession.ErrorType.NO_CONTENT,
                                            "requestData() - No series metadata for given ppid:" +
                                                    getSeriesItem().getProductId(), -1,
                                            null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
                                }
                            }

                            @Override
                            public void onError(BaseSession.ErrorType errorType, String errorMessage, int httpResponseCode,
                                                Exception exception, BaseSession.RequestKind requestKind) {
                                forwardingCallback.onError(errorType, errorMessage, httpResponseCode, exception,
                                        requestKind);
                            }
                        });
            } else {
                fetchSeriesContent(repository, source, forwardingCallback);
            }
        } else {
            fetchSeriesContent(repository, source, forwardingCallback);
        }
    }

    /**
     * Both requests are registered on one SeasonLoader: each gets expectOne before it starts and a
     * recordResult in every callback path, then markDone follows once both are issued. Failures
     * are logged and recorded as false instead of being passed to the caller as errors.
     */
    private void fetchSeriesContent(@Nullable DataRepository repository, @Nullable DataSource2 source,
                                    @NonNull BaseSession.Callback<PageItem> callback) {

        BaseSession.CompletionGate completionGate;
        SeasonLoader allEpisodesFetcher = new SeasonLoader(
                this, callback, repository);
        completionGate = allEpisodesFetcher;
        // Registered before the request because requestTrailer can answer synchronously, for
        // example when the item is not ready or the trailer URL is already known.
        completionGate.expectOne();

        BaseSession.CompletionGate trailerGate = completionGate;
        requestTrailer(source, new BaseSession.Callback<>() {
            @Override
            public void onSuccess(MediaTitle episodeWithTrailerUrl, BaseSession.RequestKind requestKind) {
                // The episode is null when the item is not ready; that is still recorded as
                // success.
                setCurrentEpisode(episodeWithTrailerUrl);

                callback.onProgress(SeriesPageItem.this, requestKind);
                trailerGate.recordResult(true);
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int httpResponseCode,
                                Exception exception, BaseSession.RequestKind requestKind) {
                Logger2.logWarning(tag,
                        CoreUtils.formatFailureMessage(errorType, errorMessage, httpResponseCode,
                                exception, requestKind));
                trailerGate.recordResult(false);
            }
        });

        completionGate.expectOne();

        BaseSession.CompletionGate allRequestsGate = completionGate;
        requestSeasons(source, new BaseSession.Callback<>() {
            // Keeps a season only when it has metadata and a non-empty episode list, adding to
            // both lists together so their indexes stay aligned. Example: pairs for seasons A, B
            // and C, where B has no episodes, give [A, C] and [episodes of A, episodes of C].
            private static void addIfPresent(ArrayList<ContentDetails> f,
                                             ArrayList<List<ContentDetails>> f2,
                                             Pair<ContentDetails, ArrayList<ContentDetails>> x) {
                if (x.first != null && x.second != null && !x.second.isEmpty()) {
                    f.add(x.first);
                    f2.add(x.second);
                }
            }

            @Override
            public void onSuccess(List<Pair<ContentDetails, ArrayList<ContentDetails>>> list,
                                  BaseSession.RequestKind requestKind) {
                // A null list means seasons were not required, so the stored lists stay as they
                // were.
                if (list != null) {
                    ArrayList<ContentDetails> filteredList = new ArrayList<>();
                    ArrayList<List<ContentDetails>> filteredEpisodeList = new ArrayList<>();

                    list.forEach(x -> addIfPresent(filteredList, filteredEpisodeList, x));

                    setEpisodeMetadata(filteredList);
                    setEpisodeAvailability(filteredEpisodeList);

                    callback.onProgress(SeriesPageItem.this, requestKind);
                }

                allRequestsGate.recordResult(true);
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int httpResponseCode,
                                Exception exception, BaseSession.RequestKind requestKind) {
                Logger2.logWarning(tag,
                        CoreUtils.formatFailureMessage(errorType, errorMessage, httpResponseCode,
                                exception, requestKind));
                allRequestsGate.recordResult(false);
            }
        });

        // Called only after both requests have been started.
        completionGate.markDone();
    }

    /**
     * Builds the trailer episode, requesting the trailer url first if it is not known yet
     */
    private void requestTrailer(@Nullable DataSource2 source, @NonNull BaseSession.Callback<MediaTitle> callback) {
        // Not ready: report success with no trailer episode rather than an error.
        if (isReady()) {
            if (getSeriesItem() != null && getSeriesItem().getMetadata() != null) {
                if (NetworkHelper.isNullOrEmptyString(getTrailerUrl())) {
                    if (source == null) {
                        callback.onError(BaseSession.ErrorType.INSUFFICIENT_PARAMETERS,
                                "No content manager, unable to request trailer url", -1,
                                null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
                    } else {
                        source.fetchTitleExtras(getSeriesItem().getMetadata(),
                                new BaseSession.Callback<ContentDetails.Warning>() {
                                    @Override
                                    public void onSuccess(ContentDetails.Warning trailer,
                                                          BaseSession.RequestKind requestKind) {
                                        // The fetched URL is stored, so a later load finds it set
                                        // and builds the trailer episode without asking again.
                                        setTrailerUrl(trailer.getUrl());
                                        callback.onSuccess(buildTrailerEpisode(),
                                                BaseSession.RequestKind.PAGE_ITEM_REQUEST);
                                    }

                                    @Override
                                    public void onError(BaseSession.ErrorType errorType, String errorMessage,
                                                        int httpResponseCode, Exception exception,
                                                        BaseSession.RequestKind requestKind) {
                                        callback.onError(errorType, errorMessage, httpResponseCode, exception,
                                                requestKind);
                                    }
                                });
                    }
                } else {
                    // The URL is already known, so the episode is built and reported
                    // synchronously.
                    callback.onSuccess(buildTrailerEpisode(), BaseSession.RequestKind.PAGE_ITEM_REQUEST);
                }
            } else {
                callback.onError(BaseSession.ErrorType.INSUFFICIENT_PARAMETERS,
                        "No series item or no series item metadata provided", -1,
                        null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
            }
        } else {
            callback.onSuccess(null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
        }
    }

    /**
     * Writes the trailer URL into the series metadata and wraps that metadata in a new MediaTitle
     * of kind TRAILER. Returns null only when there is no series item.
     */
    @Nullable
    private MediaTitle buildTrailerEpisode() {
        if (getSeriesItem() == null) {
            return null;
        }

        getSeriesItem().getMetadata().setTrailerUrl(getTrailerUrl());

        MediaTitle trailerEpisodeTemplate = new MediaTitle(getSeriesItem().getMetadata());
        trailerEpisodeTemplate.setKind(Product.ItemType.TRAILER);

        return trailerEpisodeTemplate;
    }

    //endregion

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setFormattedTitle(@Nullable String title) {
        this.title5 = title;
    }

    public void setSubtitle(@Nullable String subtitleString) {
        this.subtitle = subtitleString;
    }

    /**
     * Fetch playback stats for each episode
     *
     * @param repository data repository to load metadata from
     */
    @Override
    public void prepareItems(@Nullable DataRepository repository) {
        List<MediaTitle> episodes = getEpisodes();

        if (episodes == null || repository == null) {
            return;
        }

        for (MediaTitle episode : episodes) {
            ContentDetails episodeData = episode.getMetadata();

            if (episodeData != null) {
                // Only episodes that pass hasLocalProgress are requested. Errors leave existing stats
                // untouched, and stats arrive after this method returns.
                if (repository.hasLocalProgress(episodeData.getProductId())) {
                    repository.fetchProgress(episodeData.getProductId(), new BaseSession.Callback<ScheduleEntry>() {
                        @Override
                        public void onSuccess(ScheduleEntry playbackStats, BaseSession.RequestKind requestKind) {
                            episodeData.setPlaybackStats(playbackStats);
                        }

                        @Override
                        public void onError(BaseSession.ErrorType errorType, String errorMessage, int httpResponseCode,
                                            Exception exception, BaseSession.RequestKind requestKind) {
                            // Do nothing
                        }
                    });
                }
            }
        }
    }

    //region Page Item Request Functions - Step 1b

    private void requestSeasons(@Nullable DataSource2 source,
                                @NonNull BaseSession.Callback<List<Pair<ContentDetails, ArrayList<ContentDetails>>>> callback) {
        // When seasons are not required, reports success with a null list, which
        // fetchSeriesContent treats as nothing to store.
        if (isSeasonsRequired()) {
            queueSeasonRequests(source, callback);
        } else {
            callback.onSuccess(null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
        }
    }

    private void queueSeasonRequests(@Nullable DataSource2 source,
                                     @NonNull BaseSession.Callback<List<Pair<ContentDetails, ArrayList<ContentDetails>>>> callback) {
        // Season ids are derived once: from episodeMetadata product ids if that list exists,
        // otherwise from seasonAvailability content ids. Example: metadata for seasons with ids 11
        // and 12 gives [11, 12]. When neither source yields an id, the request fails with
        // INSUFFICIENT_PARAMETERS.
        if (getParentProductIds() == null) {
            ArrayList<Integer> parentItemsIds = new ArrayList<>();

            if (this.getEpisodeMetadata() != null) {
                getEpisodeMetadata().forEach(x -> addProductId(parentItemsIds, x));
            } else if (getSeasonAvailability() != null) {
                getSeasonAvailability().forEach(x -> addSeasonProductId(parentItemsIds, x));
            }

            if (parentItemsIds.isEmpty()) {
                callback.onError(BaseSession.ErrorType.INSUFFICIENT_PARAMETERS,
                        "queueSeasonAndEpisodeDataRequests() - Failed to obtain parent product ids for season",
                        -1, null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
                return;
            }

            setParentProductIds(parentItemsIds);
        }

        fetchSeasonMetadataAndAvailability(source, callback);
    }

    private static void addProductId(ArrayList<Integer> arrParentItemsIds, ContentDetails seriesData) {
        arrParentItemsIds.add(seriesData.getProductId());
    }

    private static void addSeasonProductId(ArrayList<Integer> arrParentItemsIds,
                                           ContentDetails.Availability2 seriesData) {
        arrParentItemsIds.add(seriesData.getContentId());
    }

    /*
    Details for Step 1b - Series/Season metadata requests
    */

    /**
     * Fetch season availability data in preparation for filtering
     *
     * @param productId ppid of season
     * @param source    Content manager to make request
     * @param callback  Callback from content manager
     */
    private void fetchSeasonAvailability(int productId, @Nullable DataSource2 source,
                                         @NonNull BaseSession.Callback<Pair<ContentDetails.Availability2,
                                                 ArrayList<ContentDetails.Availability2>>> callback) {
        if (source == null) {
            callback.onError(BaseSession.ErrorType.INSUFFICIENT_PARAMETERS,
                    "requestSeasonAvailability() - No content manager, " +
                            "unable to request season availability for:" + productId, -1,
                    null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
        } else {
            if (getSeasonId() == null) {
                source.fetchSeriesPairs(productId, callback);
            } else {
                source.fetchEpisodePairs(productId, getSeasonId(), callback);
            }
        }
    }

    private void fetchSeasonMetadata(int productId, @Nullable DataSource2 source,
                                     @NonNull BaseSession.Callback<Pair<ContentDetails,
                                             ArrayList<ContentDetails>>> callback) {
        if (source == null) {
            callback.onError(BaseSession.ErrorType.INSUFFICIENT_PARAMETERS,
                    "requestSeasonMetadata() - No content manager, " +
                            "unable to request season metadata for:" + productId, -1,
                    null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
        } else {
            if (getSeasonId() == null) {
                source.fetchSeasonWithEpisodes(productId, callback);
            } else {
                source.fetchRangePairs(productId, getSeasonId(), callback);
            }
        }
    }

    /**
     * Starts up to two requests per parent id, one for metadata and one for availability, and
     * skips a kind whose two lists are already stored. Results are written by index into pre-sized
     * lists, so slot i always belongs to parent id i whatever order the callbacks arrive in. A
     * failed or null response leaves its slot null, and filtering skips such slots.
     */
    private void fetchSeasonMetadataAndAvailability(@Nullable DataSource2 source,
                                                    @NonNull BaseSession.Callback<List<Pair<ContentDetails,
                                                            ArrayList<ContentDetails>>>> callback) {
        if (getParentProductIds() == null) {
            callback.onError(BaseSession.ErrorType.INSUFFICIENT_PARAMETERS,
                    "executeSeasonMetadataAndAvailabilityRequests() - Null list for parent product ids for season",
                    -1, null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
            return;
        }

        ArrayList<ContentDetails> fetchedSeasonMetadata = new ArrayList<>();
        ArrayList<List<ContentDetails>> fetchedSeasonMetadataItems = new ArrayList<>();
        ArrayList<ContentDetails.Availability2> fetchedSeasonAvailabilityItems = new ArrayList<>();
        ArrayList<List<ContentDetails.Availability2>> fetchedSeasonAvailabilityGroups = new ArrayList<>();

        // A pair of lists is replaced only when one of the two was missing, and both are then
        // replaced together, so stored data is not mixed with a partial fetch.
        BaseSession.CompletionGate completionGate = new BaseSession.CompletionGate() {
            @Override
            public void onComplete() {
                if (getEpisodeMetadata() == null || getEpisodeAvailability() == null) {
                    setEpisodeMetadata(fetchedSeasonMetadata);
                    setEpisodeAvailability(fetchedSeasonMetadataItems);
                }

                if (getSeasonAvailability() == null || getSeasonAvailabilityGroups() == null) {
                    setSeasonAvailability(fetchedSeasonAvailabilityItems);
                    setSeasonAvailabilityGroups(fetchedSeasonAvailabilityGroups);
                }

                filterMetadataWithAvailability(callback);
            }
        };


        // Fetch metadata if either is null
        if (getEpisodeMetadata() == null || getEpisodeAvailability() == null) {
            // Pre-filling with nulls sizes the lists so set(cIndex) works; set on an empty
            // ArrayList throws IndexOutOfBoundsException.
            fetchedSeasonMetadata.addAll(Collections.nCopies(getParentProductIds().size(), null));
            fetchedSeasonMetadataItems.addAll(Collections.nCopies(getParentProductIds().size(), null));
            for (int index = 0; index < getParentProductIds().size(); index++) {
                int pId = getParentProductIds().get(index);

                // Effectively final copy of the loop index for use inside the callback.
                final int cIndex = index;

                // One expectation per request, matched by recordResult in both callback paths.
                completionGate.expectOne();

                fetchSeasonMetadata(pId, source,
                        new BaseSession.Callback<>() {
                            @Override
                            public void onSuccess(Pair<ContentDetails, ArrayList<ContentDetails>> result,
                                                  BaseSession.RequestKind requestKind) {
                                if (result != null) {
                                    fetchedSeasonMetadata.set(cIndex, result.first);
                                    fetchedSeasonMetadataItems.set(cIndex, result.second);
                                }

                                completionGate.recordResult(true);
                            }

                            @Override
                            public void onError(BaseSession.ErrorType errorType, String errorMessage, int httpResponseCode, Exception exception,
                                                BaseSession.RequestKind requestKind) {
                                completionGate.recordResult(false);
                            }
                        });
            }
        }

        // Fetch availability if either is null
        if (getSeasonAvailability() == null || getSeasonAvailabilityGroups() == null) {
            fetchedSeasonAvailabilityItems.addAll(Collections.nCopies(getParentProductIds().size(), null));
            fetchedSeasonAvailabilityGroups.addAll(Collections.nCopies(getParentProductIds().size(), null));
            for (int index = 0; index < getParentProductIds().size(); index++) {
                int pId = getParentProductIds().get(index);

                final int cIndex = index;

                completionGate.expectOne();

                fetchSeasonAvailability(pId, source, new BaseSession.Callback<>() {
                    @Override
                    public void onSuccess(Pair<ContentDetails.Availability2, ArrayList<ContentDetails.Availability2>> result,
                                          BaseSession.RequestKind requestKind) {
                        if (result != null) {
                            fetchedSeasonAvailabilityItems.set(cIndex, result.first);
                            fetchedSeasonAvailabilityGroups.set(cIndex, result.second);
                        }

                        completionGate.recordResult(true);
                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType, String errorMessage, int httpResponseCode, Exception exception,
                                        BaseSession.RequestKind requestKind) {

                        completionGate.recordResult(false);
                    }
                });
            }
        }

        // Called after every request is issued. When both list pairs were already stored, no
        // expectation was registered before it.
        completionGate.markDone();
    }

    //endregion

    private void filterMetadataWithAvailability(
            @NonNull BaseSession.Callback<List<Pair<ContentDetails, ArrayList<ContentDetails>>>> callback) {
        // Collects every availability entry that has transaction types into a map keyed by content
        // id. Then, for each season with metadata and an episode list, it keeps only the episodes
        // whose product id is in that map. Example: season episodes 101, 102 and 103, with
        // availability for 101 (types present) and 102 (no types), keep only 101.
        ArrayList<Pair<ContentDetails, ArrayList<ContentDetails>>> output = new ArrayList<>();
        HashMap<Integer, ContentDetails.Availability2> seasons = new HashMap<>();

        if (getEpisodeMetadata() == null || getSeasonAvailability() == null ||
                getEpisodeAvailability() == null || getSeasonAvailabilityGroups() == null) {
            callback.onError(BaseSession.ErrorType.INSUFFICIENT_PARAMETERS,
                    "filterMetadataWithAvailability() - " +
                            "Null metadata or null availability on season level", -1,
                    null, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
            return;
        }

        // Filter out unowned/unavailable seasons
        this.getSeasonAvailabilityGroups().forEach(x -> putAvailableSeasons(seasons, x));

        for (int seasonIndex = 0; seasonIndex < this.getEpisodeMetadata().size(); seasonIndex++) {
            ArrayList<ContentDetails> episodeList = new ArrayList<>();

            ContentDetails seasonItem = getEpisodeMetadata().get(seasonIndex);

            if (seasonItem != null && this.getEpisodeAvailability().get(seasonIndex) != null) {
                int finalSeasonIndex = seasonIndex;

                // The series item's name, when present, is preferred for the season's thumbnail;
                // otherwise the season keeps its own value.
                if (this.getSeriesItem() != null && !NetworkHelper.
                        isNullOrEmptyString(this.getSeriesItem().getName())) {
                    seasonItem.setThumbnailUrl(this.getSeriesItem().getName());
                } else if (!NetworkHelper.isNullOrEmptyString(seasonItem.getThumbnailUrl())) {
                    seasonItem.setThumbnailUrl(seasonItem.getThumbnailUrl());
                }

                this.getEpisodeAvailability().get(finalSeasonIndex).forEach
                        (x -> attachAvailability(
                                seasons, seasonItem, episodeList, x));

                // A season with no matching episodes is still added, with an empty list, and the
                // addIfPresent step in fetchSeriesContent then drops it. The pair holds a copy of
                // the episode list.
                output.add(new Pair<>(seasonItem, new ArrayList<>(episodeList)));
            }
        }

        // Set before the callback runs, so the callback already sees the item as filtered.
        setFiltered(true);

        callback.onSuccess(output, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
    }

    /**
     * Episodes without an availability entry are left out. Kept episodes get the availability, the
     * season's product id as position and, when a series item exists, the series item's product id
     * as index.
     */
    private void attachAvailability(HashMap<Integer,
            ContentDetails.Availability2> seasons, ContentDetails seasonItem,
                                    ArrayList<ContentDetails> episodeList,
                                    ContentDetails x) {
        ContentDetails.Availability2 availability =
                seasons.get(x.getProductId());

        if (availability != null) {
            x.setAvailability(availability);
            x.setPosition(seasonItem.getProductId());

            if (getSeriesItem() != null) {
                x.setIndex(this.getSeriesItem().getProductId());
            }

            episodeList.add(x);
        }
    }

    private static void putAvailableSeasons(HashMap<Integer, ContentDetails.Availability2> seasons,
                                            List<ContentDetails.Availability2> x) {
        if (x != null) {
            x.forEach(y -> putAvailableSeason(seasons, y));
        }
    }

    /**
     * Only entries with at least one transaction type count as available. When two groups hold the
     * same content id, the later entry replaces the earlier one.
     */
    private static void putAvailableSeason(
            HashMap<Integer, ContentDetails.Availability2> seasons,
            ContentDetails.Availability2 y) {
        if (y != null && !y.getTransactionTypes().isEmpty()) {
            seasons.put(y.getContentId(), y);
        }
    }

    /**
     * Walks the episodes in order and returns the index of the first whose product id equals ppid.
     * If none matches, or the episodes are null, the superclass decides. Example: ids [5, 8, 8]
     * and ppid 8 give 1.
     */
    @Override
    public int indexOfItem(int ppid) {
        int stepOutput;
        OptionalInt result;

        if (getEpisodes() != null) {
            result = IntStream.range(0, getEpisodes().size()).
                    filter(i -> matchesIndex(ppid, i)).findFirst();

            if (result.isPresent()) {
                stepOutput = result.getAsInt();
            } else {
                stepOutput = super.indexOfItem(ppid);
            }
        } else {
            stepOutput = super.indexOfItem(ppid);
        }

        return stepOutput;
    }

    private boolean matchesIndex(int ppid, int i) {
        return ppid == this.getEpisodes().get(i).getProductId();
    }

    public void setEpisodes(@NonNull List<MediaTitle> episodes) {
        this.episodes = episodes;
    }

    public void setExpanded(boolean expanded) {
        this.expanded3 = expanded;
    }

    public CardStyle getStyle() {
        return style;
    }

    public void setStyle(CardStyle style) {
        this.style = style;
    }

    @Nullable
    public List<List<ContentDetails.Availability2>> getSeasonAvailabilityGroups() {
        return seasonAvailabilityGroups;
    }

    public void setSeasonAvailabilityGroups(@Nullable List<List<ContentDetails.Availability2>> entries) {
        this.seasonAvailabilityGroups = entries;
    }

    public void setSeasonAvailability(@Nullable List<ContentDetails.Availability2> entries) {
        this.seasonAvailability = entries;
    }


    public void setLoading3(boolean loading) {
        loading3 = loading;
    }

    @Nullable
    public MediaTitle getSeriesItem() {
        return seriesItem;
    }

    public void setSeriesItem(MediaTitle seriesItem) {
        this.seriesItem = seriesItem;
    }

    public List<MediaTitle> getEpisodes() {
        return episodes;
    }

    @Nullable
    public List<List<ContentDetails>> getEpisodeAvailability() {
        return episodeAvailability;
    }


    public boolean isFiltered() {
        return filtered;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    @Nullable
    public String getTitle4() {
        return title5;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public boolean needsMetadata() {
        return needsMetadata;
    }

    public void setNeedsMetadata(boolean needsMetadata) {
        this.needsMetadata = needsMetadata;
    }

    public boolean isSeasonsRequired() {
        return seasonsRequired;
    }

    public void setSeasonsRequired(boolean seasonsRequired) {
        this.seasonsRequired = seasonsRequired;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Nullable
    public Integer getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(@Nullable Integer seriesId) {
        this.seriesId = seriesId;
    }

    @Nullable
    public List<Integer> getParentProductIds() {
        return parentProductIds;
    }

    public void setParentProductIds(@Nullable List<Integer> parentProductIds) {
        this.parentProductIds = parentProductIds;
    }

    @Nullable
    public List<ContentDetails.Availability2> getSeasonAvailability() {
        return seasonAvailability;
    }

    @Nullable
    public List<ContentDetails> getEpisodeMetadata() {
        return episodeMetadata;
    }

    /**
     * Besides storing the list, a first episode that is a season takes the first entry's metadata;
     * a null or empty list leaves it unchanged.
     */
    public void setEpisodeMetadata(@Nullable List<ContentDetails> episodeMetadata) {
        this.episodeMetadata = episodeMetadata;

        if (episodeMetadata != null && this.getFirstEpisode() != null) {
            if (this.getFirstEpisode().isSeason() && !episodeMetadata.isEmpty()) {
                this.getFirstEpisode().setMetadata(episodeMetadata.get(0));
            }
        }
    }

    public void setEpisodeAvailability(@Nullable List<List<ContentDetails>> episodeAvailability) {
        this.episodeAvailability = episodeAvailability;
    }

    public boolean isExpanded2() {
        return expanded3;
    }

    @Nullable
    public Integer getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(@Nullable Integer seasonId) {
        this.seasonId = seasonId;
    }

    @Nullable
    public MediaTitle getFirstEpisode() {
        return firstEpisode;
    }

    public void setFirstEpisode(@Nullable MediaTitle firstEpisode) {
        this.firstEpisode = firstEpisode;
    }

    @Nullable
    public MediaTitle getCurrentEpisode() {
        return currentEpisode;
    }

    public void setCurrentEpisode(@Nullable MediaTitle currentEpisode) {
        this.currentEpisode = currentEpisode;
    }

    @Nullable
    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setTrailerUrl(@Nullable String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    /**
     * Always reports content, whether or not episodes have been loaded.
     */
    @Override
    public boolean hasContent() {
        return true;
    }

    public boolean isCached() {
        return cached;
    }

    public AppConstants.ExpirationType getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(AppConstants.ExpirationType sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Passes the metadata of every episode, in list order, to CoreUtils.getNextEpisodeInfo.
     * Returns null only when the episode list is null.
     */
    @Override
    public MostRecentWatchInfo getContent() {
        if (getEpisodes() != null) {
            return CoreUtils.getNextEpisodeInfo
                    (getEpisodes().stream().map(MediaTitle::getMetadata).collect(Collectors.toList()));
        }

        return null;
    }

}
