/*
 * Provides the user-data side of the session layer over the versioned web API: watch progress,
 * download progress, ownership, playback windows, product and voucher redemption, credits, legal
 * terms, data options, content rankings and IP information. Most public methods build a request
 * from the API key, language and usually the session token held by the EETSessionManager, attach a
 * NetworkResponseListener, and queue the request on the NetworkManager singleton. The listener
 * turns the reply into an onSuccess or onFailure call on the caller's ContentResponse, and hands
 * session errors and transport exceptions to CoreUtility helpers. Two in-memory maps keyed by
 * parent product id cache progress and content rankings, which lets some reads answer without a
 * network call. Credit and voucher calls first run requestDRMInfoToken and send their own request
 * only from its success callback, and checkPendingLegalsAndOptions chains three requests in
 * sequence.
 */
package com.obratia.core.eet;

import com.draratro.exoplayer.feature.nonce.NonceManager;
import com.obratia.core.SessionManager;
import com.obratia.core.SessionManager.ErrorType;
import com.obratia.core.SessionManager.RequestType;
import com.obratia.core.UserDataManager;
import com.obratia.core.data.ContentProgress;
import com.obratia.core.data.DataSection;
import com.obratia.core.data.LegalContent;
import com.obratia.core.data.LegalsCollection;
import com.obratia.core.data.Ownership;
import com.obratia.core.data.PlaybackWindow;
import com.obratia.core.data.RedeemVoucherResponse;
import com.obratia.core.utility.CoreUtility;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.Utility;
import com.obratia.networking.data.ContentRanking;
import com.obratia.networking.data.v6.PendingLegalsItem;
import com.obratia.networking.data.v6.PlaybackWindowV6;
import com.obratia.networking.data.v6.Progress;
import com.obratia.networking.data.v6.UserOption;
import com.obratia.networking.data.v7.LegalAcceptanceItem;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.ApiRequest.ApiResponse;
import com.obratia.networking.requests.v6.AgeRequestV6;
import com.obratia.networking.requests.v6.ContentOwnedV6;
import com.obratia.networking.requests.v6.CreditsRequest;
import com.obratia.networking.requests.v6.GetContentRankingRequestV6;
import com.obratia.networking.requests.v6.GetLegalsRequest;
import com.obratia.networking.requests.v6.GetPendingLegalsRequestV6;
import com.obratia.networking.requests.v6.GetUserOptionsRequestV6;
import com.obratia.networking.requests.v6.NonceRequestV6;
import com.obratia.networking.requests.v6.PlaybackWindowVideoRequestV6;
import com.obratia.networking.requests.v6.PostOwnedRequestV6;
import com.obratia.networking.requests.v6.PostPlaybackWindowVideoRequestV6;
import com.obratia.networking.requests.v6.ProductRedemptionRequest;
import com.obratia.networking.requests.v6.SetContentRankingRequestV6;
import com.obratia.networking.requests.v6.SetUserOptionsRequestV6;
import com.obratia.networking.requests.v6.ValidateVoucherRequestV6;
import com.obratia.networking.requests.v7.AcceptLegalsRequestV7;
import com.obratia.networking.requests.v7.AutomaticVoucherRedemptionRequestV7;
import com.obratia.networking.requests.v7.GetOptionsRequestV7;
import com.obratia.networking.requests.v7.GetProgressListRequestV7;
import com.obratia.networking.requests.v7.GetProgressRequestV7;
import com.obratia.networking.requests.v7.IpAddressInfoRequestV7;
import com.obratia.networking.requests.v7.PaymentsPurchaseHistoryV7;
import com.obratia.networking.requests.v7.RedeemVoucherRequestV7;
import com.obratia.networking.requests.v8.AutomaticVoucherRedemptionRequestV8;
import com.obratia.networking.requests.v8.SetProgressRequestV8;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Public request methods return before the server answers, so callers must wait for the
 * ContentResponse they passed in. The caches below live only as long as this instance and are
 * never persisted. The synchronous helpers are getLocalContentProgress, isProgressListCached and
 * getPendingUserOptions, which read local state or their arguments only.
 */
public class EETUserDataManager extends UserDataManager {
    private static final String TAG = EETUserDataManager.class.getSimpleName();
    /**
     * Log tag for the DRM token and nonce flow in requestDRMInfoToken, kept apart from TAG so
     * those log lines can be filtered on their own.
     */
    public final String NONCE_TAG = "NONCE";
    /**
     * Last known stream progress per parent product id. It is written by setLocalContentProgress,
     * by setContentProgress for type 1, by a network answer in getContentProgress and by every
     * entry of getContentProgressList, and it is replaced by clearLocalProgressMap. While an id is
     * present, getContentProgress answers from here and sends no request.
     */
    private HashMap<Integer, Long> mProgressMap;
    /**
     * Content ranking per parent product id, read only through getLocalContentRanking. An absent
     * key reads as -2, meaning not yet fetched, and a stored -1 means the server has no ranking
     * for that product. Any stored value of -1 or above lets getContentRankingRequest answer from
     * the map without a request.
     */
    private HashMap<Integer, Integer> mContentRankingMap;
    /**
     * Becomes true once a progress list request returns a code in the successful range, and false
     * again in clearLocalProgressMap, so callers can use isProgressListCached to skip repeating
     * the list request.
     */
    private boolean mProgressListCached = false;
    private boolean mContentRankingCached = false;
    protected EETSessionManager mSessionManager;
    /**
     * Compared against the entries of the response header list in both ranking listeners. When the
     * list contains this text, the response is treated as a missing ranking before the response
     * code is looked at.
     */
    private static final String CONTENT_RANKING_MISSING_ERROR_CODE = "204";

    /**
     * Defaults to true. When it is false, requestDRMInfoToken succeeds at once with an empty
     * token, so the credit and voucher flows that depend on it proceed without contacting the
     * nonce service.
     */
    private boolean mUseDrmToken = true;

    /**
     * Only stores the session manager and creates empty caches. No request is sent until a method
     * is called, and every later request reads its API key, language and session token from this
     * manager at the time of the call.
     */
    public EETUserDataManager(EETSessionManager sessionManager) {
        mSessionManager = sessionManager;
        mProgressMap = new HashMap<>();
        mContentRankingMap = new HashMap<>();
    }

    /**
     * Inclusive range check used by nearly every listener to decide between success and
     * UNSUCCESSFUL_RESPONSE_CODE. For example, 10000 and 10006 pass, while 9999 and 20000 fail.
     * These are the API's own response codes, not HTTP statuses.
     */
    final boolean isResponseCodeSuccessful(int responseCode) {
        return( 10000 <= responseCode && responseCode <= 19999 );
    }

    @Override
    public void setLocalContentProgress(int parentProductId, long progress) {
        // Updates only the cache and sends no request, so the next getContentProgress for this id
        // returns this value with its cached flag set.
        mProgressMap.put(parentProductId, progress);
    }

