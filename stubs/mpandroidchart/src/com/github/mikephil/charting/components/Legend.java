/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (served only by
 * JitPack): the line labels, drawn in each line's colour.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
