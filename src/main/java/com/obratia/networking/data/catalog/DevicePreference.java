/*
 * Holds one device preference value, parsed once from JSON into final fields, together with the
 * consumer device id and preference id it belongs to.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DevicePreference implements Serializable {

    private final int consumerDeviceId;
    private final int devicePreferenceId;
    private final String value;

    private static final String CONSUMER_DEVICE_ID_KEY = "consumerDeviceId";
    private static final String DEVICE_PREFERENCE_ID_KEY = "devicePreferenceId";
    private static final String VALUE_KEY = "value";

    /**
     * All three keys are required. A missing key or a non-numeric id throws JSONException, and a
     * null argument throws NullPointerException on the first lookup.
     */
    public DevicePreference(JSONObject devicePreferenceJson) throws JSONException {
        consumerDeviceId = devicePreferenceJson.getInt(CONSUMER_DEVICE_ID_KEY);
        devicePreferenceId = devicePreferenceJson.getInt(DEVICE_PREFERENCE_ID_KEY);
        value = devicePreferenceJson.getString(VALUE_KEY);
    }

    public int getConsumerDeviceId() {
        return consumerDeviceId;
    }

    public int getDevicePreferenceId() {
        return devicePreferenceId;
    }

    public String getValue() {
        return value;
    }
}
