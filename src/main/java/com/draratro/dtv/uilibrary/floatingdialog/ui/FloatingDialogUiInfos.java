package com.draratro.dtv.uilibrary.floatingdialog.ui;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Abstract only so it can hold static factories; it has no instance state.
 */
public abstract class FloatingDialogUiInfos {

    /** The {@link #createCollectionInfo(int, int, boolean, int)} method returns
     * a new {@link AccessibilityNodeInfo.CollectionInfo CollectionInfo} instance matching the supplied parameter.
     * @param rowCount the number of rows in the collection.
     * @param columnCount the number of columns in the collection.
     * @param hierarchical	true if the collection is hierarchical, otherwise false.
     * @param selectionMode one of {@link AccessibilityNodeInfo.CollectionInfo#SELECTION_MODE_NONE SELECTION_MODE_NONE},
     *                      {@link AccessibilityNodeInfo.CollectionInfo#SELECTION_MODE_SINGLE SELECTION_MODE_SINGLE} and
     *                      {@link AccessibilityNodeInfo.CollectionInfo#SELECTION_MODE_MULTIPLE SELECTION_MODE_MULTIPLE}.
     * @return a new {@link AccessibilityNodeInfo.CollectionInfo CollectionInfo} instance with the supplied values.
     * @see AccessibilityNodeInfo.CollectionInfo
     * @see AccessibilityNodeInfo#setCollectionInfo(AccessibilityNodeInfo.CollectionInfo)
     */
    public static AccessibilityNodeInfo.CollectionInfo createCollectionInfo(final int rowCount, final int columnCount,
                                                                            final boolean hierarchical, final int selectionMode) {
        // selectionMode is not checked here, so a value outside the three listed modes reaches the
        // framework constructor unchanged. Each call returns a new instance.
        return new AccessibilityNodeInfo.CollectionInfo(rowCount, columnCount, hierarchical, selectionMode);
    }
}
