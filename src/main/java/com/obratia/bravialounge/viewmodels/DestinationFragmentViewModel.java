/*
 * Drives a destination screen's grid and progress bar visibility and the grid's top margin through
 * data binding. Each setter stores its value and then notifies its own numeric property id.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class DestinationFragmentViewModel extends BaseObservable {
    private boolean mDestinationGridViewVisible;
    private boolean mDestinationProgressBarVisible;
    private int mDestinationVerticalGridViewMarginTop;

    public void setDestinationGridViewVisible(boolean visible) {
        this.mDestinationGridViewVisible = visible;
        notifyPropertyChanged(189);
    }

    public void setDestinationProgressBarVisible(boolean visible) {
        this.mDestinationProgressBarVisible = visible;
        notifyPropertyChanged(149);
    }
    /**
     * True maps to View.VISIBLE and false to View.GONE, so a hidden view takes no layout space.
     * Both flags start false, hiding both views until set.
     */
    @Bindable
    public int getDestinationGridViewVisible() {
        return mDestinationGridViewVisible ? View.VISIBLE : View.GONE;
    }
    @Bindable
    public int getDestinationProgressBarVisible() {
        return mDestinationProgressBarVisible ? View.VISIBLE : View.GONE;
    }

    public void setDestinationVerticalGridViewMarginTop(int top) {
        mDestinationVerticalGridViewMarginTop = top;
        notifyPropertyChanged(111);
    }
    @Bindable
    public int getDestinationVerticalGridViewMarginTop() {
        return mDestinationVerticalGridViewMarginTop;
    }
}
