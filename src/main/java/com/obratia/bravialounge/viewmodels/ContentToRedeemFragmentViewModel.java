/*
 * Tracks whether a grid, a progress bar and a top details area are shown, turning each flag into
 * View.VISIBLE or View.GONE for binding. Also supplies a binding adapter that sets a view's top
 * margin from a layout attribute.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

public class ContentToRedeemFragmentViewModel extends BaseObservable {

    private boolean mContentToRedeemGridViewVisible;
    private boolean mContentToRedeemProgressBarVisible;
    private boolean mContentToRedeemTopDetailsVisible;


    @Bindable
    public int getContentToRedeemGridViewVisible() {
        return mContentToRedeemGridViewVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * Each setter here stores its flag and then notifies a numeric property id, so the bound
     * visibility updates at once.
     */
    public void setContentToRedeemGridViewVisible(boolean visible) {
        this.mContentToRedeemGridViewVisible = visible;
        notifyPropertyChanged(136);
    }

    @Bindable
    public int getContentToRedeemProgressBarVisible() {
        return mContentToRedeemProgressBarVisible ? View.VISIBLE : View.GONE;
    }

    public void setContentToRedeemProgressBarVisible(boolean visible) {
        this.mContentToRedeemProgressBarVisible = visible;
        notifyPropertyChanged(78);
    }

    /**
     * Two bindable getters read this one flag, an int visibility and the raw boolean, and two ids
     * are notified after it changes.
     */
    public void setContentToRedeemTopDetailsVisible(boolean visible) {
        this.mContentToRedeemTopDetailsVisible = visible;
        notifyPropertyChanged(177);
        notifyPropertyChanged(223);

    }
    @Bindable
    public int getContentToRedeemTopDetailsVisibility() {
        return mContentToRedeemTopDetailsVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isContentToRedeemTopDetailsVisible() {
        return mContentToRedeemTopDetailsVisible;
    }


    /**
     * Casts the view's layout params to MarginLayoutParams, so the view's params must be margin
     * params or the cast throws. The float is truncated, so 12.7 becomes 12. The params are set
     * back on the view to apply the change.
     */
    @BindingAdapter("android:layout_marginTop")
    public static void setTopMargin(View view, float topMargin){
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = (int) topMargin;
        view.setLayoutParams(params);
    }


}
