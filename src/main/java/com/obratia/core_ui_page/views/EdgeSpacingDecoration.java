/*
 * Sets horizontal offsets for RecyclerView items: each item gets leftSpacing on the left and
 * rightSpacing on the right. The first adapter position instead gets firstLeft on the left, and
 * the last gets lastRight on the right. The three-argument constructor makes lastRight equal to
 * rightSpacing. Top and bottom offsets are left as the base class sets them.
 */
package com.obratia.core_ui_page.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int firstLeft;
    private final int leftSpacing;
    private final int rightSpacing;
    private final int lastRight;
    private Context context;

    public EdgeSpacingDecoration(int firstLeft, int leftSpacing, int rightSpacing) {

        this.firstLeft = firstLeft;
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
        // For example, (24, 8, 8) gives the last item a right offset of 8, the same as every other
        // item.
        this.lastRight = rightSpacing;

    }

    public EdgeSpacingDecoration(int firstLeft, int leftSpacing, int rightSpacing,int lastRight) {

        this.firstLeft = firstLeft;
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
        this.lastRight = lastRight;

    }

    private void applySpacing(Rect outRect, boolean isFirst, boolean isLast) {
        // Set the left and right properties of rect (outRect) appropriately so Android will construct the bounds accordingly

        outRect.left = this.leftSpacing;

        if (isFirst) {
            outRect.left = this.firstLeft;
        }

        outRect.right = this.rightSpacing;

        if (isLast) {
            outRect.right = this.lastRight;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Position 0 is tested first, so a single-item list gets firstLeft with rightSpacing,
        // never lastRight.
        if (parent.getChildAdapterPosition(view) == 0) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = 0;
            // The item's left margin is zeroed first so that only firstLeft sets its left gap; the
            // cast requires MarginLayoutParams.
            this.applySpacing(outRect, true, false);
        }
        else if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount()-1) {
            // Reached when the position equals the adapter count minus 1, so a list of 5 gives
            // lastRight to position 4.
            this.applySpacing(outRect, false, true);
        }
        else {
            this.applySpacing(outRect, false, false);
        }
    }
}
