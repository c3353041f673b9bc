/*
 * Implements the repository for offline use, answering requests in-process; where a callback is
 * called, it runs before the method returns. Three in-memory maps hold the state. Watch progress
 * by content id is written by sendProgress, storeLocalProgress and putProgress and read by
 * hasLocalProgress, fetchProgress and getLocalProgress. Rankings by id go from setRanking to
 * loadRanking, and playlist states by product id are written by the watchlist methods. Other
 * requests succeed with empty or default values, fail with NO_CONNECTION, NO_CONTENT or OTHER, or
 * never call their callback. sendProgress, performAction and reportBandwidth also hand a report to
 * VideoPlayerDownloader with the session's context, so a session must be set before them.
 */
package com.obratia.core.offline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.Callback;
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
import com.obratia.core.data.DeviceDownload;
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
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.NDKStringManager;
import com.obratia.networking.data.CreditsExpirationDate;
import com.obratia.networking.data.ItemIdList;
import com.obratia.networking.data.RankingResponse;
import com.obratia.networking.data.catalog.DataUsageEntry;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.catalog.WatchProgress;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.v6.CarrierCheckRequest;
import com.obratia.networking.requests.v6.PostPlaybackWindowRequest;
import com.obratia.networking.requests.v6.PostProductsRequest;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

// Repository stand-in used while offline: keeps progress, rankings and playlist states in memory only.
public class OfflineDownloadProvider extends DataRepository {


    /**
     * Saved watch progress, keyed by content id. An id's presence here is what hasLocalProgress reports,
     * and clearData empties only this map.
     */
    private HashMap<Integer, WatchProgress> progressByContent;

    /**
     * Ranking status per id, exactly as passed to setRanking; loadRanking reads it through
     * getRanking.
     */
    private HashMap<Integer, Integer> rankings;
    /**
     * Swaps in a new empty map rather than clearing the old one, so every id falls back to ranking
     * 0 afterwards.
     */
    private void resetRankings() {
        rankings = new HashMap<>();
    }
    /**
     * Keyed by product id and written only by addToWatchlist and removeFromWatchlist; clearData
     * leaves it untouched.
     */
    private HashMap<Integer, Integer> playlistStates;
    private void resetPlaylistStates() {
        playlistStates = new HashMap<>();
    }

    /**
     * Yields the stored status or 0 when none is stored. Example: after setRanking(5, 2, cb),
     * getRanking(5) is 2 and getRanking(6) is 0.
     */
    private int getRanking(int id) {
        if (rankings.containsKey(id)) {
            return rankings.getOrDefault(id, 0);
        }
        return 0;
    }

    // -2 when no playlist state is stored for the id
    private int getPlaylistState(int id) {
        // Past the containsKey check the stored value is returned, so after addToWatchlist(9, cb)
        // this gives 1, and after removeFromWatchlist(9, cb) it gives 0.
        if (playlistStates.containsKey(id)) {
            return playlistStates.get(id);
        }
        return -2;
    }

    /**
     * Removing an id that is absent changes nothing; after removal getRanking returns 0 for it
     * again.
     */
    private void removeRanking(int id) {
        rankings.remove(id);
    }

    /**
     * After removal getPlaylistState falls back to -2 for the id.
     */
    private void removePlaylistState(int id) {
        playlistStates.remove(id);
    }

    private void putRanking(int id, int rankingState) {
        rankings.put(id, rankingState);
    }

    private void putPlaylistState(int id, int value) {
        playlistStates.put(id, value);
    }
    private long lastUpdateTime = -1;

    /**
     * Ids passed to loadAchievements, appended in call order; repeated ids are kept as separate
     * entries.
     */
    private ArrayList<Integer> redeemedIds;


    /**
     * Supplies the Context for the VideoPlayerDownloader reports; it can be replaced at any time
     * through setSession.
     */
    protected BaseSession session;



    /**
     * All collections start empty, so lookups before any write fall back to defaults: no local
     * progress, ranking 0, playlist state -2. The session may be null here, but it must be set
     * before sendProgress, performAction or reportBandwidth, which call getSession().getContext().
     */
    public OfflineDownloadProvider(BaseSession session) {
        progressByContent = new HashMap<>();

        rankings = new HashMap<>();

        playlistStates = new HashMap<>();

        redeemedIds = new ArrayList<>();

        this.session = session;
    }


