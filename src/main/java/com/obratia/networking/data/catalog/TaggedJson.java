package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Pairs a JSON payload with a string tag. The object is stored as passed, not copied.
 */
public class TaggedJson implements Serializable {

    private static final long serialVersionUID = -7312358179501629479L;
    private JSONObject json;
    private String tag;

    public TaggedJson(JSONObject jsonObject, String tag){
        json = jsonObject;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getJson() {
        return json;
    }
}
