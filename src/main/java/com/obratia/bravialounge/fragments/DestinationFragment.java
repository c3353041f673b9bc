/*
 * Builds a content page for one navigation link: it requests the page's categories, then queues
 * one content request per category, either a playlist, a consumer playlist, hero features with
 * per-feature metadata, or a VAM custom list. It counts completions against a running total, and
 * once they match it fills a shared PageAdapter in one step. The fragment is the listener for
 * every row type, so adapter focus and click callbacks index back into mDestinationItems to open
 * details, playlists, other destinations or the player. Focusing an item fetches its metadata and
 * a top-details image, and mMovieIdInFocus discards replies for items that have lost focus. While
 * the fragment is resumed, a Timer advances the hero pager every five seconds.
 */
package com.obratia.bravialounge.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obratia.bravialounge.MainActivity;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.bravialounge.BraviaPlayerActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.PageAdapter;
import com.obratia.bravialounge.data.PageItem;
import com.obratia.bravialounge.databinding.DestinationFragmentBinding;
import com.obratia.bravialounge.helpers.PageHelper;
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
import com.obratia.bravialounge.viewmodels.DestinationFragmentViewModel;
import com.obratia.bravialounge.viewmodels.HeroItemViewModel;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.networking.Logger2;
import com.obratia.core.data.Metadata;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.data.CategoryImageItem;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.PageTextTranslationItem;
import com.obratia.core.data.BaseItem;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.data.v6.MetadataV6;
import com.obratia.networking.data.v6.VAMItem;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v8.CategoriesRequestV8;
import com.obratia.networking.requests.v6.CustomListRequestV6;
import com.obratia.networking.requests.v6.FeaturesRequest;
import com.obratia.networking.requests.v6.FeaturesRequestV6;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.v6.PlaylistRequestV6;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

/**
 * The fragment passes itself as every listener to PageAdapter and is the response listener for the
 * categories request. Each content request gets its own anonymous listener that writes into the
 * PageItem it belongs to.
 */
public class DestinationFragment extends Fragment implements NetworkResponseListener, MovieClickListener, MovieFocusListener, BannerFocusListener, BannerClickListener, ButtonFocusListener, ButtonClickListener, HeroPagerListener, VamClickListener, VamFocusListener, SeeMoreListener {

    // region - Arguments
    public static final String NAVIGATION_LINK = "NAVIGATION_LINK";

    /**
     * Read from the fragment arguments in onCreateView. It is passed to the categories request and
     * is the page title when no "title" translation exists.
     */
    public String mNavigationLink;
    // endregion

    // region - Private Members
    private static final String TAG = DestinationFragment.class.getSimpleName();
    /**
     * Used both as the PageHelper column count and in itemClicked to turn a grid row and column
     * into a flat base item index.
     */
    private static final int COLUMN_COUNT = 6; // Number of columns.
    /**
     * Passed to the TV VerticalGridView as its item alignment offset percent.
     */
    private static final int GRID_OFFSET_PERCENT = 65;
    /**
     * Top margin of the TV grid while the details section is shown; showTopSection sets the margin
     * to 0 when the section is hidden.
     */
    private static final int VERTICAL_GRID_VIEW_MARGIN_TOP = 480;
    /**
     * Both the initial delay and the period of the hero flip timer, so the first automatic flip
     * comes one full period after resume.
     */
    private static final int FLIP_RATE = 5000; // Flip time in ms.
    /**
     * Row of the last focused or clicked item. It is pushed back into an existing adapter when the
     * view is rebuilt, and it is the row that onMovieFocus's metadata reply checks for grid
     * membership.
     */
    private int mFocusIndex = 0;
    /**
     * Column or position of the last clicked item. It is restored into the adapter together with
     * mFocusIndex.
     */
    private int mFocusPosition = 0;
    /**
     * Completed content requests, counted by incrementCountAndPopulateIfPossible and compared with
     * mRequestTotal. Because it starts at 0 and the total at -1, contentListsPopulated is false
     * until a categories response resets both.
     */
    private int mRequestCount = 0;
    private int mRequestTotal = -1; // -1 must be the init value as this is used to check if request total has been set.
    private int mResumeRequestCount = 0;
    private int mResumeRequestTotal = -1;
    /**
     * Product id whose metadata and image may still update the top details. Replies for any other
     * id are dropped, and onBannerFocus sets it to Integer.MIN_VALUE so that all pending replies
     * are ignored.
     */
    private int mMovieIdInFocus;
    /**
     * Set once a back popup has been started and never cleared in this class, so a fragment
     * instance shows at most one such popup.
     */
    private boolean mHasNetworkErrorPopup = false;
    /**
     * Lets onResume hide the spinner when the page was filled before the fragment was last paused.
     */
    private boolean mPagePopulated = false;
    /**
     * Keeps a rebuilt view from sending a second categories request while one is queued. It is
     * cleared on failure so that the next onCreateView can retry.
     */
    private boolean mCategoriesRequested = false;
    /**
     * Number of hero timer ticks to skip. onManualChange sets it to 2, so an automatic flip waits
     * at least two extra periods after the user swipes.
     */
    private int mDelayTimer = 0;

    // Data
    private PageAdapter mPageAdapter;
    /**
     * Index 0 is a placeholder with no CategoryItem for the top row, and each following entry
     * wraps one category in response order. Adapter rows are mapped to indexes here through
     * Utility.getPageItemIndex.
     */
    private ArrayList<PageItem> mDestinationItems;
    /**
     * Page-level text translations from the categories response, searched for the "title" key.
     */
    private ArrayList<PageTextTranslationItem> mPageTextTranslations;
    /**
     * Images from the most recent top-details image reply that is still in focus; only read inside
     * loadImageIntoTopDetails.
     */
    private ArrayList<ImageRequest.Response.Image> mTopDetailsImageItems;

