/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (served only by JitPack):
 * the lines a chart shows, in drawing order.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(List<? extends LineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
