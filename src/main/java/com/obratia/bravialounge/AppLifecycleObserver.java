/*
 * Records that the app went to the background: onStop sets a flag and releases download
 * notifications. The flag stays set until a caller clears it through setAppBackgrounded.
 */
package com.obratia.bravialounge;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.managers.BraviaAppManager;

/**
 * Observes the lifecycle of the activities within the Application
 */
public class AppLifecycleObserver implements DefaultLifecycleObserver {
    private boolean mAppBackgrounded = false;

    /**
     * Apart from onStop, this is the only way to change the flag; callers pass false once they
     * have handled the return from background.
     */
    public void setAppBackgrounded(boolean backgrounded) {
        mAppBackgrounded = backgrounded;
    }

    public boolean isAppBackgrounded() {
        return mAppBackgrounded;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        mAppBackgrounded = true;
        BraviaAppManager.releaseDownloadNotifications();
    }
}
