/*
 * DataRepository is the abstract base for the app's data access: almost every operation is an
 * abstract asynchronous call that a subclass implements and that reports back through a
 * BaseSession.Callback. The concrete code keeps a small amount of shared state. Two static maps of
 * PlaybackPreferences are shared by every instance; getItem reads them and relinkItems reconciles
 * them, and release drops them. A position counter notifies the registered DataChangeListeners on
 * every set. A lazily created notification list and a replaceable dismiss-action list complete the
 * state. The nested classes are value holders built from network responses.
 */
package com.obratia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.data.ApiStatusFlags;
import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.CreditBalance;
import com.obratia.core.data.CreditBundle;
import com.obratia.core.data.CreditsSummary;
import com.obratia.core.data.ConcurrencyLimit;
import com.obratia.core.data.ConcurrencyLimitSet;
import com.obratia.core.data.PlaybackPreferences;
import com.obratia.core.data.InAppNotifications.InAppNotification;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.Categories;
import com.obratia.core.data.StreamCandidate;
import com.obratia.core.data.TransactionEntry;
import com.obratia.core.data.PlaybackEvent2;
import com.obratia.core.data.TrackSummary;
import com.obratia.core.data.SimpleInfo;
import com.obratia.core.data.Subscription;
import com.obratia.core.data.ScheduleEntry;
import com.obratia.core.data.MediaInfo;
import com.obratia.networking.NetworkConstants.ResponseStatus;
import com.obratia.networking.data.RankingResponse;
import com.obratia.networking.data.CreditsExpirationDate;
import com.obratia.networking.data.ItemIdList;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.catalog.WatchProgress;
import com.obratia.networking.data.catalog.DataUsageEntry;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.CarrierCheckRequest;
import com.obratia.networking.requests.v6.DrmInfoTokenRequest;
import com.obratia.networking.requests.v6.ValidateVoucherRequest;
import com.obratia.networking.requests.v6.PlaybackWindowVideoRequest;
import com.obratia.networking.requests.v6.PostProductsRequest;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;
import com.obratia.networking.requests.v6.PostPlaybackWindowRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;

/**
 * Subclasses supply every abstract operation; the concrete methods here only touch the listeners,
 * the position, the two static maps and the two lists, so they can be used without knowing the
 * subclass.
 */
public abstract class DataRepository {

    public static final int RESULT_NONE = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = -1;

    public static final int STATE_IDLE = 0;

    public static final int STATE_ERROR = -1;

    public static final int STATE_CANCELLED = -2;

    public static final int FLAG_ENABLED = 1;

    public static final int FLAG_DISABLED = 0;

    /**
     * Same value as the HTTP 204 No Content status code.
     */
    public static final int STATUS_NO_CONTENT = 204;

    public static final int CODE_INVALID = -2;

    /**
     * Static, so one map is shared by all instances and subclasses; it starts null and nothing in
     * this class creates it, which is why every reader here checks for null first.
     */
    protected static HashMap<Integer, PlaybackPreferences> fallbackItems;
    /**
     * Entries here take precedence over fallbackItems in getItem, and relinkItems copies
     * preference types into them from fallbackItems.
     */
    protected static HashMap<Integer, PlaybackPreferences> currentItems;
    /**
     * Only changed through setPosition or shiftPosition, both of which notify listeners.
     */
    protected int position = 0;
    /**
     * May be null until first read; getNotifications replaces null with an empty list, including
     * after setNotifications(null).
     */
    protected ArrayList<InAppNotification> notifications;
    /**
     * notifyListeners iterates this ArrayList directly, so a listener must not add or remove
     * listeners from inside onChanged, or the fail-fast iterator throws
     * ConcurrentModificationException.
     */
    public ArrayList<DataChangeListener> listeners = new ArrayList<>();
    /**
     * Starts empty; the getter returns this same list object and the setter replaces it wholesale,
     * so a caller's edits to the returned list change the repository's state.
     */
    private ArrayList<AudioProfile> dismissActions = new ArrayList<>();

    public enum DismissAction {
        FINISH,
        REMOVE,
    }

    /**
     * Each constant carries a fixed id: READ 1, ACTIONED 2, DISMISSED 3. These differ from the
     * ordinals 0 to 2, so use getStateId wherever a numeric state is sent.
     */
    public enum NotificationState {
        READ(1),
        ACTIONED(2),
        DISMISSED(3);

