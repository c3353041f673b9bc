/*
 * Builds an episode from JSON using optional reads, so a missing id gives 0 and string fields take
 * whatever NetworkHelper.optNullableString returns. Packshots are parsed from a nested array into
 * Packshot objects in array order. Setters can replace fields after parsing. getPackshots returns
 * the stored list itself, so changes made through it show up in this episode.
 */
package com.obratia.networking.data.catalog;

import com.obratia.networking.NetworkHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Episode {

    private static final String EPISODE_ID_KEY = "episodeId";
    private static final String TITLE_KEY = "title";
    private static final String PACKSHOTS_KEY = "packshots";
    private static final String EPISODE_KEY = "episode";
    private int episodeId;
    private String title;
    private ArrayList<Packshot> packshots;
    private String episode;

    public Episode(JSONObject jsonObject){

        episodeId = jsonObject.optInt(EPISODE_ID_KEY);
        title = NetworkHelper.optNullableString(jsonObject, TITLE_KEY);

        JSONArray packshotsJ = jsonObject.optJSONArray(PACKSHOTS_KEY);
        // The list is created even when the array is absent, so getPackshots returns an empty list
        // rather than null unless setPackshots later stores null.
        packshots = new ArrayList<>();
        if(packshotsJ != null){
            for(int i = 0; i < packshotsJ.length(); i++){
                JSONObject o = packshotsJ.optJSONObject(i);
                packshots.add(new Packshot(o));
            }
        }
        episode = NetworkHelper.optNullableString(jsonObject, EPISODE_KEY);
    }

    public String getEpisode() {
        return episode;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public ArrayList<Packshot> getPackshots() {
        return packshots;
    }

    public String getTitle() {
        return title;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setPackshots(ArrayList<Packshot> packshots) {
        this.packshots = packshots;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
