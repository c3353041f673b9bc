/*
 * Extends a staggered grid layout manager so the attached RecyclerView scrolls by itself. A
 * self-reposting runnable scrolls 10 px every 100 ms while running is true. Attaching to a window
 * starts the loop and detaching removes its callbacks. stopAutoPan clears the flag and drops
 * pending ticks, while startAutoPan sets the flag and resumes after a 1000 ms delay.
 */
package com.obratia.core_ui_page.adapters.servicepreview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ServicePreviewAutoPanLayoutManager extends StaggeredGridLayoutManager {
    private static final int SCROLL_DELAY_MS = 100; // Scroll frequency
    private static final int SCROLL_STEP = 10;      // Pixels per step
    private RecyclerView recyclerView;
    /**
     * Starts true, so panning begins as soon as the view is attached, with no start call needed.
     */
    private boolean running = true;
    private boolean reverse = false;

    private Runnable autoPanTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                if (reverse) {
                    recyclerView.smoothScrollBy(-SCROLL_STEP, 0);
                } else {
                    recyclerView.smoothScrollBy(SCROLL_STEP, 0);
                }
            }
            // Reposts even while running is false, so the tick loop stays alive until its
            // callbacks are removed.
            recyclerView.postDelayed(this, SCROLL_DELAY_MS);
        }
    };

    public ServicePreviewAutoPanLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ServicePreviewAutoPanLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void startAutoPan() {
        running = true;
        if (recyclerView != null) {
            // Removing first keeps repeated start calls from queuing several loops that would each
            // scroll 10 px per tick.
            recyclerView.removeCallbacks(autoPanTask);
            recyclerView.postDelayed(autoPanTask, 1000);
        }
    }

    public void stopAutoPan() {
        running = false;
        if (recyclerView != null) {
            recyclerView.removeCallbacks(autoPanTask);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerView = view;
        if (view != null) {
            view.postDelayed(autoPanTask, SCROLL_DELAY_MS);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (recyclerView != null) {
            recyclerView.removeCallbacks(autoPanTask);
        }
        // Cleared after detaching so start and stop calls become no-ops until the next attach.
        recyclerView = null;
    }
}
