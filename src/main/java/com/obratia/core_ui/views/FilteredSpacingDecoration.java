/*
 * Applies the inherited left and right spacing to each list item, except items whose badge at the
 * same position hides its text.
 */
package com.obratia.core_ui.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.viewmodels.BadgeViewModel;

import java.util.ArrayList;

public class FilteredSpacingDecoration extends SpacingDecoration {
    ArrayList<BadgeViewModel> items = new ArrayList<>();

    public FilteredSpacingDecoration(int firstLeftSpacing, int otherLeftSpacing, int rightSpacing) {
        super(firstLeftSpacing, otherLeftSpacing, rightSpacing);
    }

    public ArrayList<BadgeViewModel> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list change the spacing. Badges are
     * matched to adapter positions by index.
     */
    public void setItems(ArrayList<BadgeViewModel> items) {
        this.items = items;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);

        // A null list, a position of -1, or a position past the list's end gets the normal
        // spacing. Only an in-range badge with its text hidden skips it, and outRect is left as
        // passed in.
        if (this.items != null && position >= 0 && position < this.items.size() && !this.items.get(position).isShowText()) {
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
    }
}