    @Override
    public boolean hasLocalProgress(int itemId) {
        // True once sendProgress, storeLocalProgress or putProgress has stored progress for the id,
        // until clearData.
        return this.progressByContent.containsKey(itemId);
    }

    /**
     * Reports success without storing anything, so alternate progress never shows up in
     * hasLocalProgress, fetchProgress or getLocalProgress.
     */
    @Override
    public void sendAltVideoProgress(PlaybackEvent2 settings, Callback<Boolean> callback) {
        callback.onSuccess(true, RequestKind.SET_ALT_PROGRESS_REQUEST);
    }

    /**
     * Always false, whatever has been stored or logged out.
     */
    @Override
    public boolean isSignedIn() {
        return false;
    }

    /**
     * Stores the event's position under its product id with the current UTC timestamp, replacing
     * earlier progress for that id. Because the map is updated before the callback fires, a
     * callback that calls fetchProgress already sees the new entry.
     */
    @Override
    public void sendProgress(PlaybackEvent2 progress, Callback<Boolean> callback) {
        WatchProgress destination = new WatchProgress(progress.getProductId(), progress.getPosition(), CoreUtils.getCurrentUtcTimestamp());
        putProgress(progress.getProductId(), destination);
        callback.onSuccess(true, RequestKind.SET_PROGRESS_REQUEST);
        // The report is written after the callback has been told true, and it needs a non-null
        // session.
        VideoPlayerDownloader.writeProgressReport(getSession().getContext(), progress);
    }

    @Override
    public void setRanking(int id, int status, Callback<Boolean> callback) {
        // The status is stored as the ranking that loadRanking later returns. A later call for the
        // same id overwrites it.
        putRanking(id, status);
        callback.onSuccess(true, RequestKind.SET_CONTENT_RANKING_REQUEST);
    }

    /**
     * The callback is told false first; the DeviceDownload report is built from the product id and
     * rating afterwards, so it needs a non-null session.
     */
    @Override
    public void performAction(int productId, int rating, DismissAction status, BaseSession.Callback<Boolean> callback) {
        callback.onSuccess(false, RequestKind.SET_DEVICE_DOWNLOADS);
        DeviceDownload downloadItem = new DeviceDownload(productId, rating);
        VideoPlayerDownloader.writeDeviceDownloadReport(getSession().getContext(), downloadItem);
    }

    @Override
    public void removeFromWatchlist(int productId, BaseSession.Callback<Boolean> callback) {
        // Playlist states are 0 after removeFromWatchlist and 1 after addToWatchlist, and -2 is read back when
        // never set. Entries are overwritten, never removed.
        putPlaylistState(productId, 0);
        callback.onSuccess(true, RequestKind.DELETE_FROM_CONSUMER_PLAYLIST_REQUEST);
    }

    @Override
    public void reportDownloadProgress(PlaybackEvent2.EventType mediaId, VideoPlayerDownloader.DownloadEntry rating) {

    }



    /**
     * Leaves progress, rankings, playlist states and redeemed ids as they are; only clearData
     * empties anything, and only the progress map.
     */
    @Override
    public void reset() {

    }

    /**
     * Fails with a null message and code -1, without recording the requested state.
     */
    @Override
    public void setNotificationState(int notificationId, NotificationState type, Callback<Object> callback) {
        callback.onError(ErrorType.NO_CONNECTION, null, -1, null, RequestKind.SET_IN_APP_NOTIFICATION_STATE);
    }

    /**
     * Never calls the callback, so a caller waiting on the count gets no answer.
     */
    @Override
    public void getCount(Callback<Integer> callback) {

    }

    @Override
    public void storeLocalProgress(int id, long timestamp) {
        // Starts with an empty last-watched string and copies the stored one when an entry exists.
        // Example: if id 7 was saved with last-watched L, storeLocalProgress(7, 120) stores timestamp
        // 120 and keeps L.
        WatchProgress entry = new WatchProgress(id, timestamp, "");
        if (hasLocalProgress(id)) {
            entry.setLastWatched(this.progressByContent.get(id).getLastWatched());
        }
        putProgress(id, entry);

    }

