/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (served only by
 * JitPack): a View that draws each line of its data scaled to the axes' ranges, with the legend at
 * the top and the description in the lower right corner.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private static final float TEXT_SIZE = 24f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, while MPAndroidChart draws its no-data text in the
        // middle of the chart.
        if (data == null) {
            return;
        }
        paint.setTextSize(TEXT_SIZE);
        // No axes, axis labels, grid lines, point circles or value labels are drawn. The legend
        // sits at the top here, while MPAndroidChart puts it at the bottom by default.
        float top = legend.isEnabled() ? TEXT_SIZE * 2 : 0;
        float bottom = getHeight() - TEXT_SIZE * 2;
        float[] xRange = range(xAxis, null, true);
        for (LineDataSet set : data.getDataSets()) {
            float[] yRange = range(set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight,
                    set.getAxisDependency(), false);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(3f);
            Entry previous = null;
            for (Entry entry : set.getEntries()) {
                if (previous != null) {
                    canvas.drawLine(scale(previous.getX(), xRange, 0, getWidth()), scale(previous.getY(), yRange, bottom, top),
                            scale(entry.getX(), xRange, 0, getWidth()), scale(entry.getY(), yRange, bottom, top), paint);
                }
                previous = entry;
            }
        }
        if (legend.isEnabled()) {
            float x = 0;
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, TEXT_SIZE * 0.5f, x + TEXT_SIZE, TEXT_SIZE * 1.5f, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(set.getLabel(), x + TEXT_SIZE * 1.5f, TEXT_SIZE * 1.4f, paint);
                x += TEXT_SIZE * 2.5f + paint.measureText(set.getLabel());
            }
        }
        if (description.isEnabled() && description.getText() != null) {
            paint.setColor(description.getTextColor());
            canvas.drawText(description.getText(), getWidth() - paint.measureText(description.getText()),
                    getHeight() - description.getYOffset(), paint);
        }
    }

    /** The axis's set range, or where it is not set, the range of the data it measures. */
    private float[] range(AxisBase axis, YAxis.AxisDependency dependency, boolean horizontal) {
        // The data's range is used with no added margin, while MPAndroidChart pads a y axis by ten
        // percent of the range above and below by default.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            if (dependency != null && set.getAxisDependency() != dependency) {
                continue;
            }
            for (Entry entry : set.getEntries()) {
                float value = horizontal ? entry.getX() : entry.getY();
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        if (!Float.isNaN(axis.getAxisMinimum())) {
            min = axis.getAxisMinimum();
        }
        if (!Float.isNaN(axis.getAxisMaximum())) {
            max = axis.getAxisMaximum();
        }
        return new float[]{min, max};
    }

    private static float scale(float value, float[] range, float from, float to) {
        float span = range[1] - range[0];
        return span <= 0 ? from : from + (value - range[0]) / span * (to - from);
    }
}
