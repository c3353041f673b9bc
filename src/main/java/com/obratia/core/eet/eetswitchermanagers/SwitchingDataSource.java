/*
 * Routes user-data calls between two backends: the inherited UserDataService behavior and an
 * OfflineDownloadProvider built around the switcher's offline manager. Most methods check
 * switcher.isSubscriptionActive() and forward their arguments and callback unchanged to exactly
 * one side. A group of writes goes to both sides whatever the state, inherited side first:
 * notifications, ranking, position, download progress, stored local progress and clearData.
 * Dismiss actions and getItem use only the inherited side, and reset acts only while the
 * subscription is active. The switcher and the offline backend are mutable fields, so the routing
 * source and the offline target can both be replaced after construction.
 */
package com.obratia.core.eet.eetswitchermanagers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.Categories;
import com.obratia.core.data.CreditBalance;
import com.obratia.core.data.CreditBundle;
import com.obratia.core.data.ApiStatusFlags;
import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.ConcurrencyLimit;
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
import com.obratia.core.legal.UserDataService;
import com.obratia.core.offline.OfflineDownloadProvider;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.data.RankingResponse;
import com.obratia.networking.data.CreditsExpirationDate;
import com.obratia.networking.data.catalog.DataUsageEntry;
import com.obratia.networking.data.catalog.WatchProgress;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.PostProductsRequest;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;
import com.obratia.networking.requests.v6.PostPlaybackWindowRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;

import java.util.ArrayList;

/**
 * A UserDataService that picks a backend on each call. When switcher.isSubscriptionActive() is true, the
 * inherited implementation handles the call; otherwise offlineManager does. Methods without their
 * own comment follow this pattern. The state is read on every call, so a switch affects the next
 * call. An asynchronous call that has already been dispatched stays with the side it went to.
 */
public class SwitchingDataSource extends UserDataService {
    /**
     * Source of the routing decision. It is read on every routed call rather than cached, and
     * setSwitcher can replace it.
     */
    protected OfflineSwitcherManager switcher;
    /**
     * Receives routed calls while the subscription is inactive and every both-sided write. After
     * setOfflineManager replaces it, the earlier provider gets no further calls from this class.
     */
    protected OfflineDownloadProvider offlineManager;

    /**
     * The switcher goes to the parent constructor first, as Java requires, and is also kept here
     * for routing. The offline backend wraps whatever switcher.getOfflineManager() returns at
     * construction time; a later change to that value is not picked up unless setOfflineManager is
     * called.
     */
    public SwitchingDataSource(OfflineSwitcherManager switcher) {
        super(switcher);
        this.switcher = switcher;
        this.offlineManager = new OfflineDownloadProvider(switcher.getOfflineManager());
    }

    /**
     * Asks only the side chosen by the current state. storeLocalProgress writes to both sides, so
     * a value stored before a switch was also handed to the side queried after it.
     */
    @Override
    public boolean hasLocalProgress(int flag) {
        return switcher.isSubscriptionActive() ? super.hasLocalProgress(flag) : offlineManager.hasLocalProgress(flag);
    }

    @Override
    public boolean isSignedIn() {
        return switcher.isSubscriptionActive() ? super.isSignedIn() : offlineManager.isSignedIn();
    }

    /**
     * Ignores the switch state. Dismiss actions are kept only on the inherited side, matching
     * getDismissActions, so the offline backend never receives them from here.
     */
    @Override
    public void setDismissActions(ArrayList<AudioProfile> dismissActions) {
        super.setDismissActions(dismissActions);
    }

    /**
     * Written to both sides because getNotifications reads from only the side chosen at read time.
     * Both sides get the same list reference, so whichever side answers later was given this list.
     */
    @Override
    public void setNotifications(ArrayList<InAppNotification> notifications) {
        super.setNotifications(notifications);
        offlineManager.setNotifications(notifications);
    }

    /**
     * Progress events follow the state, unlike reportDownloadProgress, which always reaches both
     * sides.
     */
    @Override
    public void sendProgress(PlaybackEvent2 settings, BaseSession.Callback<Boolean> callback) {
        if (switcher.isSubscriptionActive()) super.sendProgress(settings, callback);
        else offlineManager.sendProgress(settings, callback);
    }

    /**
     * Sent to both sides regardless of state, inherited side first, and the same callback instance
     * is passed to each call.
     */
    @Override
    public void setRanking(int productId, int status, BaseSession.Callback<Boolean> callback) {
        super.setRanking(productId, status, callback);
        offlineManager.setRanking(productId, status, callback);
    }

