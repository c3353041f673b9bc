package com.obratia.core_ui.data;

import android.graphics.drawable.Drawable;

/** Storage for Dynamic Menu Settings
 */
public class DynamicMenuConfig {

    // Navigation icon
    private Drawable mNavIcon = null;
    public Drawable getNavIcon() { return mNavIcon; }
    public void setNavIcon(Drawable navIcon) { mNavIcon = navIcon; }

    // Called when the navigation button is pressed
    private Runnable mOnClick = null;
    /**
     * Both fields default to null. Check getOnClick() for null before running it.
     */
    public Runnable getOnClick() { return mOnClick; }
    public void setOnClick(Runnable onClick) { mOnClick = onClick; }
}
