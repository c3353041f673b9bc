/*
 * Callback that receives a boolean flag reporting whether something changed.
 */
package com.obratia.core_ui.listeners;

public interface ChangeListener {
    void onChanged(boolean changed);
}
