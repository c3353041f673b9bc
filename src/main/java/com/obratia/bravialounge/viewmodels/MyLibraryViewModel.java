/*
 * Drives the my-library screen through data binding: whether the grid and the progress bar are
 * shown, and the grid's top margin. Each setter stores its value and notifies a property id so
 * bound views refresh. The visibility getters map false to GONE, so hidden views take no space.
 * Both flags start false and the margin starts at 0, so nothing shows until the setters are
 * called.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class MyLibraryViewModel extends BaseObservable {

    private boolean mMyLibraryGridViewVisible, mMyLibraryProgressBarVisible;
    private int mMyLibraryVerticalGridViewMarginTop;

    public void setMyLibraryGridViewVisible(boolean myLibraryVerticalGridView) {
        mMyLibraryGridViewVisible = myLibraryVerticalGridView;
        notifyPropertyChanged(139);
    }

    @Bindable
    public int getMyLibraryGridViewVisible() { return mMyLibraryGridViewVisible ? View.VISIBLE : View.GONE; }

    public void setMyLibraryProgressBarVisible(boolean myLibraryProgressBarVisible) {
        mMyLibraryProgressBarVisible = myLibraryProgressBarVisible;
        notifyPropertyChanged(234);
    }

    @Bindable
    public int getMyLibraryProgressBarVisible() { return mMyLibraryProgressBarVisible ? View.VISIBLE : View.GONE; }

    public void setMyLibraryVerticalGridViewMarginTop(int myLibraryVerticalGridViewMarginTop) {
        mMyLibraryVerticalGridViewMarginTop = myLibraryVerticalGridViewMarginTop;
        notifyPropertyChanged(79);
    }

    @Bindable
    public int getMyLibraryVerticalGridViewMarginTop() { return mMyLibraryVerticalGridViewMarginTop; }


}
