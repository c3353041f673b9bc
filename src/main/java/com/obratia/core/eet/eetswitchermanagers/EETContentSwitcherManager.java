/*
 * Sends each content request either to an online EET content manager or to an offline content
 * manager, choosing per call by asking the session switcher whether it is in online mode. The
 * constructor builds both delegates from the session and user-data switchers, and the context and
 * carousel-limit setters forward to both so either can answer with the same settings. Some online
 * paths wrap the caller's callback so results are also written into the offline manager (app
 * wording, device support flags) or so downloaded rows are merged into a page. Download requests
 * always go to the offline manager, and an int array with at least two entries also starts a chain
 * that fetches a base item, then a playback item, then starts a video download.
 */
package com.obratia.core.eet.eetswitchermanagers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import com.obratia.core.ContentManager;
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
import com.obratia.core.data.PageItems.PlaylistPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core.data.Studio;
import com.obratia.core.data.SupportFlag;
import com.obratia.core.data.VamItem;
import com.obratia.core.data.VersionCheckContent;
import com.obratia.core.eet.contentmanager.EETContentManager;
import com.obratia.core.offline.OfflineContentManager;
import com.obratia.core.utility.CoreUtility;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.v6.Calibration;
import com.obratia.networking.data.v6.ProductV6;
import com.obratia.networking.requests.v6.CustomListRequestV6;
import com.obratia.networking.requests.v6.DubCardsRequest;
import com.obratia.networking.requests.v6.SeriesRequestV6;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds no content of its own; it keeps only the two delegates and the switchers. The mode is read
 * when each method runs, so a mode change affects the next request, while a request already handed
 * to one delegate is finished by that delegate.
 */
public class EETContentSwitcherManager extends ContentManager {
    //***********************
    //**** Constructors *****
    //***********************

    public EETContentSwitcherManager(EETSessionSwitcherManager sessionManager, EETUserDataSwitcherManager userDataManager) {
        // The EET delegate is built from the EET managers inside the switchers, and the offline
        // delegate is rooted at the session's base directory. No Context is passed here;
        // setContext, or downloadContent which calls it, forwards one to both delegates.
        this.mSessionManager = sessionManager;
        this.mUserDataManager = userDataManager;
        this.mEETContentManager = new EETContentManager(this.mSessionManager.getEETSessionManager(), this.mUserDataManager.getEETUserDataManager());
        this.mOfflineContentManager = new OfflineContentManager(this.mSessionManager.getBaseDirectory());
    }


    //***********************
    //**** Public Methods ***
    //***********************

    public EETSessionSwitcherManager getSessionManager() {
        return mSessionManager;
    }

    /**
     * Only the field changes; the delegates keep the session manager they were built with, and
     * online-mode checks use this new one from then on.
     */
    public void setSessionManager(EETSessionSwitcherManager sessionManager) {
        this.mSessionManager = sessionManager;
    }

    public EETUserDataSwitcherManager getUserDataManager() {
        return mUserDataManager;
    }

    /**
     * Only the field changes; the EET delegate keeps the user-data manager it was built with.
     */
    public void setUserDataManager(EETUserDataSwitcherManager userDataManager) {
        this.mUserDataManager = userDataManager;
    }

    public EETContentManager getEETContentManager() {
        return mEETContentManager;
    }

    /**
     * The new delegate does not receive the context or carousel limit already set; call setContext
     * and setCarouselLimit again after replacing it.
     */
    public void setEETContentManager(EETContentManager EETContentManager) {
        this.mEETContentManager = EETContentManager;
    }

    public OfflineContentManager getOfflineContentManager() {
        return mOfflineContentManager;
    }

    /**
     * As with the EET setter, the replacement gets no context or carousel limit until they are set
     * again.
     */
    public void setOfflineContentManager(OfflineContentManager offlineContentManager) {
        this.mOfflineContentManager = offlineContentManager;
    }

    //***********************
    //**** ContentManager ***
    //***********************

    @Override
    public void setContext(Context context) {
        // The base class is set first because requestVideo reads getContext() from it, then both
        // delegates, so whichever one answers a later request has a context.
        super.setContext(context);
        mEETContentManager.setContext(context);
        mOfflineContentManager.setContext(context);
    }

