/*
 * Routes session operations between the inherited online session logic and an
 * OfflineSessionProvider, choosing at each call from isSubscriptionActive(). Request and query
 * methods call super when that check is true and the offline provider otherwise. Most setters
 * write to both instead, so the offline provider already holds matching state whenever routing
 * moves to it. The constructor also subscribes to NetworkManager download progress, which drives
 * the ready flag and the eventLogger notifications. isOffline treats the base manager's flag as
 * the source of truth and pushes it to the offline provider when the two differ.
 */
package com.obratia.core.eet.eetswitchermanagers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession.AccessType;
import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ContentDetails;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.ListingResult;
import com.obratia.core.BaseSession.LocationInfo;
import com.obratia.core.BaseSession.PurchaseResult;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository;
import com.obratia.core.data.ApiError;
import com.obratia.core.data.RemoteSettings;
import com.obratia.core.data.UserSession;
import com.obratia.core.legal.SessionManager;
import com.obratia.core.legal.UserDataService;
import com.obratia.core.offline.OfflineDownloadProvider;
import com.obratia.core.offline.OfflineSessionProvider;
import com.obratia.networking.DownloadListener;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkConstants.LoginMethod;
import com.obratia.networking.NetworkConstants.UserType;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.v6.RefreshSessionRequest;

import java.util.ArrayList;

/**
 * A manager so that Users don't have to worry about which session provider to use.
 */
public class OfflineSwitcherManager extends SessionManager
{
    /**
     * Tag built from the simple class name; the download listener reads it through getLogTag.
     */
    private final String logTag = OfflineSwitcherManager.class.getSimpleName();
    /**
     * Offline counterpart that receives every mirrored setter and every routed call made while
     * isSubscriptionActive() is false; setOfflineManager can replace it.
     */
    protected OfflineSessionProvider offlineManager;
    /**
     * Key passed at construction; in this class it is only stored and returned through
     * getOfflineKey and setOfflineKey.
     */
    protected String offlineKey;

    /**
     * super runs before offlineManager is assigned, and the provider is then built from the
     * context alone; user name, email and the other arguments reach it only through later calls to
     * the mirrored setters.
     */
    public OfflineSwitcherManager(Context context, String userName, String email, @Nullable String countryCode, String language, @Nullable String contentId, String platform, boolean contentMode, BaseRequest.Environment environment, ArrayList<String> configurations, String key, String password, String offlineKey)
    {
        super(context, userName, email, countryCode, language, contentId, platform, contentMode, environment, configurations, key, password);
        this.offlineManager = new OfflineSessionProvider(context);
        this.offlineKey = offlineKey;

        // The listener reads trial, ready and eventLogger from the enclosing manager at each
        // event, so changes made to them later still take effect.
        NetworkManager.getInstance().addListener(new DownloadListener()
        {
            // Records whether onStateChanged(true) was already sent for the current download; it
            // blocks repeat true notifications, and false ones after completion was reported,
            // until onComplete clears it.
            boolean reported = false;

            @Override
            public void onProgress(int progress, int total)
            {
                // In trial mode, progress events change neither the ready flag nor the event
                // logger; they are only logged.
                if (trial)
                {
                    Logger2.logDebug(getLogTag(OfflineSwitcherManager.this), "Ignored request timeout: Offline Demo");
                }
                else
                {
                    // Reaching or passing total counts as finished, so a total of 0 with progress
                    // 0 also lands here.
                    if (progress >= total)
                    {
                        // The flag is captured before setReady so the return below can tell a
                        // first completion from a repeated one.
                        boolean previouslyReported = reported;
                        setReady(true);

                        // On a repeated completion, or with no logger, setReady(true) has already
                        // run, so returning skips only the notification and the final setReady.
                        if (previouslyReported || OfflineSwitcherManager.this.eventLogger == null)
                        {
                            return;
                        }
                        else
                        {
                            OfflineSwitcherManager.this.eventLogger.onStateChanged(true);
                            reported = true;
                        }
                    }
                    else if (!reported && OfflineSwitcherManager.this.eventLogger != null)
                    {
                        // While progress is below total and nothing has been reported,
                        // onStateChanged(false) is sent on every progress event, not just the
                        // first.
                        OfflineSwitcherManager.this.eventLogger.onStateChanged(false);
                    }

                    // Worked example with total 10: progress 4 sets ready false and sends false;
                    // progress 10 sets ready true and sends onStateChanged(true) once; a second 10
                    // keeps ready true and sends nothing.
                    setReady(progress >= total);
                }
            }

            @Override
            public void onComplete()
            {
                // Completion clears the reported flag so the next download can notify again.
                reported = false;
                // ready is read before it is cleared, so onReadyChanged(true) is sent only if
                // ready was true when the download completed.
                if (ready && OfflineSwitcherManager.this.eventLogger != null)
                {
                    OfflineSwitcherManager.this.eventLogger.onReadyChanged(true);
                }
                // setReady(false) ends every onComplete, whatever progress was seen.
                setReady(false);
            }
        });
    }

