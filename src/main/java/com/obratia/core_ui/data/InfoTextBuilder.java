package com.obratia.core_ui.data;

import androidx.annotation.NonNull;

import com.obratia.core.data.ContentDetails;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.Utility;

import java.util.List;

/**
 * Builder utility to create an information text.
 */
public class InfoTextBuilder {

    /**
     * The base string builder to append text strings and segments.
     */
    StringBuilder builder;

    /**
     * Class constructor.
     */
    public InfoTextBuilder() {
        builder = new StringBuilder();
    }

    /**
     * Appends the asset type and quality to the resulting text.
     * @param qualityItems The resolutions or quality list obtained from content details.
     * @return This builder for chained calls.
     */
    public InfoTextBuilder appendQuality(List<String> qualityItems) {

        // Append the quality keyword presence
        if (qualityItems.contains("imax")) {
            // Checks run in this order and the first match wins, so a list containing both "imax"
            // and "hdr" gets only the IMAX label. Matching is exact and case-sensitive. A list
            // with none of the four keywords appends nothing, and a null list throws.
            builder = builder.append("4K  IMAX DTS | ");
        } else if (qualityItems.contains("hdr")) {
            builder = builder.append("4K HDR | ");
        } else if (qualityItems.contains("sdr")) {
            builder = builder.append("4K SDR | ");
        } else if (qualityItems.contains("h264")) {
            builder = builder.append("HD | ");
        }
        return this;
    }

    /**
     * Appends the target text as a new line in the result.
     * @param line A text string to append as a new line.
     * @return This builder for chained calls.
     */
    public InfoTextBuilder appendLine(String line) {

        // Append the target line if not empty
        if (!Utility.isBlankOrNull(line)) {
            // Blank or null lines are skipped entirely, so no empty line is written.
            builder = builder.append(line).append("\n");
        }
        return this;
    }

    /**
     * Appends the cast member's names to the resulting text.
     * @param castMembers List of tag objects containing the cast member names.
     * @return This builder for chained calls.
     */
    public InfoTextBuilder appendCastNames(List<ContentDetails.Tag> castMembers) {

        // Append every name with a comma
        for (ContentDetails.Tag member : castMembers) {
            if (!Utility.isBlankOrNull(member.getName())) {
                // Every kept name, including the last, is followed by ", ", so the text ends with
                // that separator. Blank names are skipped.
                builder = builder.append(member.getName()).append(", ");
            }
        }
        return this;
    }

    /**
     * Appends the target text as a new paragraph or as a new line if not empty.
     * @param paragraph A text string to append as a new line.
     * @return This builder for chained calls.
     */
    public InfoTextBuilder appendParagraph(String paragraph) {

        // Append the target paragraph if not empty
        if (!Utility.isBlankOrNull(paragraph)) {
            // A blank or null paragraph adds nothing, not even the newline.
            builder = builder.append(paragraph).append("\n");
        }
        return this;
    }

    /**
     * Appends the provided duration to the resulting text.
     * @param duration The duration string of the media asset.
     * @return This builder for chained calls.
     */
    public InfoTextBuilder appendDuration(String duration) {

        // Only a blank is appended if the duration is empty
        String durationStr = "";
        // A missing duration still appends one space. This matches the trailing space written
        // after a parsed duration.
        if (Utility.isBlankOrNull(duration)) {
            builder = builder.append(" ");
            return this;
        }

        // Split the duration string to get the corresponding hours and minutes
        String[] elements = duration.split(":");
        // Only the first two colon-separated fields are used. For example, "01:45:30" becomes "1h
        // 45m | " followed by a space. A string without a colon leaves durationStr empty, so only
        // the space is appended.
        if (elements.length > 1) {
            String hours = elements[0] + "h";
            String minutes = elements[1] + "m";

            // Parse the resulting hour and minute components
            String parsedHours = hours.substring(0, 1).equalsIgnoreCase("0") ?
                    hours.substring(1) : hours;
            // At most one leading zero is dropped, so "00" gives "0h" and "05" gives "5m".
            String parsedMinutes = minutes.substring(0, 1).equalsIgnoreCase("0") ?
                    minutes.substring(1) : minutes;

            durationStr = parsedHours + " " + parsedMinutes + " | ";
        }


        // Append the duration string, empty if it could not be split
        builder = builder.append(durationStr).append(" ");
        return this;
    }

    /**
     * Appends the list of genre tags to the resulting text by separating using commas.
     * @param genresTags List of category items representing the genres.
     * @return This builder for chained calls.
     */
    public InfoTextBuilder appendGenres(List<ContentDetails.Category> genresTags) {

        // Append the genre tags
        for (ContentDetails.Category genre : genresTags) {
            // Genre names are not checked for blank. Each one, including the last, gets ", ". The
            // newline is appended even when the list is empty.
            builder = builder.append(genre.getName()).append(", ");
        }
        builder = builder.append("\n");
        return this;
    }

    /**
     * Appends the specified text or nothing to the resulting string if empty, then appends the
     * segment delimiter.
     * @param segment A text string that represents a segment value or information.
     * @return This builder for chained calls.
     */
    public InfoTextBuilder appendSegment(String segment) {

        // Only append the segment if not empty
        if (!Utility.isBlankOrNull(segment)) {
            // The delimiter is written either way, so a blank segment produces " | " on its own.
            builder = builder.append(segment).append(" | ");
        } else {
            builder = builder.append(" | ");
        }
        return this;
    }

    /**
     * Appends the specified text or nothing to the resulting string if empty, then appends the
     * delimiter.
     * @param segment A text string that represents a segment value or information.
     * @return This builder for chained calls.
     */
    public InfoTextBuilder appendOptionalSegment(String segment) {

        // Only append the segment if not empty
        if (!Utility.isBlankOrNull(segment)) {
            // The output is identical to appendSegment for every input.
            builder = builder.append(segment).append(" | ");
        } else {
            builder = builder.append(" | ");
        }
        return this;
    }

    /**
     * Appends the specified text or nothing to the resulting string if empty, then appends a new line.
     * @param note A text string that represents a segment value or information.
     * @return This builder for chained calls.
     */
    public InfoTextBuilder appendNote(String note) {

        // Only append the note if not empty
        if (!Utility.isBlankOrNull(note)) {
            builder = builder.append(note).append("\n");
        }
        return this;
    }

    /**
     * Finalizes the information text by specifying the ready to select segment.
     *
     * @return The resulting information text.
     */
    @NonNull
    @Override
    public String toString() {

        // Append the ready to select segment if the string is not empty
        if (builder.length() > 0) {
            // This changes the builder itself, so each call appends the ready-to-select line
            // again. An empty builder gets nothing added and still returns "".
            builder.append("\n").append(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ready_to_select));
        }
        return builder.toString();
    }
}
