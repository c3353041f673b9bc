/*
 * Pairs a Fragment with the DebugOption it belongs to; both final fields are set once.
 */
package com.obratia.bravialounge.feature.playerdebug;

import androidx.fragment.app.Fragment;

public class DebugPageEntry {
    public final Fragment fragment;
    public final DebugOption option;

    public DebugPageEntry(Fragment fragment, DebugOption option) {
        this.fragment = fragment;
        this.option = option;
    }
}