    /**
     * Static accessor that lets the anonymous listener read this instance's tag.
     */
    static String getLogTag(OfflineSwitcherManager offlineSwitcherManager)
    {
        return offlineSwitcherManager.logTag;
    }

    @Override
    public void requestByKey(@NonNull String cacheKey, @NonNull Callback<ApiError> callback)
    {
        // Routing pattern shared by the request methods below: isSubscriptionActive() is evaluated
        // at each call, so two calls in a row can reach different providers if trial or premium
        // state changes between them.
        if (isSubscriptionActive())
        {
            super.requestByKey(cacheKey, callback);
        }
        else
        {
            offlineManager.requestByKey(cacheKey, callback);
        }
    }

    @Override
    public void fetchPagedList(int startIndex, int pageSize, Callback<ListingResult> callback)
    {
        if (isSubscriptionActive())
        {
            super.fetchPagedList(startIndex, pageSize, callback);
        }
        else
        {
            offlineManager.fetchPagedList(startIndex, pageSize, callback);
        }
    }

    @Override
    public void setLanguage(String language)
    {
        // Setter pattern repeated below: the base manager is updated first, then the same value is
        // copied to the offline provider so both hold matching state when routing switches.
        super.setLanguage(language);
        offlineManager.setLanguage(language);
    }

    @Override
    public void checkFeature(Callback<Boolean> callback)
    {
        if (isSubscriptionActive())
        {
            super.checkFeature(callback);
        }
        else
        {
            offlineManager.checkFeature(callback);
        }
    }

    @Override
    public void setUsername(String username)
    {
        super.setUsername(username);
        offlineManager.setUsername(username);
    }

    @Override
    public void setProfile(RemoteSettings profile)
    {
        super.setProfile(profile);
        offlineManager.setProfile(profile);
    }

    @Override
    public void loadSettings(Callback<RefreshSessionRequest.RefreshSessionResponse> callback)
    {
        if (isSubscriptionActive())
        {
            super.loadSettings(callback);
        }
        else
        {
            offlineManager.loadSettings(callback);
        }
    }

    @Override
    public void setEmail(String email)
    {
        super.setEmail(email);
        offlineManager.setEmail(email);
    }

    public String getOfflineKey()
    {
        return offlineKey;
    }

    @Override
    public void loadProfile(Callback<RemoteSettings> callback)
    {
        if (isSubscriptionActive())
        {
            super.loadProfile(callback);
        }
        else
        {
            offlineManager.loadProfile(callback);
        }
    }

    @Override
    public void setUserId(String userId)
    {
        super.setUserId(userId);
        offlineManager.setUserId(userId);
    }

    /**
     * Returns this same object typed as SessionManager; calls on the result still dispatch to the
     * overrides in this class.
     */
    public SessionManager asBaseManager()
    {
        return this;
    }

    @Override
    public void loadToken(Callback<String> callback)
    {
        if (isSubscriptionActive())
        {
            super.loadToken(callback);
        }
        else
        {
            offlineManager.loadToken(callback);
        }
    }

    @Override
    public void setCountryCode(String countryCode)
    {
        super.setCountryCode(countryCode);
        this.offlineManager.setCountryCode(countryCode);
    }

    public OfflineSessionProvider getOfflineManager()
    {
        return offlineManager;
    }

    @Override
    public void requestLocation(Callback<LocationInfo> callback)
    {
        if (isSubscriptionActive())
        {
            super.requestLocation(callback);
        }
        else
        {
            offlineManager.requestLocation(callback);
        }
    }

    @Override
    public void setStatusCode(int statusCode)
    {
        super.setStatusCode(statusCode);
        this.offlineManager.setStatusCode(statusCode);
    }

    public void setOfflineKey(String offlineKey)
    {
        this.offlineKey = offlineKey;
    }

    @Override
    public void fetchSubscriptionInfo(String accessToken, Callback<Response> callback)
    {
        if (isSubscriptionActive())
        {
            super.fetchSubscriptionInfo(accessToken, callback);
        }
        else
        {
            offlineManager.fetchSubscriptionInfo(accessToken, callback);
        }
    }