    /**
     * Fails with NO_CONTENT, an empty message and code 0, tagged CONTENT_OWNED_REQUEST, whatever
     * the start index; loadCandidate, fetchFiltered, loadAll, loadRange and syncSelections give
     * the same error.
     */
    @Override
    public void loadItems(int start, Callback<ArrayList<StreamCandidate>> callback) {
        callback.onError(ErrorType.NO_CONTENT, "", 0, null, RequestKind.CONTENT_OWNED_REQUEST);

    }

    /**
     * Fails with NO_CONTENT, tagged AUTOMATIC_VOUCHER_REQUEST.
     */
    @Override
    public void getUserProfile(Callback<ProductInfo> callback) {
        callback.onError(ErrorType.NO_CONTENT, null, -1, null, RequestKind.AUTOMATIC_VOUCHER_REQUEST);
    }

    @Override
    public void setDevicePreference(PlaybackPreferences.PreferenceType fieldName, String value, Callback<Void> callback) {

    }

    @Override
    public void loadAudioProfiles(Callback<ArrayList<AudioProfile>> listener) {
        // Unlike most methods here, a null listener is tolerated and simply gets no answer.
        if (listener == null) return;

        listener.onError(ErrorType.NO_CONNECTION, null, -1, null, RequestKind.AVAILABLE_AUDIO_PROFILES);
    }


    @Override
    public void saveDevicePreference(PlaybackPreferences playbackSettings, String quality, Callback<Void> callback) {

    }


    @Override
    public void checkCarrier(String collectionId, String quality, Callback<CarrierCheckRequest.CarrierCheckResponse> callback) {

    }

    /**
     * Reports true without keeping the options, so loadUserOptions still returns an empty list
     * afterwards.
     */
    @Override
    public void saveUserOptions(ArrayList<OptionResponse> items, Callback<Boolean> callback) {
        callback.onSuccess(true, RequestKind.SET_USER_OPTION_REQUEST);
    }

    /**
     * Fails with NO_CONNECTION whatever arguments are passed.
     */
    @Override
    public void changePassword(String collectionId, String parameters, String aspectRatio, Callback<Integer> callback) {
        callback.onError(ErrorType.NO_CONNECTION, null, -1, null, RequestKind.CHANGE_PASSWORD_REQUEST);
    }


    /**
     * Never calls the callback.
     */
    @Override
    public void syncItems(ArrayList<Integer> items, ArrayList<OptionResponse> data, Callback<SetUserOptionsRequest.SetUserOptionsResponse> callback) {

    }






    /**
     * Succeeds with a default ConcurrencyLimit for any product id.
     */
    @Override
    public void loadDetail(int productId, Callback<ConcurrencyLimit> callback) {
        callback.onSuccess(new ConcurrencyLimit(), RequestKind.CONCURRENCY_LIMIT_REQUEST);

    }


    @Override
    public void syncItemsLegacy(ArrayList<OptionResponse> items, boolean postUnrated, Callback<SetUserOptionsRequest.SetUserOptionsResponse> callback) {
        // The legacy sync and sendLegalAcceptances both fail as OTHER with "Session error".
        callback.onError(ErrorType.OTHER, "Session error", -1, null, RequestKind.SET_USER_OPTION_REQUEST);
    }

    /**
     * Succeeds with a set built from two new empty lists, tagged CONCURRENCY_LIMIT_REQUEST like
     * loadDetail.
     */
    @Override
    public void removeItems(ArrayList<Integer> productIds, Callback<ConcurrencyLimitSet> callback) {
        callback.onSuccess(new ConcurrencyLimitSet(new ArrayList<>(), new ArrayList<>()), RequestKind.CONCURRENCY_LIMIT_REQUEST);
    }


    @Override
    public void loadCandidate(int segmentLength, int length, Callback<StreamCandidate> callback) {
        callback.onError(ErrorType.NO_CONTENT, "", 0, null, RequestKind.CONTENT_OWNED_REQUEST);

    }

    @Override
    public void fetchFiltered(ArrayList<PostProductsRequest.ProductRequestBody> list, Callback<ArrayList<StreamCandidate>> callback) {
        callback.onError(ErrorType.NO_CONTENT, "", 0, null, RequestKind.CONTENT_OWNED_REQUEST);
    }

