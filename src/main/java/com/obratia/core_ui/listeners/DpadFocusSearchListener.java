/*
 * Supplies focus-search results to a leanback BrowseFrameLayout for D-pad moves, using either
 * fixed per-direction targets or a DirectionalFocusListener. The constructor decides the mode:
 * each one sets only focusData or only navigator, and focusData takes precedence if both are set.
 * Up and down are never gated, while left and right act only when allowStart or allowEnd is true.
 * After a successful move the activity's current focus is returned, otherwise null.
 */
package com.obratia.core_ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

import com.obratia.core_ui.data.FocusTargets;

public class DpadFocusSearchListener implements BrowseFrameLayout.OnFocusSearchListener {

    FocusTargets focusData;
    Activity activity;
    /**
     * Gates FOCUS_LEFT; in navigator mode it maps to FocusDirection.START.
     */
    boolean allowStart;
    /**
     * Gates FOCUS_RIGHT; in navigator mode it maps to FocusDirection.END.
     */
    boolean allowEnd;
    DirectionalFocusListener navigator;

    public DpadFocusSearchListener(Activity activity, FocusTargets focusData, boolean allowStart, boolean allowEnd) {
        this.focusData = focusData;
        this.activity = activity;
        this.allowStart = allowStart;
        this.allowEnd = allowEnd;
    }

    public DpadFocusSearchListener(Activity activity, DirectionalFocusListener navigator, boolean allowStart, boolean allowEnd) {
        this.navigator = navigator;
        this.activity = activity;
        this.allowStart = allowStart;
        this.allowEnd = allowEnd;
    }

    @Override
    public View onFocusSearch(View focused, int direction) {
        // Fixed-target mode: requestFocus runs before the activity null check, so focus can
        // already have moved when null is returned, for example when activity is null.
        if (focusData != null) {
            if (direction == View.FOCUS_UP) {
                if (focusData.getFocusUp() != null && focusData.getFocusUp().requestFocus() && activity != null) {
                    return activity.getCurrentFocus();
                }
            } else if (direction == View.FOCUS_DOWN) {
                if (focusData.getFocusDown() != null && focusData.getFocusDown().requestFocus() && activity != null) {
                    return activity.getCurrentFocus();
                }
            } else if (direction == View.FOCUS_LEFT && allowStart) {
                if (focusData.getFocusLeft() != null && focusData.getFocusLeft().requestFocus() && activity != null) {
                    return activity.getCurrentFocus();
                }
            } else if (direction == View.FOCUS_RIGHT && allowEnd) {
                if (focusData.getFocusRight() != null && focusData.getFocusRight().requestFocus() && activity != null) {
                    return activity.getCurrentFocus();
                }
            }
        } else if (navigator != null) {
            // Navigator mode: the navigator performs the move and reports whether it succeeded,
            // and it receives activity even when that is null.
            if (direction == View.FOCUS_UP) {
                if (navigator.onDirectionalKey(activity, DirectionalFocusListener.FocusDirection.UP) && activity != null) {
                    return activity.getCurrentFocus();
                }
            } else if (direction == View.FOCUS_DOWN) {
                if (navigator.onDirectionalKey(activity, DirectionalFocusListener.FocusDirection.DOWN) && activity != null) {
                    return activity.getCurrentFocus();
                }
            } else if (direction == View.FOCUS_RIGHT && allowEnd) {
                if (navigator.onDirectionalKey(activity, DirectionalFocusListener.FocusDirection.END) && activity != null) {
                    return activity.getCurrentFocus();
                }
            } else if (direction == View.FOCUS_LEFT && allowStart) {
                if (navigator.onDirectionalKey(activity, DirectionalFocusListener.FocusDirection.START) && activity != null) {
                    return activity.getCurrentFocus();
                }
            }

        }
        // Reached for an unmatched direction, a disallowed side, a missing target, a refused focus
        // request or a null activity.
        return null;
    }
}
