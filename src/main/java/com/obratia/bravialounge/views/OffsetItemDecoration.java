/*
 * Indents the first item of a RecyclerView by the special_carousel_initial_offset dimension. It
 * zeroes that item's left margin so the decoration's left inset alone sets the gap. All other
 * positions get zero offsets.
 */
package com.obratia.bravialounge.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;

public class OffsetItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    public OffsetItemDecoration(Context context) {
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Read on every offset pass. getDimension returns pixels as a float and the cast
        // truncates, so 24.7 becomes 24.
        int initialOffset = (int) mContext.getResources().getDimension(R.dimen.special_carousel_initial_offset);
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).leftMargin = 0;
            setupOutRect(outRect, initialOffset, true);
        }
    }

    /**
     * Only the left branch is reached from getItemOffsets; the right side stays zero.
     */
    private void setupOutRect(Rect outRect, int elevationOffset, boolean isLeft) {
        if (isLeft) {
            outRect.left = elevationOffset;
        } else {
            outRect.right = elevationOffset;
        }
    }
}
