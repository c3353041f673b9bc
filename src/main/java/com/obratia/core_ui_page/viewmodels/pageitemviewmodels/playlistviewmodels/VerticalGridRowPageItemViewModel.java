/*
 * Builds a vertical grid of packshot tiles from the page item's base items and keeps focus from
 * landing on the blank tiles that pad the last row. In download mode each tile also reflects its
 * offline entry. A download shows a progress circle and dim overlay, a download is paused while
 * offline, an expired license is renewed when online, and a listener keeps the tile in step with
 * later download events. fetchExtraItems asks the page item for more items once and shows a
 * progress bar meanwhile. The view holder binds the adapter and, in the television layout, hands
 * its grid view to the model so onFocus can scroll it.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.SessionManager;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.VerticalGridRowPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.databinding.NewPageItemVerticalGridRowBinding;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;
import java.util.Collections;

public class VerticalGridRowPageItemViewModel extends BaseItemPlaylistViewModel {
    private boolean mIsDownloadsGrid = false;
    private boolean mIsInOnlineMode = true;
    /**
     * Set only by the view holder's television branch; onFocus scrolls this view, and a null view
     * means no scrolling.
     */
    private View mAdapterView;
    private boolean mGridTitleVisible = false;
    private boolean mProgressBarVisible;
    /**
     * Index of the last real tile, set in generateCarouselItemViewModels; the blank padding tiles
     * come after it.
     */
    private int mLastFocusableIndex;

    public VerticalGridRowPageItemViewModel(VerticalGridRowPageItem pageItem, Page page, int horizontalPaddingResourceId) {
        super(pageItem, page, horizontalPaddingResourceId);
        // The page item's base items are copied into mBaseItems, which the padding step later
        // reads for its template item.
        mBaseItems = pageItem.getBaseItems();
        mProgressBarVisible = false;
        setGridTitleVisible(pageItem.getGridTitleVisible());
        setTitle(pageItem.getTitle());
        setIsDownloadsGrid(pageItem.isDownloadsGrid());
        setIsInOnlineMode(pageItem.isInOnlineMode());
    }

    public View getAdapterView() {
        return mAdapterView;
    }

    public void setAdapterView(View adapterView) {
        this.mAdapterView = adapterView;
    }

    public boolean isDownloadsGrid() {
        return mIsDownloadsGrid;
    }

    public void setIsDownloadsGrid(boolean downloadsGrid) {
        mIsDownloadsGrid = downloadsGrid;
    }

    public boolean isInOnlineMode() {
        return mIsInOnlineMode;
    }

    public void setIsInOnlineMode(boolean onlineMode) {
        mIsInOnlineMode = onlineMode;
    }

    @Bindable
    public boolean getGridTitleVisible() {
        return mGridTitleVisible;
    }

    public void setGridTitleVisible(boolean gridTitleVisible) {
        mGridTitleVisible = gridTitleVisible;
        notifyPropertyChanged(BR.gridTitleVisible);
    }

    @Bindable
    public boolean isProgressBarVisible() {
        return mProgressBarVisible;
    }

    public void setProgressBarVisibility(boolean visible) {
        mProgressBarVisible = visible;
        notifyPropertyChanged(BR.progressBarVisible);
    }

    public int getLastFocusableIndex() {
        return mLastFocusableIndex;
    }

    public void setLastFocusableIndex(int lastFocusableIndex) {
        this.mLastFocusableIndex = lastFocusableIndex;
    }

    /**
     * Requests extra page items at most once per trigger. Clearing the trigger before the request
     * means a repeat call while it is pending issues no second request.
     */
    @Override
    public void fetchExtraItems(SessionManager.ContentResponse<ArrayList<PageItem>> contentResponseListener) {
        if(getPageItem().doesTriggerExtraPageItems()) {
            getPageItem().setTriggerExtraPageItems(false);
            setProgressBarVisibility(true);
            getPageItem().requestExtraPageItems(ModuleManagerPageUI.getHostBridge().getContentManager(), new SessionManager.ContentResponse<ArrayList<PageItem>>() {
                @Override
                public void onSuccess(ArrayList<PageItem> responseInfo, SessionManager.RequestType type) {
                    // The progress bar is hidden on success and on failure but not on onUpdate, so
                    // it stays visible through interim updates.
                    setProgressBarVisibility(false);
                    contentResponseListener.onSuccess(responseInfo, type);
                }

                @Override
                public void onUpdate(ArrayList<PageItem> responseInfo, SessionManager.RequestType type) {
                    contentResponseListener.onUpdate(responseInfo, type);
                }

                @Override
                public void onFailure(SessionManager.ErrorType errorType, String errorMessage, int errorCode, Exception errorException, SessionManager.RequestType requestType) {
                    setProgressBarVisibility(false);
                    contentResponseListener.onFailure(errorType, errorMessage, errorCode, errorException, requestType);
                }
            });
        }
    }

    /**
     * Clamps focus to the last real tile so padding tiles never take focus. With 7 real tiles and
     * 4 columns there are 8 tiles and mLastFocusableIndex is 6. A move to 7 becomes 6, and the
     * tile is told focus went past the last focusable item.
     */
    @Override
    public void onFocus(boolean focusGained, int newFocusedPosition, OnFocusComplete onFocusComplete) {
        boolean isFocusPastLastFocusableItem = false;

        if (newFocusedPosition > mLastFocusableIndex) {
            isFocusPastLastFocusableItem = true;
            newFocusedPosition = mLastFocusableIndex;
        }

        // The position is stored only when focus is gained, so a focus-loss event leaves the
        // remembered position as it was.
        if (focusGained) {
            mFocusedPosition = newFocusedPosition;
        }
        // Before tiles exist there is nothing to notify or scroll, though a gained position has
        // already been stored above.
        if (mCarouselItems == null) {
            return;
        }
        // This bounds check guards the lookup against a negative index, for example when the list
        // was empty and mLastFocusableIndex is -1.
        if (newFocusedPosition >= 0 && newFocusedPosition < mCarouselItems.size()) {
            mCarouselItems.get(newFocusedPosition).onFocus(focusGained, isFocusPastLastFocusableItem, onFocusComplete);
        }
        if (focusGained) {
            // HorizontalGridView is a RecyclerView subclass, so it must be tested first to use its
            // own scrollToPosition instead of the layout manager.
            if (mAdapterView instanceof HorizontalGridView) {
                ((HorizontalGridView) mAdapterView).scrollToPosition(newFocusedPosition);
            } else if (mAdapterView instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) mAdapterView).getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(newFocusedPosition);
                }
            }
        }
    }

    /**
     * Builds the tiles once and returns the stored list on later calls while it is non-empty. In
     * download mode each tile is also set up from the tile's download entry.
     */
    @Override
    public ArrayList<CarouselItemViewModel> generateCarouselItemViewModels(Context context, View attachedView, String categoryTitle) {
        if (mCarouselItems != null && mCarouselItems.size()>0 ) {
            return mCarouselItems;
        }
        
        ArrayList<CarouselItemViewModel> carouselItems = new ArrayList<>();
        if(getBaseItems() == null) {
            return carouselItems;
        }
        for (BaseItem item : getBaseItems()) {
            CarouselPackshotItemViewModel carouselPackshotItemViewModel;
            // The index given to each tile is its position in the list, counted before it is
            // added.
            carouselPackshotItemViewModel = new CarouselPackshotItemViewModel(item, mPage, carouselItems.size());
            if (carouselItems.size() == 0) {
                carouselPackshotItemViewModel.setNextFocusLeftView(attachedView);
            }
            if (shouldShowBreadcrumbText()) {
                carouselPackshotItemViewModel.setCategoryTitle(categoryTitle);
            }
            carouselItems.add(carouselPackshotItemViewModel);

            if (mPageItem instanceof VerticalGridRowPageItem) {
                // Progress display follows the page item's flag. Unlike the partner banner row,
                // metadata is then loaded for every tile.
                carouselPackshotItemViewModel.setProgressShown(((VerticalGridRowPageItem)mPageItem).getShowProgress());
            }
            carouselPackshotItemViewModel.loadMetadata();
            if (isDownloadsGrid()) {
                // Download state is looked up by the tile's parent product id; no entry means only
                // a license expiry check is done below.
                VideoPlayerDownloader.PlaybackDownloadEntry entry = VideoPlayerDownloader.getPlaybackDownloadEntry(context, carouselPackshotItemViewModel.getParentProductId());
                if (entry != null) {
                    VideoPlayerDownloader.DownloadState downloadState = entry.getDownloadState();
                    boolean showProgressCircleViewModel = false;
                    DownloadProgressCircleViewModel progressCircleViewModel = new DownloadProgressCircleViewModel();
                    switch (downloadState) {
                        // A downloading entry seen online marks the tile as downloading with an
                        // active circle. Seen offline, the download is paused and the circle is
                        // shown as paused.
                        case DOWNLOADING: {
                            if(isInOnlineMode()) {
                                carouselPackshotItemViewModel.setContentDownloading(true);
                                progressCircleViewModel.setPaused(false);
                            } else {
                                VideoPlayerDownloader.pauseDownload(context, entry.getDetails().getParentProductId());
                                progressCircleViewModel.setPaused(true);
                            }
                            showProgressCircleViewModel = true;
                            break;
                        }
                        // Entry states other than downloading and paused leave the progress circle
                        // hidden and register no listener.
                        case PAUSED: {
                            progressCircleViewModel.setPaused(true);
                            showProgressCircleViewModel = true;
                            break;
                        }
                    }
                    // An expired license is renewed when online; otherwise the overlay shows the
                    // expiry state, dimmed if expired and cleared if not.
                    boolean isExpired = VideoPlayerDownloader.isDownloadEntryDrmExpired(context, entry);
                    if (isExpired && isInOnlineMode()) {
                        VideoPlayerDownloader.renewDownloadEntryLicense(context, entry);
                    } else {
                        carouselPackshotItemViewModel.setOverlayVisible(isExpired);
                    }
                    // This step runs after the expiry step, so a tile with an active or paused
                    // download always ends with its overlay visible.
                    if (showProgressCircleViewModel) {
                        progressCircleViewModel.setVisible(true);
                        progressCircleViewModel.setProgress(entry.getDownloadPercent());
                        carouselPackshotItemViewModel.setDownloadProgressCircleViewModel(progressCircleViewModel);
                        carouselPackshotItemViewModel.setOverlayVisible(true);

                        // The listener captures this tile and its circle. Start, update and pause
                        // events act only on entries whose parent product id matches the tile, so
                        // events for other tiles are ignored.
                        VideoPlayerDownloader.DownloadListener downloadListener = new VideoPlayerDownloader.DownloadListener() {
                            @Override
                            public void onDownloadStart(String downloadId, VideoPlayerDownloader.PlaybackDownloadEntry downloadEntry) {
                                if (downloadEntry != null && downloadEntry.getDetails() != null && downloadEntry.getDetails().getParentProductId() == carouselPackshotItemViewModel.getParentProductId()) {
                                    carouselPackshotItemViewModel.setOverlayVisible(true);
                                    progressCircleViewModel.setPaused(false);
                                    progressCircleViewModel.setVisible(true);
                                    setProgressForProgressCircleViewModel(downloadEntry, progressCircleViewModel, carouselPackshotItemViewModel);
                                }
                            }

                            @Override
                            public void onDownloadUpdate(String downloadId, VideoPlayerDownloader.PlaybackDownloadEntry downloadEntry) {
                                setProgressForProgressCircleViewModel(downloadEntry, progressCircleViewModel, carouselPackshotItemViewModel);
                            }

                            // A completed, failed or deleted download of this tile's product
                            // unregisters the listener, and later events no longer reach this tile.
                            @Override
                            public void onDownloadComplete(String downloadId, VideoPlayerDownloader.PlaybackDownloadEntry downloadEntry) {
                                if (!isEntryForTile(downloadEntry, carouselPackshotItemViewModel)) {
                                    return;
                                }
                                carouselPackshotItemViewModel.setContentDownloading(false);
                                progressCircleViewModel.setVisible(false);
                                progressCircleViewModel.setPaused(false);
                                carouselPackshotItemViewModel.setOverlayVisible(false);
                                VideoPlayerDownloader.removeDownloadListener(this);
                            }

                            @Override
                            public void onDownloadFailed(String downloadId, VideoPlayerDownloader.PlaybackDownloadEntry downloadEntry) {
                                if (isEntryForTile(downloadEntry, carouselPackshotItemViewModel)) {
                                    VideoPlayerDownloader.removeDownloadListener(this);
                                }
                            }

                            @Override
                            public void onDownloadPaused(String downloadId, VideoPlayerDownloader.PlaybackDownloadEntry downloadEntry) {
                                if (downloadEntry != null && downloadEntry.getDetails() != null && downloadEntry.getDetails().getParentProductId() == carouselPackshotItemViewModel.getParentProductId()) {
                                    carouselPackshotItemViewModel.setOverlayVisible(true);
                                    progressCircleViewModel.setVisible(true);
                                    progressCircleViewModel.setPaused(true);
                                }
                            }

                            @Override
                            public void onDownloadDeleted(String downloadId, VideoPlayerDownloader.PlaybackDownloadEntry downloadEntry) {
                                if (isEntryForTile(downloadEntry, carouselPackshotItemViewModel)) {
                                    VideoPlayerDownloader.removeDownloadListener(this);
                                }
                            }
                        };
                        // Removing the listener when the tile is destroyed stops events from
                        // reaching a tile that is no longer shown, even if the download never
                        // ends.
                        VideoPlayerDownloader.addDownloadListener(downloadListener);

                        carouselPackshotItemViewModel.addOnDestroyRunnable(() -> VideoPlayerDownloader.removeDownloadListener(downloadListener));
                    }
                } else {
                    boolean isExpired = VideoPlayerDownloader.isDownloadEntryDrmExpired(context, carouselPackshotItemViewModel.getParentProductId());
                    if (isExpired && isInOnlineMode()) {
                        VideoPlayerDownloader.renewDownloadEntryLicense(context, carouselPackshotItemViewModel.getParentProductId());
                    } else {
                        carouselPackshotItemViewModel.setOverlayVisible(isExpired);
                    }
                }
            }
        }
        // Set before padding, so it points at the last real tile; with no tiles it becomes -1.
        mLastFocusableIndex = carouselItems.size() - 1;

        // Fill the last row with invisible packshots so it spans the full grid width
        if (mBaseItems.size() > 0 && carouselItems.size() > 0 && carouselItems.size() % ModuleManagerPageUI.getConfig().getGridColumnCount() > 0) {
            // The blank count fills the last row. With 4 columns and 10 tiles, 10 % 4 is 2, so 2
            // blanks are added and the list grows to 12.
            int numberOfEmptySpacesToFill = ModuleManagerPageUI.getConfig().getGridColumnCount() - carouselItems.size() % ModuleManagerPageUI.getConfig().getGridColumnCount();
            // One hidden tile, built from the first base item and indexed at the first blank
            // position, is reused for every blank slot through Collections.nCopies. The mBaseItems
            // size check above keeps get(0) in range.
            CarouselPackshotItemViewModel carouselPackshotItemViewModel = new CarouselPackshotItemViewModel(this.mBaseItems.get(0), mPage, carouselItems.size());
            carouselPackshotItemViewModel.setPackshotVisible(false);
            carouselItems.addAll(Collections.nCopies(numberOfEmptySpacesToFill, carouselPackshotItemViewModel));
        }
        setCarouselItems(carouselItems);
        return carouselItems;
    }

    /**
     * Matches a download entry to a tile by parent product id; a null entry or null details never
     * match.
     */
    private boolean isEntryForTile(VideoPlayerDownloader.PlaybackDownloadEntry downloadEntry, CarouselPackshotItemViewModel carouselPackshotItemViewModel) {
        return downloadEntry != null && downloadEntry.getDetails() != null &&
                downloadEntry.getDetails().getParentProductId() == carouselPackshotItemViewModel.getParentProductId();
    }

    /**
     * Updates the circle's percent only when every argument is present and the entry belongs to
     * the tile; otherwise it does nothing.
     */
    private void setProgressForProgressCircleViewModel(VideoPlayerDownloader.PlaybackDownloadEntry downloadEntry, DownloadProgressCircleViewModel progressCircleViewModel, CarouselPackshotItemViewModel carouselPackshotItemViewModel) {
        if (downloadEntry != null && downloadEntry.getDetails() != null &&
                progressCircleViewModel != null && carouselPackshotItemViewModel != null &&
                carouselPackshotItemViewModel.getParentProductId() == downloadEntry.getDetails().getParentProductId()) {
            progressCircleViewModel.setProgress(downloadEntry.getDownloadPercent());
        }
    }

    /**
     * Binds a VerticalGridRowPageItemViewModel. Each bind builds a new CarouselAdapter.
     */
    public static class VerticalGridRowPageItemViewHolder extends BaseCarouselPageItemViewHolder{
        private final NewPageItemVerticalGridRowBinding mBinding;
        private CarouselAdapter mCarouselAdapter;

        public VerticalGridRowPageItemViewHolder(NewPageItemVerticalGridRowBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void bind(Activity activity, PageItemViewModel viewModel, PageItemListener pageItemListener, View adjacentView, String categoryTitle, int position, int focusedPosition, int adapterFocusedPosition) {
            // Any other view model type is reported through failedBinding instead of being bound.
            if (viewModel instanceof VerticalGridRowPageItemViewModel) {
                VerticalGridRowPageItemViewModel pageItemViewModel = (VerticalGridRowPageItemViewModel)viewModel;
                mBinding.setViewModel(pageItemViewModel);
                mBinding.executePendingBindings();
                mCarouselAdapter = new CarouselAdapter(pageItemListener, position);
                mCarouselAdapter.setNextFocusLeftView(adjacentView);
                mCarouselAdapter.setPageItem(activity, viewModel, categoryTitle);
                if (mBinding.getRoot().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Integer.MIN_VALUE means no tile position was given, so portrait scrolling
                    // falls back to the first tile.
                    if (adapterFocusedPosition == Integer.MIN_VALUE) {
                        adapterFocusedPosition = 0;
                    }
                    RecyclerView carouselItems = mBinding.carouselItems;
                    if (carouselItems != null) {
                        carouselItems.setAdapter(mCarouselAdapter);
                        // No layout manager is created here; without one from elsewhere, the
                        // focused row does not scroll.
                        RecyclerView.LayoutManager layoutManager = carouselItems.getLayoutManager();
                        if(position == focusedPosition && layoutManager != null) {
                            layoutManager.scrollToPosition(adapterFocusedPosition);
                        }
                    }
                } else {
                    HorizontalGridView carouselItems = mBinding.televisionCarouselItems;
                    if (carouselItems != null) {
                        carouselItems.setAdapter(mCarouselAdapter);
                        // Only the television grid is handed to the view model, so onFocus scrolls
                        // only this layout's view.
                        pageItemViewModel.setAdapterView(carouselItems);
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
                failedBinding(VerticalGridRowPageItemViewHolder.class.getSimpleName(), viewModel.getClass().getSimpleName());
            }
        }
    }
}
