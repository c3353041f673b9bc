/*
 * Receives the list from the first device-preference request and, on success, starts
 * loadDevicePreferences with a DevicePreferencesResponseCallback that keeps both this object and
 * that list. The second callback reads mainActivity and dataRepository through this object. On
 * failure it only logs, so no second request is made and MainActivity is never handed the
 * preferences.
 */
package com.obratia.bravialounge;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.PlaybackPreferences;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

/**
 * First step of the device preference setup. On success it chains loadDevicePreferences and carries the
 * result forward.
 */
class AvailableDevicePreferencesCallback implements BaseSession.Callback<ArrayList<PlaybackPreferences>> {
    /**
     * Both fields are read by DevicePreferencesResponseCallback when it calls
     * MainActivity.handleCapabilityPreferences.
     */
    final DataRepository dataRepository;
    final MainActivity mainActivity;

    AvailableDevicePreferencesCallback(MainActivity mainActivity, DataRepository dataRepository) {
        this.mainActivity = mainActivity;
        this.dataRepository = dataRepository;
    }

    @Override
    public void onProgress(ArrayList<PlaybackPreferences> result, BaseSession.RequestKind requestKind) {

    }

    @Override
    public void onSuccess(ArrayList<PlaybackPreferences> result, BaseSession.RequestKind requestKind) {
        // The first response is carried into the second callback because that callback hands this
        // list, not its own result, to MainActivity.
        dataRepository.loadDevicePreferences(new DevicePreferencesResponseCallback(this, result));
    }

    @Override
    public void onError(BaseSession.ErrorType errorType, String message, int code, Exception errorCause, BaseSession.RequestKind requestKind) {
        Logger2.logError(MainActivity.LOG_TAG, "setupUserDevicePreferences() : requestGetAvailableDevicePreferences() had a failed response, see below");
        Logger2.logError(MainActivity.LOG_TAG, CoreUtils.formatFailureMessage(errorType, message, code, errorCause, requestKind));
    }
}
