package com.obratia.oobe.bravialounge;

/** Data binding property ids: one numbering for every package, as the app build gives them. */
public final class BR {

    private BR() {
    }

    public static final int _all = 0;
    public static final int backgroundUrl = 47;
    public static final int progress = 592;
    public static final int viewModel = 859;
    public static final int contentReady = 1004;
    public static final int footnote = 1083;
    public static final int headline = 1122;
}
