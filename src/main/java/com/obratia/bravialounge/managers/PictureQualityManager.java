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

/**
 * Keeps calibrated parameters per signal type in memory and pushes them to the controller.
 * Hardware writes happen only while connected, and all saved parameters are reapplied on every
 * successful connect.
 */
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
    public final static int MAX_RETRIES = 10;
    private Context context;
    private final PictureQualityController controller;
    private boolean calibratedMode = false;
    private boolean connected = false;
    private boolean hdrToImax = false;
    private HashMap<String, SignalParams> calibratedParams;
    private boolean featureSupported = false;

    private final PictureQualityController.OnConnectedListener connectionListener = new PictureQualityController.OnConnectedListener() {
        // Counts consecutive failed connects. Only onConnected resets it, so reconnect() does not
        // start a fresh set of retries.
        int retryCount = 0;

        private void applySavedParams(String str, SignalParams signalParams) {
            setHardwareParams(str, signalParams.getParams());
        }

        @Override
        public void onConnected() {
            retryCount = 0;
            Log.v(LOG_TAG, "onConnected version=" + controller.getVersion());
            connected = true;

            // Parameters saved while disconnected never reached the hardware, because
            // setHardwareParams returned false. This replays all of them.
            calibratedParams.forEach((str, signalParams) -> this.applySavedParams(str, signalParams));
        }

        @Override
        public void onConnectionFailed() {
            connected = false;
            Log.v(LOG_TAG, "onConnectionFailed");

            // Retries right away, with no delay, up to 10 times. After that, a failed manual
            // connect is not retried until a connect succeeds again.
            if (this.retryCount < 10) {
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

        // Read once at construction. A later change in system features is not picked up.
        featureSupported = this.context.getPackageManager().hasSystemFeature(this.context.getResources().getString(R.string.manufacturer_extensions_libsony_picture_quality_control));
    }

    private SignalParams createDemoParams() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("Brightness", 0);
            jSONObject.put("Contrast", 0);
            jSONObject.put("Color", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v(LOG_TAG, "demo json:" + jSONObject.toString());
        return new SignalParams(jSONObject);
    }

    /**
     * Returns an empty object when the controller has no bundle. A missing key or unparseable JSON
     * is also swallowed and gives an empty object.
     */
    private JSONObject readStoredParams(String str) {
        BaseBundle bundle = this.controller.get();
        if (bundle == null) {
            return new JSONObject();
        }

        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject = new JSONObject(bundle.getString(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    public static boolean isCalibrationSupported() {
        return BraviaAppManager.isBraviaTV();
    }

    /**
     * IMAX is not accepted here. Its saved parameters are used only as a substitute for HDR when
     * hdrToImax is on.
     */
    private boolean isValidSignalType(String str) {
        return (str.equals(SIGNAL_HDR) || str.equals(SIGNAL_SDR) || str.equals(SIGNAL_DOLBY_VISION));
    }

    private static void logCalibratedParams(String str, SignalParams signalParams) {
        Log.v(LOG_TAG, "calibrated params: " + str + " : " + signalParams.getParams());
    }

    /**
     * Checks run in this order: null params, null signal type, not connected, invalid signal type.
     * Only keys named in the signal's capabilities are sent, matched case-insensitively and passed
     * through validateValue. Returns true only if controller.set returns 0.
     */
    private boolean setHardwareParams(String signalType, JSONObject jSONObject) {
        boolean isSuccessful = false;
        if (jSONObject == null) {
            Log.v(LOG_TAG, "setHardwareParams() canceled because params is set to null!");
            return false;
        }

        if (signalType == null) {
            Log.v(LOG_TAG, "setHardwareParams() canceled because signalType is set to null!");
            return false;
        }

        Log.v(LOG_TAG, "setHardwareParams() called for " + signalType + " with parameters:" + jSONObject.toString());
        if (!getConnected()) {
            Log.v(LOG_TAG, "setHardwareParams() canceled because Calibrated Mode is not connected!");
            return false;
        }

        if (!isValidSignalType(signalType)) {
            Log.v(LOG_TAG, "setHardwareParams() skipping " + signalType + " because it is not a valid signal type!");
            return false;
        }

        // With hdrToImax on, the caller's HDR values are ignored and the saved IMAX parameters are
        // sent under the HDR signal instead.
        if (getHdrToImax() && signalType.equals(SIGNAL_HDR)) {
            jSONObject = getSavedParams(SIGNAL_IMAX);
            Log.v(LOG_TAG, "replacing HDR with IMAX ");
        }

        JSONObject signalCapabilities = this.getSignalCapabilities(signalType);
        JSONObject jSONObject2 = new JSONObject();
        Log.v(LOG_TAG, "Received parameters: " + jSONObject.toString());
        if (signalCapabilities != null) {
            Log.v(LOG_TAG, "Capability parameters for : " + signalCapabilities.toString());
        }

        Bundle bundle = new Bundle();
        // For each received key, the first capability key equal to it (ignoring case) is used, and
        // the capability's spelling is the one sent. Example: "brightness" against capability
        // "Brightness" is sent as "Brightness". A key with no match, or whose value validates to
        // null, is logged and dropped.
        for (int i = 0; i < jSONObject.names().length(); i++) {
            try {
                String string = jSONObject.names().getString(i);
                Iterator<String> itr = signalCapabilities.keys();
                while (true) {
                    if (itr.hasNext()) {
                        String str3 = itr.next();
                        if (!str3.equalsIgnoreCase(string)) {
                            continue;
                        }
                        Object obj = this.validateValue(str3, jSONObject.get(string), signalCapabilities.getJSONObject(str3));
                        if (obj != null) {
                            jSONObject2.put(str3, obj);
                            break;
                        }
                    }
                    Log.v(LOG_TAG, "key not set for " + signalType + ": " + string);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.v(LOG_TAG, "Attempting to set signal type " + signalType + " parameters to " + jSONObject2.toString());
        // One bundle carries exactly one signal type per call.
        bundle.putString(signalType, jSONObject2.toString());

        if (this.controller.set(bundle) == 0) {
            isSuccessful = true;
        }

        if (isSuccessful) {
            Log.v(LOG_TAG, "Successfully set signal type " + signalType + " parameters to " + jSONObject2.toString());
        } else {
            Log.v(LOG_TAG, "Setting parameters for signal type " + signalType + " failed!");
        }

        return isSuccessful;
    }

    /**
     * Stores the parameters before trying the hardware. They are kept even when the write fails or
     * the controller is disconnected, so the next onConnected applies them. Null is rejected and
     * nothing is stored.
     */
    public boolean setParams(String str, JSONObject jSONObject) {
        if (jSONObject == null) {
            Log.v(LOG_TAG, "setParams() failed because params is null!");
            return false;
        }

        Log.v(LOG_TAG, "Setting CalibratedMode saved parameters for " + str + " to:" + jSONObject.toString());

        if (this.calibratedParams.containsKey(str)) {
            this.calibratedParams.get(str).setParams(jSONObject);
        } else {
            this.calibratedParams.put(str, new SignalParams(jSONObject));
        }
        return setHardwareParams(str, jSONObject);
    }

    public void connect(Context context) {
        Log.v(LOG_TAG, "Begin connection");
        calibratedParams.forEach((sig, param) -> logCalibratedParams(sig, param));
        try {
            // Exceptions from the controller are logged, not rethrown. Connection state changes
            // only through the listener callbacks.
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

    public JSONObject getSignalCapabilities(String str) {
        if (!isValidSignalType(str)) {
            return new JSONObject();
        }

        BaseBundle capabilities = this.controller.getCapabilities();
        if (capabilities == null) {
            return new JSONObject();
        }

        JSONObject jSONObject = new JSONObject();
        try {
            String string = capabilities.getString((isImaxSignal(str) && getHdrToImax()) ? SIGNAL_HDR : str);
            if (string != null) {
                jSONObject = new JSONObject(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    public boolean getHdrToImax() {
        return hdrToImax;
    }

    /**
     * Returns the stored object itself, so changes made by the caller alter the saved parameters.
     */
    public JSONObject getSavedParams(String str) {
        return this.calibratedParams.containsKey(str) ? this.calibratedParams.get(str).getParams() : new JSONObject();
    }

    /**
     * Handles three capability shapes. With Items, an Integer value is kept only if it is listed;
     * otherwise Default is returned. With Min/Max, a value outside the range becomes Default: Min
     * 0, Max 100, value 120 gives Default. Otherwise a Boolean is kept and anything else becomes
     * Default. With no Default, or on any exception, null is returned and the key is skipped.
     */
    Object validateValue(String str, Object obj, JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }

        try {
            if (jSONObject.has(KEY_ITEMS) && (obj instanceof Integer) && jSONObject.has(KEY_DEFAULT)) {
                JSONArray jSONArray = new JSONArray(jSONObject.getString(KEY_ITEMS));
                int i = 0;
                while (true) {
                    if (i >= jSONArray.length()) {
                        return jSONObject.get(KEY_DEFAULT);
                    }

                    if (jSONArray.getInt(i) == ((Integer) obj).intValue()) {
                        return obj;
                    }
                    i++;
                }
            }

            if (jSONObject.has(KEY_MIN) && jSONObject.has(KEY_MAX) && jSONObject.has(KEY_DEFAULT)) {
                int i2 = jSONObject.getInt(KEY_MIN);
                int i3 = jSONObject.getInt(KEY_MAX);
                int intValue = ((Integer) obj).intValue();
                // A non-Integer value throws ClassCastException here, which yields null.
                return (intValue < i2 || intValue > i3) ? Integer.valueOf(jSONObject.getInt(KEY_DEFAULT)) : obj;
            }

            return jSONObject.has(KEY_DEFAULT) ? obj instanceof Boolean ? obj : jSONObject.get(KEY_DEFAULT) : null;
        } catch (Exception exc) {
            Log.v(LOG_TAG, "Error getting valid value for:" + str + " val:" + obj);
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

    /**
     * Case-sensitive substring match, so any name containing "IMAX" counts.
     */
    public boolean isImaxSignal(String str) {
        return str.contains(SIGNAL_IMAX);
    }

    public boolean getFeatureSupported() {
        return featureSupported;
    }

    /**
     * Disconnects first so the controller is not connected twice. The retry counter is not reset
     * here.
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
     * Holds a reference to the given object, not a copy.
     */
    public static class SignalParams {
        private JSONObject params;

        public SignalParams() {
            this.params = new JSONObject();
        }

        public SignalParams(JSONObject jSONObject) {
            this.setParams(jSONObject);
        }

        public JSONObject getParams() {
            return params;
        }

        public void setParams(JSONObject jSONObject) {
            params = jSONObject;
        }

        @NonNull
        @Override
        public String toString() {
            return params.toString();
        }
    }
}
