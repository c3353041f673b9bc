/*
 * Builds the My Library page. A categories request lists the page's categories. Each category then
 * fetches a playlist, a consumer playlist or its features, plus metadata for each feature, and a
 * shared request counter calls populatePage once every counted reply is in. populatePage turns the
 * categories into row view models for a single PageAdapter. Focus callbacks from the adapter load
 * a top-details image and metadata for the focused title, and the id last focused lets stale
 * replies be dropped. onResume starts a five-second hero flip timer and, once the page is built,
 * may refetch consumer playlists to swap, add or remove their rows in place; view changes are
 * posted through runOnUiThread or View.post.
 */
package com.obratia.bravialounge.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.PageAdapter;
import com.obratia.bravialounge.data.PageItem;
import com.obratia.bravialounge.databinding.FragmentMyLibraryBinding;
import com.obratia.bravialounge.listeners.BannerClickListener;
import com.obratia.bravialounge.listeners.BannerFocusListener;
import com.obratia.bravialounge.listeners.ButtonClickListener;
import com.obratia.bravialounge.listeners.ButtonFocusListener;
import com.obratia.bravialounge.listeners.HeroPagerListener;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.listeners.VamClickListener;
import com.obratia.bravialounge.listeners.VamFocusListener;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.HeroItemViewModel;
import com.obratia.bravialounge.viewmodels.MyLibraryViewModel;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Metadata;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.data.CategoryImageItem;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.PageTextTranslationItem;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.data.v6.VAMItem;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.FeaturesRequest;
import com.obratia.networking.requests.v6.FeaturesRequestV6;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.v6.PlaylistRequestV6;
import com.obratia.networking.requests.v8.CategoriesRequestV8;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

/**
 * Registers itself for every adapter listener slot, so PageAdapter reports clicks and focus on
 * movies, banners, buttons, hero pages and VAM items back here; the button and VAM callbacks do
 * nothing.
 */
