/*
 * Controls the IMAX theater screen's layout state through data binding: whether the background,
 * the details panel and the loading indicator are visible, and the top margin of the vertical
 * grid. Each setter stores its value and notifies a property id so bound views refresh. Clicks
 * routed to this object are passed to the listener given at construction.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class IMAXTheaterFragmentViewModel extends BaseObservable implements View.OnClickListener{

    private boolean mBackgroundIsVisible, mIMAXTheaterDetailsIsVisible, mIMAXLoadingIsVisible;
    private int mIMAXTheaterVerticalGridViewMarginTop;
    private View.OnClickListener mOnClickListener;

    /**
     * The screen starts with only the background shown; details and loading stay hidden until
     * their setters are called.
     */
    public IMAXTheaterFragmentViewModel(View.OnClickListener onClickListener){
        mIMAXTheaterDetailsIsVisible = false;
        mBackgroundIsVisible = true;
        mIMAXLoadingIsVisible= false;
        mOnClickListener = onClickListener;
    }

    @Bindable
    public int getIMAXTheaterDetailsVisible() { return mIMAXTheaterDetailsIsVisible ? View.VISIBLE : View.GONE; }

    public void setIMAXTheaterDetailsIsVisible(boolean imaxTheaterDetailsIsVisible) {
        mIMAXTheaterDetailsIsVisible = imaxTheaterDetailsIsVisible;
        notifyPropertyChanged(275);
    }

    @Bindable
    public int getBackgroundVisible() { return mBackgroundIsVisible ? View.VISIBLE : View.GONE; }

    public void setBackgroundIsVisible(boolean backgroundIsVisible) {
        mBackgroundIsVisible = backgroundIsVisible;
        notifyPropertyChanged(100);
    }

    /**
     * Forwards each click to the constructor's listener, which lets layouts bind clicks to this
     * model.
     */
    @Override
    public void onClick(View v) { mOnClickListener.onClick(v); }

    @Bindable
    public int getIMAXLoadingIsVisible() { return mIMAXLoadingIsVisible ? View.VISIBLE : View.GONE; }

    public void setIMAXLoadingIsVisible(boolean loadingIsVisible) {
        mIMAXLoadingIsVisible = loadingIsVisible;
        notifyPropertyChanged(229);
    }

    public void setIMAXTheaterVerticalGridViewMarginTop(int marginTop) {
        mIMAXTheaterVerticalGridViewMarginTop = marginTop;
        notifyPropertyChanged(140);
    }

    @Bindable
    public int getIMAXTheaterVerticalGridViewMarginTop() { return mIMAXTheaterVerticalGridViewMarginTop; }
}
