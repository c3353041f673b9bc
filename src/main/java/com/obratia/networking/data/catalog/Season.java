/*
 * Builds a season from JSON, including its packshots and a nested list of Episode objects, each
 * parsed by Episode's own constructor. All reads are optional, so missing numbers become 0 and
 * missing arrays give empty lists. Setters can replace fields after parsing, and the getters
 * return the stored lists directly, so edits made through them change the season.
 */
package com.obratia.networking.data.catalog;

import com.obratia.networking.NetworkHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Season {

    private static final String SEASON_ID_KEY = "seasonId";
    private static final String PACKSHOTS_KEY = "packshots";
    private static final String SEASON_NUMBER_KEY = "seasonNumber";
    private static final String EPISODE_COUNT_KEY = "episodeCount";
    private static final String EPISODES_KEY = "episodes";
    private static final String TITLE_KEY = "title";
    private int seasonId;
    private ArrayList<Packshot> packshots;
    private int seasonNumber;
    private int episodeCount;
    private ArrayList<Episode> episodes;
    private String title;

    public Season(JSONObject object){

        seasonId = object.optInt(SEASON_ID_KEY);
        JSONArray packshotsJ = object.optJSONArray(PACKSHOTS_KEY);
        // The list is created before the null check, so the field is an empty list rather than
        // null when packshots is absent.
        packshots = new ArrayList<>();
        if(packshotsJ != null){
            for(int i = 0; i < packshotsJ.length(); i++){
                JSONObject o = packshotsJ.optJSONObject(i);
                packshots.add(new Packshot(o));
            }
        }
        seasonNumber = object.optInt(SEASON_NUMBER_KEY);
        // episodeCount comes from its own JSON field; it is neither derived from nor checked
        // against the episodes array, so the two can differ.
        episodeCount = object.optInt(EPISODE_COUNT_KEY);

        JSONArray episodesJ = object.optJSONArray(EPISODES_KEY);
        // Episodes keep their array order, and an absent array gives an empty list.
        episodes = new ArrayList<>();
        if (episodesJ != null) {
            for (int i = 0; i < episodesJ.length(); i++) {
                JSONObject o = episodesJ.optJSONObject(i);
                episodes.add(new Episode(o));
            }
        }
        title = NetworkHelper.optNullableString(object, TITLE_KEY);
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }

    public ArrayList<Packshot> getPackshots() {
        return packshots;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    /**
     * Replacing the list does not change episodeCount, which is set separately.
     */
    public void setEpisodes(ArrayList<Episode> episodes) {
        this.episodes = episodes;
    }

    public void setPackshots(ArrayList<Packshot> packshots) {
        this.packshots = packshots;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
