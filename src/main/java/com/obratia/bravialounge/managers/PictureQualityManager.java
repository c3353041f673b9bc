/*
 * Drives the picture-quality hardware through PictureQualityController and keeps calibration
 * parameters per signal type. connect() hands the controller a listener. When the connection
 * succeeds, the listener marks the manager connected and pushes each remembered entry of
 * calibratedParams to the hardware. When it fails, the listener reconnects, up to MAX_RETRIES
 * times in a row. setParams records a signal type's parameters and writes them through
 * setHardwareParams. That method filters the values against the controller's capabilities with
 * validateValue, then sends them as a JSON string in a Bundle keyed by the signal type.
 */
package com.obratia.bravialounge.managers;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.draratro.dtv.picturequalitycontrol.PictureQualityController;
import com.obratia.bravialounge.R;
import com.obratia.networking.Logger2;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PictureQualityManager {
    public static final String LOG_TAG = "PictureQualityControl";
    private static final String SIGNAL_DOLBY_VISION = "DolbyVision";
    private static final String SIGNAL_HDR = "HDR";
    private static final String SIGNAL_IMAX = "IMAX";
    private static final String SIGNAL_SDR = "SDR";
    //private constants
    private static final String KEY_DEFAULT = "Default";
    private static final String KEY_ITEMS = "Items";
    private static final String KEY_MAX = "Max";
    private static final String KEY_MIN = "Min";
    /**
     * Counts consecutive failed connection attempts: after 10 reconnects in a row that fail, no
     * further reconnect is started.
     */
    public final static int MAX_RETRIES = 10;
    private Context context;
    private final PictureQualityController controller;
    private boolean calibratedMode = false;
    /**
     * Only the connection listener changes this flag. setHardwareParams refuses to write while it
     * is false.
     */
    private boolean connected = false;
    /**
     * When true, writes for the HDR signal send the values saved for IMAX instead of the HDR
     * values.
     */
    private boolean hdrToImax = false;
    /**
     * Parameters remembered per signal type. They are re-applied on every successful connection.
     */
    private HashMap<String, SignalParams> calibratedParams;
    private boolean featureSupported = false;

    private final PictureQualityController.OnConnectedListener connectionListener = new PictureQualityController.OnConnectedListener() {
        // Lives in the single listener instance, so it carries over between connect() calls. A
        // successful connection sets it back to zero.
        int retryCount = 0;

        private void applySavedParams(String signalType, SignalParams signalParams) {
            setHardwareParams(signalType, signalParams.getParams());
        }

        @Override
        public void onConnected() {
            retryCount = 0;
            Log.v(LOG_TAG, "onConnected version=" + controller.getVersion());
            connected = true;

            // The boolean result of each re-apply is ignored. One entry that fails does not stop
            // the others from being applied.
            calibratedParams.forEach((signalType, signalParams) -> this.applySavedParams(signalType, signalParams));
        }

        @Override
        public void onConnectionFailed() {
            connected = false;
            Log.v(LOG_TAG, "onConnectionFailed");

            // With MAX_RETRIES at 10, the first ten failures each start another connect(). The
            // eleventh consecutive failure only logs.
            if (this.retryCount < MAX_RETRIES) {
                this.retryCount++;
                PictureQualityManager.this.connect(context.getApplicationContext());
            }
        }

        @Override
        public void onDisconnected() {
            connected = false;
            Log.v(LOG_TAG, "onDisconnected");
        }
    };

    public PictureQualityManager(Context context) {
        this.context = context.getApplicationContext();
        this.controller = new PictureQualityController();
        this.calibratedParams = new HashMap<>();

        // The feature is supported only if the package manager reports the system feature whose
        // name is held in a string resource.
        featureSupported = this.context.getPackageManager().hasSystemFeature(this.context.getResources().getString(R.string.manufacturer_extensions_libsony_picture_quality_control));
    }

    /**
     * Builds a parameter object with the three keys Brightness, Contrast and Color, each set to 0.
     */
    private SignalParams createDemoParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("Brightness", 0);
            params.put("Contrast", 0);
            params.put("Color", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v(LOG_TAG, "demo json:" + params.toString());
        return new SignalParams(params);
    }

    /**
     * Returns the stored JSON for one signal type, read from the controller's current bundle. It
     * returns an empty object when there is no bundle, or when the entry is missing or fails to
     * parse, because the exception is caught.
     */
    private JSONObject readStoredParams(String signalType) {
        BaseBundle bundle = this.controller.get();
        if (bundle == null) {
            return new JSONObject();
        }

        JSONObject params = new JSONObject();
        try {
            params = new JSONObject(bundle.getString(signalType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * This depends only on the device check in BraviaAppManager, not on featureSupported or on the
     * connection.
     */
    public static boolean isCalibrationSupported() {
        return BraviaAppManager.isBraviaTV();
    }

    /**
     * Only HDR, SDR and DolbyVision are accepted. IMAX is not a valid type of its own.
     */
    private boolean isValidSignalType(String signalType) {
        return (signalType.equals(SIGNAL_HDR) || signalType.equals(SIGNAL_SDR) || signalType.equals(SIGNAL_DOLBY_VISION));
    }

    private static void logCalibratedParams(String signalType, SignalParams signalParams) {
        Log.v(LOG_TAG, "calibrated params: " + signalType + " : " + signalParams.getParams());
    }

    /**
     * The checks run in this order: null params, null type, connection, then valid type. Each
     * failure returns false without touching the hardware. For each incoming key, the first
     * capability key that matches it case-insensitively is used. The value is stored under the
     * capability's own spelling, so "brightness" becomes "Brightness". Keys with no matching
     * capability, or with a value that validateValue rejects, are logged and dropped. The result
     * is true only when controller.set returns 0.
     */
    private boolean setHardwareParams(String signalType, JSONObject params) {
        boolean isSuccessful = false;
        if (params == null) {
            Log.v(LOG_TAG, "setHardwareParams() canceled because params is set to null!");
            return false;
        }

        if (signalType == null) {
            Log.v(LOG_TAG, "setHardwareParams() canceled because signalType is set to null!");
            return false;
        }

        Log.v(LOG_TAG, "setHardwareParams() called for " + signalType + " with parameters:" + params.toString());
        if (!getConnected()) {
            Log.v(LOG_TAG, "setHardwareParams() canceled because Calibrated Mode is not connected!");
            return false;
        }

        if (!isValidSignalType(signalType)) {
            Log.v(LOG_TAG, "setHardwareParams() skipping " + signalType + " because it is not a valid signal type!");
            return false;
        }

        // For example, with hdrToImax on and the type "HDR", the values saved for "IMAX" are sent
        // instead. They are still validated against the HDR capabilities and written under the
        // "HDR" key.
        if (getHdrToImax() && signalType.equals(SIGNAL_HDR)) {
            params = getSavedParams(SIGNAL_IMAX);
            Log.v(LOG_TAG, "replacing HDR with IMAX ");
        }

        JSONObject signalCapabilities = this.getSignalCapabilities(signalType);
        JSONObject validParams = new JSONObject();
        Log.v(LOG_TAG, "Received parameters: " + params.toString());
        if (signalCapabilities != null) {
            Log.v(LOG_TAG, "Capability parameters for : " + signalCapabilities.toString());
        }

        Bundle bundle = new Bundle();
        // Each key has its own try block, so an exception on one key skips only that key and the
        // rest are still processed.
        for (int i = 0; i < params.names().length(); i++) {
            try {
                String key = params.names().getString(i);
                Iterator<String> itr = signalCapabilities.keys();
                while (true) {
                    if (itr.hasNext()) {
                        String capabilityKey = itr.next();
                        if (!capabilityKey.equalsIgnoreCase(key)) {
                            continue;
                        }
                        Object value = this.validateValue(capabilityKey, params.get(key), signalCapabilities.getJSONObject(capabilityKey));
                        if (value != null) {
                            validParams.put(capabilityKey, value);
                            break;
                        }
                    }
                    // Reached when no capability key matches, or when the matched value failed
                    // validation. Either way the inner loop ends after this log.
                    Log.v(LOG_TAG, "key not set for " + signalType + ": " + key);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.v(LOG_TAG, "Attempting to set signal type " + signalType + " parameters to " + validParams.toString());
        bundle.putString(signalType, validParams.toString());

        if (this.controller.set(bundle) == 0) {
            isSuccessful = true;
        }

        if (isSuccessful) {
            Log.v(LOG_TAG, "Successfully set signal type " + signalType + " parameters to " + validParams.toString());
        } else {
            Log.v(LOG_TAG, "Setting parameters for signal type " + signalType + " failed!");
        }

        return isSuccessful;
    }

    /**
     * Records the parameters for the signal type first, then tries to write them to the hardware.
     * The recorded entry is kept even if the write fails, for example while disconnected, so that
     * onConnected can apply it later.
     */
    public boolean setParams(String signalType, JSONObject params) {
        if (params == null) {
            Log.v(LOG_TAG, "setParams() failed because params is null!");
            return false;
        }

        Log.v(LOG_TAG, "Setting CalibratedMode saved parameters for " + signalType + " to:" + params.toString());

        if (this.calibratedParams.containsKey(signalType)) {
            this.calibratedParams.get(signalType).setParams(params);
        } else {
            this.calibratedParams.put(signalType, new SignalParams(params));
        }
        return setHardwareParams(signalType, params);
    }

    /**
     * Errors thrown by controller.connect are logged and not rethrown. The connected flag changes
     * only when the listener is called back.
     */
    public void connect(Context context) {
        Log.v(LOG_TAG, "Begin connection");
        calibratedParams.forEach((sig, param) -> logCalibratedParams(sig, param));
        try {
            controller.connect(context, this.connectionListener);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public void disconnect() {
        Log.v(LOG_TAG, "Disconnect");
        try {
            controller.disconnect();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Returns an empty object for an invalid type, when the controller reports no capabilities, or
     * when the entry is missing or not valid JSON. It never returns null.
     */
    public JSONObject getSignalCapabilities(String signalType) {
        if (!isValidSignalType(signalType)) {
            return new JSONObject();
        }

        BaseBundle capabilities = this.controller.getCapabilities();
        if (capabilities == null) {
            return new JSONObject();
        }

        JSONObject capabilitiesJson = new JSONObject();
        try {
            String json = capabilities.getString((isImaxSignal(signalType) && getHdrToImax()) ? SIGNAL_HDR : signalType);
            if (json != null) {
                capabilitiesJson = new JSONObject(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return capabilitiesJson;
    }

    public boolean getHdrToImax() {
        return hdrToImax;
    }

    public JSONObject getSavedParams(String signalType) {
        return this.calibratedParams.containsKey(signalType) ? this.calibratedParams.get(signalType).getParams() : new JSONObject();
    }

    /**
     * Returns the value to send, or null to drop it. The cases are checked in order. If the
     * capability has Items and Default and the value is an Integer, the value is kept when it is
     * listed, otherwise Default is returned. For example, with Items [0,1,2] and Default 1, the
     * value 5 becomes 1. If the capability has Min, Max and Default, an out-of-range value is
     * replaced by Default; with Min 0, Max 100 and Default 50, the value 120 becomes 50. Otherwise
     * a Boolean is kept, any other type is replaced by Default, and the result is null when there
     * is no Default.
     */
    Object validateValue(String key, Object value, JSONObject capability) {
        if (capability == null) {
            return null;
        }

        try {
            if (capability.has(KEY_ITEMS) && (value instanceof Integer) && capability.has(KEY_DEFAULT)) {
                // Items is read as a string and then parsed as a JSON array.
                JSONArray items = new JSONArray(capability.getString(KEY_ITEMS));
                int i = 0;
                while (true) {
                    if (i >= items.length()) {
                        return capability.get(KEY_DEFAULT);
                    }

                    if (items.getInt(i) == ((Integer) value).intValue()) {
                        return value;
                    }
                    i++;
                }
            }

            if (capability.has(KEY_MIN) && capability.has(KEY_MAX) && capability.has(KEY_DEFAULT)) {
                int min = capability.getInt(KEY_MIN);
                int max = capability.getInt(KEY_MAX);
                // A value that is not an Integer throws ClassCastException here. The catch below
                // then returns null, so the key is dropped.
                int intValue = ((Integer) value).intValue();
                return (intValue < min || intValue > max) ? Integer.valueOf(capability.getInt(KEY_DEFAULT)) : value;
            }

            return capability.has(KEY_DEFAULT) ? value instanceof Boolean ? value : capability.get(KEY_DEFAULT) : null;
        } catch (Exception exc) {
            Log.v(LOG_TAG, "Error getting valid value for:" + key + " val:" + value);
            return null;
        }
    }

    public String getVersion() {
        return this.controller.getVersion();
    }

    public boolean getCalibratedMode() {
        return calibratedMode;
    }

    public boolean getConnected() {
        return connected;
    }

    public boolean isImaxSignal(String signalType) {
        return signalType.contains(SIGNAL_IMAX);
    }

    public boolean getFeatureSupported() {
        return featureSupported;
    }

    /**
     * Uses the stored application context, so the connection does not hold on to an Activity.
     */
    public void reconnect() {
        Log.v(LOG_TAG, "Reconnect");
        disconnect();
        connect(context.getApplicationContext());
    }

    public void setHdrToImax(boolean isEnabled) {
        this.hdrToImax = isEnabled;
    }

    public void setCalibratedMode(boolean isEnabled) {
        calibratedMode = isEnabled;
    }

    /**
     * Holds the parameter object for one signal type. The no-argument constructor starts with an
     * empty JSONObject, and toString prints that object.
     */
    public static class SignalParams {
        private JSONObject params;

        public SignalParams() {
            this.params = new JSONObject();
        }

        public SignalParams(JSONObject params) {
            this.setParams(params);
        }

        public JSONObject getParams() {
            return params;
        }

        public void setParams(JSONObject params) {
            params = params;
        }

        @NonNull
        @Override
        public String toString() {
            return params.toString();
        }
    }
}
