/*
 * Describes a badge label by a raw title, an uppercase title and a LabelType, built from an
 * AudioProfile or from a plain title. For Video and Audio labels, badgeText turns the raw title
 * into an image path in ImageDownloader's badge cache; rank, score, limit and sort index are plain
 * values that callers set afterwards.
 */
package com.obratia.core.data;

import com.obratia.core.ImageDownloader;

import java.io.Serializable;

public class Label implements Serializable {

    private static final long serialVersionUID = 23163356375605144L;
    /**
     * sortIndex starts at -1 and rank, score and limit at Integer.MIN_VALUE, so a reader sees
     * these defaults for any value whose setter never ran.
     */
    private int sortIndex = -1;
    private String rawTitle;
    private LabelType type;
    private int rank = Integer.MIN_VALUE;
    private int score = Integer.MIN_VALUE;
    private String upperTitle;
    private int limit = Integer.MIN_VALUE;

    public Label(AudioProfile languageProfile) {
        // Without a channel layout, the profile's own code and label are used; with one, the
        // layout's raw and upper titles are used instead. A null label or upper title becomes "",
        // and the type is always Audio.
        if (languageProfile.getChannelLayout() == null) {
            setRawTitle(languageProfile.getProfileCode());
            String title = languageProfile.getLabel();
            setUpperTitle(title != null ? title.toUpperCase(): "");
        } else {
            setRawTitle(languageProfile.getChannelLayout().getRawTitle());
            String title = languageProfile.getChannelLayout().getUpperTitle();
            setUpperTitle(title != null ? title.toUpperCase(): "");
        }
        setType(LabelType.Audio);
    }

    public Label(String title, LabelType type) {
        // A null title is stored as "" in both title fields, so this constructor never leaves them
        // null.
        if (title == null) {
            title = "";
        }
        setRawTitle(title);
        setUpperTitle(title.toUpperCase());
        setType(type);
    }

    public Label(int sortIndex, String title, LabelType type) {
        this(title, type);
        setSortIndex(sortIndex);
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public String getUpperTitle() {
        return upperTitle;
    }

    public LabelType getType() {
        return type;
    }

    public String badgeText(boolean isLandscape) {
        // Switching on a null type throws NullPointerException, which can only happen if a caller
        // passed or set a null type.
        switch (getType()) {
            case Video:
            case Audio:
                return ImageDownloader.getImagePath(getRawTitle(), ImageDownloader.CacheType.Badge, isLandscape);
            default:
                return "";
        }
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getRawTitle() {
        return rawTitle;
    }

    public int getLimit() {
        return limit;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUpperTitle(String upperTitle) {
        this.upperTitle = upperTitle;
    }

    public void setType(LabelType type) {
        this.type = type;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setRawTitle(String rawTitle) {
        this.rawTitle = rawTitle;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public enum LabelType {Rating, Audio, Video, StreamQuality, Promo, Live}
}
