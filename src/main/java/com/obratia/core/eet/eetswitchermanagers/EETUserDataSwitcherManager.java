/*
 * Routes every user-data operation to one of two delegates, an online EET manager and an offline
 * manager, both built in the constructor from the matching sub-session managers of the session
 * switcher. Reads and server requests go to exactly one delegate, chosen by asking the switcher
 * for its online mode at the moment of each call, so a mode change takes effect on the next call
 * without any extra step. Writes that keep local state (content and download progress, rankings,
 * the local progress map and credits) are sent to both delegates, online first, so both hold the
 * same values whichever mode is active later. Callbacks and return values pass straight through
 * unchanged.
 */
package com.obratia.core.eet.eetswitchermanagers;

import com.obratia.core.SessionManager;
import com.obratia.core.UserDataManager;
import com.obratia.core.data.ContentProgress;
import com.obratia.core.data.DataSection;
import com.obratia.core.data.LegalsCollection;
import com.obratia.core.data.Ownership;
import com.obratia.core.data.PlaybackWindow;
import com.obratia.core.data.RedeemVoucherResponse;
import com.obratia.core.eet.EETUserDataManager;
import com.obratia.core.offline.OfflineUserDataManager;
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

/**
 * Custom implementation of {@link com.obratia.core.UserDataManager}
 */
public class EETUserDataSwitcherManager extends UserDataManager {

    /**
     * Consulted on every routed call through isInOnlineMode(); the result is never cached here, so
     * the mode is always read fresh.
     */
    protected EETSessionSwitcherManager mSessionManager;
    /**
     * Delegate used when the switcher reports online mode, and the first target of every dual
     * write.
     */
    protected EETUserDataManager mEETUserDataManager;
    /**
     * Delegate used when the switcher is offline, and the second target of every dual write.
     */
    protected OfflineUserDataManager mOfflineUserDataManager;

    /**
     * The argument is dereferenced at once to get its EET and offline session managers, so it must
     * not be null; each delegate is bound to one of those sub-sessions from this point on.
     */
    public EETUserDataSwitcherManager(EETSessionSwitcherManager sessionManager) {
        mSessionManager = sessionManager;
        mEETUserDataManager = new EETUserDataManager(mSessionManager.getEETSessionManager());
        mOfflineUserDataManager = new OfflineUserDataManager(mSessionManager.getOfflineSessionManager());
    }

    public EETSessionSwitcherManager getSessionManager() {
        return mSessionManager;
    }

    /**
     * Only changes where the online-mode check is made; the two delegates are not rebuilt, so they
     * stay bound to the sub-sessions of the switcher given to the constructor.
     */
    public void setSessionManager(EETSessionSwitcherManager sessionManager) {
        mSessionManager = sessionManager;
    }

    public EETUserDataManager getEETUserDataManager() {
        return mEETUserDataManager;
    }

    /**
     * No null check: dual-write methods call this delegate in either mode, so a null here fails on
     * the next such write even while offline.
     */
    public void setEETUserDataManager(EETUserDataManager manager) {
        mEETUserDataManager = manager;
    }

    public OfflineUserDataManager getOfflineUserDataManager() {
        return mOfflineUserDataManager;
    }

    /**
     * Same rule as the EET setter: dual writes reach this delegate while online too, so it must
     * stay non-null.
     */
    public void setOfflineUserDataManager(OfflineUserDataManager manager) {
        mOfflineUserDataManager = manager;
    }

    /**
     * Written to both delegates because getLocalContentProgress reads from only the active one;
     * keeping both in step means a value set online is still found after switching offline, and
     * the reverse.
     */
    @Override
    public void setLocalContentProgress(int contentId, long current) {
        mEETUserDataManager.setLocalContentProgress(contentId, current);
        mOfflineUserDataManager.setLocalContentProgress(contentId, current);
    }

