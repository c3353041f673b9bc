/*
 * Holds one consumer record parsed from JSON: id, consumerId and email. All three keys are
 * required, and getInt and getString throw JSONException when one is missing, so no partly filled
 * object is created.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Consumer2 implements Serializable{

    private static final long serialVersionUID =  5416099627562177529L;
    private static final String ID_KEY = "id";
    private static final String CONSUMER_ID_KEY = "consumerId";
    private static final String EMAIL_KEY = "email";
    private int id;
    private int consumerId;
    private String email;

    public Consumer2(JSONObject object) throws JSONException{

        id = object.getInt(ID_KEY);
        consumerId = object.getInt(CONSUMER_ID_KEY);
        email = object.getString(EMAIL_KEY);
    }

    public int getConsumerId() {
        return consumerId;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }
}
