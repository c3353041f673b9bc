package androidx.databinding.library.baseAdapters;

/** Data binding property ids: one numbering for every package, as the app build gives them. */
public final class BR {

    private BR() {
    }

    public static final int _all = 0;
    public static final int active = 10;
    public static final int playerLoadingVisible = 553;
    public static final int viewModel = 859;
}
