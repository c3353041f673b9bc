/*
 * Groups the devices watching one title with its channel and feature titles, artwork, content id
 * and session play time. Callers add devices one at a time or replace the whole list.
 */
package com.obratia.core.data;

import java.io.Serializable;
import java.util.ArrayList;

public class WatchGroup implements Serializable {

    private static final long serialVersionUID = -404497532747276452L;
    private ArrayList<WatchDevice> mWatchDevices = new ArrayList<>();
    private String mChannelTitle;
    private String mFeatureTitle;
    private Artwork mImageContent;

    private long mSessionPlayTime;

    public String getChannelTitle() {
        return mChannelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        mChannelTitle = channelTitle;
    }

    public String getFeatureTitle() {
        return mFeatureTitle;
    }

    public void setFeatureTitle(String featureTitle) {
        mFeatureTitle = featureTitle;
    }

    /**
     * Returns the live list, so callers that add or remove devices change this group directly.
     */
    public ArrayList<WatchDevice> getWatchDevices() {
        return mWatchDevices;
    }

    /**
     * The list is kept as given, not copied; passing null makes later addWatchDevice calls throw
     * NullPointerException.
     */
    public void setWatchDevices(ArrayList<WatchDevice> watchDevices) {
        mWatchDevices = watchDevices;
    }

    public void addWatchDevice(WatchDevice device) {
        mWatchDevices.add(device);
    }

    public Artwork getImageContent() {
        return mImageContent;
    }

    public void setImageContent(Artwork imageContent) {
        mImageContent = imageContent;
    }

    /**
     * Stays -1 until setContentId is called, so -1 means no content has been set.
     */
    private int mContentId = -1;

    public int getContentId() {
        return mContentId;
    }

    public void setContentId(int contentId) {
        mContentId = contentId;
    }

    public void setSessionPlayTime(long sessionPlayTime) {
        mSessionPlayTime = sessionPlayTime;
    }

    public long getSessionPlayTime() {
        return mSessionPlayTime;
    }
}