        private int mStateId;

        NotificationState(int stateId) {
            mStateId = stateId;
        }

        public int getStateId() {
            return mStateId;
        }
    }

    public abstract void performAction(int id, int position, DismissAction action, BaseSession.Callback<Boolean> cb);

    public abstract void removeFromWatchlist(int idx, BaseSession.Callback<Boolean> cb);

    public abstract void addToWatchlist(int idx, BaseSession.Callback<Boolean> cb);

    public abstract void reset();

    public abstract void storeLocalProgress(int idx, long time);

    public abstract void getCount(BaseSession.Callback<Integer> cb);

    public abstract void clearData();

    /**
     * A single entry point for toggling: true goes to addToWatchlist and false to
     * removeFromWatchlist, and the same callback is passed through unchanged, so it receives
     * whatever that subclass call reports.
     */
    public void updateFavorite(int idx, boolean flag, BaseSession.Callback<Boolean> cb) {
        if (flag)
            addToWatchlist(idx, cb);
        else
            removeFromWatchlist(idx, cb);
    }

    public abstract void setNotificationState(int id, NotificationState dismissed, BaseSession.Callback<Object> cb);

    public abstract void fetchPrivacyPolicyUrl(BaseSession.Callback<String> callback);

    public abstract void reportDownloadProgress(PlaybackEvent2.EventType id, VideoPlayerDownloader.DownloadEntry entry);

    public abstract void loadRanking(int field, BaseSession.Callback<RankingResponse> callback);

    public abstract void sendProgress(PlaybackEvent2 playbackEvent, BaseSession.Callback<Boolean> callback);

    public abstract void checkCarrier(String phoneNumber, String carrierId, BaseSession.Callback<CarrierCheckRequest.CarrierCheckResponse> callback);

    public abstract void loadItems(int field, BaseSession.Callback<ArrayList<StreamCandidate>> callback);

    public abstract void checkFastCapability(BaseSession.Callback<Boolean> callback);

    public abstract void getUserProfile(BaseSession.Callback<ProductInfo> callback);

    public abstract void loadUserOptions(BaseSession.Callback<ArrayList<OptionResponse>> callback);

    /**
     * Calls onChanged synchronously on the caller's thread, in registration order, with no
     * indication of what changed.
     */
    public void notifyListeners() {
        for (DataChangeListener listener : listeners) {
            listener.onChanged();
        }
    }

    public abstract void saveUserOptions(ArrayList<OptionResponse> options, BaseSession.Callback<Boolean> callback);

    public abstract void setRanking(int id, int status, BaseSession.Callback<Boolean> callback);

    public abstract void setDevicePreference(PlaybackPreferences.PreferenceType favorite, String value, BaseSession.Callback<Void> callback);

    public abstract void changePassword(String oldPassword, String password, String confirmPassword, BaseSession.Callback<Integer> callback);

    public abstract void loadDetail(int field, BaseSession.Callback<ConcurrencyLimit> callback);

    public abstract void loadAudioProfiles(BaseSession.Callback<ArrayList<AudioProfile>> callback);

    public abstract void syncItems(ArrayList<Integer> ids, ArrayList<OptionResponse> records, BaseSession.Callback<SetUserOptionsRequest.SetUserOptionsResponse> callback);

    public abstract void saveDevicePreference(PlaybackPreferences item, String token, BaseSession.Callback<Void> callback);

    @Deprecated
    public abstract void syncItemsLegacy(ArrayList<OptionResponse> items, boolean checkAll, BaseSession.Callback<SetUserOptionsRequest.SetUserOptionsResponse> cb);

    public abstract void removeItems(ArrayList<Integer> ids, BaseSession.Callback<ConcurrencyLimitSet> cb);

    /** Re-links items */
    protected void relinkItems() {
        // The null checks are required because restoreFallback dereferences fallbackItems
        // directly. With either map empty, no entry could be updated anyway.
        if(fallbackItems != null && currentItems != null &&
                !fallbackItems.isEmpty() && !currentItems.isEmpty()) {
            // For example, if a current item's preferences have rank 3 and fallbackItems holds key
            // 3, the current item takes that entry's type. If there is no key 3, the item is left
            // unchanged.
            currentItems.values().forEach(item -> restoreFallback(item));
        }
    }

