/*
 * Holds the profile icon, profile name and notification text for the my-stuff screen, which
 * layouts read through bindable getters.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class MyStuffFragmentViewModel extends BaseObservable {
    private Drawable mProfileIcon;
    private String mNotificationText, mProfileName;

    /**
     * The setters store values without notifying, so bound views see them only when the getters
     * are next read.
     */
    public void setNotificationText(String notificationText) { mNotificationText = notificationText; }

    public void setProfileIcon(Drawable color) { mProfileIcon = color; }

    public void setProfileName(String profileName) { mProfileName = profileName; }

    @Bindable
    public String getNotificationText() { return mNotificationText; }

    @Bindable
    public Drawable getProfileIcon() { return mProfileIcon; }

    @Bindable
    public String getProfileName() { return mProfileName; }
}
