/*
 * Declares the account-level operations a session can perform and keeps one piece of local state,
 * a credit count. Every operation is abstract and asynchronous: a subclass issues the request and
 * reports the result through a SessionManager.ContentResponse callback. The nested response
 * classes wrap network response objects so callers do not depend on networking types. Some of them
 * copy the fields they need when constructed; PlaybackWindowVideoResponse instead forwards each
 * read to the object it wraps. This class never writes the result of requestCreditsCount into
 * mCredits, so keeping the two in step is up to subclasses or callers.
 */
package com.obratia.core;

import com.obratia.core.data.ContentProgress;
import com.obratia.core.data.DataSection;
import com.obratia.core.data.LegalsCollection;
import com.obratia.core.data.Ownership;
import com.obratia.core.data.PlaybackWindow;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.data.RankingResponse;
import com.obratia.networking.data.v6.Progress;
import com.obratia.networking.data.v6.UserOption;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.requests.v6.CreditsRequest;
import com.obratia.networking.requests.v6.DrmInfoTokenRequest;
import com.obratia.networking.requests.v6.PlaybackWindowVideoRequest;
import com.obratia.networking.requests.v6.PostProductsRequest;
import com.obratia.networking.requests.v6.PostPlaybackWindowRequest;
import com.obratia.networking.requests.v6.SetUserOptionsRequestV6;
import com.obratia.networking.requests.v6.ValidateVoucherRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;
import com.obratia.networking.requests.v7.AutomaticVoucherRedemptionRequest;
import com.obratia.networking.requests.v7.PurchaseHistoryRequest;
import com.obratia.networking.requests.v9.RedeemVoucherRequest.RedeemVoucherResponse;
import com.obratia.networking.requests.v8.AutomaticVoucherRedemptionRequestV8;
import com.obratia.networking.requests.v8.SetProgressRequestV8;

import java.util.ArrayList;

/**
 * Has no constructor of its own, so mCredits starts at 0 in every instance until setCredits is
 * called.
 */
public abstract class UserDataManager {

    public static final int DEFAULT_RESPONSE_CODE = -1;
    public static final int NETWORK_DEFAULT_ERROR = 0;

    ///////////////////////////////////////////////////////////////////////////
    // Local members /////////////////////////////////////////////////////////

    protected int mCredits;

    /**
     * Stores the value as given, with no range check, so zero and negative counts are kept
     * unchanged.
     */
    public void setCredits(int credits) {
        this.mCredits = credits;
    }

