/*
 * Builds a studio-access page of video carousels from network data. On first view creation it
 * fetches a category list and adds one PageItem per category. For each category that has only a
 * custom list id, it also sends a custom list request. The success and failure callbacks of those
 * requests advance a shared counter under the fragment's monitor. When the counter reaches the
 * number of requests sent, populatePage turns the items into view models and hands them to
 * PageAdapter on the UI thread. Focusing a video fills a top details section and loads its title
 * image. Clicking one plays it in PlayerActivity, whose result opens details. A failed category
 * request opens a single popup, and closing it pops the back stack.
 */
package com.obratia.bravialounge.fragments;

import android.app.Activity;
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
import com.obratia.bravialounge.databinding.FragmentStudioAccessBinding;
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
import com.obratia.bravialounge.viewmodels.PageItemViewModel;
import com.obratia.bravialounge.viewmodels.StudioAccessFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.bravialounge.views.ItemSpacingDecoration;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.v6.VAMItem;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.CustomListRequestV6;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v8.CategoriesRequestV8;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Implements every listener role that PageAdapter takes, and the constructor passes this instance
 * for each one; several of the callbacks are empty.
 */
public class StudioAccessFragment extends Fragment
        implements MovieClickListener, MovieFocusListener, BannerFocusListener,
                   BannerClickListener, ButtonFocusListener, ButtonClickListener, HeroPagerListener, VamClickListener, VamFocusListener
{



    private static final String TAG = StudioAccessFragment.class.getSimpleName();

    /**
     * A fixed seed, with a new Random made on each shuffle, means every list of the same length
     * gets the same permutation on every run.
     */
    private static final int RANDOM_SEED = 0;
    private StudioAccessFragmentViewModel mViewModel;
    /**
     * Holds one PageItem per category, in response order. Its indexes must match the category loop
     * in requestStudioCategory, which relies on the list being empty before that loop starts.
     */
    private ArrayList<PageItem> mStudioAccessItems;
    private PageAdapter mPageAdapter;
    private PageItemViewModel mPageItemViewModel;
    private VerticalGridView mVerticalGridView;
    private TopDetailsViewModel mTopDetailsViewModel;
    /**
     * populatePage drops rows whose base item's movie id appears in this list.
     */
    private ArrayList<Integer> mEmptyVAMMovieIds;

    private boolean mShowTopDetails = false;
    /**
     * Set once the network error popup is launched, so that repeated failures open only one popup.
     */
    private boolean mHasNetworkErrorPopup = false;

    private ArrayList<ImageRequest.Response.Image> mTopDetailsImageItems;

    /**
     * Applied as the grid's top margin while the top details section is shown; the margin drops to
     * 0 when the section is hidden.
     */
    private static final int VERTICAL_GRID_VIEW_MARGIN_TOP = 480;
    private static final int GRID_OFFSET_PERCENT = 67;

    /**
     * Counts only the categories that get a custom list request. mRequestCount counts their
     * replies, and populatePage runs when the two are equal.
     */
    private int mRequestTotal = 0;
    private int mRequestCount = 0;

    /**
     * Set only on non-TV devices; on TV, mVerticalGridView is used instead.
     */
    private RecyclerView mRecyclerView;

    /**
     * Creates new view models on every call. The item list, the id list and the adapter are
     * created only once, so when the view is rebuilt they keep their contents and no new request
     * is sent.
     */
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mViewModel = new StudioAccessFragmentViewModel();
        mTopDetailsViewModel = new TopDetailsViewModel();
        mTopDetailsViewModel.setVamHeader(StringManager.getText(StringManager.StringKey.menu_backstage));
        mTopDetailsViewModel.setIsStudioAccess(true);
        // Starts with no metadata, passing only whether the stored IMAX preference is true.
        mTopDetailsViewModel.setMetadata(null, BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));
        FragmentStudioAccessBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_studio_access, container, false);
        binding.setTopDetailsViewModel(mTopDetailsViewModel);
        binding.setViewModel(mViewModel);

        if(mStudioAccessItems == null)
        {
            mStudioAccessItems = new ArrayList<>();
        }

        if(mEmptyVAMMovieIds == null)
        {
            mEmptyVAMMovieIds = new ArrayList<>();
        }

        if(mPageAdapter == null)
        {
            mPageAdapter = new PageAdapter(getContext(), this, this, this, this, this, this, this, this, this, null);
        }

        // Only one of the two list views is wired up: the leanback grid on a television, or a
        // vertical LinearLayoutManager RecyclerView otherwise.
        if (Utility.isTelevision(getContext()))
        {
            mVerticalGridView = binding.studioAccessGridView;
            mVerticalGridView.setItemAlignmentOffset(GRID_OFFSET_PERCENT);
            mVerticalGridView.setAdapter(mPageAdapter);
        }

        else
        {
            mRecyclerView = binding.studioAccessRecyclerView;
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mRecyclerView.setAdapter(mPageAdapter);
        }

        // Fetching only when the list is empty keeps duplicate rows out when the view is
        // recreated.
        if(contentsListEmpty())
        {
            requestStudioCategory();
        }

        return binding.getRoot();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // The adapter is told the fragment's state so it can act on pause and resume.
        mPageAdapter.setFragmentState(Utility.FragmentState.INACTIVE);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        mPageAdapter.setFragmentState(Utility.FragmentState.ACTIVE);
    }

    /**
     * Can be called from network callbacks, so the margin and visibility changes are posted to the
     * UI thread. It does nothing off TV or when the top details view is absent.
     */
    private void showTopSection(boolean show)
    {
        if (getActivity() != null && getView() != null)
        {
            if (getView().findViewById(R.id.studio_access_top_vam_details) != null && Utility.isTelevision(getContext()))
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Margin and visibility change together, so the grid moves down only while
                        // the details are visible.
                        mViewModel.setStudioAccessVerticalGridViewMarginTop(show ? VERTICAL_GRID_VIEW_MARGIN_TOP : 0);
                        mViewModel.setTopDetailsVisible(show);
                    }
                });
            }
        }
    }

    @Override
    public void itemClicked(int position, int rowIndex)
    {

    }

    /**
     * Saves the focus position in the adapter first, so it can be restored on return. Request code
     * 1 is handled in onActivityResult.
     */
    @Override
    public void onVamClicked(int position, int rowIndex, VAMItem vamItem)
    {
        mPageAdapter.setCurrentFocus(position, rowIndex);

        Intent intent = new Intent(getActivity(), PlayerActivity.class);
        intent.putExtra("EXTRA_PLAYBACK_TYPE", PlayerActivity.PLAYBACK_STATE.PLAYBACK_VAM);
        intent.putExtra("EXTRA_PLAYBACK_URL", vamItem.getStreamUrl());
        intent.putExtra("EXTRA_PARENT_PRODUCT_ID", vamItem.getProductId());
        intent.putExtra("EXTRA_PRODUCT_TITLE", vamItem.getProductTitle());
        startActivityForResult(intent, 1);
    }

    /**
     * Fills the title and item at once, then fetches "hes" images for the product. showTopSection
     * runs right after the request is queued, whatever the image result turns out to be.
     */
    @Override
    public void onVamFocus(int position, int rowIndex, VAMItem vamItem)
    {
        mTopDetailsViewModel.setVamItem(vamItem);
        // The title comes from the adapter row at this position, not from the video item.
        mTopDetailsViewModel.setVAMTitle(mPageAdapter.getItemAt(position).getTitle());

        try
        {
            ImageRequest request = Utility.createImageRequest(getContext(), "hes", vamItem.getProductId());
            request.setResponseListener(new NetworkResponseListener()
            {
                @Override
                public void receivedResponse (ApiRequest request, ApiRequest.ApiResponse response)
                {
                    // Only codes from 10000 to 19999 count as success. Other codes leave the image
                    // visibility flags as they were.
                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999)
                    {
                        if (getActivity() != null && getView() != null)
                        {
                            mTopDetailsViewModel.setIsDefaultVamImageVisible(false);
                            mTopDetailsViewModel.setIsVamImageVisible(true);
                            ImageView titleImageView = getView().findViewById(R.id.top_details_vam_image);

                            mTopDetailsImageItems = ((ImageRequest.Response)response).getImages();
                            int selectedImageIndex = 0;
                            if (mTopDetailsImageItems.size() > 0)
                            {
                                // Pick the narrowest image
                                for (int i = 0; i < mTopDetailsImageItems.size(); i++)
                                {
                                    // A strict less-than keeps the earlier index on ties; for
                                    // example, widths 400, 300, 300 select index 1.
                                    if (mTopDetailsImageItems.get(i).getWidth() < mTopDetailsImageItems.get(selectedImageIndex).getWidth())
                                    {
                                        selectedImageIndex = i;
                                    }
                                }

                                // A fixed height parameter is appended to the chosen image URL
                                // before loading.
                                final String titleImageUrl = new StringBuilder(mTopDetailsImageItems.get(selectedImageIndex).getImageUrl()).append("?height=612").toString();
                                // This callback may not run on the main thread, so the Picasso
                                // load into the view is posted to the UI thread.
                                getActivity().runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        Picasso.get().load(titleImageUrl).into(titleImageView);
                                    }
                                });
                            }

                            else
                            {
                                mTopDetailsViewModel.setIsDefaultVamImageVisible(true);
                                mTopDetailsViewModel.setIsVamImageVisible(false);
                            }
                        }
                    }
                }

                @Override
                public void failedWithException (ApiRequest request, Exception exception)
                {
                    // On a failed request, the default image is shown in place of the title image.
                    mTopDetailsViewModel.setIsDefaultVamImageVisible(true);
                    mTopDetailsViewModel.setIsVamImageVisible(false);
                }

                @Override
                public void sessionError (ApiRequest request, ApiRequest.ApiResponse response)
                {

                }
            });

            // Uses enqueueFirst rather than enqueue, which the category and custom list requests
            // use.
            NetworkManager.getInstance().enqueueFirst(request);
        }

        catch(ApiRequest.ApiRequestException e)
        {
            e.printStackTrace();
        }

        showTopSection(true);

    }

    @Override
    public void onManualChange (int position, ArrayList<HeroItemViewModel> previousHeroItemViewModels)
    {
        //Do nothing
    }

    /**
     * Gaining focus on any banner hides the top details. Position 0 is the page title row:
     * focusing it highlights the title, shows the background and announces the header and welcome
     * message, separated by a newline. mPageItemViewModel is set in populatePage, so that method
     * must have run first.
     */
    @Override
    public void onBannerFocus(int position, boolean focus)
    {
        if (focus)
        {
            mShowTopDetails = false;
            showTopSection(mShowTopDetails);
            if (position == 0)
            {
                mPageItemViewModel.setPageTitleFocused(true);
                mViewModel.setStudioAccessBackgroundVisible(true);
                StringBuilder sb = new StringBuilder(StringManager.getText(StringManager.StringKey.menu_backstage)).append("\n" + StringManager.getText(StringManager.StringKey.studio_access_welcome_message));
                Utility.makeAccessibilityAnnouncement(getContext(), sb.toString());
            }
        }

        else if (position == 0)
        {
            mPageItemViewModel.setPageTitleFocused(false);
            mViewModel.setStudioAccessBackgroundVisible(false);
        }
    }

    @Override
    public void onBannerClick(int position)
    {

    }

    @Override
    public void onButtonFocus(int position, boolean focus)
    {

    }

    @Override
    public void onButtonClick(int position)
    {

    }

    @Override
    public void onMovieFocus(int position, int rowIndex, int heroIndex)
    {

    }

    private boolean contentsListEmpty()
    {
        return mStudioAccessItems.isEmpty();
    }

    /**
     * Fetches the "studio-two" categories. Counting the requests and sending them happen inside
     * one block locked on the fragment, and incrementCountAndPopulateIfPossible locks the same
     * object. A reply arriving on another thread therefore waits until mRequestTotal is final and
     * cannot match a partial total.
     */
    private void requestStudioCategory()
    {
        try
        {
            CategoriesRequestV8 request = Utility.createCategoriesRequest(getContext(), "studio-two");
            request.setResponseListener(new NetworkResponseListener()
            {
                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response)
                {
                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999)
                    {
                        if (response instanceof CategoriesRequestV8.Response)
                        {
                            ArrayList<CategoryItem> categoriesList = ((CategoriesRequestV8.Response) response).getCategories();
                            // Lock on the fragment instance, the same monitor as
                            // incrementCountAndPopulateIfPossible.
                            synchronized (StudioAccessFragment.this)
                            {
                                // mStudioAccessItems.get(i) is the item just added only if the
                                // list was empty before this loop, which onCreateView ensures by
                                // checking contentsListEmpty.
                                for (int i = 0; i < categoriesList.size(); i++)
                                {
                                    CategoryItem categoryItem = categoriesList.get(i);

                                    mStudioAccessItems.add(new PageItem(categoryItem));

                                    // Only categories for which a custom list request is made
                                    // below are counted.
                                    if(!Utility.isEmptyOrNull(categoryItem.getCustomListId()) && Utility.isEmptyOrNull(categoryItem.getPlaylistId()) && Utility.isEmptyOrNull(categoryItem.getConsumerPlaylistId()))
                                    {
                                        mRequestTotal++;
                                    }

                                    // This test, with the inner custom list check, matches the
                                    // counting condition above, so exactly the counted categories
                                    // are requested.
                                    if(Utility.isEmptyOrNull(categoryItem.getPlaylistId()) && Utility.isEmptyOrNull(categoryItem.getConsumerPlaylistId()))
                                    {
                                        if(!Utility.isEmptyOrNull(categoryItem.getCustomListId()))
                                        {
                                            getVamFromCustomList(mStudioAccessItems.get(i));
                                        }
                                    }

                                    else
                                    {
                                        // Categories with a playlist still get a PageItem, but no
                                        // request is sent for them.
                                        Logger2.protectedLog(TAG, "A playlist or consumer playlist is present in studio access category items" );
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception)
                {
                    // A failed category fetch opens the back popup; session errors are ignored.
                    startBackPopup();
                }

                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response)
                {

                }
            });

            NetworkManager.getInstance().enqueue(request);
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when detached. Otherwise it opens PopupActivity with request code 102 at most
     * once, using the mHasNetworkErrorPopup flag.
     */
    public void startBackPopup()
    {
        if(getActivity() == null)
        {
            return;
        }

        if(!mHasNetworkErrorPopup)
        {
            mHasNetworkErrorPopup = true;
            Intent intent = new Intent(getActivity(), PopupActivity.class);
            intent.putExtra("EXTRA_REQUEST_CODE", 102);
            startActivityForResult(intent, 102);
        }
    }

    /**
     * Code 1 returns from the player: when data is present, it opens details for the returned
     * product id, or 0 if the extra is absent. Code 102 returns from the error popup and pops this
     * fragment off the back stack. The cast requires the host to be MainActivity.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1:
            {
                // Check if we should go to the new details
                MainActivity activity = (MainActivity) getActivity();
                if (data != null)
                {
                    int vamId = data.getIntExtra("EXTRA_PARENT_PRODUCT_ID", 0);
                    activity.gotoDetails(vamId);
                }

                break;
            }
            case 102:
            {
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            }
        }
    }

    /**
     * Called from incrementCountAndPopulateIfPossible, often on a network callback thread, which
     * is why adapter and view work is posted to the UI thread. The first view model is always the
     * header row, and mPageItemViewModel keeps it for banner focus.
     */
    public void populatePage()
    {
        ArrayList<PageItemViewModel> items = new ArrayList<>();

        // Add top details viewModel
        mPageItemViewModel = new PageItemViewModel(Utility.PageItemType.STUDIO_ACCESS_TOP);
        mPageItemViewModel.setHeader(StringManager.getText(StringManager.StringKey.menu_backstage));
        mPageItemViewModel.setDescription(StringManager.getText(StringManager.StringKey.studio_access_welcome_message));
        items.add(mPageItemViewModel);
        PageItemViewModel itemViewModel;

        // Removes rows through the iterator so the list is not changed during a for-each.
        Iterator<PageItem> pageItemIterator = mStudioAccessItems.iterator();
        while (pageItemIterator.hasNext())
        {
            PageItem tempPageItem = pageItemIterator.next();
            if (tempPageItem.getBaseItem() != null && (mEmptyVAMMovieIds.contains(tempPageItem.getBaseItem().getMovieId())))
            {
                pageItemIterator.remove();
            }
        }

        // Rows with a base item use its metadata's videos and title; other rows use the custom
        // list videos and the category name. Rows with neither are logged and skipped, so three
        // categories with one empty give three view models: the header and two carousels.
        for (int i = 0; i < mStudioAccessItems.size(); i++)
        {
            itemViewModel = new PageItemViewModel(Utility.PageItemType.VAM_CAROUSEL);

            if(mStudioAccessItems.get(i).getBaseItem() != null)
            {
                List<VAMItem> shuffledVAMItems = shuffleVAMItems(mStudioAccessItems.get(i).getBaseItem().getMetadata().getVAMItems());
                itemViewModel.setTitle(mStudioAccessItems.get(i).getBaseItem().getTitle());
                itemViewModel.setVAMItems(shuffledVAMItems);
                itemViewModel.setTitleImageUrl(mStudioAccessItems.get(i).getTitleImageUrl());
                items.add(itemViewModel);
            }

            else if (mStudioAccessItems.get(i).getVAMItems() != null && mStudioAccessItems.get(i).getVAMItems().size() > 0)
            {
                List<VAMItem> shuffledVAMItems = shuffleVAMItems(mStudioAccessItems.get(i).getVAMItems());
                itemViewModel.setTitle(mStudioAccessItems.get(i).getCategoryItem().getName());
                itemViewModel.setVAMItems(shuffledVAMItems);
                itemViewModel.setTitleImageUrl(mStudioAccessItems.get(i).getTitleImageUrl());
                items.add(itemViewModel);
            }

            else
            {
                Logger2.protectedLog(TAG, "Unable to locate the vamItem array");
            }
        }

        // Only the header is present, so the error popup opens, but the items are still passed to
        // the adapter below.
        if (items.size() <= 1)
        {
            Logger2.protectedLog(TAG, "Unable to populate the page: Not enough viewModels");
            startBackPopup();
        }

        if (getActivity() != null)
        {
            getActivity().runOnUiThread(() -> mPageAdapter.setItems(items));
        }

        // The portrait branch uses mRecyclerView, which only the non-TV path sets. The spacing
        // decoration is inserted at index 0.
        if (getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Utility.setOnScrollListenerForPagesInPortraitMobile(mRecyclerView, (AppCompatActivity) getActivity());
                    mRecyclerView.addItemDecoration(new ItemSpacingDecoration(0, (int) getContext().getResources().getDimension(R.dimen.portrait_vertical_item_decoration_margin_bottom)), 0);
                }
            });
        }

    }

    /**
     * Synchronized on the fragment, like the category loop. With mRequestTotal at 3, the third
     * reply calls populatePage while still holding the lock.
     */
    public synchronized void incrementCountAndPopulateIfPossible()
    {
        mRequestCount++;
        if(mRequestTotal == mRequestCount)
        {
            populatePage();
        }
    }

    /**
     * Puts the list's videos on the given PageItem only when the list type is "VAM"
     * (case-insensitive) and non-empty. Any received response, whatever its code, and any
     * exception both advance the counter; session errors do not.
     */
    private void getVamFromCustomList(final PageItem pageItem)
    {
        String customListId = pageItem.getCategoryItem().getCustomListId();

        try
        {
            CustomListRequestV6 request = Utility.createCustomListRequest(getContext(), customListId);

            request.setResponseListener(new NetworkResponseListener()
            {
                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response)
                {
                    if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999)
                    {
                        CustomListRequestV6.Response customListResponse = ((CustomListRequestV6.Response)response);
                        if (customListResponse.getListType().equalsIgnoreCase("VAM"))
                        {
                            ArrayList<VAMItem> vamItems = customListResponse.getVAMItems();
                            if (vamItems.size() > 0)
                            {
                                pageItem.setVAMItems(vamItems);
                            }
                        }
                    }
                    incrementCountAndPopulateIfPossible();
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception)
                {
                    incrementCountAndPopulateIfPossible();
                    exception.printStackTrace();
                }

                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response)
                {

                }
            });

            NetworkManager.getInstance().enqueue(request);
        }

        catch (ApiRequest.ApiRequestException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * An in-place Fisher-Yates shuffle that returns the same list object, so the list held by the
     * PageItem or metadata is reordered. Lists of size 0 or 1 are left unchanged.
     */
    private List<VAMItem> shuffleVAMItems(List<VAMItem> VAMItems)
    {
        Random rand = new Random(RANDOM_SEED);

        for(int vamItemIndex = VAMItems.size() - 1; vamItemIndex > 0; vamItemIndex--)
        {
            // Picks from 0 to vamItemIndex inclusive; for example, at index 3 it draws from 0 to 3
            // and swaps that element with the one at index 3.
            int randomIndex = rand.nextInt(vamItemIndex + 1);
            VAMItem temp = VAMItems.get(vamItemIndex);
            VAMItems.set(vamItemIndex, VAMItems.get(randomIndex));
            VAMItems.set(randomIndex, temp);
        }
        return VAMItems;
    }

    public enum StudioAccessItemType
    {
        TOP,
        VAM_CAROUSEL,
        BLANK
    }
}
