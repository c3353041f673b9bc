/*
 * Builds and refreshes a carousel or list row of packshots for a CarouselItem, holding its title,
 * caption, icon, action label and list mode. getCarouselItems turns page-state product links and
 * media titles into packshot view models of a type chosen by offering, landscape or grid layout,
 * caps them by the configured limit and may append a see-more entry, then caches the result
 * through setCarouselItems. onScrolled re-queries the items from the app session when refresh is
 * due, compares the result to the current list by product id order and, on a change or a forced
 * continue-watching update, stores the new titles and clears the cached packshots on the UI thread
 * so the adapter rebuilds them. The nested view holder binds the view model, attaches a fresh
 * CarouselAdapter and restores the scroll or focus position from the adapter parameters.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.BaseSession;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core.data.PageItems.Carousel;
import com.obratia.core.data.PageItems.CarouselItem;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.ProductDetails;
import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.adapters.PageAdapter2;
import com.obratia.core_ui_page.utility.PageItemUtils;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.FeaturedPackshotCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotLinkViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.networking.data.Product;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * View model for a carousel or a list of packshots.
 */
public class CarouselPlaylistViewModel extends BasePlaylistViewModel {
    protected String carouselTitle;
    protected String caption;
    protected Drawable icon;
    protected String actionLabel;
    /**
     * Starts as DEFAULT and is replaced in the constructor by the carousel item's mode; it drives
     * refresh timing, landscape layout and packshot focus for continue-watching rows.
     */
    protected ItemListPageItem.ListMode playlistType = ItemListPageItem.ListMode.DEFAULT;

    public CarouselPlaylistViewModel(CarouselItem carouselItem, Page parentPage, int position) {
        super(carouselItem, parentPage, position);
        carouselTitle = carouselItem.getTitle();
        caption = carouselItem.getSubtitle();
        playlistType = carouselItem.getMode();
        actionLabel = carouselItem.getTargetUrl();
        icon = carouselItem.getIcon();

        if (playlistType == ItemListPageItem.ListMode.CONTINUE_WATCHING) {
            // Continue-watching rows take their orientation from page settings, overriding the
            // landscape flag read by the base constructor.
            horizontal = PageRegistry.getSettings().isContinueWatchingLandscape();
        }

        notifyPropertyChanged(PageResourceIds.of);
        notifyPropertyChanged(PageResourceIds.Oc);
        notifyPropertyChanged(PageResourceIds.Z5);
    }

    private boolean isContinueWatching() {
        return playlistType == ItemListPageItem.ListMode.CONTINUE_WATCHING;
    }

    @Override
    public boolean isFeatureEnabled() {
        return ServiceLocator.getInstance().getRequestManager().supportsFeature();
    }

    /**
     * @return the carousel title
     */
    public String getTitle() {
        return carouselTitle;
    }

    /**
     * @return the carousel caption
     */
    public String getCaption() {
        return caption;
    }

