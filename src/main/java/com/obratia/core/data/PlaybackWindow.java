/*
 * Converts catalog OwnershipExpiry entries into PlaybackWindow values that hold a purchase's
 * viewing limits: expiry days, hours after first start, hours and minutes remaining, and watches
 * remaining. Each window also keeps the parent product id and transaction type that tie it to one
 * purchase. convertArray maps a list of responses into windows, one per entry in the same order.
 */
package com.obratia.core.data;

import com.obratia.networking.data.catalog.OwnershipExpiry;

import java.util.ArrayList;

/**
 * Copy of an OwnershipExpiry with no setters; its values reflect the response at construction
 * time. First-played and expiry dates are kept as the response's strings, unparsed.
 */
public class PlaybackWindow {
    private int mOwnershipExpiryDays;
    private int mOwnershipExpiryHoursAfterFirstStart;
    /**
     * Hours and minutes remaining are separate values copied as the response gives them; nothing
     * here combines or recomputes them.
     */
    private int mOwnershipExpiryHoursRemaining;
    private int mOwnershipExpiryMinutesRemaining;
    private String mFirstPlayed;
    private String mUtcExpiryDate;
    /**
     * Copied once; nothing in this class updates it when playback happens.
     */
    private int mWatchesRemaining;
    private int mParentProductId;
    private int mTransactionType;

    public PlaybackWindow(OwnershipExpiry playbackWindow)
    {
        mOwnershipExpiryDays = playbackWindow.getExpiryDays();
        mOwnershipExpiryHoursAfterFirstStart = playbackWindow.getHoursAfterFirstStart();
        mOwnershipExpiryHoursRemaining = playbackWindow.getHoursRemaining();
        mOwnershipExpiryMinutesRemaining = playbackWindow.getMinutesRemaining();
        mFirstPlayed = playbackWindow.getFirstPlayed();
        mUtcExpiryDate = playbackWindow.getUtcExpiryDate();
        mWatchesRemaining = playbackWindow.getWatchesRemaining();
        mParentProductId = playbackWindow.getParentProductId();
        mTransactionType = playbackWindow.getTransactionType();
    }

    /**
     * The output has the same size and order as the input. An empty list gives an empty list, and
     * a null list throws NullPointerException.
     */
    public static ArrayList<PlaybackWindow> convertArray(ArrayList<OwnershipExpiry> array)
    {
        ArrayList<PlaybackWindow> ownerships = new ArrayList<PlaybackWindow>();
        for( OwnershipExpiry item : array )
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

    /**
     * Together with getTransactionType, this identifies which purchase of which product the window
     * describes.
     */
    public int getParentProductId() {
        return mParentProductId;
    }
    public int getTransactionType() { return mTransactionType; }
}
