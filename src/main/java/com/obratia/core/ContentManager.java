/*
 * Declares the content-fetching contract as abstract, callback-style requests that each answer
 * through a SessionManager.ContentResponse, and supplies a few requests built from them. A page id
 * is resolved to a page and then to its content. A best-video request walks a fallback list of
 * transaction types and resolutions until requestVideo succeeds. Watch groups are filled with
 * artwork and titles through a batch of metadata requests. The class also holds the context and
 * the carousel limit for subclasses.
 */
package com.obratia.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import com.obratia.core.SessionManager.ContentBatchRequest;
import com.obratia.core.SessionManager.ContentResponse;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.AudioSubtitlesContents;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Episode;
import com.obratia.core.data.Feature;
import com.obratia.core.data.LocaleConfig;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core.data.Studio;
import com.obratia.core.data.VamItem;
import com.obratia.core.data.VersionCheckContent;
import com.obratia.core.data.WatchGroup;
import com.obratia.networking.data.ContentFlag;
import com.obratia.networking.data.catalog.TaggedJson;
import com.obratia.networking.data.v6.ProductV6;
import com.obratia.networking.requests.v6.CustomListRequestV6;
import com.obratia.networking.requests.v6.DubCardsRequest;
import com.obratia.networking.requests.v6.SeriesRequestV6;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Abstract class that defines protocol for content requests
 */
public abstract class ContentManager {
    /**
     * Response code sent with failures that have no server code, such as the no-options failure in
     * requestBestVideo.
     */
    public static final int DEFAULT_RESPONSE_CODE = -1;
    public static final int NETWORK_DEFAULT_ERROR = 0;

    protected Context mContext;
    /**
     * Default carousel item limit, changed through setCarouselLimit.
     */
    protected int mCarouselLimit = 15;

    public enum ImageSelection {
        FIRST,
        NEWEST,
        SMALLEST
    }

    public abstract void requestPage(String pageId, SessionManager.ContentResponse<Page> response);

    public abstract void requestPageContent(Page page, int numOfColumns, int carouselItemLimit, SessionManager.ContentResponse<Page> response);

    /**
     * Works in two steps: the page is fetched by id, and on success the abstract Page overload
     * loads its content with the same column count, carousel limit and caller response. Updates
     * and failures from the first step go straight to the caller, so the caller may see an update
     * carrying the bare page.
     */
    public void requestPageContent(String pageID, int numOfColumns, int carouselItemLimit, SessionManager.ContentResponse<Page> response) {
        final int finalGridSize = numOfColumns;
        final ContentResponse<Page> finalResponse = response;

        requestPage(pageID, new ContentResponse<Page>() {
            @Override
            public void onSuccess(Page page, SessionManager.RequestType requestType) {
                requestPageContent(page, finalGridSize, carouselItemLimit, finalResponse);
            }

            @Override
            public void onUpdate(Page page, SessionManager.RequestType requestType) {
                finalResponse.onUpdate(page, requestType);
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception exception, SessionManager.RequestType requestType) {
                finalResponse.onFailure(errorType, message, code, exception, requestType);
            }
        });
    }

    public abstract void requestStudioContent(int studioID, SessionManager.ContentResponse<Studio> response);

    public abstract void requestMetadata(int movieId, SessionManager.ContentResponse<Metadata> response);

    public abstract void requestMetadata(int movieId, int seriesId, SessionManager.ContentResponse<Metadata> response);

    public abstract void requestEpisodeMetadata(int contentID, String pageID, SessionManager.ContentResponse<Metadata> response);

    public abstract void requestEpisodeData(ArrayList<Metadata> metadatas, SessionManager.ContentResponse<ArrayList<Episode>> response);

    public abstract void requestSearchContent(String query, SessionManager.ContentResponse<ArrayList<BaseItem>> response);

    public abstract void requestCategoriesContent(String pageId, int responseColumnSize, int carouselLimit, SessionManager.ContentResponse<Page> response);

    @Deprecated
    public void requestBestVideo(BaseItem item, String preferredLanguage, boolean isDownloaded, SessionManager.ContentResponse<PlaybackItem> response) {
        // Uses "3000", the highest cap this class checks, so every resolution option is added to
        // the fallback list.
        requestBestVideo(item, preferredLanguage, "3000", isDownloaded, response);
    }

