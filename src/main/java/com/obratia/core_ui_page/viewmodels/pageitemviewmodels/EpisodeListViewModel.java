/*
 * Builds and caches the carousel view models for a series page item: an optional featured banner,
 * one trailer card for each trailer entry that has trailers, and one episode card for each other
 * entry, in list order. After building, and again on each scroll notice, it asks the app session
 * for title details of every entry's metadata record and then requests playback progress for each
 * returned episode. A completion gate waits for the progress replies, copies the fetched data into
 * the matching episode cards, and then runs a focus-restoring callback. Focus changes go through
 * the activity's UI thread and a post on the list, so the target view exists before it takes
 * focus. The nested view holder binds the model to a vertical list in portrait and to a horizontal
 * grid otherwise, and registers that list for focus scrolling.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.CompletionGate;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.SeriesPageItem;
import com.obratia.core.data.PageItems.SeriesPageItem.CardStyle;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.ScheduleEntry;
import com.obratia.core.data.TransactionStore;
import com.obratia.core.utility.AppConstants.ExpirationType;
import com.obratia.core.utility.MostRecentWatchInfo;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.adapters.PageAdapter2;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.databinding.PageBinding;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeriesTrailerViewModel;
import com.obratia.core_ui_page.viewmodels.tabviewmodels.ContentTabViewModel;
import com.obratia.core_ui_page.viewmodels.tabviewmodels.TabViewModel;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.stream.IntStream;

/**
 * The {@link PageItemViewModel} for {@link SeriesPageItem}.
 * <p>
 * For all ui changes, we will be updating the {@code carouselItems List} in order to properly
 * update the {@link #recyclerView} without invoking {@code notifyDataSetChanged} and removing the view holder.
 */
public class EpisodeListViewModel extends PageItemViewModel {

    /**
     * Starts from the defaultTrailerSize constructor argument (0f through the shorter constructor)
     * and is only read back through getItemScale.
     */
    private float itemScale;
    /**
     * Taken from the series item's position, or from the series id when there is no series item,
     * or Integer.MIN_VALUE when both are missing.
     */
    private int watchPosition;
    /**
     * Handed to each episode card as its episode label format.
     */
    protected @Nullable String headerTitle;
    protected @Nullable String seasonLabelFormat;
    /**
     * Decides whether each episode card shows its season label first.
     */
    protected boolean compact;
    private String episodeDescription;
    @NonNull
    private ExpirationType expirationType = ExpirationType.EXPIRATION;
    /**
     * Holds the series item's source URL when it has one; a non-empty value is written as the
     * thumbnail URL of every episode account once that episode's progress arrives.
     */
    String trailerTitle = "";
    /**
     * Banner card for the series item; it is placed first in the carousel only outside
     * GEN_VID_STYLE and when the request manager supports the feature.
     */
    private @Nullable
    CarouselPackshotItemViewModel featuredItem;
    /**
     * Every entry of the series, trailers included; carousel building and carouselIndexOfEpisode
     * index into this list.
     */
    private @Nullable
    List<MediaTitle> episodes;
    /**
     * Read when each episode card is created, so changing it later affects only cards built
     * afterward.
     */
    private boolean available = false;
    /**
     * Cache of the built cards; once non-empty, getCarouselItems returns it instead of rebuilding,
     * so card positions and view ids stay stable.
     */
    private @Nullable
    ArrayList<PackshotViewModel> carouselItems;
    // used to hold a reference to our SeriesEpisodeCarouselItemViewModels
    private ArrayList<TransactionStore> episodeItems;
    /**
     * One metadata record per entry in episodes, trailers included, so index i here matches index
     * i there; this is the request list for fetchTitleDetails.
     */
    private ArrayList<ContentDetails> episodeRecords;
    /**
     * The list registered by the view holder; scrolling and focus steps do nothing while it is
     * null.
     */
    private @Nullable
    RecyclerView recyclerView;
    private final String logTag = EpisodeListViewModel.class.getSimpleName();
    /**
     * The entry treated as first: its card gets the episode description as subtitle and, when no
     * banner took it, the focus view.
     */
    private final int defaultIndex = 0;
    private final String errorMessagePrefix = "Error occurred when requesting episode data for: ";
    private final String nullManagerMessage = "Error, content manager is null when trying to update episodes.";
    /**
     * Chooses banner visibility, packshot type, whether card metadata is requested, whether focus
     * is restored, and episode number visibility.
     */
    private CardStyle displayStyle;
    /**
     * Carousel index of the card that last got a selection state; -1 means none yet, so nothing is
     * cleared on the first change.
     */
    private int lastFocusedIndex = -1;

