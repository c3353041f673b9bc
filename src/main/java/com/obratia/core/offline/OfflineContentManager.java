/*
 * Serves the app's content requests from files stored on the device instead of the network, for
 * use when the app runs offline. Each request answers its ContentResponse callback on the calling
 * thread, using encrypted serialized BaseItem and Metadata files, plain serialized files for
 * features, images and VAM data, in-memory caches for app wording and device support flags, and
 * the video downloader's list of downloaded playback entries. Stored files are named by joining
 * key parts onto mBaseDir, so readers and writers must build the same key parts in the same order.
 * The "my-library" page is built from the downloaded entries: each entry's parent product id is
 * resolved to a BaseItem, and the results are laid out as rows of download grid items.
 */
package com.obratia.core.offline;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import com.obratia.core.ContentManager;
import com.obratia.core.SessionManager.ContentBatchRequest;
import com.obratia.core.SessionManager.ContentResponse;
import com.obratia.core.SessionManager.ErrorType;
import com.obratia.core.SessionManager.RequestType;
import com.obratia.core.data.AppWordingContent;
import com.obratia.core.data.AudioSubtitlesContents;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Episode;
import com.obratia.core.data.Feature;
import com.obratia.core.data.ImageContent;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.PlaylistPageItem;
import com.obratia.core.data.PageItems.VerticalGridRowPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core.data.Studio;
import com.obratia.core.data.SupportFlag;
import com.obratia.core.data.VamItem;
import com.obratia.core.data.VersionCheckContent;
import com.obratia.core.data.offlineeet.OfflineMyLibraryPage;
import com.obratia.core.utility.CoreUtility;
import com.obratia.core.utility.FileUtility;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader.PlaybackDownloadEntry;
import com.obratia.networking.Logger2;
import com.obratia.networking.Utility;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.data.v6.Calibration;
import com.obratia.networking.data.v6.ProductV6;
import com.obratia.networking.requests.v6.CustomListRequestV6;
import com.obratia.networking.requests.v6.DubCardsRequest;
import com.obratia.networking.requests.v6.SeriesRequestV6;

import java.util.ArrayList;
import java.util.ListIterator;

import org.json.JSONObject;

public class OfflineContentManager extends ContentManager {

    /**
     * Key parts used to build stored file names; changing a value stops files already written
     * under the old name from being found.
     */
    private static String REQUEST_BASE_ITEM = "requestBaseItem";
    private static String REQUEST_METADATA = "requestMetadata";
    private static String REQUEST_IMAGE = "requestImage";
    private static String REQUEST_IMAGE_CONTENT = "getImageContent";
    private static String REQUEST_PAGE_CONTENT = "requestPageContent";
    private static String REQUEST_PLAYLIST_CONTENT = "requestPlaylistContent";
    private static String REQUEST_FEATURE_CONTENT = "requestFeatureContent";
    private static String REQUEST_CATEGORIES_CONTENT = "requestCategoriesContent";
    private static String REQUEST_VAM_CONTENT = "getVamContent";
    private static String REQUEST_VAM_PLAYER_DETAILS = "getVamPlayerDetails";
    private static String REQUEST_CUSTOM_LIST = "requestCustomList";

    private static String FILE_PATH_REGEX = "https://.*\\.(com|net)";
    /**
     * Appended only to converted URLs that carried a query string, so that the local file name
     * still ends in an image extension.
     */
    private static String CONVERT_TO_URL_FILE_SUFFIX = ".png";
    private static String PLAYBACK_ITEM_FILE_SUFFIX = ".mp4";
    private static String APP_WORDING_FILE_NAME = "AppWording";
    private static String VIDEO_DIRECTORY_STRING = "/video/";
    private static final String DOWNLOADS_TITLE = "Downloads";
    /**
     * Marks a URL that already points at a local file; getImageUrl returns such URLs unchanged, so
     * they are never converted twice.
     */
    private static final String FILE_PREFIX = "file://";
    private static final String TAG = OfflineContentManager.class.getSimpleName();
    /**
     * Kept final with a literal value so it stays a compile-time constant, which the switch
     * statements in requestPage and requestPageContent need for their case labels.
     */
    private final String MY_LIBRARY_PAGE = "my-library";

