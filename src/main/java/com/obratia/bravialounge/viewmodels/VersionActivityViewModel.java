/*
 * Holds the texts, background image URL and visibility flags for a version screen, and forwards
 * clicks to the listener passed to the constructor. Most setters notify one property id each, so
 * only the matching binding refreshes; the continue-button setter refreshes everything and the
 * content-description setter notifies nothing.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;

public class VersionActivityViewModel extends BaseViewModel implements View.OnClickListener {

    /**
     * These fields are protected so subclasses can read and set them directly, which skips the
     * notifications the setters send.
     */
    protected String mVersionBackgroundImage;
    protected boolean mLogoImageVisibility;
    protected boolean mBackgroundImageVisibility;
    protected String mVersionMessage;
    protected String mVersionContinueButtonText;
    protected String mContentDescription;

    private View.OnClickListener mOnClickListener;

    public VersionActivityViewModel(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // Called without a null check, so the constructor must receive a non-null listener.
        mOnClickListener.onClick(view);
    }
    @Bindable
    public String getVersionBackgroundImageUrl() {
        return mVersionBackgroundImage;
    }
    public void setVersionBackgroundImage(String versionBackgroundImage) {
        mVersionBackgroundImage = versionBackgroundImage;
        // Notifies a single property id, so only bindings on that id re-evaluate.
        notifyPropertyChanged(581);
    }
    @Bindable
    public boolean getVersionLogoImageVisibility() {
        return mLogoImageVisibility;
    }

    public void setVersionLogoImageVisibility(boolean logoImageVisibility) {
        mLogoImageVisibility = logoImageVisibility;
        notifyPropertyChanged(585);
    }

    @Bindable
    public boolean getVersionBackgroundImageVisibility() {
        return mBackgroundImageVisibility;
    }

    public void setVersionBackgroundImageVisibility(boolean backgroundImageVisibility) {
        mBackgroundImageVisibility = backgroundImageVisibility;
        notifyPropertyChanged(582);
    }
    @Bindable
    public String getVersionMessageText() {
        return mVersionMessage;
    }

    public void setVersionMessageText(String versionMessage) {
        mVersionMessage = versionMessage;
        notifyPropertyChanged(586);
    }
    @Bindable
    public String getVersionContinueButtonText() {
        return mVersionContinueButtonText;
    }

    public void setVersionContinueButtonText(String versionContinueButtonText) {
        mVersionContinueButtonText = versionContinueButtonText;
        // Uses a full notifyChange, unlike the other setters, so every binding on this model
        // refreshes.
        notifyChange();
    }
    @Bindable
    public String getContentDescription() {
        return mContentDescription;
    }

    public void setContentDescription(String contentDescription) {
        // Stores the value without notifying, so the view sees it only after a later notification.
        mContentDescription = contentDescription;
    }
}