public class MyLibraryFragment extends Fragment implements
        NetworkResponseListener,
        MovieClickListener,
        MovieFocusListener,
        BannerFocusListener,
        BannerClickListener,
        ButtonFocusListener,
        ButtonClickListener,
        HeroPagerListener,
        VamClickListener,
        VamFocusListener
{
    /**
     * Log tag, also passed to PageAdapter when rows are swapped, added or removed.
     */
    private static final String TAG = MyLibraryFragment.class.getSimpleName();

    /**
     * Items per row in the grid-view category, used both to split base items into rows and to map
     * a clicked row and column back to a base item index.
     */
    private static final int COLUMN_COUNT = 6;
    /**
     * Percent offset the leanback grid uses to align the focused row on television.
     */
    private static final int GRID_OFFSET_PERCENT = 67;
    /**
     * Hero flip interval in milliseconds, used as both the first delay and the period of the
     * timer; mDelayTimer counts in units of this.
     */
    private static final int FLIP_RATE = 5000;
    /**
     * Top margin given to the vertical grid while the details section is shown; zero while it is
     * hidden.
     */
    private static final int VERTICAL_GRID_VIEW_MARGIN_TOP = 480;

    private MyLibraryViewModel mViewModel;
    private TopDetailsViewModel mTopDetailsViewModel;

    /**
     * One PageItem per category, plus a blank entry at index 0 that stands for the header;
     * populatePage removes skipped entries, and itemClicked and updateConsumerPlaylists rely on
     * that when they map adapter rows back to entries.
     */
    private ArrayList<PageItem> mMyLibraryItems;
    /**
     * Page text translations from the categories response, looked up by the "title" key for the
     * header and for the banner focus announcement.
     */
    private ArrayList<PageTextTranslationItem> mPageTextTranslations;
    /**
     * Images from the latest top-details image reply; only read inside that reply's handler.
     */
    private ArrayList<ImageRequest.Response.Image> mTopDetailsImageItems;

    /**
     * Header view model built in populatePage and null until then, yet the focus callbacks and the
     * metadata handler call it.
     */
    private PageItemViewModel mTopItemViewModel;

    /**
     * Kept across view recreation so the rows and the focus survive a second onCreateView.
     */
    private PageAdapter mPageAdapter;
    /**
     * Set only on non-television devices.
     */
    private RecyclerView mRecyclerView;
    /**
     * Set only on television; showTopSection scrolls it.
     */
    private VerticalGridView mVerticalGridView;

    /**
     * Row index and in-row position of the last focus or click, handed back to the adapter when
     * the view is rebuilt.
     */
    private int mFocusIndex = 0;
    private int mFocusPosition = 0;

    /**
     * Completed and expected counts for the first load; the total starts at -1 so
     * contentListsPopulated is false before any request, and populatePage runs when the count
     * reaches the total.
     */
    private int mRequestCount = 0;
    private int mRequestTotal = -1;

    /**
     * The same pairing for the consumer playlist refresh started from onResume; both are reset to
     * zero at each refresh.
     */
    private int mResumeRequestCount = 0;
    private int mResumeRequestTotal = -1;
    /**
     * Set when startBackPopup opens the popup; nothing here clears it.
     */
    private boolean mHasNetworkErrorPopup = false;
    /**
     * Set on the UI thread once the adapter has its rows; gates hiding the progress bar and the
     * resume refresh.
     */
    private boolean mPagePopulated = false;
    /**
     * True while a resume refresh has requests outstanding, so onResume does not start another on
     * top of it.
     */
    private boolean mResumeRequestsAlive = false;
    /**
     * Id of the last focused movie; replies for any other id are ignored so a slow reply cannot
     * overwrite newer details.
     */
    private int mMovieIdInFocus;

    /**
     * Timer ticks to skip before the next flip; onManualChange sets it so a manual swipe holds the
     * pager.
     */
    private int mDelayTimer = 0;
    /**
     * Hero flip timer, created in onResume and cancelled in onPause; null while stopped.
     */
    private Timer mTimer = null;

    /**
     * Count of entries removed from mMyLibraryItems so far; subtracted from the loop counter to
     * find the grid's row position.
     */
    private int mPageItemSkiped = 0;
    /**
     * First and last adapter rows of the grid-view category and its row count; -1 means no grid on
     * the page.
     */
    private int mGridViewStartIndex = -1;
    private int mGridViewEndIndex = -1;
    private int mGridViewRows = -1;

    /**
     * True until the page first shows; the delayed spinner appears only while this holds.
     */
    private boolean mIsLoading = true;
    /**
     * Stops a second categories request while one is in flight; cleared in both receivedResponse
     * and failedWithException.
     */
    private boolean mCategoriesRequestPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // getView is still null at this point, so this call returns at once; onViewCreated repeats
        // it once the view exists.
        showProgressBar(true);

        mViewModel = new MyLibraryViewModel();
        mTopDetailsViewModel = new TopDetailsViewModel();

        // The binding stays local; only the two view models and the grid or recycler view are kept
        // from it.
        FragmentMyLibraryBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_library, container, false);

        mBinding.setViewModel(mViewModel);
        mBinding.setTopDetailsViewModel(mTopDetailsViewModel);

        // The list survives from an earlier view, so a returning fragment reuses its loaded items
        // instead of starting empty.
        if(mMyLibraryItems == null)
        {
            mMyLibraryItems = new ArrayList<>();
        }

        if(mPageAdapter == null)
        {
            // This fragment fills each listener slot of the adapter.
            mPageAdapter = new PageAdapter(getContext(), this, this, this, this, this, this, this, this ,this, null);
        } else {
            // Puts the last focused row and position back on the retained adapter when the view is
            // recreated.
            mPageAdapter.setCurrentFocus(mFocusIndex, mFocusPosition);
        }

        // Television uses the leanback grid and other devices a vertical RecyclerView; only one of
        // the two fields is set.
        if(Utility.isTelevision(this.getContext()))
        {
            mVerticalGridView = mBinding.myLibraryGridView;
            mVerticalGridView.setItemAlignmentOffsetPercent(GRID_OFFSET_PERCENT);
            mVerticalGridView.setAdapter(mPageAdapter);
        }
        else
        {
            mRecyclerView = mBinding.myLibraryRecyclerView;
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
            mRecyclerView.setAdapter(mPageAdapter);
        }

        // Fetches categories only on a first load. Before any request the total is -1, so the
        // lists count as not populated, the item list is empty and no request is pending. After a
        // finished load the count equals the total, so a recreated view skips the fetch.
        if(!contentListsPopulated() && mMyLibraryItems.isEmpty() && !mCategoriesRequestPending)
        {
            try
            {
                CategoriesRequestV8 mRequest = Utility.createCategoriesRequest(this.getContext(),
                        "my-library");

                // Replies come back to receivedResponse, failedWithException or sessionError on
                // this fragment.
                mRequest.setResponseListener(this);

                // Set before the enqueue so another onCreateView cannot queue a duplicate.
                mCategoriesRequestPending = true;
                NetworkManager.getInstance().enqueue(mRequest);
            }
            catch (ApiRequest.ApiRequestException e)
            {
                // If building the request throws, the pending flag is still false and nothing is
                // queued, so a later onCreateView can try again.
                e.printStackTrace();
            }
        }

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Repeats the call from onCreateView now that getView returns the view, which hides the
        // grid and arms the delayed spinner.
        showProgressBar(true);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Marks the adapter inactive before the flip timer is stopped.
        mPageAdapter.setFragmentState(Utility.FragmentState.INACTIVE);

        if(mTimer != null)
        {
            // Cancelled and nulled so the timer task's null check and the next onResume both see
            // it stopped.
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The flip timer is created only here and stopped in onPause.
        mPageAdapter.setFragmentState(Utility.FragmentState.ACTIVE);

        if(getView() != null)
        {
            //Timer for the hero panel flipping
            mTimer = new Timer();
            // The task runs on the Timer's own thread, so the page change itself is posted to the
            // ViewPager.
            mTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    // Skips ticks after a manual change; a value of 2 skips two ticks.
                    if(mDelayTimer > 0)
                    {
                        mDelayTimer--;
                        return;
                    }
                    // onPause may have cleared mTimer between ticks.
                    if(mTimer == null)
                    {
                        return;
                    }
                    else
                    {
                        // With the view gone, the timer stops itself rather than touching a
                        // detached page.
                        if(getView() == null)
                        {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                            return;
                        }
                        else
                        {
                            // Looked up on every tick because the hero row is created by the
                            // adapter and may not exist yet.
                            final ViewPager viewPager = getView().findViewById(R.id.hero_viewpager);

                            if(viewPager != null)
                            {
                                viewPager.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // Moves one page ahead and wraps: with 4 pages, from page
                                        // 3 the next index is 4, which is not below 4, so it
                                        // becomes 0.
                                        int currentPosition = viewPager.getCurrentItem() + 1;

                                        currentPosition = (currentPosition >= viewPager.getAdapter().getCount()) ? 0 : currentPosition;

                                        viewPager.setCurrentItem(currentPosition, true);
                                    }
                                });
                            }
                        }
                    }
                }
            }, FLIP_RATE, FLIP_RATE);
        }

        // When the page was already built, the grid shows at once on return instead of waiting.
        if(mPagePopulated)
        {
            showProgressBar(false);
        }

        // Refreshes consumer playlists only when the page is built and has items, no refresh is
        // running, and either library preference flag is set.
        if(mMyLibraryItems != null && mMyLibraryItems.size() > 0 && !mResumeRequestsAlive && mPagePopulated &&
                (BraviaAppManager.getBooleanPreference(getContext(), "bc.NEW_MOVIE_LIBRARY") ||
                 BraviaAppManager.getBooleanPreference(getContext(), "bc.NEW_MOVIE_PROGRESS_LIBRARY")))
        {
            updateConsumerPlaylists();
        }
    }

    /**
     * Opens details for the first base item of the banner's entry; the adapter position is used
     * directly as an index into mMyLibraryItems.
     */
    @Override
    public void onBannerClick(int position)
    {
        ((MainActivity)getActivity()).gotoDetails(mMyLibraryItems.get(position).getBaseItems().get(0));
    }

    @Override
    public void onBannerFocus(int index, boolean hasFocus)
    {
        // Recorded even on focus loss, so later metadata handling knows which row was touched
        // last.
        mFocusIndex = index;
        if(hasFocus)
        {
            // Row 0 is the header; focusing it or a hero row hides the details section and marks
            // the page title focused.
            if(index == 0 || mPageAdapter.getItemViewType(index) == Utility.PageItemType.HERO.ordinal())
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showTopSection(false);
                        mTopItemViewModel.setPageTitleFocused(true);

                    }
                });
                // Announces the translated title when one exists, otherwise the header's own
                // title.
                String clickedTitle  = Utility.checkForPageTextTranslation(mPageTextTranslations, "title");
                if(!Utility.isEmptyOrNull(clickedTitle))
                {
                    Utility.makeAccessibilityAnnouncement(getActivity(), clickedTitle);
                }
                else
                {
                    Utility.makeAccessibilityAnnouncement(getActivity(), mTopItemViewModel.getTitle());
                }
            }
        }
    }

    @Override
    public void onManualChange(int index, ArrayList<HeroItemViewModel> item)
    {
        mDelayTimer = 2; //Delay timer for 10 seconds so that focus can be retained
        Utility.handleOnManualChange(getContext(), index, item);
    }

    /**
     * Buttons take no action on this page.
     */
    @Override
    public void onButtonClick(int position)
    {

    }

    @Override
    public void onButtonFocus(int position, boolean hasFocus)
    {

    }

    /**
     * A click falls into one of three cases: a grid row, a feature-template row, or any other row,
     * which indexes base items by position directly.
     */
    @Override
    public void itemClicked(int index, int position)
    {
        mFocusIndex = index;
        mFocusPosition = position;
        // All grid rows come from the one entry at mGridViewStartIndex, so row and column are
        // flattened: with start 3, a click in row 5 at position 2 gives (5 - 3) * 6 + 2 = 14.
        if(index >= mGridViewStartIndex && index <= mGridViewEndIndex)
        {
            ((MainActivity)getActivity()).gotoDetails(mMyLibraryItems.get(mGridViewStartIndex).getBaseItems().get(((index - mGridViewStartIndex) * COLUMN_COUNT) + position));
        }
        else if(mMyLibraryItems.get(index).getCategoryItem().getCategoryTemplateType().equals("feature-template"))
        {
            // Features whose link type is "Page" navigate to their link; all other features open
            // details.
            if(((FeaturesRequest.FeaturesResponse.Feature)mMyLibraryItems.get(index).getHeroItems().get(position)).getNavigationLinkType().equals("Page"))
            {
                ((MainActivity)getActivity()).gotoDestination(((FeaturesRequest.FeaturesResponse.Feature)mMyLibraryItems.get(index).getHeroItems().get(position)).getNavigationLink());
            }
            else
            {
                // Turns the hero position into a base item index by counting the earlier
                // "ParentProduct" features.
                int finalPosition = getHeroBaseItemPosition(index, position);

                ((MainActivity)getActivity()).gotoDetails(mMyLibraryItems.get(index).getBaseItems().get(finalPosition));
            }
        }
        else
        {
            ((MainActivity)getActivity()).gotoDetails(mMyLibraryItems.get(index).getBaseItems().get(position));
        }
    }

    @Override
    public void onMovieFocus(final int index, final int movieId, int position)
    {
        // Recorded first, because the metadata handler reads mFocusIndex when its reply arrives.
        mFocusIndex = index;

        /* Retrieve top image from server */
        mMovieIdInFocus = movieId;

        // Keeps the adapter's focus index in step with this fragment.
        mPageAdapter.updateFocusIndex(index);

        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Any movie focus clears the title-focused state before the metadata reply decides
                // the layout.
                mTopItemViewModel.setPageTitleFocused(false);
            }
        });

        // Resets the top image to the gradient so the previous title's art does not stay while the
        // new one loads.
        if(getView() != null)
        {
            ((ImageView)getView().findViewById(R.id.top_details_image)).setImageResource(R.drawable.movie_bg_gradient);
        }

        try
        {
            ImageRequest imageRequest = Utility.createImageRequest(getContext(), "hes", movieId);

            imageRequest.setResponseListener(new NetworkResponseListener()
            {
                @Override
                public void receivedResponse(ApiRequest originalRequest, ApiRequest.ApiResponse result)
                {
                    // Response codes from 10000 to 19999 count as success throughout this class.
                    if (10000 <= result.getResponseCode() && result.getResponseCode() <= 19999)
                    {
                        // Drops the reply when focus has moved to another movie or the view is
                        // gone.
                        if (mMovieIdInFocus == movieId && getView() != null) {
                            final ImageView imageView = (ImageView) getView().findViewById(R.id.top_details_image);
                            mTopDetailsImageItems = ((ImageRequest.Response) result).getImages();
                            int size = mTopDetailsImageItems.size();
                            if (size > 0)
                            {
                                // Picks the narrowest image: widths 1920, 1280 and 3840 give index
                                // 1, and a tie keeps the earlier image.
                                int index = 0;
                                for (int i = 0; i < size; i++) {
                                    if (mTopDetailsImageItems.get(i).getWidth() < mTopDetailsImageItems.get(index).getWidth()) {
                                        index = i;
                                    }
                                }

                                // Adds a height query to the chosen image URL before it is loaded.
                                final String imageUrl = mTopDetailsImageItems.get(index).getImageUrl() + "?height=612";

                                if (getActivity() != null)
                                {
                                    // Picasso is started on the UI thread, into the view captured
                                    // above.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Picasso.get().load(imageUrl).into(imageView);
                                        }
                                    });
                                }

                            }
                        }
                    }
                }

                // Image failures and session errors are ignored, so the gradient stays.
                @Override
                public void failedWithException(ApiRequest originalRequest, Exception exception)
                {
                }

                @Override
                public void sessionError(ApiRequest originalRequest, ApiRequest.ApiResponse result)
                {
                }
            });

            NetworkManager.getInstance().enqueueFirst(imageRequest);
        }
        catch (ApiRequest.ApiRequestException e)
        {
            e.printStackTrace();
        }

        /* Retrieve top description from server */
        try
        {
            // Metadata for the same movie id supplies the text of the top details.
            MetadataRequestV6 metadataRequest = new MetadataRequestV6.Builder()
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setParentProductId(movieId)
                    .createMetadataRequestV6();

            metadataRequest.setResponseListener(new NetworkResponseListener()
            {
                @Override
                public void failedWithException(ApiRequest request, Exception exception)
                {
                    // A metadata failure opens the network error popup, which startBackPopup
                    // allows only once.
                    startBackPopup();
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse result)
                {
                    if (10000 <= result.getResponseCode() && result.getResponseCode() <= 19999)
                    {
                        // Nothing is updated once the activity or view is gone.
                        if(getActivity() != null && getView() != null)
                        {
                            //switching format based on the current focus
                            if(mGridViewStartIndex >= 0 && mFocusIndex >= mGridViewStartIndex && mFocusIndex <= mGridViewEndIndex)
                            {
                                mTopItemViewModel.setPageTitleFocused(false);

                                getActivity().runOnUiThread(() -> showTopSection(true));
                            }
                            else if(mMyLibraryItems.get(mFocusIndex).equals(Utility.PageItemType.MY_LIBRARY_TOP) ||
                                    mMyLibraryItems.get(mFocusIndex).equals(Utility.PageItemType.BANNER)  ||
                                    mTopItemViewModel.getPageTitleFocused())
                            {
                                mTopItemViewModel.setPageTitleFocused(true);

                                getActivity().runOnUiThread(() -> showTopSection(false));
                            }
                            else
                            {
                                mTopItemViewModel.setPageTitleFocused(false);

                                getActivity().runOnUiThread(() -> showTopSection(true));
                            }

                            // Only the still-focused movie updates the details and the
                            // accessibility text.
                            if (mMovieIdInFocus == movieId)
                            {
                                Metadata metadata = new Metadata(((MetadataRequestV6.Metadata) result).getMetadata());
                                // The spoken description uses the title of the adapter row at the
                                // focused index.
                                String contentDescription = Utility.buildContentDescriptionFromMetadata(metadata, mPageAdapter.getItemAt(index).getTitle());
                                // The IMAX preference is passed along with the metadata to the
                                // view model.
                                mTopDetailsViewModel.setMetadata(metadata, BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));

                                // Runs after setMetadata so it sees the new title.
                                Utility.handleLongTopDetailsTitle(getView());

                                Utility.makeAccessibilityAnnouncement(getContext(), contentDescription);
                            }
                        }
                    }

                }

                @Override
                public void sessionError(ApiRequest originalRequest, ApiRequest.ApiResponse result)
                {

                }

            });

            NetworkManager.getInstance().enqueueFirst(metadataRequest);
        }
        catch (ApiRequest.ApiRequestException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Callback hit when a ApiRequest results in a session error
     * @param originalRequest - The ApiRequest that resulted in the session error
     * @param result - The response that resulted in the session error
     */
    @Override
    public void sessionError(ApiRequest originalRequest, ApiRequest.ApiResponse result)
    {
        // Session errors on the categories request go to the shared handler.
        Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
    }

    @Override
    public void failedWithException(ApiRequest originalRequest, Exception exception)
    {
        // Clears the pending flag so a recreated view can retry; no items are added.
        mCategoriesRequestPending = false;
        exception.printStackTrace();
    }

    /**
     * Callback hit when a ApiRequest receives a valid response
     * @param originalRequest - The ApiRequest that received the response
     * @param response - The response
     */
    @Override
    public void receivedResponse(ApiRequest originalRequest, ApiRequest.ApiResponse response)
    {
        // Cleared for any reply; a reply outside the success range adds nothing, which leaves the
        // list empty so a later onCreateView can retry.
        mCategoriesRequestPending = false;
        if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999)
        {
            //Categories request
            if (response instanceof CategoriesRequestV8.Response)
            {
                CategoriesRequestV8.Response cResponse = (CategoriesRequestV8.Response) response;

                ArrayList<CategoryItem> content = cResponse.getCategories();

                mPageTextTranslations = cResponse.getPageTextTranslations();

                //adding a blankContentItem for the top portion of the page
                mMyLibraryItems.add(new PageItem());

                for (CategoryItem item : content)
                {
                    // Each category gets its own PageItem, kept in the order the response lists
                    // them.
                    PageItem contentItem = new PageItem(item);

                    mMyLibraryItems.add(contentItem);
                }

                // Counts restart at zero; each request enqueued below adds one to the total, and
                // its listener adds one to the count when it finishes, whether it succeeds or
                // fails.
                mRequestCount = 0;
                mRequestTotal = 0;

                // Index 0 is the blank header entry, which has no category and is passed over.
                for (int i = 0; i < mMyLibraryItems.size(); i++)
                {
                    PageItem categoryItem = mMyLibraryItems.get(i);

                    if (categoryItem.getCategoryItem() != null)
                    {
                        // A category takes the first branch that applies: playlist id, then
                        // consumer playlist id, then feature types; any other category is only
                        // logged.
                        if (categoryItem.getCategoryItem().getPlaylistId() != null)
                        {
                            if(categoryItem.getCategoryItem().getCategoryTemplateType().equals("banner"))
                            {
                                ArrayList<CategoryImageItem> images = categoryItem.getCategoryItem().getCategoryImages();

                                // A banner takes its first category image as its banner URL;
                                // without one, populatePage drops the banner.
                                if(images.size() != 0)
                                {
                                    categoryItem.setBannerImageUrl(images.get(0).getImageUrl());
                                }
                            }

                            // Counted before the request is built.
                            mRequestTotal++;

                            // Playlist request
                            try
                            {
                                PlaylistRequestV6 pRequest = new PlaylistRequestV6.Builder()
                                        .setApiKey(BraviaAppManager.getLocalApiKeyString(this.getContext()))
                                        .setConsumerPlaylist(false)
                                        .setSession(BraviaAppManager.getSessionToken(this.getContext()))
                                        .setLanguage(BraviaAppManager.getUserLanguage(this.getContext()))
                                        .setPlaylistId(categoryItem.getCategoryItem().getPlaylistId())
                                        .createPlaylistRequest();

                                pRequest.setResponseListener(new NetworkResponseListener()
                                {
                                    @Override
                                    public void sessionError(ApiRequest originalRequest, ApiRequest.ApiResponse response)
                                    {
                                        Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                                    }

                                    @Override
                                    public void failedWithException(ApiRequest originalRequest, Exception exception)
                                    {
                                        exception.printStackTrace();
                                        // Failures still count, so one bad playlist does not hold
                                        // back the page.
                                        incrementCountAndPopulateIfPossible();
                                    }

                                    @Override
                                    public void receivedResponse(ApiRequest originalRequest, ApiRequest.ApiResponse result)
                                    {
                                        if (10000 <= result.getResponseCode() && result.getResponseCode() <= 19999)
                                        {
                                            PlaylistRequestV6.Response pResponse = (PlaylistRequestV6.Response) result;

                                            ArrayList<BaseItemV6> items = pResponse.getProducts();
                                            // Each product is wrapped in a BaseItem; after a reply
                                            // outside the success range the base items stay unset,
                                            // and populatePage then leaves a playlist entry off
                                            // the page.
                                            categoryItem.setBaseItems(items.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));
                                        }
                                        incrementCountAndPopulateIfPossible();
                                    }
                                });

                                NetworkManager.getInstance().enqueue(pRequest);
                            }
                            catch (ApiRequest.ApiRequestException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        //Handle consumer playlist from playlist mapping
                        else if(categoryItem.getCategoryItem().getConsumerPlaylistId() != null)
                        {
                            mRequestTotal++;

                            // Playlist request
                            try
                            {
                                PlaylistRequestV6 pRequest = new PlaylistRequestV6.Builder()
                                        .setApiKey(BraviaAppManager.getLocalApiKeyString(this.getContext()))
                                        .setConsumerPlaylist(true)
                                        .setSession(BraviaAppManager.getSessionToken(this.getContext()))
                                        .setLanguage(BraviaAppManager.getUserLanguage(this.getContext()))
                                        .setPlaylistId(categoryItem.getCategoryItem().getConsumerPlaylistId())
                                        .createPlaylistRequest();

                                pRequest.setResponseListener(new NetworkResponseListener()
                                {
                                    @Override
                                    public void sessionError(ApiRequest originalRequest, ApiRequest.ApiResponse response)
                                    {
                                        Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                                    }

                                    @Override
                                    public void failedWithException(ApiRequest originalRequest, Exception exception)
                                    {
                                        exception.printStackTrace();
                                        incrementCountAndPopulateIfPossible();
                                    }

                                    @Override
                                    public void receivedResponse(ApiRequest originalRequest, ApiRequest.ApiResponse result)
                                    {
                                        if (10000 <= result.getResponseCode() && result.getResponseCode() <= 19999)
                                        {
                                            PlaylistRequestV6.Response pResponse = (PlaylistRequestV6.Response) result;
                                            ArrayList<BaseItemV6> items = pResponse.getProducts();

                                            // Continue-watching rows drop products with zero
                                            // stream progress, so only titles already started
                                            // remain.
                                            if(categoryItem.getCategoryItem().getCategoryTemplateType().equals("continue-watching"))
                                            {
                                                Iterator<BaseItemV6> iterator = items.iterator();

                                                while(iterator.hasNext())
                                                {
                                                    long streamProgress = iterator.next().getStreamProgress();
                                                    if(streamProgress == 0)
                                                    {
                                                        iterator.remove();
                                                    }
                                                }
                                            }

                                            categoryItem.setBaseItems(items.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));
                                        }
                                        incrementCountAndPopulateIfPossible();
                                    }
                                });

                                NetworkManager.getInstance().enqueue(pRequest);
                            }
                            catch (ApiRequest.ApiRequestException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else if (categoryItem.getCategoryItem().getFeatureTypes().size() > 0)
                        {
                            mRequestTotal++;

                            // Feature request
                            try
                            {
                                // Feature categories fetch their features by category id, then
                                // metadata for each feature.
                                FeaturesRequestV6 fRequest = Utility.createFeatureRequest(this.getContext(), categoryItem.getCategoryItem().getId());

                                fRequest.setResponseListener(new NetworkResponseListener()
                                {
                                    @Override
                                    public void sessionError(ApiRequest originalRequest, ApiRequest.ApiResponse response)
                                    {
                                        Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                                    }

                                    @Override
                                    public void failedWithException(ApiRequest originalRequest, Exception exception)
                                    {
                                        incrementCountAndPopulateIfPossible();
                                    }

                                    @Override
                                    public void receivedResponse(ApiRequest originalRequest, ApiRequest.ApiResponse result)
                                    {
                                        if (10000 <= result.getResponseCode() && result.getResponseCode() <= 19999)
                                        {
                                            if (result instanceof FeaturesRequestV6.Response)
                                            {
                                                FeaturesRequestV6.Response fResponse = (FeaturesRequestV6.Response) result;

                                                ArrayList<FeaturesRequest.FeaturesResponse.Feature> featureList = fResponse.getFeatureList();

                                                // An empty feature list counts once and stops here,
                                                // so hero items stay unset.
                                                if (featureList.isEmpty())
                                                {
                                                    incrementCountAndPopulateIfPossible();
                                                    return;
                                                }
                                                else
                                                {
                                                    // The hero items are the raw features, in the order
                                                    // the response gives them.
                                                    categoryItem.setHeroItems(featureList);
                                                }

                                                // Shared by all metadata replies for this category;
                                                // each success appends to it and sets it again, so
                                                // the base items follow reply arrival order.
                                                final ArrayList<BaseItem> heroPanelItems = new ArrayList<>();
                                                final int size = featureList.size();

                                                for (int k = 0; k < size; k++)
                                                {
                                                    // Each metadata request is added to the total before
                                                    // the feature request itself counts, so the count
                                                    // cannot reach the total while these are out. With a
                                                    // total of 1 and three features, the total becomes 4
                                                    // and the feature's own count makes it 1 of 4.
                                                    mRequestTotal++;

                                                    try
                                                    {
                                                        MetadataRequestV6 mRequest = new MetadataRequestV6.Builder()
                                                                .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                                                                .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                                                                .setParentProductId(featureList.get(k).getParentProductId())
                                                                .createMetadataRequestV6();

                                                        mRequest.setResponseListener(new NetworkResponseListener()
                                                        {
                                                            @Override
                                                            public void failedWithException(ApiRequest request, Exception exception)
                                                            {
                                                                incrementCountAndPopulateIfPossible();
                                                            }

                                                            @Override
                                                            public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse result)
                                                            {
                                                                if (10000 <= result.getResponseCode() && result.getResponseCode() <= 19999)
                                                                {
                                                                    MetadataRequestV6 mRequest = (MetadataRequestV6) request;
                                                                    MetadataRequestV6.Metadata mResponse = (MetadataRequestV6.Metadata) result;

                                                                    // The parent product id is read back from the
                                                                    // request so the item is tied to the right product.
                                                                    int pID = mRequest.getParentProductId();

                                                                    final BaseItem item = new BaseItem(new BaseItemV6(mResponse.getMetadata(), pID));
                                                                    heroPanelItems.add(item);

                                                                    categoryItem.setBaseItems(heroPanelItems);
                                                                }
                                                                incrementCountAndPopulateIfPossible();
                                                            }

                                                            @Override
                                                            public void sessionError(ApiRequest request, ApiRequest.ApiResponse response)
                                                            {

                                                            }
                                                        });

                                                        NetworkManager.getInstance().enqueue(mRequest);
                                                    }
                                                    catch (ApiRequest.ApiRequestException e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }

                                        // This is the single increment for the feature request
                                        // itself. It also runs when the response code is outside
                                        // the success range or the response is not a
                                        // FeaturesRequest.FeaturesResponse.
                                        incrementCountAndPopulateIfPossible();
                                    }
                                });

                                NetworkManager.getInstance().enqueue(fRequest);
                            }
                            catch (ApiRequest.ApiRequestException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            Logger2.protectedLog(TAG, "Unhandled custom playlist category");
                        }
                    }
                }

                // With no counted requests nothing would ever call populatePage, so it runs here.
                if (mRequestTotal == 0)
                {
                    populatePage();
                }
            }
        }
    }

    /**
     * Compares the first-load counts; false before any request because the total starts at -1.
     */
    private boolean contentListsPopulated()
    {
        return mRequestTotal == mRequestCount;
    }

    /**
     * Uses equality, so the page is built once, when the last counted reply arrives.
     */
    private void incrementCountAndPopulateIfPossible()
    {
        mRequestCount++;
        if (mRequestCount == mRequestTotal)
        {
            populatePage();
        }
    }

    /**
     * Turns the loaded entries into row view models: the header first, then one row per kept
     * category in list order, or several rows for a grid category. Entries with empty results are
     * removed from mMyLibraryItems and counted as skipped.
     */
    private void populatePage()
    {
        ArrayList<PageItemViewModel> items = new ArrayList<>();

        PageItemViewModel headerViewModel = new PageItemViewModel(Utility.PageItemType.MY_LIBRARY_TOP);

        // Uses the translated title when present, otherwise the stock menu text; the empty-library
        // description is set now and only shown later if no rows follow.
        String title = Utility.checkForPageTextTranslation(mPageTextTranslations, "title");
        if(Utility.isEmptyOrNull(title))
        {
            headerViewModel.setTitle(StringManager.getText(StringManager.StringKey.menu_stuff));
        }
        else
        {
            headerViewModel.setTitle(title);
        }
        headerViewModel.setDescription(StringManager.getText(StringManager.StringKey.library_empty_library));
        // Stored for the focus callbacks and metadata handler, which update the header through it.
        mTopItemViewModel = headerViewModel;
        items.add(headerViewModel);

        Iterator<PageItem> iterator = mMyLibraryItems.iterator();
        // Position in the list before any removals; subtracting mPageItemSkiped gives the position
        // after them.
        int counter = 0;
        while(iterator.hasNext())
        {
            PageItem item = iterator.next();
            // An entry is kept only if it has a category, has base items or feature types, and,
            // when it is a HeroPanel, has hero items.
            if(item.getCategoryItem() != null
                    && (item.getBaseItems() != null || !item.getCategoryItem().getFeatureTypes().isEmpty())
                    && (!item.getCategoryItem().getFeatureTypes().contains("HeroPanel") || (item.getHeroItems() != null && !item.getHeroItems().isEmpty())))
            {
                // HeroPanel is checked on the feature types before any template type.
                if(item.getCategoryItem().getFeatureTypes().contains("HeroPanel"))
                {
                    PageItemViewModel heroViewModel = new PageItemViewModel(Utility.PageItemType.HERO);
                    heroViewModel.setHeroItems(item.getHeroItems());
                    //verify we have items in the playlist, or remove the titled row from the page
                    if(item.getHeroItems() != null && item.getHeroItems().size() > 0)
                    {
                        items.add(heroViewModel);
                        item.setItemInPage(true);
                        heroViewModel.setNextFocusLeft(Utility.PageType.Home);
                    }
                    else
                    {
                        iterator.remove();
                        mPageItemSkiped++;
                    }
                }
                else if(item.getCategoryItem().getCategoryTemplateType().equals("std"))
                {
                    PageItemViewModel carouselViewModel = new PageItemViewModel(Utility.PageItemType.CAROUSEL);
                    carouselViewModel.setTitle(item.getCategoryItem().getName());
                    carouselViewModel.setItems(item.getBaseItems());
                    //verify we have items in the playlist, or remove the titled row from the page
                    if(item.getBaseItems() != null && item.getBaseItems().size() > 0)
                    {
                        items.add(carouselViewModel);
                        item.setItemInPage(true);
                    }
                    else
                    {
                        iterator.remove();
                        mPageItemSkiped++;
                    }
                }
                else if(item.getCategoryItem().getCategoryTemplateType().equals("hka"))
                {
                    PageItemViewModel landscapeCarouselViewModel = new PageItemViewModel(Utility.PageItemType.LANDSCAPE_CAROUSEL);
                    landscapeCarouselViewModel.setTitle(item.getCategoryItem().getName());
                    landscapeCarouselViewModel.setItems(item.getBaseItems());
                    //verify we have items in the playlist, or remove the titled row from the page
                    if(item.getBaseItems() != null && item.getBaseItems().size() > 0)
                    {
                        items.add(landscapeCarouselViewModel);
                        item.setItemInPage(true);
                    }
                    else
                    {
                        iterator.remove();
                        mPageItemSkiped++;
                    }
                }
                else if(item.getCategoryItem().getCategoryTemplateType().equals("banner"))
                {
                    // Banners need both a banner URL and base items.
                    if(item.getBannerImageUrl() != null && !item.getBannerImageUrl().isEmpty())
                    {
                        PageItemViewModel bannerViewModel = new PageItemViewModel(Utility.PageItemType.BANNER);
                        bannerViewModel.setBannerImageUrl(item.getBannerImageUrl());
                        bannerViewModel.setItems(item.getBaseItems());
                        //verify we have items in the playlist, or remove the titled row from the page
                        if(item.getBaseItems() != null && item.getBaseItems().size() > 0)
                        {
                            items.add(bannerViewModel);
                            item.setItemInPage(true);
                        }
                        else
                        {
                            iterator.remove();
                            mPageItemSkiped++;
                        }
                    }
                    else
                    {
                        Logger2.protectedLog(TAG, "A banner has not been added to the page since its BannerImageUrl is null");
                        mPageItemSkiped++;
                        iterator.remove();
                    }
                }
                else if(item.getCategoryItem().getCategoryTemplateType().equals("feature-playlist"))
                {
                    PageItemViewModel imaxEnhancedCarouselViewModel = new PageItemViewModel(Utility.PageItemType.IMAX_ENHANCED_CAROUSEL);
                    imaxEnhancedCarouselViewModel.setItems(item.getBaseItems());
                    //verify we have items in the playlist, or remove the titled row from the page
                    if(item.getBaseItems() != null && item.getBaseItems().size() > 0)
                    {
                        items.add(imaxEnhancedCarouselViewModel);
                        item.setItemInPage(true);
                    }
                    else
                    {
                        iterator.remove();
                        mPageItemSkiped++;
                    }
                }
                else if(item.getCategoryItem().getCategoryTemplateType().equals("continue-watching"))
                {
                    // Continue-watching uses the two-argument constructor with true, the same form
                    // the resume refresh uses.
                    PageItemViewModel carouselViewModel = new PageItemViewModel(Utility.PageItemType.CAROUSEL, true);
                    carouselViewModel.setTitle(item.getCategoryItem().getName());
                    carouselViewModel.setItems(item.getBaseItems());
                    //verify we have items in the playlist, or remove the titled row from the page
                    if(item.getBaseItems() != null && item.getBaseItems().size() > 0)
                    {
                        items.add(carouselViewModel);
                        item.setItemInPage(true);
                    }
                    else
                    {
                        iterator.remove();
                        mPageItemSkiped++;
                    }
                }
                else if(item.getCategoryItem().getCategoryTemplateType().equals("grid-view"))
                {
                    // Rows are the item count divided by COLUMN_COUNT, rounded up: 14 items give 2
                    // rows plus 1 for the remainder, 3 in all.
                    int rows = item.getBaseItems().size() / COLUMN_COUNT;
                    if(item.getBaseItems().size() % COLUMN_COUNT > 0)
                    {
                        rows++;
                    }
                    // For a grid entry at counter 4 with one earlier entry skipped, its rows start
                    // at adapter position 3, which is also its index in mMyLibraryItems after the
                    // removal; 3 rows then end at 5.
                    mGridViewStartIndex = counter - mPageItemSkiped;
                    mGridViewRows = rows;
                    mGridViewEndIndex = mGridViewStartIndex + (mGridViewRows - 1);

                    PageItemViewModel gridViewModel = new PageItemViewModel(Utility.PageItemType.VERTICAL_GRID_VIEW);
                    ArrayList<BaseItem> tempArray = new ArrayList<>();
                    for(int i = 0; i < item.getBaseItems().size(); i++)
                    {
                        // Closes a row each time six items are collected, before the seventh is
                        // added; 14 items give rows of 6, 6 and 2.
                        if(tempArray.size() > 0 && tempArray.size() % COLUMN_COUNT == 0)
                        {
                            gridViewModel.setItems(tempArray);
                            items.add(gridViewModel);
                            item.setItemInPage(true);

                            gridViewModel = new PageItemViewModel(Utility.PageItemType.VERTICAL_GRID_VIEW);
                            tempArray = new ArrayList<>();
                        }
                        tempArray.add(item.getBaseItems().get(i));
                    }
                    // Adds the last row, full or partial.
                    if(tempArray.size() != 0)
                    {
                        gridViewModel.setItems(tempArray);
                        items.add(gridViewModel);
                        item.setItemInPage(true);
                    }
                }
            }
            // Counts every entry visited, whether kept or removed.
            counter++;
        }

        // The adapter and the flags change on the UI thread; if the activity is gone, the built
        // rows are dropped.
        if(getActivity() != null)
        {
            getActivity().runOnUiThread(() -> {
                // Only the header in the list means nothing loaded, so the empty-library
                // description is shown.
                if(items.size() <= 1)
                {
                    mTopItemViewModel.setDescriptionVisible(true);
                }

                mPageAdapter.setItems(items);
                mPagePopulated = true;
                showProgressBar(false);
            });
        }
    }

    /**
     * Showing hides the grid at once and shows the spinner only if loading still lasts after five
     * seconds; hiding marks loading done, shows the grid and hides the spinner.
     */
    private void showProgressBar(boolean flag)
    {
        // With no view yet there is nothing to toggle.
        if(getView() == null)
        {
            return;
        }

        if(flag)
        {
            mViewModel.setMyLibraryGridViewVisible(false);

            // Each call schedules its own Timer; the check after the delay keeps the spinner off
            // if the page loaded in time.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run()
                {
                    if(getView() == null)
                        return;

                    if(mIsLoading)
                    {
                        mViewModel.setMyLibraryProgressBarVisible(true);
                    }
                }
            }, 5000);
        }
        else
        {
            // Once this is false, later calls with true still hide the grid but the delayed
            // spinner stays off.
            mIsLoading = false;

            mViewModel.setMyLibraryGridViewVisible(true);
            mViewModel.setMyLibraryProgressBarVisible(false);
        }
    }

    /**
     * Opens PopupActivity with request code 102, once per fragment instance because the flag is
     * never cleared here.
     */
    public void startBackPopup()
    {
        if(!mHasNetworkErrorPopup && getActivity() != null)
        {
            mHasNetworkErrorPopup = true;
            Intent intent = new Intent(getActivity(), PopupActivity.class);
            intent.putExtra("EXTRA_REQUEST_CODE", 102);
            startActivityForResult(intent, 102);
        }
    }

    /**
     * VAM items take no action on this page.
     */
    @Override
    public void onVamClicked(int rowIndex, int colIndex, VAMItem item)
    {

    }

    @Override
    public void onVamFocus(int rowIndex, int colIndex, VAMItem item)
    {

    }

    /**
     * Passing true shows the details section and pushes the grid down by the top margin; false
     * hides it, removes the margin and scrolls the grid back to the top.
     */
    private void showTopSection(boolean flag)
    {
        // Returns when there is no view or the details container is missing from the layout.
        if(getView() == null || getView().findViewById(R.id.my_library_details) == null)
        {
            return;
        }

        if(!flag)
        {
            mVerticalGridView.scrollToPosition(0);
        }

        mViewModel.setMyLibraryVerticalGridViewMarginTop(flag ? VERTICAL_GRID_VIEW_MARGIN_TOP : 0);
        getView().findViewById(R.id.my_library_details).setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts the features before heroItemIndex whose link type is "ParentProduct": for types Page,
     * ParentProduct, Page, ParentProduct and index 3 the result is 1.
     */
    public int getHeroBaseItemPosition(int itemIndex, int heroItemIndex)
    {
        int count = 0;
        for(int i = 0; i < heroItemIndex; i++)
        {
            if(((FeaturesRequest.FeaturesResponse.Feature)mMyLibraryItems.get(itemIndex).getHeroItems().get(i)).getNavigationLinkType().equals("ParentProduct"))
            {
                count++;
            }
        }

        return count;
    }

    /**
     * Refetches every consumer playlist entry and patches its row in the adapter. The row is
     * swapped when it was shown and new items arrived, added when it was not shown, and removed
     * when it was shown and the new list is empty.
     */
    private void updateConsumerPlaylists()
    {
        mResumeRequestCount = 0;
        mResumeRequestTotal = 0;

        for(int i = 0; i < mMyLibraryItems.size(); i++)
        {
            final int index = i;
            PageItem pageItem = mMyLibraryItems.get(i);
            // Only consumer playlist categories are refreshed; each one re-arms the progress state
            // and adds one to the resume total.
            if(pageItem.getCategoryItem() != null && pageItem.getCategoryItem().isConsumerPlaylist())
            {
                // Set before the requests go out, so onResume skips a refresh while these are
                // still out.
                mResumeRequestsAlive = true;

                showProgressBar(true);

                mResumeRequestTotal++;

                // Playlist request
                PlaylistRequestV6 pRequest = null;
                try
                {
                    pRequest = new PlaylistRequestV6.Builder()
                            .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                            .setConsumerPlaylist(true)
                            .setPlaylistId(pageItem.getCategoryItem().getConsumerPlaylistId())
                            .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                            .setSession(BraviaAppManager.getSessionToken(getContext()))
                            .createPlaylistRequest();

                    pRequest.setResponseListener(new NetworkResponseListener() {
                        @Override
                        public void sessionError(ApiRequest originalRequest, ApiRequest.ApiResponse response)
                        {
                            Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
                        }

                        @Override
                        public void failedWithException(ApiRequest originalRequest, Exception exception)
                        {
                            // Failures count too, so the progress state can still clear.
                            mResumeRequestCount++;
                            if(contentListsPopulatedAfterResume())
                            {
                                showProgressBar(false);
                                mResumeRequestsAlive = false;
                            }
                        }

                        @Override
                        public void receivedResponse(ApiRequest originalRequest, ApiRequest.ApiResponse result) {
                            // A reply outside the success range, or one that arrives after the
                            // activity is gone, changes nothing but still counts below.
                            if (10000 <= result.getResponseCode() && result.getResponseCode() <= 19999 && getActivity() != null)
                            {
                                PlaylistRequestV6.Response pResponse = (PlaylistRequestV6.Response) result;
                                ArrayList<BaseItemV6> items = pResponse.getProducts();

                                if(pageItem.getCategoryItem().getCategoryTemplateType().equals("continue-watching"))
                                {
                                    Iterator<BaseItemV6> iterator = items.iterator();

                                    while(iterator.hasNext())
                                    {
                                        long streamProgress = iterator.next().getStreamProgress();
                                        if(streamProgress == 0)
                                        {
                                            iterator.remove();
                                        }
                                    }
                                }

                                final boolean pageContainsPlaylist;

                                // Read from the old base items before they are replaced, so it
                                // tells what the row held before this reply.
                                if(pageItem.getBaseItems() != null && pageItem.getBaseItems().size() > 0)
                                {
                                    pageContainsPlaylist = true;
                                }
                                else
                                {
                                    pageContainsPlaylist = false;
                                }

                                // Counts the earlier entries not on the page. The blank header
                                // entry at 0 is among them, since populatePage never marks it, and
                                // the +1 below adds the header row back. For index 4 with entries
                                // 0 and 2 off the page, the position is 4 - 2 + 1 = 3.
                                int counter = 0;

                                for(int k = 0; k < index; k++)
                                {
                                    if(!mMyLibraryItems.get(k).getItemInPage())
                                    {
                                        counter++;
                                    }
                                }

                                if(items.size() > 0)
                                {
                                    pageItem.setBaseItems(items.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));

                                    PageItemViewModel carouselViewModel;
                                    // hka maps to a landscape carousel and other templates to a
                                    // carousel; continue-watching then replaces that choice.
                                    if(pageItem.getCategoryItem().getCategoryTemplateType().equalsIgnoreCase("hka"))
                                    {
                                        carouselViewModel = new PageItemViewModel(Utility.PageItemType.LANDSCAPE_CAROUSEL);
                                    }
                                    else
                                    {
                                        carouselViewModel = new PageItemViewModel(Utility.PageItemType.CAROUSEL);
                                    }

                                    if(pageItem.getCategoryItem().getCategoryTemplateType().equals("continue-watching"))
                                    {
                                        carouselViewModel = new PageItemViewModel(Utility.PageItemType.CAROUSEL, true);
                                    }

                                    // Uses the category's translated "Title" when present,
                                    // otherwise its name.
                                    String title = Utility.checkForCategoryTextTranslation(pageItem.getCategoryItem().getCategoryTextTranslations(), "Title");

                                    if(Utility.isEmptyOrNull(title))
                                    {
                                        carouselViewModel.setTitle(pageItem.getCategoryItem().getName());
                                    }
                                    else
                                    {
                                        carouselViewModel.setTitle(title);
                                    }

                                    carouselViewModel.setItems(pageItem.getBaseItems());

                                    if (pageContainsPlaylist)
                                    {
                                        final int finalCounter = counter;
                                        final PageItemViewModel finalViewModel = carouselViewModel;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Replaces the existing row at the computed adapter
                                                // position.
                                                mPageAdapter.swapItem((index - finalCounter) + 1, finalViewModel, getView(), TAG);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        final int finalCounter = counter;
                                        final PageItemViewModel finalViewModel = carouselViewModel;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run()
                                            {
                                                // Inserts a new row; the entry is marked as on the
                                                // page, which shifts the positions computed for
                                                // later replies by one.
                                                mPageAdapter.addItem((index - finalCounter) + 1, finalViewModel, getView(), TAG);
                                            }
                                        });
                                        pageItem.setItemInPage(true);
                                    }


                                }
                                else
                                {
                                    if(pageContainsPlaylist)
                                    {
                                        // Stores the empty list and unmarks the entry so later
                                        // position counts pass over it.
                                        pageItem.setBaseItems(items.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));
                                        pageItem.setItemInPage(false);
                                        final int finalCounter = counter;
                                        getActivity().runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                mPageAdapter.removeItem((index - finalCounter) + 1, getView(), TAG);
                                            }
                                        });
                                    }
                                }
                            }
                            // Counted after any row change is posted; when the last reply is in,
                            // the progress state clears and a new refresh is allowed.
                            mResumeRequestCount++;
                            if(contentListsPopulatedAfterResume())
                            {
                                showProgressBar(false);
                                mResumeRequestsAlive = false;
                            }
                        }
                    });

                    NetworkManager.getInstance().enqueue(pRequest);
                }
                catch (ApiRequest.ApiRequestException e)
                {
                    e.printStackTrace();
                    // A request that cannot be built still counts, so the refresh can finish.
                    mResumeRequestCount++;
                    if(contentListsPopulatedAfterResume())
                    {
                        showProgressBar(false);
                        mResumeRequestsAlive = false;
                    }
                }
            }
        }
    }

    /**
     * Compares the resume count with the resume total; both are reset at the start of each
     * refresh.
     */
    private boolean contentListsPopulatedAfterResume()
    {
        return mResumeRequestCount == mResumeRequestTotal;
    }
}