    @Override
    public void loadAll(Callback<ArrayList<StreamCandidate>> callback) {
        callback.onError(ErrorType.NO_CONTENT, "", 0, null, RequestKind.CONTENT_OWNED_REQUEST);

    }



    /**
     * The credit queries that follow all succeed with nothing in them: no bundles here, a balance
     * of 0, a default summary and no expiration dates.
     */
    @Override
    public void loadSummaries(Callback<ArrayList<CreditBundle>> callback) {
        callback.onSuccess(new ArrayList<>(), RequestKind.CREDIT_HISTORY_REQUEST);
    }

    @Override
    public void loadConfig(Callback<CreditBalance> callback) {
        callback.onSuccess(new CreditBalance(0), RequestKind.GET_CREDITS_COUNT_REQUEST);
    }

    /**
     * Returns whatever was last passed to the constructor or setSession, which may be null.
     */
    public BaseSession getSession() {
        return session;
    }


    @Override
    public void loadSettings(Callback<CreditsSummary> callback) {
        callback.onSuccess(new CreditsSummary(), RequestKind.CREDITS_SUMARY_REQUEST);
    }

    @Override
    public void loadAccounts(Callback<ArrayList<CreditsExpirationDate>> callback) {
        callback.onSuccess(new ArrayList<>(), RequestKind.CREDITS_EXPIRATION_REQUEST);

    }



    /**
     * Overwrites any entry for the id. hasLocalProgress, fetchProgress and getLocalProgress read
     * what is put here.
     */
    public void putProgress(int id, WatchProgress progress) {
        progressByContent.put(id, progress);
    }

    /**
     * Succeeds with a StringPair of two empty strings, whatever id or envChange is given.
     */
    @Override
    public void loadForKey(@Nullable String id, boolean envChange, Callback<StringPair> callback) {
        callback.onSuccess(new StringPair("", ""), RequestKind.DRM_INFO_TOKEN_REQUEST);

    }

    /**
     * Succeeds with an empty list whether or not retry is set.
     */
    @Override
    public void loadDataOptions(boolean retry, Callback<ArrayList<MediaInfo>> callback) {
        callback.onSuccess(new ArrayList<>(), RequestKind.DATA_OPTIONS_REQUEST);
    }

    /**
     * Never calls the callback.
     */
    @Override
    public void checkEmailRegistered(String id, Callback<Boolean> callback) {

    }

    /**
     * Takes effect from the next report-writing call onward.
     */
    public void setSession(BaseSession session) {
        this.session = session;
    }

    @Override
    public void sendLegalAcceptances(String type, ArrayList<LegalAcceptance> entries, Callback<AcceptLegalsRequest.AcceptLegalsResponse> callback) {
        callback.onError(ErrorType.OTHER, "Session error", -1, null, RequestKind.ACCEPT_LEGAL_REQUEST);
    }

    /**
     * A null callback is allowed; otherwise it is told true, tagged
     * EXTERNAL_RARE_VOUCHER_AVAILABILITY_REQUEST. No stored state is cleared.
     */
    @Override
    public void logout(@Nullable Callback<Boolean> callback) {
        if (callback != null) {
            callback.onSuccess(true, RequestKind.EXTERNAL_RARE_VOUCHER_AVAILABILITY_REQUEST);
        }
    }

    /**
     * A null callback is allowed; otherwise it receives a default ApiStatusFlags.
     */
    @Override
    public void loadProfile(@Nullable Callback<ApiStatusFlags> callback) {
        if (callback != null) {
            callback.onSuccess(new ApiStatusFlags(), RequestKind.EXTERNAL_VOUCHER_AVAILABILITY_REQUEST);
        }
    }

    /**
     * A null callback is allowed; otherwise it is told false.
     */
    @Override
    public void sync(@Nullable Callback<Boolean> callback) {
        if (callback != null) {
            callback.onSuccess(false, RequestKind.EXTERNAL_VOUCHER_AVAILABILITY_REQUEST);
        }
    }

    @Override
    public void addToWatchlist(int productId, BaseSession.Callback<Boolean> callback) {
        putPlaylistState(productId, 1);
        callback.onSuccess(true, RequestKind.ADD_TO_CONSUMER_PLAYLIST_REQUEST);
    }

