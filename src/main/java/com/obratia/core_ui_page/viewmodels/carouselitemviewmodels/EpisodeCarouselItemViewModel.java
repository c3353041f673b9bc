/*
 * Backs one episode tile in a carousel. The full constructors pass a MediaTitle to
 * setPageItemData, which copies the episode, its numbers, title, code and resolution cap. They
 * then pass a TransactionStore to setPageContent, which reads the watched state and starts an
 * asynchronous progress check that later updates the minute counters and notifies bindings.
 * Bindable getters build the subtitle, availability text and badge from this state. When the tile
 * gains focus, submitItemState sends a PageConfig to the selection callback, twice if episode
 * details must be fetched first; showDetails fetches those details the same way before building a
 * popup. Two nested view holders bind the model to their layouts.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.obratia.core.BaseSession;
import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.DelimitedFilter;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.SeriesPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.TrackSummary;
import com.obratia.core.data.TransactionStore;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.data.ArtworkInfo;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui.data.PopupContent;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.TimeFormatUtils;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.databinding.CarouselItemBinding11;
import com.obratia.core_ui_page.databinding.CarouselItemLayoutBinding;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.EpisodeListViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 *
 * Carousel item subtype that supports episode tile details
 *
 */
public class EpisodeCarouselItemViewModel extends PackshotViewModel {
    /**
     * Read only when logging a failed details request in loadEpisodeDetails.
     */
    private final String logTag = EpisodeCarouselItemViewModel.class.getSimpleName();

    protected String subtitle;
    /**
     * Passed as the related list to PlaybackParams in openPage; setRelatedItems replaces the whole
     * list.
     */
    protected ArrayList<TransactionStore> relatedItems = new ArrayList();
    protected int parentProductId;
    /**
     * Stays -1 until setPageItemData or the tag constructor assigns it; submitItemState sends it
     * as the selected index.
     */
    protected int itemId = -1;
    /**
     * Holds the season number copied in setPageItemData.
     */
    protected int groupId = -1;
    protected TransactionStore pageContent;
    protected TrackSummary progressInfo;
    protected boolean selected;
    /**
     * Caches the last computed badge, so getNewBadgeText returns the previous value, or empty,
     * while contentItem is null.
     */
    private String newBadge = "";
    /**
     * Filled by the asynchronous check in loadProgress and read through getProgressMinutes.
     */
    protected int remainingMinutes;
    protected int runtimeMinutes;
    protected boolean autoPlay = false;
    protected boolean showBadge = false;
    @NonNull
    protected AppConstants.ExpirationType availabilityType = AppConstants.ExpirationType.NONE;
    protected ArrayList<ContentDetails> episodes;
    protected boolean labelSeasonFirst;
    protected ContentDetails episode;
    protected String episodeTitle;
    protected String episodeCode;
    protected boolean available = false;
    protected boolean watched;
    protected boolean completed;
    /**
     * Starting cap; setPageItemData recomputes it from the episode's video profiles.
     */
    protected int maxResolution = 1080;
    @Nullable
    protected String seasonLabelFormat;
    protected String episodeLabelFormat;
    private String showTitle;
    /**
     * When true, submitItemState fetches or attaches the audio and subtitle details for the
     * episode.
     */
    protected boolean metadataRequested = false;
    protected SeriesPageItem.CardStyle filter;
    protected ArrayList<ArtworkInfo> tags = new ArrayList<>();

    @Nullable
    protected DelimitedFilter details = null;
    /**
     * These prefixes are static and not final, so a change affects every instance.
     */
    protected static String SEASON_PREFIX = "Season ";
    protected static String EPISODE_PREFIX = "Episode ";
    protected static String MINUTES_SUFFIX = " minutes";


