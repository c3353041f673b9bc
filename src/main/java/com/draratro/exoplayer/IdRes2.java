package com.draratro.exoplayer;

/** The debug views' view ids: R's values under the names their bindings use. */
public final class IdRes2 {
    private IdRes2() {}

    public static final int title_text = R.id.title_text;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int line_chart = R.id.line_chart;
    public static final int primary_text = R.id.primary_text;
    public static final int secondary_text = R.id.secondary_text;
    public static final int header_text = R.id.header_text;
    public static final int recycler_view = R.id.recycler_view;
    public static final int first_list = R.id.first_list;
    public static final int second_list = R.id.second_list;
    public static final int empty_text = R.id.empty_text;
}