    @Override
    public void onScrolled(PageAdapter2 pageAdapter, long startTime) {
        // Non-continue-watching rows with a header refresh on every call; continue-watching rows
        // refresh only when the scroll start time is later than the last refresh, and the creation
        // time is reset first so the next scroll must come after this one.
        if (shouldRefresh(startTime > getCreationTime())) {
            setCreationTime(System.currentTimeMillis());

            // The creation time is already reset, so a non-carousel item still waits for a later
            // scroll before it is checked again.
            if (!(item instanceof CarouselItem)) {
                return;
            }
            // Captured before the asynchronous query so the callback compares against and
            // refreshes the row as it was when the query started; indexOf returns -1 if this view
            // model is no longer in the adapter.
            int adapterPosition = pageAdapter.getItems().indexOf(this);
            ArrayList<MediaTitle> orig = getItems();
            AtomicBoolean forceUpdateList = new AtomicBoolean(false);
            // For continue-watching rows the view model is enabled and the item disabled until the
            // query answers, and the list update is forced even if the titles come back unchanged.
            if (((CarouselItem) item).getMode() == ItemListPageItem.ListMode.CONTINUE_WATCHING) {
                setEnabled(true);
                item.setEnabled(false);
                pageAdapter.notifyItemChanged(adapterPosition);
                forceUpdateList.set(true);
            }
            PageRegistry.getCore().getAppSession().queryItems((CarouselItem) item, new BaseSession.Callback<ArrayList<MediaTitle>>() {
                private boolean isEligibleMovie(MediaTitle t) {
                    return Product.ItemType.MOVIE.equals(t.getKind()) && hasNoProgress(t);
                }

                private void refreshAdapter(PageAdapter2 pageAdapter, int adapterPosition) {
                    CarouselPlaylistViewModel.this.clearCarouselItems();
                    pageAdapter.refreshItems(pageAdapter.getContext());
                    pageAdapter.notifyItemChanged(adapterPosition);
                }

                @Override
                public void onSuccess(ArrayList<MediaTitle> data, BaseSession.RequestKind requestInfo) {
                    if (item instanceof CarouselItem && item.getType().equals(ItemListPageItem.ListMode.CONTINUE_WATCHING)) {
                        // Drops movies with no watch progress from continue-watching results
                        // before comparing, so they never reach the row.
                        data.removeIf(this::isEligibleMovie);
                    }
                    // Changed when there was no previous list, the sizes differ, or any position
                    // holds a different product id, e.g. old ids [5, 7] and new ids [5, 8] count
                    // as changed, while the same ids in the same order do not.
                    boolean isChanged = orig == null || orig.size() != data.size();
                    if (!isChanged) {
                        for (int i = 0; i < orig.size(); i++) {
                            if (orig.get(i).getProductId() != data.get(i).getProductId()) {
                                isChanged = true;
                                break;
                            }
                        }
                    }
                    // The enabled states are swapped back before the early return, so they are
                    // restored whether or not the list changed.
                    item.setEnabled(true);
                    CarouselPlaylistViewModel.this.setEnabled(false);
                    // Only update when the list changed or an update was forced.
                    if (!isChanged && !forceUpdateList.get()) {
                        return;
                    }
                    ((CarouselItem) item).setItems(data);
                    CarouselPlaylistViewModel.this.setItems(data);
                    // Clearing the cached packshots on the UI thread makes the next
                    // getCarouselItems call rebuild them from the new titles before the adapter
                    // redraws this row.
                    pageAdapter.runOnUiThread(() -> refreshAdapter(pageAdapter, adapterPosition));
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String description, int code, Exception exception, BaseSession.RequestKind requestInfo) {

                }
            });
        }
    }

    /**
     * @return a drawable icon of the carousel title
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * @return the label of the action defined for this carousel
     */
    public String getActionLabel() {
        return actionLabel;
    }

    /**
     * @return whether the carousel can display details in the background of a platform player
     */
    @Bindable
    public boolean isShowingDetails() {
        // The three display checks share canPlayInline and split on the item type and orientation,
        // so at most one of them is true at a time.
        return canPlayInline() && item instanceof Carousel;
    }

    /**
     * @return whether the current playlist can be played
     */
    public boolean canPlayItem() {
        // Play-all is offered only when the setting allows it and the header is hidden.
        return isPlayAllEnabled() && !isShowHeader();
    }

    @Override
    public void onResume() {
        selectedIndex = 0;
    }

    public boolean isPlayAllEnabled() {
        return PageRegistry.getSettings().isPlayAllEnabled();
    }

    @Override
    public void onPause() {
        // Keeps the last index of the title list when paused; no list gives 0, while an empty list
        // gives -1.
        selectedIndex = getItems() == null ? 0 : getItems().size() - 1;
    }

    /**
     * @return whether the carousel can play a landscape packshot in the background
     */
    @Bindable
    public boolean isShowingWithoutDetails() {
        return canPlayInline() && isHorizontal() && !(item instanceof Carousel);
    }

