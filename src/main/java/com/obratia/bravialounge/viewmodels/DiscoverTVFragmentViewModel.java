/*
 * Supplies a channel text and a logo resource id for binding, and forwards button clicks to the
 * listener given at construction. The setters store without notifying observers.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class DiscoverTVFragmentViewModel extends BaseObservable {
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

    public DiscoverTVFragmentViewModel(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Does nothing when the listener is null, so a null constructor argument is allowed.
     */
    public void buttonClicked(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }
}
