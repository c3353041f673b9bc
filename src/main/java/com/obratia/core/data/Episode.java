/*
 * Wraps an episode's Metadata, with ownership and playback window attached later through setters;
 * isExpired combines those two.
 */
package com.obratia.core.data;

public class Episode
{
    Ownership mOwnership;
    PlaybackWindow mPlaybackWindow;
    Metadata mMetadata;

    public Episode(Metadata metadata)
    {
        mMetadata = metadata;
    }

    public Metadata getMetadata()
    {
        return mMetadata;
    }

    public Ownership getOwnership()
    {
        return mOwnership;
    }

    public void setOwnership(Ownership ownership)
    {
        mOwnership = ownership;
    }

    public PlaybackWindow getPlaybackWindow()
    {
        return mPlaybackWindow;
    }

    public void setPlaybackWindow(PlaybackWindow playbackWindow)
    {
        mPlaybackWindow = playbackWindow;
    }

    /**
     * Returns false only when ownership exists with a highest quality above 0 and a playback
     * window has at least one watch left. A new Episode with neither set counts as expired.
     */
    public boolean isExpired()
    {
        if (mOwnership != null
                && mOwnership.getHighestQuality() > 0
                && (mPlaybackWindow != null && mPlaybackWindow.getWatchesRemaining() > 0))
        {
            return false;
        }
        return true;
    }
}
