/*
 * Controls visibility of a home screen progress bar and grid, plus the grid's top margin, for data
 * binding, mapping each flag to View.VISIBLE or View.GONE. Each setter stores its value before
 * notifying its own numeric property id, so observers reading the getter see the new value.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class HomeFragmentViewModel extends BaseObservable {
    private boolean mProgressBarVisible;
    private boolean mHomeGridViewVisible;
    private int mHomeVerticalGridViewMarginTop;

    public void setProgressBarVisible(boolean visible) {
        this.mProgressBarVisible = visible;
        notifyPropertyChanged(115);
    }
    public void setHomeGridViewVisible(boolean visible) {
        this.mHomeGridViewVisible = visible;
        notifyPropertyChanged(22);
    }

    /**
     * Both flags start false, so the progress bar and grid stay hidden until their setters are
     * called.
     */
    @Bindable
    public int getHomeProgressBarVisibility() {
        return mProgressBarVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getHomeGridViewVisibility() {
        return mHomeGridViewVisible? View.VISIBLE : View.GONE;
    }

    public void setHomeVerticalGridViewMarginTop(int top) {
        mHomeVerticalGridViewMarginTop = top;
        notifyPropertyChanged(71);
    }

    @Bindable
    public int getHomeVerticalGridViewMarginTop() {
        return mHomeVerticalGridViewMarginTop;
    }
}
