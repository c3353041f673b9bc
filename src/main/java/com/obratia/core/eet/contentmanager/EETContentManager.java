package com.obratia.core.eet.contentmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.obratia.core.ContentManager;
import com.obratia.core.SessionManager;
import com.obratia.core.SessionManager.ContentBatchRequest;
import com.obratia.core.SessionManager.ContentResponse;
import com.obratia.core.UserDataManager;
import com.obratia.core.data.AppWordingContent;
import com.obratia.core.data.AudioSubtitlesContents;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Episode;
import com.obratia.core.data.Feature;
import com.obratia.core.data.ImageContent;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.Ownership;
import com.obratia.core.data.PageItems.PlaylistPageItem;
import com.obratia.core.data.PageItems.SeriesBannerCollectionPageItem;
import com.obratia.core.data.PageItems.VerticalGridPlaylistPageItem;
import com.obratia.core.data.PageItems.VerticalGridRowPageItem;
import com.obratia.core.data.Pages.DeeplinkPage;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core.data.PlaybackWindow;
import com.obratia.core.data.Studio;
import com.obratia.core.data.SupportFlag;
import com.obratia.core.data.VamItem;
import com.obratia.core.data.VersionCheckContent;
import com.obratia.core.eet.EETSessionManager;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.Utility;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.PageTextTranslationItem;
import com.obratia.networking.data.v6.Calibration;
import com.obratia.networking.data.v6.MetadataV6;
import com.obratia.networking.data.v6.PageItem;
import com.obratia.networking.data.v6.ProductV6;
import com.obratia.networking.data.v7.BaseItemV7;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.AppWordingRequest;
import com.obratia.networking.requests.v6.AudioRequest;
import com.obratia.networking.requests.v6.CustomListRequestV6;
import com.obratia.networking.requests.v6.DeviceCapabilityRequest;
import com.obratia.networking.requests.v6.DeviceSupportRequest;
import com.obratia.networking.requests.v6.DubCardsRequest;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.v6.MetadataSeasonRequestV6;
import com.obratia.networking.requests.v6.PageRequestV6;
import com.obratia.networking.requests.v6.PostOwnedRequestV6;
import com.obratia.networking.requests.v6.PostPlaybackWindowVideoRequestV6;
import com.obratia.networking.requests.v6.ProductRequestV6;
import com.obratia.networking.requests.v6.SeriesRequestV6;
import com.obratia.networking.requests.v6.SonyTabRequestV6;
import com.obratia.networking.requests.v6.StudioRequestV6;
import com.obratia.networking.requests.v6.VamPlayerDetailsRequestV6;
import com.obratia.networking.requests.v6.VamRequestV6;
import com.obratia.networking.requests.v6.VersionCheckRequestV6;
import com.obratia.networking.requests.v6.VideoRequest;
import com.obratia.networking.requests.v7.VideoRequestV7;
import com.obratia.networking.requests.v8.CategoriesRequestV8;
import com.obratia.networking.requests.v8.FeaturesRequestV8;
import com.obratia.networking.requests.v8.PlaylistRequestV8;
import com.obratia.networking.requests.v8.SearchRequestV8;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * Builds and queues the content API requests and converts their responses into core data objects.
 */
public class EETContentManager extends ContentManager {
    /**
     * Log tag for the Logger2 error calls in cacheBitMap and requestVamContent. It is built from
     * ContentManager rather than this subclass, so those log entries carry the base class's simple
     * name.
     */
    private static final String TAG = ContentManager.class.getSimpleName();
    /**
     * Failure message sent by requestPlaylistPage when it is handed a null playlist item. The
     * failure is reported with retry count -1 and request type PAGE_REQUEST before any network
     * work starts.
     */
    private static final String ERROR_NULL_PLAYLIST = "Error, playlist page item is null";
    private static final String ERROR_WITH_PARSING = "Error parsing large page items into smaller page items. Continuing...";
    /**
     * Logged by cacheBitMap when opening, reading or decoding an image URL throws. The exception
     * itself is not logged, and the bitmap is simply left out of the cache.
     */
    private static final String ERROR_WITH_BITMAP = "Could not parse bitmap and set into hashmap. Continuing...";

    /**
     * Template type values compared against PageItem.getPageTemplateType() in createPage. The
     * partner-exit value turns the result into a DeeplinkPage and the chapter-template value marks
     * it ENHANCED_PROMO. Any other value, or none, gives a NORMAL page.
     */
    private static final String PAGE_TEMPLATE_PARTNER_EXIT = "partner-exit";
    private static final String PAGE_TEMPLATE_ENHANCED_PROMO = "chapter-template";
    /**
     * Name of the page colour that createPage looks up for ENHANCED_PROMO pages. The match uses
     * equals, so unlike the lower-cased colour map built later in createPage it is case-sensitive.
     */
    public static final String PAGE_GRADIENT_COLOR_NAME = "leftfade";

    /**
     * Image names that createPage accepts as the page background, compared with equalsIgnoreCase.
     * When an item carries both, whichever appears later in getPageImages() wins, because each
     * match overwrites the URL set before it.
     */
    public static final String BACKGROUND_URL_KEY = "hes";
    public static final String BACKGROUND_URL_KEY_SECONDARY = "background";

    /**
     * Translation keys read by createPage after it lower-cases every translation name. TITLE_KEY
     * fills the page title, and LINE_KEY is suffixed with 1, 2, 3 and so on up to MAX_LINES to
     * collect the numbered lines.
     */
    public static final String TITLE_KEY = "title";
    public static final String LINE_KEY = "line";

    private static final String IMAGE_ID_TITLE_SUFFIX = "T";
    private static final String IMAGE_ID_BACKGROUND_SUFFIX = "B";

    public static final String IMAGE_ID_WIDE_SUFFIX = "W";

    /**
     * Source of the API key, language, session token, country ids and support settings that the
     * request builders read when each request is built, so changes made on the session manager
     * apply to the next request rather than to ones already queued.
     */
    private EETSessionManager mSessionManager;
    /**
     * Used for the ownership and playback window requests in requestEpisodeData and for the
     * ownership check that filters products in requestProducts.
     */
    private UserDataManager mUserDataManager;
    /**
     * In-memory bitmap cache keyed by ImageContent.getImageId(). In this class cacheBitMap is the
     * only writer and getBitmap the only reader, and nothing removes entries, so the map grows
     * with every distinct image id cached.
     */
    private HashMap<String, Bitmap> mBitmapHashMap = new HashMap<String, Bitmap>();
    /**
     * Starts false, so cacheBitMap does nothing until enableImageCache(true) is called;
     * requestImage still succeeds either way, it only skips the download.
     */
    private boolean mEnableImageCache = false;

    /**
     * Upper bound on the numbered lines createPage reads: keys line1 to line10 are tried in order,
     * and reading stops at the first missing number even before this limit.
     */
    public final int MAX_LINES = 10;

    /**
     * Returns the session manager given at construction; the field is only assigned in the
     * constructor, so every caller sees the same instance.
     */
    public EETSessionManager getSessionManager() {
        return mSessionManager;
    }

    /**
     * Neither argument is checked for null. A null session manager fails on the first request
     * built, and a null user data manager fails on the first episode-data or owned-filtered
     * product request.
     */
    public EETContentManager(EETSessionManager sessionManager, UserDataManager userDataManager) {
        mSessionManager = sessionManager;
        mUserDataManager = userDataManager;
    }

    /**
     * Only affects later cacheBitMap calls. Switching it off does not clear mBitmapHashMap, so
     * getBitmap keeps returning bitmaps cached while it was on.
     */
    public void enableImageCache(boolean shouldEnableImageCache) {
        mEnableImageCache = shouldEnableImageCache;
    }

    /**
     * Reports the flag that cacheBitMap checks before downloading anything.
     */
    public boolean isImageCacheEnabled() {
        return mEnableImageCache;
    }

    /**
     * Requests the app wording strings for the session language. The request is built before any
     * listener exists, so a build failure is reported straight away and the method returns without
     * queueing; otherwise the result reaches the caller later from the network listener.
     */
    @Override
    public void requestAppWording(final ContentResponse<AppWordingContent> response) {
        AppWordingRequest appWordingRequest;
        try {
            appWordingRequest = buildAppWordingRequest(mSessionManager.getApiKey(), mSessionManager.getLanguage());
        } catch (ApiRequest.ApiRequestException e) {
            // If the AppWordingRequest fails in a way that it is unable to be created
            // Return to let the owner know.
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, null, SessionManager.RequestType.APP_WORDING_REQUEST);
            // Without this return the variable would not be definitely assigned below, and there
            // is no request to attach a listener to or queue.
            return;
        }

        // Captured by the anonymous listener below, which is why it is final; every callback from
        // this request reports APP_WORDING_REQUEST.
        final SessionManager.RequestType requestType = SessionManager.RequestType.APP_WORDING_REQUEST;

        // Handle the responses for the AppWordingRequest
        appWordingRequest.setResponseListener(new NetworkResponseListener() {
            // Only a response with a code from 10000 to 19999 and of type
            // AppWordingRequest.Response becomes content. The wording map is produced by
            // CoreUtility.downloadJsonAsMap from the session context, language and response, and a
            // null map is reported as NO_CONTENT with the server's response code.
            @Override
            public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                if (isSuccessfulResponse(response2)) {
                    if (response2 instanceof AppWordingRequest.Response) {
                        HashMap<String, String> wordings = CoreUtility.downloadJsonAsMap(mSessionManager.getContext(),
                                mSessionManager.getLanguage(), response2);
                        if (wordings != null) {
                            AppWordingContent content = new AppWordingContent((AppWordingRequest.Response) response2, wordings);
                            response.onSuccess(content, requestType);
                        } else {
                            response.onFailure(SessionManager.ErrorType.NO_CONTENT, "No content returned", response2.getResponseCode(), null, requestType);
                        }
                    } else {
                        response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", response2.getResponseCode(), null, requestType);
                    }
                } else {
                    // Unsuccessful response code returned by the server.
                    response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, null, requestType);
                }
            }

