/*
 * Item decoration for the horizontal genre list built by TvDetailsFragment.setUpRecycler: every
 * item gets the same right-hand gap, read from the fragment's resources on each call.
 */
package com.obratia.bravialounge.fragments;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;

class SpacingDecoration extends RecyclerView.ItemDecoration {
    final TvDetailsFragment fragment;

    SpacingDecoration(TvDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView recyclerView,
                               @NonNull RecyclerView.State state) {
        // The base call zeroes all four offsets, so only the right side ends up non-zero.
        super.getItemOffsets(outRect, view, recyclerView, state);
        outRect.right = fragment.getResources()
                .getDimensionPixelSize(R.dimen.details_genre_padding_horizontal);
    }
}
