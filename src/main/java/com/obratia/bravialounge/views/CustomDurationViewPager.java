/*
 * Makes a ViewPager animate page changes over a fixed duration. The duration comes from the
 * CustomDurationViewPager styleable, or defaults to 200 milliseconds. Each constructor sets
 * mAnimationDuration before calling init, because init copies it into the scroller it installs.
 * init uses reflection to swap ViewPager's private scroller for an inner Scroller subclass, which
 * ignores any duration it is asked for and always uses the stored one.
 */
package com.obratia.bravialounge.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.obratia.bravialounge.R;

import java.lang.reflect.Field;

public class CustomDurationViewPager extends ViewPager {
    private static final int DEFAULT_ANIMATION_DURATION = 200;
    private int mAnimationDuration;
    private FixedSpeedScroller mScroller = null;

    public CustomDurationViewPager(Context context) {
        super(context);
        mAnimationDuration = DEFAULT_ANIMATION_DURATION;
        init();
    }

    public CustomDurationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.CustomDurationViewPager, 0, 0);
        try {
            // Reads index 0 of the styleable; when the attribute is absent from the XML, the 200
            // default is used.
            mAnimationDuration = a.getInteger(0, DEFAULT_ANIMATION_DURATION);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }
        init();
    }

    /**
     * If the field lookup or assignment throws, the exception is dropped and the pager keeps
     * ViewPager's own scroll timing.
     */
    private void init() {
        try {
            // Replace ViewPager's private scroller so page changes use a fixed duration
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            mScroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator());
            mScroller.setScrollDuration(mAnimationDuration);
            scroller.set(this, mScroller);
        } catch (Exception e) {
            //ignore
        }
    }

    private class FixedSpeedScroller extends Scroller {
        /**
         * Zero until setScrollDuration runs; init sets it immediately after construction.
         */
        private int mDuration;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is discarded, so each scroll ViewPager starts, with its own
            // computed duration, runs for mDuration instead.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public void setScrollDuration(int duration) {
            mDuration = duration;
        }
    }
}
