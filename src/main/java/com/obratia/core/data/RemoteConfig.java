/*
 * Builds app-wide settings from a JSON object: heartbeat and polling intervals, plus a
 * maintenance-mode switch and the countries it covers. The constructor reads everything once and
 * uses defaults for missing keys, so a null or empty object still gives a usable config. The
 * maintenance message and title are not read from JSON. They stay empty until their setters are
 * called, and the enabled flag can also be changed later.
 */
package com.obratia.core.data;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfig {

    public final static String TAG = RemoteConfig.class.getSimpleName();
    public static final int DEFAULT_HEARTBEAT_SECONDS = 350;
    public static final int DEFAULT_POLLING_INTERVAL = 300;

    private int mConfigPollingIntervalSeconds;
    private int mHeartbeatInterval;

    /**
     * True only when the constructor got null or setDefaultConfig(true) is called; a JSON object
     * that merely lacks keys still counts as non-default.
     */
    private boolean mIsDefaultConfig = false;
    private boolean mIsMaintenanceModeEnabled;
    private String mMaintenanceModeMessage = "";
    private String mMaintenanceModeMessageTitle = "";
    private String[] mCountriesArray;

    public RemoteConfig(JSONObject data) {
        if (data == null) {
            data = new JSONObject();
            mIsDefaultConfig = true;
        }
        mIsMaintenanceModeEnabled = false;
        mCountriesArray = new String[0];

        // Collect heartbeat interval and config polling interval
        mHeartbeatInterval = data.optInt("heartbeatIntervalSeconds", DEFAULT_HEARTBEAT_SECONDS);
        mConfigPollingIntervalSeconds = data.optInt("configPollingIntervalSeconds",DEFAULT_POLLING_INTERVAL);

        JSONObject maintenanceModeConfigObj = data.optJSONObject("maintenanceMode");
        if (maintenanceModeConfigObj != null) {
            mIsMaintenanceModeEnabled = maintenanceModeConfigObj.optBoolean("enabled", false);
            JSONArray countriesJSONArray = maintenanceModeConfigObj.optJSONArray("countries");
            // A missing or empty countries array leaves the zero-length array set above, so
            // getCountriesArray never returns null.
            if (countriesJSONArray != null && countriesJSONArray.length() > 0) {
                // Copy the countries the maintenance mode applies to
                mCountriesArray = new String[countriesJSONArray.length()];
                for (int i = 0; i < countriesJSONArray.length(); i++) {
                    mCountriesArray[i] = countriesJSONArray.optString(i);
                }
            }
        }
    }

    public int getHeartbeatInterval() {
        return mHeartbeatInterval;
    }

    public int getConfigPollingIntervalSeconds() {
        return mConfigPollingIntervalSeconds;
    }

    public boolean getIsMaintenanceModeEnabled() {
        return mIsMaintenanceModeEnabled;
    }

    public void setIsMaintenanceModeEnabled(boolean isMaintenanceModeEnabled) {
        mIsMaintenanceModeEnabled = isMaintenanceModeEnabled;
    }

    /**
     * Returns the internal array itself, so a caller that changes its elements changes this
     * config.
     */
    public String[] getCountriesArray() {
        return mCountriesArray;
    }

    public void setDefaultConfig(boolean isDefault) {
        mIsDefaultConfig = isDefault;
    }

    public boolean isDefaultConfig() {
        return mIsDefaultConfig;
    }

    public void setMaintenanceModeMessage(String maintenanceModeMessage) {
        mMaintenanceModeMessage = maintenanceModeMessage;
    }

    public void setMaintenanceModeMessageTitle(String maintenanceModeMessageTitle) {
        mMaintenanceModeMessageTitle = maintenanceModeMessageTitle;
    }

    public String getMaintenanceModeMessage() {
        return mMaintenanceModeMessage;
    }

    public String getMaintenanceModeMessageTitle() {
        return mMaintenanceModeMessageTitle;
    }
}
