/*
 * Wraps one default setting read from JSON as an immutable id, name and default value.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultSetting implements Serializable {

    private final int id;
    private final String name;
    private final String defaultValue;

    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    private static final String DEFAULT_VALUE_KEY = "defaultValue";

    public DefaultSetting(JSONObject defaultSettingJson) throws JSONException {
        // A null object gives id 0 and empty strings instead of failing. A non-null object must
        // carry all three keys, or getInt or getString throws JSONException.
        if (defaultSettingJson != null) {
            id = defaultSettingJson.getInt(ID_KEY);
            name = defaultSettingJson.getString(NAME_KEY);
            defaultValue = defaultSettingJson.getString(DEFAULT_VALUE_KEY);
        } else {
            id = 0;
            name = "";
            defaultValue = "";
        }
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
