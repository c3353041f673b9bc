/*
 * Offline replacement for user data calls. Progress, content ranking and product redemption are
 * recorded in maps and a list owned by this instance, and the matching getters answer from them,
 * returning zero when nothing was stored. Calls that need a server either report an immediate
 * fixed success or failure, or hand back empty defaults. The session manager is kept for callers
 * and can be swapped through its setter. Stored values are held only in memory, so they last as
 * long as this object.
 */
package com.obratia.core.offline;

import com.obratia.core.SessionManager;
import com.obratia.core.UserDataManager;
import com.obratia.core.data.ContentProgress;
import com.obratia.core.data.DataSection;
import com.obratia.core.data.LegalsCollection;
import com.obratia.core.data.Ownership;
import com.obratia.core.data.PlaybackWindow;
import com.obratia.core.data.RedeemVoucherResponse;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.data.ContentRanking;
import com.obratia.networking.data.v6.Progress;
import com.obratia.networking.data.v6.UserOption;
import com.obratia.networking.data.v7.LegalAcceptanceItem;
import com.obratia.networking.requests.v6.PostOwnedRequestV6;
import com.obratia.networking.requests.v6.PostPlaybackWindowVideoRequestV6;
import com.obratia.networking.requests.v6.SetUserOptionsRequestV6;
import com.obratia.networking.requests.v7.AcceptLegalsRequestV7;
import com.obratia.networking.requests.v7.PaymentsPurchaseHistoryV7;
import com.obratia.networking.requests.v8.SetProgressRequestV8;

import java.util.ArrayList;
import java.util.HashMap;

public class OfflineUserDataManager extends UserDataManager {

