/*
 * Gives every item the same offsets: the given spacing on its right and bottom edges, and none on
 * its left or top.
 */
package com.obratia.core_ui_page.adapters.servicepreview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private Rect spacing;

    public SpacingItemDecoration(int spacing) {
        int s = spacing;
        // Example: a spacing of 8 leaves an 8 px gap after each item horizontally and below it
        // vertically.
        this.spacing = new Rect(0, 0, s, s);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {

        outRect.set(spacing);
    }
}
