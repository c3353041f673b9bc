package com.draratro.dtv.uilibrary.floatingdialog;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Abstract only so it can hold static factories; it has no instance state and declares no abstract
 * methods.
 */
public abstract class FloatingDialogItemInfos {

    /** The {@link #createCollectionItemInfo(int, int, int, int, boolean)} method returns
     * a new {@link AccessibilityNodeInfo.CollectionItemInfo CollectionItemInfo} instance matching the supplied parameter.
     * @param rowIndex the row index of the item. It does not need to match the way the item is displayed as it just represents
     *                 the logical position in the collection (if seen as a two-dimensional grid).
     * @param rowSpan The number of row the item spans.
     * @param columnIndex the column index of the item. It does not need to match the way the item is displayed as it just represents
     *                    the logical position in the collection (if seen as a two-dimensional grid).
     * @param columnSpan The number of column the item spans.
     * @param heading 	Whether the item is a heading.
     * @return a new {@link AccessibilityNodeInfo.CollectionItemInfo CollectionItemInfo} instance with the supplied values.
     * @see AccessibilityNodeInfo.CollectionItemInfo
     * @see AccessibilityNodeInfo#setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo)
     */
    public static AccessibilityNodeInfo.CollectionItemInfo createCollectionItemInfo(final int rowIndex, final int rowSpan,
                                                                                    final int columnIndex, final int columnSpan,
                                                                                    final boolean heading) {
        // Arguments are passed through unchecked, and each call builds a new instance. The
        // framework constructor decides what spans and indices it accepts.
        return new AccessibilityNodeInfo.CollectionItemInfo(rowIndex, rowSpan, columnIndex, columnSpan, heading);
    }
}