    /**
     * type must be non-null because equals is called on it, and the entry's getPreferences()
     * result is dereferenced without a check.
     */
    private static boolean isSamePreferenceType(PlaybackPreferences.PreferenceType type, PlaybackPreferences preferences) {
        return type.equals(preferences.getPreferences().getType());
    }

    /**
     * Static and reading the static fallbackItems without a null check, so it relies on
     * relinkItems having verified the map. The lookup uses the item's rank as the map key.
     */
    private static void restoreFallback(PlaybackPreferences preferences) {
        PlaybackPreferences saved = fallbackItems.get(preferences.getPreferences().getRank());
        if(saved != null)
            preferences.getPreferences().setType(saved.getPreferences().getType());
    }

    public abstract void loadCandidate(int idx, int field, BaseSession.Callback<StreamCandidate> id);

    public abstract void loadRange(int pageIndex, int pageSize, int filterIndex, BaseSession.Callback<ResultDetails> callback);

    public abstract void fetchFiltered(ArrayList<PostProductsRequest.ProductRequestBody> modeEntries, BaseSession.Callback<ArrayList<StreamCandidate>> callback);

    public abstract void loadAll(BaseSession.Callback<ArrayList<StreamCandidate>> callback);

    public abstract void loadSummaries(BaseSession.Callback<ArrayList<CreditBundle>> callback);

    public abstract void loadConfig(BaseSession.Callback<CreditBalance> callback);

    public abstract void loadSettings(BaseSession.Callback<CreditsSummary> callback);

    public abstract void loadAccounts(BaseSession.Callback<ArrayList<CreditsExpirationDate>> callback);

    /** Loads the item for the given code with the flag turned off */
    public void loadForKeyDefault(@Nullable String code, BaseSession.Callback<StringPair> callback) {
        loadForKey(code, false, callback);
    }

    public abstract void loadForKey(@Nullable String code, boolean packageName, BaseSession.Callback<StringPair> callback);

    public abstract void loadDataOptions(boolean field, BaseSession.Callback<ArrayList<MediaInfo>> callback);

    /** Checks availability */
    public abstract void checkEmailRegistered(String email, BaseSession.Callback<Boolean> callback);

    public abstract void sendLegalAcceptances(String host, ArrayList<LegalAcceptance> body, BaseSession.Callback<AcceptLegalsRequest.AcceptLegalsResponse> callback);

    public abstract void logout(@Nullable BaseSession.Callback<Boolean> callback);

    /** Adds data listener */
    public void addListener(DataChangeListener listener) {
        // Duplicates are not rejected; a listener added twice receives two onChanged calls per
        // change.
        listeners.add(listener);
    }

    /** Removes data listener */
    public void removeListener(DataChangeListener listener) {
        // ArrayList.remove(Object) removes only the first equal occurrence, so a listener added
        // twice still receives one notification per change afterwards.
        listeners.remove(listener);
    }

    public abstract void loadProfile(@Nullable BaseSession.Callback<ApiStatusFlags> callback);

    /** Moves the position by the given offset and notifies listeners */
    public void shiftPosition(int offset) {
        // No range or overflow check is applied. For example, position 5 with offset -7 becomes
        // -2. Going through setPosition means listeners are notified even for an offset of 0.
        setPosition(getPosition() + offset);
    }

    public abstract void sync(@Nullable BaseSession.Callback<Boolean> callback);

    public abstract void reportBandwidth(long bandwidth, BaseSession.Callback<Boolean> callback);

    public abstract void loadDefaultDevicePreferences(BaseSession.Callback<ArrayList<PlaybackPreferences>> callback);

    public abstract void checkPendingLegalAcceptance(BaseSession.Callback<Boolean> callback);

    public abstract void loadDataUsage(BaseSession.Callback<ArrayList<DataUsageEntry>> callback);

    /**
     * The subclass hooks clearData and reset run first, while the maps are still reachable.
     * Because the maps are static, nulling them affects every instance, not just this one.
     */
    public void release() {
        clearData();
        reset();
        fallbackItems = null;
        currentItems = null;
    }

    public abstract void loadLegals(BaseSession.Callback<Categories> callback);

