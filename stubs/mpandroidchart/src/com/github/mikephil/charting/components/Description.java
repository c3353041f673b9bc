/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (served only by
 * JitPack): a line of text drawn in the chart's lower right corner.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
