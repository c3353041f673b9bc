package com.obratia.core.eet.contentmanager;

import com.obratia.core.SessionManager;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Feature;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.PageItems.BannerPageItem;
import com.obratia.core.data.PageItems.CarouselPageItem;
import com.obratia.core.data.PageItems.CollectionBannerPageItem;
import com.obratia.core.data.PageItems.FeaturePageItem;
import com.obratia.core.data.PageItems.HeroPanelPageItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.PartnerBannerPageItem;
import com.obratia.core.data.PageItems.PlaylistPageItem;
import com.obratia.core.data.PageItems.QuickLinkCarouselPageItem;
import com.obratia.core.data.PageItems.SeriesBannerCollectionPageItem;
import com.obratia.core.data.PageItems.VamCarouselPageItem;
import com.obratia.core.data.PageItems.VerticalGridPlaylistPageItem;
import com.obratia.core.data.VamItem;
import com.obratia.networking.Logger2;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.v6.VAMItem;
import com.obratia.networking.requests.v6.CustomListRequestV6;

import java.util.ArrayList;

/**
 * Builds PageItems from category templates and then fills each one with content through the
 * EETContentManager. Results are always delivered through ContentResponse callbacks, never as
 * return values.
 */
public class EETContentPageItemGenerator {

    //TAG: Class name for logging purposes
    private final String TAG = "EETContentPageItemGenerator";

    //ERROR_UNRECOGNIZED_PAGE_ITEM: Template, error message unrecognized page item
    private final String ERROR_UNRECOGNIZED_PAGE_ITEM =
            "Error, unrecognized page item with category template %s, ignoring.";

    //ERROR_TAG: TAG name if used for logging that indicates a protected log
    private final String ERROR_TAG = "EETContentPageItemGenerator";

    /**
     * Prefix only; the unexpected list type is appended when logged, but the failure callback
     * receives the bare prefix.
     */
    private final String ERROR_UNEXPECTED_CUSTOM_LIST_TYPE =
            "Error: Unexpected custom list type returned with value: ";

    /**
     * Prefix only; the unrecognized template value is appended when logged.
     */
    private final String ERROR_UNEXPECTED_PAGE_ITEM_TYPE =
            "Error: Unexpected category template type with value: ";

    /**
     * mContentManager: reference to the ContentManager
     */
    private EETContentManager mContentManager;

    /**
     * mColumnCount: the number of columns if gridview is used
     */
    private int mColumnCount;

    /**
     * mCarouselLimit: the number of items to request
     */
    private int mCarouselLimit;

    /**
     * EETContentPageItemGenerator: Constructor, initalize member variables
     *
     * @param manager reference to the ContentManager
     * @param columnCount the number of columns if gridview is used
     * @param carouselLimit the number of items to request
     */
    public EETContentPageItemGenerator(EETContentManager manager, int columnCount, int carouselLimit) {
        mContentManager = manager;
        // The column count is applied only to grid-view templates, and the carousel limit only to
        // the carousel templates.
        mColumnCount = columnCount;
        mCarouselLimit = carouselLimit;
    }

