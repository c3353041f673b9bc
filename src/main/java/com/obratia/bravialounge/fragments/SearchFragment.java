/*
 * Runs a search screen. Typing two or more characters into the input field queries content, and
 * the results appear as vertical tiles in portrait or as horizontal carousels in landscape and on
 * tablets. While the field is blank, a popular-searches list is shown instead; it comes from the
 * first item of the "search" page. The view model, adapters, loaded lists and selection fields
 * live on the fragment, so they survive view recreation, and onCreateView, onViewCreated and
 * onResume rebuild the screen from them. Each tile list is filled in two steps: models are set
 * first, then a grouped fetch attaches availability to matching tiles. On tablets, focusing a tile
 * starts a debounced load that fills a detail panel with that title.
 */
package com.obratia.bravialounge.fragments;

import V4.OnItemClickListener;
import V4.OnItemFocusListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.adapters.CarouselAdapter;
import com.obratia.bravialounge.adapters.PageListAdapter;
import com.obratia.bravialounge.adapters.SearchResultsAdapter;
import com.obratia.bravialounge.data.ResultSection;
import com.obratia.bravialounge.databinding.SearchBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.helpers.RangeClickHandler;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.PackshotViewModel;
import com.obratia.bravialounge.viewmodels.ItemViewModel;
import com.obratia.bravialounge.viewmodels.SearchBarViewModel;
import com.obratia.bravialounge.viewmodels.SearchResultViewModel;
import com.obratia.bravialounge.viewmodels.VideoDetailViewModel;
import com.obratia.bravialounge.views.CustomEditText;
import com.obratia.bravialounge.views.ItemSpacingDecoration;
import com.obratia.core.BaseSession;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.utility.AppConstants;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.ArtworkInfo;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.viewmodels.BadgeViewModel2;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.utility.PageItemUtils;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class SearchFragment extends BaseBraviaFragment implements OnItemClickListener, OnItemFocusListener, View.OnFocusChangeListener {

    /**
     * Argument key read in onCreateView as the initial playlist id. fetchSearchPage later replaces
     * playlistId with the link URL of the search page's first item.
     */
    public static final String POPULAR_SEARCHES_PLAYLIST_KEY = "POPULAR_SEARCHES_PLAYLIST_ID";
    /**
     * Type ids given to the adapters and reported back as the type in onItemClick and
     * onItemFocused. refreshItem switches on them to pick the carousel.
     */
    private static final int TYPE_POPULAR = 0;
    private static final int TYPE_RESULTS = 1;
    /**
     * Delay before search analytics are sent. scheduleDelayedReport restarts it on every matching
     * response, so typing "ab" and then "abc" within three seconds reports only "abc".
     */
    private static final long INPUT_DELAY_MS = 3000; // 3 seconds delay

    private SearchBinding binding;
    /**
     * Created once, in the first onCreateView, and kept for the fragment's life, so input text and
     * display flags carry over when the view is rebuilt; its null check is what marks the first
     * load.
     */
    private SearchBarViewModel searchViewModel;
    /**
     * Detail-panel model, created only on tablets. Elsewhere it stays null, and loadCarousel
     * returns at once.
     */
    private VideoDetailViewModel searchStateHelper;

    private CarouselAdapter popularAdapter;
    private CarouselAdapter resultsAdapter;
    private SearchResultsAdapter tilesAdapter;

    /**
     * Single popular section built by showPortraitResults and passed to resultsHelper for portrait
     * clicks in hint mode.
     */
    private ArrayList<ResultSection> bundleList;

    /**
     * Null until loadPopularItems succeeds; loadPopularItems queries only while this is null, so
     * popular titles load at most once per fragment.
     */
    private ArrayList<MediaTitle> popularItems;
    /**
     * Null while the input is blank; replaced by each search response whose query still matches
     * the input.
     */
    private ArrayList<MediaTitle> searchItems;

    private PageListAdapter searchAdapter;
    private RangeClickHandler resultsHelper;
    /**
     * List stored by setupResultsList; onResultsKeyBack reads its scroll state.
     */
    private RecyclerView recyclerView;

    /**
     * Adapter id of the last focused tile, compared by isSelectionChanged. onWatchNowClicked sets
     * it to -1, which makes onViewCreated focus the input and which onFocusChange leaves in place.
     */
    private int selectedPosition;
    private String playlistId;
    /**
     * Set by the IME search action and cleared by applyResults once the outcome has been spoken.
     */
    private boolean announceResults = false;
    /**
     * Type and index of the last click. onCreateView uses them to restore focus in the matching
     * list when the view is rebuilt.
     */
    private int selectedTab = 0;
    private int selectedIndex = 0;

    private final int DEBOUNCE_MS = 500;
    /**
     * Used only for the delayed analytics report, so clearing all of its callbacks affects nothing
     * else.
     */
    private Handler handler2 = new Handler();
    private final Handler focusHandler = new Handler();
    /**
     * Most recent debounced load, kept so the next focus event can cancel it.
     */
    private Runnable pendingFocusLoad;
    /**
     * True only during the onCreateView that created the view model; the keyboard is shown then
     * and the flag is reset before returning.
     */
    private boolean firstLoad = false;

    private final String TAG11 = SearchFragment.class.getSimpleName();

    /**
     * True when focus has moved to another adapter id while the detail panel already holds a
     * video. For example, if tile 5 is focused and then tile 7, a late response for 5 sees 7 != 5
     * and is dropped. While getVideo is null, responses are applied regardless.
     */
    private boolean isSelectionChanged(int adapterId) {
        return selectedPosition != adapterId && searchStateHelper.getVideo() != null;
    }

    /**
     * Records search_initiated only while the popular hint is showing and the input is exactly two
     * characters long, which is the keystroke that first triggers a query.
     */
    private void trackSearchInitiated() {
        if(searchViewModel.isShowHint() && searchViewModel.getInputText().length() == 2) {
            AnalyticsTracker cl = PageRegistry.getCore().getAnalyticsTracker();
            if(cl != null) {
                cl.recordEvent(AnalyticsTracker.EventName.search_initiated);
            }
        }
    }

    /**
     * Sends two separate events: the search term, then the result count.
     */
    private void sendSearchAnalytics(String search, int searchResultsCount) {
        AnalyticsTracker cl = PageRegistry.getCore().getAnalyticsTracker();
        if(cl != null) {
            HashMap<AnalyticsTracker.EventProperty, Object> newMap = new HashMap<>();
            newMap.put(AnalyticsTracker.EventProperty.SEARCH_TERM, search);
            cl.recordEventWithProperties(AnalyticsTracker.EventName.search_input, newMap);
            HashMap<AnalyticsTracker.EventProperty, Object> newMapResults = new HashMap<>();
            newMapResults.put(AnalyticsTracker.EventProperty.SEARCH_QUANTITY, searchResultsCount);
            cl.recordEventWithProperties(AnalyticsTracker.EventName.search_results, newMapResults);
        }
    }

    /**
     * Returns false while the fragment has no view.
     */
    private boolean isViewFocused(@IdRes int id) {
        if(getView() == null) {
            return false;
        }
        View v = getView().findViewById(id);
        return v != null && v.hasFocus();
    }

    /**
     * With blank input and popular titles loaded, this only shows the hint and makes no query. In
     * every other case it queries, even when the input has fewer than two characters, as happens
     * on the IME search action.
     */
    public void searchFor(String search) {
        if(LoungeUtils.isBlank(searchViewModel.getInputText()) && (popularItems != null && !popularItems.isEmpty())) {
            searchViewModel.setShowHint(true);
            return;
        }

        trackSearchInitiated();

        BraviaAppManager.getContentManager().fetchItemsByQuery(search, new BaseSession.Callback<>() {
            @Override
            public void onSuccess(ArrayList<MediaTitle> mediaTitles, BaseSession.RequestKind requestKind) {
                if (getActivity() == null) {
                    return;
                }

                String in = searchViewModel.getInputText();
                // Responses for outdated text are discarded. For example, a reply for "ab" that
                // arrives after "abc" was typed leaves searchItems unchanged.
                if (in.equals(search)) {
                    searchItems = new ArrayList<>();
                    searchItems.addAll(mediaTitles);

                    // Delay reportSearchInput for 3 seconds
                    scheduleDelayedReport(search, searchItems.size());

                    // When the first popular title carries a usage value, that value is copied
                    // onto every result. loadPopularItems sets usage from the page row's
                    // pagination.
                    if(popularItems != null && !popularItems.isEmpty()) {
                        MediaTitle first = popularItems.get(0);
                        boolean hasUsage = first.getUsage() != null;
                        if(hasUsage) {
                            for(int i = 0; i < searchItems.size(); i++) {
                                searchItems.get(i).setUsage(popularItems.get(0).getUsage());
                            }
                        }
                    }

                    // Only one text is updated per response. applyResults shows the status text
                    // when there are no results and the error text as the secondary line when
                    // there are results.
                    if (mediaTitles.isEmpty()) {
                        searchViewModel.setStatusText(StringManager.format(StringManager.StringKey.search_no_results_details, search));
                    } else {
                        searchViewModel.setErrorText(StringManager.format(StringManager.StringKey.search_results_details, search));
                    }

                    // Clearing the hint switches onItemClick to the results branch and lets
                    // onCreateView re-apply results after the view is rebuilt.
                    searchViewModel.setShowHint(false);
                    applyResults();
                }
            }

            @Override
            public void onProgress(ArrayList<MediaTitle> value, BaseSession.RequestKind requestKind) {
            }

            @Override
            public void onError(BaseSession.ErrorType error, String message, int code, Exception e, BaseSession.RequestKind requestKind) {
                // On failure, applyResults runs with whatever searchItems already holds, either
                // earlier results or null, which shows the no-results state.
                searchViewModel.setShowHint(false);
                applyResults();
            }
        });
    }

    private void scheduleDelayedReport(String search, int resultCount) {
        // Restarts the delay so that only the latest matching search within the window is
        // reported.
        handler2.removeCallbacksAndMessages(null); // Clear any pending calls
        handler2.postDelayed(() -> reportSearchInput(search, resultCount), INPUT_DELAY_MS);
    }

    @Override
    public String getPageName() {
        return "search_page";
    }

    @Override
    public void requestReload() {
        // Only marks a refresh as pending; no reload starts here.
        markRefreshPending();
    }

    @Override
    public void onReload() {
        super.onReload();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh navigates home instead of reloading the search screen, but only when the host
        // is MainActivity.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.goHome();
        }
    }

    /**
     * Handles four cases. In hint mode, portrait clicks go through resultsHelper, and landscape
     * clicks open details of popular title id. In results mode, search_selected is recorded with
     * position and product id, a packshot event is tracked from the list for the current
     * orientation, and the result is enqueued through ServiceLocator.
     */
    @Override
    public void onItemClick(int type, int id) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;

        selectedTab = type;
        selectedIndex = id;

        // Hides the keyboard before navigating so it does not stay over the next screen.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        LoungeUtils.hideKeyboard(getActivity().getCurrentFocus(), imm);

        ArtworkInfo info = new ArtworkInfo();
        info.setType(ArtworkInfo.ArtworkType.PACKSHOT);
        if(searchViewModel.isShowHint()) {
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (searchAdapter != null && searchAdapter.getItems() != null && searchAdapter.getItems().get(id) != null) {
                    trackPackshotClick(searchAdapter.getItems().get(id).getSelectedSource());
                }
                // selectedTab was just set to type, so both arguments carry the same value here.
                resultsHelper.handleItemClick(selectedTab, type, id, bundleList, activity, getContext(), TAG11, info);
            } else {
                if (popularAdapter != null && popularAdapter.getItems() != null && popularAdapter.getItems().get(id) != null) {
                    trackPackshotClick(popularAdapter.getItem(id).getOffer());
                }
                // In landscape hint mode the id indexes popularItems, which matches the order of
                // popularAdapter's models.
                info.setIndex(popularItems.get(id).getProductId());
                ((MainActivity)getActivity()).gotoDetails(popularItems.get(id), "", info);
            }
        } else {
            HashMap<AnalyticsTracker.EventProperty, Object> newMap = new HashMap<>();
            newMap.put(AnalyticsTracker.EventProperty.SEARCH_POSITION, id);
            newMap.put(AnalyticsTracker.EventProperty.PARENT_PRODUCT_ID, searchItems.get(id).getProductId());

            AnalyticsTracker cl = PageRegistry.getCore().getAnalyticsTracker();
            cl.recordEventWithProperties(AnalyticsTracker.EventName.search_selected, newMap);

            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (tilesAdapter != null && tilesAdapter.getItems() != null && tilesAdapter.getItems().get(id) != null) {
                    trackPackshotClick(tilesAdapter.getItems().get(id).getEntitlement());
                }
            } else {
                if (resultsAdapter != null && resultsAdapter.getItems() != null && resultsAdapter.getItems().get(id) != null) {
                    trackPackshotClick(resultsAdapter.getItems().get(id).getOffer());
                }
            }

            // In results mode the id indexes searchItems, which is also the index given to each
            // model in applyResults.
            info.setIndex(searchItems.get(id).getProductId());
            ServiceLocator.getInstance().enqueueDownload(searchItems.get(id), searchItems.get(id).getProductId(), "", info);
        }
    }

    @Override
    public void onItemFocused(final int type, final int adapterId, final int id) {
        // Records the position that isSelectionChanged checks, and puts the bar into the searching
        // state.
        selectedPosition = adapterId;
        searchViewModel.setSearching(true);
        if (getView() != null) {
            ImageView searchImg = getView().findViewById(R.id.searchThumbnail);
            // Resets the thumbnail to the search logo until the newly focused title's poster
            // arrives.
            searchImg.setImageResource(R.drawable.search_logo);
        }

        final Runnable letThemExecute = () -> {
            // adapterId is passed as both the adapter id and the item id that loadCarousel
            // fetches.
            loadCarousel(adapterId, adapterId, type, id);
        };

        // Debounce: a newer focus event cancels the pending load, so only the last focus within
        // 500 ms loads. The task runs on the main thread.
        focusHandler.removeCallbacks(pendingFocusLoad);
        pendingFocusLoad = letThemExecute;
        focusHandler.postDelayed(letThemExecute, DEBOUNCE_MS);
    }

    /**
     * Starts two independent requests, a poster request and a title-details fetch. Each response
     * is dropped if the focused tile has changed since the request started, so quick navigation
     * never shows a stale poster or synopsis.
     */
    private void loadCarousel(final int adapterId, final int itemId, final int adapterType, final int id) {

        // No detail panel exists off tablets, and a focus that has already moved need not be
        // fetched.
        if (searchStateHelper == null || isSelectionChanged(adapterId)) {
            return;
        }

        try {
            BaseRequest request = LoungeUtils.buildHomeRequest(getContext(), "hes", itemId);
            request.setCallback(new RequestCallback() {
                @Override
                public void onResponse(BaseRequest baseRequest, BaseRequest.Response response) {
                    // The poster request's error and exception callbacks do nothing, so a failed
                    // poster leaves the search logo in place.
                    if (isSelectionChanged(adapterId)) {
                        return;
                    }

                    LoungeUtils.setPosterImage(response, searchStateHelper);
                }

                @Override
                public void onErrorResponse(BaseRequest baseRequest, BaseRequest.Response response) {

                }

                @Override
                public void onException(BaseRequest baseRequest, Exception e) {

                }
            });

            NetworkManager.getInstance().enqueue(request);
        } catch (BaseRequest.RequestException e) {
            e.printStackTrace();
        }

        BraviaAppManager.getContentManager().fetchTitle(itemId, new BaseSession.Callback<>() {
            @Override
            public void onSuccess(ContentDetails contentDetails, BaseSession.RequestKind requestKind) {
                // Same stale check as the poster response, run again because the two requests
                // finish independently.
                if (isSelectionChanged(adapterId)) {
                    return;
                }

                boolean showImax = BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED");
                searchStateHelper.setVideo(contentDetails, showImax);
                LoungeUtils.animateSynopsis(getView());
                // The focused carousel tile is updated too, but only on tablets and only while the
                // text field does not hold focus.
                if (LoungeUtils.isTablet(getContext()) && !isViewFocused(R.id.inputText)) {
                    refreshItem(adapterType, id, contentDetails, showImax);
                }
            }

            @Override
            public void onProgress(ContentDetails contentDetails, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType code, String message, int param, Exception exception, BaseSession.RequestKind requestKind) {
                // Unlike poster failures, a details failure opens an error popup.
                PopupLauncher.showErrorDetail(getContext(), new ApiError.CoreError(code, param, requestKind));
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code comes from the popup opened by loadPopularItems on error; its result
        // closes the search screen by popping the back stack.
        if (requestCode == PopupActivity.REQUEST_NO_OP_102) {
            this.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Runs each time the view is rebuilt. Adapters and the view model are reused from fields, so
     * lists and focus are restored instead of reset. Arguments must be present, because playlistId
     * is read from them without a null check.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater p1, @Nullable ViewGroup p2, @Nullable Bundle p3) {
        playlistId = getArguments().getString(POPULAR_SEARCHES_PLAYLIST_KEY);
        boolean isVertical = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (searchViewModel == null) {
            searchViewModel = new SearchBarViewModel();
            firstLoad = true;
        }

        binding = DataBindingUtil.inflate(p1, R.layout.search, p2, false);
        binding.setSearchViewModel(searchViewModel);

        // Display strings are set again on every view creation.
        searchViewModel.setDefaultText(StringManager.getText(StringManager.StringKey.search_hint_text));
        searchViewModel.setSuffixText(StringManager.getText(StringManager.StringKey.ready_to_select));
        searchViewModel.setStatusText(StringManager.getText(StringManager.StringKey.search_no_results));
        searchViewModel.setHelperText(StringManager.getText(StringManager.StringKey.popular_searches));
        searchViewModel.setTitleText(StringManager.getText(StringManager.StringKey.search_watch_now_btn));

        String searchText = searchViewModel.getInputText();
        // When text survives a view rebuild, the status line names it instead of showing the
        // generic message.
        if (!searchText.isBlank()) {
            searchViewModel.setStatusText(StringManager.format(StringManager.StringKey.search_no_results_details, searchText));
        }

        searchViewModel.setFocusChangeListener(this);

        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips text the view model already holds. For example, onViewCreated sets the
                // cached text on the model before the field, so that setText does not trigger a
                // second search.
                if(searchViewModel.getInputText().equals(s.toString())) {
                    return;
                }
                searchViewModel.setInputText(s.toString());
                // Two or more characters start a search. Blank text clears searchItems and shows
                // popular titles if any are loaded, or collapses the bar otherwise. One non-blank
                // character changes nothing else.
                if (searchViewModel.getInputText().length() >= 2) {
                    searchFor(searchViewModel.getInputText());
                } else if(LoungeUtils.isBlank(searchViewModel.getInputText())) {
                    searchItems = null;
                    if(popularItems != null && !popularItems.isEmpty()) {
                        searchViewModel.setShowHint(true);
                        searchViewModel.setSecondaryText(searchViewModel.getHelperText());
                    } else {
                        searchViewModel.setExpanded(false);
                        searchViewModel.setSecondaryText("");
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editableText) {
                final CustomEditText editText = binding.searchInput;
                // Before layout the width is 0, and no text would fit.
                if (editText.getWidth() == 0) return;
                // Drop the last character once the text no longer fits the field
                final int maxWidth = editText.getWidth() - editText.getPaddingEnd() - editText.getPaddingStart();
                final int textWidth = (int) (editText.getPaint().measureText(editText.getText().toString()));

                // setText fires this watcher again, so characters keep being removed one at a time
                // until the text fits. For example, a field 300 px wide holding 310 px of text
                // loses its last character and is then measured again.
                if (textWidth > maxWidth) {
                    editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));
                }
            }
        });

        // Portrait shows search results in a vertical list backed by tilesAdapter.
        if (isVertical) {

            if (searchAdapter == null) {
                searchAdapter = new PageListAdapter(getContext(), this, this);
            } else {
                // A reused adapter gets back the cell that was last clicked.
                searchAdapter.setFocusedCell(selectedTab, selectedIndex);
            }

            if (tilesAdapter == null) {
                tilesAdapter = new SearchResultsAdapter(this, TYPE_POPULAR);
            }


            View portrait = binding.getRoot().findViewById(R.id.portraitList);
            RecyclerView hv = portrait.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            hv.setLayoutManager(layoutManager);
            LoungeUtils.attachBottomScrollListener(hv, getHostActivity());
            // The top margin is added only when no decoration is present, so it is never applied
            // twice.
            if (hv.getItemDecorationCount() == 0) {
                hv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.top = (int) getContext().getResources().getDimension(R.dimen.row_item_top_margin);
                    }
                });
            }

            hv.setAdapter(tilesAdapter);
            // Back-key presses from the keyboard go to onResultsKeyBack, which may show the bottom
            // bar.
            binding.searchInput.setOnImeKeyListener((keyCode, event) -> onResultsKeyBack(hv, keyCode, event));

        }

        if (!isVertical || LoungeUtils.isTablet(getContext())) {

            // The carousels serve landscape and any tablet. Adapters are reused across view
            // recreation. Pending focus is restored only in the list that was last selected.
            if (popularAdapter == null) {
                popularAdapter = new CarouselAdapter(this, this, TYPE_POPULAR);
            } else if (selectedTab == TYPE_POPULAR) {
                popularAdapter.setPendingFocusPosition(selectedIndex);
            }

            if (resultsAdapter == null) {
                resultsAdapter = new CarouselAdapter(this, this, TYPE_RESULTS);
            } else if (selectedTab == TYPE_RESULTS) {
                resultsAdapter.setPendingFocusPosition(selectedIndex);
            }
        }

        // Tablets use grid views, a fresh detail-panel model, a watch-now button and key
        // listeners, whatever the orientation.
        if (LoungeUtils.isTablet(getContext())) {
            View popular = binding.getRoot().findViewById(R.id.popularList);
            HorizontalGridView hv = popular.findViewById(R.id.listView);
            LoungeUtils.setupHorizontalGridView(hv);
            hv.setAdapter(popularAdapter);

            View results = binding.getRoot().findViewById(R.id.portraitList);
            hv = results.findViewById(R.id.resultsListView);
            LoungeUtils.setupHorizontalGridView(hv);
            hv.setAdapter(resultsAdapter);

            // Pressing D-pad up in either carousel returns the bar to the focused, non-searching
            // state.
            resultsAdapter.setKeyListener((view, keyCode, event) -> onSearchArrowUp(view, keyCode, event));
            popularAdapter.setKeyListener((view, keyCode, event) -> onPopularArrowUp(view, keyCode, event));

            searchStateHelper = new VideoDetailViewModel();
            binding.setItemViewModel(searchStateHelper);

            binding.submitButton.setOnClickListener((view) -> onWatchNowClicked(view));
            searchViewModel.setShowSuggestions(true);
        } else {
            // Phone landscape uses horizontal RecyclerViews; phone portrait has no carousels.
            if(!isVertical) {
                View popular = binding.getRoot().findViewById(R.id.popularList);
                RecyclerView rv = popular.findViewById(R.id.popularRecyclerView);
                LoungeUtils.attachBottomScrollListener(rv, getHostActivity());
                LoungeUtils.setupHorizontalRecyclerView(rv);
                rv.setAdapter(popularAdapter);

                View results = binding.getRoot().findViewById(R.id.portraitList);
                rv = results.findViewById(R.id.resultsRecyclerView);
                LoungeUtils.attachBottomScrollListener(rv, getHostActivity());
                LoungeUtils.setupHorizontalRecyclerView(rv);
                rv.setAdapter(resultsAdapter);
            }
        }

        // Rebuilds the result tiles after view recreation when results, not the popular hint, were
        // showing.
        if (searchItems != null && !searchViewModel.isShowHint()) {
            applyResults();
        }

        if(firstLoad) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard opens only on the first creation, not when the user comes back to a
            // rebuilt view.
            LoungeUtils.showKeyboard(binding.searchInput, imm);
        }

        searchViewModel.setLoading(LoungeUtils.isTablet(getContext()));

        firstLoad = false;

        return binding.getRoot();
    }

    private void onWatchNowClicked(View button) {
        // A position of -1 makes isSelectionChanged drop any pending detail responses, and makes
        // onViewCreated focus the input when the view returns.
        selectedPosition = -1;
        ServiceLocator.getInstance().onUrlOpened("watch-now-search");
        ServiceLocator.getInstance().getAnalyticsTracker().recordEvent(AnalyticsTracker.EventName.search_watch_now_btn);
    }

    private void onPopularArrowUp(View list, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            searchViewModel.setFocused(true);
            searchViewModel.setSearching(false);
        }
    }

    private void onSearchArrowUp(View suggestions, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            searchViewModel.setFocused(true);
            searchViewModel.setSearching(false);
        }
    }

    /**
     * Runs only while popularItems is null. On success it stores the titles, with usage taken from
     * the row's pagination. Portrait then builds the grouped list through showPortraitResults;
     * landscape builds badged packshot models and hands them to updatePopularTiles on the UI
     * thread.
     */
    private void loadPopularItems(ItemListPageItem row) {
        if (popularItems == null) {
            BraviaAppManager.getContentManager().queryItemsByKey(playlistId, true, new BaseSession.Callback<ArrayList<MediaTitle>>() {
                @Override
                public void onSuccess(ArrayList<MediaTitle> mediaTitles, BaseSession.RequestKind requestKind) {
                    popularItems = new ArrayList<>();
                    for (MediaTitle mt : mediaTitles) {
                        if(row != null) {
                            mt.setUsage(row.getPagination());
                        }
                        popularItems.add(mt);
                    }
                    // getResources needs the fragment to still be attached when the response
                    // arrives.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        showPortraitResults();
                    } else {
                        ArrayList<PackshotViewModel> models = new ArrayList<>();
                        for (int i = 0; i < mediaTitles.size(); i++) {
                            MediaTitle mt = mediaTitles.get(i);
                            PackshotViewModel m = new PackshotViewModel(mt, i);
                            BadgeViewModel2.BadgeType type = PageItemUtils.getBadgeType(mt.getFlags());
                            m.getActionViewModel().applyType(type, getContext());
                            models.add(m);
                        }

                        if (getActivity() != null && popularAdapter != null) {
                            getActivity().runOnUiThread(() -> {
                                updatePopularTiles(models);
                            });
                        }
                    }
                }

                @Override
                public void onProgress(ArrayList<MediaTitle> media, BaseSession.RequestKind requestKind) {

                }

                @Override
                public void onError(BaseSession.ErrorType code, String message, int param, Exception exception, BaseSession.RequestKind requestKind) {
                    // Session errors go to the expired-session check. Other errors open a popup
                    // whose result, handled in onActivityResult, leaves the search screen.
                    searchViewModel.setShowHint(false);
                    if (code == BaseSession.ErrorType.SESSION) {
                        LoungeUtils.checkExpiredSession(getContext(), getFragmentManager(), true);
                    } else if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), PopupActivity.class);
                        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_102);
                        intent.putExtra("EXTRA_NETWORK_RESPONSE_CODE", message);
                        startActivityForResult(intent, PopupActivity.REQUEST_NO_OP_102);
                    }
                }

                // Sets the tiles first, then requests availability for their titles, so the tiles
                // appear before offers are known.
                private void updatePopularTiles(ArrayList<PackshotViewModel> models) {
                    popularAdapter.setItems(models);
                    ArrayList<MediaTitle> titles = new ArrayList<>();
                    for (PackshotViewModel m : models) {
                        if (m.getItem() != null) {
                            titles.add(m.getItem());
                        }
                    }

                    BraviaAppManager.getContentManager().fetchGrouped(titles, new BaseSession.Callback<ArrayList<ContentDetails.Availability2>>() {
                        @Override
                        public void onSuccess(ArrayList<ContentDetails.Availability2> entitlements, BaseSession.RequestKind requestKind) {
                            // Each availability entry is matched to a tile; entries with no match
                            // are ignored.
                            entitlements.forEach((e) -> applyPopularAvailability(e));
                        }

                        @Override
                        public void onProgress(ArrayList<ContentDetails.Availability2> entitlements, BaseSession.RequestKind requestKind) {

                        }

                        @Override
                        public void onError(BaseSession.ErrorType code, String message, int param, Exception exception, BaseSession.RequestKind requestKind) {

                        }

                        private void applyPopularAvailability(ContentDetails.Availability2 ami) {
                            // Tiles are matched by comparing getDuration with getContentId. Only the
                            // first match receives the availability.
                            Optional<PackshotViewModel> item = popularAdapter.getItems().stream().filter(p -> p.getDuration() == ami.getContentId()).findFirst();
                            item.ifPresent((pk) -> pk.setOffer(ami));
                        }
                    });
                }
            });
        }
    }

    /**
     * The IME search action forces a query of the current text, marks the outcome to be spoken,
     * and hides the keyboard. Returning true consumes the action; any other action falls through.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            announceResults = true;
            searchFor(searchViewModel.getInputText());

            LoungeUtils.hideKeyboard(getActivity().getCurrentFocus(),
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            return true;
        }

        return false;
    }

    private void clearPopularTiles() {
        // Empties tilesAdapter, which is the portrait results list.
        tilesAdapter.setItems(new ArrayList<>());
    }

    /**
     * Shows portrait result tiles, then fetches availability for searchItems as they are at call
     * time. Each entry is applied to the first tile whose product id equals its content id.
     */
    private void updateTiles(ArrayList<SearchResultViewModel> models) {
        if (tilesAdapter != null) {
            tilesAdapter.setItems(models);
        }

        BraviaAppManager.getContentManager().fetchGrouped(searchItems, new BaseSession.Callback<ArrayList<ContentDetails.Availability2>>() {
            @Override
            public void onSuccess(ArrayList<ContentDetails.Availability2> entitlements, BaseSession.RequestKind requestKind) {
                entitlements.forEach((e) -> applyTileAvailability(e));
            }

            @Override
            public void onProgress(ArrayList<ContentDetails.Availability2> entitlements, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType code, String message, int param, Exception exception, BaseSession.RequestKind requestKind) {

            }

            private void applyTileAvailability(ContentDetails.Availability2 availability) {
                Optional<SearchResultViewModel> tile = tilesAdapter.getItems().stream().filter(i -> i.getContentItem().getProductId() == availability.getContentId()).findFirst();
                tile.ifPresent(i -> i.setEntitlement(availability));
            }
        });
    }

    /**
     * Landscape counterpart of updateTiles. Tiles are matched by getDuration against the content
     * id, and the matched tile's badge is rebuilt from the availability flags.
     */
    private void updateResultsTiles(ArrayList<PackshotViewModel> models) {
        resultsAdapter.setItems(models);
        BraviaAppManager.getContentManager().fetchGrouped(searchItems, new BaseSession.Callback<ArrayList<ContentDetails.Availability2>>() {
            @Override
            public void onSuccess(ArrayList<ContentDetails.Availability2> entitlements, BaseSession.RequestKind requestKind) {
                entitlements.forEach((e) -> applyResultsTileAvailability(e));
            }

            @Override
            public void onProgress(ArrayList<ContentDetails.Availability2> entitlements, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType code, String message, int param, Exception exception, BaseSession.RequestKind requestKind) {

            }

            private void applyResultsTileAvailability(ContentDetails.Availability2 availability) {
                Optional<PackshotViewModel> tile = resultsAdapter.getItems().stream().filter(i -> i.getDuration() == availability.getContentId()).findFirst();
                tile.ifPresent(i -> {
                    i.setOffer(availability);
                    BadgeViewModel2.BadgeType type = PageItemUtils.getBadgeType(availability.getFlags());
                    i.getActionViewModel().applyType(type, getContext());
                });
            }
        });
    }

    /**
     * Acts only on back-key release in MainActivity while its view model is not open. It checks
     * the recyclerView field, not the list passed in, and always returns false, so the key event
     * continues to other handlers.
     */
    private boolean onResultsKeyBack(RecyclerView resultsAdapter, int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (getActivity() instanceof MainActivity) {
                MainActivity ma = (MainActivity) getActivity();
                if (MainActivity.getViewModel() != null && !MainActivity.getViewModel().isOpen()) {
                    // In hint mode, the bottom bar is shown when the list cannot scroll further
                    // down.
                    if (searchViewModel.isShowHint() && recyclerView != null) {
                        if (!recyclerView.canScrollVertically(1)) {
                            MainActivity.animateBottomBar(true, ma);
                            return false;
                        }
                    }
                    // In expanded mode, the bottom bar is shown when the list can still scroll
                    // down.
                    if (searchViewModel.isExpanded() && resultsAdapter != null) {
                        if (recyclerView != null && recyclerView.canScrollVertically(1)) {
                            MainActivity.animateBottomBar(true, ma);
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Builds one header section of popular titles, lets populateGridRows turn it into list rows
     * together with a click handler, and binds the list on the UI thread. Called from
     * loadPopularItems and onResume; it does nothing until popular titles are loaded.
     */
    private void showPortraitResults() {
        if (popularItems == null || popularItems.isEmpty()) {
            return;
        }

        searchViewModel.setSecondaryText(searchViewModel.getHelperText());
        // The same list is given to the RangeClickHandler and, later, to searchAdapter.
        ArrayList source = new ArrayList<>();
        ResultSection section = new ResultSection();
        section.setHeaderVisible(true);
        section.setFocusable(true);
        section.setTitles(popularItems);
        bundleList = new ArrayList<>();
        bundleList.add(section);

        resultsHelper = LoungeUtils.populateGridRows(bundleList, source, TAG11, new RangeClickHandler(source, 3));

        if (getActivity() != null && getView() != null) {
            RecyclerView lv = getView().findViewById(R.id.popularSearchesList);
            if (lv != null) {
                getActivity().runOnUiThread(() -> setupResultsList(lv, source));
            }
        }
    }

    /**
     * Binds the portrait popular list, then fetches availability for each row's selected title.
     * Each entry is set on the first row whose selected product id equals its content id. The cast
     * needs every element to be an ItemViewModel.
     */
    private void setupResultsList(RecyclerView lv, ArrayList baseitems) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        lv.setLayoutManager(layoutManager);

        lv.setAdapter(searchAdapter);
        searchAdapter.setItems(baseitems);

        ArrayList<MediaTitle> titles = new ArrayList<>();
        for (ItemViewModel im : (ArrayList<ItemViewModel>) baseitems) {
            if (im.getSelectedItem() != null) {
                titles.add(im.getSelectedItem());
            }
        }

        BraviaAppManager.getContentManager().fetchGrouped(titles, new BaseSession.Callback<ArrayList<ContentDetails.Availability2>>() {
            @Override
            public void onSuccess(ArrayList<ContentDetails.Availability2> entitlements, BaseSession.RequestKind requestKind) {
                entitlements.forEach((e) -> applyResultsAvailability(e));
            }

            @Override
            public void onProgress(ArrayList<ContentDetails.Availability2> entitlements, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType code, String message, int param, Exception exception, BaseSession.RequestKind requestKind) {

            }

            private void applyResultsAvailability(ContentDetails.Availability2 availability) {
                Optional<ItemViewModel> tile = searchAdapter.getItems().stream().filter(i -> i.getSelectedItem().getProductId() == availability.getContentId()).findFirst();
                tile.ifPresent(t -> t.setSource(availability));
            }
        });

        LoungeUtils.attachBottomScrollListener(lv, getHostActivity());
        // Row spacing is added only once, even when the list is set up again from onResume.
        if (lv.getItemDecorationCount() == 0) {
            lv.addItemDecoration(new ItemSpacingDecoration((int) getContext().getResources().getDimension(R.dimen.item_margin_row_start),
                    (int) getContext().getResources().getDimension(R.dimen.item_margin_row_end)), 0);
        }

        // Stored last, for onResultsKeyBack.
        recyclerView = lv;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // Focus changes are ignored while the fragment is not visible.
        if (!isVisible()) {
            return;
        }

        if (hasFocus) {
            switch (view.getId()) {
                case R.id.inputText:
                    // Gaining input focus resets the position to 0 unless it is -1, which the
                    // watch-now state keeps.
                    if (selectedPosition != -1) {
                        selectedPosition = 0;
                    }
                    searchViewModel.setFocusState(LoungeUtils.FocusState.FOCUSED);
                    searchViewModel.setFocused(true);
                    searchViewModel.setSearching(false);
                    searchViewModel.setClearable(false);
                    // Suggestions appear only while results are not expanded.
                    searchViewModel.setShowSuggestions(!searchViewModel.isExpanded());
                    break;
                case R.id.clearButton:
                    searchViewModel.setClearable(true);
                    searchViewModel.setShowSuggestions(true);
                    searchViewModel.setFocusState(LoungeUtils.FocusState.UNFOCUSED);
                    searchViewModel.setFocused(false);
                    searchViewModel.setSearching(false);
                    break;
            }
        } else {
            if (view.getId() == R.id.inputText) {
                boolean hideHint = binding.hintText != null && binding.hintText.getVisibility() != View.VISIBLE;
                // When the input loses focus, the bar is unfocused if a tile position other than 0
                // is recorded or the hint text is hidden.
                if (selectedPosition != 0 || hideHint) {
                    searchViewModel.setFocusState(LoungeUtils.FocusState.UNFOCUSED);
                    searchViewModel.setFocused(false);
                    searchViewModel.setSearching(true);
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops focus and the keyboard so neither stays on screen after the fragment leaves.
        LoungeUtils.clearFocusIfNeeded((AppCompatActivity) requireActivity());
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        LoungeUtils.hideKeyboard(getActivity().getCurrentFocus(), imm);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks the screen to user-portrait orientation each time the fragment resumes.
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        if (getActivity() instanceof MainActivity && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            MainActivity activity = (MainActivity) getActivity();
            activity.getViewModel().setTitle(StringManager.getText(StringManager.StringKey.menu_search));

            // Rebuilds the popular list in portrait; it does nothing until popular titles are
            // loaded.
            showPortraitResults();
        }
    }

    @Override
    public void onViewCreated(View p1, @Nullable Bundle p2) {
        super.onViewCreated(p1, p2);
        searchViewModel.setHintText(ServiceLocator.getInstance().getStringResources().get(com.obratia.core_ui.utility.StringResources.StringKey.search_bar_hint));

        // A non-blank cached value from getCachedRefreshToken becomes the search text, is
        // searched, and is then cleared, so it applies only once.
        String cached = BraviaAppManager.getCachedRefreshToken();
        if (!LoungeUtils.isBlank(cached)) {
            // The model gets the text before the field does, so onTextChanged sees equal text and
            // skips a duplicate search.
            searchViewModel.setInputText(cached);
            if (getView() != null && getView().findViewById(R.id.inputText) != null) {
                EditText searchInput = getView().findViewById(R.id.inputText);
                searchInput.setText(cached);
            }

            searchFor(searchViewModel.getInputText());
            BraviaAppManager.setCachedRefreshToken("");
        }

        if (selectedPosition == -1) {
            // After watch-now, focus goes back to the input.
            binding.searchInput.requestFocus();
        }

        // Runs on every view creation; loadPopularItems still queries only once.
        fetchSearchPage();
    }
    
    private void fetchSearchPage() {
        // Requests the "search" page and uses its first item. An item list supplies the popular
        // playlist and loads it. Any other item, or an empty page, hides the hint. Errors show a
        // popup for the returned code.
        BraviaAppManager.getContentManager().fetchAllPages("search", 0, 0, new BaseSession.Callback<Page>() {
            @Override
            public void onSuccess(Page page, BaseSession.RequestKind requestKind) {

                PageItem subPage = (PageItem) page.getItems().stream().findFirst().orElse(null);

                if(subPage instanceof ItemListPageItem) {
                    ItemListPageItem itemList = (ItemListPageItem)subPage;
                    playlistId = itemList.getLinkUrl();
                    loadPopularItems(itemList);
                } else {
                    searchViewModel.setShowHint(false);
                }
            }

            @Override
            public void onProgress(Page page, BaseSession.RequestKind requestKind) {
            }

            @Override
            public void onError(BaseSession.ErrorType error, String message, int code, Exception e, BaseSession.RequestKind requestKind) {
                PopupLauncher.showPopup(getContext(), code);
            }
        });
    }

    /**
     * Runs from the delayed handler after INPUT_DELAY_MS.
     */
    private void reportSearchInput(String search, int resultsSize) {
        sendSearchAnalytics(search, resultsSize);
    }

    /**
     * Redraws the screen from searchItems and needs an attached activity. Null or empty results
     * give the no-results state: in portrait, an expanded bar with status text and cleared tiles;
     * in landscape, the hint plus the no-results flag. Otherwise one model is built per non-null
     * title, keeping its index in searchItems, and passed to the list for the current orientation.
     */
    private void applyResults() {
        FragmentActivity fa = getActivity();
        if (fa == null) {
            return;
        }

        if (searchItems == null || searchItems.isEmpty()) {
            int orientation = fa.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                searchViewModel.setExpanded(true);
                searchViewModel.setSecondaryText(searchViewModel.getStatusText());
                fa.runOnUiThread(() -> {
                    clearPopularTiles();
                });
            } else {
                searchViewModel.setShowHint(true);
                searchViewModel.setShowNoResults(true);
            }

            if (getView() != null) {
                // On tablets, the detail panel is also cleared, and the no-results message is
                // spoken once when requested.
                if (LoungeUtils.isTablet(fa)) {
                    boolean showImax = BraviaAppManager.getBooleanPreference(fa, "bc.IMAX_SUPPORTED");
                    searchStateHelper.setVideo(null, showImax);
                    ImageView searchImg = getView().findViewById(R.id.searchThumbnail);
                    searchImg.setImageResource(R.drawable.search_logo);
                    if (announceResults) {
                        announceResults = false;
                        TextToSpeechHelper.speak(fa, StringManager.getText(StringManager.StringKey.accessibility_no_search_results));
                    }
                }
            }

            return;
        }

        // With results present, the bar is expanded in both orientations.
        searchViewModel.setExpanded(true);
        int orientation = fa.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            searchViewModel.setSecondaryText(searchViewModel.getErrorText());
            ArrayList<SearchResultViewModel> models = new ArrayList<>();
            if (searchItems != null) {
                for (int i = 0; i < searchItems.size(); i++) {
                    MediaTitle mt = searchItems.get(i);

                    if (mt != null) {
                        SearchResultViewModel m = new SearchResultViewModel(mt, i);
                        models.add(m);
                    }
                }
            }

            fa.runOnUiThread(() -> {
                updateTiles(models);
            });

        } else {
            ArrayList<PackshotViewModel> models = new ArrayList<>();
            if (searchItems != null) {
                for (int i = 0; i < searchItems.size(); i++) {
                    MediaTitle mt = searchItems.get(i);

                    if (mt != null) {
                        PackshotViewModel m = new PackshotViewModel(mt, i);
                        models.add(m);
                    }
                }
            }

            fa.runOnUiThread(() -> {
                updateResultsTiles(models);
            });

            // The loaded-results announcement is made only in this landscape branch.
            if(announceResults) {
                announceResults = false;
                TextToSpeechHelper.speak(getContext(), StringManager.getText(StringManager.StringKey.accessibility_loaded_search_results));
            }
        }
    }

    /**
     * Records one packshot event per click, checking SVOD before AVOD; an offer listing both
     * counts as SVOD. Null offers or offers with no transaction types record nothing.
     */
    private void trackPackshotClick(ContentDetails.Availability2 offer) {
        AnalyticsTracker cl = PageRegistry.getCore().getAnalyticsTracker();
        if(cl != null && offer != null && !offer.getTransactionTypes().isEmpty()) {
            if(offer.getTransactionTypes().contains(AppConstants.TransactionType.SVOD.getValue())) {
                cl.recordEvent(AnalyticsTracker.EventName.packshot_svod);
            } else if(offer.getTransactionTypes().contains(AppConstants.TransactionType.AVOD.getValue())) {
                cl.recordEvent(AnalyticsTracker.EventName.packshot_avod);
            } else {
                cl.recordEvent(AnalyticsTracker.EventName.packshot_nonsvod);
            }
        }
    }

    /**
     * Pushes fetched details into the focused carousel tile, redraws only that position, and
     * announces the tile's description. Types other than the two carousel types find no tile and
     * change nothing.
     */
    private void refreshItem(final int type, final int id, @Nullable final ContentDetails details, final boolean showImax) {
        PackshotViewModel adapterItem = null;
        switch (type) {
            case TYPE_POPULAR:
                adapterItem = popularAdapter.getItem(id);
                break;
            case TYPE_RESULTS:
                adapterItem = resultsAdapter.getItem(id);
                break;
        }

        if (adapterItem != null) {
            adapterItem.setProduct(details, showImax);
            if (type == TYPE_POPULAR) {
                popularAdapter.notifyItemChanged(id);
            } else {
                resultsAdapter.notifyItemChanged(id);
            }

            TextToSpeechHelper.announceAccessibility(adapterItem.getDescription());
        }
    }

}