    /**
     * Forwarded to both sides, inherited first, so each backend was given the same position
     * whichever one serves the next routed call.
     */
    @Override
    public void setPosition(int position) {
        super.setPosition(position);
        offlineManager.setPosition(position);
    }

    @Override
    public void performAction(int productId, int actionType, DataRepository.DismissAction action, BaseSession.Callback<Boolean> callback) {
        if (switcher.isSubscriptionActive()) super.performAction(productId, actionType, action, callback);
        else offlineManager.performAction(productId, actionType, action, callback);
    }

    /**
     * Every download progress report reaches both sides without a state check, inherited side
     * first.
     */
    @Override
    public void reportDownloadProgress(PlaybackEvent2.EventType settings, VideoPlayerDownloader.DownloadEntry callback) {
        super.reportDownloadProgress(settings, callback);
        offlineManager.reportDownloadProgress(settings, callback);
    }

    /**
     * Unlike the routed methods there is no else branch: while the subscription is inactive this
     * does nothing, and the offline backend is never reset through this method.
     */
    @Override
    public void reset() {
        if (switcher.isSubscriptionActive()) super.reset();
    }

    @Override
    public void setNotificationState(int productId, DataRepository.NotificationState notificationState, BaseSession.Callback<Object> callback) {
        if (switcher.isSubscriptionActive())
            super.setNotificationState(productId, notificationState, callback);
        else offlineManager.setNotificationState(productId, notificationState, callback);
    }

    @Override
    public void getCount(BaseSession.Callback<Integer> callback) {
        if (switcher.isSubscriptionActive()) super.getCount(callback);
        else offlineManager.getCount(callback);
    }

    /**
     * Example: storeLocalProgress(7, 42L) passes the pair (7, 42) to super and then to
     * offlineManager, so a later getLocalProgress(7) routed to either side asks a backend that
     * received it.
     */
    @Override
    public void storeLocalProgress(int id, long timeWindowId) {
        super.storeLocalProgress(id, timeWindowId);
        offlineManager.storeLocalProgress(id, timeWindowId);
    }

    /**
     * Example of the routing used throughout: with isSubscriptionActive() false, loadItems(3, cb)
     * calls offlineManager.loadItems(3, cb), the inherited version never runs, and cb is handed
     * only to the offline side.
     */
    @Override
    public void loadItems(int windowOffset, BaseSession.Callback<ArrayList<StreamCandidate>> callback) {
        if (switcher.isSubscriptionActive()) super.loadItems(windowOffset, callback);
        else offlineManager.loadItems(windowOffset, callback);
    }

    @Override
    public void getUserProfile(BaseSession.Callback<DataRepository.ProductInfo> callback) {
        if (switcher.isSubscriptionActive()) super.getUserProfile(callback);
        else offlineManager.getUserProfile(callback);
    }

    /**
     * Routed by state, unlike getItem, which reads only the inherited side.
     */
    @Override
    public void setDevicePreference(PlaybackPreferences.PreferenceType preferenceType, String settings, BaseSession.Callback<Void> callback) {
        if (switcher.isSubscriptionActive()) super.setDevicePreference(preferenceType,settings,callback);
        else offlineManager.setDevicePreference(preferenceType,settings,callback);
    }

    @Override
    public void loadAudioProfiles(BaseSession.Callback<ArrayList<AudioProfile>> callback) {
        if (switcher.isSubscriptionActive()) super.loadAudioProfiles(callback);
        else offlineManager.loadAudioProfiles(callback);
    }

    @Override
    public void saveDevicePreference(PlaybackPreferences settings, String field, BaseSession.Callback<Void> callback) {
        if (switcher.isSubscriptionActive()) super.saveDevicePreference(settings,field,callback);
        else offlineManager.saveDevicePreference(settings,field,callback);
    }

    @Override
    public void changePassword(String key, String authDomain, String authProvider, BaseSession.Callback<Integer> callback) {
        if (switcher.isSubscriptionActive()) super.changePassword(key,authDomain,authProvider,callback);
        else offlineManager.changePassword(key,authDomain,authProvider,callback);
    }

    @Override
    public void syncItems(ArrayList<Integer> profiles, ArrayList<OptionResponse> settings, BaseSession.Callback<SetUserOptionsRequest.SetUserOptionsResponse> callback) {
        if (switcher.isSubscriptionActive()) super.syncItems(profiles,settings,callback);
        else offlineManager.syncItems(profiles,settings,callback);
    }

    @Override
    public void loadDetail(int productId, BaseSession.Callback<ConcurrencyLimit> callback) {
        if (switcher.isSubscriptionActive()) super.loadDetail(productId,callback);
        else offlineManager.loadDetail(productId,callback);
    }

