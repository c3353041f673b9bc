/*
 * Implements the repository's network side by building versioned requests from the values held in
 * accountProvider and sending them with a converter that maps each typed response to the
 * callback's result. Most methods go through the private send helper, which reports a failed build
 * as API_REQUEST_EXCEPTION with code -1. The watchlist and audio profile calls instead enqueue on
 * NetworkManager with a listener. Three fields of this class cache data between calls: progress by
 * title id, replaced by clearData, and rankings by title id and the watchlist id, both dropped by
 * reset. Several flows chain requests so that each step starts only after the previous one
 * succeeds, for example legals, then data options, then user options in checkStatus. loadConfig,
 * redeemVoucher and getUserProfile start from loadForKey and hand its result to a dedicated
 * callback class.
 */
package com.obratia.core.legal;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.legal.SessionManager.Converter;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository;
import com.obratia.core.data.ApiStatusFlags;
import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.Categories;
import com.obratia.core.data.ConcurrencyLimit;
import com.obratia.core.data.ConcurrencyLimitSet;
import com.obratia.core.data.CreditBalance;
import com.obratia.core.data.CreditBundle;
import com.obratia.core.data.CreditsSummary;
import com.obratia.core.data.Genre;
import com.obratia.core.data.InAppNotifications.ButtonTemplateNotification;
import com.obratia.core.data.InAppNotifications.InAppNotification;
import com.obratia.core.data.MediaInfo;
import com.obratia.core.data.PlaybackEvent2;
import com.obratia.core.data.PlaybackPreferences;
import com.obratia.core.data.ScheduleEntry;
import com.obratia.core.data.SimpleInfo;
import com.obratia.core.data.StreamCandidate;
import com.obratia.core.data.Subscription;
import com.obratia.core.data.TrackSummary;
import com.obratia.core.data.TransactionEntry;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.CreditsExpirationDate;
import com.obratia.networking.data.ItemIdList;
import com.obratia.networking.data.RankingResponse;
import com.obratia.networking.data.TransactionItem;
import com.obratia.networking.data.TransactionListResponse;
import com.obratia.networking.data.catalog.CreditsSummaryV6;
import com.obratia.networking.data.catalog.DataUsage;
import com.obratia.networking.data.catalog.DataUsageEntry;
import com.obratia.networking.data.catalog.DefaultSetting;
import com.obratia.networking.data.catalog.DevicePreference;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.catalog.OwnershipExpiry;
import com.obratia.networking.data.catalog.WatchProgress;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.HttpMethod;
import com.obratia.networking.requests.BaseRequest.RequestException;
import com.obratia.networking.requests.v10.AutomaticVoucherRedemptionRequest;
import com.obratia.networking.requests.v6.AgeRestrictionRequest;
import com.obratia.networking.requests.v6.AltVideoProgressRequest;
import com.obratia.networking.requests.v6.BandwidthReportRequest;
import com.obratia.networking.requests.v6.CarrierCheckRequest;
import com.obratia.networking.requests.v6.ChangePasswordRequest;
import com.obratia.networking.requests.v6.ConcurrencyLimitRequest;
import com.obratia.networking.requests.v6.ContentOwnedRequest;
import com.obratia.networking.requests.v6.ContentRankingRequest;
import com.obratia.networking.requests.v6.CreditExpirationRequest;
import com.obratia.networking.requests.v6.CreditsHistoryRequest;
import com.obratia.networking.requests.v6.DataUsageRequest;
import com.obratia.networking.requests.v6.DataUsageRequest2;
import com.obratia.networking.requests.v6.DevicePreferencesRequest;
import com.obratia.networking.requests.v6.DrmInfoTokenRequest;
import com.obratia.networking.requests.v6.ExternalRareVoucherAvailabilityRequest;
import com.obratia.networking.requests.v6.ExternalVoucherAvailabilityRequest;
import com.obratia.networking.requests.v6.ExternalVoucherClaimRequest;
import com.obratia.networking.requests.v6.GetDevicePreferencesRequest;
import com.obratia.networking.requests.v6.GetLegalsResourcesRequest;
import com.obratia.networking.requests.v6.GetNotificationsRequest;
import com.obratia.networking.requests.v6.GetPendingLegalsRequest;
import com.obratia.networking.requests.v6.GetUserOptionsRequest;
import com.obratia.networking.requests.v6.LegalsRequest;
import com.obratia.networking.requests.v6.NotificationStateRequest;
import com.obratia.networking.requests.v6.OwnershipsRequest;
import com.obratia.networking.requests.v6.PlaybackWindowVideoRequest;
import com.obratia.networking.requests.v6.PostPlaybackWindowRequest;
import com.obratia.networking.requests.v6.PostProductsRequest;
import com.obratia.networking.requests.v6.PreSignUuidRequest;
import com.obratia.networking.requests.v6.ProductRedemptionRequest;
import com.obratia.networking.requests.v6.SetContentRankingRequest;
import com.obratia.networking.requests.v6.SetDeviceDownloadsRequest;
import com.obratia.networking.requests.v6.SetDevicePreferencesRequest;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;
import com.obratia.networking.requests.v6.ValidateVoucherRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;
import com.obratia.networking.requests.v7.AccountInfoRequest;
import com.obratia.networking.requests.v7.AudioProfileRequest;
import com.obratia.networking.requests.v7.EmailInfoRequest;
import com.obratia.networking.requests.v7.IpAddressInfoRequest;
import com.obratia.networking.requests.v7.OptionsRequest;
import com.obratia.networking.requests.v7.PlaystationMembershipRequest;
import com.obratia.networking.requests.v7.ProgressListRequest;
import com.obratia.networking.requests.v7.ProgressRequest;
import com.obratia.networking.requests.v8.FastCapabilityRequest;
import com.obratia.networking.requests.v8.SetProgressRequest;
import com.obratia.networking.requests.v9.AddToConsumerPlaylistRequest;
import com.obratia.networking.requests.v9.DeleteFromConsumerPlaylistRequest;
import com.obratia.networking.requests.v9.WatchlistRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

/**
 * The network DataRepository: the user's data is read and written through the account's
 * requests, built from the session held in accountProvider.
 */
public class UserDataService extends DataRepository {

    /**
     * The simple class name, used as the log tag by the anonymous callback in
     * reportDownloadProgress.
     */
    private static final String TAG = UserDataService.class.getSimpleName();

    /**
     * The ranking of a title with none.
     */
    private static final int UNRANKED = -1;

    /**
     * The helpers apiKey(), language(), session() and deviceModel() read from this manager on
     * every call, so a session change inside it is seen by the next request without building a new
     * service. It is package-private so that isSuccessCode can reach it through a service
     * argument.
     */
    final SessionManager accountProvider;

    /**
     * Known progress by title id.
     */
    private HashMap<Integer, Long> progress = new HashMap<>();
    /**
     * Cached rankings by title id. A value of UNRANKED means either that the last fetch failed or
     * that the title was last set to unranked, and loadRanking answers both cases from the cache
     * without a request. The field is final, so reset clears it in place.
     */
    private final HashMap<Integer, Integer> rankings = new HashMap<>();
    /**
     * The playlist id learned by loadWatchlist. While it is null, withWatchlist fetches the
     * watchlist before adding or removing, and reset sets it back to null so that the next change
     * fetches again.
     */
    @Nullable
    private String watchlistId;

    /**
     * Holds only the session manager and starts with empty caches, so the first fetch of a
     * progress, a ranking or the watchlist goes to the network.
     */
    public UserDataService(SessionManager accountProvider) {
        this.accountProvider = accountProvider;
    }

    /**
     * Success is the session's rule (a code from 10000 to 19999 inclusive).
     */
    static boolean isSuccessCode(UserDataService service, int code) {
        // Hands the decision to SessionManager.isSuccessResponse with this service's session
        // manager. The method is static and takes the service explicitly, so it can be applied to
        // any instance; no code in this class inspects the value itself.
        return SessionManager.isSuccessResponse(service.accountProvider, code);
    }

    /**
     * Fetches the DRM info token and its expiry date (v6 DrmInfoTokenRequest).
     */
    @Override
    public void loadForKey(@Nullable String code, boolean packageName, Callback<StringPair> callback) {
        // Neither code nor packageName is read: every call sends the same DrmInfoTokenRequest for
        // the current content id, and StringPair::new turns the response into the result. The
        // request comes from a constructor that declares no checked RequestException, which is why
        // no try is needed here.
        accountProvider.send(new DrmInfoTokenRequest(accountProvider.getContentId()), DrmInfoTokenRequest.DrmInfoTokenResponse.class,
                RequestKind.DRM_INFO_TOKEN_REQUEST, callback, StringPair::new);
    }