    /**
     * Returned as the whole "my-library" page by requestPage; it can be replaced through
     * setOfflineLibraryPage.
     */
    private OfflineMyLibraryPage mOfflineLibraryPage;
    /**
     * Prefix of every stored file name; getLocalFilename joins key parts onto it with no
     * separator, so it must already end with one. A change affects only later lookups.
     */
    private String mBaseDir = "";
    private String mCachedApiKey;
    private AppWordingContent mCachedAppWording;
    private ArrayList<SupportFlag> mCachedDeviceSupportFlags;

    /**
     * Starts with the given storage directory and an empty library page titled "Downloads".
     */
    public OfflineContentManager(String targetPath) {
        mBaseDir = targetPath;
        mOfflineLibraryPage = new OfflineMyLibraryPage(DOWNLOADS_TITLE);
    }

    public OfflineMyLibraryPage getOfflineLibraryPage() {
        return mOfflineLibraryPage;
    }

    public void setOfflineLibraryPage(OfflineMyLibraryPage newLibraryPage) {
        mOfflineLibraryPage = newLibraryPage;
    }

    public String getBaseDir() {
        return mBaseDir;
    }

    /**
     * Allow for changing the base directory for the current content manager.
     */
    public void setBaseDir(String baseDir) {
        mBaseDir = baseDir;
    }

    /**
     * Accessing stored cached data
     */
    public AppWordingContent getCachedAppWording() {
        return mCachedAppWording;
    }

    public void setCachedAppWording(AppWordingContent appWording) {
        mCachedAppWording = appWording;
    }

    public ArrayList<SupportFlag> getCachedDeviceSupportFlags() {
        return mCachedDeviceSupportFlags;
    }

    public void setCachedDeviceSupportFlags(ArrayList<SupportFlag> cachedDeviceSupportFlags) {
        mCachedDeviceSupportFlags = cachedDeviceSupportFlags;
    }

    /**
     * Answers only from the wording stored through setCachedAppWording; while nothing is cached it
     * reports NO_CONTENT.
     */
    @Override
    public void requestAppWording(ContentResponse<AppWordingContent> response) {
        if (mCachedAppWording == null) {
            response.onFailure(ErrorType.NO_CONTENT, null, -1, null, RequestType.APP_WORDING_REQUEST);
        } else {
            response.onSuccess(mCachedAppWording, RequestType.APP_WORDING_REQUEST);
        }
    }

    /**
     * Always answers at once with app version 1 and no update or cache clear, whatever uuid and
     * pkg are given, so an offline session is never told to upgrade.
     */
    @Override
    public void requestVersionCheck(String uuid, String pkg, final ContentResponse<VersionCheckContent> response) {
        VersionCheckContent result = new VersionCheckContent();
        result.setAppVersion(1);
        result.setNewVersionAvailable(false);
        result.setNewVersionRequired(false);
        result.setShouldClearCache(false);
        response.onSuccess(result, RequestType.VERSION_CHECK_REQUEST);
    }

    /**
     * Only "my-library" succeeds, and it returns mOfflineLibraryPage as it stands; any other id
     * fails with NO_CONTENT. A null pageId makes the String switch throw, so callers must pass a
     * non-null id.
     */
    @Override
    public void requestPage(String pageId, final ContentResponse<Page> response) {
        switch (pageId) {
            case MY_LIBRARY_PAGE:
                response.onSuccess(mOfflineLibraryPage, RequestType.PAGE_REQUEST);
                break;
            default:
                response.onFailure(ErrorType.NO_CONTENT, null, 0, null, RequestType.PAGE_REQUEST);
        }
    }

