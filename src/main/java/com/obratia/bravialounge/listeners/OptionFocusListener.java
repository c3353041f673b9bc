package com.obratia.bravialounge.listeners;

/**
 * Receives the focus of an option in a settings list, with the offsets the screen scrolls by.
 */
public interface OptionFocusListener {
    void onOptionFocus(int offset, int position, boolean primary, int height);
}
