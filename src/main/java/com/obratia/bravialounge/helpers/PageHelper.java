package com.obratia.bravialounge.helpers;

import com.obratia.bravialounge.viewmodels.PageItemViewModel;

import java.util.ArrayList;

/**
 * The page fragments' grid bookkeeping: RangeClickHandler's row ranges under the names the page
 * fragments and Utility.populatePageItemViewModel use. Each grid registers its row count and its
 * first and last row; a focused row is mapped back to the first row of its grid.
 */
public class PageHelper extends RangeClickHandler {
    private final ArrayList<int[]> gridViewInfoArray = new ArrayList<>();

    public PageHelper(ArrayList<PageItemViewModel> pageItemViewModels, int columnCount) {
        super(null, columnCount);
    }

    public void addGridViewInfo(int rowCount, int firstRow, int lastRow) {
        addRange(rowCount, firstRow, lastRow);
        gridViewInfoArray.add(new int[]{rowCount, firstRow, lastRow});
    }

    public ArrayList<int[]> getGridViewInfoArray() {
        return gridViewInfoArray;
    }

    public int getColumnCount() {
        return getBaseOffset();
    }

    /** The first row of the grid that holds the row, or Integer.MIN_VALUE when no grid does. */
    public int getParentGridViewStartIndex(int row) {
        return findRangeStart(row);
    }
}
