/*
 * Builds and binds a series banner row: a series packshot plus a short carousel of episode entries
 * built from the page item's episode items. generateCarouselItemViewModels creates the entries
 * once, marks them as waiting for data, stores the metadata playlist, and then calls
 * updateEpisodes. updateEpisodes sends that playlist to the host content manager, and its success
 * callback fills each entry with its matching episode. mMetadataPlaylist and mCarouselItems are
 * shared by these steps, so refresh only has episodes to update after the carousel has been
 * generated. The nested view holder shows a vertical list with a separate packshot in portrait,
 * and otherwise a horizontal grid that it stores on the view model.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.SessionManager;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Episode;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.PageItems.SeriesBannerPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.utility.StringManager;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.adapters.PageAdapter;
import com.obratia.core_ui_page.databinding.NewPageItemSeriesBannerBinding;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselEpisodeItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.networking.Logger2;
import java.util.ArrayList;

/**
 * View Model for Series Banner Page Items.
 */
public class SeriesBannerPageItemViewModel extends PageItemViewModel
{
    /**
     * The loop stops once the carousel holds this many plus one entries. With the packshot in slot
     * 0, that leaves 3 episodes. Without the packshot, the list fills to 4 entries, all of them
     * episodes.
     */
    private final int SERIES_CAROUSEL_EPISODE_LIMIT = 3;
    private final int SERIES_BANNER_DEFAULT_STARTING_POSITION = 0;
    private final String TAG = "SeriesBannerPageItemViewModel";
    private final String ERROR_EPISODE_LOAD = "Error occurred when requesting episode data for: ";
    private final String ERROR_EPISODE_NULL_CONTENT_MANAGER = "Error, content manager is null when trying to update episodes.";
    private CarouselPackshotItemViewModel mSeriesPackshotViewModel;
    private ArrayList<BaseItem> mBaseItems;
    private ArrayList<CarouselItemViewModel> mCarouselItems;
    private HorizontalGridView mHorizontalGridView;
    private VerticalGridView mVerticalGridView;
    private String mCarouselTitle;
    private int mSeriesParentProductId;
    private ArrayList<Metadata> mMetadataPlaylist;
    private ArrayList<Episode> mEpisodes;


    /**
     * Constructor for creating a SeriesBannerPageItemViewModel.
     *
     * @param pageItem       The data model corresponding to this viewModel.
     * @param page           The page that this item is on.
     * @param uniqueId       The ID number that is unique to this page. Used for disambiguating objects.
     */
    public SeriesBannerPageItemViewModel(SeriesBannerPageItem pageItem, Page page, int uniqueId)
    {
        super(pageItem, page, uniqueId);
        // The packshot is built for position 0, the slot it takes at the front of the carousel
        // when the config flag adds it.
        mSeriesPackshotViewModel = new CarouselPackshotItemViewModel(pageItem.getSeriesItem(), page, SERIES_BANNER_DEFAULT_STARTING_POSITION);
        mSeriesPackshotViewModel.setPackshotType(CarouselPackshotItemViewModel.PACKSHOT_TYPE.SERIES_BANNER);
        mSeriesParentProductId = pageItem.getSeriesItem().getParentProductId();
        StringManager stringManager = ModuleManagerPageUI.getHostBridge().getStringManager();
        mCarouselTitle = stringManager.getString(StringManager.ID.discover_tv_series_episode_description);
        mBaseItems = pageItem.getEpisodeItems();
        // The inherited focus position starts at the first carousel entry; the landscape bind
        // scrolls here when no focused child is recorded.
        mFocusedPosition = 0;
    }


    @Override
    public void onClick(int index)
    {
        // The index is a carousel position, so when the packshot is present, index 0 clicks the
        // packshot rather than the first episode.
        mCarouselItems.get(index).onClick();
    }


