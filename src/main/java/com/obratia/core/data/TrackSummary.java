/*
 * Copies nine values from an OwnershipExpiry into fields with their own names, so each getter
 * returns one delegate getter's value. convertAll turns a list of them into summaries in the same
 * order.
 */
package com.obratia.core.data;

import com.obratia.networking.data.catalog.OwnershipExpiry;

import java.util.ArrayList;

public class TrackSummary {
    private int width;
    private int height;
    private int frameRate;
    private int bitrate;
    private int level;
    private int rotation;
    private int channelCount;
    private String codec;
    private String language;

    public TrackSummary(OwnershipExpiry delegate) {
        width = delegate.getExpiryDays();
        height = delegate.getHoursAfterFirstStart();
        bitrate = delegate.getHoursRemaining();
        frameRate = delegate.getMinutesRemaining();
        codec = delegate.getFirstPlayed();
        language = delegate.getUtcExpiryDate();
        channelCount = delegate.getWatchesRemaining();
        level = delegate.getParentProductId();
        rotation = delegate.getTransactionType();
    }

    /**
     * Builds a new list and needs a non-null input; an empty input gives an empty list.
     */
    public static ArrayList<TrackSummary> convertAll(ArrayList<OwnershipExpiry> items) {
        ArrayList<TrackSummary> results = new ArrayList<TrackSummary>();
        for (OwnershipExpiry item : items) results.add(new TrackSummary(item));
        return results;
    }

    public String getCodec() {
        return codec;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getLevel() {
        return level;
    }

    public int getRotation() {
        return rotation;
    }

    public String getLanguage() {
        return language;
    }

    public int getChannelCount() {
        return channelCount;
    }

    /**
     * False only when bitrate is 0 or less and frameRate is negative. For example, bitrate 0 with
     * frameRate 0 is valid.
     */
    public boolean isValid() {
        return getBitrate() > 0 || getFrameRate() >= 0;
    }
}