    /**
     * Splits baseItems into rows of itemsPerRow grid items, in order. For example, 7 items with
     * itemsPerRow 3 give rows of 3, 3 and 1. An empty list gives no rows, and itemsPerRow of 0
     * makes the modulo throw ArithmeticException.
     */
    public ArrayList<VerticalGridRowPageItem> convertBaseItemsIntoDownloadGrid(String title, boolean inOnlineMode, ArrayList<BaseItem> baseItems, int itemsPerRow, int carouselItemLimit) {
        ArrayList<VerticalGridRowPageItem> results = new ArrayList<>();
        Logger2.protectedLog(TAG, "Downloaded BaseItem count: " + baseItems.size());
        if (baseItems.isEmpty()) {
            return results;
        } else {
            VerticalGridRowPageItem currentGrid = new VerticalGridRowPageItem();
            currentGrid.setShowProgress(true);
            // The title, and in online mode its visibility flag, are set only on the first grid,
            // so only the first row shows the section heading.
            currentGrid.setTitle(title);

            ArrayList<BaseItem> rowItems = new ArrayList<>();
            if (inOnlineMode) {
                currentGrid.setGridTitleVisible(true);
            }
            for (BaseItem gridItem : baseItems) {
                rowItems.add(gridItem);
                currentGrid.setIsInOnlineMode(inOnlineMode);
                currentGrid.setIsDownloadsGrid(true);
                // The row is closed each time the item count reaches a multiple of itemsPerRow; a
                // fresh grid and list then start the next row.
                if (rowItems.size() % itemsPerRow == 0) {
                    currentGrid.setBaseItems(rowItems);
                    currentGrid.setFinishedLoading(true);
                    results.add(currentGrid);

                    currentGrid = new VerticalGridRowPageItem();
                    currentGrid.setShowProgress(true);

                    rowItems = new ArrayList<>();
                }
            }

            // Emits the final partial row, such as the single item left over from 7 items with 3
            // per row.
            if (rowItems.size() > 0) {
                currentGrid.setBaseItems(rowItems);
                currentGrid.setFinishedLoading(true);
                results.add(currentGrid);
            }
            return results;
        }
    }

    /**
     * Walks the page's items and, for an item of type VERTICAL_GRID_PLAYLIST_DOWNLOADS, resolves
     * every downloaded product id into a BaseItem. When the batch completes, it inserts the
     * resulting grid rows right after that item and answers with the page. Until such an item has
     * been seen, each page item visited answers response with the page as it stands.
     */
    public void addDownloadedContentRowsToPage(final Page page, final boolean inOnlineMode, final int itemsPerRow, final int carouselItemLimit, final ContentResponse<Page> response) {
        ListIterator<PageItem> pageIterator = page.getPageItems().listIterator();
        boolean hasBeenFound = false;
        while (pageIterator.hasNext()) {
            PageItem pageItem = pageIterator.next();
            final ArrayList<BaseItem> baseItems = new ArrayList<>();
            final ContentBatchRequest batchRequest = new ContentBatchRequest() {
                @Override
                public void onComplete() {
                    // Insert the download grid rows right after the current page item
                    int indexToInsertAt = pageIterator.nextIndex() - 1;
                    // nextIndex() - 1 is the index of the element last returned by next() at the
                    // moment onComplete runs; its title becomes the title of the inserted grids.
                    PageItem downloadedItem = page.getPageItems().get(indexToInsertAt);
                    String gridTitle = downloadedItem.getTitle();
                    ArrayList<VerticalGridRowPageItem> convertedGrids = convertBaseItemsIntoDownloadGrid(gridTitle, inOnlineMode, baseItems, itemsPerRow, carouselItemLimit);
                    for (VerticalGridRowPageItem gridRow : convertedGrids) {
                        // ListIterator.add inserts each row at the cursor and advances past it, so
                        // the rows keep their order and are not visited again by this loop.
                        pageIterator.add(gridRow);
                    }
                    response.onSuccess(page, RequestType.PAGE_REQUEST);
                }
            };

            // The downloaded ids are read again from the downloader for every page item visited.
            ArrayList<Integer> downloadIds = new ArrayList<>();
            getDownloadedIds(downloadIds);

            // Requests start only for a downloads item with at least one downloaded entry;
            // otherwise no BaseItem request is made for this page item.
            if ((pageItem.getPageItemType() == PageItem.PageItemType.VERTICAL_GRID_PLAYLIST_DOWNLOADS) && (downloadIds.size() > 0)) {
                hasBeenFound = true;
                for (final int id : downloadIds) {
                    batchRequest.startRequest();
                    requestBaseItem(id, new ContentResponse<BaseItem>() {
                        @Override
                        public void onSuccess(BaseItem data, RequestType requestType) {
                            // Callbacks may add to the shared list from different calls, so
                            // additions are serialized on the list itself.
                            synchronized (baseItems) {
                                baseItems.add(data);
                            }
                            batchRequest.completeRequest(true);
                        }

                        @Override
                        public void onFailure(ErrorType errorType, String errorMessage, int statusCode, Exception exception, RequestType requestType) {
                            Logger2.protectedError(TAG, "Failed to request BaseItem");
                            batchRequest.completeRequest(false);
                        }

                        @Override
                        public void onUpdate(BaseItem data, RequestType requestType) {

                        }
                    });
                }
                // Marks that no more requests will be started for this batch, which lets the batch
                // finish once every started request has completed.
                batchRequest.endNewRequests();
            }

            // Once a downloads item has been found, the batch's onComplete gives the answer
            // instead.
            if (!hasBeenFound) {
                response.onSuccess(page, RequestType.PAGE_REQUEST);
            }
        }
    }

