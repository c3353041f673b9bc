/*
 * Reads a single key string and value string from a JSON object.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValuePair implements Serializable {
    private static final long serialVersionUID = -6689235722459285375L;

    private String key;
    private String value;

    private static final String KEY_KEY = "key";
    private static final String VALUE_KEY = "value";

    /**
     * Both keys are required, so getString throws JSONException when either is absent. Non-string
     * values are stored in their text form.
     */
    public KeyValuePair(JSONObject keyValuePairObj) throws JSONException {
        this.key = keyValuePairObj.getString(KEY_KEY);
        this.value = keyValuePairObj.getString(VALUE_KEY);
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}