    @Override
    public void onFocus(boolean focus, int index, OnFocusComplete listener)
    {
        super.onFocus(focus, index, listener);
        if(mCarouselItems == null)
        {
            return;
        }
        // Focus events for positions past the end of the carousel are passed only to the base
        // class.
        if(index < mCarouselItems.size())
        {
            mCarouselItems.get(index).onFocus(focus, false, listener);
        }
    }

    @Override
    public void refresh(PageAdapter pageAdapter, long timeStamp)
    {
        // The adapter and timestamp are ignored; a refresh just requests episode data again for
        // the playlist stored during generation.
        updateEpisodes();
    }


    public CarouselPackshotItemViewModel getSeriesPackshotViewModel()
    {
        return mSeriesPackshotViewModel;
    }


    public void setSeriesPackshotViewModel(CarouselPackshotItemViewModel value)
    {
        mSeriesPackshotViewModel = value;
    }


    public HorizontalGridView getHorizontalGridView()
    {
        return mHorizontalGridView;
    }


    public void setHorizontalGridView(HorizontalGridView horizontalGridView)
    {
        mHorizontalGridView = horizontalGridView;
    }


    /**
     * Get child base items
     *
     * @return list of {@link BaseItem}
     */
    public ArrayList<BaseItem> getBaseItems()
    {
        return mBaseItems;
    }


    /**
     * Set child base item list
     * @param baseItems list of {@link BaseItem}
     */
    public void setBaseItems(ArrayList<BaseItem> baseItems)
    {
        mBaseItems = baseItems;
    }


    public ArrayList<CarouselItemViewModel> getCarouselItems()
    {
        return mCarouselItems;
    }


    public void setCarouselItems(ArrayList<CarouselItemViewModel> carouselItems)
    {
        mCarouselItems = carouselItems;
    }


    public String getCarouselTitle()
    {
        return mCarouselTitle;
    }


    public void setCarouselTitle(String title)
    {
        mCarouselTitle = title;
    }


    public int getSeriesParentProductId()
    {
        return mSeriesParentProductId;
    }


    public void setSeriesParentProductId(int parentProductID)
    {
        mSeriesParentProductId = parentProductID;
    }


    public ArrayList<Metadata> getMetadataPlaylist()
    {
        return mMetadataPlaylist;
    }


    public void setMetadataPlaylist(ArrayList<Metadata> value)
    {
        mMetadataPlaylist = value;
    }


    public ArrayList<Episode> getEpisodes()
    {
        return mEpisodes;
    }


    public void setEpisodes(ArrayList<Episode> value)
    {
        mEpisodes = value;
    }


