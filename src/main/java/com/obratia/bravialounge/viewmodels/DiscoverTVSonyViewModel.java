/*
 * Exposes a channel text and a logo resource id to binding, and passes button clicks on to the
 * listener given at construction. The setters raise no change event.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class DiscoverTVSonyViewModel extends BaseObservable {
    private String mChannelText;
    private int mLogo;
    private View.OnClickListener mOnClickListener;

    public void setLogo(int resid) {
        mLogo = resid;
    }

    public void setChannelText(String text) {
        mChannelText = text;
    }

    @Bindable
    public String getChannelText(){
        return mChannelText;
    }
    @Bindable
    public int getLogo(){
        return mLogo;
    }

    public DiscoverTVSonyViewModel(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Skips the call when no listener was given, so constructing with null is allowed.
     */
    public void buttonClicked(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }
}
