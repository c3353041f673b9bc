/*
 * Binds to the service in package tv.samba.ssm and decides whether its features are active on this
 * device. The answer combines a version check on the installed package, the enabled state of its
 * EASY and NORMAL components, and a setting status queried over the bound SambaOemInterface on a
 * background thread. One shared instance is handed out by getInstance. bindSambaService must run
 * first; onServiceConnected then starts the query that sets sambaSettingDisabled, which
 * isSambaActive reads.
 */
package com.obratia.bravialounge.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;

import samba.SambaOemInterface;

public class SambaServiceConnection implements ServiceConnection {

    private static final String TAG = "Samba";

    private static final String JP_CODE = "JP";
    private static final String AU_CODE = "AU";

    /**
     * A version starting with this prefix is accepted at once, before the numeric check against
     * the MIN_ constants.
     */
    private static final String SAMBA_VERSION_PREFIX = "2.3.7";
    private static final int MIN_MAJOR = 2;
    private static final int MIN_MINOR = 3;
    private static final int MIN_PATCH = 8;

    /**
     * Equals PackageManager.COMPONENT_ENABLED_STATE_ENABLED, so a component left in its default
     * state (0) does not count as enabled.
     */
    private static final int COMPONENT_ENABLED = 1;

    private static SambaServiceConnection instance;
    private SambaOemInterface sambaInterface;

    private boolean bound;
    /**
     * Stays false until a query reports status 0, so before the first successful query this flag
     * does not hold isSambaActive back.
     */
    private boolean sambaSettingDisabled;


    public static SambaServiceConnection getInstance(){
        if (instance == null){
            instance = new SambaServiceConnection();
        }
        return instance;
    }

    /**
     * Text after the first underscore is dropped, and the rest is split on dots and compared as
     * major.minor.patch against 2.3.8. "2.3.8_rel" passes on patch 8, "2.4.0" on minor and "3.0.1"
     * on major, while "2.2.9" fails and "3.0" fails for having fewer than three parts. A package
     * that is not installed gives false. A non-numeric part throws NumberFormatException, which is
     * not caught here.
     */
    private boolean isSambaVersionSupported(Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("tv.samba.ssm", 0);
            final String version = packageInfo.versionName;

            Log.d(TAG, "Current Samba version: " + version);
            if (version.startsWith(SAMBA_VERSION_PREFIX)) {
                return true;
            }

            final String[] versions = version.split("_")[0].split("\\.");
            if (versions.length < 3) {
                Log.d(TAG, "Samba version did not pass check");
                return false;
            }

            final int major = Integer.parseInt(versions[0]);
            final int minor = Integer.parseInt(versions[1]);
            final int patch = Integer.parseInt(versions[2]);
            if (major == MIN_MAJOR) {
                if (minor == MIN_MINOR) {
                    if (patch >= MIN_PATCH) {
                        Log.d(TAG, "Samba version passed check");
                        return true;
                    }
                } else if (minor > MIN_MINOR) {
                    Log.d(TAG, "Samba version passed check");
                    return true;
                }
            } else if (major > MIN_MAJOR) {
                Log.d(TAG, "Samba version passed check");
                return true;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }
        Log.d(TAG, "Samba version did not pass check");
        return false;
    }

    /**
     * Eligible only for a non-blank territory other than JP or AU, compared without regard to
     * case.
     */
    public static boolean isRegionEligible(Context context) {
        String region = BraviaAppManager.getUserTerritory(context);
        return !LoungeUtils.isBlank(region)
                && !region.equalsIgnoreCase(JP_CODE)
                && !region.equalsIgnoreCase(AU_CODE);
    }

