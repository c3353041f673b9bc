/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (served only by
 * JitPack): an axis's range (NaN: taken from the data), step and grid lines.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private float granularity = 1f;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private boolean drawGridLines = true;

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /**
     * An unset limit reads NaN in this stub, while MPAndroidChart's getter returns the range it
     * has computed.
     */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }
}