    @Override
    public void setContentProgress(int trackPartId, long currentTime, long totalTime, int ownershipId, SetProgressRequestV8.DeviceEvent event, String eventSequenceId, int downloadResourceId, final SessionManager.ContentResponse<Boolean> callback) {
        mEETUserDataManager.setContentProgress(trackPartId, currentTime, totalTime, ownershipId, event, eventSequenceId, downloadResourceId, callback);
        mOfflineUserDataManager.setContentProgress(trackPartId, currentTime, totalTime, ownershipId, event, eventSequenceId, downloadResourceId, callback);
    }

    @Override
    public void setDownloadProgress(SetProgressRequestV8.DeviceEvent event, VideoPlayerDownloader.PlaybackDownloadEntry downloadEntry) {
        mEETUserDataManager.setDownloadProgress(event, downloadEntry);
        mOfflineUserDataManager.setDownloadProgress(event, downloadEntry);
    }

    /**
     * Reads only the active delegate; this is correct across mode switches only because
     * setLocalContentProgress writes to both delegates.
     */
    @Override
    public Long getLocalContentProgress(int contentProgressId) {
        if(mSessionManager.isInOnlineMode()) {
            return mEETUserDataManager.getLocalContentProgress(contentProgressId);
        }

        return mOfflineUserDataManager.getLocalContentProgress(contentProgressId);
    }

