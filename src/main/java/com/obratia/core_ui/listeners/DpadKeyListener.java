/*
 * Moves focus on D-pad presses to the matching view held in FocusTargets, and allows left and
 * right only through allowLeft and allowRight. Only ACTION_DOWN events act, and an event counts as
 * handled only when the focus request succeeds.
 */
package com.obratia.core_ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obratia.core_ui.data.FocusTargets;

public class DpadKeyListener implements View.OnKeyListener {

    FocusTargets focusData;
    boolean allowLeft;
    boolean allowRight;

    public DpadKeyListener(FocusTargets focusData, boolean allowLeft, boolean allowRight) {
        this.focusData = focusData;
        this.allowLeft = allowLeft;
        this.allowRight = allowRight;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // focusData is dereferenced without a check, so it must be non-null for arrow presses; a
        // null target falls through to false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && focusData.getFocusUp() != null) {
            return focusData.getFocusUp().requestFocus();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && focusData.getFocusDown() != null) {
            return focusData.getFocusDown().requestFocus();
        } else if (allowLeft && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN && focusData.getFocusLeft() != null) {
            return focusData.getFocusLeft().requestFocus();
        } else if (allowRight && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN && focusData.getFocusRight() != null) {
            return focusData.getFocusRight().requestFocus();
        }
        // Key-up events, other keys and blocked sides stay unconsumed, so the view's default key
        // handling still runs.
        return false;
    }
}