    @Override
    public void setCarouselLimit(int carouselLimit) {
        // Forwarded to both delegates so online and offline pages are built with the same carousel
        // limit.
        super.setCarouselLimit(carouselLimit);
        mEETContentManager.setCarouselLimit(carouselLimit);
        mOfflineContentManager.setCarouselLimit(carouselLimit);
    }

    @Override
    public void requestAppWording(final ContentResponse<AppWordingContent> contentResponse) {
        // In online mode the caller's callback is wrapped so a successful result is first cached
        // in the offline manager, which lets offline mode serve the last wording fetched online.
        if (mSessionManager.isInOnlineMode()) {
            ContentResponse<AppWordingContent> response = new ContentResponse<AppWordingContent>() {
                @Override
                public void onSuccess(AppWordingContent content, RequestType requestType) {
                    // The cache is written before the caller is notified, so the caller can rely
                    // on it being filled when onSuccess runs.
                    mOfflineContentManager.setCachedAppWording(content);
                    contentResponse.onSuccess(content, requestType);
                }

                @Override
                public void onUpdate(AppWordingContent content, RequestType requestType) {
                    // Updates are passed through but not cached; only onSuccess writes the cache.
                    contentResponse.onUpdate(content, requestType);
                }

                @Override
                public void onFailure(ErrorType error, String message, int statusCode, Exception exception, RequestType requestType) {
                    contentResponse.onFailure(error, message, statusCode, exception, requestType);
                }
            };
            mEETContentManager.requestAppWording(response);
        }
        else {
            // Offline mode passes the caller's callback unwrapped, so nothing is re-cached here.
            mOfflineContentManager.requestAppWording(contentResponse);
        }
    }

