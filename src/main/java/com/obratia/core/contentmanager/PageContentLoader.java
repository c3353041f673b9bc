/*
 * Turns page content descriptions into PageItem objects and then fills them from ContentRepository
 * requests. createItems maps each entry's template to a concrete item and links every item to the
 * full list. loadItem later dispatches one item to the loader for its kind: custom lists, paged
 * item lists, vertical grids, or related products when the item has a page state. Results are
 * written into the items themselves, and the callbacks mainly signal completion. Banner items also
 * get their navigation id rewritten by background lookups in resolveTrailerId.
 */
package com.obratia.core.contentmanager;

import android.util.Pair;

import com.obratia.core.BaseSession;
import com.obratia.core.DataSource2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core.data.ProductDetails;
import com.obratia.core.data.PageItems.BannerItem;
import com.obratia.core.data.PageItems.CarouselItem;
import com.obratia.core.data.PageItems.Carousel;
import com.obratia.core.data.PageItems.CollectionBannerItem;
import com.obratia.core.data.PageItems.HeroItem;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.PartnerBannerItem;
import com.obratia.core.data.PageItems.PremiumTitleItem;
import com.obratia.core.data.PageItems.QuickLinkCarousel;
import com.obratia.core.data.PageItems.SeriesBannerCollection;
import com.obratia.core.data.PageItems.ServicePreview;
import com.obratia.core.data.PageItems.VamSingleCarousel;
import com.obratia.core.data.PageItems.VerticalGridPlaylist;
import com.obratia.core.data.PageItems.VerticalGridRow;
import com.obratia.core.data.PageItems.AdditionalInfoBoxItem;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.ContentDetails;
import com.obratia.networking.data.Product;
import com.obratia.networking.data.catalog.CatalogItem;
import com.obratia.networking.requests.ListRequest;

import java.util.ArrayList;
import java.util.List;

public class PageContentLoader {
    private final String tag = PageContentLoader.class.getSimpleName();
    private static final int DEFAULT_PAGE_SIZE = 3;
    private final String unrecognizedItemMessage = "Error, unrecognized page item with category template %s, ignoring.";
    private final String logTag;
    private final String unexpectedCustomListMessage = "Error: Unexpected custom list type returned with value: ";
    private final String unexpectedCategoryMessage = "Error: Unexpected category template type with value: ";
    /**
     * Source of every network lookup in this class; the loaders deliver their results through
     * callbacks rather than return values.
     */
    private ContentRepository requestManager;
    /**
     * Passed to each new item's applyResponse in createItems; the two-argument constructor leaves
     * it null.
     */
    private BaseSession cache = null;
    /**
     * Gives createItems the default carousel offset (page index), the continue-watching offset
     * (page total) and the number of items per row for vertical grids (page count).
     */
    private DataSource2.PageState layoutConfig;

    private final int pageLimit = 4;

    public PageContentLoader(ContentRepository requestManager, DataSource2.PageState layoutConfig) {
        this(requestManager, null, layoutConfig);
    }

    public PageContentLoader(ContentRepository requestManager, BaseSession cache, DataSource2.PageState layoutConfig) {
        logTag = PageContentLoader.class.getSimpleName();
        this.requestManager = requestManager;
        this.cache = cache;
        this.layoutConfig = layoutConfig;
    }

