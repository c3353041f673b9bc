/*
 * Details page for a TV title, built on MovieDetailsFragment, with a tab bar holding a Details
 * tab, an Episodes tab when titleViewModel reports seasons, and an Extras tab once offerings are
 * loaded. For a series, requestSeriesMetadata loads the season list and requestSeasons fetches one
 * season at a time, each after the previous one finishes; every episode's schedule entry is then
 * fetched to choose where to resume. titleViewModel is the same object as the base viewModel, and
 * seasons, seasonEpisodes and shownSeason hold the season list, the cards per season index and the
 * season on show. Network callbacks post view work to the UI thread.
 */
package com.obratia.bravialounge.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.TDP2.TabItem;
import com.obratia.bravialounge.adapters.SeasonAdapter;
import com.obratia.bravialounge.adapters.TabAdapter;
import com.obratia.bravialounge.databinding.GridListBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.PlaybackHelper2;
import com.obratia.bravialounge.viewmodels.EpisodeTitleViewModel;
import com.obratia.bravialounge.viewmodels.ItemDetailViewModel;
import com.obratia.bravialounge.viewmodels.LabelViewModel;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.Label;
import com.obratia.core.data.Offering;
import com.obratia.core.data.ScheduleEntry;
import com.obratia.core.DataSource2;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.adapters.GenreAdapter;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui_page.views.EdgeSpacingDecoration;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Both adapters are created with this fragment as their listener; onItemFocused handles the
 * episode cards and onItemFocusChanged the offering cards.
 */
public class TvDetailsFragment extends MovieDetailsFragment implements TabAdapter.TabListener, SeasonAdapter.SeasonListener {

    public static final String TAG10 = "Q0";
    private static final float GRID_SPACING_DP = 7.34f;
    /**
     * Used with low-edge window alignment and a zero pixel offset, so the focused episode row sits
     * 14.5 percent down the grid.
     */
    private static final float WINDOW_OFFSET_PERCENT = 14.5f;
    /**
     * The first tab added in onCreateView is the Details tab, so index 0 selects it;
     * onItemFocusChanged also uses this value as a plain 0 bound.
     */
    private static final int INITIAL_TAB_INDEX = 0;

    private final int visibleTabCount = 3;
    protected TitleDetailsViewModel titleViewModel;
    protected LinearLayout scrollContainer;
    private LinearLayout focusLayout;
    private ConstraintLayout headerLayout;
    protected com.obratia.bravialounge.TDP2.TabController tabController;
    protected ViewGroup tabContainer;
    /**
     * Holds the offering cards filled in loadVamItems and shown in the Extras tab's horizontal
     * grid.
     */
    private TabAdapter seasonAdapter;
    /**
     * Holds the episode cards of the shown season; SeasonEpisodesCallback replaces it with
     * titleViewModel's adapter when it binds, and getEpisodesFrom builds playback lists from it.
     */
    private SeasonAdapter extrasAdapter;
    /**
     * Number of offering cards after the last bind; onItemFocusChanged uses it to limit which
     * neighbouring cards get their image back.
     */
    private int itemCount = 0;
    /**
     * The series' seasons in its order, each one's episode cards once they are in (by the season's place), the
     * season whose episodes the Episodes tab shows, and that tab's binding, whose list holds a button for each season.
     */
    private final ArrayList<ContentDetails> seasons = new ArrayList<>();
    /**
     * Keys start at 0; a missing key means that season's response has not arrived yet or failed.
     */
    final SparseArray<ArrayList<EpisodeTitleViewModel>> seasonEpisodes = new SparseArray<>();
    /**
     * Starts at 0, so the first season's cards are bound as soon as they arrive; showSeason
     * changes it.
     */
    int shownSeason = 0;
    private GridListBinding episodesBinding;
    private LinearLayout detailsView;
    /**
     * Set by every setLoading call and cleared after one onAfterPlayback pass.
     */
    private boolean pendingRefresh = false;

    /**
     * SeasonEpisodesCallback is a separate class, so these static helpers give it access to
     * private members of the fragment.
     */
    static SeasonAdapter getExtrasAdapter(TvDetailsFragment fragment) {
        return fragment.extrasAdapter;
    }

    static void setExtrasAdapter(TvDetailsFragment fragment, SeasonAdapter adapter) {
        fragment.extrasAdapter = adapter;
    }

    static void requestScheduleEntryFor(TvDetailsFragment fragment, ContentDetails content,
                                        BaseSession.CompletionGate gate) {
        fragment.requestScheduleEntry(content, gate);
    }

    // Key listener for tab buttons: D-pad up leaves the tab bar
    protected void setTabKeyListener(TextView tab) {
        View contentContainer = rootView.findViewById(R.id.playerDetailsScrollLayout);

        // The listener is attached only when the tab, the view model, the button row and the
        // scroll layout all exist; otherwise the tab keeps the default key handling.
        if (tab != null && titleViewModel != null && focusLayout != null &&
                contentContainer != null) {
            tab.setOnKeyListener((v, keyCode, event) ->
                    handleUpKey(contentContainer, v, keyCode, event));

        }
    }

