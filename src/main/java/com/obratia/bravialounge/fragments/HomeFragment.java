/*
 * Builds a home screen of category rows for a TV grid or a phone list, fetches the contents of
 * those rows over the network, and reacts to focus and clicks on them. A categories request fills
 * mHomeItems. Then one features, playlist or pending-legals request per row is counted against a
 * total, and populateHomePage turns the filled items into adapter view models once every counted
 * request has finished. On resume, a timer flips the hero pager, and when preference flags are set
 * the consumer playlists are fetched again and patched into the adapter in place. Focus on a movie
 * fetches its title image and metadata for the details section at the top.
 */
package com.obratia.bravialounge.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PlayerActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.PageAdapter;
import com.obratia.bravialounge.data.PageItem;
import com.obratia.bravialounge.databinding.HomeFragmentBinding;
import com.obratia.bravialounge.listeners.BannerClickListener;
import com.obratia.bravialounge.listeners.BannerFocusListener;
import com.obratia.bravialounge.listeners.ButtonClickListener;
import com.obratia.bravialounge.listeners.ButtonFocusListener;
import com.obratia.bravialounge.listeners.HeroPagerListener;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.listeners.SeeMoreListener;
import com.obratia.bravialounge.listeners.VamClickListener;
import com.obratia.bravialounge.listeners.VamFocusListener;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.HeroItemViewModel;
import com.obratia.bravialounge.viewmodels.HomeFragmentViewModel;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.bravialounge.views.ItemSpacingDecoration;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Metadata;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.data.catalog.UpdateRequirement;
import com.obratia.networking.data.v6.VAMItem;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.ApiRequest.ApiResponse;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.CreditsRequest;
import com.obratia.networking.requests.v6.FeaturesRequest;
import com.obratia.networking.requests.v6.FeaturesRequestV6;
import com.obratia.networking.requests.v6.GetPendingLegalsRequest;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.v6.PlaylistRequestV6;
import com.obratia.networking.requests.v6.ProgressListRequest;
import com.obratia.networking.requests.v8.CategoriesRequestV8;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

/**
 * Acts as the listener for every row callback of PageAdapter and for both kinds of request
 * callback; the same instance is passed ten times to the adapter constructor.
 */