    /**
     * @return whether the carousel can play a portrait packshot in the background without the details.
     */
    @Bindable
    public boolean isShowingSimpleDetails() {
        return canPlayInline() && !isHorizontal() && !(item instanceof Carousel);
    }

    /**
     * Checks if there is a description to show for this carousel.
     *
     * @return whether there is any description to show
     */
    public boolean hasDescription() {
        // This reads the inherited `title` field, which setCarouselTitle does not change.
        return !Utility.isBlankOrNull(title);
    }

    /**
     * Called when an item from this carousel is clicked
     *
     * @param v
     */
    public void onItemClicked(View v) {
        if (canPlayItem()) {
            PageRegistry.getCore().onPlayerEvent((ItemListPageItem) getItem(), subtitle, contentDescription);
        }
    }

    /**
     * Checks whether the given title has no watch progress
     *
     * @param t
     * @return
     */
    public boolean hasNoProgress(MediaTitle t) {
        // Locally stored progress takes precedence over the title's timestamp; either value of 0
        // means no progress.
        if (!ServiceLocator.getInstance().getSettingsStore().hasLocalProgress(t.getProductId())) {
            return t.getTimestamp() == 0;
        } else {
            return ServiceLocator.getInstance().getSettingsStore().getLocalProgress(t.getProductId()) == 0;
        }
    }

    /**
     * Sets the carousel title
     *
     * @param carouselTitle
     */
    public void setCarouselTitle(String carouselTitle) {
        this.carouselTitle = carouselTitle;
        notifyChange();
    }