    // Listen for DPAD up press
    private boolean handleUpKey(View contentContainer,
                                View tab,
                                int keyCode,
                                KeyEvent event) {
        // Only the key-down of D-pad up is consumed: the button row shrinks to its content, the
        // details panel collapses, tab focus clears and the Details tab is selected. Any other key
        // returns false and falls through.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            ViewHelpers.setLayoutHeight(focusLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleViewModel.hideDetailsLayout(contentContainer, headerLayout);
            titleViewModel.setExpanded(false);
            tabController.unfocusAll();
            tabController.select(INITIAL_TAB_INDEX);
            return true;
        }
        return false;
    }

    // Keep D-pad up focus on each of the given views
    @Override protected void setNextFocusUpAll(View[] upViews) {
        for (View upView : upViews ) {
            // Null entries are skipped, so callers may pass views that the layout lacks.
            if (upView != null) {
                upView.setNextFocusUpId(upView.getId());
            }
        }
    }

    // Fetch metadata for the series and its seasons
    // Execute the provided completion callback after set-up is complete
    public void requestSeriesMetadata(@Nullable Runnable completion) {
        try {
            // The response's second value is the season list; its order decides each season's
            // index, which is the key for its cards and the number on its button.
            BraviaAppManager.getContentManager().fetchSeriesWithEpisodes(productId,
                    new BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>>() {
                        @Override public void onSuccess(Pair<ContentDetails, ArrayList<ContentDetails>> source,
                                                        BaseSession.RequestKind requestType) {
                            MainActivity.getInstance().setSeriesId(source.first.getProductId());

                            // update the viewModel with the total number of seasons
                            titleViewModel.setSeasonCount(source.second.size());
                            // Appends to seasons; listSeasons compares its button count with this
                            // list to decide whether to rebuild.
                            seasons.addAll(source.second);
                            Activity activity = getActivity();
                            if (activity != null) {
                                // listSeasons touches views, so it is posted to the UI thread; if
                                // the Episodes tab is not inflated yet it returns early, and
                                // inflateEpisodesTab lists the seasons later.
                                activity.runOnUiThread(() -> listSeasons());
                            }

                            //  Populate individual seasons, one after another in the series' order, so that
                            //  their episodes stand in that order; the first season's fill the Episodes tab
                            requestSeasons(source.second, 0);

                            // completion runs right after the first season request is sent, not
                            // after the seasons have loaded.
                            if (completion != null) {
                                completion.run();
                            }
                        }

                        @Override
                        public void onProgress(Pair<ContentDetails, ArrayList<ContentDetails>> source,
                                             BaseSession.RequestKind requestType) {

                        }

                        @Override
                        public void onError(BaseSession.ErrorType errorType,
                                            String message,
                                            int statusCode,
                                            Exception cause,
                                            BaseSession.RequestKind requestType) {
                            Logger2.logError(TAG10, CoreUtils.formatFailureMessage(
                                    errorType,
                                    message,
                                    statusCode,
                                    cause,
                                    requestType));
                            // completion still runs on failure, so a caller waiting on it is not
                            // left hanging.
                            if (completion != null) {
                                completion.run();
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while starting the request is logged, and completion runs as it
            // does on failure.
            Logger2.logError(TAG10, "requestSeriesMetadata() - Failed due to: " + e.toString());
            if (completion != null) {
                completion.run();
            }
        }
    }

    /**
     * Walks the list in order: each season's completion requests index + 1, so only one season
     * request is pending at a time and cards arrive in series order. With 3 seasons, indexes 0, 1
     * and 2 are fetched and the call with 3 does nothing; an empty list does nothing. If starting
     * a season's request throws, its completion never runs and no later season is fetched.
     */
    private void requestSeasons(ArrayList<ContentDetails> seasons, int index) {
        if (index < seasons.size()) {
            requestSeasonMetadata(seasons.get(index), index, () -> requestSeasons(seasons, index + 1));
        }
    }

    // Fetch the episodes of a season
    private void requestSeasonMetadata(ContentDetails seasonItem, int season, @Nullable Runnable completion) {
        try {
            // The season's position in the list, not its product id, becomes the key for its
            // cards.
            BraviaAppManager.getContentManager().fetchSeasonWithEpisodes(seasonItem.getProductId(),
                    new SeasonEpisodesCallback(this, season, completion));
        } catch (Exception e) {
            Logger2.logError(TAG10, "requestSeasonMetadata() - Failed due to: " + e.toString());
        }
    }

    // Fetch the schedule entry of an episode and report the result to the gate
    private void requestScheduleEntry(ContentDetails content, BaseSession.CompletionGate gate) {
        BraviaAppManager.getUserDataManager().fetchProgress(content.getProductId(),
                new BaseSession.Callback<ScheduleEntry>() {
                    @Override
                    public void onSuccess(ScheduleEntry entry, BaseSession.RequestKind requestType) {
                        // The entry is stored on the episode itself as its playback stats, which
                        // MetadataProgressListener reads when it picks the episode to resume.
                        content.setPlaybackStats(entry);
                        gate.recordResult(true);
                    }

                    @Override
                    public void onProgress(ScheduleEntry entry, BaseSession.RequestKind requestType) {
                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType,
                                        String message,
                                        int statusCode,
                                        Exception cause,
                                        BaseSession.RequestKind requestType) {
                        // A failed fetch still reports to the gate, with false, so one missing
                        // entry does not hold back the season's result.
                        gate.recordResult(false);
                    }
                });
    }

    // Update genre and label details if available.
    @Override protected void bindProductDetails(ContentDetails source) {
        // Does nothing until both the details and the view model exist; the base bind runs first,
        // then the genres, the play button and the fixed labels.
        if (source != null && titleViewModel != null) {
            super.bindProductDetails(source);
            List<ContentDetails.Category> genres = source.getGenres();

            // Without genres the genre list is left unbound.
            if (genres != null) {
                setUpGenreAdapter(genres,
                        rootView,
                        rootView.findViewById(R.id.details_recycler_view));
            }

            updatePlayButton();
            titleViewModel.setStartOverLabel(StringManager.getText(StringManager.StringKey.details_start_from_beginning)
                    .toUpperCase());
            titleViewModel.setWatchLabel(StringManager.getText(StringManager.StringKey.avod_details_watch));
            titleViewModel.setCastLabel(StringManager.getText(StringManager.StringKey.details_cast_tdp2));
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Any call, true or false, arms the next onAfterPlayback.
        pendingRefresh = true;
        super.setLoading(loading);
    }

    @Override
    public void onAfterPlayback() {
        // The base after-playback handling runs at most once per setLoading call; a second call
        // with no setLoading in between does nothing.
        if (pendingRefresh) {
            super.onAfterPlayback();
            pendingRefresh = false;
        }
    }

    private void setupFocusListener() {
        if (headerLayout != null) {
            headerLayout.setOnFocusChangeListener((v, hasFocus) ->
                    onFocusTab(v, hasFocus));
        }
    }

    @Override
    protected ViewDataBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DataBindingUtil.inflate(inflater, R.layout.tdp2_fragment, container, false);
    }

    // Respond to focus changes on the header.
    // If gained, expand the details panel and show the tab content
    private void onFocusTab(View v, boolean hasFocus) {
        // Focus on the header expands the panel only when the tab bar has at least one label;
        // focus then moves to the first tab.
        if (hasFocus && tabController != null && !tabController.getLabels().isEmpty()) {
            titleViewModel.showDetailsLayout(rootView.findViewById(R.id.playerDetailsScrollLayout), headerLayout);
            titleViewModel.setExpanded(true);
            tabController.focusFirst();
        }
    }

    @Override protected void showRentalAvailability(boolean isAvod, DataRepository.ResultDetails details) {
        // Ad-supported titles show an end date formatted from the details' description; other
        // titles show an expiry text built from the count and the index.
        if (isAvod) {
            titleViewModel.setExpiryText(StringManager.format(
                    StringManager.StringKey.available_until_with_val,
                    (LoungeUtils.formatDate(details.getDescription()))));
        } else {
            titleViewModel.setExpiryText(StringManager.format(StringManager.StringKey.expires_in,
                    details.getCount(), details.getIndex()));
        }
    }

    @Override
    public void updateWatchlistIcon(boolean active) {
        super.updateWatchlistIcon(active);
        // The base update runs first, then the watchlist image is set to one of two drawables
        // chosen by active.
        if (active) {
            ((ImageView) requireActivity().findViewById(R.id.image_tenth)).setImageResource(R.drawable.tv_details_fragment_drawable_0106);
        } else {
            ((ImageView) requireActivity().findViewById(R.id.image_tenth)).setImageResource(R.drawable.tv_details_fragment_drawable_0104);
        }
    }

    private void setUpRecycler(RecyclerView recyclerView,
                               Context localcontext,
                               GenreAdapter adapter) {
        // Must run on the UI thread; the list scrolls horizontally, and SpacingDecoration adds the
        // gap to the right of each genre item.
        recyclerView.setLayoutManager(new LinearLayoutManager(localcontext,
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDecoration(this));
    }

    private void setUpGenreAdapter(List<ContentDetails.Category> genres,
                                    View view, RecyclerView recyclerView) {
        Context localContext = getContext();

        // The adapter is themed with GenreStyle through a wrapper context. The method stops with a
        // log on a missing view, list or activity, and nothing is built without a context.
        if (localContext != null) {
            // Wrap the context for the genre style
            Context contextThemeWrapper = new ContextThemeWrapper(localContext,
                    R.style.GenreStyle);
            GenreAdapter genreAdapter = new GenreAdapter(contextThemeWrapper, genres);

            if (view == null) {
                Logger2.logError(TAG10, "setUpGenreAdapter() failed due to no main view");
                return;
            }

            if (recyclerView == null) {
                Logger2.logError(TAG10, "setUpGenreAdapter() failed due to no recycler view");
                return;
            }

            // Get the current activity to run on UI thread
            Activity activity = getActivity();
            if (activity == null) {
                Logger2.logError(TAG10, "setUpGenreAdapter() failed due to no activity");
                return;
            }

            // Set-up is posted to the UI thread, so the list is filled after this method returns.
            activity.runOnUiThread(() ->
                setUpRecycler(recyclerView, localContext, genreAdapter));
            return;
        }
        Logger2.logError(TAG10, "setUpGenreAdapter() failed due to no context");
    }

    // Refreshes the content, then rebinds the details list and executes the completion callback
    @Override protected void requestProductRefresh(@Nullable Runnable completion) {
        List<ContentDetails> content = titleViewModel
                .getEpisodes();
        // For a series with episodes, the first episode's total episode count is copied onto the
        // title's availability before the base refresh.
        if (titleViewModel.isSeasonsVisible() && mediaItem.getMetadata() != null
                && content != null && !content.isEmpty()) {
            mediaItem.getMetadata().getAvailability()
                    .setTotalEpisodes(titleViewModel.getEpisodes().get(0).getAvailability().getTotalEpisodes());
        }
        // completion
        super.requestProductRefresh(() -> onRefreshComplete(completion));
    }

    private void onRefreshComplete(Runnable completion) {

        // The details list is rebound only when the tab controller and detailsItems both exist.
        // The caller's completion always runs and does not wait for the posted rebind.
        if (tabController != null &&
                detailsItems != null) {
            requireActivity().runOnUiThread(this::refreshGenreList);
        }
        if (completion != null) {
            completion.run();
        }
    }

    /** Shows the offerings, by image and title, in the given list of the Details tab. */
    private void bindDetailsRecycler(ArrayList<Offering> items, View root, RecyclerView recyclerView) {
        // Each offering becomes a label with an empty third value; the inherited adapter gets the
        // labels and is attached to the given list.
        ArrayList<LabelViewModel> labels = new ArrayList<>();
        for (Offering offering : items) {
            labels.add(new LabelViewModel(offering.getImageUrl(), offering.getTitle(), ""));
        }
        adapter.setItems(labels);
        recyclerView.setAdapter(adapter);
    }

    private void refreshGenreList() {
        // Reads the list from the first tab's view, the Details tab; it needs tabController and
        // detailsItems, which onRefreshComplete checks before posting this.
        RecyclerView rView = ((TabItem) tabController.getItems().get(INITIAL_TAB_INDEX)).getView()
                .findViewById(R.id.details_tab_recycler_view);
        bindDetailsRecycler(detailsItems, rootView, rView);
    }

    private void updateScrollFocus() {
        View detailsContainer = detailsView;
        if (detailsContainer == null) return;

        NestedScrollView scrollView = detailsContainer.findViewById(R.id.app_info_scroll_view);
        if (scrollView == null) return;

        // canScrollVertically(1) asks about scrolling down. When the details text cannot scroll
        // further, the view and its children become unfocusable, so D-pad moves skip them; when it
        // can, focus may enter again. Missing views make this a no-op.
        if (!scrollView.canScrollVertically(1)) {
            detailsView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            detailsView.setFocusable(false);
        } else {
            detailsView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            detailsView.setFocusable(true);
        }
    }

    private void setupTabLayout() {
        if (tabContainer == null || scrollContainer == null) return;
        // updateScrollFocus is registered with the tab controller only when both containers were
        // found in the layout.
        tabController.setListener(this::updateScrollFocus);
    }

    private void updatePlayButton() {
        // A current episode with a positive saved position overrides the stored playback position;
        // otherwise the position set earlier, for example by MetadataProgressListener, is kept.
        if (titleViewModel.getCurrentEpisode() != null
                && titleViewModel.getCurrentEpisode().getPlaybackStats() != null
                && titleViewModel.getCurrentEpisode().getPlaybackStats().getPosition() > 0) {
            titleViewModel.setPlaybackPosition(titleViewModel.getCurrentEpisode().getPlaybackStats().getPosition());
        }
        // A positive position gives the continue-playing label and applies progress, and for a
        // non-series with metadata the remaining time comes from the title's duration. Zero or
        // less gives the plain play label; for example, position 0 after a failed schedule fetch
        // shows play.
        if(titleViewModel.getPlaybackPosition() > 0L) {
            titleViewModel.setGenreLabel(StringManager
                    .getText(StringManager.StringKey.details_continue_playing)
                    .toUpperCase());
            // get the play until text
            if(!titleViewModel.isSeasonsVisible()
                    && mediaItem.getMetadata() != null) {
                titleViewModel.setTimeRemaining(mediaItem.getMetadata().getDuration());
            }
            titleViewModel.applyProgress(rootView.findViewById(R.id.tdp_progress_layout));
        } else {
            titleViewModel.setGenreLabel(StringManager
                    .getText(StringManager.StringKey.details_play)
                    .toUpperCase());
        }
        titleViewModel.setLoading(true);

    }

    @Override protected void playMovie(boolean resetSeries) {
        // A series plays from its current episode through the episode list; other titles use the
        // base playback, which alone receives resetSeries.
        if (titleViewModel.isSeasonsVisible()) {
            playCurrentEpisode();
        } else {
            super.playMovie(resetSeries);
        }
    }

    @Override protected void requestProductDetails(@Nullable Runnable completion) {
        super.requestProductDetails(completion);
        // For a series, series metadata is requested right after the base request starts, without
        // a completion and without waiting for the base request to finish.
        if (titleViewModel.isSeasonsVisible()) {
            requestSeriesMetadata(null);
        }
    }

    @Override protected void restoreFocus() {
        titleViewModel.updateWidth();
    }

    protected void onViewReady(View source) {
    }

    @Override
    protected void onTitleTreatmentLoadDone() {
        titleViewModel.setVisible(true);
    }

    @Override
    public void onItemFocused(int index, boolean hasFocus, View view) {
        // The index must be within extrasAdapter's items. The card is marked selected and expands
        // while focused; the first card's up-focus goes to the Episodes tab label, so D-pad up
        // from the top row returns to the tab.
        if (rootView == null) return;

        extrasAdapter.setSelectedPosition(index);
        if (view != null) {
            extrasAdapter.getItem(index)
                    .setExpanded(hasFocus);
            if (index == 0) {
                int upId = tabController.labelIdFor(
                        TabItem.TabType.EPISODES);
                view.setNextFocusUpId(upId);
            }
        }
    }

    @Override
    public void onItemFocusChanged(int position, boolean hasFocus, int viewId) {
        View topView = rootView.findViewById(viewId);
        // The pending position is stored even when the view is gone. The card before the focused
        // one shows its image again only when position - 1 > 0 and position < itemCount - 3; with
        // itemCount 10 that holds for positions 2 to 6. The focused card hides its own image and
        // shows its action and selection while focused.
        seasonAdapter.setPendingFocusPosition(position);
        if (position - 1 > INITIAL_TAB_INDEX && position < itemCount - 3) {
            seasonAdapter.getItem(position - 1).setImageVisible(true);
        }
        if (topView != null) {
            ItemDetailViewModel content = seasonAdapter.getItem(position);
            content.setActionVisible(hasFocus);
            content.setSelected(hasFocus);
            content.setImageVisible(false);
        }
    }

    public void onEpisodeClicked(int position) {
        // Clicks are ignored while titleViewModel is disabled; playEpisodes disables it and
        // onResume enables it again, so a second click during start-up does not start playback
        // again.
        if (titleViewModel.isEnabled()) {
            playEpisodes(getEpisodesFrom(position), true);
        }
    }

    @Override
    protected void bindMetadata(@NonNull ContentDetails content, @Nullable Runnable completion) {
        // The base bind gets no completion; this method runs completion itself once its own labels
        // are set.
        super.bindMetadata(content, null);
        // The first episode in the list feeds the item bindings; episodes are appended in season
        // order, so this is the first season's first episode.
        if (titleViewModel.getEpisodes() != null && !titleViewModel.getEpisodes().isEmpty()) {
            ContentDetails firstEpisode = titleViewModel.getEpisodes().get(0);
            titleViewModel.bindItem(firstEpisode);
        }
        if (titleViewModel.getEpisodes() != null && titleViewModel.getCurrentEpisode() != null) {
            titleViewModel.setTimeRemaining(titleViewModel.getCurrentEpisode().getDuration());
        }
        int creditCount;
        // A missing cost or a cost of 0 or 1 counts as 0, and only costs above 1 are kept. For
        // example, cost 3 shows the more-than-one-credit text with 3, while cost 1 shows the
        // one-credit text with 0.
        if (content.getAvailability().getCreditCost() != null && content.getAvailability().getCreditCost().intValue() > 1) {
            creditCount = content.getAvailability().getCreditCost();
        } else {
            creditCount = 0;
        }
        if (titleViewModel.isSeasonsVisible()) {
            titleViewModel.setErrorVisible(false);
        }
        if (creditCount > 1) {
            titleViewModel.setCountText(creditCount, StringManager.StringKey.details_more_than_one_credit_tdp2);
            titleViewModel.setRedeemLabel(StringManager.getText(StringManager.StringKey.details_redeem).toUpperCase());
        } else {
            titleViewModel.setCountText(creditCount, StringManager.StringKey.details_one_credit_tdp2);
            titleViewModel.setRedeemLabel(StringManager.getText(StringManager.StringKey.details_redeem).toUpperCase());
        }
        titleViewModel.setSeeMoreLabel(StringManager.getText(StringManager.StringKey.see_more));
        if (completion != null) {
            completion.run();
        }
    }

    // Play the episodes starting at the current episode
    public void playCurrentEpisode() {
        ContentDetails current = titleViewModel.getCurrentEpisode();
        // The index of the current episode in titleViewModel's episodes is used as a skip count
        // into extrasAdapter's cards, so the two lists have to line up; nothing plays while the
        // adapter is empty.
        int indexOf = titleViewModel.getEpisodes().indexOf(current);
        if (extrasAdapter.getItems() != null && !extrasAdapter.getItems().isEmpty()) {
            playEpisodes(getEpisodesFrom(indexOf), false);
        }
    }

    /**
     * This skips the first position items. For example, 8 items with position 3 give five episodes
     * starting at the fourth, and a value at or past the end gives an empty list.
     */
    public ArrayList<ContentDetails> getEpisodesFrom(int position) {
        return (ArrayList<ContentDetails>) extrasAdapter
                .getItems()
                .stream()
                .skip(position)
                .map(EpisodeTitleViewModel::getItem)
                .collect(Collectors.toList());

    }

    public void playEpisodes(ArrayList<ContentDetails> content, boolean watch) {
        // content must hold at least one item. The first item becomes the current episode, and the
        // view model stays disabled until onResume enables it again.
        titleViewModel.setCurrentEpisode(content.get(0));
        titleViewModel.setEnabled(false);
        titleViewModel.setLoading(false);

        PlaybackHelper2.playSeasonWithStudio((MainActivity) getActivity(),
                content.get(0).getProductId(), content, parentPageName, true, true);
    }

    /**
     * Builds the Details tab and keeps its root in detailsView for updateScrollFocus. The genre
     * list is filled from the title metadata, and the tab title comes from getSynopsis, which
     * onCreateView set to the Details tab label.
     */
    public void inflateDetailsTab(LayoutInflater inflater, ViewGroup container) {
        if (titleViewModel == null) return;

        // create the details tab and add it to the tab bar
        ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.tdp2_details, container, false);
        detailsView = (LinearLayout) binding.getRoot();
        binding.setVariable(859, titleViewModel);

        List<ContentDetails.Category> genres = null;
        if (mediaItem.getMetadata() != null) {
            genres = mediaItem.getMetadata().getGenres();
        }
        if (genres != null) {
            setUpGenreAdapter(genres,
                    binding.getRoot(),
                    binding.getRoot().findViewById(R.id.details_recycler_view));
        }
        TabItem tabItem = new TabItem(binding.getRoot(),
                titleViewModel.getSynopsis(),
                TabItem.TabType.DETAILS, AnalyticsTracker.EventName.tdp_tab_details);
        if (tabController != null) {
            // The D-pad up listener goes on the newest label, the last in the list, and only if
            // addTab accepts the tab.
            if (tabController.addTab(tabItem)) {
                TextView detailTab = (TextView) tabController.getLabels()
                        .get(tabController.getLabels().size() - 1);
                setTabKeyListener(detailTab);
            }
        }
    }

    // create the episode tab
    public void inflateEpisodesTab(LayoutInflater inflater, ViewGroup tabContainer) {
        // SeasonEpisodesCallback calls this again for each season response, so the tab is built
        // from a new binding each time.
        GridListBinding gridBinding = (GridListBinding)
                DataBindingUtil.inflate(inflater, R.layout.episodes_tab_expanded_layout,
                        tabContainer, false);
        gridBinding.setVariable(859, titleViewModel);

        TabItem tabItem = new TabItem(gridBinding.getRoot(),
                titleViewModel.getEpisodesTabTitle(),
                TabItem.TabType.EPISODES,
                AnalyticsTracker.EventName.tdp_tab_episodes);

        if (tabController != null
                && tabController.addTab(tabItem)) {
            VerticalGridView gridView = gridBinding.gridView;
            // Aligns scrolling to the top edge, with no pixel offset and only the percentage
            // offset.
            gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_LOW_EDGE);
            gridView.setWindowAlignmentOffset(0);
            gridView.setWindowAlignmentOffsetPercent(WINDOW_OFFSET_PERCENT);

            TextView episodesTab = (TextView) tabController.getLabels().get(tabController.getLabels().size() - 1);
            setTabKeyListener(episodesTab);

            // D-pad up from the grid or from its root goes to the Episodes label.
            gridView.setNextFocusUpId(episodesTab.getId());
            gridBinding.getRoot().setNextFocusUpId(episodesTab.getId());
            // The binding is kept only when addTab accepts the tab; otherwise listSeasons keeps
            // using the earlier binding, or none.
            episodesBinding = gridBinding;
        }
        listSeasons();
    }

    /**
     * Fills the Episodes tab's season list with a button for each season, which shows that season's episodes; the
     * binding shows the list for more than one season.
     */
    private void listSeasons() {
        // Returns when there is no Episodes binding or the button count already equals the season
        // count. For example, 4 seasons with 4 buttons returns early, while 4 seasons with 0
        // buttons builds 4.
        if (episodesBinding == null || episodesBinding.listContainer.getChildCount() == seasons.size()) {
            return;
        }
        episodesBinding.listContainer.removeAllViews();
        for (int i = 0; i < seasons.size(); i++) {
            final int season = i;
            TextView button = new TextView(requireContext(), null, 0, R.style.DetailsButton);
            // The button text shows the 1-based season number, while the click passes the 0-based
            // index used as the key in seasonEpisodes.
            button.setText(StringManager.getText(StringManager.StringKey.season) + " " + (i + 1));
            button.setOnClickListener(v -> showSeason(season));
            episodesBinding.listContainer.addView(button);
        }
        // invalidateAll makes the binding evaluate its expressions again with the new list.
        episodesBinding.invalidateAll();
    }

    /** Shows a season's episodes in the Episodes tab, now if they are in, else as they come. */
    private void showSeason(int season) {
        // shownSeason changes first, so if the season's response arrives later its callback treats
        // the season as shown and binds it then. The callback made here, with a null completion,
        // is used only for bindEpisodes.
        shownSeason = season;
        if (seasonEpisodes.get(season) != null) {
            new SeasonEpisodesCallback(this, season, null).bindEpisodes(seasonEpisodes.get(season));
        }
    }

    /**
     * Runs from onCreateView when offerings are already loaded, and from loadVamItems after they
     * arrive.
     */
    private void inflateExtrasTabView(LayoutInflater inflater, ViewGroup from) {
        if (titleViewModel == null || detailsItems == null) return;

        ViewDataBinding extrasBinding = DataBindingUtil.inflate(inflater,
                R.layout.tdp2_extras, from, false);

        TabItem tabItem = new TabItem(extrasBinding.getRoot(),
                titleViewModel.getExtrasTabTitle(),
                TabItem.TabType.EXTRAS,
                AnalyticsTracker.EventName.tdp_tab_extras);

        // The up-key listener is attached only if addTab accepts the tab.
        if (tabController != null && tabController.addTab(tabItem)) {
            TextView extrasTab = (TextView) tabController.getLabels().get(tabController.getLabels().size() - 1);
            setTabKeyListener(extrasTab);
        }

        HorizontalGridView gridView = extrasBinding.getRoot().findViewById(R.id.tdp_extras_grid);
        if (gridView != null) {
            LoungeUtils.setupHorizontalGridView(gridView);
            gridView.addItemDecoration(new EdgeSpacingDecoration(
                    (int) gridView.getContext()
                            .getResources()
                            .getDimension(R.dimen.tdp_padding_horizontal),
                    0,
                    0,
                    (int) gridView.getContext()
                            .getResources()
                            .getDimension(R.dimen.tdp_padding_horizontal)
            ));

            // The grid shows the offering cards from seasonAdapter.
            gridView.setAdapter(seasonAdapter);
            gridView.setHorizontalSpacing(0);

            TextView extrasTab = (TextView) tabController.getLabels().get(tabController.getLabels().size() - 1);
            int extrasTabId = extrasTab.getId();
            gridView.setNextFocusUpId(extrasTabId);
        }
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // Everything below needs titleViewModel; without it the base view is returned as it is.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ArrayList<Integer> viewsForListener = new ArrayList<>();
        if (view != null && titleViewModel != null) {

            tabContainer = view.findViewById(R.id.details_tabbar);
            scrollContainer = view.findViewById(R.id.details_tab_content);
            focusLayout = view.findViewById(R.id.tdp_buttons_inner_layout);
            headerLayout = view.findViewById(R.id.header_details_layout);

            // Tabs added later go through this controller, which ties the tab bar to the content
            // container and the view model.
            tabController = new com.obratia.bravialounge.TDP2.TabController(requireContext(),
                    tabContainer,
                    scrollContainer,
                    titleViewModel);
            setupFocusListener();

            // create Adapters once
            if (seasonAdapter == null) {
                seasonAdapter = new TabAdapter(this);
            }
            if (extrasAdapter == null) {
                extrasAdapter = new SeasonAdapter(this);
            }
            titleViewModel.setRootView(view);

            titleViewModel.setHostFragment(this);
            // These five action views get this fragment as their focus listener, and onFocusChange
            // passes each change to titleViewModel.applyVisibility; views missing from the layout
            // are skipped.
            viewsForListener.add(R.id.tdp_action_button);
            viewsForListener.add(R.id.play_icon);
            viewsForListener.add(R.id.tdp_watchlist_button);
            viewsForListener.add(R.id.tdp2_video_watch_now);
            viewsForListener.add(R.id.tdp_share_button);
            for (int i : viewsForListener) {
                View temp = view.findViewById(i);
                // focus handling
                if (temp != null) {
                    temp.setOnFocusChangeListener(this);
                }
                // D-pad right moves from the watch-now button to the share button
                if (temp != null && temp.getId() == R.id.tdp2_video_watch_now) {
                    temp.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                                // The rating notes slide out and the rating text cross-fades into
                                // the share text before focus moves.
                                titleViewModel.slideOut(view.findViewById(R.id.tdp_notes_view_rating));
                                titleViewModel.crossFade((TextView) view
                                                .findViewById(R.id.tdp_rating_text_view),
                                        (TextView) view.findViewById(R.id.tdp_share_text_view));
                                view.findViewById(R.id.tdp_share_button).requestFocus();
                                return true;
                            }
                            return false;
                        }
                    });
                } else if (temp != null && temp.getId() == R.id.tdp_share_button) {
                    // D-pad left moves from the share button back to the watch-now button
                    temp.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                                // Reverses the right-key handling: the notes slide back in and the
                                // text fades from share back to rating.
                                titleViewModel.slideIn(view.findViewById(R.id.tdp_notes_view_rating));
                                titleViewModel.crossFade((TextView) view
                                                .findViewById(R.id.tdp_share_text_view),
                                        (TextView) view.findViewById(R.id.tdp_rating_text_view));
                                view.findViewById(R.id.tdp2_video_watch_now).requestFocus();
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }

            // Tab titles are set before any tab is inflated, because each tab reads its title from
            // the view model when it is created.
            titleViewModel.setSynopsis(StringManager.getText(StringManager.StringKey.tdp2_tab_details).toUpperCase());
            titleViewModel.setExtrasTabTitle(StringManager.getText(StringManager.StringKey.tdp2_tab_extras).toUpperCase());
            titleViewModel.setEpisodesTabTitle(StringManager.getText(StringManager.StringKey.tdp2_tab_episodes).toUpperCase());

            inflateDetailsTab(getLayoutInflater(), tabContainer);


            //  Series has more tabs than details
            if (titleViewModel.isSeasonsVisible()) {
                inflateEpisodesTab(getLayoutInflater(), tabContainer);
                // A series gets its Extras tab here only if offerings are already loaded;
                // otherwise loadVamItems adds it after they arrive.
                if (detailsItems != null && !detailsItems.isEmpty()) {
                    inflateExtrasTabView(getLayoutInflater(), tabContainer);
                }
            }

            // for non-series with extras
            if(detailsItems != null && !detailsItems.isEmpty() && !titleViewModel.isSeasonsVisible()) {
                inflateExtrasTabView(getLayoutInflater(), tabContainer);
            }

            setupTabLayout();
            titleViewModel.setPosterView(rootView.findViewById(R.id.tdp_logo));
            // If the view model already has an adapter, it replaces extrasAdapter and is attached
            // to the vertical grid; otherwise the view model takes extrasAdapter. Either way, both
            // refer to the same adapter.
            if (getActivity() != null) {
                if (titleViewModel.getAdapter() != null) {
                    extrasAdapter = titleViewModel.getAdapter();
                    VerticalGridView recyclerViewAdapt = view.findViewById(R.id.tdp_extras_vert);
                    recyclerViewAdapt.setAdapter(extrasAdapter);
                } else {
                    titleViewModel.setAdapter(extrasAdapter);
                }
            } else {
                titleViewModel.setAdapter(extrasAdapter);
            }
        }
        return view;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        // After the base handling, the view model shows or hides parts of the page by the focused
        // view's id.
        titleViewModel.applyVisibility(view, view.getId(), hasFocus);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        titleViewModel.onActionClick(requireActivity(), view);
    }

    @Override public void onResume() {
        super.onResume();

        // set player details
        titleViewModel.setIcons(requireActivity(), titleViewModel.getUserRanking());
        updatePlayButton();
        titleViewModel.updateButtons(titleViewModel.getUserRanking());
        // update focus
        titleViewModel.updateWidth();
        titleViewModel.updateRowVisibility(rootView, rootView.findViewById(R.id.player_buttons_scroll_layout)
                .hasFocus());
        titleViewModel.updateButtons(titleViewModel.getUserRanking());
        titleViewModel.linkFocus(rootView);
        titleViewModel.setIcons(requireActivity(), titleViewModel.getUserRanking());
        titleViewModel.updateButtons(titleViewModel.getUserRanking());
        titleViewModel.linkFocus(rootView);
        loadBackdrop();

        titleViewModel.setRatingNote(titleViewModel.getRatingNote());
        // Enables the view model again after playEpisodes disabled it, so episode clicks work
        // after playback.
        titleViewModel.setEnabled(true);
        titleViewModel.setLoading(true);

        if(screenManager != null) {
            titleViewModel.setAutoPlay(true);
            screenManager.pause();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1402 the extras grid takes focus; post runs requestFocus later on the
        // UI thread instead of during the result callback.
        if (requestCode == 1402) {

            HorizontalGridView gl_thumbnails = rootView
                    .findViewById(R.id.tdp_extras_grid);
            // get the focus
            gl_thumbnails.post(gl_thumbnails::requestFocus);
        }
    }

    // Fetch the offerings shown in the extras tab
    @Override protected void loadVamItems() {
        // Fetches the offerings for productId. Each becomes a card whose note is the title, a
        // ready-to-select text, a newline and, when not blank, the description.
        BraviaAppManager.getContentManager().fetchClips(productId,
                new BaseSession.Callback<ArrayList<Offering>>() {

                    // Runs on the UI thread: fills the offering adapter, records itemCount for
                    // onItemFocusChanged, reports the count to the view model and then adds the
                    // Extras tab.
                    private void bindOfferings(ArrayList<ItemDetailViewModel> origin) {
                        seasonAdapter.setItems(origin, titleViewModel);
                        itemCount = seasonAdapter.getItemCount();
                        viewModel.setExtrasCount(true, seasonAdapter.getItemCount());
                        inflateExtrasTabView(getLayoutInflater(), tabContainer);
                    }

                    @Override public void onSuccess(ArrayList<Offering> source,
                                                    BaseSession.RequestKind requestType) {
                        // detailsItems is set before the empty check, so an empty response still
                        // replaces earlier offerings but adds no Extras tab.
                        detailsItems = source;
                        if (source.isEmpty()) {
                            return;
                        }
                        ArrayList<ItemDetailViewModel> extras = new ArrayList<>();
                        StringBuilder note = new StringBuilder();
                        for (Object prop : detailsItems) {
                            Offering off = (Offering) prop;
                            note.append(off.getTitle())
                                    .append(", ");
                            note.append(StringManager.getText(StringManager.StringKey.ready_to_select))
                                    .append("\n");
                            if (!LoungeUtils.isBlank(off.getDescription())) {
                                note.append(off.getDescription());
                            }
                            ItemDetailViewModel extra = new ItemDetailViewModel(
                                    off.getImageUrl(), note.toString(), "", off);
                            // Only free or unlocked offerings enable their card; other cards keep
                            // their default state.
                            if (off.getAccess() == Offering.OfferingAccess.FREE ||
                                    off.getAccess() == Offering.OfferingAccess.UNLOCKED) {
                                extra.setEnabled(true);
                            }
                            extras.add(extra);
                            // re-set the notes
                            note.setLength(0);
                        }
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() ->
                                    bindOfferings(extras));
                        }
                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType,
                                        String message,
                                        int statusCode,
                                        Exception cause,
                                        BaseSession.RequestKind requestType) {
                        Logger2.logError(TAG10, CoreUtils.formatFailureMessage(
                                errorType,
                                message,
                                statusCode,
                                cause,
                                requestType));
                        // Loading ends on any failure; NO_CONTENT is only logged, while any other
                        // failure also shows an error popup.
                        setLoading(false);
                        if (errorType == BaseSession.ErrorType.NO_CONTENT) return;
                        PopupLauncher
                                .showErrorDetail(getContext(),
                                        new ApiError.CoreError(errorType, statusCode, requestType));
                    }

                });
    }

    /**
     * Empty override: this page adds no rating badge.
     */
    @Override protected void addRatingBadge(ArrayList<Label> labels) {
    }

    protected void bindAdditionalViews(View view) {
    }

    @Override protected void createViewModel() {
        Context context = getContext();
        // Without a context the tablet flag is false.
        boolean isTablet = (context != null) && LoungeUtils.isTablet(context);
        TitleDetailsViewModel tempViewModel = new TitleDetailsViewModel(this,
                this,
                isTablet);
        // The same instance backs both the base viewModel and titleViewModel, so the two share state.
        super.viewModel = tempViewModel;
        titleViewModel = tempViewModel;
        // A series (its data marks it as a season) gets its seasons and episodes tabs.
        titleViewModel.setHasSeasons(mediaItem != null && (mediaItem.isSeason() || mediaItem.isSeries()));
    }

    @Override protected void loadBackdrop() {
        // Requests the backdrop image for productId with the smallest sort order.
        BraviaAppManager.getContentManager().fetchImage("tbg",
                productId,
                DataSource2.SortOrder.SMALLEST,
                new BaseSession.Callback<Artwork>() {

                    private void applyDefaultBackground() {
                        titleViewModel.loadImage(ModuleManager.getHostBridge().getConfig().getDefaultBackgroundUrl());
                    }

                    private void applyBackground(String artworkUrl) {
                        titleViewModel.loadImage(artworkUrl);
                    }

                    @Override
                    public void onSuccess(Artwork artwork,
                                          BaseSession.RequestKind requestType) {
                        String bgUrl;
                        // Accepted artwork is resolved, sized for a background and clears the
                        // default-background flag; otherwise the configured default URL is loaded
                        // and the flag is left unchanged.
                        if (isPrimaryArtwork(artwork)) {
                            bgUrl = LoungeUtils
                                    .buildImageUrl(artwork.resolve(BraviaAppManager.getContentManager()),
                                            LoungeUtils.ImageType.BACKGROUND);
                            titleViewModel.setUsingDefaultBackground(false);
                        } else {
                            bgUrl = ModuleManager.getHostBridge().getConfig().getDefaultBackgroundUrl();
                        }
                        // Image loading is posted to the UI thread, while setShowsBackground runs
                        // on the callback's thread.
                        requireActivity().runOnUiThread(() ->
                                applyBackground(bgUrl));
                        titleViewModel.setShowsBackground(true);
                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType,
                                        String message,
                                        int statusCode,
                                        Exception cause,
                                        BaseSession.RequestKind requestType) {
                        // On failure the configured default background is loaded and marked as in
                        // use.
                        requireActivity().runOnUiThread(this::applyDefaultBackground);
                        titleViewModel.setUsingDefaultBackground(true);
                        titleViewModel.setShowsBackground(true);
                    }

                });
    }

}
