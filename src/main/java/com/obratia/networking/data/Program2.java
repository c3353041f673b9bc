/*
 * Holds one program entry parsed from JSON; ChannelDetails and ChannelSchedule use it for their
 * program lists. loadFromJson reads every field with lenient opt calls, so a missing key leaves a
 * default instead of throwing. The defaults are "" for strings, 0 for numbers, empty arrays for
 * the list fields, and false for booleans except programAvailable. Getters return the stored
 * values, including the internal arrays themselves.
 */
package com.obratia.networking.data;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class Program2 implements Serializable {
    private static final String CONTENT_FORMAT_KEY = "contentFormat";
    private static final String MORE_KEY = "more";
    private static final String PROGRAM_ID_KEY = "programId";
    private static final String END_KEY = "end";
    private static final String TITLE_KEY = "title";
    private static final String DURATION_KEY = "duration";
    private static final String GENRE_KEY = "genre";
    private static final String SERIES_KEY = "series";
    private static final String DESCRIPTION_KEY = "description";
    private static final String THUMBNAIL_KEY = "thumbnail";
    private static final String PARENTAL_RATING_KEY = "parentalRating";
    private static final String BADGE_KEY = "badge";
    private static final String RELEASE_YEAR_KEY = "releaseYear";
    private static final String RELEASE_DATE_KEY = "releaseDate";
    private static final String TOTAL_TIME_KEY = "totalTime";
    private static final String IS_DEEPLINKED_KEY = "isDeeplinked";
    private static final String PROGRAM_AVAILABLE_KEY = "programAvailable";
    private static final String RATING_REASON_KEY = "ratingReason";
    private static final String GENRES_KEY = "genres";
    private static final String START_KEY = "start";
    private static final String VIDEO_PROFILES_KEY = "videoProfiles";
    private static final String AUDIO_PROFILES_KEY = "audioProfiles";
    private static final String EPISODES_KEY = "episodes";
    private static final String EPISODE_KEY = "episode";
    private static final String SEASON_KEY = "season";

    private int programId;
    private String title;
    private String series;
    private String start;
    private String end;
    private int duration;
    private String genre;
    private String description;
    private String thumbnail;
    private String parentalRating;
    private String badge;
    private String releaseYear;
    private int totalTime;
    private boolean deeplinked;
    private boolean programAvailable;
    private String ratingReason;

    /**
     * None of these arrays is null after loadFromJson; a missing or non-array value gives an empty
     * array.
     */
    private String[] genres;
    private String[] videoProfiles;
    private String[] audioProfiles;
    private String[] episodes;
    private int episode;
    private int season;

    private String contentFormat;
    private String releaseDate;


    /**
     * Converts a JSON array to strings element by element with optString, so numbers and booleans
     * become their text form. A null array gives an empty array rather than null, which lets
     * optJSONArray results be passed straight in.
     */
    private String[] toStringArray(JSONArray arr){
        if(arr == null){
            return new String[]{};
        }
        final String[] data = new String[arr.length()];
        for(int i=0; i<arr.length(); i++){
            data[i] = arr.optString(i);
        }

        return data;
    }

    /**
     * Makes no throwing calls, so unlike the loaders in ChannelDetails and ChannelSchedule it does
     * not declare JSONException. Calling it again overwrites every field.
     */
    public void loadFromJson(JSONObject json){
        // Gives 0 when "programId" is absent or not numeric.
        programId = json.optInt(PROGRAM_ID_KEY);
        title = json.optString(TITLE_KEY);
        series = json.optString(SERIES_KEY);
        start = json.optString(START_KEY);
        end = json.optString(END_KEY);
        duration = json.optInt(DURATION_KEY);
        genre = json.optString(GENRE_KEY);
        description = json.optString(DESCRIPTION_KEY);
        thumbnail = json.optString(THUMBNAIL_KEY);
        parentalRating = json.optString(PARENTAL_RATING_KEY);
        badge = json.optString(BADGE_KEY);
        releaseYear = json.optString(RELEASE_YEAR_KEY);
        totalTime = json.optInt(TOTAL_TIME_KEY);
        // Gives false when "isDeeplinked" is absent.
        deeplinked = json.optBoolean(IS_DEEPLINKED_KEY);
        // Defaults to true, so a program counts as available unless the JSON says otherwise.
        programAvailable = json.optBoolean(PROGRAM_AVAILABLE_KEY, true);
        // The rating reasons are joined with single spaces. Example: ["violence","language"] gives
        // "violence language". A missing key gives "", since joining an empty array yields an
        // empty string.
        ratingReason = String.join(" ", toStringArray(json.optJSONArray(RATING_REASON_KEY)));
        // When the key exists but holds something other than an array, optJSONArray returns null
        // and toStringArray turns that into an empty array as well.
        genres = json.has(GENRES_KEY) ? toStringArray(json.optJSONArray(GENRES_KEY)) : new String[]{};
        videoProfiles = json.has(VIDEO_PROFILES_KEY) ? toStringArray(json.optJSONArray(VIDEO_PROFILES_KEY)) : new String[]{};
        audioProfiles = json.has(AUDIO_PROFILES_KEY) ? toStringArray(json.optJSONArray(AUDIO_PROFILES_KEY)) : new String[]{};
        episodes = json.has(EPISODES_KEY) ? toStringArray(json.optJSONArray(EPISODES_KEY)) : new String[]{};
        // episode and season are 0 when absent, like the other ints.
        episode = json.optInt(EPISODE_KEY);
        season = json.optInt(SEASON_KEY);
        contentFormat = json.optString(CONTENT_FORMAT_KEY);
        // A "more" value that is missing or not an object gives "", since optJSONObject returns
        // null for any other type.
        releaseDate = json.optJSONObject(MORE_KEY) != null ? json.optJSONObject(MORE_KEY).optString(RELEASE_DATE_KEY) : "";
    }

    /**
     * Returns the internal array, so changes a caller makes to it are seen by this object.
     */
    public String[] getAudioProfiles() {
        return audioProfiles;
    }
    public String getBadge() {
        return badge;
    }
    public String getContentFormat() {
        return contentFormat;
    }
    public String getDescription() {
        return description;
    }
    public int getDuration() {
        return duration;
    }
    public String getEnd() {
        return end;
    }
    public int getEpisode() {
        return episode;
    }
    public String[] getEpisodes() {
        return episodes;
    }
    public String getGenre() {
        return genre;
    }
    public String[] getGenres() {
        return genres;
    }
    public int getProgramId() {
        return programId;
    }
    public String getParentalRating() {
        return parentalRating;
    }
    public String getRatingReason() {
        return ratingReason;
    }
    public String getReleaseDate() {
        return releaseDate;
    }
    public String getReleaseYear() {
        return releaseYear;
    }
    public int getSeason() {
        return season;
    }
    public String getSeries() {
        return series;
    }
    public String getStart() {
        return start;
    }
    public String getThumbnail() {
        return thumbnail;
    }
    public String getTitle() {
        return title;
    }
    public int getTotalTime() {
        return totalTime;
    }
    public String[] getVideoProfiles() {
        return videoProfiles;
    }

    public boolean isDeeplinked() {
        return deeplinked;
    }
    public boolean isProgramAvailable() {
        return programAvailable;
    }
}
