/*
 * Second step of the device-preference setup. It waits for loadDevicePreferences to answer and
 * then passes the list from the first request to MainActivity.handleCapabilityPreferences,
 * reaching the activity and repository through the first step's callback. Success and failure both
 * end in that same call, so the setup goes on even when this request fails.
 */
package com.obratia.bravialounge;

import com.obratia.core.BaseSession;
import com.obratia.core.data.PlaybackPreferences;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

/**
 * Second step of the device preference setup. It holds the result of the first request and passes
 * it to MainActivity once loadDevicePreferences answers.
 */
class DevicePreferencesResponseCallback implements BaseSession.Callback<ArrayList<PlaybackPreferences>> {
    /**
     * Raw list taken from the first request's success result; it is the only preference data
     * forwarded.
     */
    final ArrayList preferences;
    final AvailableDevicePreferencesCallback availableCallback;

    DevicePreferencesResponseCallback(AvailableDevicePreferencesCallback availableCallback,
                                      ArrayList preferences) {
        this.availableCallback = availableCallback;
        this.preferences = preferences;
    }

    @Override
    public void onProgress(ArrayList<PlaybackPreferences> result, BaseSession.RequestKind requestKind) {

    }

    @Override
    public void onSuccess(ArrayList<PlaybackPreferences> result, BaseSession.RequestKind requestKind) {
        // The result of this second request is not used; MainActivity receives the first request's
        // list.
        MainActivity.handleCapabilityPreferences(availableCallback.mainActivity, preferences, availableCallback.dataRepository);
    }

    @Override
    public void onError(BaseSession.ErrorType errorType, String errorMessage, int errorCode, Exception exception, BaseSession.RequestKind request) {
        Logger2.logError(MainActivity.LOG_TAG, "setupUserDevicePreferences() : requestGetUserDevicePreferences() had a failed response, see below");
        Logger2.logError(MainActivity.LOG_TAG, CoreUtils.formatFailureMessage(errorType, errorMessage, errorCode, exception, request));

        // After logging, the failure path forwards the same list as success does, so MainActivity
        // handles capabilities in both cases.
        MainActivity.handleCapabilityPreferences(availableCallback.mainActivity, preferences, availableCallback.dataRepository);
    }
}