    /**
     * Fetches the user's options (v6 GetUserOptionsRequest).
     */
    @Override
    public void loadUserOptions(Callback<ArrayList<OptionResponse>> callback) {
        // Builds the request by hand instead of through the send helper. A RequestException from
        // build() is reported the same way, with code -1 and the request kind, and then nothing is
        // sent.
        try {
            GetUserOptionsRequest request = new GetUserOptionsRequest.GetUserOptionsRequestBuilder()
                    .setApiKey(accountProvider.getContentId())
                    .setAppLang(accountProvider.getPlatform())
                    .setSession(accountProvider.getUserId())
                    .build();
            // GetUserOptionsResponse::getUserOptions pulls the list out of the response, so the
            // callback receives the options without the response wrapper.
            accountProvider.send(request, GetUserOptionsRequest.GetUserOptionsResponse.class, RequestKind.GET_USER_OPTIONS_REQUEST,
                    callback, GetUserOptionsRequest.GetUserOptionsResponse::getUserOptions);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.GET_USER_OPTIONS_REQUEST);
        }
    }

    /**
     * Saves options against the user's stored ones (SyncItemsCallback).
     */
    @Override
    public void saveUserOptions(ArrayList<OptionResponse> options, Callback<Boolean> callback) {
        // Saving starts with a load: the stored options arrive at SyncItemsCallback, which also
        // holds the new options. Nothing can be written before that load answers. The caller's
        // callback is wrapped by SessionManager.onMainThread before it is handed over.
        loadUserOptions(new SyncItemsCallback(this, options, SessionManager.onMainThread(callback)));
    }

    /**
     * Fetches the credits count once the DRM info token is fetched (GetCreditsCallback).
     */
    @Override
    public void loadConfig(Callback<CreditBalance> callback) {
        // Fetches the DRM info token first. GetCreditsCallback receives the token pair together
        // with this service and the caller's callback, already wrapped for the main thread, and
        // continues the flow from there.
        loadForKey(null, false, new GetCreditsCallback(this, SessionManager.onMainThread(callback)));
    }

    /**
     * Redeems the voucher key once the DRM info token is fetched (RedeemVoucherCallback); the
     * first failure is tried once more.
     */
    @Override
    public void redeemVoucher(String key, Callback<SimpleInfo> callback) {
        // Every redemption starts at attempt 0.
        redeem(key, callback, 0);
    }

    /**
     * Each attempt fetches a fresh DRM info token. The retry action calls redeem with attempt + 1
     * and the caller's original callback rather than the wrapped one, so each attempt wraps it
     * with onMainThread exactly once. Whether the retry action runs is decided by
     * RedeemVoucherCallback; this method only supplies the attempt number.
     */
    private void redeem(String key, Callback<SimpleInfo> callback, int attempt) {
        loadForKey(null, false, new RedeemVoucherCallback(this, key, SessionManager.onMainThread(callback), attempt,
                () -> redeem(key, callback, attempt + 1)));
    }

    /**
     * Builds a request; a build failure reaches the callback as API_REQUEST_EXCEPTION.
     */
    private interface RequestFactory {
        /**
         * Lets each builder chain run inside send's try block, so a builder's checked
         * RequestException is caught in one place instead of in every method.
         */
        BaseRequest create() throws RequestException;
    }

    /**
     * Evaluates the factory and sends the result in one step, and the converter maps the typed
     * response R to the callback's T. The factory lambda runs here, so the session values it reads
     * are the ones current at send time, not at the time the lambda was written.
     */
    private <R extends BaseRequest.Response, T> void send(RequestFactory factory, Class<R> type, RequestKind kind,
            Callback<T> callback, Converter<R, T> converter) {
        try {
            accountProvider.send(factory.create(), type, kind, callback, converter);
        } catch (RequestException e) {
            // A failed build is reported synchronously, on the calling thread, with code -1 and
            // the request's kind, and no request is sent. The callback is called directly here, so
            // it must not be null; orIgnore supplies one where callers allow null.
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, kind);
        }
    }

    /**
     * The value sent as api key is the session manager's content id.
     */
    private String apiKey() {
        return accountProvider.getContentId();
    }

    /**
     * The value sent as app language is the session manager's platform value.
     */
    private String language() {
        return accountProvider.getPlatform();
    }

    /**
     * The value sent as session is the session manager's user id; isSignedIn tests this same
     * value.
     */
    private String session() {
        return accountProvider.getUserId();
    }

    /**
     * The value sent as device model is the session manager's session token.
     */
    private String deviceModel() {
        return accountProvider.getSessionToken();
    }

    /**
     * The automatic voucher redemption request for this device, carrying token (v10).
     */
    static BaseRequest buildAccountRequest(UserDataService service, String token) throws RequestException {
        // Static and given an explicit service, so it can build the request for any instance.
        // Every value except token is read from the service's session manager at call time, and
        // the country code is sent as the uuid. A build failure propagates to the caller as
        // RequestException instead of reaching a callback.
        return new AutomaticVoucherRedemptionRequest.AutomaticVoucherRedemptionRequestBuilder()
                .setApiKey(service.apiKey())
                .setDeviceModel(service.deviceModel())
                .setUuid(service.accountProvider.getCountryCode())
                .setDrmInfoToken(token)
                .build();
    }

    /**
     * Redeems the device's automatic voucher once the DRM info token is fetched (AutomaticVoucherCallback).
     */
    @Override
    public void getUserProfile(Callback<ProductInfo> callback) {
        // Follows the same token-first pattern as loadConfig. AutomaticVoucherCallback is handed
        // this service and the callback wrapped for the main thread.
        loadForKey(null, false, new AutomaticVoucherCallback(this, SessionManager.onMainThread(callback)));
    }

    /**
     * Validates a voucher code without redeeming it (v6 ValidateVoucherRequest).
     */
    @Override
    public void validateVoucher(String code, Callback<ItemStatus> callback) {
        // No session is sent with this request: it carries the api key, language, device model and
        // the code, and the response is turned into an ItemStatus through its constructor.
        send(() -> new ValidateVoucherRequest.ValidateVoucherRequestBuilder().setApiKey(apiKey()).setAppLang(language())
                        .setDeviceModel(deviceModel()).setVoucherCode(code).build(),
                ValidateVoucherRequest.ValidateVoucherResponse.class, RequestKind.VALIDATE_VOUCHER_REQUEST, callback, ItemStatus::new);
    }

    // region - progress

    /**
     * Stores the progress locally only.
     */
    @Override
    public void storeLocalProgress(int id, long time) {
        // Overwrites any earlier value for id. Nothing is sent, so the server learns of this
        // position only through sendProgress.
        progress.put(id, time);
    }

    /**
     * The locally known progress of id, 0 when none is known.
     */
    @Override
    public Long getLocalProgress(int id) {
        // Returns a boxed default, so callers never receive null. An id stored with time 0 and an
        // unknown id read the same here, which is why hasLocalProgress exists.
        return progress.getOrDefault(id, 0L);
    }

    /**
     * Whether a progress is known locally for id.
     */
    @Override
    public boolean hasLocalProgress(int id) {
        return progress.containsKey(id);
    }

    /**
     * Replaces the progress map with a new one and leaves the rankings and the watchlist id, which
     * only reset drops. Converters of requests still in flight read the field when they run, so
     * they write into the new map.
     */
    @Override
    public void clearData() {
        progress = new HashMap<>();
    }

    /**
     * Drops the cached rankings and the watchlist id, so they are fetched again.
     */
    @Override
    public void reset() {
        // Clearing in place keeps the final map, and the next loadRanking of any title goes to the
        // network.
        rankings.clear();
        // With the id gone, the next add or remove reloads the watchlist first.
        watchlistId = null;
    }

    /**
     * Sends the playback progress (v8 SetProgressRequest); a progress of type 1 is also kept
     * locally.
     */
    @Override
    public void sendProgress(PlaybackEvent2 event, Callback<Boolean> callback) {
        // Only events whose getTotal() is 1 update the local map. The update happens before the
        // request is sent, so the cache holds the position even if the request then fails; all
        // other events go only to the server.
        if (event.getTotal() == 1) {
            progress.put(event.getProductId(), event.getPosition());
        }
        // The event's getTotal() is sent as the type, and its event type is converted with
        // toModernType. The converter ignores the response, so a completed request reports true.
        send(() -> new SetProgressRequest.SetProgressRequestBuilder().setApiKey(apiKey()).setAppLang(language())
                        .setSession(session()).setParentProductId(event.getProductId()).setTrackingId(event.getTrackingId())
                        .setStreamProgress(event.getPosition()).setTotalDuration(event.getDuration()).setType(event.getTotal())
                        .setEvent(PlaybackEvent2.toModernType(event.getEventType())).setThinkAnalyticsPlaylistKey(event.getPayload())
                        .setTransactionType(event.getTransactionType()).build(),
                SetProgressRequest.SetProgressResponse.class, RequestKind.SET_PROGRESS_REQUEST, callback, response -> true);
    }

    /**
     * Sends the progress of a trailer or extra (v6 AltVideoProgressRequest).
     */
    @Override
    public void sendAltVideoProgress(PlaybackEvent2 event, Callback<Boolean> callback) {
        // The product id is sent as the trailer id, the event's duration goes to setVamId, and the
        // event type passes through toLegacyType rather than toModernType. Nothing is cached
        // locally.
        send(() -> new AltVideoProgressRequest.AltVideoProgressRequestBuilder().setApiKey(apiKey()).setAppLang(language())
                        .setSession(session()).setTrackingId(event.getTrackingId()).setTrailerId(event.getProductId())
                        .setVamId(event.getDuration()).setEvent(PlaybackEvent2.toLegacyType(event.getEventType())).build(),
                AltVideoProgressRequest.AltVideoProgressResponse.class, RequestKind.SET_ALT_PROGRESS_REQUEST, callback, response -> true);
    }

    /**
     * Reports a download's progress as the title's progress out of 100; placeholders are not
     * reported.
     */
    @Override
    public void reportDownloadProgress(PlaybackEvent2.EventType type, VideoPlayerDownloader.DownloadEntry entry) {
        // A null entry, an entry without details or a placeholder is dropped silently, because
        // there is no caller callback to report it to.
        if (entry == null || entry.getDetails() == null || entry.isPlaceholder()) {
            return;
        }
        VideoPlayerDownloader.DownloadDetails details = entry.getDetails();
        // Built from the download's content id, product id, percent and index, with the constants
        // 100 and 2 and no payload. sendProgress then reads this event's getters to build the
        // request, and it caches the position locally only if getTotal() of this event is 1.
        PlaybackEvent2 event = new PlaybackEvent2(details.getContentId(), details.getProductId(), entry.getPercent(), 100,
                2, type, null, details.getIndex());
        // The outcome reaches only the log: success is logged at debug level and failure at error
        // level. Nothing is retried or passed back.
        sendProgress(event, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result, RequestKind kind) {
                Logger2.logDebug(TAG, "Download progress set: " + type);
            }

            @Override
            public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                Logger2.logError(TAG, "Download progress not set: " + type);
            }
        });
    }

    /**
     * The known progress of id, or else the fetched one (v7 ProgressRequest), which is kept.
     */
    @Override
    public void fetchProgress(int id, Callback<ScheduleEntry> callback) {
        // A cached value answers synchronously on the caller's thread without a request and is
        // marked true in the ScheduleEntry, while a fetched one is marked false. A cached 0 still
        // counts as known.
        if (progress.containsKey(id)) {
            callback.onSuccess(new ScheduleEntry(new WatchProgress(id, progress.get(id), ""), true), RequestKind.MOVIE_PROGRESS_REQUEST);
            return;
        }
        send(() -> new ProgressRequest.ProgressRequestBuilder().setApiKey(apiKey()).setAppLanguage(language())
                        .setSession(session()).setParentProductId(id).build(),
                ProgressRequest.ProgressResponse.class, RequestKind.MOVIE_PROGRESS_REQUEST, callback, response -> {
                    // A response without stream progress becomes progress 0 for id, and that 0 is
                    // cached. A later checkProgress on the same id therefore answers false from
                    // the cache instead of asking again.
                    WatchProgress watched = response.isStreamProgressPresent() ? response.getStreamProgress()
                            : new WatchProgress(id, 0L, "");
                    progress.put(id, watched.getStreamProgress());
                    return new ScheduleEntry(watched, false);
                });
    }

    /**
     * Fetches the progress list (v7 ProgressListRequest); each entry is kept.
     */
    @Override
    public void fetchProgressList(Callback<ArrayList<WatchProgress>> callback) {
        // Each entry overwrites the cached progress of its parent product id. Entries missing from
        // the response keep their cached values, because the map is not cleared first.
        send(() -> new ProgressListRequest.Builder().apiKey(apiKey()).appLanguage(language()).session(session()).build(),
                ProgressListRequest.ProgressListResponse.class, RequestKind.MOVIE_PROGRESS_LIST_REQUEST, callback, response -> {
                    for (WatchProgress item : response.getProgress()) {
                        progress.put(item.getParentProductId(), item.getStreamProgress());
                    }
                    return response.getProgress();
                });
    }

    /**
     * Whether the title has a playback progress: the known one, or else the fetched one (v7
     * ProgressRequest), which is kept.
     */
    @Override
    public void checkProgress(int id, Callback<Boolean> callback) {
        // Answers from the cache when an entry exists, and only a progress above 0 counts.
        // Example: after storeLocalProgress(7, 0), checkProgress(7) yields false without a
        // request.
        if (progress.containsKey(id)) {
            callback.onSuccess(progress.get(id) > 0, RequestKind.MOVIE_PROGRESS_REQUEST);
            return;
        }
        send(() -> new ProgressRequest.ProgressRequestBuilder().setApiKey(apiKey()).setAppLanguage(language())
                        .setSession(session()).setParentProductId(id).build(),
                ProgressRequest.ProgressResponse.class, RequestKind.MOVIE_PROGRESS_REQUEST, callback, response -> {
                    // Only a present progress is cached. An absent one is not stored, so the next
                    // check for that id sends the request again, whereas fetchProgress would have
                    // cached 0.
                    if (response.isStreamProgressPresent()) {
                        progress.put(id, response.getStreamProgress().getStreamProgress());
                    }
                    return response.isStreamProgressPresent();
                });
    }

    // endregion

    // region - ownership and playback windows

    /**
     * Fetches the ownership of one title and transaction type (v6 ContentOwnedRequest).
     */
    @Override
    public void loadCandidate(int id, int transactionType, Callback<StreamCandidate> callback) {
        // Sent through accountProvider.send directly because the constructor declares no checked
        // RequestException. The constants 2 and 0 go into the request as given, and the response's
        // content becomes one StreamCandidate.
        accountProvider.send(new ContentOwnedRequest(apiKey(), language(), session(), id, transactionType, 2, 0),
                ContentOwnedRequest.ContentOwnedResponse.class, RequestKind.CONTENT_OWNED_REQUEST, callback,
                response -> new StreamCandidate(response.getContent()));
    }

    /**
     * Fetches the ownerships of the given products (v6 PostProductsRequest).
     */
    @Override
    public void fetchFiltered(ArrayList<PostProductsRequest.ProductRequestBody> bodies, Callback<ArrayList<StreamCandidate>> callback) {
        // All bodies go in one request, and StreamCandidate.fromResponses builds the result list
        // from the response's products.
        send(() -> new PostProductsRequest.PostProductsRequestBuilder().setApiKey(apiKey()).setAppLanguage(language())
                        .setSession(session()).setProductRequests(bodies).build(),
                PostProductsRequest.ProductsResponse.class, RequestKind.POST_CONTENT_OWNED_REQUEST, callback,
                response -> StreamCandidate.fromResponses(response.getProducts()));
    }

    /**
     * The owned transaction types 1 to 4 of the title id.
     */
    @Override
    public void loadItems(int id, Callback<ArrayList<StreamCandidate>> callback) {
        // One body per transaction type, each with id and the constant 2, so a single
        // PostProductsRequest asks about every type at once.
        ArrayList<PostProductsRequest.ProductRequestBody> bodies = new ArrayList<>();
        for (int transactionType = 1; transactionType <= 4; transactionType++) {
            bodies.add(new PostProductsRequest.ProductRequestBody(id, 2, transactionType));
        }
        fetchFiltered(bodies, new Callback<ArrayList<StreamCandidate>>() {
            @Override
            public void onSuccess(ArrayList<StreamCandidate> candidates, RequestKind kind) {
                // Drops disabled candidates from the received list itself before passing it on. An
                // empty list is still reported as a success.
                candidates.removeIf(candidate -> !candidate.isEnabled());
                // The kind is rewritten to CONTENT_OWNED_REQUEST for both success and failure, so
                // callers see the same kind as from loadCandidate and loadAll.
                callback.onSuccess(candidates, RequestKind.CONTENT_OWNED_REQUEST);
            }

            @Override
            public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                callback.onError(errorType, message, code, e, RequestKind.CONTENT_OWNED_REQUEST);
            }
        });
    }

    /**
     * Every title and transaction type the user owns (v6 OwnershipsRequest).
     */
    @Override
    public void loadAll(Callback<ArrayList<StreamCandidate>> callback) {
        // The response is parsed by OwnershipsParser, and each ownership pair becomes a
        // StreamCandidate built from its first and second values, in response order.
        accountProvider.send(new OwnershipsRequest(apiKey(), language(), session()), OwnershipsRequest.OwnershipsParser.class,
                RequestKind.CONTENT_OWNED_REQUEST, callback, response -> {
                    ArrayList<StreamCandidate> candidates = new ArrayList<>();
                    for (Pair<Integer, Integer> ownership : response.getOwnerships()) {
                        candidates.add(new StreamCandidate(ownership.first, ownership.second));
                    }
                    return candidates;
                });
    }

    /**
     * The playback window of a title (v6 PlaybackWindowVideoRequest).
     */
    @Override
    public void loadRange(int id, int quality, int transactionType, Callback<ResultDetails> callback) {
        // quality and transactionType are passed through unchanged, and the response becomes a
        // ResultDetails through its constructor.
        accountProvider.send(new PlaybackWindowVideoRequest(apiKey(), language(), session(), id, quality, transactionType),
                PlaybackWindowVideoRequest.PlaybackWindowVideoResponse.class, RequestKind.PLAYBACK_WINDOW_REQUEST, callback,
                ResultDetails::new);
    }

    /**
     * The playback windows of the given products (v6 PostPlaybackWindowRequest).
     */
    @Override
    public void syncSelections(ArrayList<PostPlaybackWindowRequest.PlaybackProductRequestBody> bodies, Callback<ArrayList<TrackSummary>> callback) {
        // One request covers all bodies, and each OwnershipExpiry in the response becomes one
        // TrackSummary, in response order.
        send(() -> new PostPlaybackWindowRequest.PostPlaybackWindowRequestBuilder().setApiKey(apiKey())
                        .setAppLanguage(language()).setSession(session()).setProductRequests(bodies).build(),
                PostPlaybackWindowRequest.PlaybackWindowsResponse.class, RequestKind.POST_PLAYBACK_WINDOW_REQUEST, callback,
                response -> {
                    ArrayList<TrackSummary> windows = new ArrayList<>();
                    for (OwnershipExpiry window : response.getPlaybackWindows()) {
                        windows.add(new TrackSummary(window));
                    }
                    return windows;
                });
    }

    /**
     * Redeems a credit for the product "id-productId" (v6 ProductRedemptionRequest); the credits
     * left become the position.
     */
    @Override
    public void loadAchievements(int id, int productId, Callback<RedemptionResult> callback) {
        // The product key joins both ids with a hyphen: id 12 and productId 3 give "12-3". The
        // list holds only this one key.
        ArrayList<String> productIds = new ArrayList<>();
        productIds.add(id + "-" + productId);
        send(() -> new ProductRedemptionRequest.ProductRedemptionRequestBuilder().setApiKey(apiKey())
                        .setAppLanguage(language()).setSession(session()).setProductIds(productIds).build(),
                ProductRedemptionRequest.ProductRedemptionResponse.class, RequestKind.REDEEM_REQUEST, callback, response -> {
                    // setPosition runs inside the converter, before the callback is called, so the
                    // stored credits count is already updated when the caller hears of the
                    // redemption.
                    setPosition(response.getCreditsAvailable());
                    return new RedemptionResult(response);
                });
    }

    // endregion

    // region - rankings and watchlist

    /**
     * The ranking of a title, from the cache when known (v6 ContentRankingRequest); a failed fetch
     * caches "unranked".
     */
    @Override
    public void loadRanking(int id, Callback<RankingResponse> callback) {
        // Any cached value, including UNRANKED, answers synchronously with true as the third
        // argument, while fetched rankings use false.
        Integer cached = rankings.get(id);
        if (cached != null) {
            callback.onSuccess(new RankingResponse(id, cached, true), RequestKind.GET_CONTENT_RANKING_REQUEST);
            return;
        }
        send(() -> new ContentRankingRequest.Builder().setApiKey(apiKey()).setAppLang(language()).setSession(session())
                        .setParentProductId(id).build(),
                ContentRankingRequest.ContentRankingResponse.class, RequestKind.GET_CONTENT_RANKING_REQUEST,
                new Callback<RankingResponse>() {
                    @Override
                    public void onSuccess(RankingResponse ranking, RequestKind kind) {
                        // Cached before the caller is told, so a loadRanking issued from inside
                        // the callback hits the cache.
                        rankings.put(id, ranking.getRanking());
                        callback.onSuccess(ranking, kind);
                    }

                    @Override
                    public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                        // After a failure, later loads of this id answer -1 from the cache as a
                        // success until reset is called; the error itself is still passed on.
                        rankings.put(id, UNRANKED);
                        callback.onError(errorType, message, code, e, kind);
                    }
                }, response -> new RankingResponse(id, response.getRank(), false));
    }

    /**
     * Sets the ranking of a title (v6 SetContentRankingRequest): "unranked" deletes it, a title
     * already ranked is patched, another is posted.
     */
    @Override
    public void setRanking(int id, int ranking, Callback<Boolean> callback) {
        // Method choice: a ranking of -1 gives DELETE; otherwise PATCH if the cache holds a
        // ranking above -1, else POST. Example: setting 4 for an uncached id reads the default -1,
        // so POST; setting 3 afterwards finds 4 cached, so PATCH. A title whose load failed holds
        // -1 and gets POST.
        HttpMethod method = ranking == UNRANKED ? HttpMethod.DELETE
                : rankings.getOrDefault(id, UNRANKED) > UNRANKED ? HttpMethod.PATCH : HttpMethod.POST;
        // The cache is updated before the request and is not rolled back if the request fails, so
        // the next setRanking chooses its method from the value requested, not from what the
        // server stored.
        rankings.put(id, ranking);
        send(() -> new SetContentRankingRequest.Builder().setApiKey(apiKey()).setAppLang(language()).setSession(session())
                        .setMethod(method).setParentProductId(id).setContentRanking(ranking).build(),
                SetContentRankingRequest.SetContentRankingResponse.class, RequestKind.SET_CONTENT_RANKING_REQUEST, callback,
                response -> true);
    }

    /**
     * The watchlist's id and titles (v9 WatchlistRequest).
     */
    @Override
    public void loadWatchlist(Callback<ItemIdList> callback) {
        // No language is sent. The converter stores the playlist id in watchlistId as a side
        // effect, so later add and remove calls skip the fetch.
        send(() -> new WatchlistRequest.Builder().withApiKey(apiKey()).withSession(session()).build(),
                WatchlistRequest.WatchlistResponse.class, RequestKind.WATCHLIST_REQUEST, callback, response -> {
                    watchlistId = response.getPlaylistId();
                    return new ItemIdList(response.getParentProductIds(), response.getPlaylistId(), true);
                });
    }

    /**
     * Runs action with the watchlist's id, fetching it first when not known.
     */
    private void withWatchlist(RequestKind kind, Callback<Boolean> callback, Consumer<String> action) {
        // With a known id the action runs synchronously; otherwise it runs from loadWatchlist's
        // success callback.
        if (watchlistId != null) {
            action.accept(watchlistId);
            return;
        }
        loadWatchlist(new Callback<ItemIdList>() {
            @Override
            public void onSuccess(ItemIdList list, RequestKind requestKind) {
                // The action receives list.getName() of the ItemIdList that loadWatchlist built
                // from the response.
                action.accept(list.getName());
            }

            @Override
            public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind requestKind) {
                // A failed fetch is reported under the caller's kind (add or delete) rather than
                // WATCHLIST_REQUEST, and the action never runs. The callback parameter is used
                // only for this error.
                callback.onError(errorType, message, code, e, kind);
            }
        });
    }

    /**
     * Adds a title to the watchlist (v9 AddToConsumerPlaylistRequest).
     */
    @Override
    public void addToWatchlist(int id, Callback<Boolean> callback) {
        withWatchlist(RequestKind.ADD_TO_CONSUMER_PLAYLIST_REQUEST, callback, playlistId -> {
            try {
                // This request bypasses accountProvider.send: it is enqueued on the NetworkManager
                // singleton with an AddToPlaylistListener that receives this service and the
                // callback wrapped for the main thread.
                BaseRequest request = new AddToConsumerPlaylistRequest.AddToConsumerPlaylistBuilder().setApiKey(apiKey())
                        .setAppLanguage(language()).setSession(session()).setPlaylistId(playlistId).setParentProductId(id).build();
                request.setCallback(new AddToPlaylistListener(this, SessionManager.onMainThread(callback)));
                NetworkManager.getInstance().enqueue(request);
            } catch (RequestException e) {
                // A build failure goes directly to the unwrapped callback, on whichever thread ran
                // the action.
                callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.ADD_TO_CONSUMER_PLAYLIST_REQUEST);
            }
        });
    }

    /**
     * Removes a title from the watchlist (v9 DeleteFromConsumerPlaylistRequest).
     */
    @Override
    public void removeFromWatchlist(int id, Callback<Boolean> callback) {
        withWatchlist(RequestKind.DELETE_FROM_CONSUMER_PLAYLIST_REQUEST, callback, playlistId -> {
            try {
                // Mirrors addToWatchlist with the delete request and DeleteFromPlaylistListener,
                // and has the same two error paths: a failed watchlist fetch and a failed build.
                BaseRequest request = new DeleteFromConsumerPlaylistRequest.DeleteFromConsumerPlaylistBuilder().setApiKey(apiKey())
                        .setAppLanguage(language()).setSession(session()).setPlaylistId(playlistId).setParentProductId(id).build();
                request.setCallback(new DeleteFromPlaylistListener(this, SessionManager.onMainThread(callback)));
                NetworkManager.getInstance().enqueue(request);
            } catch (RequestException e) {
                callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.DELETE_FROM_CONSUMER_PLAYLIST_REQUEST);
            }
        });
    }

    // endregion

    // region - options, legals and preferences

    /**
     * The data options (v7 OptionsRequest).
     */
    @Override
    public void loadDataOptions(boolean forced, Callback<ArrayList<MediaInfo>> callback) {
        // forced is sent as given, and checkStatus passes true. Each response section becomes a
        // MediaInfo, in order; checkStatus reads only the first one.
        send(() -> new OptionsRequest.Builder().apiKey(apiKey()).appLanguage(language()).session(session()).forced(forced).build(),
                OptionsRequest.OptionsResponse.class, RequestKind.DATA_OPTIONS_REQUEST, callback, response -> {
                    ArrayList<MediaInfo> sections = new ArrayList<>();
                    for (OptionsRequest.OptionsResponse.Section section : response.getSections()) {
                        sections.add(new MediaInfo(section));
                    }
                    return sections;
                });
    }

    /**
     * The ids of the options (or of their children) that the user has not answered yet.
     */
    @Override
    public ArrayList<Integer> findUnansweredOptions(ArrayList<MediaInfo.MediaOption> options, ArrayList<OptionResponse> answers) {
        // Collects the option ids of all answers. Each leaf below is checked with contains, a
        // linear scan of this list.
        ArrayList<Integer> answered = new ArrayList<>();
        for (OptionResponse answer : answers) {
            answered.add(answer.getOptionId());
        }
        ArrayList<Integer> pending = new ArrayList<>();
        for (MediaInfo.MediaOption option : options) {
            // An option without children is its own leaf, while an option with children is
            // replaced by them, so the parent itself is never checked. Only one level of children
            // is examined.
            List<MediaInfo.MediaOption> leaves = option.getChildren().isEmpty() ? Collections.singletonList(option) : option.getChildren();
            for (MediaInfo.MediaOption leaf : leaves) {
                // Leaves are matched on getMinValue() against the answers' option ids. Example:
                // option A with no children and min value 7, option B with children of min values
                // 8 and 9, and one answer with option id 8 give [7, 9]. A value that appears in
                // two leaves is added twice.
                if (!answered.contains(leaf.getMinValue())) {
                    pending.add(leaf.getMinValue());
                }
            }
        }
        return pending;
    }

    /**
     * The converter passes the response through unchanged. Both syncItems and syncItemsLegacy end
     * here and differ only in the HTTP method they pass.
     */
    private void setOptions(ArrayList<OptionResponse> options, HttpMethod method, Callback<SetUserOptionsRequest.SetUserOptionsResponse> callback) {
        send(() -> new SetUserOptionsRequest.SetUserOptionsRequestBuilder().setApiKey(apiKey()).setAppLanguage(language()).setSession(session())
                        .setRequestMethod(method).setUserOptions(options).build(),
                SetUserOptionsRequest.SetUserOptionsResponse.class, RequestKind.SET_USER_OPTION_REQUEST, callback, response -> response);
    }

    /**
     * Sends options: modified ones with PATCH, new ones with POST (v6 SetUserOptionsRequest).
     */
    @Deprecated
    @Override
    public void syncItemsLegacy(ArrayList<OptionResponse> options, boolean modify, Callback<SetUserOptionsRequest.SetUserOptionsResponse> callback) {
        setOptions(options, modify ? HttpMethod.PATCH : HttpMethod.POST, callback);
    }

    /**
     * Posts the options whose ids are pending and patches the others.
     */
    @Override
    public void syncItems(ArrayList<Integer> pendingIds, ArrayList<OptionResponse> options, Callback<SetUserOptionsRequest.SetUserOptionsResponse> callback) {
        // Each option goes to exactly one list: pending if its option id is among pendingIds,
        // answered otherwise.
        ArrayList<OptionResponse> pending = new ArrayList<>();
        ArrayList<OptionResponse> answered = new ArrayList<>();
        for (OptionResponse option : options) {
            (pendingIds.contains(option.getOptionId()) ? pending : answered).add(option);
        }
        // When both lists hold options, the POST runs first and the PATCH only after it succeeds,
        // so a POST failure prevents the PATCH and the caller gets exactly one callback. When both
        // lists are empty, no request is sent and the callback is never called.
        if (!pending.isEmpty() && !answered.isEmpty()) {
            setOptions(pending, HttpMethod.POST, new Callback<SetUserOptionsRequest.SetUserOptionsResponse>() {
                @Override
                public void onSuccess(SetUserOptionsRequest.SetUserOptionsResponse response, RequestKind kind) {
                    setOptions(answered, HttpMethod.PATCH, callback);
                }

                @Override
                public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                    callback.onError(errorType, message, code, e, kind);
                }
            });
        } else if (!pending.isEmpty()) {
            setOptions(pending, HttpMethod.POST, callback);
        } else if (!answered.isEmpty()) {
            setOptions(answered, HttpMethod.PATCH, callback);
        }
    }

    /**
     * Whether legals wait for the user's acceptance (v6 GetPendingLegalsRequest).
     */
    @Override
    public void checkPendingLegalAcceptance(Callback<Boolean> callback) {
        // A null list of legals and an empty one both yield false.
        send(() -> new GetPendingLegalsRequest.GetPendingLegalsRequestBuilder().setApiKey(apiKey()).setAppLanguage(language())
                        .setSession(session()).build(),
                GetPendingLegalsRequest.PendingLegalsResponse.class, RequestKind.PENDING_LEGAL_REQUEST, callback,
                response -> response.getLegals() != null && !response.getLegals().isEmpty());
    }

    /**
     * Whether legals wait for acceptance (PENDING_LEGAL_REQUEST) or else whether options of the
     * first data section wait for an answer (GET_USER_OPTIONS_REQUEST).
     */
    @Override
    public void checkStatus(Callback<Boolean> callback) {
        checkPendingLegalAcceptance(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean pendingLegals, RequestKind kind) {
                // Pending legals decide the result at once, and the option requests are skipped.
                if (pendingLegals) {
                    callback.onSuccess(true, kind);
                    return;
                }
                // Options are fetched forced, then the user's answers. Each step starts only after
                // the previous one succeeds, and any error ends the chain under the kind of the
                // step that failed.
                loadDataOptions(true, new Callback<ArrayList<MediaInfo>>() {
                    @Override
                    public void onSuccess(ArrayList<MediaInfo> sections, RequestKind kind) {
                        loadUserOptions(new Callback<ArrayList<OptionResponse>>() {
                            @Override
                            public void onSuccess(ArrayList<OptionResponse> answers, RequestKind kind) {
                                // Empty sections mean false. Otherwise only the first section's
                                // options are checked against the answers with
                                // findUnansweredOptions.
                                callback.onSuccess(!sections.isEmpty() && !findUnansweredOptions(sections.get(0).getOptions(), answers).isEmpty(), kind);
                            }

                            @Override
                            public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                                callback.onError(errorType, message, code, e, kind);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                        callback.onError(errorType, message, code, e, kind);
                    }
                });
            }

            @Override
            public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                callback.onError(errorType, message, code, e, kind);
            }
        });
    }

    /**
     * The legal texts (v6 LegalsRequest).
     */
    @Override
    public void loadLegals(Callback<Categories> callback) {
        // No session is sent. Each legal content becomes a Genre, and the list is wrapped in
        // Categories in response order.
        send(() -> new LegalsRequest.LegalsRequestBuilder().setApiKey(apiKey()).setAppLanguage(language()).build(),
                LegalsRequest.LegalsResponse.class, RequestKind.GET_LEGALS_REQUEST, callback, response -> {
                    ArrayList<Genre> legals = new ArrayList<>();
                    for (LegalsRequest.LegalsResponse.LegalContent content : response.getLegalContents()) {
                        legals.add(new Genre(content));
                    }
                    return new Categories(legals);
                });
    }

    /**
     * The privacy policy's address (v6 GetLegalsResourcesRequest).
     */
    @Override
    public void fetchPrivacyPolicyUrl(Callback<String> callback) {
        // The legal type is fixed to the privacy policy constant, and getUrl extracts the address
        // from the response.
        send(() -> new GetLegalsResourcesRequest.GetLegalsResourcesRequestBuilder().setApiKey(apiKey()).setAppLang(language())
                        .setLegalType(ServiceConstants.LEGAL_TYPE_PRIVACY_POLICY).build(),
                GetLegalsResourcesRequest.LegalsResourcesResponse.class, RequestKind.GET_LEGALS_RESOURCES_REQUEST, callback,
                GetLegalsResourcesRequest.LegalsResourcesResponse::getUrl);
    }

    /**
     * Accepts the given legals (v7 AcceptLegalsRequest).
     */
    @Override
    public void sendLegalAcceptances(String legalId, ArrayList<LegalAcceptance> items, Callback<AcceptLegalsRequest.AcceptLegalsResponse> callback) {
        // legalId is not read; only the items, api key, language and session go into the request,
        // and the response is passed through unchanged.
        send(() -> new AcceptLegalsRequest.AcceptLegalsRequestBuilder().withApiKey(apiKey()).withAppLang(language())
                        .withSession(session()).withLegalItems(items).build(),
                AcceptLegalsRequest.AcceptLegalsResponse.class, RequestKind.ACCEPT_LEGAL_REQUEST, callback, response -> response);
    }

    /**
     * The device preferences with their defaults (v6 GetDevicePreferencesRequest); they become
     * the fallback items.
     */
    @Override
    public void loadDefaultDevicePreferences(Callback<ArrayList<PlaybackPreferences>> callback) {
        // Fills the inherited fallbackItems and then calls relinkItems, both inside the converter,
        // so they are updated before the callback runs.
        send(() -> new GetDevicePreferencesRequest.Builder().withApiKey(apiKey()).withAppLanguage(language())
                        .withSession(session()).build(),
                GetDevicePreferencesRequest.DevicePreferencesResponse.class, RequestKind.GET_AVAILABLE_PREFERENCES_DEVICE_REQUEST,
                callback, response -> {
                    ArrayList<PlaybackPreferences> preferences = new ArrayList<>();
                    // A new map on every load replaces the old one rather than merging into it.
                    // Preferences sharing a getRank() key keep only the last in the map, while the
                    // returned list keeps them all.
                    fallbackItems = new HashMap<>();
                    for (DefaultSetting setting : response.getDevicePreferences()) {
                        PlaybackPreferences preference = new PlaybackPreferences(setting);
                        preferences.add(preference);
                        fallbackItems.put(preference.getPreferences().getRank(), preference);
                    }
                    // relinkItems runs only after the map is complete; what it links is defined in
                    // DataRepository.
                    relinkItems();
                    return preferences;
                });
    }

    /**
     * The user's device preferences (v6 DevicePreferencesRequest); they become the current items,
     * each taking its fallback's type.
     */
    @Override
    public void loadDevicePreferences(Callback<ArrayList<PlaybackPreferences>> callback) {
        send(() -> new DevicePreferencesRequest.DevicePreferencesRequestBuilder().setApiKey(apiKey()).setAppLanguage(language())
                        .setSession(session()).build(),
                DevicePreferencesRequest.DevicePreferencesResponse.class, RequestKind.GET_USER_DEVICE_PREFERENCES_REQUEST,
                callback, response -> {
                    ArrayList<PlaybackPreferences> preferences = new ArrayList<>();
                    // currentItems follows the same pattern: it is replaced, filled by rank and
                    // then relinked. Each item is first built with PreferenceType.unknown.
                    currentItems = new HashMap<>();
                    for (DevicePreference devicePreference : response.getDevicePreferences()) {
                        PlaybackPreferences preference = new PlaybackPreferences(devicePreference, PlaybackPreferences.PreferenceType.unknown);
                        preferences.add(preference);
                        currentItems.put(preference.getPreferences().getRank(), preference);
                    }
                    relinkItems();
                    return preferences;
                });
    }

    /**
     * Saves value for the preference of this type; a type the device has no preference of is
     * NO_CONTENT.
     */
    @Override
    public void setDevicePreference(PlaybackPreferences.PreferenceType type, String value, Callback<Void> callback) {
        // getItem, from DataRepository, maps the type to an item. A null item is reported with
        // NO_CONTENT, code -1 and no exception, and no request is sent.
        PlaybackPreferences item = getItem(type);
        if (item == null) {
            callback.onError(ErrorType.NO_CONTENT, "No preference of type " + type, -1, null, RequestKind.SET_USER_DEVICE_PREFERENCE_REQUEST);
            return;
        }
        saveDevicePreference(item, value, callback);
    }

    /**
     * Saves value for the preference (v6 SetDevicePreferencesRequest) and keeps it as current.
     */
    @Override
    public void saveDevicePreference(PlaybackPreferences item, String value, Callback<Void> callback) {
        int id = item.getPreferences().getRank();
        // PUT when currentItems already holds this rank, POST otherwise, including when
        // currentItems is still null. Example: before any loadDevicePreferences, every save is a
        // POST.
        SetDevicePreferencesRequest.PreferenceMethod method = currentItems != null && currentItems.containsKey(id)
                ? SetDevicePreferencesRequest.PreferenceMethod.put : SetDevicePreferencesRequest.PreferenceMethod.post;
        send(() -> new SetDevicePreferencesRequest.SetDevicePreferencesRequestBuilder().setApiKey(apiKey()).setAppLang(language())
                        .setSession(session()).setMethod(method)
                        .setPreference(new SetDevicePreferencesRequest.DevicePreference(id, value)).build(),
                SetDevicePreferencesRequest.SetDevicePreferencesResponse.class, RequestKind.SET_USER_DEVICE_PREFERENCE_REQUEST,
                callback, response -> {
                    // The map may still be null here if no load has happened, so it is created
                    // lazily. Only a successful response updates it, with a new item holding
                    // value; a failure leaves the previous item in place.
                    if (currentItems == null) {
                        currentItems = new HashMap<>();
                    }
                    currentItems.put(id, new PlaybackPreferences(item, value));
                    // Null is the only possible Void result.
                    return null;
                });
    }

    // endregion

    // region - account

    /**
     * Whether a session token is held.
     */
    @Override
    public boolean isSignedIn() {
        // A null or empty user id means not signed in. No request is made.
        return session() != null && !session().isEmpty();
    }

    /**
     * The user's age restriction (v6 AgeRestrictionRequest).
     */
    @Override
    public void getCount(Callback<Integer> callback) {
        // No session is sent, and the converter extracts the age restriction as the Integer
        // result.
        send(() -> new AgeRestrictionRequest.AgeRestrictionRequestBuilder().setApiKey(apiKey()).setAppLang(language()).build(),
                AgeRestrictionRequest.AgeRestrictionResponse.class, RequestKind.AGE_REQUEST, callback,
                AgeRestrictionRequest.AgeRestrictionResponse::getAgeRestriction);
    }

    /**
     * The device's IP address (v7 IpAddressInfoRequest).
     */
    @Override
    public void loadIpAddress(Callback<String> callback) {
        // No session is sent, and the result is the address string taken from the response.
        send(() -> new IpAddressInfoRequest.IpAddressInfoRequestBuilder().setApiKey(apiKey()).setAppLanguage(language()).build(),
                IpAddressInfoRequest.IpAddressInfoResponse.class, RequestKind.IP_ADDRESS_INFO_REQUEST, callback,
                IpAddressInfoRequest.IpAddressInfoResponse::getIpAddress);
    }

    /**
     * Changes the password; the result is the response code (v6 ChangePasswordRequest).
     */
    @Override
    public void changePassword(String oldPassword, String password, String confirmPassword, Callback<Integer> callback) {
        // The response is read as a plain BaseRequest.Response, and its response code becomes the
        // Integer result, so the caller interprets the code itself. isSuccessCode applies the
        // session's rule.
        send(() -> new ChangePasswordRequest.ChangePasswordRequestBuilder().setApiKey(apiKey()).setAppLang(language())
                        .setSession(session()).setOldPassword(oldPassword).setPassword(password)
                        .setConfirmPassword(confirmPassword).build(),
                BaseRequest.Response.class, RequestKind.CHANGE_PASSWORD_REQUEST, callback, BaseRequest.Response::getResponseCode);
    }

    /**
     * Checks the phone number with the carrier (v6 CarrierCheckRequest).
     */
    @Override
    public void checkCarrier(String phoneNumber, String carrierId, Callback<CarrierCheckRequest.CarrierCheckResponse> callback) {
        // Built by a constructor without a session, and the typed response is handed over as it
        // is.
        accountProvider.send(new CarrierCheckRequest(apiKey(), language(), phoneNumber, carrierId), CarrierCheckRequest.CarrierCheckResponse.class,
                RequestKind.CARRIER_CHECK, callback, response -> response);
    }

    /**
     * Whether an account holds this email (v7 EmailInfoRequest).
     */
    @Override
    public void checkEmailRegistered(String email, Callback<Boolean> callback) {
        // Only the api key and email are sent. The converter ignores the response and yields true,
        // so onSuccess here never carries false.
        send(() -> new EmailInfoRequest.Builder().setApiKey(apiKey()).setEmail(email).build(), BaseRequest.Response.class,
                RequestKind.EMAIL_INFO_REQUEST, callback, response -> true);
    }

    /**
     * The account's information (v7 AccountInfoRequest).
     */
    @Override
    public void fetchAccountInfo(Callback<Object> callback) {
        // This method and loadTags send the same AccountInfoRequest under different kinds; this
        // one passes the whole response as Object.
        send(() -> new AccountInfoRequest.AccountInfoRequestBuilder().withApiKey(apiKey()).withAppLang(language())
                        .withSession(session()).build(),
                AccountInfoRequest.AccountInfoResponse.class, RequestKind.ACCOUNT_INFO_REQUEST, callback, response -> response);
    }

    /**
     * The account's active subscriptions (v7 AccountInfoRequest).
     */
    @Override
    public void loadTags(Callback<ArrayList<com.obratia.networking.data.content.Subscription>> callback) {
        // Only the response's active subscriptions are returned, under SUBSCRIPTIONS_REQUEST.
        send(() -> new AccountInfoRequest.AccountInfoRequestBuilder().withApiKey(apiKey()).withAppLang(language())
                        .withSession(session()).build(),
                AccountInfoRequest.AccountInfoResponse.class, RequestKind.SUBSCRIPTIONS_REQUEST, callback,
                AccountInfoRequest.AccountInfoResponse::getActiveSubscriptions);
    }

    /**
     * The console membership (v7 PlaystationMembershipRequest).
     */
    @Override
    public void loadSettingsFlags(@NonNull Callback<Subscription> callback) {
        // Sends only the session and api key, and the Response2 becomes a Subscription through its
        // constructor.
        send(() -> new PlaystationMembershipRequest.Builder().setSession(session()).setApiKey(apiKey()).build(),
                PlaystationMembershipRequest.Response2.class, RequestKind.PLAYSTATION_MEMBERSHIP_INFO, callback, Subscription::new);
    }

    /**
     * Whether the device is fast capable (v8 FastCapabilityRequest).
     */
    @Override
    public void checkFastCapability(Callback<Boolean> callback) {
        // No session is sent, only the api key and device model, and isFastCapable gives the
        // Boolean result.
        send(() -> new FastCapabilityRequest.FastCapabilityRequestBuilder().setApiKey(apiKey()).setDeviceModel(deviceModel()).build(),
                FastCapabilityRequest.FastCapabilityResponse.class, RequestKind.FAST_CAPABILITY_REQUEST, callback,
                FastCapabilityRequest.FastCapabilityResponse::isFastCapable);
    }

    /**
     * Pre-signs the device's uuid (v6 PreSignUuidRequest).
     */
    @Override
    public void preSignUuid(@Nullable String deviceIdentifier, @Nullable String hardwareId, @Nullable String nonce, Callback<String> callback) {
        // Neither the api key nor the session is sent. The three nullable values go to the builder
        // as given, alongside the device model.
        send(() -> new PreSignUuidRequest.PreSignUuidRequestBuilder().setDeviceModel(deviceModel())
                        .setDeviceIdentifier(deviceIdentifier).setHardwareId(hardwareId).setNonce(nonce).build(),
                PreSignUuidRequest.PreSignUuidResponse.class, RequestKind.PRESIGN_UUID, callback,
                PreSignUuidRequest.PreSignUuidResponse::getResult);
    }

    // endregion

    // region - credits and purchases

    /**
     * The credits history (v6 CreditsHistoryRequest).
     */
    @Override
    public void loadSummaries(Callback<ArrayList<CreditBundle>> callback) {
        // Each credit history in the response becomes one CreditBundle, in order.
        send(() -> new CreditsHistoryRequest.Builder().setApiKey(apiKey()).setLanguage(language()).setSession(session()).build(),
                CreditsHistoryRequest.CreditsHistoryResponse.class, RequestKind.CREDIT_HISTORY_REQUEST, callback, response -> {
                    ArrayList<CreditBundle> bundles = new ArrayList<>();
                    for (CreditsSummaryV6 history : response.getCreditHistories()) {
                        bundles.add(new CreditBundle(history));
                    }
                    return bundles;
                });
    }

    /**
     * The expiration dates of the credits (v6 CreditExpirationRequest).
     */
    @Override
    public void loadAccounts(Callback<ArrayList<CreditsExpirationDate>> callback) {
        send(() -> new CreditExpirationRequest.Builder().setApiKey(apiKey()).setAppLang(language()).setSession(session()).build(),
                CreditExpirationRequest.CreditExpirationResponse.class, RequestKind.CREDITS_EXPIRATION_REQUEST, callback, response -> {
                    ArrayList<CreditsExpirationDate> dates = new ArrayList<>();
                    for (CreditExpirationRequest.CreditExpirationResponse.CreditDate creditDate : response.getCreditDates()) {
                        // Each CreditDate is copied field by field into a new
                        // CreditsExpirationDate: date, code and credit count.
                        CreditsExpirationDate date = new CreditsExpirationDate();
                        date.setDate(creditDate.getDate());
                        date.setCode(creditDate.getCode());
                        date.setNumCredits(creditDate.getNumCredits());
                        dates.add(date);
                    }
                    return dates;
                });
    }

    /**
     * The credits count together with their expiration dates.
     */
    @Override
    public void loadSettings(Callback<CreditsSummary> callback) {
        // Two requests run in sequence: loadConfig's balance, then the expiration dates. The
        // balance is held in this closure until the dates arrive, and success and an error at
        // either step are all reported under CREDITS_SUMARY_REQUEST.
        loadConfig(new Callback<CreditBalance>() {
            @Override
            public void onSuccess(CreditBalance balance, RequestKind kind) {
                loadAccounts(new Callback<ArrayList<CreditsExpirationDate>>() {
                    @Override
                    public void onSuccess(ArrayList<CreditsExpirationDate> dates, RequestKind kind) {
                        callback.onSuccess(new CreditsSummary(balance.getCredits(), dates), RequestKind.CREDITS_SUMARY_REQUEST);
                    }

                    @Override
                    public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                        callback.onError(errorType, message, code, e, RequestKind.CREDITS_SUMARY_REQUEST);
                    }
                });
            }

            @Override
            public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                callback.onError(errorType, message, code, e, RequestKind.CREDITS_SUMARY_REQUEST);
            }
        });
    }

    /**
     * The purchase history (v8 PurchaseHistoryRequest).
     */
    @Override
    public void loadAllItems(boolean unused, Callback<ArrayList<TransactionEntry>> callback) {
        // The boolean is not read. The v8 request is built by constructor, and each
        // TransactionItem becomes a TransactionEntry in response order.
        accountProvider.send(new com.obratia.networking.requests.v8.PurchaseHistoryRequest(apiKey(), language(), session()),
                TransactionListResponse.class, RequestKind.PURCHASE_HISTORY_REQUEST, callback, response -> {
                    ArrayList<TransactionEntry> entries = new ArrayList<>();
                    for (TransactionItem item : response.getItems()) {
                        entries.add(new TransactionEntry(item));
                    }
                    return entries;
                });
    }

    /**
     * Whether an external voucher is available (v6 ExternalVoucherAvailabilityRequest).
     */
    @Override
    public void loadProfile(@Nullable Callback<ApiStatusFlags> callback) {
        // The callback may be null and is then replaced by orIgnore. The plain response becomes an
        // ApiStatusFlags through its constructor.
        send(() -> new ExternalVoucherAvailabilityRequest.Builder().setApiKey(apiKey()).setSession(session()).build(),
                BaseRequest.Response.class, RequestKind.EXTERNAL_VOUCHER_AVAILABILITY_REQUEST, orIgnore(callback), ApiStatusFlags::new);
    }

    /**
     * Whether a rare external voucher is available (v6 ExternalRareVoucherAvailabilityRequest).
     */
    @Override
    public void logout(@Nullable Callback<Boolean> callback) {
        // Same shape as loadProfile, with a null callback also accepted. The converter yields true
        // whenever a response reaches it.
        send(() -> new ExternalRareVoucherAvailabilityRequest.Builder().setApiKey(apiKey()).setSession(session()).build(),
                BaseRequest.Response.class, RequestKind.EXTERNAL_RARE_VOUCHER_AVAILABILITY_REQUEST, orIgnore(callback), response -> true);
    }

    /**
     * Claims the external voucher (v6 ExternalVoucherClaimRequest).
     */
    @Override
    public void sync(@Nullable Callback<Boolean> callback) {
        // As in the two methods above, a null callback is accepted through orIgnore, and success
        // is reported as true.
        send(() -> new ExternalVoucherClaimRequest.Builder().setApiKey(apiKey()).setSession(session()).build(),
                BaseRequest.Response.class, RequestKind.EXTERNAL_VOUCHER_CLAIM_REQUEST, orIgnore(callback), response -> true);
    }

    /**
     * A callback that drops every answer, in place of a missing one.
     */
    private static <T> Callback<T> orIgnore(@Nullable Callback<T> callback) {
        // Returns the given callback when there is one, otherwise a new no-op callback. This
        // matters because send calls callback.onError directly on a build failure, which would
        // throw on null.
        return callback != null ? callback : new Callback<T>() {
            @Override
            public void onSuccess(T result, RequestKind kind) {
            }

            @Override
            public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
            }
        };
    }

    // endregion

    // region - device

    /**
     * Registers a finished download of the title, or removes one (v6 SetDeviceDownloadsRequest).
     */
    @Override
    public void performAction(int id, int transactionType, DismissAction action, Callback<Boolean> callback) {
        // FINISH maps to POST and any other action maps to DELETE; the converter yields true.
        send(() -> new SetDeviceDownloadsRequest.SetDeviceDownloadsRequestBuilder().setApiKey(apiKey()).setAppLanguage(language())
                        .setSession(session()).setParentProductId(id).setTransactionType(transactionType)
                        .setMethod(action == DismissAction.FINISH ? HttpMethod.POST : HttpMethod.DELETE).build(),
                SetDeviceDownloadsRequest.SetDeviceDownloadsResponse.class, RequestKind.SET_DEVICE_DOWNLOADS, callback, response -> true);
    }

    /**
     * Reports the measured bandwidth (v6 BandwidthReportRequest).
     */
    @Override
    public void reportBandwidth(long bandwidth, Callback<Boolean> callback) {
        // The bandwidth value is sent as given, and success is reported as true regardless of the
        // response body.
        send(() -> new BandwidthReportRequest.BandwidthReportRequestBuilder().setApiKey(apiKey()).setAppLang(language())
                        .setSession(session()).setBandwidth(bandwidth).build(),
                BandwidthReportRequest.BandwidthReportResponse.class, RequestKind.BANDWIDTH_REPORT, callback, response -> true);
    }

    /**
     * The concurrency limit of one transaction type for the user (v6 ConcurrencyLimitRequest).
     */
    @Override
    public void loadDetail(int transactionType, Callback<ConcurrencyLimit> callback) {
        // The single type is wrapped in a one-element list for the USER route. A response without
        // a limit gives an empty ConcurrencyLimit rather than null.
        ArrayList<Integer> types = new ArrayList<>();
        types.add(transactionType);
        accountProvider.send(new ConcurrencyLimitRequest(ConcurrencyLimitRequest.TransactionRoute.USER, apiKey(), language(), session(), types),
                ConcurrencyLimitRequest.SingleConcurrencyLimitResponse.class, RequestKind.CONCURRENCY_LIMIT_REQUEST, callback,
                response -> response.getConcurrencyLimit() == null ? new ConcurrencyLimit() : new ConcurrencyLimit(response.getConcurrencyLimit()));
    }

    /**
     * Shared by both steps of removeItems. The route chooses which limits are returned, and each
     * entry is converted to the data-layer ConcurrencyLimit.
     */
    private void loadLimits(ConcurrencyLimitRequest.TransactionRoute route, ArrayList<Integer> types, Callback<ArrayList<ConcurrencyLimit>> callback) {
        accountProvider.send(new ConcurrencyLimitRequest(route, apiKey(), language(), session(), types),
                ConcurrencyLimitRequest.MultipleConcurrencyLimitResponse.class, RequestKind.CONCURRENCY_LIMIT_REQUEST, callback,
                response -> {
                    ArrayList<ConcurrencyLimit> limits = new ArrayList<>();
                    for (ConcurrencyLimitRequest.ConcurrencyLimit limit : response.getConcurrencyLimits()) {
                        limits.add(new ConcurrencyLimit(limit));
                    }
                    return limits;
                });
    }

    /**
     * The default and the user's concurrency limits of the transaction types.
     */
    @Override
    public void removeItems(ArrayList<Integer> transactionTypes, Callback<ConcurrencyLimitSet> callback) {
        // The defaults come first, then the user's limits for the same types. The second request
        // starts only after the first succeeds, the pair is delivered as one ConcurrencyLimitSet,
        // and errors keep the kind of the failing step.
        loadLimits(ConcurrencyLimitRequest.TransactionRoute.DEFAULT_TRANSACTIONS, transactionTypes, new Callback<ArrayList<ConcurrencyLimit>>() {
            @Override
            public void onSuccess(ArrayList<ConcurrencyLimit> defaults, RequestKind kind) {
                loadLimits(ConcurrencyLimitRequest.TransactionRoute.USER_TRANSACTIONS, transactionTypes, new Callback<ArrayList<ConcurrencyLimit>>() {
                    @Override
                    public void onSuccess(ArrayList<ConcurrencyLimit> user, RequestKind kind) {
                        callback.onSuccess(new ConcurrencyLimitSet(defaults, user), RequestKind.CONCURRENCY_LIMIT_REQUEST);
                    }

                    @Override
                    public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                        callback.onError(errorType, message, code, e, kind);
                    }
                });
            }

            @Override
            public void onError(ErrorType errorType, String message, int code, Exception e, RequestKind kind) {
                callback.onError(errorType, message, code, e, kind);
            }
        });
    }

    /**
     * The audio profiles of this device model (v7 AudioProfileRequest).
     */
    @Override
    public void loadAudioProfiles(Callback<ArrayList<AudioProfile>> callback) {
        try {
            AudioProfileRequest request = new AudioProfileRequest.Builder().setApiKey(apiKey()).setLanguage(language())
                    .setDeviceModel(deviceModel()).build();
            // Like the watchlist calls, this request is enqueued on NetworkManager directly.
            // AudioProfilesListener receives this service, the request itself and the callback
            // wrapped for the main thread.
            request.setCallback(new AudioProfilesListener(this, request, SessionManager.onMainThread(callback)));
            NetworkManager.getInstance().enqueue(request);
        } catch (RequestException e) {
            // A build failure reaches the unwrapped callback at once, and nothing is enqueued.
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.AVAILABLE_AUDIO_PROFILES);
        }
    }

    /**
     * The data used by this device (v6 DataUsageRequest).
     */
    @Override
    public void loadDataUsage(Callback<ArrayList<DataUsageEntry>> callback) {
        // Each DataUsage item becomes a DataUsageEntry, in response order.
        send(() -> new DataUsageRequest.Builder().setApiKey(apiKey()).setAppLang(language()).setSession(session()).build(),
                DataUsageRequest.DataUsageResponse.class, RequestKind.DATA_USAGE, callback, response -> {
                    ArrayList<DataUsageEntry> entries = new ArrayList<>();
                    for (DataUsage usage : response.getUsageItems()) {
                        entries.add(new DataUsageEntry(usage));
                    }
                    return entries;
                });
    }

    /**
     * Reports bytes of data used of the given type (v6 DataUsageRequest2).
     */
    @Override
    public void reportDataUsage(long bytes, DataUsageEntry.UsageType type, Callback<BaseRequest.Response> callback) {
        // The usage type is sent as DataUsageEntry.codeOf(type), and the raw response is the
        // result.
        send(() -> new DataUsageRequest2.DataUsageRequestBuilder().setApiKey(apiKey()).setAppLang(language()).setSession(session())
                        .setDataUsage(bytes).setDataUsageType(DataUsageEntry.codeOf(type)).build(),
                BaseRequest.Response.class, RequestKind.DATA_USAGE, callback, response -> response);
    }

    /**
     * The in-app notifications (v6 GetNotificationsRequest); they are kept as the notifications.
     */
    @Override
    public void loadNotifications(Callback<ArrayList<InAppNotification>> callback) {
        send(() -> new GetNotificationsRequest.GetNotificationsRequestBuilder().setApiKey(apiKey()).setAppLanguage(language())
                        .setSession(session()).build(),
                GetNotificationsRequest.GetNotificationsResponse.class, RequestKind.GET_IN_APP_NOTIFICATIONS, callback, response -> {
                    ArrayList<InAppNotification> messages = new ArrayList<>();
                    for (GetNotificationsRequest.GetNotificationsResponse.NotificationMessage message : response.getMessages()) {
                        // Every message is wrapped as a ButtonTemplateNotification, whatever its
                        // content.
                        messages.add(new ButtonTemplateNotification(message));
                    }
                    // setNotifications, from DataRepository, stores the list inside the converter,
                    // before the callback sees it.
                    setNotifications(messages);
                    return messages;
                });
    }

    /**
     * Sets a notification's state (v6 NotificationStateRequest).
     */
    @Override
    public void setNotificationState(int id, NotificationState state, Callback<Object> callback) {
        // No language is sent. The state is sent as state.getStateId(), and the plain response is
        // passed through as Object.
        send(() -> new NotificationStateRequest.NotificationStateRequestBuilder().setApiKey(apiKey()).setSession(session())
                        .setNotificationId(id).setInAppNotificationState(state.getStateId()).build(),
                BaseRequest.Response.class, RequestKind.SET_IN_APP_NOTIFICATION_STATE, callback, response -> response);
    }

    // endregion
}
