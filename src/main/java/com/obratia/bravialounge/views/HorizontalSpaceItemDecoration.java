/*
 * Puts a left gap before the first item of a RecyclerView. Only adapter position 0 is changed: its
 * left margin is set to zero and its left inset becomes the given left value. Every other item
 * keeps zero offsets.
 */
package com.obratia.bravialounge.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mHorizontalSpaceLeft = 0;
    private int mHorizontalSpaceRight = 0;
    private Context mContext;

    public HorizontalSpaceItemDecoration(Context context, int left, int right) {
        mContext = context;
        mHorizontalSpaceLeft = left;
        mHorizontalSpaceRight = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view with no adapter
        // position, so such views get no offset.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).leftMargin = 0;
            setupOutRect(outRect, true, mHorizontalSpaceLeft, mHorizontalSpaceRight);
        }
    }

    /**
     * Sets only one side of outRect. The other sides keep what super set, which is zero for the
     * base ItemDecoration.
     */
    private void setupOutRect(Rect outRect, boolean isLeft, int lOffset, int rOffset) {
        if (isLeft) {
            outRect.left = lOffset;
        } else {
            outRect.right = rOffset;
        }
    }
}
