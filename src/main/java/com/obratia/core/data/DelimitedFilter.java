/*
 * Holds audio-language, subtitle-language, quality and audio-profile values copied from a v6 or v7
 * audio response, and both constructors map them the same way through the setters. The profiles
 * arrive as one comma-separated string, which parseItems turns into a list of AudioProfile objects
 * that carry only a profile code.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.AudioRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class DelimitedFilter implements Serializable {

    private static final long serialVersionUID = 8292402512262720258L;
    private final String delimiterPattern = "\\s*,\\s*";
    /**
     * Field names differ from their accessors: title backs the audio languages, count the quality
     * and query the subtitle languages.
     */
    private String title;
    private ArrayList<AudioProfile> items;
    private int count;
    private String query;

    public DelimitedFilter(AudioRequest.AudioResponse response) {
        setAudioLanguages(response.getAudioLanguages());
        setSubtitleLanguages(response.getSubtitleLanguages());
        setQuality(response.getQuality());
        setAudioProfiles(parseItems(response.getProfiles()));
    }

    public DelimitedFilter(com.obratia.networking.requests.v7.AudioRequest.Response2 response) {
        setAudioLanguages(response.getAudioLanguages());
        setSubtitleLanguages(response.getSubtitleLanguages());
        setQuality(response.getQuality());
        setAudioProfiles(parseItems(response.getProfiles()));
    }

    private ArrayList<AudioProfile> parseItems(String items) {
        ArrayList<AudioProfile> result = new ArrayList<>();
        // A null string gives an empty list, not null; an empty string gives one profile with an
        // empty code, because split returns the whole input when nothing matches.
        if (items == null) {
            return result;
        }
        // Commas and the whitespace around them are removed, so "en , fr,de" gives codes en, fr
        // and de; trailing empty pieces are dropped, so "en," gives only en.
        String[] languages = items.split(delimiterPattern);
        for (String language: languages) {
            AudioProfile item = new AudioProfile();
            item.setProfileCode(language);
            result.add(item);
        }
        return result;
    }

    public String getAudioLanguages() {
        return title;
    }

    public ArrayList<AudioProfile> getAudioProfiles() {
        return items;
    }

    public int getQuality() {
        return count;
    }

    public String getSubtitleLanguages() {
        return query;
    }

    public void setAudioLanguages(String title) {
        this.title = title;
    }

    public void setAudioProfiles(ArrayList<AudioProfile> items) {
        this.items = items;
    }

    public void setQuality(int count) {
        this.count = count;
    }

    public void setSubtitleLanguages(String query) {
        this.query = query;
    }
}
