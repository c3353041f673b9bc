/*
 * Carries six values copied from a notification-record response's pagination metadata under
 * playback names: position from the total count, duration from the page size, buffered position
 * from the current page, total length from the total pages, completed from hasNext and watched
 * from hasPrevious.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.NotificationRecordRequest;

import java.io.Serializable;

public class PlaybackProgress implements Serializable {

    private static final long serialVersionUID = -5447666444752206109L;
    /**
     * Field names are crossed with the accessors: the position field backs getBufferedPosition and
     * setBufferedPosition, and bufferedPosition backs getPosition and setPosition, so go by the
     * accessor name.
     */
    private int position;
    private int duration;
    private int bufferedPosition;
    private int totalLength;
    private boolean completed;
    private boolean watched;

    public PlaybackProgress(NotificationRecordRequest.NotificationRecordResponse.PaginationMetadata response) {
        setPosition(response.getTotalCount());
        setDuration(response.getPageSize());
        setBufferedPosition(response.getCurrentPage());
        setTotalLength(response.getTotalPages());
        setCompleted(response.hasNext());
        setWatched(response.hasPrevious());
    }

    public int getBufferedPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public int getPosition() {
        return bufferedPosition;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setBufferedPosition(int bufferedPosition) {
        this.position = bufferedPosition;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPosition(int position) {
        this.bufferedPosition = position;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }
}
