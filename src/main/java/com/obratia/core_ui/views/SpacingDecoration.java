/*
 * Gives every list item a fixed right offset and a left offset chosen by whether the item sits at
 * adapter position 0.
 */
package com.obratia.core_ui.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int firstLeftSpacing;
    private int otherLeftSpacing;
    private int rightSpacing;

    public SpacingDecoration(int firstLeftSpacing, int otherLeftSpacing, int rightSpacing) {
        this.firstLeftSpacing = firstLeftSpacing;
        this.otherLeftSpacing = otherLeftSpacing;
        this.rightSpacing = rightSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, so top and bottom stay 0.
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);
        // Example with (16, 8, 4): item 0 gets left 16 and right 4, and item 3 gets left 8 and
        // right 4, so neighbours are 12 apart. A position of -1 takes otherLeftSpacing.
        outRect.left = position == 0 ? firstLeftSpacing : otherLeftSpacing;
        outRect.right = rightSpacing;
    }
}