    /**
     * Only the "my-library" page has content offline: its items are replaced with grid rows built
     * from every downloaded entry, with no title and with online mode off. Any other page fails
     * with NO_CONTENT.
     */
    @Override
    public void requestPageContent(Page page, final int itemsPerRow, final int carouselItemLimit, final ContentResponse<Page> response) {
        String pageId = page.getUid();
        // Maps a null uid to "" so the String switch below reaches the default case instead of
        // throwing.
        if (pageId == null) {
            pageId = "";
        }
        switch (pageId) {
            case MY_LIBRARY_PAGE: {
                // Clears existing items first so that repeated calls do not stack duplicate rows
                // on the page.
                page.setPageItems(new ArrayList<>());
                final ArrayList<BaseItem> baseItems = new ArrayList<>();
                final ContentBatchRequest batchRequest = new ContentBatchRequest() {
                    @Override
                    public void onComplete() {
                        // Add the downloaded items to the end of the page as grid rows
                        if (baseItems.isEmpty()) {
                            response.onSuccess(page, RequestType.PAGE_REQUEST);
                        } else {
                            VerticalGridRowPageItem currentGrid = new VerticalGridRowPageItem();
                            currentGrid.setShowProgress(true);

                            ArrayList<BaseItem> rowItems = new ArrayList<>();
                            // Same row split as convertBaseItemsIntoDownloadGrid: 5 items with
                            // itemsPerRow 2 give rows of 2, 2 and 1.
                            for (BaseItem gridItem : baseItems) {
                                rowItems.add(gridItem);
                                currentGrid.setIsInOnlineMode(false);
                                currentGrid.setIsDownloadsGrid(true);
                                if (rowItems.size() % itemsPerRow == 0) {
                                    currentGrid.setBaseItems(rowItems);
                                    currentGrid.setFinishedLoading(true);
                                    page.addPageItem(currentGrid);

                                    currentGrid = new VerticalGridRowPageItem();
                                    currentGrid.setShowProgress(true);

                                    rowItems = new ArrayList<>();
                                }
                            }

                            if (rowItems.size() > 0) {
                                currentGrid.setBaseItems(rowItems);
                                currentGrid.setFinishedLoading(true);
                                page.addPageItem(currentGrid);
                            }

                            response.onSuccess(page, RequestType.PAGE_REQUEST);
                        }
                    }
                };

                // Each downloaded parent product id starts one request; a failed lookup is logged
                // and counted as complete, so the page is still answered with the items that were
                // found.
                ArrayList<Integer> downloadIds = new ArrayList<>();
                getDownloadedIds(downloadIds);
                for (final int id : downloadIds) {
                    batchRequest.startRequest();
                    requestBaseItem(id, new ContentResponse<BaseItem>() {
                        @Override
                        public void onUpdate(BaseItem data, RequestType requestType) {

                        }

                        @Override
                        public void onSuccess(BaseItem data, RequestType requestType) {
                            synchronized (baseItems) {
                                baseItems.add(data);
                            }
                            batchRequest.completeRequest(true);
                        }

                        @Override
                        public void onFailure(ErrorType errorType, String errorMessage, int statusCode, Exception exception, RequestType requestType) {
                            CoreUtility.constructErrorLoggerMessage(errorType, errorMessage, statusCode, exception, requestType);
                            batchRequest.completeRequest(false);
                        }
                    });
                }
                batchRequest.endNewRequests();
            }
            break;
            default:
                response.onFailure(ErrorType.NO_CONTENT, null, 0, null, RequestType.PAGE_REQUEST);
        }
    }

    /**
     * Returns without calling response, so no callback fires for this request offline.
     */
    @Override
    public void requestPlaylistContent(PlaylistPageItem playlistItem, String playlistId, int offset, int rowItemCount, boolean randomizeContent, final ContentResponse<ArrayList<BaseItem>> response) {
        /**
         * There is no playlist content in a offline state.
         */
        return;
    }

    @Override
    public void requestPlaylistPage(PlaylistPageItem playlistItem, int emulatedRequestLimit, boolean shouldAdjustIds, final ContentResponse<Page> response) {
        /**
         * There is no playlist page in a offline state.
         */
        return;
    }

