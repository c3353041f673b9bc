package com.obratia.bravialounge.listeners;

import com.obratia.networking.data.v6.VAMItem;

/**
 * Reports the row index, the index within that row, and the clicked item.
 */
public interface VamClickListener {
    /**
     * Callback passes the current focus position
     * @param rowPosition The position of the VAM row
     * @param movieIndex The position of the focused movie in the VAM row
     * @param item Associated VAM item
     */
    public void onVamClicked(int rowPosition, int movieIndex, VAMItem item);
}
