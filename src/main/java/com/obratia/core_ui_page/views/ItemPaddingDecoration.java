package com.obratia.core_ui_page.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.adapters.PageAdapter2;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

/**
 * Vertical item spacing taken from each item's decoration. Integer.MIN_VALUE means "unset".
 */
public class ItemPaddingDecoration extends RecyclerView.ItemDecoration {


    /**
     * All three are 0 until their setters are called.
     */
    protected int defaultBottom;
    protected int firstTop;
    protected int lastBottom;
    @Nullable
    protected PageAdapter2 adapter;

    public ItemPaddingDecoration(@Nullable PageAdapter2 adapter) {

         this.adapter = adapter;
    }

    public int getDefaultBottom() {
        return defaultBottom;
    }

    public int getFirstTop() {
        return firstTop;
    }

    public int getLastBottom() {
        return lastBottom;
    }

    public void setDefaultBottom(int defaultBottom) {
        this.defaultBottom = defaultBottom;
    }

    public void setFirstTop(int firstTop) {
        this.firstTop = firstTop;
    }

    public void setLastBottom(int lastBottom) {
        this.lastBottom = lastBottom;
    }

    /**
     * The default implementation adds padding using vertical margins around views in a recycler view
     * using the PageItemViewModel.getDecoration().getTop() and PageItemViewModel.getDecoration().getBottom()
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // Apply the item's decoration offsets
        PageAdapter2 currentAdapter = this.adapter;

        // With no adapter, no adapter position, or when the index check fails, outRect keeps the
        // base values. isValidIndex accepts an index equal to the size, so position + 1 passes
        // for the last item and fails past it.
        if (currentAdapter != null && position != RecyclerView.NO_POSITION && Utility.isValidIndex(currentAdapter.getItems(), (position + 1))) {

            PageItemViewModel item = currentAdapter.getItems().get(position);

            // firstTop applies to position 0, but an item's own top, when set, overrides it.
            if (position == 0) {
                outRect.top = this.firstTop;
            }


            // Any value above MIN_VALUE applies, including 0 and negatives.
            if (item.getDecoration().getTop() > Integer.MIN_VALUE) {
                outRect.top = item.getDecoration().getTop();
            }

            if (item.getDecoration().getLeft() > Integer.MIN_VALUE) {
                outRect.left = item.getDecoration().getLeft();
            }

            if (item.getDecoration().getRight() > Integer.MIN_VALUE) {
                outRect.right = item.getDecoration().getRight();
            }

            // The last item always gets lastBottom and ignores its own bottom. The count comes
            // from the RecyclerView's adapter.
            if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {

                outRect.bottom = this.lastBottom;
            }
            else {
                // For example, a bottom of MIN_VALUE gives defaultBottom, and 8 gives 8.
                outRect.bottom = item.getDecoration().getBottom() == Integer.MIN_VALUE ? this.defaultBottom : item.getDecoration().getBottom();
        }
    }
}
}
