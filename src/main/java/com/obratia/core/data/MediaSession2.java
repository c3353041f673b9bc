/*
 * Tracks one viewer's playback session: identity (session id, name, code), seat position, seat
 * index, row, timing figures, playback state and content mode. Most members are plain accessors.
 * The logic sits in three places: the code prefix rule tied to the Front seat, the live estimate
 * of played time, and the comparisons isSameAs, matches and isActive.
 */
package com.obratia.core.data;

import com.obratia.core.WatchGroupManager.ContentType;
import com.obratia.core.WatchGroupManager.PlaybackState;

import java.io.Serializable;

public class MediaSession2 implements Serializable {
    /**
     * Prepended to the code of a Front seat session; a code that already starts with it is left as
     * it is, so the prefix never doubles.
     */
    public static final String PREFIX = "0000";
    private String sessionId = "";
    private String name = "";
    private String code = "";
    private SeatPosition seat = SeatPosition.NotSet;
    private int seatIndex = 0;
    /**
     * Numeric fields start at MIN_VALUE markers until set. startTime starts at the int minimum
     * widened to long, not at the long minimum.
     */
    private int rowNumber = Integer.MIN_VALUE;
    private long startTime = Integer.MIN_VALUE;
    private long playedMs = Long.MIN_VALUE;
    private long endTime = Long.MIN_VALUE;
    private long duration = Long.MIN_VALUE;

    private boolean complete = false;
    private PlaybackState state = PlaybackState.none;
    private ContentType mode = ContentType.NONE;

    private long resumedAt = Long.MIN_VALUE;
    private long elapsed = 0;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPlayback(long playedMs, long resumedAt) {
        this.playedMs = playedMs;
        this.resumedAt = resumedAt;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setState(PlaybackState state) {
        this.state = state;
    }

    public void setMode(ContentType mode) {
        this.mode = mode;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public String getCode() {
        return code;
    }

    public SeatPosition getSeat() {
        return seat;
    }

    public long getDuration() {
        return duration;
    }

    public long getElapsed() {
        return elapsed;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * With addDiff set, while playing and with progress above 0, adds the milliseconds since
     * resumedAt. For example, playedMs 5000 with resumedAt 2000 ms ago gives 7000. Zero, the
     * MIN_VALUE start and any paused value come back unchanged.
     */
    public long getPlayedMs(boolean addDiff) {
        if (addDiff && playedMs > 0 && getState() == PlaybackState.playing) {
            return playedMs + (System.currentTimeMillis() - resumedAt);
        } else return playedMs;
    }

    public long getEndTime() {
        return endTime;
    }

    public PlaybackState getState() {
        return state;
    }

    public ContentType getMode() {
        return mode;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares codes only, so a Front session and another with the same raw code differ because of
     * the prefix. A null argument gives false; a null code on the argument throws.
     */
    public boolean isSameAs(MediaSession2 session) {
        return session != null && session.getCode().equals(getCode());
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * Needs both row and seat index to match; an unset row (MIN_VALUE) matches only a row of
     * MIN_VALUE.
     */
    public boolean matches( int row, int index) {
        return (row == rowNumber) && (index == seatIndex);
    }

    public boolean isActive() {
        return getState() == PlaybackState.playing || getState() == PlaybackState.paused;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    /**
     * The prefix is applied here and in setSeat, so the result is the same whichever is called
     * first. startsWith runs only for a Front seat, so other seats store a null code unchanged.
     */
    public void setCode(String code) {
        this.code = code;
        if (seat == SeatPosition.Front && !code.startsWith(PREFIX)) {
            this.code = PREFIX + this.code;
        }
    }

    /**
     * Moving away from Front leaves an existing prefix in place.
     */
    public void setSeat(SeatPosition seat) {
        this.seat = seat;
        if (seat == SeatPosition.Front && !code.startsWith(PREFIX)) {
            this.code = PREFIX + this.code;
        }
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public enum SeatPosition {
        NotSet("not-set"),
        Front("front"),
        FrontPassenger("front-passenger"),
        RearLeft("rear-left"),
        RearRight("rear-right"),
        Companion("companion");
        private String mName;
        SeatPosition(String key) {
            mName = key;
        }

        public String getName() {
            return mName;
        }
    }
}
