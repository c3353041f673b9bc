package com.draratro.dtv.uilibrary.pininput.ui;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class PinInputUiInfos {

    /**
     * The {@link #createCollectionInfo(int, int, boolean)} method returns
     * a new {@link AccessibilityNodeInfo.CollectionInfo CollectionInfo} instance matching the supplied parameter.
     * @param rowCount the number of rows in the collection.
     * @param columnCount the number of columns in the collection.
     * @param hierarchical true if the collection is hierarchical, otherwise false.
     * @return a new {@link AccessibilityNodeInfo.CollectionInfo CollectionInfo} instance with the supplied values.
     * @see AccessibilityNodeInfo.CollectionInfo
     * @see AccessibilityNodeInfo#setCollectionInfo(AccessibilityNodeInfo.CollectionInfo)
     */
    public static AccessibilityNodeInfo.CollectionInfo createCollectionInfo(final int rowCount, final int columnCount,
                                                                            final boolean hierarchical) {
        // No selection mode is passed, so the three-argument framework constructor chooses it.
        // Each call builds a new instance.
        return new AccessibilityNodeInfo.CollectionInfo(rowCount, columnCount, hierarchical);
    }
}