    /**
     * Runs synchronously. Entries whose note maps to no handled template are logged and dropped;
     * the rest are built in input order, filled with applyResponse and handed to
     * callback.onSuccess with PAGE_REQUEST. An empty details list yields an empty result list.
     */
    public void createItems(List<ContentDetails> details, BaseSession.Callback<ArrayList<PageItem>> callback) {
        ArrayList<PageItem> items = new ArrayList<>();

        for (ContentDetails item : details) {
            int offset = layoutConfig.getPageIndex();
            PageItem toAdd;
            switch (PageItem.TemplateType.getType(item.getNote())) {
                case CONTINUE_WATCHING:
                    // There is no break here, so continue-watching falls through to the plain
                    // carousel case: it gets the same CarouselItem, but with the page total as its
                    // offset instead of the page index.
                    offset = layoutConfig.getPageTotal();
                case WATCH_LIST:
                case LANDSCAPE:
                case STANDARD:
                case STANDARD_QUICK_LINK:
                case PACKSHOT_FEATURED:
                    CarouselItem carousel = new CarouselItem();
                    carousel.setOffset(offset);
                    toAdd = carousel;
                    break;
                case VAM:
                    toAdd = new Carousel();
                    break;
                case VAM_SINGLE:
                    toAdd = new VamSingleCarousel();
                    break;
                case FEATURE_TEMPLATE:
                    toAdd = new HeroItem();
                    break;
                case LANDSCAPE_FEATURE:
                    CarouselItem carouselItem = new CarouselItem();
                    carouselItem.setFeatured(true);
                    carouselItem.setOffset(offset);
                    toAdd = carouselItem;
                    break;
                case NORMAL_BANNER:
                    toAdd = new BannerItem();
                    break;
                case PARTNER_BANNER:
                    toAdd = new PartnerBannerItem(3);
                    break;
                case VERTICAL_GRID:
                    VerticalGridPlaylist playlist = new VerticalGridPlaylist();
                    // Rows hold as many items as the page count; the downloads variant below does
                    // the same and also marks the grid downloadable.
                    playlist.setItemsPerRow(layoutConfig.getPageCount());
                    toAdd = playlist;
                    break;
                case VERTICAL_GRID_DOWNLOADS:
                    VerticalGridPlaylist playlist2 = new VerticalGridPlaylist();
                    playlist2.setItemsPerRow(layoutConfig.getPageCount());
                    playlist2.setDownloadable(true);
                    toAdd = playlist2;
                    break;
                case UNPARSED_SERIES_BANNER:
                    toAdd = new SeriesBannerCollection();
                    break;
                case COLLECTION_BANNER:
                    toAdd = new CollectionBannerItem(4);
                    break;
                case QUICK_LINK_CAROUSEL:
                    toAdd = new QuickLinkCarousel();
                    break;
                case PREMIUM_TITLE:
                    toAdd = new PremiumTitleItem();
                    break;
                case ADDITIONAL_INFO_BOX:
                    toAdd = new AdditionalInfoBoxItem();
                    break;
                case SERVICE_PREVIEW:
                    toAdd = new ServicePreview();
                break;
                default:
                    Logger2.logError(logTag, unexpectedCategoryMessage + item.getNote());
                    // continue skips applyResponse and items.add, so an unknown template leaves no
                    // placeholder in the result.
                    continue;
            }

            toAdd.applyResponse(item, cache);
            items.add(toAdd);
        }
        // Linking runs after the loop so each item receives the complete list, including itself,
        // rather than a partial one.
        for (PageItem item : items) {
            item.setChildren(items);
        }
        callback.onSuccess(items, BaseSession.RequestKind.PAGE_REQUEST);
    }

