/*
 * Holds the studio-access screen's layout state for data binding: which of two backgrounds is
 * shown, whether the top details are visible, and the grid's top margin. A single setter keeps the
 * two backgrounds mutually exclusive. Each setter notifies property ids so bound views refresh.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class StudioAccessFragmentViewModel extends BaseObservable {
    private boolean mStudioAccessBackgroundVisible, mDefaultBackgroundVisible, mTopDetailsVisible;
    private int mStudioAccessVerticalGridViewMarginTop;

    /**
     * Starts on the studio-access background; the top details stay hidden and the margin stays 0
     * by default.
     */
    public StudioAccessFragmentViewModel() {
        mStudioAccessBackgroundVisible = true;
        mDefaultBackgroundVisible = false;
    }

    /**
     * Sets both flags from one value, so exactly one background is visible, and raises two
     * notifications to cover both.
     */
    public void setStudioAccessBackgroundVisible(boolean isVisible) {
        mStudioAccessBackgroundVisible = isVisible;
        mDefaultBackgroundVisible = !isVisible;
        notifyPropertyChanged(208);
        notifyPropertyChanged(303);
    }

    public void setTopDetailsVisible(boolean topDetailsIsVisible) {
        mTopDetailsVisible = topDetailsIsVisible;
        notifyPropertyChanged(196);
    }

    @Bindable
    public int getStudioAccessBackgroundVisible() {
        return mStudioAccessBackgroundVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDefaultBackgroundGradientVisible() {
        return mDefaultBackgroundVisible ? View.VISIBLE : View.GONE;
    }

    public void setStudioAccessVerticalGridViewMarginTop(int marginTop) {
        mStudioAccessVerticalGridViewMarginTop = marginTop;
        notifyPropertyChanged(28);
    }

    @Bindable
    public int getStudioAccessVerticalGridViewMarginTop() { return mStudioAccessVerticalGridViewMarginTop; }

    @Bindable
    public int getStudioTopDetailsVisible() { return mTopDetailsVisible ? View.VISIBLE : View.GONE; }
}
