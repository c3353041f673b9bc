/*
 * Serves catalog requests from data stored on the device instead of from the network. Title
 * metadata and base items are written and read through NetworkHelper's writeEncryptedFile and
 * readEncryptedBytes, and images, clips, related items and stream details are read back as
 * serialized objects through readStoredObject; in both cases the file name comes from joinKey,
 * which prefixes the current cdnHost to a list of key parts. initWithCallback stores an item and
 * points its packshot at a local file when VideoPlayerDownloader does not list the item yet, and
 * fetchStream later returns the content of the matching download entry. The library page and
 * playlist download rows are built by calling fetchMediaItem for every downloaded content id,
 * counting replies in a CompletionGate, and splitting the collected titles into VerticalGridRow
 * rows. Many requests that have no offline data answer at once with an error kind such as
 * DATA_NOT_FOUND or NO_CONTENT.
 */
package com.obratia.core.offline;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.CompletionGate;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataSource2;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.DelimitedFilter;
import com.obratia.core.data.Heading;
import com.obratia.core.data.LocaleConfig;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.MockGuide;
import com.obratia.core.data.Offering;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.VerticalGridRow;
import com.obratia.core.data.Progress;
import com.obratia.core.data.ProductDetails;
import com.obratia.core.data.ProductItem;
import com.obratia.core.data.Rating;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.data.TransactionStore;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.utility.FileIoUtils;
import com.obratia.core.utility.ImageDownloader;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.RecordingInfo;
import com.obratia.networking.data.catalog.Packshot;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.data.catalog.TaggedJson;
import com.obratia.networking.requests.ContentRequest;
import com.obratia.networking.requests.ListRequest;
import com.obratia.networking.requests.v6.DubCardsRequest;
import com.obratia.networking.requests.v6.SeriesRequest;

import downloads.DownloadFolder;

import java.util.ArrayList;

import org.json.JSONObject;

public class OfflineContentProvider extends DataSource2
{
    private static final String LOG_TAG = "b";

    /**
     * Key parts passed to joinKey. METADATA_KEY and BASE_ITEM_KEY name the files that
     * initWithCallback writes through NetworkHelper, while the other three are the first part of
     * keys read through readStoredObject in buildMediaInfo, fetchClips and fetchStreamInfo.
     */
    protected static String METADATA_KEY = "requestMetadata";
    private static String BASE_ITEM_KEY = "requestBaseItem";
    private static String IMAGE_CONTENT_KEY = "getImageContent";
    private static String VAM_CONTENT_KEY = "getVamContent";
    private static String VAM_PLAYER_DETAILS_KEY = "getVamPlayerDetails";

    /**
     * Name handed to the DownloadFolder that fetchPageList returns as the library page.
     */
    private static final String DOWNLOADS_DIR = "Downloads";
    private static String VIDEO_DIR = "/video/";
    public static String VIDEO_EXTENSION = ".mp4";
    /**
     * The greedy ".*" runs up to the last ".com" or ".net" in the whole string, so that suffix may
     * sit in the path rather than the host.
     */
    private static String HTTP_HOST_PATTERN = "https://.*\\.(com|net)";
    private static String PNG_EXTENSION = ".png";
    /**
     * Marks a url as local; transformUrl leaves any url containing it unchanged.
     */
    public static final String FILE_URI_PREFIX = "file://";

    /**
     * A final String set from a literal is a compile-time constant, which is what allows it to be
     * used as a case label in fetchPageList and fetchPageItems; dropping final would stop those
     * switches from compiling.
     */
    private final String libraryId = "my-library";

    /**
     * Used both as the prefix of every storage key and as the replacement host in rewritten urls.
     * Files stored under one host are not found after setCdnHost changes it.
     */
    private String cdnHost;
    private String cachedId;
    /**
     * config and wording stay null until their setters run; fetchProfile and fetchAppWording
     * report NO_CONTENT while they are null.
     */
    private RecordingInfo config;
    private LocaleConfig wording;
    private DownloadFolder downloadsDir;

    /**
     * The downloads folder is created here; setDownloadsDir can swap it later.
     */
    public OfflineContentProvider(String cdnHost)
    {
        this.cdnHost = cdnHost;
        this.downloadsDir = new DownloadFolder(DOWNLOADS_DIR);
    }

    public static String rewriteCdnUrl(String url, boolean isOffline, String cdnHost)
    {

        // cdnHost is used as a regex replacement string, so any "$" or "\" in it is treated
        // specially by replaceFirst.
        String changedUrl = url.replaceFirst(HTTP_HOST_PATTERN, cdnHost);
        if (changedUrl.contains("?"))
        { //url with a query string gets a .png extension
            changedUrl = changedUrl.concat(PNG_EXTENSION);
        }
        // The suffix is added before "?" becomes "_", so the test on the line above still sees the
        // original query.
        changedUrl = changedUrl.replaceAll("\\?", "_");
        return isOffline ? (FILE_URI_PREFIX + changedUrl) : changedUrl;
    }