    /**
     * Full carousel setup with card style, packshot type and availability policy
     */
    public EpisodeCarouselItemViewModel(EpisodeListViewModel parentViewModel, Page page, MediaTitle item, TransactionStore transaction, int position, SeriesPageItem.CardStyle cardStyle, PackshotViewModel.PackshotType packshotType,
                                       boolean autoPlay, boolean showBadge, @NonNull AppConstants.ExpirationType availabilityType) {
        super(packshotType, page, position);

        // setPageItemData must run first: loadProgress, reached through setPageContent, reads
        // episode.getDuration().
        setPageItemData(item);
        setPageContent(transaction);

        // Used as the first part of getSubtitle when this tile is at position 1.
        showTitle = parentViewModel.getHeaderTitle();
        selected = false;
        filter = cardStyle;
        this.autoPlay = autoPlay;
        this.showBadge = showBadge;
        setAvailabilityType(availabilityType);
        // available is true only for EXPIRATION, and isPlayable requires it.
        setAvailable(getAvailabilityType() == AppConstants.ExpirationType.EXPIRATION);
    }

    /**
     * Creates an item with default state only
     */
    public EpisodeCarouselItemViewModel(EpisodeListViewModel parentViewModel, Page page, MediaTitle item, TransactionStore transaction, int position) {

        // Only the base is set up here; contentItem, episode and pageContent stay null until
        // setPageItemData and setPageContent are called.
        super(PackshotViewModel.PackshotType.EPISODE_DISCOVER_TV, page, position);
    }

