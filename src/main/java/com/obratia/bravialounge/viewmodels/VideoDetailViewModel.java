/*
 * Derives the text and visibility values of a video detail screen for data binding, mostly
 * computed at read time from the ContentDetails given to setVideo, with a CatalogItem rental and
 * plain strings as fallbacks. Line builders such as getDetailsLine return "" when no video is set,
 * while getDisplayTitle and getPrimaryLabel fall back to the rental and to plain strings. setVideo
 * replaces the video, clears the rental, fallback title and description, records whether IMAX
 * profiles count, and refreshes every binding.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.core.data.ContentDetails;
import com.obratia.core_ui.utility.Utility;
import com.obratia.networking.data.catalog.CatalogItem;

@Deprecated
public class VideoDetailViewModel extends BaseViewModel {

    private String duration;
    private ContentDetails video = null;
    private CatalogItem rental = null;
    private String fallbackTitle;
    private boolean coverVisible = false;
    private String fallbackSubtitle = "";
    private String description;
    private int stars = 4;
    private boolean badgeVisible, extraVisible, imaxEnabled;
    private boolean visible = true;
    private String subtitle;

    /**
     * Returns existing followed by separator, or "" when existing is blank, so the first segment
     * of a joined line gets no leading separator: "" gives "", and "PG" with " | " gives "PG | ".
     */
    private String appendSeparated(String existing, String separator) {
        if (LoungeUtils.isBlank(existing)) {
            return "";
        }
        return existing + separator;
    }

    /**
     * Profiles are checked in a fixed order and the first match wins; imax counts only when
     * imaxEnabled, so a video with imax and hdr gives "4K" with it on and "4K HDR" with it off,
     * and an empty list or none of the four gives "".
     */
    private String getQualityLabel() {
        String qualityLabel = "";
        if (video != null && !Utility.isNullOrEmpty(video.getVideoProfiles())) {
            if (video.hasVideoProfile("imax") && imaxEnabled) {
                qualityLabel = "4K";
            } else if (video.hasVideoProfile("hdr")) {
                qualityLabel = "4K HDR";
            } else if (video.hasVideoProfile("sdr")) {
                qualityLabel = "4K SDR";
            } else if (video.hasVideoProfile("h264")) {
                qualityLabel = "HD";
            }
        }
        return qualityLabel;
    }

    /**
     * Joins tag names with ", " and no trailing separator: tags A and B give "A, B". getCast()
     * must be non-null whenever a video is set, because, unlike categories, it is not checked.
     */
    @Bindable
    public String getGenreNames() {
        if (video == null) {
            return "";
        }
        String detailsLine = "";
        for (int i = 0; i < video.getCast().size(); i++) {
            detailsLine += video.getCast().get(i).getName();
            if (i < video.getCast().size() - 1) {
                detailsLine += ", ";
            }
        }
        return detailsLine;
    }

    @Bindable
    public String getDisplayTitle() {
        // Fallback chain: the video's synopsis, else the rental's summary, else the plain
        // description, which may be null.
        if (video != null) {
            return video.getDisplaySynopsis();
        }
        if (rental != null) {
            return rental.getSummary();
        }
        return description;
    }

    @Bindable
    public int getStars() {
        return stars;
    }

    @Bindable
    public String getReleaseYear() {
        // Despite the name, this yields the video's duration run through
        // LoungeUtils.formatDuration, or "" when there is no video or the duration is null or
        // blank.
        if (video == null || video.getDuration() == null || LoungeUtils.isBlank(video.getDuration())) {
            return "";
        }
        return LoungeUtils.formatDuration(video.getDuration());
    }

    @Bindable
    public String getTagLine() {
        if (video == null) {
            return "";
        }
        // Prefixes " | " only when the genres yield text, so a video without genres adds nothing
        // to a line this is appended to.
        return !LoungeUtils.isBlank(getTagNames()) ?
                " | " + getTagNames()
                : "";
    }

    public String getTagNames() {
        if (video == null) {
            return "";
        }
        String detailsLine = "";
        // Genres are null-checked, so a video without them gives ""; names join with ", " and no
        // trailing separator.
        if (video.getGenres() != null) {
            for (int i = 0; i < video.getGenres().size(); i++) {
                detailsLine += video.getGenres().get(i).getName();
                if (i < video.getGenres().size() - 1) {
                    detailsLine += ", ";
                }
            }
        }
        return detailsLine;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    @Bindable
    public int getImaxVisibility() {
        boolean visible = false;
        // Mirrors the "4K" branch of getQualityLabel: shown only when the video has an imax
        // profile and imaxEnabled is set.
        if (video != null && video.hasVideoProfile("imax") && imaxEnabled) {
            visible = true;
        }
        return visible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getDetailsLine() {
        if (video != null) {
            // Segments are rating, release year, formatted duration and quality label, in that
            // order, each added only when non-blank; rating "PG" and quality "4K HDR" with the
            // other two blank give "PG | 4K HDR".
            String detailsLine = "";
            if (!LoungeUtils.isBlank(video.getRating())) {
                detailsLine = appendSeparated(detailsLine, " | ") + video.getRating();
            }
            if (!LoungeUtils.isBlank(video.getReleaseYear())) {
                detailsLine = appendSeparated(detailsLine, " | ") + video.getReleaseYear();
            }
            if (!LoungeUtils.isBlank(getReleaseYear())) {
                detailsLine = appendSeparated(detailsLine, " | ") + getReleaseYear();
            }
            if (!LoungeUtils.isBlank(getQualityLabel())) {
                detailsLine = appendSeparated(detailsLine, " | ") + getQualityLabel();
            }
            return detailsLine;
        }
        return "";
    }

    public ContentDetails getVideo() {
        return video;
    }

    @Bindable
    public int getVideoVisibility() {
        return video != null ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDescriptionVisibility() {
        // Only a null description hides the view; an empty string still gives VISIBLE.
        return description == null ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getCoverVisibility() {
        // The hidden state is INVISIBLE, so the cover keeps its layout space.
        return coverVisible ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public String getPrimaryLabel() {
        // Order: the video's non-blank thumbnail URL, then the video's title; with no video,
        // fallbackSubtitle when a rental is set, else fallbackTitle.
        if (video != null && !LoungeUtils.isBlank(video.getThumbnailUrl())) {
            return video.getThumbnailUrl();
        }
        if (video != null) {
            return video.getTitle();
        }
        if (rental != null) {
            return fallbackSubtitle;
        }
        return fallbackTitle;
    }

    @Bindable
    public String getDuration() {
        return duration;
    }

    @Bindable
    public int getDurationVisibility() {
        // Reads the string stored by setDuration, not the video's own duration.
        return LoungeUtils.isBlank(duration) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getRentalDescription() {
        if (rental == null) {
            return "";
        }
        return rental.getTitle();
    }

    @Bindable
    public int getBadgeVisibility() {
        return badgeVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getExtraVisibility() {
        return extraVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getRentalVisibility() {
        return rental == null ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    public void setDescription(String description) {
        // Raises no notification; bound views pick up the new text on a later notifying setter
        // such as setStars or setDuration.
        this.description = description;
    }

    public void setStars(int stars) {
        this.stars = stars;
        notifyChange();
    }

    public void setVideo(ContentDetails video, boolean imaxEnabled) {
        this.video = video;
        // Clearing the rental, fallback title and description makes getDisplayTitle and
        // getPrimaryLabel draw on the video and hides the rental views.
        this.rental = null;
        this.fallbackTitle = null;
        this.description = null;
        this.imaxEnabled = imaxEnabled;
        notifyChange();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Notifies a single property id rather than every binding.
        notifyPropertyChanged(710);
    }

    public void setFallbackTitle(String fallbackTitle) {
        // Stored without notification, and shown only when neither a video nor a rental is set.
        this.fallbackTitle = fallbackTitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
        notifyChange();
    }

}
