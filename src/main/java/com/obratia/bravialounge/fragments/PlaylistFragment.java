/*
 * Shows one playlist as a page: a title row on top, then a grid of product packshots. On
 * television the grid is a leanback vertical grid; elsewhere it is a plain vertical list. Until
 * the page has been filled once, onCreateView enqueues a playlist request; its response is wrapped
 * into page items, and populatePage turns them into view models for the shared adapter. The
 * adapter calls back into the listener methods here: focusing a packshot fetches a header image
 * and metadata for it, focusing the banner restores the title state, and clicking opens details or
 * another page through MainActivity. Adapter, items and focus indices are instance fields checked
 * on each onCreateView, so a rebuilt view restores focus instead of reloading.
 */
package com.obratia.bravialounge.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.PageAdapter;
import com.obratia.bravialounge.data.PageItem;
import com.obratia.bravialounge.databinding.FragmentPlaylistBinding;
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
import com.obratia.bravialounge.viewmodels.HeroItemViewModel;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;
import com.obratia.bravialounge.viewmodels.PlaylistFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.core.data.Metadata;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.core.data.BaseItem;
import com.obratia.networking.data.v6.VAMItem;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.FeaturesRequest;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.v6.PlaylistRequestV6;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

public class PlaylistFragment extends Fragment
        implements NetworkResponseListener,
        MovieClickListener, MovieFocusListener,
        BannerFocusListener, BannerClickListener,
        ButtonFocusListener, ButtonClickListener, HeroPagerListener,
        VamClickListener, VamFocusListener, SeeMoreListener
{
    /**
     * Argument keys read in onCreateView: the title shown in the top row and announced for
     * accessibility, the playlist to request, and whether it is a consumer playlist.
     */
    public static final String PLAYLIST_TITLE = "PLAYLIST_TITLE";
    public static final String PLAYLIST_ID = "PLAYLIST_ID";
    public static final String PLAYLIST_IS_CONSUMER = "PLAYLIST_IS_CONSUMER";

    private VerticalGridView mVerticalGridView;
    private RecyclerView mRecyclerView;
    /**
     * Item alignment offset percent passed to the leanback grid; it is applied on television only.
     */
    private static final int GRID_OFFSET_PERCENT = 60;
    /**
     * Packshots per grid row; PageHelper lays rows out with it, and itemClicked uses it to turn a
     * row and column back into a flat product index.
     */
    private static final int COLUMN_COUNT = 6;

    /**
     * Raw page data: a filler at index 0 and the product page at index 1 once the playlist
     * arrives; it is kept across view recreation.
     */
    private ArrayList<PageItem> mPlaylistItems;
    private ArrayList<ImageRequest.Response.Image> mTopDetailsImageItems;
    /**
     * Row index from the last focus or click and column from the last click, restored into the
     * adapter and grid when the view is rebuilt.
     */
    private int mFocusIndex = 0;
    private int mFocusPosition = 0;

    /**
     * Product whose header image and metadata may be shown; responses for any other id are
     * dropped, and it is -1 while the banner has focus.
     */
    private int mMovieIdInFocus;

    private TopDetailsViewModel mTopDetailsViewModel;
    private PlaylistFragmentViewModel mPlaylistFragmentViewModel;
    /**
     * Created in populatePage; the focus callbacks read and set its title-focused flag, so they
     * rely on the page having been populated.
     */
    private PageItemViewModel mTopItemViewModel;

    private PageAdapter mPageAdapter;
    private PageHelper mPageHelper;

    private String mPlaylistTitle;

    /**
     * Cleared the first time the progress bar is hidden, so the delayed timer in showProgressBar
     * will not show the spinner afterwards.
     */
    private boolean mIsLoading = true; // Because we are coming in fresh!

    /**
     * Set on the UI thread once populatePage has handed items to the adapter; while false,
     * onCreateView requests the playlist, and once true it only restores focus.
     */
    private boolean mPagePopulated = false;

    private static final String TAG = PlaylistFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // New view models are bound to each new layout, while the adapter and item list are
        // reused.
        mPlaylistFragmentViewModel = new PlaylistFragmentViewModel();
        mTopDetailsViewModel = new TopDetailsViewModel();

        FragmentPlaylistBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_playlist, container, false);


        binding.setViewModel(mPlaylistFragmentViewModel);
        binding.setTopDetailsViewModel(mTopDetailsViewModel);

        // Arguments must have been set before the view is created, as getArguments is dereferenced
        // directly.
        mPlaylistTitle = getArguments().getString(PLAYLIST_TITLE);
        String playlistId = getArguments().getString(PLAYLIST_ID);
        boolean isConsumer = getArguments().getBoolean(PLAYLIST_IS_CONSUMER);

        // On recreation, mVerticalGridView still refers to the grid of the previous view when this
        // scroll runs.
        if(mPlaylistItems == null)
        {
            mPlaylistItems = new ArrayList<>();
        }
        else
        {
            if(mVerticalGridView != null)
            {
                mVerticalGridView.scrollToPosition(mFocusPosition);
            }
        }

        // One adapter for the fragment's lifetime, given this fragment for each of its ten
        // listener parameters; when reused, it gets back the saved row and column focus.
        if(mPageAdapter == null)
        {
            mPageAdapter = new PageAdapter(getContext(),
                    this, this, this,
                    this, this,
                    this, this, this,
                    this, this);
        }
        else
        {
            mPageAdapter.setCurrentFocus(mFocusIndex, mFocusPosition);
        }

        // Television gets the leanback grid for remote focus; other devices get a RecyclerView
        // with a vertical LinearLayoutManager on the same adapter.
        if(Utility.isTelevision(getContext()))
        {
            mVerticalGridView = binding.playlistVerticalGridView;
            mVerticalGridView.setItemAlignmentOffsetPercent(GRID_OFFSET_PERCENT);
            mVerticalGridView.setAdapter(mPageAdapter);
            // The grid is new here, so scroll it to the saved position when data is already
            // present.
            if(mPagePopulated)
            {
                mVerticalGridView.scrollToPosition(mFocusPosition);
            }
        }
        else
        {
            mRecyclerView = binding.playlistRecyclerView;
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mPageAdapter);
        }

        // Only a fresh page loads data; the result arrives in receivedResponse.
        if(!mPagePopulated)
        {
            // If building the request throws, the failure is only printed, and the page stays
            // without items.
            try
            {
                PlaylistRequestV6 playlistRequest = new PlaylistRequestV6.Builder()
                        .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                        .setSession(BraviaAppManager.getSessionToken(getContext()))
                        .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                        .setConsumerPlaylist(isConsumer)
                        .setPlaylistId(playlistId)
                        .createPlaylistRequest();

                playlistRequest.setResponseListener(this);

                NetworkManager.getInstance().enqueue(playlistRequest);
            }
            catch (ApiRequest.ApiRequestException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // Deferred by 100 ms on the root view's queue, then points the top row's down-focus at
            // the first packshot of the grid at adapter index 1.
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Setup first focusable Top row item because it
                    // will be a Vertical Grid View.

                    if(mPageAdapter.getItemCount() > 1 && (mPageAdapter.getItemAt(1).getType() == Utility.PageItemType.VERTICAL_GRID_VIEW))
                    {
                        int firstPackshotViewId = mPageAdapter.getItemAt(1).getFirstPackshotViewId();
                        mPageAdapter.setTopPageItemNextFocusDownId(firstPackshotViewId);
                    }
                }
            }, 100);

            // Data is already present, so the grid is shown at once.
            showProgressBar(false);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Showing the grid again on resume keeps an already populated page visible when returning
        // to it.
        if(mPagePopulated)
        {
            showProgressBar(false);
        }
    }

    /**
     * Buttons, banner clicks, hero page changes, VAM items and see-more need no handling on this
     * screen.
     */
    @Override
    public void onButtonFocus(int position, boolean hasFocus)
    {
        return;
    }

    @Override
    public void onButtonClick(int position) {
        return;
    }

    /**
     * Opens the clicked item: a product inside a grid, a feature's page link or product, or a
     * product from any other row.
     */
    @Override
    public void itemClicked(int focusIndex, int position) {

        mFocusIndex = focusIndex;
        mFocusPosition = position;

        // Integer.MIN_VALUE means focusIndex is not inside a vertical grid; otherwise heroIndex is
        // the adapter row where that grid starts.
        int heroIndex = mPageHelper.getParentGridViewStartIndex(mFocusIndex);
        int pageIndex = Utility.getPageItemIndex(mPlaylistItems, mFocusIndex);

        if(heroIndex != Integer.MIN_VALUE)
        {
            // Row offset times COLUMN_COUNT plus column gives the flat product index: a grid
            // starting at row 1, clicked at row 3 column 2, gives (3 - 1) * 6 + 2 = 14.
            int filtered = (mFocusIndex - heroIndex);
            position =  (filtered * COLUMN_COUNT) + position;
            ((MainActivity)getActivity()).gotoDetails(mPlaylistItems.get(heroIndex).getBaseItems().get(position));
        }
        else
        {
            // Feature rows mix links to pages with links to products, so a hero position is not
            // directly a product index.
            if(mPlaylistItems.get(pageIndex).getCategoryItem().getCategoryTemplateType().equals("feature-template"))
            {
                if(((FeaturesRequest.FeaturesResponse.Feature) mPlaylistItems.get(pageIndex).getHeroItems().get(position)).getNavigationLinkType().equals("Page"))
                {
                    ((MainActivity)getActivity()).gotoDestination(
                            ((FeaturesRequest.FeaturesResponse.Feature) mPlaylistItems.get(pageIndex).getHeroItems().get(position)).getNavigationLink()
                    );
                }
                else
                {
                    // Converts the hero position into an index among base items by counting the
                    // ParentProduct features before it.
                    position = getHeroBaseItemPosition(pageIndex, position);

                    ((MainActivity)getActivity()).gotoDetails(mPlaylistItems.get(pageIndex).getBaseItems().get(position));
                }
            }
            else
            {
                ((MainActivity)getActivity()).gotoDetails(mPlaylistItems.get(pageIndex).getBaseItems().get(position));
            }
        }
    }

    /**
     * Counts features of type ParentProduct strictly before position; types Page, ParentProduct,
     * Page, ParentProduct with position 3 give 1, and position 0 always gives 0.
     */
    public int getHeroBaseItemPosition(int pageIndex, int position)
    {
        int basePosition = 0;
        for(int i = 0; i < position; i++)
        {
            if(((FeaturesRequest.FeaturesResponse.Feature) mPlaylistItems.get(pageIndex).getHeroItems().get(i)).getNavigationLinkType().equals("ParentProduct"))
            {
                basePosition++;
            }
        }

        return basePosition;
    }

    @Override
    public void onManualChange(int position, ArrayList<HeroItemViewModel> heroItems)
    {

    }

    /**
     * Updates the header for a focused packshot: it clears the title-focused state, shows a
     * gradient placeholder, then requests an image and the metadata for the product. Both requests
     * go to the front of the network queue. Each response is applied only if the same product is
     * still in focus, so rapid focus moves do not leave stale details.
     */
    @Override
    public void onMovieFocus(int focusIndex, int movieProductId, int indexPackshotPosition)
    {
        mFocusIndex = focusIndex;
        mMovieIdInFocus = movieProductId;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTopItemViewModel.setPageTitleFocused(false);
            }
        });

        if(getView() != null)
        {
            ImageView imageView = getView().findViewById(R.id.top_details_image);

            // The gradient replaces the previous product's image until the new one loads.
            imageView.setImageResource(R.drawable.movie_bg_gradient);
        }

        try
        {
            ImageRequest imageRequest = Utility.createImageRequest(getContext(), "hes", movieProductId);

            imageRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response)
                {
                    // Codes 10000 to 19999 count as success, as in every response handler here.
                    if(10000 <= response.getResponseCode() && response.getResponseCode() <= 19999 && getView() != null)
                    {
                        // Focus may have moved to another product while the request was in flight.
                        if(mMovieIdInFocus == movieProductId)
                        {
                            ImageView imageView = getView().findViewById(R.id.top_details_image);

                            mTopDetailsImageItems = ((ImageRequest.Response)response).getImages();

                            int cardCount = mTopDetailsImageItems.size();

                            if(cardCount > 0)
                            {
                                // Pick the narrowest image
                                int index = 0;
                                for(int i = 0; i < cardCount; i++)
                                {
                                    // Strict less-than keeps the first of several images with
                                    // equal width.
                                    if(mTopDetailsImageItems.get(i).getWidth() < mTopDetailsImageItems.get(index).getWidth())
                                    {
                                        index = i;
                                    }
                                }

                                // The requested height of 612 is added as a query parameter to the
                                // chosen image's URL.
                                final String TITLE_IMAGE_URL = new StringBuilder(mTopDetailsImageItems.get(index).getImageUrl()).append("?height=612").toString();

                                if(getActivity() != null)
                                {
                                    // Picasso requires into() on the main thread, so the load is
                                    // posted there.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run()
                                        {
                                            Picasso.get().load(TITLE_IMAGE_URL).into(imageView);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }

                // Failures and session errors for header requests are ignored, leaving the
                // placeholder in place.
                @Override
                public void failedWithException(ApiRequest request, Exception e) {}

                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {}
            });

            NetworkManager.getInstance().enqueueFirst(imageRequest);
        }
        catch(ApiRequest.ApiRequestException e)
        {
            e.printStackTrace();
        }

        try
        {
            MetadataRequestV6 metadataRequestV6 = new MetadataRequestV6.Builder()
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setParentProductId(movieProductId)
                    .createMetadataRequestV6();

            metadataRequestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse data)
                {
                    if(10000 <= data.getResponseCode() && data.getResponseCode() <= 19999 && getActivity() != null && getView() != null)
                    {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                // Shows the details panel unless the title row has focus, whether
                                // or not this response is still current.
                                mPlaylistFragmentViewModel.setPlaylistTopDetailsVisible(!mTopItemViewModel.getPageTitleFocused());

                                if(mMovieIdInFocus == movieProductId)
                                {
                                    Metadata metadata = new Metadata(((MetadataRequestV6.Metadata) data).getMetadata());
                                    mTopDetailsViewModel.setMetadata(metadata, BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));
                                    Utility.handleLongTopDetailsTitle(getView());

                                    // Screen readers hear the focused product's metadata once it
                                    // is bound.
                                    String announcement = Utility.buildContentDescriptionFromMetadata(metadata, null);
                                    Utility.makeAccessibilityAnnouncement(getContext(), announcement);
                                }
                            }
                        });
                    }
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {}
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {}
            });

            NetworkManager.getInstance().enqueueFirst(metadataRequestV6);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBannerClick(int position)
    {
    }

    /**
     * On gaining focus, -1 drops pending header responses for the last packshot and screen readers
     * are reset to the playlist title. On the top row or a hero row, the details panel gives way
     * to the title.
     */
    @Override
    public void onBannerFocus(int position, boolean hasFocus)
    {
        if(hasFocus)
        {
            mMovieIdInFocus = -1;

            if(Utility.isAccessibilityEnabled(getContext()))
            {
                AccessibilityManager manager = (AccessibilityManager)getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
                AccessibilityEvent event = AccessibilityEvent.obtain();
                event.setEventType(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                event.setClassName(this.getClass().getName());
                event.setPackageName(getContext().getPackageName());
                // Interrupting speech and sending a focus-cleared event stops talk about the
                // previous item before the playlist title is announced.
                manager.interrupt();
                manager.sendAccessibilityEvent(event);

                Utility.makeAccessibilityAnnouncement(getContext(), mPlaylistTitle);
            }

            // Adapter position 0 is the playlist top row.
            if(position == 0 || mPageAdapter.getItemViewType(position) == Utility.PageItemType.HERO.ordinal())
            {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        mPlaylistFragmentViewModel.setPlaylistTopDetailsVisible(false);
                        mTopItemViewModel.setPageTitleFocused(true);
                    }
                });
            }
        }
    }

    /**
     * Builds the adapter's view models: the PLAYLIST_TOP item first, then whatever Utility derives
     * from mPlaylistItems. PageHelper tracks grid rows for the index lookups in itemClicked.
     * Adapter changes and the populated flag are applied on the UI thread.
     */
    private void populatePage()
    {
        final ArrayList items = new ArrayList<>();
        mTopItemViewModel = new PageItemViewModel(Utility.PageItemType.PLAYLIST_TOP);
        mTopItemViewModel.setTitle(mPlaylistTitle);
        items.add(mTopItemViewModel);

        mPageHelper = new PageHelper(items, COLUMN_COUNT);
        // Utility returns the helper to keep, so the field takes its result.
        mPageHelper = Utility.populatePageItemViewModel(mPlaylistItems, items, TAG, mPageHelper);

        if(getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPageAdapter.setItems(items);
                    mPagePopulated = true;
                    showProgressBar(false);
                }
            });

            View view = getView();
            // Same deferred down-focus wiring as onCreateView, skipped when the view is gone.
            if(view != null) view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Setup first focusable Top row item because it
                    // will be a Vertical Grid View.

                    if(mPageAdapter.getItemCount() > 1 && (mPageAdapter.getItemAt(1).getType() == Utility.PageItemType.VERTICAL_GRID_VIEW))
                    {
                        int firstPackshotViewId = mPageAdapter.getItemAt(1).getFirstPackshotViewId();
                        mPageAdapter.setTopPageItemNextFocusDownId(firstPackshotViewId);
                    }
                }
            }, 100);
        }
    }

    /**
     * Handles the playlist request from onCreateView. A filler PageItem goes first, so the product
     * page sits at index 1, and the products become BaseItems of one page flagged as a vertical
     * grid. The isEmpty check stops a second response from adding the page twice.
     */
    @Override
    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse data)
    {
        if(10000 <= data.getResponseCode() && data.getResponseCode() <= 19999)
        {
            if(data instanceof PlaylistRequestV6.Response && mPlaylistItems.isEmpty())
            {
                PageItem filler = new PageItem();
                mPlaylistItems.add(filler);

                PageItem page = new PageItem();

                page.setHasVerticalGridFlag(true);
                page.setBaseItems(((PlaylistRequestV6.Response)data).getProducts().stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));
                mPlaylistItems.add(page);

                populatePage();
            }
        }
    }

    @Override
    public void failedWithException(ApiRequest request, Exception e)
    {
        // The error message is shown only while the fragment is attached to an activity.
        if(getActivity() != null)
        {
            Utility.showBasicErrorMessage(getActivity());
        }
    }

    @Override
    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response)
    {
        // Casts the host to MainActivity to reach its fragment manager.
        Utility.handleOnSessionError(getContext(), ((MainActivity) getActivity()).getSupportFragmentManager(), true);
    }

    /**
     * With true, hides the grid and arms a one-shot Timer that shows the spinner after 5 seconds,
     * only if loading has not finished by then, so quick loads show no spinner. With false, ends
     * loading for good, shows the grid and hides the spinner. Does nothing while there is no view.
     */
    private void showProgressBar(boolean show)
    {
        if(getView() == null)
        {
            return;
        }

        if(show)
        {
            mPlaylistFragmentViewModel.setPlaylistVerticalGridViewVisible(false);

            // The TimerTask runs on the timer's own thread, so it checks the view again when it
            // fires.
            Timer timer = new Timer();
            TimerTask task = new TimerTask()
            {
                @Override
                public void run()
                {
                    if(getView() == null)
                    {
                        return;
                    }

                    if(mIsLoading)
                    {
                        mPlaylistFragmentViewModel.setPlaylistProgressBarVisible(true);
                    }
                }
            };
            timer.schedule(task, 5000);
        }
        else
        {
            mIsLoading = false;
            mPlaylistFragmentViewModel.setPlaylistVerticalGridViewVisible(true);
            mPlaylistFragmentViewModel.setPlaylistProgressBarVisible(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 102 closes this fragment by popping the activity's back stack.
        if (requestCode == 102)
        {
            getActivity().getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onVamFocus(int focusIndex, int position, VAMItem vamItem) {

    }

    @Override
    public void onVamClicked(int focusIndex, int position, VAMItem item)
    {

    }

    /**
     * See-more callbacks are accepted but do nothing on this page.
     */
    @Override
    public void onSeeMoreClicked(int focusIndex) {

    }

    @Override
    public void onSeeMoreFocus(int focusIndex) {

    }
}