    // UI
    private Timer mTimer = null;
    private DestinationFragmentViewModel mDestinationFragmentViewModel;
    private TopDetailsViewModel mTopDetailsViewModel;
    private RecyclerView mRecyclerView;
    private VerticalGridView mVerticalGridView;
    /**
     * Built by populatePage; null until then, so grid lookups in click and focus callbacks need
     * the page to be populated.
     */
    private PageHelper mPageHelper;
    /**
     * Top row view model, created in populatePage. It holds the page title and whether that title
     * has focus, which decides whether the top section is shown.
     */
    private PageItemViewModel mTopItemViewModel;
    /**
     * Read by the delayed spinner task: if loading has finished within five seconds, the spinner
     * is never shown.
     */
    private boolean mIsLoading = true; // Set to false when the page has been populated and loading spinner is hidden
    // endregion

    // region - Private Constants
    private final String UNHANDLED_CUSTOM_RESPONSE = "Unhandled custom list type response";
    /**
     * Logged when a category has a custom list id but a template type other than VAM, in which
     * case its request is built but not queued.
     */
    private final String UNHANDLED_CUSTOM_TYPE = "Unhandled custom list type";
    /**
     * Logged for a category that has no playlist, consumer playlist, feature types or custom list
     * id; no request is counted for it.
     */
    private final String UNHANDLED_CATEGORY = "Unhandled category";
    private final String UNHANDLED_PAGE_ITEM = "Unhandled page item with page name: ";
    private final String ITEM_NOT_ADDED_DUE_TO_NULL_VALUE = "The following page item has not been added to the page due to a null value: ";
    // endregion