    /**
     * Always reports false.
     */
    @Override
    public void checkFastCapability(BaseSession.Callback<Boolean> callback) {
        callback.onSuccess(false, RequestKind.FAST_CAPABILITY_REQUEST);
    }

    /**
     * The callback is told false before the timestamp is handed to VideoPlayerDownloader, which
     * needs a non-null session.
     */
    @Override
    public void reportBandwidth(long timestamp, BaseSession.Callback<Boolean> callback) {
        callback.onSuccess(false, RequestKind.BANDWIDTH_REPORT);
        VideoPlayerDownloader.writeBandwidthReport(getSession().getContext(), timestamp);
    }


    /**
     * Succeeds with an empty list of default preferences.
     */
    @Override
    public void loadDefaultDevicePreferences(Callback<ArrayList<PlaybackPreferences>> callback) {
        callback.onSuccess(new ArrayList<>(), RequestKind.GET_AVAILABLE_PREFERENCES_DEVICE_REQUEST);
    }

    /**
     * Never calls the callback.
     */
    @Override
    public void checkPendingLegalAcceptance(Callback<Boolean> callback) {

    }


    /**
     * Never calls the callback.
     */
    @Override
    public void loadDataUsage(Callback<ArrayList<DataUsageEntry>> callback) {

    }


    /**
     * Never calls the callback.
     */
    @Override
    public void loadLegals(Callback<Categories> callback) {

    }




    /**
     * Swaps in a new map, so every id stops reporting local progress; rankings, playlist states
     * and redeemed ids are kept.
     */
    @Override
    public void clearData() {
        this.progressByContent = new HashMap<>();
    }

    @Override
    public void loadDevicePreferences(Callback<ArrayList<PlaybackPreferences>> callback) {
        callback.onSuccess(new ArrayList<>(), RequestKind.GET_USER_DEVICE_PREFERENCES_REQUEST);
    }


    /**
     * Always an empty list; the listener is not null-checked here.
     */
    @Override
    public void loadUserOptions(Callback<ArrayList<OptionResponse>> listener) {
        listener.onSuccess(new ArrayList<>(), RequestKind.GET_USER_OPTIONS_REQUEST);
    }


    /**
     * Fails with NO_CONNECTION and a null message.
     */
    @Override
    public void loadNotifications(Callback<ArrayList<InAppNotification>> callback) {
        callback.onError(ErrorType.NO_CONNECTION, null, -1, null, RequestKind.GET_IN_APP_NOTIFICATIONS);
    }

    /**
     * Succeeds with an empty address string.
     */
    @Override
    public void loadIpAddress(Callback<String> callback) {
        callback.onSuccess("", RequestKind.IP_ADDRESS_INFO_REQUEST);
    }

    /**
     * Reports false, tagged PENDING_LEGAL_REQUEST, so no legal acceptance is ever reported as
     * pending.
     */
    @Override
    public void checkStatus(Callback<Boolean> callback) {
        callback.onSuccess(false, RequestKind.PENDING_LEGAL_REQUEST);
    }

    @Override
    public void loadRange(int length, int start, int count, Callback<ResultDetails> callback) {
        callback.onError(ErrorType.NO_CONTENT, "", 0, null, RequestKind.CONTENT_OWNED_REQUEST);

    }

    /**
     * The null default plus the null check treat an id mapped to null the same as an absent one.
     * In both branches the listener gets a ScheduleEntry with flag true, wrapping either the
     * stored progress or a new default WatchProgress. Example: after storeLocalProgress(3, 50),
     * fetchProgress(3) wraps the entry with timestamp 50, while fetchProgress(4) wraps a default
     * one.
     */
    @Override
    public void fetchProgress(int trackNumber, Callback<ScheduleEntry> listener) {
        if (this.progressByContent.getOrDefault(trackNumber, null) != null) {
            listener.onSuccess(new ScheduleEntry(this.progressByContent.get(trackNumber), true), RequestKind.MOVIE_PROGRESS_REQUEST);
        } else {
            WatchProgress progress = new WatchProgress();
            listener.onSuccess(new ScheduleEntry(progress, true), RequestKind.MOVIE_PROGRESS_REQUEST);
        }
    }

