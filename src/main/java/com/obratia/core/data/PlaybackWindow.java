package com.obratia.core.data;

import com.obratia.networking.data.v6.PlaybackWindowV6;

import java.util.ArrayList;

/**
 * Copy of a PlaybackWindowV6 with no setters; its values reflect the response at construction
 * time. First-played and expiry dates are kept as the response's strings, unparsed.
 */
public class PlaybackWindow {
    private int mOwnershipExpiryDays;
    private int mOwnershipExpiryHoursAfterFirstStart;
    private int mOwnershipExpiryHoursRemaining;
    private int mOwnershipExpiryMinutesRemaining;
    private String mFirstPlayed;
    private String mUtcExpiryDate;
    private int mWatchesRemaining;
    private int mParentProductId;
    private int mTransactionType;

    public PlaybackWindow(PlaybackWindowV6 playbackWindow)
    {
        mOwnershipExpiryDays = playbackWindow.getOwnershipExpiryDays();
        mOwnershipExpiryHoursAfterFirstStart = playbackWindow.getOwnershipExpiryHoursAfterFirstStart();
        mOwnershipExpiryHoursRemaining = playbackWindow.getOwnershipExpiryHoursRemaining();
        mOwnershipExpiryMinutesRemaining = playbackWindow.getOwnershipExpiryMinutesRemaining();
        mFirstPlayed = playbackWindow.getFirstPlayed();
        mUtcExpiryDate = playbackWindow.getUtcExpiryDate();
        mWatchesRemaining = playbackWindow.getWatchesRemaining();
        mParentProductId = playbackWindow.getParentProductId();
        mTransactionType = playbackWindow.getTransactionType();
    }

    /**
     * Produces one PlaybackWindow per item, in input order. An empty list gives an empty list; a
     * null one throws NullPointerException.
     */
    public static ArrayList<PlaybackWindow> convertArray(ArrayList<PlaybackWindowV6> array)
    {
        ArrayList<PlaybackWindow> ownerships = new ArrayList<PlaybackWindow>();
        for( PlaybackWindowV6 item : array )
        {
            ownerships.add( new PlaybackWindow( item ) );
        }
        return ownerships;
    }

    public int getOwnershipExpiryDays()
    {
        return mOwnershipExpiryDays;
    }

    public int getOwnershipExpiryHoursAfterFirstStart()
    {
        return mOwnershipExpiryHoursAfterFirstStart;
    }

    public int getOwnershipExpiryHoursRemaining()
    {
        return mOwnershipExpiryHoursRemaining;
    }

    public int getOwnershipExpiryMinutesRemaining()
    {
        return mOwnershipExpiryMinutesRemaining;
    }

    public String getFirstPlayed()
    {
        return mFirstPlayed;
    }

    public String getUtcExpiryDate()
    {
        return mUtcExpiryDate;
    }

    public int getWatchesRemaining()
    {
        return mWatchesRemaining;
    }

    public int getParentProductId() {
        return mParentProductId;
    }
    public int getTransactionType() { return mTransactionType; }
}
