/*
 * Holds the result of a version check: an app version code, an OS version status, a clear-cache
 * flag and two flags derived from the app version code. The empty constructor leaves every value
 * false or zero.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v7.VersionCheckRequest;

public class VersionCheckContent {

    protected boolean mIsNewVersionAvailable;
    protected boolean mIsNewVersionRequired;
    private int mAppVersion;
    private int mOSVersion;
    private boolean mShouldClearCache;

    public VersionCheckContent() {

    }

    public VersionCheckContent (VersionCheckRequest.Response2 versionCheckResponse) {
        setAppVersion(versionCheckResponse.getAppVersion());
        setOSVersionStatus(versionCheckResponse.getOsVersion());
        setShouldClearCache(versionCheckResponse.getClearCache());

        // Above 1 means an update exists, and exactly 3 also makes it required: 2 gives available
        // but not required, 3 gives both, 1 or 0 gives neither.
        setNewVersionAvailable(mAppVersion > 1);
        setNewVersionRequired(mAppVersion == 3);
    }

    public int getAppVersion() {
        return mAppVersion;
    }

    /**
     * Changing the code here does not recompute the available and required flags; they are derived
     * only in the response constructor.
     */
    public void setAppVersion(int appVersion) {
        mAppVersion = appVersion;
    }

    public boolean isNewVersionAvailable() {
        return mIsNewVersionAvailable;
    }

    public void setNewVersionAvailable(boolean newVersionAvailableFlag) {
        mIsNewVersionAvailable = newVersionAvailableFlag;
    }

    public boolean isNewVersionRequired() {
        return mIsNewVersionRequired;
    }

    public void setNewVersionRequired(boolean newVersionRequiredFlag) {
        mIsNewVersionRequired = newVersionRequiredFlag;
    }

    public int getOSVersionStatus() {
        return mOSVersion;
    }

    public void setOSVersionStatus(int osVersionStatus) {
        mOSVersion = osVersionStatus;
    }

    public boolean shouldClearCache() {
        return mShouldClearCache;
    }

    public void setShouldClearCache(boolean shouldClearCache) {
        mShouldClearCache = shouldClearCache;
    }

}
