/*
 * Stands in for the network session when working offline. Login, initialization, session resume,
 * account info and remote config all answer immediately from local state instead of contacting a
 * server. Login state and the username live only in this instance. A cached account-info flag, set
 * from outside, decides what requestAccountInfo reports. Remote-config polling is handed to the
 * parent's manager only when one exists.
 */
package com.obratia.core.offline;

import android.content.Context;

import com.obratia.core.SessionManager;
import com.obratia.core.data.UserSession;
import com.obratia.core.data.RemoteConfig;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.v6.RefreshSessionRequest;

import java.util.ArrayList;

public class OfflineSessionManager extends SessionManager {

    private boolean mLoggedIn = false;
    /**
     * Tri-state: null means no account info has been cached, which requestAccountInfo treats the
     * same as false.
     */
    private Boolean mCachedAccountInfo = null;


    /**
     * Only the context is set here; the parent is built through its no-argument constructor.
     */
    public OfflineSessionManager(Context context) {
        super.mContext = context;
    }

    public Boolean getCachedAccountInfo() {
        return mCachedAccountInfo;
    }

    public void setCachedAccountInfo(Boolean cachedAccountInfo) {
        mCachedAccountInfo = cachedAccountInfo;
    }

    @Override
    public void register(ServiceConstants.RegisterType registerType, String thirdPartyToken, String thirdPartyAuthToken, String email, String password, int salutation, int interval, ContentResponse<RegisterResponse> response) {

    }

    @Override
    public void loginGoogle(String idToken, ContentResponse<LoginResponse> response) {

    }

    @Override
    public void login(ServiceConstants.LogInType logInType, String thirdPartyToken, String username, String password, ContentResponse response) {
        // No credentials are checked: any call marks the session logged in, stores the username
        // and reports success with a null payload.
        mUsername = username;
        mLoggedIn = true;
        if (response != null)
            response.onSuccess(null, RequestType.LOG_IN_REQUEST);
    }

    @Override
    public void initialize(ContentResponse response) {
        // There is nothing to set up offline, so success is reported at once with an empty string.
        if (response != null)
            response.onSuccess("", RequestType.INITIALIZE);
    }

    @Override
    public void resumeSession(String port, ContentResponse<ArrayList<CapabilityType>> response) {
        // Reports a resumed session with no capability list.
        response.onSuccess(null, RequestType.RESUME_SESSION_REQUEST);
    }

    @Override
    public void requestCapabilityCheck(CapabilityType capabilityType, ContentResponse<Boolean> response) {

    }

    @Override
    public void requestAllUserCapabilities(ContentResponse<ArrayList<CapabilityType>> response) {

    }

    @Override
    public void requestNotificationStatus(ContentResponse<Boolean> response) {

    }

    @Override
    public void requestNotificationRecord(int pageLimit, int pageOffset, ContentResponse<NotificationRecordResponse> response) {

    }

    @Override
    public void setNotificationReceived(int id, ContentResponse<String> response) {

    }

    @Override
    public void setNotificationOpened(int id, ContentResponse<String> response) {

    }

    @Override
    public void changeNotificationStatus(boolean enabled, ContentResponse<String> response) {

    }

    @Override
    public boolean isLoggedIn() {
        // False until login has been called on this instance.
        return mLoggedIn;
    }

    @Override
    public boolean getIMAXSupported() {
        return false;
    }

    @Override
    public void requestRefreshSession(ContentResponse<RefreshSessionRequest.RefreshSessionResponse> response) {

    }

    @Override
    public void requestAccountInfo(ContentResponse<Boolean> response) {
        boolean status = false;
        // Only an explicit TRUE yields true; null and FALSE both report false.
        if (mCachedAccountInfo != null && mCachedAccountInfo) {
            status = true;
        }
        response.onSuccess(status, RequestType.ACCOUNT_INFO_REQUEST);
    }

    @Override
    public void requestSvodLocation(ContentResponse<SvodLocationResponse> response) {

    }

    @Override
    public void requestApiKey(ContentResponse<UserSession> response) {

    }

    @Override
    public void requestRemoteConfig(ContentResponse<RemoteConfig> response) {
        // Answers with a config built from null instead of fetching one.
        response.onSuccess(new RemoteConfig(null), RequestType.REMOTE_CONFIG_REQUEST);
    }

    @Override
    public void startRemoteConfigPolling() {
        // mRemoteConfigManager comes from the parent and may be unset, hence the guard in both
        // start and stop.
        if (mRemoteConfigManager != null)
            mRemoteConfigManager.start();
    }

    @Override
    public void stopRemoteConfigPolling() {
        if (mRemoteConfigManager != null)
            mRemoteConfigManager.stop();
    }

    @Override
    public ArrayList<String> getSupportFlagOrdinals(boolean supported) {
        return null;
    }

    @Override
    public ArrayList<String> getSupportFlags(){
        return null;
    }
}