    @Override
    public void syncItemsLegacy(ArrayList<OptionResponse> profiles, boolean isRefresh, BaseSession.Callback<SetUserOptionsRequest.SetUserOptionsResponse> callback) {
        if (switcher.isSubscriptionActive()) super.syncItemsLegacy(profiles,isRefresh,callback);
        else offlineManager.syncItemsLegacy(profiles,isRefresh,callback);
    }

    @Override
    public void loadCandidate(int externalId, int productType, BaseSession.Callback<StreamCandidate> callback) {
        if (switcher.isSubscriptionActive()) super.loadCandidate(externalId,productType,callback);
        else offlineManager.loadCandidate(externalId,productType,callback);
    }

    @Override
    public void fetchFiltered(ArrayList<PostProductsRequest.ProductRequestBody> profiles, BaseSession.Callback<ArrayList<StreamCandidate>> callback) {
        if (switcher.isSubscriptionActive()) super.fetchFiltered(profiles,callback);
        else offlineManager.fetchFiltered(profiles,callback);
    }

    @Override
    public void loadSummaries(@NonNull BaseSession.Callback<ArrayList<CreditBundle>> callback) {
        if (switcher.isSubscriptionActive()) super.loadSummaries(callback);
        else offlineManager.loadSummaries(callback);
    }

    @Override
    public void loadConfig(BaseSession.Callback<CreditBalance> callback) {
        if (switcher.isSubscriptionActive()) super.loadConfig(callback);
        else offlineManager.loadConfig(callback);
    }

    @Override
    public void loadAccounts(BaseSession.Callback<ArrayList<CreditsExpirationDate>> callback) {
        if (switcher.isSubscriptionActive()) super.loadAccounts(callback);
        else offlineManager.loadAccounts(callback);
    }

    /**
     * Returns the current offline backend, which may be one set by setOfflineManager rather than
     * the one the constructor built.
     */
    public OfflineDownloadProvider getOfflineManager() {
        return offlineManager;
    }

    @Override
    public void loadForKey(String key, boolean fullscreen, BaseSession.Callback<DataRepository.StringPair> callback) {
        if (switcher.isSubscriptionActive()) super.loadForKey(key, fullscreen, callback);
        else offlineManager.loadForKey(key, fullscreen, callback);
    }

    /**
     * Returns the switcher this class routes by; after setSwitcher this is the new instance.
     */
    public OfflineSwitcherManager getSwitcher() {
        return switcher;
    }

    @Override
    public void loadDataOptions(boolean before, BaseSession.Callback<ArrayList<MediaInfo>> callback) {
        if (switcher.isSubscriptionActive()) super.loadDataOptions(before, callback);
        else offlineManager.loadDataOptions(before, callback);
    }

    /**
     * Replaces the offline backend for all later calls. Nothing is copied across, so
     * notifications, positions and progress already written to the old provider stay with it. A
     * null here makes the next inactive-state call or both-sided write throw a
     * NullPointerException.
     */
    public void setOfflineManager(OfflineDownloadProvider newOfflineManager) {
        this.offlineManager = newOfflineManager;
    }

    @Override
    public void checkEmailRegistered(String key, BaseSession.Callback<Boolean> callback) {
        if (switcher.isSubscriptionActive()) super.checkEmailRegistered(key, callback);
        else offlineManager.checkEmailRegistered(key, callback);
    }

    /**
     * Changes only the field used for routing in this class; this setter does nothing to the
     * object given to the parent constructor. A null here makes the next routed call throw a
     * NullPointerException when isSubscriptionActive() is called on it.
     */
    public void setSwitcher(OfflineSwitcherManager switcher) {
        this.switcher = switcher;
    }

    @Override
    public void sendLegalAcceptances(String key, ArrayList<LegalAcceptance> selections, BaseSession.Callback<AcceptLegalsRequest.AcceptLegalsResponse> callback) {
        if (switcher.isSubscriptionActive()) super.sendLegalAcceptances(key, selections, callback);
        else offlineManager.sendLegalAcceptances(key, selections, callback);
    }

    /**
     * The nullable callback is forwarded as is. Logging out while the subscription is inactive
     * reaches only the offline backend; the inherited logout does not run.
     */
    @Override
    public void logout(@Nullable BaseSession.Callback<Boolean> callback) {
        if (switcher.isSubscriptionActive()) super.logout(callback);
        else offlineManager.logout(callback);

    }

    @Override
    public void loadProfile(@Nullable BaseSession.Callback<ApiStatusFlags> callback) {
        if (switcher.isSubscriptionActive()) super.loadProfile(callback);
        else offlineManager.loadProfile(callback);
    }