    /**
     * Reads a plain serialized file keyed by the feature media id. Any stored ArrayList is passed
     * on with an unchecked cast, since its element type is not checked; anything else, including a
     * missing file, reports DATA_NOT_FOUND.
     */
    @Override
    public void requestFeatureContent(int featuredMediaId, final ContentResponse<ArrayList<Feature>> response) {
        Object loadedFile = loadContent(new String[]{REQUEST_FEATURE_CONTENT, String.valueOf(featuredMediaId)});
        if (loadedFile instanceof ArrayList) {
            response.onSuccess((ArrayList<Feature>) loadedFile, RequestType.FEATURE_REQUEST);
        } else {
            response.onFailure(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestType.FEATURE_REQUEST);
        }
    }

    @Override
    public void requestCategoriesContent(String categoryType, int offset, int rowItemCount, final ContentResponse<Page> response) {
        /**
         * There is no categories content in a offline state.
         */
        return;
    }

    /**
     * The stored file is keyed by kind, image id and the aspect's string form, so the same three
     * values must have been used when it was written. A null kind makes the switch throw.
     */
    @Override
    public void requestImage(String kind, Integer image_id, ImageSelection aspect, final ContentResponse<ImageContent> response) {
        Object loadedFile = loadContent(new String[]{REQUEST_IMAGE, kind, String.valueOf(image_id), String.valueOf(aspect)});
        RequestType requestType;
        // The request type only labels the callback; "stt" and "tbg" get their own types, and
        // every other kind uses IMAGE_REQUEST.
        switch (kind) {
            case "stt":
                requestType = RequestType.IMAGE_REQUEST_CUSTOM_TITLE;
                break;
            case "tbg":
                requestType = RequestType.IMAGE_REQUEST_BACKGROUND;
                break;
            default:
                requestType = RequestType.IMAGE_REQUEST;
        }
        if (loadedFile instanceof ImageContent) {
            response.onSuccess((ImageContent) loadedFile, requestType);
        } else {
            response.onFailure(ErrorType.DATA_NOT_FOUND, "", 0, null, requestType);
        }
    }

    /**
     * Any loaded value that is not a Metadata is reported as DATA_NOT_FOUND.
     */
    @Override
    public void requestMetadata(int productId, final ContentResponse<Metadata> response) {
        // Metadata is keyed as the product id followed by requestMetadata, as downloadContent
        // writes it, and read through readEncryptedFile.
        Object loadedFile = FileUtility.unserializeObject(Utility.readEncryptedFile(getContext(), getLocalFilename(new String[]{String.valueOf(productId), REQUEST_METADATA}, mBaseDir)));
        if (loadedFile instanceof Metadata) {
            response.onSuccess((Metadata) loadedFile, RequestType.METADATA_REQUEST);
        } else {
            response.onFailure(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestType.METADATA_REQUEST);
        }
    }

    /**
     * childId does not affect the lookup; the product's stored metadata is returned.
     */
    @Override
    public void requestMetadata(int productId, int childId, final ContentResponse<Metadata> response) {
        requestMetadata(productId, response);
    }

    /**
     * Tries the stored encrypted BaseItem for productId first. If none is found, it builds one
     * from the stored metadata, offers it to downloadContent for storage, and returns it. Both
     * success paths report METADATA_REQUEST.
     */
    @Override
    public void requestBaseItem(final int productId, final ContentResponse<BaseItem> response) {
        Object loadedFile = FileUtility.unserializeObject(Utility.readEncryptedFile(getContext(), getLocalFilename(new String[]{String.valueOf(productId), REQUEST_BASE_ITEM}, mBaseDir)));
        if (loadedFile instanceof BaseItem) {
            response.onSuccess((BaseItem) loadedFile, RequestType.METADATA_REQUEST);
        } else {
            // Reads use productId while downloadContent writes under getParentProductId(), so the
            // stored copy is found later only when the two ids match.
            requestMetadata(productId, new ContentResponse<Metadata>() {
                @Override
                public void onSuccess(Metadata metadata, RequestType requestType) {
                    BaseItem baseItem = new BaseItem(metadata);
                    // Passes a null context, and the write happens only when shouldDownloadTitle
                    // allows it for the item's parent product id.
                    downloadContent(null, baseItem);
                    response.onSuccess(baseItem, RequestType.METADATA_REQUEST);
                }

                @Override
                public void onFailure(ErrorType errorType, String errorMessage, int statusCode, Exception exception, RequestType requestType) {
                    CoreUtility.constructErrorLoggerMessage(errorType, errorMessage, statusCode, exception, requestType);
                    response.onFailure(errorType, errorMessage, statusCode, exception, requestType);
                }

                @Override
                public void onUpdate(Metadata metadata, RequestType requestType) {

                }
            });
        }
    }