    /**
     * generateEmptyPageItems: assembles the PageItems based on the categoryItems provided.
     *
     * @param categoryItems collection of CategoryItems to generate the PageItems with
     * @param contentResponse the callback to call upon success or failure to generate the PageItems
     */
    public void generateEmptyPageItems(ArrayList<CategoryItem> categoryItems,
                                       final SessionManager.ContentResponse<ArrayList<PageItem>> contentResponse) {
        // Items are created here without content; generatePageItem fills them later. The list
        // keeps the order of categoryItems, minus any skipped entries.
        final ArrayList<PageItem> pageItems = new ArrayList<>();
        for (CategoryItem categoryItem : categoryItems) {
            PageItem pageItem = null;

            // Templates are matched case-insensitively. getCategoryTemplateType must not return
            // null, or toLowerCase throws.
            switch (categoryItem.getCategoryTemplateType().toLowerCase()) {
                case "banner":
                    pageItem = new BannerPageItem();
                    break;
                case "feature-template":
                    pageItem = new HeroPanelPageItem();
                    break;
                case "collection-banner":
                    pageItem = new CollectionBannerPageItem();
                    break;
                case "partner-banner":
                    pageItem = new PartnerBannerPageItem();
                    break;
                case "series-banner":
                    pageItem = new SeriesBannerCollectionPageItem();
                    break;
                case "grid-view":
                    pageItem = new VerticalGridPlaylistPageItem();
                    ((VerticalGridPlaylistPageItem) pageItem).setColumnCount(mColumnCount);
                    break;
                case "grid-view-downloads":
                    pageItem = new VerticalGridPlaylistPageItem();
                    ((VerticalGridPlaylistPageItem) pageItem).setColumnCount(mColumnCount);
                    ((VerticalGridPlaylistPageItem) pageItem).setIsDownloadsGrid(true);
                    break;
                // All four templates build the same CarouselPageItem type with the same limit.
                case "continue-watching":
                case "hka":
                case "std":
                case "std-quicklink":
                    pageItem = new CarouselPageItem();
                    ((CarouselPageItem) pageItem).setCarouselLimit(mCarouselLimit);
                    break;
                case "vam":
                    pageItem = new VamCarouselPageItem();
                    break;
                case "genre-position":
                    pageItem = new QuickLinkCarouselPageItem();
                    break;
                // An unknown template is logged and skipped. continue bypasses initialize and add,
                // so the result can hold fewer items than categoryItems.
                default:
                    Logger2.protectedError(ERROR_TAG, ERROR_UNEXPECTED_PAGE_ITEM_TYPE + categoryItem.getCategoryTemplateType());
                    continue;
            }

            pageItem.initialize(categoryItem);
            pageItems.add(pageItem);
        }
        // postProcess runs only after every item exists, because each item receives the full list.
        // Running it in the first loop would show early items only part of the page.
        for (PageItem pageItem : pageItems) {
            pageItem.postProcess(pageItems);
        }
        // The callback is invoked synchronously. An empty categoryItems list gives onSuccess with
        // an empty list.
        contentResponse.onSuccess(pageItems, SessionManager.RequestType.PAGE_REQUEST);
    }

    /**
     * generatePageItem: Generates the underlying content this pageItem represents
     *
     * @param pageItem the PageItem to generate content for
     * @param type the type of the request
     * @param response the callback to inform of success or failure
     */
    public void generatePageItem(final PageItem pageItem, final SessionManager.RequestType type,
                                 final SessionManager.ContentResponse<PageItem> response) {
        // This wrapper marks the item finished on both success and failure before passing the
        // result on to the caller's response.
        SessionManager.ContentResponse<PageItem> localResponse = new SessionManager.ContentResponse<PageItem>() {
            @Override
            public void onSuccess(PageItem content, SessionManager.RequestType requestType) {
                //Ensure that if someone isn't directly setting the finishedLoading variable
                if (pageItem != null) {
                    pageItem.setFinishedLoading(true);
                }
                // Success always reports the page item itself with CATEGORIES_REQUEST, whatever
                // type was passed in or received.
                response.onSuccess(pageItem, SessionManager.RequestType.CATEGORIES_REQUEST);
            }

            @Override
            public void onUpdate(PageItem content, SessionManager.RequestType requestType) {

            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int errorCode,
                                  Exception e, SessionManager.RequestType requestType) {
                pageItem.setFinishedLoading(true);
                response.onFailure(errorType, message, errorCode, e, requestType);
            }
        };

        //Dispatch the content generation by the type of page item
        if (pageItem instanceof PlaylistPageItem) {
            generatePlaylistItem((PlaylistPageItem) pageItem, type, localResponse);
            return;
        }

        if (pageItem instanceof FeaturePageItem) {
            generateFeatureItem((FeaturePageItem) pageItem, type, localResponse);
            return;
        }

        if (pageItem instanceof VamCarouselPageItem) {
            generateVamCustomPlaylistItem((VamCarouselPageItem) pageItem, type, localResponse);
            return;
        }

        //No content to generate for any other item type
        pageItem.setFinishedLoading(true);
        response.onSuccess(null, type);
    }

