/*
 * Pairs a playlist id with the text of its last update date. Both are read as required strings, so
 * a missing key throws JSONException. The date is stored without being parsed.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistInfo implements Serializable {

    private static final long serialVersionUID = 2508146610235381440L;
    private static final String PLAYLIST_ID_KEY = "playlistId";
    private static final String DATE_UPDATED_KEY = "dateUpdated";
    private String  playlistId;
    private String dateUpdated;

    public PlaylistInfo(JSONObject jsonObject) throws JSONException{

        playlistId = jsonObject.getString(PLAYLIST_ID_KEY);
        dateUpdated = jsonObject.getString(DATE_UPDATED_KEY);

    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public String getPlaylistId() {
        return playlistId;
    }
}