    @Override
    public ArrayList<CarouselItemViewModel> generateCarouselItemViewModels(Context context, View firstViewOnPage, String breadCrumbText)
    {
        // The carousel is built only once; later calls return the same list, so re-binding keeps
        // the existing child view models and their loaded episodes.
        if(mCarouselItems != null && mCarouselItems.size() > 0)
        {
            return mCarouselItems;
        }

        ArrayList<CarouselItemViewModel> carouselItems = new ArrayList<>();

        // With no episode items the result is an empty list, and mCarouselItems stays unset, so
        // the next call tries to build again.
        if(getBaseItems() == null || getBaseItems().size() == 0)
        {
            return carouselItems;
        }
        // When this host config flag is set, the packshot is the first carousel entry, and every
        // later index is shifted by one.
        if(ModuleManagerPageUI.getHostBridge().getConfig().isBravia())
        {
            mSeriesPackshotViewModel.setNextFocusLeftView(firstViewOnPage);
            carouselItems.add(mSeriesPackshotViewModel);
        }

        // The playlist covers every episode item, even those beyond the carousel limit, so
        // playback can continue past the visible entries.
        mMetadataPlaylist = new ArrayList<>();
        for(BaseItem baseItem : getBaseItems())
        {
            mMetadataPlaylist.add(baseItem.getMetadata());
        }

        mEpisodes = new ArrayList<>();
        for(int i = 0; i < getBaseItems().size(); i++)
        {
            BaseItem baseItem = getBaseItems().get(i);
            mEpisodes.add(new Episode(baseItem.getMetadata()));
            // The position passed is the entry's slot in the carousel, not i, so it counts the
            // packshot when one was added first.
            CarouselEpisodeItemViewModel carouselItemViewModel = new CarouselEpisodeItemViewModel(this, mPage, getBaseItems().get(i), getEpisodes().get(i), carouselItems.size());
            // Entries show a waiting state until updateEpisodes delivers real episode data in its
            // success callback.
            carouselItemViewModel.setWaitingForData(true);
            if(i == 0)
            {
                // Only the first episode entry carries the carousel heading text.
                carouselItemViewModel.setTitle(getCarouselTitle());
            }
            // Each entry gets the playlist from its own episode to the end. With 5 items, entry
            // i=1 gets metadata 1 to 4. The sublist is copied into a new list so it no longer
            // depends on the shared playlist.
            carouselItemViewModel.setMetadataPlaylist(new ArrayList<>(getMetadataPlaylist().subList(i, getMetadataPlaylist().size())));
            if(shouldShowBreadcrumbText())
            {
                carouselItemViewModel.setCategoryTitle(breadCrumbText);
            }
            carouselItems.add(carouselItemViewModel);
            // For example, with the packshot the size reaches 4 after i=2 and the loop stops at 3
            // episodes. Without it, the loop stops after i=3 with 4 episodes.
            if(carouselItems.size() >= (SERIES_CAROUSEL_EPISODE_LIMIT + 1))
            {
                break;
            }
        }
        setCarouselItems(carouselItems);
        // Called only after setCarouselItems, because the success callback looks up entries
        // through getCarouselItems.
        updateEpisodes();
        return carouselItems;
    }


    @Override
    public void onDestroy()
    {
        // The base class is destroyed in both branches; child view models are destroyed first when
        // there are any.
        if(mCarouselItems == null || mCarouselItems.size() == 0)
        {
            super.onDestroy();
            return;
        }
        for(CarouselItemViewModel carouselItemViewModel : mCarouselItems)
        {
            carouselItemViewModel.onDestroy();
        }
        super.onDestroy();
    }