    /**
     * Returns the last value passed to setCredits, or 0 if it has never been called.
     */
    public int getCredits() {
        return mCredits;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data structures ///////////////////////////////////////////////////////

    public static class PlaybackWindowVideoResponse {
        /**
         * Package-private so code in the same package can reach the raw response. Every getter
         * below dereferences it.
         */
        PlaybackWindowVideoRequest.PlaybackWindowVideoResponse mNetworkResponse;

        /**
         * Keeps only the reference and reads nothing from it. A null response is therefore
         * accepted here and fails only when a getter is first called.
         */
        public PlaybackWindowVideoResponse(PlaybackWindowVideoRequest.PlaybackWindowVideoResponse response) {
            mNetworkResponse = response;
        }

        /**
         * This and the getters below read the wrapped response at call time rather than from a
         * snapshot. If the wrapped object changes later, these values change with it.
         */
        public int getOwnershipExpiryDays() {
            return mNetworkResponse.getOwnershipExpiryDays();
        }

        public int getOwnershipExpiryHoursAfterFirstStart() {
            return mNetworkResponse.getOwnershipExpiryHoursAfterFirstStart();
        }

        public int getOwnershipExpiryHoursRemaining() {
            return mNetworkResponse.getOwnershipExpiryHoursRemaining();
        }

        public int getOwnershipExpiryMinutesRemaining() {
            return mNetworkResponse.getOwnershipExpiryMinutesRemaining();
        }

        public String getFirstPlayed() {
            return mNetworkResponse.getFirstPlayed();
        }

        public String getUtcExpiryDate() {
            return mNetworkResponse.getUtcExpiryDate();
        }
    }

    /**
     * Unlike the playback wrapper, this reads the count once in the constructor. Later changes to
     * the network response are not seen, and a null response fails at construction.
     */
    public static class CreditsCountResponse {
        int creditsCount;

        public CreditsCountResponse(CreditsRequest.CreditsResponse response) {
            creditsCount = response.getCreditsAvailable();
        }

        public int getCreditsCount() {
            return creditsCount;
        }
    }

    public static class DrmInfoToken {
        /**
         * The empty-string initializers run before either constructor body, and both constructors
         * then overwrite both fields. A null token or expiry date from the source is therefore
         * stored as null, not as "".
         */
        String mToken = "";
        String mExpiryDate = "";

        public DrmInfoToken(DrmInfoTokenRequest.DrmInfoTokenResponse networkResponse) {
            mToken = networkResponse.getToken();
            mExpiryDate = networkResponse.getExpiryDate();
        }

        /**
         * Builds a token from plain strings without a network response, for example when the
         * values come from somewhere other than a fresh DrmInfoTokenRequest.
         */
        public DrmInfoToken(String token, String expiryDate) {
            mToken = token;
            mExpiryDate = expiryDate;
        }

        public String getToken() {
            return mToken;
        }

        public String getExpiryDate() {
            return mExpiryDate;
        }

    }

    public static class ValidateVoucherResponse {
        private boolean mIsValid;
        private int mNumberOfCredits;
        private int mAccessLevel;
        private boolean mAccountUpgrade;
        private int mSubscriptionPeriod;
        private String mSubscriptionUnit;

        /**
         * Copies all six fields eagerly, so the result stays fixed even if the network object is
         * reused. A null argument throws here.
         */
        public ValidateVoucherResponse(ValidateVoucherRequest.ValidateVoucherResponse validateVoucherResponse) {
            this.mIsValid = validateVoucherResponse.isValid();
            this.mNumberOfCredits = validateVoucherResponse.getNumberOfCredits();
            this.mAccessLevel = validateVoucherResponse.getAccessLevel();
            this.mAccountUpgrade = validateVoucherResponse.isAccountUpgrade();
            this.mSubscriptionPeriod = validateVoucherResponse.getSubscriptionPeriod();
            this.mSubscriptionUnit = validateVoucherResponse.getSubscriptionUnit();
        }

        public boolean isValid() {
            return mIsValid;
        }

        public int getNumberOfCredits() {
            return mNumberOfCredits;
        }

        public int getAccessLevel() {
            return mAccessLevel;
        }

        public boolean isAccountUpgrade() {
            return mAccountUpgrade;
        }

        public int getSubscriptionPeriod() {
            return mSubscriptionPeriod;
        }

        public String getSubscriptionUnit() {
            return mSubscriptionUnit;
        }
    }

    public static class AutomaticVoucherResponse {
        private String mVoucherCode;
        private int mCredits;
        private int mSubscriptionPeriods;
        private String mSubscriptionUnit;

        /**
         * This constructor and the next read the same four getters from two unrelated response
         * types. Callers get one type whichever request version produced the data.
         */
        public AutomaticVoucherResponse(AutomaticVoucherRedemptionRequestV8.Response networkResponse) {
            mVoucherCode = networkResponse.getCode();
            mCredits = networkResponse.getCredits();
            mSubscriptionPeriods = networkResponse.getSubscriptionPeriods();
            mSubscriptionUnit = networkResponse.getSubscriptionUnit();
        }

        public AutomaticVoucherResponse(AutomaticVoucherRedemptionRequest.Response networkResponse) {
            mVoucherCode = networkResponse.getCode();
            mCredits = networkResponse.getCredits();
            mSubscriptionPeriods = networkResponse.getSubscriptionPeriods();
            mSubscriptionUnit = networkResponse.getSubscriptionUnit();
        }

        public String getVoucherCode() {
            return mVoucherCode;
        }

        public int getCredits() {
            return mCredits;
        }

        public int getSubscriptionPeriods() {
            return mSubscriptionPeriods;
        }

        public String getSubscriptionUnit() {
            return mSubscriptionUnit;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Related to Profile ////////////////////////////////////////////////////

    public abstract void requestCreditsCount(SessionManager.ContentResponse<CreditsCountResponse> callback);

    /**
     * Single-product form; the overload below checks many products in one call and returns one
     * Ownership per result in a list.
     */
    public abstract void requestContentOwned(int contentId, int productId, SessionManager.ContentResponse<Ownership> callback);

    public abstract void requestContentOwned(ArrayList<PostProductsRequest.ProductRequestBody> productRequestBodies, SessionManager.ContentResponse<ArrayList<Ownership>> callback);

    /**
     * Async request to get All available Ownerships from user.
     */
    public abstract void requestAllValidOwnerships(final int contentId, SessionManager.ContentResponse<ArrayList<Ownership>> callback);


    /**
     * Takes a periodIndex in addition to the content and product ids. The list overload returns
     * the richer PlaybackWindow type instead of the wrapper defined above.
     */
    public abstract void requestPlaybackWindow(int contentId, int productId, int periodIndex, SessionManager.ContentResponse<PlaybackWindowVideoResponse> callback);

    public abstract void requestPlaybackWindow(ArrayList<PostPlaybackWindowRequest.PlaybackProductRequestBody> productRequestBodies, SessionManager.ContentResponse<ArrayList<PlaybackWindow>> callback);

    public abstract void requestGetUserOptions(SessionManager.ContentResponse<ArrayList<UserOption>> callback);

    /**
     * The highlights flag is passed through here and to the first setUserOptions overload, so both
     * calls accept the same option selector.
     */
    public abstract void requestDataOptions(boolean highlights, SessionManager.ContentResponse<ArrayList<DataSection>> callback);

    public abstract void requestDRMInfoToken(String territory, SessionManager.ContentResponse<DrmInfoToken> callback);

    /**
     * Named ranking values. The liked and disliked states are 1 and 0, while the two negative
     * values sit outside that pair.
     */
    public static final int CONTENT_DISLIKED = 0;
    public static final int CONTENT_LIKED = 1;
    public static final int CONTENT_UNRANKED = -1;
    public static final int CONTENT_NO_CACHE = -2;

    public abstract void getContentProgressList(SessionManager.ContentResponse<ArrayList<Progress>> callback);

    public abstract void getContentRankingRequest(int productId, SessionManager.ContentResponse<RankingResponse> callback);

    /**
     * The ranking argument is a plain int, so nothing here restricts it to the constants above.
     */
    public abstract void setContentRankingRequest(int ranking, int productId, SessionManager.ContentResponse<Boolean> callback);

    public abstract void requestPurchaseHistory(SessionManager.ContentResponse<ArrayList<PurchaseHistoryRequest.Purchase2>> callback);

    public abstract void setUserOptions(ArrayList<UserOption> userOptionsList, boolean highlights,
                                        SessionManager.ContentResponse<SetUserOptionsRequestV6.Response> callback);

    public abstract void checkPendingLegalsAndOptions(SessionManager.ContentResponse<Boolean> callback);

    public abstract void requestIpAddressInfo(SessionManager.ContentResponse<String> callback);

    public abstract void requestAgeRestriction(SessionManager.ContentResponse<Integer> callback);

    /**
     * Reports playback progress to the server together with a device event, an auto-delete timer,
     * a status and a playlist id. The outcome is delivered as a Boolean through the callback.
     */
    public abstract void setContentProgress(final int productId, final long progressSeconds, final long autoDeleteTimer, final int currentstatus,
                                            final SetProgressRequestV8.DeviceEvent deviceEvent, final String eventProperties, final int playlistId,
                                            SessionManager.ContentResponse<Boolean> callback);

    /**
     * Together with the next three methods, this makes up a synchronous local progress store,
     * separate from the asynchronous setContentProgress and getContentProgress.
     * clearLocalProgressMap empties that store, and isProgressListCached reports on the cached
     * list.
     */
    public abstract void setLocalContentProgress(int productId, long progressSeconds);

    public abstract Long getLocalContentProgress(int productId);

    public abstract void clearLocalProgressMap();

    public abstract boolean isProgressListCached();

    public abstract void getContentProgress(final int productId, SessionManager.ContentResponse<ContentProgress> callback);
    
    public abstract void requestPendingLegal(SessionManager.ContentResponse<Boolean> callback);
    
    public abstract void requestGetLegals(SessionManager.ContentResponse<LegalsCollection> callback);
    
    public abstract void acceptLegal(final String legalId, final ArrayList<LegalAcceptance> acceptedLoggingParamsList, SessionManager.ContentResponse<AcceptLegalsRequest.AcceptLegalsResponse> callback);
    
    /**
     * Returns Integers, the same element type as the pendingIndexes argument of the second
     * setUserOptions overload. Its result can be passed straight into that call.
     */
    public abstract ArrayList<Integer> getPendingUserOptions(ArrayList<DataSection.DataOption> dataOptions,
                                                             ArrayList<UserOption> userOptions);

    public abstract void requestProductRedemption(final int productId, final int maxQuantity, SessionManager.ContentResponse<Boolean> callback);

    /**
     * Has no callback, unlike setContentProgress, so callers get no completion or failure signal
     * from this method.
     */
    public abstract void setDownloadProgress(SetProgressRequestV8.DeviceEvent deviceEvent, VideoPlayerDownloader.DownloadEntry playbackDownloadEntry);

    /**
     * Overload that takes the pending indexes and the full option list rather than the highlights
     * flag. Both overloads report through the same SetUserOptionsRequestV6.Response type.
     */
    public abstract void setUserOptions(ArrayList<Integer> pendingIndexes, ArrayList<UserOption> userOptionsList, SessionManager.ContentResponse<SetUserOptionsRequestV6.Response> callback);

    ///////////////////////////////////////////////////////////////////////////
    // Related to Vouchers ///////////////////////////////////////////////////

    public abstract void requestRedeemVoucher(String voucherCode, final SessionManager.ContentResponse<RedeemVoucherResponse> callback);

    /**
     * Validation returns details such as credits, access level and subscription period.
     * Redemption, the method above, returns the networking layer's own RedeemVoucherResponse type
     * unwrapped.
     */
    public abstract void requestValidateVoucher(String voucherCode, final SessionManager.ContentResponse<ValidateVoucherResponse> callback);

    /**
     * Takes no voucher code. The code is returned in AutomaticVoucherResponse.getVoucherCode along
     * with the credits and subscription details granted.
     */
    public abstract void requestAutomaticVoucherRedemption(SessionManager.ContentResponse<AutomaticVoucherResponse> callback);

}