    @Deprecated
    public void requestBestVideo(BaseItem item, String preferredLanguage, String resolution, boolean isDownloaded, SessionManager.ContentResponse<PlaybackItem> response) {
        ArrayList<Pair<Integer, String>> transactionList = new ArrayList<>();

        // Missing metadata allows both transaction types; otherwise only the types listed in the
        // metadata are added. Within a type, options run from the cap downward and always end at
        // "1080".
        if(item.getMetadata() == null || item.getMetadata().getTransactionTypes().contains(1)) {
            if(resolution.equalsIgnoreCase("3000")) {
                transactionList.add(new Pair<Integer, String>(1, "3000"));
            }

            // Example: a cap of "2160" with no metadata gives (1,2160), (1,1080), (2,2160),
            // (2,1080); any cap other than "3000" or "2160" gives only the two "1080" entries.
            if(resolution.equalsIgnoreCase("3000") || resolution.equalsIgnoreCase("2160")) {
                transactionList.add(new Pair<Integer, String>(1, "2160"));
            }

            transactionList.add(new Pair<Integer, String>(1, "1080"));
        }

        if(item.getMetadata() == null || item.getMetadata().getTransactionTypes().contains(2)) {
            if(resolution.equalsIgnoreCase("3000")) {
                transactionList.add(new Pair<Integer, String>(2, "3000"));
            }

            if(resolution.equalsIgnoreCase("3000") || resolution.equalsIgnoreCase("2160")) {
                transactionList.add(new Pair<Integer, String>(2, "2160"));
            }

            transactionList.add(new Pair<Integer, String>(2, "1080"));
        }

        // Reached only when the metadata lists neither transaction type, so nothing is requested
        // and the caller gets NO_CONTENT.
        if(transactionList.size() == 0) {
            response.onFailure(SessionManager.ErrorType.NO_CONTENT, "No content returned",
                    ContentManager.DEFAULT_RESPONSE_CODE, null, SessionManager.RequestType.VIDEO_REQUEST);
        } else {
            // Try the first option; the rest are tried in order on failure
            Pair<Integer, String> pair = transactionList.get(0);
            // The list is consumed from the front; the remaining entries travel with the callback
            // and feed the retries.
            transactionList.remove(0);

            requestVideo(item.getMovieId(), pair.first, pair.second, preferredLanguage, isDownloaded,
                            createRequestBestVideoResponse(item, preferredLanguage, response, isDownloaded, transactionList));
        }
    }

    /**
     * Wraps the caller's response so that success passes through and updates are dropped. Each
     * failure retries requestVideo with the next list entry under a fresh wrapper that shares the
     * same list. The last failure is forwarded to the caller only once the list is empty.
     */
    private ContentResponse<PlaybackItem> createRequestBestVideoResponse(BaseItem item, String preferredLanguage,
                                                               ContentResponse<PlaybackItem> response, boolean isDownloaded,
                                                               ArrayList<Pair<Integer, String>> transactionList) {
        final BaseItem itemFinal = item;
        final String preferredLanguageFinal = preferredLanguage;
        final ContentResponse<PlaybackItem> responseFinal = response;
        final boolean isDownloadedFinal = isDownloaded;
        final ArrayList<Pair<Integer, String>> transactionListFinal = transactionList;

        return new ContentResponse<PlaybackItem>() {
            @Override
            public void onSuccess(PlaybackItem object, SessionManager.RequestType requestType) {
                responseFinal.onSuccess(object, requestType);
            }

            @Override
            public void onUpdate(PlaybackItem object, SessionManager.RequestType requestType) {

            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception exception, SessionManager.RequestType requestType) {
                if (transactionListFinal.size() > 0) {

                    Pair<Integer, String> pair = transactionListFinal.get(0);
                    // Removing the entry before the call means an option that failed is never
                    // tried again.
                    transactionListFinal.remove(0);

                    requestVideo(itemFinal.getMovieId(), pair.first, pair.second,
                            preferredLanguageFinal, isDownloadedFinal,
                            createRequestBestVideoResponse(itemFinal,
                                    preferredLanguageFinal,
                                    responseFinal,
                                    isDownloadedFinal,
                                    transactionListFinal));
                } else {
                    responseFinal.onFailure(errorType, message, code, exception, requestType);
                }
            }
        };
    }

    public abstract void requestVideo(int movieID, int transactionType, String maxVideoResolution, String preferedLanguage, boolean isDownload, SessionManager.ContentResponse<PlaybackItem> response);

    public abstract void requestCustomVamList(String blobId, SessionManager.ContentResponse<CustomListRequestV6.Response> response);

    public abstract void requestVamContent(int id, SessionManager.ContentResponse<ArrayList<VamItem>> response);

    public abstract void requestDubCards(int id, SessionManager.ContentResponse<ArrayList<DubCardsRequest.DubCardsResponse.DubCard>> response);

    public abstract void requestVamPlayerDetails(int id, SessionManager.ContentResponse<PlaybackItem> response);

    public abstract void requestSeries(int blobId, SessionManager.ContentResponse<SeriesRequestV6.Response> response);

