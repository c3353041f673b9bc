package com.obratia.bravialounge.listeners;

/**
 * Receives the focus of a row of an options list: its position, its value, whether it is
 * checked and its initial value.
 */
public interface AudioProfileChangeListener {
    void onRowFocused(int position, int value, boolean checked, int initialValue);
}