    public EpisodeCarouselItemViewModel(int tag, @NonNull String label, @Nullable Page page, @NonNull ContentDetails episode, int position) {

        super(PackshotViewModel.PackshotType.EPISODE_DISCOVER_TV, page, position);

        // The one ContentDetails is wrapped as both the item and the transaction, so both setters
        // read from the same episode.
        MediaTitle item = new MediaTitle(episode);
        TransactionStore transaction = new TransactionStore(episode);

        setPageItemData(item);
        setPageContent(transaction);

        // Runs after setPageItemData, so the tag replaces the episode number it stored and the
        // label replaces the title.
        itemId = tag;
        title = label;
        selected = false;
    }
    /**
     * Sets the watched state from pageContent, then either zeroes both minute counters or starts
     * an asynchronous progress lookup for parentProductId.
     */
    private void loadProgress() {

        // Set item watched state
        setWatched(pageContent.needsPurchase());

        // A watched item clears both counters and makes no request.
        if (watched) {
            remainingMinutes = 0;
            runtimeMinutes = 0;
        } else {
            // The runtime is parsed before the request so the callback can fall back to it.
            runtimeMinutes = TimeFormatUtils.parseInteger(episode.getDuration());

            // If not watched, async check for playback progress and duration for display purposes
            PageRegistry.getCore().getSettingsStore().checkProgress(parentProductId, new BaseSession.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result, BaseSession.RequestKind requestKind) {
                    if (result) {
                        // Reads pageContent when the callback runs, so a value swapped in through
                        // updatePageContent in the meantime is the one used.
                        long mills = pageContent.getAccount().getPlaybackStats().getPosition();
                        remainingMinutes = TimeFormatUtils.millisToSeconds(mills);
                        // For example, with a 42-minute runtime and a stored position of 0,
                        // remainingMinutes ends up 42 instead of 0.
                        if (remainingMinutes == 0) {
                            // Start from the beginning, since no progress was stored
                            remainingMinutes = runtimeMinutes;
                        }
                    } else {
                        remainingMinutes = 0;
                    }
                    notifyChange();
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
                    remainingMinutes = 0;
                    notifyChange();
                }
            });
        }
        // Notifies at once for the synchronous values; the callback notifies again once the lookup
        // answers.
        notifyChange();
    }

    /**
     * Sets the cap from the episode's video profiles and notifies bindings.
     */
    private void updateMaxResolution() {
        if (getEpisode() == null) {
            setMaxResolution(1080);
        } else {
            // The checks run in order and the first match wins: imax gives 3000, either of the
            // next two profiles gives 2160 and the last gives 1080. If none matches, the value set
            // before this call stays.
            if (getEpisode().hasVideoProfile("imax")) {
                setMaxResolution(3000);
            } else {
                if (getEpisode().hasVideoProfile("\u0068\u0064\u0072") || getEpisode().hasVideoProfile("\u0073\u0064\u0072")) {
                    setMaxResolution(2160);
                } else {
                    if (getEpisode().hasVideoProfile("\u0068\u0032\u0036\u0034")) {
                        setMaxResolution(1080);
                    }
                }
            }
        }
        notifyChange();
    }


    /**
     * True only for the NEW access tier.
     */
    private static boolean isNewTier(ContentDetails.Availability2.AccessTier term) {
        return term == ContentDetails.Availability2.AccessTier.NEW;
    }

    /**
     * Determine appropriate badge content to display
     */
    @Bindable
    public String getNewBadgeText() {
        // A non-null contentItem must carry metadata with availability tiers, since the chain is
        // read without checks.
        if (contentItem != null) {
            if (contentItem
                    .getMetadata()
                            .getAvailability()
                            .getTiers()
                            .stream()
                            .anyMatch(v -> isNewTier(v))) {
                newBadge = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.gen_vid_carousel_new_episode_badge);
            } else {
                newBadge = "";
            }
        }
        // Uppercased in the default locale, unlike getSeeMoreText, which uses Locale.ROOT.
        return newBadge.toUpperCase();
    }

    /**
     * Set the selected state and notify observers
     * @param selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        // notifyChange refreshes every bound property, not only the selected state.
        notifyChange();
    }

    /**
     * Retrieve the item data
     * @return
     */
    public MediaTitle getItemData() {
        return contentItem;
    }

    public void setEpisode(ContentDetails episode) {
        this.episode = episode;
        notifyChange();
    }

    @Nullable
    public DelimitedFilter getDetails() {
        return details;
    }

    /**
     * Force watched state
     * @param watched
     */
    public void setWatched(boolean watched) {
        this.watched = watched;
        notifyPropertyChanged(PageResourceIds.watched);
    }

    public ArrayList<ArtworkInfo> getTags() {
        return tags;
    }

    public void setEpisodes(ArrayList<ContentDetails> episodes) {
        this.episodes = episodes;
    }

    public TransactionStore getPageContent() {
        return pageContent;
    }

    public void setParentProductId(int parentProductId) {
        this.parentProductId = parentProductId;
    }

    @Bindable
    public int getRuntimeMinutes() {
        return runtimeMinutes;
    }

    public void setProgressInfo(TrackSummary progressInfo) {
        this.progressInfo = progressInfo;
    }

    public ArrayList<TransactionStore> getRelatedItems() {
        return relatedItems;
    }

    public void setMaxResolution(int maxResolution) {
        this.maxResolution = maxResolution;
    }

    @Nullable
    public String getEpisodeLabelFormat() {
        return episodeLabelFormat;
    }

    /**
     * Set whether episode metadata should be requested on selection
     * @param metadataRequested
     */
    public void setMetadataRequested(boolean metadataRequested) {
        this.metadataRequested = metadataRequested;
    }

    @Override
    @Bindable
    public String getSubtitle() {

        // Builds a comma-separated string and does not return the subtitle field, which
        // getSubtitle3 returns. The season and episode parts use the prefix constants; the label
        // formats only decide whether those parts appear.
        final StringBuilder SB = new StringBuilder();

        // The show title leads only for the tile at position 1 whose type is not EPISODE_GENERIC.
        if (getPosition() == 1
                && getType() != PackshotViewModel.PackshotType.EPISODE_GENERIC) {
            SB.append(showTitle);
        }

        if (!TextUtils.isEmpty(getSeasonLabelFormat())) {

            SB.append(SEASON_PREFIX);
            // For season 2 this appends "Season 2,"; the episode part below follows the same
            // pattern.
            SB.append(episode.getSeason());
            SB.append(",");
        }

        if (!TextUtils.isEmpty(getEpisodeLabelFormat())) {
            SB.append(EPISODE_PREFIX);
            SB.append(episode.getEpisode());
            SB.append(",");
        }

        SB.append(episodeTitle);
        SB.append(",");
        SB.append(getAvailabilityText());
        SB.append(",");
        SB.append(episode.getThumbnailUrl());
        SB.append(",");
        SB.append(episode.getReleaseYear());

        SB.append(",");

        // Only apply formatting used for episode panel metadata
        if (!TextUtils.isEmpty(getEpisodeLabelFormat())
                || !TextUtils.isEmpty(getSeasonLabelFormat())) {
            // Every "m" in the formatted duration becomes " minutes": a formatted value of "1h 5m"
            // would become "1h 5 minutes".
            SB.append(TimeFormatUtils.formatClockDuration(episode.getDuration()).replace("m",
                    MINUTES_SUFFIX));

            SB.append(",");
        }

        // The genre and cast lists are iterated directly and must be non-null here.
        for (ContentDetails.Category c : episode.getGenres()) {
            SB.append(c.getName());
            SB.append(",");
        }
        SB.append(episode.getSynopsis());
        SB.append(",");

        for (ContentDetails.Tag t : episode.getCast()) {
            SB.append(t.getName());
            SB.append(",");
        }

        return SB.toString();

    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }


    public void setEpisodeCode(String episode) {
        this.episodeCode = episode;
    }

    public String getTitleWithCode() {
        // For code "S2:E3" and title "Pilot", this gives "S2:E3 - Pilot".
        return episodeCode
                + " - " + episodeTitle;
    }


    public void setSeasonLabelFormat(@Nullable String label) {
        this.seasonLabelFormat = label;
    }

    /**
     * Construct display label from the season and episode formats and the episode title
     * @return
     */
    public String getFormattedLabel() {
        String seasonFormattedLabel = "";
        String episodeFormattedLabel = "";

        // String.format throws NullPointerException on a null format, so a missing format or
        // episode leaves that part empty instead of failing.
        try {
            seasonFormattedLabel = String.format(getSeasonLabelFormat(), episode.getSeason());
        } catch (IllegalFormatException | NullPointerException ignored) {
        }

        try {
            episodeFormattedLabel = String.format(getEpisodeLabelFormat(), episode.getEpisode());
        } catch (IllegalFormatException | NullPointerException ignored) {
        }

        // No separator is added between parts, so the formats must carry their own spacing. With
        // formats "S%d " and "E%d ", season 2, episode 3 and season first, the result is "S2 E3 "
        // followed by the title.
        if (isLabelSeasonFirst()) {
            return seasonFormattedLabel + episodeFormattedLabel + getEpisodeTitle();
        } else {
            return episodeFormattedLabel + seasonFormattedLabel + getEpisodeTitle();
        }
    }




    public void setLabelSeasonFirst(boolean labelSeasonFirst) {
        this.labelSeasonFirst = labelSeasonFirst;
    }

    @Bindable
    public int getProgressMinutes() {
        return remainingMinutes;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Check if playback should start automatically
     * @return
     */
    public boolean isAutoPlay() {
        return autoPlay;
    }

    public ContentDetails getEpisode() {
        return episode;
    }

    public void setAvailabilityType(@NonNull AppConstants.ExpirationType availabilityType) {
        this.availabilityType = availabilityType;
    }

    public ArrayList<ContentDetails> getEpisodes() {
        return episodes;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyChange();
    }

    public int getParentProductId() {
        return parentProductId;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    @Nullable
    public TrackSummary getProgressInfo() {
        return progressInfo;
    }


    @Bindable
    public boolean isWatched() {
        return watched;
    }

    @NonNull
    public AppConstants.ExpirationType getAvailabilityType() {
        return availabilityType;
    }

    @Bindable
    public boolean isPlayable() {
        // True only when all three conditions hold; for example, a completed item is never
        // playable.
        return watched
                && !completed
                && isAvailable();
    }

    /**
     * Start episodic playback for this item
     */
    @Override
    public void openPage(){
        // getPage() must be non-null here; the tag constructor accepts a null page.
        PlaybackParams params = new PlaybackParams(getPageContent()
                , PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC
                , getRelatedItems()
                , getPageId()
                , isAutoPlay()
                , getPage().getPageType());

        // The controls are activated and given the MediaTitle before bindState hands the
        // parameters on.
        params.getControls().setActive(true);
        params.getControls().setMetadata(getItemData());

        PageRegistry.getCore().bindState(params);
    }

    /**
     * Availability text for the item
     * @return
     */
    @Bindable
    public String getAvailabilityText() {

        // A completed item shows no availability text, whatever its type.
        if (isCompleted()) {
            return "";
        }

        switch (getAvailabilityType()) {
            case AIRED:
                if (getProgressInfo() == null) {
                    return "";
                }
                // The aired date comes from progressInfo.getLanguage() and is formatted as an ISO
                // date.
                return PageRegistry.getCore().getStringResources().format(StringResources.StringKey.gen_vid_aired, TimeFormatUtils.formatIsoDate(getProgressInfo().getLanguage()));
            case EXPIRATION:
                if (getProgressInfo() == null) {
                    return "";
                }

                // A watched item gets the expiry string before any date or time is considered.
                if (isWatched()) {
                    return PageRegistry.getCore().getStringResources().get(StringResources.StringKey.discover_tv_series_episode_expire);
                } else {
                    // A blank date gives the not-viewed string; a date without a codec value gives
                    // the availability string with that date.
                    if (Utility.isBlankOrNull(getProgressInfo().getLanguage())) {
                        return PageRegistry.getCore().getStringResources().get(StringResources.StringKey.discover_tv_series_episode_not_viewed);
                    } else {
                        if (Utility.isBlankOrNull(getProgressInfo().getCodec())) {
                            return PageRegistry.getCore().getStringResources().format(StringResources.StringKey.discover_tv_series_episode_availability,
                                    TimeFormatUtils.formatIsoDate(getProgressInfo().getLanguage()));
                        } else {
                            // Combine hours and minutes into total minutes remaining
                            int minutes = getProgressInfo().getBitrate() * 60 + getProgressInfo().getFrameRate();
                            // With getBitrate() of 2 and getFrameRate() of 15, minutes is 2 * 60 +
                            // 15 = 135, which formatMinutes renders.
                            return PageRegistry.getCore().getStringResources().format(StringResources.StringKey.discover_tv_series_episode_time_remaining, TimeFormatUtils.formatMinutes(minutes));
                        }
                    }
                }
            // Types other than AIRED and EXPIRATION fall through to the empty string.
            default:
                break;
        }
        return "";
    }

    public String getSubtitle3() {
        // Returns the raw value from setSubtitle, not the string built by getSubtitle.
        return this.subtitle;
    }

    @Override
    public void submitItemState(boolean navButtonFocusState, boolean isPlayingFullscreen, PageItemViewModel.SelectionCallback callback) {
        // A config is sent only when the tile gains focus. Losing focus only clears the selected
        // state at the end.
        if (navButtonFocusState) {

            final PageConfig C = new PageConfig();
            C.setUpdateMode(PageConfig.UpdateMode.UPDATE_WITH_EPISODE_METADATA);
            C.setSelectedIndex(itemId);
            C.setVisible(true);
            C.setLabel(title);
            PageSettings config = new PageSettings();
            config.setPosition(getPosition());
            config.setEnabled(isPlayingFullscreen);

            // Apply episode metadata
            C.setMetadata(episode);

            // Once audio subtitles are attached to the episode, later focus events skip this
            // branch and send a single update.
            if (isMetadataRequested() && episode.getAudioSubtitles() == null) {

                if (getDetails() == null) {
                    // Metadata has not yet been loaded, so trigger the async load before updating state
                    C.setExpanded(true);
                    config.setConfig(C);
                    callback.onSelected(config);

                    // The expanded state has already been sent above; addPendingEpisode sends a
                    // second update when loading ends. If the details request fails the callback
                    // still runs, so setAudioSubtitles receives null.
                    loadEpisodeDetails(()->addPendingEpisode(C, callback));
                } else {
                    // Uses the cached details, so no request is made.
                    episode.setAudioSubtitles(getDetails());
                    C.setMetadata(episode);
                    config.setConfig(C);
                    callback.onSelected(config);
                }
            } else {
                config.setConfig(C);
                callback.onSelected(config);
            }
        }
        // Runs after any callback, so listeners receive the config before the selected state
        // changes.
        setSelected(navButtonFocusState);
    }

    /**
     * Reuses the same PageConfig, so the index, label and visibility from the first update are
     * kept; clearing expanded marks the load as finished.
     */
    private void addPendingEpisode(PageConfig C, PageItemViewModel.SelectionCallback callback) {
        // Push the loaded metadata for the pending episode
        PageSettings config = new PageSettings();
        episode.setAudioSubtitles(getDetails());
        C.setExpanded(false);
        C.setMetadata(episode);
        config.setConfig(C);
        callback.onSelected(config);
    }

    /**
     * Apply data from current associated episode to view state
     *
     * @param item
     */
    public void setPageItemData(MediaTitle item) {
        // The item and its metadata must be non-null: the title and code are read from the episode
        // without a check.
        this.contentItem = item;

        // Set episode-specific details
        parentProductId = item.getProductId();
        itemId = this.contentItem.getEpisodeNumber();
        groupId = this.contentItem.getSeasonNumber();

        episode = item.getMetadata();
        notifyPropertyChanged(PageResourceIds.episode);

        episodeTitle = episode.getTitle();
        episodeCode = buildEpisodeCode();

        if (getEpisode() != null) {
            // The utility result is set first and updateMaxResolution may then override it, so
            // this order decides which value wins.
            setMaxResolution(Utility.getMaxResolution(getEpisode()));
        }
        updateMaxResolution();

        notifyChange();
    }

    private String buildEpisodeCode() {
        // Season 2, episode 3 gives "S2:E3".
        return "S" + episode.getSeason() +
                ":E" +
                episode.getEpisode();
    }

    /**
     * Parse and store relevant playback details
     * @param content
     */
    public void setPageContent(TransactionStore content) {
        // Store playback data from state
        pageContent = content;
        // progressInfo is replaced from the best subscription; getAvailabilityText reads its date,
        // codec and time fields.
        progressInfo = content.getBestSubscription();

        // Load playback progress details
        loadProgress();
    }

    /**
     * Fetches a details bundle for the episode and stores it once audio profiles have also loaded,
     * then runs the callback. The source id is the first transaction type, or 4 when the list is
     * null or empty.
     */
    private void loadEpisodeDetails(@Nullable Runnable callback) {
        // Load the episode details asynchronously
        int sourceId = episode.getTransactionTypes() == null || episode.getTransactionTypes().isEmpty() ? 4 : episode.getTransactionTypes().get(0);
        PageRegistry.getCore().getAppSession().fetchBundle(episode.getProductId(), getMaxResolution()
                    , episode.getEpisode()
                    , sourceId
                    ,  PageRegistry.getCore().getRequestManager().getStatusCode()
                    , Integer.MIN_VALUE, new BaseSession.Callback<DelimitedFilter>() {
                @Override
                public void onSuccess(DelimitedFilter result, BaseSession.RequestKind requestKind) {
                    // setDetails runs only after the audio profiles load, so the callback always
                    // finds getDetails() set on this path.
                    PageRegistry.getCore().getSettingsStore().loadAudioProfiles(new BaseSession.Callback<ArrayList<AudioProfile>>() {
                        @Override
                        public void onSuccess(ArrayList<AudioProfile> profiles, BaseSession.RequestKind requestKind) {
                            setDetails(result);

                            if (null != callback) {
                                callback.run();
                            }
                        }

                        @Override
                        public void onError(BaseSession.ErrorType errorType, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
                        }
                    });

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
                    // On a failed request the details keep their value, null in the lazy paths.
                    // The callback still runs, so the caller carries on without language data.
                    Logger2.logError(logTag, CoreUtils.formatFailureMessage(errorType, errorMessage, responseCode, exception, requestKind));

                    if (null != callback) {
                        callback.run();
                    }
                }
            });
    }

    /**
     * Show episode details in a popup;
     * only metadata that is available is displayed
     */
    private void showDetailsDialog(Context context) {

        // Assemble a subsection of description details to layout in popup

        // Title and code
        StringBuilder builder = new StringBuilder("S" + episode.getSeason() +
                ":E" +
                episode.getEpisode() + " - "
                + episode.getTitle())
                .append(System.lineSeparator())
                .append(System.lineSeparator());

        // Metadata
        StringBuilder builder2 = new StringBuilder(episode.getReleaseYear())
                .append(" | ")
                .append(TimeFormatUtils.formatClockDuration(episode.getDuration()))
                .append(" | ");

        // Genres ["Drama", "Crime"] become "Drama, Crime". A null list leaves this empty, so the
        // line ends with " | ".
        String categories = "";
        if (episode.getGenres() != null) {
            for (int i = 0; i < episode.getGenres().size(); i++) {
                categories += episode.getGenres().get(i).getName();
                if (i < episode.getGenres().size() - 1) {
                    categories += ", ";
                }
            }
        }

        // The year, duration and genre line follows the header's blank line directly.
        builder.append(builder2.append(categories));

        // Synopsis
        builder.append(System.lineSeparator());
        builder.append(episode.getSynopsis());

        // Each optional section is added only when its text is not blank, preceded by a blank line
        // and a localized heading.
        if (!Utility.isBlankOrNull(Utility.formatDirectorNames(episode.getCrew()))) {
            builder.append(System.lineSeparator());
            builder.append(System.lineSeparator());
            builder.append(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.details_director) + "\n");
            builder.append(Utility.formatDirectorNames(episode.getCrew()));
        }

        if (!Utility.isBlankOrNull(joinCastNames(episode.getCast()))) {

            builder.append(System.lineSeparator());
            builder.append(System.lineSeparator());
            builder.append(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.details_cast_crew) + "\n");
            builder.append(joinCastNames(episode.getCast()));
        }

        // Audio and subtitle languages appear only once details are loaded.
        if (null != getDetails()) {
            if (!Utility.isBlankOrNull(getDetails().getAudioLanguages())) {
                builder.append(System.lineSeparator());
                builder.append(System.lineSeparator());
                builder.append(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.details_audio_languages) + "\n");
                builder.append(Utility.formatAudioList(context, getDetails().getAudioLanguages(), ""));
            }
            if (!Utility.isBlankOrNull(getDetails().getSubtitleLanguages())) {
                builder.append(System.lineSeparator());
                builder.append(System.lineSeparator());
                builder.append(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.details_subtitle_languages) + "\n");
                builder.append(Utility.formatAudioList(context, getDetails().getSubtitleLanguages(), ""));
            }
        }

        if (!Utility.isBlankOrNull(episode.getCopyright())) {
            builder.append(System.lineSeparator());
            builder.append(System.lineSeparator());
            builder.append(episode.getCopyright());
        }

        PopupContent content = new PopupContent();
        content.setDescription(builder.toString());
        content.setDescriptionTextAlignment(3);
        content.setPositiveMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.see_less));

        // The popup gets a single positive button labelled with the see-less string.
        PageRegistry.getCore().showPopup(content);
    }


    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Check if availability info applies to this item
     * @return
     */
    public boolean isAvailable() {
        return available;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Check if episode metadata should be requested on selection
     * @return
     */
    public boolean isMetadataRequested() {
        return metadataRequested;
    }

    public boolean isLabelSeasonFirst() {
        return labelSeasonFirst;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public int getMaxResolution() {
        return maxResolution;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;

        // Notify dependent properties
        notifyPropertyChanged(PageResourceIds.playable);
        // playable and availabilityText both read completed, so both are refreshed.
        notifyPropertyChanged(PageResourceIds.availabilityText);
    }

    public String getEpisodeCode() {
        return episodeCode;
    }

    @Nullable
    public String getSeasonLabelFormat() {
        return seasonLabelFormat;
    }

    public String getSeeMoreText() {
        return PageRegistry.getCore().getStringResources().get(StringResources.StringKey.see_more).toUpperCase(Locale.ROOT);
    }


    /**
     * Show information in a pop-up
     */
    public void showDetails(Context context) {

        // If the fetch fails, the error path still runs the callback, so the dialog opens without
        // the language sections.
        if (getDetails() == null) {
            // Metadata has not yet been loaded, so trigger the async load before showing
            loadEpisodeDetails(()->showDetailsAfterLoad(context));
        } else {
            showDetailsDialog(context);
        }
    }

    private void showDetailsAfterLoad(Context context) {
        showDetailsDialog(context);
    }

    public void setDetails(@Nullable DelimitedFilter details) {
        this.details = details;
    }

    @Bindable
    public boolean hasNewEpisodeBadge() {
        if (contentItem != null) {
            ContentDetails content = contentItem.getMetadata();

            // Show new episode badge -- if an entry is recent
            if (content != null) {
                // Uses the same tier test as getNewBadgeText but returns false when the item or
                // its metadata is missing.
                return contentItem
                            .getMetadata()
                                    .getAvailability()
                                    .getTiers()
                                    .stream()
                                    .anyMatch(v -> isNewTier(v));
            }
        }
        return false;
    }

    public void updatePageItem(MediaTitle t) {
        // Only the item is swapped; the episode, numbers, title and code from the last
        // setPageItemData stay.
        this.contentItem = t;
        notifyChange();
    }

    public void setTags(ArrayList<ArtworkInfo> tags) {
        this.tags = tags;
    }

    public void updatePageContent(TransactionStore content) {
        // Unlike setPageContent, this neither refreshes progressInfo nor reloads progress, and it
        // does not notify bindings.
        this.pageContent = content;
    }

    public void setRuntimeMinutes(int mills) {
        this.runtimeMinutes = mills;
        notifyPropertyChanged(PageResourceIds.runtimeMinutes);
    }

    public void setRelatedItems(ArrayList<TransactionStore> related) {
        this.relatedItems = related;
    }


    public void setEpisodeLabelFormat(@Nullable String label) {
        this.episodeLabelFormat = label;
    }

    public void setEpisodeTitle(String epTitle) {
        this.episodeTitle = epTitle;
    }

    public void setProgressMinutes(int minutes) {
        this.remainingMinutes = minutes;
        notifyPropertyChanged(PageResourceIds.progressMinutes);
    }

    /**
     * View holder with a details button
     */
    public static class EpisodeViewHolder
            extends PageItemViewModel.BindingViewHolder {

        CarouselItemLayoutBinding binding;

        public EpisodeViewHolder(CarouselItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onDetailsClick(View view) {
            // Opens the details popup for the bound model, using the view's context.
            binding.getCarouselViewModel().showDetails(view.getContext());
        }

        @Override
        public void bind(ViewBindingAdapters obj) {
            if (obj instanceof EpisodeCarouselItemViewModel) {

                binding.setCarouselViewModel((EpisodeCarouselItemViewModel) obj);
                binding.executePendingBindings();

                if (binding.actionButton != null) {
                    binding.actionButton.setOnClickListener(v -> onDetailsClick(v));
                }
            } else {
                logInvalidModel(EpisodeViewHolder.class.getSimpleName(), obj.getClass().getSimpleName());
            }
        }
    }

    /**
     * Basic item view holder
     */
    public static class DefaultViewHolder
            extends PageItemViewModel.BindingViewHolder {

        CarouselItemBinding11 binding;

        public DefaultViewHolder(CarouselItemBinding11 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(ViewBindingAdapters obj) {
            if (obj instanceof EpisodeCarouselItemViewModel) {

                // Binds through the generated viewModel variable instead of a typed setter.
                binding.setVariable(com.obratia.core_ui_page.BR.viewModel, obj);
                binding.executePendingBindings();

            } else {
                logInvalidModel(DefaultViewHolder.class.getSimpleName(), obj.getClass().getSimpleName());
            }
        }
    }

    /**
     * The cast names of the episode, joined with commas.
     */
    private static String joinCastNames(java.util.List<ContentDetails.Tag> cast) {
        // For cast "A" and "B" this gives "A, B"; an empty list gives "", so showDetailsDialog
        // skips the cast section.
        return cast.stream().map(ContentDetails.Tag::getName).collect(java.util.stream.Collectors.joining(", "));
    }
}
