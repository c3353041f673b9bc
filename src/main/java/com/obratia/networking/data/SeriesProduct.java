/*
 * Extends Product with a list of episodes read from the comma-separated "Episodes" field after the
 * base product fields are parsed. Each number becomes an Episode that holds only its episode
 * number. Price summary, selected option, watch progress and thumbnail are set on an Episode later
 * through its setters. ProductOffer creates this class for series content.
 */
package com.obratia.networking.data;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;

public class SeriesProduct extends Product implements Serializable {

    private static final long serialVersionUID = -5429500613819364747L;
    private static final String KEY_EPISODES = "Episodes";

    /**
     * Returns the episode list itself, not a copy.
     */
    public List<Episode> getBonusType() {
        return episodes;
    }

    private List<Episode> episodes = new ArrayList<Episode>();

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        // The base fields are parsed first, and a JSONException there stops the episode parsing.
        super.parseJson(json);

        final String episodesString = NetworkHelper.optNullableString(json, KEY_EPISODES);

        // Episodes arrive as a comma-separated list of episode numbers
        if(episodesString!=null && !episodesString.equals("")) {
            // Example: "3,4,5" gives three episodes numbered 3, 4 and 5, in that order. Tokens are
            // not trimmed, so "3, 4" yields " 4", which new Integer rejects with
            // NumberFormatException.
            final String[] tokens = episodesString.split(",");

            for(String t:tokens) {
                final int ep = new Integer(t);
                final Episode episode = new Episode();
                Episode.setEpisodeNumber(episode, ep);
                // Appends, so parsing twice duplicates the episodes.
                episodes.add(episode);
            }
        }
    }



    /**
     * Per-episode state. Parsing sets only episodeNumber; title, airDate, duration and options are
     * not assigned anywhere in this class.
     */
    public static class Episode implements Serializable {
        private static final long serialVersionUID = -4150499351801735499L;

        /**
         * Starts at 2 and has no setter.
         */
        private int contentType = 2;
        private PriceOption selectedOption;

        private int episodeNumber;
        private PriceSummary priceSummary;
        private int watchProgress = 0;
        private String thumbnail;
        private ArrayList<PriceOption> options = new ArrayList<PriceOption>();
        private String title;
        private String airDate;
        private int duration;


        /**
         * Static and package-private, so only code in this package sets the number;
         * SeriesProduct.parseJson does so right after creating each episode.
         */
        static void setEpisodeNumber(Episode episode, int epNumber) {
            episode.episodeNumber = epNumber;
        }

        /**
         * True only when an option is selected and its label equals the code; with no selected
         * option the result is false.
         */
        public boolean matchesOption(String optionCode) {
            if (selectedOption != null)
                return selectedOption.getLabel().equals(optionCode);
            return false;
        }

        public int getContentType() {
            return contentType;
        }

        public PriceOption getSelectedOption() {
            return selectedOption;
        }
        public PriceSummary getPriceSummary() {
            return priceSummary;
        }
        public int getWatchProgress() {
            return watchProgress;
        }
        public String getThumbnail() {
            return thumbnail;
        }
        public int getEpisodeNumber() {
            return episodeNumber;
        }
        public ArrayList<PriceOption> getOptions() {
            return this.options;
        }
        public String getAirDate() {
            return this.airDate;
        }
        public int getDuration() {
            return duration;
        }
        public String getTitle() {
            return title;
        }
        /**
         * Parses airDate as "dd/MM/yyyy HH:mm:ss" in UTC and returns true once the current instant
         * is past it. On a parse failure the trace is printed and the comparison goes on with c
         * still at the time it was created.
         */
        public boolean isAired() {
            final Calendar c = Calendar.getInstance();
            try {
                final DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                c.setTime(df.parse(airDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            final Calendar localTime = Calendar.getInstance();
            // Setting the zone keeps the same instant, so the result does not depend on the local
            // zone.
            c.setTimeZone(localTime.getTimeZone());
            return localTime.getTimeInMillis() > c.getTimeInMillis();
        }

        public void setSelectedOption(PriceOption priceOption) {
            selectedOption = priceOption;
        }
        public void setPriceSummary(PriceSummary priceSummary) {
            this.priceSummary = priceSummary;
        }
        public void setWatchProgress(int watchProgress) {
            this.watchProgress = watchProgress;
        }
        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }
}
