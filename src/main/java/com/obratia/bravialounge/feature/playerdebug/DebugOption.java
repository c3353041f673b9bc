/*
 * Debug menu choices, each carrying a fixed integer value from 1 to 3.
 */
package com.obratia.bravialounge.feature.playerdebug;

public enum DebugOption {
    BITRATE(1),
    STATS_FOR_NERDS(2),
    CLOSE(3);

    public final int value;

    DebugOption(int value) {
        this.value = value;
    }
}
