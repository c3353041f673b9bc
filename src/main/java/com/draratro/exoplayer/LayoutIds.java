package com.draratro.exoplayer;

/** The debug views' layouts: R's values under the names their bindings use. */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int chart = R.layout.chart;
    public static final int chart_detail = R.layout.debug_chart_detail;
    public static final int list = R.layout.debug_list;
    public static final int scroll_list = R.layout.debug_scroll_list;
    public static final int single_frame = R.layout.debug_single_frame;
    public static final int single_text = R.layout.debug_single_text;
    public static final int two_text = R.layout.debug_two_text;
}