    public abstract void loadDevicePreferences(BaseSession.Callback<ArrayList<PlaybackPreferences>> callback);

    // clear linked and cached items

    public void clearMaps() {
        // The maps are emptied rather than nulled, so they stay allocated. Afterwards relinkItems
        // skips its work and getItem returns null until entries are added again.
        if(fallbackItems != null)
            fallbackItems.clear();
        if(currentItems != null)
            currentItems.clear();
    }

    public abstract void loadNotifications(BaseSession.Callback<ArrayList<InAppNotification>> callback);

    /**
     * Returns the first value whose preference type equals the given type, or null when the map is
     * null or nothing matches. HashMap iteration order is unspecified, so when several entries
     * share a type, which one is returned is not fixed.
     */
    @Nullable
    protected PlaybackPreferences findItem(@Nullable HashMap<Integer, PlaybackPreferences> map, @NonNull PlaybackPreferences.PreferenceType type) {
        if(map == null)
            return null;
        Optional<PlaybackPreferences> item = map.values().stream().filter(pref -> isSamePreferenceType(type, pref)).findFirst();
        return item.orElse(null);
    }

    /**
     * Returns the live list, not a copy; it can be null if setDismissActions was given null.
     */
    public ArrayList<AudioProfile> getDismissActions() {
        return dismissActions;
    }

    public abstract void checkStatus(BaseSession.Callback<Boolean> callback);

    public void setDismissActions(ArrayList<AudioProfile> dismissActions) {
        this.dismissActions = dismissActions;
    }

    public void setNotifications(ArrayList<InAppNotification> notifications) {
        this.notifications = notifications;
    }

    /**
     * Creates and stores an empty list on first access, so this getter never returns null and
     * later calls return that same list.
     */
    public ArrayList<InAppNotification> getNotifications() {
        if (notifications == null)
            notifications = new ArrayList<>();
        return notifications;
    }

    public abstract void loadIpAddress(BaseSession.Callback<String> callback);

    /** Gets the item status for a given index */
    public StreamCandidate.CandidateSet getItemStatus(int idx) {
        // The base implementation returns null for every index.
        return null;
    }

    public boolean canShow(ItemListPageItem item) {
        // The base implementation reports false for every item.
        return false;
    }

    public abstract void fetchProgress(int idx, BaseSession.Callback<ScheduleEntry> callback);

    public abstract void syncSelections(ArrayList<PostPlaybackWindowRequest.PlaybackProductRequestBody> body, BaseSession.Callback<ArrayList<TrackSummary>> callback);

    public abstract void fetchProgressList(BaseSession.Callback<ArrayList<WatchProgress>> callback);

    public abstract void preSignUuid(@Nullable String deviceIdentifier, @Nullable String hardwareId, @Nullable String nonce, BaseSession.Callback<String> callback);

    public int getPosition() {
        return position;
    }

    /** Sets the current position */
    public void setPosition(int position) {
        // Listeners are notified on every call, even when the new value equals the old one.
        this.position = position;
        notifyListeners();
    }

    public abstract void loadAchievements(int idx, int field, BaseSession.Callback<RedemptionResult> cb);

    public long getTimestamp() {
        // The base implementation always returns 0.
        return 0;
    }

    public abstract void loadAllItems(boolean field, BaseSession.Callback<ArrayList<TransactionEntry>> callback);

    public abstract Long getLocalProgress(int idx);

    public abstract void redeemVoucher(String voucherCode, final BaseSession.Callback<SimpleInfo> callback);

    public abstract ArrayList<Integer> findUnansweredOptions(ArrayList<MediaInfo.MediaOption> itemStatus, ArrayList<OptionResponse> userRecords);

    public abstract void fetchAccountInfo(BaseSession.Callback<Object> callback);

    @Nullable
    public PlaybackPreferences getItem(@NonNull PlaybackPreferences.PreferenceType type) {
        // Current items win. For example, if both maps hold an entry of the requested type, the
        // current one is returned; the fallback map is searched only when no current entry
        // matches.
        PlaybackPreferences item = findItem(currentItems, type);
        if(item == null)
            item = findItem(fallbackItems, type);
        return item;
    }

    public abstract boolean hasLocalProgress(int condition);

    public abstract void loadSettingsFlags(@NonNull BaseSession.Callback<Subscription> callback);

