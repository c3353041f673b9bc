/*
 * Builds a scrollable page of content rows from a categories request: a top section followed by
 * carousels, landscape carousels, banners, feature carousels and a six-column grid, one per
 * category whose playlist loads. onCreateView binds the view models and adapter and, until the
 * page is populated, enqueues the categories request. receivedResponse turns each category into a
 * PageItem and fires one playlist request per playlist category, counting them so populatePage
 * runs once the count of answered or failed requests reaches the total. populatePage converts the
 * PageItems into PageItemViewModels and records which mIMAXItems index each adapter row came from,
 * a map that the focus, click and accessibility handlers use to find products. Focusing a movie
 * fetches a title image and metadata for the top details section, and clicks open details, a
 * playlist page or a trailer player.
 */
package com.obratia.bravialounge.fragments;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PlayerActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.PageAdapter;
import com.obratia.bravialounge.data.PageItem;
import com.obratia.bravialounge.databinding.FragmentImaxTheaterBinding;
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
import com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel;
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
import com.obratia.networking.data.CategoryImageItem;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.CategoryTextTranslationItem;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.data.v6.VAMItem;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.v6.PlaylistRequestV6;
import com.obratia.networking.requests.v8.CategoriesRequestV8;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

/**
 * Serves as every listener the adapter needs, passing itself as each listener argument to
 * PageAdapter, so focus and clicks from every row kind come back here.
 */
public class IMAXTheaterFragment extends Fragment implements
        NetworkResponseListener, MovieFocusListener, View.OnClickListener, MovieClickListener, BannerFocusListener, BannerClickListener,