    public void requestPlaylistContent(ItemListPageItem playlistComponent, SessionManager.ContentResponse<ArrayList<BaseItem>> response) {
        // The item's link URL serves as the playlist id, and its offset and page size fill the two
        // int parameters of the full overload.
        requestPlaylistContent(playlistComponent, playlistComponent.getLinkUrl(), playlistComponent.getOffset(),
                playlistComponent.getPageSize(), playlistComponent.isSpecial(), response);
    }

    public void requestPlaylistContent(String playlistId, boolean isConsumer, SessionManager.ContentResponse<ArrayList<BaseItem>> response) {
        // Without a page item, the full overload gets null and zeros for the two int parameters.
        requestPlaylistContent(null, playlistId, 0, 0, isConsumer, response);
    }

    public abstract void requestPlaylistPage(ItemListPageItem playlistComponent, int columnSize, boolean isConsumer, SessionManager.ContentResponse<Page> response);

    public abstract void requestFeatureContent(int page, SessionManager.ContentResponse<ArrayList<Feature>> response);

    public abstract void requestSonyTabChannelGroup(SessionManager.ContentResponse<JSONObject> response);

    public abstract void requestDeviceSupport(SessionManager.ContentResponse<ArrayList<ContentFlag>> response);

    public abstract void requestPlaylistContent(ItemListPageItem playlistComponent, String playlistId, int numOfColumns, int carouselLimit, boolean isConsumer, SessionManager.ContentResponse<ArrayList<BaseItem>> response);

    public abstract Artwork getImageContent(BaseItem item, boolean requestUpdate);

    public abstract void requestImage(String url, Integer imageId, ImageSelection imageSelection,  SessionManager.ContentResponse<Artwork> response);

    public abstract void requestProducts(int consumerBlobId, boolean isConsumer, SessionManager.ContentResponse<ArrayList<ProductV6>> response);

    public abstract void requestAudioAndSubtitles(int movieID, int audioID, String audioLanguage, int subtitleID, int subtitleLanguage, SessionManager.ContentResponse<AudioSubtitlesContents> response);

    public abstract void downloadContent(Context context, Object metadata);

    public abstract void requestAppWording(SessionManager.ContentResponse<LocaleConfig> baseItemResponse);

    public abstract void requestVersionCheck(String versionCode, String os, SessionManager.ContentResponse<VersionCheckContent> baseItemResponse);

    public abstract void requestCalibrationParameters(SessionManager.ContentResponse<ArrayList<TaggedJson>> baseItemResponse);

    public abstract void requestSeasonMetadata(int parentId, SessionManager.ContentResponse<Pair<Metadata, ArrayList<Metadata>>> baseItemResponse);


    public abstract Bitmap getBitmap(Artwork imageContent);

    /**
     * Issues one metadata request per group, by content id, and answers with the same list object,
     * tagged WATCH_GROUPS_CONTENT, once the batch completes. Successful lookups set a group's
     * artwork and title in place; failed ones leave the group unchanged and report false to the
     * batch.
     */
    public void requestWatchGroupContent(ArrayList<WatchGroup> watchGroups, ContentResponse<ArrayList<WatchGroup>> response) {
        final ArrayList<WatchGroup> watchGroupList = watchGroups;
        final ContentResponse<ArrayList<WatchGroup>> contentResponse = response;
        ContentBatchRequest batchRequest = new ContentBatchRequest() {
            @Override
            public void onComplete() {
                contentResponse.onSuccess(watchGroupList, SessionManager.RequestType.WATCH_GROUPS_CONTENT);
            }
        };

        for(WatchGroup watchGroup : watchGroupList) {
            // Each request is registered with the batch before it is issued, and endNewRequests is
            // called only after the loop has registered all of them.
            batchRequest.startRequest();

            requestMetadata( watchGroup.getContentId(),
                    new ContentResponse<Metadata>() {
                        @Override
                        public void onSuccess(Metadata object, SessionManager.RequestType requestType) {
                            watchGroup.setImageContent(new Artwork(object));
                            watchGroup.setFeatureTitle(object.getTitle());

                            batchRequest.completeRequest(true);
                        }

                        @Override
                        public void onUpdate(Metadata object, SessionManager.RequestType requestType) {}

                        @Override
                        public void onFailure(SessionManager.ErrorType errorType, String message, int code, Exception e, SessionManager.RequestType requestType) {
                            batchRequest.completeRequest(false);
                        }
                    });
        }

        batchRequest.endNewRequests();
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setCarouselLimit(int carouselLimit) { mCarouselLimit = carouselLimit; }

    public int getCarouselLimit() {
        return mCarouselLimit;
    }

    public String getImageUrl(String rawUrl) {
        // Returns the URL unchanged; because the method is public and non-final, a subclass can
        // override it to rewrite image URLs.
        return rawUrl;
    }
}