    /**
     * Has an empty body, so no callback fires.
     */
    @Override
    public void requestEpisodeMetadata(int testId, String extendedMetadata, final ContentResponse<Metadata> response) {

    }

    @Override
    public void requestSeasonMetadata(int seasonId, final ContentResponse<Pair<Metadata, ArrayList<Metadata>>> response) {
        /**
         * There is no season metadata in a offline state.
         */
        return;
    }

    /**
     * Returns without calling response, as does requestDubCards below.
     */
    @Override
    public void requestEpisodeData(ArrayList<Metadata> episodes, final ContentResponse<ArrayList<Episode>> response) {
        return;
    }

    @Override
    public void requestDubCards(int productId, final ContentResponse<ArrayList<DubCardsRequest.Response.DubCard>> response) {
        return;
    }

    @Override
    public void requestAudioAndSubtitles(int productId, int languageId, String fieldRequest, final int audioIndex, final int subtitleIndex, final ContentResponse<AudioSubtitlesContents> response) {
        /**
         * There is no audio and subtitle data in a offline state.
         */
        return;
    }

    /**
     * Always returns null; images are served through local file URLs rather than decoded bitmaps.
     */
    @Override
    public Bitmap getBitmap(ImageContent targetContent) {
        return null;
    }

    /**
     * Looks up a plain file keyed by the movie id and the hidden flag. When nothing usable is
     * stored, it returns a new ImageContent built from an empty string rather than null.
     */
    @Override
    public ImageContent getImageContent(BaseItem baseItem, boolean isHiddenCharm) {
        Object loadedFile = loadContent(new String[]{REQUEST_IMAGE_CONTENT, String.valueOf(baseItem.getMovieId()), String.valueOf(isHiddenCharm)});
        if (loadedFile instanceof ImageContent) {
            return (ImageContent) loadedFile;
        } else {
            return new ImageContent("");
        }
    }

    /**
     * Succeeds with an empty list, so callers proceed with no calibration entries.
     */
    @Override
    public void requestCalibrationParameters(final ContentResponse<ArrayList<Calibration>> response) {
        response.onSuccess(new ArrayList<Calibration>(), RequestType.CALIBRATION_PARAMETERS_REQUEST);
    }

    /**
     * Only downloaded videos can play: the entry is found by mediaId alone, and the episode,
     * profile, location and trailer arguments do not change the result.
     */
    @Override
    public void requestVideo(int mediaId, int episodeId, String videoProfile, String videoLocation, boolean isTrailer, final ContentResponse<PlaybackItem> response) {
        PlaybackDownloadEntry foundEntry = VideoPlayerDownloader.getDownloadedPlaybackEntry(getContext(), mediaId);
        if (foundEntry == null) {
            response.onFailure(ErrorType.NO_CONTENT, null, -1, null, RequestType.VIDEO_REQUEST);
        } else {
            response.onSuccess(foundEntry.getPlaybackItem(), RequestType.VIDEO_REQUEST);
        }
    }

    /**
     * Always fails with NOT_IMPLEMENTED, because products cannot be fetched offline.
     */
    @Override
    public void requestProducts(int mediaId, boolean disableFreeSlice, final ContentResponse<ArrayList<ProductV6>> response) {
        response.onFailure(ErrorType.NOT_IMPLEMENTED, "No matching content found", -1, null, RequestType.PRODUCT_REQUEST);
    }

    @Override
    public String getImageUrl(String unmodifiedUrl) {
        if (unmodifiedUrl.contains(FILE_PREFIX)) {
            return unmodifiedUrl;
        }
        String urlToConvert = unmodifiedUrl;
        return convertUrlToLocal(urlToConvert, true, mBaseDir);
    }

