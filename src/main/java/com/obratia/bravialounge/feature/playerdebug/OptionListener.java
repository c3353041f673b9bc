package com.obratia.bravialounge.feature.playerdebug;

/**
 * Receives the debug option chosen from the menu.
 */
public interface OptionListener {
    /**
     * Called with the option of whichever menu row was clicked.
     */
    void onOptionSelected(DebugOption option);
}