    /**
     * Returns false at once when the version check fails. Otherwise SAMBA_EASY or SAMBA_NORMAL
     * must be explicitly enabled; SAMBA_NO_UI_V2 is read and logged but does not change the
     * result.
     */
    private boolean areSambaUisEnabled(Context context) {

        if (!isSambaVersionSupported(context)) {
            return false;
        }

        final int sambaNoUiV2State = context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName("tv.samba.ssm", "tv.samba.ssm.SAMBA_NO_UI_V2"));
        final int sambaEasyState = context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName("tv.samba.ssm", "tv.samba.ssm.SAMBA_EASY"));
        final int sambaNormalState = context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName("tv.samba.ssm", "tv.samba.ssm.SAMBA_NORMAL"));

        Log.d(TAG, "SAMBA_NO_UI_V2 - " + sambaNoUiV2State);
        Log.d(TAG, "SAMBA_EASY_UI - " + sambaEasyState);
        Log.d(TAG, "SAMBA_NORMAL_UI - " + sambaNormalState);

        if (sambaEasyState != COMPONENT_ENABLED && sambaNormalState != COMPONENT_ENABLED) {
            Log.d(TAG, "Easy and Normal component is disabled and/or NO_UI for this device/country.");
            return false;
        }

        Log.d(TAG, "Easy or Normal component is enabled for this device/country.");
        return true;
    }

    /**
     * Statuses 1 and 2 clear sambaSettingDisabled and 0 sets it. A non-zero SAMBA_RESPONSE_CODE, a
     * RemoteException or any other status leaves it unchanged.
     */
    private void fetchSambaSettingStatus() {
        final int featureId = 1;
        final String clientToken = NDKStringManager.getSambaAuthToken();
        // Read once into a local, so a disconnect that nulls the field during the call cannot
        // cause a null dereference here.
        final SambaOemInterface currentInterface = sambaInterface;
        if (currentInterface == null) {
            Log.d(TAG, "samba interface is null");
            return;
        }
        try {
            BaseBundle settingStatusBundle = currentInterface.queryAcrStatus(featureId, clientToken);
            int responseCode = settingStatusBundle.getInt("SAMBA_RESPONSE_CODE");
            int settingStatus = settingStatusBundle.getInt("SAMBA_SETTING_STATUS");
            if (responseCode != 0) {
                Log.d(TAG, String.format("Get acr status failed: %s", responseCode));
                return;
            }

            Log.d(TAG, "Samba status: " + settingStatus);
            switch (settingStatus) {
                case 1:
                case 2:
                    sambaSettingDisabled = false;
                    break;

                case 0:
                    sambaSettingDisabled = true;
                    break;
            }
        } catch (RemoteException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Does nothing when already bound or when activity is null. bound is set right after the bind
     * is requested, before onServiceConnected runs.
     */
    public void bindSambaService(AppCompatActivity activity) {
        Log.d(TAG, "bindSambaService");
        if (!bound && activity != null) {

            Intent intent = new Intent("tv.samba.ssm.action.BIND_SAMBA_OEM_INTERFACE");
            intent.setPackage("tv.samba.ssm");
            activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
            bound = true;
        }
    }

    public void checkSambaSettingEnabled() {
        Log.d(TAG, "checkSambaSettingEnabled");
        if (sambaInterface == null) {
            Log.d(TAG, "samba interface is null");
            return;
        }

        // The query is a remote call, so it runs off the calling thread, and nothing here waits
        // for it.
        new Thread(() -> {
            fetchSambaSettingStatus();
        }).start();
    }

    /**
     * Unlike isSambaReady, this also requires that the last setting query did not report the
     * setting disabled.
     */
    public boolean isSambaActive(Context context) {
        final boolean versionSupported = isSambaVersionSupported(context);
        final boolean sambaUisEnabled = areSambaUisEnabled(context);
        return !sambaSettingDisabled && versionSupported && sambaUisEnabled;
    }

    public boolean isSambaReady(Context context) {
        final boolean versionSupported = isSambaVersionSupported(context);
        final boolean sambaUisEnabled = areSambaUisEnabled(context);
        return versionSupported && sambaUisEnabled;
    }

    /**
     * Clears bound and the interface even if unbindService throws, so a later bindSambaService can
     * bind again.
     */
    public void unbindSambaService(AppCompatActivity activity) {
        Log.d(TAG, "unbindSambaOemService");
        if (activity != null && bound) {
            try {
                activity.unbindService(this);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            bound = false;
            sambaInterface = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Stores the interface and at once starts the background setting query.
        sambaInterface = SambaOemInterface.Stub.asInterface(iBinder);
        bound = true;
        checkSambaSettingEnabled();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Only the interface is cleared and bound stays true, so bindSambaService will not bind
        // again until unbindSambaService runs.
        sambaInterface = null;
    }
}