    @Override
    public void requestVersionCheck(String hardwareModel, String buildNumber, ContentResponse<VersionCheckContent> response) {
        // The same check and delegation repeat through most of the methods below, with both
        // branches taking the same arguments and callback.
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestVersionCheck(hardwareModel, buildNumber, response);
        } else {
            mOfflineContentManager.requestVersionCheck(hardwareModel, buildNumber, response);
        }
    }

    @Override
    public void requestPage(String pageId, ContentResponse<Page> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestPage(pageId, response);
        } else {
            mOfflineContentManager.requestPage(pageId, response);
        }
    }

    @Override
    public void requestPageContent(final Page page, final int pageNumber, final int size, final ContentResponse<Page> response) {
        if (mSessionManager.isInOnlineMode()) {
            // Whether the online request succeeds or fails, the downloaded content rows are added to the page.
            ContentResponse<Page> responseWrapper = new ContentResponse<Page>() {
                @Override
                public void onSuccess(Page page1, RequestType requestType) {
                    // The Page returned online is ignored; the caller's own page object is handed
                    // to the offline manager, which adds downloaded rows and then answers the
                    // caller's response. The online mode is read again here, when the callback
                    // runs, so a mode change during the request is seen at this point.
                    mOfflineContentManager.addDownloadedContentRowsToPage(page, mSessionManager.isInOnlineMode(), pageNumber, size, response);
                }

                // Updates from the online request are dropped, so the caller gets no onUpdate on
                // this path.
                @Override
                public void onUpdate(Page content, RequestType requestType) {
                }

                @Override
                public void onFailure(ErrorType error, String message, int statusCode, Exception exception, RequestType requestType) {
                    // The error details are not passed on; the caller gets the offline manager's
                    // answer for the page instead of onFailure from the online request.
                    mOfflineContentManager.addDownloadedContentRowsToPage(page, mSessionManager.isInOnlineMode(), pageNumber, size, response);
                }
            };

            mEETContentManager.requestPageContent(page, pageNumber, size, responseWrapper);
        } else {
            // Offline mode answers the caller directly, with no online step first.
            mOfflineContentManager.requestPageContent(page, pageNumber, size, response);
        }
    }

    @Override
    public void requestPlaylistPage(PlaylistPageItem playlistPageItem, int pageSize, boolean isUserLoggedIn, ContentResponse<Page> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestPlaylistPage(playlistPageItem, pageSize, isUserLoggedIn, response);
        } else {
            mOfflineContentManager.requestPlaylistPage(playlistPageItem, pageSize, isUserLoggedIn, response);
        }
    }

    @Override
    public void requestCategoriesContent(String categoryId, int pageNumber, int pageSize, ContentResponse<Page> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestCategoriesContent(categoryId, pageNumber, pageSize, response);
        } else {
            mOfflineContentManager.requestCategoriesContent(categoryId, pageNumber, pageSize, response);
        }
    }

    @Override
    public void requestAudioAndSubtitles(int movieId, int productId, String extra, int parentId, int parentType, ContentResponse<AudioSubtitlesContents> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestAudioAndSubtitles(movieId, productId, extra, parentId, parentType, response);
        } else {
            mOfflineContentManager.requestAudioAndSubtitles(movieId, productId, extra, parentId, parentType, response);
        }
    }

    @Override
    public void requestPlaylistContent(PlaylistPageItem playlistPageItem, String extra, int pageNumber, int pageSize, boolean isUserLoggedIn, ContentResponse<ArrayList<BaseItem>> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestPlaylistContent(playlistPageItem, extra, pageNumber, pageSize, isUserLoggedIn, response);
        } else {
            mOfflineContentManager.requestPlaylistContent(playlistPageItem, extra, pageNumber, pageSize, isUserLoggedIn, response);
        }
    }

    @Override
    public void requestCustomVamList(String vamId, ContentResponse<CustomListRequestV6.Response> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestCustomVamList(vamId, response);
        } else {
            mOfflineContentManager.requestCustomVamList(vamId, response);
        }
    }

    @Override
    public void requestFeatureContent(int featureId, ContentResponse<ArrayList<Feature>> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestFeatureContent(featureId, response);
        } else {
            mOfflineContentManager.requestFeatureContent(featureId, response);
        }
    }

    @Override
    public void requestImage(String itemId, Integer pageType, final ImageSelection orderedImageList, final ContentResponse<ImageContent> response) {
        if (mSessionManager.isInOnlineMode()) {
            // Both delegates get the same image selection and callback; only the mode decides
            // which one resolves the image.
            mEETContentManager.requestImage(itemId, pageType, orderedImageList, response);
        } else {
            mOfflineContentManager.requestImage(itemId, pageType, orderedImageList, response);
        }
    }

    @Override
    public void requestMetadata(int movieId, ContentResponse<Metadata> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestMetadata(movieId, response);
        } else {
            mOfflineContentManager.requestMetadata(movieId, response);
        }
    }

    @Override
    public void requestMetadata(int movieId, int transactionType, ContentResponse<Metadata> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestMetadata(movieId, transactionType, response);
        } else {
            mOfflineContentManager.requestMetadata(movieId, transactionType, response);
        }
    }

    @Override
    public void requestEpisodeMetadata(int movieId, String episodeUid, ContentResponse<Metadata> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestEpisodeMetadata(movieId, episodeUid, response);
        } else {
            mOfflineContentManager.requestEpisodeMetadata(movieId, episodeUid, response);
        }
    }

    @Override
    public void requestSeasonMetadata(int movieId, ContentResponse<Pair<Metadata, ArrayList<Metadata>>> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestSeasonMetadata(movieId, response);
        } else {
            mOfflineContentManager.requestSeasonMetadata(movieId, response);
        }
    }

    @Override
    public void requestEpisodeData(ArrayList<Metadata> list, ContentResponse<ArrayList<Episode>> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestEpisodeData(list, response);
        } else {
            mOfflineContentManager.requestEpisodeData(list, response);
        }
    }

    @Override
    public void requestSeries(int parentProductId, ContentResponse<SeriesRequestV6.Response> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestSeries(parentProductId, response);
        } else {
            mOfflineContentManager.requestSeries(parentProductId, response);
        }
    }

    @Override
    public void requestBaseItem(int itemId, ContentResponse<BaseItem> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestBaseItem(itemId, response);
        } else {
            mOfflineContentManager.requestBaseItem(itemId, response);
        }
    }

    /**
     * Synchronous: the result comes from whichever delegate matches the mode at the moment of the
     * call.
     */
    @Override
    public ImageContent getImageContent(BaseItem baseItem, boolean isPortrait) {
        if (mSessionManager.isInOnlineMode()) {
            return mEETContentManager.getImageContent(baseItem, isPortrait);
        } else {
            return mOfflineContentManager.getImageContent(baseItem, isPortrait);
        }
    }

    @Override
    public void requestCalibrationParameters(ContentResponse<ArrayList<Calibration>> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestCalibrationParameters(response);
        } else {
            mOfflineContentManager.requestCalibrationParameters(response);
        }
    }

    @Override
    public void requestVideo(int productId, int episodeId, String transactionId, String extra, boolean useVersionCheck, ContentResponse<PlaybackItem> response) {
        // The online branch is taken only when no downloaded playback entry exists for the
        // product. For example, if online and product 42 is already downloaded, the offline
        // manager serves it, so a downloaded video plays from local storage even while online.
        // getContext() comes from the base class, so setContext must have run first.
        if (mSessionManager.isInOnlineMode() && VideoPlayerDownloader.getDownloadedPlaybackEntry(getContext(), productId) == null) {
            mEETContentManager.requestVideo(productId, episodeId, transactionId, extra, useVersionCheck, response);
        } else {
            mOfflineContentManager.requestVideo(productId, episodeId, transactionId, extra, useVersionCheck, response);
        }
    }

    @Override
    public void requestProducts(int productId, boolean requestMetadata, ContentResponse<ArrayList<ProductV6>> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestProducts(productId, requestMetadata, response);
        } else {
            mOfflineContentManager.requestProducts(productId, requestMetadata, response);
        }
    }

    @Override
    public void requestDubCards(int movieId, ContentResponse<ArrayList<DubCardsRequest.Response.DubCard>> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestDubCards(movieId, response);
        } else {
            mOfflineContentManager.requestDubCards(movieId, response);
        }
    }

    @Override
    public void requestStudioContent(int studioId, ContentResponse<Studio> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestStudioContent(studioId, response);
        } else {
            mOfflineContentManager.requestStudioContent(studioId, response);
        }
    }

    @Override
    public void requestSearchContent(String searchQuery, ContentResponse<ArrayList<BaseItem>> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestSearchContent(searchQuery, response);
        } else {
            mOfflineContentManager.requestSearchContent(searchQuery, response);
        }
    }

    @Override
    public Bitmap getBitmap(ImageContent content) {
        if (mSessionManager.isInOnlineMode()) {
            return mEETContentManager.getBitmap(content);
        } else {
            return mOfflineContentManager.getBitmap(content);
        }
    }

    @Override
    public void requestDeviceSupport(final ContentResponse<ArrayList<SupportFlag>> response) {
        if (mSessionManager.isInOnlineMode()) {
            // Same pattern as requestAppWording: a successful online result is stored in the
            // offline manager before the caller is told, and updates and failures pass through
            // uncached.
            ContentResponse<ArrayList<SupportFlag>> responseWrapper = new ContentResponse<ArrayList<SupportFlag>>() {
                @Override
                public void onSuccess(ArrayList<SupportFlag> supportFlags, RequestType requestType) {
                    mOfflineContentManager.setCachedDeviceSupportFlags(supportFlags);
                    response.onSuccess(supportFlags, requestType);
                }

                @Override
                public void onUpdate(ArrayList<SupportFlag> content, RequestType requestType) {
                    response.onUpdate(content, requestType);
                }

                @Override
                public void onFailure(ErrorType error, String message, int statusCode, Exception exception, RequestType requestType) {
                    response.onFailure(error, message, statusCode, exception, requestType);
                }
            };

            mEETContentManager.requestDeviceSupport(responseWrapper);
        } else {
            // Offline mode uses the caller's callback as is.
            mOfflineContentManager.requestDeviceSupport(response);
        }
    }

    @Override
    public void requestSonyTabChannelGroup(ContentResponse<JSONObject> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestSonyTabChannelGroup(response);
        } else {
            mOfflineContentManager.requestSonyTabChannelGroup(response);
        }
    }

    @Override
    public void requestVamContent(int vamId, ContentResponse<ArrayList<VamItem>> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestVamContent(vamId, response);
        } else {
            mOfflineContentManager.requestVamContent(vamId, response);
        }
    }

    @Override
    public void requestVamPlayerDetails(int vamId, ContentResponse<PlaybackItem> response) {
        if (mSessionManager.isInOnlineMode()) {
            mEETContentManager.requestVamPlayerDetails(vamId, response);
        } else {
            mOfflineContentManager.requestVamPlayerDetails(vamId, response);
        }
    }

    @Override
    public void downloadContent(Context context, Object o) {
        // Setting the context first gives the base class and both delegates the context before any
        // download starts.
        setContext(context);
        // The offline manager receives the object whatever its type; the video step below is
        // extra.
        mOfflineContentManager.downloadContent(context, o);
        // Only an int array with two or more entries also starts a video download. For example,
        // {1234, 2} downloads the array's content, then calls downloadVideoContent(context, 1234,
        // 2); an array of length 1 or any other object stops after the offline call.
        if (o instanceof int[]) {
            int[] query = (int[]) o;
            if (query.length > 1) {
                // Download video as well
                final int parentProductId = query[0];
                final int transactionType = query[1];
                downloadVideoContent(context, parentProductId, transactionType);
            }
        }
    }

    //***********************
    //** Protected Methods **
    //***********************

    protected void downloadVideoContent(Context context, final int parentProductId, final int transactionType) {
        // A null context stops here before any request, since every later step needs it to store
        // or start the download.
        if (context == null) {
            Logger2.protectedError(TAG, "Cannot download a video with null context");
            return;
        }
        // Goes through this switcher's requestBaseItem, so in offline mode the base item comes
        // from the offline manager.
        requestBaseItem(parentProductId, new ContentResponse<BaseItem>() {
            @Override
            public void onSuccess(final BaseItem baseItem, RequestType requestType) {
                // The base item itself is stored for offline use before its video is requested.
                getOfflineContentManager().downloadContent(context, baseItem);

                final String videoQuality = "720";
                // Calls the EET delegate directly, so neither the online-mode check nor the
                // downloaded-entry check in requestVideo applies here. Arguments are positional:
                // the base item's movie id, the transaction type, the fixed quality string, the
                // session language and true.
                mEETContentManager.requestVideo(baseItem.getMovieId(), transactionType, videoQuality, getSessionManager().getLanguage(), true, new ContentResponse<PlaybackItem>() {
                    @Override
                    public void onSuccess(PlaybackItem playbackItem, RequestType requestType) {
                        // The download is keyed by parentProductId, not the movie id, and titled
                        // with the base item's title.
                        VideoPlayerDownloader.startDownload(getSessionManager(), context, playbackItem, parentProductId, baseItem.getTitle());
                    }

                    @Override
                    public void onFailure(ErrorType error, String message, int statusCode, Exception exception, RequestType requestType) {
                        CoreUtility.constructErrorLoggerMessage(error, message, statusCode, exception, requestType);
                        Logger2.protectedError(TAG, CoreUtility.constructErrorLoggerMessage(error, message, statusCode, exception, requestType));
                        // Marks the download for the same parentProductId as failed, after logging
                        // the error.
                        VideoPlayerDownloader.failDownload(context, parentProductId);
                    }

                    @Override
                    public void onUpdate(PlaybackItem playbackItem, RequestType requestType) {
                    }
                });
            }

            @Override
            public void onFailure(ErrorType error, String message, int statusCode, Exception exception, RequestType requestType) {
                // A failure to load the base item is only logged; no download was started, so
                // there is nothing to mark as failed.
                Logger2.protectedError(TAG, CoreUtility.constructErrorLoggerMessage(error, message, statusCode, exception, requestType));
            }

            @Override
            public void onUpdate(BaseItem baseItem, RequestType requestType) {
            }
        });
    }

    //***********************
    //******* Fields ********
    //***********************

    private final String TAG = "EETContentSwitcherManager";

    /**
     * Protected so subclasses can reach the switchers; the constructor requires both to be
     * non-null, as it calls methods on them.
     */
    protected EETSessionSwitcherManager mSessionManager;
    protected EETUserDataSwitcherManager mUserDataManager;

    /**
     * Protected delegates; every request above goes to exactly one of these two, chosen by the
     * mode.
     */
    protected EETContentManager mEETContentManager;
    protected OfflineContentManager mOfflineContentManager;
}