    public abstract void loadWatchlist(BaseSession.Callback<ItemIdList> callback);

    /**
     * Checks whether the given ID is in the watchlist
     *
     * @param idx      The ID of the item
     * @param callback The result callback
     */
    public void checkWatchlist(int idx, BaseSession.Callback<Boolean> callback) {
        // Loads the whole watchlist and tests membership locally. Both the result and any error
        // are reported with RequestKind WATCHLIST_REQUEST, whatever kind the inner call used.
        loadWatchlist(new BaseSession.Callback<ItemIdList>() {
            @Override
            public void onSuccess(ItemIdList item, BaseSession.RequestKind requestKind) {
                // Boxing idx lets contains compare by Integer.equals, so matching is by value.
                // This requires getIds() to be non-null.
                if (item.getIds().contains(new Integer(idx)))
                    callback.onSuccess(true, BaseSession.RequestKind.WATCHLIST_REQUEST);
                else
                    callback.onSuccess(false, BaseSession.RequestKind.WATCHLIST_REQUEST);
            }

            @Override
            public void onError(final BaseSession.ErrorType errorType, final String message, final int httpCode, final Exception e, BaseSession.RequestKind requestKind) {
                // All error details are forwarded unchanged except the request kind.
                callback.onError(errorType, message, httpCode, e, BaseSession.RequestKind.WATCHLIST_REQUEST);
            }
        });
    }

    public abstract void sendAltVideoProgress(PlaybackEvent2 event, BaseSession.Callback<Boolean> cb);

    public abstract void loadTags(@NonNull BaseSession.Callback<ArrayList<com.obratia.networking.data.content.Subscription>> callback);

    public abstract boolean isSignedIn();

    public abstract void checkProgress(int action, BaseSession.Callback<Boolean> callback);

    public abstract void reportDataUsage(long bytes, DataUsageEntry.UsageType type, BaseSession.Callback<BaseRequest.Response> cb);

    public abstract void validateVoucher(String voucherCode, BaseSession.Callback<ItemStatus> callback);

    /**
     * Both fields default to an empty string, but the two-argument constructor can still store
     * null.
     */
    public static class StringPair {

        String first = "";
        String second = "";

        /**
         * Maps the DRM token response so that first holds the token and second holds the expiry
         * date.
         */
        public StringPair(DrmInfoTokenRequest.DrmInfoTokenResponse response) {
            first = response.getToken();
            second = response.getExpiryDate();
        }

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        /** Method to get the second value of the pair */
        public String getSecond() {
            return second;
        }

        /** Method to get the first value of the pair */
        public String getFirst() {
            return first;
        }
    }

    /** Redemption result */
    public static class RedemptionResult {
        private ResponseStatus result;
        private int retries;
        private int attempts;
        private boolean redeemed;

        /** Creates default info */
        public RedemptionResult() {
            // Result Unknown with redeemed set to true; retries and attempts keep their default of
            // 0.
            setResult(null);
            setRedeemed(true);
        }

        /** Creates information with given parameters */
        public RedemptionResult(BaseRequest.Response response) {
            // Derives the status from the response first, because the redeemed flag on the next
            // line is computed from it.
            setResult(ResponseStatus.getSuccessWithError(response));
            // Only OK_Redeemed and OK count as redeemed; every other status, including Unknown,
            // leaves the flag false.
            setRedeemed((getResult().equals(ResponseStatus.OK_Redeemed) || getResult().equals(ResponseStatus.OK)));
            // retries is filled with the response's error code and attempts with its HTTP status
            // code, so getRetries and getAttempts return those values.
            setRetries(response.getErrorCode());
            setAttempts(response.getHttpStatusCode());
        }

        /** Gets the redemption attempts */
        public int getAttempts() {
            return attempts;
        }

        /** Gets the amount of retries */
        public int getRetries() {
            return retries;
        }

        /** Gets the result code */
        @NonNull
        public ResponseStatus getResult() {
            return result;
        }

        /** Checks whether redemption is completed */
        public boolean isRedeemed() {
            return redeemed;
        }

        /** Sets the redemption attempts */
        public void setAttempts(int attempts) {
            this.attempts = attempts;
        }

        /** Sets the amount of retries */
        public void setRetries(int retries) {
            this.retries = retries;
        }

