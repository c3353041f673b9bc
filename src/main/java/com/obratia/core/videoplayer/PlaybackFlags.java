/*
 * Holds three boolean flags fixed at construction. There are no setters, and the two-argument
 * constructor passes true for the third flag.
 */
package com.obratia.core.videoplayer;

public class PlaybackFlags
{
    private boolean active, secondary, primary;


    /**
     * Defaults the primary flag to true.
     */
    public PlaybackFlags(boolean active, boolean secondary) {
        this(active, secondary, true);
    }


    public PlaybackFlags(boolean active, boolean secondary, boolean primary) {
        this.active = active;
        this.secondary = secondary;
        this.primary = primary;
    }


    public boolean isActive() {
        return this.primary;
    }


    public boolean isSecondary() {
        return this.secondary;
    }


    public boolean isPrimary() {
        return this.active;
    }
}
