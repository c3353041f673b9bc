/*
 * Holds settings that depend on the hosting app or device, each with a default until a setter
 * changes it: debug off, not a television, progress-bar delay 5000, empty package name, preload on
 * and IMAX off.
 */
package com.obratia.core_ui;

/** Describes config settings that might vary depending on the hosting Application or
 * the AndroidTV context
 */
public class HostConfig {

    private boolean mIsDebug = false;
    private boolean mIsTelevision = false;
    /**
     * No range check is made, so zero or negative values set here are returned unchanged.
     */
    private int mProgressBarDelay = 5000;
    private String mPackageName = "";
    /**
     * The class offers no setter for this, so getSttImgHeight returns 128 for every instance.
     */
    private int mSttImgHeight = 128;
    private boolean mPreloadHES = true;
    private boolean mIsImaxSupported = false;

    /**
     * Defaults to an empty string rather than null, so readers get a non-null value unless null is
     * set explicitly.
     */
    String mDefaultBackgroundUrl = "";

    public void setDefaultBackgroundUrl(String defaultBackgroundUrl) { mDefaultBackgroundUrl = defaultBackgroundUrl; }
    public String getDefaultBackgroundUrl() { return mDefaultBackgroundUrl; }

    public HostConfig() { }

    public boolean isDebug() {
        return mIsDebug;
    }

    public void setIsDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    public void setIsTelevision(boolean isTelevision) { mIsTelevision = isTelevision; }

    public boolean isTelevision() {
        return mIsTelevision;
    }

    /**
     * This method is an alias of isTelevision, and the next one is its negation, so exactly one of
     * the two is true for any config.
     */
    public boolean isBravia() { return isTelevision(); }
    public boolean isXperia() { return !isBravia(); }

    public boolean isIMAXSupported() { return mIsImaxSupported; }
    public void setIMAXSupported(boolean IMAXSupported) { mIsImaxSupported = IMAXSupported; }

    public void setPackageName(String packageName) { mPackageName = packageName; }
    public String getPackageName() { return mPackageName; }

    public void setPreloadHES(boolean preload) { mPreloadHES = preload; }
    public boolean doesPreloadHES() { return mPreloadHES; }

    public void setProgressBarDelay(int delay) { mProgressBarDelay = delay; }
    public int getProgressBarDelay() {
        return mProgressBarDelay;
    }

    public int getSttImgHeight() {
        return mSttImgHeight;
    }
}
