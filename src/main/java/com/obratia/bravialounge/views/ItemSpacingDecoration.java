package com.obratia.bravialounge.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing decoration that adds a top offset to the first item and a bottom offset to every item.*/

@Deprecated
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int topOffset;
    private int bottomOffset;

    /**
     * Constructor to provide set the offset for the respective item.
     * @param _topOffset top offset amount measured in pixels.
     * @param _bottomOffset bottom offset amount measured in pixels.*/

    public ItemSpacingDecoration(int _topOffset, int _bottomOffset) {
        topOffset = _topOffset;
        bottomOffset = _bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getChildAdapterPosition returns NO_POSITION (-1) for views no longer bound to the
        // adapter, so such views get only the bottom offset.
        int position = parent.getChildAdapterPosition(view);

        if(position == 0) {
            outRect.top = topOffset;
        }
        // Set on every item, so consecutive items are separated by bottomOffset alone; topOffset
        // appears only above position 0.
        outRect.bottom = bottomOffset;
    }
}
