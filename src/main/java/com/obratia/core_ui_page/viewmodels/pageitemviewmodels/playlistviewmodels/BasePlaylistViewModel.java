/*
 * Holds the shared state of a page item that shows a row of packshots: the media titles from an
 * ItemListPageItem, the packshot view models built from them, and header, reorder and layout flags
 * read once in the constructor. Subclasses build the packshot list and hand it to
 * setCarouselItems, which caches it and, when availability lookup is enabled, asks the app session
 * for grouped availability and attaches each returned offer to the packshot with the matching
 * product id. Selection flows from onSelectionChanged into the selected packshot's
 * submitItemState, whose callback may also submit the previous packshot before the caller's
 * SelectionCallback receives the PageSettings, with spoken titles queued, cancelled or marked
 * pending along the way.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels;

import android.app.Activity;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.CarouselItem;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BasePlaylistViewModel extends PageItemViewModel {
    protected ArrayList<MediaTitle> items;
    protected ArrayList<PackshotViewModel> carouselItems;
    protected String carouselSubtitle;
    ItemListPageItem pageItem;
    /**
     * Tracks whether this row was selected on the last onSelectionChanged call, so the row title
     * is spoken only when focus first enters the row.
     */
    boolean focused = false;
    protected boolean showHeader;
    protected boolean reorderable;
    protected boolean horizontal;
    protected boolean grid;

    public BasePlaylistViewModel(ItemListPageItem pageItem, Page page, int position) {
        super(pageItem, page, position);
        this.pageItem = pageItem;
        // setItems also fires notifyChange, so observers are notified while the object is still
        // being constructed.
        setItems(pageItem.getItems());
        showHeader = pageItem.isSpecial();
        reorderable = pageItem.hasValidPagination();

        // Only carousel items carry the landscape and featured flags; for any other item type
        // horizontal and grid keep their default of false.
        if (pageItem instanceof CarouselItem) {
            CarouselItem carouselItem = (CarouselItem) pageItem;
            horizontal = carouselItem.isLandscape();
            grid = carouselItem.isPackshotFeatured();
        }
    }

    /**
     * Clears all packshot view models of this carousel.
     */
    public void clearCarouselItems() {
        // Clears the list in place, so any holder of the same list object, including the
        // availability callback that reads the field later, sees it empty; a non-empty check in a
        // subclass's getCarouselItems then makes it rebuild.
        if (carouselItems != null) {
            carouselItems.clear();
        }
    }

    /**
     * @return list of media titles corresponding to this carousel
     */
    public ArrayList<MediaTitle> getItems() {
        return items;
    }

    /**
     * @return list of packshot view models in this carousel.
     */
    public ArrayList<PackshotViewModel> getCarouselItems() {
        return carouselItems;
    }

    /**
     * @return the subtitle of this carousel.
     */
    public String getSubtitle() {
        return carouselSubtitle;
    }

    /**
     * @return whether to show the title and icon or not.
     */
    public boolean isShowHeader() {
        return showHeader;
    }

    /**
     * @return whether to show packshots in a grid.
     */
    public boolean isGrid() {
        return grid;
    }

    /**
     * @return whether to show packshots in a horizontal orientation.
     */
    public boolean isHorizontal() {
        return horizontal;
    }

    /**
     * Sets the list of media titles shown in this carousel
     *
     * @param items
     */
    public void setItems(ArrayList<MediaTitle> items) {
        this.items = items;
        notifyChange();
    }

    /**
     * Sets the list of packshot view models in this carousel.
     *
     * @param carouselItems
     */
    public void setCarouselItems(ArrayList<PackshotViewModel> carouselItems) {
        this.carouselItems = carouselItems;
        // The lookup runs only for CarouselPackshotItemViewModel entries with a non-null title;
        // other packshot types are skipped and get no offer.
        if (PageRegistry.getSettings().isAvailabilityLookupEnabled()) {
            ArrayList<MediaTitle> newItems = new ArrayList<>();

            this.carouselItems.forEach((item) -> {
                if (item instanceof CarouselPackshotItemViewModel) {
                    CarouselPackshotItemViewModel carouselPackshotItem = (CarouselPackshotItemViewModel) item;
                    MediaTitle newItem = carouselPackshotItem.getPackshotItem();
                    if (newItem != null) {
                        newItems.add(newItem);
                    }
                }
            });

            // The request is asynchronous, so the notifyChange at the end of this method fires
            // before any offer is applied.
            ServiceLocator.getInstance().getAppSession().fetchGrouped(newItems, new BaseSession.Callback<ArrayList<ContentDetails.Availability2>>() {
                // Maps both the metadata product id and, when positive, the title's own product id
                // to the same view model, so an availability can match either id; if two packshots
                // share an id, the later one in the list wins.
                private void indexByItem(HashMap<Integer, PackshotViewModel> availabilityMap, PackshotViewModel packshotItem) {
                    if (packshotItem instanceof CarouselPackshotItemViewModel) {
                        CarouselPackshotItemViewModel packshotViewModel = (CarouselPackshotItemViewModel) packshotItem;
                        MediaTitle item = packshotViewModel.getPackshotItem();
                        if (item != null) {
                            if (item.getMetadata() != null) {
                                availabilityMap.put(item.getMetadata().getProductId(), packshotViewModel);
                            }
                            if (item.getProductId() > 0) {
                                availabilityMap.put(item.getProductId(), packshotViewModel);
                            }
                        }
                    }
                }

                private void applyAvailability(HashMap<Integer, PackshotViewModel> availabilityMap, ContentDetails.Availability2 availability) {
                    // Availabilities whose content id matches no indexed packshot are ignored.
                    PackshotViewModel item = availabilityMap.get(availability.getContentId());
                    if (item != null) {
                        ((CarouselPackshotItemViewModel) item).setOffer(availability);
                    }
                }

                @Override
                public void onSuccess(ArrayList<ContentDetails.Availability2> data, BaseSession.RequestKind requestInfo) {
                    HashMap<Integer, PackshotViewModel> availabilityMap = new HashMap<>();
                    // Reads the field at callback time rather than the list passed in, so if the
                    // packshots were replaced or cleared meanwhile, offers go to the current list.
                    BasePlaylistViewModel.this.carouselItems.forEach((item) -> indexByItem(availabilityMap, item));
                    data.forEach((availability) -> applyAvailability(availabilityMap, availability));
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String description, int code, Exception exception, BaseSession.RequestKind requestInfo) {

                }
            });
        }
        notifyChange();
    }

    /**
     * Sets whether to show the header or not.
     *
     * @param showHeader
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * Sets whether to display packshots horizontally.
     *
     * @param horizontal
     */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * Sets the carousel subtitle
     *
     * @param carouselSubtitle
     */
    public void setCarouselSubtitle(String carouselSubtitle) {
        this.carouselSubtitle = carouselSubtitle;
        notifyChange();
    }

    /**
     * Checks whether this carousel is limited in size and may end with a "see more" item.
     *
     * @return
     */
    public boolean isVisibleInList() {
        // False for continue-watching rows; otherwise true unless the library limit setting is off
        // and the title contains "my library" in any case, e.g. "My Library Picks" with the
        // setting off gives false, which lets subclasses drop the item limit and the see-more
        // entry.
        return pageItem.getMode() != ItemListPageItem.ListMode.CONTINUE_WATCHING && (PageRegistry.getSettings().limitLibraryCarousels() || pageItem.getTitle() == null || !pageItem.getTitle().toLowerCase().contains("my library"));
    }

    @Override
    public void onItemClicked(Activity activity, int position, SelectionCallback callback) {
        // Assumes the packshot list has been built and that position indexes into it.
        if (carouselItems.get(position).isClickable()) {
            carouselItems.get(position).openPage();
        }
    }

    @Override
    public void releasePlayer() {
        //run any pending actions on the carousel view models, if there are any.
        if (carouselItems != null) {
            // Pending packshot actions run before the parent releases the player.
            for (PackshotViewModel carouselItem : carouselItems) {
                carouselItem.runPendingActions();
            }
        }
        super.releasePlayer();
    }

    @Override
    public void onSelectionChanged(boolean selected, int position, SelectionCallback callback) {
        super.onSelectionChanged(selected, position, callback);

        boolean wasFocused = focused;
        focused = selected;

        if (carouselItems == null) {
            return;
        }

        if (selected) {
            int utteranceId = TextToSpeechHelper.getUtteranceId();
            // Speaks the row title only on the transition from unfocused to selected, not on each
            // move within the row.
            if (!wasFocused) {
                TextToSpeechHelper.speakIfPending(utteranceId, getDisplayTitle());
            }

            // A position outside the built list only updates the focus flag; no item state is
            // submitted and the callback is not called.
            if (position < carouselItems.size()) {
                carouselItems.get(position).submitItemState(selected, false, (pageSettings) -> loadPreviousOrComplete(position, utteranceId, selected, callback, pageSettings));
            }
        }
    }

    private void loadPreviousOrComplete(int position, int utteranceId, boolean selected, SelectionCallback callback, PageSettings pageSettings) {
        // In MIMIC_PREVIOUS mode the settings returned for the previous packshot are used, e.g.
        // position 3 submits item 2 and completes with its settings; at position 0 there is no
        // previous item, so the first item's settings are returned.
        if (pageSettings.getConfig().getUpdateMode() == PageConfig.UpdateMode.MIMIC_PREVIOUS) {
            int nextPosition = position - 1;
            if (nextPosition >= 0) {
                // The pending utterance is cancelled before the second submit, then marked pending
                // again in completeLoad once loading ends.
                TextToSpeechHelper.cancelPending(utteranceId);
                carouselItems.get(nextPosition).submitItemState(selected, false, (ps) -> completeLoad(utteranceId, callback, ps));
                return;
            }
        }
        completeLoad(utteranceId, callback, pageSettings);
    }

    private static void completeLoad(int utteranceId, SelectionCallback callback, PageSettings toReturn) {
        // Marks the utterance pending before the callback runs, so whatever the callback triggers
        // can speak it via speakIfPending.
        TextToSpeechHelper.markPending(utteranceId);
        callback.onSelected(toReturn);
    }
}