    private void updateEpisodes()
    {
        // Without a content manager nothing is requested, and the entries stay in their waiting
        // state.
        if(ModuleManagerPageUI.getHostBridge().getContentManager() == null)
        {
            Logger2.protectedError(TAG, ERROR_EPISODE_NULL_CONTENT_MANAGER);
            return;
        }

        SessionManager.ContentResponse<ArrayList<Episode>> listener = new SessionManager.ContentResponse<ArrayList<Episode>>()
        {
            @Override
            public void onSuccess(ArrayList<Episode> episodes, SessionManager.RequestType requestType)
            {
                // The response replaces the placeholder episodes built from metadata during
                // generation.
                mEpisodes = episodes;

                for(int i = 0; i < mEpisodes.size(); i++)
                {
                    int carouselItemViewModelIndex = i;
                    // Skips slot 0 when it holds the packshot. For example, episode 0 goes to
                    // entry 1.
                    if(ModuleManagerPageUI.getHostBridge().getConfig().isBravia())
                    {
                        carouselItemViewModelIndex += 1;
                    }
                    // The carousel only holds a limited number of episodes
                    if(carouselItemViewModelIndex >= getCarouselItems().size())
                    {
                        break;
                    }
                    CarouselItemViewModel carouselItemViewModelTest = getCarouselItems().get(carouselItemViewModelIndex);
                    // The type check keeps the packshot, or any entry that is not an episode, from
                    // being treated as one.
                    if(carouselItemViewModelTest instanceof CarouselEpisodeItemViewModel)
                    {
                        CarouselEpisodeItemViewModel carouselItemViewModel = (CarouselEpisodeItemViewModel) carouselItemViewModelTest;
                        carouselItemViewModel.initializeEpisode(mEpisodes.get(i));
                        carouselItemViewModel.setWaitingForData(false);
                    }
                }
            }


            @Override
            public void onUpdate(ArrayList<Episode> episodes, SessionManager.RequestType requestType)
            {

            }


            @Override
            public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int correlationId, Exception exception, SessionManager.RequestType requestType)
            {
                // Only the error type is logged; the entries stay in their waiting state.
                Logger2.protectedError(TAG, ERROR_EPISODE_LOAD + " " + errorType);
            }
        };
        // The whole playlist is requested, so the response can hold more episodes than the
        // carousel shows; the extra ones are dropped by the index check above.
        ModuleManagerPageUI.getHostBridge().getContentManager().requestEpisodeData(mMetadataPlaylist, listener);
    }


    //region ViewHolder


    public static class SeriesBannerPageItemViewHolder extends BaseCarouselPageItemViewHolder
    {
        private final NewPageItemSeriesBannerBinding mBinding;
        private CarouselAdapter mCarouselAdapter;


        public SeriesBannerPageItemViewHolder(NewPageItemSeriesBannerBinding binding)
        {
            super(binding.getRoot());
            mBinding = binding;
        }


        @Override
        public void bind(Activity activity, PageItemViewModel pageItemViewModel, PageItemListener listener, View firstViewOnPage, String breadCrumb, int uniqueId, int focusedPosition, int focusedChildPosition)
        {
            // A mismatched view model is reported through failedBinding, and nothing is bound.
            if(!(pageItemViewModel instanceof SeriesBannerPageItemViewModel))
            {
                failedBinding(SeriesBannerPageItemViewHolder.class.getSimpleName(), pageItemViewModel.getClass().getSimpleName());
                return;
            }
            SeriesBannerPageItemViewModel viewModel = (SeriesBannerPageItemViewModel) pageItemViewModel;

            mBinding.setViewModel(viewModel);
            mBinding.executePendingBindings();
            // A fresh adapter is made on every bind, bound to this row's uniqueId.
            mCarouselAdapter = new CarouselAdapter(listener, uniqueId);
            mCarouselAdapter.setNextFocusLeftView(firstViewOnPage);
            mCarouselAdapter.setPageItem(activity, viewModel, breadCrumb);

            Configuration configuration = mBinding.getRoot().getResources().getConfiguration();
            // In portrait, the packshot is bound to its own view rather than shown as a carousel
            // entry, and episodes are listed vertically.
            if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                mBinding.setPackshotViewModel(viewModel.getSeriesPackshotViewModel());
                mBinding.executePendingBindings();
                RecyclerView recyclerView = mBinding.portCarouselItems;
                if(recyclerView != null)
                {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBinding.getRoot().getContext(), RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(mCarouselAdapter);
                    if(mBinding.seriesBannerPackshotHolder != null)
                    {
                        // The click reads the packshot view model from the binding when it
                        // happens, so it uses whatever packshot was last bound.
                        mBinding.seriesBannerPackshotHolder.setOnClickListener(v -> mBinding.getPackshotViewModel().onClick());
                    }

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Only the row the page last focused restores its child scroll position.
                    if(uniqueId == focusedPosition && layoutManager != null)
                    {
                        layoutManager.scrollToPosition(focusedChildPosition);
                    }
                }
            }
            else
            {
                // The grid is stored on the view model so other code that holds the view model can
                // reach the bound grid.
                viewModel.setHorizontalGridView(mBinding.televisionCarouselItems);
                viewModel.getHorizontalGridView().setAdapter(mCarouselAdapter);
                // Integer.MIN_VALUE means no focused child was recorded. In that case, and for
                // rows that are not focused, the grid falls back to the view model's own focus
                // position.
                if(uniqueId == focusedPosition && focusedChildPosition != Integer.MIN_VALUE)
                {
                    viewModel.getHorizontalGridView().scrollToPosition(focusedChildPosition);
                }
                else
                {
                    viewModel.getHorizontalGridView().scrollToPosition(pageItemViewModel.getFocusedPosition());
                }
            }
        }
    }

    //endregion
}