    /**
     * Only the reference is replaced; values mirrored into the old provider are not copied, so a
     * new provider sees only setter calls made after this.
     */
    public void setOfflineManager(OfflineSessionProvider offlineManager)
    {
        this.offlineManager = offlineManager;
    }

    @Override
    public void setPlayer(DataRepository dataSource)
    {
        // Order of checks matters: SwitchingDataSource is tested first, so an object that would
        // also match a later check is handled by this branch.
        if (dataSource instanceof SwitchingDataSource)
        {
            SwitchingDataSource switchingDataSource = (SwitchingDataSource) dataSource;
            // The base manager gets the whole switching source, while the offline provider gets
            // only the part returned by getOfflineManager().
            super.setPlayer(dataSource);
            offlineManager.setPlayer(switchingDataSource.getOfflineManager());
        }
        else if (dataSource instanceof OfflineDownloadProvider)
        {
            // Offline-only sources skip the base manager, and UserDataService sources below skip
            // the offline provider.
            offlineManager.setPlayer(dataSource);
        }
        else if (dataSource instanceof UserDataService)
        {
            super.setPlayer(dataSource);
        }
        else
        {
            // Any other type is only logged; neither manager's player is changed.
            Logger2.logError(logTag, "Manager type being set not recognized");
        }
    }

    @Override
    public ArrayList<String> getSuggestions(boolean includeCurrentUser)
    {
        if (isSubscriptionActive())
        {
            return (super.getSuggestions(includeCurrentUser));
        }
        else
        {
            return offlineManager.getSuggestions(includeCurrentUser);
        }
    }

    @Override
    public void fetchAccessTypes(String masterCard, Callback<ArrayList<AccessType>> callback)
    {
        if (isSubscriptionActive())
        {
            super.fetchAccessTypes(masterCard, callback);
        }
        else
        {
            offlineManager.fetchAccessTypes(masterCard, callback);
        }
    }

    @Override
    public void setLocationKey(String locationKey)
    {
        super.setLocationKey(locationKey);
        offlineManager.setLocationKey(locationKey);
    }

    @Override
    public ArrayList<String> getHistory()
    {
        if (isSubscriptionActive())
        {
            return super.getHistory();
        }
        else
        {
            return offlineManager.getHistory();
        }
    }

    @Override
    public void refreshSession()
    {
        if (isSubscriptionActive())
        {
            super.refreshSession();
        }
        else
        {
            offlineManager.refreshSession();
        }
    }

    @Override
    public DataRepository getPlayer()
    {
        if (isSubscriptionActive())
        {
            return super.getPlayer();
        }
        else
        {
            // Returns the offline provider's player, which setPlayer sets only for
            // SwitchingDataSource or OfflineDownloadProvider inputs.
            return this.offlineManager.getPlayer();
        }
    }

    @Override
    public void setContentId(String contentId)
    {
        super.setContentId(contentId);
        offlineManager.setContentId(contentId);
    }

    @Override
    public String getDeviceKey()
    {
        return isSubscriptionActive() ? super.getDeviceKey() : getOfflineManager().getDeviceKey();
    }

    @Override
    public void endSession()
    {
        if (isSubscriptionActive())
        {
            super.endSession();
        }
        else
        {
            offlineManager.endSession();
        }
    }

    @Override
    public void loadUserInfo(Callback callback)
    {
        // The caller's callback goes only to the base call; the offline provider receives null, so
        // no result from the offline side reaches the caller.
        super.loadUserInfo(callback);
        offlineManager.loadUserInfo(null);
    }

    @Override
    public void setTotalPages(int totalPages)
    {
        super.setTotalPages(totalPages);
        offlineManager.setTotalPages(totalPages);
    }

    @Override
    public void setPageIndex(int pageIndex)
    {
        super.setPageIndex(pageIndex);
        offlineManager.setPageIndex(pageIndex);
    }

    @Override
    public void setContext(Context context)
    {
        super.setContext(context);
        offlineManager.setContext(context);
    }

    @Override
    public void setLastError(String lastError)
    {
        super.setLastError(lastError);
        offlineManager.setLastError(lastError);
    }

    @Override
    public boolean isEmailVerified()
    {
        return super.isEmailVerified();
    }

    @Override
    public void setPlaybackPosition(int playbackPosition)
    {
        super.setPlaybackPosition(playbackPosition);
        offlineManager.setPlaybackPosition(playbackPosition);
    }

    @Override
    public boolean isSubscriptionActive()
    {
        // Online only when not in trial and either not premium or premium with the base check
        // passing. Example: trial true gives false in every case; trial false and premium false
        // gives true without consulting super; trial false and premium true returns super's
        // result.
        return !this.trial && (!this.premium || super.isSubscriptionActive());
    }