    /**
     * generatePlaylistItem: Handles the assembly of requesting the playlist.
     *
     * @param pageItem the item to create the playlist of
     * @param requestType the request type
     * @param response the callback upon failure or success
     */
    public void generatePlaylistItem(final PlaylistPageItem pageItem,
                                     final SessionManager.RequestType requestType,
                                     final SessionManager.ContentResponse response) {
        // The item's own limit and page number decide which slice of the playlist is requested.
        mContentManager.requestPlaylistContent(pageItem, pageItem.getPlaylistId(),
                pageItem.getCarouselLimit(), pageItem.getPageNum(), pageItem.isConsumerPlaylist(),
                new SessionManager.ContentResponse<ArrayList<BaseItem>>() {
                    @Override
                    public void onSuccess(ArrayList<BaseItem> items,
                                          SessionManager.RequestType type) {
                        // A continue-watching carousel drops items with zero progress from the
                        // received list itself. For example, progress values 0, 35, 0 leave one
                        // item.
                        if (pageItem instanceof CarouselPageItem
                                && ((CarouselPageItem) pageItem).isContinueWatching()) {
                            //Ensure a continue watching carousel only displays items that were started
                            items.removeIf(item -> item.getStreamProgress() == 0);
                        }
                        pageItem.setBaseItems(items);
                        // Content is stored on the item, so null is passed on and the wrapper
                        // substitutes the page item.
                        response.onSuccess(null, requestType);
                    }

                    @Override
                    public void onUpdate(ArrayList<BaseItem> content, SessionManager.RequestType type) {

                    }

                    @Override
                    public void onFailure(SessionManager.ErrorType errorType, String message, int errorCode,
                                          Exception e, SessionManager.RequestType type) {
                        response.onFailure(errorType, message, errorCode, e, type);
                    }
                });
    }

    /**
     * generateFeatureItem: Assembles the Feature object, requesting any underlying titles if
     * necessary.
     *
     * @param featurePageItem the featurePageItem to add to
     * @param requestType the request type
     * @param response the callback upon success or failure
     */
    public void generateFeatureItem(final FeaturePageItem featurePageItem, final SessionManager.RequestType requestType, final SessionManager.ContentResponse response) {
        mContentManager.requestFeatureContent(featurePageItem.getId(), new SessionManager.ContentResponse<ArrayList<Feature>>() {
            @Override
            public void onSuccess(final ArrayList<Feature> featureItems, SessionManager.RequestType type) {
                // An empty feature list finishes at once, passes the list itself on, and never
                // calls setFeatures.
                if (featureItems.isEmpty()) {
                    response.onSuccess(featureItems, requestType);
                    return;
                }

                // Features are attached only when the batch completes, after every metadata lookup
                // has answered.
                SessionManager.ContentBatchRequest contentBatchRequest = new SessionManager.ContentBatchRequest() {
                    @Override
                    public void onComplete() {
                        featurePageItem.setFeatures(featureItems);
                        response.onSuccess(null, requestType);
                    }
                };

                for (final Feature feature : featureItems) {
                    // Only ParentProduct features need their metadata fetched; other features are
                    // kept as returned. getNavigationLinkType must not be null here.
                    if (feature.getNavigationLinkType().equals("ParentProduct")) {
                        // The pending request is registered before it is issued, so its completion
                        // always follows its start.
                        contentBatchRequest.startRequest();
                        mContentManager.requestMetadata(feature.getParentProductId(), new SessionManager.ContentResponse<Metadata>() {
                            @Override
                            public void onSuccess(Metadata metadata, SessionManager.RequestType metadataRequestType) {
                                feature.setBaseItem(new BaseItem(metadata));
                                contentBatchRequest.completeRequest(true);
                            }

                            @Override
                            public void onUpdate(Metadata content, SessionManager.RequestType metadataRequestType) {

                            }

                            @Override
                            public void onFailure(SessionManager.ErrorType errorType, String message, int errorCode,
                                                  Exception e, SessionManager.RequestType metadataRequestType) {
                                // A failed lookup still reports completion, with false, and leaves
                                // that feature without a BaseItem.
                                contentBatchRequest.completeRequest(false);
                            }
                        });
                    }
                }

                // Called only after every ParentProduct lookup has been started.
                contentBatchRequest.endNewRequests();
            }

            @Override
            public void onUpdate(ArrayList<Feature> content, SessionManager.RequestType type) {

            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int errorCode,
                                  Exception e, SessionManager.RequestType type) {
                response.onFailure(errorType, message, errorCode, e, type);
            }
        });
    }