    /**
     * Stores a BaseItem, together with its metadata when present, or a bare Metadata as encrypted
     * serialized files keyed by the parent product id. Objects of other types are ignored.
     */
    @Override
    public void downloadContent(Context context, Object targetContent) {
        // Only logs; execution continues and the null context is passed to the file writer.
        if (context == null) {
            Logger2.protectedError(TAG, "Cannot download content with null context");
        }
        if (targetContent instanceof BaseItem) {
            BaseItem targetBaseItem = (BaseItem) targetContent;
            // Writes happen only when the parent product id is not yet among the downloaded
            // playback entries.
            if (shouldDownloadTitle(targetBaseItem.getParentProductId())) {
                Utility.writeEncryptedFile(context, getLocalFilename(new String[]{String.valueOf(targetBaseItem.getParentProductId()), REQUEST_BASE_ITEM}, mBaseDir), FileUtility.serializeObject(targetBaseItem));
                Metadata baseMetadata = targetBaseItem.getMetadata();
                if (baseMetadata != null) {
                    Utility.writeEncryptedFile(context, getLocalFilename(new String[]{String.valueOf(targetBaseItem.getParentProductId()), REQUEST_METADATA}, mBaseDir), FileUtility.serializeObject(baseMetadata));
                }
            }
        } else if (targetContent instanceof Metadata) {
            Metadata targetMetadata = (Metadata) targetContent;
            if (shouldDownloadTitle(targetMetadata.getParentProductId())) {
                Utility.writeEncryptedFile(context, getLocalFilename(new String[]{String.valueOf(targetMetadata.getParentProductId()), REQUEST_METADATA}, mBaseDir), FileUtility.serializeObject(targetMetadata));
            }
        }
    }

    @Override
    public void requestStudioContent(int studioId, final ContentResponse<Studio> response) {
        /**
         * There is no studio content in a offline state.
         */
        return;
    }

    /**
     * Returns true when productId is not the parent product id of any downloaded playback entry.
     * The id list is rebuilt from the downloader on every call.
     */
    protected boolean shouldDownloadTitle(int productId) {
        ArrayList<Integer> downloadIds = new ArrayList<>();
        getDownloadedIds(downloadIds);
        return !downloadIds.contains(productId);
    }

    /**
     * Appends the parts to parentDirectory joined by "_" with no separator before the first part.
     * For example, directory "base/" with parts {"42", "requestMetadata"} gives
     * "base/42_requestMetadata".
     */
    public static String getLocalFilename(String[] filenameParts, String parentDirectory) {
        String result = parentDirectory;
        for (int i = 0; i < filenameParts.length; i++) {
            if (i > 0) {
                result += "_";
            }
            result += filenameParts[i];
        }
        return result;
    }

    public static String convertUrlToLocal(String originalUrl, boolean isFinalImageUrl, String baseDir) {
        String baseIfReplaced = originalUrl.replaceFirst(FILE_PATH_REGEX, baseDir);
        String convertedUrl = baseIfReplaced;
        if (baseIfReplaced.contains("?")) {
            // URLs with a query string get a .png suffix
            convertedUrl += CONVERT_TO_URL_FILE_SUFFIX;
        }
        // The "?" check above runs before this replacement, since no "?" remains afterwards.
        String sanitizedUrl = convertedUrl.replaceAll("\\?", "_");
        if (isFinalImageUrl) {
            return FILE_PREFIX + sanitizedUrl;
        } else {
            return sanitizedUrl;
        }
    }

    /**
     * Reads an unencrypted file, unlike requestMetadata and requestBaseItem; the key parts start
     * with the request name, followed by the ids. A missing file yields null.
     */
    public Object loadContent(String[] fileOptions) {
        byte[] fileData = FileUtility.readFile(getLocalFilename(fileOptions, mBaseDir));
        if (fileData == null) return null;
        return FileUtility.unserializeObject(fileData);
    }

    /**
     * Appends the parent product id of every downloaded playback entry to the caller's list
     * without clearing it first. Entries that share a parent add the same id more than once.
     */
    protected void getDownloadedIds(ArrayList<Integer> downloadIds) {
        if (downloadIds == null) {
            downloadIds = new ArrayList<>();
        }
        ArrayList<PlaybackDownloadEntry> downloadObjects = VideoPlayerDownloader.getAllPlaybackEntries(getContext());
        for (PlaybackDownloadEntry entry : downloadObjects) {
            downloadIds.add(entry.getDetails().getParentProductId());
        }
    }

