/*
 * ViewPager whose page-change animation runs for a fixed duration and which can size its height to
 * its tallest child. Both constructors set scrollDuration before calling replaceScroller, which
 * uses reflection to put a DurationScroller into ViewPager's private mScroller field. If that
 * reflection fails, the exception is swallowed and the stock scroller stays in place. When
 * matchChildHeight is on, onMeasure measures every child with an unbounded height and passes an
 * exact height equal to the tallest child to the base measure.
 */
package com.obratia.core_ui_page.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.obratia.core_ui_page.R;

import java.lang.reflect.Field;

public class CustomDurationViewPager extends ViewPager {
    /**
     * Scroller durations are in milliseconds.
     */
    private static final int DEFAULT_SCROLL_DURATION = 200;
    private int scrollDuration;
    private boolean matchChildHeight;

    public CustomDurationViewPager(Context context) {
        // No attributes are read here, so scrollDuration takes DEFAULT_SCROLL_DURATION and
        // matchChildHeight stays false.
        super(context);
        scrollDuration = DEFAULT_SCROLL_DURATION;
        replaceScroller();
    }

    public CustomDurationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributeTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomDurationViewPager, 0, 0);

        // Read the scroll duration and the child height attributes
        try {
            // If the attribute is absent, the duration falls back to 200 and matchChildHeight to
            // false.
            scrollDuration = attributeTypedArray.getInteger(R.styleable.CustomDurationViewPager_scrollDuration, DEFAULT_SCROLL_DURATION);
            matchChildHeight = attributeTypedArray.getBoolean(R.styleable.CustomDurationViewPager_matchChildHeight, false);
        } finally {
            // Return the typed array
            attributeTypedArray.recycle();
        }

        // Replace the default scroller with our custom representation
        replaceScroller();
    }

    private void replaceScroller() {
        try {
            // Depends on the library's private field name; if it differs, the lookup throws, the
            // catch below swallows it and the default scrolling duration stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);

            DurationScroller scroller = new DurationScroller(getContext(), new DecelerateInterpolator());
            scroller.setDuration(scrollDuration);
            mScroller.set(this, scroller);
        } catch (Exception e) {
            // No-op
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (matchChildHeight) {
            // The horizontal padding is removed and the width is clamped at zero; for example,
            // 1080 wide with 16 px of padding on each side gives children 1048 in the parent's
            // mode.
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int widthMeasure = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.getMode(widthMeasureSpec));

            int maxHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height lets each child report its natural height.
                child.measure(widthMeasure, MeasureSpec.UNSPECIFIED);

                int measuredHeight = child.getMeasuredHeight();
                if (measuredHeight > maxHeight) {
                    maxHeight = measuredHeight;
                }
            }

            // Only set the height if we got a reasonable value
            if (maxHeight != 0) {
                // With no children, or when every child measures zero, the original
                // heightMeasureSpec is kept.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Override the Scroller instance with our own class so we can change the duration
     */
    private static class DurationScroller extends Scroller {
        /**
         * Stays 0 until setDuration is called, which replaceScroller always does.
         */
        private int duration;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration argument is ignored; the configured duration is used instead.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The short form would otherwise use Scroller's built-in default duration, so it is
            // overridden too.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