    @Override
    public void syncSelections(ArrayList<PostPlaybackWindowRequest.PlaybackProductRequestBody> data, BaseSession.Callback<ArrayList<TrackSummary>> callback) {
        callback.onError(ErrorType.NO_CONTENT, "", 0, null, RequestKind.CONTENT_OWNED_REQUEST);

    }

    /**
     * Never calls the callback, even when progress is stored.
     */
    @Override
    public void fetchProgressList(BaseSession.Callback<ArrayList<WatchProgress>> callback) {

    }

    /**
     * Succeeds with an empty string for any inputs.
     */
    @Override
    public void preSignUuid(@Nullable String type, @Nullable String timecode, @Nullable String comment, Callback<String> callback) {
        callback.onSuccess("", RequestKind.PRESIGN_UUID);
    }

    @Override
    public void loadRanking(int id, Callback<RankingResponse> callback) {
        // The ranking is 0 for ids never set through setRanking.
        callback.onSuccess(new RankingResponse(id, getRanking(id), true), RequestKind.SET_CONTENT_RANKING_REQUEST);
    }

    /**
     * Joins the two parts from NDKStringManager around the language code "en"; Locale.ROOT keeps
     * the lowercasing independent of the device locale.
     */
    @Override
    public void fetchPrivacyPolicyUrl(Callback<String> callback) {
        callback.onSuccess(NDKStringManager.getBasePrivacyPolicyUrl1() + "EN".toLowerCase(Locale.ROOT) + NDKStringManager.getBasePrivacyPolicyUrl2(), RequestKind.GET_LEGALS_RESOURCES_REQUEST);
    }

    @Override
    public void loadAchievements(int id, int status, Callback<RedemptionResult> callback) {
        // Records the id before answering, so the list grows by one on every call, repeats
        // included.
        redeemedIds.add(id);
        callback.onSuccess(new RedemptionResult(), RequestKind.REDEEM_REQUEST);
    }


    @Override
    public void loadAllItems(boolean refresh, Callback<ArrayList<TransactionEntry>> callback) {

    }

    /**
     * Starts from a default WatchProgress and swaps in the stored one only when hasLocalProgress
     * is true. For an unknown id, the result is whatever getStreamProgress gives for that default.
     */
    @Override
    public Long getLocalProgress(int itemId) {
        WatchProgress progress = new WatchProgress();
        if (hasLocalProgress(itemId)) {
            progress = this.progressByContent.getOrDefault(itemId, progress);
        }
        return progress.getStreamProgress();
    }

    @Override
    public void redeemVoucher(String voucherCode, Callback<SimpleInfo> callback) {

    }

    @Override
    public ArrayList<Integer> findUnansweredOptions(final ArrayList<MediaInfo.MediaOption> items, ArrayList<OptionResponse> options) {
        // Returns null rather than a list, so callers must handle null.
        return null;
    }

    @Override
    public void fetchAccountInfo(Callback<Object> callback) {

    }

    @Override
    public void loadSettingsFlags(@NonNull Callback<Subscription> callback) {
        // Fails with NO_CONNECTION and a null message.
        callback.onError(ErrorType.NO_CONNECTION, null, -1, null, RequestKind.PLAYSTATION_MEMBERSHIP_INFO);
    }

    /**
     * Never calls the callback.
     */
    @Override
    public void loadTags(Callback<ArrayList<com.obratia.networking.data.content.Subscription>> callback) {

    }


    @Override
    public void loadWatchlist(Callback<ItemIdList> callback) {
        // Always an empty list with an empty string and false, so playlist states stored by
        // addToWatchlist do not appear here.
        callback.onSuccess(new ItemIdList(new ArrayList<>(), "", false), RequestKind.WATCHLIST_REQUEST);
    }



    /**
     * Never calls the callback.
     */
    @Override
    public void reportDataUsage(long id, DataUsageEntry.UsageType signals, Callback<Response> callback) {

    }



    @Override
    public void checkProgress(int mediaMod, Callback<Boolean> callback) {
        // Reports false for any id, even when local progress is stored for it.
        callback.onSuccess(false, RequestKind.MOVIE_PROGRESS_REQUEST);
    }

    /**
     * Never calls the callback.
     */
    @Override
    public void validateVoucher(String voucherCode, Callback<ItemStatus> callback) {

    }
}
