/*
 * Tracks one device in a watch group: its name, device id, party id, content id, playback state
 * and last reported position. The position is stored with the time it was recorded, so
 * getPlaybackPosition can project it forward to the current time. A device can also be flagged as
 * a placeholder.
 */
package com.obratia.core.data;

import com.obratia.core.WatchGroupManager;

import java.io.Serializable;

public class WatchDevice implements Serializable{

    private String mName;
    private int mContentId;
    private String mDeviceId = "";
    private String mWatchPartyId;
    private WatchGroupManager.PlaybackState mPlaybackState;

    private long mPlaybackPosition;
    private long mPlaybackSessionTime;
    private long mPlaybackPositionRecordedTime;
    private boolean mIsPlaceHolder = false;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getWatchPartyId() {
        return mWatchPartyId;
    }

    public void setWatchPartyId(String watchPartyId) {
        mWatchPartyId = watchPartyId;
    }

    public void setContentId(int contentId) {
        mContentId = contentId;
    }

    public void setPlaybackPosition(long playbackPosition, long recordedTime) {
        mPlaybackPosition = playbackPosition;
        mPlaybackPositionRecordedTime = recordedTime;
    }

    /**
     * With elapse true and a non-negative position, adds the milliseconds since the position was
     * recorded: a position of 10000 recorded 2500 ms ago returns 12500. A negative position, or
     * elapse false, returns the stored value unchanged.
     */
    public long getPlaybackPosition(boolean elapse) {
        if (elapse && mPlaybackPosition >= 0) {
            return mPlaybackPosition + (System.currentTimeMillis() - mPlaybackPositionRecordedTime);
        }
        return mPlaybackPosition;
    }

    public int getContentId() {
        return mContentId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setPlaybackSessionTime(long playbackSessionTime) {
        mPlaybackSessionTime = playbackSessionTime;
    }

    public long getPlaybackSessionTime() {
        return mPlaybackSessionTime;
    }

    public void setPlaybackState(WatchGroupManager.PlaybackState playbackState) {
        mPlaybackState = playbackState;
    }

    public WatchGroupManager.PlaybackState getPlaybackState() {
        return mPlaybackState;
    }

    /**
     * A null state counts as not watching, as does any state other than playing or paused.
     */
    public boolean isWatching() {
        return (getPlaybackState() == WatchGroupManager.PlaybackState.playing || getPlaybackState() == WatchGroupManager.PlaybackState.paused);
    }

    public boolean isPlaceHolder() {
        return mIsPlaceHolder;
    }

    public void setIsPlaceHolder(boolean isPlaceHolder) {
        mIsPlaceHolder = isPlaceHolder;
    }
}
