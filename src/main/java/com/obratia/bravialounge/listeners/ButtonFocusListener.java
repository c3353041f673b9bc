package com.obratia.bravialounge.listeners;

/**
 * Fires on focus gain and on loss; hasFocus tells which.
 */
public interface ButtonFocusListener {
    /**
     * Callback passes the current focus position
     * @param position The position of the button focused
     * @param hasFocus true if has focus. false if loses focus
     */
    void onButtonFocus(int position, boolean hasFocus);
}