    /**
     * Rankings are read from one delegate, while setContentRankingRequest writes to both.
     */
    @Override
    public void getContentRankingRequest(int contentId, final SessionManager.ContentResponse<ContentRanking> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.getContentRankingRequest(contentId, callback);
        } else {
            mOfflineUserDataManager.getContentRankingRequest(contentId, callback);
        }
    }

    /**
     * Routed like the other requests: online goes to the EET delegate, anything else to the
     * offline delegate.
     */
    @Override
    public void requestIpAddressInfo(final SessionManager.ContentResponse<String> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestIpAddressInfo(response);
        } else {
            mOfflineUserDataManager.requestIpAddressInfo(response);
        }
    }

    /**
     * Sent to both delegates with the same callback, so a ranking set in one mode is also present
     * in the other delegate.
     */
    @Override
    public void setContentRankingRequest(int contentId, int contentRanking, final SessionManager.ContentResponse<Boolean> callback) {
        mEETUserDataManager.setContentRankingRequest(contentId, contentRanking, callback);
        mOfflineUserDataManager.setContentRankingRequest(contentId, contentRanking, callback);
    }

    /**
     * Progress for one content item comes from the active delegate only; the list form below
     * follows the same rule.
     */
    @Override
    public void getContentProgress(int contentId, final SessionManager.ContentResponse<ContentProgress> callback) {
        if (mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.getContentProgress(contentId, callback);
        } else {
            mOfflineUserDataManager.getContentProgress(contentId, callback);
        }
    }

    @Override
    public void getContentProgressList(final SessionManager.ContentResponse<ArrayList<Progress>> callback) {
        if (mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.getContentProgressList(callback);
        } else {
            mOfflineUserDataManager.getContentProgressList(callback);
        }
    }

    /**
     * Reports the cache state of the active delegate alone; for example, if the EET delegate has
     * its list cached but the session is offline, the offline delegate's answer is returned.
     */
    @Override
    public boolean isProgressListCached() {
        if (mSessionManager.isInOnlineMode()) {
            return mEETUserDataManager.isProgressListCached();
        } else {
            return mOfflineUserDataManager.isProgressListCached();
        }
    }

    /**
     * Both maps are cleared so that neither delegate keeps progress that the other no longer has.
     */
    @Override
    public void clearLocalProgressMap() {
        mEETUserDataManager.clearLocalProgressMap();
        mOfflineUserDataManager.clearLocalProgressMap();
    }

    /**
     * Routed by mode, with the response passed through unchanged.
     */
    @Override
    public void requestAgeRestriction(final SessionManager.ContentResponse<Integer> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestAgeRestriction(response);
        } else {
            mOfflineUserDataManager.requestAgeRestriction(response);
        }
    }

    /**
     * Two overloads share this name: this one asks for a single content item, the next for a batch
     * of product request bodies; both route by mode in the same way.
     */
    @Override
    public void requestContentOwned(int prefId, int contentId, final SessionManager.ContentResponse<Ownership> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestContentOwned(prefId, contentId, callback);
        } else {
            mOfflineUserDataManager.requestContentOwned(prefId, contentId, callback);
        }
    }

    @Override
    public void requestContentOwned(ArrayList<PostOwnedRequestV6.ProductRequestBody> productRequestBodies, final SessionManager.ContentResponse<ArrayList<Ownership>> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestContentOwned(productRequestBodies, callback);
        } else {
            mOfflineUserDataManager.requestContentOwned(productRequestBodies, callback);
        }
    }

    /**
     * Routed by mode; the delegate alone decides which ownerships count as valid.
     */
    @Override
    public void requestAllValidOwnerships(int contentId, final SessionManager.ContentResponse<ArrayList<Ownership>> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestAllValidOwnerships(contentId, response);
        } else {
            mOfflineUserDataManager.requestAllValidOwnerships(contentId, response);
        }
    }

    /**
     * Like requestContentOwned, one overload handles a single content and chapter and the other a
     * batch of request bodies, each routed by mode.
     */
    @Override
    public void requestPlaybackWindow(int prefId, int contentId, int chapterId, final SessionManager.ContentResponse<PlaybackWindowVideoResponse> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestPlaybackWindow(prefId, contentId, chapterId, callback);
        } else {
            mOfflineUserDataManager.requestPlaybackWindow(prefId, contentId, chapterId, callback);
        }
    }

    @Override
    public void requestPlaybackWindow(ArrayList<PostPlaybackWindowVideoRequestV6.ProductRequestBody> productRequestBodies, final SessionManager.ContentResponse<ArrayList<PlaybackWindow>> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestPlaybackWindow(productRequestBodies, callback);
        } else {
            mOfflineUserDataManager.requestPlaybackWindow(productRequestBodies, callback);
        }
    }

    /**
     * Redemption is routed to one delegate only, so a redemption made offline is not repeated on
     * the online delegate.
     */
    @Override
    public void requestProductRedemption(int prefId, int productId, final SessionManager.ContentResponse<Boolean> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestProductRedemption(prefId, productId, callback);
        } else {
            mOfflineUserDataManager.requestProductRedemption(prefId, productId, callback);
        }
    }

    @Override
    public void requestPurchaseHistory(final SessionManager.ContentResponse<ArrayList<PaymentsPurchaseHistoryV7.PurchaseHistoryItemV7>> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestPurchaseHistory(callback);
        } else {
            mOfflineUserDataManager.requestPurchaseHistory(callback);
        }
    }

    /**
     * Legal texts, pending-legal checks and legal acceptance below all route by mode to one
     * delegate.
     */
    @Override
    public void requestGetLegals(final SessionManager.ContentResponse<LegalsCollection> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestGetLegals(response);
        } else {
            mOfflineUserDataManager.requestGetLegals(response);
        }
    }

    @Override
    public void requestPendingLegal(final SessionManager.ContentResponse<Boolean> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestPendingLegal(callback);
        } else {
            mOfflineUserDataManager.requestPendingLegal(callback);
        }
    }

    /**
     * The reload flag is passed through untouched; any caching it controls is left to the chosen
     * delegate.
     */
    @Override
    public void requestDataOptions(boolean reload, final SessionManager.ContentResponse<ArrayList<DataSection>> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestDataOptions(reload, callback);
        } else {
            mOfflineUserDataManager.requestDataOptions(reload, callback);
        }
    }

    /**
     * Synchronous, unlike its neighbours: the list of ids is returned directly from the delegate
     * picked by the current mode.
     */
    @Override
    public ArrayList<Integer> getPendingUserOptions(ArrayList<DataSection.DataOption> dataOptionList, ArrayList<UserOption> userOptions) {
        if(mSessionManager.isInOnlineMode()) {
            return mEETUserDataManager.getPendingUserOptions(dataOptionList, userOptions);
        } else {
            return mOfflineUserDataManager.getPendingUserOptions(dataOptionList, userOptions);
        }
    }

    /**
     * Routed by mode; the combined check of legals and options is done entirely inside the chosen
     * delegate.
     */
    @Override
    public void checkPendingLegalsAndOptions(SessionManager.ContentResponse<Boolean> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.checkPendingLegalsAndOptions(callback);
        } else {
            mOfflineUserDataManager.checkPendingLegalsAndOptions(callback);
        }
    }

    @Override
    public void requestGetUserOptions(final SessionManager.ContentResponse<ArrayList<UserOption>> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestGetUserOptions(callback);
        } else {
            mOfflineUserDataManager.requestGetUserOptions(callback);
        }

    }

    /**
     * Two overloads: this one takes full option objects plus a flag, the next takes selected ids
     * alongside the full option list; both route by mode without changing their arguments.
     */
    @Override
    public void setUserOptions(ArrayList<UserOption> userOptions,
                               boolean showAllPendingOptions, final SessionManager.ContentResponse<SetUserOptionsRequestV6.Response> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.setUserOptions(userOptions, showAllPendingOptions, response);
        } else {
            mOfflineUserDataManager.setUserOptions(userOptions, showAllPendingOptions, response);
        }
    }

    @Override
    public void setUserOptions(ArrayList<Integer> userOptionIds, ArrayList<UserOption> allUserOptions, final SessionManager.ContentResponse<SetUserOptionsRequestV6.Response> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.setUserOptions(userOptionIds, allUserOptions, response);
        } else {
            mOfflineUserDataManager.setUserOptions(userOptionIds, allUserOptions, response);
        }
    }

    @Override
    public void acceptLegal(String legalId, ArrayList<LegalAcceptanceItem> acceptanceItems,
                            final SessionManager.ContentResponse<AcceptLegalsRequestV7.Response> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.acceptLegal(legalId, acceptanceItems, response);
        } else {
            mOfflineUserDataManager.acceptLegal(legalId, acceptanceItems, response);
        }
    }

    /**
     * The media id and callback go to the active delegate only, so the token comes from whichever
     * side is current when the call is made.
     */
    @Override
    public void requestDRMInfoToken(String mediaId, SessionManager.ContentResponse<DrmInfoToken> callback) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestDRMInfoToken(mediaId, callback);
        } else {
            mOfflineUserDataManager.requestDRMInfoToken(mediaId, callback);
        }
    }

    /**
     * The voucher calls that follow (automatic redemption, validation, credit count and
     * redemption) all route to one delegate by the mode read at call time.
     */
    @Override
    public void requestAutomaticVoucherRedemption(final SessionManager.ContentResponse<AutomaticVoucherResponse> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestAutomaticVoucherRedemption(response);
        } else {
            mOfflineUserDataManager.requestAutomaticVoucherRedemption(response);
        }
    }

    @Override
    public void requestValidateVoucher(String voucherCode, final SessionManager.ContentResponse<ValidateVoucherResponse> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestValidateVoucher(voucherCode, response);
        } else {
            mOfflineUserDataManager.requestValidateVoucher(voucherCode, response);
        }
    }

    @Override
    public void requestCreditsCount(final SessionManager.ContentResponse<CreditsCountResponse> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestCreditsCount(response);
        } else {
            mOfflineUserDataManager.requestCreditsCount(response);
        }
    }

    @Override
    public void requestRedeemVoucher(String voucherCode, final SessionManager.ContentResponse<RedeemVoucherResponse> response) {
        if(mSessionManager.isInOnlineMode()) {
            mEETUserDataManager.requestRedeemVoucher(voucherCode, response);
        } else {
            mOfflineUserDataManager.requestRedeemVoucher(voucherCode, response);
        }
    }

    /**
     * The superclass copy is set first, then both delegates, so this object and the two delegates
     * all hold the same credit count whichever mode reads it later.
     */
    @Override
    public void setCredits(int credits) {
        super.setCredits(credits);
        mEETUserDataManager.setCredits(credits);
        mOfflineUserDataManager.setCredits(credits);
    }
}
