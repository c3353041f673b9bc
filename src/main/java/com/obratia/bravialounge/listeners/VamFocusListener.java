package com.obratia.bravialounge.listeners;

import com.obratia.networking.data.v6.VAMItem;

/**
 * Same arguments as VamClickListener, delivered when a VAM item's focus changes.
 */
public interface VamFocusListener {
    /**
     * Callback passes the current focus position
     * @param rowPosition The position of the VAM row
     * @param movieIndex The position of the focused movie in the VAM row
     * @param item Associated item
     */
    void onVamFocus(int rowPosition, int movieIndex, VAMItem item);
}