    /**
     * Fetches products related to the item's index. For each product of kind ParentProduct it also
     * fetches that product's title to attach as its parent item. When the gate completes, the
     * products become the items of the item's page state and callback gets null with the caller's
     * request kind. An empty product list goes straight to callback and leaves the page state
     * untouched.
     */
    public void loadChildren(PageItem item, BaseSession.RequestKind requestKind, BaseSession.Callback callback) {
        requestManager.fetchRelated(item.getIndex(), new BaseSession.Callback<ArrayList<ProductDetails>>() {

            @Override
            public void onSuccess(ArrayList<ProductDetails> products, BaseSession.RequestKind localRequestKind) {
                if (products.isEmpty()) {
                    callback.onSuccess(products, requestKind);
                    return;
                }
                BaseSession.CompletionGate gate = new BaseSession.CompletionGate() {
                    @Override
                    public void onComplete() {
                        item.getPageState().setItems(products);
                        callback.onSuccess(null, requestKind);
                    }
                };
                for (ProductDetails product : products) {
                    // Only ParentProduct entries add a pending lookup; products of other kinds are
                    // kept as they are.
                    if (product.getKind().equals("ParentProduct")) {
                        gate.expectOne();
                        requestManager.fetchTitle(product.getRank(), new BaseSession.Callback<com.obratia.core.data.ContentDetails>() {
                            @Override
                            public void onSuccess(com.obratia.core.data.ContentDetails contentDetails, BaseSession.RequestKind localRequestKind) {
                                product.setParentItem(new MediaTitle(contentDetails));
                                gate.recordResult(true);
                            }

                            @Override
                            public void onProgress(com.obratia.core.data.ContentDetails contentDetails, BaseSession.RequestKind localRequestKind) {

                            }

                            @Override
                            public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind localRequestKind) {
                                // A failed lookup records false and leaves that product's parent
                                // item unset.
                                gate.recordResult(false);
                            }
                        });
                    }
                }
                // markDone follows the loop, so every expectOne for this product list is
                // registered before it is called.
                gate.markDone();
            }

            @Override
            public void onProgress(ArrayList<ProductDetails> products, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind localRequestKind) {
                // Errors from the related-products fetch pass through with the repository's
                // request kind, not the one given to loadChildren.
                callback.onError(errorType, errorMessage, statusCode, e, localRequestKind);
            }
        });
    }

    /**
     * Loads the content of a page item and enables it once loading is done
     *
     * @param item        to fill
     * @param requestKind kind of request the load belongs to
     * @param callback    notified when the item has been loaded
     */
    public void loadItem(PageItem item, BaseSession.RequestKind requestKind, BaseSession.Callback<PageItem> callback) {
        // Wraps callback. On success it enables the item and reports the item itself, tagged
        // CATEGORIES_REQUEST whatever request kind came in. On error it enables the item and
        // forwards the error unchanged.
        BaseSession.Callback<PageItem> decounted = new BaseSession.Callback<PageItem>() {

            @Override
            public void onSuccess(PageItem recievedItem, BaseSession.RequestKind requestKind) {
                if (item != null)
                    item.setEnabled(true);
                callback.onSuccess(item, BaseSession.RequestKind.CATEGORIES_REQUEST);
            }

            @Override
            public void onProgress(PageItem item, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind) {
                item.setEnabled(true);
                callback.onError(errorType, errorMessage, statusCode, e, requestKind);
            }
        };
        boolean found = false;

        // List items without a page state go to the list loaders: a Carousel is loaded as a custom
        // list, and any other ItemListPageItem goes through loadItems.
        if (item instanceof ItemListPageItem && item.getPageState() == null) {
            found = true;
            if (item instanceof Carousel) {
                loadCustomList((Carousel) item, requestKind, decounted);
            } else
                loadItems((ItemListPageItem) item, requestKind, decounted);
        } else if (item instanceof PremiumTitleItem) {
            found = true;
            // Premium title items need no fetch, so the wrapper completes at once and enables the
            // item.
            decounted.onSuccess(item, requestKind);
        }

        // This is checked independently of the branches above: any item with a page state loads
        // its related products through loadChildren.
        if (item.getPageState() != null) {
            found = true;
            loadChildren(item, requestKind, decounted);
        }

        // Items of no handled kind are enabled and reported with a null result and the caller's
        // own request kind, bypassing the wrapper.
        if (!found) {
            item.setEnabled(true);
            callback.onSuccess(null, requestKind);
        }
    }

    /**
     * Loads up the items of a list page item
     *
     * @param item        to fill
     * @param requestKind kind of request the load belongs to
     * @param callback    notified when the items have been loaded
     */
    public void loadItems(ItemListPageItem item, BaseSession.RequestKind requestKind, BaseSession.Callback callback) {
        // Banner navigation lookups start here and update the banner through their own callbacks;
        // loading the list below does not wait for them.
        if(item instanceof BannerItem) {
            resolveTrailerId((BannerItem) item);
        }

        int offset = item.getOffset();
        if (item instanceof VerticalGridPlaylist) {
            VerticalGridPlaylist grid = (VerticalGridPlaylist) item;
            ArrayList<PageItem> rows = new ArrayList<>();
            // Rows are loaded from row 1 up to the grid's row count. Per-row completions are
            // ignored through noop, and the final completion stores the collected rows on the grid
            // and reports success.
            VerticalGridRow.loadRows(requestManager, rows, grid, 1, grid.getRowCount(), grid.getItemsPerRow(),
                    () -> noop(), () -> applyVerticalGridItems(grid, rows, callback, requestKind));
        } else {
            // Every other list item fetches one page from its link URL at the item's offset and
            // page size.
            requestManager.queryItemsPaged(item, item.getLinkUrl(), offset, item.getPageSize(), item.isSpecial(), new BaseSession.Callback<ArrayList<MediaTitle>>() {

                @Override
                public void onSuccess(ArrayList<MediaTitle> items, BaseSession.RequestKind localRequestKind) {
                    // Continue-watching carousels are filtered afterwards and may need a second
                    // page, so they finish in fillContinueWatching instead of here.
                    if (item instanceof CarouselItem && item.getMode() == ItemListPageItem.ListMode.CONTINUE_WATCHING)
                        fillContinueWatching((CarouselItem) item, items, requestKind, callback);
                    else {
                        item.setItems(items);
                        callback.onSuccess(null, requestKind);
                    }

                }

                @Override
                public void onProgress(ArrayList<MediaTitle> items, BaseSession.RequestKind requestKind) {

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String message, int statusCode, Exception e, BaseSession.RequestKind requestKind) {
                    callback.onError(errorType, message, statusCode, e, requestKind);
                }
            });
        }
    }


    /**
     * Loads the custom list referenced by the item
     */
    public void loadCustomList(Carousel item, BaseSession.RequestKind requestKind, BaseSession.Callback callback) {
        // The list is looked up by the carousel's getTitle5 value.
        requestManager.searchAll(item.getTitle5(), new BaseSession.Callback<ListRequest.ListResponse>() {

            @Override
            public void onSuccess(ListRequest.ListResponse data, BaseSession.RequestKind localRequestKind) {
                String listType = data.getListType();
                // A null or empty list type becomes an empty string, which matches no case and
                // falls into the default error branch.
                if (NetworkHelper.isNullOrEmptyString(listType))
                    listType = "";
                // Upper-casing makes the match case-insensitive, so vam and Vam are handled like
                // VAM.
                switch (listType.toUpperCase()) {
                    case "VAM":
                        ArrayList<CatalogItem> catalogList = data.getItems();
                        if (catalogList == null || catalogList.size() == 0) {
                            // An empty or missing VAM list is reported as NO_CONTENT with status
                            // -1, and the carousel's offerings are left unchanged.
                            callback.onError(BaseSession.ErrorType.NO_CONTENT, "No content returned", -1, null, requestKind);
                            return;
                        }
                        ArrayList<Offering> items = new ArrayList<>();
                        // Inside this loop, item is the CatalogItem; after it, item refers to the
                        // carousel again.
                        for (CatalogItem item : catalogList) {
                            items.add(new Offering(item));
                        }
                        // Each offering gets the carousel's pagination value as its usage; when
                        // the carousel has none, usage is not set.
                        if (item.getPagination() != null) {
                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).setUsage(item.getPagination());
                            }
                        }

                        item.setOfferings(items);
                        callback.onSuccess(null, requestKind);
                        break;
                    default:
                        Logger2.logError(logTag, unexpectedCustomListMessage + listType);
                        // Any other list type is logged with its value and reported as
                        // UNEXPECTED_RESPONSE_TYPE; the message sent to callback leaves out the
                        // value.
                        callback.onError(BaseSession.ErrorType.UNEXPECTED_RESPONSE_TYPE, unexpectedCustomListMessage, -1, null, requestKind);
                        break;
                }
            }

            @Override
            public void onProgress(ListRequest.ListResponse data, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String message, int statusCode, Exception e, BaseSession.RequestKind localRequestKind) {
                // This passes the caller's request kind rather than the repository's, unlike the
                // error paths in loadChildren and loadItems.
                callback.onError(errorType, message, statusCode, e, requestKind);
            }
        });
    }

    /**
     * Rewrites the banner's navigation id according to its navigation type, and each branch first
     * parses the current id as an int. Every outcome arrives asynchronously, and every failure
     * path leaves an empty id. Navigation types other than the four handled are left untouched.
     */
    public void resolveTrailerId(BannerItem bannerItem) {
        if (bannerItem.getNavigationType() == BannerItem.NavigationType.TRAILER) {
            int trailer = 0;
            try {
                trailer = Integer.parseInt(bannerItem.getNavigationId());
            } catch (NumberFormatException e) {
                Logger2.logException(e);
            }
            // The id is cleared before the fetch. The banner therefore has an empty id until the
            // trailer answers, and keeps it empty when parsing yields 0; a successful fetch
            // replaces it with the trailer URL.
            bannerItem.setNavigationId("");
            if (trailer != 0) {
                requestManager.fetchTrailer(trailer, new BaseSession.Callback<com.obratia.core.data.ContentDetails.Warning>() {

                    @Override
                    public void onSuccess(com.obratia.core.data.ContentDetails.Warning trailerDetails, BaseSession.RequestKind requestKind) {
                        bannerItem.setNavigationId(trailerDetails.getUrl());
                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind) {
                        bannerItem.setNavigationId("");
                    }
                });
            }
        } else if (bannerItem.getNavigationType() == BannerItem.NavigationType.ITEM_ID) {
            // A parse failure leaves 0 here, and that value is still sent to fetchTitle.
            // The original id is kept unless the fetch fails or returns no allowed ids.
            int navigation = 0;
            try {
                navigation = Integer.parseInt(bannerItem.getNavigationId());
            } catch (NumberFormatException e) {
                Logger2.logException(e);
            }
            requestManager.fetchTitle(navigation, new BaseSession.Callback<com.obratia.core.data.ContentDetails>() {

                @Override
                public void onSuccess(com.obratia.core.data.ContentDetails contentDetails, BaseSession.RequestKind requestKind) {
                    if (contentDetails.getTransactionTypes().size() == 0) {
                        bannerItem.setNavigationId("");
                    }
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind) {
                    bannerItem.setNavigationId("");
                }
            });
        } else if (bannerItem.getNavigationType() == BannerItem.NavigationType.SERIES_ITEM_ID) {
            // As in the item branch, a parse failure leaves 0, and that value is still passed to
            // the series fetch.
            int serieId = 0;
            try {
                serieId = Integer.parseInt(bannerItem.getNavigationId());
            } catch (NumberFormatException e) {
                Logger2.logException(e);
            }
            requestManager.fetchSeriesWithEpisodes(serieId, new BaseSession.Callback<Pair<com.obratia.core.data.ContentDetails, ArrayList<com.obratia.core.data.ContentDetails>>>() {

                @Override
                public void onSuccess(Pair<com.obratia.core.data.ContentDetails, ArrayList<com.obratia.core.data.ContentDetails>> contentDetailsArrayListPair, BaseSession.RequestKind requestKind) {
                    // The first season's product id is used for the follow-up title fetch; a series
                    // with no seasons clears the id.
                    if (contentDetailsArrayListPair.second.isEmpty()) {
                        bannerItem.setNavigationId("");
                        return;
                    }
                    int serie = contentDetailsArrayListPair.second.get(0).getProductId();
                    requestManager.fetchTitleData(serie, new BaseSession.Callback<Pair<com.obratia.core.data.ContentDetails, ArrayList<com.obratia.core.data.ContentDetails>>>() {

                        @Override
                        public void onSuccess(Pair<com.obratia.core.data.ContentDetails, ArrayList<com.obratia.core.data.ContentDetails>> lastEpisode, BaseSession.RequestKind requestKind) {
                            // The id survives only when the season has episodes and the first of
                            // them has at least one transaction type.
                            if (lastEpisode.second.size() == 0 || lastEpisode.second.get(0).getTransactionTypes().size() == 0) {
                                bannerItem.setNavigationId("");
                            }
                        }

                        @Override
                        public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind) {
                            bannerItem.setNavigationId("");
                        }
                    });
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind) {
                    bannerItem.setNavigationId("");
                }
            });
        } else if (bannerItem.getNavigationType() == BannerItem.NavigationType.SEASON_ITEM_ID) {
            int seasonId = 0;
            try {
                seasonId = Integer.parseInt(bannerItem.getNavigationId());
            } catch (NumberFormatException e) {
                Logger2.logException(e);
            }
            requestManager.fetchTitleData(seasonId, new BaseSession.Callback<Pair<com.obratia.core.data.ContentDetails, ArrayList<com.obratia.core.data.ContentDetails>>>() {

                @Override
                public void onSuccess(Pair<com.obratia.core.data.ContentDetails, ArrayList<com.obratia.core.data.ContentDetails>> lastEpisode, BaseSession.RequestKind requestKind) {
                    // This is the same check as in the series branch, applied directly to the
                    // season's episodes.
                    if (lastEpisode.second.size() == 0 || lastEpisode.second.get(0).getTransactionTypes().size() == 0) {
                        bannerItem.setNavigationId("");
                    }
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind) {
                    bannerItem.setNavigationId("");
                }
            });
        }
    }

    private static void noop () {
        // row-completion callback that does nothing
    }

    /**
     * Fills up the CarouselItem that has the mode ItemListPageItem.ListMode.CONTINUE_WATCHING,
     * fetching the next page when filtering left too few items
     */
    private void fillContinueWatching(CarouselItem item, ArrayList<MediaTitle> items, BaseSession.RequestKind requestKind, BaseSession.Callback callback) {
        // This is decided before filtering: a further page is considered only when the first page
        // returned at least offset entries. For example, with offset 4 and four entries returned,
        // removing two unwatched movies leaves 2, so another page is requested starting at 4.
        boolean queryForMoar = items.size() >= item.getOffset();
        items.removeIf(x -> isUnwatchedMovie(x));
        item.setItems(items);
        if (queryForMoar && items.size() < item.getOffset()) {
            // The second request starts at the offset and asks for one more than the page size.
            requestManager.queryItemsPaged(item, item.getLinkUrl(), item.getOffset(), item.getPageSize() + 1, item.isSpecial(), new BaseSession.Callback<ArrayList<MediaTitle>>() {

                @Override
                public void onSuccess(ArrayList<MediaTitle> itemArrayList, BaseSession.RequestKind requestKind) {
                    if (itemArrayList != null && !itemArrayList.isEmpty()) {
                        // This filter drops every entry with a zero timestamp, whatever its kind;
                        // isUnwatchedMovie drops only movies.
                        itemArrayList.removeIf(continueWatching -> continueWatching.getTimestamp() == 0);
                        // Entries are appended only until the list reaches offset entries: with 2
                        // kept and an offset of 4, at most two new entries are taken even if more
                        // arrived.
                        for (int i = 0; items.size() < item.getOffset() && i < itemArrayList.size(); i++) {
                            items.add(itemArrayList.get(i));
                            item.setItems(items);
                        }
                    }
                    callback.onSuccess(null, requestKind);
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind) {
                    // A failed top-up is not reported as an error: the carousel keeps the filtered
                    // first page and success is signalled.
                    callback.onSuccess(null, requestKind);
                }
            });
        } else {
            callback.onSuccess(null, requestKind);
        }
    }

    private static boolean isUnwatchedMovie (MediaTitle item) {
        // A movie with a zero timestamp counts as not started; series and other kinds are kept
        // whatever their timestamp.
        return Product.ItemType.MOVIE.equals(item.getKind()) && item.getTimestamp() == 0;
    }

    /**
     * The collected rows are stored on the grid before success is signalled, so callers find them
     * in place when notified.
     */
    private static void applyVerticalGridItems(VerticalGridPlaylist grid, ArrayList<PageItem> rows, BaseSession.Callback callback, BaseSession.RequestKind requestKind) {
        grid.setPrebuiltRows(rows);
        callback.onSuccess(null, requestKind);
    }
}
