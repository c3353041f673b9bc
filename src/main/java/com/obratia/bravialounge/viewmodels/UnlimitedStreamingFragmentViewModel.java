/*
 * Holds three visibility flags for a streaming screen: top details, grid and progress bar. Data
 * binding sees each flag as View.VISIBLE or View.GONE. Each setter stores its flag, then notifies
 * observers through numeric property ids, so bound views re-read the getters. The constructor
 * starts all three hidden.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class UnlimitedStreamingFragmentViewModel extends BaseObservable {
    private boolean mUnlimitedTopDetailsVisible;
    private boolean mUnlimitedGridViewVisible;
    private boolean mUnlimitedProgressBarVisible;

    public UnlimitedStreamingFragmentViewModel() {
        setUnlimitedTopDetailsVisible(false);
        setUnlimitedGridViewVisible(false);
        setUnlimitedProgressBarVisible(false);
    }

    /**
     * Sends two change notifications where the other setters send one, because two bindable
     * getters read this flag.
     */
    public void setUnlimitedTopDetailsVisible(boolean value) {
        mUnlimitedTopDetailsVisible = value;
        notifyPropertyChanged(246);
        notifyPropertyChanged(176);
    }

    public void setUnlimitedGridViewVisible(boolean value) {
        mUnlimitedGridViewVisible = value;
        notifyPropertyChanged(124);
    }

    public void setUnlimitedProgressBarVisible(boolean value) {
        mUnlimitedProgressBarVisible = value;
        notifyPropertyChanged(21);
    }

    @Bindable
    public boolean isUnlimitedTopDetailsVisible() {
        return mUnlimitedTopDetailsVisible;
    }

    @Bindable
    public int getUnlimitedTopDetailsVisibility() {
        // GONE rather than INVISIBLE, so a hidden top section takes no layout space.
        return mUnlimitedTopDetailsVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getUnlimitedGridViewVisibility() {
        return mUnlimitedGridViewVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getUnlimitedProgressBarVisibility() {
        return mUnlimitedProgressBarVisible ? View.VISIBLE : View.GONE;
    }
}
