/*
 * Turns a grid row's media titles into packshot view models, tracks their downloads and pads the
 * row out to the page's column count with invisible fillers. getCarouselItems builds the children
 * once, caches them in carouselItems and sets lastIndex. onSelectionChanged uses lastIndex to keep
 * focus on real items and scrolls the rootView that PlaylistItemsViewHolder.bind registers.
 * fetchChildItems runs one child load at a time, gated by the item's loading flag, and toggles the
 * bindable refreshing flag around the request. Each download listener unregisters itself on
 * finish, on removal without a remaining entry, or on a failure that will not be retried; a
 * pending action on the child view model can also remove it.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.VerticalGridRow;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader.DownloadEntry;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader.DownloadListener;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.viewmodels.ProgressViewModel;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.utility.PageItemUtils;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel.AdapterParams;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel.SelectionCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * View model for a "playlist" content.
 * It is built from a {@link VerticalGridRow}.
 * It is extending {@link BasePlaylistViewModel}.
 */
public class PlaylistItemsViewModel extends BasePlaylistViewModel {

    /**
     * Index of the last real item
     */
    private int lastIndex;
    /**
     * Flag if downloads are enabled
     */
    private boolean downloadsEnabled = false;
    /**
     * Flag if running downloads continue and expired licenses are renewed
     */
    private boolean autoDownload = true;

    /**
     * Grid view scrolled to the selected item
     */
    private View rootView;
    /**
     * Bindable; the setter notifies PageResourceIds.showPlaceholder so bound layouts update.
     */
    private boolean showPlaceholder = false;
    /**
     * True from the start of a child load in fetchChildItems until its success or error callback.
     */
    private boolean refreshing;

    /**
     * @param beacon     {@link VerticalGridRow} beacon (item list)
     * @param parent     Parent page
     * @param pageSource Page source
     */
    public PlaylistItemsViewModel(VerticalGridRow beacon,
                                  Page parent,
                                  int pageSource) {
        super(beacon, parent, pageSource);

        // Keeps the beacon's list; the filler step in getCarouselItems reads this field directly
        // rather than through getItems().
        items = beacon.getItems();

        this.refreshing = false;
        // Each flag copies a beacon value once at construction; later beacon changes take effect
        // only if the setters are called again.
        setShowPlaceholder(beacon.isLoading4());
        setTitle(beacon.getTitle());
        setDownloadsEnabled(beacon.isAllLoaded());
        setAutoDownload(beacon.isMoreRowsAvailable());
    }

    /**
     * Column count from the page settings. It is the minimum row width used for padding in
     * getCarouselItems and the number of placeholder views the holder inflates.
     */
    private Integer fetchMaxItemCount() {
        return PageRegistry.getSettings().getStandardColumns();
    }

