/*
 * Describes an update demand read from JSON: a numeric type, whether it is required and a version
 * string, all of which can be changed afterwards through setters.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRequirement implements Serializable {
    private static final long serialVersionUID = -1846972773736253865L;

    /**
     * These fields have package access, so other classes in this package can read and write them
     * directly without the setters.
     */
    int type;
    boolean required;
    String version;

    private final static String typeKey = "type";
    private final static String requiredKey = "required";
    private final static String versionKey = "version";

    /**
     * All three keys must be present. A missing key, or a type that is not a number, throws
     * JSONException.
     */
    public UpdateRequirement(JSONObject json) throws JSONException {
        type = json.getInt(typeKey);
        required = json.getBoolean(requiredKey);
        version = json.getString(versionKey);
    }

    public boolean isRequired() {
        return this.required;
    }

    public int getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
