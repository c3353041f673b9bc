/*
 * Holds one stream's definition, id and URL, read from JSON with defaults of 0 and the empty
 * string. A null object yields the same defaults, so url starts non-null.
 */
package com.obratia.networking.data.catalog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONObject;

public class StreamSource implements Serializable{

    private static final long serialVersionUID = 2835832717734349485L;
    private int definition, id;
    @NonNull
    private String url;

    public StreamSource(@Nullable JSONObject o){

       if(o != null) {
           definition = o.optInt("definition", 0);
           id = o.optInt("id", 0);
           // optString's default covers a missing key, so the NonNull rule on url holds once
           // construction finishes.
           url = o.optString("url", "");
       }else{
           definition = 0;
           id = 0;
           url = "";
       }
    }

    public int getDefinition() {
        return definition;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A non-null URL must be passed here to keep getUrl's NonNull promise.
     */
    public void setUrl(@NonNull String url) {
        this.url = url;
    }
}
