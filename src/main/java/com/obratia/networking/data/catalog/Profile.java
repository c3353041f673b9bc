/*
 * Builds a user profile record from JSON, holding an id, name, avatar image, kids flag, PIN flag
 * and expiry date.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile implements Serializable {
    private static final long serialVersionUID = 8405709950208600612L;

    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    private static final String AVATAR_IMAGE_KEY = "avatarImage";
    private static final String IS_KIDS_KEY = "isKids";
    private static final String HAS_PIN_KEY = "hasPIN";
    private static final String EXPIRY_DATE_KEY = "expiryDate";

    private String id;
    private String name;
    private String avatarImage;
    private boolean isKids;
    private boolean hasPin;
    private String expiryDate;

    /**
     * Every key is required: getString and getBoolean throw JSONException when one is missing.
     * getBoolean also accepts the strings "true" and "false" but rejects any other value.
     */
    public Profile(JSONObject profileJson) throws JSONException {
        this.id = profileJson.getString(ID_KEY);
        this.name = profileJson.getString(NAME_KEY);
        this.avatarImage = profileJson.getString(AVATAR_IMAGE_KEY);
        this.isKids = profileJson.getBoolean(IS_KIDS_KEY);
        this.hasPin = profileJson.getBoolean(HAS_PIN_KEY);
        this.expiryDate = profileJson.getString(EXPIRY_DATE_KEY);
    }
}