    /**
     * Concatenates the key parts behind cdnHost, with "_" only between parts and none after the
     * host: host "H" with parts {"42", "requestMetadata"} gives "H42_requestMetadata". An empty
     * array returns cdnHost alone; a null cdnHost with a non-empty array throws, since concat is
     * called on it.
     */
    public static String joinKey(String[] keys, String cdnHost)
    {
        String key = cdnHost;
        for (int i = 0; i < keys.length; i++)
        {
            if (i > 0)
            {
                key = key.concat("_");
            }
            key = key.concat(keys[i]);
        }
        return key;
    }

    /**
     * Saves the image from the packshot's current url first and only then rewrites that url to the
     * local path, so the download still uses the remote address. The packshot passed in is changed
     * in place.
     */
    private void savePackshot(Context context, int mediaId, Packshot packshot)
    {
        ImageDownloader.Companion.saveImage(packshot.getUrl(), ImageDownloader.Companion.getImagePath(context, mediaId, ImageDownloader.ImageType.Packshot));
        packshot.setUrl(FILE_URI_PREFIX + ImageDownloader.Companion.getImagePath(context, mediaId, ImageDownloader.ImageType.Packshot));
    }

    static String getLogTag()
    {
        return LOG_TAG;
    }

    /**
     * Ignores the page number and answers exactly as fetchStandard does.
     */
    @Override
    public void fetchStandardPage(@NonNull ContentDetails contentDetails, int i, Callback<ContentDetails.Availability2> callback)
    {
        fetchStandard(contentDetails, callback);
    }

    /**
     * Splits the titles into rows of itemLimit items; only the first row gets the title and, when
     * async is set, the loading flag, while later rows are only flagged. With 5 titles and
     * itemLimit 2 the rows hold 2, 2 and 1 titles. An empty input returns an empty list.
     */
    public ArrayList<VerticalGridRow> buildDownloadPages(String title, boolean async, ArrayList<MediaTitle> playlistDownloads, int itemLimit, int rowLimit)
    {
        ArrayList<VerticalGridRow> downloadRows = new ArrayList<>();
        Logger2.logDebug(LOG_TAG, "Downloaded BaseItem count: " + playlistDownloads.size());
        if (playlistDownloads.isEmpty())
        {
            return downloadRows;
        }
        VerticalGridRow downloadRow = new VerticalGridRow();
        downloadRow.setFlagged(true);
        downloadRow.setTitle(title);
        ArrayList<MediaTitle> items = new ArrayList<>();
        if (async)
        {
            downloadRow.setLoading4(true);
        }
        for (MediaTitle playlistDownload : playlistDownloads)
        {
            items.add(playlistDownload);
            downloadRow.setMoreRowsAvailable(async);
            downloadRow.setAllLoaded(true);
            // itemLimit must be above zero, or the modulo throws ArithmeticException once there is
            // a title.
            if (items.size() % itemLimit == 0)
            {
                downloadRow.setItems(items);
                downloadRow.setEnabled(true);
                downloadRows.add(downloadRow);
                downloadRow = new VerticalGridRow();
                downloadRow.setFlagged(true);
                items = new ArrayList<>();

            }
        }
        // Adds the last partial row; when the count is an exact multiple of itemLimit, the fresh
        // row made after the last full one is empty and is dropped here.
        if (items.size() > 0)
        {
            downloadRow.setItems(items);
            downloadRow.setEnabled(true);
            downloadRows.add(downloadRow);
        }
        return downloadRows;
    }

