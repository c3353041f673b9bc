/*
 * Base controller for a PopupFragment overlay: back, overlay-side back, swipe, timeout and close
 * requests all dismiss the attached fragment, while onReset does nothing and subclasses implement
 * onDismissed. Until attachFragment runs, every dismiss path does nothing.
 */
package com.obratia.core_ui.listeners;

import android.app.Activity;

import com.obratia.core_ui.fragments.PopupFragment;

public abstract class OverlayDialogController {

    public enum OverlaySide {LEFT_OVERLAY, RIGHT_OVERLAY, OTHER}

    protected PopupFragment fragment;

    /**
     * Skips the dismiss when the fragment has no activity or that activity is already destroyed.
     */
    protected void dismissSafely() {
        if (fragment != null) {

            Activity activity = fragment.getActivity();
            if (activity != null && !activity.isDestroyed()) {
                fragment.dismiss();
            }
        }
    }



    public void onOverlayBack(OverlaySide side) {
        dismissSafely();
    }

    public void onBackPressed() {
        dismissSafely();
    }

    public void onSwipeDismiss() {

        dismissSafely();
    }

    public void onReset() {
    }

    public void onTimeout() {

        dismissSafely();
    }

    public void onCloseRequested() {

        dismissSafely();
    }

    public abstract void onDismissed();

    public void attachFragment(PopupFragment popupFragment) {
        this.fragment = popupFragment;
    }

}
