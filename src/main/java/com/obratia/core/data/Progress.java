/*
 * Reads a version check response (version 6 or 7) into a position, a total, a paused flag and two
 * derived flags. position takes the app version, total the OS version and paused the clear-cache
 * flag. started is true when position is above 1, and finished is true when it equals 3.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.VersionCheckRequest;

public class Progress {
    private boolean paused;
    protected boolean started;
    protected boolean finished;
    private int position;
    private int total;

    /**
     * Leaves every field at zero or false.
     */
    public Progress() {}

    public Progress(VersionCheckRequest.VersionCheckResponse source) {
        setPosition(source.getAppVersion());
        setTotal(source.getOsVersion());

        setPaused(source.isClearCache());
        // Both flags are derived after setPosition, so they use the new position. For example, 2
        // gives started true and finished false, 3 makes both true, and 1 or below gives neither.
        setStarted(position > 1);
        setFinished(position == 3);
    }
    public Progress(com.obratia.networking.requests.v7.VersionCheckRequest.Response2 source) {
        setPosition(source.getAppVersion());
        setTotal(source.getOsVersion());

        setPaused(source.getClearCache());
        setStarted(position > 1);
        setFinished(position == 3);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getTotal() {
        return total;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isStarted() {
        return started;
    }
}