    @Override
    public void setRetryCount(int retryCount)
    {
        super.setRetryCount(retryCount);
        offlineManager.setRetryCount(retryCount);
    }

    @Override
    public void reportProgress(int progress)
    {
        // Progress reaches both providers regardless of routing, unlike the request methods, which
        // reach only one.
        super.reportProgress(progress);
        offlineManager.reportProgress(progress);
    }

    @Override
    public void setAuthToken(String authToken)
    {
        super.setAuthToken(authToken);
        offlineManager.setAuthToken(authToken);
    }

    @Override
    public void refreshToken(boolean forcePriority, Callback<String> callback)
    {
        if (isSubscriptionActive())
        {
            super.refreshToken(forcePriority, callback);
        }
        else
        {
            offlineManager.refreshToken(forcePriority, callback);
        }
    }

    @Override
    public void purchase(String itemKey, String environment, String demoKey, Callback<Response> callback)
    {
        if (isSubscriptionActive())
        {
            super.purchase(itemKey, environment, demoKey, callback);
        }
        else
        {
            offlineManager.purchase(itemKey, environment, demoKey, callback);
        }
    }

    @Override
    public void setDeviceToken(String deviceToken)
    {
        super.setDeviceToken(deviceToken);
        offlineManager.setDeviceToken(deviceToken);
    }

    @Override
    public void setLegacyMode(boolean legacyMode)
    {
        // The comparison is made before super stores the new value; this.legacyMode is then read
        // back, so the event follows whatever super actually stored.
        boolean modeChanged = legacyMode != this.legacyMode;
        super.setLegacyMode(legacyMode);

        if (modeChanged)
        {
            if (eventLogger != null)
            {
                if (this.legacyMode)
                {
                    // Entering legacy mode reports onConnected and leaving it reports
                    // onDisconnected; a call that leaves the value unchanged sends nothing, and
                    // the value is not mirrored to the offline provider.
                    eventLogger.onConnected();
                }
                else
                {
                    eventLogger.onDisconnected();
                }
            }
        }
    }

    @Override
    public void setNotificationsEnabled(boolean notificationsEnabled)
    {
        super.setNotificationsEnabled(notificationsEnabled);
        offlineManager.setNotificationsEnabled(notificationsEnabled);
    }

    @Override
    public boolean isOffline()
    {
        // The base flag wins: when the two differ, setOffline writes the base value to both before
        // it is returned. Example: base true and offline false lead to setOffline(true), and true
        // is returned.
        if (offlineManager.isOffline() != super.isOffline())
        {
            setOffline(super.isOffline());
        }
        return super.isOffline();
    }

    @Override
    public void setFallbackEnabled(boolean fallbackEnabled)
    {
        super.setFallbackEnabled(fallbackEnabled);
        offlineManager.setFallbackEnabled(fallbackEnabled);
    }

    @Override
    public void purchaseWithCode(LoginMethod loginMethod, @Nullable String loginId, @Nullable String campaignKey, @Nullable String loginToken, Callback<ContentDetails> callback)
    {
        if (isSubscriptionActive())
        {
            super.purchaseWithCode(loginMethod, loginId, campaignKey, loginToken, callback);
        }
        else
        {
            offlineManager.purchaseWithCode(loginMethod, loginId, campaignKey, loginToken, callback);
        }
    }

    @Override
    public void setOffline(boolean offline)
    {
        // Sets both providers; isOffline also relies on this to bring them back in line.
        super.setOffline(offline);
        offlineManager.setOffline(offline);
    }

    @Override
    public void redeemCode(String code, Callback<ContentDetails> callback)
    {
        if (isSubscriptionActive())
        {
            super.redeemCode(code, callback);
        }
        else
        {
            offlineManager.redeemCode(code, callback);
        }
    }

    @Override
    public void setPlatform(String platform)
    {
        super.setPlatform(platform);
        offlineManager.setPlatform(platform);
    }

    @Override
    public void setLastLocationUpdate(long lastLocationUpdate)
    {
        super.setLastLocationUpdate(lastLocationUpdate);
        offlineManager.setLastLocationUpdate(lastLocationUpdate);
    }

    @Override
    public void setMinLocationInterval(long minLocationInterval)
    {
        super.setMinLocationInterval(minLocationInterval);
        offlineManager.setMinLocationInterval(minLocationInterval);
    }