ButtonFocusListener, ButtonClickListener, HeroPagerListener, VamClickListener, VamFocusListener, SeeMoreListener {
    private static final String TAG = IMAXTheaterFragment.class.getSimpleName();
    /**
     * Products per grid row, and also the stride used to turn a grid row and position back into an
     * index in the category's flat product list.
     */
    private static final int COLUMN_COUNT = 6;
    /**
     * Item alignment offset percent handed to the leanback grid on television.
     */
    private static final int GRID_OFFSET_PERCENT = 62;
    /**
     * Top margin applied to the television grid while the top details section is shown; it drops
     * to zero when the section is hidden.
     */
    private static final int VERTICAL_GRID_VIEW_MARGIN_TOP = 480;
    /**
     * Video played both by the enter button in onClick and by onButtonClick.
     */
    private static final String SIZZLE_REEL_URL = "https://media.example/test/imax-sizzle/IMAX-15-09_6mbps.mp4";

    /**
     * Adapter row and position of the last clicked item or See More; handed back to a reused
     * adapter when the view is created again.
     */
    private int mFocusIndex = 0;
    private int mFocusPosition = 0;
    /**
     * Answered and expected playlist requests; populatePage runs when the two become equal.
     */
    private int mRequestCount = 0;
    private int mRequestTotal = 0;
    /**
     * Movie whose top details were requested last; async replies for any other id are dropped so a
     * late reply cannot overwrite the current focus.
     */
    private int mMovieIdInFocus;
    /**
     * Only one of these two views is assigned: the leanback grid on television, the linear
     * RecyclerView otherwise.
     */
    private VerticalGridView mVerticalGridView;
    private RecyclerView mRecyclerView;
    /**
     * Page model: index 0 is an empty top PageItem, followed by one PageItem per category in
     * response order, minus banners that have no image.
     */
    private ArrayList<PageItem> mIMAXItems;
    private PageAdapter mIMAXAdapter;
    private IMAXTheaterFragmentViewModel mViewModel;
    private TopDetailsViewModel mTopDetailsViewModel;
    /**
     * Set once populatePage has run; it stops onCreateView from requesting categories again and
     * tells onResume whether to show the loading state.
     */
    private boolean mIMAXIsPopulated = false;
    /**
     * Grid bookkeeping filled by populatePage: the start is an mIMAXItems index, rows is the
     * number of six-product rows, and the end is start plus rows minus one; all stay -1 if no
     * grid-view category loads.
     */
    private int mGridViewStartIndex = -1;
    private int mGridViewEndIndex = -1;
    private int mGridViewRows = -1;
    // Skip the progress bar if loading content does not take too long
    private boolean mIsLoading = true;
    /**
     * Images from the latest title image response, replaced on each successful reply.
     */
    private ArrayList<ImageRequest.Response.Image> mTopDetailsImageItems;
    // Index in mIMAXItems for each adapter row
    private ArrayList<Integer> mRowItemIndices = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
            Bundle savedInstanceState) {
        // View models are created once and kept across repeated onCreateView calls, so the bound
        // state survives a rebuilt view.
        if (mViewModel == null) {
            mViewModel = new IMAXTheaterFragmentViewModel(this);
        }
        if (mTopDetailsViewModel == null) {
            mTopDetailsViewModel = new TopDetailsViewModel();
        }

        final FragmentImaxTheaterBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_imax_theater, container, false);
        binding.setViewModel(mViewModel);
        binding.setDetailsViewModel(mTopDetailsViewModel);

        if (mIMAXItems == null) {
            mIMAXItems = new ArrayList<>();
        }

        // The adapter is built once; when the view is created again the existing adapter is reused
        // and told the saved focus row and position.
        if (mIMAXAdapter == null) {
            mIMAXAdapter = new PageAdapter(getContext(),this, this, this, this, this,
                    this, this, this, this, this);
        } else {
            mIMAXAdapter.setCurrentFocus(mFocusIndex, mFocusPosition);
        }

        // Television uses the leanback grid with item alignment; other devices use a vertical
        // LinearLayoutManager, to which showProgressBar later adds portrait spacing.
        if (Utility.isTelevision(getContext())) {
            mVerticalGridView = binding.imaxGridView;
            mVerticalGridView.setItemAlignmentOffsetPercent(GRID_OFFSET_PERCENT);
            mVerticalGridView.setAdapter(mIMAXAdapter);
        } else {
            mRecyclerView = binding.imaxRecyclerView;
            mRecyclerView.setLayoutManager(
                    new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(mIMAXAdapter);
        }

        // Categories are requested only until populatePage has run; this fragment is the listener,
        // so its receivedResponse builds the rows.
        if (!mIMAXIsPopulated) {
            try {
                final CategoriesRequestV8 categoriesRequest = Utility
                        .createCategoriesRequest(getContext(), "imax");
                categoriesRequest.setResponseListener(this);
                NetworkManager.getInstance().enqueue(categoriesRequest);
            } catch (ApiRequest.ApiRequestException e) {
                e.printStackTrace();
                // If the request cannot be built, a popup opens with request code 102, and
                // onActivityResult pops this fragment off the back stack when it returns.
                Intent intent = new Intent(getActivity(), PopupActivity.class);
                intent.putExtra("EXTRA_REQUEST_CODE", 102);
                startActivityForResult(intent, 102);
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the delayed loading indicator; if content arrives within five seconds the
        // indicator never appears.
        showProgressBar(true);
    }

    /**
     * Called once per playlist outcome, success or failure; the page is built on the call where
     * the count equals the total, e.g. the fourth call when four playlist categories were
     * requested.
     */
    private void incrementCountAndPopulateIfPossible() {
        mRequestCount++;
        if (mRequestCount == mRequestTotal) {
            populatePage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the adapter informed whether the fragment is in the foreground.
        mIMAXAdapter.setFragmentState(Utility.FragmentState.INACTIVE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIMAXAdapter.setFragmentState(Utility.FragmentState.ACTIVE);
        // Shows the loading state again if content is still pending, or hides it and shows the
        // details otherwise.
        showProgressBar(!mIMAXIsPopulated);
        // If focus returns to the enter button, the top details stay hidden, as onButtonFocus does
        // when the button gains focus.
        if (getActivity().getCurrentFocus() ==
                getView().findViewById(R.id.imax_enter_imax_experience_button)) {
            showTopSection(false);
        }
    }

    /**
     *
     * Shows or hides the top section with a background image and movie metadata.
     *
     * @param display indicating whether to show the section or hide it.
     */
    private void showTopSection(boolean display) {
        // Returns early before the view exists or when the layout has no details container.
        if (getView() == null) return;
        if (getView().findViewById(R.id.imax_theater_movie_details) == null) {
            return;
        }
        // Only television layouts change; on other devices this method has no effect.
        if (Utility.isTelevision(getContext())) {
            // Hiding scrolls the grid back to its first row so the top of the page is in view.
            if (!display) mVerticalGridView.scrollToPosition(0);
            // Showing the details pushes the grid down by the margin and hides the background;
            // hiding sets the margin to zero and shows the background.
            mViewModel.setIMAXTheaterVerticalGridViewMarginTop((display ? VERTICAL_GRID_VIEW_MARGIN_TOP : 0));
            mViewModel.setBackgroundIsVisible(!display);
            mViewModel.setIMAXTheaterDetailsIsVisible(display);
        }
    }

    @Override
    public void onClick(View view) {
        // Play the sizzle reel
        if (view == view.findViewById(R.id.imax_enter_imax_experience_button)) {
            Intent intent = new Intent(getActivity(), PlayerActivity.class);
            intent.putExtra("EXTRA_PLAYBACK_TYPE", PlayerActivity.PLAYBACK_STATE.PLAYBACK_TRAILER);
            intent.putExtra("EXTRA_PLAYBACK_URL", SIZZLE_REEL_URL);
            startActivity(intent);

        }
    }

    /**
     * Records the focused movie, resets the title image to a gradient, then queues an image
     * request and a metadata request with enqueueFirst. Both replies compare mMovieIdInFocus with
     * the captured movieId, so only the latest focus updates the view. pageIndex is an adapter
     * row, later mapped through mRowItemIndices to find the category name.
     */
    @Override
    public void onMovieFocus(int pageIndex, int movieId, int movieIndex) {
        mMovieIdInFocus = movieId;
        if (getView() != null) {
            ((ImageView) getView().findViewById(R.id.top_details_image)).setImageResource(R.drawable.movie_bg_gradient);
        }
        try {
            final ImageRequest imageRequest = Utility
                .createImageRequest(getContext(), "hes", movieId);
                imageRequest.setResponseListener(new NetworkResponseListener() {
                    @Override
                    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                        // Replies whose response code falls outside 10000 to 19999 are ignored, as
                        // in the other listeners here.
                        if (!(10000 <= response.getResponseCode() &&
                                response.getResponseCode() <= 19999)) return;
                        if (getView() == null) return;
                        // Drops the reply if focus has moved to another movie since this request
                        // was made.
                        if (mMovieIdInFocus != movieId) return;
                        final ImageView titleImageView =
                                ((ImageView) getView().findViewById(R.id.top_details_image));
                        mTopDetailsImageItems = ((ImageRequest.Response) response).getImages();
                        final int numTitleImageCandidates = mTopDetailsImageItems.size();
                        if (numTitleImageCandidates > 0) {
                            // Pick the narrowest image
                            int index = 0;
                            // Linear scan keeping the first smallest width; widths 800, 600, 600
                            // give index 1.
                            for (int i = 0; i < numTitleImageCandidates; i++) {
                                if (mTopDetailsImageItems.get(i).getWidth() <
                                        mTopDetailsImageItems.get(index).getWidth()) {
                                    index = i;
                                }
                            }
                            // The chosen image URL gets a height query parameter of 612 appended.
                            final String titleImageUrl = new StringBuilder(mTopDetailsImageItems.
                                    get(index).getImageUrl()).append("?height=")
                                    .append(612).toString();
                            if (getActivity() == null) return;

                            // Picasso loads on the UI thread into the image view looked up when
                            // the reply arrived.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Picasso.get().load(titleImageUrl).into(titleImageView);
                                }
                            });
                        }
                    }

                    @Override
                    public void failedWithException(ApiRequest request, Exception e) {

                    }

                    @Override
                    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {

                    }
                });

            NetworkManager.getInstance().enqueueFirst(imageRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
        try {
            final MetadataRequestV6 metadataRequest =
                    new MetadataRequestV6.Builder()
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                    .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                    .setParentProductId(movieId)
                    .createMetadataRequestV6();
            metadataRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    if (!(10000 <= response.getResponseCode() &&
                            response.getResponseCode() <= 19999)) return;
                    if (getView() == null || getActivity() == null) return;

                    // The top section is shown for any successful metadata reply, before the focus
                    // check below, so even a reply for an older movie brings the section back.
                    getActivity().runOnUiThread(() -> showTopSection(true));

                    if (mMovieIdInFocus != movieId) return;
                    // Wraps the reply's metadata in the core Metadata type before moving to the UI
                    // thread.
                    final Metadata metadata = new Metadata(((MetadataRequestV6.Metadata) response).getMetadata());
                    getActivity().runOnUiThread(() -> {
                        if (getView() == null) return;
                        mTopDetailsViewModel.setMetadata(metadata,
                            BraviaAppManager.getBooleanPreference(getContext(),
                                    "bc.IMAX_SUPPORTED"));
                        Utility.handleLongTopDetailsTitle(getView());
                        // The spoken text names the row's category: pageIndex is an adapter row,
                        // mapped to its mIMAXItems index through mRowItemIndices.
                        final String a11yText = Utility.buildContentDescriptionFromMetadata(
                                metadata, mIMAXItems.get(mRowItemIndices.get(pageIndex)).
                                        getCategoryItem().getName());

                        Utility.makeAccessibilityAnnouncement(getContext(), a11yText);
                    });
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {

                }

                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {

                }
            });
            NetworkManager.getInstance().enqueueFirst(metadataRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 102, the popup opened after a failed request, is handled; when it
        // returns the back stack is popped, leaving this page.
        switch (requestCode) {
            case 102:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            default:
        }
    }

    @Override
    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
        // Session errors for requests whose listener is this fragment go to the shared handler.
        Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
    }

    @Override
    public void failedWithException(ApiRequest request, Exception e) {
        if (request instanceof PlaylistRequestV6) {
            // The current category/playlist has failed, notify the user and remove it from the page
            incrementCountAndPopulateIfPossible();
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), PopupActivity.class);
                intent.putExtra("EXTRA_REQUEST_CODE", 102);
                startActivityForResult(intent, 102);
            }
        }
        e.printStackTrace();
    }

    @Override
    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
        // Replies with a code outside the range are dropped without building any rows.
        if (!(10000 <= response.getResponseCode() &&
                response.getResponseCode() <= 19999)) return;
        if (response instanceof CategoriesRequestV8.Response) {
            ArrayList<CategoryItem> categories = ((CategoriesRequestV8.Response) response).getCategories();

            // Rows are created from the first categories reply only; on a later reply the existing
            // items are kept, but the loop below still runs over them.
            if (mIMAXItems.size() == 0) {
                // The first item is the top of the page
                mIMAXItems.add(new PageItem());
                for (CategoryItem categoryItem : categories) {
                    PageItem pageItem = new PageItem(categoryItem);
                    mIMAXItems.add(pageItem);
                }
            }

            // Walks every PageItem and issues one playlist request per playlist category; the top
            // item has no category and is skipped.
            for (int i = 0; i < mIMAXItems.size(); i++) {
                final PageItem pageItem = mIMAXItems.get(i);
                if (pageItem.getCategoryItem() == null) {
                    // This will be the top page item, which was already added above.
                    //  There's nothing to do here so just continue to the next iteration.
                    continue;
                }
                // Only categories with a playlist id are loaded; consumer playlist, feature and
                // other categories are only logged and keep null products, so populatePage skips
                // them.
                if (pageItem.getCategoryItem().getPlaylistId() != null) {
                    if (pageItem.getCategoryItem().getCategoryTemplateType().equals("banner")) {
                        ArrayList<CategoryImageItem> categoryImageItems =
                                pageItem.getCategoryItem().getCategoryImages();
                        // Verify that the banner has an image
                        if (categoryImageItems.size() == 0) {
                            // Removing the item and stepping i back keeps the next element from
                            // being skipped, since the list shifts down by one.
                            mIMAXItems.remove(i);
                            i--;
                            continue;
                        }

                        pageItem.setBannerImageUrl(categoryImageItems.get(0).getImageUrl());
                    }
                    // Counted before the request is built so that a build failure, handled in the
                    // catch, still balances the count.
                    mRequestTotal++;
                    // Page number and size depend on the template type, with the size falling back
                    // to the default page size.
                    final int pageNumber = CoreUtility.getPageNumberForTemplateType(
                            pageItem.getCategoryItem().getCategoryTemplateType());
                    final int pageSize = CoreUtility.getPageSizeForTemplateType(
                            pageItem.getCategoryItem().getCategoryTemplateType(), AppConstants.DEFAULT_PAGE_SIZE);

                    try {
                        final PlaylistRequestV6 playlistRequest = new PlaylistRequestV6.Builder()
                                .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
                                .setConsumerPlaylist(false)
                                .setSession(BraviaAppManager.getSessionToken(getContext()))
                                .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
                                .setPlaylistId(pageItem.getCategoryItem().getPlaylistId())
                                .setPageNumber(pageNumber)
                                .setPageSize(pageSize)
                                .createPlaylistRequest();
                        // Each listener captures its own pageItem, so replies can arrive in any
                        // order and still fill the right row.
                        playlistRequest.setResponseListener(new NetworkResponseListener() {
                            @Override
                            public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                                Utility.handleOnSessionError(
                                        getContext(), getFragmentManager(), true);
                            }

                            @Override
                            public void failedWithException(ApiRequest request, Exception e) {
                                e.printStackTrace();
                                // Failures and rejected codes still count toward the total, so the
                                // page is built from the rows that did load.
                                incrementCountAndPopulateIfPossible();
                            }

                            @Override
                            public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                                if (!(10000 <= response.getResponseCode() &&
                                        response.getResponseCode() <= 19999)) {
                                    incrementCountAndPopulateIfPossible();
                                    return;
                                }
                                final ArrayList<BaseItemV6> baseItems = ((PlaylistRequestV6.Response) response).getProducts();
                                // Converts each BaseItemV6 into a BaseItem; a PageItem keeps null
                                // products until this runs, which is how populatePage knows to
                                // skip it.
                                pageItem.setBaseItems(baseItems.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)));
                                incrementCountAndPopulateIfPossible();
                            }
                        });
                        NetworkManager.getInstance().enqueue(playlistRequest);
                    } catch (ApiRequest.ApiRequestException e) {
                        e.printStackTrace();
                        incrementCountAndPopulateIfPossible();
                    }
                } else if (pageItem.getCategoryItem().getConsumerPlaylistId() != null) {
                    Logger2.protectedLog(TAG, "Unhandled consumer playlist category");
                } else if (pageItem.getCategoryItem().getFeatureTypes().size() > 0) {
                    Logger2.protectedLog(TAG, "Unhandled feature category");
                } else {
                    Logger2.protectedLog(TAG, "Unhandled custom playlist category");
                }
            }
        }
    }

    /**
     * Turns loaded PageItems into adapter rows plus a parallel list, rowItemIndices, holding the
     * mIMAXItems index of each row, with row 0 the top section mapped to 0. Categories without
     * products, and banners without an image URL, add no row, and a grid category adds one row per
     * six products, each mapped to the same index. E.g. items top, std with 10 products and
     * grid-view with 14 give rows top, carousel, grid, grid, grid with indices 0, 1, 2, 2, 2.
     */
    private void populatePage() {
        // Create the PageItemViewModel for the recycler view items to use
        final ArrayList<PageItemViewModel> pageItemViewModels = new ArrayList<>();
        // The first pageItemViewModel contains the top of the page
        PageItemViewModel pageItemViewModel = new PageItemViewModel(Utility.PageItemType.IMAX_TOP);
        pageItemViewModels.add(pageItemViewModel);
        final ArrayList<Integer> rowItemIndices = new ArrayList<>();
        rowItemIndices.add(0);

        for (int i = 0; i < mIMAXItems.size(); i++) {
            final PageItem pageItem = mIMAXItems.get(i);
            if (pageItem.getBaseItems() == null) {
                // Do not add the category if there are no products
                continue;
            }

            // The template type picks the row type: std is a carousel, hka a landscape carousel,
            // banner a banner, feature-playlist an enhanced carousel, and grid-view is split into
            // grid rows.
            if (pageItem.getCategoryItem().getCategoryTemplateType().equals(
                    "std")) {
                pageItemViewModel = new PageItemViewModel(Utility.PageItemType.CAROUSEL);
            } else if (pageItem.getCategoryItem().getCategoryTemplateType().equals(
                    "hka")) {
                pageItemViewModel = new PageItemViewModel(Utility.PageItemType.LANDSCAPE_CAROUSEL);
            } else if (pageItem.getCategoryItem().getCategoryTemplateType().equals(
                    "banner")) {
                if (pageItem.getBannerImageUrl() == null || pageItem.getBannerImageUrl().isEmpty()) {
                    Logger2.protectedLog(TAG, "A banner has not been added to the page since its " +
                            "BannerImageUrl is null");
                    continue;
                }
                pageItemViewModel = new PageItemViewModel(Utility.PageItemType.BANNER);
                pageItemViewModel.setBannerImageUrl(pageItem.getBannerImageUrl());
            } else if (pageItem.getCategoryItem().getCategoryTemplateType().equals(
                    "feature-playlist")) {
                pageItemViewModel = new PageItemViewModel(Utility.PageItemType.IMAX_ENHANCED_CAROUSEL);
            } else if (pageItem.getCategoryItem().getCategoryTemplateType().equals(
                    "grid-view")) {
                // Ceiling division: 14 products give 14 / 6 = 2, plus one for the remainder of 2,
                // so 3 rows.
                int numGridRows = pageItem.getBaseItems().size() / COLUMN_COUNT;
                // Check if there will be a row with fewer than COLUMN_COUNT items
                numGridRows += pageItem.getBaseItems().size() % COLUMN_COUNT > 0 ? 1 : 0;

                // The start is an mIMAXItems index, not an adapter row; itemClicked converts it to
                // a row with indexOf.
                mGridViewStartIndex = i;
                mGridViewRows = numGridRows;
                // The end index is inclusive. A start of 3 with 3 rows gives an end of 5, which sets
                // the span of rows itemClicked checks.
                mGridViewEndIndex = mGridViewStartIndex + (mGridViewRows - 1);

                pageItemViewModel = new PageItemViewModel(Utility.PageItemType.VERTICAL_GRID_VIEW);

                // Set the starting row for the grid
                ArrayList<BaseItem> items = new ArrayList<>();
                // Before the seventh, thirteenth and each later multiple-of-six product, the full
                // row is flushed; 14 products become rows of 6, 6 and 2, the last one added after
                // the loop.
                for(int j = 0; j < pageItem.getBaseItems().size(); j++) {
                    if (items.size() > 0 && items.size() % COLUMN_COUNT == 0) {
                        // This page item view model will be full, add it to the collection to
                        //  return to the recycler view
                        pageItemViewModel.setItems(items);
                        pageItemViewModels.add(pageItemViewModel);
                        // Every grid row maps back to the same category index i.
                        rowItemIndices.add(i);
                        // Set up a new page item view model
                        items = new ArrayList<>();
                        pageItemViewModel = new PageItemViewModel(Utility.PageItemType.VERTICAL_GRID_VIEW);
                    }
                    items.add(pageItem.getBaseItems().get(j));
                }
                // Add the remaining items, the last row may have fewer than COLUMN_COUNT items
                if (items.size() != 0) {
                    pageItemViewModel.setItems(items);
                    pageItemViewModels.add(pageItemViewModel);
                    rowItemIndices.add(i);
                }
            }

            // Title
            // If the page item type is VERTICAL_GRID_VIEW then the pageItemViewModel has already been
            // assigned items and added to the pageItemViewModels list, there is nothing to do here
            if (!pageItem.getCategoryItem().getCategoryTemplateType().equals("grid-view")) {
                // The category name is the default title; a translation named Title replaces it,
                // and if several exist the last one wins.
                pageItemViewModel.setTitle(pageItem.getCategoryItem().getName());
                // Items
                pageItemViewModel.setItems(pageItem.getBaseItems());

                // Set category text translations if available
                final ArrayList<CategoryTextTranslationItem> categoryTextTranslations =
                        pageItem.getCategoryItem().getCategoryTextTranslations();
                if (categoryTextTranslations != null &&
                        !categoryTextTranslations.isEmpty()) {
                    for (CategoryTextTranslationItem categoryTextTranslationItem :
                            categoryTextTranslations) {
                        if (categoryTextTranslationItem.getName().equals("Title")) {
                            pageItemViewModel.setTitle(categoryTextTranslationItem.getText());
                        }
                    }
                }
                // Only add pages with items
                if (pageItem.getBaseItems() != null
                        && pageItem.getBaseItems().size() > 0) {
                    pageItemViewModels.add(pageItemViewModel);
                    rowItemIndices.add(i);
                }
            }
        }

        // The row map is replaced in a single assignment once every row has been built.
        mRowItemIndices = rowItemIndices;
        if (getActivity() != null) {
            // The adapter is updated on the UI thread, while the populated flag and the progress
            // state change right away without waiting for it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIMAXAdapter.setItems(pageItemViewModels);
                }
            });
        }
        mIMAXIsPopulated = true;
        // mIMAXIsPopulated is true here, so this hides the loading indicator and shows the
        // details.
        showProgressBar(!mIMAXIsPopulated);
    }

    @Override
    public void onManualChange(int categoryIndex, ArrayList<HeroItemViewModel> uniqueProducts) {
        // Do nothing
    }

    @Override
    public void itemClicked(int controlledPagerIndex, int pageItemPosition) {
        // Saves the click so a view created later can restore focus in the adapter.
        mFocusIndex = controlledPagerIndex;
        mFocusPosition = pageItemPosition;
        // First adapter row of the grid, found as the first occurrence of the grid's mIMAXItems
        // index in the row map; with no grid both values are -1, so any non-negative row takes the
        // else branch.
        final int mGridViewStartRow = mRowItemIndices.indexOf(mGridViewStartIndex);
        // The grid rows start at adapter row mGridViewStartRow and span as many rows as
        // mGridViewStartIndex to mGridViewEndIndex, so a click inside that span maps to one flat
        // list of grid products. With 6 columns, a first row of 3, a click at row 5 and position
        // 2, the product is (5 - 3) * 6 + 2 = 14.
        if (controlledPagerIndex >= mGridViewStartRow && controlledPagerIndex <=
                mGridViewStartRow + (mGridViewEndIndex - mGridViewStartIndex)) {
            ((MainActivity) getActivity()).gotoDetails(mIMAXItems.get(mGridViewStartIndex).getBaseItems().
                    get((controlledPagerIndex - mGridViewStartRow) * COLUMN_COUNT + pageItemPosition));
        } else {
            ((MainActivity) getActivity()).gotoDetails(mIMAXItems.get(mRowItemIndices.get(controlledPagerIndex)).
                    getBaseItems().get(pageItemPosition));
        }
    }

    @Override
    public void onVamClicked(int parentCategoryIndex, int customCategoryIndex, VAMItem item) {
        // Do nothing
    }

    @Override
    public void onVamFocus(int parentCategoryIndex, int categoryItemIndex, VAMItem item) {
        // Do nothing
    }

    /**
     * Opens the first product of the banner's category, using categoryIndex directly as an
     * mIMAXItems index.
     */
    @Override
    public void onBannerClick(int categoryIndex) {
        ((MainActivity) getActivity()).gotoDetails(mIMAXItems.get(categoryIndex).getBaseItems().get(0));
    }

    @Override
    public void onBannerFocus(int categoryIndex, boolean hasFocus) {
        // Do nothing
    }

    @Override
    public void onButtonFocus(final int categoryIndex, boolean hasFocus) {
        // When the button gains focus the top details are hidden and the television grid scrolls
        // to its first row.
        if (hasFocus) {
            showTopSection(false);
        }
    }

    @Override
    public void onButtonClick(int categoryIndex) {
        // Play the sizzle reel
        Intent intent = new Intent(getActivity(), PlayerActivity.class);
        // Same trailer launch as onClick, here for the button row in the adapter.
        intent.putExtra("EXTRA_PLAYBACK_TYPE", PlayerActivity.PLAYBACK_STATE.PLAYBACK_TRAILER);
        intent.putExtra("EXTRA_PLAYBACK_URL", SIZZLE_REEL_URL);
        startActivity(intent);
    }

    @Override
    public void onSeeMoreClicked(int categoryIndex) {
        // Store the category of the clicked See More
        mFocusIndex = categoryIndex;
        // Since there is no focus on one of the items when the button is clicked use the last
        //  movie for focus's position
        mFocusPosition = 15;
        // Store the playlist data once the page has returned
        String gridViewTitle = "";
        // A non-empty translated Title wins; otherwise the category name becomes the playlist page
        // title.
        if (!Utility.isEmptyOrNull(Utility.checkForCategoryTextTranslation(
                mIMAXItems.get(mFocusIndex).getCategoryItem().getCategoryTextTranslations(), "Title"))) {
            gridViewTitle = Utility.checkForCategoryTextTranslation(
                    mIMAXItems.get(mFocusIndex).getCategoryItem().getCategoryTextTranslations(), "Title");
        } else {
            gridViewTitle = mIMAXItems.get(mFocusIndex).getCategoryItem().getName();
        }
        // Consumer categories are opened by their consumer playlist id, all others by their
        // playlist id.
        final boolean isConsumerPlaylist = mIMAXItems.get(categoryIndex).getCategoryItem().isConsumerPlaylist();
        final String playlistId = isConsumerPlaylist ?
                mIMAXItems.get(categoryIndex).getCategoryItem().getConsumerPlaylistId() :
                mIMAXItems.get(categoryIndex).getCategoryItem().getPlaylistId();
        // Go to a full screen playlist page
        ((MainActivity) getActivity()).gotoPlaylist(gridViewTitle, playlistId, isConsumerPlaylist);
    }

    /**
     * Shows the top details for the product at index 14 of the category, passing the category
     * index as the row, so the category must hold at least 15 products.
     */
    @Override
    public void onSeeMoreFocus(int categoryIndex) {
        // Fetch metadata for the last movie in the category
        onMovieFocus(categoryIndex, mIMAXItems.get(categoryIndex).getBaseItems()
                .get(14).getMovieId(), 14);
    }

    /**
     * Runs its work on the UI thread. Showing hides the details and schedules a one-shot timer
     * that reveals the loader after 5000 ms only if loading is still pending; hiding clears
     * mIsLoading first, so a pending timer then does nothing.
     */
    private void showProgressBar(final boolean show) {
        if (getView() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    mViewModel.setIMAXTheaterDetailsIsVisible(false);
                    // A new Timer is created per call, and its task runs on the timer's own
                    // background thread rather than the UI thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            if (mIsLoading) {
                                mViewModel.setIMAXLoadingIsVisible(true);
                            }
                        }
                    }, 5000L);
                } else {
                    mIsLoading = false;
                    mViewModel.setIMAXTheaterDetailsIsVisible(true);
                    mViewModel.setIMAXLoadingIsVisible(false);
                    // In portrait the scroll listener and spacing decoration are added once, with
                    // a decoration count of zero marking the first time.
                    if (getActivity().getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_PORTRAIT && mRecyclerView.getItemDecorationCount() == 0) {
                        Utility.setOnScrollListenerForPagesInPortraitMobile(mRecyclerView, (AppCompatActivity) getActivity());
                        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(0,
                                (int) getContext().getResources().getDimension(
                                        R.dimen.portrait_vertical_item_decoration_margin_bottom)), 0);
                    }
                }
            }
        });
    }
}
