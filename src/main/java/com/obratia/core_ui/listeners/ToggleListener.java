/*
 * Callback that receives a boolean when visibility is reported to change.
 */
package com.obratia.core_ui.listeners;

public interface ToggleListener {
    void onVisibilityChanged(boolean status);
}
