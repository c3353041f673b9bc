package com.obratia.core_ui_page.adapters.servicepreview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;

import java.lang.ref.WeakReference;

import com.google.common.primitives.Ints;

/**
 * Calls loadMore as a rightward scroll nears the last item. It also pauses auto-pan while the user
 * drags and resumes it when scrolling goes idle.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int lastItemCount = 0;
    /**
     * Because this starts true, the first rightward scroll only records the item count. Loading
     * stays blocked until the count grows past lastItemCount.
     */
    private boolean loading = true; // to detect non 0 item count and disable loadmore if its too initially
    private int visibleThreshold = 5; // load about 5 items before getting to the last
    private int minItemCount = 0;
    private WeakReference<ServicePreviewAutoPanLayoutManager> layoutManager;

    public EndlessScrollListener(ServicePreviewAutoPanLayoutManager manager, Context appcontext) {
        layoutManager = new WeakReference<>(manager);
        minItemCount = appcontext.getResources().getInteger(R.integer.service_preview_min_items);
        // Lists at or below the minimum never auto-pan, and onScrollStateChanged then returns
        // early, so it never restarts.
        if(manager.getItemCount()<=minItemCount)
            manager.stopAutoPan();
    }

    public abstract void loadMore(); // override in implementation

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        final ServicePreviewAutoPanLayoutManager manager = layoutManager.get();
        if (manager == null) return;
        if(manager.getItemCount()<=minItemCount)
            return;
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Stop auto-pan when user starts scrolling
            manager.stopAutoPan();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Resume auto-pan when scrolling stops
            manager.startAutoPan();
        }
    }
    @Override
    public void onScrolled(@NonNull RecyclerView recycler, int dx, int dy) {
        super.onScrolled(recycler, dx, dy);
        final ServicePreviewAutoPanLayoutManager manager = layoutManager.get();
        if (manager == null) {
            return;
        }
        // do not handle left scrolls
        if (dx > 0) {

            final int totalItemCount = manager.getItemCount();
            // There is one entry per span; the max is the furthest fully visible item.
            final int[] lastVisibleItemPositions = new int[manager.getSpanCount()];
            manager.findLastCompletelyVisibleItemPositions(lastVisibleItemPositions);
            final int lastVisibleItem = Ints.max(lastVisibleItemPositions);

            // if total count changed during last load more, then we can load more;
            // otherwise wait for it to have items that can be loaded
            if (this.loading) {
                if (totalItemCount > lastItemCount) {
                    this.loading = false;
                    this.lastItemCount = totalItemCount;
                }
            }

            // For example, with 50 items and 45 the last fully visible, 50 - 45 = 5 ≤ 5, so
            // loadMore fires. It won't fire again until the count exceeds 50.
            if (!this.loading && (totalItemCount - lastVisibleItem) <= visibleThreshold) {
                // The end has been reached
                this.loadMore();
                this.loading = true;
            }
        }
    }}
