/*
 * Implements the session for offline use. Most account and purchase requests fail with
 * NO_CONNECTION or a response-code error with code 1000, a few succeed with empty or default
 * values, and many never call their callback. The state is small: purchaseWithCode sets the flag
 * that isDownloadAvailable reports and stores the given name in imageKey, and setVerified supplies
 * what validateSession reports. refreshSession and endSession start and stop the inherited
 * configPoller when one is present.
 */
package com.obratia.core.offline;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ApiError;
import com.obratia.core.data.PlayIntegrityResponse;
import com.obratia.core.data.RemoteSettings;
import com.obratia.core.data.RequestStatus;
import com.obratia.core.data.UserSession;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.v6.RefreshSessionRequest;
import com.obratia.networking.requests.v8.EmailVerificationStatusRequest.EmailVerificationStatusResponse;

import java.util.ArrayList;
import java.util.HashMap;

// Session stand-in used while offline: requests either fail with NO_CONNECTION or answer with local defaults.
public class OfflineSessionProvider extends BaseSession {

    /**
     * Nullable; null and false both make validateSession report false, and only setVerified
     * changes it.
     */
    private Boolean verified;
    /**
     * Starts false and is set true only by purchaseWithCode; logout leaves it set.
     */
    protected boolean loggedIn3 = false;


    /**
     * Only the context is stored; configPoller is not created here, so refreshSession and
     * endSession do nothing unless it is set.
     */
    public OfflineSessionProvider(Context context) {
        this.context = context;
    }


    @Override
    public void requestByKey(@NonNull String id, @NonNull Callback<ApiError> callback) {
        // Fails with the "No connection" message and code -1 for any id.
        callback.onError(ErrorType.NO_CONNECTION, "No connection", -1, null, RequestKind.EMAIL_INFO_REQUEST);
    }

    /**
     * Never calls the listener.
     */
    @Override
    public void fetchPagedList(int start, int count, BaseSession.Callback<ListingResult> listener) {

    }

    /**
     * Never calls the observer.
     */
    @Override
    public void checkFeature(Callback<Boolean> observer) {

    }


    @Override
    public void requestEntitlement(@NonNull String parameters,
                                   @NonNull String aspectRatio,
                                   @NonNull Callback<PlayIntegrityResponse> callback) {

    }

    @Override
    public void requestDeviceId(Context context, Callback<String> callback) {

    }

    @Override
    public void loadAccountInfo(Callback<ContentDetails> callback) {
        callback.onError(ErrorType.NO_CONNECTION, "No connection", -1, null, RequestKind.PRESIGN_LOGIN);

    }

    @Override
    public void loadSettings(Callback<RefreshSessionRequest.RefreshSessionResponse> callback) {

    }

    @Override
    public void loadProfile(Callback<RemoteSettings> listener) {
        // Succeeds with RemoteSettings built from null.
        listener.onSuccess(new RemoteSettings(null), RequestKind.REMOTE_CONFIG_REQUEST);

    }

    @Override
    public void loadToken(Callback<String> callback) {
        // Succeeds with the same fixed string on every call, tagged SIGN_IN_CODE_REQUEST.
        callback.onSuccess("123456789", RequestKind.SIGN_IN_CODE_REQUEST);
    }

    @Override
    public void requestLocation(Callback<LocationInfo> callback) {

    }

    @Override
    public void fetchSubscriptionInfo(String productId, Callback<Response> callback) {
        // Fails with code 1000, tagged FORGOT_PASSWORD_REQUEST, for any product id.
        callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", 1000, null, RequestKind.FORGOT_PASSWORD_REQUEST);
    }

    @Override
    public void setQualityLevel(int qualityLevel) {

    }


    @Override
    public ArrayList<String> getSuggestions(boolean performLookup) {
        // Returns null rather than a list, so callers must handle null; getHistory does the same.
        return null;
    }

    @Override
    public void fetchAccessTypes(String id, BaseSession.Callback<ArrayList<BaseSession.AccessType>> callback) {
        // Succeeds with a null list, so callers must handle null.
        callback.onSuccess(null, RequestKind.RESUME_SESSION_REQUEST);

    }

    @Override
    public ArrayList<String> getHistory() {
        return null;
    }


    @Override
    public void logout(@Nullable Callback<Void> callback) {

    }

    @Override
    public void refreshSession() {
        // The null check is needed because no poller is created by this class.
        if (configPoller != null) {
            this.configPoller.start();
        }
    }

    @Override
    public void resetSession() {

    }

    @Override
    public void stopPlayback(){}

