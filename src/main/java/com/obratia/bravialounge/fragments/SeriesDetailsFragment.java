/*
 * Series details screen. onCreateView creates the DetailsViewModel once, inflates the binding,
 * builds the episode adapter and reads the product id from the arguments, then starts loading.
 * Loading sends three requests. The first is a product refresh, followed by product details and a
 * metadata bind. The second fetches studio info, followed by the partner page if a studio was
 * loaded. The third fetches the series with its episodes, which fills the adapter and attaches it
 * to the list. The studio, the episode list and the adapter are fields shared between these
 * callbacks and the click, focus and item listeners. Those listeners depend on onCreateView having
 * created the adapter.
 */
package com.obratia.bravialounge.fragments;

import V4.ItemActionListener;
import V4.OnItemFocusListener;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.adapters.EpisodeAdapter;
import com.obratia.bravialounge.databinding.FragmentDetailBinding;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.managers.StringManager.StringKey;
import com.obratia.bravialounge.utils.PlaybackHelper2;
import com.obratia.bravialounge.viewmodels.DetailsViewModel;
import com.obratia.bravialounge.viewmodels.EpisodeViewModel;
import com.obratia.bravialounge.viewmodels.ItemViewModel;
import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.analytics.AnalyticsTracker.EventName;
import com.obratia.core.analytics.AnalyticsTracker.EventProperty;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.Pages.DeeplinkPage;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.catalog.Packshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Collectors;

/**
 * Series details screen: shows the series, its episode list, the studio banner and partner pages.
 * It keeps its own typed reference (seriesViewModel) to the same DetailsViewModel the base class
 * holds in viewModel.
 */
public class SeriesDetailsFragment extends DetailsFragment {

    /**
     * Set in onCreateView. The metadata callback reads its item list, and the scroll getters read
     * its scroll view.
     */
    private FragmentDetailBinding binding;
    private DetailsViewModel seriesViewModel;
    /**
     * Recreated with each view. The item listeners index into its items, and the metadata callback
     * fills it and attaches it to the list.
     */
    private EpisodeAdapter bannerAdapter;
    /**
     * Empty until the metadata response replaces it. onItemClicked indexes into it directly.
     */
    private ArrayList<ContentDetails> seriesList = new ArrayList();
    private OnItemFocusListener itemClickListener;
    private ItemActionListener seriesActionListener;