    /**
     * Playback position per movie id. Both setLocalContentProgress and setContentProgress write
     * it, so either path changes what the getters return.
     */
    private HashMap<Integer, Long> mProgressMap = new HashMap<>();
    /**
     * Ranking per content id, read back by getContentRankingRequest through
     * getLocalContentRanking.
     */
    private HashMap<Integer, Integer> mContentRankingMap = new HashMap<>();
    /**
     * Every redeemed content id is appended, so redeeming the same id twice stores it twice.
     */
    private ArrayList<Integer> mRedeemedMovies = new ArrayList<>();
    protected SessionManager mSessionManager;

    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.mSessionManager = sessionManager;
    }

    public OfflineUserDataManager(SessionManager sessionManager) {
        mSessionManager = sessionManager;
    }

    @Override
    public void requestAgeRestriction(SessionManager.ContentResponse<Integer> response) {

    }

    @Override
    public void requestDRMInfoToken(String contentType, SessionManager.ContentResponse<DrmInfoToken> response) {

    }

    @Override
    public void requestCreditsCount(SessionManager.ContentResponse<CreditsCountResponse> response) {

    }

    @Override
    public void checkPendingLegalsAndOptions(SessionManager.ContentResponse<Boolean> response) {

    }

    @Override
    public void requestAllValidOwnerships(int uid, SessionManager.ContentResponse<ArrayList<Ownership>> response) {

    }

    @Override
    public void requestContentOwned(int pid, int ppvid, SessionManager.ContentResponse<Ownership> response) {

    }

    @Override
    public void requestContentOwned(ArrayList<PostOwnedRequestV6.ProductRequestBody> queryList, SessionManager.ContentResponse<ArrayList<Ownership>> response) {

    }

    @Override
    public void requestPurchaseHistory(SessionManager.ContentResponse<ArrayList<PaymentsPurchaseHistoryV7.PurchaseHistoryItemV7>> response) {

    }

    @Override
    public void requestPlaybackWindow(int id, int assetId, int providerId, SessionManager.ContentResponse<PlaybackWindowVideoResponse> response) {

    }

    @Override
    public void requestPlaybackWindow(ArrayList<PostPlaybackWindowVideoRequestV6.ProductRequestBody> query, SessionManager.ContentResponse<ArrayList<PlaybackWindow>> response) {

    }

    @Override
    public void setDownloadProgress(SetProgressRequestV8.DeviceEvent status, VideoPlayerDownloader.PlaybackDownloadEntry info) {

    }

    @Override
    public void setLocalContentProgress(int movieId, long progress) {
        // Replaces any earlier position stored for the movie.
        mProgressMap.put(movieId, progress);
    }

    @Override
    public Long getLocalContentProgress(int movieId) {
        // Movies without a stored position report 0; for example, an unseen id 12 gives 0 rather
        // than null.
        if (mProgressMap.containsKey(movieId)) {
            return mProgressMap.getOrDefault(movieId, 0L).longValue();
        }
        return 0L;
    }

    @Override
    public void getContentProgressList(SessionManager.ContentResponse<ArrayList<Progress>> response) {

    }

    @Override
    public void clearLocalProgressMap() {
        // Replaces the map instead of clearing it, which drops every stored position at once.
        mProgressMap = new HashMap<>();
    }

    @Override
    public boolean isProgressListCached() {
        return false;
    }

    @Override
    public void setContentProgress(int movieId, long time, long duration, int processId, SetProgressRequestV8.DeviceEvent event, String genre, int productId, SessionManager.ContentResponse<Boolean> response) {
        // Only the time is kept; duration, process id, event, genre and product id are ignored,
        // and success is always reported. For example, time 90000 for movie 5 makes a later
        // getLocalContentProgress(5) return 90000.
        mProgressMap.put(movieId, time);
        response.onSuccess(true, SessionManager.RequestType.SET_PROGRESS_REQUEST);
    }

    @Override
    public void getContentProgress(int movieId, SessionManager.ContentResponse<ContentProgress> response) {
        // Always succeeds: a movie with no stored position yields progress 0 instead of a failure.
        if (mProgressMap.containsKey(movieId)) {
            response.onSuccess(new ContentProgress(movieId, mProgressMap.get(movieId), true), SessionManager.RequestType.MOVIE_PROGRESS_REQUEST);
        } else {
            response.onSuccess(new ContentProgress(movieId, 0L, true), SessionManager.RequestType.MOVIE_PROGRESS_REQUEST);
        }

    }

    @Override
    public void getContentRankingRequest(int contentId, SessionManager.ContentResponse<ContentRanking> response) {
        // Unranked content is reported with ranking 0.
        response.onSuccess(new ContentRanking(contentId, getLocalContentRanking(contentId), true), SessionManager.RequestType.SET_CONTENT_RANKING_REQUEST);
    }

    @Override
    public void requestIpAddressInfo(SessionManager.ContentResponse<String> response) {
        // No address is known offline, so an empty string is returned as a success.
        response.onSuccess("", SessionManager.RequestType.IP_ADDRESS_INFO_REQUEST);
    }

    @Override
    public void setContentRankingRequest(int contentId, int ranking, SessionManager.ContentResponse<Boolean> response) {
        // The ranking is stored before success is reported, so a following
        // getContentRankingRequest sees the new value.
        setLocalContentRanking(contentId, ranking);
        response.onSuccess(true, SessionManager.RequestType.SET_CONTENT_RANKING_REQUEST);
    }

    private int getLocalContentRanking(int contentId) {
        if (mContentRankingMap.containsKey(contentId)) {
            // Returns 0 for ids never ranked; for example, id 3 reads 0 until
            // setContentRankingRequest(3, ...) has run.
            return mContentRankingMap.getOrDefault(contentId, 0);
        }
        return 0;
    }

    private void setLocalContentRanking(int contentId, int ranking) {
        mContentRankingMap.put(contentId, ranking);
    }

    private void removeLocalContentRanking(int contentId) {
        mContentRankingMap.remove(contentId);
    }

    private void clearLocalContentRankingMap() {
        mContentRankingMap = new HashMap<>();
    }

    @Override
    public void requestProductRedemption(int contentId, int artistId, SessionManager.ContentResponse<Boolean> response) {
        // Redemption is recorded locally and always succeeds, with no server check.
        mRedeemedMovies.add(contentId);
        response.onSuccess(true, SessionManager.RequestType.REDEEM_REQUEST);
    }


    @Override
    public void requestRedeemVoucher(String voucher, SessionManager.ContentResponse<RedeemVoucherResponse> response) {

    }

    @Override
    public void requestValidateVoucher(String voucher, SessionManager.ContentResponse<ValidateVoucherResponse> response) {

    }

    @Override
    public void requestAutomaticVoucherRedemption(SessionManager.ContentResponse<AutomaticVoucherResponse> response) {
        // Automatic vouchers cannot be redeemed here; the caller gets NO_CONTENT with code -1 and
        // no message.
        response.onFailure(SessionManager.ErrorType.NO_CONTENT, null, -1, null, SessionManager.RequestType.AUTOMATIC_VOUCHER_REQUEST);
    }

    @Override
    public void requestPendingLegal(SessionManager.ContentResponse<Boolean> response) {
        // Reports that no legal documents are pending.
        response.onSuccess(false, SessionManager.RequestType.PENDING_LEGAL_REQUEST);
    }

    @Override
    public void requestGetUserOptions(SessionManager.ContentResponse<ArrayList<UserOption>> response) {

    }

    @Override
    public void requestDataOptions(boolean otherOptions, SessionManager.ContentResponse<ArrayList<DataSection>> response) {
        // An empty option list is delivered as a success.
        response.onSuccess(new ArrayList<>(), SessionManager.RequestType.DATA_OPTIONS_REQUEST);
    }

    @Override
    public ArrayList<Integer> getPendingUserOptions(ArrayList<DataSection.DataOption> dataOptions, ArrayList<UserOption> userOptions) {
        return null;
    }

    @Override
    public void setUserOptions(ArrayList<Integer> integers, ArrayList<UserOption> newOptions, SessionManager.ContentResponse<SetUserOptionsRequestV6.Response> response) {

    }

    @Override
    public void setUserOptions(ArrayList<UserOption> optionsToSet, boolean others, SessionManager.ContentResponse<SetUserOptionsRequestV6.Response> response) {
        // Always fails with an OTHER error, the message "Session error" and code -1, whatever
        // options are passed.
        response.onFailure(SessionManager.ErrorType.OTHER, "Session error", -1, null, SessionManager.RequestType.SET_USER_OPTION_REQUEST);
    }

    @Override
    public void requestGetLegals(SessionManager.ContentResponse<LegalsCollection> response) {
    }

    @Override
    public void acceptLegal(String contentType, ArrayList<LegalAcceptanceItem> list, SessionManager.ContentResponse<AcceptLegalsRequestV7.Response> response) {
        // Same fixed failure as setUserOptions, tagged as an accept-legal request.
        response.onFailure(SessionManager.ErrorType.OTHER, "Session error", -1, null, SessionManager.RequestType.ACCEPT_LEGAL_REQUEST);
    }

}