    /**
     * Only the side chosen by the current state is synced; the other side is not touched by this
     * call.
     */
    @Override
    public void sync(@Nullable BaseSession.Callback<Boolean> callback) {
        if (switcher.isSubscriptionActive()) super.sync(callback);
        else offlineManager.sync(callback);
    }

    @Override
    public void reportBandwidth(long before, BaseSession.Callback<Boolean> callback) {
        if (switcher.isSubscriptionActive()) super.reportBandwidth(before, callback);
        else offlineManager.reportBandwidth(before, callback);
    }

    @Override
    public void loadDefaultDevicePreferences(BaseSession.Callback<ArrayList<PlaybackPreferences>> callback) {
        if (switcher.isSubscriptionActive()) super.loadDefaultDevicePreferences(callback);
        else offlineManager.loadDefaultDevicePreferences(callback);
    }

    @Override
    public void checkPendingLegalAcceptance(BaseSession.Callback<Boolean> callback) {
        if (switcher.isSubscriptionActive()) super.checkPendingLegalAcceptance(callback);
        else offlineManager.checkPendingLegalAcceptance(callback);
    }

    @Override
    public void loadDataUsage(BaseSession.Callback<ArrayList<DataUsageEntry>> callback) {
        if (switcher.isSubscriptionActive()) super.loadDataUsage(callback);
        else offlineManager.loadDataUsage(callback);
    }

    @Override
    public void loadLegals(BaseSession.Callback<Categories> callback) {
        if (switcher.isSubscriptionActive()) super.loadLegals(callback);
        else offlineManager.loadLegals(callback);
    }

    /**
     * Clears both sides without consulting the state, inherited first, matching the both-sided
     * setters so that data they wrote is cleared from each backend.
     */
    @Override
    public void clearData() {
        super.clearData();
        offlineManager.clearData();
    }

    @Override
    public void loadDevicePreferences(BaseSession.Callback<ArrayList<PlaybackPreferences>> callback) {
        if (switcher.isSubscriptionActive()) super.loadDevicePreferences(callback);
        else offlineManager.loadDevicePreferences(callback);
    }

    @Override
    public void loadUserOptions(BaseSession.Callback<ArrayList<OptionResponse>> callback) {
        if (switcher.isSubscriptionActive()) super.loadUserOptions(callback);
        else offlineManager.loadUserOptions(callback);
    }

    @Override
    public void loadNotifications(BaseSession.Callback<ArrayList<InAppNotification>> callback) {
        if (switcher.isSubscriptionActive()) super.loadNotifications(callback);
        else offlineManager.loadNotifications(callback);
    }

    /**
     * Reads only the inherited side, the one side setDismissActions writes to, so the pair stays
     * consistent across a state change.
     */
    @Override
    public ArrayList<AudioProfile> getDismissActions() {
        return super.getDismissActions();
    }

    @Override
    public void loadIpAddress(BaseSession.Callback<String> callback) {
        if (switcher.isSubscriptionActive()) super.loadIpAddress(callback);
        else offlineManager.loadIpAddress(callback);
    }

    /**
     * The side is picked at read time even though setNotifications writes to both, so the list
     * comes from whichever backend is active at the moment of the call.
     */
    @Override
    public ArrayList<InAppNotification> getNotifications() {
        return switcher.isSubscriptionActive() ? super.getNotifications() : offlineManager.getNotifications();
    }

    @Override
    public void checkStatus(BaseSession.Callback<Boolean> callback) {
        if (switcher.isSubscriptionActive()) super.checkStatus(callback);
        else offlineManager.checkStatus(callback);
    }

    /**
     * The three ints and the callback pass through unchanged; no paging arithmetic happens here,
     * so pageIndex, pageSize and filterIndex keep whatever meaning the chosen side gives them.
     */
    @Override
    public void loadRange(int pageIndex, final int pageSize, final int filterIndex, BaseSession.Callback<DataRepository.ResultDetails> callback) {
        if (switcher.isSubscriptionActive()) super.loadRange(pageIndex, pageSize, filterIndex, callback);
        else offlineManager.loadRange(pageIndex, pageSize, filterIndex, callback);
    }

    @Override
    public void fetchProgress(final int matchId, BaseSession.Callback<ScheduleEntry> callback) {
        if (switcher.isSubscriptionActive()) super.fetchProgress(matchId, callback);
        else offlineManager.fetchProgress(matchId, callback);
    }

    @Override
    public void syncSelections(ArrayList<PostPlaybackWindowRequest.PlaybackProductRequestBody> profiles, BaseSession.Callback<ArrayList<TrackSummary>> callback) {
        if (switcher.isSubscriptionActive()) super.syncSelections(profiles, callback);
        else offlineManager.syncSelections(profiles, callback);
    }