    /**
     * Sets the carousel caption
     *
     * @param caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
        notifyChange();
    }

    /**
     * Sets the drawable icon of the carousel title
     *
     * @param icon
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
        notifyChange();
    }

    /**
     * Sets the label of the action defined for this carousel
     *
     * @param actionLabel
     */
    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
        notifyChange();
    }

    /**
     * Checks whether the carousel needs to be refreshed
     *
     * @param haveTimeElapsed
     * @return
     */
    protected boolean shouldRefresh(boolean haveTimeElapsed) {
        return isShowHeader() && (playlistType != ItemListPageItem.ListMode.CONTINUE_WATCHING || haveTimeElapsed);
    }

    @Override
    public ArrayList<PackshotViewModel> getCarouselItems(Context context, View focusView, String title) {
        // A non-empty cached list is returned as is, so the arguments are ignored until
        // clearCarouselItems empties it.
        if ((carouselItems != null && !carouselItems.isEmpty())) {
            return carouselItems;
        }
        int itemLimit = PageRegistry.getSettings().getCarouselItemLimit();
        boolean useSeeMore = PageRegistry.getSettings().isSeeMoreEnabled();
        ArrayList<PackshotViewModel> toReturn = new ArrayList<>();
        if (getItems() == null) {
            // With no titles and no page state an empty list is returned without being cached, so
            // the next call tries again.
            if (getItem() == null || getItem().getPageState() == null) {
                return toReturn;
            }
        }
        // Rows that are not limited, such as continue-watching rows, show every item and never get
        // a see-more entry.
        if (!isVisibleInList()) {
            itemLimit = Integer.MAX_VALUE;
            useSeeMore = false;
        }
        if (item.getPageState() != null) {
            // Page-state product links come first and count toward the same limit as the media
            // titles that follow.
            for (ProductDetails productDetails : item.getPageState().getItems()) {
                toReturn.add(new PackshotLinkViewModel(context, productDetails, page, toReturn.size()));
                if (toReturn.size() >= itemLimit) {
                    break;
                }
            }
        }
        if (getItems() != null) {
            // The loop variable shadows the item field, so the carousel item itself is reached as
            // this.item inside the loop.
            for (MediaTitle item : getItems()) {
                PackshotViewModel carouselItemViewModel;
                // The packshot type is chosen in order: offering, then landscape, then grid, then
                // the standard packshot.
                if (item instanceof Offering) {
                    boolean isO2Banner = false;
                    if (this.item instanceof Carousel) {
                        isO2Banner = ((Carousel) this.item).isLinkHidden();
                    }
                    carouselItemViewModel = new VamCarouselItemViewModel((Offering) item, page, toReturn.size(), this, title, isO2Banner);
                    // One offering with the offering limit setting off lifts the cap for the rest
                    // of the list and suppresses the see-more entry.
                    if (!PageRegistry.getSettings().limitOfferingCarousels()) {
                        itemLimit = Integer.MAX_VALUE;
                        useSeeMore = false;
                    }
                } else if (isHorizontal()) {
                    carouselItemViewModel = new LandscapePackshotViewModel(item, page, toReturn.size(), ((CarouselItem) getItem()).getMode() == ItemListPageItem.ListMode.CONTINUE_WATCHING);
                } else if (isGrid()) {
                    carouselItemViewModel = new FeaturedPackshotCarouselItemViewModel(item, page, toReturn.size());
                } else {
                    carouselItemViewModel = new CarouselPackshotItemViewModel(item, page, toReturn.size(), ((CarouselItem) getItem()).getMode() == ItemListPageItem.ListMode.CONTINUE_WATCHING && Product.ItemType.MOVIE.equals(item.getKind()));
                    ((CarouselPackshotItemViewModel) carouselItemViewModel).setFocused(playlistType == ItemListPageItem.ListMode.CONTINUE_WATCHING);
                }
                if (PageRegistry.getSettings().isShowBadges()) {
                    carouselItemViewModel.navigate(PageItemUtils.getBadgeType(item.getFlags()), context);
                }
                // Packshots are made non-clickable when either the row description or the page key
                // is on the configured non-clickable lists.
                if (PageRegistry.getSettings().getNonClickableDescriptions().contains(getDescription()) || PageRegistry.getSettings().getNonClickablePageKeys().contains(getPage().getPageKey())) {
                    carouselItemViewModel.setClickable(false);
                }
                toReturn.add(carouselItemViewModel);
                if (toReturn.size() >= itemLimit) {
                    break;
                }
            }

            for (PackshotViewModel carouselItem : toReturn) {
                // Outside the loop item again names the field, so each packshot receives the
                // carousel item, and only the first one gets the focus view.
                carouselItem.setPageItem(item);
                if (carouselItem == toReturn.get(0)) {
                    carouselItem.setFocusView(focusView);
                }
                if (shouldDisplay()) {
                    carouselItem.setTitle(title);
                }
                if (PageRegistry.getCore().getAppSession() != null && carouselItem instanceof CarouselPackshotItemViewModel) {
                    CarouselPackshotItemViewModel packshotItemViewModel = (CarouselPackshotItemViewModel) carouselItem;
                    // Metadata is loaded only for standard packshots that ask for it and only when
                    // an app session exists.
                    if (packshotItemViewModel.isUpdateOnLoad()) {
                        packshotItemViewModel.loadMetadata();
                    }
                }
            }

            // Reaching the limit adds one see-more entry after the last packshot, e.g. a limit of
            // 10 with 15 titles gives 10 packshots plus see-more, 11 in total; it takes its mode
            // from that last packshot.
            if (toReturn.size() >= itemLimit) {
                if (useSeeMore) {
                    SeeMoreCarouselItemViewModel seeMoreCarouselItemViewModel = new SeeMoreCarouselItemViewModel(page, toReturn.size());
                    seeMoreCarouselItemViewModel.bindFrom(this);
                    seeMoreCarouselItemViewModel.updateMode(toReturn.get(toReturn.size() - 1));
                    seeMoreCarouselItemViewModel.setSeeMoreTitle(PageRegistry.getCore().getStringResources().get(StringResources.StringKey.carousel_see_more));
                    toReturn.add(seeMoreCarouselItemViewModel);
                }
            }
        }
        // Caching here also starts the availability lookup from the base class when that setting
        // is enabled.
        setCarouselItems(toReturn);
        return toReturn;
    }

    public static class CarouselPlaylistViewHolder extends ViewModelHolder {
        private final ViewDataBinding binding;
        private CarouselAdapter adapter;
        /**
         * Title of the packshot to focus when the saved scroll position is restored; null means
         * only the saved position is used.
         */
        private String focusKey;

        public CarouselPlaylistViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(@NonNull AdapterParams params) {
            PageItemViewModel viewModel = params.getViewModel();
            if (viewModel instanceof CarouselPlaylistViewModel) {
                CarouselPlaylistViewModel playlistViewModel = ((CarouselPlaylistViewModel) viewModel);
                binding.setVariable(BindingIds.viewModel, playlistViewModel);
                binding.executePendingBindings();
                // A new adapter is created on every bind, replacing the one used by
                // focusSavedItem.
                adapter = CarouselAdapter.create(params);

                View bindingRoot = binding.getRoot();
                if (bindingRoot == null) {
                    return;
                }

                RecyclerView verticalGrid = bindingRoot.findViewById(R.id.z2);
                HorizontalGridView horizontalGrid = bindingRoot.findViewById(R.id.ln);

                // A vertical grid takes precedence when the layout contains both grids.
                if (verticalGrid != null) {
                    // Replaces the sentinel bottom padding with 0 in the shared params, so the
                    // scroll below and later readers of the params see 0.
                    if (params.getPaddingBottom() == Integer.MIN_VALUE) {
                        params.setPaddingBottom(0);
                    }
                    verticalGrid.setAdapter(adapter);
                    RecyclerView.LayoutManager layoutManager = verticalGrid.getLayoutManager();
                    if (params.getSpanCount() == params.getPaddingTop() && layoutManager != null) {
                        layoutManager.scrollToPosition(params.getPaddingBottom());
                    }
                } else if (horizontalGrid != null) {
                    horizontalGrid.setAdapter(adapter);
                    // When span count and top padding differ, or bottom padding holds the
                    // sentinel, the view model's selected index is used instead of the saved
                    // position.
                    if (params.getSpanCount() != params.getPaddingTop() || params.getPaddingBottom() == Integer.MIN_VALUE) {
                        horizontalGrid.scrollToPosition(playlistViewModel.getSelectedIndex());
                    } else {
                        if (focusKey != null) { // Here we want to force show focus on the selected item
                            int pos = params.getPaddingBottom();
                            // Posting defers the search until the grid has processed its pending
                            // layout, so the adapter's items are in place.
                            horizontalGrid.post(() -> focusSavedItem(horizontalGrid, pos));
                        } else {
                            horizontalGrid.scrollToPosition(params.getPaddingBottom());
                        }
                    }
                }
            } else {
                logInvalidModel(CarouselPlaylistViewHolder.class.getSimpleName(), viewModel.getClass().getSimpleName());
            }
        }

        /**
         * Scrolls to the first standard packshot whose metadata title equals the focus key,
         * falling back to the saved position; it is only posted when focusKey is non-null.
         */
        private void focusSavedItem(HorizontalGridView hGrid, int pos) {
            // Find matching position based on item key and fall back to saved position (null safe string check)
            ArrayList<PackshotViewModel> packshotViewModels = adapter.getItems();
            for (int i = 0; i < packshotViewModels.size(); i++) {
                PackshotViewModel packshotViewModel = packshotViewModels.get(i);
                if (packshotViewModel instanceof CarouselPackshotItemViewModel) {
                    CarouselPackshotItemViewModel carouselPackshotItemViewModel = (CarouselPackshotItemViewModel) packshotViewModel;
                    if (carouselPackshotItemViewModel.getMetadata() != null && focusKey.equals(carouselPackshotItemViewModel.getMetadata().getTitle())) {
                        hGrid.requestFocus();
                        hGrid.scrollToPosition(i);
                        return;
                    }
                }
            }
            hGrid.requestFocus();
            hGrid.scrollToPosition(pos);
        }

        public void setFocusKey(String key) {
            this.focusKey = key;
        }
    }
}