    @Override
    public void fetchStandard(@NonNull ContentDetails contentDetails, @NonNull Callback<ContentDetails.Availability2> callback)
    {
        callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.CONTENT_AVAILABILITY);
    }

    @Override
    public void fetchPage(@NonNull ContentRequest.ContentType contentType, @NonNull ContentDetails contentDetails, int i, Callback<ContentDetails.Availability2> callback)
    {
        callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.CONTENT_AVAILABILITY);
    }

    public String getCdnHost()
    {
        return cdnHost;
    }

    @Override
    public void fetchItem(@NonNull ContentRequest.ContentType contentType, @NonNull ContentDetails contentDetails, Callback<ContentDetails.Availability2> callback)
    {
        callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.CONTENT_AVAILABILITY);
    }

    public LocaleConfig getWording()
    {
        return wording;
    }


    @Override
    public void fetchMultiItems(ContentRequest.ContentType contentType, ArrayList<Integer> arrayList, Callback<ArrayList<ContentDetails.Availability2>> callback)
    {
        callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.CONTENT_AVAILABILITY);
    }

    public RecordingInfo getConfig()
    {
        return config;
    }

    /**
     * Appends the content id of each entry from VideoPlayerDownloader.getAllDownloads without
     * clearing the list, so callers pass a fresh one. An id listed by several entries is added
     * several times.
     */
    protected void collectDownloadedIds(ArrayList<Integer> downloadIds)
    {
        if (downloadIds == null)
        {
            downloadIds = new ArrayList<>();
        }

        ArrayList<VideoPlayerDownloader.DownloadEntry> downloads = VideoPlayerDownloader.getAllDownloads(getContext());
        for (VideoPlayerDownloader.DownloadEntry download : downloads)
        {
            downloadIds.add(download.getDetails().getContentId());
        }

    }


    @Override
    public void searchItems(String s, int i, int i1, Callback<ListRequest.ListResponse> callback)
    {
    }

    public DownloadFolder getDownloadsDir()
    {
        return downloadsDir;
    }


    @Override
    public void fetchProfile(Callback<RecordingInfo> callback)
    {
        // Answers from the in-memory config only; nothing is read from disk.
        if (config == null)
        {
            callback.onError(ErrorType.NO_CONTENT, null, -1, null, RequestKind.DEVICE_SUPPORT_REQUEST);
        }
        else
        {
            callback.onSuccess(config, RequestKind.DEVICE_SUPPORT_REQUEST);
        }
    }

    /**
     * Reads the plain file named by joinKey and deserializes it; a missing file gives null, so
     * callers can tell absent data from data of the wrong type.
     */
    public Object readStoredObject(String[] key)
    {
        byte[] bytes = FileIoUtils.readFile(joinKey(key, cdnHost));
        if (bytes == null)
        {
            return null;
        }
        return FileIoUtils.deserializeObject(bytes);
    }

    @Override
    public void fetchBinary(Callback<byte[]> callback)
    {
        // Always succeeds with a zero-length array.
        callback.onSuccess(new byte[0], RequestKind.DTSX_LICENSE_REQUEST);
    }

    /**
     * Chooses the conversion from the first element only: ProductDetail elements are each wrapped
     * in a new MediaTitle, and a list starting with a MediaTitle is returned as the same instance
     * without checking later elements. A non-list, an empty list or any other first element gives
     * null. With ProductDetail first, a later element of another type throws ClassCastException at
     * the cast.
     */
    ArrayList<MediaTitle> toBaseItemList(Object input)
    {
        if (input instanceof ArrayList)
        {
            ArrayList list = (ArrayList) input;
            if (list.size() > 0)
            {
                if (list.get(0) instanceof ProductDetail)
                {
                    ArrayList<MediaTitle> baseitems = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++)
                    {
                        baseitems.add(new MediaTitle((ProductDetail) list.get(i)));
                    }
                    return baseitems;
                }
                else if (list.get(0) instanceof MediaTitle)
                {
                    return list;
                }
            }
        }
        return null;
    }

    @Override
    public void fetchEpisodes(int i, Callback<ArrayList<DubCardsRequest.DubCardsResponse.DubCard>> callback)
    {
    }

    @Override
    public void fetchSettings(Callback<MockGuide> callback)
    {

    }

    public void setCdnHost(String cdnHost)
    {
        this.cdnHost = cdnHost;
    }

    @Override
    public void fetchTitleDetails(ArrayList<ContentDetails> arrayList, Callback<ArrayList<TransactionStore>> callback)
    {

    }

    public void setWording(LocaleConfig wording)
    {
        this.wording = wording;
    }

    @Override
    public void fetchTitleByName(int i, String s, Callback<ContentDetails> callback)
    {

    }

    public void setConfig(RecordingInfo config)
    {
        this.config = config;
    }

    @Override
    public void fetchRelated(int i, Callback<ArrayList<ProductDetails>> callback)
    {
        // Any stored ArrayList is passed on as it is; its elements are not checked.
        Object featureContent = readStoredObject(new String[]{FEATURE_CONTENT_KEY, "" + i});

        if (featureContent instanceof ArrayList)
        {
            callback.onSuccess((ArrayList) featureContent, RequestKind.FEATURE_REQUEST);
        }
        else
        {
            callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.FEATURE_REQUEST);
        }
    }

    public void setDownloadsDir(DownloadFolder downloadsDir)
    {
        this.downloadsDir = downloadsDir;
    }

    public static String APP_WORDING_KEY = "AppWording";
    public static String PAGE_CONTENT_KEY = "requestPageContent";
    private static String CATEGORIES_CONTENT_KEY = "requestCategoriesContent";
    public static String PLAYLIST_PAGE_KEY = "requestPlaylistPage";
    public static String PLAYLIST_CONTENT_KEY = "requestPlaylistContent";
    public static String CUSTOM_LIST_KEY = "requestCustomList";
    private static String FEATURE_CONTENT_KEY = "requestFeatureContent";
    private static String IMAGE_KEY = "requestImage";

    @Override
    public void fetchImage(String identifier, @Nullable Integer container, SortOrder sortOrder, Callback<Artwork> callback)
    {
        // Each argument is turned into text for the key, so a null container becomes the text
        // "null" and is still a valid key part.
        Object featureContent = readStoredObject(new String[]{IMAGE_KEY, identifier + "", container + "", sortOrder + ""});
        RequestKind requestKind;
        // identifier must not be null here, because a switch on a String throws for null. Only the
        // ids "tbg" and "stt" get their own request kind; every other id reports IMAGE_REQUEST, on
        // success and on error alike.
        switch (identifier)
        {
            case "tbg":
                requestKind = RequestKind.IMAGE_REQUEST_BACKGROUND;
                break;
            case "stt":
                requestKind = RequestKind.IMAGE_REQUEST_CUSTOM_TITLE;
                break;
            default:
                requestKind = RequestKind.IMAGE_REQUEST;
                break;
        }

        if (featureContent instanceof Artwork)
        {
            callback.onSuccess((Artwork) featureContent, requestKind);
        }
        else
        {
            callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, requestKind);
        }
    }

    /**
     * Rebuilds the full list of downloads on every call and scans it, so the cost grows with the
     * number of downloads.
     */
    protected boolean isNotDownloaded(int contentId)
    {
        ArrayList<Integer> downloadIds = new ArrayList<>();
        collectDownloadedIds(downloadIds);
        return !downloadIds.contains(contentId);

    }

    @Override
    public void fetchTitleWithId(int id, int typeHint, Callback<ContentDetails> callback)
    {
        fetchTitle(id, callback);
    }

    @Override
    public void fetchTitle(int id, Callback<ContentDetails> callback)
    {
        // Reads the file that initWithCallback writes under the same key parts; anything that does
        // not deserialize to ContentDetails is reported as DATA_NOT_FOUND.
        String key = joinKey(new String[]{String.valueOf(id), METADATA_KEY}, cdnHost);
        Object details = FileIoUtils.deserializeObject(NetworkHelper.readEncryptedBytes(getContext(), key));
        if (!(details instanceof ContentDetails))
        {
            callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.METADATA_REQUEST);
        }
        else
        {
            callback.onSuccess((ContentDetails) details, RequestKind.METADATA_REQUEST);
        }
    }

    @Override
    public void fetchPageList(String identifier, Callback<Page> callback)
    {
        // Only the library id is known offline; it answers with the downloads folder, and any
        // other id gets NO_CONTENT.
        switch (identifier)
        {
            case libraryId:
                callback.onSuccess(downloadsDir, RequestKind.PAGE_REQUEST);
                break;
            default:
                callback.onError(ErrorType.NO_CONTENT, "", 0, new Exception(), RequestKind.PAGE_REQUEST);
                break;
        }
    }

    /**
     * Fills the library page with one grid of downloaded titles, minItemsPerRow per row. The
     * callback fires from the gate's onComplete, after each fetchMediaItem call for the downloaded
     * ids has replied; titles that fail to load are left out. A page whose title is not the
     * library id, null included, gets NO_CONTENT.
     */
    @Override
    public void fetchPageItems(Page requestedPage, int minItemsPerRow, int rowLimit, Callback<Page> callback)
    {
        String pageTitle = requestedPage.getTitle();
        if (pageTitle == null)
        {
            pageTitle = "";
        }
        switch (pageTitle)
        {
            case libraryId:
                // Earlier items on the page are discarded so repeated requests do not stack rows.
                requestedPage.setItems(new ArrayList<>());
                ArrayList<MediaTitle> playlistDownloads = new ArrayList<>();

                // Rows are built here, after the replies are counted, because the titles are
                // collected by callbacks; building them straight after the loop could run with a
                // partly filled list.
                CompletionGate getThumbnailsCompletion = new CompletionGate()
                {
                    @Override
                    public void onComplete()
                    {
                        if (playlistDownloads.isEmpty())
                        {
                            callback.onSuccess(requestedPage, RequestKind.PAGE_REQUEST);

                        }
                        else
                        {
                            VerticalGridRow downloadRow = new VerticalGridRow();
                            downloadRow.setFlagged(true);
                            ArrayList<MediaTitle> items = new ArrayList<>();
                            for (MediaTitle playlistDownload : playlistDownloads)
                            {
                                items.add(playlistDownload);
                                downloadRow.setMoreRowsAvailable(false);
                                downloadRow.setAllLoaded(true);
                                // minItemsPerRow must be above zero when there is any download, or
                                // the modulo throws. Unlike buildDownloadPages these rows get no
                                // title and report no more rows.
                                if (items.size() % minItemsPerRow == 0)
                                {
                                    downloadRow.setItems(items);
                                    downloadRow.setEnabled(true);
                                    requestedPage.addItem(downloadRow);
                                    downloadRow = new VerticalGridRow();
                                    downloadRow.setFlagged(true);
                                    items = new ArrayList<>();

                                }
                            }
                            if (items.size() > 0)
                            {
                                downloadRow.setItems(items);
                                downloadRow.setEnabled(true);
                                requestedPage.addItem(downloadRow);
                            }
                            callback.onSuccess(requestedPage, RequestKind.PAGE_REQUEST);
                        }
                    }
                };

                ArrayList<Integer> downloadIds = new ArrayList<>();
                collectDownloadedIds(downloadIds);
                for (Integer downloadId : downloadIds)
                {
                    // expectOne runs before each request is started, and markDone only after the
                    // loop, so the gate already counts a request whose callback comes back before
                    // fetchMediaItem returns, as happens when the data is read from local files.
                    getThumbnailsCompletion.expectOne();
                    fetchMediaItem(downloadId, new Callback<MediaTitle>()
                    {
                        @Override
                        public void onSuccess(MediaTitle mediaTitle, RequestKind kind)
                        {
                            // Adds are guarded by locking the list, so callbacks on different
                            // threads cannot add at the same time; titles appear in the order
                            // their replies arrive.
                            synchronized (playlistDownloads)
                            {
                                playlistDownloads.add(mediaTitle);
                            }
                            getThumbnailsCompletion.recordResult(true);
                        }

                        @Override
                        public void onProgress(MediaTitle mediaTitle, RequestKind kind)
                        {

                        }

                        @Override
                        public void onError(ErrorType type, String message, int extra, Exception e, RequestKind kind)
                        {
                            CoreUtils.formatFailureMessage(type, message, extra, e, kind);
                            // A failure is still recorded, so the gate can finish without this
                            // title.
                            getThumbnailsCompletion.recordResult(false);
                        }
                    });
                }
                getThumbnailsCompletion.markDone();
                break;
            default:
                callback.onError(ErrorType.NO_CONTENT, null, 0, null, RequestKind.PAGE_REQUEST);
                break;
        }
    }

    @Override
    public void queryItemsPaged(ItemListPageItem itemListPageItem, String s, int i, int i1, boolean b, Callback<ArrayList<MediaTitle>> callback)
    {

    }

    @Override
    public void queryPageItems(ItemListPageItem itemListPageItem, int i, boolean b, Callback<Page> callback)
    {

    }

    @Override
    public void fetchSeasonList(int seriesID, boolean isVerticalGrid, Callback<ArrayList<ProductItem>> callback)
    {
        callback.onError(ErrorType.NOT_IMPLEMENTED, "No matching content found", -1, null, RequestKind.PRODUCT_REQUEST);
    }

    @Override
    public void saveTimestamp(String cacheKey, long timestamp)
    {
        Logger2.logDebug(LOG_TAG, "Cannot add cached playlist in offline mode");
    }

    @Override
    public void fetchItemsByQuery(String query, Callback<ArrayList<MediaTitle>> callback)
    {

    }

    @Override
    public void release()
    {
        Logger2.logDebug(LOG_TAG, "Cannot clear cached playlist in offline mode");
    }

    @Override
    public void fetchEpisodePairs(int i, int i1, Callback<Pair<ContentDetails.Availability2, ArrayList<ContentDetails.Availability2>>> callback)
    {

        callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.CONTENT_AVAILABILITY);
    }

    @Override
    public void fetchSeriesPairs(int i, Callback<Pair<ContentDetails.Availability2, ArrayList<ContentDetails.Availability2>>> callback)
    {

        callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.CONTENT_AVAILABILITY);
    }

    @Override
    public void fetchRangePairs(int i, int i1, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback)
    {
        callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.METADATA_SEASON_REQUEST);
    }

    /**
     * Stores an item for offline use when VideoPlayerDownloader does not yet list its product id;
     * an item that is already listed, or an input of any other type, writes nothing. With a null
     * context it only logs. A MediaTitle input stores both the base item and its metadata, a
     * ContentDetails input only the metadata.
     */
    @Override
    public void initWithCallback(Context context, Object input, Callback<Boolean> callback)
    {
        ContentDetails contentDetails;
        if (context == null)
        {
            Logger2.logError(LOG_TAG, "Cannot download content with null context");
        }
        else
        {
            if (input instanceof MediaTitle)
            {
                MediaTitle downloadItem = (MediaTitle) input;
                if (isNotDownloaded(downloadItem.getProductId()))
                {
                    String baseItemKey = joinKey(new String[]{downloadItem.getProductId() + "", BASE_ITEM_KEY}, cdnHost);
                    savePackshot(this.context, downloadItem.getProductId(), downloadItem.getPreferred());
                    NetworkHelper.writeEncryptedFile(context, baseItemKey, FileIoUtils.serializeObject(downloadItem));
                    contentDetails = downloadItem.getMetadata();
                    if (contentDetails != null)
                    {
                        // The metadata takes the same, now local, packshot as its main one before
                        // it is written.
                        contentDetails.setMainPackshot(downloadItem.getPreferred());
                        String metaKey = joinKey(new String[]{downloadItem.getProductId() + "", METADATA_KEY}, cdnHost);
                        NetworkHelper.writeEncryptedFile(context, metaKey, FileIoUtils.serializeObject(contentDetails));
                    }
                }
            }
            else if (input instanceof ContentDetails)
            {
                contentDetails = (ContentDetails) input;
                if (isNotDownloaded(contentDetails.getProductId()))
                {
                    // As above, the packshot url is rewritten before the metadata is serialized.
                    savePackshot(context, contentDetails.getProductId(), contentDetails.getMainPackshot());
                    String metaKey = joinKey(new String[]{contentDetails.getProductId() + "", METADATA_KEY}, cdnHost);
                    NetworkHelper.writeEncryptedFile(context, metaKey, FileIoUtils.serializeObject(contentDetails));
                }
            }

        }
    }

    @Override
    public void fetchSeasonWithEpisodes(int i, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback)
    {

        callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.METADATA_SEASON_REQUEST);
    }

    @Override
    public void fetchRangeData(int i, int i1, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback)
    {

    }

    @Override
    public Bitmap loadPoster(Artwork artwork)
    {
        return null;
    }


    @Override
    public void fetchTitleData(int i, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback)
    {

    }

    @Override
    public void fetchRangeItems(int i, int i1, Callback<SeriesRequest.SeriesResponse> callback)
    {
    }

    @Override
    public void fetchItems(int i, Callback<SeriesRequest.SeriesResponse> callback)
    {
    }

    @Override
    public void fetchSeriesWithEpisodes(int i, Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> callback)
    {
        callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.METADATA_SERIES_REQUEST);
    }

    /**
     * Looks up stored artwork by legacy number and the boolean flag; when none is found a new
     * Artwork is returned instead of null, so callers get a non-null result.
     */
    @Override
    public Artwork buildMediaInfo(MediaTitle mediaTitle, boolean i)
    {
        Object imageContent = readStoredObject(new String[]{IMAGE_CONTENT_KEY, "" + mediaTitle.getLegacyNumber(), "" + i});

        if (imageContent instanceof Artwork)
        {
            return (Artwork) imageContent;
        }
        return new Artwork("");
    }

    @Override
    public void fetchJsonConfig(Callback<JSONObject> callback)
    {

    }

    @Override
    public String transformUrl(String s)
    {
        //don't transform urls for downloads
        if (s.contains(FILE_URI_PREFIX))
        {
            return s;
        }
        return rewriteCdnUrl(s, true, cdnHost);
    }

    @Override
    public void fetchShowInfo(int i, Callback<StudioInfo> callback)
    {

    }

    @Override
    public void fetchTitleExtras(@NonNull ContentDetails contentDetails, @NonNull Callback<ContentDetails.Warning> callback)
    {
        callback.onError(ErrorType.DATA_NOT_FOUND, "", 0, null, RequestKind.CONTENT_TRAILER);
    }

    @Override
    public void clearCache()
    {
        Logger2.logDebug(LOG_TAG, "Cannot load cached playlist in offline mode");
    }

    @Override
    public void fetchClip(int i, int i1, Callback<Offering> callback)
    {
        callback.onError(ErrorType.NO_CONTENT, "No matching content found", -1, null, RequestKind.VAM_CONTENT_REQUEST);
    }

    /**
     * Succeeds only for a stored, non-empty list whose first element is an Offering. An empty list
     * or another first element gives NO_CONTENT, a missing file gives NO_CONTENT, and a stored
     * object that is not a list gives UNEXPECTED_RESPONSE_TYPE.
     */
    @Override
    public void fetchClips(int id, Callback<ArrayList<Offering>> callback)
    {
        Object offerings = readStoredObject(new String[]{VAM_CONTENT_KEY, String.valueOf(id)});
        if (offerings instanceof ArrayList)
        {
            ArrayList data = (ArrayList) offerings;
            if (!data.isEmpty() && data.get(0) instanceof Offering)
            {
                callback.onSuccess(data, RequestKind.VAM_CONTENT_REQUEST);
            }
            else
            {
                callback.onError(ErrorType.NO_CONTENT, null, -1, null, RequestKind.VAM_CONTENT_REQUEST);
            }
        }
        else
        {
            callback.onError(offerings == null ? ErrorType.NO_CONTENT : ErrorType.UNEXPECTED_RESPONSE_TYPE, null, -1, null, RequestKind.VAM_CONTENT_REQUEST);
        }
    }

    @Override
    public void fetchAppWording(Callback<LocaleConfig> callback)
    {
        // Like fetchProfile, this answers from the in-memory field only.
        if (wording == null)
        {
            callback.onError(ErrorType.NO_CONTENT, null, -1, null, RequestKind.APP_WORDING_REQUEST);
        }
        else
        {
            callback.onSuccess(wording, RequestKind.APP_WORDING_REQUEST);
        }
    }

    @Override
    public void fetchStreamInfo(int id, Callback<MediaItem2> callback)
    {
        // A missing file is reported as NO_CONTENT and a stored object of another type as
        // UNEXPECTED_RESPONSE_TYPE.
        Object details = readStoredObject(new String[]{VAM_PLAYER_DETAILS_KEY, String.valueOf(id)});
        if (details instanceof MediaItem2)
        {
            callback.onSuccess((MediaItem2) details, RequestKind.VAM_PLAYER_DETAILS_REQUEST);
        }
        else
        {
            callback.onError(details == null ? ErrorType.NO_CONTENT : ErrorType.UNEXPECTED_RESPONSE_TYPE, null, -1, null, RequestKind.VAM_PLAYER_DETAILS_REQUEST);
        }
    }

    @Override
    public void fetchBundle(int i, int i1, String s, int i2, int i3, int i4, Callback<DelimitedFilter> callback)
    {

    }

    /**
     * Ignores both arguments and answers with a fixed Progress at position 1 with every state flag
     * false, under VERSION_CHECK_REQUEST.
     */
    @Override
    public void searchSubtitles(String languageCode, String searchQuery, Callback<Progress> callback)
    {
        Progress foundContent = new Progress();
        foundContent.setPosition(1);
        foundContent.setStarted(false);
        foundContent.setFinished(false);
        foundContent.setPaused(false);
        callback.onSuccess(foundContent, RequestKind.VERSION_CHECK_REQUEST);
    }

    /**
     * Returns the stored base item when there is one; otherwise it falls back to the stored
     * metadata through fetchTitle and wraps that in a new MediaTitle. Both paths answer
     * synchronously in the shown code, which the gates in fetchPageItems and fillPlaylistDownloads
     * rely on only through their call order.
     */
    @Override
    public void fetchMediaItem(int contentId, Callback<MediaTitle> callback)
    {
        String baseItemKey = joinKey(new String[]{contentId + "", BASE_ITEM_KEY}, cdnHost);
        Object baseItem = FileIoUtils.deserializeObject(NetworkHelper.readEncryptedBytes(getContext(), baseItemKey));
        if (!(baseItem instanceof MediaTitle))
        {
            fetchTitle(contentId, new Callback<ContentDetails>()
            {
                @Override
                public void onSuccess(ContentDetails object, RequestKind kind)
                {
                    MediaTitle baseItem = new MediaTitle(object);
                    // The title built from metadata is passed to init with a null first argument
                    // before it is returned.
                    init(null, baseItem);
                    callback.onSuccess(baseItem, RequestKind.METADATA_REQUEST);
                }

                @Override
                public void onProgress(ContentDetails contentDetails, RequestKind kind)
                {
                }

                @Override
                public void onError(ErrorType errorType, String errorMessage, int extra, Exception e, RequestKind kind)
                {
                    CoreUtils.formatFailureMessage(errorType, errorMessage, extra, e, kind);
                    // The error is passed on with the kind fetchTitle reported, METADATA_REQUEST.
                    callback.onError(errorType, errorMessage, extra, e, kind);
                }
            });
        }
        else
        {
            callback.onSuccess((MediaTitle) baseItem, RequestKind.METADATA_REQUEST);
        }
    }

    /**
     * Only the id selects the entry; the other arguments are ignored. The entry's content is
     * returned as it is stored by the downloader.
     */
    @Override
    public void fetchStream(int id, int i1, String s, String s1, boolean b, boolean b1, Callback<MediaItem2> callback)
    {
        VideoPlayerDownloader.DownloadEntry download = VideoPlayerDownloader.findEntry(getContext(), id);
        if (download == null)
        {
            callback.onError(ErrorType.NO_CONTENT, null, -1, null, RequestKind.VIDEO_REQUEST);
            return;
        }
        callback.onSuccess(download.getContent(), RequestKind.VIDEO_REQUEST);
    }

    @Override
    public void fetchItemsByIds(ArrayList<Integer> arrayList, Callback<ArrayList<MediaTitle>> callback)
    {
        Logger2.logDebug(LOG_TAG, "Cannot requestBaseItems in offline mode yet");
    }

    @Override
    public void fetchDevices(Callback<ArrayList<TaggedJson>> callback)
    {
        // Always succeeds with an empty list.
        callback.onSuccess(new ArrayList<TaggedJson>(), RequestKind.CALIBRATION_PARAMETERS_REQUEST);
    }

    @Override
    public void fetchCredits(String baseUrl, Callback<Heading> callback)
    {
        callback.onError(ErrorType.NO_CONTENT, "No matching content found", -1, null, RequestKind.CAST_TYPE_LIMITATION_REQUEST);
    }

    @Override
    public void fetchGenres(Callback<ArrayList<Rating>> callback)
    {
        callback.onError(ErrorType.NO_CONTENT, "No matching content found", -1, null, RequestKind.CAST_TYPES_REQUEST);
    }

    @Override
    public void fetchPageSearch(String s, int i, int j, Callback<Page> callback)
    {

    }

    /**
     * Replaces each VERTICAL_GRID_PLAYLIST_DOWNLOADS item on the page with rows of downloaded
     * titles from buildDownloadPages, which is given the item's title. basicCallback.onSuccess is
     * called once for each replaced item when its gate completes, and once with the page unchanged
     * when there is no such item.
     */
    public void fillPlaylistDownloads(Page page, boolean async, int itemLimit, int rowLimit, Callback<Page> basicCallback)
    {
        boolean hasReplaced = false;
        for (int i = 0; i < page.getItems().size(); i++)
        {
            if (page.getItems().get(i).getType().equals(PageItem.PageItemType.VERTICAL_GRID_PLAYLIST_DOWNLOADS))
            {
                ArrayList<MediaTitle> playlistDownloads = new ArrayList<>();

                // The item object is kept rather than its index, since the index can change before
                // onComplete runs.
                Object playlistItem = page.getItems().get(i);

                // replaces the playlist item with rows of downloads once every item is fetched
                CompletionGate getThumbnailsCompletion = new CompletionGate()
                {
                    @Override
                    public void onComplete()
                    {
                        // The playlist item is looked up again here, since earlier replacements
                        // may have shifted indices. The new rows are appended at the end of the
                        // page, not put back at playlistIndex.
                        int playlistIndex = page.getItems().indexOf(playlistItem);
                        String titlePlaylistItem = page.getItems().get(playlistIndex).getTitle();
                        page.getItems().remove(playlistIndex);
                        ArrayList<VerticalGridRow> downloadedRows = buildDownloadPages(titlePlaylistItem, async, playlistDownloads, itemLimit, rowLimit);
                        for (VerticalGridRow row : downloadedRows)
                        {
                            page.getItems().add(row);
                        }
                        // With several playlist items on one page, the callback fires after each
                        // of them, each time with the page as it is at that moment.
                        basicCallback.onSuccess(page, RequestKind.PAGE_REQUEST);
                    }
                };


                ArrayList<Integer> downloadIds = new ArrayList<>();
                collectDownloadedIds(downloadIds);
                for (int downloadId : downloadIds)
                {
                    // As in fetchPageItems, every request is counted before markDone is called.
                    getThumbnailsCompletion.expectOne();
                    fetchMediaItem(downloadId, new Callback<MediaTitle>()
                    {
                        @Override
                        public void onSuccess(MediaTitle mediaTitle, RequestKind kind)
                        {
                            synchronized (playlistDownloads)
                            {
                                playlistDownloads.add(mediaTitle);
                            }
                            getThumbnailsCompletion.recordResult(true);
                        }

                        @Override
                        public void onProgress(MediaTitle mediaTitle, RequestKind kind)
                        {

                        }

                        @Override
                        public void onError(ErrorType type, String message, int extra, Exception e, RequestKind kind)
                        {
                            Logger2.logError(getLogTag(), "Failed to request BaseItem");
                            getThumbnailsCompletion.recordResult(false);
                        }
                    });
                }
                getThumbnailsCompletion.markDone();
                // When the gate completed during the loop above, the item is already gone and the
                // next item has moved into slot i. With items [A, P, B] and P at 1, the page
                // becomes [A, B, rows...], indexOf gives -1, i drops to 0 and the loop's increment
                // brings it back to 1, so B is still examined. Without this step B would be
                // skipped.
                if (page.getItems().indexOf(playlistItem) != i)
                {
                    i--;
                }
                hasReplaced = true;
            }
        }
        // Covers pages with no playlist item, which would otherwise never get a callback.
        if (!hasReplaced)
        {
            basicCallback.onSuccess(page, RequestKind.PAGE_REQUEST);
        }
    }
}