    // region - Fragment Callbacks
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getView() is still null while the view is being created, so this call returns at once
        // and never touches the view model created on the next line; onViewCreated repeats it once
        // the view exists.
        showProgressBar(true);
        mDestinationFragmentViewModel = new DestinationFragmentViewModel();
        mTopDetailsViewModel = new TopDetailsViewModel();
        mTopDetailsViewModel.setIsVamImageVisible(true);
        mTopDetailsViewModel.setIsDefaultVamImageVisible(false);
        // Throws if the fragment was created without arguments, so callers must always supply a
        // Bundle containing NAVIGATION_LINK.
        mNavigationLink = getArguments().getString(NAVIGATION_LINK);
        DestinationFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.destination_fragment, container, false);
        binding.setViewModel(mDestinationFragmentViewModel);
        binding.setTopDetailsViewModel(mTopDetailsViewModel);

        // The data lists and the adapter outlive the view, so a rebuilt view reuses the content
        // that is already loaded instead of starting empty.
        if (mDestinationItems == null)
            mDestinationItems = new ArrayList<>();

        if (mPageTextTranslations == null)
            mPageTextTranslations = new ArrayList<>();

        if (mPageAdapter == null) {
            mPageAdapter = new PageAdapter(getContext(), this, this, this, this, this, this, this, this, this, this);
        } else {
            // Adapter already exists, meaning this is a rebuilt view; it is given back the last
            // focused row and position.
            mPageAdapter.setCurrentFocus(mFocusIndex, mFocusPosition);
        }

        // Televisions get a leanback VerticalGridView with an alignment offset for D-pad focus,
        // and other devices get a plain vertical RecyclerView. Later code that touches
        // mVerticalGridView runs only on television.
        if (Utility.isTelevision(getContext())) {
            mVerticalGridView = binding.destinationGridView;
            mVerticalGridView.setItemAlignmentOffsetPercent(GRID_OFFSET_PERCENT);
            mVerticalGridView.setAdapter(mPageAdapter);
        } else {
            mRecyclerView = binding.destinationRecyclerView;
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mRecyclerView.setAdapter(mPageAdapter);
        }

        // Requests categories only if the content lists are not already complete and no request is
        // in flight. On first creation the -1 total makes the populated check fail, so the request
        // is always sent.
        if (!contentListsPopulated() && !mCategoriesRequested) {
            try {
                CategoriesRequestV8 categoriesRequest = Utility.createCategoriesRequest(getContext(), mNavigationLink);
                categoriesRequest.setResponseListener(this);
                NetworkManager.getInstance().enqueue(categoriesRequest);
                // Set only after the request has been queued; if building it throws, the flag
                // stays false and the next view creation tries again.
                mCategoriesRequested = true;
            } catch (ApiRequest.ApiRequestException e) {
                e.printStackTrace();
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view now exists, so this call actually hides the grid and arms the delayed spinner.
        super.onViewCreated(view, savedInstanceState);
        showProgressBar(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the adapter the fragment is inactive before the flip timer is stopped.
        mPageAdapter.setFragmentState(Utility.FragmentState.INACTIVE);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPageAdapter.setFragmentState(Utility.FragmentState.ACTIVE);

        // The flip timer is started only when there is a view to hold the hero pager. TimerTask
        // runs on a background thread, so the page change itself is posted to the pager.
        if (getView() != null) {
            mTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {

                    // Counts down skipped ticks after a manual swipe. With mDelayTimer at 2, two
                    // ticks return here and the third flips.
                    if (mDelayTimer > 0) {
                        mDelayTimer--;
                        return;
                    }

                    if (mTimer == null)
                        return;

                    // The view is gone while the timer still runs, so the timer shuts itself down
                    // instead of waiting for onPause.
                    if (getView() == null) {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                        return;
                    }

                    // The hero pager lives inside an adapter row, so it is looked up on each tick
                    // and may be absent when the page has no hero or that row is not bound.
                    ViewPager viewPager = getView().findViewById(R.id.hero_viewpager);

                    if (viewPager != null) {
                        final ViewPager finalViewPager = viewPager;
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                // Wraps to the first slide after the last one: with 3 slides and
                                // the current item at 2, nextPage becomes 3, which is not below 3,
                                // so it is reset to 0.
                                int nextPage = finalViewPager.getCurrentItem() + 1;
                                int slideCount = finalViewPager.getAdapter().getCount();

                                if (nextPage >= slideCount) {
                                    nextPage = 0;
                                }

                                finalViewPager.setCurrentItem(nextPage, true);
                            }
                        });
                    }
                }
            };
            mTimer.schedule(timerTask, FLIP_RATE, FLIP_RATE);
        }

        // When returning to a page that is already built, the grid is shown again without waiting
        // for any request.
        if (mPagePopulated)
            showProgressBar(false);

    }

    /**
     * True once every counted content request has completed. It is false before any categories
     * response because the total starts at -1 and the count at 0.
     */
    private boolean contentListsPopulated() {
        return mRequestTotal == mRequestCount;
    }

    @Override
    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
        // Assumes the host is MainActivity and hands session recovery to Utility with that
        // activity's support fragment manager.
        Utility.handleOnSessionError(getContext(), ((MainActivity) getActivity()).getSupportFragmentManager(), true);
    }

    @Override
    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
        // Response codes from 10000 to 19999 are treated as success throughout this class;
        // anything else goes to the else branch at the end of this method.
        if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
            if (response instanceof CategoriesRequestV8.Response) {
                CategoriesRequestV8.Response categoriesResponse = (CategoriesRequestV8.Response) response;
                ArrayList<CategoryItem> categories = categoriesResponse.getCategories();
                mPageTextTranslations = categoriesResponse.getPageTextTranslations();

                // With no categories the fragment pops itself off the back stack on the UI thread.
                // The code below still runs and builds a page holding only the top item.
                if (categories.isEmpty()) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null)
                        mainActivity.runOnUiThread(() -> getFragmentManager().popBackStackImmediate());
                }

                // Add the top items
                PageItem pageItem = new PageItem();
                pageItem.setItemInPage(true);
                mDestinationItems.add(pageItem);

                for (CategoryItem categoryItem : categories) {
                    pageItem = new PageItem(categoryItem);
                    pageItem.setItemInPage(true);
                    mDestinationItems.add(pageItem);
                }

                // Both counters restart at 0 here. Each branch below adds to the total before
                // queuing its request, and every listener outcome adds one to the count, so the
                // page is built when the last counted reply arrives.
                mRequestCount = 0;
                mRequestTotal = 0;

                // Loop through and make all the content requests
                for (int i = 0; i < mDestinationItems.size(); i++) {
                    PageItem p = mDestinationItems.get(i);

                    // Branch order sets the row kind: a playlist id wins over a consumer playlist
                    // id, which wins over feature types, which win over a custom list id.
                    if (p.getCategoryItem() != null) {
                        if (p.getCategoryItem().getPlaylistId() != null) {
                            // Banner rows take their image from the first category image; with no
                            // images, no banner URL is set, but the playlist is still requested.
                            if (p.getCategoryItem().getCategoryTemplateType().equals("banner")) {
                                ArrayList<CategoryImageItem> categoryImages = p.getCategoryItem().getCategoryImages();

                                if (categoryImages.size() != 0) {
                                    p.setBannerImageUrl(categoryImages.get(0).getImageUrl());
                                }
                            }

                            mRequestTotal++;
                            // Page number and page size depend on the template type, falling back
                            // to AppConstants.DEFAULT_PAGE_SIZE for the size.
                            final int pageNumber = CoreUtility.getPageNumberForTemplateType(p.getCategoryItem().getCategoryTemplateType());
                            final int pageSize = CoreUtility.getPageSizeForTemplateType(p.getCategoryItem().getCategoryTemplateType(), AppConstants.DEFAULT_PAGE_SIZE);

                            try {
                                PlaylistRequestV6 playlistRequest = new PlaylistRequestV6.Builder()
                                        .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                                        .setConsumerPlaylist(false)
                                        .setSession(BraviaAppManager.getSessionToken(getContext()))
                                        .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                                        .setPlaylistId(p.getCategoryItem().getPlaylistId())
                                        .setPageNumber(pageNumber)
                                        .setPageSize(pageSize)
                                        .createPlaylistRequest();

                                // Each listener captures its own PageItem p, so replies that
                                // arrive in any order still fill the correct row.
                                playlistRequest.setResponseListener(new NetworkResponseListener() {
                                    @Override
                                    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                                        Utility.handleOnSessionError(getContext(), ((MainActivity) getActivity()).getSupportFragmentManager(), true);
                                    }

                                    @Override
                                    public void failedWithException(ApiRequest request, Exception e) {
                                        e.printStackTrace();
                                        // A failed playlist still counts as complete, so a single
                                        // failure cannot block the whole page; its row simply has
                                        // no base items.
                                        incrementCountAndPopulateIfPossible();
                                    }

                                    @Override
                                    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                                        if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                                            PlaylistRequestV6.Response playlistReponse = (PlaylistRequestV6.Response) response;
                                            ArrayList<BaseItemV6> baseItems = playlistReponse.getProducts();
                                            // Converts each BaseItemV6 product to a BaseItem in
                                            // reply order. A non-success reply leaves the row's
                                            // items unset but is still counted below.
                                            p.setBaseItems(baseItems.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));
                                        }
                                        incrementCountAndPopulateIfPossible();
                                    }
                                });

                                NetworkManager.getInstance().enqueue(playlistRequest);

                            } catch (ApiRequest.ApiRequestException e) {
                                e.printStackTrace();
                            }
                        } else if (p.getCategoryItem().getConsumerPlaylistId() != null) { // Consumer playlist
                            mRequestTotal++;
                            final int pageNumber = CoreUtility.getPageNumberForTemplateType(p.getCategoryItem().getCategoryTemplateType());
                            final int pageSize = CoreUtility.getPageSizeForTemplateType(p.getCategoryItem().getCategoryTemplateType(), AppConstants.DEFAULT_PAGE_SIZE);

                            try {
                                PlaylistRequestV6 consumerPlaylistRequest = new PlaylistRequestV6.Builder()
                                        .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                                        .setConsumerPlaylist(true)
                                        .setSession(BraviaAppManager.getSessionToken(getContext()))
                                        .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                                        .setPlaylistId(p.getCategoryItem().getConsumerPlaylistId())
                                        .setPageNumber(pageNumber)
                                        .setPageSize(pageSize)
                                        .createPlaylistRequest();

                                consumerPlaylistRequest.setResponseListener(new NetworkResponseListener() {
                                    @Override
                                    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                                        Utility.handleOnSessionError(getContext(), ((MainActivity) getActivity()).getSupportFragmentManager(), true);
                                    }

                                    @Override
                                    public void failedWithException(ApiRequest request, Exception e) {
                                        e.printStackTrace();
                                        incrementCountAndPopulateIfPossible();
                                    }

                                    @Override
                                    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                                        if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                                            PlaylistRequestV6.Response playlistReponse = (PlaylistRequestV6.Response) response;
                                            ArrayList<BaseItemV6> baseItems = playlistReponse.getProducts();

                                            // Continue-watching rows drop every item whose stream
                                            // progress is exactly 0, so only items that have been
                                            // partly watched are shown.
                                            if (p.getCategoryItem().getCategoryTemplateType().equals("continue-watching")) {
                                                Iterator<BaseItemV6> baseIterator = baseItems.iterator();

                                                while (baseIterator.hasNext()) {
                                                    if (baseIterator.next().getStreamProgress() == 0) {
                                                        baseIterator.remove();
                                                    }
                                                }
                                            }

                                            p.setBaseItems(baseItems.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));
                                        }
                                        incrementCountAndPopulateIfPossible();
                                    }
                                });

                                NetworkManager.getInstance().enqueue(consumerPlaylistRequest);

                            } catch (ApiRequest.ApiRequestException e) {
                                e.printStackTrace();
                            }
                        } else if (p.getCategoryItem().getFeatureTypes().size() > 0) {
                            // Hero
                            mRequestTotal++;

                            try {
                                FeaturesRequestV6 featuresRequest = Utility.createFeatureRequest(getContext(), p.getCategoryItem().getId());

                                featuresRequest.setResponseListener(new NetworkResponseListener() {
                                    @Override
                                    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                                        Utility.handleOnSessionError(getContext(), ((MainActivity) getActivity()).getSupportFragmentManager(), true);
                                    }

                                    @Override
                                    public void failedWithException(ApiRequest request, Exception exception) {
                                        incrementCountAndPopulateIfPossible();
                                    }

                                    @Override
                                    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                                        if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999 && response instanceof FeaturesRequestV6.Response) {
                                            FeaturesRequestV6.Response featuresResponse = (FeaturesRequestV6.Response) response;
                                            ArrayList<FeaturesRequest.FeaturesResponse.Feature> features = featuresResponse.getFeatureList();

                                            // No features means no metadata requests; the features
                                            // request is counted and the method returns before the
                                            // shared increment at the end.
                                            if (features.isEmpty()) {
                                                incrementCountAndPopulateIfPossible();
                                                return;
                                            }

                                            p.setHeroItems(features);

                                            // Send out metadata request for each item
                                            final ArrayList<BaseItem> baseItems = new ArrayList<>();

                                            for (int i = 0; i < features.size(); i++) {
                                                // The total grows before each metadata request is
                                                // queued, so the page waits for every feature's
                                                // metadata as well as the features reply.
                                                mRequestTotal++;

                                                try {
                                                    MetadataRequestV6 metadataRequest = new MetadataRequestV6.Builder()
                                                            .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                                                            .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                                                            .setParentProductId(features.get(i).getParentProductId())
                                                            .createMetadataRequestV6();

                                                    metadataRequest.setResponseListener(new NetworkResponseListener() {
                                                        @Override
                                                        public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                                                            // Nothing
                                                        }

                                                        @Override
                                                        public void failedWithException(ApiRequest request, Exception exception) {
                                                            incrementCountAndPopulateIfPossible();
                                                        }

                                                        @Override
                                                        public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                                                            if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                                                                // The product id is read back from the request,
                                                                // because the metadata reply alone is used to build
                                                                // a BaseItemV6 together with that id.
                                                                int parentProductId = ((MetadataRequestV6) request).getParentProductId();
                                                                MetadataV6 metadata = ((MetadataRequestV6.Metadata) response).getMetadata();
                                                                BaseItem baseItem = new BaseItem(new BaseItemV6(metadata, parentProductId));
                                                                baseItems.add(baseItem);
                                                                p.setBaseItems(baseItems);
                                                            }
                                                            incrementCountAndPopulateIfPossible();
                                                        }
                                                    });

                                                    NetworkManager.getInstance().enqueue(metadataRequest);

                                                } catch (ApiRequest.ApiRequestException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Counts the features request itself once it has been
                                        // handled, whether or not it succeeded and after any
                                        // metadata requests have been queued.
                                        incrementCountAndPopulateIfPossible();
                                    }
                                });

                                NetworkManager.getInstance().enqueue(featuresRequest);
                            } catch (ApiRequest.ApiRequestException e) {
                                e.printStackTrace();
                            }
                        } else if (p.getCategoryItem().getCustomListId() != null) { // Check if VAM/Custom List type
                            // The template type is captured before the request is built, so the
                            // switch below can decide whether the request is sent at all.
                            final String categoryTemplateType = p.getCategoryItem().getCategoryTemplateType();

                            try {
                                String customListId = p.getCategoryItem().getCustomListId();
                                CustomListRequestV6 customListRequest = Utility.createCustomListRequest(getContext(), customListId);
                                customListRequest.setResponseListener(new NetworkResponseListener() {
                                    @Override
                                    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                                        // Nothing
                                    }

                                    @Override
                                    public void failedWithException(ApiRequest request, Exception exception) {
                                        incrementCountAndPopulateIfPossible();
                                        exception.printStackTrace();
                                    }

                                    @Override
                                    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                                        if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                                            CustomListRequestV6.Response customListResponse = (CustomListRequestV6.Response) response;
                                            // Compared in upper case, so a list type of "vam" or
                                            // "Vam" is handled too. An empty VAM list leaves the
                                            // row's VAM items unset.
                                            switch (customListResponse.getListType().toUpperCase()) {
                                                case "VAM":
                                                    ArrayList<VAMItem> vamItems = customListResponse.getVAMItems();
                                                    if (vamItems.size() > 0)
                                                        p.setVAMItems(vamItems);

                                                    break;
                                                default:
                                                    Logger2.protectedLog(TAG, UNHANDLED_CUSTOM_RESPONSE);
                                            }
                                        }

                                        incrementCountAndPopulateIfPossible();
                                    }
                                });

                                // Only VAM custom lists are queued and counted. For other types
                                // the listener above exists but is never called, so those rows add
                                // nothing to the totals.
                                switch (categoryTemplateType.toUpperCase()) {
                                    case "VAM": // VAM
                                        mRequestTotal++;
                                        NetworkManager.getInstance().enqueue(customListRequest);
                                        break;
                                    default:
                                        Logger2.protectedLog(TAG, UNHANDLED_CUSTOM_TYPE);
                                }

                            } catch (ApiRequest.ApiRequestException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Logger2.protectedLog(TAG, UNHANDLED_CATEGORY);
                        }
                    }
                }

                // No counted request was queued, so the page is built at once.
                if (mRequestTotal == 0)
                    populatePage();
            }
        } else {
            // A failed categories reply clears the flag so a later view can request again, and a
            // back popup is offered to the user.
            mCategoriesRequested = false;
            if (request instanceof CategoriesRequestV8)
                startBackPopup();
        }
    }
    // endregion


    // region - Helper
    private void incrementCountAndPopulateIfPossible() {
        // Called exactly once per counted request outcome. The page is built when the count equals
        // the total; for example, three playlist rows give a total of 3 and the third reply builds
        // the page.
        mRequestCount++;

        if (mRequestCount == mRequestTotal) {
            populatePage();
        }
    }

    private void populatePage() {
        // Row view models are built on the calling thread and only handed to the adapter on the UI
        // thread. The top row is always first.
        ArrayList<PageItemViewModel> pageItemArray = new ArrayList<>();
        mTopItemViewModel = new PageItemViewModel(Utility.PageItemType.DESTINATION_TOP);

        // Set the title
        String translatedTitle = Utility.checkForPageTextTranslation(mPageTextTranslations, "title");

        // Falls back to the raw navigation link when the categories reply carried no "title"
        // translation.
        if (Utility.isEmptyOrNull(translatedTitle))
            mTopItemViewModel.setTitle(mNavigationLink);
        else
            mTopItemViewModel.setTitle(translatedTitle);

        pageItemArray.add(mTopItemViewModel);
        // Utility fills the view model list from mDestinationItems and returns the PageHelper that
        // later maps rows to grid starts.
        mPageHelper = Utility.populatePageItemViewModel(mDestinationItems, pageItemArray, TAG, new PageHelper(pageItemArray, COLUMN_COUNT));

        if (getActivity() != null) {
            // Adapter changes and visibility flags must run on the UI thread, since this method is
            // reached from network callbacks.
            getActivity().runOnUiThread(() -> {
                mPageAdapter.setItems(pageItemArray);
                mPagePopulated = true;
                showProgressBar(false);
            });

            // Below is to set the nextFocusDown on the title view
            final View view = getView();
            // Delayed by 100 ms so the adapter has bound its rows. If the row after the top is a
            // grid, pressing down from the title moves focus to that grid's first packshot.
            if (view != null) view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPageAdapter.getItemCount() > 1 && mPageAdapter.getItemAt(1).getType() == Utility.PageItemType.VERTICAL_GRID_VIEW) {
                        mPageAdapter.setTopPageItemNextFocusDownId(mPageAdapter.getItemAt(1).getFirstPackshotViewId());
                    }
                }
            }, 100);
        }
    }

    private void showProgressBar(boolean visible) {
        // Without a view nothing is changed, which is why the early call in onCreateView has no
        // effect.
        if (getView() == null)
            return;

        // Showing hides the grid at once but shows the spinner only after 5000 ms, and only if
        // loading has not finished, so fast loads never flash a spinner.
        if (visible) {
            mDestinationFragmentViewModel.setDestinationGridViewVisible(false);
            Timer progressBarTimer = new Timer();
            progressBarTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    if (getView() == null)
                        return;

                    if (mIsLoading) {
                        mDestinationFragmentViewModel.setDestinationProgressBarVisible(true);
                    }
                }
            }, 5000);
        } else {
            // Clearing mIsLoading first stops a pending delayed task from showing the spinner
            // after the page has appeared.
            mIsLoading = false;
            mDestinationFragmentViewModel.setDestinationGridViewVisible(true);
            mDestinationFragmentViewModel.setDestinationProgressBarVisible(false);
        }
    }

    private void showTopSection(boolean show) {
        // Runs only on television, because mVerticalGridView is set only there, and only when the
        // layout contains the details section.
        if (getView() != null && getView().findViewById(R.id.destination_details) != null && Utility.isTelevision(getContext())) {
            // Scroll back to the top when the top section is hidden
            if (!show)
                mVerticalGridView.scrollToPosition(0);

            // With the section shown the grid starts 480 pixels down under the details; with it
            // hidden the grid moves to the top.
            mDestinationFragmentViewModel.setDestinationVerticalGridViewMarginTop(show ? VERTICAL_GRID_VIEW_MARGIN_TOP : 0);
            getView().findViewById(R.id.destination_details).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    // endregion

    // region - Starters
    public void startBackPopup() {
        // Runs only while the host activity is attached, and at most once for each fragment
        // instance.
        if (!mHasNetworkErrorPopup && getActivity() != null) {
            mHasNetworkErrorPopup = true;
            Intent intent = new Intent(getActivity(), PopupActivity.class);
            // The same code, 102, is sent both as an extra for PopupActivity and as the request
            // code for the result.
            intent.putExtra("EXTRA_REQUEST_CODE", 102);
            startActivityForResult(intent, 102);
        }
    }
    // endregion

    // region - Callbacks
    @Override
    public void failedWithException(ApiRequest request, Exception exception) {
        // Mirrors the non-success branch of receivedResponse: the flag is cleared for a retry and
        // only a categories failure raises the popup.
        mCategoriesRequested = false;
        if (request instanceof CategoriesRequestV8)
            startBackPopup();
    }

    // region BannerClickListener
    @Override
    public void onBannerClick(int row) {
        ((MainActivity) getActivity()).gotoDetails(mDestinationItems.get(Utility.getPageItemIndex(mDestinationItems, row)).getBaseItems().get(0));
    }
    // endregion

    // region BannerFocusListener
    @Override
    public void onBannerFocus(int row, boolean focused) {
        // Records the row whether or not it gained focus; the rest runs only when the top row or a
        // hero row gains focus.
        mFocusIndex = row;

        // Focus on the title row or a hero hides the top details section and marks the title as
        // focused, which later metadata replies read.
        if (focused && (row == 0 || mPageAdapter.getItemViewType(row) == Utility.PageItemType.HERO.ordinal())) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTopItemViewModel.setPageTitleFocused(true);
                    showTopSection(false);
                }
            });

            // No real product can match this sentinel, so any image or metadata reply still in
            // flight is ignored.
            mMovieIdInFocus = Integer.MIN_VALUE;

            // Announces the translated title if present, otherwise the title already shown in the
            // top row.
            String translatedTitle = Utility.checkForPageTextTranslation(mPageTextTranslations, "title");

            if (Utility.isEmptyOrNull(translatedTitle))
                Utility.makeAccessibilityAnnouncement(getActivity(), mTopItemViewModel.getTitle());
            else
                Utility.makeAccessibilityAnnouncement(getActivity(), translatedTitle);
        }
    }
    // endregion

    // region Hero Page Listener
    @Override
    public void onManualChange(int index, ArrayList<HeroItemViewModel> pairItems) {
        // Skips the next two automatic flips so that a manual swipe is not undone at once.
        mDelayTimer = 2;
        Utility.handleOnManualChange(getContext(), index, pairItems);
    }
    // endregion

    // region - MovieClickListener
    @Override
    public void itemClicked(int row, int movieIndex) {
        mFocusIndex = row;
        mFocusPosition = movieIndex;
        // Integer.MIN_VALUE from PageHelper means the row is not part of a grid.
        int parentRowIndex = mPageHelper.getParentGridViewStartIndex(mFocusIndex);
        int itemIndex = Utility.getPageItemIndex(mDestinationItems, mFocusIndex);

        // Grid rows share one PageItem, so the flat index is rows below the grid start times
        // COLUMN_COUNT plus the column. For example, a grid starting at row 3 with a click on row
        // 5, column 2 gives (5 - 3) * 6 + 2 = 14.
        if (parentRowIndex != Integer.MIN_VALUE) { // This is a grid
            ((MainActivity) getActivity()).gotoDetails(mDestinationItems.get(parentRowIndex).getBaseItems().get(((row - parentRowIndex) * COLUMN_COUNT) + movieIndex));
        } else if (mDestinationItems.get(itemIndex).getCategoryItem().getCategoryTemplateType().equals("feature-template")) {// Check if this is a hero
            // A hero slide whose link type is "Page" opens another destination page; any other
            // type opens details through getHeroBaseItemPosition.
            if (mDestinationItems.get(itemIndex).getHeroItems().get(movieIndex).getNavigationLinkType().equals("Page")) {
                ((MainActivity) getActivity()).gotoDestination(mDestinationItems.get(itemIndex).getHeroItems().get(movieIndex).getNavigationLink());
            } else {
                int baseItemPosition = getHeroBaseItemPosition(itemIndex, movieIndex);
                ((MainActivity) getActivity()).gotoDetails(mDestinationItems.get(itemIndex).getBaseItems().get(baseItemPosition));
            }
        } else {
            ((MainActivity) getActivity()).gotoDetails(mDestinationItems.get(itemIndex).getBaseItems().get(movieIndex));
        }
    }

    /**
     * Counts the features before position whose link type is "ParentProduct". For example, with
     * types [Page, ParentProduct, Page, ParentProduct] and position 3, only index 1 matches, so it
     * returns 1.
     */
    public int getHeroBaseItemPosition(int row, int position) {
        int heroPosition = 0;

        for (int i = 0; i < position; i++) {
            FeaturesRequest.FeaturesResponse.Feature feature = mDestinationItems.get(row).getHeroItems().get(i);

            if (feature.getNavigationLinkType().equals("ParentProduct")) {
                heroPosition++;
            }
        }

        return heroPosition;
    }
    // endregion

    // region - MovieFocusListener
    @Override
    public void onMovieFocus(int row, int movieId, int position) {
        // Every image and metadata reply below compares its id with mMovieIdInFocus, so moving
        // focus quickly discards replies for the earlier items.
        mFocusIndex = row;
        mMovieIdInFocus = movieId;

        // removing top page title focus
        getActivity().runOnUiThread(() -> mTopItemViewModel.setPageTitleFocused(false));
        ImageView imageView = null;

        if (getView() != null) {
            // The old image is replaced with a gradient at once, so the previous movie's art is
            // not left showing while the new one loads.
            imageView = getView().findViewById(R.id.top_details_image);
            if (imageView != null)
                imageView.setImageResource(R.drawable.movie_bg_gradient);
        }

        if (imageView != null) {
            try {
                // Image request for the focused movie with the "hes" type, queued at the front of
                // the network queue so it runs before pending page loads.
                ImageRequest request = Utility.createImageRequest(getContext(), "hes", movieId);
                final ImageView finalImageView = imageView;

                request.setResponseListener(new NetworkResponseListener() {
                    @Override
                    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {

                    }

                    @Override
                    public void failedWithException(ApiRequest request, Exception e) {

                    }

                    @Override
                    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                        if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                            loadImageIntoTopDetails((ImageRequest.Response) response, movieId, finalImageView);
                        }

                    }
                });

                NetworkManager.getInstance().enqueueFirst(request);
            } catch (ApiRequest.ApiRequestException e) {
                e.printStackTrace();
            }
        }
        try {
            MetadataRequestV6 request = new MetadataRequestV6.Builder().setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setParentProductId(movieId)
                    .createMetadataRequestV6();

            request.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {

                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    // A failed metadata request for a focused item raises the back popup, which is
                    // shown at most once per fragment.
                    startBackPopup();
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    if ((10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) && getActivity() != null && getView() != null) {
                        // Read from mFocusIndex when the reply arrives, so it reflects the row
                        // focused at that time rather than when the request was sent.
                        final int parentRowIndex = mPageHelper.getParentGridViewStartIndex(mFocusIndex);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the page has grids and the focused row is outside them, the
                                // section is shown unless the title has focus. Otherwise a focused
                                // title hides it and any other focus shows it.
                                if (mPageHelper.getGridViewInfoArray().size() != 0 && parentRowIndex == Integer.MIN_VALUE) {
                                    if (!mTopItemViewModel.getPageTitleFocused()) {
                                        showTopSection(true);
                                    }
                                } else {
                                    if (mTopItemViewModel.getPageTitleFocused()) {
                                        showTopSection(false);
                                    } else
                                        showTopSection(true);
                                }
                            }
                        });

                        // Only the movie that still has focus updates the top details and the
                        // accessibility announcement; the section visibility above is updated for
                        // any successful reply.
                        if (mMovieIdInFocus == movieId) {
                            Metadata metadata = new Metadata(((MetadataRequestV6.Metadata) response).getMetadata());

                            // The title comes from the adapter row passed to onMovieFocus,
                            // combined with the metadata into one spoken description.
                            String contentDescription = Utility.buildContentDescriptionFromMetadata(metadata, mPageAdapter.getItemAt(row).getTitle());

                            // IMAX support is read from a stored boolean preference and passed
                            // along with the metadata.
                            mTopDetailsViewModel.setMetadata(metadata, BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));

                            Utility.handleLongTopDetailsTitle(getView());

                            Utility.makeAccessibilityAnnouncement(getContext(), contentDescription);
                        }
                    }
                }
            });

            NetworkManager.getInstance().enqueueFirst(request);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region - VamClickListener
    @Override
    public void onVamClicked(int row, int position, VAMItem vamItem) {
        // Focus is recorded so that the adapter can restore it when the view is rebuilt after the
        // player closes.
        mFocusIndex = row;
        mFocusPosition = position;
        // VAM items play by their VAM id; the player fetches the VAM's stream itself.
        Intent playerIntent = new Intent(getActivity(), BraviaPlayerActivity.class);
        playerIntent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_VAM);
        playerIntent.putExtra("EXTRA_PARENT_PRODUCT_ID", vamItem.getProductId());
        playerIntent.putExtra("EXTRA_VAM_ID", vamItem.getId());
        startActivity(playerIntent);
    }

    @Override
    public void onVamFocus(int row, int position, VAMItem vamItem) {
        mFocusIndex = row;
        mFocusPosition = position;
        // The previous id is kept so that the image is cleared only when focus moves to a
        // different product, which avoids a flicker when moving within the same product.
        final int previousMovieIdInFocus = mMovieIdInFocus;
        mMovieIdInFocus = vamItem.getProductId();
        // The VAM item goes to the top details model at once; only the image waits for the
        // network.
        mTopDetailsViewModel.setVamItem(vamItem);

        getActivity().runOnUiThread(() -> mTopItemViewModel.setPageTitleFocused(false));

        ImageView imageView = null;

        if (getView() != null) {
            // Looked up only while a view exists; otherwise imageView stays null, and
            // loadImageIntoTopDetails returns early when there is no view.
            imageView = getView().findViewById(R.id.top_details_vam_image);

            if (previousMovieIdInFocus != vamItem.getProductId())
                imageView.setImageResource(R.drawable.movie_bg_gradient);
        }

        try {
            // Uses the VAM item's product id for the image, matching the id stored in
            // mMovieIdInFocus. Unlike onMovieFocus, it is queued at the back.
            ImageRequest request = Utility.createImageRequest(getContext(), "hes", vamItem.getProductId());
            final ImageView finalImageView = imageView;

            request.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {

                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {

                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                        loadImageIntoTopDetails((ImageRequest.Response) response, vamItem.getProductId(), finalImageView);
                    }
                }
            });

            NetworkManager.getInstance().enqueue(request);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region - ButtonClickListener
    @Override
    public void onButtonClick(int position) {

    }
    // endregion

    // region - ButtonFocusListener
    @Override
    public void onButtonFocus(int position, boolean focused) {

    }
    // endregion

    // region - SeeMoreListener
    @Override
    public void onSeeMoreClicked(int row) {
        // Records focus on the row; the position value 15 is stored as given for the adapter to
        // restore.
        mFocusIndex = row;
        mFocusPosition = 15;

        int itemIndex = Utility.getPageItemIndex(mDestinationItems, row);
        // Prefers the category's "Title" translation and falls back to the category name.
        String title = Utility.checkForCategoryTextTranslation(mDestinationItems.get(itemIndex).getCategoryItem().getCategoryTextTranslations(), "Title");

        if (Utility.isEmptyOrNull(title))
            title = mDestinationItems.get(itemIndex).getCategoryItem().getName();

        // A consumer playlist id takes priority when present, and the flag is passed on so the
        // playlist screen knows which kind of id it receives.
        boolean isConsumerPlaylist = mDestinationItems.get(itemIndex).getCategoryItem().getConsumerPlaylistId() != null;
        String playlistId = isConsumerPlaylist ? mDestinationItems.get(itemIndex).getCategoryItem().getConsumerPlaylistId() : mDestinationItems.get(itemIndex).getCategoryItem().getPlaylistId();

        ((MainActivity) getActivity()).gotoPlaylist(title, playlistId, isConsumerPlaylist);
    }

    @Override
    public void onSeeMoreFocus(int row) {
        int index = Utility.getPageItemIndex(mDestinationItems, row);
        // Focusing "see more" shows the details of the row's base item at index 14, so the row
        // must hold at least 15 items or the lookup throws.
        onMovieFocus(row, mDestinationItems.get(index).getBaseItems().get(14).getMovieId(), 14);
    }
    // endregion

    // region - Utility
    public void loadImageIntoTopDetails(ImageRequest.Response response, int movieId, ImageView imageView) {
        // Abort if we have un-focused the given movie.
        if (mMovieIdInFocus != movieId)
            return;

        // Abort if we have been removed from the view hierarchy.
        if (getView() == null)
            return;

        mTopDetailsImageItems = response.getImages();
        final int imagesCount = mTopDetailsImageItems.size();

        // Chooses the narrowest image: for widths [1920, 640, 1280] the loop keeps index 1. If two
        // are equally narrow, the first one wins because the comparison is strict.
        if (imagesCount > 0) {
            // Get the smallest image.
            int chosenIndex = 0;

            for (int i = 0; i < imagesCount; i++) {
                if (mTopDetailsImageItems.get(i).getWidth() < mTopDetailsImageItems.get(chosenIndex).getWidth()) {
                    chosenIndex = i;
                }
            }

            // Construct the imageUrl.
            final String imageUrl = new StringBuilder(mTopDetailsImageItems.get(chosenIndex).getImageUrl())
                    .append("?height=612")
                    .toString();

            // Load the image with Picasso.
            // The activity may have gone away by now, so it is checked for null first.
            if (getActivity() != null) {
                // Picasso must target the ImageView from the UI thread, and this method is reached
                // from network callbacks.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Picasso.get().load(imageUrl).into(imageView);
                    }
                });
            }
        }
    }

    /**
     * The same title rule as onSeeMoreClicked: the "Title" translation if it is non-empty,
     * otherwise the category name.
     */
    public String getTranslatedTitleIfAny(CategoryItem categoryItem) {
        String title = Utility.checkForCategoryTextTranslation(categoryItem.getCategoryTextTranslations(), "Title");

        if (Utility.isEmptyOrNull(title)) {
            title = categoryItem.getName();
        }

        return title;
    }
    // endregion

    // endregion
}