    @Override
    public void endSession() {
        // Mirrors refreshSession, stopping the poller only when one is present.
        if (configPoller != null){
            configPoller.stop();
        }
    }

    @Override
    public void loadUserInfo(Callback callback) {
        // Takes a raw Callback and skips a null one; otherwise it passes a new UserSession with an
        // empty access token, tagged INITIALIZE.
        if (callback != null) {
            UserSession userSession = new UserSession();
            userSession.setAccessToken("");
            callback.onSuccess(userSession, RequestKind.INITIALIZE);
        }
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    @Override
    public void fetchPlaybackOptions(@NonNull Callback<EmailVerificationStatusResponse> callback) {
        // Always reports verified with an empty string, independent of the verified field.
        callback.onSuccess(new EmailVerificationStatusResponse("", true), RequestKind.EMAIL_VERIFICATION_IS_VERIFIED);
    }

    @Override
    public void login(@NonNull String first, @NonNull String last, @NonNull Callback<ContentDetails> callback) {
        callback.onError(ErrorType.NO_CONNECTION, "No connection", -1, null, RequestKind.MDCIM_LOGIN_STATUS);
    }

    @Override
    public boolean isDownloadAvailable() {
        // False until purchaseWithCode has run on this instance.
        return this.loggedIn3;
    }

    @Override
    public void refreshToken(boolean forced, Callback<String> listener) {

    }

    @Override
    public void purchase(String entry, String duration, String flavor, Callback<Response> callback) {
        // The same error as fetchSubscriptionInfo, but tagged CHANGE_TEMP_PASSWORD.
        callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error", 1000, null, RequestKind.CHANGE_TEMP_PASSWORD);
    }

    @Override
    public void register(@NonNull String id, @NonNull String title, @NonNull Callback<String> listener) {

    }

    @Override
    public void fetchMetadata(@NonNull String accountId, @NonNull Callback<RequestStatus> callback) {

    }

    @Override
    public void fetchDetails(@NonNull String folderId,
                             @NonNull Callback<RequestStatus> callback) {
        callback.onError(ErrorType.NO_CONNECTION, "No connection", -1, null, RequestKind.MDCIM_LOGIN_STATUS);
    }

    @Override
    public void checkEligibility(@NonNull Callback<Boolean> callback) {
        callback.onSuccess(true, RequestKind.EMAIL_INFO_REQUEST);
    }

    @Override
    public void purchaseWithCode(NetworkConstants.LoginMethod mediaTitle, @Nullable String collectionId, @Nullable String name, @Nullable String mediaIdentifier, Callback mediaKind) {
        // State is set before the callback runs, so the callback already sees isDownloadAvailable
        // return true; a null callback is allowed, and success carries a null value.
        this.imageKey = name;
        this.loggedIn3 = true;
        if (mediaKind != null) {
            mediaKind.onSuccess(null, RequestKind.LOG_IN_REQUEST);
        }
    }

    @Override
    public void redeemCode(String type, Callback<ContentDetails> callback) {

    }

    @Override
    public void startStream(NetworkConstants.UserType subscription, @Nullable String collectionId, String mediaKind, String quality, String audioId, int captionTrack, int codec, Callback<PurchaseResult> listener) {

    }

    @Override
    public void validateSession(Callback<Boolean> callback) {
        // The null check keeps unboxing from failing. Example: before any setVerified call this
        // reports false; after setVerified(true) it reports true.
        callback.onSuccess(verified != null && verified, RequestKind.ACCOUNT_INFO_REQUEST);
    }

    @Override
    public void loadAccessTypes(Callback<ArrayList<AccessType>> callback) {

    }

    @Override
    public void requestApiKey(Callback<UserSession> callback) {
        // Succeeds with a new default UserSession.
        callback.onSuccess(new UserSession(), RequestKind.API_KEY_REQUEST);
    }

    @Override
    public void fetchImageUrl(int quality, Callback<String> callback) {

    }

    @Override
    public void fetchThumbnail(int dataLength, Callback<String> callback) {

    }

    @Override
    public boolean isSettingsAvailable() {
        // Always false.
        return false;
    }

    @Override
    public void checkAccessType(AccessType accessType, Callback<Boolean> callback) {

    }

    @Override
    public void loadAccessLevels(Callback<HashMap<AccessType, Integer>> callback) {

    }

    @Override
    public void loadAccountId(@NonNull Callback<String> callback) {
        // Succeeds with an empty string for the account id.
        callback.onSuccess("", RequestKind.EMAIL_ADDRESS_INFO_REQUEST);
    }
}
