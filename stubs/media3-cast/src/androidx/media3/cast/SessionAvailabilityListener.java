/*
 * Stand-in for androidx.media3.cast.SessionAvailabilityListener (media3-cast is served only at a
 * version newer than the media3 1.8 in the build): told when a Cast session starts and ends.
 */
package androidx.media3.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