    /**
     * generateVamCustomPlaylistItem: Generates the VAM CustomList response and formats the VAMItems
     * into VamItems.
     *
     * @param vamCarouselPageItem the VamCarouselPageItem to add the VamItems into
     * @param requestType the requestType
     * @param response the callback upon failure or success
     */
    public void generateVamCustomPlaylistItem(final VamCarouselPageItem vamCarouselPageItem,
                                              final SessionManager.RequestType requestType,
                                              final SessionManager.ContentResponse response) {
        mContentManager.requestCustomVamList(vamCarouselPageItem.getCustomListId(),
                new SessionManager.ContentResponse<CustomListRequestV6.Response>() {

                    @Override
                    public void onSuccess(CustomListRequestV6.Response listResponse, SessionManager.RequestType type) {
                        //Determine if the VAMItems provided are the correct type.
                        String listType = listResponse.getListType();
                        // A null or empty list type becomes "", so toUpperCase cannot throw and
                        // the value falls through to the failure branch.
                        if (CoreUtility.isEmptyOrNull(listType)) {
                            listType = "";
                        }

                        // Only a VAM list type, in any letter case, is accepted.
                        switch (listType.toUpperCase()) {
                            case "VAM":
                                //Got the correct VAM type, continue processing
                                break;
                            default:
                                Logger2.protectedError(ERROR_TAG, ERROR_UNEXPECTED_CUSTOM_LIST_TYPE + listType);
                                response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE,
                                        ERROR_UNEXPECTED_CUSTOM_LIST_TYPE, -1, null, requestType);
                                return;
                        }

                        ArrayList<VAMItem> vamItems = listResponse.getVAMItems();
                        // A null or empty item list is reported as a NO_CONTENT failure, not as an
                        // empty success.
                        if (vamItems == null || vamItems.size() == 0) {
                            response.onFailure(SessionManager.ErrorType.NO_CONTENT,
                                    "No content returned", -1, null, requestType);
                            return;
                        }

                        // Each networking VAMItem is converted to a core VamItem, keeping the
                        // response order.
                        ArrayList<VamItem> items = new ArrayList<>();
                        for (VAMItem vamItem : vamItems) {
                            items.add(new VamItem(vamItem));
                        }
                        vamCarouselPageItem.setVamItems(items);
                        response.onSuccess(null, requestType);
                    }

                    @Override
                    public void onUpdate(CustomListRequestV6.Response content, SessionManager.RequestType type) {
                        //No updating occurs
                    }

                    @Override
                    public void onFailure(SessionManager.ErrorType errorType, String message,
                                          int errorCode, Exception e, SessionManager.RequestType failureRequestType) {
                        // The original requestType is forwarded, not the type reported with the
                        // failure.
                        response.onFailure(errorType, message, errorCode, e, requestType);
                    }
                });
    }
}