    @Override
    public void startStream(UserType socialLoginType, @Nullable String mediaKey, String selectedServer, String contentKey, String resolution, int itemCount, int startIndex, Callback<PurchaseResult> callback)
    {
        if (isSubscriptionActive())
        {
            super.startStream(socialLoginType, mediaKey, selectedServer, contentKey, resolution, itemCount, startIndex, callback);
        }
        else
        {
            offlineManager.startStream(socialLoginType, mediaKey, selectedServer, contentKey, resolution, itemCount, startIndex, callback);
        }
    }

    @Override
    public void setSessionToken(String sessionToken)
    {
        super.setSessionToken(sessionToken);
        offlineManager.setSessionToken(sessionToken);
    }

    @Override
    public void validateSession(Callback<Boolean> callback)
    {
        // Online validation wraps the caller's callback so that a successful result is copied into
        // the offline provider with setVerified; progress and errors are passed through unchanged.
        if (isSubscriptionActive())
        {
            super.validateSession(new Callback<Boolean>()
            {
                @Override
                public void onSuccess(Boolean result, RequestKind requestType)
                {
                    // Stored before the caller is notified, so code run from the caller's
                    // onSuccess already sees the offline provider updated.
                    offlineManager.setVerified(result);
                    callback.onSuccess(result, requestType);
                }

                @Override
                public void onProgress(Boolean data, RequestKind requestType)
                {
                    callback.onProgress(data, requestType);
                }

                @Override
                public void onError(ErrorType errorType, String message, int progress, Exception e, RequestKind requestType)
                {
                    callback.onError(errorType, message, progress, e, requestType);
                }
            });
        }
        else
        {
            // Offline validation passes the caller's callback directly, so setVerified is not
            // called on this path.
            offlineManager.validateSession(callback);
        }
    }

    @Override
    public void loadAccessTypes(Callback<ArrayList<AccessType>> callback)
    {
        if (isSubscriptionActive())
        {
            super.loadAccessTypes(callback);
        }
        else
        {
            offlineManager.loadAccessTypes(callback);
        }
    }

    @Override
    public void setPaused(boolean paused)
    {
        super.setPaused(paused);
        offlineManager.setPaused(paused);
    }

    @Override
    public void setEmailVerified(boolean emailVerified)
    {
        // Only the base manager is updated; the value is not passed to the offline provider, and
        // isEmailVerified reads the base manager alone.
        super.setEmailVerified(emailVerified);
    }

    @Override
    public void requestApiKey(Callback<UserSession> callback)
    {
        if (isSubscriptionActive())
        {
            super.requestApiKey(callback);
        }
        else
        {
            offlineManager.requestApiKey(callback);
        }
    }

    @Override
    public void fetchImageUrl(int index, Callback<String> callback)
    {
        if (isSubscriptionActive())
        {
            super.fetchImageUrl(index, callback);
        }
        else
        {
            offlineManager.fetchImageUrl(index, callback);
        }
    }

    @Override
    public void requestApiKey(String masterApiKey, Callback<UserSession> callback)
    {
        if (isSubscriptionActive())
        {
            super.requestApiKey(masterApiKey, callback);
        }
        else
        {
            // Unlike the other offline branches, this one does not call the offline provider. It
            // answers from local state instead: getContentId() becomes the access token and
            // getLastError() the refresh token, and masterApiKey is not used.
            UserSession userSession = new UserSession();
            userSession.setAccessToken(getContentId());
            userSession.setRefreshToken(getLastError());
            // onSuccess runs before this method returns, on the calling thread; onError is never
            // called on this branch.
            callback.onSuccess(userSession, RequestKind.API_KEY_REQUEST);
        }
    }

    @Override
    public void fetchThumbnail(int index, Callback<String> callback)
    {
        if (isSubscriptionActive())
        {
            super.fetchThumbnail(index, callback);
        }
        else
        {
            offlineManager.fetchThumbnail(index, callback);
        }
    }

    @Override
    public boolean isSettingsAvailable()
    {
        if (isSubscriptionActive())
        {
            return super.isSettingsAvailable();
        }
        else
        {
            return offlineManager.isSettingsAvailable();
        }
    }

    @Override
    public void checkAccessType(AccessType accessType, Callback<Boolean> callback)
    {
        if (isSubscriptionActive())
        {
            super.checkAccessType(accessType, callback);
        }
        else
        {
            offlineManager.checkAccessType(accessType, callback);
        }
    }

    @Override
    public void loadAccountId(@NonNull Callback<String> callback)
    {
        // Same routing as the methods above; the callback is handed unchanged to whichever
        // provider is chosen, and that provider decides how and when it is invoked.
        if (isSubscriptionActive())
        {
            super.loadAccountId(callback);
        }
        else
        {
            offlineManager.loadAccountId(callback);
        }
    }
}