    @Override
    public void setContentProgress(int parentProductId, long progress, long duration, int type, SetProgressRequestV8.DeviceEvent deviceEvent, String trackingId, int transactionType, SessionManager.ContentResponse<Boolean> response) {
        // Only type 1 updates the local cache, and it does so before the request is queued, so the
        // cache holds the new value even if the server later rejects it. Other types are still
        // sent to the server but leave the cache unchanged.
        if (type == 1) {
            mProgressMap.put(parentProductId, progress);
        }
        try {
            // Builds the progress request from the session manager's credentials plus the caller's
            // values. If the builder throws ApiRequestException, the catch below only prints the
            // stack trace and no request is queued.
            com.obratia.networking.requests.v8.SetProgressRequestV8 setProgressRequestV8 = new com.obratia.networking.requests.v8.SetProgressRequestV8.Builder()
                    .setDeviceEvent(deviceEvent)
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setSession(mSessionManager.getSessionToken())
                    .setParentProductId(parentProductId)
                    .setStreamProgress(progress)
                    .setType(type)
                    .setDuration(duration)
                    .setDeviceEvent(deviceEvent)
                    .setTrackingId(trackingId)
                    .setTransactionType(transactionType)
                    .createSetProgressRequest();

            // The listener runs when the network layer completes the request. Its three callbacks
            // cover session failure, transport exception and a normal reply, and each one reports
            // through the same response with SET_PROGRESS_REQUEST as the request type.
            setProgressRequestV8.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.SET_PROGRESS_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.SET_PROGRESS_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse apiResponse) {
                    // A reply succeeds only when both the code is in the 10000 to 19999 range and
                    // the object is the v8 response type. Otherwise the caller gets one of the two
                    // failure types, with the server code attached.
                    if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        if (apiResponse instanceof com.obratia.networking.requests.v8.SetProgressRequestV8.Response) {
                            response.onSuccess(true, RequestType.SET_PROGRESS_REQUEST);
                        } else {
                            response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.SET_PROGRESS_REQUEST);
                        }
                    } else {
                        response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.SET_PROGRESS_REQUEST);
                    }
                }
            });

            // The request is queued rather than sent inline, so this method returns before any
            // callback runs.
            NetworkManager.getInstance().queueNetworkRequest(setProgressRequestV8);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDownloadProgress(SetProgressRequestV8.DeviceEvent event, VideoPlayerDownloader.PlaybackDownloadEntry downloadEntry) {
        // A null entry or null details goes to the error branch at the end and sends nothing to
        // the server.
        if(downloadEntry != null && downloadEntry.getDetails() != null){
            // Entries marked as fake are skipped with a log line only, and no progress request is
            // made for them.
            if(downloadEntry.isFakeEntry()){
                Logger2.protectedLog(TAG, "No need to set progress for a fake entry");
                return;
            }

            VideoPlayerDownloader.DownloadEntryDetails details = downloadEntry.getDetails();
            // The download percentage is reported as the progress value. Together with the fixed
            // duration of 100 in the call below, the server receives a percentage out of 100.
            long downloadProgress = downloadEntry.getDownloadPercent();

            Logger2.protectedLog(TAG, "--------------------------- ");
            Logger2.protectedLog(TAG, "Parent product id - " + details.getParentProductId());
            Logger2.protectedLog(TAG, "Bytes downloaded percent - " + downloadProgress);
            Logger2.protectedLog(TAG, "Bytes downloaded - " + downloadEntry.getSize());
            Logger2.protectedLog(TAG, "Download total size - " + downloadEntry.getTotalSize());
            Logger2.protectedLog(TAG, "Type - " + details.getType());
            Logger2.protectedLog(TAG, "Tracking id - " + details.getTrackingId());
            Logger2.protectedLog(TAG, "Transaction type - " + details.getTransactionType());
            Logger2.protectedLog(TAG, "Event - " + event);
            Logger2.protectedLog(TAG, "--------------------------- ");

            // Reuses setContentProgress with duration 100, so a download at 42 percent is sent as
            // progress 42 of duration 100. When the stored type is 1, this also writes 42 into the
            // local progress cache. The callback only logs the outcome, so callers of
            // setDownloadProgress get no result back.
            setContentProgress(details.getParentProductId(), downloadProgress, 100, details.getType(), event, details.getTrackingId(), details.getTransactionType(), new SessionManager.ContentResponse<Boolean>() {
                @Override
                public void onUpdate(Boolean content, RequestType requestType) {

                }

                @Override
                public void onFailure(ErrorType errorType, String errorMessage, int responseCode, Exception e, RequestType requestType) {
                    Logger2.protectedError(TAG, "Failed: Set download progress: " + String.valueOf(event));
                }

                @Override
                public void onSuccess(Boolean content, RequestType requestType) {
                    Logger2.protectedLog(TAG, "Success: Set download progress: " + String.valueOf(event));
                }
            });
        }else{
            Logger2.protectedError(TAG, "Failed to set download progress, null entry/entry details " + String.valueOf(event));
        }
    }

    @Override
    public Long getLocalContentProgress(int parentProductId) {
        // Returns 0 when the id has never been cached, so callers cannot tell "no progress" apart
        // from "progress zero". The getOrDefault fallback never applies because containsKey was
        // checked first.
        long progress = 0;
        if (mProgressMap.containsKey(parentProductId)) {
            progress = mProgressMap.getOrDefault(parentProductId, 0L);
        }

        return progress;
    }

    @Override
    public void getContentProgress(int parentProductId, SessionManager.ContentResponse<ContentProgress> response) {
        // Works cache-first: any cached value, including one set locally by
        // setLocalContentProgress, is returned at once and no request is made.
        if (mProgressMap.containsKey(parentProductId)) {
            // The third ContentProgress argument is true here and false on the network path below.
            // For example, a cached 120 for product 7 yields ContentProgress(7, 120, true).
            response.onSuccess(new ContentProgress(parentProductId, mProgressMap.get(parentProductId), true), RequestType.MOVIE_PROGRESS_REQUEST);
        } else {
            try {
                GetProgressRequestV7 getProgressRequestV7 = new GetProgressRequestV7.Builder()
                        .setApiKey(mSessionManager.getApiKey())
                        .setAppLanguage(mSessionManager.getLanguage())
                        .setParentProductId(parentProductId)
                        .setSession(mSessionManager.getSessionToken())
                        .createGetProgressRequest();
                getProgressRequestV7.setResponseListener(new NetworkResponseListener() {
                    @Override
                    public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                        CoreUtility.handleSessionFailed(request, RequestType.MOVIE_PROGRESS_REQUEST, apiResponse, mSessionManager, response);
                    }

                    @Override
                    public void failedWithException(ApiRequest request, Exception e) {
                        CoreUtility.handleFailedWithException(request, e, response, RequestType.MOVIE_PROGRESS_REQUEST);
                    }

                    @Override
                    public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                        if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                            if (apiResponse instanceof GetProgressRequestV7.Response) {
                                GetProgressRequestV7.Response requestResponse = (GetProgressRequestV7.Response) apiResponse;
                                long progress = requestResponse.getProgress();
                                // The server value is cached before the callback runs, so a repeat
                                // call for the same id is answered from the map.
                                mProgressMap.put(parentProductId, progress);
                                response.onSuccess(new ContentProgress(parentProductId, progress, false), RequestType.MOVIE_PROGRESS_REQUEST);
                            } else {
                                response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.MOVIE_PROGRESS_REQUEST);
                            }

                        } else {
                            response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.MOVIE_PROGRESS_REQUEST);
                        }
                    }
                });

                NetworkManager.getInstance().queueNetworkRequest(getProgressRequestV7);
            } catch (ApiRequest.ApiRequestException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getContentProgressList(SessionManager.ContentResponse<ArrayList<Progress>> response) {
        try {
            // Fetches every progress entry for the session. Unlike getContentProgress, it always
            // goes to the network and never consults the cache first.
            GetProgressListRequestV7 getProgressListRequestV7 = new GetProgressListRequestV7.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setSession(mSessionManager.getSessionToken())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .createGetProgressListRequest();

            getProgressListRequestV7.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.MOVIE_PROGRESS_LIST_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.MOVIE_PROGRESS_LIST_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        // The cached flag is set as soon as the code is in range, before the
                        // response type is checked, so it is also true when the type branch below
                        // reports UNEXPECTED_RESPONSE_TYPE.
                        mProgressListCached = true;
                        if (apiResponse instanceof GetProgressListRequestV7.Response) {
                            GetProgressListRequestV7.Response progressListResponse = (GetProgressListRequestV7.Response) apiResponse;
                            ArrayList<Progress> progressArrayList = progressListResponse.getProgresses();
                            // Each entry overwrites the cached value for its parent product id.
                            // Ids missing from the list keep whatever they had before, so this
                            // merges into the cache and does not replace it.
                            if (progressArrayList != null && !progressArrayList.isEmpty()) {
                                for (Progress progress : progressArrayList) {
                                    // Stream progress is widened to long to match the map. If the
                                    // list repeats an id, the later entry wins.
                                    mProgressMap.put(progress.getParentProductId(), (long) progress.getStreamProgress());
                                }
                            }

                            // The list is passed on exactly as received, so it may be null or
                            // empty on success.
                            response.onSuccess(progressArrayList, RequestType.MOVIE_PROGRESS_LIST_REQUEST);
                        } else {
                            response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.MOVIE_PROGRESS_LIST_REQUEST);
                        }

                    } else {
                        response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.MOVIE_PROGRESS_LIST_REQUEST);
                    }
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(getProgressListRequestV7);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isProgressListCached() {
        return mProgressListCached;
    }

    @Override
    public void clearLocalProgressMap() {
        // Swaps in a new empty map instead of clearing the old one, and resets the list flag.
        // After this, every getContentProgress goes back to the network until values are cached
        // again.
        mProgressMap = new HashMap<>();
        mProgressListCached = false;
    }

    @Override
    public void requestAgeRestriction(SessionManager.ContentResponse<Integer> response) {
        try {
            // Built without a session token, so this age restriction request depends only on the
            // API key and language.
            AgeRequestV6 ageRequestV6 = new AgeRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .createAgeRequest();

            ageRequestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.AGE_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.AGE_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        if (apiResponse instanceof AgeRequestV6.Response) {
                            AgeRequestV6.Response requestResponse = (AgeRequestV6.Response) apiResponse;
                            int ageRestriction = requestResponse.getAgeRestriction();

                            response.onSuccess(ageRestriction, RequestType.AGE_REQUEST);
                        } else {
                            response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.AGE_REQUEST);
                        }
                    } else {
                        response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.AGE_REQUEST);
                    }
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(ageRequestV6);
        } catch (ApiRequest.ApiRequestException e) {
            // Unlike setContentProgress, a builder failure here is reported to the caller as OTHER
            // with response code -1 and the exception attached.
            response.onFailure(ErrorType.OTHER, "Failed with exception", -1, e, RequestType.AGE_REQUEST);
        }
    }

    @Override
    public void requestContentOwned(int parentProductId, int productId, SessionManager.ContentResponse<Ownership> response) {
        // Single-product ownership check built through a constructor rather than a builder, so
        // there is no try block here. The fixed argument 2 and the svod country id from the
        // session manager go into every request of this kind.
        ContentOwnedV6 contentOwnedRequest = new ContentOwnedV6(
                mSessionManager.getApiKey(),
                mSessionManager.getLanguage(),
                mSessionManager.getSessionToken(),
                parentProductId,
                productId,
                2,
                mSessionManager.getSvodCountryId()
        );

        contentOwnedRequest.setResponseListener(new NetworkResponseListener() {
            @Override
            public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                CoreUtility.handleSessionFailed(request, RequestType.CONTENT_OWNED_REQUEST, apiResponse, mSessionManager, response);
            }

            @Override
            public void failedWithException(ApiRequest request, Exception e) {
                CoreUtility.handleFailedWithException(request, e, response, RequestType.CONTENT_OWNED_REQUEST);
            }

            @Override
            public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                    if (apiResponse instanceof ContentOwnedV6.Response) {
                        ContentOwnedV6.Response requestResponse = (ContentOwnedV6.Response) apiResponse;
                        // The v6 ownership object is wrapped in the core Ownership type, so
                        // callers never see the networking data class.
                        Ownership ownership = new Ownership(requestResponse.getOwnershipV6());
                        response.onSuccess(ownership, RequestType.CONTENT_OWNED_REQUEST);
                    } else {
                        response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.CONTENT_OWNED_REQUEST);
                    }
                } else {
                    response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.CONTENT_OWNED_REQUEST);
                }
            }
        });

        NetworkManager.getInstance().queueNetworkRequest(contentOwnedRequest);
    }

    @Override
    public void requestContentOwned(ArrayList<PostOwnedRequestV6.ProductRequestBody> requestBodies, SessionManager.ContentResponse<ArrayList<Ownership>> response) {
        try {
            // Batch ownership check: one request carries all the product request bodies, and the
            // answer is a list of ownerships converted by Ownership.convertArray.
            PostOwnedRequestV6 postOwnedRequestV6 = new PostOwnedRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setSession(mSessionManager.getSessionToken())
                    .setProductRequestBodies(requestBodies)
                    .setSvodCountryId(mSessionManager.getSvodCountryId())
                    .createPostOwnedRequestV6();

            postOwnedRequestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.POST_CONTENT_OWNED_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.POST_CONTENT_OWNED_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        if (apiResponse instanceof PostOwnedRequestV6.Response) {
                            PostOwnedRequestV6.Response requestResponse = (PostOwnedRequestV6.Response) apiResponse;
                            response.onSuccess(Ownership.convertArray(requestResponse.getOwnerships()), RequestType.POST_CONTENT_OWNED_REQUEST);
                        } else {
                            response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.POST_CONTENT_OWNED_REQUEST);
                        }
                    } else {
                        response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.POST_CONTENT_OWNED_REQUEST);
                    }
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(postOwnedRequestV6);
        } catch (ApiRequest.ApiRequestException e) {
            response.onFailure(ErrorType.OTHER, "Failed with exception", -1, e, RequestType.POST_CONTENT_OWNED_REQUEST);
        }
    }

    @Override
    public void requestAllValidOwnerships(int parentProductId, SessionManager.ContentResponse<ArrayList<Ownership>> response) {
        // Builds four request bodies for the same parent product that differ only in their third
        // argument, 1 to 4, then passes them to the batch ownership request.
        ArrayList<PostOwnedRequestV6.ProductRequestBody> requestBodies = new ArrayList<>();

        requestBodies.add(new PostOwnedRequestV6.ProductRequestBody(parentProductId, 2, 1));
        requestBodies.add(new PostOwnedRequestV6.ProductRequestBody(parentProductId, 2, 2));
        requestBodies.add(new PostOwnedRequestV6.ProductRequestBody(parentProductId, 2, 3));
        requestBodies.add(new PostOwnedRequestV6.ProductRequestBody(parentProductId, 2, 4));

        // Failures are forwarded unchanged, including the request type that the inner call
        // reports.
        requestContentOwned(requestBodies, new SessionManager.ContentResponse<ArrayList<Ownership>>() {

            @Override
            public void onUpdate(ArrayList<Ownership> content, RequestType requestType) {

            }

            @Override
            public void onFailure(ErrorType errorType, String errorMessage, int responseCode, Exception e, RequestType requestType) {
                response.onFailure(errorType, errorMessage, responseCode, e, requestType);
            }

            @Override
            public void onSuccess(ArrayList<Ownership> content, RequestType requestType) {
                // Drops every ownership whose getOwned is false, editing the received list in
                // place before passing it on. For example, if four entries come back and two are
                // owned, the caller receives a list of two. If none is owned, the list is empty
                // but it is still delivered as success.
                content.removeIf(ownership -> !ownership.getOwned());

                response.onSuccess(content, requestType);
            }
        });
    }

    @Override
    public void requestPlaybackWindow(int parentProductId, int productId, int svodCountryId, SessionManager.ContentResponse<PlaybackWindowVideoResponse> response) {
        // Unlike requestContentOwned, the svod country id here comes from the caller and not from
        // the session manager.
        PlaybackWindowVideoRequestV6 playbackWindowVideoRequestV6 = new PlaybackWindowVideoRequestV6(
                mSessionManager.getApiKey(),
                mSessionManager.getLanguage(),
                mSessionManager.getSessionToken(),
                parentProductId,
                productId,
                svodCountryId
        );

        playbackWindowVideoRequestV6.setResponseListener(new NetworkResponseListener() {
            @Override
            public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                CoreUtility.handleSessionFailed(request, RequestType.PLAYBACK_WINDOW_REQUEST, apiResponse, mSessionManager, response);
            }

            @Override
            public void failedWithException(ApiRequest request, Exception e) {
                CoreUtility.handleFailedWithException(request, e, response, RequestType.PLAYBACK_WINDOW_REQUEST);
            }

            @Override
            public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                    if (apiResponse instanceof PlaybackWindowVideoRequestV6.Response) {
                        PlaybackWindowVideoRequestV6.Response requestResponse = (PlaybackWindowVideoRequestV6.Response) apiResponse;
                        // The raw v6 response is wrapped in PlaybackWindowVideoResponse before it
                        // is handed to the caller.
                        PlaybackWindowVideoResponse playbackWindowVideoResponse = new PlaybackWindowVideoResponse(requestResponse);

                        response.onSuccess(playbackWindowVideoResponse, RequestType.PLAYBACK_WINDOW_REQUEST);
                    } else {
                        response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.PLAYBACK_WINDOW_REQUEST);
                    }

                } else {
                    response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.PLAYBACK_WINDOW_REQUEST);
                }
            }
        });

        NetworkManager.getInstance().queueNetworkRequest(playbackWindowVideoRequestV6);
    }

    @Override
    public void requestPlaybackWindow(ArrayList<PostPlaybackWindowVideoRequestV6.ProductRequestBody> requestBodies, SessionManager.ContentResponse<ArrayList<PlaybackWindow>> response) {
        try {
            // Batch version of the playback window lookup, with one request body per product. The
            // answer is converted by PlaybackWindow.convertArray into core PlaybackWindow objects.
            PostPlaybackWindowVideoRequestV6 postPlaybackWindowVideoRequestV6 = new PostPlaybackWindowVideoRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setSession(mSessionManager.getSessionToken())
                    .setProductRequestBodies(requestBodies)
                    .createPostPlaybackWindowVideoRequestV6();

            postPlaybackWindowVideoRequestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.POST_PLAYBACK_WINDOW_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.POST_PLAYBACK_WINDOW_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    // In this listener, only the response type is checked before converting. The
                    // response code is passed along only on the type-mismatch failure.
                    if (!(apiResponse instanceof PostPlaybackWindowVideoRequestV6.Response)) {
                        response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.POST_PLAYBACK_WINDOW_REQUEST);
                        return;
                    }
                    PostPlaybackWindowVideoRequestV6.Response responseV6 = (PostPlaybackWindowVideoRequestV6.Response) apiResponse;

                    ArrayList<PlaybackWindowV6> playbackWindowV6s = responseV6.getPlaybackWindows();

                    response.onSuccess(PlaybackWindow.convertArray(playbackWindowV6s), RequestType.POST_PLAYBACK_WINDOW_REQUEST);
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(postPlaybackWindowVideoRequestV6);
        } catch (ApiRequest.ApiRequestException e) {
            response.onFailure(ErrorType.OTHER, "Failed with exception", -1, e, RequestType.POST_PLAYBACK_WINDOW_REQUEST);
        }
    }

    @Override
    public void requestProductRedemption(int parentProductId, int productId, SessionManager.ContentResponse<Boolean> response) {
        ArrayList<String> productIds = new ArrayList<>();
        // The parent and product ids are joined with a hyphen, so 12 and 34 become the string
        // "12-34". The request carries a list holding only this single string.
        String formattedProductId = parentProductId + "-" + productId;

        productIds.add(formattedProductId);

        try {
            ProductRedemptionRequest redemptionV6 = new ProductRedemptionRequest.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setSession(mSessionManager.getSessionToken())
                    .setLanguage(mSessionManager.getLanguage())
                    .setProductsIds(productIds)
                    .createProductRedemptionRequest();

            redemptionV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.REDEEM_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.REDEEM_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        if (apiResponse instanceof ProductRedemptionRequest.Response) {
                            ProductRedemptionRequest.Response requestResponse = (ProductRedemptionRequest.Response) apiResponse;
                            ArrayList<ProductRedemptionRequest.Response.ProductResponseCode> responseCodes = requestResponse.getProductResponseCodes();

                            // Only the first per-product code is examined. Any other code still
                            // arrives at the caller through onSuccess, but with false.
                            boolean isSuccess = false;
                            //10006 - REDEEM SUCCESS
                            if (responseCodes.get(0).getResponseCode() == 10006) {
                                isSuccess = true;
                                // On redemption the stored credit count is replaced with the
                                // available credits the server reports, which keeps later credit
                                // reads in step without a separate credits request.
                                EETUserDataManager.this.setCredits(requestResponse.getCreditsAvailable());
                            }
                            response.onSuccess(isSuccess, RequestType.REDEEM_REQUEST);

                        } else {
                            response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.REDEEM_REQUEST);
                        }


                    } else {
                        response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.REDEEM_REQUEST);
                    }
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(redemptionV6);
        } catch (ApiRequest.ApiRequestException e) {
            response.onFailure(ErrorType.OTHER, "Failed with exception", -1, e, RequestType.REDEEM_REQUEST);
        }


    }

    @Override
    public void requestPurchaseHistory(SessionManager.ContentResponse<ArrayList<PaymentsPurchaseHistoryV7.PurchaseHistoryItemV7>> response) {
        try {
            PaymentsPurchaseHistoryV7 paymentsPurchaseHistoryV7 = new PaymentsPurchaseHistoryV7(
                    mSessionManager.getApiKey(),
                    mSessionManager.getLanguage(),
                    mSessionManager.getSessionToken()
            );

            paymentsPurchaseHistoryV7.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.PURCHASE_HISTORY_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.PURCHASE_HISTORY_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    // Both the code check and the type check are folded into one condition, so any
                    // failure, whether from the code or from the type, is reported as NO_CONTENT
                    // with the server code attached.
                    if (isResponseCodeSuccessful(apiResponse.getResponseCode()) && (apiResponse instanceof PaymentsPurchaseHistoryV7.Response)) {
                        PaymentsPurchaseHistoryV7.Response requestResponse = (PaymentsPurchaseHistoryV7.Response) apiResponse;
                        ArrayList<PaymentsPurchaseHistoryV7.PurchaseHistoryItemV7> purchaseHistoryItemV7s = requestResponse.getPurchaseHistoryItems();

                        response.onSuccess(purchaseHistoryItemV7s, RequestType.PURCHASE_HISTORY_REQUEST);
                    } else {
                        response.onFailure(ErrorType.NO_CONTENT, "No matching content found", apiResponse.getResponseCode(), null, RequestType.PURCHASE_HISTORY_REQUEST);
                    }
                }
            });

            // This request is placed at the front of the network queue instead of the back, so it
            // can run ahead of requests queued earlier.
            NetworkManager.getInstance().queueToFrontNetworkRequest(paymentsPurchaseHistoryV7);
        } catch (Exception e) {
            response.onFailure(ErrorType.OTHER, "Failed with exception", -1, e, RequestType.PURCHASE_HISTORY_REQUEST);
        }
    }

    @Override
    public void requestDRMInfoToken(String clientId, SessionManager.ContentResponse<DrmInfoToken> contentResponse) {

        // With tokens turned off, callers still receive a success carrying an empty token and an
        // empty second value, so the credit and voucher flows continue as normal.
        if(!mUseDrmToken){
            contentResponse.onSuccess(new DrmInfoToken("", ""), RequestType.DRM_INFO_TOKEN_REQUEST);
            return;
        }

        try {
            Logger2.protectedLog(NONCE_TAG, "Nonce called");
            // A new NonceManager is created on every call, so nothing is shared between token
            // requests.
            NonceManager nonceManager = new NonceManager();

            HashMap<String, String> dataMap = new HashMap<String, String>();
            // Callers pass the session token, or null for automatic voucher redemption. With null,
            // the data map stays empty and no "session" entry is sent.
            if (clientId != null) {
                dataMap.put("session", clientId);
            }

            // The User-Agent header is copied from the JVM's http.agent system property.
            String userAgent = System.getProperty("http.agent");
            HashMap<String, String> headersMap = new HashMap<String, String>();
            headersMap.put("User-Agent", userAgent);
            Logger2.protectedLog(NONCE_TAG, "DataMap keys: " + dataMap.keySet());
            Logger2.protectedLog(NONCE_TAG, "Request Headers: " + headersMap.toString());
            // The nonce is fetched asynchronously through a Kotlin Continuation. Its empty
            // coroutine context means this code sets no dispatcher of its own, and the result
            // arrives in resumeWith.
            nonceManager.getNonce(NonceRequestV6.getUrl(), NonceRequestV6.getManifestUrl(), dataMap, headersMap, new Continuation<String>() {
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object o) {
                    Logger2.protectedLog(NONCE_TAG, "Nonce resume");
                    // A String result is treated as the nonce and returned as the token. Any other
                    // object, such as a failure wrapper, falls to the branch below.
                    if (o instanceof String) {
                        Logger2.protectedLog(NONCE_TAG, "Nonce received");
                        contentResponse.onSuccess(new DrmInfoToken((String) o, ""), RequestType.DRM_INFO_TOKEN_REQUEST);
                    } else {
                        //no license token
                        if (!mSessionManager.isNonceRequired()) {
                            // When the session manager says a nonce is not required, a missing
                            // nonce still counts as success with an empty token. Otherwise the
                            // caller gets DATA_NOT_FOUND with code -1.
                            contentResponse.onSuccess(new DrmInfoToken("", ""), RequestType.DRM_INFO_TOKEN_REQUEST);
                        } else {
                            contentResponse.onFailure(ErrorType.DATA_NOT_FOUND, "Failed with exception", -1, null, RequestType.DRM_INFO_TOKEN_REQUEST);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers exceptions thrown synchronously while setting up or starting the
            // nonce call. Failures that arrive later come through resumeWith instead.
            Logger2.protectedError(NONCE_TAG, "Nonce failed");
            contentResponse.onFailure(ErrorType.OTHER, "Failed with exception", -1, e, RequestType.DRM_INFO_TOKEN_REQUEST);
        }
    }

    @Override
    public void requestCreditsCount(SessionManager.ContentResponse<CreditsCountResponse> response) {
        // The credits request is issued from inside this callback, so it runs only after the token
        // step succeeds. Its token value is not used by the credits request.
        SessionManager.ContentResponse<DrmInfoToken> requestDrmResponse = new SessionManager.ContentResponse<DrmInfoToken>() {
            @Override
            public void onUpdate(DrmInfoToken content, RequestType requestType) {

            }

            @Override
            public void onSuccess(DrmInfoToken content, RequestType requestType) {
                try {
                    CreditsRequest creditsRequest = new CreditsRequest.Builder()
                            .setApiKey(mSessionManager.getApiKey())
                            .setAppLanguage(mSessionManager.getLanguage())
                            .setSession(mSessionManager.getSessionToken())
                            .createCreditsRequest();

                    creditsRequest.setResponseListener(new NetworkResponseListener() {
                        @Override
                        public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                            CoreUtility.handleSessionFailed(request, RequestType.GET_CREDITS_COUNT_REQUEST, apiResponse, mSessionManager, response);
                        }

                        @Override
                        public void failedWithException(ApiRequest request, Exception e) {
                            CoreUtility.handleFailedWithException(request, e, response, RequestType.GET_CREDITS_COUNT_REQUEST);
                        }

                        @Override
                        public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                            // The response is passed to the shared ErrorType.OTHER constant before
                            // any branching, so this happens for every received reply, whether it
                            // succeeds or fails.
                            ErrorType.OTHER.setCodes(apiResponse);
                            if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                                if (apiResponse instanceof CreditsRequest.Response) {
                                    CreditsRequest.Response requestResponse = (CreditsRequest.Response) apiResponse;
                                    // Stores the server's available credits through the base class
                                    // before the caller is told of success, so the stored count is
                                    // already current inside onSuccess.
                                    EETUserDataManager.this.setCredits(requestResponse.getCreditsAvailable());
                                    response.onSuccess(new CreditsCountResponse(requestResponse), RequestType.GET_CREDITS_COUNT_REQUEST);
                                } else {
                                    response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", -1, null, RequestType.GET_CREDITS_COUNT_REQUEST);
                                }

                            } else {
                                response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.GET_CREDITS_COUNT_REQUEST);
                            }
                        }
                    });

                    NetworkManager.getInstance().queueNetworkRequest(creditsRequest);
                } catch (ApiRequest.ApiRequestException e) {
                    response.onFailure(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestType.GET_CREDITS_COUNT_REQUEST);
                }
            }

            @Override
            public void onFailure(ErrorType errorType, String errorMessage, int responseCode, Exception e, RequestType requestType) {
                // A token failure is forwarded with the request type replaced by
                // GET_CREDITS_COUNT_REQUEST, so the caller sees one request type for the whole
                // chain.
                response.onFailure(errorType, errorMessage, responseCode, e, RequestType.GET_CREDITS_COUNT_REQUEST);
            }
        };

        // Starts the chain: token first, using the session token as the client id, and then the
        // credits request from the success callback above.
        requestDRMInfoToken(mSessionManager.getSessionToken(), requestDrmResponse);
    }

    @Override
    public void requestRedeemVoucher(String voucherCode, SessionManager.ContentResponse<RedeemVoucherResponse> response) {
        SessionManager.ContentResponse<DrmInfoToken> requestDrmResponse = new SessionManager.ContentResponse<DrmInfoToken>() {
            @Override
            public void onUpdate(DrmInfoToken content, RequestType requestType) {

            }

            @Override
            public void onSuccess(DrmInfoToken content, RequestType requestType) {
                try {
                    // The token from the DRM step goes into the voucher request. When tokens are
                    // turned off or a nonce is not required, this is an empty string.
                    RedeemVoucherRequestV7 requestV7 = new RedeemVoucherRequestV7.Builder()
                            .setApiKey(mSessionManager.getApiKey())
                            .setAppLanguage(mSessionManager.getLanguage())
                            .setSession(mSessionManager.getSessionToken())
                            .setVoucherCode(voucherCode)
                            .setToken(content.getToken())
                            .createRedeemVoucherRequestV7();

                    requestV7.setResponseListener(new NetworkResponseListener() {
                        @Override
                        public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                            CoreUtility.handleSessionFailed(request, RequestType.REDEEM_VOUCHER_REQUEST, apiResponse, mSessionManager, response);
                        }

                        @Override
                        public void failedWithException(ApiRequest request, Exception e) {
                            CoreUtility.handleFailedWithException(request, e, response, RequestType.REDEEM_VOUCHER_REQUEST);
                        }

                        @Override
                        public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                            ErrorType.OTHER.setCodes(apiResponse);
                            if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                                if (apiResponse instanceof RedeemVoucherRequestV7.Response) {
                                    RedeemVoucherRequestV7.Response requestResponse = (RedeemVoucherRequestV7.Response) apiResponse;
                                    // Adds the voucher's extra credits to the session manager's
                                    // running count, unlike the credits request, which replaces
                                    // the stored value.
                                    mSessionManager.addCredit(requestResponse.getAdditionalCredits());
                                    response.onSuccess(new RedeemVoucherResponse(requestResponse), RequestType.REDEEM_VOUCHER_REQUEST);
                                } else {
                                    response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", -1, null, RequestType.REDEEM_VOUCHER_REQUEST);
                                }

                            } else {
                                response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.REDEEM_VOUCHER_REQUEST);
                            }
                        }
                    });

                    NetworkManager.getInstance().queueNetworkRequest(requestV7);
                } catch (ApiRequest.ApiRequestException e) {
                    response.onFailure(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestType.REDEEM_VOUCHER_REQUEST);
                }
            }

            @Override
            public void onFailure(ErrorType errorType, String errorMessage, int responseCode, Exception e, RequestType requestType) {
                // As with credits, the token failure reaches the caller under
                // REDEEM_VOUCHER_REQUEST rather than the token request type.
                response.onFailure(errorType, errorMessage, responseCode, e, RequestType.REDEEM_VOUCHER_REQUEST);
            }
        };

        requestDRMInfoToken(mSessionManager.getSessionToken(), requestDrmResponse);
    }

    @Override
    public void requestGetLegals(SessionManager.ContentResponse<LegalsCollection> response) {
        try {
            // Fetches the legal texts with only the API key and language, without a session token.
            // The items are converted into a core LegalsCollection.
            GetLegalsRequest getLegalsRequest = new GetLegalsRequest.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setLanguage(mSessionManager.getLanguage())
                    .createGetLegalsRequest();
            getLegalsRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.GET_LEGALS_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.GET_LEGALS_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        if (apiResponse instanceof GetLegalsRequest.Response) {
                            GetLegalsRequest.Response response_ = (GetLegalsRequest.Response) apiResponse;
                            List<LegalContent> contentList = LegalContent.convertToCoreArray(response_.getLegalContents());
                            LegalsCollection legalsCollection = new LegalsCollection(contentList);
                            response.onSuccess(legalsCollection, RequestType.GET_LEGALS_REQUEST);
                        } else {
                            response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.GET_LEGALS_REQUEST);
                        }
                    } else {
                        response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.GET_LEGALS_REQUEST);
                    }
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(getLegalsRequest);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestPendingLegal(SessionManager.ContentResponse<Boolean> response) {
        try {
            GetPendingLegalsRequestV6 getPendingLegalsRequestV6 = new GetPendingLegalsRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setSession(mSessionManager.getSessionToken())
                    .createPendingLegalsRequestV6();
            getPendingLegalsRequestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.PENDING_LEGAL_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.PENDING_LEGAL_REQUEST);

                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    if (!isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.PENDING_LEGAL_REQUEST);
                        return;
                    }
                    if (!(apiResponse instanceof GetPendingLegalsRequestV6.Response)) {
                        response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.PENDING_LEGAL_REQUEST);
                        return;
                    }
                    GetPendingLegalsRequestV6.Response response_ = (GetPendingLegalsRequestV6.Response) apiResponse;
                    // Reduces the pending items to one flag that is true as soon as any item is
                    // required. The loop stops at the first required item, and an empty list gives
                    // false.
                    ArrayList<PendingLegalsItem> pendingLegalsItems = response_.getPendingLegalItems();

                    boolean pendingLegal = false;
                    for (PendingLegalsItem legalItem : pendingLegalsItems) {
                        if (legalItem.getRequired()) {
                            pendingLegal = true;
                            break;
                        }
                    }

                    response.onSuccess(pendingLegal, RequestType.PENDING_LEGAL_REQUEST);
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(getPendingLegalsRequestV6);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestDataOptions(boolean isForced, SessionManager.ContentResponse<ArrayList<DataSection>> response) {
        // The builder is created outside the try block because only createGetOptionsRequestV7 can
        // throw ApiRequestException. No session token is added.
        GetOptionsRequestV7.Builder builder = new GetOptionsRequestV7.Builder()
                .setApiKey(mSessionManager.getApiKey())
                .setAppLanguage(mSessionManager.getLanguage());

        try {
            // Exactly one of the two flags is set: forced when isForced is true, required
            // otherwise.
            if (isForced) {
                builder.setForced(true);
            } else {
                builder.setRequired(true);
            }
            GetOptionsRequestV7 getOptionRequest = builder.createGetOptionsRequestV7();
            getOptionRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.DATA_OPTIONS_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.DATA_OPTIONS_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        // Each section of the response is converted into a DataSection, one to one
                        // and in the same order.
                        GetOptionsRequestV7.Response requestResponse = (GetOptionsRequestV7.Response) apiResponse;
                        ArrayList<GetOptionsRequestV7.Response.Section> sections = requestResponse.getSections();
                        ArrayList<DataSection> optionsSection = new ArrayList<>();
                        for (GetOptionsRequestV7.Response.Section section : sections) {
                            DataSection dataSection = new DataSection(section);
                            optionsSection.add(dataSection);
                        }

                        response.onSuccess(optionsSection, RequestType.DATA_OPTIONS_REQUEST);
                    } else {
                        // A code outside the success range is reported here as OTHER with -1
                        // rather than the server code, unlike most other listeners in this class.
                        response.onFailure(ErrorType.OTHER, "Failed with exception", -1, null, RequestType.DATA_OPTIONS_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(getOptionRequest);
        } catch (ApiRequest.ApiRequestException e) {
            // The builder exception is reported as API_REQUEST_EXCEPTION but without the exception
            // object, and the stack trace is printed separately.
            response.onFailure(ErrorType.API_REQUEST_EXCEPTION, "API Request Error", -1, null, RequestType.DATA_OPTIONS_REQUEST);
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<Integer> getPendingUserOptions(ArrayList<DataSection.DataOption> dataOptions, ArrayList<UserOption> userOptions) {
        //getting all child options ids
        ArrayList<Integer> dataOptionsIds = new ArrayList<>();
        // Compares on option ids only, using list contains, so each data id is checked against the
        // whole user list and the cost grows with the product of both sizes.
        ArrayList<Integer> userOptionIds = new ArrayList<>();
        ArrayList<Integer> pendingUserIds = new ArrayList<>();
        // Only one level of nesting is flattened. An option with no children counts by its own id,
        // and an option with children counts only through its children's ids, never its own.
        // Example: options 5 with no children and 7 with children 8 and 9 give the ids 5, 8 and 9.
        for (DataSection.DataOption option : dataOptions) {
            if (option.getChildOptions().isEmpty()) {
                dataOptionsIds.add(option.getOptionId());
            } else {
                for (DataSection.DataOption childOption : option.getChildOptions()) {
                    dataOptionsIds.add(childOption.getOptionId());
                }
            }
        }

        for (UserOption userOption : userOptions) {
            userOptionIds.add(userOption.getOptionId());
        }

        //need to check if all data options ids are present in user option ids
        for (Integer dataOptionId : dataOptionsIds) {
            // Continuing the example, user options with ids 5 and 8 leave 9 as the only pending
            // id. Duplicate data ids stay duplicated in the result.
            if (!userOptionIds.contains(dataOptionId)) {
                pendingUserIds.add(dataOptionId);
            }
        }
        return pendingUserIds;
    }

    @Override
    public void checkPendingLegalsAndOptions(SessionManager.ContentResponse<Boolean> response) {
        // Runs three requests in sequence, each starting in the previous one's success callback.
        // First pending legals, then forced data options, then the user's current options. Any
        // failure at any step is forwarded and ends the chain.
        this.requestPendingLegal(new SessionManager.ContentResponse<Boolean>() {
            @Override
            public void onUpdate(Boolean content, RequestType requestType) {

            }

            @Override
            public void onSuccess(Boolean content, RequestType requestType) {
                // A pending required legal item is enough to answer true, so the option requests
                // are skipped in that case.
                if (content) {
                    //we have pending Legals
                    response.onSuccess(true, requestType);
                } else {
                    //get all data options
                    requestDataOptions(true, new SessionManager.ContentResponse<ArrayList<DataSection>>() {
                        @Override
                        public void onUpdate(ArrayList<DataSection> content, RequestType requestType) {

                        }

                        @Override
                        public void onSuccess(ArrayList<DataSection> dataSections, RequestType requestType) {
                            //get user options
                            requestGetUserOptions(new SessionManager.ContentResponse<ArrayList<UserOption>>() {
                                @Override
                                public void onUpdate(ArrayList<UserOption> content, RequestType requestType) {

                                }

                                @Override
                                public void onSuccess(ArrayList<UserOption> userOptions, RequestType requestType) {
                                    // Only the first data section's options are compared. An empty
                                    // section list answers false without comparing anything.
                                    if (!dataSections.isEmpty()) {
                                        ArrayList<DataSection.DataOption> sectionOptions = dataSections.get(0).getDataOptions();
                                        //compare options list with user options list to see whether all options are set or not
                                        ArrayList<Integer> pendingUserOptions = getPendingUserOptions(sectionOptions, userOptions);
                                        // Answers true when at least one leaf option id from that
                                        // first section has no matching user option, as computed
                                        // by getPendingUserOptions.
                                        response.onSuccess(pendingUserOptions.size() > 0, requestType);
                                    } else {
                                        response.onSuccess(false, requestType);
                                    }
                                }

                                @Override
                                public void onFailure(ErrorType errorType, String errorMessage, int responseCode, Exception e, RequestType requestType) {
                                    response.onFailure(errorType, errorMessage, responseCode, e, requestType);
                                }
                            });
                        }

                        @Override
                        public void onFailure(ErrorType errorType, String errorMessage, int responseCode, Exception e, RequestType requestType) {
                            response.onFailure(errorType, errorMessage, responseCode, e, requestType);
                        }
                    });
                }
            }

            @Override
            public void onFailure(ErrorType errorType, String errorMessage, int responseCode, Exception e, RequestType requestType) {
                response.onFailure(errorType, errorMessage, responseCode, e, requestType);
            }
        });
    }

    @Override
    public void requestGetUserOptions(SessionManager.ContentResponse<ArrayList<UserOption>> response) {
        try {
            GetUserOptionsRequestV6 getUserOptionRequest = new GetUserOptionsRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setSession(mSessionManager.getSessionToken())
                    .createGetUserOptionsRequestV6();

            getUserOptionRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.GET_USER_OPTIONS_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.GET_USER_OPTIONS_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        if (apiResponse instanceof GetUserOptionsRequestV6.Response) {
                            GetUserOptionsRequestV6.Response userRequestResponse = (GetUserOptionsRequestV6.Response) apiResponse;
                            response.onSuccess(userRequestResponse.getUserOptions(), RequestType.GET_USER_OPTIONS_REQUEST);
                        } else {
                            response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.GET_USER_OPTIONS_REQUEST);
                        }

                    } else {
                        response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.GET_USER_OPTIONS_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(getUserOptionRequest);
        } catch (ApiRequest.ApiRequestException e) {
            response.onFailure(ErrorType.OTHER, "Failed with exception", -1, e, RequestType.GET_USER_OPTIONS_REQUEST);
        }
    }

    @Override
    public void setUserOptions(ArrayList<UserOption> userOptionArrayList, boolean isModify, SessionManager.ContentResponse<SetUserOptionsRequestV6.Response> response) {
        // POST is used to create options and PATCH to modify existing ones, chosen by isModify.
        ApiRequest.RequestMethod requestMethod = ApiRequest.RequestMethod.POST;
        if (isModify) {
            requestMethod = ApiRequest.RequestMethod.PATCH;
        }
        try {
            SetUserOptionsRequestV6 setUserOptionsRequestV6 = new SetUserOptionsRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setSession(mSessionManager.getSessionToken())
                    .setRequestMethod(requestMethod)
                    .setUserOptions(userOptionArrayList)
                    .createSetUserOptionsRequestV6();

            setUserOptionsRequestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.SET_USER_OPTION_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.SET_USER_OPTION_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    // Checks the code first, then the type, and returns early on each failure, so
                    // onSuccess receives only a correctly typed response with a successful code.
                    if (!isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.SET_USER_OPTION_REQUEST);
                        return;
                    }
                    if (!(apiResponse instanceof SetUserOptionsRequestV6.Response)) {
                        response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "Response type received does not match with expected response type", apiResponse.getResponseCode(), null, RequestType.SET_USER_OPTION_REQUEST);
                        return;
                    }
                    SetUserOptionsRequestV6.Response userRequestResponse = (SetUserOptionsRequestV6.Response) apiResponse;
                    response.onSuccess(userRequestResponse, RequestType.SET_USER_OPTION_REQUEST);
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(setUserOptionsRequestV6);
        } catch (ApiRequest.ApiRequestException apiRequestException) {
            // A builder failure here is only printed, and nothing is queued.
            apiRequestException.printStackTrace();
        }
    }

    @Override
    public void setUserOptions(ArrayList<Integer> optionsIds, ArrayList<UserOption> userOptions, SessionManager.ContentResponse<SetUserOptionsRequestV6.Response> response) {
        // Splits the caller's list in place: options whose id appears in optionsIds are moved out
        // into a new list for a POST, and whatever remains in userOptions is later sent by PATCH.
        // The caller's list is changed by this method.
        ArrayList<UserOption> userOptionToSet = new ArrayList<>();
        Iterator<UserOption> iterator = userOptions.iterator();
        while (iterator.hasNext()) {
            UserOption userOption = iterator.next();
            if (optionsIds.contains(userOption.getOptionId())) {
                userOptionToSet.add(userOption);
                // Removing through the iterator is what allows the list to shrink while it is
                // being walked. Calling remove on the list itself here would throw a concurrent
                // modification exception.
                iterator.remove();
            }
        }

        // When any options were selected, they are created with POST. Example: ids [3] against
        // options 3 and 4 sends 3 by POST and 4 by PATCH.
        if (userOptionToSet.size() > 0) {
            setUserOptions(userOptionToSet, false, new SessionManager.ContentResponse<SetUserOptionsRequestV6.Response>() {
                @Override
                public void onUpdate(SetUserOptionsRequestV6.Response content, RequestType requestType) {

                }

                @Override
                public void onSuccess(SetUserOptionsRequestV6.Response content, RequestType requestType) {
                    // After the split, userOptions is empty only when no PATCH request is sent, so
                    // the POST result reaches the caller only in that case. Otherwise the PATCH
                    // callback below delivers the success.
                    if (userOptions.isEmpty()) {
                        response.onSuccess(content, RequestType.SET_USER_OPTION_REQUEST);
                    }
                }

                @Override
                public void onFailure(ErrorType errorType, String errorMessage, int responseCode, Exception e, RequestType requestType) {
                    response.onFailure(errorType, errorMessage, responseCode, e, requestType);
                }
            });
        }

        // Runs when options remain after the split. It is queued right after the POST without
        // waiting for it, so both requests can be outstanding at the same time.
        if (userOptions.size() > 0) {
            //set user options with Patch method
            setUserOptions(userOptions, true, new SessionManager.ContentResponse<SetUserOptionsRequestV6.Response>() {
                @Override
                public void onUpdate(SetUserOptionsRequestV6.Response content, RequestType requestType) {

                }

                @Override
                public void onSuccess(SetUserOptionsRequestV6.Response content, RequestType requestType) {
                    response.onSuccess(content, RequestType.SET_USER_OPTION_REQUEST);
                }

                @Override
                public void onFailure(ErrorType errorType, String errorMessage, int responseCode, Exception e, RequestType requestType) {
                    response.onFailure(errorType, errorMessage, responseCode, e, requestType);
                }
            });
        }
    }

    @Override
    public void getContentRankingRequest(int parentProductId, SessionManager.ContentResponse<ContentRanking> contentResponse) {
        // Any cached value of -1 or above is served without a request, including -1 for no
        // ranking. Only the unknown value -2 leads to a network fetch. Example: a cached 4 answers
        // ContentRanking(id, 4, true).
        if (getLocalContentRanking(parentProductId) >= -1) {
            contentResponse.onSuccess(new ContentRanking(parentProductId, (getLocalContentRanking(parentProductId)), true), RequestType.SET_CONTENT_RANKING_REQUEST);
        } else {
            try {
                GetContentRankingRequestV6 getContentRankingRequest = new GetContentRankingRequestV6.Builder()
                        .setApiKey(mSessionManager.getApiKey())
                        .setAppLanguage(mSessionManager.getLanguage())
                        .setSession(mSessionManager.getSessionToken())
                        .setParentProductId(parentProductId)
                        .createGetContentRankingRequestV6();

                getContentRankingRequest.setResponseListener(new NetworkResponseListener() {
                    @Override
                    public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                        CoreUtility.handleSessionFailed(request, RequestType.SET_CONTENT_RANKING_REQUEST, apiResponse, mSessionManager, contentResponse);
                    }

                    @Override
                    public void failedWithException(ApiRequest request, Exception e) {
                        CoreUtility.handleFailedWithException(request, e, contentResponse, RequestType.SET_CONTENT_RANKING_REQUEST);
                    }

                    @Override
                    public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                        // Reads the header list stored under the null key of the response headers
                        // and checks it for the missing-ranking code before anything else.
                        List<String> headers = apiResponse.getResponseHeaders().get(null);
                        // A missing ranking is cached as -1, so later calls answer from the map
                        // instead of asking again, and this call still reports a failure.
                        if(headers.contains(CONTENT_RANKING_MISSING_ERROR_CODE)){
                            setLocalContentRanking(parentProductId, -1);
                            contentResponse.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.SET_CONTENT_RANKING_REQUEST);
                        } else if (isResponseCodeSuccessful(apiResponse.getResponseCode()) && apiResponse instanceof GetContentRankingRequestV6.Response) {
                            GetContentRankingRequestV6.Response ratingResponse = (GetContentRankingRequestV6.Response) apiResponse;
                            int contentRanking = ratingResponse.getContentRanking();
                            // Caches the fetched ranking, so the next get for this id is served
                            // locally with its cached flag set.
                            setLocalContentRanking(parentProductId,  contentRanking);
                            contentResponse.onSuccess(new ContentRanking(parentProductId, contentRanking, false), RequestType.SET_CONTENT_RANKING_REQUEST);
                        } else {
                            // Any other failure also caches -1, so a failed fetch is not retried
                            // by later get calls for this id.
                            setLocalContentRanking(parentProductId,  -1);
                            contentResponse.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.SET_CONTENT_RANKING_REQUEST);
                        }
                    }
                });

                NetworkManager.getInstance().queueNetworkRequest(getContentRankingRequest);
            } catch (ApiRequest.ApiRequestException e) {
                contentResponse.onFailure(ErrorType.OTHER, "Failed with exception", -1, e, RequestType.SET_CONTENT_RANKING_REQUEST);
            }
        }
    }

    @Override
    public void setContentRankingRequest(int parentProductId, int contentRanking, SessionManager.ContentResponse<Boolean> contentResponse) {
        // The method is chosen from the new value and the cache. A new value of -1 gives DELETE.
        // An existing cached ranking of 0 or more gives PATCH. An unknown (-2) or no-ranking (-1)
        // entry gives POST. Example: cached 3 and new 5 gives PATCH, while an uncached id and new
        // 5 gives POST.
        ApiRequest.RequestMethod requestMethod = ApiRequest.RequestMethod.POST;
        if (contentRanking == -1) {
            requestMethod = ApiRequest.RequestMethod.DELETE;
            // The entry is removed first, but the unconditional put below stores -1 right after,
            // so after a delete the map still holds -1 and later gets are answered locally.
            removeLocalContentRanking(parentProductId);
        } else if (getLocalContentRanking(parentProductId) > -1) {
            requestMethod = ApiRequest.RequestMethod.PATCH;
        }

        // The cache is updated before the request is sent, so it shows the new ranking even while
        // the request is pending or if it later fails with an ordinary error code.
        setLocalContentRanking(parentProductId,  contentRanking);

        try {
            SetContentRankingRequestV6 setContentRankingRequest = new SetContentRankingRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setSession(mSessionManager.getSessionToken())
                    .setRequestMethod(requestMethod)
                    .setParentProductId(parentProductId)
                    .setContentRanking(contentRanking)
                    .createSetContentRankingRequestV6();

            setContentRankingRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.SET_CONTENT_RANKING_REQUEST, apiResponse, mSessionManager, contentResponse);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, contentResponse, RequestType.SET_CONTENT_RANKING_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    List<String> headers = apiResponse.getResponseHeaders().get(null);
                    // A missing-ranking answer removes the entry, so the id reads as -2 again and
                    // the next get goes back to the network.
                    if(headers.contains(CONTENT_RANKING_MISSING_ERROR_CODE)){
                        removeLocalContentRanking(parentProductId);
                        contentResponse.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.SET_CONTENT_RANKING_REQUEST);
                    } else if (isResponseCodeSuccessful(apiResponse.getResponseCode()) && apiResponse instanceof SetContentRankingRequestV6.Response) {
                        contentResponse.onSuccess(true, RequestType.SET_CONTENT_RANKING_REQUEST);
                    } else {
                        contentResponse.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.SET_CONTENT_RANKING_REQUEST);
                    }
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(setContentRankingRequest);
        } catch (ApiRequest.ApiRequestException apiRequestException) {
            apiRequestException.printStackTrace();
        }
    }

    /**
     * Content Ranking Local Map method
     */
    private int getLocalContentRanking(int parentProductId){
        // -2 is the "never fetched" sentinel, kept apart from -1, which means the server has no
        // ranking. The callers compare against these two values.
        int contentRanking = -2;
        if(mContentRankingMap.containsKey(parentProductId)){
            contentRanking = mContentRankingMap.get(parentProductId);
        }
        return contentRanking;
    }

    private void setLocalContentRanking(int parentProductId, int contentRanking){
        mContentRankingMap.put(parentProductId, contentRanking);
    }

    private void removeLocalContentRanking(int parentProductId){
        mContentRankingMap.remove(parentProductId);
    }

    private void clearLocalContentRankingMap() {
        // Resets the ranking cache to empty, so every id reads as -2 again, and clears the cached
        // flag.
        mContentRankingMap = new HashMap<>();
        mContentRankingCached = false;
    }

    @Override
    public void requestIpAddressInfo(SessionManager.ContentResponse<String> response){
        try {
            // Built without a session token. On success the IP address string is taken from the
            // response and passed to the caller.
            IpAddressInfoRequestV7 ipAddressInfoRequest = new IpAddressInfoRequestV7.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .createIpAddressInfoRequestV7();
            ipAddressInfoRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.IP_ADDRESS_INFO_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.IP_ADDRESS_INFO_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                        response.onSuccess(((IpAddressInfoRequestV7.Response) apiResponse).getIpAddress(), RequestType.IP_ADDRESS_INFO_REQUEST);
                    } else {
                        response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", apiResponse.getResponseCode(), null, RequestType.ACCOUNT_INFO_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(ipAddressInfoRequest);
        } catch (ApiRequest.ApiRequestException apiRequestException) {
            apiRequestException.printStackTrace();
            response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Failed with exception", -1, null, RequestType.ACCOUNT_INFO_REQUEST);
        }
    }

    @Override
    public void acceptLegal(String clientId, ArrayList<LegalAcceptanceItem> legalAcceptanceItems,
                            SessionManager.ContentResponse<AcceptLegalsRequestV7.Response> response) {
        try {
            // The session is set from the caller's clientId rather than the stored session token,
            // so legal acceptance can be sent for a session the manager does not hold yet.
            AcceptLegalsRequestV7 acceptLegalsRequestV7 = new AcceptLegalsRequestV7.Builder()
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setApiKey(mSessionManager.getApiKey())
                    .setSession(clientId)
                    .setLegalAcceptanceItems(legalAcceptanceItems)
                    .createAcceptLegalsRequestV7();
            acceptLegalsRequestV7.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.ACCEPT_LEGAL_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.ACCEPT_LEGAL_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    // Every received reply is cast to the acceptance response and delivered
                    // through onSuccess, without a response code check.
                    response.onSuccess((AcceptLegalsRequestV7.Response) apiResponse, RequestType.ACCEPT_LEGAL_REQUEST);
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(acceptLegalsRequestV7);
        } catch (ApiRequest.ApiRequestException apiRequestException) {
            apiRequestException.printStackTrace();
        }
    }

    /**
     * Asks for a DRM token with a null client id, so no session entry is sent to the nonce
     * service, and then builds the redemption request inside the success callback.
     */
    @Override
    public void requestAutomaticVoucherRedemption(SessionManager.ContentResponse<AutomaticVoucherResponse> response) {
        //nonce
        requestDRMInfoToken(null, new SessionManager.ContentResponse<DrmInfoToken>() {
            @Override
            public void onUpdate(DrmInfoToken content, RequestType requestType) {

            }

            @Override
            public void onSuccess(DrmInfoToken content, RequestType requestType) {
                try {
                    // The token is passed to the factory below, which uses it only when a hardware
                    // id is available and otherwise builds the v7 request without it.
                    ApiRequest requestV8 = createAutomaticVoucherRedemptionRequest(content.getToken());
                    requestV8.setResponseListener(new NetworkResponseListener() {
                        @Override
                        public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                            CoreUtility.handleSessionFailed(request, RequestType.AUTOMATIC_VOUCHER_REQUEST, apiResponse, mSessionManager, response);
                        }

                        @Override
                        public void failedWithException(ApiRequest request, Exception e) {
                            CoreUtility.handleFailedWithException(request, e, response, RequestType.AUTOMATIC_VOUCHER_REQUEST);
                        }

                        @Override
                        public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                            ErrorType.OTHER.setCodes(apiResponse);
                            if (isResponseCodeSuccessful(apiResponse.getResponseCode())) {
                                AutomaticVoucherResponse voucherResponse;
                                // Both v8 and v7 replies are accepted because the factory can
                                // build either request. Each is wrapped in the matching
                                // AutomaticVoucherResponse constructor.
                                if (apiResponse instanceof AutomaticVoucherRedemptionRequestV8.Response) {
                                    AutomaticVoucherRedemptionRequestV8.Response requestResponse = (AutomaticVoucherRedemptionRequestV8.Response) apiResponse;
                                    voucherResponse = new AutomaticVoucherResponse(requestResponse);
                                } else if (apiResponse instanceof AutomaticVoucherRedemptionRequestV7.Response) {
                                    AutomaticVoucherRedemptionRequestV7.Response requestResponse = (AutomaticVoucherRedemptionRequestV7.Response) apiResponse;
                                    voucherResponse = new AutomaticVoucherResponse(requestResponse);
                                } else {
                                    // Unlike most listeners here, these failures carry an empty
                                    // message string, so callers have to rely on the error type
                                    // and the code.
                                    response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "", apiResponse.getResponseCode(), null, RequestType.AUTOMATIC_VOUCHER_REQUEST);
                                    return;
                                }
                                response.onSuccess(voucherResponse, RequestType.AUTOMATIC_VOUCHER_REQUEST);
                            } else {
                                response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "", apiResponse.getResponseCode(), null, RequestType.AUTOMATIC_VOUCHER_REQUEST);
                            }
                        }
                    });

                    NetworkManager.getInstance().queueNetworkRequest(requestV8);
                } catch (ApiRequest.ApiRequestException e) {
                    response.onFailure(ErrorType.API_REQUEST_EXCEPTION, "", -1, e, RequestType.AUTOMATIC_VOUCHER_REQUEST);
                }
            }

            @Override
            public void onFailure(ErrorType errorType, String errorMessage, int responseCode, Exception e, RequestType requestType) {
                response.onFailure(errorType, errorMessage, responseCode, e, RequestType.AUTOMATIC_VOUCHER_REQUEST);
            }
        });
    }

    @Override
    public void requestValidateVoucher(String voucherCode, SessionManager.ContentResponse<ValidateVoucherResponse> response) {
        try {
            // Voucher validation sends the device model and code with the API key and language,
            // but no session token.
            ValidateVoucherRequestV6 requestV6 = new ValidateVoucherRequestV6.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setAppLanguage(mSessionManager.getLanguage())
                    .setDeviceModel(mSessionManager.getModelName())
                    .setVoucherCode(voucherCode)
                    .createValidateVoucherRequestV6();
            requestV6.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiResponse apiResponse) {
                    CoreUtility.handleSessionFailed(request, RequestType.VALIDATE_VOUCHER_REQUEST, apiResponse, mSessionManager, response);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception e) {
                    CoreUtility.handleFailedWithException(request, e, response, RequestType.VALIDATE_VOUCHER_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiResponse apiResponse) {
                    ErrorType.OTHER.setCodes(apiResponse);
                    // No code range check is made here. A correctly typed response is judged by
                    // its isValid flag alone, and an invalid voucher is reported as
                    // UNSUCCESSFUL_RESPONSE_CODE with the server code.
                    if (apiResponse instanceof ValidateVoucherRequestV6.Response) {
                        ValidateVoucherRequestV6.Response requestResponse = (ValidateVoucherRequestV6.Response) apiResponse;
                        if(requestResponse.isValid()){
                            response.onSuccess(new ValidateVoucherResponse(requestResponse), RequestType.VALIDATE_VOUCHER_REQUEST);
                        }else{
                            response.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "", apiResponse.getResponseCode(), null, RequestType.VALIDATE_VOUCHER_REQUEST);
                        }
                    } else {
                        response.onFailure(ErrorType.UNEXPECTED_RESPONSE_TYPE, "", apiResponse.getResponseCode(), null, RequestType.VALIDATE_VOUCHER_REQUEST);
                    }
                }
            });
            NetworkManager.getInstance().queueNetworkRequest(requestV6);
        } catch (ApiRequest.ApiRequestException e) {
            e.printStackTrace();
            response.onFailure(ErrorType.API_REQUEST_EXCEPTION, "", -1, e, RequestType.VALIDATE_VOUCHER_REQUEST);
        }
    }

    private ApiRequest createAutomaticVoucherRedemptionRequest(String drmInfoToken) throws ApiRequest.ApiRequestException{
        // A null or empty hardware id selects the v7 request, which carries only the API key,
        // SSAID and model and drops the token. Otherwise the v8 request adds the token and the
        // hardware id.
        if(Utility.isEmptyOrNull(mSessionManager.getHardwareId())){
            return  new AutomaticVoucherRedemptionRequestV7.Builder()
                    .setApiKey(mSessionManager.getApiKey())
                    .setUuid(mSessionManager.getSsaid())
                    .setDeviceModel(mSessionManager.getModelName())
                    .createAutomaticVoucherRedemptionRequest();
        }

        return new AutomaticVoucherRedemptionRequestV8.Builder()
                .setApiKey(mSessionManager.getApiKey())
                .setUuid(mSessionManager.getSsaid())
                .setDeviceModel(mSessionManager.getModelName())
                .setDRMInfoToken(drmInfoToken)  //nonce
                .setHardwareId(mSessionManager.getHardwareId())
                .createAutomaticVoucherRedemptionRequest();
    }

    /**
     * Sets whether a DRM info token is requested
     * @param useDrmToken
     */
    public void setUseDrmToken(boolean useDrmToken) {
        // This affects only later calls. A token request already in progress is not changed. When
        // it is false, requestDRMInfoToken always succeeds with an empty token.
        mUseDrmToken = useDrmToken;
    }

    public boolean getUseDrmToken() {
        return mUseDrmToken;
    }
}
