/*
 * Immutable pair of a row label and the DebugOption a click reports.
 */
package com.obratia.bravialounge.feature.playerdebug;

public class MenuItem {
    public final String label;
    public final DebugOption option;

    public MenuItem(String label, DebugOption option) {
        this.label = label;
        this.option = option;
    }
}
