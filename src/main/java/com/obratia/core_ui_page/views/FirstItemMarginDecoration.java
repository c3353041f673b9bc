/*
 * Gives only the item at adapter position 0 a left offset taken from the a20 dimension and zeroes
 * its left margin. All other items keep the base offsets, and the offset is read again from
 * resources on every call.
 */
package com.obratia.core_ui_page.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;

public class FirstItemMarginDecoration extends RecyclerView.ItemDecoration {

    private final Context context;

    public FirstItemMarginDecoration(Context context) {
        this.context = context;

    }

    private void applyOffset(Rect rect, int offset, boolean isLeft) {

        if (isLeft) {
            rect.left = offset;
        }
        else {
            rect.right = offset;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getDimension returns pixels as a float; the cast truncates, so 52.5 becomes 52.
        int offset = (int) this.context.getResources().getDimension(R.dimen.a20);

        if (parent.getChildAdapterPosition(view) == 0) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = 0;
            // The cast on the line above requires that the first item's layout params are
            // MarginLayoutParams.
            this.applyOffset(outRect, offset, true);
        }
    }
}