    @Override
    public void fetchProgressList(BaseSession.Callback<ArrayList<WatchProgress>> callback) {
        if (switcher.isSubscriptionActive()) super.fetchProgressList(callback);
        else offlineManager.fetchProgressList(callback);
    }

    /**
     * All three nullable strings are forwarded without checks; null handling is left to the chosen
     * side.
     */
    @Override
    public void preSignUuid(@Nullable String feedbackType, @Nullable String subject, @Nullable String body, BaseSession.Callback<String> callback) {
        if (switcher.isSubscriptionActive()) super.preSignUuid(feedbackType, subject, body, callback);
        else offlineManager.preSignUuid(feedbackType, subject, body, callback);
    }

    @Override
    public void loadRanking(int seasonId, BaseSession.Callback<RankingResponse> callback) {
        if (switcher.isSubscriptionActive()) super.loadRanking(seasonId, callback);
        else offlineManager.loadRanking(seasonId, callback);
    }

    @Override
    public void loadAchievements(int remaining, int totalCredits, BaseSession.Callback<DataRepository.RedemptionResult> callback) {
        if (switcher.isSubscriptionActive()) super.loadAchievements(remaining, totalCredits, callback);
        else offlineManager.loadAchievements(remaining, totalCredits, callback);
    }

    @Override
    public void loadAllItems(boolean achievements, BaseSession.Callback<ArrayList<TransactionEntry>> callback) {
        if (switcher.isSubscriptionActive()) super.loadAllItems(achievements, callback);
        else offlineManager.loadAllItems(achievements, callback);
    }

    /**
     * Returns the boxed Long from the chosen side without unboxing it here, so whatever that side
     * returns reaches the caller unchanged.
     */
    @Override
    public Long getLocalProgress(int streamId) {
        return switcher.isSubscriptionActive() ? super.getLocalProgress(streamId) : offlineManager.getLocalProgress(streamId);
    }

    @Override
    public void redeemVoucher(String name, BaseSession.Callback<SimpleInfo> callback) {
        if (switcher.isSubscriptionActive()) super.redeemVoucher(name, callback);
        else offlineManager.redeemVoucher(name, callback);
    }

    /**
     * Synchronous, so the state is read once and the chosen side's result is returned directly
     * rather than through a callback.
     */
    @Override
    public ArrayList<Integer> findUnansweredOptions(ArrayList<MediaInfo.MediaOption> options, ArrayList<OptionResponse> profiles) {
        return switcher.isSubscriptionActive()
                ? super.findUnansweredOptions(options, profiles)
                : offlineManager.findUnansweredOptions(options, profiles);
    }

    @Override
    public void fetchAccountInfo(BaseSession.Callback<Object> callback) {
        if (switcher.isSubscriptionActive()) super.fetchAccountInfo(callback);
        else offlineManager.fetchAccountInfo(callback);
    }

    /**
     * Like getDismissActions, this always uses the inherited side, even while the subscription is
     * inactive, although setDevicePreference and saveDevicePreference are routed by state.
     */
    @Nullable
    @Override
    public PlaybackPreferences getItem(@NonNull PlaybackPreferences.PreferenceType preferenceType) {
        return super.getItem(preferenceType);
    }

    @Override
    public void loadSettingsFlags(@NonNull BaseSession.Callback<Subscription> callback) {
        if (switcher.isSubscriptionActive()) super.loadSettingsFlags(callback);
        else offlineManager.loadSettingsFlags(callback);
    }

    @Override
    public void loadTags(BaseSession.Callback<ArrayList<com.obratia.networking.data.content.Subscription>> callback) {
        if (switcher.isSubscriptionActive()) super.loadTags(callback);
        else offlineManager.loadTags(callback);
    }

    @Override
    public void reportDataUsage(final long seasonId, DataUsageEntry.UsageType usageType, BaseSession.Callback<BaseRequest.Response> callback) {
        if (switcher.isSubscriptionActive()) super.reportDataUsage(seasonId, usageType, callback);
        else offlineManager.reportDataUsage(seasonId, usageType, callback);
    }

    /**
     * Same routing as the other callback methods: while the subscription is inactive the code goes
     * to the offline backend and the inherited validation does not run.
     */
    @Override
    public void validateVoucher(String code, BaseSession.Callback<DataRepository.ItemStatus> callback) {
        if (switcher.isSubscriptionActive()) super.validateVoucher(code, callback);
        else offlineManager.validateVoucher(code, callback);
    }

}