public class HomeFragment extends Fragment implements NetworkResponseListener,
        RequestCallback,
        MovieClickListener,
        MovieFocusListener,
        BannerFocusListener,
        BannerClickListener,
        ButtonFocusListener,
        ButtonClickListener,
        HeroPagerListener,
        VamClickListener,
        VamFocusListener,
        SeeMoreListener {

    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Passed to setItemAlignmentOffsetPercent on the TV grid, so the focused row aligns at 67
     * percent of its own height.
     */
    private static final int GRID_OFFSET_PERCENT = 67;
    /**
     * Top margin handed to the view model while the movie details section is shown; every other
     * section sets it to 0.
     */
    private static final int VERTICAL_GRID_VIEW_MARGIN_TOP = 480;
    /**
     * Initial delay and period of the hero pager timer in milliseconds, as Timer.schedule takes
     * them.
     */
    private static final int FLIP_RATE = 5000;
    /**
     * Completions counted against mHomeRequestTotal for the initial load; contentListsPopulated
     * compares the two.
     */
    private int mHomeRequestCount = 0;
    /**
     * Starts at -1 so the first contentListsPopulated check fails against a count of 0 and
     * onCreateView sends the categories request. The categories response resets it to 0, and each
     * queued request adds one.
     */
    private int mHomeRequestTotal = -1;
    /**
     * Same count and total pair for updateConsumerPlaylists, kept apart from the counters of the
     * initial load.
     */
    private int mHomeResumeRequestCount = 0;
    private int mHomeResumeRequestTotal = -1;
    /**
     * True while a resume refresh is in flight, so onResume doesn't start a second one on top of
     * it.
     */
    private boolean mHomeResumeRequestsAlive = false;
    /**
     * Number of timer ticks to skip before the hero pager flips again; onManualChange sets it to
     * 2.
     */
    private int mDelayTimer = 0;
    /**
     * Hero pager timer, created in onResume and cancelled and cleared in onPause.
     */
    private Timer mTimer = null;
    private VerticalGridView mVerticalGridView;
    private RecyclerView mRecyclerView;
    /**
     * One PageItem per category in the order received, including rows not currently shown;
     * getItemInPage marks which ones are in the adapter. Kept when the view is destroyed and
     * created again.
     */
    private ArrayList<PageItem> mHomeItems;
    private PageAdapter mHomeAdapter;
    /**
     * Id of the movie last focused; image and metadata responses compare against it and drop
     * results for a movie that has since lost focus.
     */
    private int mMovieIdInFocus;
    private TopDetailsViewModel mTopDetailsViewModel;
    private HomeFragmentViewModel mHomeFragmentViewModel;
    /**
     * Row and item position of the last click, given back to a reused adapter through
     * setCurrentFocus when the view is created again.
     */
    private int mFocusIndex = 0;
    private int mFocusPosition = 0;
    /**
     * Set at the end of populateHomePage; it gates hiding the progress bar on resume and starting
     * a resume refresh.
     */
    private boolean mHomePopulated = false;
    private ArrayList<UpdateRequirement> mPendingLegalItems;
    /**
     * Stops the exit popup from being started twice; onActivityResult clears it.
     */
    private boolean mHasExitPopUp = false;
    /**
     * Starts true and is set false the first time the progress bar is hidden. Nothing in this
     * class sets it back, so the delayed spinner of showProgressBar can only appear before the
     * first load finishes.
     */
    private boolean mIsLoading = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view models are made fresh for every view, while mHomeItems and mHomeAdapter survive
        // when the fragment's view is destroyed and created again.
        mTopDetailsViewModel = new TopDetailsViewModel();
        mHomeFragmentViewModel = new HomeFragmentViewModel();

        HomeFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        binding.setViewModel(mHomeFragmentViewModel);
        binding.setTopDetailsViewModel(mTopDetailsViewModel);

        if (mHomeItems == null) {
            mHomeItems = new ArrayList<>();
        }

        // A reused adapter still holds its rows, so only the focus of the last click is restored.
        if (mHomeAdapter == null) {
            mHomeAdapter = new PageAdapter(getContext(), this, this, this, this, this, this, this, this, this, this);
        } else {
            mHomeAdapter.setCurrentFocus(mFocusIndex, mFocusPosition);
        }

        // TV devices get the leanback VerticalGridView from the layout, other devices its
        // RecyclerView with a vertical LinearLayoutManager.
        if (Utility.isTelevision(getContext())) {
            mVerticalGridView = binding.homeGridView;
            mVerticalGridView.setItemAlignmentOffsetPercent(GRID_OFFSET_PERCENT);
            mVerticalGridView.setAdapter(mHomeAdapter);
        } else {
            mRecyclerView = binding.homeRecyclerView;
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(mHomeAdapter);
        }

        // On first creation the count of 0 and total of -1 differ, so the requests go out. Once a
        // load has completed the two match, and a re-created view reuses the data instead of
        // fetching it again.
        if (!contentListsPopulated()) {
            try {
                // The categories response arrives in receivedResponse and the credits response in
                // onResponse; both are handled by this fragment.
                CategoriesRequestV8 request = Utility.createCategoriesRequest(getContext(), "home");
                request.setResponseListener(this);
                NetworkManager.getInstance().enqueue(request);

                CreditsRequest creditsRequest = new CreditsRequest.Builder()
                        .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                        .setAppLang(BraviaAppManager.getUserLanguage(getContext()))
                        .setSession(BraviaAppManager.getSessionToken(getContext()))
                        .build();
                creditsRequest.setCallback(this);
                NetworkManager.getInstance().enqueue(creditsRequest);
            } catch (ApiRequest.ApiRequestException | BaseRequest.RequestException e) {
                e.printStackTrace();
                if (!mHasExitPopUp && getActivity() != null) {
                    mHasExitPopUp = true;
                    Intent intent = new Intent(getActivity(), PopupActivity.class);
                    intent.putExtra("EXTRA_REQUEST_CODE", 101);
                    startActivityForResult(intent, 101);
                }
            }
        }

        binding.getRoot().requestFocus();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the grid until populateHomePage or a resume refresh calls showProgressBar(false).
        showProgressBar(true);
        Utility.makeAccessibilityAnnouncement(getContext(), StringManager.getText(StringManager.StringKey.menu_home) + ", " + StringManager.getText(StringManager.StringKey.home_accessibility_navigation_announcement));
    }

    @Override
    public void onResume() {
        super.onResume();

        mHomeAdapter.setFragmentState(Utility.FragmentState.ACTIVE);
        // The timer runs first after FLIP_RATE and then every FLIP_RATE milliseconds until onPause
        // cancels it.
        if (getView() != null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // After a manual swipe, onManualChange sets this to 2. Two
                                    // ticks are skipped, and the next flip comes on the third
                                    // tick, 10 to 15 seconds after the swipe.
                                    if (mDelayTimer > 0) {
                                        mDelayTimer--;
                                        return;
                                    }
                                    // The pager is looked up on each tick; when no view holds
                                    // hero_viewpager the tick does nothing.
                                    final ViewPager viewPager = getView().findViewById(R.id.hero_viewpager);
                                    if (viewPager != null) {
                                        // The TimerTask runs on the Timer's own thread, so the
                                        // page change is posted to the pager's thread.
                                        viewPager.post(new Runnable() {
                                            public void run() {
                                                // Wraps around to the first page: with 3 pages and
                                                // page 2 current, index 3 is not below 3 and becomes
                                                // 0.
                                                int index = viewPager.getCurrentItem() + 1;
                                                if (index >= viewPager.getAdapter().getCount()) {
                                                    index = 0;
                                                }
                                                viewPager.setCurrentItem(index, true);
                                            }
                                        });
                                    }
                                }
                            }
                    , FLIP_RATE, FLIP_RATE);
        }

        // A view re-created after a completed load has nothing to wait for, so the grid is shown
        // at once.
        if (mHomePopulated) {
            showProgressBar(false);
        }

        // The refresh runs only after a load, with no refresh already in flight, and when either
        // preference flag is set; the flags are read but not cleared here.
        if (mHomeItems != null
                && mHomeItems.size() > 0
                && !mHomeResumeRequestsAlive
                && mHomePopulated
                && (BraviaAppManager.getBooleanPreference(getContext(), "bc.NEW_MOVIE_REDEEMED")
                || BraviaAppManager.getBooleanPreference(getContext(), "bc.NEW_MOVIE_PROGRESS_HOME"))
        ) {
            updateConsumerPlaylists();
        }
    }

    /**
     * Fetches every consumer playlist row again and patches the adapter in place: a row with
     * products is swapped or inserted, and a shown row that came back empty is removed. Every
     * request adds one to mHomeResumeRequestCount, whether it answers, fails or can't be built,
     * and the last one hides the progress bar and clears mHomeResumeRequestsAlive.
     */
    private void updateConsumerPlaylists() {
        mHomeResumeRequestsAlive = true;
        mHomeResumeRequestCount = 0;
        mHomeResumeRequestTotal = 0;
        showProgressBar(true);
        for (int i = 0; i < mHomeItems.size(); i++) {
            final PageItem pageItem = mHomeItems.get(i);
            if (pageItem.getCategoryItem().isConsumerPlaylist()) {
                mHomeResumeRequestTotal++;
                int page_number = CoreUtility.getPageNumberForTemplateType(pageItem.getCategoryItem().getCategoryTemplateType());
                int page_size = CoreUtility.getPageSizeForTemplateType(pageItem.getCategoryItem().getCategoryTemplateType(), AppConstants.DEFAULT_PAGE_SIZE);
                try {
                    PlaylistRequestV6 request = new PlaylistRequestV6.Builder()
                            .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                            .setConsumerPlaylist(true)
                            .setPlaylistId(pageItem.getCategoryItem().getConsumerPlaylistId())
                            .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                            .setSession(BraviaAppManager.getSessionToken(getContext()))
                            .setPageNumber(page_number)
                            .setPageSize(page_size)
                            .createPlaylistRequest();

                    // The loop index is copied so the listener knows which entry of mHomeItems it
                    // refreshes.
                    final int index = i;
                    request.setResponseListener(new NetworkResponseListener() {
                        @Override
                        public void sessionError(ApiRequest request, ApiResponse response) {
                            Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                        }

                        @Override
                        public void failedWithException(ApiRequest request, Exception e) {
                            // A failed request still counts, so the count can reach the total and
                            // the progress bar is hidden.
                            mHomeResumeRequestCount++;
                            if (contentListsPopulatedAfterResume()) {
                                showProgressBar(false);
                                mHomeResumeRequestsAlive = false;
                            }
                        }

                        @Override
                        public void receivedResponse(ApiRequest request, ApiResponse response) {
                            // Only codes 10000 to 19999 are handled as success. Any other code, a
                            // missing product list or a detached fragment only adds to the count.
                            if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999
                                    && getActivity() != null
                                    && ((PlaylistRequestV6.Response) response).getProducts() != null) {
                                ArrayList<BaseItemV6> products = ((PlaylistRequestV6.Response) response).getProducts();
                                // Continue-watching rows drop items with zero stream progress, so
                                // an item shows there only once playback has started.
                                if (pageItem.getCategoryItem().getCategoryTemplateType().equals("continue-watching")) {
                                    Iterator<BaseItemV6> iterator = products.iterator();
                                    while (iterator.hasNext()) {
                                        BaseItemV6 item = iterator.next();
                                        if (item.getStreamProgress() == 0) {
                                            iterator.remove();
                                        }
                                    }
                                }

                                // Counts the hidden rows before this one to turn its mHomeItems
                                // index into an adapter position; with rows 1 and 3 hidden, row 4
                                // maps to adapter position 2.
                                int counter = 0;
                                for (int i = 0; i < index; i++) {
                                    if (!mHomeItems.get(i).getItemInPage()) {
                                        counter++;
                                    }
                                }

                                if (products.size() > 0) {
                                    pageItem.setBaseItems(products.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));

                                    // Continue-watching rows use the carousel type with the extra
                                    // flag set to true.
                                    PageItemViewModel viewModel = new PageItemViewModel(Utility.PageItemType.CAROUSEL);
                                    if (pageItem.getCategoryItem().getCategoryTemplateType().equals("continue-watching")) {
                                        viewModel = new PageItemViewModel(Utility.PageItemType.CAROUSEL, true);
                                    }

                                    // The "Title" translation is used when it is not empty;
                                    // otherwise the category name is.
                                    String template = Utility.checkForCategoryTextTranslation(pageItem.getCategoryItem().getCategoryTextTranslations(), "Title");
                                    if (Utility.isEmptyOrNull(template)) {
                                        viewModel.setTitle(pageItem.getCategoryItem().getName());
                                    } else {
                                        viewModel.setTitle(template);
                                    }
                                    viewModel.setItems(pageItem.getBaseItems());

                                    // A row already in the adapter is swapped in place. Otherwise
                                    // it is inserted at its position and marked shown, which keeps
                                    // the hidden-row count right for later responses.
                                    if (pageItem.getItemInPage()) {
                                        final int finalCounter = counter;
                                        final PageItemViewModel finalViewModel = viewModel;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mHomeAdapter.swapItem(index - finalCounter, finalViewModel, getView(), TAG);
                                            }
                                        });
                                    } else {
                                        final int finalCounter = counter;
                                        final PageItemViewModel finalViewModel = viewModel;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mHomeAdapter.addItem(index - finalCounter, finalViewModel, getView(), TAG);
                                            }
                                        });
                                        pageItem.setItemInPage(true);
                                    }
                                } else {
                                    // A shown row that came back empty gets the empty list, is
                                    // marked hidden and is removed from the adapter; a hidden
                                    // empty row is left alone.
                                    if (pageItem.getItemInPage()) {
                                        pageItem.setBaseItems(products.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));
                                        pageItem.setItemInPage(false);

                                        final int finalCounter = counter;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mHomeAdapter.removeItem(index - finalCounter, getView(), TAG);
                                            }
                                        });
                                    }
                                }
                            }

                            // Runs for every response, success or not, so the count still reaches
                            // the total.
                            mHomeResumeRequestCount++;
                            if (contentListsPopulatedAfterResume()) {
                                showProgressBar(false);
                                mHomeResumeRequestsAlive = false;
                            }
                        }
                    });
                    NetworkManager.getInstance().enqueue(request);
                } catch (ApiRequest.ApiRequestException e) {
                    e.printStackTrace();
                    mHomeResumeRequestCount++;
                    if (contentListsPopulatedAfterResume()) {
                        showProgressBar(false);
                        mHomeResumeRequestsAlive = false;
                    }
                }
            }
        }
        // With no consumer playlist rows, no listener would ever hide the progress bar or clear
        // the flag, so it is done here.
        if (mHomeResumeRequestTotal == 0) {
            showProgressBar(false);
            mHomeResumeRequestsAlive = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        mHomeAdapter.setFragmentState(Utility.FragmentState.INACTIVE);
        // Cancelling and clearing the timer means onResume always starts a new one, since a
        // cancelled Timer can't schedule again.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    /**
     * Shows the one section that matches sectionToShow and hides the others; NONE hides them all.
     * Does nothing unless the view contains home_details.
     */
    private void showTopSection(TopSection sectionToShow) {
        if (getView() != null && getView().findViewById(R.id.home_details) != null) {
            mHomeFragmentViewModel.setHomeVerticalGridViewMarginTop((sectionToShow == TopSection.MOVIE_DETAILS ? VERTICAL_GRID_VIEW_MARGIN_TOP : 0));
            getView().findViewById(R.id.home_details).setVisibility((sectionToShow == TopSection.MOVIE_DETAILS ? View.VISIBLE : View.GONE));
            getView().findViewById(R.id.home_imax_theater).setVisibility((sectionToShow == TopSection.IMAX_THEATER ? View.VISIBLE : View.GONE));
            getView().findViewById(R.id.home_backstage_pass).setVisibility((sectionToShow == TopSection.BACKSTAGE_PASS ? View.VISIBLE : View.GONE));
            getView().findViewById(R.id.home_super_people).setVisibility((sectionToShow == TopSection.SUPER_PEOPLE ? View.VISIBLE : View.GONE));
            getView().findViewById(R.id.home_discover_tv).setVisibility((sectionToShow == TopSection.DISCOVER_TV ? View.VISIBLE : View.GONE));
        }
    }

    /**
     * Called once for each finished request of the initial load; the call that makes the count
     * equal the total builds the page.
     */
    private void incrementCountAndPopulateIfPossible() {
        mHomeRequestCount++;

        if (contentListsPopulated()) {
            populateHomePage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each of the three popup codes allows a new popup. Code 101 is the one started after a
        // categories or credits request fails, and its result ends the process with System.exit.
        if (requestCode == 102 || requestCode == 101 || requestCode == 103) {
            mHasExitPopUp = false;
        }


        if (requestCode == 101) {
            System.exit(0);
        }
    }

    /**
     * The categories request answers the fragment as its NetworkResponseListener, the credits
     * request (of the BaseRequest generation) as its RequestCallback; both come to the same three
     * handlers.
     */
    @Override
    public void sessionError(ApiRequest request, ApiResponse response) {
        onErrorResponse(request, response);
    }

    @Override
    public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
        // Any error response from the categories or credits request goes to the shared session
        // error handling.
        Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
    }

    @Override
    public void failedWithException(ApiRequest request, Exception e) {
        onException(request, e);
    }

    @Override
    public void onException(BaseRequest request, Exception e) {
        // A failed categories or credits request opens the exit popup, at most once while
        // mHasExitPopUp stays set.
        if (request instanceof CategoriesRequestV8 || request instanceof CreditsRequest) {
            if (!mHasExitPopUp) {
                mHasExitPopUp = true;
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), PopupActivity.class);
                    intent.putExtra("EXTRA_REQUEST_CODE", 101);
                    startActivityForResult(intent, 101);
                }
            }
        }

        // Playlist and progress-list failures that reach this listener still count as finished;
        // after the page is built they only raise the count.
        if (request instanceof PlaylistRequestV6 || request instanceof ProgressListRequest) {
            if (mHomePopulated) {
                mHomeRequestCount++;
            } else {
                incrementCountAndPopulateIfPossible();
            }
        }
    }

    @Override
    public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
        onResponse(request, apiResponse);
    }

    @Override
    public void onResponse(final BaseRequest request, final BaseRequest.Response apiResponse) {
        // Only codes 10000 to 19999 are handled; other codes are ignored for both kinds of
        // response.
        if (10000 <= apiResponse.getResponseCode() && apiResponse.getResponseCode() <= 19999) {
            if (apiResponse instanceof CategoriesRequestV8.Response) {

                ArrayList<CategoryItem> categoryItems = ((CategoriesRequestV8.Response) apiResponse).getCategories();

                // The categories are appended to mHomeItems in the order the server sends them.
                for (CategoryItem item : categoryItems) {
                    PageItem newPageItem = new PageItem(item);
                    mHomeItems.add(newPageItem);
                }

                // Reset for this batch of requests.
                mHomeRequestCount = 0;
                mHomeRequestTotal = 0;

                // The pending-legals request is counted first, so the total is at least 1 and the
                // page waits for it even when no row needs a request.
                queuePendingLegalsRequest();

                // The total counts requests as they are queued. For one hero row, two playlist
                // rows and one custom playlist row it ends at 4: the legals request, the features
                // request and two playlist requests.
                for (int i = 0; i < mHomeItems.size(); i++) {
                    final PageItem pageItem = mHomeItems.get(i);

                    // Consumer playlists use their own id and set the consumer flag on the
                    // request.
                    String playlistId = "";
                    boolean isConsumerPlaylist = false;
                    if (!pageItem.getCategoryItem().isConsumerPlaylist()) {
                        playlistId = pageItem.getCategoryItem().getPlaylistId();
                    } else {
                        playlistId = pageItem.getCategoryItem().getConsumerPlaylistId();
                        isConsumerPlaylist = true;
                    }

                    // A row whose feature types include "HeroPanel" loads hero features instead of
                    // a playlist.
                    if (pageItem.getCategoryItem().getFeatureTypes().contains("HeroPanel")) {
                        mHomeRequestTotal++;
                        try {
                            FeaturesRequestV6 featuresRequest = Utility.createFeatureRequest(getContext(), pageItem.getCategoryItem().getId());
                            featuresRequest.setResponseListener(new NetworkResponseListener() {
                                @Override
                                public void sessionError(ApiRequest request, ApiResponse response) {
                                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                                }

                                @Override
                                public void failedWithException(ApiRequest request, Exception e) {
                                    // A failed features request counts as finished, and the row
                                    // keeps no hero items.
                                    incrementCountAndPopulateIfPossible();
                                }

                                @Override
                                public void receivedResponse(ApiRequest request, ApiResponse response) {
                                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                                        if (response instanceof FeaturesRequestV6.Response) {
                                            ArrayList<FeaturesRequest.FeaturesResponse.Feature> features = ((FeaturesRequestV6.Response) response).getFeatureList();
                                            // An empty feature list leaves the hero items unset,
                                            // so populateHomePage skips the hero row.
                                            if (features.isEmpty()) {
                                                incrementCountAndPopulateIfPossible();
                                                return;
                                            }
                                            pageItem.setHeroItems(features);
                                            incrementCountAndPopulateIfPossible();
                                        }
                                    } else {
                                        incrementCountAndPopulateIfPossible();
                                    }
                                }
                            });
                            NetworkManager.getInstance().enqueue(featuresRequest);
                        } catch (ApiRequest.ApiRequestException e) {
                            e.printStackTrace();
                            // The request never went out, so it is taken back off the total
                            // instead of being counted.
                            mHomeRequestTotal--;
                        }
                    } else {
                        // Custom playlists get no request and are not counted; populateHomePage
                        // shows their rows only if they already hold base items.
                        if (!pageItem.getCategoryItem().isCustomPlayList()) {
                            mHomeRequestTotal++;
                            int page_number = CoreUtility.getPageNumberForTemplateType(pageItem.getCategoryItem().getCategoryTemplateType());
                            int page_size = CoreUtility.getPageSizeForTemplateType(pageItem.getCategoryItem().getCategoryTemplateType(), AppConstants.DEFAULT_PAGE_SIZE);

                            try {
                                PlaylistRequestV6 playlistRequest = new PlaylistRequestV6.Builder()
                                        .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                                        .setConsumerPlaylist(isConsumerPlaylist)
                                        .setPlaylistId(playlistId)
                                        .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                                        .setSession(BraviaAppManager.getSessionToken(getContext()))
                                        .setPageNumber(page_number)
                                        .setPageSize(page_size)
                                        .createPlaylistRequest();

                                playlistRequest.setResponseListener(new NetworkResponseListener() {
                                    @Override
                                    public void sessionError(ApiRequest request, ApiResponse response) {
                                        Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                                    }

                                    @Override
                                    public void failedWithException(ApiRequest request, Exception e) {
                                        incrementCountAndPopulateIfPossible();
                                    }

                                    @Override
                                    public void receivedResponse(ApiRequest request, ApiResponse response) {
                                        if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                                            ArrayList<BaseItemV6> products = ((PlaylistRequestV6.Response) response).getProducts();

                                            // A null product list counts as finished and leaves
                                            // the row without items.
                                            if (products == null) {
                                                incrementCountAndPopulateIfPossible();
                                                return;
                                            }

                                            if (pageItem.getCategoryItem().getCategoryTemplateType().equals("continue-watching")) {
                                                Iterator<BaseItemV6> iterator = products.iterator();
                                                while (iterator.hasNext()) {
                                                    BaseItemV6 item = iterator.next();
                                                    if (item.getStreamProgress() == 0) {
                                                        iterator.remove();
                                                    }
                                                }
                                            }

                                            // Both branches count the request, but only a
                                            // non-empty list is stored, so an empty list keeps the
                                            // row out of populateHomePage.
                                            if (products.size() > 0) {
                                                pageItem.setBaseItems(products.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));
                                                incrementCountAndPopulateIfPossible();
                                            } else {
                                                incrementCountAndPopulateIfPossible();
                                            }
                                        } else {
                                            incrementCountAndPopulateIfPossible();
                                        }
                                    }
                                });

                                NetworkManager.getInstance().enqueue(playlistRequest);
                            } catch (ApiRequest.ApiRequestException e) {
                                e.printStackTrace();
                                mHomeRequestTotal--;
                            }
                        }
                    }
                }

                // Covers the case where completions have already caught up with the total by the
                // end of the loop, as when the legals request finished early and every other
                // request failed to build.
                if (contentListsPopulated()) {
                    populateHomePage();
                }

            } else if (apiResponse instanceof CreditsRequest.CreditsResponse) {
                // The credits go to a preference, and the activity refreshes its credit text on
                // the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        BraviaAppManager.setPreference(getContext(), "bc.AVAILABLE_CREDITS", ((CreditsRequest.CreditsResponse) apiResponse).getCreditsAvailable());
                        ((MainActivity) getActivity()).updateCreditText();
                    });
                }
            }
        }
    }

    /**
     * Showing hides the grid and schedules the progress bar to appear after 5000 milliseconds;
     * hiding fades the grid in and hides the bar. Returns early when there is no view.
     */
    private void showProgressBar(final boolean visible) {
        if (getView() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                View gridView;
                if (Utility.isTelevision(getContext())) {
                    gridView = getView().findViewById(R.id.home_grid_view);
                } else {
                    gridView = getView().findViewById(R.id.home_recycler_view);
                }
                if (visible) {
                    mHomeFragmentViewModel.setHomeGridViewVisible(false);
                    // The spinner appears only if mIsLoading is still set when the delay ends, so
                    // a load finishing within 5000 milliseconds never shows it.
                    Timer loadingTimer = new Timer();
                    loadingTimer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            if (getView() == null) {
                                return;
                            }
                            if (mIsLoading) {
                                mHomeFragmentViewModel.setProgressBarVisible(true);
                            }
                        }
                    }, 5000);
                } else {
                    mIsLoading = false;
                    // Alpha starts at 0 so crossFade brings the grid in from fully transparent.
                    gridView.setAlpha(0.0f);
                    mHomeFragmentViewModel.setHomeGridViewVisible(true);
                    Utility.crossFade(true, gridView, 500);
                    mHomeFragmentViewModel.setProgressBarVisible(false);
                    // In portrait, the scroll listener and bottom spacing decoration are added
                    // once; checking for a decoration count of 0 stops later calls from adding a
                    // second one.
                    int currentOrientation = getActivity().getResources().getConfiguration().orientation;
                    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT && mRecyclerView.getItemDecorationCount() == 0) {
                        Utility.setOnScrollListenerForPagesInPortraitMobile(mRecyclerView, (AppCompatActivity) getActivity());
                        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(0,
                                (int) getContext().getResources().getDimension(R.dimen.portrait_vertical_item_decoration_margin_bottom)), 0);
                    }
                }
            }
        });
    }

    /**
     * Builds one view model per row that has content, in mHomeItems order, and marks each row as
     * in or out of the adapter. Hero rows need a non-empty hero list, and other rows need
     * non-empty base items.
     */
    private void populateHomePage() {
        ArrayList<PageItemViewModel> arrayList = new ArrayList<>();

        for (int i = 0; i < mHomeItems.size(); i++) {
            final PageItem item = mHomeItems.get(i);
            if (item.getCategoryItem().getFeatureTypes().contains("HeroPanel")) {
                if (item.getHeroItems() != null && item.getHeroItems().size() > 0) {
                    PageItemViewModel viewModel = new PageItemViewModel(Utility.PageItemType.HERO);
                    viewModel.setTitle(item.getCategoryItem().getName());
                    viewModel.setHeroItems(item.getHeroItems());
                    arrayList.add(viewModel);
                    item.setItemInPage(true);
                }
            } else {
                if (item.getBaseItems() != null && item.getBaseItems().size() > 0) {
                    PageItemViewModel viewModel = new PageItemViewModel(Utility.PageItemType.CAROUSEL);

                    // "hka" rows become landscape carousels, and "continue-watching" rows become
                    // carousels with the extra flag set; all other rows are plain carousels.
                    switch (item.getCategoryItem().getCategoryTemplateType()) {
                        case "hka":
                            viewModel = new PageItemViewModel(Utility.PageItemType.LANDSCAPE_CAROUSEL);
                            break;
                    }

                    if (item.getCategoryItem().getCategoryTemplateType().equals("continue-watching")) {
                        viewModel = new PageItemViewModel(Utility.PageItemType.CAROUSEL, true);
                    }

                    String template = Utility.checkForCategoryTextTranslation(item.getCategoryItem().getCategoryTextTranslations(), "Title");
                    if (Utility.isEmptyOrNull(template)) {
                        viewModel.setTitle(item.getCategoryItem().getName());
                    } else {
                        viewModel.setTitle(template);
                    }

                    viewModel.setItems(item.getBaseItems());
                    arrayList.add(viewModel);
                    item.setItemInPage(true);
                } else {
                    mHomeItems.get(i).setItemInPage(false);
                }
            }
        }

        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // The adapter gets its rows on the UI thread before the grid is faded in.
                mHomeAdapter.setItems(arrayList);
                showProgressBar(false);
            });
        }

        // When the first row is not a hero, a blank top item is inserted at adapter position 0 and
        // the first PageItem is marked as shown.
        if (!arrayList.isEmpty() && arrayList.get(0).getType() != Utility.PageItemType.HERO) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    PageItemViewModel viewModel = mHomeAdapter.createBlankViewModel();
                    viewModel.setIsTopBlank(true);
                    mHomeAdapter.addItem(0, viewModel, getView(), TAG);
                    mHomeItems.get(0).setItemInPage(true);
                });
            }
        }
        // With accessibility on, the adapter is told to force focus onto the first carousel.
        if (Utility.isAccessibilityEnabled(getContext())) {
            mHomeAdapter.setForceFocusOnFirstCarousel(true);
        }


        mHomePopulated = true;
    }

    /**
     * True when every counted request of the initial load has finished; false before the
     * categories response, since the total is then -1.
     */
    private boolean contentListsPopulated() {
        return mHomeRequestCount == mHomeRequestTotal;
    }

    private boolean contentListsPopulatedAfterResume() {
        return mHomeResumeRequestCount == mHomeResumeRequestTotal;
    }

    /**
     * Maps an adapter position to an mHomeItems index by skipping rows not in the page: with A
     * shown, B hidden and C shown, position 1 gives C and returns 2.
     */
    private int getPopulatedIndex(int indexOnScreen) {
        ArrayList<PageItem> pagesVisible = new ArrayList<>();
        for (PageItem pageItem : mHomeItems) {
            if (pageItem.getItemInPage()) {
                pagesVisible.add(pageItem);
            }
        }

        PageItem clickedItem = pagesVisible.get(indexOnScreen);
        int value = mHomeItems.indexOf(clickedItem);
        return value;
    }

    /**
     * Clicks are routed by row template. On feature-template rows, a hero item with a "Page" link
     * opens a screen chosen by its navigation link, a few named links having their own handling
     * and the rest going to gotoDestination; any other link opens details by parent product id.
     * All other rows open the details of the base item at position.
     */
    @Override
    public void itemClicked(int index, int position) {
        mFocusIndex = index;
        mFocusPosition = position;
        final int actualIndex = getPopulatedIndex(index);
        if (mHomeItems.get(actualIndex).getCategoryItem().getCategoryTemplateType().equals("feature-template")) {
            if (mHomeItems.get(actualIndex).getHeroItems().get(position).getNavigationLinkType().equals("Page")) {
                MainActivity activity = ((MainActivity) getActivity());
                String navigation = mHomeItems.get(actualIndex).getHeroItems().get(position).getNavigationLink();
                switch (navigation) {
                    case "imax":
                        activity.gotoIMAXTheater();
                        break;
                    case "studio-two":
                        activity.gotoBackstagePass();
                        break;
                    case "ghostbusters-video":
                        // Plays a trailer in PlayerActivity from a URL supplied by
                        // NDKStringManager.
                        Intent intent = new Intent(getActivity(), PlayerActivity.class);
                        intent.putExtra("EXTRA_PLAYBACK_TYPE", PlayerActivity.PLAYBACK_STATE.PLAYBACK_TRAILER);
                        intent.putExtra("EXTRA_PLAYBACK_URL", NDKStringManager.getGhostBustersVideoLink());
                        startActivity(intent);
                        break;
                    case "ghostbusters-day":
                        activity.gotoPromotion(navigation);
                        break;
                    default:
                        activity.gotoDestination(mHomeItems.get(actualIndex).getHeroItems().get(position).getNavigationLink());
                        break;
                }
            } else {
                ((MainActivity) getActivity()).gotoDetails(mHomeItems.get(actualIndex).getHeroItems().get(position).getParentProductId());
            }
        } else {
            ((MainActivity) getActivity()).gotoDetails(mHomeItems.get(actualIndex).getBaseItems().get(position));
        }
    }

    /**
     * Counts the hero items before subIndex whose link type is "ParentProduct": with types Page,
     * ParentProduct, ParentProduct, Page and subIndex 3, it returns 2.
     */
    public int getHeroBaseItemPosition(int parentIndex, int subIndex) {
        int position = 0;
        for (int i = 0; i < subIndex; i++) {
            if (mHomeItems.get(parentIndex).getHeroItems().get(i).getNavigationLinkType().equals("ParentProduct")) {
                position++;
            }
        }
        return position;
    }

    /**
     * Marks movieId as focused and shows the details section with a gradient placeholder. It then
     * puts the image and metadata requests at the front of the network queue with enqueueFirst.
     * Each response is dropped if another movie has taken focus in the meantime.
     */
    @Override
    public void onMovieFocus(int index, int movieId, int position) {
        mMovieIdInFocus = movieId;
        showTopSection(TopSection.MOVIE_DETAILS);

        if (getView() != null) {
            ImageView topImageView = getView().findViewById(R.id.top_details_image);
            topImageView.setImageResource(R.drawable.movie_bg_gradient);
        }

        try {
            ImageRequest request = Utility.createImageRequest(getContext(), "hes", movieId);
            request.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest request, ApiResponse response) {
                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                        if (getActivity() == null || getView() == null) {
                            return;
                        }

                        // If focus moves from movie 1 to movie 2 before the image for movie 1
                        // arrives, that response sees 2 here and returns.
                        if (mMovieIdInFocus != movieId) {
                            return;
                        }

                        final ImageView titleImageView = getView().findViewById(R.id.top_details_image);

                        ArrayList<ImageRequest.Response.Image> images = ((ImageRequest.Response) response).getImages();

                        int size = images.size();

                        if (size > 0) {
                            // Picks the image with the smallest width, the first one on a tie, and
                            // asks for it at height 612 through the query string.
                            int shortest_index = 0;


                            for (int i = 0; i < size; i++) {
                                if (images.get(i).getWidth() < images.get(shortest_index).getWidth()) {
                                    shortest_index = i;
                                }
                            }

                            StringBuilder sb = new StringBuilder(images.get(shortest_index).getImageUrl());
                            sb.append("?height=612");

                            final String titleImageUrl = sb.toString();

                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Picasso loads the URL into the image view on the UI
                                        // thread.
                                        Picasso.get().load(titleImageUrl).into(titleImageView);
                                    }
                                });
                            }
                        }
                    }
                }

                // Failures and session errors are ignored, so the top image keeps the gradient
                // placeholder.
                @Override
                public void failedWithException(ApiRequest request, Exception e) {

                }

                @Override
                public void sessionError(ApiRequest request, ApiResponse response) {

                }
            });
            NetworkManager.getInstance().enqueueFirst(request);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }

        try {
            MetadataRequestV6 metadataRequestV6 = new MetadataRequestV6.Builder()
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setParentProductId(movieId)
                    .createMetadataRequestV6();

            metadataRequestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest request, ApiResponse response) {
                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                        if (getView() != null && mMovieIdInFocus == movieId) {
                            Metadata data = new Metadata(((MetadataRequestV6.Metadata) response).getMetadata());
                            // The metadata fills the top details view model, together with a
                            // boolean preference flag read from storage.
                            mTopDetailsViewModel.setMetadata(data, BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));
                            Utility.handleLongTopDetailsTitle(getView());
                            if (Utility.isAccessibilityEnabled(getContext())) {
                                // The announcement combines the metadata with the title of the
                                // adapter row at index.
                                String detailsString = Utility.buildContentDescriptionFromMetadata(data, mHomeAdapter.getItemAt(index).getTitle());
                                Utility.makeAccessibilityAnnouncement(getContext(), detailsString);
                            }
                        }
                    }
                }

                @Override
                public void sessionError(ApiRequest request, ApiResponse response) {

                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {

                }
            });
            NetworkManager.getInstance().enqueueFirst(metadataRequestV6);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBannerFocus(int index, boolean focused) {
        // Banner focus hides every top section and sets the grid margin back to 0.
        showTopSection(TopSection.NONE);
    }

    @Override
    public void onBannerClick(int index) {

    }

    @Override
    public void onSeeMoreClicked(int index) {
        mFocusIndex = index;
        // Position 15 is recorded as the focus to restore when the view is created again.
        mFocusPosition = 15;
        final int actualIndex = getPopulatedIndex(index);

        String template = Utility.checkForCategoryTextTranslation(mHomeItems.get(actualIndex).getCategoryItem().getCategoryTextTranslations(), "Title");
        if (Utility.isEmptyOrNull(template)) {
            template = mHomeItems.get(actualIndex).getCategoryItem().getName();
        }
        boolean isPlayList = mHomeItems.get(actualIndex).getCategoryItem().isConsumerPlaylist();
        String id = isPlayList ? mHomeItems.get(actualIndex).getCategoryItem().getConsumerPlaylistId() : mHomeItems.get(actualIndex).getCategoryItem().getPlaylistId();
        // Two category names open dedicated screens; any other row opens a playlist with its
        // translated title and its consumer playlist id or playlist id.
        switch (mHomeItems.get(actualIndex).getCategoryItem().getName()) {
            case "Movies to Redeem":
                ((MainActivity) getActivity()).gotoContentToRedeem();
                break;
            case "Unlimited Streaming":
                ((MainActivity) getActivity()).gotoUnlimitedStreaming();
                break;
            default:
                ((MainActivity) getActivity()).gotoPlaylist(template, id, isPlayList);
        }
    }

    @Override
    public void onSeeMoreFocus(int index) {
        // Focus on the see-more tile is handled as focus on base item 14 of that row, so the row
        // needs at least 15 base items.
        int actualIndex = getPopulatedIndex(index);
        onMovieFocus(index, mHomeItems.get(actualIndex).getBaseItems().get(14).getMovieId(), 14);
    }

    @Override
    public void onButtonClick(int index) {

    }

    @Override
    public void onButtonFocus(int index, boolean focused) {

    }

    @Override
    public void onManualChange(int indexPosition, ArrayList<HeroItemViewModel> heroItems) {
        // Holds off the timer flips for two ticks so a manual swipe isn't followed at once by an
        // automatic one.
        mDelayTimer = 2;
        Utility.handleOnManualChange(getContext(), indexPosition, heroItems);
    }

    @Override
    public void onVamClicked(int index, int position, VAMItem vamItem) {

    }

    @Override
    public void onVamFocus(int index, int position, VAMItem vamItem) {

    }

    /**
     * Counts itself into the total before anything else. A request that can't be built counts as
     * finished at once, so the total can still be reached.
     */
    public void queuePendingLegalsRequest() {
        mHomeRequestTotal++;

        try {
            GetPendingLegalsRequest pendingLegalsRequest = new GetPendingLegalsRequest.GetPendingLegalsRequestBuilder()
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setAppLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setSession(BraviaAppManager.getSessionToken(getContext()))
                    .build();
            pendingLegalsRequest.setCallback(new RequestCallback() {
                @Override
                public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                    // An error response goes to the shared session error handling and does not
                    // count as finished.
                    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                }

                @Override
                public void onException(BaseRequest request, Exception e) {
                    incrementCountAndPopulateIfPossible();
                }

                @Override
                public void onResponse(BaseRequest request, BaseRequest.Response response) {
                    // The items are kept on the fragment and logged through Logger2.protectedLog.
                    // Any response, whatever its code, counts as completion.
                    mPendingLegalItems = ((GetPendingLegalsRequest.PendingLegalsResponse) response).getLegals();
                    for (UpdateRequirement item : mPendingLegalItems) {
                        Logger2.protectedLog(TAG, "--------------------------------------------------");
                        Logger2.protectedLog(TAG, "[Pending] Legal item type: " + item.getType());
                        Logger2.protectedLog(TAG, "[Pending] Legal item version: " + item.getVersion());
                        Logger2.protectedLog(TAG, "[Pending] Legal item required: " + item.isRequired());
                    }
                    incrementCountAndPopulateIfPossible();
                }
            });
            NetworkManager.getInstance().enqueue(pendingLegalsRequest);
        } catch (BaseRequest.RequestException e) {
            e.printStackTrace();
            incrementCountAndPopulateIfPossible();
        }
    }

    public enum HomeItemType {
        HERO,
        BANNER,
        CAROUSEL,
        LANDSCAPE_CAROUSEL,
        SPECIAL_CAROUSEL,
        BLANK
    }

    /**
     * Sections of the top area that showTopSection switches between; NONE shows none of them.
     */
    public enum TopSection {
        MOVIE_DETAILS,
        IMAX_THEATER,
        BACKSTAGE_PASS,
        SUPER_PEOPLE,
        DISCOVER_TV,
        NONE
    }
}
