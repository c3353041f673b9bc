/*
 * Builds a horizontal carousel row from a CarouselPageItem by turning its base items into packshot
 * child view models. The number of children is capped by a configured limit, and a trailing "see
 * more" entry follows when the cap is reached. The list is cached once built. For
 * continue-watching rows, refresh reloads the playlist, stores the new items and clears the cached
 * children, so the next generate call rebuilds them. The nested view holder binds the model and
 * builds a CarouselAdapter. It attaches the adapter to either a RecyclerView or a leanback
 * HorizontalGridView and restores the saved horizontal scroll position.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.SessionManager;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.PageItems.CarouselPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.utility.StringManager;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.adapters.PageAdapter;
import com.obratia.core_ui_page.databinding.NewPageItemCarouselStandardBinding;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselLandscapePackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselSeeMoreItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

public class CarouselPageItemViewModel extends BaseItemPlaylistViewModel {
    protected String mDescription;
    protected String mDescriptionColor;
    protected String mIconUrl;
    protected Drawable mIcon;
    protected boolean mIsContinueWatching;

    public CarouselPageItemViewModel(CarouselPageItem pageItem, Page page, int position) {
        super(pageItem, page, position);
        mDescription = pageItem.getDescription();
        mDescriptionColor = pageItem.getDescriptionColor();

        mIsContinueWatching = pageItem.isContinueWatching();

        mIconUrl = pageItem.getIconUrl();
        mIcon = pageItem.getIcon();

        // Falls back to the page item name when the title set by the parent is blank or null.
        if (Utility.isBlankOrNull(mTitle)){
            mTitle = pageItem.getName();
        }
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
        notifyChange();
    }

    public String getDescriptionColor() {
        return mDescriptionColor;
    }

    public void setDescriptionColor(String descriptionColor) {
        mDescriptionColor = descriptionColor;
        notifyChange();
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
        notifyChange();
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
        notifyChange();
    }

    @Override
    public ArrayList<CarouselItemViewModel> generateCarouselItemViewModels(Context context, View nextFocusLeft, String breadcrumbText){
        // A non-empty cached list is returned as is; refresh empties it to force a rebuild.
        if (mCarouselItems != null && mCarouselItems.size() > 0)
            return mCarouselItems;

        int maxItemCount = ModuleManagerPageUI.getConfig().getCarouselItemLimit();
        boolean addSeeMore = true;
        ArrayList<CarouselItemViewModel> carouselItemViewModels = new ArrayList<>();

        // With no items, an empty list is returned but not stored, so any cached children stay.
        if (getBaseItems() == null)
            return carouselItemViewModels;

        // Consumer playlists take every item and get no "see more" entry. For other playlists with
        // a limit of 10 and 15 items, the result is 10 packshots plus "see more" at index 10,
        // which is 11 entries.
        if (isConsumerPlaylist()) {
            maxItemCount = Integer.MAX_VALUE;
            addSeeMore = false;
        }

        for (BaseItem item : getBaseItems()){
            CarouselPackshotItemViewModel carouselPackshotItemViewModel;
            if (isHorizontalKeyArt()) {
                // Each child's position is the list size before it is added, so positions run 0,
                // 1, 2 in order.
                carouselPackshotItemViewModel = new CarouselLandscapePackshotItemViewModel(item, mPage, carouselItemViewModels.size(), ((CarouselPageItem)getPageItem()).isContinueWatching());
            }else{
                carouselPackshotItemViewModel = new CarouselPackshotItemViewModel(item, mPage, carouselItemViewModels.size(), ((CarouselPageItem)getPageItem()).isContinueWatching());
            }

            // Only the first child gets the left-focus target.
            if (carouselItemViewModels.size() == 0){
                carouselPackshotItemViewModel.setNextFocusLeftView(nextFocusLeft);
            }

            if (shouldShowBreadcrumbText()){
                carouselPackshotItemViewModel.setCategoryTitle(breadcrumbText);
            }

            carouselItemViewModels.add(carouselPackshotItemViewModel);

            // Metadata is loaded only when a content manager exists and the child shows progress.
            if (ModuleManagerPageUI.getHostBridge().getContentManager() != null && carouselPackshotItemViewModel.isProgressShown()) {
                carouselPackshotItemViewModel.loadMetadata();
            }

            // The check runs after the add, so exactly maxItemCount packshots are kept; a limit of
            // 0 or less still keeps one.
            if (carouselItemViewModels.size() < maxItemCount)
                continue;

            if (addSeeMore){
                CarouselSeeMoreItemViewModel carouselSeeMoreItemViewModel = new CarouselSeeMoreItemViewModel(mPage, carouselItemViewModels.size());
                carouselSeeMoreItemViewModel.initializeWithParentViewModel(this);
                carouselSeeMoreItemViewModel.setText(ModuleManagerPageUI.getHostBridge().getStringManager().getString(StringManager.ID.carousel_see_more));
                carouselItemViewModels.add(carouselSeeMoreItemViewModel);
            }

            // Stops after the limit whether or not "see more" was added.
            break;
        }

        // Stores the list through the setter, which caches it and calls notifyChange.
        setCarouselItems(carouselItemViewModels);

        return carouselItemViewModels;
    }

    private boolean displaysProgress(){
        return mIsContinueWatching;
    }

    @Override
    public void refresh(PageAdapter pageAdapter, long timestamp){
        // The comparison is made before storing, and the stored value is replaced even when the
        // new timestamp is equal or older.
        boolean newTimeStamp = timestamp > getLastProgressUpdate();
        setLastProgressUpdate(timestamp);

        // Only continue-watching carousels with a newer timestamp reload.
        if (!displaysProgress() || !newTimeStamp || !(mPageItem instanceof CarouselPageItem))
            return;

        // The adapter index is captured once and reused by both callbacks.
        int index = pageAdapter.getItems().indexOf(this);
        // The row shows as a placeholder and not finished loading while the request is pending.
        this.setIsPlaceholder(true);
        mPageItem.setFinishedLoading(false);
        pageAdapter.notifyItemChanged(index);
        ModuleManagerPageUI.getHostBridge().getContentManager().requestPlaylistContent((CarouselPageItem)mPageItem, new SessionManager.ContentResponse<ArrayList<BaseItem>>() {
            @Override
            public void onSuccess(ArrayList<BaseItem> payload, SessionManager.RequestType type) {

                if (mPageItem instanceof CarouselPageItem && ((CarouselPageItem)mPageItem).isContinueWatching()) {
                    // For continue-watching rows, items with zero stream progress are removed from
                    // the payload in place. The same trimmed list then goes to both the page item
                    // and this view model.
                    payload.removeIf(baseItem -> baseItem.getStreamProgress() == 0);
                }

                ((CarouselPageItem)mPageItem).setBaseItems(payload);
                CarouselPageItemViewModel.this.setBaseItems(payload);
                mPageItem.setFinishedLoading(true);
                CarouselPageItemViewModel.this.setIsPlaceholder(false);
                // Clearing the children makes the next generate call build them from the new
                // items.
                CarouselPageItemViewModel.this.clearBaseItemViewModels();
                pageAdapter.notifyItemChangedOnThread(index);
            }

            @Override
            public void onUpdate(ArrayList<BaseItem> payload, SessionManager.RequestType type) {

            }

            @Override
            public void onFailure(SessionManager.ErrorType error, String errorMessage, int errorCode, Exception exception, SessionManager.RequestType type) {
                // On failure, the old items and children stay; only the loading and placeholder
                // state is reset.
                mPageItem.setFinishedLoading(true);
                CarouselPageItemViewModel.this.setIsPlaceholder(false);
                pageAdapter.notifyItemChangedOnThread(index);
            }
        });
    }
    public static class CarouselPageItemViewHolder extends PageItemViewModel.BaseCarouselPageItemViewHolder {
        private final NewPageItemCarouselStandardBinding mBinding;
        private CarouselAdapter mCarouselAdapter;

        public CarouselPageItemViewHolder(NewPageItemCarouselStandardBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void bind(Activity adapterActivity, PageItemViewModel viewModel, PageItemListener listener, View nextFocusLeft, String breadcrumbText, int position, int verticalScrollIndex, int horizontalScrollIndex) {
            if (viewModel instanceof CarouselPageItemViewModel){
                CarouselPageItemViewModel carouselPageItemViewModel = (CarouselPageItemViewModel)viewModel;
                mBinding.setViewModel(carouselPageItemViewModel);
                mBinding.executePendingBindings();

                // A new adapter is created on every bind, and the previous one is replaced.
                mCarouselAdapter = new CarouselAdapter(listener, position);
                mCarouselAdapter.setNextFocusLeftView(nextFocusLeft);
                mCarouselAdapter.setPageItem(adapterActivity, carouselPageItemViewModel, breadcrumbText);

                if (mBinding.carouselItems != null) {
                    // Integer.MIN_VALUE means no saved horizontal position, which the RecyclerView
                    // path treats as 0.
                    if (horizontalScrollIndex == Integer.MIN_VALUE) {
                        horizontalScrollIndex = 0;
                    }
                    RecyclerView carouselView = mBinding.carouselItems;
                    if (carouselView != null) {
                        carouselView.setAdapter(mCarouselAdapter);
                        RecyclerView.LayoutManager layoutManager = carouselView.getLayoutManager();
                        // Only the row that matches the saved vertical index is scrolled.
                        if (verticalScrollIndex == position && layoutManager != null)
                            layoutManager.scrollToPosition(horizontalScrollIndex);
                    }
                }else if (mBinding.televisionCarouselItems != null) {
                    HorizontalGridView tvView = mBinding.televisionCarouselItems;
                    if (tvView != null) {
                        tvView.setAdapter(mCarouselAdapter);
                        // With no saved position for this row, the TV grid scrolls to the view
                        // model's focused position instead.
                        if (verticalScrollIndex == position && horizontalScrollIndex != Integer.MIN_VALUE)
                            tvView.scrollToPosition(horizontalScrollIndex);
                        else
                            tvView.scrollToPosition(viewModel.getFocusedPosition());
                    }
                }
            }else{
                // Reports a view model type that this holder cannot bind.
                failedBinding(CarouselPageItemViewHolder.class.getSimpleName(), viewModel.getClass().getSimpleName());
            }
        }
    }
}