        /** Toggles redemption completed state */
        public void setRedeemed(boolean redeemed) {
            this.redeemed = redeemed;
        }

        /** Sets the result code */
        public void setResult(@Nullable ResponseStatus result) {
            // The null-to-Unknown mapping means the equals checks in the response constructor
            // never run on a null result.
            this.result = result == null ? ResponseStatus.Unknown : result;
        }
    }

    /**
     * A read-only snapshot: every field is copied from the voucher validation response in the
     * constructor, and no setters exist.
     */
    public static class ItemStatus {
        private int numberOfCredits;
        private int accessLevel;
        private boolean accountUpgrade;
        private boolean valid;
        private int subscriptionPeriod;
        private String subscriptionUnit;

        public ItemStatus(ValidateVoucherRequest.ValidateVoucherResponse response) {
            accountUpgrade = response.isAccountUpgrade();
            accessLevel = response.getAccessLevel();
            numberOfCredits = response.getNumberOfCredits();
            valid = response.isValid();
            subscriptionPeriod = response.getSubscriptionPeriod();
            subscriptionUnit = response.getSubscriptionUnit();
        }

        public int getNumberOfCredits() {
            return numberOfCredits;
        }

        public int getAccessLevel() {
            return accessLevel;
        }

        public int getSubscriptionPeriod() {
            return subscriptionPeriod;
        }

        public String getSubscriptionUnit() {
            return subscriptionUnit;
        }

        public boolean isValid() {
            return valid;
        }

        public boolean isAccountUpgrade() {
            return accountUpgrade;
        }
    }

    /**
     * Built from three response versions with the same mapping: sku from code, quantity from
     * credits, price from subscription periods and title from subscription unit.
     */
    public static class ProductInfo {
        private String sku;
        private int quantity;
        private int price;
        private String title;
        private int expiry;

        public ProductInfo(com.obratia.networking.requests.v8.VoucherRedemptionRequest.VoucherRedemptionResponse response) {
            sku = response.getCode();
            quantity = response.getCredits();
            price = response.getSubscriptionPeriods();
            title = response.getSubscriptionUnit();
        }

        public ProductInfo(com.obratia.networking.requests.v7.VoucherRedemptionRequest.VoucherRedemptionResponse response) {
            sku = response.getCode();
            quantity = response.getCredits();
            price = response.getSubscriptionPeriods();
            title = response.getSubscriptionUnit();
        }

        public ProductInfo(com.obratia.networking.requests.v10.AutomaticVoucherRedemptionRequest.AutomaticVoucherRedemptionResponse response) {
            sku = response.getCode();
            quantity = response.getCredits();
            price = response.getSubscriptionPeriods();
            title = response.getSubscriptionUnit();
            // Only this constructor sets expiry, from the bundle type; objects built from the v7
            // or v8 responses keep expiry at 0.
            expiry = response.getBundleType();
        }

        public int getExpiry() {
            return expiry;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getSku() {
            return sku;
        }
    }

    /**
     * Keeps a reference to the response and reads through it on every getter, so a null response
     * makes every getter throw NullPointerException.
     */
    public static class ResultDetails {
        PlaybackWindowVideoRequest.PlaybackWindowVideoResponse response;

        public ResultDetails(PlaybackWindowVideoRequest.PlaybackWindowVideoResponse response) {
            this.response = response;
        }

        public String getName() {
            // Name is the first-played value; the other getters map count to ownership expiry
            // days, code to expiry hours after first start, index to hours remaining, limit to
            // minutes remaining and description to the UTC expiry date.
            return response.getFirstPlayed();
        }

        public int getCount() {
            return response.getOwnershipExpiryDays();
        }

        public int getCode() {
            return response.getOwnershipExpiryHoursAfterFirstStart();
        }

        public int getIndex() {
            return response.getOwnershipExpiryHoursRemaining();
        }

        public int getLimit() {
            return response.getOwnershipExpiryMinutesRemaining();
        }

        public String getDescription() {
            return response.getUtcExpiryDate();
        }
    }

    /** Interface to notify when data changes. */
    public interface DataChangeListener {
        /**
         * Invoked by notifyListeners, currently from setPosition and shiftPosition, on the thread
         * that changed the position.
         */
        void onChanged();
    }
}
