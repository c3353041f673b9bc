package com.obratia.bravialounge.listeners;

/**
 * Receives the index of the button that was clicked.
 */
public interface ButtonClickListener {
    /**
     * Callback passes the current focus position
     * @param position The position of the button focused
     */
    void onButtonClick(int position);
}