    /**
     * Converts a stored list by checking only its first element. A list of BaseItemV6 is wrapped
     * item by item into new BaseItems, a list of BaseItem is returned as the same list object, and
     * an empty list or any other value gives null.
     */
    ArrayList<BaseItem> objectToBaseItem(Object loadedFile) {
        if (loadedFile instanceof ArrayList) {
            ArrayList<?> loadedArray = (ArrayList<?>) loadedFile;
            if (loadedArray.size() > 0) {
                if (loadedArray.get(0) instanceof BaseItemV6) {
                    ArrayList<BaseItem> baseItems = new ArrayList<>();
                    for (int i = 0; i < loadedArray.size(); i++) {
                        BaseItem newBaseItem = new BaseItem((BaseItemV6) loadedArray.get(i));
                        baseItems.add(newBaseItem);
                    }
                    return baseItems;
                } else if (loadedArray.get(0) instanceof BaseItem) {
                    return (ArrayList<BaseItem>) loadedArray;
                }
            }
        }
        return null;
    }

    /**
     * Has an empty body, so no callback fires.
     */
    @Override
    public void requestCustomVamList(String url, ContentResponse<CustomListRequestV6.Response> response) {
    }

    /**
     * A non-empty list whose first element is a VamItem succeeds; an empty list or a missing file
     * gives NO_CONTENT, and a stored object of any other type gives UNEXPECTED_RESPONSE_TYPE.
     */
    @Override
    public void requestVamContent(int entryId, ContentResponse<ArrayList<VamItem>> response) {
        Object loadedFile = loadContent(new String[]{REQUEST_VAM_CONTENT, String.valueOf(entryId)});
        if (loadedFile instanceof ArrayList) {
            // Only the first element's type is checked before the whole list is passed on.
            if (!((ArrayList<VamItem>) loadedFile).isEmpty() && (((ArrayList<VamItem>) loadedFile).get(0) instanceof VamItem)) {
                response.onSuccess((ArrayList<VamItem>) loadedFile, RequestType.VAM_CONTENT_REQUEST);
            } else {
                response.onFailure(ErrorType.NO_CONTENT, null, -1, null, RequestType.VAM_CONTENT_REQUEST);
            }
        } else {
            ErrorType errorToReport = ErrorType.UNEXPECTED_RESPONSE_TYPE;
            response.onFailure(loadedFile == null ? ErrorType.NO_CONTENT : errorToReport, null, -1, null, RequestType.VAM_CONTENT_REQUEST);
        }
    }

    /**
     * Same outcomes as requestVamContent: a stored PlaybackItem succeeds, a missing file gives
     * NO_CONTENT, and any other stored type gives UNEXPECTED_RESPONSE_TYPE.
     */
    @Override
    public void requestVamPlayerDetails(int entryId, ContentResponse<PlaybackItem> response) {
        Object loadedFile = loadContent(new String[]{REQUEST_VAM_PLAYER_DETAILS, String.valueOf(entryId)});
        if (loadedFile instanceof PlaybackItem) {
            response.onSuccess((PlaybackItem) loadedFile, RequestType.VAM_PLAYER_DETAILS_REQUEST);
        } else {
            ErrorType errorToReport = ErrorType.UNEXPECTED_RESPONSE_TYPE;
            response.onFailure(loadedFile == null ? ErrorType.NO_CONTENT : errorToReport, null, -1, null, RequestType.VAM_PLAYER_DETAILS_REQUEST);
        }
    }

    /**
     * Has an empty body, so no callback fires.
     */
    @Override
    public void requestSeries(int seriesId, ContentResponse<SeriesRequestV6.Response> response) {
    }

    /**
     * Answers only from the flags stored through setCachedDeviceSupportFlags, and reports
     * NO_CONTENT while none are cached.
     */
    @Override
    public void requestDeviceSupport(final ContentResponse<ArrayList<SupportFlag>> response) {
        if (mCachedDeviceSupportFlags == null) {
            response.onFailure(ErrorType.NO_CONTENT, null, -1, null, RequestType.DEVICE_SUPPORT_REQUEST);
        } else {
            response.onSuccess(mCachedDeviceSupportFlags, RequestType.DEVICE_SUPPORT_REQUEST);
        }
    }

    /**
     * Returns without calling response, so a search gets no callback offline.
     */
    @Override
    public void requestSearchContent(String searchText, ContentResponse<ArrayList<BaseItem>> response) {
        /**
         * There is no search content in a offline state.
         */
        return;
    }

    /**
     * Has an empty body, so no callback fires.
     */
    @Override
    public void requestSonyTabChannelGroup(ContentResponse<JSONObject> response) {

    }
}
