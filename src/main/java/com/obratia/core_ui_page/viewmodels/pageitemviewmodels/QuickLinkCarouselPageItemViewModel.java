/*
 * View model for a page row showing a horizontal carousel of quick links. It keeps the item's
 * quick links and title and lazily turns the links into carousel item view models, which it caches
 * and reuses. Clicks, focus changes and destruction are forwarded by position to those cached
 * carousel items. The nested holder binds the row and, outside portrait orientation, gives a
 * CarouselAdapter to the row's HorizontalGridView, then scrolls it to a remembered position.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.obratia.core.data.PageItems.QuickLinkCarouselPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.QuickLink;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.databinding.NewPageItemQuickLinkCarouselBinding;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselQuickLinkItemViewModel;

import java.util.ArrayList;

public class QuickLinkCarouselPageItemViewModel extends PageItemViewModel {

    /**
     * Assigned to mBottomOffset in the constructor.
     */
    private final int QUICK_LINK_CAROUSEL_OFFSET = -40;

    private ArrayList<QuickLink> mQuickLinks;
    /**
     * Starts empty and is filled by generateCarouselItemViewModels; click, focus and destroy all
     * read from it.
     */
    private ArrayList<CarouselItemViewModel> mCarouselItems;
    private String mCarouselTitle;

    public QuickLinkCarouselPageItemViewModel(QuickLinkCarouselPageItem quickLinkCarouselPageItem, Page page, int pageItemIndex) {
        super(quickLinkCarouselPageItem, page, pageItemIndex);
        mCarouselItems = new ArrayList<>();
        mQuickLinks = quickLinkCarouselPageItem.getQuickLinks();
        mCarouselTitle = quickLinkCarouselPageItem.getCarouselTitle();
        mBottomOffset = QUICK_LINK_CAROUSEL_OFFSET;
    }

    @Override
    public void onClick(int position) {
        // Positions at or beyond the cached item count are ignored, so a click before the items
        // are generated does nothing.
        if (position < mCarouselItems.size()) {
            CarouselItemViewModel carouselItemViewModel = mCarouselItems.get(position);
            carouselItemViewModel.onClick();
        }
    }

    @Override
    public void onFocus(boolean hasFocus,
                        int position,
                        OnFocusComplete onFocusComplete) {
        super.onFocus(hasFocus, position, onFocusComplete);

        // Passes focus to the carousel item at that position, always with false as its second
        // argument.
        if (mCarouselItems != null && position < mCarouselItems.size()) {
            CarouselItemViewModel carouselItemViewModel = mCarouselItems.get(position);
            carouselItemViewModel.onFocus(hasFocus, false, onFocusComplete);
        }
    }

    @Override
    public ArrayList<CarouselItemViewModel> generateCarouselItemViewModels(Context context, View leftFocusView, String parentTitle) {
        // A non-empty cache is returned as is. An empty cache leads to another build attempt on
        // each call.
        if (mCarouselItems != null && mCarouselItems.size() > 0) {
            return mCarouselItems;
        }

        ArrayList<CarouselItemViewModel> carouselItemViewModels = new ArrayList<>();

        // With no quick links, a fresh empty list is returned without being stored.
        if (mQuickLinks == null) {
            return carouselItemViewModels;
        }
        for (QuickLink quickLink : mQuickLinks) {
            // The index is the count of items already kept, so skipped links leave no gaps. For
            // links [a, b] where a has no content, b gets index 0.
            CarouselQuickLinkItemViewModel carouselItemViewModel = new CarouselQuickLinkItemViewModel(quickLink, mPage, carouselItemViewModels.size());
            if (!carouselItemViewModel.getPlaylistPageItem().hasContentForPage()) {
                continue;
            }

            // Only the first item kept takes leftFocusView as its left focus target.
            if (carouselItemViewModels.size() == 0) {
                carouselItemViewModel.setNextFocusLeftView(leftFocusView);
            }

            carouselItemViewModel.setCategoryTitle(getCategoryTitle());
            carouselItemViewModel.setParentBackgroundUrl(getParentBackgroundUrl());
            // The breadcrumb setting overrides the category title set just above with parentTitle.
            if (shouldShowBreadcrumbText()) {
                carouselItemViewModel.setCategoryTitle(parentTitle);
            }
            carouselItemViewModels.add(carouselItemViewModel);
        }

        // The list is cached even when it is empty.
        setCarouselItems(carouselItemViewModels);
        return carouselItemViewModels;
    }

    @Override
    public void onDestroy() {
        // Each cached carousel item is destroyed before the base cleanup runs; with no cached
        // items only the base cleanup runs.
        if (mCarouselItems == null || mCarouselItems.size() == 0) {
            super.onDestroy();
            return;
        }
        for (CarouselItemViewModel carouselItemViewModel : mCarouselItems) {
            carouselItemViewModel.onDestroy();
        }
        super.onDestroy();
    }

    public ArrayList<QuickLink> getQuickLinks() {
        return mQuickLinks;
    }

    public void setQuickLinks(ArrayList<QuickLink> quickLinks) {
        this.mQuickLinks = quickLinks;
    }

    public ArrayList<CarouselItemViewModel> getCarouselItems() {
        return mCarouselItems;
    }

    public void setCarouselItems(ArrayList<CarouselItemViewModel> carouselItems) {
        this.mCarouselItems = carouselItems;
    }

    public String getCarouselTitle() {
        return mCarouselTitle;
    }

    public void setCarouselTitle(String carouselTitle) {
        mCarouselTitle = carouselTitle;
    }

    public static class QuickLinkCarouselPageItemViewHolder extends BaseCarouselPageItemViewHolder {
        CarouselAdapter mCarouselAdapter;
        NewPageItemQuickLinkCarouselBinding mBinding;
        public QuickLinkCarouselPageItemViewHolder(NewPageItemQuickLinkCarouselBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void bind(Activity activity, PageItemViewModel baseViewModel, PageItemListener carouselPageItemClickListener, View leftFocusView, String parentTitle, int pageItemIndex, int focusIndex, int lastFocusedPosition) {
            if (baseViewModel instanceof QuickLinkCarouselPageItemViewModel) {

                QuickLinkCarouselPageItemViewModel quickLinkCarouselPageItemViewModel = (QuickLinkCarouselPageItemViewModel) baseViewModel;
                mBinding.setViewModel(quickLinkCarouselPageItemViewModel);
                mBinding.executePendingBindings();
                // A new adapter is made on every bind, tied to this row's pageItemIndex and the
                // click listener.
                mCarouselAdapter = new CarouselAdapter(carouselPageItemClickListener, pageItemIndex);

                mCarouselAdapter.setNextFocusLeftView(leftFocusView);
                mCarouselAdapter.setPageItem(activity, quickLinkCarouselPageItemViewModel, parentTitle);

                if (mBinding.getRoot().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    // For landscape mode Show in grid (GridView nested in RecycleView)
                    HorizontalGridView horizontalGridView = mBinding.televisionCarouselItems;
                    horizontalGridView.setAdapter(mCarouselAdapter);
                    // The stored lastFocusedPosition is restored only for the row that held focus,
                    // and only when it is not Integer.MIN_VALUE. Otherwise the view model's own
                    // focused position is used.
                    if (pageItemIndex == focusIndex && lastFocusedPosition != Integer.MIN_VALUE) {
                        horizontalGridView.scrollToPosition(lastFocusedPosition);
                    } else {
                        horizontalGridView.scrollToPosition(baseViewModel.getFocusedPosition());
                    }
                }
            } else {
                failedBinding(QuickLinkCarouselPageItemViewHolder.class.getSimpleName(), baseViewModel.getClass().getSimpleName());
            }
        }
    }
}