    @Override
    public void onSelectionChanged(boolean selected, int position, SelectionCallback callback) {
        // Positions past lastIndex are filler entries, so they are clamped to the last real item
        // and reported as focusFinished. For example, with 2 real items and 1 filler, lastIndex is
        // 1, and position 2 becomes 1 with focusFinished true.
        boolean focusFinished = (position > lastIndex);
        if (focusFinished) {
            position = lastIndex;
        }
        if (selected) {
            // Only a selection updates selectedIndex; a deselection leaves the stored index
            // unchanged.
            this.selectedIndex = position;
        }
        // Before getCarouselItems has built the list, only selectedIndex is recorded.
        if (carouselItems == null) {
            return;
        }
        // Bounds check against the cached list, which also holds the fillers.
        if (position < carouselItems.size()) {
            carouselItems.get(position).submitItemState(selected, focusFinished, callback);
        }

        if (selected) {
            // HorizontalGridView is checked first because it is itself a RecyclerView subclass and
            // scrolls through its own method.
            if (rootView instanceof HorizontalGridView) {
                ((HorizontalGridView) rootView).scrollToPosition(position);
            } else if (rootView instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) rootView).getLayoutManager();
                // A RecyclerView may have no layout manager yet, in which case no scroll happens.
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(position);
                }
            }
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * PlaylistItemsViewHolder.bind sets this to the horizontal grid so that selection changes can
     * scroll it.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Bindable
    public boolean isShowPlaceholder() {
        return this.showPlaceholder;
    }

    /**
     * Notifies data binding so that views bound to showPlaceholder refresh.
     */
    public void setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;
        notifyPropertyChanged(PageResourceIds.showPlaceholder);
    }

    public int getLastIndex() {
        return lastIndex;
    }

    /**
     * Overwritten each time getCarouselItems builds a new list.
     */
    public void setLastIndex(int lastItemIndex) {
        this.lastIndex = lastItemIndex;
    }

    public boolean isDownloadsEnabled() {
        return this.downloadsEnabled;
    }

    /**
     * When true, getCarouselItems looks up download entries and license state for each plain
     * packshot.
     */
    public void setDownloadsEnabled(boolean downloadsEnabled) {
        this.downloadsEnabled = downloadsEnabled;
    }

    public boolean isAutoDownload() {
        return this.autoDownload;
    }

    /**
     * Decides, in getCarouselItems, between renewing expired licenses or highlighting them, and
     * between letting a running download continue or pausing it.
     */
    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    @Bindable
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Notifies PageResourceIds.refreshing so bound progress indicators follow the load.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(PageResourceIds.refreshing);
    }

    @Override
    public void fetchChildItems(Callback<ArrayList<PageItem>> callback, float maxDistanceLeft) {
        // The item's loading flag is a one-shot gate. It is cleared before the request, so calls
        // made while a load runs, or when the item is not loading, do nothing and never invoke
        // callback.
        if (this.getItem().isLoading()) {
            this.getItem().setLoading(false);
            setRefreshing(true);

            // Children are loaded through the core's app session; the wrapper only resets
            // refreshing before forwarding.
            this.getItem().loadChildren(PageRegistry.getCore().getAppSession(), new Callback<ArrayList<PageItem>>() {
                @Override
                public void onSuccess(ArrayList<PageItem> result, RequestKind kind) {
                    // refreshing is cleared before the result is forwarded, so the consumer
                    // already sees the final state.
                    setRefreshing(false);
                    callback.onSuccess(result, kind);
                }

                @Override
                public void onProgress(ArrayList<PageItem> result, RequestKind kind) {
                    // Partial results pass straight through, and refreshing stays true.
                    callback.onProgress(result, kind);
                }

                @Override
                public void onError(ErrorType type, String message, int code, Exception ex, RequestKind requestKind) {
                    // Errors also end the refreshing state, so the indicator never stays on after
                    // a failed load.
                    setRefreshing(false);

                    callback.onError(type, message, code, ex, requestKind);
                }
            });
        }
    }

    @Override
    public ArrayList<PackshotViewModel> getCarouselItems(Context context, View focusView, String label) {
        // A non-empty cached list is returned as is; a null or empty cache is rebuilt.
        if ((carouselItems != null) && (carouselItems.size() > 0)) {
            return carouselItems;
        }
        ArrayList<PackshotViewModel> arrangedItems = new ArrayList<>();
        if (getItems() == null) {
            return arrangedItems;
        }

        // Offerings become VamCarouselItemViewModel and every other title becomes
        // CarouselPackshotItemViewModel. Each child's position is the list size before it is
        // added.
        for (MediaTitle mediaTitle : getItems()) {
            PackshotViewModel childItemViewModel;
            if (mediaTitle instanceof Offering) {
                childItemViewModel = new VamCarouselItemViewModel(
                        (Offering) mediaTitle,
                        page,
                        arrangedItems.size(),
                        this,
                        label,
                        false
                );
            } else {
                childItemViewModel = new CarouselPackshotItemViewModel(
                        mediaTitle,
                        page,
                        arrangedItems.size(),
                        item);
            }

            // Identity comparison with the last title marks it inactive. If the same instance
            // appears more than once, every occurrence matches.
            if (mediaTitle == getItems().get(getItems().size() - 1)) {
                childItemViewModel.setActive(false);
            }
            // Only the first child receives the focus view.
            if (arrangedItems.size() == 0) {
                childItemViewModel.setFocusView(focusView);
            }

            if (shouldDisplay()) {
                childItemViewModel.setTitle(label);
            }

            if (PageRegistry.getSettings().isShowBadges()) {
                childItemViewModel.navigate(PageItemUtils.getBadgeType(mediaTitle.getFlags()), context);
            }

            // The child is added before the download handling, so the continue below still keeps
            // it in the row.
            arrangedItems.add(childItemViewModel);

            if (childItemViewModel instanceof CarouselPackshotItemViewModel) {
                CarouselPackshotItemViewModel carouselPackshotItemViewModel = (CarouselPackshotItemViewModel) childItemViewModel;
                // updateOnLoad follows the row's isFlagged value only when the row item is a
                // VerticalGridRow.
                if (item instanceof VerticalGridRow) {
                    carouselPackshotItemViewModel.setUpdateOnLoad(((VerticalGridRow) item).isFlagged());
                }
                carouselPackshotItemViewModel.loadMetadata();

                if (isDownloadsEnabled()) {
                    // Download entries are looked up by the packshot's parent product id.
                    DownloadEntry videoDownload = VideoPlayerDownloader.findEntry(context, carouselPackshotItemViewModel.getParentProductId());
                    // With no entry, only the product license is checked: with autoDownload it is
                    // renewed, otherwise an expired license highlights the packshot. continue
                    // skips the progress setup.
                    if (videoDownload == null) {
                        boolean isProductLicenseExpired = VideoPlayerDownloader.isEntryLicenseExpired(context, carouselPackshotItemViewModel.getParentProductId());
                        if (isProductLicenseExpired && isAutoDownload()) {
                            VideoPlayerDownloader.renewLicense(context, carouselPackshotItemViewModel.getParentProductId());
                        } else {
                            childItemViewModel.setHighlighted(isProductLicenseExpired);
                        }
                        continue;
                    }

                    boolean isDownloading = false;
                    // A fresh progress model is created for each packshot, but it is attached only
                    // when isDownloading ends up true.
                    ProgressViewModel progressViewModel = new ProgressViewModel(null);
                    // DOWNLOADING with autoDownload expands the packshot and shows determinate
                    // progress; without autoDownload the download is paused and the progress is
                    // indeterminate. PAUSED shows indeterminate progress. Any other state shows no
                    // progress.
                    switch (videoDownload.getState()) {
                        case DOWNLOADING:
                            if (isAutoDownload()) {
                                carouselPackshotItemViewModel.setExpanded(true);
                                progressViewModel.setIndeterminate(false);
                                isDownloading = true;
                            } else {
                                VideoPlayerDownloader.pauseDownload(context, videoDownload.getDetails().getContentId());
                                progressViewModel.setIndeterminate(true);
                                isDownloading = true;
                            }
                            break;
                        case PAUSED:
                            progressViewModel.setIndeterminate(true);
                            isDownloading = true;
                            break;
                        default:
                            break;
                    }

                    // The same renew-or-highlight choice as above, applied to the existing entry's
                    // license.
                    boolean isDownloadLicenseExpired = VideoPlayerDownloader.isLicenseExpired(context, videoDownload);
                    if (isDownloadLicenseExpired && isAutoDownload()) {
                        VideoPlayerDownloader.renewEntryLicense(context, videoDownload);
                    } else {
                        childItemViewModel.setHighlighted(isDownloadLicenseExpired);
                    }

                    // For an active or paused download, the highlight is forced on here,
                    // overriding the license result.
                    if (isDownloading) {
                        progressViewModel.setVisible(true);
                        progressViewModel.setProgress(videoDownload.getPercent());

                        childItemViewModel.setParentViewModel(progressViewModel);
                        childItemViewModel.setHighlighted(true);
                        // Effectively final copy so the anonymous listener can capture it.
                        PackshotViewModel finalChildItemViewModel = childItemViewModel;
                        DownloadListener listener = new DownloadListener() {
                            @Override
                            public void onDownloadStarted(String key, DownloadEntry entry) {
                                // The listener is registered globally, so events are filtered by
                                // content id against this packshot's parent product id.
                                if (entry != null && entry.getDetails() != null && entry.getDetails().getContentId() == carouselPackshotItemViewModel.getParentProductId()) {
                                    finalChildItemViewModel.setHighlighted(true);
                                    progressViewModel.setIndeterminate(false);
                                    progressViewModel.setVisible(true);

                                    forwardDownloadUpdate(PlaylistItemsViewModel.this, entry, progressViewModel, carouselPackshotItemViewModel);
                                }
                            }

                            @Override
                            public void onProgress(String key, DownloadEntry entry) {
                                // Progress events are filtered by id inside applyDownloadState.
                                forwardDownloadUpdate(PlaylistItemsViewModel.this, entry, progressViewModel, carouselPackshotItemViewModel);
                            }

                            @Override
                            public void onDownloadPaused(String key, DownloadEntry entry) {
                                // A pause switches the bar back to indeterminate but keeps it
                                // visible.
                                if (entry != null && entry.getDetails() != null && entry.getDetails().getContentId() == carouselPackshotItemViewModel.getParentProductId()) {
                                    finalChildItemViewModel.setHighlighted(true);
                                    progressViewModel.setVisible(true);
                                    progressViewModel.setIndeterminate(true);
                                }
                            }

                            @Override
                            public void onDownloadFailed(String key, DownloadEntry entry, boolean willRetry) {
                                // While a retry is pending, the listener stays registered to
                                // receive later events.
                                if (!willRetry) {
                                    removeDownloadListener(this);
                                }
                            }

                            @Override
                            public void onDownloadFinished(String key, DownloadEntry entry) {
                                // Resets the packshot to its non-downloading look and unregisters
                                // the listener.
                                carouselPackshotItemViewModel.setExpanded(false);
                                progressViewModel.setVisible(false);
                                progressViewModel.setIndeterminate(false);
                                finalChildItemViewModel.setHighlighted(false);
                                removeDownloadListener(this);
                            }

                            @Override
                            public void onDownloadRemoved(String key, DownloadEntry entry, boolean isEntryPresent) {
                                // The listener is removed only when no entry remains after the
                                // removal.
                                if (!isEntryPresent) {
                                    removeDownloadListener(this);
                                }
                            }
                        };
                        VideoPlayerDownloader.addListener(listener);
                        // Removal is also queued on the child view model, so the listener can be
                        // dropped when those pending actions run, even without a terminal download
                        // event.
                        childItemViewModel.addPendingAction(() -> removeDownloadListener(listener));
                    }
                }
            }
        }
        // Points at the last real item before any fillers are added; it is -1 when the list is
        // empty.
        this.lastIndex = arrangedItems.size() - 1; //placeholder items may be appended below

        if ((!items.isEmpty()) && (!arrangedItems.isEmpty())) {
            // Fills the grid row up to the page's columns with invisible entries. For example, 1
            // real item in portrait's 3 columns adds 2 fillers.
            if (arrangedItems.size() < fetchMaxItemCount()) {
                int itemsCountDiffToFill = fetchMaxItemCount() - arrangedItems.size();
                // The default filler has no title. It is replaced below by an Offering-based
                // filler with a null parent when the first item is an Offering, so the filler
                // matches the row's item type.
                PackshotViewModel template = new CarouselPackshotItemViewModel(
                        (MediaTitle) null,
                        page,
                        arrangedItems.size(),
                        item);

                if (items.get(0) instanceof Offering) {
                    template = new VamCarouselItemViewModel(
                            (Offering) items.get(0),
                            page,
                            arrangedItems.size(),
                            null,
                            label,
                            false
                    );
                }
                template.setVisible(false);//show invisible items to 'reserve' space for items
                // nCopies fills every slot with the same instance. With 4 columns and 1 real item,
                // the 3 filler slots share one invisible template.
                arrangedItems.addAll(Collections.nCopies(itemsCountDiffToFill, template));
            }
        }
        // Caches the list, so later calls return it unchanged.
        this.setCarouselItems(arrangedItems);

        return arrangedItems;
    }

    /**
     * Static bridge that routes listener events back to the owning view model's
     * applyDownloadState.
     */
    private static void forwardDownloadUpdate(PlaylistItemsViewModel viewModel, DownloadEntry entry, ProgressViewModel progressViewModel, CarouselPackshotItemViewModel carouselPackshotItemViewModel) {
        viewModel.applyDownloadState(entry, progressViewModel, carouselPackshotItemViewModel);
    }

    private static void removeDownloadListener(DownloadListener listener) {
        VideoPlayerDownloader.removeListener(listener);
    }

    private void applyDownloadState(DownloadEntry entry, ProgressViewModel progressViewModel,
                                    CarouselPackshotItemViewModel carouselPackshotItemViewModel) {
        // Progress is applied only when every object is present and the entry's content id matches
        // the packshot's parent product id; otherwise the event is ignored.
        if (entry != null && entry.getDetails() != null && progressViewModel != null
                && carouselPackshotItemViewModel != null
                && carouselPackshotItemViewModel.getParentProductId() == entry.getDetails().getContentId()) {
            progressViewModel.setProgress(entry.getPercent());
        }
    }

    /**
     * Binds a PlaylistItemsViewModel to its layout, rebuilds the placeholder row, attaches a new
     * CarouselAdapter to the horizontal or vertical grid and restores its scroll position.
     */
    public static class PlaylistItemsViewHolder extends PageItemViewModel.ViewModelHolder {

        private final ViewDataBinding binding;
        private CarouselAdapter adapter;

        public PlaylistItemsViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        @Override
        public void bind(@NonNull AdapterParams params) {
            if (params.getViewModel() instanceof PlaylistItemsViewModel) {
                PlaylistItemsViewModel viewModel = (PlaylistItemsViewModel) params.getViewModel();
                binding.setVariable(PageResourceIds.viewModel, viewModel);
                binding.executePendingBindings();

                adapter = CarouselAdapter.create(params);

                {
                    // The placeholder row is cleared and refilled on each bind with one view per
                    // column. It uses offering_item when the first item is an Offering and
                    // packshot_item otherwise, resolved through the ServiceLocator's resource id
                    // resolver.
                    ViewGroup placeholderRowGroup = (LinearLayout) binding.getRoot().findViewById(R.id.placeholder_row);
                    if (placeholderRowGroup != null) {
                        int placeholdersCount = getMaxItemCount(viewModel);
                        placeholderRowGroup.removeAllViews();

                        int itemLayoutId = R.layout.packshot_item;
                        if (viewModel.getItems() != null && viewModel.getItems().size() > 0 && viewModel.getItems().get(0) instanceof Offering) {
                            itemLayoutId = R.layout.offering_item;
                        }
                        itemLayoutId = ServiceLocator.getInstance().getResourceIdResolver().resolve(itemLayoutId);

                        for (int i = 0; i < placeholdersCount; i++) {
                            placeholderRowGroup.addView(LayoutInflater.from(params.getActivity()).inflate(itemLayoutId, null));
                        }
                    }
                }

                View rowView = this.binding.getRoot();
                if (rowView == null) {
                    return;
                }

                if (viewModel.isHorizontal()) {
                    HorizontalGridView gridView = rowView.findViewById(R.id.horizontalGrid);
                    if (gridView != null) {
                        gridView.setAdapter(adapter);
                        viewModel.setRootView(gridView);

                        // When spanCount equals paddingTop, paddingBottom carries the scroll
                        // target and Integer.MIN_VALUE marks it as unset. Without a usable target,
                        // the grid scrolls to the view model's selected index.
                        if ((params.getSpanCount() == params.getPaddingTop()) && (params.getPaddingBottom() != Integer.MIN_VALUE)) {
                            gridView.scrollToPosition(params.getPaddingBottom());
                        } else {
                            gridView.scrollToPosition(params.getViewModel().getSelectedIndex());
                        }
                    }
                } else {
                    // The vertical path rewrites the shared params, replacing the marker with 0
                    // before it is used as a scroll position.
                    if (params.getPaddingBottom() == Integer.MIN_VALUE) {
                        params.setPaddingBottom(0); //reset incorrect value 'marker'
                    }

                    RecyclerView recyclerView = rowView.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        recyclerView.setAdapter(adapter);

                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                        // Unlike the horizontal path, there is no fallback to the selected index
                        // here.
                        if ((params.getSpanCount() == params.getPaddingTop()) && (layoutManager != null)) {
                            layoutManager.scrollToPosition(params.getPaddingBottom());
                        }
                    }
                }
            } else {
                // Any other view model type is logged and left unbound.
                logInvalidModel(PlaylistItemsViewHolder.class.getSimpleName(), params.getViewModel().getClass().getSimpleName());
            }
        }
    }

    /**
     * Gives the static holder access to the view model's column count.
     */
    static Integer getMaxItemCount(PlaylistItemsViewModel viewModel) {
        return viewModel.fetchMaxItemCount();
    }
}
