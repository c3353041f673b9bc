/*
 * Tells the player activity about accessibility focus and click events that its controller views
 * pass up to the host while the controller is fully shown; every event is still handed to the
 * default delegate.
 */
package com.obratia.core_ui_player;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

class ControllerAccessibilityDelegate extends View.AccessibilityDelegate
{
    final PlayerActivity playerActivity;
    ControllerAccessibilityDelegate(PlayerActivity playerActivity)
    {
        this.playerActivity = playerActivity;
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(@NonNull ViewGroup host,
                                                   @NonNull View child,
                                                   @NonNull AccessibilityEvent event)
    {
        // Only focus and click events count, and only while the controller is fully visible. The
        // super call below runs in every case, so no event is swallowed.
        if (playerActivity.getPlayerView().isControllerFullyVisible() &&
                (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED ||
                        event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED)) {
            playerActivity.onControllerAccessibilityEvent();
        }

        return super.onRequestSendAccessibilityEvent(host, child, event);
    }
}
