/*
 * Sets the spacing around each page item in a RecyclerView. It uses offsets held on this
 * decoration and per-item decoration margins held by the view models in the page adapter. The
 * first item gets a top offset and the last a bottom offset. An item's own margin, when set,
 * overrides these defaults, except for the bottom of the last item.
 */
package com.obratia.core_ui_page.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.Utility;
import com.obratia.core_ui_page.adapters.PageAdapter2;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class PageItemDecoration extends RecyclerView.ItemDecoration
{
    protected int mFirstItemOffset;
    protected int mLastItemOffset;
    protected int mBottomOffset;
    protected PageAdapter2 mPageAdapter;

    public PageItemDecoration(PageAdapter2 pageAdapter)
    {
        mPageAdapter = pageAdapter;
    }

    public int getFirstItemOffset()
    {
        return mFirstItemOffset;
    }

    public void setFirstItemOffset(int firstItemOffset)
    {
        mFirstItemOffset = firstItemOffset;
    }

    public int getLastItemOffset()
    {
        return mLastItemOffset;
    }

    public void setLastItemOffset(int lastItemOffset)
    {
        mLastItemOffset = lastItemOffset;
    }

    public int getBottomOffset()
    {
        return mBottomOffset;
    }

    public void setBottomOffset(int bottomOffset)
    {
        mBottomOffset = bottomOffset;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        final int itemPosition = parent.getChildAdapterPosition(view);
        // Views without an adapter position, or that fail the Utility.isSize check on the item
        // list, keep the zero offsets set by super.
        if(null != mPageAdapter && itemPosition != RecyclerView.NO_POSITION && Utility.isSize(mPageAdapter.getItems(), itemPosition+1))
        {
            PageItemViewModel pageItemViewModel = mPageAdapter.getItems().get(itemPosition);
            // The first item's top is mFirstItemOffset unless its own decoration sets a top below;
            // for example, a first offset of 20 and a decoration top of 8 give 8.
            if (itemPosition == 0)
            {
                outRect.top = mFirstItemOffset;
            }

            // Integer.MIN_VALUE marks a margin that is not set
            if (pageItemViewModel.getDecoration().getTop() > Integer.MIN_VALUE)
            {
                outRect.top = pageItemViewModel.getDecoration().getTop();
            }

            if (pageItemViewModel.getDecoration().getLeft() > Integer.MIN_VALUE)
            {
                outRect.left = pageItemViewModel.getDecoration().getLeft();
            }

            if (pageItemViewModel.getDecoration().getRight() > Integer.MIN_VALUE)
            {
                outRect.right = pageItemViewModel.getDecoration().getRight();
            }

            // The last position, counted by the RecyclerView's adapter, always takes
            // mLastItemOffset and ignores its own bottom margin.
            if(itemPosition == parent.getAdapter().getItemCount() -1)
            {
                outRect.bottom = mLastItemOffset;
            }
            else
            {
                // Other items fall back to mBottomOffset only when their bottom margin is unset;
                // for example, a bottom of 12 gives 12, while Integer.MIN_VALUE gives
                // mBottomOffset.
                outRect.bottom = pageItemViewModel.getDecoration().getBottom() == Integer.MIN_VALUE ? mBottomOffset : pageItemViewModel.getDecoration().getBottom();
            }
        }
    }
}