    public SeriesDetailsFragment() {
        // The third focus argument is used as an index into seriesList, not into the adapter.
        this.itemClickListener = (viewType, offset, position) -> this.onItemClicked(viewType, offset, position);
        this.seriesActionListener = new ItemActionListener() {
            @Override
            public void onItemInfoRequested(int offset, int position) {
                // position indexes the adapter's items, the same list the episodes were loaded
                // into.
                EpisodeViewModel episode = bannerAdapter.getItems().get(position);
                // The popup text is built as title, blank line, rating subtitle, then an optional
                // season label, a blank line and the overview. Each further section is added only
                // when its value isn't blank, after a blank line and a heading string. With season
                // number 2 and no optional values, the text is title, blank line, rating, blank
                // line, overview.
                StringBuilder builder = new StringBuilder(episode.getFullTitle());
                builder.append("\n\n");
                builder.append(viewModel.getRatingSubtitle());
                builder.append("\n");
                // The season label is added only when the season number is 0.
                if (seriesViewModel.getSeasonNumber() == 0) {
                    builder.append(seriesViewModel.getSeasonLabel());
                    builder.append("\n");
                }

                builder.append("\n");
                builder.append(episode.getOverview());
                if (!LoungeUtils.isBlank(episode.getReleaseDate())) {
                    builder.append("\n\n" + StringManager.getText(StringKey.details_director) + "\n");
                    builder.append(episode.getReleaseDate());
                }

                if (!LoungeUtils.isBlank(viewModel.getBackdropUrl())) {
                    builder.append("\n\n" + StringManager.getText(StringKey.details_cast_crew) + "\n");
                    builder.append(viewModel.getBackdropUrl());
                }

                if (!LoungeUtils.isBlank(episode.getSeriesTitle())) {
                    builder.append("\n\n");
                    builder.append(episode.getSeriesTitle());
                }

                Intent intent = new Intent(getContext(), PopupActivity.class);
                intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_SEE_LESS);
                intent.putExtra("EXTRA_TEXT", builder.toString());
                getContext().startActivity(intent);
            }

            @Override
            public void onPlayFromIndex(int offset, int position) {
                // Queues episodes from the tapped one to the end. With 10 items and position 3,
                // items 3 to 9 are played, seven episodes.
                ArrayList episodes = new ArrayList(bannerAdapter.getItems().stream().skip((long)position).map((it) -> {
                    return it.getItem();
                }).collect(Collectors.toList()));
                PlaybackHelper2.playSeasonWithStudio(getHostActivity(), productId, episodes, parentPageName, false, true);
            }
        };
    }

    /**
     * Shows the episode at itemId from seriesList; the viewType and offset are not used.
     */
    private void onItemClicked(int viewType, int offset, int itemId) {
        ContentDetails episode = seriesList.get(itemId);
        this.showEpisode(episode);
    }

    private void navigateToHome() {
        this.bindMetadata(mediaItem.getMetadata(), null);
    }

    private void refreshSeriesData() {
        // Runs after the product refresh: requests product details, then binds the media item's
        // metadata with a null second argument.
        this.requestProductDetails(this::navigateToHome);
    }

    private void refreshSeriesDetails() {
        // loadStudio's error path sets studio to null and still runs this, so no partner page is
        // requested without a studio.
        if (this.studio != null) {
            this.requestSeriesPages((Runnable)null);
        }
    }

    /**
     * onComplete runs on error, on an exception while starting the request, and on success once
     * the list has its adapter. On success it doesn't run when the binding has no item list.
     */
    private void requestSeriesMetadata(@Nullable Runnable onComplete) {
        try {
            BraviaAppManager.getContentManager().fetchSeriesWithEpisodes(productId, new Callback<Pair<ContentDetails, ArrayList<ContentDetails>>>() {
                @Override
                public void onSuccess(Pair<ContentDetails, ArrayList<ContentDetails>> result, RequestKind requestKind) {
                    ContentDetails series = (ContentDetails)result.first;
                    Packshot bestPackshot = null;
                    // bestDiff starts at 0 but isn't compared for the first packshot, because a
                    // null bestPackshot always takes it. With widths 400, 640 and 1200 the
                    // differences are 200, 40 and 600, so 640 wins. On a tie the earlier packshot
                    // stays, because the comparison is strict.
                    int bestDiff = 0;
                    // Pick the packshot whose width is closest to 600.
                    for (Packshot packshot : (ArrayList<Packshot>) (ArrayList) series.getPackshots()) {
                        int diff = Math.abs(packshot.getWidth() - 600);
                        if (bestPackshot == null || diff < bestDiff) {
                            bestPackshot = packshot;
                            bestDiff = diff;
                        }
                    }

                    seriesViewModel.setArtworkUrl(result.first.getThumbnailUrl());
                    // The series thumbnail also goes to the main activity's view model, not only
                    // this screen's artwork.
                    MainActivity.getViewModel().setSeriesThumbnail(result.first.getThumbnailUrl());
                    seriesViewModel.setSubtitle(StringManager.getText(StringKey.discover_tv_discover_episodes));
                    if (bestPackshot != null) {
                        seriesViewModel.setPackshotUrl(bestPackshot.getUrl());
                    }

                    // The response replaces seriesList and may be null, which the checks below
                    // allow for.
                    seriesList = (ArrayList)result.second;
                    // On Bravia TV the first episode becomes the shown item; elsewhere the series
                    // itself is shown.
                    if (BraviaAppManager.isBraviaTV()) {
                        if (seriesList != null && !seriesList.isEmpty()) {
                            ContentDetails episode = seriesList.get(0);
                            showEpisode(episode);
                        }
                    } else {
                        seriesViewModel.setItem(series);
                    }

                    if (seriesList != null) {
                        bannerAdapter.setEpisodes(getContext(), seriesList);
                    }

                    // Setting the adapter and layout is posted to the UI thread, where Android
                    // requires view changes to be made.
                    RecyclerView listView = binding.itemList;
                    if (listView != null) {
                        // Tablets get a vertical list. Other devices keep the list's current
                        // layout manager, with focus disabled on the list and its children.
                        if (BraviaAppManager.isBraviaTablet()) {
                            ThreadUtils.runOnUiThread(() -> {
                                this.applyLinearLayout(listView, onComplete);
                            });
                        } else {
                            ThreadUtils.runOnUiThread(() -> {
                                this.applyFocusDisabledLayout(listView, onComplete);
                            });
                        }
                    }

                }

                @Override
                public void onProgress(Pair<ContentDetails, ArrayList<ContentDetails>> progress, RequestKind requestKind) {
                }

                @Override
                public void onError(ErrorType errorType, String info, int statusCode, Exception error, RequestKind requestKind) {
                    Logger2.logError(SeriesDetailsFragment.LOG_TAG, CoreUtils.formatFailureMessage(errorType, info, statusCode, error, requestKind));
                    if (onComplete != null) {
                        onComplete.run();
                    }

                }

                private void applyLinearLayout(RecyclerView listView, Runnable onComplete) {
                    // 1 is LinearLayoutManager.VERTICAL, and false keeps the normal item order.
                    listView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
                    listView.setAdapter(bannerAdapter);
                    if (onComplete != null) {
                        onComplete.run();
                    }

                }

                private void applyFocusDisabledLayout(RecyclerView listView, Runnable onComplete) {
                    LoungeUtils.disableFocusRecursively(listView);
                    listView.setAdapter(bannerAdapter);
                    if (onComplete != null) {
                        onComplete.run();
                    }

                }

            });
        } catch (Exception error) {
            // A failure while starting the fetch is logged, and onComplete still runs so callers
            // aren't left waiting.
            Logger2.logError(SeriesDetailsFragment.LOG_TAG, "requestSeriesMetadata() - Failed due to: " + error.toString());
            if (onComplete != null) {
                onComplete.run();
            }
        }

    }

    @Override
    protected NestedScrollView getScrollContainer() {
        // The scroll container and the details view are the same scroll view.
        return binding.detailScroll;
    }

    @Override
    protected NestedScrollView getDetailsView() {
        return binding.detailScroll;
    }

    @Override
    public void onReload() {
        // A reload also refreshes the adapter's episode details, if the view has been created.
        super.onReload();
        if (this.bannerAdapter != null) {
            this.bannerAdapter.loadEpisodeDetails(getContext());
        }

    }

    /**
     * These three requests are independent, apart from the ordering noted below. Each one updates
     * seriesViewModel when it returns.
     */
    protected void loadSeriesData() {
        // Integer.MIN_VALUE from getStatusCode becomes profileId 0; any other code is used as it
        // is.
        this.profileId = BraviaAppManager.getSessionManager().getStatusCode() == -2147483648 ? 0 : BraviaAppManager.getSessionManager().getStatusCode();
        this.requestProductRefresh(this::refreshSeriesData);
        this.loadStudio(this::refreshSeriesDetails);
        // Null means nothing follows the metadata load.
        this.requestSeriesMetadata((Runnable)null);
    }

    protected void requestSeriesPages(@Nullable Runnable onComplete) {
        // Needs a non-null studio, since it reads the partner exit link; refreshSeriesDetails
        // checks this before calling.
        BraviaAppManager.getContentManager().fetchPageList(this.studio.getPartnerExitLink(), new Callback<Page>() {
            @Override
            public void onSuccess(Page result, RequestKind requestKind) {
                // Only a DeeplinkPage updates the view model; other page types are ignored, but
                // onComplete still runs.
                if (result instanceof DeeplinkPage) {
                    Page page = (Page)result;
                    seriesViewModel.setPage((DeeplinkPage)page);
                    seriesViewModel.setDescription(result.getSecondaryText());
                }

                if (onComplete != null) {
                    onComplete.run();
                }

            }

            @Override
            public void onError(ErrorType errorType, String errorMessage, int errorCode, Exception error, RequestKind requestKind) {
                Logger2.logError(DetailsFragment.LOG_TAG, CoreUtils.formatFailureMessage(errorType, errorMessage, errorCode, error, requestKind));
                if (onComplete != null) {
                    onComplete.run();
                }

            }
        });
    }

    public void showEpisode(ContentDetails episode) {
        this.seriesViewModel.setItem(episode);
    }

    @Override
    protected void onPlaybackProgress(long progress) {
    }

    @Override
    public void updateWatchlistIcon(boolean isAdded) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The partner banner records an analytics event with the studio title and then opens the
        // partner exit screen. Both read studio, so this relies on loadStudio having succeeded.
        switch (view.getId()) {
            case R.id.series_details_fragment_id_084c:
                HashMap<EventProperty, Object> properties = new HashMap();
                properties.put(EventProperty.STUDIO_NAME, studio.getTitle());
                BraviaAppManager.getAnalyticsTracker(getContext()).recordEventWithProperties(EventName.Click_Series_Details_Partner_Banner, properties);
                PlaybackHelper2.launchPartnerExitActivity(getActivity(), studio.getPartnerExitLink(), mediaItem.getMetadata(), studio.getEndCardLink(), studio.getTitle());
                break;
            case R.id.series_details_fragment_id_084e:
                this.seriesViewModel.toggleSeeMore();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model is created once per fragment instance and kept when the view is
        // recreated. viewModel and seriesViewModel always refer to the same object.
        if (this.seriesViewModel == null) {
            this.viewModel = new DetailsViewModel(this, this, getContext()) ;
            this.seriesViewModel = (DetailsViewModel) this.viewModel;
        }

        super.onCreateView(inflater, container, savedInstanceState);
        FragmentDetailBinding  binding = (FragmentDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false);
        this.binding = binding;
        binding.setViewModel(this.seriesViewModel);
        // The panel starts expanded; loadStudio collapses it when the studio has a horizontal
        // logo.
        this.seriesViewModel.setCollapsed(false);
        binding.controlsPanel.setOnClickListener(this);
        this.bannerAdapter = new EpisodeAdapter(new ItemViewModel(LoungeUtils.ItemLayoutType.SERIES_BANNER), this.seriesActionListener, this.itemClickListener, 0, true);
        Bundle arguments = this.getArguments();
        // The details id comes from the arguments. Bundle.getInt returns 0 when the key is
        // missing.
        this.productId = arguments.getInt("DETAILS_ID");
        // Only tablets register these panels for focus changes, which drive the spoken details in
        // onFocusChange.
        if (LoungeUtils.isTablet(this.getContext())) {
            binding.bottomPanel.setOnFocusChangeListener(this);
            binding.topPanel.setOnFocusChangeListener(this);
            binding.detailScroll.setOnFocusChangeListener(this);
            binding.divider.setOnFocusChangeListener(this);
        }

        if (LoungeUtils.isPortrait(this.getContext())) {
            this.setScrollTouchListener(binding.scrollView);
        }

        // Placeholder description. It is replaced by the studio's title page link, or by the
        // partner page's secondary text when those arrive.
        this.seriesViewModel.setDescription(StringManager.getText(StringKey.discover_tv_series_leading_retailers));
        this.seriesViewModel.setSeeLessText(StringManager.getText(StringKey.see_less).toUpperCase());
        this.seriesViewModel.setSeeMoreText(StringManager.getText(StringKey.see_more).toUpperCase());
        // Loading starts only after the view model, binding and adapter exist, because the
        // response callbacks write to all three.
        this.loadSeriesData();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View currentFocus, boolean isFocused) {
        // When one of these three controls gains focus, the full details are spoken before the
        // base class handles the change.
        if (isFocused) {
            switch (currentFocus.getId()) {
                case R.id.details_fragment_id_0240:
                case R.id.details_fragment_id_0242:
                case R.id.product_unlock_button:
                    TextToSpeechHelper.speak(this.getContext(), this.seriesViewModel.getFullDetails());
            }
        }

        super.onFocusChange(currentFocus, isFocused);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen reloads episode details, for example after playback.
        if (this.bannerAdapter != null) {
            this.bannerAdapter.loadEpisodeDetails(this.getContext());
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void loadStudio(@Nullable Runnable onComplete) {
        BraviaAppManager.getContentManager().fetchShowInfo(this.productId, new Callback<StudioInfo>() {
            @Override
            public void onSuccess(StudioInfo result, RequestKind requestKind) {
                // Stored for the partner page request and for the banner click handler.
                studio = result;
                seriesViewModel.setStudioText(result.getLogoHorizontal());
                seriesViewModel.setFooter(result.getTitle());
                // With no horizontal logo the panel stays expanded. Otherwise the description
                // becomes the studio's title page link and the panel collapses.
                if (LoungeUtils.isBlank(result.getLogoHorizontal())) {
                    seriesViewModel.setCollapsed(false);
                } else {
                    seriesViewModel.setDescription(result.getTitlePageLink());
                    seriesViewModel.setCollapsed(true);
                }

                if (onComplete != null) {
                    onComplete.run();
                }

            }

            @Override
            public void onError(ErrorType errorType, String errorMessage, int errorCode, Exception error, RequestKind requestKind) {
                // Clearing studio on error makes refreshSeriesDetails skip the partner page
                // request, and the banner click relies on studio.
                studio = null;
                if (onComplete != null) {
                    onComplete.run();
                }

            }
        });
    }

}