            // Session errors and transport exceptions are handed to CoreUtility together with the
            // caller's callback and request type. Every listener in this class delegates these two
            // cases the same way, so their handling is changed in those two helpers rather than
            // per request.
            @Override
            public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
            }

            @Override
            public void failedWithException(ApiRequest requester, Exception e) {
                CoreUtility.handleFailedWithException(requester, e, response, requestType);
            }
        });

        // Appended to the normal queue. The metadata, episode metadata, season metadata and
        // product requests use queueToFrontNetworkRequest instead, placing them ahead of requests
        // like this one.
        NetworkManager.getInstance().queueNetworkRequest(appWordingRequest);
    }

    /**
     * Kept separate so the caller can catch ApiRequestException around the build alone. The token
     * argument is what the builder receives as the API key.
     */
    private static AppWordingRequest buildAppWordingRequest(final String token, final String language)
            throws ApiRequest.ApiRequestException {
        return new AppWordingRequest.Builder().setApiKey(token).setLanguage(language)
                .createAppWordingRequest();
    }

    /**
     * Checks the given OS and app versions with the server. Building, listener setup and queueing
     * all sit inside one try, so a builder exception is reported synchronously with the exception
     * attached and nothing is queued.
     */
    @Override
    public void requestVersionCheck(final String osVersion, final String appVersion, final ContentResponse<VersionCheckContent> response) {
        final SessionManager.RequestType requestType = SessionManager.RequestType.VERSION_CHECK_REQUEST;
        try {
            // Set up the VersionCheckRequest for V6 data
            VersionCheckRequestV6 versionCheckRequest = new VersionCheckRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setOSVersion(osVersion)
                    .setAppVersion(appVersion)
                    .createVersionCheckRequestV6();

            versionCheckRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    // A successful code with the wrong response type gives
                    // UNEXPECTED_RESPONSE_TYPE; any code outside 10000 to 19999 gives
                    // UNSUCCESSFUL_RESPONSE_CODE with that code passed on.
                    if (isSuccessfulResponse(response2)) {
                        if (response2 instanceof VersionCheckRequestV6.Response) {
                            VersionCheckContent versionCheckContent = new VersionCheckContent((VersionCheckRequestV6.Response) response2);
                            response.onSuccess(versionCheckContent, requestType);
                        } else {
                            response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", response2.getResponseCode(), null, requestType);
                        }
                    } else {
                        response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response2.getResponseCode(), null, requestType);
                    }
                }

                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);

                }
            });

            NetworkManager.getInstance().queueNetworkRequest(versionCheckRequest);

        } catch (ApiRequest.ApiRequestException e) {
            // This failure reaches the caller before requestVersionCheck returns, unlike every
            // listener outcome, which arrives later from the network queue.
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.VERSION_CHECK_REQUEST);
        }

    }


    /**
     * Loads one page description by id. The server may return several pages, so the listener
     * searches them for the entry whose uid equals pageId and converts that entry, together with
     * its mapped sub-pages, through createPage.
     */
    @Override
    public void requestPage(final String pageId, final ContentResponse<Page> response) {
        final SessionManager.RequestType requestType = SessionManager.RequestType.PAGE_REQUEST;

        try {
            // Set up the PageRequest for V6 data, using the builder
            PageRequestV6 pageRequest = new PageRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setPage(pageId)
                    .setAppLanguage(mSessionManager.getLanguage())
                    .createPageRequest();

            // Set the responseListener
            pageRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    // This listener checks only the response type, not the response code, before
                    // reading the page list.
                    if (response2 instanceof PageRequestV6.Response) {
                        boolean found = false;
                        ArrayList<PageItem> pageItems = ((PageRequestV6.Response) response2).getPages();
                        PageItem pageItem = null;
                        // Linear search that stops at the first uid match, so if several entries
                        // share the id only the first is used. An empty list falls through to the
                        // not-found branch and reports NO_CONTENT.
                        for (int i = 0; i < pageItems.size(); i++) {
                            if (pageItems.get(i).getUid().equals(pageId)) {
                                pageItem = pageItems.get(i);
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            SessionManager.ErrorType errorType = SessionManager.ErrorType.NO_CONTENT;
                            errorType.setCodes(response2);
                            response.onFailure(errorType, "No content returned", response2.getResponseCode(), null, SessionManager.RequestType.PAGE_REQUEST);
                        } else {
                            Page page = createPage(pageItem);
                            response.onSuccess(page, SessionManager.RequestType.PAGE_REQUEST);
                        }
                    }
                }

                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(requester, SessionManager.RequestType.PAGE_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, SessionManager.RequestType.PAGE_REQUEST);
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(pageRequest);
        } catch (ApiRequest.ApiRequestException e) {
            // Builder failures are reported at once with PAGE_REQUEST and the exception; the
            // listener is never attached because the request was not created.
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.PAGE_REQUEST);
        }
    }


    /**
     * Fills an existing page with its rows. A null page fails at once with NO_CONTENT and retry
     * count 0. Otherwise the rows come from requestCategoriesContent for the page's uid, and each
     * update or final result copies the translation map, colour map and page items from that
     * freshly built page onto the caller's page, so the caller keeps its own Page object with its
     * name, title and other fields.
     */
    @Override
    public void requestPageContent(final Page page, final int columnCount, int carouselLimit, final ContentResponse<Page> response) {
        if (page == null) {
            response.onFailure(SessionManager.ErrorType.NO_CONTENT, "No content returned", 0, null, SessionManager.RequestType.PAGE_REQUEST);
            return;
        }

        requestCategoriesContent(page.getUid(), columnCount, carouselLimit, new ContentResponse<Page>() {
            @Override
            public void onSuccess(Page response2, SessionManager.RequestType requestType) {
                page.setTranslationMap(response2.getTranslationMap());
                page.setColorMap(response2.getColorMap());
                page.setPageItems(response2.getPageItems());
                response.onSuccess(page, SessionManager.RequestType.PAGE_REQUEST);
            }

            @Override
            public void onUpdate(Page response2, SessionManager.RequestType requestType) {
                page.setTranslationMap(response2.getTranslationMap());
                page.setColorMap(response2.getColorMap());
                page.setPageItems(response2.getPageItems());
                response.onUpdate(page, SessionManager.RequestType.PAGE_REQUEST);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                // Failures pass through unchanged, including the request type chosen upstream,
                // which may be CATEGORIES_REQUEST or PAGE_REQUEST depending on the stage that
                // failed.
                response.onFailure(errorType, error, retryCount, exception, requestType);
            }
        });
    }


    /**
     * Turns a playlist row into a full page of grid rows. With base items already present and lazy
     * loading on, the page is built without any network call; in every other case the playlist is
     * fetched first, its items are stored on the given playlistPageItem, and the page is built
     * from them.
     */
    @Override
    public void requestPlaylistPage(final PlaylistPageItem playlistPageItem, final int columnCount, final boolean supportLazyLoading, final ContentResponse<Page> response) {

        // If the playlist page is null. Let the caller know via a failure.
        if (playlistPageItem == null) {
            // Reported synchronously as FAILED_WITH_EXCEPTION although no exception exists, so the
            // exception argument is null.
            response.onFailure(SessionManager.ErrorType.FAILED_WITH_EXCEPTION, ERROR_NULL_PLAYLIST, -1, null, SessionManager.RequestType.PAGE_REQUEST);
            return;
        }

        if (playlistPageItem.getBaseItems() != null && !playlistPageItem.getBaseItems().isEmpty() && supportLazyLoading) {
            createPlaylistPage(playlistPageItem, columnCount, supportLazyLoading, response);
        } else {
            // When the baseItems are unset or empty, or lazy loading is off.
            // Request a minimum of 1 row, the amount of columns. When lazy loading is not required the entire list of content from the playlist will be returned.
            final int pageSize = (supportLazyLoading) ? columnCount : 0;
            final int pageNumber = (supportLazyLoading) ? 1 : 0;
            // consumerPlaylist is false here, so pageSize is sent as computed. For example,
            // columnCount 4 with lazy loading requests page 1 holding 4 items, while without lazy
            // loading page 0 with size 0 is requested.
            requestPlaylistContent(playlistPageItem, playlistPageItem.getPlaylistId(), pageSize, pageNumber, false, new ContentResponse<ArrayList<BaseItem>>() {
                @Override
                public void onSuccess(ArrayList<BaseItem> response2, SessionManager.RequestType requestType) {
                    // Overwrites the base items on the caller's object, so a later call with lazy
                    // loading on finds them and skips this fetch.
                    playlistPageItem.setBaseItems(response2);
                    createPlaylistPage(playlistPageItem, columnCount, supportLazyLoading, response);
                }

                // requestPlaylistContent reports only success or failure, so nothing arrives here.
                @Override
                public void onUpdate(ArrayList<BaseItem> response2, SessionManager.RequestType requestType) {
                }

                @Override
                public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                    // The playlist failure is re-tagged PAGE_REQUEST so the caller sees a page
                    // failure rather than a playlist one.
                    response.onFailure(errorType, error, retryCount, exception, SessionManager.RequestType.PAGE_REQUEST);
                }
            });
        }
    }

    /**
     * Uses the Playlist Page Item to create a generic Page in the callback
     *
     * @param playlistPageItem playlistPageItem created from the response
     * @param columnCount      user set column count
     * @param lazyLoading      user set lazy loading
     * @param response         response to send the page
     */
    private void createPlaylistPage(final PlaylistPageItem playlistPageItem,
                                    final int columnCount,
                                    final boolean lazyLoading,
                                    final ContentResponse<Page> response) {
        // The grid item wraps the playlist with the column count; its starting rows and column
        // count are what the lazy row loader below receives.
        final VerticalGridPlaylistPageItem verticalGridPlaylistPageItem = new VerticalGridPlaylistPageItem();
        verticalGridPlaylistPageItem.initializePlaylistItem(playlistPageItem, columnCount);

        // Generate a page from the playlist page item, we will use this to hold page grids.
        final ArrayList<com.obratia.core.data.PageItems.PageItem> pageItemList = new ArrayList<>();
        // The page is NORMAL and takes its name, title and translations from the playlist item.
        // pageItemList starts empty and is the list handed to the row loader, which is why both
        // callbacks set it on the page again before reporting.
        final Page playlistPage = new Page();
        playlistPage.setPageType(Page.PageType.NORMAL);
        playlistPage.setName(playlistPageItem.getName());
        playlistPage.setTitle(playlistPageItem.getTitle());
        playlistPage.setTranslationMap(playlistPageItem.getTranslationMap());
        playlistPage.setPageItems(pageItemList);

        // requestNextRow receives this manager, the shared list, the grid item, the value 1, the
        // starting row count and the column count. The first callback reports progress through
        // onUpdate and the second reports the finished page through onSuccess, both with
        // PAGE_REQUEST.
        if (lazyLoading) {
            // With lazy loading we begin to return the page where possible.
            // As rows begin to load we will ensure to update the layout.
            VerticalGridRowPageItem.requestNextRow(this,
                    pageItemList,
                    verticalGridPlaylistPageItem,
                    1,
                    verticalGridPlaylistPageItem.getStartingRows(),
                    verticalGridPlaylistPageItem.getColumnCount(),
                    () -> {
                        // Notify the caller that we are still loading the extra content.
                        playlistPage.setPageItems(pageItemList);
                        response.onUpdate(playlistPage, SessionManager.RequestType.PAGE_REQUEST);
                    },
                    () -> {
                        // Once the rows have loaded, return the completed Playlist Page.
                        playlistPage.setPageItems(pageItemList);
                        response.onSuccess(playlistPage, SessionManager.RequestType.PAGE_REQUEST);
                    });
        } else {
            // Return the entire content of the playlist.
            playlistPage.setPageItems(verticalGridPlaylistPageItem.parsePageItem());
            // parsePageItem expands the whole playlist at once, and its result replaces the empty
            // list set above before the single onSuccess.
            response.onSuccess(playlistPage, SessionManager.RequestType.PAGE_REQUEST);
        }
    }

    /**
     * Builds a page from the category list of pageId in stages: an empty page with translations,
     * then placeholder rows from EETContentPageItemGenerator, then each row's content loaded in
     * parallel. The caller gets onUpdate after the placeholders and after each finished row, and
     * onSuccess when the batch of row requests completes; columnCount and carouselLimit only reach
     * the generator.
     */
    @Override
    public void requestCategoriesContent(final String pageId, final int columnCount, final int carouselLimit, final ContentResponse<Page> response) {
        try {

            // The filters sent come from the session at build time: app language, the support-flag
            // ordinals and the session's format-support value.
            CategoriesRequestV8 categoriesRequestV8 = new CategoriesRequestV8.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setPage(pageId)
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setSupportFlags(mSessionManager.getSupportFlagOrdinals(true))
                    .setImaxSupport(mSessionManager.getIMAXSupported())
                    .createCategoriesRequest();
            // Set the responseListener
            categoriesRequestV8.setResponseListener(new NetworkResponseListener() {
                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (isSuccessfulResponse(response2)) {
                        // Only a successful code with a CategoriesRequestV8.Response continues;
                        // the categories and the page text translations are both read from that
                        // response.
                        if (response2 instanceof CategoriesRequestV8.Response) {
                            CategoriesRequestV8.Response categoryResponse = (CategoriesRequestV8.Response) response2;
                            ArrayList<CategoryItem> categories = categoryResponse.getCategories();
                            final ArrayList<PageTextTranslationItem> translations = categoryResponse.getPageTextTranslations();

                            // This new page, not any page the caller holds, receives every row;
                            // requestPageContent copies its fields onto the caller's page when it
                            // is the caller.
                            final Page page = new Page();
                            page.setTranslationMap(convertTranslationItemsToHashMap(translations));

                            // One generator is created per response and used both for the
                            // placeholder rows and for loading each row, so its column count and
                            // carousel limit apply to both stages.
                            final EETContentPageItemGenerator pageItemGenerator = new EETContentPageItemGenerator(EETContentManager.this, columnCount, carouselLimit);
                            pageItemGenerator.generateEmptyPageItems(categories, new ContentResponse<ArrayList<com.obratia.core.data.PageItems.PageItem>>() {
                                @Override
                                public void onSuccess(ArrayList<com.obratia.core.data.PageItems.PageItem> response2, SessionManager.RequestType requestType) {
                                    page.setPageItems(response2);

                                    // If result is empty, success with the empty content
                                    if (response2.size() == 0) {
                                        // An empty category list still succeeds, tagged
                                        // CATEGORIES_REQUEST, with an empty item list and no batch
                                        // started.
                                        response.onSuccess(page, SessionManager.RequestType.CATEGORIES_REQUEST);
                                        // If forced, and the only item is a grid playlist, skip to the playlist page
                                    } else if (getSessionManager().getForceSingleGridPagePlaylist()
                                            && response2.size() == 1
                                            && response2.get(0) instanceof VerticalGridPlaylistPageItem) {
                                        // When the session forces it and the only row is a grid
                                        // playlist, the categories page is abandoned and the
                                        // caller's response is handed to requestPlaylistPage with
                                        // lazy loading on, so the caller receives the playlist
                                        // page instead of this one.
                                        VerticalGridPlaylistPageItem verticalGridPlaylistPageItem = ((VerticalGridPlaylistPageItem) response2.get(0));
                                        requestPlaylistPage(verticalGridPlaylistPageItem, columnCount, true, response);

                                        // Otherwise, continue the generation of each of the page item rows.
                                    } else {

                                        // The caller sees the placeholder rows before any row
                                        // content arrives.
                                        response.onUpdate(page, SessionManager.RequestType.CATEGORIES_REQUEST);

                                        // Set up the ContentBatchRequest, to monitor when all requests from this point are completed
                                        ContentBatchRequest contentBatchRequest = new ContentBatchRequest() {
                                            @Override
                                            public void onComplete() {
                                                // Batch completion is tagged PAGE_REQUEST, while the
                                                // empty-list success and every update use
                                                // CATEGORIES_REQUEST.
                                                response.onSuccess(page, SessionManager.RequestType.PAGE_REQUEST);
                                            }
                                        };

                                        // For each of the pageItem, response data from the API
                                        for (final com.obratia.core.data.PageItems.PageItem pageItem : response2) {
                                            if (pageItem == null) {
                                                continue;
                                            }
                                            // startRequest is called once per non-null row before
                                            // its generation begins, and endNewRequests only after
                                            // the loop, so the batch learns its total only once
                                            // every row has been started. Null entries are skipped
                                            // without being counted.
                                            contentBatchRequest.startRequest();

                                            pageItemGenerator.generatePageItem(pageItem, SessionManager.RequestType.CATEGORIES_REQUEST, new ContentResponse<com.obratia.core.data.PageItems.PageItem>() {
                                                @Override
                                                public void onSuccess(com.obratia.core.data.PageItems.PageItem response3, SessionManager.RequestType requestType) {
                                                    if (response3 != null) {
                                                        // The row and each row it is split into are marked
                                                        // finished before the caller is updated.
                                                        response3.setFinishedLoading(true);

                                                        // Download playlists are not split into rows, only send an update.
                                                        if (response3.getPageItemType() == com.obratia.core.data.PageItems.PageItem.PageItemType.VERTICAL_GRID_PLAYLIST_DOWNLOADS) {
                                                            // Download playlists complete their batch entry here
                                                            // and skip the split below entirely.
                                                            response.onUpdate(page, SessionManager.RequestType.CATEGORIES_REQUEST);
                                                            contentBatchRequest.completeRequest(true);
                                                            return;
                                                        }

                                                        // Parsed rows are inserted directly after their
                                                        // parent, which stays in the list. For example,
                                                        // items [A, B] with A parsed into [a1, a2] become
                                                        // [A, a1, a2, B]. Rows already in the list are
                                                        // skipped, and if the parent is not found indexOf
                                                        // gives -1, so insertion starts at index 0.
                                                        ArrayList<com.obratia.core.data.PageItems.PageItem> parsedPageItems = response3.parsePageItem();
                                                        // Holding the list's monitor across indexOf and the
                                                        // inserts keeps the computed index valid against
                                                        // other code synchronizing on the same list while
                                                        // several rows finish.
                                                        synchronized (page.getPageItems()) {
                                                            int indexToAdd = page.getPageItems().indexOf(response3) + 1;
                                                            for (com.obratia.core.data.PageItems.PageItem parsedPageItem : parsedPageItems) {
                                                                parsedPageItem.setFinishedLoading(true);
                                                                if (!page.getPageItems().contains(parsedPageItem)) {
                                                                    page.getPageItems().add(indexToAdd, parsedPageItem);
                                                                    indexToAdd++;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // A null row also reaches here: nothing is inserted,
                                                    // but the caller is still updated and the batch
                                                    // entry still completes.
                                                    response.onUpdate(page, SessionManager.RequestType.CATEGORIES_REQUEST);
                                                    contentBatchRequest.completeRequest(true);
                                                }

                                                @Override
                                                public void onUpdate(com.obratia.core.data.PageItems.PageItem response3, SessionManager.RequestType requestType) {
                                                }

                                                @Override
                                                public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                                                    // A failed row completes its batch entry with false,
                                                    // so it is still counted and the row stays as its
                                                    // placeholder in the page.
                                                    contentBatchRequest.completeRequest(false);
                                                }
                                            });
                                        }
                                        contentBatchRequest.endNewRequests();
                                    }
                                }

                                @Override
                                public void onUpdate(ArrayList<com.obratia.core.data.PageItems.PageItem> response2, SessionManager.RequestType requestType) {

                                }

                                @Override
                                public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                                    // A failure to generate the placeholder rows is re-tagged
                                    // PAGE_REQUEST before reaching the caller.
                                    response.onFailure(errorType, error, retryCount, exception, SessionManager.RequestType.PAGE_REQUEST);
                                }
                            });


                        } else {
                            response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", response2.getResponseCode(), null, SessionManager.RequestType.CATEGORIES_REQUEST);
                        }
                    } else {
                        // Unlike most listeners here, this branch guards against a null response
                        // and reports -1 as the code in that case.
                        response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response2 != null ? response2.getResponseCode() : -1, null, SessionManager.RequestType.CATEGORIES_REQUEST);
                    }
                }

                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, SessionManager.RequestType.CATEGORIES_REQUEST, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, SessionManager.RequestType.CATEGORIES_REQUEST);
                }
            });
            // Queue the built request
            NetworkManager.getInstance().queueNetworkRequest(categoriesRequestV8);
        } catch (ApiRequest.ApiRequestException e) {
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.CATEGORIES_REQUEST);
        }
    }

    /**
     * Requests the audio and subtitle tracks for a product. Subtitle type vtt, 3D off and stream
     * type 2 are fixed; quality, episode, transaction type and country id come from the caller,
     * and the svod country id from the session.
     */
    @Override
    public void requestAudioAndSubtitles(final int parentProductId, final int videoType, final String episode, int transactionType, int countryId, final ContentResponse<AudioSubtitlesContents> response) {
        try {
            final SessionManager.RequestType requestType = SessionManager.RequestType.AUDIO_SUBTITLE_REQUEST;
            AudioRequest audioRequest = new AudioRequest.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setParentProductId(parentProductId)
                    .setQuality(videoType)
                    .setEpisode(episode)
                    .setSubType("vtt")
                    .setIs3D(false)
                    .setStreamType(2)
                    .setTransactionType(transactionType)
                    .setSvodCountryId(mSessionManager.getSvodCountryId())
                    .setCountryId(countryId)
                    .createAudioRequest();
            audioRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    // Same 10000 to 19999 success range as isSuccessfulResponse, checked inline.
                    if (10000 <= response2.getResponseCode() && response2.getResponseCode() <= 19999) {
                        if (response2 instanceof AudioRequest.Response) {
                            AudioSubtitlesContents audioSubtitle = new AudioSubtitlesContents((AudioRequest.Response) response2);
                            response.onSuccess(audioSubtitle, requestType);
                        } else {
                            response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", response2.getResponseCode(), null, requestType);
                        }
                    } else {
                        response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response2.getResponseCode(), null, requestType);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(audioRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.AUDIO_SUBTITLE_REQUEST);
        }
    }

    /**
     * Flattens translation items into a name-to-text map. Names are kept as given, unlike
     * createPage, which lower-cases them. A null list gives an empty map, and when two items share
     * a name the later one wins.
     */
    private HashMap<String, String> convertTranslationItemsToHashMap(ArrayList<PageTextTranslationItem> translationItems) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (translationItems == null) {
            return map;
        }
        for (PageTextTranslationItem item : translationItems) {
            map.put(item.getName(), item.getText());
        }
        return map;
    }

    /**
     * Fetches one page of a playlist and wraps each product as a BaseItem. Items enter the result
     * in response order straight away and any extra metadata is attached to those same objects
     * later, so onSuccess fires from the batch completion rather than directly from the response.
     */
    @Override
    public void requestPlaylistContent(final PlaylistPageItem playlistPageItem, final String playlistId, final int pageSize, final int pageNumber,
                                       final boolean consumerPlaylist, final ContentResponse<ArrayList<BaseItem>> response) {
        try {
            final SessionManager.RequestType requestType = SessionManager.RequestType.PLAYLIST_REQUEST;
            final int streamType = 2;
            // A consumer playlist always requests page size 0 whatever the caller passed, so
            // pageSize 12 becomes 0; other playlists send pageSize as given.
            final int retrievePageSize = ((consumerPlaylist) ? 0 : pageSize);

            // Build the request for the playlist
            PlaylistRequestV8 playlistRequest = new PlaylistRequestV8.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setConsumerPlaylist(consumerPlaylist)
                    .setSession(mSessionManager.getSessionToken())
                    .setLanguage(mSessionManager.getLanguage())
                    .setPlaylistId(playlistId)
                    .setPageNumber(pageNumber)
                    .setPageSize(retrievePageSize)
                    .setStreamType(streamType)
                    .setSupportFlags(mSessionManager.getSupportFlagOrdinals(true))
                    .setImaxSupported(mSessionManager.getIMAXSupported())
                    .setSvodCountryId(mSessionManager.getSvodCountryId())
                    .createPlaylistRequest();
            // Build the response listener.
            playlistRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse apiResponse) {
                    if (10000 <= apiResponse.getResponseCode() && apiResponse.getResponseCode() <= 19999) {
                        // Response is received.
                        PlaylistRequestV8.Response playlistResponse = (PlaylistRequestV8.Response) apiResponse;
                        // The order of this product list is the order of the BaseItems in the
                        // result.
                        ArrayList<BaseItemV7> baseItemV8List = playlistResponse.getProducts();
                        ArrayList<BaseItem> returnList = new ArrayList<BaseItem>();

                        // Create the batch request
                        ContentBatchRequest contentBatchRequest = new ContentBatchRequest() {
                            @Override
                            public void onComplete() {
                                response.onSuccess(returnList, requestType);
                            }
                        };

                        // Iterate through each of the items in the response
                        for (final BaseItemV7 baseItemV8 : baseItemV8List) {
                            final BaseItem baseItem = new BaseItem(baseItemV8);

                            // Branch order matters: a consumer playlist item with stream progress
                            // above 0 takes the metadata path even if it is a series, and only the
                            // remaining items are checked for being a series. Items matching
                            // neither branch are returned as built, with no extra request and no
                            // batch entry.
                            if (consumerPlaylist && baseItemV8.getStreamProgress() > 0) {
                                // For consumer playlists, items with stream progress get their full metadata.
                                contentBatchRequest.startRequest();
                                // requestMetadata uses override country 0 and is queued at the
                                // front, so these per-item lookups go ahead of requests already
                                // waiting.
                                requestMetadata(baseItemV8.getMovieId(), new ContentResponse<Metadata>() {
                                    @Override
                                    public void onSuccess(Metadata response2, SessionManager.RequestType requestType) {
                                        baseItem.setMetadata(response2);
                                        contentBatchRequest.completeRequest(true);
                                    }

                                    @Override
                                    public void onUpdate(Metadata response2, SessionManager.RequestType requestType) {

                                    }

                                    @Override
                                    public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                                        contentBatchRequest.completeRequest(false);
                                    }
                                });
                            } else if (baseItem.isSeries() == true) {
                                // If the baseItem is a series
                                // Request the season metadata and the series title.
                                contentBatchRequest.startRequest();

                                // The episode list is created empty and registered with the banner
                                // item before any request runs. The same list object is filled
                                // once the series title arrives, so the pairing sees the episodes
                                // without being registered again.
                                final ArrayList<BaseItem> episodeBaseItems = new ArrayList<>();

                                if (playlistPageItem instanceof SeriesBannerCollectionPageItem) {
                                    // Special case for the series banner collection layout.
                                    // Pair the series base item with the list of its episodes, filled in once the metadata arrives.
                                    ((SeriesBannerCollectionPageItem) playlistPageItem).addBaseItemPair(baseItem, episodeBaseItems);
                                }

                                // The season request uses the item's movie id and the series
                                // request its series id. The title is applied and the metadata
                                // attached only after both succeed; a failure at either step
                                // completes the batch entry with false, leaving the item without
                                // metadata.
                                requestSeasonMetadata(baseItemV8.getMovieId(), new ContentResponse<Pair<Metadata, ArrayList<Metadata>>>() {
                                    @Override
                                    public void onSuccess(final Pair<Metadata, ArrayList<Metadata>> metadataMap, SessionManager.RequestType requestType) {
                                        requestSeries(baseItemV8.getSeriesId(), new ContentResponse<SeriesRequestV6.Response>() {

                                            @Override
                                            public void onSuccess(SeriesRequestV6.Response response2, SessionManager.RequestType requestType) {
                                                // Episodes placed in the banner list come from
                                                // season metadata that requestSeasonMetadata has
                                                // already reduced to those with at least one
                                                // transaction type.
                                                metadataMap.first.setSeriesTitle(response2.getTitle());
                                                baseItem.setMetadata(metadataMap.first);

                                                if (playlistPageItem instanceof SeriesBannerCollectionPageItem) {
                                                    for (Metadata metadata : metadataMap.second) {
                                                        BaseItem episodeBaseItem = new BaseItem(metadata);
                                                        episodeBaseItems.add(episodeBaseItem);
                                                    }
                                                }

                                                contentBatchRequest.completeRequest(true);
                                            }

                                            @Override
                                            public void onUpdate(SeriesRequestV6.Response response2, SessionManager.RequestType requestType) {

                                            }

                                            @Override
                                            public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                                                contentBatchRequest.completeRequest(false);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onUpdate(Pair<Metadata, ArrayList<Metadata>> metadataMap, SessionManager.RequestType requestType) {

                                    }

                                    @Override
                                    public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                                        contentBatchRequest.completeRequest(false);
                                    }
                                });


                            }
                            // Added whatever branch was taken, so an item whose lookup failed
                            // still appears in the result.
                            returnList.add(baseItem);
                        }

                        // Finalise the batch request.
                        contentBatchRequest.endNewRequests();

                    } else {
                        // A code outside 10000 to 19999 is reported here as
                        // UNEXPECTED_RESPONSE_TYPE with that code.
                        response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, requestType);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(playlistRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.PLAYLIST_REQUEST);
        }
    }


    /**
     * Returns the raw CustomListRequestV6.Response for the list id without conversion; stream type
     * is fixed at 2 and the svod country id comes from the session.
     */
    @Override
    public void requestCustomVamList(final String vamListId, final ContentResponse<CustomListRequestV6.Response> response) {
        final SessionManager.RequestType requestType = SessionManager.RequestType.CUSTOM_LIST_REQUEST;
        try {
            CustomListRequestV6 customListRequest = new CustomListRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setCustomListId(vamListId)
                    .setLanguage(mSessionManager.getLanguage())
                    .setStreamType(2)
                    .setSvodCountryId(mSessionManager.getSvodCountryId())
                    .createCustomListRequest();
            customListRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse apiResponse) {
                    if (isSuccessfulResponse(apiResponse)) {
                        response.onSuccess((CustomListRequestV6.Response) apiResponse, requestType);
                    } else {
                        response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, requestType);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(customListRequest);
        } catch (ApiRequest.ApiRequestException e) {
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, requestType);
        }

    }

    /**
     * Loads the features for a category and wraps each one as a core Feature in response order.
     * The request carries the session token, device model name, the session's support-flag
     * ordinals as transaction filters and stream type 2.
     */
    @Override
    public void requestFeatureContent(final int categoryId, final ContentResponse<ArrayList<Feature>> response) {
        try {
            final SessionManager.RequestType requestType = SessionManager.RequestType.FEATURE_REQUEST;
            FeaturesRequestV8 request = new FeaturesRequestV8.Builder()
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setApiKey(mSessionManager.getApiKey())
                    .setCategoryId(categoryId)
                    .setDeviceModel(mSessionManager.getModelName())
                    .setSession(mSessionManager.getSessionToken())
                    .setTransactionFilters(mSessionManager.getSupportFlagOrdinals(true))
                    .setStreamType(2)
                    .setImaxSupport(mSessionManager.getIMAXSupported())
                    .createFeaturesRequest();
            request.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (isSuccessfulResponse(response2)) {
                        if (response2 instanceof FeaturesRequestV8.Response) {
                            ArrayList<FeaturesRequestV8.Response.Feature> products = ((FeaturesRequestV8.Response) response2).getFeatureList();
                            final ArrayList<Feature> returnFeatures = new ArrayList<>();
                            for (final FeaturesRequestV8.Response.Feature feature : products) {
                                final Feature returnFeature = new Feature(feature);
                                returnFeatures.add(returnFeature);
                            }
                            response.onSuccess(returnFeatures, requestType);
                        } else {

                            // A response of the wrong type is reported as
                            // UNSUCCESSFUL_RESPONSE_CODE, the same error type as a bad code.
                            response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response2.getResponseCode(), null, requestType);
                        }
                    } else {
                        response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response2 != null ? response2.getResponseCode() : -1, null, requestType);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(request);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.FEATURE_REQUEST);
        }
    }

    /**
     * Requests an image by type name and optional product id and turns it into ImageContent
     * through EETImageContentCreator. imageType must not be null, since a switch on a null String
     * throws NullPointerException; it also selects the request type attached to every callback.
     */
    @Override
    public void requestImage(String imageType, Integer parentProductId, final ImageSelection imageSelection, final ContentResponse<ImageContent> response) {
        ImageRequest imageRequest = null;

        StringBuilder imageIdBuilder = new StringBuilder();
        imageIdBuilder.append(parentProductId);
        final SessionManager.RequestType requestType;
        // stt maps to IMAGE_REQUEST_CUSTOM_TITLE, tbg to IMAGE_REQUEST_BACKGROUND, and any other
        // name to IMAGE_REQUEST.
        switch (imageType) {
            case "stt":
                requestType = SessionManager.RequestType.IMAGE_REQUEST_CUSTOM_TITLE;
                imageIdBuilder.append(IMAGE_ID_TITLE_SUFFIX);
                break;
            case "tbg":
                requestType = SessionManager.RequestType.IMAGE_REQUEST_BACKGROUND;
                imageIdBuilder.append(IMAGE_ID_BACKGROUND_SUFFIX);
                break;
            default:
                requestType = SessionManager.RequestType.IMAGE_REQUEST;
                break;
        }

        try {
            ImageRequest.Builder builder = new ImageRequest.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setLanguage(mSessionManager.getLanguage())
                    .setImageTypeName(imageType);

            // A null product id leaves the parent product id unset on the builder rather than
            // sending a value.
            if (parentProductId != null) {
                builder.setParentProductId(parentProductId);
            }

            imageRequest = builder.createImagesRequest();
        } catch (ApiRequest.ApiRequestException e) {
            // Failure to build the request when required.
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, null, requestType);
            return;
        }

        // A null request is reported the same way as a builder exception, with code -1 and nothing
        // queued.
        if (imageRequest == null) {
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, null, requestType);
            return;
        }

        imageRequest.setResponseListener(new NetworkResponseListener() {
            @Override
            public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
            }

            @Override
            public void failedWithException(ApiRequest requester, Exception e) {
                CoreUtility.handleFailedWithException(requester, e, response, requestType);
            }

            @Override
            public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                if (isSuccessfulResponse(response2)) {
                    ImageRequest.Response imageResponse = (ImageRequest.Response) response2;

                    ImageContent image = null;
                    try {
                        // The creator applies imageSelection to the response. A ParseException is
                        // reported as OTHER with the exception, and a null result as NO_CONTENT
                        // with the response code.
                        image = EETImageContentCreator.createImageContent(imageResponse, imageSelection);
                    } catch (ParseException e) {
                        response.onFailure(SessionManager.ErrorType.OTHER, "Failed with exception", -1, e, requestType);
                        return;
                    }

                    if (image == null) {
                        response.onFailure(SessionManager.ErrorType.NO_CONTENT, "No content returned", response2.getResponseCode(), null, requestType);
                    } else {
                        // Caching runs before onSuccess on the same thread, so with the cache on
                        // the caller is notified only after the download attempt, and getBitmap
                        // called from onSuccess can already find the bitmap.
                        cacheBitMap(image);
                        response.onSuccess(image, requestType);
                    }

                } else {
                    response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response2.getResponseCode(), null, requestType);
                }
            }
        });
        NetworkManager.getInstance().queueNetworkRequest(imageRequest);
    }

    /**
     * Downloads and stores the bitmap for an image when the cache is on and its id is not stored
     * yet. The download runs synchronously on the calling thread; try-with-resources closes the
     * stream, and any exception, including a malformed URL, is logged and swallowed.
     * BitmapFactory.decodeStream returns null for undecodable data; that null is still stored, so
     * the id counts as cached.
     */
    public void cacheBitMap(final ImageContent imageContent) {
        if (mEnableImageCache && !mBitmapHashMap.containsKey(imageContent.getImageId())) {
            try {
                final URL url = new URL(imageContent.getImageUrl(EETContentManager.this));
                final Bitmap bitmap;
                try (InputStream inputStream = url.openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                mBitmapHashMap.put(imageContent.getImageId(), bitmap);
            } catch (Exception e) {
                Logger2.protectedError(TAG, ERROR_WITH_BITMAP);
            }
        }
    }

    /**
     * Looks up by image id only; returns null when nothing was cached for that id, including when
     * caching was never enabled.
     */
    @Override
    public Bitmap getBitmap(final ImageContent imageContent) {
        return mBitmapHashMap.get(imageContent.getImageId());
    }

    /**
     * Delegates to EETImageContentCreator without queueing any network request here.
     */
    @Override
    public ImageContent getImageContent(final BaseItem baseItem, final boolean useDefaultImage) {
        return EETImageContentCreator.createImageContent(baseItem, useDefaultImage);
    }

    /**
     * Convenience overload that passes 0 as the override country id.
     */
    @Override
    public void requestMetadata(final int parentProductId, final ContentResponse<Metadata> response) {
        requestMetadata(parentProductId, 0, response);
    }

    /**
     * Loads full product metadata. Packshot width 0 and stream type 2 are fixed, and countryId is
     * sent as the override country id. The request is placed at the front of the network queue,
     * which matters for the per-item lookups from requestPlaylistContent and for requestBaseItem.
     */
    @Override
    public void requestMetadata(final int parentProductId, final int countryId, final ContentResponse<Metadata> response) {
        final SessionManager.RequestType requestType = SessionManager.RequestType.METADATA_REQUEST;
        try {
            MetadataRequestV6 metadataRequest = new MetadataRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setLanguage(mSessionManager.getLanguage())
                    .setParentProductId(parentProductId)
                    .setPackshotWidth(0)
                    .setSvodCountryId(0)
                    .setStreamType(2)
                    .setOverrideCountryId(countryId)
                    .setSvodCountryId(mSessionManager.getSvodCountryId())
                    .createMetadataRequestV6();

            metadataRequest.setResponseListener(new NetworkResponseListener() {

                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception exception) {
                    CoreUtility.handleFailedWithException(requester, exception, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (isSuccessfulResponse(response2)) {
                        if (response2 instanceof MetadataRequestV6.Metadata) {
                            // Create Metadata object from the response data
                            MetadataV6 metadataV6 = ((MetadataRequestV6.Metadata) response2).getMetadata();
                            Metadata metadata = new Metadata(metadataV6);
                            response.onSuccess(metadata, requestType);
                        } else {
                            response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", response2.getResponseCode(), null, requestType);
                        }
                    } else {
                        response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response2.getResponseCode(), null, requestType);
                    }
                }
            });

            NetworkManager.getInstance().queueToFrontNetworkRequest(metadataRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.METADATA_REQUEST);
        }

    }

    /**
     * Loads metadata for one episode of a product with the same request class as requestMetadata
     * plus the episode id. It sets fewer options (no packshot width, stream type or override
     * country) and is also queued at the front.
     */
    @Override
    public void requestEpisodeMetadata(final int parentProductId, final String episodeId, final ContentResponse<Metadata> response) {
        final SessionManager.RequestType requestType = SessionManager.RequestType.METADATA_EPISODE_REQUEST;

        try {
            // Set the required values by using the builder.
            MetadataRequestV6 metadataRequest = new MetadataRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setLanguage(mSessionManager.getLanguage())
                    .setParentProductId(parentProductId)
                    .setEpisode(episodeId)
                    .setSvodCountryId(mSessionManager.getSvodCountryId())
                    .createMetadataRequestV6();

            metadataRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception exception) {
                    CoreUtility.handleFailedWithException(requester, exception, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (isSuccessfulResponse(response2)) {
                        if (response2 instanceof MetadataRequestV6.Metadata) {
                            Metadata metadata = new Metadata(((MetadataRequestV6.Metadata) response2).getMetadata());
                            response.onSuccess(metadata, requestType);
                        } else {
                            response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", response2.getResponseCode(), null, requestType);
                        }
                    } else {
                        response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response2.getResponseCode(), null, requestType);
                    }
                }
            });

            NetworkManager.getInstance().queueToFrontNetworkRequest(metadataRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.METADATA_EPISODE_REQUEST);
        }

    }

    /**
     * Loads a season and its episodes in one request and returns them as a Pair: first the season
     * metadata, second the filtered episode metadata list.
     */
    @Override
    public void requestSeasonMetadata(final int seasonProductId, final ContentResponse<Pair<Metadata, ArrayList<Metadata>>> response) {
        final SessionManager.RequestType requestType = SessionManager.RequestType.METADATA_SEASON_REQUEST;
        try {
            MetadataSeasonRequestV6 metadataSeasonRequestV6 = new MetadataSeasonRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setLanguage(mSessionManager.getLanguage())
                    .setSeasonProductId(seasonProductId)
                    .setSvodCountryId(mSessionManager.getSvodCountryId())
                    .createMetadataSeasonRequestV6();
            metadataSeasonRequestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (isSuccessfulResponse(response2)) {
                        if (response2 instanceof MetadataSeasonRequestV6.Response) {
                            MetadataSeasonRequestV6.Response tempResponse = (MetadataSeasonRequestV6.Response) response2;
                            // The series title is written onto the raw season metadata before
                            // wrapping, so the wrapped season carries it and each kept episode
                            // copies it from there.
                            tempResponse.getSeasonMetadata().setSeriesTitle(tempResponse.getSeriesTitle());
                            Metadata seasonMetadata = new Metadata(tempResponse.getSeasonMetadata());

                            // Only episodes with at least one transaction type are kept.
                            ArrayList<Metadata> episodeMetadataList = new ArrayList<>();
                            // Episodes with an empty transaction-type list are dropped; for
                            // example a season of 10 episodes with 3 such entries returns 7, in
                            // their response order.
                            for (MetadataV6 episodeMetadata : tempResponse.getEpisodeMetadata().stream()
                                    .filter(episode -> !episode.getTransactionTypes().isEmpty()).collect(Collectors.toList())) {
                                episodeMetadata.setSeriesTitle(seasonMetadata.getSeriesTitle());
                                episodeMetadataList.add(new Metadata(episodeMetadata));
                            }
                            Pair<Metadata, ArrayList<Metadata>> metadataArrayListPair = new Pair<Metadata, ArrayList<Metadata>>(seasonMetadata, episodeMetadataList);
                            response.onSuccess(metadataArrayListPair, requestType);
                        } else {
                            response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", response2.getResponseCode(), null, requestType);
                        }
                    } else {
                        response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response2.getResponseCode(), null, requestType);
                    }
                }
            });
            NetworkManager.getInstance().queueToFrontNetworkRequest(metadataSeasonRequestV6);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.METADATA_SEASON_REQUEST);
        }
    }

    /**
     * Builds Episode objects for the given metadata and enriches them in two chained calls:
     * ownership for every episode, then playback windows for the owned ones. The callback gets the
     * same Episode objects in input order, or the failure of either call; nothing is delivered
     * before both succeed.
     */
    @Override
    public void requestEpisodeData(ArrayList<Metadata> episodes, final ContentResponse<ArrayList<Episode>> callback) {
        // A list of episodes.
        final ArrayList<Episode> episodeArrayList = new ArrayList<>();

        // Request bodies for the ownership request.
        final ArrayList<PostOwnedRequestV6.ProductRequestBody> productRequestBodies = new ArrayList<>();

        // Responses may arrive out of order, so the episodes are mapped by their parentProductIds.
        final HashMap<Integer, Episode> episodePlaybackWindowMap = new HashMap<>();

        // Create the product request bodies and the episode map.
        if (episodes != null)
            for (final Metadata episodeMetadata : episodes) {
                Episode episode = new Episode(episodeMetadata);
                // Episodes are matched to results by parent product id. If two inputs share an id,
                // both go into the returned list but only the later one is in the map, so only it
                // gets ownership and a playback window.
                episodePlaybackWindowMap.put(episodeMetadata.getParentProductId(), episode);

                // Create a Episode and Add to the episodeArrayList
                episodeArrayList.add(episode);
                // Each ownership body pairs the product id with the fixed values 2 and 4.
                productRequestBodies.add(new PostOwnedRequestV6.ProductRequestBody(episodeMetadata.getParentProductId(), 2, 4));
            }

        // A null episode list still triggers the ownership request, with an empty list of bodies,
        // and an empty episode list is delivered if both calls succeed.
        mUserDataManager.requestContentOwned(productRequestBodies, new ContentResponse<ArrayList<Ownership>>() {
            @Override
            public void onSuccess(final ArrayList<Ownership> ownerships, SessionManager.RequestType requestType) {
                // Bodies for the playback window request; that request is sent even if this list
                // stays empty, for example when no episode is owned.
                ArrayList<PostPlaybackWindowVideoRequestV6.ProductRequestBody> ownedProductRequestBodies = new ArrayList<>();
                if (ownerships != null)
                    for (Ownership ownership : ownerships) {
                        // An ownership whose id has no episode is skipped for the episode update,
                        // but if its highest quality is above 0 it still adds a playback window
                        // body.
                        Episode episode = episodePlaybackWindowMap.get(ownership.getParentProductId());
                        if (episode != null) {
                            episode.setOwnership(ownership);
                        }

                        // For each ownership, if owned, add to a collection of `PostPlaybackWindowVideoRequestV6` request bodies.
                        if (ownership.getHighestQuality() > 0)
                            ownedProductRequestBodies.add(new PostPlaybackWindowVideoRequestV6.ProductRequestBody(ownership.getParentProductId(), 4, ownership.getHighestQuality()));
                    }


                // Request the playback windows for the owned products.
                mUserDataManager.requestPlaybackWindow(ownedProductRequestBodies, new SessionManager.ContentResponse<ArrayList<PlaybackWindow>>() {
                    @Override
                    public void onSuccess(final ArrayList<PlaybackWindow> playbackWindows, SessionManager.RequestType requestType) {
                        // Add each playback window to the episode with the matching parentProductId.
                        for (PlaybackWindow playbackWindow : playbackWindows) {
                            // Windows are matched to episodes by parent product id; a window whose
                            // id has no episode is ignored.
                            Episode episode = episodePlaybackWindowMap.get(playbackWindow.getParentProductId());
                            if (episode != null) {
                                episode.setPlaybackWindow(playbackWindow);
                            }
                        }

                        // Return the updated episodes.
                        callback.onSuccess(episodeArrayList, SessionManager.RequestType.POST_PLAYBACK_WINDOW_REQUEST);
                    }

                    @Override
                    public void onUpdate(ArrayList<PlaybackWindow> response2, SessionManager.RequestType requestType) {

                    }

                    @Override
                    public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount,Exception exception, SessionManager.RequestType requestType) {
                        // When the playback window request fails no episodes are delivered, even
                        // though ownership was already set on them.
                        callback.onFailure(errorType, error, retryCount, exception, requestType);
                    }
                });
            }

            @Override
            public void onUpdate(ArrayList<Ownership> response2, SessionManager.RequestType requestType) {

            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                // An ownership failure ends the flow here; the playback window request is never
                // made.
                callback.onFailure(errorType, error, retryCount, exception, requestType);
            }
        });


    }

    /**
     * Returns the raw series response; requestPlaylistContent takes its title and applies it to
     * season metadata.
     */
    @Override
    public void requestSeries(final int seriesProductId, final ContentResponse<SeriesRequestV6.Response> response) {
        final SessionManager.RequestType requestType = SessionManager.RequestType.SERIES_REQUEST;
        try {
            SeriesRequestV6 seriesRequestV6 = new SeriesRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setLanguage(mSessionManager.getLanguage())
                    .setSeriesId(seriesProductId)
                    .setStreamType(2)
                    .setSvodCountryId(mSessionManager.getSvodCountryId())
                    .createSeriesRequestV6();

            seriesRequestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (isSuccessfulResponse(response2)) {
                        if (response2 instanceof SeriesRequestV6.Response) {
                            response.onSuccess((SeriesRequestV6.Response) response2, requestType);
                        } else {
                            response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", response2.getResponseCode(), null, requestType);
                        }
                    } else {
                        response.onFailure(SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", response2.getResponseCode(), null, requestType);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(seriesRequestV6);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.SERIES_REQUEST);
        }
    }

    /**
     * Wraps requestMetadata's result in a BaseItem, keeping the request type from the metadata
     * call; updates and failures are forwarded the same way.
     */
    @Override
    public void requestBaseItem(final int parentProductId, final ContentResponse<BaseItem> response) {
        requestMetadata(parentProductId, new ContentResponse<Metadata>() {
            @Override
            public void onSuccess(Metadata response2, SessionManager.RequestType requestType) {
                response.onSuccess(new BaseItem(response2), requestType);
            }

            @Override
            public void onUpdate(Metadata response2, SessionManager.RequestType requestType) {
                response.onUpdate(new BaseItem(response2), requestType);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount,Exception exception, SessionManager.RequestType requestType) {
                response.onFailure(errorType, error, retryCount, exception, requestType);
            }
        });
    }

    /**
     * Starts playback in three chained steps: a DRM info token, then the dub cards for the
     * product, then the video request that uses both. A failure in either of the first two steps
     * is reported as DRM_INFO_TOKEN_REQUEST, so a dub-card failure carries that type too. The
     * language argument is not sent to the server; it only goes into the PlaybackItem.
     */
    @Override
    public void requestVideo(final int parentProductId,
                             final int transactionType,
                             final String quality,
                             final String language,
                             final boolean isDownload,
                             final ContentResponse<PlaybackItem> response) {
        getSessionManager().getUserDataManager().requestDRMInfoToken(null, new ContentResponse<UserDataManager.DrmInfoToken>() {
            @Override
            public void onSuccess(final UserDataManager.DrmInfoToken drmInfoToken, SessionManager.RequestType requestType) {
                requestDubCards(parentProductId, new ContentResponse<ArrayList<DubCardsRequest.Response.DubCard>>() {
                    @Override
                    public void onSuccess(ArrayList<DubCardsRequest.Response.DubCard> dubCards, SessionManager.RequestType requestType) {
                        requestVideo(drmInfoToken.getToken(), dubCards, parentProductId, transactionType, quality, language, isDownload, response);
                    }

                    @Override
                    public void onUpdate(ArrayList<DubCardsRequest.Response.DubCard> response2, SessionManager.RequestType requestType) {

                    }

                    @Override
                    public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                        response.onFailure(errorType, error, retryCount, exception, SessionManager.RequestType.DRM_INFO_TOKEN_REQUEST);
                    }
                });
            }

            @Override
            public void onUpdate(UserDataManager.DrmInfoToken response2, SessionManager.RequestType requestType) {

            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                response.onFailure(errorType, error, retryCount, exception, SessionManager.RequestType.DRM_INFO_TOKEN_REQUEST);
            }
        });
    }

    /**
     * Builds and queues the video request once the DRM token and dub cards are known. Subtitle
     * type vtt, stream type 2 and the 4K flag are fixed; quality, transaction type and download
     * mode come from the caller, and the session token and svod country id from the session.
     */
    private void requestVideo(String drmToken, ArrayList<DubCardsRequest.Response.DubCard> dubCards, final int parentProductId, final int transactionType, final String quality, final String language, final boolean isDownload, final ContentResponse<PlaybackItem> response) {
        final SessionManager.RequestType requestType = SessionManager.RequestType.VIDEO_REQUEST;
        try {
            VideoRequestV7 videoRequestV7 = new VideoRequestV7.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setSession(mSessionManager.getSessionToken())
                    .setParentProductId(parentProductId)
                    .setSubType("vtt")
                    .setStreamType(2)
                    .setIs4K(true)
                    .setTransactionType(transactionType)
                    .setQuality(quality)
                    .setIsDownload(isDownload)
                    .setDrmInfoToken(drmToken)
                    .setSvodCountryId(mSessionManager.getSvodCountryId())
                    .createVideoRequest();

            // Set the responseListener
            videoRequestV7.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (isSuccessfulResponse(response2) && response2 instanceof VideoRequest.Response) {
                        final VideoRequestV7.ResponseV7 responseV7 = (VideoRequestV7.ResponseV7) response2;

                        // The PlaybackItem takes the session context, the requested quality and
                        // language, the dub cards and the response's signed cookie map; the
                        // transaction type is set afterwards because the constructor does not
                        // receive it.
                        final PlaybackItem video = new PlaybackItem(getSessionManager().getContext(), responseV7,
                                quality, language, dubCards, responseV7.getSignedCookieMap());
                        video.setTransactionType(transactionType);
                        // return the data
                        response.onSuccess(video, SessionManager.RequestType.VIDEO_REQUEST);
                    } else {
                        // A bad code and a wrong response type both end here as
                        // UNEXPECTED_RESPONSE_TYPE with the message Session error.
                        response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Session error", response2.getResponseCode(), null, requestType);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(videoRequestV7);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, requestType);
        }
    }

    /**
     * Fetches calibration parameters for the session's device model. The request is made with a
     * plain constructor, so there is no builder exception to catch and nothing is reported
     * synchronously.
     */
    @Override
    public void requestCalibrationParameters(final ContentResponse<ArrayList<Calibration>> response) {
        final DeviceCapabilityRequest deviceCapabilityRequest = new DeviceCapabilityRequest(
                mSessionManager.getApiKey(),
                mSessionManager.getModelName()
        );
        deviceCapabilityRequest.setResponseListener(new NetworkResponseListener() {
            @Override
            public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                CoreUtility.handleSessionFailed(requester, SessionManager.RequestType.CALIBRATION_PARAMETERS_REQUEST, response2, mSessionManager, response);
            }

            @Override
            public void failedWithException(ApiRequest requester, Exception e) {
                CoreUtility.handleFailedWithException(requester, e, response, SessionManager.RequestType.CALIBRATION_PARAMETERS_REQUEST);
            }

            @Override
            public void receivedResponse(ApiRequest requester, final ApiRequest.ApiResponse response2) {
                // Either failure, bad code or wrong type, becomes DATA_NOT_FOUND with code -1; the
                // server's own code is not passed on.
                if (!isSuccessfulResponse(response2) || !(response2 instanceof DeviceCapabilityRequest.Response)) {
                    response.onFailure(SessionManager.ErrorType.DATA_NOT_FOUND, "No matching content found", -1, null, SessionManager.RequestType.CALIBRATION_PARAMETERS_REQUEST);
                } else {
                    DeviceCapabilityRequest.Response capabilityResponse = (DeviceCapabilityRequest.Response) response2;
                    // The calibrations are copied into a new ArrayList, so the caller can change
                    // the list without touching the response's own collection.
                    ArrayList<Calibration> calibrations = new ArrayList<>(capabilityResponse.getCalibrations());
                    response.onSuccess(calibrations, SessionManager.RequestType.CALIBRATION_PARAMETERS_REQUEST);
                }

            }
        });

        NetworkManager.getInstance().queueNetworkRequest(deviceCapabilityRequest);
    }

    /**
     * Loads the purchasable products for a product id. Without filterOwned the list is returned as
     * received; with it, the user's ownership is checked and products at or below the owned
     * quality are removed from the list. The request is queued at the front.
     */
    @Override
    public void requestProducts(final int productId, final boolean filterOwned, final ContentResponse<ArrayList<ProductV6>> response) {
        try {
            ProductRequestV6 productRequest = new ProductRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setParentProductId(productId)
                    .createRequest();
            productRequest.setResponseListener(new NetworkResponseListener() {

                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, SessionManager.RequestType.PRODUCT_REQUEST, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, SessionManager.RequestType.PRODUCT_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest requester, final ApiRequest.ApiResponse response2) {
                    // A wrong type or a bad code gives NO_CONTENT with the response code.
                    if (!isSuccessfulResponse(response2) || !(response2 instanceof ProductRequestV6.Response)) {
                        response.onFailure(SessionManager.ErrorType.NO_CONTENT, "No content returned", response2.getResponseCode(), null, SessionManager.RequestType.PRODUCT_REQUEST);
                    } else {
                        final ArrayList<ProductV6> products = ((ProductRequestV6.Response) response2).getProducts();

                        if (filterOwned) {

                            // Request the users ownership; if the item is owned,
                            // drop the products that are not better than the owned quality.
                            mUserDataManager.requestContentOwned(productId, 1, new ContentResponse<Ownership>() {
                                @Override
                                public void onSuccess(final Ownership ownership, SessionManager.RequestType requestType) {
                                    // A product that is not owned gets the unfiltered list as a
                                    // success.
                                    if (ownership.getOwned()) {
                                        // Owned qualities map to video types: 1080 gives 1, 2000
                                        // gives 3, 2160 gives 4, 3000 gives 9, and anything else
                                        // gives -1. For example, owning 2160 with products of
                                        // video types 1, 3, 4 and 9 leaves only the type 9
                                        // product; an unmapped quality removes only products of
                                        // type -1 or lower.
                                        int highestQuality = ownership.getHighestQuality();

                                        // Convert the owned quality to a product video type.
                                        int highestQualityVideoType =
                                                (highestQuality == 1080)
                                                        ? 1 :
                                                        (highestQuality == 2000)
                                                                ? 3 :
                                                                (highestQuality == 2160)
                                                                        ? 4 :
                                                                        (highestQuality == 3000)
                                                                                ? 9 : -1;

                                        // Remove each product whose `videoType` <= the owned video type.
                                        for (int i = 0; i < products.size(); i++) {
                                            final ProductV6 productV6 = products.get(i);
                                            if (productV6.getVideoType() <= highestQualityVideoType) {
                                                // Decrementing i after removal re-checks the element
                                                // that slid into position i; without it the product
                                                // following each removed one would be skipped. The
                                                // list from the response is changed in place.
                                                products.remove(i);
                                                i--;
                                            }
                                        }
                                        response.onSuccess(products, SessionManager.RequestType.PRODUCT_REQUEST);
                                    } else {
                                        response.onSuccess(products, SessionManager.RequestType.PRODUCT_REQUEST);
                                    }
                                }

                                @Override
                                public void onUpdate(Ownership response2, SessionManager.RequestType requestType) {

                                }

                                @Override
                                public void onFailure(SessionManager.ErrorType errorType, String error, int retryCount, Exception exception, SessionManager.RequestType requestType) {
                                    // An ownership failure is not surfaced; the caller gets the
                                    // full product list as a success.
                                    response.onSuccess(products, SessionManager.RequestType.PRODUCT_REQUEST);
                                }
                            });
                        } else {
                            response.onSuccess(products, SessionManager.RequestType.PRODUCT_REQUEST);
                        }
                    }
                }

            });
            NetworkManager.getInstance().queueToFrontNetworkRequest(productRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, null, SessionManager.RequestType.PRODUCT_REQUEST);
        }
    }

    /**
     * Loads the dub cards for a product. Success and response failures are tagged VIDEO_REQUEST,
     * matching their use in requestVideo, while session errors and exceptions use
     * DUB_CARDS_REQUEST.
     */
    @Override
    public void requestDubCards(int parentProductId, final ContentResponse<ArrayList<DubCardsRequest.Response.DubCard>> response) {
        try {
            final SessionManager.RequestType requestType = SessionManager.RequestType.DUB_CARDS_REQUEST;
            DubCardsRequest dubCardsRequest = new DubCardsRequest.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setParentProductId(parentProductId)
                    .createDubCardRequest();
            dubCardsRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (isSuccessfulResponse(response2) && response2 instanceof DubCardsRequest.Response) {
                        DubCardsRequest.Response response3 = (DubCardsRequest.Response) response2;
                        response.onSuccess(response3.getDubCardList(), SessionManager.RequestType.VIDEO_REQUEST);
                    } else {
                        response.onFailure(SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE, "Session error", response2.getResponseCode(), null, SessionManager.RequestType.VIDEO_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(dubCardsRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.VIDEO_REQUEST);
        }
    }

    /**
     * Loads a studio by id, sent through the builder's parent product id setter. The type is
     * checked before the code, and both failure kinds pass the response to setCodes and report a
     * null message.
     */
    @Override
    public void requestStudioContent(final int studioId, final ContentResponse<Studio> response) {
        try {
            final SessionManager.RequestType requestType = SessionManager.RequestType.STUDIO_REQUEST;
            StudioRequestV6 studioRequest = new StudioRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setLanguage(mSessionManager.getLanguage())
                    .setParentProductId(studioId)
                    .createStudioRequestV6();
            studioRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (response2 instanceof StudioRequestV6.Response) {
                        if (isSuccessfulResponse(response2)) {
                            Studio studio = new Studio((StudioRequestV6.Response) response2);
                            response.onSuccess(studio, SessionManager.RequestType.STUDIO_REQUEST);
                        } else {
                            SessionManager.ErrorType errorType = SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
                            errorType.setCodes(response2);
                            response.onFailure(errorType, null, response2.getResponseCode(), null, SessionManager.RequestType.STUDIO_REQUEST);
                        }
                    } else {
                        SessionManager.ErrorType errorType = SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE;
                        errorType.setCodes(response2);
                        response.onFailure(errorType, null, response2.getResponseCode(), null, SessionManager.RequestType.STUDIO_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(studioRequest);
        } catch (ApiRequest.ApiRequestException e) {
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.STUDIO_REQUEST);
        }
    }

    /**
     * Runs a text search and converts each result to a BaseItem in server order. Transaction types
     * come from the session's support-flag ordinals; svod country id 0 and stream type 2 are
     * fixed.
     */
    @Override
    public void requestSearchContent(final String searchQuery, final ContentResponse<ArrayList<BaseItem>> response) {
        try {
            final SessionManager.RequestType requestType = SessionManager.RequestType.SEARCH_REQUEST;
            SearchRequestV8 searchRequestV7 = new SearchRequestV8.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setLanguage(mSessionManager.getLanguage())
                    .setSearch(searchQuery)
                    .setTransactionTypes(mSessionManager.getSupportFlagOrdinals(true))
                    .setSvodCountryId(0)
                    .setStreamType(2)
                    .createSearchRequest();
            searchRequestV7.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, requestType, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, requestType);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    SessionManager.ErrorType errorType = SessionManager.ErrorType.OTHER;
                    errorType.setCodes(response2);
                    if (isSuccessfulResponse(response2)) {
                        if (response2 instanceof SearchRequestV8.Response) {
                            SearchRequestV8.Response searchResponseV7 = (SearchRequestV8.Response) response2;
                            final ArrayList<BaseItemV7> results = searchResponseV7.getResults();
                            final ArrayList<BaseItem> returnList = new ArrayList<>();
                            for (final BaseItemV7 result : results) {
                                returnList.add(new BaseItem(result));
                            }
                            response.onSuccess(returnList, SessionManager.RequestType.SEARCH_REQUEST);
                        } else {
                            SessionManager.ErrorType errorType1 = SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE;
                            response.onFailure(errorType1, "Response type received does not match with expected response type", response2.getResponseCode(), null, SessionManager.RequestType.SEARCH_REQUEST);
                        }
                    } else {
                        SessionManager.ErrorType errorType1 = SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
                        response.onFailure(errorType1, "Response code error", response2.getResponseCode(), null, SessionManager.RequestType.SEARCH_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(searchRequestV7);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.SEARCH_REQUEST);
        }
    }

    /**
     * Loads the VAM items for a product with the session token and stream type 2. Results and
     * response failures are tagged VAM_PLAYER_DETAILS_REQUEST, while session errors, exceptions
     * and build failures use VAM_CONTENT_REQUEST.
     */
    @Override
    public void requestVamContent(final int productId, final ContentResponse<ArrayList<VamItem>>response) {
        try {
            VamRequestV6 vamRequest = new VamRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setParentProductId(productId)
                    .setSession(mSessionManager.getSessionToken())
                    .setStreamType(2)
                    .createVamRequestV6();
            vamRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, SessionManager.RequestType.VAM_CONTENT_REQUEST, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, SessionManager.RequestType.VAM_CONTENT_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (response2 instanceof VamRequestV6.Response) {
                        if (isSuccessfulResponse(response2)) {
                            final VamRequestV6.Response vamResponse = (VamRequestV6.Response) response2;
                            final ArrayList<VamItem> vamItems = VamItem.convertToCoreArray(vamResponse.getVAMItems());
                            response.onSuccess(vamItems, SessionManager.RequestType.VAM_PLAYER_DETAILS_REQUEST);
                        } else {
                            SessionManager.ErrorType errorType = SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
                            errorType.setCodes(response2);
                            response.onFailure(errorType, null, response2.getResponseCode(), null, SessionManager.RequestType.VAM_PLAYER_DETAILS_REQUEST);
                        }
                    } else {
                        SessionManager.ErrorType errorType = SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE;
                        errorType.setCodes(response2);
                        response.onFailure(errorType, null, response2.getResponseCode(), null, SessionManager.RequestType.VAM_PLAYER_DETAILS_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(vamRequest);
        } catch (ApiRequest.ApiRequestException e) {
            // The build failure is logged under TAG before being reported to the caller.
            Logger2.protectedError(TAG, e.getMessage());
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.VAM_CONTENT_REQUEST);
        }
    }

    /**
     * Loads playback details for one VAM id with vtt subtitles and the session token, and builds a
     * PlaybackItem with the session language.
     */
    @Override
    public void requestVamPlayerDetails(final int vamId, final ContentResponse<PlaybackItem> response) {
        try {
            final VamPlayerDetailsRequestV6 vamPlayerDetailsRequest = new VamPlayerDetailsRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setSession(mSessionManager.getSessionToken())
                    .setVamId(vamId)
                    .setSubType("vtt").
                            createVamPlayerDetailsRequestV6();
            vamPlayerDetailsRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, SessionManager.RequestType.VAM_PLAYER_DETAILS_REQUEST, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, SessionManager.RequestType.VAM_PLAYER_DETAILS_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {

                    if (response2 instanceof VamPlayerDetailsRequestV6.Response) {
                        if (isSuccessfulResponse(response2)) {
                            final VamPlayerDetailsRequestV6.Response vamPlayerDetailsResponse = (VamPlayerDetailsRequestV6.Response) response2;
                            final PlaybackItem video = new PlaybackItem(getSessionManager().getContext(), vamPlayerDetailsResponse, mSessionManager.getLanguage());
                            response.onSuccess(video, SessionManager.RequestType.VAM_PLAYER_DETAILS_REQUEST);
                        } else {
                            SessionManager.ErrorType errorType = SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
                            errorType.setCodes(response2);
                            response.onFailure(errorType, null, response2.getResponseCode(), null, SessionManager.RequestType.VAM_PLAYER_DETAILS_REQUEST);
                        }
                    } else {
                        SessionManager.ErrorType errorType = SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE;
                        errorType.setCodes(response2);
                        response.onFailure(errorType, null, response2.getResponseCode(), null, SessionManager.RequestType.VAM_PLAYER_DETAILS_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(vamPlayerDetailsRequest);
        } catch (ApiRequest.ApiRequestException e) {
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.VAM_PLAYER_DETAILS_REQUEST);
        }
    }

    /**
     * Fetches the support flags for the session's device model and updates session state from them
     * before notifying the caller.
     */
    @Override
    public void requestDeviceSupport(final ContentResponse<ArrayList<SupportFlag>> response) {
        try {
            DeviceSupportRequest deviceSupportRequest = new DeviceSupportRequest.Builder()
                    .setApiKey(getSessionManager().getApiKey())
                    .setDeviceModel(getSessionManager().getModelName())
                    .createDeviceSupportRequest();
            deviceSupportRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, SessionManager.RequestType.DEVICE_SUPPORT_REQUEST, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, SessionManager.RequestType.DEVICE_SUPPORT_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (response2 instanceof DeviceSupportRequest.Response) {
                        if (isSuccessfulResponse(response2)) {
                            DeviceSupportRequest.Response deviceSupportResponse = (DeviceSupportRequest.Response) response2;
                            ArrayList<SupportFlag> supportFlags = SupportFlag.convertToCoreArray(deviceSupportResponse.getSupportFlags());

                            // The session's support value is reset to false and then set to true
                            // if any returned flag matches the fixed name, compared ignoring case,
                            // so a device that no longer reports that flag is cleared on the next
                            // successful response. Failures leave the previous value untouched,
                            // and the update happens before onSuccess.
                            getSessionManager().setImaxSupported(false);
                            for (SupportFlag supportFlag: supportFlags) {
                                if (supportFlag.getFlag().equalsIgnoreCase("IMAX")) {
                                    getSessionManager().setImaxSupported(true);
                                }
                            }
                            response.onSuccess(supportFlags, SessionManager.RequestType.DEVICE_SUPPORT_REQUEST);
                        } else {
                            SessionManager.ErrorType errorType = SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
                            errorType.setCodes(response2);
                            response.onFailure(errorType, null, response2.getResponseCode(), null, SessionManager.RequestType.DEVICE_SUPPORT_REQUEST);
                        }
                    } else {
                        SessionManager.ErrorType errorType = SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE;
                        errorType.setCodes(response2);
                        response.onFailure(errorType, null, response2.getResponseCode(), null, SessionManager.RequestType.DEVICE_SUPPORT_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(deviceSupportRequest);
        } catch (ApiRequest.ApiRequestException e) {
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.DEVICE_SUPPORT_REQUEST);
        }
    }

    /**
     * Loads a channel group in the app language, passing the session's support value, and hands
     * the caller the JSONObject from the response unchanged.
     */
    @Override
    public void requestSonyTabChannelGroup(final ContentResponse<JSONObject> response) {
        try {
            SonyTabRequestV6 sonyTabRequestV6 = new SonyTabRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setImax(mSessionManager.isImaxSupported())
                    .createSonyTabRequestV6();
            sonyTabRequestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    CoreUtility.handleSessionFailed(requester, SessionManager.RequestType.SONY_TAB_REQUEST, response2, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest requester, Exception e) {
                    CoreUtility.handleFailedWithException(requester, e, response, SessionManager.RequestType.SONY_TAB_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest requester, ApiRequest.ApiResponse response2) {
                    if (response2 instanceof SonyTabRequestV6.Response) {
                        if (isSuccessfulResponse(response2)) {
                            SonyTabRequestV6.Response sonyTabResponse = (SonyTabRequestV6.Response) response2;
                            JSONObject channelGroup = sonyTabResponse.getChannelGroup();
                            response.onSuccess(channelGroup, SessionManager.RequestType.SONY_TAB_REQUEST);
                        } else {
                            SessionManager.ErrorType errorType = SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
                            errorType.setCodes(response2);
                            response.onFailure(errorType, null, response2.getResponseCode(), null, SessionManager.RequestType.SONY_TAB_REQUEST);
                        }
                    } else {
                        SessionManager.ErrorType errorType = SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE;
                        errorType.setCodes(response2);
                        response.onFailure(errorType, null, response2.getResponseCode(), null, SessionManager.RequestType.SONY_TAB_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(sonyTabRequestV6);
        } catch (ApiRequest.ApiRequestException e) {
            response.onFailure(SessionManager.ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, e, SessionManager.RequestType.SONY_TAB_REQUEST);
        }
    }

    /**
     * Converts a page description from the API into a core Page, recursing into its mapped pages.
     * The template type picks the page class and type; title, description, lines, colours and
     * background image are then filled in for every page except a DeeplinkPage.
     */
    private Page createPage(final PageItem pageItem) {
        Page page = new Page();
        page.setName(pageItem.getName());
        page.setUid(pageItem.getUid());

        String pageTemplateType = pageItem.getPageTemplateType();
        // A missing template type becomes an empty string, because a switch on a null String
        // throws NullPointerException; it then takes the default case.
        if (pageTemplateType == null)
            pageTemplateType = "";

        switch (pageTemplateType) {
            case PAGE_TEMPLATE_ENHANCED_PROMO: {
                page.setPageType(Page.PageType.ENHANCED_PROMO);

                // Retrieve the color with this name
                PageItem.PageColour colour = pageItem.getPageColour().stream()
                        .filter(x -> x.getName().equals(PAGE_GRADIENT_COLOR_NAME))
                        .findAny()
                        .orElse(null);
                // The gradient colour is set only when the leftfade colour exists and its trimmed
                // hex code is not empty; the stored value is the trimmed code.
                if (colour != null && !Utility.isEmptyOrNull(colour.getHexCode().trim())) {
                    page.setGradientColor(colour.getHexCode().trim());
                }
                break;
            }
            case PAGE_TEMPLATE_PARTNER_EXIT:
                // The Page that received the name and uid above is dropped and replaced by a
                // DeeplinkPage built from the same item; the mapped-page loop below still runs for
                // it.
                page = new DeeplinkPage(pageItem);
                break;
            default:
                if (pageTemplateType != null) {
                    // Any template other than the two handled above, including a missing one,
                    // gives a NORMAL page.
                    page.setPageType(Page.PageType.NORMAL);
                }
                break;
        }

        if (!(page instanceof DeeplinkPage)) {
            HashMap<String, String> pageTranslationMap = new HashMap<>();
            for (final PageItem.PageTranslation pageTranslation : pageItem.getPageTranslations()) {
                // Names are lower-cased so lookups by TITLE_KEY and the other lowercase keys match
                // whatever case the API used; names differing only by case collapse to one entry,
                // the later one winning.
                pageTranslationMap.put(pageTranslation.getName().toLowerCase(), pageTranslation.getText());
            }

            if (pageTranslationMap.containsKey(TITLE_KEY)) {
                page.setTitle(pageTranslationMap.get(TITLE_KEY));
            }

            if (pageTranslationMap.containsKey("description")) {
                page.setDescription(pageTranslationMap.get("description"));
            }

            HashMap<String, String> pageColorMap = new HashMap<>();
            for (final PageItem.PageColour pageColour : pageItem.getPageColour()) {
                // Colour names are lower-cased the same way; only the background entry is used
                // here, while the leftfade lookup above ran on the raw names.
                pageColorMap.put(pageColour.getName().toLowerCase(), pageColour.getHexCode());
            }

            if (pageColorMap.containsKey("background")) {
                page.setBackgroundColor(pageColorMap.get("background"));
            }

            // Numbered lines are read from 1 upward and stop at the first gap: with line1, line2
            // and line4 present only two lines are added. At most MAX_LINES, which is 10, are
            // read.
            for (int i = 1; i <= MAX_LINES; i++) {
                if (pageTranslationMap.containsKey(LINE_KEY + i)) {
                    page.getLines().add(pageTranslationMap.get(LINE_KEY + i));
                } else {
                    break;
                }
            }

            for (final PageItem.PageImage pageImage : pageItem.getPageImages()) {
                String imageName = pageImage.getName();
                // Either background name sets the URL; when both occur, the later image in the
                // list wins.
                if (imageName.equalsIgnoreCase(BACKGROUND_URL_KEY) ||
                        imageName.equalsIgnoreCase(BACKGROUND_URL_KEY_SECONDARY)) {
                    page.setBackgroundImageUrl(pageImage.getImageUrl());
                }
            }
        }

        // Mapped pages are converted recursively and appended, so a tree of mapped page items
        // becomes a tree of Page objects; this also runs for a DeeplinkPage.
        if (pageItem.getMappedPages() != null) {
            for (final PageItem mappedPageItem : pageItem.getMappedPages()) {
                Page subPage = createPage(mappedPageItem);
                page.getMappedPages().add(subPage);
            }
        }

        return page;
    }

    /**
     * Shared success test: the response must be non-null and its code within 10000 to 19999
     * inclusive. For example 10000 and 19999 pass, while 9999 and 20000 fail.
     */
    private boolean isSuccessfulResponse(ApiRequest.ApiResponse response) {
        return response != null && response.getResponseCode() >= 10000 && response.getResponseCode() <= 19999;
    }

    @Override
    public void downloadContent(Context context, Object object) {
    }
}
