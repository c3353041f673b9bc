/*
 * Builds a row of partner-banner tiles: a partner logo tile plus packshot tiles made from the page
 * item's base items, capped by device type and playlist kind, with background and logo data
 * exposed for data binding. generateCarouselItemViewModels creates the tile list once and keeps
 * it, so later calls return the same list. The nested view holder binds the model. In portrait it
 * also binds the logo model, wires a click on the logo holder and fills a three-column grid.
 * Otherwise it fills the television grid and scrolls it to the focused tile.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.PageItems.CarouselPageItem;
import com.obratia.core.data.PageItems.PartnerBannerPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.data.PartnerLogoContent;
import com.obratia.core_ui_page.databinding.NewPageItemPartnerBannerBinding;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselLandscapePackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerLogoItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

public class PartnerBannerPageItemViewModel extends BaseItemPlaylistViewModel {
    /**
     * Default number of tiles in the row; a logo tile added to the list counts against this cap.
     */
    private static final int PARTNER_CAROUSEL_LIMIT = 4;

    private String mBackgroundUrl;
    private String mBackgroundColor;
    private PartnerLogoContent mPartnerLogoContent;
    private final int PARTNER_BANNER_DEFAULT_STARTING_POSITION = 0;
    private CarouselPartnerLogoItemViewModel mPartnerLogoViewModel;
    /**
     * Cap that replaces PARTNER_CAROUSEL_LIMIT when the first device flag checked in
     * generateCarouselItemViewModels is set.
     */
    private final int PARTNER_CAROUSEL_LIMIT_XPERIA = 3;

    public PartnerBannerPageItemViewModel(PartnerBannerPageItem pageItem, Page page, int horizontalPaddingResourceId) {
        super(pageItem, page, horizontalPaddingResourceId);

        mBackgroundColor = pageItem.getBackgroundColor();
        mBackgroundUrl = pageItem.getBackgroundUrl();
        // Holds the logo URL and sub-copy text that getPartnerLogoUrl and getPartnerSubCopyText
        // read.
        mPartnerLogoContent = new PartnerLogoContent(pageItem);
        mFocusedPosition = PARTNER_BANNER_DEFAULT_STARTING_POSITION;
    }

    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        mBackgroundUrl = backgroundUrl;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public PartnerLogoContent getPartnerLogoContent() {
        return mPartnerLogoContent;
    }

    public void setPartnerLogoContent(PartnerLogoContent partnerLogoContent) {
        mPartnerLogoContent = partnerLogoContent;
    }

    public String getPartnerLogoUrl() {
        return mPartnerLogoContent.getPartnerLogoUrl();
    }

    public String getPartnerSubCopyText() {
        return mPartnerLogoContent.getPartnerSubCopyText();
    }

    /**
     * Builds the row's tiles and returns the same list on later calls once it is non-empty; an
     * empty list is not kept, so the next call builds again.
     */
    @Override
    public ArrayList<CarouselItemViewModel> generateCarouselItemViewModels(Context context, View attachedView, String categoryTitle) {
        if (mCarouselItems != null && mCarouselItems.size()>0 ) {
            return mCarouselItems;
        }
        int carouselLimit = PARTNER_CAROUSEL_LIMIT;
        if (ModuleManagerPageUI.getHostBridge().getConfig().isXperia()) {
            carouselLimit = PARTNER_CAROUSEL_LIMIT_XPERIA;
        }
        ArrayList<CarouselItemViewModel> carouselItems = new ArrayList<>();
        // Returning here leaves the logo view model unset, which is why the holder's click handler
        // creates one when it finds none.
        if(getBaseItems() == null) {
            return carouselItems;
        }
        // The logo model is created and stored whenever base items exist, with index 0, but it
        // joins the tile list only under the second device flag.
        CarouselPartnerLogoItemViewModel partnerLogoItemViewModel = new CarouselPartnerLogoItemViewModel(this, mPage, carouselItems.size());
        setPartnerLogoViewModel(partnerLogoItemViewModel);
        // When the logo tile is added it is the leftmost tile and takes the left-focus link, so
        // the packshots are numbered from 1.
        if (ModuleManagerPageUI.getHostBridge().getConfig().isBravia()) {
            carouselItems.add(partnerLogoItemViewModel);
            partnerLogoItemViewModel.setNextFocusLeftView(attachedView);
        }
        // A consumer playlist lifts the cap so every base item gets a tile, whatever the device.
        if (isConsumerPlaylist()) {
            carouselLimit = Integer.MAX_VALUE;
        }
        for (int i = 0; i< this.getBaseItems().size(); i++) {
            CarouselPackshotItemViewModel carouselPackshotItemViewModel;
            // Horizontal key art picks the landscape packshot type. Both types take the
            // continue-watching flag, which needs the page item to be a CarouselPageItem.
            if (isHorizontalKeyArt()) {
                carouselPackshotItemViewModel = new CarouselLandscapePackshotItemViewModel(this.getBaseItems().get(i), mPage, carouselItems.size(), ((CarouselPageItem)getPageItem()).isContinueWatching());
            } else {
                carouselPackshotItemViewModel = new CarouselPackshotItemViewModel(this.getBaseItems().get(i), mPage, carouselItems.size(), ((CarouselPageItem)getPageItem()).isContinueWatching());
            }
            // Only the first tile in the list links left focus to attachedView, so this is skipped
            // when the logo tile is already in the list.
            if (carouselItems.size() == 0) {
                carouselPackshotItemViewModel.setNextFocusLeftView(attachedView);
            }
            if (shouldShowBreadcrumbText()) {
                carouselPackshotItemViewModel.setCategoryTitle(categoryTitle);
            }
            carouselItems.add(carouselPackshotItemViewModel);
            // Metadata is loaded only for tiles that show progress, and only when a content
            // manager is present.
            if(ModuleManagerPageUI.getHostBridge().getContentManager() != null) {
                if (carouselPackshotItemViewModel.isProgressShown()) {
                    carouselPackshotItemViewModel.loadMetadata();
                }
            }
            // The cap counts every tile in the list, the logo included. With a cap of 4 and the
            // logo added, the loop stops after 3 packshots; without the logo it stops after 4.
            if (carouselItems.size() >= carouselLimit) {
                break;
            }
        }
        setCarouselItems(carouselItems);
        return carouselItems;
    }

    public CarouselPartnerLogoItemViewModel getPartnerLogoViewModel() {
        return mPartnerLogoViewModel;
    }

    public void setPartnerLogoViewModel(CarouselPartnerLogoItemViewModel partnerLogoViewModel) {
        mPartnerLogoViewModel = partnerLogoViewModel;
    }

    /**
     * Binds a PartnerBannerPageItemViewModel. Each bind builds a new CarouselAdapter.
     */
    public static class PartnerBannerPageItemViewHolder extends BaseCarouselPageItemViewHolder{
        private final NewPageItemPartnerBannerBinding mBinding;
        private CarouselAdapter mCarouselAdapter;

        public PartnerBannerPageItemViewHolder(NewPageItemPartnerBannerBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void bind(Activity activity, PageItemViewModel viewModel, PageItemListener pageItemListener, View rowHeaderView, String categoryTitle, int position, int focusedPosition, int adapterFocusedPosition) {
            // Any other view model type is reported through failedBinding instead of being bound.
            if (viewModel instanceof PartnerBannerPageItemViewModel) {
                mBinding.setViewModel((PartnerBannerPageItemViewModel) viewModel);
                mBinding.executePendingBindings();

                // The row position passed to the adapter ties its tiles to this row, and
                // rowHeaderView becomes their left focus target.
                mCarouselAdapter = new CarouselAdapter(pageItemListener, position);
                mCarouselAdapter.setNextFocusLeftView(rowHeaderView);
                mCarouselAdapter.setPageItem(activity, viewModel, categoryTitle);
                // The portrait layout uses a RecyclerView plus a separate logo holder; the other
                // orientation uses the television HorizontalGridView.
                if (mBinding.getRoot().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // In portrait the logo is bound on its own rather than through the adapter. It
                    // is read from the view model, so it stays null until
                    // generateCarouselItemViewModels has built it.
                    mBinding.setLogoViewModel(((PartnerBannerPageItemViewModel) viewModel).getPartnerLogoViewModel());
                    mBinding.executePendingBindings();

                    RecyclerView carouselItems = mBinding.carouselItems;
                    if (carouselItems != null) {
                        carouselItems.setAdapter(mCarouselAdapter);
                        if (mBinding.partnerLogoHolder != null) {
                            mBinding.partnerLogoHolder.setOnClickListener( (clickedView -> {
                                PartnerBannerPageItemViewModel partnerBannerPageItemViewModel = (PartnerBannerPageItemViewModel)viewModel;
                                CarouselPartnerLogoItemViewModel partnerLogoViewModel = partnerBannerPageItemViewModel.getPartnerLogoViewModel();
                                // Covers the case where the view model never built a logo model,
                                // such as a page item without base items, so a click still reaches
                                // onClick.
                                if(partnerLogoViewModel == null) {
                                    partnerLogoViewModel = new CarouselPartnerLogoItemViewModel(partnerBannerPageItemViewModel, viewModel.getPage(), 0);
                                }
                                partnerLogoViewModel.onClick();
                            }));
                        }
                        // A three-column GridLayoutManager is set only when the view has none, so
                        // one set elsewhere is kept.
                        if(carouselItems.getLayoutManager() == null) {
                            carouselItems.setLayoutManager(new GridLayoutManager(activity, 3));
                        }
                        // The grid scrolls only in the row that holds focus, to the tile position
                        // the caller passes in.
                        if(position == focusedPosition) {
                            carouselItems.getLayoutManager().scrollToPosition(adapterFocusedPosition);
                        }
                    }
                } else {
                    HorizontalGridView carouselItems = mBinding.televisionCarouselItems;
                    if (carouselItems != null) {
                        carouselItems.setAdapter(mCarouselAdapter);
                        // Integer.MIN_VALUE means no tile position was given; then, or when
                        // another row holds focus, the grid scrolls to the position the view model
                        // last recorded.
                        if((position == focusedPosition) && adapterFocusedPosition != Integer.MIN_VALUE) {
                            carouselItems.scrollToPosition(adapterFocusedPosition);
                        } else {
                            carouselItems.scrollToPosition(viewModel.getFocusedPosition());
                        }
                    }
                }
            } else {
                failedBinding(PartnerBannerPageItemViewModel.PartnerBannerPageItemViewHolder.class.getSimpleName(), viewModel.getClass().getSimpleName());
            }
        }
    }
}