    /**
     * @param item PageItem
     * @param page The originating Page object
     */
    public EpisodeListViewModel(SeriesPageItem item, Page page, int sectionIndex, CardStyle displayStyle) {
        // Delegates with a default item scale of 0f.
        this(item, page, sectionIndex, 0f, displayStyle);
    }

    /**
     * @param item   SeriesPageItem
     * @param page   The originating Page object
     * @param defaultTrailerSize the initial item scale
     */
    public EpisodeListViewModel(SeriesPageItem item, Page page, int sectionIndex, float defaultTrailerSize, CardStyle displayStyle) {
        super(item, page, sectionIndex);

        // Without a series item there is no banner, so the watch position falls back to the series
        // id.
        if (item.getSeriesItem() == null) {
            this.watchPosition = item.getSeriesId() == null ? Integer.MIN_VALUE : item.getSeriesId();
        } else {
            // The banner uses index 0 and the series-banner layout.
            this.featuredItem = new CarouselPackshotItemViewModel(item.getSeriesItem(), page, defaultIndex);
            this.featuredItem.setLayoutStyle(CarouselPackshotItemViewModel.LayoutStyle.SERIES_BANNER);
            this.watchPosition = item.getSeriesItem().getPosition();
            if (!NetworkHelper.isNullOrEmptyString(item.getSeriesItem().getSourceUrl())) {
                this.trailerTitle = item.getSeriesItem().getSourceUrl();
            }
        }

        // Looked up once here; getCarouselItems gives it as subtitle to the card at defaultIndex.
        this.episodeDescription = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.discover_tv_series_episode_description);
        this.episodes = item.getEpisodes();
        this.selectedIndex = defaultIndex;
        this.itemScale = defaultTrailerSize;
        this.displayStyle = displayStyle;
        // These copy the item's flags and labels into fields that getCarouselItems hands to each
        // card. The gridLayout field initializer further down runs before this constructor body,
        // so the value set here is kept.
        this.setAvailable(item.isExpanded2());
        this.setGridLayout(item.isLoading3());
        this.setExpirationType(item.getSortOrder());
        this.setHeaderTitle(item.getTitle4());
        this.setSeasonLabelFormat(item.getSubtitle());
        this.setCompact(item.isCached());
        // Notifies bound views so they read the values just set.
        this.notifyChange();
    }

    /**
     * Focus the watch next episode on the UI thread when there are carousel items.
     */
    private void refreshItemsOnUi() {
        Activity activity = PageRegistry.getCore().getActivity();

        // Nothing to focus before the carousel is built or while no activity is available.
        if (getCarouselItems() == null || getCarouselItems().isEmpty() || activity == null) {
            return;
        }

        // Focus is changed on the UI thread because callers may run inside session callbacks.
        activity.runOnUiThread(() -> {
            // Focus the user to the episode based on their locations in the PageItem's data
           focusWatchNextEpisode();
        });
    }

    /**
     * Load the episode records for the Series Episodes.
     *
     * @param launchTrailer run after the episode data is refreshed
     */
    private void fetchEpisodes(@Nullable Runnable launchTrailer) {
        // Needs getCarouselItems(Context, View, String) to have run first, because it reads the
        // episodeRecords and carousel list built there. Without a session nothing is requested and
        // launchTrailer never runs.
        if (PageRegistry.getCore().getAppSession() == null) {
            Logger2.logError(logTag, nullManagerMessage);
            return;
        }

        // Request the necessary metadata for each episode
        PageRegistry.getCore().getAppSession().fetchTitleDetails(episodeRecords, new Callback<ArrayList<TransactionStore>>() {
            // Replaces the placeholder episodeItems with the fetched ones and requests progress
            // for each; the gate's onComplete then pushes the results into the cards.
            @Override
            public void onSuccess(ArrayList<TransactionStore> response, RequestKind requestKind) {
                // Counts one expected result per fetched episode; onComplete is its completion
                // hook.
                CompletionGate carouselBatchCompletionGate = new CompletionGate() {
                    @Override
                    public void onComplete() {
                        // Each fetched episode is matched to its card through
                        // carouselIndexOfEpisode; an index of -1 means no card and the episode is
                        // skipped.
                        for (int i = 0; i < episodeItems.size(); i++) {

                            // Map episode i to the carousel position of the view model built
                            // from it, past any featured banner and trailers. A trailer has no
                            // episode view model and is skipped.
                            final int index = carouselIndexOfEpisode(i);

                            PackshotViewModel packshotModel = index < 0 ? null : getCarouselItems().get(index);

                            if (packshotModel instanceof EpisodeCarouselItemViewModel) {
                                EpisodeCarouselItemViewModel episodeItem = (EpisodeCarouselItemViewModel) packshotModel;
                                episodeItem.setPageContent(episodeItems.get(i));
                                // Cards start with setCompleted(true) when built; this flips them
                                // to false once their page content is set.
                                episodeItem.setCompleted(false);
                            }
                        }

                        // Runs only after every card has been updated, so the focus targets carry
                        // their new data.
                        if (launchTrailer != null) {
                            launchTrailer.run();
                        }
                    }
                };

                // The response order is treated as the episode order; index i is also passed to
                // carouselIndexOfEpisode.
                episodeItems = response;

                for (int i = 0; i < episodeItems.size(); i++) {
                    // Registered before the request is made, so every progress reply has an
                    // expected slot.
                    carouselBatchCompletionGate.expectOne();
                    // Copy of i captured by the callback, which may run after the loop has moved
                    // on.
                    final int index = i;
                    final int carouselIndex = carouselIndexOfEpisode(i);
                    PackshotViewModel packshotModel = carouselIndex < 0 ? null : getCarouselItems().get(carouselIndex);

                    if (packshotModel instanceof EpisodeCarouselItemViewModel) {
                        EpisodeCarouselItemViewModel episodeItem = (EpisodeCarouselItemViewModel) packshotModel;
                        // Each card gets a copy of the fetched episodes from its own onward; with
                        // 4 episodes, episode 1 gets episodes 1 to 3.
                        episodeItem.setRelatedItems(new ArrayList<>(episodeItems.subList(i, episodeItems.size())));
                    }

                    PageRegistry.getCore().getSettingsStore().fetchProgress(episodeItems.get(i).getAccount().getProductId(), new Callback<ScheduleEntry>() {
                        @Override
                        public void onSuccess(ScheduleEntry response, RequestKind requestKind) {
                            if (!NetworkHelper.isNullOrEmptyString(trailerTitle)) {
                                episodeItems.get(index).getAccount().setThumbnailUrl(trailerTitle);
                            }

                            // Attaches the returned progress to this episode's account before the
                            // result is counted.
                            episodeItems.get(index).getAccount().setPlaybackStats(response);
                            carouselBatchCompletionGate.recordResult(true);
                        }

                        @Override
                        public void onProgress(ScheduleEntry response, RequestKind requestKind) {
                            // Nothing to do here
                        }

                        // Errors are also recorded as results, so one failed progress lookup does
                        // not hold up the gate; that episode keeps whatever stats it had.
                        @Override
                        public void onError(ErrorType errorType, String message, int errorCode, Exception e, RequestKind requestKind) {
                            // Nothing to do here, continue with the data we have.
                            carouselBatchCompletionGate.recordResult(true);
                        }
                    });
                }

                // Called after all progress requests have been issued, signalling that no further
                // expectOne calls follow.
                carouselBatchCompletionGate.markDone();
            }

            @Override
            public void onProgress(ArrayList<TransactionStore> response, RequestKind requestKind) {
                // Nothing to do here
            }

            @Override
            public void onError(ErrorType errorType, String message, int errorCode, Exception e, RequestKind requestKind) {
                // On failure the gate is never created, so no card is updated and launchTrailer
                // does not run.
                Logger2.logError(logTag, errorMessagePrefix + " " + errorType);
                // Nothing to do here, there will
                // be no records for an episode to play if this happens.
            }
        });
    }

    /**
     * Scrolls to and focuses a specific episode on the UI thread.
     *
     * @param position to scroll to
     * @param playOnFocus if the episode should be played
     */
    private void scrollToEpisode(int position, boolean playOnFocus) {
        Activity activity = PageRegistry.getCore().getActivity();

        // Without an activity there is no UI thread to post to, so nothing scrolls.
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            scrollAndFocus(position, playOnFocus);
        });
    }

    /**
     * Scrolls the list to the given item and focuses it once the scroll has been processed.
     *
     * @param position item to scroll & focus to
     */
    private void scrollAndFocus(int position, boolean openPage) {
        if(getRecyclerView() != null) {
            // scrollToPosition only requests the scroll; posting the focus step lets the list lay
            // out the target first, since findViewById finds only attached views.
            getRecyclerView().scrollToPosition(position);

            getRecyclerView().post(() -> focusEpisodeView(position, openPage));
        }
    }

    /**
     * Once the recycler view has processed the scroll event we should be all set to focus to the
     * desired view.
     *
     * @param position item to focus.
     */
    private void focusEpisodeView(int position, boolean jumpToPlayback) {
        if(getRecyclerView() != null) {
            // The view is found by the card's view id rather than adapter position; a null card
            // falls back to NO_POSITION as the id, which matches no view.
            int viewPosition = getCarouselItems().get(position) != null ? getCarouselItems().get(position).getViewId() : RecyclerView.NO_POSITION;
            View view = getRecyclerView().findViewById(viewPosition);

            if (view != null) {
                view.requestFocus();

                // When set, the card's page opens right after it gains focus, as for a Watch Next
                // match.
                if (jumpToPlayback) {
                    getCarouselItems().get(position).openPage();
                }
            } else {
                Logger2.logError(logTag, "updateEpisodeFocus() - " + "Attempted to update focus on a null view");
            }
        }
    }

    /**
     * Only GEN_VID_STYLE restores focus. If the model was not loaded when the carousel was built,
     * the Watch Next or most-recent-watch logic picks the target; otherwise the selected index
     * saved at build time is scrolled to without opening it.
     */
    private void restoreFocus(boolean loaded, int selectedIndex) {
        if (displayStyle.equals(CardStyle.GEN_VID_STYLE)) {
            if (!loaded) {
                refreshItemsOnUi();
            } else {
                scrollToEpisode(selectedIndex, false);
            }
        }
    }

    /**
     * Used after a scroll-triggered refetch to reapply the Watch Next or most-recent-watch focus.
     */
    private void refreshFocusIfGenVid() {
        if (displayStyle.equals(CardStyle.GEN_VID_STYLE)) {
            refreshItemsOnUi();
        }
    }

    /**
     * True when the item metadata's position equals the product id of the fetched episode at
     * index; it reads episodeItems, so it needs fetched data.
     */
    private boolean matchesWatchNext(SeriesPageItem item, int index) {
        return item.getMetadata().getPosition() == episodeItems.get(index).getAccount().getProductId();
    }

    /**
     * Linear search by reference identity: returns the carousel index of the episode card whose
     * item data is the very MediaTitle at episodeIndex, or -1 if there is none, as for a trailer
     * entry. With a banner and episodes E0 and E1, index 1 maps to carousel position 2.
     */
    private int carouselIndexOfEpisode(int episodeIndex) {
        for (int c = 0; c < getCarouselItems().size(); c++) {
            if (getCarouselItems().get(c) instanceof EpisodeCarouselItemViewModel
                    && ((EpisodeCarouselItemViewModel) getCarouselItems().get(c)).getItemData() == getEpisodes().get(episodeIndex)) {
                return c;
            }
        }
        return -1;
    }

    /**
     * Attempts to locate the episode selected by the end of a Watch Next series
     * and focuses it, otherwise focuses the most recently watched position.
     */
    private void focusWatchNextEpisode() {
        try {
            boolean located = false;
            int position = 0;

            SeriesPageItem seriesPageItem = (SeriesPageItem) item;

            // A positive metadata position marks a pending Watch Next target.
            if (seriesPageItem.getMetadata() != null && seriesPageItem.getMetadata().getPosition() > 0) {
                OptionalInt finding = IntStream.range(0, episodeItems.size()).filter(r -> matchesWatchNext(seriesPageItem, r)).findFirst();

                if (finding.isPresent()) {
                    // Converted to a carousel index; -1 leaves located false, so the
                    // most-recent-watch fallback is used.
                    position = carouselIndexOfEpisode(finding.getAsInt());
                    located = position >= 0;
                }

                Logger2.logDebug(logTag, "WatchNext found episode " + seriesPageItem.getMetadata().getPosition() + " at " + position);
                // Cleared so the Watch Next jump happens once; later calls use the most recent
                // watch info.
                seriesPageItem.setMetadata(null);
            }

            if (located) {
                // Scrolls to the match and then opens its page.
                scrollToEpisode(position, true);
            } else {
                MostRecentWatchInfo mrw = item.getContent();
                if (mrw != null) {
                    // The item position is used directly as a carousel position.
                    int selected = mrw.getItemPosition();
                    if (mrw.isAllItemsWatched()) {
                        // When everything was watched, the last card is chosen: with 5 cards,
                        // position 4.
                        selected = getCarouselItems().size() - 1;
                    }

                    scrollToEpisode(selected, false);
                }
            }
        } catch (Exception e) {
            // The catch covers failed casts and null lists reached inside this method; the posted
            // scroll and focus steps run later, outside it.
            Logger2.logError(logTag, "Focus to episode by position error: " + e.getMessage());
        }
    }

    public void setRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setItemScale(float itemScale) {
        this.itemScale = itemScale;
    }

    public void setFeaturedItem(CarouselPackshotItemViewModel featuredItem) {
        this.featuredItem = featuredItem;
    }

    public void setWatchPosition(int location) {
        this.watchPosition = location;
    }

    public void setGridLayout(boolean gridLayout) {
        this.gridLayout = gridLayout;
    }

    @Nullable
    public List<MediaTitle> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(@Nullable List<MediaTitle> episodes) {
        this.episodes = episodes;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public @Nullable ArrayList<PackshotViewModel> getCarouselItems() {
        return carouselItems;
    }

    public void setCarouselItems(ArrayList<PackshotViewModel> carouselItems) {
        this.carouselItems = carouselItems;
    }

    public String getSeasonLabelFormat() {
        return seasonLabelFormat;
    }

    public void setSeasonLabelFormat(String seasonLabelFormat) {
        this.seasonLabelFormat = seasonLabelFormat;
    }

    public String getEpisodeDescription() {
        return episodeDescription;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @NonNull
    public ExpirationType getExpirationType() {
        return expirationType;
    }

    public void setEpisodeDescription(String episodeDescription) {
        this.episodeDescription = episodeDescription;
    }

    public void setExpirationType(@NonNull ExpirationType expirationType) {
        this.expirationType = expirationType;
    }

    /**
     * With a first episode, the tab is a ContentTabViewModel labelled by its year when metadata
     * exists and the year is not Integer.MIN_VALUE, otherwise by index + 1, so tab 0 reads 1.
     * Without a series item or first episode, the base tab gets the same index + 1 label.
     */
    @Override
    public TabViewModel createTabViewModel(String tag, int index) {
        TabViewModel title = null;

        PageItem item = getItem();

        if (item instanceof SeriesPageItem) {
            MediaTitle firstEpisode = ((SeriesPageItem) item).getFirstEpisode();

            if (firstEpisode != null) {
                title = new ContentTabViewModel(tag, index, firstEpisode);
                // Create the tab label if the items are needed by season groups
                if (firstEpisode.getMetadata() != null && firstEpisode.getYear() != Integer.MIN_VALUE) {
                    title.setLabel(title.labelAt(firstEpisode.getYear()));
                }
                else {
                    // Create a generic number of tabs if the episodes are out of order or not in a grouping
                    title.setLabel(title.labelAt(title.getIndex() + 1));
                }
            }
        }

        if (title == null)
        {
            // Create a generic number of tabs if the episodes are out of order or not in a grouping
            title = super.createTabViewModel(tag, index);
            title.setLabel(title.labelAt(title.getIndex() + 1));
        }

        return title;
    }

    public ArrayList<TransactionStore> getEpisodeItems() {
        return episodeItems;
    }

    public void setEpisodeItems(ArrayList<TransactionStore> episodeItems) {
        this.episodeItems = episodeItems;
    }

    /**
     * @param available the availability flag passed to the episode items
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * @return the availability flag passed to the episode items
     */
    public boolean isAvailable() {
        return available;
    }

    /**
     * Create and cache carousel items for the episode list.
     *
     * @param context the current context
     * @param view for focus when needed
     * @param tag that represents the page caller
     * @return episode carousel items if any
     */
    @Override
    public ArrayList<PackshotViewModel> getCarouselItems(Context context, View view, String tag) {
        // Used only when building. When there are no episodes it is returned empty without being
        // cached, so a later call tries again.
        ArrayList<PackshotViewModel> carouselItems = new ArrayList<>();

        if (this.carouselItems != null && this.carouselItems.size() > 0) {
            return this.carouselItems;
        }

        if (getEpisodes() == null || getEpisodes().size() == 0) {
            return carouselItems;
        }

        // Set when the banner takes the focus view, so the first card does not also take it.
        boolean carouselDrawn = false;

        if (getFeaturedItem() != null && PageRegistry.getCore().getRequestManager().supportsFeature() && displayStyle != CardStyle.GEN_VID_STYLE) {
            getFeaturedItem().setFocusView(view);
            carouselItems.add(getFeaturedItem());
            carouselDrawn = true;
        }

        // Organize the records from the episode objects
        episodeRecords = new ArrayList<>();

        for (MediaTitle item : getEpisodes()) {
            episodeRecords.add(item.getMetadata());
        }

        // Create the Episode Carousel
        episodeItems = new ArrayList<>(); // pre-initialize for easier updating later
        // Each entry adds a trailer card, nothing, or an episode card, so carousel positions can
        // differ from episode indexes.
        for (int i = 0; i < getEpisodes().size(); ++i) {
            final MediaTitle episode = getEpisodes().get(i);

            // Add a trailer or a normal episode item
            if (episode.getKind() == Product.ItemType.TRAILER) {
                // Only add the trailer if its trailer list is not empty
                if (episode.getMetadata() != null && !episode.getMetadata().getTrailers().isEmpty()) {
                    // The trailer card gets a page config built from the entry's metadata, using
                    // its first trailer and its trailer URL.
                    PageConfig trailerPage = new PageConfig();
                    trailerPage.setUpdateMode(PageConfig.UpdateMode.UPDATE_WITH_METADATA);
                    trailerPage.setMetadata(episode.getMetadata());
                    trailerPage.setSelectedIndex(episode.getProductId());
                    ContentDetails.Warning trailer = episode.getMetadata().getTrailers().get(0);
                    SeriesTrailerViewModel trailerVM = new SeriesTrailerViewModel(page, i, episode.getProductId(), trailer.getId(), trailerPage, episode.getMetadata().getTrailerUrl());
                    // The default subtitle is the trailer string; the entry at defaultIndex gets
                    // the episode description instead.
                    trailerVM.setTrailerSubtitle(PageRegistry.getCore().getStringResources().get(StringResources.StringKey.details_trailer));
                    if (i == defaultIndex) {
                        trailerVM.setTrailerSubtitle(getEpisodeDescription());
                        if (PageRegistry.getCore().getRequestManager().supportsFeature() && !carouselDrawn) {
                            trailerVM.setFocusView(view);
                        }
                    }
                    carouselItems.add(trailerVM);
                }
            } else {
                // Add a single episode to the carousel
                TransactionStore device = new TransactionStore(episode.getMetadata());
                // episodeItems gets its own TransactionStore, separate from the one given to the
                // card; fetchEpisodes later replaces this whole list.
                episodeItems.add(new TransactionStore(episode.getMetadata()));

                // DISCOVER_TV_STYLE gets the discover packshot type; every other style gets the
                // generic one.
                PackshotViewModel.PackshotType carouselType = displayStyle == CardStyle.DISCOVER_TV_STYLE ? PackshotViewModel.PackshotType.EPISODE_DISCOVER_TV : PackshotViewModel.PackshotType.EPISODE_GENERIC;
                // carouselItems.size() is the position this card will take; after a banner, the
                // first card is at 1.
                EpisodeCarouselItemViewModel episodeVM = new EpisodeCarouselItemViewModel(this, page, episode, device, carouselItems.size(), displayStyle, carouselType, isAvailable(), isGridLayout(), getExpirationType());
                episodeVM.setMetadataRequested(displayStyle == CardStyle.GEN_VID_STYLE);
                episodeVM.setEpisodeLabelFormat(getHeaderTitle());
                episodeVM.setSeasonLabelFormat(getSeasonLabelFormat());
                episodeVM.setLabelSeasonFirst(isCompact());
                // Stays completed until onComplete sets it to false after its page content
                // arrives.
                episodeVM.setCompleted(true);

                if (i == defaultIndex) {
                    episodeVM.setSubtitle(getEpisodeDescription());
                    if (PageRegistry.getCore().getRequestManager().supportsFeature() && !carouselDrawn) {
                        episodeVM.setFocusView(view);
                    }
                }

                // Pass the records from this episode onward.
                episodeVM.setEpisodes(new ArrayList<>(getEpisodeRecords().subList(i, getEpisodeRecords().size())));

                // Pass the page caller tag as the title when required
                if (shouldDisplay()) {
                    episodeVM.setTitle(tag);
                }

                carouselItems.add(episodeVM);
            }
        }

        // Cached before the fetch starts, because fetchEpisodes and carouselIndexOfEpisode read
        // this list.
        setCarouselItems(carouselItems);

        // Loaded flag and selected index are captured now, so the async callback restores focus
        // from these values rather than from ones later changed by onResume or onPause.
        boolean loaded = isLoaded();
        int selectedIndex = getSelectedIndex();

        // Fetch all series episode data, then restore the focus
        fetchEpisodes(() -> {
            restoreFocus(loaded, selectedIndex);
        });

        // Cards are returned at once; their fetched data and progress arrive later.
        return carouselItems;
    }


    public void setEpisodeRecords(ArrayList<ContentDetails> episodeRecords) {
        this.episodeRecords = episodeRecords;
    }

    public ArrayList<ContentDetails> getEpisodeRecords() {
        return episodeRecords;
    }

    /**
     * sectionIndex is used as a carousel index, so the carousel must already be built.
     */
    @Override
    public void onItemClicked(@Nullable Activity activity, int sectionIndex, @Nullable SelectionCallback callback) {
        // Open the page of the clicked item
        carouselItems.get(sectionIndex).openPage();
    }

    /**
     * @return The recyclerView displaying the carousel items.
     */
    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void releasePlayer() {
        // Each card runs its pending actions before the base class releases the player.
        if (carouselItems != null) {
            for (PackshotViewModel itemViewModel : carouselItems) {
                itemViewModel.runPendingActions();
            }
        }

        super.releasePlayer();
    }

    public float getItemScale() {
        return itemScale;
    }

    @Override
    public void onSelectionChanged(boolean hasFocus, int sectionIndex, SelectionCallback callback) {
        super.onSelectionChanged(hasFocus, sectionIndex, callback);

        // sectionIndex must be below the list size; otherwise nothing changes. Moving from card 2
        // to card 3 sends false to 2, then hasFocus to 3.
        if (carouselItems != null && sectionIndex < carouselItems.size()) {
            if (lastFocusedIndex > -1) {
                carouselItems.get(lastFocusedIndex).submitItemState(false, false, callback);
            }

            carouselItems.get(sectionIndex).submitItemState(hasFocus, false, callback);
            lastFocusedIndex = sectionIndex;
        }
    }

    /**
     * @return The featured carousel item
     */
    public @Nullable
    CarouselPackshotItemViewModel getFeaturedItem() {
        return featuredItem;
    }

    public int getWatchPosition() {
        return watchPosition;
    }

    public boolean isCompact() {
        return compact;
    }

    /**
     * Loaded state is the inherited selectable flag set by onResume and onPause.
     */
    public boolean isLoaded() {
        return selectable;
    }

    @Override
    public void onScrolled(PageAdapter2 adapter, long position) {
        // Refetches all episode data on each scroll notice; in GEN_VID_STYLE the focus is then
        // applied again.
        fetchEpisodes(() -> {
            refreshFocusIfGenVid();
        });
    }

    @Bindable
    public boolean isEpisodeNumberVisible() {
        // Episode numbers are hidden only for GEN_VID_STYLE.
        switch (displayStyle) {
            case GEN_VID_STYLE:
                return false;
            default:
                return true;
        }
    }

    private boolean gridLayout = false;
    public boolean isGridLayout() {
        return gridLayout;
    }

    @Override
    public void onResume(){
        // On resume the model counts as loaded and the selection returns to the first entry.
        selectable = true;
        selectedIndex = defaultIndex;

    }

    @Override
    public void onPause(){
        selectable = true;
        // On pause the selection moves to the last entry, trailers counted: 6 entries give 5, no
        // list gives 0, and an empty list gives -1.
        selectedIndex = getEpisodes() == null ? defaultIndex : getEpisodes().size() - 1;
    }


    /**
     * View holder for the {@link EpisodeListViewModel} item.
     */
    public static class EpisodeViewHolder extends PageItemViewModel.ViewModelHolder {

        private final PageBinding binding;
        /**
         * Recreated on every bind from the adapter params.
         */
        private CarouselAdapter adapter;

        public EpisodeViewHolder(PageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(@NonNull AdapterParams params) {
            if (params.getViewModel() instanceof EpisodeListViewModel) {
                EpisodeListViewModel viewModel = (EpisodeListViewModel) params.getViewModel();

                // Update the binding and any watchers
                binding.setPageItemViewModel(viewModel);
                // Runs pending bindings so the bound views are current before the list is
                // configured.
                binding.executePendingBindings();

                // Create our adapter
                adapter = CarouselAdapter.create(params);

                // Portrait uses the vertical list with the banner bound; any other orientation
                // uses the horizontal grid.
                if (binding.getRoot().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (viewModel.getFeaturedItem() != null) {
                        binding.setCarouselViewModel(viewModel.getFeaturedItem());
                    }

                    binding.executePendingBindings();

                    RecyclerView recyclerView = binding.recyclerView;
                    if (recyclerView != null) {
                        viewModel.setRecyclerView(recyclerView);
                        recyclerView.setLayoutManager(new Utility.FixedLinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(adapter);

                        View overlayLayout = binding.overlayLayout;
                        if (overlayLayout != null) {
                            // A tap on the overlay opens the page of the carousel view model bound
                            // to this binding, which is the featured item when one was set.
                            overlayLayout.setOnClickListener(this::onPlayClick);
                        }

                        // Restore the scroll position when the positions match
                        RecyclerView.LayoutManager llm = recyclerView.getLayoutManager();
                        // When the span count equals the top padding value, the bottom padding
                        // value is taken as the position to restore.
                        if(params.getSpanCount() == params.getPaddingTop() && llm != null) {
                            llm.scrollToPosition(params.getPaddingBottom());
                        }
                    }
                } else {
                    HorizontalGridView gridView = binding.horizontalGrid;
                    if (gridView != null) {
                        // The grid is registered so that focus steps scroll it.
                        viewModel.setRecyclerView(gridView);

                        if(viewModel.getRecyclerView() != null) {
                            viewModel.getRecyclerView().setAdapter(adapter);

                            // Preserve the user's focus if updating the data set otherwise
                            if(params.getSpanCount() == params.getPaddingTop() && params.getPaddingBottom() != Integer.MIN_VALUE) {
                                viewModel.getRecyclerView().scrollToPosition(params.getPaddingBottom());
                            } else {
                                // Otherwise the grid scrolls to the selected index set by onResume
                                // or onPause.
                                viewModel.getRecyclerView().scrollToPosition(viewModel.getSelectedIndex());
                            }
                        }
                    }
                }
            } else {
                // Any other view model type is only logged and leaves the binding unchanged.
                logInvalidModel(EpisodeViewHolder.class.getSimpleName(), params.getViewModel().getClass().getSimpleName());
            }
        }

        private void onPlayClick(View view) {
            // Reads the carousel view model from the binding at click time.
            binding.getCarouselViewModel().openPage();
        }
    }
}
